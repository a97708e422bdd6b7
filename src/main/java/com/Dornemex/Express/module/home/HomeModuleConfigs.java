/*
 * getModuleConfigs always returns null, so any caller must handle a null map.
 */
package com.Dornemex.Express.module.home;

import com.Dornemex.Express.pojo.resp.home.ModuleConfigBean;

import java.util.Map;

public class HomeModuleConfigs {

    public Map<String, ModuleConfigBean> getModuleConfigs(){
        return null;
    }
}
