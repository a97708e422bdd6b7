/*
 * Holds a map from string keys to ModuleConfigBean that is null until setData is called, and the
 * getter returns that same map instance.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.resp.home.ModuleConfigBean;

import java.util.Map;

public class EventHomeConfig {
    private Map<String, ModuleConfigBean> data;

    public Map<String, ModuleConfigBean> getData() {
        return data;
    }

    public void setData(Map<String, ModuleConfigBean> data) {
        this.data = data;
    }
}
