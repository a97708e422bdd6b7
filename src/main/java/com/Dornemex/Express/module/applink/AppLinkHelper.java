package com.Dornemex.Express.module.applink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.Dornemex.Express.interfaces.ResultCallback;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.service.SyncService;
import com.eltara.text.StringUtils;

/**
 * Opens links from pushes, ads, web pages and buttons. App links of a host that one of the app's
 * screens declares in the manifest open that screen; the others (kuaidi100://ilovegirl/&lt;path&gt;
 * and the app's other schemes) go to MainActivity as a VIEW intent, where AppLinkParser reads the
 * path and query and MainActivity.handleAppLinkPath/Action opens the target. http(s) links open in
 * WebPageActivity; sms:, tel: and other apps' schemes go to the system.
 */
public class AppLinkHelper {

    private static final String LINK_HEAD = AppLinkPath.FIELD_HEAD;

    /**
     * Opens any link: web pages in WebPageActivity, everything else as an app link. An empty link
     * opens nothing.
     */
    public static void open(Context context, String url) {
        if (context == null || StringUtils.isNullOrEmpty(url)) {
            return;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            WebPageActivity.start(context, url);
        } else {
            openLink(context, url);
        }
    }

    /**
     * Sends an app link to MainActivity. Links with a scheme that the system knows (sms:, tel:,
     * web pages) are handed on to open(..)/openSchemeUrl(..).
     */
    public static void openLink(Context context, String link) {
        if (context == null || StringUtils.isNullOrEmpty(link)) {
            return;
        }
        String lower = link.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            WebPageActivity.start(context, link);
            return;
        }
        if (!link.contains("://")) {
            openSchemeUrl(context, link);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        String path = intent.getData().getPath();
        if (AppLinkPath.FIELD_RETURNSENT_PLACEORDER.equals(path) || AppLinkPath.FIELD_BATCH_PLACEORDER.equals(path)) {
            // send tabs MainActivity has no route for open in the send hub, as the query result's send grid opens them
            DispatchActivity.startByPath(context, path);
            return;
        }
        intent.setPackage(context.getPackageName());
        // links of hosts that a screen declares (order/import, address/manager) open that screen
        ResolveInfo target = context.getPackageManager().resolveActivity(intent, 0);
        // other apps' schemes that no screen of this app declares go to the system
        if (target == null && !Uri.parse(LINK_HEAD).getScheme().equalsIgnoreCase(intent.getData().getScheme())
                && openThirdApp(context, link)) {
            return;
        }
        intent.setClassName(context, target == null ? MainActivity.class.getName() : target.activityInfo.name);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openAppLink(Context context, String link) {
        openLink(context, link);
    }

    public static void openUrl(Context context, String link) {
        open(context, link);
    }

    public static void navigateUrl(Context context, String link) {
        open(context, link);
    }

    /**
     * Opens kuaidi100://ilovegirl + pagePath, with the bundle as intent extras (MainActivity hands
     * them to the target through AppLinkData.getExtras()).
     */
    public static void navigate(Context context, String pagePath, Bundle extras) {
        if (context == null || StringUtils.isNullOrEmpty(pagePath)) {
            return;
        }
        String link = pagePath.contains("://") ? pagePath
                : LINK_HEAD + (pagePath.startsWith("/") ? pagePath : "/" + pagePath);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(context, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the page path as navigate(..) does. The callback gets the link opened, or the path in
     * onError when it is empty or no screen takes the link.
     */
    public static void route(Context context, String pagePath, ResultCallback<String> callback) {
        if (context == null || StringUtils.isNullOrEmpty(pagePath)) {
            if (callback != null) {
                callback.onError(pagePath);
            }
            return;
        }
        try {
            navigate(context, pagePath, null);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(pagePath);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(pagePath.contains("://") ? pagePath
                    : LINK_HEAD + (pagePath.startsWith("/") ? pagePath : "/" + pagePath));
        }
    }

    /**
     * Home tab; a non-empty tag selects the parcel list tag.
     */
    public static void openHome(Context context, String tag) {
        String link = LINK_HEAD + AppLinkPath.FIELD_HOME_ROOT_PATH;
        if (StringUtils.isNotEmpty(tag)) {
            link = link + "?" + AppLinkData.TAG_KEY + "=" + Uri.encode(tag);
        }
        openLink(context, link);
    }

    /**
     * The send tab (couriers nearby), where a new order starts.
     */
    public static void openNearbyCourier(Context context) {
        openLink(context, LINK_HEAD + AppLinkPath.FIELD_SEND_NEAR);
    }

    public static void openSendExpress(Context context) {
        openNearbyCourier(context);
    }

    public static void goToOrder(Context context) {
        openNearbyCourier(context);
    }

    public static void openReorder(Context context) {
        openNearbyCourier(context);
    }

    public static void launch(Context context) {
        openNearbyCourier(context);
    }

    /**
     * Opens the send tab for a scene (see Scene) with the given extras, e.g. the recipient under
     * "rec" for Scene.CLIPBOARD_ADDRESS.
     */
    public static void launch(Context context, @Scene int scene, Bundle extras) {
        navigate(context, AppLinkPath.FIELD_SEND_NEAR + "?scene=" + scene, extras);
    }

    /**
     * Leaves the order page for the courier list it came from.
     */
    public static void returnToList(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void backToList(Activity activity) {
        returnToList(activity);
    }

    /**
     * Starts SyncService for "bill", "courier", "favcompany", "order", or all of them for "all".
     */
    public static void syncData(Context context, String type) {
        if (context == null) {
            return;
        }
        boolean all = "all".equalsIgnoreCase(type);
        if (all || "bill".equalsIgnoreCase(type)) {
            startSync(context, SyncService.ACTION_SYNC_BILL);
        }
        if (all || "courier".equalsIgnoreCase(type)) {
            startSync(context, SyncService.ACTION_SYNC_COURIER);
        }
        if (all || "favcompany".equalsIgnoreCase(type)) {
            startSync(context, SyncService.ACTION_SYNC_FAVCOMPANY);
        }
        if (all || "order".equalsIgnoreCase(type)) {
            startSync(context, SyncService.ACTION_SYNC_ORDER);
        }
    }

    private static void startSync(Context context, String action) {
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    /**
     * Opens another app (alipays://, weixin://). Returns false when no app takes the link.
     */
    public static boolean openThirdApp(Context context, String url) {
        if (context == null || StringUtils.isNullOrEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * sms: and tel: go to the system; the app's own schemes go to MainActivity.
     */
    public static void openSchemeUrl(Context context, String url) {
        if (context == null || StringUtils.isNullOrEmpty(url)) {
            return;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("sms:") || lower.startsWith("tel:") || !url.contains("://")) {
            openThirdApp(context, url);
        } else {
            openLink(context, url);
        }
    }

    /**
     * Opens the link outside the app (browser or the app that owns the scheme).
     */
    public static void openExternalUrl(Context context, String url) {
        openThirdApp(context, url);
    }
}
