/*
 * Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * MediaListener: video events of an old-API media ad (named by the project's copy of NativeMediaADData).
 */
package com.qq.e.ads.nativ;

public interface MediaListener {
}
