/*
 * Holds a dispatch-time result as plain fields: a tips string, two flags and three lists of
 * ItemBean entries split into today, tomorrow and the day after, with getters and setters only and
 * no checks or derived values.
 */
package com.Dornemex.Express.pojo.market;

import java.util.List;

public class DispatchGotTimeBean {

	private String tips;
	private boolean isExistMkt;
	private boolean todaySent;
	/**
	 * Each list stays null until its setter runs, and the setter keeps the caller's list
	 * reference, so later changes to that list show through the getter.
	 */
	private List<ItemBean> today;
	private List<ItemBean> tomorrow;
	private List<ItemBean> aftertomorrow;

	public List<ItemBean> getAftertomorrow() {
		return aftertomorrow;
	}

	public String getTips() {
		return tips;
	}

	public List<ItemBean> getToday() {
		return today;
	}

	public List<ItemBean> getTomorrow() {
		return tomorrow;
	}

	/**
	 * The doubled "is" comes from the boolean field itself being named isExistMkt; the getter adds
	 * the boolean is-prefix to that full name.
	 */
	public boolean isIsExistMkt() {
		return isExistMkt;
	}

	public boolean isTodaySent() {
		return todaySent;
	}

	public void setAftertomorrow(List<ItemBean> aftertomorrow) {
		this.aftertomorrow = aftertomorrow;
	}

	public void setIsExistMkt(boolean isExistMkt) {
		this.isExistMkt = isExistMkt;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setToday(List<ItemBean> today) {
		this.today = today;
	}

	public void setTodaySent(boolean todaySent) {
		this.todaySent = todaySent;
	}

	public void setTomorrow(List<ItemBean> tomorrow) {
		this.tomorrow = tomorrow;
	}

	/**
	 * One entry in a day list; sortOrder is only stored, and nothing here reorders the lists by
	 * it.
	 */
	public static class ItemBean {

		private long id;
		private String descr;
		private int dictId;
		private String dictCode;
		private String itemName;
		private String itemValue;
		private int sortOrder;
		private long createTime;

		public long getCreateTime() {
			return createTime;
		}

		public String getDescr() {
			return descr;
		}

		public String getDictCode() {
			return dictCode;
		}

		public int getDictId() {
			return dictId;
		}

		public long getId() {
			return id;
		}

		public String getItemName() {
			return itemName;
		}

		public String getItemValue() {
			return itemValue;
		}

		public int getSortOrder() {
			return sortOrder;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public void setDescr(String descr) {
			this.descr = descr;
		}

		public void setDictCode(String dictCode) {
			this.dictCode = dictCode;
		}

		public void setDictId(int dictId) {
			this.dictId = dictId;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public void setItemValue(String itemValue) {
			this.itemValue = itemValue;
		}

		public void setSortOrder(int sortOrder) {
			this.sortOrder = sortOrder;
		}
	}
}
