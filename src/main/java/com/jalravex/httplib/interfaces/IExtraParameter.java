package com.jalravex.httplib.interfaces;

import java.util.Map;

/**
 * <为请求提供额外参数（公共参数或请求头）>
 */
public interface IExtraParameter {

    Map<String, Object> getExtraParams();
}
