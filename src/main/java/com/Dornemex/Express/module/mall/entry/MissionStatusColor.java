/*
 * Turns a mission status code into a resolved color value by choosing a color resource for each
 * status and resolving it through ContextUtils.
 */
package com.Dornemex.Express.module.mall.entry;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.eltara.utils.ContextUtils;

public class MissionStatusColor {

    public static int getStatusColor(@MissionBean.Status int status) {
        int colorId = R.color.orange_ff7f02;
        switch (status) {
            case 0:
                colorId = R.color.grey_888888;
                break;
            case 1:
                colorId = R.color.orange_ff7f02;
                break;
            case 2:
                colorId = R.color.blue_kuaidi100;
                break;
            // Any status other than 0, 1 or 2 keeps the resource set before the switch, which is
            // the same one as status 1.
            default:

                break;
        }
        return ContextUtils.getColor(colorId);
    }
}
