/*
 * Wraps one row of a query-result list for a multi-type list adapter. Each type-setting method
 * stores its payload and switches itemType, which the adapter reads through getItemType to choose
 * the row's layout. Only the most recent type-setting call decides the type, and earlier payloads
 * stay in their fields without being cleared. setOnlyQueryResultData and setApiStatus change data
 * without touching the type.
 */
package com.Dornemex.Express.module.query.result;

import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.search.ExpressBindOrderBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltara.common.database.table.MyExpress;

public class QueryResultMultiItem implements MultiItemEntity {

    //物流头部
    public static final int QUERY_RESULT_HEADER_LOGISTICS = 2;
    //有物流信息的返回
    public static final int QUERY_RESULT_HAVE_LOGISTICS = 3;
    //没有物流信息的返回
    public static final int QUERY_RESULT_NONE_LOGISTICS = 5;

    // 快递绑单信息
    public static final int QUERY_RESULT_COURIER_INFO = 6;
    //用户收藏头部
    public static final int QUERY_RESULT_HEADER_VIEW = 0;

    /**
     * Starts at 0, which equals QUERY_RESULT_HEADER_VIEW, so an item on which no type-setting
     * method has been called reports the header-view type.
     */
    private int itemType;
    //物流查询返回的结果
    private QueryResultData mQueryResultData = null;
    //物流查询没有返回的数据
    private QueryResultNoData mQueryResultNoData = null;
    //添加了原生广告的QueryResult
    private NativeAds mNativeAd = null;
    //辅助标示订阅快件
    private MyExpress mMyExpress = null;

    private MyExpress mRouteExpress = null;

    private String apiStatus = null; // API状态，apiNoData表示无数据

    private LogisticsHeader mLogisticHeader;

    // 快递绑单
    private ExpressBindOrderBean mExpressBindOrderBean;

    public QueryResultData getmQueryResultData() {
        return mQueryResultData;
    }

    public QueryResultNoData getmQueryResultNoData() {
        return mQueryResultNoData;
    }

    public NativeAds getNativeAd() {
        return mNativeAd;
    }

    public MyExpress getmMyExpress() {
        return mMyExpress;
    }

    public void setQueryResultData(QueryResultData mQueryResultData) {
        this.itemType = QUERY_RESULT_HAVE_LOGISTICS;
        this.mQueryResultData = mQueryResultData;
    }

    /**
     * Replaces the logistics record but keeps the current itemType, so a row already typed as a
     * header or courier row can carry route data without changing its layout.
     */
    public void setOnlyQueryResultData(QueryResultData mQueryResultData) {
        this.mQueryResultData = mQueryResultData;
    }

    public void setQueryResultNoData(QueryResultNoData mQueryResultNoData) {
        this.itemType = QUERY_RESULT_NONE_LOGISTICS;
        this.mQueryResultNoData = mQueryResultNoData;
    }

    public void setMyExpress(MyExpress mMyExpress) {
        this.itemType = QUERY_RESULT_HEADER_VIEW;
        this.mMyExpress = mMyExpress;
    }

    public void setApiStatus(String status) {
        this.apiStatus = status;
    }

    /**
     * Case-insensitive match against the literal apiNoData; a null or any other status gives
     * false.
     */
    public boolean isApiNoData() {
        if ("apiNoData".equalsIgnoreCase(apiStatus)) {
            return true;
        } else {
            return false;
        }
    }

    public void setLogisticsHeader(LogisticsHeader mLogisticHeader) {
        this.itemType = QUERY_RESULT_HEADER_LOGISTICS;
        this.mLogisticHeader = mLogisticHeader;
    }

    public void setExpressBindOrderBean(ExpressBindOrderBean bean) {
        this.mExpressBindOrderBean = bean;
        this.itemType = QUERY_RESULT_COURIER_INFO;
    }

    public ExpressBindOrderBean getExpressBindOrderBean() {
        return this.mExpressBindOrderBean;
    }


    /**
     * Returns whatever the last call among setQueryResultData, setQueryResultNoData, setMyExpress,
     * setLogisticsHeader and setExpressBindOrderBean assigned, or 0 if none was called.
     */
    @Override
    public int getItemType() {
        return this.itemType;
    }

    public LogisticsHeader getmLogisticHeader() {
        return mLogisticHeader;
    }

    public MyExpress getmRouteExpress() {
        return mRouteExpress;
    }
}
