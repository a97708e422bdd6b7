package push.util;

import android.content.Context;
import android.text.TextUtils;

import device.rom.RomInfo;

/**
 * 判断手机系统：MIUI 设备上才使用小米推送。
 */
public class RomChecker {

    private static final String MIUI_VERSION_PROP = "ro.miui.ui.version.name";

    public static boolean isMiuiRom(Context context) {
        return !TextUtils.isEmpty(RomInfo.getSystemProp(MIUI_VERSION_PROP));
    }
}
