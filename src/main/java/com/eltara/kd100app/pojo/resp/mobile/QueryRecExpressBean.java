/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.eltara.kd100app.pojo.resp.mobile;

public class QueryRecExpressBean {
}
