/*
 * Reads system properties through reflection and compares the build brand and manufacturer with a
 * fixed value, giving two stateless checks for special devices.
 */
package device.rom;

import android.os.Build;

import java.lang.reflect.Method;

import app.util.StringUtils;

/**
 * 判断当前设备的品牌是否是特殊厂商机型
 */
public class DeviceBrand {

    public static String getSystemProperty(String systemKey, String defaultValue) {
        try {
            // Loads the class by name and calls its static get(key, default) reflectively; any
            // exception, such as a missing class or method, is printed and the default is
            // returned.
            Class<?> clz = Class.forName("");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, systemKey, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


    /**
     * 读取两个系统属性，任一不为空即视为特殊rom
     * @return true 任一属性不为空
     */
    public static boolean isSpecialRom(){
        String firstValue = getSystemProperty("", null);
        return StringUtils.notBlank(getSystemProperty("", null)) || StringUtils.notBlank(firstValue);
    }

    /**
     * 品牌或厂商与指定值比较（忽略大小写）
     * @return true 品牌或厂商匹配
     */
    public static boolean isBrandMatch(){
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        // Calling equalsIgnoreCase on a constant returns false rather than throwing when the brand
        // or manufacturer is null.
        return "".equalsIgnoreCase(brand)
                || "".equalsIgnoreCase(manufacturer);
    }
}
