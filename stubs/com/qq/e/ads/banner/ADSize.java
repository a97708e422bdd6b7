/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSize: the banner sizes.
 */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
