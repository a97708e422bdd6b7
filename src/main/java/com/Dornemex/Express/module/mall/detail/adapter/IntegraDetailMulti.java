/*
 * List item for a multi-type adapter that carries either a points-detail record or an exchange
 * order, and getItemType reports which setter ran last.
 */
package com.Dornemex.Express.module.mall.detail.adapter;

import com.Dornemex.Express.pojo.resp.mall.IntegralDetailBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralOrder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IntegraDetailMulti  implements MultiItemEntity {

	/**
	 * Defaults to DETAIL, so an item with neither setter called reports DETAIL while both getters
	 * return null.
	 */
	private int itemType = DETAIL;
	public static final int DETAIL = 1;
	public static final int MYORDER = 2;
	
	private IntegralDetailBean.DataBean dataBean;
	private IntegralOrder order;
	
	public void setDetail(IntegralDetailBean.DataBean dataBean){
		this.itemType = DETAIL;
		this.dataBean = dataBean;
	}
	
	/**
	 * Setting one kind does not clear the other field, so an item set both ways keeps both objects
	 * but reports only the last type.
	 */
	public void setMyorder(IntegralOrder order){
		this.itemType = MYORDER;
		this.order = order;
	}
	
	public IntegralDetailBean.DataBean getDataBean() {
		return dataBean;
	}
	
	public IntegralOrder getOrder() {
		return order;
	}
	@Override
	public int getItemType() {
		return itemType;
	}

}
