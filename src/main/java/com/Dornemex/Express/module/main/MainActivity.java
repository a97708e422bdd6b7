/*
 * Runs the app's main screen. On a fresh start it fills one content frame with the home fragment,
 * a clipboard fragment and a headless sync fragment, then handles the launch intent. A static
 * Handler driven by MessageCallback moves three kinds of work onto the main thread: switching to
 * the send tab, delivering order-import results, and dispatching a pending app link. Startup
 * network work runs through initDeferredServices: ads, the profile request, the splash download
 * job, user refresh and the log-upload worker. It is triggered by the first location event, or at
 * once without location permission, and again from retry() while no profile reply has arrived. The
 * profile reply fans out into SharedPreferences, static fields of MainState and AppProfileData,
 * and EventBus posts that fragments consume. onCreate must call initHandler before
 * handleViewIntent, because app links are only queued as message 22 when the handler exists.
 */
package com.Dornemex.Express.module.main;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.AdsApi;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.callback.BooleanCallback;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.Cancellable;
import com.Dornemex.Express.callback.IntCallback;
import com.Dornemex.Express.callback.JsonCallback;
import com.Dornemex.Express.callback.LocationCallback;
import com.Dornemex.Express.callback.Loadable;
import com.Dornemex.Express.callback.OrderImportCallback;
import com.Dornemex.Express.callback.Retryable;
import com.Dornemex.Express.constants2.ThirdPartyLoginUtils;
import com.Dornemex.Express.download.DownloadInfo;
import com.Dornemex.Express.download.DownloadRunnable;
import com.Dornemex.Express.download.DownloadService;
import com.Dornemex.Express.download.FileDownloadService;
import com.Dornemex.Express.model.CouponConfigChangedBean;
import com.Dornemex.Express.model.HomeHeaderListBean;
import com.Dornemex.Express.model.NameAddressBean;
import com.Dornemex.Express.model.TimestampBean;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.manager.AddressModifyListActivity;
import com.Dornemex.Express.module.applink.AppLinkData;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.applink.AppLinkParser;
import com.Dornemex.Express.module.bigsent.BigSentMainActivity;
import com.Dornemex.Express.module.citysendorder.CitySendOrderMainActivity;
import com.Dornemex.Express.module.clipboard.ClipboardMonitorFragment;
import com.Dornemex.Express.module.complaint.ComplaintMainActivity;
import com.Dornemex.Express.module.contact.MyContactActivity;
import com.Dornemex.Express.module.coupon.CouponPagerFragment;
import com.Dornemex.Express.module.coupon.CouponWhenHaveDialogFragment;
import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.datacache.AdsPrefs;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.UpgradeDialog;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainFragment;
import com.Dornemex.Express.module.dispatchorder.DispatchOrderMainActivity;
import com.Dornemex.Express.module.feedback.FeedbackNavigator;
import com.Dornemex.Express.module.jalviBex.FreshSendMainActivity;
import com.Dornemex.Express.module.jalviBex.view.DispatchOrderFragment;
import com.Dornemex.Express.module.globalsents.GlobalSentsMainActivity;
import com.Dornemex.Express.module.globalsentsorder.GlobalSentsOrderMainActivity;
import com.Dornemex.Express.module.home.AddOrderActivity;
import com.Dornemex.Express.module.home.header.HeaderItem;
import com.Dornemex.Express.module.idcard.GetIdCardInfoActivity;
import com.Dornemex.Express.module.idle.IdleTask;
import com.Dornemex.Express.module.invitefriend.InviteTabFragment;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.logging.OkFileUploader;
import com.Dornemex.Express.module.login.BindPhoneActivity;
import com.Dornemex.Express.module.login.LoginActivity;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.model.AppProfileData;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.mall.MallCenterActivity;
import com.Dornemex.Express.module.market.MarketMainActivity;
import com.Dornemex.Express.module.market.MarketOrderDetailActivity;
import com.Dornemex.Express.module.market.view.DesignatedCourierOrderFragment;
import com.Dornemex.Express.module.marketorder.MarketOrderFragment;
import com.Dornemex.Express.module.message.MessageCenterFragment;
import com.Dornemex.Express.module.message.MessageCenterFragment2;
import com.Dornemex.Express.module.message.MessageTagListFragment;
import com.Dornemex.Express.module.mine.FavExpressCompanyListActivity;
import com.Dornemex.Express.module.mine.FeedbackFragment;
import com.Dornemex.Express.module.mine.MineFragment;
import com.Dornemex.Express.module.mine.MyAccountInfoFragment;
import com.Dornemex.Express.module.mine.SettingFragment;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.notifice.SmsNoticeFragment;
import com.Dornemex.Express.module.officeorder.OfficialOrderFragment;
import com.Dornemex.Express.module.orderimport.ImportDialogs;
import com.Dornemex.Express.module.orderimport.ImportResultHandler;
import com.Dornemex.Express.module.orderimport.ImportResultReceiver;
import com.Dornemex.Express.module.orderimport.JsBridgeWebView;
import com.Dornemex.Express.module.orderimport.LoadDianShangActivity;
import com.Dornemex.Express.module.orderimport.LoadDianShangOrderTask;
import com.Dornemex.Express.module.orderimport.OrderImporterFragment;
import com.Dornemex.Express.module.orderimport.TaobaoLoadDialog;
import com.Dornemex.Express.module.push.PushUrlRegistry;
import com.Dornemex.Express.module.query.ExpressCompanyDetailActivity;
import com.Dornemex.Express.module.query.QueryResult2;
import com.Dornemex.Express.module.query.batch.BatchQueryFragment;
import com.Dornemex.Express.module.query.result.QueryResultFragment2;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.module.senddelivery.CourierDetailPager;
import com.Dornemex.Express.module.senddelivery.SendExpressFragment;
import com.Dornemex.Express.module.senddelivery.around.CourierSelectFragment;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOrderFragment2;
import com.Dornemex.Express.module.senddelivery.special.MyCourierFragment;
import com.Dornemex.Express.module.sendqrcode.SendQrcodeFragment;
import com.Dornemex.Express.module.shortcut.ShortcutHelper;
import com.Dornemex.Express.module.time.ShiXiaoActivity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.module.wishsent.WishSentOrderMainActivity;
import com.Dornemex.Express.module.xzq.RegionCache;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.SplashNativeAds;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.Dornemex.Express.pojo.resp.profile.CouponConfig;
import com.Dornemex.Express.sync.SyncDataFragment;
import com.Dornemex.Express.sync.SyncScheduler;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.util.SoundPlayer;
import com.Dornemex.Express.worker.UploadLogWorker;
import com.Dornemex.Express.worker.execute.MyWorkManager;
import com.amap.api.location.AMapLocation;
import com.android.volley.VolleyError;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.upgrade.DbUpgradeUtils;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.upload.UploadClient;
import com.eltara.upload.log.XlogManager;
import com.eltara.upload.scan.LogFileScanner;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.util.SdkChecker;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.files.FileUtils;
import com.eltara.util.foreground.AppForegroundUtil;
import com.eltara.util.log.LogHelper;
import com.eltara.text.StringUtils;
import com.eltara.util.thread.TaskExecutor;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Besides hosting the screen, the activity answers callbacks from its fragments. onValue sets the
 * status bar colour and onResult opens the order importer. cancel refreshes the message center,
 * loadMore reloads ads and profile, and retry reruns deferred startup. onOrderImported starts an
 * order import.
 */
public class MainActivity extends BaseFragmentActivity implements OrderImportCallback, JsonCallback, Retryable, Loadable, Cancellable, BooleanCallback, IntCallback {

    private static final String TAG = "MainActivity";
    /**
     * Captured in onCreate; every fragment transaction and dialog shown by this activity goes
     * through it.
     */
    protected FragmentManager fragmentManager;
    /**
     * Created only for non-silent script-based imports while the handler exists, and dismissed in
     * sendOrderImportResult when the script reports back.
     */
    private TaobaoLoadDialog loadingDialog;
    /**
     * Created lazily on the first script-based import and reused afterwards. Its listener is
     * replaced on each import, so only the latest bean and silent flag receive results.
     */
    private JsBridgeWebView orderImportView;

    /**
     * Static, so it outlives a single activity object. initHandler sets it and onDestroy clears
     * it, which is why every sender checks for null before posting.
     */
    public static Handler handler;

    /**
     * Holds the last app link parsed from a VIEW intent until message 22 runs. Several branches of
     * both app-link handlers read this field rather than their parameter, so it must still hold
     * the same link when the message is processed.
     */
    private AppLinkData appLink;

