/*
 * Holds one follower of a courier (user id, nickname and logo URL), parsed from JSON and
 * Serializable so it can be passed on as a whole.
 */
package com.Dornemex.Express.pojo;

import java.io.Serializable;

import org.json.JSONObject;

public class CourierFollower implements Serializable {

	private static final long serialVersionUID = 6282184850578711229L;

	private String username; //昵称
	private String logoUrl; //截取后的用户LOGO
	private long id; //用户ID

	/**
	 * Missing keys do not throw: optLong gives 0 and optString gives an empty string, so a
	 * follower without "id" ends up with id 0.
	 */
	public static CourierFollower fromJson(JSONObject json){
		CourierFollower follower = new CourierFollower();
		follower.id = json.optLong("id");
		follower.username = json.optString("username");
		follower.logoUrl = json.optString("logoUrl");
		return follower;
	}

	public long getId() {
		return id;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getUsername() {
		return username;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
