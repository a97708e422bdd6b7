/*
 * Turns a count of remaining payment seconds into a minutes-and-seconds label, and gives an empty
 * string when the count is zero or negative.
 */
package com.Dornemex.Express.module.dispatch;

import java.text.DecimalFormat;

/**
 * 描述：关于下单时间的一些获取
 *
 */
public class OrderTimeUtils {

    /**
     * 获取支付剩余时间
     *
     * @param diffSeconds 剩余秒数
     * @return 形如“X分YY秒”的字符串，剩余时间不大于0时返回空串
     */
    public static String getPayLeftTimeStr(long diffSeconds) {


        String str = "";
        try {
            if (diffSeconds > 0) {
                long timeRemaining = diffSeconds;
                long minutes = timeRemaining / 60;
                // Seconds is the remainder after whole minutes, from 0 to 59. Minutes are not
                // capped, so 3725 gives 62 and 5, and the "00" pattern pads the 5 to 05.
                long seconds = timeRemaining - (minutes * 60);

                DecimalFormat secFormatter = new DecimalFormat("00");

                str = minutes + "分" + secFormatter.format(seconds) + "秒";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
