/*
 * Plain holder of a title and a content string for one exchange entry, carried as the exchange
 * payload by IntegralItem and MallHomeItem.
 */
package com.Dornemex.Express.module.mall.model;

/**
 * 兑换详情数据
 */
public class ExchangeDetail {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
