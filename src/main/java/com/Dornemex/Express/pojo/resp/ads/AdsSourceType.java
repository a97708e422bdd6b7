/*
 * Declares ad source codes as String constants on an annotation type; each value spells its
 * constant's own name.
 */
package com.Dornemex.Express.pojo.resp.ads;

/**
 * 广告来源类型：
 * BYTEDANCE(字节)，GUANGDIANTONG（广点通），MEISHU（美数），
 * BAIDUUNION（百度），DIRECT(直投)
 */
public @interface AdsSourceType {
    String BYTEDANCE="BYTEDANCE";
    String GUANGDIANTONG="GUANGDIANTONG";
    String MEISHU="MEISHU";
    String BAIDUUNION="BAIDUUNION";
    String DIRECT="DIRECT";
}
