package com.Dornemex.Express.module.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eltara.widgets.toast.ToastUtil;

/**
 * Hands a place (latitude, longitude, name) to the map app of the phone through a geo: link, so
 * the user can navigate there. Without a map app a toast says so.
 */
public class MapUtils {

    public static void jump(Context context, double latitude, double longitude, String name) {
        if (context == null) {
            return;
        }
        String label = name == null ? "" : "(" + Uri.encode(name) + ")";
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + label);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("未安装地图应用");
        }
    }
}
