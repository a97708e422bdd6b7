/*
 * Builds launcher shortcut entries and publishes them as the app's dynamic shortcuts.
 * buildDefaultItems returns plain ShortcutItem data. publishShortcuts turns each item into a
 * ShortcutInfo whose intent opens the item's URI with ACTION_VIEW, then hands the list to
 * ShortcutManager. Nothing is kept between calls, and each publish replaces the previous set.
 */
package com.Dornemex.Express.module.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ShortcutHelper {

    /**
     * 创建3个默认的Shortcut项
     */
    public static List<ShortcutItem> buildDefaultItems(){
        // Each call returns a new mutable list in the order scan, query, send. The three ids
        // differ because the platform keys dynamic shortcuts by id.
        List<ShortcutItem> defaultList = new ArrayList<>();
        ShortcutItem item1 = new ShortcutItem();
        item1.setShortLabel("扫一扫");
        item1.setLongLabel("扫一扫");
        item1.setShortcutId("scan_code");
        item1.setUri("kuaidi100://ilovegirl/scan");
        item1.setIconResId(R.drawable.ic_icon_saoyisao);
        defaultList.add(item1);

        ShortcutItem item2 = new ShortcutItem();
        item2.setShortLabel("查快递");
        item2.setLongLabel("查快递");
        item2.setShortcutId("search_exp");
        item2.setUri("kuaidi100://ilovegirl/query");
        item2.setIconResId(R.drawable.ic_icon_chakuaidi);
        defaultList.add(item2);

        ShortcutItem item3 = new ShortcutItem();
        item3.setShortLabel("寄快递");
        item3.setLongLabel("寄快递");
        item3.setShortcutId("place_order");
        item3.setUri("kuaidi100://ilovegirl/near");
        item3.setIconResId(R.drawable.ic_icon_jikuaidi);
        defaultList.add(item3);

        return defaultList;
    }

    /**
     * 将ShortcutItem对象转为ShortcutInfo对象
     */
    private static ShortcutInfo toShortcutInfo(ShortcutItem item) {
        // Uses the application context from AppContext. The icon is a resource icon resolved
        // against that context, and the intent carries only the action and the parsed URI.
        Context context = AppContext.getContext();
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, item.getShortcutId())
                .setShortLabel(item.getShortLabel())
                .setLongLabel(item.getLongLabel())
                .setIcon(Icon.createWithResource(context, item.getIconResId()))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUri())))
                .build();
        return shortcut;
    }

    /**
     * 将ShortcutItem集合转为ShortcutInfo集合
     */
    private static List<ShortcutInfo> toShortcutInfoList(List<ShortcutItem> services) {
        List<ShortcutInfo> shortcutInfos = new ArrayList<>();
        // A null list throws NullPointerException here, and an empty list gives an empty result.
        for (ShortcutItem item : services) {
            shortcutInfos.add(toShortcutInfo(item));
        }
        return shortcutInfos;
    }

    /**
     * 发布ShortcutItem集合为动态快捷方式
     */
    public static void publishShortcuts(List<ShortcutItem> items) {
        // ShortcutManager exists only from API 25, so on older devices the call does nothing.
        if (Build.VERSION.SDK_INT>=25){//发布动态快捷键
            ShortcutManager shortcutManager = AppContext.getContext().getSystemService(ShortcutManager.class);
            // setDynamicShortcuts replaces the whole dynamic set: items left out are dropped, and
            // an empty list removes every dynamic shortcut.
            shortcutManager.setDynamicShortcuts(ShortcutHelper.toShortcutInfoList(items));
        }
    }

}
