/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * ADSuyiAdInfo: a loaded ad (none is ever loaded here); it can be released once.
 */
package cn.zalretro.adsuyi.ad.data;

public abstract class ADSuyiAdInfo {
    private boolean released;

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
