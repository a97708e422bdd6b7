package com.Dornemex.Express.api.volley;

import com.android.volley.Response;

/**
 * A POST request to one of the app's APIs, as VolleyApi builds it: the body comes from the
 * request's getParams (signed method + json, or a plain form). Queue it with
 * ExpressApplication.getInstance().addToRequestQueue(request, tag).
 */
public class ApiRequest extends SignedStringRequest {

    public ApiRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
