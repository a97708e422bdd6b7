package push.util;

import device.rom.RomInfo;

/**
 * 华为推送只在华为 EMUI 系统上可用。
 */
public class DeviceSupport {

    public static boolean isSupported() {
        return RomInfo.isEmui();
    }
}
