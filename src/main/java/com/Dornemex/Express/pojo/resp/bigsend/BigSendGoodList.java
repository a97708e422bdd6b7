package com.Dornemex.Express.pojo.resp.bigsend;

import com.Dornemex.Express.pojo.resp.BaseData;
import java.util.List;

/**
 * Goods names offered for a big send.
 */
public class BigSendGoodList extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
