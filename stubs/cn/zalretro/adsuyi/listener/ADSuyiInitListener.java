/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiInitListener: outcome of start-up.
 */
package cn.zalretro.adsuyi.listener;

public interface ADSuyiInitListener {
    void onSuccess();

    void onFailed(String message);
}
