/*
 * Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi, a renamed aggregator SDK that no registry serves); no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * CustomDeviceInfoController: device data the app hands the SDK instead of letting it read them; none by default.
 */
package cn.zalretro.adsuyi.config;

public abstract class CustomDeviceInfoController {
    public String getOaid() {
        return null;
    }
}
