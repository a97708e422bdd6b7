/*
 * Builds one pipe-separated error record of twelve fields in fixed order: time, platform, province
 * and city, latitude and longitude, version code, device id, user id, uuid, then the caller's
 * title, line number, message and exception.
 */
package com.Dornemex.Express.module.logging;

import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.pojo.Account;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;

public class ErrorLogFormatter {

    public static StringBuffer formatLog(String title, String lineNum, String message, Exception e) {
        String userId = Account.getUserId();
        String shortCityInfo, realCityInfo;
        // Without a last location, placeholder text and "0,0" keep the field count unchanged.
        if (MainState.lastLocation != null) {
            shortCityInfo = MainState.lastLocation.getProvince()
                    + MainState.lastLocation.getCity();
            realCityInfo = MainState.lastLocation.getLatitude() + ","
                    + MainState.lastLocation.getLongitude();
        } else {
            shortCityInfo = "无定位信息";
            realCityInfo = "0,0";
        }
        // channelId holds the device id from DeviceInfo2.
        String channelId = DeviceInfo2.getDeviceId(AppContext.getContext());
        String uuid = "";
        // A logged-in user fills the user id field and leaves uuid empty. Without a user id, the
        // user id field is empty and the device uuid is logged instead.
        if (StringUtils.isNullOrEmpty(userId)) {
            uuid = DeviceInfo2.getUuid(AppContext.getContext());
            userId = "";
        }
        // append(Object) writes the exception's toString, not its stack trace, and writes "null"
        // when e is null.
        return new StringBuffer()
                .append(DateTimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"))
                .append("|").append("android")
                .append("|").append(shortCityInfo)
                .append("|").append(realCityInfo)
                .append("|").append(DeviceInfo2.getVersionCode(AppContext.getContext()))
                .append("|").append(channelId)
                .append("|").append(userId)
                .append("|").append(uuid)
                .append("|").append(title)
                .append("|").append(lineNum)
                .append("|").append(message)
                .append("|").append(e);

    }
}
