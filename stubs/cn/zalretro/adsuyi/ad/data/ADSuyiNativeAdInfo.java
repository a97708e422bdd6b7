/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiNativeAdInfo: a loaded feed ad (none is ever loaded here); express ones are ADSuyiNativeExpressAdInfo.
 */
package cn.zalretro.adsuyi.ad.data;

public abstract class ADSuyiNativeAdInfo extends ADSuyiAdInfo {
    public boolean isNativeExpress() {
        return this instanceof ADSuyiNativeExpressAdInfo;
    }
}
