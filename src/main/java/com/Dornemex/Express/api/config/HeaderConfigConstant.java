/*
 * Holds a header line that declares JSON content for requests.
 */
package com.Dornemex.Express.api.config;

/**
 * 为某些url在请求header时设置特殊字段
 *
 */
public interface HeaderConfigConstant {
    String HEADER_CONTENT_TYPE_JSON = "Content-Type: application/json";


}
