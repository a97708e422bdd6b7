package com.Dornemex.Express.module.address.addresslist.service;

import java.util.List;

import org.json.JSONObject;

/**
 * @Describe 地址簿公共方法
 */

public interface ProxyAddressListService<T> {
    /**
     * 获取地址簿，分享参数
     */
    JSONObject getShareParams(T address);
    /**
     * 获取地址簿
     */
    String getShareAddress(T address);
    /**
     * 删除地址簿栏目
     */
    boolean delete(T address);
    /**
     * 得到地址簿列表
     *
     * @param tagList 颜色标记
     * @param order   行政区筛选关键字，为空时不筛选
     */
    List<T> getAddresList(List<String> tagList, String order);
    /**
     * 在本地中进行模糊搜索
     *
     * @param repos    原列表
     * @param queryStr 查询语句
     */
    List<T> doSearchQuery(List<T> repos, String queryStr);

    /**
     * Per-entry test behind doSearchQuery; implementations choose which fields are searched for
     * the query.
     */
    boolean boolMatch(T address, String queryStr);
}
