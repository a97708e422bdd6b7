/*
 * Requests one page of imported orders for a platform_id, filtered by a state value that is marked
 * with the State annotation.
 */
package com.Dornemex.Express.pojo.req.orderimport;

public class OrderListReq extends BaseOrderImport {

    /**
     * page_index and page_size are primitive ints, so values never set read as 0, and no bounds
     * are enforced here.
     */
    private int page_index;
    private int page_size;
    private String platform_id;
    /**
     * State only marks intent: it defines ON_WAY as 1 and SIGNED as 2, but nothing here rejects
     * other ints.
     */
    private @State int state;

    public int getPage_index() {
        return page_index;
    }

    public int getPage_size() {
        return page_size;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    @State
    public int getState() {
        return state;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public void setState(@State int state) {
        this.state = state;
    }
}
