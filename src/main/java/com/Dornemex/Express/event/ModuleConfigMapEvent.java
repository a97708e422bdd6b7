/*
 * Carries a map from string key to ModuleConfigBean, null until setModules; the map is stored and
 * returned without copying.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.resp.home.ModuleConfigBean;

import java.util.Map;

public class ModuleConfigMapEvent {
    private Map<String, ModuleConfigBean> modules;

    public Map<String, ModuleConfigBean> getModules() {
        return modules;
    }

    public void setModules(Map<String, ModuleConfigBean> modules) {
        this.modules = modules;
    }
}
