/*
 * Holds one membership card owned by the user, together with its card definition in base_info.
 * Most counts and times are kept as strings, so callers must parse remaintime, totaltimes,
 * timeout_days and the *_time fields themselves. Only status and totalprice are numeric. base_info
 * stays null until setBase_info is called.
 */
package com.Dornemex.Express.pojo;

public class MineMemberCardBean {

	private String id;
	private String remaintime;
	private String cardid;
	private String totaltimes;
	private String level;
	/**
	 * This nested definition has its own id and status, separate from this card's id, cardid and
	 * status.
	 */
	private BaseMemberInfo base_info;
	/**
	 * status here is a short while BaseMemberInfo.status is a String, so the two cannot be
	 * compared directly.
	 */
	private short status;
	private String end_time;
	private String get_time;
	/**
	 * totalprice is a long, and its primitive default of 0 means an unset price reads as zero.
	 */
	private long totalprice;
	/**
	 * The value is stored as text, so a value such as "3" must be parsed before any arithmetic.
	 */
	private String timeout_days;// 距离过期剩余多久
	private String start_time;



	public BaseMemberInfo getBase_info() {
		return base_info;
	}

	public void setBase_info(BaseMemberInfo base_info) {
		this.base_info = base_info;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRemaintime() {
		return remaintime;
	}

	public void setRemaintime(String remaintime) {
		this.remaintime = remaintime;
	}

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public String getTotaltimes() {
		return totaltimes;
	}

	public void setTotaltimes(String totaltimes) {
		this.totaltimes = totaltimes;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public short getStatus() {
		return status;
	}

	public void setStatus(short status) {
		this.status = status;
	}

	public long getTotalprice() {
		return totalprice;
	}

	public void setTotalprice(long totalprice) {
		this.totalprice = totalprice;
	}

	public String getTimeout_days() {
		return timeout_days;
	}

	public void setTimeout_days(String timeout_days) {
		this.timeout_days = timeout_days;
	}

	public String getGet_time() {
		return get_time;
	}

	public void setGet_time(String get_time) {
		this.get_time = get_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	/**
	 * Card definition fields. price and least_cost are ints while top_limit is a long. date_type,
	 * type and status are plain strings, and nothing checks their values.
	 */
	public static class BaseMemberInfo {

		private String description;
		private int price;
		private String date_type;
		private String id;
		private String status;
		private String createtime;
		private String tips;
		private String title;
		private String type;
		private String lastmodifiedtime;
		private String notice;
		private long top_limit;
		private int least_cost;

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public int getPrice() {
			return price;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public String getDate_type() {
			return date_type;
		}

		public void setDate_type(String date_type) {
			this.date_type = date_type;
		}


		public String getTips() {
			return tips;
		}

		public void setTips(String tips) {
			this.tips = tips;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getNotice() {
			return notice;
		}

		public void setNotice(String notice) {
			this.notice = notice;
		}

		public long getTop_limit() {
			return top_limit;
		}

		public void setTop_limit(long top_limit) {
			this.top_limit = top_limit;
		}

		public int getLeast_cost() {
			return least_cost;
		}

		public void setLeast_cost(int least_cost) {
			this.least_cost = least_cost;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public String getLastmodifiedtime() {
			return lastmodifiedtime;
		}

		public void setLastmodifiedtime(String lastmodifiedtime) {
			this.lastmodifiedtime = lastmodifiedtime;
		}

	}

}
