package com.Dornemex.Express.pojo.req.msg;

/**
 * Request body of one page of the messages of a tag.
 */
public class MessageTagListParams extends BaseMessageParams {
    private long tagId;
    private int pageIndex;
    private int pageSize;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
