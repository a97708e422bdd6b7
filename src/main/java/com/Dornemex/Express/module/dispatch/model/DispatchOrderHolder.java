/*
 * Plain mutable holder whose only logic is a lazy default for the goods bean. The address book and
 * order detail stay null until they are set.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.eltara.common.database.table.AddressBook;

/**
 * 下单所需的重要信息，如收，派件人信息，寄送的详细信息
 */
public class DispatchOrderHolder {
    private AddressBook addressBook;
    private OrderDetailBean orderDetail;
    private DispatchGoodBean goodBean;

    /**
     * getAddressBook: 返回地址成员
     *
     * @return addressBook
     */
    public AddressBook getAddressBook() {
        return addressBook;
    }

    /**
     * getOrderDetail: 返回订单详情成员
     *
     * @return orderDetail
     */
    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    /**
     * getGoodBean: 返回物品成员，默认设置为日用品
     *
     * @return goodBean
     */
    public DispatchGoodBean getGoodBean() {
        // Built lazily on first read, so this getter never returns null. After setGoodBean(null),
        // the next read builds a fresh default.
        if (goodBean == null) {
            goodBean = new DispatchGoodBean();
            goodBean.setGoodsName("日用品");
            // Category "1" is paired with the default name, and code reading the category sees
            // this value until the caller replaces the bean.
            goodBean.setGoodsCategory("1");
        }
        return goodBean;
    }

    /**
     * setAddressBook: 设置地址成员
     */
    public void setAddressBook(AddressBook addressBook) {
        this.addressBook = addressBook;
    }

    /**
     * setOrderDetail: 设置订单详情成员
     */
    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * setGoodBean: 设置物品成员
     */
    public void setGoodBean(DispatchGoodBean goodBean) {
        this.goodBean = goodBean;
    }

}
