package com.Dornemex.Express.module.query.result;

import com.Dornemex.Express.pojo.resp.search.ExpressBindOrderBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltara.common.database.table.MyExpress;

/**
 * One row of QueryResultMultiItemAdapter. The row type follows from what the row carries:
 * 0 header (express), 1 delivery-time estimate, 2 logistics title, 3 logistics entry, 4 logistics
 * entry with push banner (it has a status code), 5 no result, 6 bound order.
 */
public class ResultItem implements MultiItemEntity {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_TIMELINESS = 1;
    public static final int TYPE_HEADER_INFO = 2;
    public static final int TYPE_LOGISTICS = 3;
    public static final int TYPE_LOGISTICS_PUSH = 4;
    public static final int TYPE_NO_DATA = 5;
    public static final int TYPE_BIND_ORDER = 6;

    private MyExpress express;
    private MyExpress timelinessExpress;
    private HeaderInfoTitle headerInfo;
    private LogisticsItem logistic;
    private QueryErrorInfo errorInfo;
    private ExpressBindOrderBean bindOrder;
    private String statusTag;

    @Override
    public int getItemType() {
        if (bindOrder != null) {
            return TYPE_BIND_ORDER;
        }
        if (errorInfo != null) {
            return TYPE_NO_DATA;
        }
        if (logistic != null) {
            return logistic.getPushId() != 0 ? TYPE_LOGISTICS_PUSH : TYPE_LOGISTICS;
        }
        if (headerInfo != null) {
            return TYPE_HEADER_INFO;
        }
        if (timelinessExpress != null) {
            return TYPE_TIMELINESS;
        }
        return TYPE_HEADER;
    }

    public MyExpress getExpress() {
        return express;
    }

    public void setExpress(MyExpress express) {
        this.express = express;
    }

    public MyExpress getTimelinessExpress() {
        return timelinessExpress != null ? timelinessExpress : express;
    }

    public void setTimelinessExpress(MyExpress timelinessExpress) {
        this.timelinessExpress = timelinessExpress;
    }

    public HeaderInfoTitle getHeaderInfo() {
        return headerInfo;
    }

    public void setHeaderInfo(HeaderInfoTitle headerInfo) {
        this.headerInfo = headerInfo;
    }

    public LogisticsItem getLogistic() {
        return logistic;
    }

    public void setLogistic(LogisticsItem logistic) {
        this.logistic = logistic;
    }

    public LogisticsItem getLogisticsItem() {
        return logistic;
    }

    public LogisticsItem getItem() {
        return logistic;
    }

    public void setItem(LogisticsItem item) {
        this.logistic = item;
    }

    public QueryErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(QueryErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public ExpressBindOrderBean getBindOrder() {
        return bindOrder;
    }

    public void setBindOrder(ExpressBindOrderBean bindOrder) {
        this.bindOrder = bindOrder;
    }

    /**
     * "apiOK", "apiNoData" or "apiError": how the last query of the header's express ended.
     */
    public String getStatusTag() {
        return statusTag;
    }

    public void setStatusTag(String statusTag) {
        this.statusTag = statusTag;
    }
}
