package com.Dornemex.Express.pojo.resp.mall;

/**
 * Reply with the notice about points that expire.
 */
public class OverduePointBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String notice;

        public String getNotice() {
            return notice;
        }
    }
}
