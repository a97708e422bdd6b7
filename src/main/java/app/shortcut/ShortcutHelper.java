/*
 * Builds and publishes the app's dynamic launcher shortcuts. createDefaultShortcuts produces three
 * items, one each for scan, search and place order, with an id, labels, a deep-link URI and an
 * icon. publishShortcuts turns items into ShortcutInfo objects through buildShortcuts and
 * buildShortcut, then hands them to ShortcutManager. Below API 25 (N_MR1) publishing does nothing.
 * Every Context used comes from ContextUtils.getContext().
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.Dornemex.Express.R;
import com.eltara.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortcutHelper {
    /**
     * Each shortcut fires an ACTION_VIEW intent on the item's URI, so the deep link decides which
     * screen opens.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private static ShortcutInfo buildShortcut(ShortcutItem item) {
        Context context = ContextUtils.getContext();
        return new ShortcutInfo.Builder(context, item.getShortcutId())
                .setShortLabel(item.getShortLabel())
                .setLongLabel(item.getLongLabel())
                .setIcon(Icon.createWithResource(context, item.getIconRes()))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUri())))
                .build();
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private static List<ShortcutInfo> buildShortcuts(List<ShortcutItem> items) {
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        for (ShortcutItem item : items) {
            shortcuts.add(buildShortcut(item));
        }

        return shortcuts;
    }

    /**
     * setDynamicShortcuts replaces the whole dynamic set, so items left out of the list disappear
     * and an empty list removes them all.
     */
    public static void publishShortcuts(List<ShortcutItem> items) {
        // ShortcutManager first exists at API 25, so this check must come before the annotated
        // helpers are reached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        Context context = ContextUtils.getContext();
        ShortcutManager shortcutManager =context.getSystemService(ShortcutManager.class);
        shortcutManager.setDynamicShortcuts(buildShortcuts(items));
    }

    /**
     * Returns a fresh list on each call, holding scan, search and place order in that order, with
     * equal short and long labels.
     */
    public static List<ShortcutItem> createDefaultShortcuts() {
        //scan code
        List<ShortcutItem> itemList = new ArrayList<>();
        ShortcutItem scan = new ShortcutItem();
        scan.setShortLabel("扫一扫");
        scan.setLongLabel("扫一扫");
        scan.setShortcutId("scan_code");
        scan.setUri("demoapp://shortcuts.example/scan");
        scan.setIconRes(R.drawable.ic_icon_saoyisao);
        itemList.add(scan);

        //search express
        ShortcutItem search = new ShortcutItem();
        search.setShortLabel("查快递");
        search.setLongLabel("查快递");
        search.setShortcutId("search_exp");
        search.setUri("demoapp://shortcuts.example/search");
        search.setIconRes(R.drawable.ic_icon_chakuaidi);
        itemList.add(search);

        //send express
        ShortcutItem order = new ShortcutItem();
        order.setShortLabel("寄快递");
        order.setLongLabel("寄快递");
        order.setShortcutId("place_order");
        order.setUri("demoapp://shortcuts.example/near");
        order.setIconRes(R.drawable.ic_icon_jikuaidi);
        itemList.add(order);

        return itemList;
    }

}
