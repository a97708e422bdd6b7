/*
 * String constants naming ad sources, from direct placements to several ad networks.
 */
package com.Dornemex.Express.module.ads.stat;

public @interface StatAdsType {

    String DIRECT = "DIRECT";
    String BYTEDANCE = "BYTEDANCE";//字节跳动广告
    String GDT = "GDT";//广点通
    String BAIDUUNION = "BAIDUUNION";//百度联盟
    String INMOBIE = "INMOBIE";//inmobie
    String MEISHU = "MEISHU";
}
