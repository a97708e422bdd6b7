/*
 * Wraps a List of ClipBoarData in a Serializable holder, so the list can be handed on as one
 * Serializable value.
 */
package com.Dornemex.Express.pojo;

import java.io.Serializable;
import java.util.List;

public class SerializableMap implements Serializable{
	private static final long serialVersionUID = 5152889352924351686L;
	private List<ClipBoarData> list;
 
	public List<ClipBoarData> getList() {
		return list;
	}
 
	public void setList(List<ClipBoarData> list) {
		this.list = list;
	}
}
