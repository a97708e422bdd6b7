/*
 * Hosts the app's main screen: one content frame that holds a HomeFragment, with other fragments
 * pushed over it on the back stack. On a fresh start, onCreate adds the home fragment, starts
 * background services and sends a profile request. That response fills SharedPreferences, static
 * fields and AdCache with update info, ad lists, feature flags and notices. Incoming intents are
 * parsed into an AppLinkData and kept in pendingAppLink, then handed to the static handler as
 * message 22. That message goes to handleAppLink for action links or to handleAppLinkPath for path
 * links. The handler also carries the tab-switch messages 64 to 66 and the deferred order-list
 * message 75, so it must exist before handleIntent or showNewFeatureGuide run.
 */
package com.Dornemex.Express.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.AddOrderActivity;
import com.Dornemex.Express.activity.ExpressCompanyDetailActivity;
import com.Dornemex.Express.activity.FavExpressCompanyListActivity;
import com.Dornemex.Express.activity.QueryResult2;
import com.Dornemex.Express.activity.ShiXiaoActivity;
import com.Dornemex.Express.activity.address.MyAddressList;
import com.Dornemex.Express.activity.contact.MyContactActivity;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.coupon.CouponHelper;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.BillDao;
import com.Dornemex.Express.database.lookup.CompanyDao;
import com.Dornemex.Express.database.model.Bill;
import com.Dornemex.Express.database.model.ExpressCompany;
import com.Dornemex.Express.event.HomeAdsEvent;
import com.Dornemex.Express.event.NotificationEvent;
import com.Dornemex.Express.fragment.AdviceFragment;
import com.Dornemex.Express.fragment.AvatarFragment;
import com.Dornemex.Express.fragment.CourierDetailPager;
import com.Dornemex.Express.fragment.SettingFragment;
import com.Dornemex.Express.fragment.bill.BillListFragment;
import com.Dornemex.Express.fragment.message.MessageFragment;
import com.Dornemex.Express.fragment.notifice.NoticeFragment;
import com.Dornemex.Express.fragment.query.QueryActivity;
import com.Dornemex.Express.fragment.query.QueryFragment;
import com.Dornemex.Express.fragment.query.QueryFragment2;
import com.Dornemex.Express.fragment.query.QueryState;
import com.Dornemex.Express.fragment.senddelivery.SendDeliveryFragment;
import com.Dornemex.Express.link.applink.AppLinkData;
import com.Dornemex.Express.link.applink.AppLinkParser;
import com.Dornemex.Express.listener.ContentListener;
import com.Dornemex.Express.listener.MessageListener;
import com.Dornemex.Express.listener.OnNoticeListener;
import com.Dornemex.Express.listener.QueryCallback;
import com.Dornemex.Express.net.ApiRequest;
import com.Dornemex.Express.net.RequestFactory;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.pojo.AdCache;
import com.Dornemex.Express.pojo.AdItem;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.service.AppUpgradeService;
import com.Dornemex.Express.service.ClipBroadMonitorService;
import com.Dornemex.Express.service.MyQueryMessageStateService;
import com.Dornemex.Express.service.SyncService;
import com.Dornemex.Express.util.AppStartupHelper;
import com.Dornemex.Express.util.AppUtils;
import com.Dornemex.Express.util.GuideUtil;
import com.eltara.utils.log.LogUtils;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.util.NoticeDialog;
import com.Dornemex.Express.util.PushUtil;
import com.Dornemex.Express.util.ServiceScheduler;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.util.coupon.CouponManager;
import com.Dornemex.Express.widget.ConfirmDialog;
import com.Dornemex.Express.widget.ImmersiveHelper;
import com.Dornemex.Express.widget.zrclistview.SdkVersionChecker;
import com.amap.api.location.AMapLocation;
import com.android.volley.VolleyError;
import com.baidu.ocr.sdk.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.market.sdk.n;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listener interfaces so that hosted fragments can send tab switches, query numbers
 * and message refreshes back through this activity, which then finds the target fragment by its
 * simple-class-name tag.
 */
public class MainActivity extends BaseFragmentActivity implements QueryCallback, OnNoticeListener, MessageListener, ContentListener {

    /**
     * Public extra keys for a notification's title and content; nothing in this class reads or
     * writes them.
     */
    public static final String NOTIFICATION_TITLE_KEY = "notification_title";
    public static final String NOTIFICATION_CONTENT_KEY = "notification_content";

    /**
     * Created in onCreate and set to null in onDestroy, so any use outside that window must check
     * for null first, as onPostResume does. Its callback is the inner MessageCallback, which holds
     * a reference to this activity.
     */
    public static Handler handler;
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * 定位信息
     */
    public static AMapLocation location;
    public static boolean homeReady = true;
    public static boolean isBusy = false;
    /**
     * Set to true in onResume and cleared only in onDestroy, so it stays true while the activity
     * is paused or stopped.
     */
    public static boolean isResumed = false;

    protected FragmentManager fragmentManager;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press at the root always shows the toast, because the current time minus 0 is far
     * above 2000.
     */
    private long lastBackPressTime;
    /**
     * The link most recently parsed by handleIntent. The message-22 handlers read it later, and it
     * is not cleared after use, so it keeps its value until the next link arrives.
     */
    private AppLinkData pendingAppLink;


    /**
     * Built on the first call to showTaobaoHelp and reused for every later call.
     */
    private Dialog taobaoHelpDialog;


    /**
     * Overwritten from the profile response's "adposition", with 0 when the key is missing.
     */
    public static int adPosition = 0;
    /**
     * Cleared in onDestroy; nothing in this class sets it to true.
     */
    public static boolean isRunning = false;
    /**
     * True only when the profile response carries "isvipuser" equal to 1.
     */
    public static boolean isVipUser = false;
    /**
     * Starts at 2, but a successful profile response without an "adbanner" key sets it to 0.
     */
    public static int adBanner = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: the handler is created before showNewFeatureGuide and
        // handleIntent, because both post to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framelayout_content);
        fragmentManager = getSupportFragmentManager();
        // HomeFragment is added only on a fresh start. On recreation the FragmentManager restores
        // it by itself, and adding it again would stack a second copy under the same tag.
        if (savedInstanceState == null)
            fragmentManager.beginTransaction().add(R.id.content_frame, new HomeFragment(), HomeFragment.class.getSimpleName()).commit();
        ImmersiveHelper.apply(getWindow().getDecorView());
        // Handles messages 22, 64, 65, 66 and 75 through MessageCallback. It must be created
        // before the calls below that post to it.
        handler = new Handler(new MessageCallback());
        showNewFeatureGuide();
        // Intents are handled only on a fresh start, so a recreated activity does not replay the
        // link from its original launch intent.
        if (savedInstanceState == null)
            handleIntent(getIntent());

