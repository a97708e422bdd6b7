/*
 * Read-only wrapper for a list of notice entries that each carry only content text. Neither class
 * has a setter or constructor, so both getters return null until the fields are filled another
 * way.
 */
package com.Dornemex.Express.pojo.resp;

import java.util.List;

/**
 * description: 快递公告
 */
public class NoticeBean {
    private List<NoticeDataBean> list;

    public List<NoticeDataBean> getList() {
        return list;
    }

    public static class NoticeDataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
