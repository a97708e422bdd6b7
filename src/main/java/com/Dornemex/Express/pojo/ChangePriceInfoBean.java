/*
 * Holds a price change as strings: old price, new price, their difference, a cost price and a
 * discount amount. The accessors pass values through without parsing them.
 */
package com.Dornemex.Express.pojo;

public class ChangePriceInfoBean {

	/**
	 * 原价格
	 */
	private String priceOld;

	/**
	 * 修改后价格
	 */
	private String priceNew;

	/**
	 * 差额
	 */
	private String subtract;

	/**
	 * Nothing here computes subtract or ties costPrice to the other amounts, so callers must keep
	 * them consistent.
	 */
	private String costPrice;

	/**
	 * 折扣金额
	 */
	private String discountsAmount;

	public String getPriceOld() {
		return priceOld;
	}

	public String getPriceNew() {
		return priceNew;
	}

	public String getSubtract() {
		return subtract;
	}

	public String getCostPrice() {
		return costPrice;
	}

	public String getDiscountsAmount() {
		return discountsAmount;
	}

	public void setPriceOld(String priceOld) {
		this.priceOld = priceOld;
	}

	public void setPriceNew(String priceNew) {
		this.priceNew = priceNew;
	}

	public void setSubtract(String subtract) {
		this.subtract = subtract;
	}

	public void setCostPrice(String costPrice) {
		this.costPrice = costPrice;
	}

	public void setDiscountsAmount(String discountsAmount) {
		this.discountsAmount = discountsAmount;
	}
}
