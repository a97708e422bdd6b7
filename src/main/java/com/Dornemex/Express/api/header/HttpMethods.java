/*
 * HTTP method names SignHeaderInterceptor compares, ignoring case, to choose what it signs.
 */
package com.Dornemex.Express.api.header;

public @interface HttpMethods {
    String GET_METHOD = "GET";
    String POST_METHOD = "POST";
}
