/*
 * Maps a status code to a resolved color int: 0 gives grey, 2 gives blue, and 1 or any other value
 * keeps the orange default.
 */
package com.Dornemex.Express.module.mall.entry;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;

public class MallColorHelper {

    public static int getStatusColor(int status) {
       int color = R.color.orange_ff7f02;
        switch (status) {
            case 0:
                color = R.color.grey_888888;
                break;
            case 1:
                break;
            case 2:
                color = R.color.blue_kuaidi100;
                break;
        }
        return AppContext.getColor(color);
    }
}
