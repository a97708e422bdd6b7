/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ContentType: whether a content-feed item is an ad or information (named by the project's copy of ContentData).
 */
package com.qq.e.ads.contentad;

public enum ContentType {
    AD, INFORMATION
}
