package com.Dornemex.Express.pojo;

/**
 * One place of a POI search result.
 */
public class PoiResultBean {
}
