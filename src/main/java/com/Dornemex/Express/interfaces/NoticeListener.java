package com.Dornemex.Express.interfaces;

import org.json.JSONObject;

/**
 * Receives a notice (as JSON) shown by the notice screens.
 */
public interface NoticeListener {
    void onNotice(JSONObject notice);
}
