/*
 * Represents one courier comment label with its id, text and count. It is built from a JSON object
 * and is Serializable, so it can be passed on as a whole.
 */
package com.Dornemex.Express.pojo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 快递员评论标签
 * */
public class CourierCommentItem implements Serializable{
	private static final long serialVersionUID = 6602917209766845780L;
	private long id;
	private String label;
	private int count;
	/**
	 * Uses the opt getters, so a missing key yields 0 or an empty string instead of throwing. Note
	 * that the id is read from the "labelId" key, not "id".
	 */
	public static CourierCommentItem fromJson(JSONObject json){
		CourierCommentItem courierCommentItem = new CourierCommentItem();
		courierCommentItem.count = json.optInt("count");
		courierCommentItem.id = json.optLong("labelId");
		courierCommentItem.label = json.optString("label");
		return courierCommentItem;
	}
	public int getCount() {
		return count;
	}
	public long getId() {
		return id;
	}
	public String getLabel() {
		return label;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}
