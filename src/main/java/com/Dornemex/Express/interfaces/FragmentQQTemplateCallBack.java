/*
 * Callback receiving a chosen item as an org.json JSONObject.
 */
package com.Dornemex.Express.interfaces;

import org.json.JSONObject;

public interface FragmentQQTemplateCallBack {
    void onItemChoose(JSONObject jsonObject);
}
