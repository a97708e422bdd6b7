/*
 * Plain holder for one imported platform order: ids, title, picture, price, order and creation
 * times, and two status values. It does no parsing or checking, and fields map one to one to the
 * getters and setters under the same snake_case names.
 */
package com.Dornemex.Express.pojo.resp.dianshang;

public class ImportResult {
    /**
     * Times stay as unparsed strings, so any formatting or comparison is left to callers.
     */
    private String create_time;
    private long id;
    /**
     * An integer status kept apart from the string state below; the two are never reconciled here.
     */
    private int logistics_state;
    private String pic;
    private String platform_id;
    private String platform_order_id;
    private String platform_order_time;
    /**
     * Stored as a double, so amounts can carry binary rounding when summed or compared.
     */
    private double price;
    private String state;
    private String title;
    /**
     * String user key, separate from the numeric id of the record itself.
     */
    private String user_id;

    public String getCreate_time() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    public int getLogistics_state() {
        return logistics_state;
    }

    public String getPic() {
        return pic;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public String getPlatform_order_id() {
        return platform_order_id;
    }

    public String getPlatform_order_time() {
        return platform_order_time;
    }

    public double getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogistics_state(int logistics_state) {
        this.logistics_state = logistics_state;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public void setPlatform_order_id(String platform_order_id) {
        this.platform_order_id = platform_order_id;
    }

    public void setPlatform_order_time(String platform_order_time) {
        this.platform_order_time = platform_order_time;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
