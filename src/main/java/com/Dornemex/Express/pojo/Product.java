/*
 * Plain holder for one product's picture, title, prices, extra images, links and countdown fields,
 * with a getter and a setter for each.
 */
package com.Dornemex.Express.pojo;

public class Product {

	private String picUrl;// 图1
	private String title;
	private String price;
	/**
	 * setImgs stores and getImgs returns the same array object, so a caller changing its elements
	 * changes this product's images.
	 */
	private String[] imgs;// 图2

	private int dataType;
	private String webViewUrl;
	private String open_iid;
	private String promotionPrice;
	private String itemId;

	private long timeleft;
	private String timelefttip;
	private boolean isapk;

	/**
	 * Delegates with dataType 0, so both constructors go through the four-argument one.
	 */
	public Product(String picUrl, String title, String price) {
		this(picUrl, title, price, 0);
	}

	/**
	 * Sets only these four fields. The web view URL, open_iid, promotion price, item id, images,
	 * countdown fields and the isapk flag stay null, 0 or false until their setters run.
	 */
	public Product(String picUrl, String title, String price, int dataType) {
		this.picUrl = picUrl;
		this.title = title;
		this.price = price;
		this.dataType = dataType;
	}
	
	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getWebViewUrl() {
		return webViewUrl;
	}

	public void setWebViewUrl(String webViewUrl) {
		this.webViewUrl = webViewUrl;
	}

	public String getOpen_iid() {
		return open_iid;
	}

	public void setOpen_iid(String open_iid) {
		this.open_iid = open_iid;
	}

	public String getPromotionPrice() {
		return promotionPrice;
	}

	public void setPromotionPrice(String promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String[] getImgs() {
		return imgs;
	}

	public void setImgs(String[] imgs) {
		this.imgs = imgs;
	}

	public long getTimeleft() {
		return timeleft;
	}

	public void setTimeleft(long timeleft) {
		this.timeleft = timeleft;
	}

	public String getTimelefttip() {
		return timelefttip;
	}

	public void setTimelefttip(String timelefttip) {
		this.timelefttip = timelefttip;
	}
	
	public boolean isapk() {
		return isapk;
	}
	
	public void setIsapk(boolean apk) {
		this.isapk = apk;
	}

}
