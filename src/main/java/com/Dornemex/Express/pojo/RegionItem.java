/*
 * Represents one region entry for a wheel picker: it extends WheelItem and supplies the wheel's
 * display text from name. It also carries index fields, a level and an area code, and is
 * Serializable so an item can be passed on as serialized data.
 */
package com.Dornemex.Express.pojo;

import com.eltara.widgets.wheel.WheelItem;

import java.io.Serializable;

public class RegionItem extends WheelItem implements Serializable {
	public final static String FIELD_TABLE = "region_item";
	/**
	 * A fixed serialVersionUID keeps stored instances readable while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 2713542716530195462L;
	private String idx;
	private String idxChar;
    private int level;

	private String name;

	private String xzqCode; // 行政区域编码
	

	public String getIdx() {
		return idx;
	}

	public String getIdxChar() {
		return idxChar;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	/**
	 * The wheel shows name, so an item whose name was never set yields null text.
	 */
	@Override
	public String getText() {
		return name;
	}

	public String getXzqCode() {
		return xzqCode;
	}

	public void setIdx(String idx) {
		this.idx = idx;
	}

	public void setIdxChar(String idxChar) {
		this.idxChar = idxChar;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setXzqCode(String xzqCode) {
		this.xzqCode = xzqCode;
	}
}
