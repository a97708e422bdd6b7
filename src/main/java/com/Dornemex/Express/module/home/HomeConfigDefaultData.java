/*
 * Default home module configuration map; getData returns null, so callers must cope with a null
 * map.
 */
package com.Dornemex.Express.module.home;

import com.Dornemex.Express.pojo.resp.home.ModuleConfigBean;

import java.util.Map;

public class HomeConfigDefaultData {

    public Map<String, ModuleConfigBean> getData() {
        return null;
    }
}
