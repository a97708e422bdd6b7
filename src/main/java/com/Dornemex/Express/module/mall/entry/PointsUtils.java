/*
 * Maps a points status code to a resolved display color.
 */
package com.Dornemex.Express.module.mall.entry;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;

public class PointsUtils {

    public static int getColorByStatus(int status){
        // Statuses other than 0, 1 and 2 keep this orange, the same color as status 1, and the
        // returned value is a resolved color int from AppContext, not a resource id.
        int colorResoure = R.color.orange_ff7f02;
        switch (status){
            case 0:
                colorResoure = R.color.grey_888888;
                break;
            case 1:
                colorResoure = R.color.orange_ff7f02;
                break;
            case 2:
                colorResoure = R.color.blue_kuaidi100;
                break;
            default:
                break;
        }
        return AppContext.getColor(colorResoure);
    }
}
