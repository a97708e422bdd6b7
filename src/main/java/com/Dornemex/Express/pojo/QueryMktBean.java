/*
 * Models a market query response read with Gson: lists of city and international sends, filter
 * companies, dispatch entries, nearby couriers, special couriers and grid info, plus a message, a
 * long status and one sentBigMkt courier. Every field is a plain mutable reference, so a list
 * missing from the JSON stays null, and callers should check for null before iterating.
 */
package com.Dornemex.Express.pojo;

import com.Dornemex.Express.pojo.resp.order.market.CitySents;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;
import com.Dornemex.Express.pojo.resp.order.market.MarketIndexInfo;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryMktBean {
	private List<CitySents> citySents;
	/**
	 * Gson maps the JSON key citySentTips onto this field, so renaming the field leaves parsing
	 * intact, but changing the annotation breaks it.
	 */
	@SerializedName("citySentTips")
	private String citySendTips;
	/**
	 * The annotation matches the field name, so it only pins the JSON key against future field
	 * renames.
	 */
	@SerializedName("intSents")
	private List<GlobalSents> intSents;

	private List<MoreComBean> coms4filter;
	private List<DispatchBean> dispatch;
	private List<CourierAround> coList;

	private List<SpecialCourierBean> data;
	private List<MarketIndexInfo> gridlist;

	private String message;

	/**
	 * A primitive long, so a response without status reads as 0.
	 */
	private long status;

	private SpecialCourierBean sentBigMkt;

	public String getCitySendTips() {
		return citySendTips;
	}

	public List<CitySents> getCitySents() {
		return citySents;
	}

	public List<CourierAround> getCoList() {
		return coList;
	}

	public List<MoreComBean> getComs4filter() {
		return coms4filter;
	}

	public List<SpecialCourierBean> getData() {
		return data;
	}

	public List<DispatchBean> getDispatch() {
		return dispatch;
	}

	public List<MarketIndexInfo> getGridlist() {
		return gridlist;
	}

	public List<GlobalSents> getIntSents() {
		return intSents;
	}

	public String getMessage() {
		return message;
	}

	public SpecialCourierBean getSentBigMkt() {
		return sentBigMkt;
	}

	public long getStatus() {
		return status;
	}


	public void setCitySendTips(String citySendTips) {
		this.citySendTips = citySendTips;
	}

	public void setCitySents(List<CitySents> citySents) {
		this.citySents = citySents;
	}

	public void setCoList(List<CourierAround> coList) {
		this.coList = coList;
	}

	public void setComs4filter(List<MoreComBean> coms4filter) {
		this.coms4filter = coms4filter;
	}

	public void setData(List<SpecialCourierBean> data) {
		this.data = data;
	}

	public void setDispatch(List<DispatchBean> dispatch) {
		this.dispatch = dispatch;
	}

	public void setGridlist(List<MarketIndexInfo> gridlist) {
		this.gridlist = gridlist;
	}

	public void setMessage(String message) {
		this.message = message;
	}


	public void setStatus(long status) {
		this.status = status;
	}
}
