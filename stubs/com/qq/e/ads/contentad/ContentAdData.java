/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ContentAdData: common type of content-feed items (ads and information), named by the project's own copies of
 * ContentData and NativeMediaADData.
 */
package com.qq.e.ads.contentad;

public interface ContentAdData {
}
