/*
 * Holds one recipient record as plain fields (identifiers, postal code, address, phone,
 * recXzqName, reciver) behind getters and setters that store and return values without checks.
 * Being Serializable lets an instance go through Java object serialization as a whole.
 */
package com.Dornemex.Express.pojo.market;

import java.io.Serializable;

public class RecPeopleBean implements Serializable {
	/**
	 * A fixed value keeps earlier serialized instances readable after compatible edits; changing
	 * it makes their deserialization fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 6282184850578711229L;
	
	private String guid;
	private String postCode;
	private String recAddress;
	/**
	 * A primitive, so an unset id reads as 0, while unset String fields read as null.
	 */
	private long id;
	private String recPhone;
	private String recXzqName;
	private String reciver;
	
	public String getGuid() {
		return guid;
	}
	public long getId() {
		return id;
	}
	public String getPostCode() {
		return postCode;
	}
	public String getRecAddress() {
		return recAddress;
	}
	public String getRecPhone() {
		return recPhone;
	}
	public String getRecXzqName() {
		return recXzqName;
	}
	public String getReciver() {
		return reciver;
	}
	
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public void setRecAddress(String recAddress) {
		this.recAddress = recAddress;
	}
	public void setRecPhone(String recPhone) {
		this.recPhone = recPhone;
	}
	public void setRecXzqName(String recXzqName) {
		this.recXzqName = recXzqName;
	}
	public void setReciver(String reciver) {
		this.reciver = reciver;
	}

}
