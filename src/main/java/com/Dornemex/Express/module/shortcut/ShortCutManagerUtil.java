/*
 * Builds a fixed set of three launcher shortcuts and publishes them as the app's dynamic
 * shortcuts. initShortCutData fills ShortcutItem beans with an id, labels, an icon resource and a
 * deep-link URI. createDynamicShortCut passes those beans through buildShortList and
 * buildShortCutInfo to turn each into a ShortcutInfo, then hands the whole list to
 * ShortcutManager. The build steps read the context from AppContext, so it must be set before
 * publishing.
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

public class ShortCutManagerUtil {

    /**
     * Shortcut ids must stay unique within the list, since the system keys shortcuts by id; each
     * URI is the shared scheme prefix plus a path segment, e.g. "scan".
     */
    public static List<ShortcutItem> initShortCutData() {
        List<ShortcutItem> list = new ArrayList<>();

        ShortcutItem shortCutBean;
        shortCutBean = new ShortcutItem();
        shortCutBean.setShortLabel("扫一扫");
        shortCutBean.setLongLabel("扫一扫");
        shortCutBean.setShortcutId("scan_code");
        shortCutBean.setUri("kuaidi100://ilovegirl/" + "scan");
        shortCutBean.setIconResId(R.drawable.ic_icon_saoyisao);
        list.add(shortCutBean);

        shortCutBean = new ShortcutItem();
        shortCutBean.setShortLabel("查快递");
        shortCutBean.setLongLabel("查快递");
        shortCutBean.setShortcutId("search_exp");
        shortCutBean.setUri("kuaidi100://ilovegirl/" + "query");
        shortCutBean.setIconResId(R.drawable.ic_icon_chakuaidi);
        list.add(shortCutBean);

        shortCutBean = new ShortcutItem();
        shortCutBean.setShortLabel("寄快递");
        shortCutBean.setLongLabel("寄快递");
        shortCutBean.setShortcutId("place_order");
        shortCutBean.setUri("kuaidi100://ilovegirl/" + "near");
        shortCutBean.setIconResId(R.drawable.ic_icon_jikuaidi);
        list.add(shortCutBean);
        return list;
    }

    /**
     * 根据传入的数据创建一项 ShortcutInfo
     */
    private static ShortcutInfo buildShortCutInfo(ShortcutItem shortCutBean) {
        Context mContext = AppContext.getContext();
        // Tapping the shortcut fires an ACTION_VIEW intent on the bean's URI, so an activity must
        // filter that scheme and path for the tap to open anything.
        return new ShortcutInfo.Builder(mContext, shortCutBean.getShortcutId())
                .setShortLabel(shortCutBean.getShortLabel())
                .setLongLabel(shortCutBean.getLongLabel())
                .setIcon(Icon.createWithResource(mContext, shortCutBean.getIconResId()))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(shortCutBean.getUri())))
                .build();
    }

    private static List<ShortcutInfo> buildShortList(List<ShortcutItem> beans) {
        List<ShortcutInfo> list = new ArrayList<>();
        // Output order follows input order, which is the order handed to ShortcutManager.
        for (ShortcutItem bean : beans) {
            ShortcutInfo shortcutInfo = buildShortCutInfo(bean);
            list.add(shortcutInfo);
        }
        return list;
    }


    /**
     * 创建动态 ShortcutInfo
     */
    public static void createDynamicShortCut(List<ShortcutItem> beans) {
        // ShortcutManager only exists from API 25 (N_MR1); on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = AppContext.getContext().getSystemService(ShortcutManager.class);
            if (shortcutManager != null) {
                // setDynamicShortcuts replaces every previously published dynamic shortcut, so
                // passing an empty list clears them all.
                shortcutManager.setDynamicShortcuts(buildShortList(beans));
            }
        }
    }

}
