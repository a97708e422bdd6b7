/*
 * Wraps a map from string keys to ModuleConfigBean entries; the getter and setter pass the map
 * reference through, so it is null until set.
 */
package com.Dornemex.Express.model;

import com.Dornemex.Express.pojo.resp.home.ModuleConfigBean;

import java.util.Map;

/**
 * @description 配置数据
 */
public class ModuleConfigMap {

    private Map<String, ModuleConfigBean> modules;

    public Map<String, ModuleConfigBean> getModules() {
        return modules;
    }

    public void setModules(Map<String, ModuleConfigBean> modules) {
        this.modules = modules;
    }
}