    /**
     * Kept so that a second coupon callback does not stack another dialog on top of one that is
     * still showing.
     */
    private CouponWhenHaveDialogFragment couponDialog;
    /**
     * The bean from the most recent onOrderImported call with a non-empty id. Message 69 reads its
     * id so the result handler knows which import type finished.
     */
    private OrderImportBean orderImportBean;
    /**
     * Created on demand by initOrderImportManager before either import path or the result message
     * uses it.
     */
    private ImportResultReceiver orderImportManager;
    /**
     * Becomes true as soon as any profile reply reaches onSuccess, even one the server marks as
     * failed. After that, retry() no longer reruns startup.
     */
    private boolean profileLoaded = false;

	/**
	 * Set only by scheduleDownloadService on Lollipop and later, and only when splash ads are
	 * cached.
	 */
	JobInfo.Builder jobInfoBuilder;
	/**
	 * Non-null only after a job was scheduled. onDestroy uses it to cancel the package's pending
	 * jobs.
	 */
	JobScheduler jobScheduler;

	/**
	 * Either created on a fresh start or recovered from the restored fragments. It can be null, so
	 * every use checks it first.
	 */
	private MainFragment homeFragment;

	/**
	 * Wall-clock milliseconds of the last onCreate or onResume. onStop subtracts it to report how
	 * long the app stayed in the foreground.
	 */
	private long resumeTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.framelayout_content);
		findViewById(R.id.content_frame).setBackgroundColor(AppContext.getColor(R.color.transparent));
		resumeTime = System.currentTimeMillis();
		fragmentManager = getSupportFragmentManager();
		// Fragments are added only on a fresh start. After recreation the FragmentManager restores
		// them itself, and adding them again would stack duplicates in the same frame.
		if (savedInstanceState == null) {
			homeFragment = new MainFragment();
			FragmentNavigator.replaceFragment(fragmentManager, R.id.content_frame, homeFragment, false);
			FragmentNavigator.addFragment(fragmentManager, R.id.content_frame, new ClipboardMonitorFragment(), false);
			// headless: enqueues the sync workers on the sync events
			fragmentManager.beginTransaction().add(new SyncDataFragment(), SyncDataFragment.class.getSimpleName()).commitAllowingStateLoss();
		} else {
			// After recreation the restored MainFragment has to be found again, because the field
			// was not saved. If several were present, the last one in the list wins.
			for (Fragment f : fragmentManager.getFragments()) {
				if (f instanceof MainFragment) homeFragment = (MainFragment) f;
			}
		}
		// Creates the shared handler and starts deferred startup. Both have to happen before the
		// launch intent is processed below.
		initHandler();

		// A recreated activity skips its original intent, so a deep link that was already handled
		// is not replayed after a restore.
		if (savedInstanceState == null) {
			handleViewIntent(getIntent());
		}
		// Reports device info on every creation, including recreations.
		DataReportApi.uploadDeviceInfo("MainActivity");
	}

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the foreground timer so onStop measures only the latest visible stretch.
        resumeTime = System.currentTimeMillis();
        scheduleClipboardCheck();
    }

    /**
     * Waits one second, then reads the clipboard address and copied text cached by AppDataCache.
     * It posts a NameAddressBean only when the address is complete and the copied text is
     * non-empty. Once onDestroy has cleared the static handler, it just logs and returns.
     */
    private void scheduleClipboardCheck() {
        if (handler == null) {
            LogHelper.logError("mHandler is null");
            return;
        }
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                AddressBook addressBook = AppDataCache.getInstance().getClipBoardAddress();
                String copyContent = AppDataCache.getInstance().getCopyContent();
                // Both conditions are required. A complete address with empty copy text, or text
                // without a usable address, posts nothing and only logs.
                if (AddressHelper.isAddressBookComplete(addressBook) && StringUtils.isNotEmpty(copyContent)) {
                    EventBus.getDefault().post(new NameAddressBean(copyContent, addressBook));
                    LogHelper.logError(TAG, "show Dialog");
                } else {
                    LogHelper.logError(TAG, "clip board");
                }

            }
        }, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports only when the whole app has left the foreground, not when another screen of the
        // app covers this one. The value is whole seconds since the last resume. For example,
        // resumed at 10000 ms and stopped at 75500 ms gives 65500 / 1000 = 65, because integer
        // division drops the fraction.
        if (AppForegroundUtil.isAppInBackground(this)) {
            ErrorReporter.report("fusetime", "", String.valueOf((System.currentTimeMillis() - resumeTime) / 1000), null);
            ToastUtil.show("速达通进入后台运行");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
		// Tears down process-wide state rather than per-screen state. It closes the log writer,
		// resets MainState.hasLoadedData and empties GolbalCache, so the next main screen starts
		// from scratch.
		XlogManager.close();
        MainState.hasLoadedData = false;
        GolbalCache.clear();

        LocationManager.getInstance().stop();
        // Drops pending messages and delayed runnables, such as the clipboard check or the
        // phone-permission prompt. It then nulls the static field so late callbacks see null and
        // skip their work.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // On Lollipop and later, JobScheduler.cancelAll removes every pending job of this package,
        // including the splash download job. Older versions stop the FileDownloadService started
        // directly instead.
        if (SdkChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            if(jobScheduler != null)
                jobScheduler.cancelAll();
        }else{
			stopService(new Intent(this, FileDownloadService.class));
		}
      
		// Cancels outstanding requests and releases shared helpers before super.onDestroy. It also
		// removes every sticky EventBus event, such as the header list, so a new instance does not
		// receive stale ones.
		RxMartinHttp.cancelAll();
        FeedbackNavigator.release();
        TaskExecutor.getInstance().shutdown();
        EventBus.getDefault().removeAllStickyEvents();
        SoundPlayer.releaseAll();
        super.onDestroy();
    }

	/**
	 * Asks the server for the app profile. Offline it shows the no-network error and posts the
	 * locally provided entrance items as a sticky event. A sticky post reaches home fragments that
	 * subscribe later as well; nothing is posted when the fallback list is empty.
	 */
	private void requestAppProfile() {
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			showNoNetworkError();
			List<HeaderItem> headerItems = HomeEntranceProvider.getEntranceItems();
			if (headerItems.size() > 0) {
				HomeHeaderListBean headerListBean = new HomeHeaderListBean(headerItems);
				EventBus.getDefault().postSticky(headerListBean);
			}
			return;
		}
		// The body carries screen size, the platform, the notification state as 1 for enabled and
		// 2 for disabled, and hasPhonePerm. hasPhonePerm is the raw checkSelfPermission result,
		// which is 0 when granted and -1 when denied.
		JSONObject jsonObject = new JSONObject();
		try {
			int width = DensityUtils.getScreenWidth((Context) this);
			int height = DensityUtils.getScreenHeight(this);
			jsonObject.put("width", width);
			jsonObject.put("height", height);
			jsonObject.put("platform", "android");
			jsonObject.put("isOpenNotice", NotificationUtil.isNotificationEnabled() ? 1 : 2);
			jsonObject.put("hasPhonePerm", ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.READ_PHONE_STATE));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SignedStringRequest request = ApiRequests.postJson("profile", jsonObject, new ApiRequests.Callback() {
			@Override
			public void onSuccess(JSONObject obj) {
				// Set before the success check, so a reply the server marks as failed still stops
				// retry() from rerunning the whole startup.
				MainActivity.this.profileLoaded = true;
				if (!KuaidiApi.isSuccess(obj)) {
					return;
				}
				// When the reply names a version, all update fields are cached in "update_info"
				// and the upgrade dialog is shown. It is forced only when mustupgrade is exactly
				// 1. Without a version the whole file is cleared, so upgrade data from an earlier
				// reply is not kept.
				if (obj.has("versionCode")) {
					String versionCode = obj.optString("versionCode");
					String versionName = obj.optString("versionName");
					String versionDetail = obj.optString("versionDetail");
					String appurl = obj.optString("appurl");
					int mustupgrade = obj.optInt("mustupgrade");
					SharedPreferences spu = getSharedPreferences("update_info", MODE_PRIVATE);
					spu.edit().putString("versionDetail", versionDetail).putString("appurl", appurl)
							.putInt("mustupgrade", mustupgrade).putString("versionCode", versionCode).putString("versionName", versionName).apply();
					boolean forceUpdate = mustupgrade == 1;
					UpgradeDialog.newInstance(versionDetail, appurl, versionName, forceUpdate).show(fragmentManager, UpgradeDialog.class.getSimpleName());
				} else {
					SharedPreferences spu = getSharedPreferences("update_info", MODE_PRIVATE);
					spu.edit().clear().apply();
				}

                // These flags compare against 1 with a default of 0, so a missing key means false
                // rather than keeping an earlier value.
                MainState.isVipVisible = obj.optInt("jiGuangQuickLoginStatus", 0) == 1;
                AppProfileData.isOrderImportToHomePage = obj.optInt("orderImportToHomePage", 0) == 1;
                AppProfileData.isVipUser = obj.optInt("isvipuser", 0) == 1;
				// optInt returns 0 for missing keys, so an absent privacy version, splash setting
				// or push tip interval is stored as 0 and overwrites the stored value.
				AppSpUtils.getInstance().setPrivacyProtocolVersion(obj.optInt("privacyVersion"));
				AdsPrefs.getInstance().setSplashShown(obj.optInt("splashPage"));
                AppDataCache.getInstance().setPushTipShowAgainTime((long) obj.optInt("pushSetShowAgainTime"));
				// pxurl is rewritten on every successful reply; a missing key stores an empty
				// string.
				SharedPreferences preferences = getSharedPreferences("setting", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("pxurl", obj.optString("pxurl"));
				editor.apply();

                // A notice counts as new only when its non-empty text differs from the cached
                // text. It is then stored, marked new and not closed, and a TimestampBean is
                // posted. Repeating the same text keeps the user's closed state.
                if (obj.has("notification")) {
                    String notification = obj.optString("notification");
                    if (!TextUtils.isEmpty(notification)) {
                        SharedPreferences sp = getSharedPreferences("notification", MODE_PRIVATE);
                        String cachedNotification = sp.getString("notification", "");
                        if (TextUtils.isEmpty(cachedNotification) || !cachedNotification.equals(notification)) {
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("notification", notification);
                            edit.putBoolean("notification_closed", false);
                            edit.putBoolean("notification_new", true);
                            edit.apply();
                            EventBus.getDefault().post(new TimestampBean());
                        }
                    }
                }
                // Missing coupon keys become empty strings through optString. The config replaces
                // MainState.couponConfig, and CouponConfigChangedBean tells listeners to re-read
                // it.
                CouponConfig couponConfig = new CouponConfig();
                couponConfig.setAppnew_cardtype(obj.optString("appnew_cardtype"));
                couponConfig.setAppnew_ctitle(obj.optString("appnew_ctitle"));
                couponConfig.setIndex_banner(obj.optString("index_banner"));
                couponConfig.setNologin_tips(obj.optString("nologin_tips"));
                couponConfig.setMe_banner(obj.optString("me_banner"));
                MainState.couponConfig = couponConfig;
                EventBus.getDefault().post(new CouponConfigChangedBean());

                // Logged-out users are offered the new-user coupon only when a card type is
                // configured and the coupon has not been shown yet. Logged-in users have it marked
                // as shown right away, so they never get it later, even after logging out.
                if (Account.isLoggedOut()) {
                    LogHelper.logError("star req");
                    if (StringUtils.isNotEmpty(couponConfig.getAppnew_cardtype()) && !DataCacheManager.getInstance().isShown("newUserCoupon")) {
                        LogHelper.logError("fit req");
                        ExpressApi.queryCardInfoList(MainActivity.this, couponConfig.getAppnew_cardtype(), new Callback() {
                            @Override
                            public void callBack(Object o) {
                                // The callback passes the coupon id as a String; the cast fails if
                                // another type arrives.
                                String couponId = (String) o;
                                // A new dialog is made only when none is currently showing. The
                                // shown mark is written only after the dialog was actually shown,
                                // so a skipped callback can offer it again later.
                                if (MainActivity.this.couponDialog == null || !MainActivity.this.couponDialog.isShown()) {
                                    MainActivity.this.couponDialog = CouponWhenHaveDialogFragment.newInstance(couponId, couponConfig.getAppnew_ctitle(), couponConfig.getAppnew_cardtype());
                                    MainActivity.this.couponDialog.show(MainActivity.this.fragmentManager, "CouponWhenHaveDialogFragment");
                                    DataCacheManager.getInstance().markShown("newUserCoupon");
                                }
                            }
                        });
                    }
                } else {
                    DataCacheManager.getInstance().markShown("newUserCoupon");
                }

                // A missing share config clears the stored target. A config without a wechat
                // object leaves the earlier stored value untouched.
                JSONObject numShareConfig = obj.optJSONObject("numShareConfig");
                if (numShareConfig != null) {
                    JSONObject wechat = numShareConfig.optJSONObject("wechat");
                    if (wechat != null) {
                        AppDataCache.getInstance().saveString("wechat", wechat.optString("sharePlatformTarget"));
                    }
                } else {
                    AppDataCache.getInstance().saveString("wechat", "");
                }

                // Each array element becomes a HeaderItem with six string fields; missing fields
                // become empty strings. A missing or empty list posts nothing, so the last sticky
                // header list stays in effect.
                JSONArray entranceArray = obj.optJSONArray("featureEntryList");
                if (entranceArray != null && entranceArray.length() > 0) {
                    List<HeaderItem> headerItems = new ArrayList<>();
                    for (int i = 0; i < entranceArray.length(); i++) {
                        JSONObject jsonObject = entranceArray.optJSONObject(i);
                        HeaderItem item = new HeaderItem(
                                jsonObject.optString("image"),
                                jsonObject.optString("link"),
                                jsonObject.optString("tag"),
                                jsonObject.optString("title"),
                                jsonObject.optString("show"),
                                jsonObject.optString("click")
                        );
                        headerItems.add(item);
                    }
                    if (headerItems.size() > 0) {
                        HomeHeaderListBean headerListBean = new HomeHeaderListBean(headerItems);
                        EventBus.getDefault().postSticky(headerListBean);
                    }
                }

                // Region data is downloaded when the cached version is lower than the server's or
                // the file is missing. For example, cached 3 and server 5 deletes the old file and
                // fetches a new one. A missing server version reads as 0, so only a missing file
                // triggers a download then.
                int xzqVersion = obj.optInt("xzqVersion");
                String xzqUrl = obj.optString("xzqUrl");
                try {
                    File xzqFile = AppDataCache.getInstance().getRegionFile();
                    if (AppDataCache.getInstance().getXzqVersion() < xzqVersion || !xzqFile.exists()) {
                        // The old file is removed before the download writes to the same name and
                        // parent directory.
                        if (xzqFile.exists()) {
                            xzqFile.delete();
                        }
                        DownloadInfo info = new DownloadInfo();
                        info.setUrl(xzqUrl);
                        info.setSavePath(xzqFile.getParent());
                        info.setFileName(xzqFile.getName());
                        DownloadRunnable downloadRunnable = new DownloadRunnable(info);
                        downloadRunnable.setProgressListener(new DownloadRunnable.ProgressListener() {
                            @Override
                            public void onFinished() {
                            }

                            @Override
                            public void onProgress(long bytesRead, long totalBytes) {
                                // The new version is recorded, and the in-memory region cache
                                // cleared, only when progress reports every byte read. An
                                // interrupted download leaves the old version number, so the next
                                // profile reply tries again.
                                if (bytesRead == totalBytes) {
                                    LogHelper.logError("download xzq new file");
                                    AppDataCache.getInstance().setXzqVersion(xzqVersion);
                                    RegionCache.getInstance().clear();
                                }
                            }
                        });
                        // The download runs on the shared TaskExecutor, off the main thread.
                        TaskExecutor.getInstance().execute(downloadRunnable);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
			}

			@Override
			public void onError(VolleyError err) {
				LogHelper.logError(TAG, "getAppProfile error");
				List<HeaderItem> headerItems = HomeEntranceProvider.getEntranceItems();
				if (headerItems.size() > 0) {
					HomeHeaderListBean headerListBean = new HomeHeaderListBean(headerItems);
					EventBus.getDefault().postSticky(headerListBean);
				}
			}

		});
		// The request goes on the application-wide queue, so it is not tied to this activity's
		// lifecycle.
		ExpressApplication.getInstance().addToRequestQueue(request);
		LogHelper.logError(TAG, "getAppProfile addToRequestQueue");
	}

	/**
	 * Does nothing unless splash ads are cached. On Lollipop and later it schedules job id 1 for
	 * DownloadService, requiring an unmetered network when the ad asks for Wi-Fi download and any
	 * network otherwise. Scheduling again with the same id replaces the pending job. Older
	 * versions start FileDownloadService directly.
	 */
	private void scheduleDownloadService() {
		SplashNativeAds splashAds = AdsCache.getInstance().getSplashDadiAds();
		if (splashAds == null) return;
		if (SdkChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
			jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
			jobInfoBuilder = new JobInfo.Builder(1, new ComponentName(this, DownloadService.class));
			if (splashAds.isWifiDownload())
				jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
			else
				jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
			jobScheduler.schedule(jobInfoBuilder.build());
		} else {
			startService(new Intent(this, FileDownloadService.class));
		}
	}

	@Override
	public void onValue(int i) {
		// The int received through IntCallback is used as the status bar colour.
		setStatusBarColor(i);
	}

	/**
	 * Runs on the thread whose looper the handler was created with, the main thread in onCreate.
	 * Returning true marks each message as consumed, so Handler.handleMessage is not called as
	 * well.
	 */
	private class MessageCallback implements Handler.Callback {

		@Override
		public boolean handleMessage(Message msg) {
			// 64 opens the send tab, 69 carries an order import result, 22 a pending app link
			switch (msg.what) {
				case 64:
					if (homeFragment != null) homeFragment.selectTab(2);
					break;
				case 69:
					// The flag sendOrderImportResult stored under "showToast" is passed on; it
					// defaults to false when absent.
					boolean showToast = msg.getData().getBoolean("showToast", false);
					// Uses the last bean from onOrderImported, or an empty id when no import has
					// started.
					String orderImportId = orderImportBean == null ? "" : orderImportBean.getId();
					initOrderImportManager();
					orderImportManager.handleResult(MainActivity.this, (JSONObject) msg.obj, showToast, orderImportId, orderImportBean);
					break;
				case 22:
					// A message without a pending link is ignored. Links with only an action go to
					// handleAppLinkAction; all others are routed by path.
					if (MainActivity.this.appLink != null) {
						if (appLink.isActionOnly()) {
							handleAppLinkAction(appLink);
						} else {
							handleAppLinkPath(appLink);
						}
					}
					break;
				default:
					break;
			}

			return true;
		}
	}


	@Override
	public void cancel() {
		MessageCenterFragment2 fragment = (MessageCenterFragment2) findFragmentByName(MessageCenterFragment2.class.getSimpleName());
		if (fragment != null) fragment.refreshCurrentPage();
	}

	@Override
	public void onOrderImported(OrderImportBean orderImportBean, boolean silent) {

		boolean isOrderImportInfoIllegal = orderImportBean == null || !StringUtils.isNotEmpty(orderImportBean.getId());
		if (isOrderImportInfoIllegal) {
			if (!silent && orderImportBean != null) LoadDianShangActivity.start((Context) this, false, (String) null, orderImportBean);
			return;
		}

		initOrderImportManager();
		// Stored before loading starts, so message 69 can read its id when the result arrives.
		this.orderImportBean = orderImportBean;
		String orderImportTypeId = orderImportBean.getId();
		// Tracks an event named after the import type, e.g. id "abc" gives "abc_click".
		EventTracker.track(orderImportTypeId + "_click");

		JSONObject jsonObject = ThirdPartyLoginUtils.getLoginConfig(this, orderImportTypeId);
		ErrorReporter.report("forderin", "", orderImportBean.getName() + "_" + orderImportTypeId, null);
		if (jsonObject != null && StringUtils.isNullOrEmpty(orderImportBean.getImport_js())) {
			startDianShangLoader(orderImportBean.getLoading_logo(), jsonObject, silent, orderImportBean.getId());
		} else if (jsonObject != null && !StringUtils.isNullOrEmpty(orderImportBean.getImport_js())) {
			// The loading dialog appears only for visible imports, and only while the handler
			// exists to deliver the result that dismisses it.
			if (!silent && handler != null) {
				loadingDialog = orderImportManager.getProvider().createImportDialog(this, orderImportBean.getId());
				loadingDialog.show();
			}
			if (orderImportView == null) orderImportView = new JsBridgeWebView(this);
			// Replacing the listener on each call ties results to this call's bean and silent
			// flag; an earlier import still running would report with them too.
			orderImportView.eventListener = json -> sendOrderImportResult(silent, orderImportBean, json);
			orderImportView.loadUrl(orderImportBean.getImport_js());
		} else {
			// Here the bean is known to be non-null, so only the silent flag decides whether the
			// fallback activity opens.
			if (!silent && orderImportBean != null) LoadDianShangActivity.start((Context) this, false, (String) null, orderImportBean);
		}
	}

	/**
	 * Dismisses the loading dialog, then hands the JSON to the main-thread callback as message 69
	 * with the flag and import id. Once the handler is gone the result is dropped.
	 */
	private void sendOrderImportResult(boolean showToast, OrderImportBean orderImportBean, JSONObject json) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (handler != null) {
			Message msg = Message.obtain();
			Bundle data = new Bundle();
			data.putBoolean("showToast", showToast);
			data.putString("_id", orderImportBean.getId());
			msg.setData(data);
			msg.what = 69;
			msg.obj = json;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Created at most once per activity; both the import start and the result message call this
	 * first.
	 */
	private void initOrderImportManager() {
		if (orderImportManager == null) {
			orderImportManager = new ImportResultHandler(new ImportDialogs());
		}
	}

	@Override
	public void onResult(boolean result) {
		FragmentNavigator.addFragmentBottomWithTag(fragmentManager, R.id.content_frame, new OrderImporterFragment(), OrderImporterFragment.class.getSimpleName());
	}

	@Override
	public void onJson(JSONObject data) {}

	@Override
	public void loadMore() {
		AdsApi.loadAdsData("MainActivity", 0, "", DensityUtils.getScreenWidth((Context) this), DensityUtils.getScreenHeight(this));
		requestAppProfile();
	}

	@Override
	public void retry() {
		if (!profileLoaded) {
			initDeferredServices();
		}
	}

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }

	/**
	 * Does nothing without a login config. It registers an IdleTask on the current looper's idle
	 * queue, then runs the loader on the thread pool. The loader receives the static handler and
	 * what 69, so its result comes back through MessageCallback like script results. The url is
	 * the loading logo.
	 */
	private void startDianShangLoader(String url, JSONObject jsonObject, boolean isSilent, String orderImportTypeId) {
		if (jsonObject != null) {
			Looper.myQueue().addIdleHandler(new IdleTask());
			new LoadDianShangOrderTask(this, handler, "loaddianshang", jsonObject, isSilent, 69, url)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

    /**
     * Creates the shared handler, then starts deferred startup. With fine location permission it
     * waits for the first location callback; the started flag makes sure initDeferredServices runs
     * once even if both onLocationStart and onLocation fire. Without permission it starts at once.
     */
    void initHandler() {
        handler = new Handler(new MessageCallback());
        LogHelper.logError(TAG, "initHandler");

		if (EasyPermissions.hasPermissions((Context) MainActivity.this,
				new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
			LocationManager.getInstance().requestLocation(new LocationCallback() {
				private boolean started = false;

				@Override
				public void onLocation(AMapLocation aMapLocation) {
					if (started) return;
					started = true;
					initDeferredServices();
				}

				@Override
				public void onLocationStart() {
					if (started) return;
					started = true;
					initDeferredServices();
				}
			});
		} else {
			initDeferredServices();
		}

		// The phone-permission step is delayed two seconds. It is cleared along with the handler's
		// other callbacks if the activity is destroyed first.
		handler.postDelayed(this::requestPhonePermission, 2000);
    }

	/**
	 * When READ_PHONE_STATE is granted or was already denied, no system prompt is shown. In that
	 * case the push-permission dialog may appear, but only if notifications are off and
	 * AppDataCache says the reminder is due. Otherwise it asks for the permission with a
	 * rationale; on that first request no push dialog appears.
	 */
	private void requestPhonePermission() {
		if (EasyPermissions.hasPermissions((Context) this,
				new String[]{Manifest.permission.READ_PHONE_STATE})
				|| EasyPermissions.somePermissionDenied(this, new String[]{Manifest.permission.READ_PHONE_STATE})) {
			if (NotificationUtil.isNotificationEnabled()) return;
			if (!AppDataCache.getInstance().isMainNotificationDue()) {
				return;
			}
			PushPermissionDialog permissionDialog = new PushPermissionDialog();
			permissionDialog.show(fragmentManager, PushPermissionDialog.class.getSimpleName());
		} else {
			EasyPermissions.requestPermissions(new PermissionRequest.Builder(this,
					11111,
					Manifest.permission.READ_PHONE_STATE
			).setRationale("速达通将申请读取手机识别码权限").setPositiveButtonText("去授权").setNegativeButtonText("取消").setTheme(R.style.permissionDialog).build());
		}
	}

	/**
	 * View.post runs the work on the main thread once the decor view is attached, after onCreate
	 * and its caller have finished.
	 */
	private void initDeferredServices() {
		MainActivity that = this;
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				AdsApi.loadAdsData("MainActivity", 0, "", DensityUtils.getScreenWidth((Context) that), DensityUtils.getScreenHeight(that));
				requestAppProfile();
				scheduleDownloadService();

				// User info is refreshed only for logged-in users; red dots, new messages and
				// shortcuts are refreshed for everyone.
				if (!Account.isLoggedOut()) {
					ExpressApi.refreshUserInfo();
				}
				ExpressApi.refreshRedDot();
				ExpressApi.checkNewMessage2();
                ShortcutHelper.publishShortcuts(ShortcutHelper.buildDefaultItems());

				// The log-upload worker has no network requirement. On Marshmallow and later it
				// also waits for device idle, a constraint that only exists from that version.
				Constraints.Builder builder = new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED);
				if (SdkChecker.isSdkAtLeast(Build.VERSION_CODES.M)) {
					builder.setRequiresDeviceIdle(true);
				}
				UUID uploadWorkId = MyWorkManager.execute(MainActivity.this, UploadLogWorker.class, builder.build());
				// No observer is attached when MyWorkManager returns no id. The observer is bound
				// to this activity's lifecycle and fires on each state change.
				if (uploadWorkId != null) WorkManager.getInstance(MainActivity.this).getWorkInfoByIdLiveData(uploadWorkId).observe(MainActivity.this, new Observer() {
					@Override
					public void onChanged(Object o) {
						onWorkInfoChanged((WorkInfo) o);
					}

					public void onWorkInfoChanged(WorkInfo workInfo) {
						// isFinished is true for succeeded, failed and cancelled work. Older log
						// files in the "xlog" directory are then uploaded whatever the outcome,
						// and exceptions are only printed.
						if (workInfo != null && workInfo.getState().isFinished()) {
							UploadClient client = new UploadClient<>(new OkFileUploader());
							try {
								client.upload(LogFileScanner.listOldLogs(FileUtils.getDir(AppContext.getContext(), "xlog").getPath()));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			}
		};
		getWindow().getDecorView().post(runnable);
	}

	@Override
	public void onBackPressed() {
		if (homeFragment != null && homeFragment.homeFragment != null && homeFragment.homeFragment.isVisible()) {
			if (homeFragment.homeFragment.canHandleBack()) {
				homeFragment.homeFragment.handleBack();
				return;
			}
		}
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (fragment instanceof SmsNoticeFragment) {
			((SmsNoticeFragment) fragment).popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// getIntent() still returns the original launch intent afterwards, because setIntent is
		// not called.
		handleViewIntent(intent);
		super.onNewIntent(intent);
	}

	/**
	 * Handles two kinds of input. Push-center URIs with host "push" and path "/center" carry a
	 * JSON query parameter, are opened at once and never become appLink. Other VIEW intents are
	 * parsed into AppLinkData and queued as message 22. A null intent is ignored.
	 */
	void handleViewIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		AppLinkData appLinkData = null;
		boolean isViewIntent = Intent.ACTION_VIEW.equals(intent.getAction());
		if (isViewIntent) {
			appLinkData = AppLinkParser.parseIntent(intent);
		}
		Uri uri = intent.getData();
		// Host and path compare case-insensitively, so "PUSH" with "/Center" also matches.
		if (uri != null && "push".equalsIgnoreCase(uri.getHost())
				&& "/center".equalsIgnoreCase(uri.getPath())) {
			// A missing or malformed json parameter throws, and the exception is only printed; the
			// push is then neither opened nor reported.
			try {
				String json = uri.getQueryParameter("json");
				JSONObject obj = new JSONObject(json);
				String type = obj.optString("type");
				String subType = obj.optString("subType");
				JSONArray dataArray = obj.optJSONArray("data");
				String appLink = obj.optString("appLink");
				String templateCode = obj.optString("templateCode");
				String thirdType = obj.optString("thirdType");
				// An explicit appLink in the payload wins over the type lookup and is reported
				// immediately. For example, {"type":"t","appLink":"x"} opens x and reports
				// "push_opened" with type t.
				if (StringUtils.isNotEmpty(appLink)) {
					AppLinkHelper.openLink(this, appLink);
					DataReportApi.uploadPushData("MainActivity", "push_opened", type, subType, obj.optString("id"), templateCode, thirdType);
					return;
				}
				// Without an explicit link, the target comes from the URL registered for the type.
				// The first element of the data array, if any, is turned into its query string.
				String link = PushUrlRegistry.getInstance().getUrl(type);
				if (dataArray != null && dataArray.length() > 0) {
					JSONObject dataObj = dataArray.optJSONObject(0);
					AppLinkHelper.openLink(this, DataReportApi.toQueryString(dataObj, link));
				} else {
					AppLinkHelper.openLink(this, DataReportApi.toQueryString(null, link));
				}
				DataReportApi.uploadPushData("MainActivity", "push_opened", type, subType, obj.optString("id"), templateCode, thirdType);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns even after a failure, so a push URI is never also treated as an app link.
			return;
		}

		// The link is stored and processed on a later turn of the main loop. Without a handler it
		// stays stored but is never dispatched.
		if (appLinkData != null) {
			appLink = appLinkData;
			if (handler != null) {
				handler.sendEmptyMessage(22);
			}
		}
	}

	/**
	 * Matches the action case-insensitively, and unknown actions are ignored. Parameter checks
	 * read the appLink field, and a missing number, company or guid gives the wrong-params toast.
	 */
	private void handleAppLinkAction(AppLinkData appLinkData) {
		if (appLinkData == null) return;
		if ("subscribe".equalsIgnoreCase(appLinkData.getAction())) {
			if (StringUtils.isNullOrEmpty(appLink.getNum()) || StringUtils.isNullOrEmpty(appLink.getCom())) {
				showToastResId(R.string.toast_wrong_params);
				return;
			}
			Intent intent = new Intent(this, QueryResult2.class);
			intent.putExtra("come_from", "MainActivity");
			intent.putExtra("number", appLink.getNum());
			intent.putExtra("companyNumber", appLink.getCom());
			startActivity(intent);
		} else if ("save".equalsIgnoreCase(appLinkData.getAction())) {
			if (StringUtils.isNullOrEmpty(appLink.getNum()) || StringUtils.isNullOrEmpty(appLink.getCom())) {
				showToastResId(R.string.toast_wrong_params);
				return;
			}
			// Looks up the user's bill by number and company. The trailing true is passed to the
			// DAO's state filter, which is also used to find deleted bills.
			MyExpress card = ExpressDao.getInstance().findByNumberAndState(Account.getUserId(), appLink.getNum(), appLink.getCom(), true);
			// A new bill starts with the save-failed toast, which is replaced by the success toast
			// if the write succeeds. A restored bill starts at -1, so a failed write shows
			// nothing. An already active bill shows the exists toast and stops.
			int toastResId = -1;
			if (card == null) {
				card = new MyExpress();
				card.setCompanyNumber(appLink.getCom());
				card.setNumber(appLink.getNum());
				card.setUserId(Account.getUserId());
				card.setAddTime(System.currentTimeMillis());
				card.setIsRead(true);
				card.setIsModified(true);
				card.setModifiedTime(System.currentTimeMillis());
				toastResId = R.string.error_bill_save_failed;
			} else {
				if (DbUpgradeUtils.isDeleted(card.getIsDel())) {
					card.setIsDel(0);
					card.setAddTime(System.currentTimeMillis());
					card.setIsModified(true);
					card.setModifiedTime(System.currentTimeMillis());
				} else {
					showToastResId(R.string.error_bill_exists);
					return;
				}
			}
			if (ExpressDao.getInstance().createOrUpdateExpress(card)) {
				// Favourites sync starts only when a login token exists. Home is refreshed and
				// switched to tab 0 whatever the write result.
				if (!StringUtils.isNullOrEmpty(Account.getToken())) {
					SyncScheduler.startFavSync();
				}
				toastResId = R.string.toast_bill_save_success;
			}
			if (toastResId != -1) {
				showToastResId(toastResId);
			}
			if (homeFragment != null) {
				homeFragment.postSyncRefresh();
				homeFragment.selectTab(0);
			}
		} else if ("scan".equalsIgnoreCase(appLinkData.getAction())) {
			// scan and scangun open the same capture screen; scangun adds the keep-scan extra.
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
		} else if ("scangun".equalsIgnoreCase(appLinkData.getAction())) {
			Intent intent = new Intent(this, CaptureActivity.class);
			intent.putExtra("KEY_OPEN_KEPP_SCAN", true);
			startActivity(intent);
		} else if ("detail".equalsIgnoreCase(appLinkData.getAction())) {
			if (TextUtils.isEmpty(appLink.getNum()) || TextUtils.isEmpty(appLink.getCom())) {
				showToastResId(R.string.toast_wrong_params);
				return;
			}
			showQueryResult(appLink);
		} else if ("query".equalsIgnoreCase(appLinkData.getAction())) {
			// Switches home to tab 1 without clearing the back stack.
			if (homeFragment != null) {
				homeFragment.selectTab(1);
			}
		} else if ("courierdetail".equalsIgnoreCase(appLinkData.getAction())) {
			if (TextUtils.isEmpty(appLink.getGuid())) {
				showToastResId(R.string.toast_wrong_params);
				return;
			}
			// The detail screen gets a CourierAround that carries only the guid, plus the type
			// string "CourierAround".
			Intent intent = new Intent(this, CourierDetailPager.class);
			Bundle bundle = new Bundle();
			CourierAround courierAround = new CourierAround();
			courierAround.setGuid(appLink.getGuid());
			bundle.putSerializable("courier", courierAround);
			bundle.putString("type", "CourierAround");
			intent.putExtras(bundle);
			startActivity(intent);
		} else if ("company".equalsIgnoreCase(appLinkData.getAction())) {
			if (StringUtils.isNullOrEmpty(appLink.getCom())) {
				showToastResId(R.string.toast_wrong_params);
				return;
			}
			Intent i = new Intent(this, ExpressCompanyDetailActivity.class);
			i.putExtra("number", appLink.getCom());
			startActivity(i);
		} else if ("courieraround".equalsIgnoreCase(appLinkData.getAction())) {
			// If the send fragment has not been created yet, tab 2 opens with the bundle.
			// Otherwise the existing fragment receives the bundle directly, since showing the tab
			// would not pass it on.
			Bundle bundle = new Bundle();
			bundle.putString("come_from", "AppLink");
			if (homeFragment != null) {
				SendExpressFragment sendFragment = (SendExpressFragment) homeFragment.getChildFragmentManager().findFragmentByTag(SendExpressFragment.class.getSimpleName());
				if (sendFragment == null)
					homeFragment.showTab(2, bundle);
				else
					sendFragment.bindArguments(bundle);
			}
		} else if ("mybill".equalsIgnoreCase(appLinkData.getAction())) {
			if (homeFragment != null) {
				homeFragment.selectTab(0);
			}
		}
	}

	/**
	 * Routes a path link through a long chain of equality checks. All but "/login/loginway" ignore
	 * case, and unknown paths do nothing. Many branches first empty the back stack so the target
	 * appears over the home screen. From "/normal/marketorder" on, the checks read the appLink
	 * field's path instead of the parameter.
	 */
	private void handleAppLinkPath(AppLinkData appLinkData) {
		if (appLinkData == null) {
			return;
		}
		if ("/index".equalsIgnoreCase(appLinkData.getPath())) {
			// popBackStackImmediate removes one entry synchronously, so the loop ends once the
			// count reaches zero.
			while (fragmentManager.getBackStackEntryCount() > 0) {
				fragmentManager.popBackStackImmediate();
			}
			if (homeFragment != null) homeFragment.resetToHome(appLinkData.getStatus());
		} else if ("/scan".equalsIgnoreCase(appLinkData.getPath())) {
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
		} else if ("/scaner".equalsIgnoreCase(appLinkData.getPath())) {
			Intent intent = new Intent(this, CaptureActivity.class);
			intent.putExtra("KEY_OPEN_KEPP_SCAN", true);
			startActivity(intent);
		} else if ("/index/add/savenum".equalsIgnoreCase(appLinkData.getPath())) {
			Intent intent = new Intent(this, AddOrderActivity.class);
			startActivity(intent);
			// Replaces the default enter animation with a slide from the bottom.
			this.overridePendingTransition(R.anim.fragment_slide_bottom_enter, 0);
		} else if ("/index/myavatar".equalsIgnoreCase(appLinkData.getPath())) {
			MineFragment fragment = new MineFragment();
			FragmentNavigator.addFragmentWithAnim(fragmentManager, R.id.content_frame, fragment, true);
		} else if ("/index/myaddress".equalsIgnoreCase(appLinkData.getPath())) {
			Intent intent = new Intent(this, AddressModifyListActivity.class);
			startActivity(intent);
		} else if ("/index/myfav".equalsIgnoreCase(appLinkData.getPath())) {
			startActivity(new Intent(this, FavExpressCompanyListActivity.class));
		} else if ("/index/myadvice".equalsIgnoreCase(appLinkData.getPath())) {
			FeedbackFragment fragment = new FeedbackFragment();
			FragmentNavigator.addFragmentWithAnim(fragmentManager, R.id.content_frame, fragment, true);
		} else if ("/index/mymessage".equalsIgnoreCase(appLinkData.getPath())) {
			MessageCenterFragment fragment = new MessageCenterFragment();
			FragmentNavigator.addFragmentWithAnim(fragmentManager, R.id.content_frame, fragment, true);
		} else if ("/index/mycontact".equalsIgnoreCase(appLinkData.getPath())) {
			Intent intent = new Intent(this, MyContactActivity.class);
			startActivity(intent);
		} else if ("/setting".equalsIgnoreCase(appLinkData.getPath())) {
			SettingFragment fragment = new SettingFragment();
			FragmentNavigator.addFragmentWithAnim(fragmentManager, R.id.content_frame, fragment, true);
		} else if ("/query".equalsIgnoreCase(appLinkData.getPath())) {
			// Without a number, home's query tab is shown on an empty back stack. With a number
			// the result screen opens, even when the company is empty, unlike "/express".
			if (StringUtils.isNullOrEmpty(appLinkData.getNum())) {
				while (fragmentManager.getBackStackEntryCount() > 0) {
					fragmentManager.popBackStackImmediate();
				}
				if (homeFragment != null) {
					homeFragment.selectTab(1);
				}
			} else {
				showQueryResult(appLinkData);
			}
		} else if ("/express".equalsIgnoreCase(appLinkData.getPath())) {
			if (StringUtils.isNullOrEmpty(appLinkData.getNum()) || StringUtils.isNullOrEmpty(appLinkData.getCom())) {
				showToastResId(R.string.toast_wrong_params);
				return;
			}
			showQueryResult(appLinkData);
		} else if ("/time".equalsIgnoreCase(appLinkData.getPath())) {
			Intent intent = new Intent(this, ShiXiaoActivity.class);
			startActivity(intent);
		} else if ("/near".equalsIgnoreCase(appLinkData.getPath())) {
			while (fragmentManager.getBackStackEntryCount() > 0) {
				fragmentManager.popBackStackImmediate();
			}
			// Adds company, source, come_from and scene (from the link type) to the extras bundle
			// the link returns. The send fragment gets the same bundle through showTab and, if it
			// already exists, through bindArguments.
			Bundle bundle = appLink.getExtras();
			bundle.putString("com", appLink.getCom());
			bundle.putString("source", appLink.getSource());
			bundle.putString("come_from", "AppLink");
			bundle.putInt("scene", appLink.getType());

			if (homeFragment != null) {
				homeFragment.showTab(2, bundle);
				SendExpressFragment sendFragment = (SendExpressFragment) homeFragment.getChildFragmentManager().findFragmentByTag(SendExpressFragment.class.getSimpleName());
				if (sendFragment != null)
					sendFragment.bindArguments(bundle);
			}
		} else if ("/main/order".equalsIgnoreCase(appLinkData.getPath())) {
			while (fragmentManager.getBackStackEntryCount() > 0) {
				fragmentManager.popBackStackImmediate();
			}
			if (homeFragment != null) {
				// Opens home tab 3 with no arguments.
				homeFragment.showTab(3, (Bundle) null);
			}
		} else if ("/company".equalsIgnoreCase(appLinkData.getPath())) {
			// Without a company the only effect is an emptied back stack.
			if (StringUtils.isNullOrEmpty(appLinkData.getCom())) {
				while (fragmentManager.getBackStackEntryCount() > 0) {
					fragmentManager.popBackStackImmediate();
				}
			} else {
				Intent intent = new Intent(this, ExpressCompanyDetailActivity.class);
				intent.putExtra("number", appLink.getCom());
				startActivity(intent);
			}
		} else if ("/myorder".equalsIgnoreCase(appLinkData.getPath())) {
			while (fragmentManager.getBackStackEntryCount() > 0) {
				fragmentManager.popBackStackImmediate();
			}
			FragmentNavigator.addFragmentWithAnim(fragmentManager, R.id.content_frame, new MarketOrderFragment(), true);
		} else if ("/share".equalsIgnoreCase(appLinkData.getPath())) {
			if (StringUtils.isNullOrEmpty(appLinkData.getNum())) {
				showToastResId(R.string.toast_wrong_params);
				return;
			}
			showQueryResult(appLinkData);
		} else if ("/courier".equalsIgnoreCase(appLinkData.getPath())) {
			// Looks up a courier guid for the phone number on the server. A failed reply shows the
			// wrong-params toast and a network error shows the server-error toast. The request is
			// queued under a tag.
			if (StringUtils.isNullOrEmpty(appLinkData.getPhone())) {
				showToastResId(R.string.toast_wrong_params);
				return;
			}
			JSONObject obj = new JSONObject();
			try {
				obj.put("phone", appLinkData.getPhone());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			SignedStringRequest request = ApiRequests.postJson("https://api.express.example/searchapi.do", "courierinfobyphone", obj, new ApiRequests.Callback() {
				@Override
				public void onSuccess(JSONObject obj) {
					if (KuaidiApi.isSuccess(obj)) {
						String guid = obj.optString("guid");
						Intent intent = new Intent(MainActivity.this, CourierDetailPager.class);
						Bundle bundle = new Bundle();
						CourierAround courierAround = new CourierAround();
						courierAround.setGuid(guid);
						bundle.putSerializable("courier", courierAround);
						bundle.putString("type", "CourierAround");
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						showToastResId(R.string.toast_wrong_params);
					}
				}

				@Override
				public void onError(VolleyError err) {
					showToastResId(R.string.server_data_back_error);
				}
			});
			ExpressApplication.getInstance().addToRequestQueue(request, "courierinfobyphone");
		} else if ("/subscribe".equalsIgnoreCase(appLinkData.getPath())) {
			if (StringUtils.isNullOrEmpty(appLinkData.getNum()) || StringUtils.isNullOrEmpty(appLinkData.getCom())) {
				showToastResId(R.string.toast_wrong_params);
				return;
			}
			showQueryResult(appLinkData);
		} else if ("/save".equalsIgnoreCase(appLinkData.getPath())) {
			if (StringUtils.isNullOrEmpty(appLinkData.getNum()) || StringUtils.isNullOrEmpty(appLinkData.getCom())) {
				showToastResId(R.string.toast_wrong_params);
				return;
			}
			// Same save flow as the "save" action, but it reads number and company from the
			// parameter.
			MyExpress card = ExpressDao.getInstance().findByNumberAndState(Account.getUserId(), appLinkData.getNum(), appLinkData.getCom(), true);
			int toastResId = -1;
			if (card == null) {
				card = new MyExpress();
				card.setCompanyNumber(appLinkData.getCom());
				card.setNumber(appLinkData.getNum());
				card.setUserId(Account.getUserId());
				card.setAddTime(System.currentTimeMillis());
				card.setIsRead(true);
				card.setIsModified(true);
				card.setModifiedTime(System.currentTimeMillis());
				toastResId = R.string.error_bill_save_failed;
			} else {
				if (DbUpgradeUtils.isDeleted(card.getIsDel())) {
					card.setIsDel(0);
					card.setAddTime(System.currentTimeMillis());
					card.setIsModified(true);
					card.setModifiedTime(System.currentTimeMillis());
				} else {
					showToastResId(R.string.error_bill_exists);
					return;
				}
			}
			if (ExpressDao.getInstance().createOrUpdateExpress(card)) {
				if (!StringUtils.isNullOrEmpty(Account.getToken())) {
					SyncScheduler.startFavSync();
				}
				toastResId = R.string.toast_bill_save_success;
			}
			if (toastResId != -1) {
				showToastResId(toastResId);
			}
			if (homeFragment != null) {
				homeFragment.postSyncRefresh();
				homeFragment.selectTab(0);
			}
		} else if ("/delete".equalsIgnoreCase(appLinkData.getPath())) {
			if (StringUtils.isNullOrEmpty(appLinkData.getNum()) || StringUtils.isNullOrEmpty(appLinkData.getCom())) {
				showToastResId(R.string.toast_wrong_params);
				return;
			}
			// Here the DAO's state filter gets false. A missing bill shows a toast. Otherwise home
			// is reset to state 0, and no dialog appears when the company code is unknown.
			final MyExpress card = ExpressDao.getInstance().findByNumberAndState(Account.getUserId(), appLinkData.getNum(), appLinkData.getCom(), false);
			if (card == null) {
				showToast("该单号不存在");
				return;
			} else {
				while (fragmentManager.getBackStackEntryCount() > 0) {
					fragmentManager.popBackStackImmediate();
				}
				if (homeFragment != null) {
					homeFragment.resetToHome(0);
				}
				Company company = CompanyRepository.getInstance().findByCode(appLinkData.getCom());
				if (company == null) {
					return;
				}
				ConfirmDialog dialog = new ConfirmDialog(this, null, company.getShortName() + "  " + card.getNumber(),
						this.getResources().getString(R.string.btn_add_courier_del),
						this.getResources().getString(R.string.btn_cancel));
				dialog.show();
				dialog.setListener(new ConfirmDialog.ConfirmListener() {
					@Override
					public void onConfirm() {
						// Confirming soft-deletes the bill by setting isDel to 1 and marking it
						// modified. Sync then starts without the token check the save branch
						// makes. Cancel does nothing.
						card.setIsDel(1);
						card.setIsModified(true);
						card.setModifiedTime(System.currentTimeMillis());
						ExpressDao.getInstance().createOrUpdateExpress(card);
						SyncScheduler.startFavSync();
						showToastResId(R.string.toast_courier_del_success);
					}

					@Override
					public void onCancel() {

					}
				});
			}
		} else if ("/placeorder".equalsIgnoreCase(appLinkData.getPath())) {
			// A manaType equal to this literal opens the cabinet order fragment at coordinates 0,
			// 0. Any other value opens the designated-courier order fragment tagged with source
			// "android_applink".
			if ("FCKDG".equalsIgnoreCase(appLinkData.getManaType())) {
				CabinetOrderFragment2 fragment = CabinetOrderFragment2.newInstanceAtLocation(appLinkData.getSign(), 0d, 0d);
				FragmentNavigator.addFragmentWithAnim(fragmentManager, R.id.content_frame, fragment, true);
				return;
			}
			DesignatedCourierOrderFragment fragment = DesignatedCourierOrderFragment.newInstance(appLinkData.getSign(), null, "android_applink");
			FragmentNavigator.addFragmentWithAnim(fragmentManager, R.id.content_frame, fragment, true);
		} else if ("/orderdetail".equalsIgnoreCase(appLinkData.getPath())) {
			Intent intent = new Intent(this, MarketOrderDetailActivity.class);
			// The order detail screen is built from the sign and exp id of the appLink field.
			intent.putExtras(MarketOrderDetailActivity.newArguments(appLink.getSign(), appLink.getExpId()));
			startActivity(intent);
		} else if ("/complaint".equalsIgnoreCase(appLinkData.getPath())) {
			Intent intent = new Intent(this, ComplaintMainActivity.class);
			// A non-empty sign comes first; otherwise a positive dispatch id is used. With
			// neither, the complaint screen opens without arguments.
			if (StringUtils.isNotEmpty(appLink.getSign())) {
				intent.putExtras(ComplaintMainActivity.createArgsWithSign(1, appLink.getExpId(), appLink.getSign()));
			} else if (appLink.getDispatchId() > 0) {
				intent.putExtras(ComplaintMainActivity.createArgsWithDispatch(1, appLink.getExpId(), appLink.getDispatchId()));
			}
			startActivity(intent);
		} else if ("/webpage".equalsIgnoreCase(appLinkData.getPath())) {
			AdsNavigator.openUrl(this, appLink.getUrl());
		} else if ("/messagecenter".equalsIgnoreCase(appLinkData.getPath())) {
			MessageTagListFragment fragment = MessageTagListFragment.newInstance(appLink.getTag(), appLink.getTagId());
			FragmentNavigator.addFragmentWithAnim(fragmentManager, R.id.content_frame, fragment, true);
		} else if ("/express/juhe".equalsIgnoreCase(appLinkData.getPath())) {
			if (homeFragment != null) {
				// Only asks home to refresh its sync state.
				homeFragment.refreshSyncState();
			}
		} else if ("/express/prediction".equalsIgnoreCase(appLinkData.getPath())) {
			try {
				// The data string is parsed on the main thread and the database updates run on
				// TaskExecutor. Invalid JSON is only printed and nothing is updated.
				JSONArray array = new JSONArray(appLinkData.getData());
				TaskExecutor.getInstance().execute(() -> updatePredictedExpresses(array));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("/coupons".equalsIgnoreCase(appLinkData.getPath())) {
			CouponPagerFragment fragment = new CouponPagerFragment();
			FragmentNavigator.addFragmentWithAnim(fragmentManager, R.id.content_frame, fragment, true);
		} else if ("/dispatch/order".equalsIgnoreCase(appLinkData.getPath())) {
			DispatchOrderMainActivity.start(this, appLinkData.getDispatchId(), appLinkData.getExpId());
		} else if ("/dispatch/feedcomplaint".equalsIgnoreCase(appLinkData.getPath())) {
			Intent intent = new Intent(this, ComplaintMainActivity.class);
			intent.putExtras(ComplaintMainActivity.createArgsWithDispatch(1, appLinkData.getExpId(), appLinkData.getDispatchId()));
			intent.putExtra("complaintType", ComplaintMainActivity.ComplaintType.FEED_COMPLAINT);
			// FLAG_ACTIVITY_CLEAR_TOP reuses an existing complaint screen in the task and closes
			// the activities above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if ("/login/pwd".equalsIgnoreCase(appLinkData.getPath())) {
			while (fragmentManager.getBackStackEntryCount() > 0) {
				fragmentManager.popBackStackImmediate();
			}
			// The back stack is emptied before the login screen opens with the user name and
			// password from the link.
			LoginActivity.startKuaidi100Login(this, appLink.getUserName(), appLink.getPwd());
		} else if ("/login/loginway".equals(appLinkData.getPath())) {
			// The only exact-case comparison in this chain, so "/Login/LoginWay" matches no
			// branch.
			LoginLauncher.launchLogin(this);
		} else if ("/order/citysent".equalsIgnoreCase(appLinkData.getPath())) {
			CitySendOrderMainActivity.start(this, appLinkData.getSign(), appLinkData.getExpId());
		} else if ("/order/wishsent".equalsIgnoreCase(appLinkData.getPath())) {
			WishSentOrderMainActivity.start(this, appLinkData.getSign(), appLinkData.getExpId());
		} else if ("/order/zalvalix".equalsIgnoreCase(appLinkData.getPath())) {
			GlobalSentsOrderMainActivity.start(this, appLinkData.getSign(), appLinkData.getExpId());
		} else if ("/order/office".equalsIgnoreCase(appLinkData.getPath())) {
			// FragmentContainerActivity hosts the fragment named in "fragmentName". Here "data"
			// carries the sign and "data1" the exp id.
			Intent intent = new Intent(this, FragmentContainerActivity.class);
			intent.putExtra("fragmentName", OfficialOrderFragment.class.getName());
			intent.putExtra("data", appLinkData.getSign());
			intent.putExtra("data1",appLinkData.getExpId());
			intent.putExtra("isFromSubmitOrder",false);
			startActivity(intent);
		}else if ("/my/bindphone".equalsIgnoreCase(appLinkData.getPath())) {
			startActivity(new Intent(this, BindPhoneActivity.class));
		}else if ("/my/idcardauth".equalsIgnoreCase(appLinkData.getPath())) {
			startActivity(new Intent(this,GetIdCardInfoActivity.class));
		}else if ("/my/usercenter".equalsIgnoreCase(appLinkData.getPath())) {
			Intent intent=new Intent(this,FragmentContainerActivity.class);
			intent.putExtra("fragmentName",MyAccountInfoFragment.class.getName());
			startActivity(intent);
		}else if ("/my/inviteFriend".equalsIgnoreCase(appLinkData.getPath())) {
			Intent intent=new Intent(this,FragmentContainerActivity.class);
			intent.putExtra("fragmentName",InviteTabFragment.class.getName());
			// The invite screen gets the current account's invite code and invited-friend count.
			intent.putExtra("inviteCode",Account.getInviteFriendCode());
			intent.putExtra("invitedFriendsTotal",Account.getInviteFriendCount());
			startActivity(intent);
		}else if ("/my/integralmall".equalsIgnoreCase(appLinkData.getPath())) {
			startActivity(new Intent(this,MallCenterActivity.class));
		}else if("/my/sendqrcode".equalsIgnoreCase(appLinkData.getPath())){
			Intent intent=new Intent(this,FragmentContainerActivity.class);
			intent.putExtra("fragmentName",SendQrcodeFragment.class.getName());
			startActivity(intent);
		} else if ("/dispatch/placeorder".equalsIgnoreCase(appLinkData.getPath())) {
			// The dispatch id and all link extras go to the order screen; CLEAR_TOP reuses an
			// existing instance.
			Intent intent = new Intent(this, DispatchMainActivity.class);
			intent.putExtra("dispatchId", appLink.getDispatchId());
			intent.putExtras(appLink.getExtras());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}else if("/normal/marketorder".equalsIgnoreCase(appLink.getPath())){
			Intent intent = new Intent(this, MarketMainActivity.class);
			intent.putExtras(appLink.getExtras());
			startActivity(intent);
		}else if("/normal/cabinet".equalsIgnoreCase(appLink.getPath())){
			Intent intent=new Intent(this,FragmentContainerActivity.class);
			intent.putExtra("fragmentName", CabinetOrderFragment2.class.getName());
			intent.putExtras(appLink.getExtras());
			startActivity(intent);
		}else if("/citysent/placeorder".equalsIgnoreCase(appLink.getPath())){
			Intent intent = new Intent(this, FragmentContainerActivity.class);
			intent.putExtra("fragmentName", DispatchMainFragment.class.getName());
			intent.putExtra(DispatchActivity.TAB_POSITION_KEY, DispatchActivity.TAB_CITY_SENT);
			intent.putExtras(appLink.getExtras());
			startActivity(intent);
		}else if("/bigsent/placeorder".equalsIgnoreCase(appLink.getPath())){
			Intent intent = new Intent(this, BigSentMainActivity.class);
			intent.putExtras(appLink.getExtras());
			startActivity(intent);
		}else if("/zalvalix/placeorder".equalsIgnoreCase(appLink.getPath())){
			Intent intent = new Intent(this, GlobalSentsMainActivity.class);
			intent.putExtras(appLink.getExtras());
			startActivity(intent);
		}else if("/normal/courierlist".equalsIgnoreCase(appLink.getPath())){
			Intent intent=new Intent(this,FragmentContainerActivity.class);
			intent.putExtra("fragmentName", CourierSelectFragment.class.getName());
			intent.putExtras(appLink.getExtras());
			startActivity(intent);
		}else if("/batch/query".equalsIgnoreCase(appLink.getPath())){
			Intent intent=new Intent(this,FragmentContainerActivity.class);
			intent.putExtra("fragmentName", BatchQueryFragment.class.getName());
			intent.putExtras(appLink.getExtras());
			startActivity(intent);
		}else if("/jalvibex/placeorder".equalsIgnoreCase(appLink.getPath())){
			Intent intent = new Intent(this, FreshSendMainActivity.class);
			intent.putExtra("dispatchId", appLink.getDispatchId());
			intent.putExtras(appLink.getExtras());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}else if("/fresh/order".equalsIgnoreCase(appLink.getPath())){
			Intent intent=new Intent(this,FragmentContainerActivity.class);
			intent.putExtra("fragmentName",DispatchOrderFragment.class.getName());
			intent.putExtras(appLink.getExtras());
			startActivity(intent);
		}

        else if ("/special/courierlist".equalsIgnoreCase(appLinkData.getPath())) {
            // The last branch; any path after it is ignored.
            MyCourierFragment fragment = new MyCourierFragment();
            FragmentNavigator.addFragmentWithAnim(fragmentManager, R.id.content_frame, fragment, true);
        }
	}

    /**
     * Runs on a TaskExecutor thread. Each entry names a company and a number. Bills found for the
     * current user are marked predicted and get add, sort and modified times set to now, then they
     * are overwritten; missing bills are skipped. Home is asked to refresh its sync state once
     * after the loop.
     */
    private void updatePredictedExpresses(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            String com = object.optString("companyNumber");
            String num = object.optString("number");
            MyExpress express = ExpressDao.getInstance().findByNumberAndState(Account.getUserId(), num, com, false);
            if (express != null) {
                express.setAddTime(System.currentTimeMillis());
                express.setSort_index(System.currentTimeMillis());
                express.setModifiedTime(System.currentTimeMillis());
                express.setIsPredict(1);
                ExpressDao.getInstance().overwriteExpress(express);
            }
        }
        if (homeFragment != null) {
            homeFragment.refreshSyncState();
        }
    }

	/**
	 * Builds an unsaved MyExpress holding only number, company and remark. It is passed as the
	 * "data" extra to a container showing the query result fragment, so nothing is written to the
	 * database.
	 */
	private void showQueryResult(AppLinkData data) {
		MyExpress card = new MyExpress();
		card.setNumber(data.getNum());
		card.setCompanyNumber(data.getCom());
		card.setRemark(data.getRemark());
		Intent intent = new Intent(this, FragmentContainerActivity.class);
		intent.putExtra("fragmentName", QueryResultFragment2.class.getName());
		intent.putExtra("data", card);
		startActivity(intent);
	}
}