        // The clipboard monitor service starts only when the version checker reports API level 11
        // or higher. onDestroy stops it through stopClipMonitor.
        if (SdkVersionChecker.isAtLeast(11)) {
            startService(new Intent(this, ClipBroadMonitorService.class));
        }
        // 启动服务
        ServiceScheduler.schedule(this, 150000, MyQueryMessageStateService.class, "com.Dornemex.Express.service.MyQueryMessageStateService");
        // 获取服务端提供的profile数据
        requestProfile();
        if (PushUtil.isMiPushEnabled()) {
            n.a(this);
        }
        // Writes the device IP address to the log under the tag "IPADDRESS".
        LogUtils.log("IPADDRESS", NetworkUtils.getIpAddress(this));
    }

    /**
     * 获取服务端提供的profile数据
     */
    private void requestProfile() {
        // With no network this shows a toast and returns. Nothing retries, so the profile data is
        // fetched only when onCreate runs.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showNetworkErrorToast();
            return;
        }
        // Request body: screen width and height in pixels, the platform string and isTest 0. The
        // puts use fixed keys, so the catch only prints a trace.
        JSONObject params = new JSONObject();
        try {
            params.put("width", AppUtils.getScreenWidth(this));
            params.put("height", AppUtils.getScreenHeight(this));
            params.put("platform", "android");
            params.put("isTest", 0);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Sent as the "profile" request. Only the success path is handled; onErrorResponse is
        // empty, so on failure every stored value from an earlier run stays as it was.
        ApiRequest request = RequestFactory.create("profile", params, new RequestFactory.JsonResponseListener() {
            @Override
            public void onResponse(JSONObject result) {
                // Everything below runs only when ResponseChecker accepts the result. A rejected
                // response changes no preferences, statics or caches.
                if (ResponseChecker.isSuccess(result)) {
                    // A present "versionCode" key means an update is on offer. Without it, the
                    // else branch clears update_info so stale update data does not linger.
                    if (result.has("versionCode")) {
                        final String versionCode = result.optString("versionCode", "");
                        final String versionName = result.optString("versionName", "");
                        final String versionDetail = result.optString("versionDetail", "");
                        final String appUrl = result.optString("appurl", "");
                        final int mustUpgrade = result.optInt("mustupgrade", 0);
                        // The update fields are saved to update_info and the dialog is shown in
                        // the same pass.
                        SharedPreferences uInfo = getSharedPreferences("update_info", MODE_PRIVATE);
                        uInfo.edit().putString("versionDetail", versionDetail).putString("appurl", appUrl).putInt("mustupgrade", mustUpgrade).putString("versionCode", versionCode).putString("versionName", versionName).apply();
                        // The cancel button's label depends on mustUpgrade. With 1 it uses the
                        // exit string; with any other value, including the default 0, it uses the
                        // ordinary cancel string.
                        final ConfirmDialog confirmDialog = new ConfirmDialog(MainActivity.this, getResources().getString(R.string.check_new_version),
                                versionDetail, getResources().getString(R.string.app_upgrade_confirm),
                                mustUpgrade == 1 ? getResources().getString(R.string.app_upgrade_exist) : getResources().getString(R.string.app_upgrade_cancel));
                        confirmDialog.setWidthRatio(0.8);
                        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {

                            @Override
                            public void onConfirm() {
                                // Confirming starts AppUpgradeService with the version code,
                                // version name and download URL from the response.
                                Intent intent = new Intent(MainActivity.this, AppUpgradeService.class);
                                intent.putExtra("versionCode", versionCode);
                                intent.putExtra("versionName", versionName);
                                intent.putExtra("appurl", appUrl);
                                startService(intent);
                            }

                            @Override
                            public void onCancel() {
                                // A forced upgrade (mustupgrade 1) makes declining finish the
                                // activity and kill the process, so the app cannot go on without
                                // upgrading. An optional upgrade just closes the dialog.
                                if (mustUpgrade == 1) {
                                    MainActivity.this.finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            }
                        });
                        // Not cancelable, so back and outside touches cannot skip the choice, and
                        // the exit path for a forced upgrade cannot be bypassed.
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    } else {
                        // 如果没有更新则清除SharedPreferences中的数据
                        getSharedPreferences("update_info", MODE_PRIVATE).edit().clear().apply();
                    }
                    // Both default to 0 when the key is missing, which replaces the field's
                    // starting value. For example, adBanner goes from 2 to 0.
                    adPosition = result.optInt("adposition", 0);
                    adBanner = result.optInt("adbanner", 0);
                    // Any value other than 1, including a missing key, makes this false.
                    isVipUser = result.optInt("isvipuser", 0) == 1;
                    // Feature and ad flags go into the "setting" file, each defaulting to 0. The
                    // response keys "headad" and "footad" are stored under "disableheadad" and
                    // "disablefootad".
                    SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("pxurl", result.optString("pxurl", ""));
                    editor.putInt("disabletb", result.optInt("disabletb", 0));
                    editor.putInt("disablejd", result.optInt("disablejd", 0));
                    editor.putInt("disableother", result.optInt("disableother", 0));
                    editor.putInt("disableheadad", result.optInt("headad", 0));
                    editor.putInt("disablefootad", result.optInt("footad", 0));
                    editor.putInt("adsplash", result.optInt("adsplash", 0));
                    editor.apply();
                    // The optional "adshongbao" object. When it is missing, each derived field
                    // below is an empty string.
                    JSONObject obj = result.optJSONObject("adshongbao");
                    String queryNewsLogo = obj != null ? obj.optString("query_news_logo", "") : "";
                    String queryNewsUrl = obj != null ? obj.optString("query_news_url", "") : "";
                    String queryNewsID = obj != null ? obj.optString("id", "") : "";
                    String appConfigType = obj != null ? obj.optString("appConfigType", "") : "";
                    String customProtocol = obj != null ? obj.optString("customProtocol", "") : "";
                    SharedPreferences sharedPreferences = getSharedPreferences("key_query_result_news", MODE_PRIVATE);
                    String spLogo = sharedPreferences.getString("query_result_news_logo", "");
                    SharedPreferences.Editor editor_qrn = sharedPreferences.edit();
                    // Stored data changes only when the logo differs from the stored one. Then the
                    // URL, id, config type and protocol are replaced, the shown count is reset to
                    // 0 and show-again is set to true, so a new banner counts its displays from
                    // zero while an unchanged logo keeps its count.
                    if (!spLogo.equals(queryNewsLogo)) {
                        editor_qrn.putString("query_result_news_url", queryNewsUrl);
                        editor_qrn.putString("query_result_news_logo", queryNewsLogo);
                        editor_qrn.putString("key_query_result_news_id", queryNewsID);
                        editor_qrn.putString("key_query_result_appconfigtype", appConfigType);
                        editor_qrn.putString("key_query_result_custom_protocol", customProtocol);
                        editor_qrn.putInt("query_result_news_showed_count", 0);
                        editor_qrn.putBoolean("query_result_news_show_again", true);
                    }
                    // Applied unconditionally; when the logo matched, the editor holds no changes.
                    editor_qrn.apply();

                    // 一屏左上角广告
                    {
                        // Unlike the block above, these keys are overwritten on every success, so
                        // a response without "adstopleft" blanks the stored logo, URL and id.
                        JSONObject adsTopLeft = result.optJSONObject("adstopleft");
                        String logo = adsTopLeft != null ? adsTopLeft.optString("logo") : "";
                        String url = adsTopLeft != null ? adsTopLeft.optString("url") : "";
                        String id = adsTopLeft != null ? adsTopLeft.optString("id") : "";
                        getSharedPreferences("key_query_ads", MODE_PRIVATE).edit()
                                .putString("query_ads_logo", logo)
                                .putString("query_ads_url", url)
                                .putString("query_ads_url_id", id)
                                .apply();
                    }

                    // 关闭58同城
                    SharedPreferences disable58Prefs = getSharedPreferences("disable58", MODE_PRIVATE);
                    // Stores the "disable58" flag, defaulting to 0 when absent.
                    SharedPreferences.Editor e = disable58Prefs.edit();
                    e.putInt("disable58", result.optInt("disable58", 0));
                    e.apply();
                    // 消息
                    if (result.has("notification")) {
                        // A notice is stored only when it is non-empty and differs from the stored
                        // one. Storing it reopens it (closed false, new true) and posts
                        // NotificationEvent. For example, stored "A" and received "A" does
                        // nothing, while received "B" replaces it and fires the event.
                        String notification = result.optString("notification");
                        if (!TextUtils.isEmpty(notification)) {
                            SharedPreferences spn = getSharedPreferences("notification", MODE_PRIVATE);
                            String spNotification = spn.getString("notification", "");
                            if (TextUtils.isEmpty(spNotification) || !spNotification.equals(notification)) {
                                SharedPreferences.Editor ed = spn.edit();
                                ed.putString("notification", notification);
                                ed.putBoolean("notification_closed", false);
                                ed.putBoolean("notification_new", true);
                                ed.apply();
                                EventBus.getDefault().post(new NotificationEvent());
                            }
                        }
                    }
                    // 活动
                    if (result.has("activity")) {
                        // Campaign data is written to the same "setting" file as the flags above,
                        // under generic keys such as "url" and "id".
                        JSONObject aResult = result.optJSONObject("activity");
                        long time = aResult.optLong("time");
                        String bgimage = aResult.optString("bgimage");
                        String url = aResult.optString("url");
                        String id = aResult.optString("id");
                        String activityCustomProtocol = aResult.optString("customProtocol");
                        int isFull = aResult.optInt("full");
                        SharedPreferences spActivity = getSharedPreferences("setting", MODE_PRIVATE);
                        SharedPreferences.Editor edt = spActivity.edit();
                        edt.putString("bgimage", bgimage);
                        edt.putString("url", url);
                        edt.putInt("full", isFull);
                        edt.putLong("time", time);
                        edt.putString("id", id);
                        edt.putString("customProtocol", activityCustomProtocol);
                        edt.apply();
                    } else {
                        SharedPreferences spActivity = getSharedPreferences("setting", MODE_PRIVATE);
                        SharedPreferences.Editor edt = spActivity.edit();
                        edt.remove("bgimage");
                        edt.remove("url");
                        edt.remove("full");
                        edt.remove("id");
                        edt.remove("customProtocol");
                        // When the response has no campaign, its keys are removed and "time" is
                        // set to -1 rather than removed, which acts as the no-campaign marker.
                        edt.putLong("time", -1L);
                        edt.apply();
                    }

                    // adsoptions
                    JSONArray arr = result.optJSONArray("adsoptions");
                    SharedPreferences tabItemSP = getSharedPreferences("key_tabmy_item_info", MODE_PRIVATE);
                    // The raw JSON array text is stored as is, or an empty string when
                    // "adsoptions" is absent, which replaces any earlier list.
                    String jsontabmy = arr != null ? arr.toString() : "";
                    tabItemSP.edit().putString("tabmy_item_info", jsontabmy).apply();

                    // adshomepage
                    arr = result.optJSONArray("adshomepage");
                    // The home ads in AdCache are replaced only by a non-empty array. Otherwise
                    // the previous cache stays, yet the HomeAdsEvent below is still posted.
                    if (arr != null && arr.length() > 0) {
                        int size = arr.length();
                        // Keys are the array indices 0 to size-1, appended in rising order, which
                        // is the order append handles most cheaply.
                        SparseArray<AdItem> ads = new SparseArray<AdItem>(size);
                        JSONObject odata;
                        for (int i = 0; i < size; i++) {
                            odata = arr.optJSONObject(i);
                            // optString yields an empty string for each missing field. An entry
                            // that is not a JSON object makes odata null.
                            ads.append(i, new AdItem(odata.optString("bgimage"), odata.optString("url"), odata.optString("id"), odata.optString("appConfigType"), odata.optString("customProtocol")));
                        }
                        AdCache.homePageAds = ads;
                        LogUtil.e("loadGDT", "adsHomePage is get Data");
                    }
                    // Posted on every successful response, whether or not the home ads changed, so
                    // subscribers re-read AdCache each time.
                    EventBus.getDefault().post(new HomeAdsEvent());


                    // adsqueryresult
                    arr = result.optJSONArray("adsqueryresult");
                    if (arr != null && arr.length() > 0) {
                        int size = arr.length();
                        SparseArray<AdItem> ads = new SparseArray<AdItem>(size);
                        JSONObject odata;
                        for (int i = 0; i < size; i++) {
                            odata = arr.optJSONObject(i);
                            ads.append(i, new AdItem(odata.optString("bgimage"), odata.optString("url"), odata.optString("id"), odata.optString("appConfigType"), odata.optString("customProtocol")));
                        }
                        // Query-result ads follow the same rule: they are replaced only by a
                        // non-empty array.
                        AdCache.queryResultAds = ads;
                        // The event that takes the argument 1 is posted only when the query-result
                        // ads were actually replaced.
                        EventBus.getDefault().post(new HomeAdsEvent(1));
                    }

                    // adscourieraround
                    arr = result.optJSONArray("adscourieraround");
                    if (arr != null && arr.length() > 0) {
                        int size = arr.length();
                        SparseArray<AdItem> ads = new SparseArray<AdItem>(size);
                        JSONObject odata;
                        for (int i = 0; i < size; i++) {
                            odata = arr.optJSONObject(i);
                            ads.append(i, new AdItem(odata.optString("bgimage"), odata.optString("url"), odata.optString("id"), odata.optString("appConfigType"), odata.optString("customProtocol")));
                        }
                        // Courier-around ads are cached without posting any event, so readers pick
                        // them up the next time they look.
                        AdCache.courierAroundAds = ads;
                    }

                    // 优惠券
                    long couponId = result.optLong("coupon", 0L);
                    // Only a positive id is saved. The coupon dialog then opens only if
                    // CouponManager reports that a coupon is held.
                    if (couponId > 0L) {
                        CouponManager.getInstance().saveCouponId(couponId);
                        if (CouponManager.getInstance().hasCoupon()) {
                            CouponHelper.show(MainActivity.this);
                        }
                    }

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Queued on the application-wide request queue. The listener runs asynchronously, after
        // onCreate has returned.
        ExpressApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    public void selectTab(int checkId) {
        // Delegates to the inherited showPage.
        showPage(checkId);
    }

    @Override
    public void onJsonResult(JSONObject result) {
    }

    @Override
    public void refreshMessages() {
        // The refresh reaches only a MessageFragment added under its simple-name tag, as the
        // "/index/mymessage" path does; otherwise nothing happens.
        MessageFragment messageFragment = (MessageFragment) findFragmentByTagName(MessageFragment.class.getSimpleName());
        if (messageFragment != null)
            messageFragment.refresh();
    }

    @Override
    public void onQueryNumber(String number) {
        // The number is passed down two levels: HomeFragment, then the QueryFragment in its child
        // manager. It is silently dropped if either one is missing.
        HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());
        if (homeFragment != null) {
            QueryFragment queryFragment = (QueryFragment) homeFragment.getChildFragmentManager().findFragmentByTag(QueryFragment.class.getSimpleName());
            if (queryFragment != null)
                queryFragment.setNumber(number);
        }
    }

    /**
     * Set by message 75 and consumed in the next onPostResume.
     */
    private boolean pendingRefresh = false;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The order-list switch (message 65) is sent only after fragments have resumed. The flag
        // is reset whether or not the message went out, so one message 75 triggers at most one
        // switch.
        if (pendingRefresh && handler != null)
            handler.sendEmptyMessage(65);
        pendingRefresh = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // AppStartupHelper gets onResume, onStop and onDestroy calls that mirror this activity's
        // lifecycle.
        AppStartupHelper.getInstance().onResume();
    }

    /**
     * After a 1000 ms delay, shows the new-feature dialog once. It is skipped when the
     * "new_function2_home_4.3" flag is set or GuideUtil reports that its guide was already shown.
     */
    void showNewFeatureGuide() {
        // Uses the handler, so this must run after onCreate creates it. onDestroy removes
        // callbacks, which drops this runnable if the activity dies within the delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
                if (sp.getBoolean("new_function2_home_4.3", false) || GuideUtil.isGuideShown())
                    return;
                NoticeDialog.show(MainActivity.this, new NoticeDialog.DialogCallback() {

                    @Override
                    public void onConfirm() {
                        // Confirming opens the guide for this app's channel.
                        GuideUtil.showGuide(MainActivity.this, AppUtils.getChannel(MainActivity.this));
                    }
                });
                // The flag is written right after the dialog opens, before any confirm, so
                // dismissing without confirming still stops the dialog from showing again.
                sp.edit().putBoolean("new_function2_home_4.3", true).apply();
            }
        }, 1000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppStartupHelper.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("Main onDestroy");
        isResumed = false;
        isRunning = false;
        stopClipMonitor();
        // Clears the ad caches that requestProfile filled; the next profile response fills them
        // again.
        AdCache.clear();
        // Cancels the schedule set up in onCreate, using the same service class and name string.
        ServiceScheduler.cancel(this, MyQueryMessageStateService.class, "com.Dornemex.Express.service.MyQueryMessageStateService");
        AppStartupHelper.getInstance().onDestroy();
        // Resets QueryState.isActive along with the other shared flags.
        QueryState.isActive = false;
        // Drops pending messages and delayed runnables, such as the guide and the delayed bill
        // sync, so none runs against a destroyed activity. The handler is then set to null so the
        // static field no longer keeps this activity reachable through MessageCallback.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Counterpart to the startService call in onCreate. It runs even on versions where the service
     * was not started, because stopService just returns false when the service isn't running.
     */
    private void stopClipMonitor() {
        Intent i = new Intent();
        i.setClass(this, ClipBroadMonitorService.class);
        this.stopService(i);
    }

    /**
     * 首页抽屉打开时先关闭；通知页由其自身处理返回；
     * 没有回退栈时两秒内连按两次返回退出程序，否则返回上一级页面
     */
    @Override
    public void onBackPressed() {
        // The fragment now in content_frame, which is the one added most recently, such as a
        // pushed detail or settings page.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The drawer is checked for null before use, since HomeFragment may not have created it
        // yet.
        if (f instanceof HomeFragment && ((HomeFragment) f).drawer != null
                && ((HomeFragment) f).drawer.isOpen()) {
            ((HomeFragment) f).drawer.close();
        } else if (f != null && f instanceof NoticeFragment) {
            ((NoticeFragment) f).handleBack();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // Worked example: a press at t=10000 with the stored time 0 gives a gap above 2000, so
            // the toast shows and 10000 is stored. A second press at t=11500 gives a gap of 1500
            // and exits; a press at t=12500 would show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // After finish, tells MobclickAgent that the process is ending.
                MobclickAgent.onKillProcess(this);
            }
        } else
            super.onBackPressed();
    }

    /**
     * 淘宝新订单导入教程
     */
    public void showTaobaoHelp() {
        // The dialog is built and wired up only once; later calls just show the cached instance.
        if (taobaoHelpDialog == null) {
            taobaoHelpDialog = new Dialog(this, R.style.Translucent_NoTitle);
            // Inflated with the application context and no parent, then set as the dialog's
            // content view.
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_taobao_help, null);
            TextView haveKnow = (TextView) v.findViewById(R.id.tv_have_konw);
            TextView goTo = (TextView) v.findViewById(R.id.tv_go_to_import);
            // The "got it" button only dismisses the dialog.
            haveKnow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismissTaobaoHelp();
                }
            });
            // The import button also only dismisses the dialog; it starts nothing else.
            goTo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismissTaobaoHelp();
                }
            });
            taobaoHelpDialog.setContentView(v);
        }
        // Set on every show, so touching outside the dialog never closes it.
        taobaoHelpDialog.setCanceledOnTouchOutside(false);
        taobaoHelpDialog.show();
    }

    private void dismissTaobaoHelp() {
        // Guarded so that a click arriving before the first build, or after the dialog has closed,
        // does nothing.
        if (taobaoHelpDialog != null && taobaoHelpDialog.isShowing())
            taobaoHelpDialog.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() still returns the launch intent. Only this call
        // sees the new link.
        handleIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * Two link sources: the data URI of an ACTION_VIEW intent, or the "KEY_REFERER" string extra
     * of any other intent. A VIEW intent with no data yields no link, even when it carries a
     * referer.
     */
    void handleIntent(Intent intent) {
        if (intent == null)
            return;
        AppLinkData link = null;
        String action = intent.getAction();
        String referer = intent.getStringExtra("KEY_REFERER");
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                link = AppLinkParser.parse(uri);
            }
        } else if (!TextUtils.isEmpty(referer)) {
            link = AppLinkParser.parse(referer);
        }
        // With no parsable link, pendingAppLink keeps its previous value and no message is sent.
        if (link == null)
            return;
        pendingAppLink = link;
        // Handling is deferred to message 22 on the main looper, so the link runs after the
        // current callback, such as onCreate, returns.
        handler.sendEmptyMessage(22);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Dispatches the activity's internal message codes. It returns true for every code, so the
     * Handler's own handleMessage is never reached.
     */
    private class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 22:
                    // 处理待执行的AppLink
                    if (pendingAppLink != null) {
                        // Action links go to handleAppLink and path links to handleAppLinkPath,
                        // both reading the stored pendingAppLink.
                        if (pendingAppLink.isActionLink())
                            handleAppLink(pendingAppLink);
                        else
                            handleAppLinkPath(pendingAppLink);
                    }
                    break;

                case 64:
                    // 切换到“我”的页签
                    HomeFragment homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
                    if (homeFragment != null)
                        homeFragment.selectTab(R.id.rb_my);
                    break;
                case 65:
                    // 显示订单列表
                    getSharedPreferences("courier_param", MODE_PRIVATE).edit().putInt("courier_around_tabid", R.id.rb_order_list).apply();
                    homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
                    if (homeFragment != null)
                        homeFragment.selectSubTab(1);
                    break;
                // Message 66 selects HomeFragment sub-tab 0, the same sub-tab that the "/near"
                // path without coordinates selects.
                case 66:
                    homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
                    if (homeFragment != null)
                        homeFragment.selectSubTab(0);
                    break;

                // Message 75 only sets a flag; the switch happens in onPostResume as message 65,
                // once the activity has resumed.
                case 75:
                    // 下次onPostResume时显示订单列表
                    pendingRefresh = true;
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Matches link.getAction() without regard to case; an unknown action does nothing. The
     * branches read pendingAppLink, which is the same object that message 22 passes in as link.
     */
    private void handleAppLink(AppLinkData link) {
        if (link == null)
            return;
        // action
        if ("subscribe".equalsIgnoreCase(link.getAction())) {
            // 订阅
            if (StringUtils.isEmpty(pendingAppLink.getNumber()) || StringUtils.isEmpty(pendingAppLink.getCompanyNumber())) {
                showToast(R.string.toast_wrong_params);
            } else {
                Intent i = new Intent(this, QueryResult2.class);
                i.putExtra("come_from", "MainActivity");
                i.putExtra("number", pendingAppLink.getNumber());
                i.putExtra("companyNumber", pendingAppLink.getCompanyNumber());
                startActivity(i);
            }
        } else if ("save".equalsIgnoreCase(link.getAction())) {
            // 保存
            if (StringUtils.isEmpty(pendingAppLink.getNumber()) || StringUtils.isEmpty(pendingAppLink.getCompanyNumber())) {
                showToast(R.string.toast_wrong_params);
            } else {
                // Looks the bill up by number and company, passing true. There are three outcomes:
                // no bill (create one), a fully deleted bill (restore it), or a live bill (report
                // that it exists and stop).
                Bill bill = BillDao.find(DbHelper.getHelper(this), pendingAppLink.getNumber(), pendingAppLink.getCompanyNumber(), true);
                int resId = -1;
                // A new bill starts with the failure message as its result, so a failed save still
                // reports something, and a successful save replaces it with the success message.
                if (null == bill) {
                    // The new bill takes the link's company and number, the user's sender name and
                    // phone, and the current time as its add time. It is marked read and modified.
                    bill = new Bill(pendingAppLink.getCompanyNumber(), pendingAppLink.getNumber(), null, null, UserInfo.getSenderName(), UserInfo.getSenderPhone(), Long.valueOf(System.currentTimeMillis()), null);
                    bill.setRead(true);
                    bill.setModified(true);
                    resId = R.string.error_bill_save_failed;
                } else if (bill.isDelCompletely()) {
                    bill.setDel(0);
                    bill.setAddTime(System.currentTimeMillis());
                    bill.setModified(true);
                } else {
                    showToast(R.string.error_bill_exists);
                    return;
                }
                // After a successful save, the sync service is started only when a login token is
                // present.
                if (BillDao.save(DbHelper.getHelper(this), bill)) {
                    if (!StringUtils.isEmpty(UserInfo.getToken())) {
                        Intent i = new Intent(this, SyncService.class);
                        i.setAction("android.intent.action.SYNC_BILL");
                        startService(i);
                    }
                    resId = R.string.toast_bill_save_success;
                }
                if (resId != -1)
                    showToast(resId);
                // If the bill list is already showing, the bills are refreshed in place; otherwise
                // HomeFragment switches to the "my" tab, where the list lives.
                HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());
                if (homeFragment != null) {
                    BillListFragment billListFragment = (BillListFragment) homeFragment.getChildFragmentManager().findFragmentByTag(BillListFragment.class.getSimpleName());
                    if (billListFragment != null)
                        homeFragment.refreshBills();
                    else
                        homeFragment.selectTab(R.id.rb_my);
                }
            }
        } else if ("scan".equalsIgnoreCase(link.getAction())) {
            // 扫描
            Bundle b = new Bundle();
            // "scan" and "scangun" both open QueryActivity marked as coming from BillListFragment.
            // They differ only in "bill_action": 0 here, 3 for "scangun".
            b.putInt("bill_action", 0);
            Intent i = new Intent(this, QueryActivity.class);
            i.putExtra("come_from", BillListFragment.class.getSimpleName());
            i.putExtras(b);
            startActivity(i);
        } else if ("voice".equalsIgnoreCase(link.getAction())) {
            // 语音
        } else if ("scangun".equalsIgnoreCase(link.getAction())) {
            // 扫描枪
            Bundle b = new Bundle();
            b.putInt("bill_action", 3);
            Intent i = new Intent(this, QueryActivity.class);
            i.putExtra("come_from", BillListFragment.class.getSimpleName());
            i.putExtras(b);
            startActivity(i);
        } else if ("detail".equalsIgnoreCase(link.getAction())) {
            // "detail" needs a number and a company. The detail opens only if a BillListFragment
            // is already registered in HomeFragment's child manager; otherwise it does nothing.
            if (TextUtils.isEmpty(pendingAppLink.getNumber()) || TextUtils.isEmpty(pendingAppLink.getCompanyNumber()))
                showToast(R.string.toast_wrong_params);
            else {
                HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());
                if (homeFragment != null) {
                    BillListFragment billListFragment = (BillListFragment) homeFragment.getChildFragmentManager().findFragmentByTag(BillListFragment.class.getSimpleName());
                    if (billListFragment != null)
                        billListFragment.showDetail(pendingAppLink.getNumber(), pendingAppLink.getCompanyNumber());
                }
            }
        } else if ("query".equalsIgnoreCase(link.getAction())) {
            // "query" just switches HomeFragment to the search tab.
            HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());
            if (homeFragment != null)
                homeFragment.selectTab(R.id.rb_search);
        } else if ("courierdetail".equalsIgnoreCase(link.getAction())) {
            // Only the guid is passed, so the detail page receives a CourierAround with no other field
            // set.
            if (TextUtils.isEmpty(pendingAppLink.getGuid()))
                showToast(R.string.toast_wrong_params);
            else {
                Intent intent = new Intent(this, CourierDetailPager.class);
                Bundle b = new Bundle();
                CourierAround courier = new CourierAround();
                courier.setGuid(pendingAppLink.getGuid());
                b.putSerializable("courier", courier);
                // The "type" extra tells CourierDetailPager how to read the serialized courier.
                b.putString("type", "CourierAround");
                intent.putExtras(b);
                startActivity(intent);
            }
        } else if ("company".equalsIgnoreCase(link.getAction())) {
            // "company" needs a company number, which is passed as "number" to the company detail
            // page.
            if (StringUtils.isEmpty(pendingAppLink.getCompanyNumber())) {
                showToast(R.string.toast_wrong_params);
            } else {
                Intent intent = new Intent(this, ExpressCompanyDetailActivity.class);
                intent.putExtra("number", pendingAppLink.getCompanyNumber());
                startActivity(intent);
            }
        } else if ("courieraround".equalsIgnoreCase(link.getAction())) {
            // "courieraround" needs latitude and longitude strings. If no SendDeliveryFragment
            // exists, the bundle goes through selectTab to create it. If one exists, only its
            // arguments are updated and the current tab is left as is.
            if (StringUtils.isEmpty(pendingAppLink.getLatitude()) || StringUtils.isEmpty(pendingAppLink.getLongitude())) {
                showToast(R.string.toast_wrong_params);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("slatitude", pendingAppLink.getLatitude());
                bundle.putString("slongitude", pendingAppLink.getLongitude());
                bundle.putString("come_from", "AppLink");
                HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());

                if (homeFragment != null) {
                    SendDeliveryFragment sendDeliveryFragment = (SendDeliveryFragment) homeFragment.getChildFragmentManager()
                            .findFragmentByTag(SendDeliveryFragment.class.getSimpleName());
                    if (sendDeliveryFragment == null) {
                        homeFragment.selectTab(R.id.rb_expresses, bundle);
                    } else {
                        sendDeliveryFragment.updateArgs(bundle);
                    }
                }
            }
        } else if ("mybill".equalsIgnoreCase(link.getAction())) {
            // "mybill" switches to the "my" tab, the same as message 64.
            HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());
            if (homeFragment != null)
                homeFragment.selectTab(R.id.rb_my);
        }
    }

    /**
     * Matches the link path without regard to case; an unknown path does nothing. Many branches
     * first pop the whole back stack so that HomeFragment is the top page before switching its
     * tabs.
     */
    private void handleAppLinkPath(AppLinkData link) {
        if (link == null)
            return;
        if ("/index".equalsIgnoreCase(link.getPath())) {
            // 首页
            while (fragmentManager.getBackStackEntryCount() > 0)
                fragmentManager.popBackStackImmediate();
            HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());
            if (homeFragment != null) {
                // The tab to open comes from the link itself.
                homeFragment.openPage(link.getTab());
            }
        } else if ("/index/add".equalsIgnoreCase(link.getPath())) {
            // 首页-我（添加）
            while (fragmentManager.getBackStackEntryCount() > 0)
                fragmentManager.popBackStackImmediate();
            HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());
            if (homeFragment != null) {
                // Switches to the "my" tab. The add dialog opens only if a BillListFragment is
                // found under its tag in the child manager.
                homeFragment.selectTab(R.id.rb_my);
                BillListFragment billListFragment = (BillListFragment) homeFragment.getChildFragmentManager()
                        .findFragmentByTag(BillListFragment.class.getSimpleName());
                if (billListFragment != null)
                    billListFragment.showAddDialog();
            }
        } else if ("/scan".equalsIgnoreCase(link.getPath())) {
            // 扫描
            Bundle b = new Bundle();
            // Same QueryActivity launch as the "scan" action ("bill_action" 0); "/scaner" below
            // matches "scangun" ("bill_action" 3).
            b.putInt("bill_action", 0);
            Intent i = new Intent(this, QueryActivity.class);
            i.putExtra("come_from", BillListFragment.class.getSimpleName());
            i.putExtras(b);
            startActivity(i);
        } else if ("/scaner".equalsIgnoreCase(link.getPath())) {
            // 扫描枪
            Bundle b = new Bundle();
            b.putInt("bill_action", 3);
            Intent i = new Intent(this, QueryActivity.class);
            i.putExtra("come_from", BillListFragment.class.getSimpleName());
            i.putExtras(b);
            startActivity(i);
        } else if ("/index/add/savenum".equalsIgnoreCase(link.getPath())) {
            // 首页-我（快速录入）
            startActivity(new Intent(this, AddOrderActivity.class));
            // Slides AddOrderActivity up from the bottom; 0 means no exit animation for this
            // screen.
            overridePendingTransition(R.anim.fragment_slide_bottom_enter, 0);
        } else if ("/order".equalsIgnoreCase(link.getPath())) {
            // 首页-我（订单）
            while (fragmentManager.getBackStackEntryCount() > 0)
                fragmentManager.popBackStackImmediate();
            HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());
            if (homeFragment != null) {
                homeFragment.selectTab(R.id.rb_my);
                BillListFragment billListFragment = (BillListFragment) homeFragment.getChildFragmentManager()
                        .findFragmentByTag(BillListFragment.class.getSimpleName());
                if (billListFragment != null)
                    billListFragment.showOrderList();
            }
        } else if ("/excel".equalsIgnoreCase(link.getPath())) {
            // 首页-我（Excel导入）
            while (fragmentManager.getBackStackEntryCount() > 0)
                fragmentManager.popBackStackImmediate();
        } else if ("/index/myavatar".equalsIgnoreCase(link.getPath())) {
            // 我-头像
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_bottom_exit)
                    .add(R.id.content_frame, new AvatarFragment(), AvatarFragment.class.getSimpleName())
                    .addToBackStack(AvatarFragment.class.getSimpleName()).commit();
        } else if ("/index/myaddress".equalsIgnoreCase(link.getPath())) {
            // 我-地址
            Intent intent = new Intent(MainActivity.this, MyAddressList.class);
            MainActivity.this.startActivity(intent);
        } else if ("/index/myfav".equalsIgnoreCase(link.getPath())) {
            // 我-常用
            Intent intent = new Intent(MainActivity.this, FavExpressCompanyListActivity.class);
            startActivity(intent);
        } else if ("/index/myadvice".equalsIgnoreCase(link.getPath())) {
            // 我-意见
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit)
                    .add(R.id.content_frame, new AdviceFragment(), AdviceFragment.class.getSimpleName())
                    .addToBackStack(AdviceFragment.class.getSimpleName()).commit();
        } else if ("/index/mymessage".equalsIgnoreCase(link.getPath())) {
            // 我-消息
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit)
                    .add(R.id.content_frame, new MessageFragment(), MessageFragment.class.getSimpleName())
                    .addToBackStack(MessageFragment.class.getSimpleName()).commit();
        } else if ("/index/mycontact".equalsIgnoreCase(link.getPath())) {
            // 我-联系
            Intent intent = new Intent(MainActivity.this, MyContactActivity.class);
            MainActivity.this.startActivity(intent);
        } else if ("/setting".equalsIgnoreCase(link.getPath())) {
            // 我-设置
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit)
                    .add(R.id.content_frame, new SettingFragment(), SettingFragment.class.getSimpleName())
                    .addToBackStack(SettingFragment.class.getSimpleName()).commit();
        } else if ("/logout".equalsIgnoreCase(link.getPath())) {
            // 我-登出
        } else if ("/query".equalsIgnoreCase(link.getPath())) {
            // 查快递页 or 单号详情
            if (StringUtils.isEmpty(link.getNumber())) {
                //首页-查快递
                while (fragmentManager.getBackStackEntryCount() > 0)
                    fragmentManager.popBackStackImmediate();
                HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());
                if (null != homeFragment) {
                    homeFragment.selectTab(R.id.rb_search);
                }
            } else {
                //单号详情
                QueryFragment2 fragment = new QueryFragment2();
                Bundle b = new Bundle();
                b.putString("number", link.getNumber());
                b.putString("companyNumber", link.getCompanyNumber());
                b.putString("come_from", "QueryFragment");
                fragment.setArguments(b);
                // commitAllowingStateLoss lets the push go through even after the state was saved,
                // where a plain commit would throw IllegalStateException.
                fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit)
                        .add(R.id.content_frame, fragment, QueryFragment2.class.getSimpleName())
                        .addToBackStack(QueryFragment2.class.getSimpleName()).commitAllowingStateLoss();
            }
        } else if ("/express".equalsIgnoreCase(link.getPath())) {
            // Fails only when both values are empty. For example, a number with no company still
            // pushes the detail page with an empty company number.
            if (StringUtils.isEmpty(link.getNumber()) && StringUtils.isEmpty(link.getCompanyNumber())) {
                showToast(R.string.toast_wrong_params);
            } else {
                QueryFragment2 fragment = new QueryFragment2();
                Bundle b = new Bundle();
                b.putString("number", link.getNumber());
                b.putString("companyNumber", link.getCompanyNumber());
                b.putString("come_from", "QueryFragment");
                fragment.setArguments(b);
                fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit)
                        .add(R.id.content_frame, fragment, QueryFragment2.class.getSimpleName())
                        .addToBackStack(QueryFragment2.class.getSimpleName()).commitAllowingStateLoss();
            }
        } else if ("/time".equalsIgnoreCase(link.getPath())) {
            // 时效
            Intent intent = new Intent(this, ShiXiaoActivity.class);
            // "/time" opens ShiXiaoActivity with no extras.
            startActivity(intent);
        } else if ("/near".equalsIgnoreCase(link.getPath())) {
            // 首页-寄快递（寄件）
            while (fragmentManager.getBackStackEntryCount() > 0)
                fragmentManager.popBackStackImmediate();
            // Without coordinates, "/near" selects sub-tab 0. With them, it builds a bundle with
            // coordinates, company, "tab" 0 and the AppLink origin.
            if (StringUtils.isEmpty(pendingAppLink.getLatitude()) || StringUtils.isEmpty(pendingAppLink.getLongitude())) {
                HomeFragment homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
                if (homeFragment != null)
                    homeFragment.selectSubTab(0);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("slatitude", pendingAppLink.getLatitude());
                bundle.putString("slongitude", pendingAppLink.getLongitude());
                bundle.putString("com", pendingAppLink.getCompanyNumber());
                bundle.putInt("tab", 0);
                bundle.putString("come_from", "AppLink");
                HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());

                if (homeFragment != null) {
                    // The lookup runs before selectTab. The tab is switched regardless, and
                    // updateArgs reaches only a SendDeliveryFragment that existed before the
                    // switch.
                    SendDeliveryFragment sendDeliveryFragment = (SendDeliveryFragment) homeFragment.getChildFragmentManager()
                            .findFragmentByTag(SendDeliveryFragment.class.getSimpleName());
                    homeFragment.selectTab(R.id.rb_expresses, bundle);

                    if (sendDeliveryFragment != null) {
                        sendDeliveryFragment.updateArgs(bundle);
                    }
                }
            }
        } else if ("/company".equalsIgnoreCase(link.getPath())) {
            // 公司信息
            if (StringUtils.isEmpty(link.getCompanyNumber())) {
                // 首页-公司
                while (fragmentManager.getBackStackEntryCount() > 0)
                    fragmentManager.popBackStackImmediate();
                HomeFragment homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
                if (homeFragment != null)
                    homeFragment.selectSubTab(2);
            } else {
                Intent i = new Intent(this, ExpressCompanyDetailActivity.class);
                i.putExtra("number", pendingAppLink.getCompanyNumber());
                startActivity(i);
            }
        } else if ("/myorder".equalsIgnoreCase(link.getPath())) {
            // 首页-我的订单
            while (fragmentManager.getBackStackEntryCount() > 0)
                fragmentManager.popBackStackImmediate();
            // "/myorder" selects sub-tab 1, the same as message 65 but without storing the tab id
            // in preferences.
            HomeFragment homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
            if (homeFragment != null)
                homeFragment.selectSubTab(1);
        } else if ("/share".equalsIgnoreCase(link.getPath())) {
            // 分享快递列表（单号详情）
            if (StringUtils.isEmpty(link.getNumber())) {
                showToast(R.string.toast_wrong_params);
            } else {
                QueryFragment2 fragment = new QueryFragment2();
                Bundle b = new Bundle();
                b.putString("number", link.getNumber());
                b.putString("companyNumber", link.getCompanyNumber());
                b.putString("come_from", "QueryFragment");
                b.putString("do_action", "/share");
                fragment.setArguments(b);
                fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit)
                        .add(R.id.content_frame, fragment, QueryFragment2.class.getSimpleName())
                        .addToBackStack(QueryFragment2.class.getSimpleName()).commit();
            }
        } else if ("/courier".equalsIgnoreCase(link.getPath())) {
            // 按手机号查询快递员详情
            if (StringUtils.isEmpty(link.getPhone())) {
                showToast(R.string.toast_wrong_params);
            } else {
                JSONObject params = new JSONObject();
                try {
                    params.put("phone", link.getPhone());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent to the "courierinfobyphone" endpoint and queued under that same tag.
                ApiRequest request = RequestFactory.create("http://j.shipping.example/searchapi.do", "courierinfobyphone",
                        params, new RequestFactory.JsonResponseListener() {
                            @Override
                            public void onResponse(JSONObject result) {
                                if (ResponseChecker.isSuccess(result)) {
                                    String guid = result.optString("guid");
                                    Intent intent = new Intent(MainActivity.this, CourierDetailPager.class);
                                    Bundle bx = new Bundle();
                                    CourierAround cx = new CourierAround();
                                    cx.setGuid(guid);
                                    bx.putSerializable("courier", cx);
                                    bx.putString("type", "CourierAround");
                                    intent.putExtras(bx);
                                    MainActivity.this.startActivity(intent);
                                } else {
                                    // A response that fails the check shows the wrong-parameters
                                    // toast, while a transport error shows the server-error toast.
                                    showToast(R.string.toast_wrong_params);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                showToast(R.string.server_data_back_error);
                            }
                        });
                ExpressApplication.getInstance().addToRequestQueue(request, "courierinfobyphone");
            }
        } else if ("/subscribe".equalsIgnoreCase(link.getPath())) {
            // 订阅
            if (StringUtils.isEmpty(link.getNumber()) || StringUtils.isEmpty(link.getCompanyNumber())) {
                showToast(R.string.toast_wrong_params);
            } else {
                QueryFragment2 fragment = new QueryFragment2();
                Bundle b = new Bundle();
                b.putString("number", link.getNumber());
                b.putString("companyNumber", link.getCompanyNumber());
                b.putString("come_from", "MainActivity");
                fragment.setArguments(b);
                fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit)
                        .add(R.id.content_frame, fragment, QueryFragment2.class.getSimpleName())
                        .addToBackStack(QueryFragment2.class.getSimpleName()).commit();
            }
        } else if ("/save".equalsIgnoreCase(link.getPath())) {
            // 保存
            if (StringUtils.isEmpty(link.getNumber()) || StringUtils.isEmpty(link.getCompanyNumber())) {
                showToast(R.string.toast_wrong_params);
            } else {
                // Same three-way create, restore or already-exists logic as the "save" action. The
                // new bill's company comes from pendingAppLink, which is the same object as link
                // here.
                Bill bill = BillDao.find(DbHelper.getHelper(this), link.getNumber(), link.getCompanyNumber(), true);
                int resId = -1;
                if (null == bill) {
                    bill = new Bill(pendingAppLink.getCompanyNumber(), link.getNumber(), null, null, UserInfo.getSenderName(), UserInfo.getSenderPhone(), Long.valueOf(System.currentTimeMillis()), null);
                    bill.setRead(true);
                    bill.setModified(true);
                    resId = R.string.error_bill_save_failed;
                } else if (bill.isDelCompletely()) {
                    bill.setDel(0);
                    bill.setAddTime(System.currentTimeMillis());
                    bill.setModified(true);
                } else {
                    showToast(R.string.error_bill_exists);
                    return;
                }
                if (BillDao.save(DbHelper.getHelper(this), bill)) {
                    if (!StringUtils.isEmpty(UserInfo.getToken())) {
                        Intent i = new Intent(this, SyncService.class);
                        i.setAction("android.intent.action.SYNC_BILL");
                        startService(i);
                    }
                    resId = R.string.toast_bill_save_success;
                }
                if (resId != -1)
                    showToast(resId);
                HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());
                if (homeFragment != null) {
                    BillListFragment billListFragment = (BillListFragment) homeFragment.getChildFragmentManager().findFragmentByTag(BillListFragment.class.getSimpleName());
                    if (billListFragment != null)
                        homeFragment.refreshBills();
                    else
                        homeFragment.selectTab(R.id.rb_my);
                }
            }
        } else if ("/delete".equalsIgnoreCase(link.getPath())) {
            // 删除
            if (StringUtils.isEmpty(link.getNumber()) || StringUtils.isEmpty(link.getCompanyNumber())) {
                showToast(R.string.toast_wrong_params);
            } else {
                // "/delete" looks the bill up with false rather than true. If no bill is found it
                // shows a plain "not found" toast and stops.
                final Bill bill = BillDao.find(DbHelper.getHelper(this), link.getNumber(), link.getCompanyNumber(), false);
                if (bill == null)
                    showPlainToast("该单号不存在");
                else {
                    // Returns to the root and opens page 0 before asking for confirmation.
                    while (fragmentManager.getBackStackEntryCount() > 0)
                        fragmentManager.popBackStackImmediate();
                    HomeFragment homeFragment = (HomeFragment) findFragmentByTagName(HomeFragment.class.getSimpleName());
                    if (homeFragment != null)
                        homeFragment.openPage(0);
                    ExpressCompany company = CompanyDao.findByCode(DbHelper.getHelper(this), link.getCompanyNumber());
                    // The confirmation appears only when the company code resolves in CompanyDao;
                    // with an unknown company nothing more happens.
                    if (company != null) {
                        // The message is the company's short name, two spaces, then the bill
                        // number.
                        ConfirmDialog dialog = new ConfirmDialog(this, null, company.getShortName() + "  " + bill.getNumber(),
                                getResources().getString(R.string.btn_add_courier_del),
                                getResources().getString(R.string.btn_cancel));
                        dialog.show();
                        // The listener is attached after show, which still works because it is
                        // only called when a button is clicked.
                        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // A soft delete: the bill is marked del=1 and modified, then saved
                                // locally. The success toast shows at once.
                                bill.setDel(1);
                                bill.setModified(true);
                                BillDao.save(DbHelper.getHelper(MainActivity.this), bill);
                                // The sync starts 1000 ms later, and only when a login token is
                                // present; onDestroy drops this runnable if the activity goes away
                                // first.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!StringUtils.isEmpty(UserInfo.getToken())) {
                                            Intent i = new Intent(MainActivity.this, SyncService.class);
                                            i.setAction("android.intent.action.SYNC_BILL");
                                            startService(i);
                                        }
                                    }
                                }, 1000L);
                                showToast(R.string.toast_courier_del_success);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                }
            }
        }
    }

}
