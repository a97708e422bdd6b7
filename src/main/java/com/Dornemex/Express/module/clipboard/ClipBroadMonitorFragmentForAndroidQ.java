/*
 * Watches the clipboard when the host screen resumes and turns newly copied text into either a
 * recipient address or a list of parcel numbers with their couriers. onResume checks the top page,
 * then recognizeClipboardContent reads unseen text and sends it to ExpressApi.splitExpressInfo.
 * handleAddressResult keeps a complete address, and otherwise parseExpNumbers extracts numbers and
 * starts one company lookup per number. Each lookup of the current batch ends in one message to
 * handler, and onCompanyQueryDone counts these against expNumbers to know when the batch is
 * finished. batchId and the handler reset in parseExpNumbers keep replies from an earlier batch
 * out of that count.
 */
package com.Dornemex.Express.module.clipboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.config.ApiBase;
import com.Dornemex.Express.api.service.UploadLogManager;
import com.Dornemex.Express.event.ClipAddressEvent;
import com.Dornemex.Express.event.ClipboardAddressEvent;
import com.Dornemex.Express.event.ClipboardExpressListEvent;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.home.search.SearchMainActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.query.result.QueryExpressContainerActivity;
import com.Dornemex.Express.pojo.ClipBoarData;
import com.Dornemex.Express.pojo.SerializableMap;
import com.Dornemex.Express.pojo.req.UploadLogParamsData;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.eltara.common.database.interfaces.impl.CompanyDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.Company;
import com.eltara.util.NetworkUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.regex.ExpressNumberExtractor;
import com.eltara.utils.regex.PhoneRegex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import com.eltara.util.foreground.AppForegroundUtil;
import com.eltara.utils.log.LogUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.text.StringUtils;

/**
 * description ：复制的文字中包含物流单号
 */
public class ClipBroadMonitorFragmentForAndroidQ extends Fragment {

    private static final String LOG_TAG = "ClipBroadMonitorFragmen";

    /**
     * Holder for the list posted in ClipboardExpressListEvent; the same instance is used for every
     * batch.
     */
    private SerializableMap serializableMap;
    /**
     * Numbers of the current batch in extraction order; its size is the number of completion
     * messages onCompanyQueryDone waits for.
     */
    private List<String> expNumbers;
    /**
     * Result of the last finished batch, rebuilt from expNumbers and companyMap when the batch
     * completes.
     */
    private List<ClipBoarData> clipDataList;
    /**
     * Maps a parcel number to the company its lookup resolved to; numbers whose lookup failed or
     * found no known company have no entry.
     */
    private HashMap<String, Company> companyMap;
    /**
     * Completion messages received so far for the current batch; set to 0 when a batch starts and
     * again when it finishes.
     */
    private int pendingCount = 0;
    /**
     * Identifies the current batch of expNumbers, so replies to lookups of an earlier batch are ignored.
     */
    private int batchId = 0;
    /**
     * Receives one message with what 0 per finished lookup; its callback onCompanyQueryDone is the
     * only place pendingCount grows.
     */
    private Handler handler;

    private ClipboardManager clipboardManager;

    private static final String[] COURIER_CODES = new String[]{"shentong", "yunda", "yuantong", "zhongtong",
            "shunfeng", "huitongkuaidi", "tiantian", "zhaijisong", "youzhengguonei", "ems"
    };

    /**
     * Returns the clipboard text only if it is non-empty and differs from the text stored under
     * "content" in the "ClipBroadContent" preferences, and stores it first, so the same copy is
     * handled once even after a restart; empty text returns null without changing the stored
     * value.
     */
    @Nullable
    private String readNewClipContent(ClipboardManager clipboardManager) {
        final String content = getPrimaryClipText(clipboardManager);
        SharedPreferences sp = AppContext.getContext().getSharedPreferences("ClipBroadContent", Context.MODE_PRIVATE);
        String lastClipBoardContent = sp.getString("content", "");
        if (StringUtils.isEmpty(content)) {
            return null;
        }

        if (content.equals(lastClipBoardContent)) {
            return null;
        }

        sp.edit().putString("content", content).apply();

        return content;
    }

    /**
     * isDelay false caches a complete address, true posts it as an event; onResume passes false.
     */
    private void recognizeClipboardContent(boolean isDelay) {
        final String content = readNewClipContent(clipboardManager);
        if (content == null) {
            LogUtils.e(LOG_TAG, "content is null");
            return;
        }
        // The address split runs first; only when it fails or yields an incomplete address does
        // the same text go on to number extraction.
        ExpressApi.splitExpressInfo(content, result -> handleAddressResult(content,  isDelay, result));
    }

    private void parseExpNumbers(String content) {
        // Set by isOnSupportedPage when DispatchActivity is on top, so no number lookup starts on
        // that page.
        if (isDispatchPending) {
            return;
        }

        //判断是否属于特殊的复制内容
        if (PhoneRegex.isSpecialContent(content)) {
            return;
        }

        // Starting a batch clears the previous one; bumping batchId makes old request callbacks
        // drop their replies, and clearing the handler queue drops completion messages already
        // posted, so neither can push pendingCount past the new batch.
        expNumbers.clear();
        companyMap.clear();
        pendingCount = 0;
        batchId++;
        handler.removeCallbacksAndMessages(null);

        // 提取单号
        final List<String> numberList = ExpressNumberExtractor.getExpressNumberList(content);

        // True once at least one extracted token survives the filter below; if none does, no
        // lookup starts and no event is posted.
        boolean hasDataToUpdate = false;
        if (numberList != null && numberList.size() > 0) {
            for (String number : numberList) {
                // Tokens that look like a mobile or landline number, an ID card number or a car
                // plate are skipped; only the rest count as parcel numbers.
                if (
                        //如果是手机号，则排除
                        PhoneRegex.isMobile(number)
                                || PhoneRegex.isTelephone(number)
                                || StringUtils.isIdCard(number)
                                || PhoneRegex.isCarPlate(number)
                ) {
                    continue;
                }
                hasDataToUpdate = true;
                expNumbers.add(number);
            }
        }
        // Each lookup sends one message to handler whether it succeeds, fails or is skipped, which
        // is what lets the batch finish.
        if (hasDataToUpdate) {
            if (expNumbers != null && expNumbers.size() > 0) {
                for (String number : expNumbers) {
                    queryCompanyCode(number);
                }
            }
        }


        // When one copy yields more than one number, the text is reported through UploadLogManager
        // with type "S" and this class's simple name as target.
        if (hasDataToUpdate) {
            if (expNumbers != null && expNumbers.size() > 1) {
                //上报识别请求日志
                UploadLogParamsData uploadLogParamsData = new UploadLogParamsData();
                uploadLogParamsData.setMessage(String.format("errCode:%s;errMsg:%s", 1858, "识别出来多条数据"));
                uploadLogParamsData.setType("S");
                uploadLogParamsData.setTarget(this.getClass().getSimpleName());
                uploadLogParamsData.setData(content);
                UploadLogManager.Companion.getINSTANCE().uploadLog(uploadLogParamsData);
            }
        }
    }

    /**
     * Returns "" when there is no clipboard manager, no primary clip or no first item.
     */
    private String getPrimaryClipText(ClipboardManager clipboardManager) {
        String clipTemp = "";
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            return clipTemp;
        }

        final ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null) {
            return clipTemp;
        }
        final ClipData.Item item = clipData.getItemAt(0);
        if (item == null) {
            return clipTemp;
        }
        // Only the first clip item is read; coerceToText also turns a clip holding a URI or an
        // intent into text.
        final CharSequence text = item.coerceToText(AppContext.getContext());
        clipTemp += text;
        return clipTemp;
    }

    /**
     * Same read and repeat check as readNewClipContent, then extraction without the phone, ID card
     * and plate filtering of parseExpNumbers; null when the text is empty or already seen.
     */
    @SuppressLint("NewApi")
    private List<String> extractExpNumbers(ClipboardManager clipboardManager) {
        final String content = readNewClipContent(clipboardManager);
        if (content == null) {
            return null;
        }

        // 提取单号
        return ExpressNumberExtractor.getExpressNumberList(content);
    }


    /**
     * Both flags are rewritten by isOnSupportedPage on each resume and read later by the
     * asynchronous result handlers.
     */
    boolean isDispatchActivity = false;
    boolean isDispatchPending = false;

    /**
     * Resets both dispatch flags on each call. The short name is the part after the last dot, e.g.
     * "com.Dornemex.Express.module.main.MainActivity" gives "MainActivity".
     */
    private boolean isOnSupportedPage() {
        isDispatchActivity = false;
        isDispatchPending = false;
        final String topActivityName = AppForegroundUtil.getTopActivityClassName();//获取当前顶层Activity
        final String topActivityShortName = topActivityName.split("\\.").length > 0 ? topActivityName.split("\\.")[topActivityName.split("\\.").length - 1] : "";
        LogUtils.e(LOG_TAG, topActivityName + "|" + topActivityShortName);
        // A launcher on top counts as supported and returns before the dispatch flags are set, so
        // they stay false.
        if (topActivityShortName.contains("Launcher")) {
            return true;
        }
        // The activity the application tracks as current is compared by short name, as a fallback
        // for pages not listed below.
        final Activity currentActivity = ExpressApplication.getInstance().getCurrentActivity();
        final String topActivityNameTemp = currentActivity == null ? "" : currentActivity.getComponentName().getClassName();
        final String topActivityShortNameTemp = topActivityNameTemp.split("\\.").length > 0 ? topActivityNameTemp.split("\\.")[topActivityNameTemp.split("\\.").length - 1] : "";
        LogUtils.e(LOG_TAG, topActivityNameTemp + "|" + topActivityShortNameTemp);

        isDispatchActivity = topActivityShortName.equalsIgnoreCase(DispatchActivity.class.getSimpleName());
        isDispatchPending = topActivityShortName.equalsIgnoreCase(DispatchActivity.class.getSimpleName());
        // Supported pages are MainActivity, SearchMainActivity, QueryExpressContainerActivity,
        // DispatchActivity, or any page whose short name matches the tracked current activity.
        return topActivityShortName.equalsIgnoreCase(MainActivity.class.getSimpleName())
                || topActivityShortName.equalsIgnoreCase(SearchMainActivity.class.getSimpleName())
                || topActivityShortName.equalsIgnoreCase(QueryExpressContainerActivity.class.getSimpleName())
                || topActivityShortName.equalsIgnoreCase(DispatchActivity.class.getSimpleName())
                || (currentActivity != null && topActivityShortName.equalsIgnoreCase(topActivityShortNameTemp));
    }

    /**
     * A success reply with an empty data array ends here without number extraction; a failed reply
     * goes straight to parseExpNumbers. Only the first parsed address is used.
     */
    private void handleAddressResult(String clipContent, boolean isDelay, JSONObject result) {
        if (ResponseChecker.isSuccess(result)) {
            JSONArray dataArray = result.optJSONArray("data");
            if (dataArray != null && dataArray.length() > 0) {
                JSONObject clipAddress = dataArray.optJSONObject(0);
                String content = clipAddress.optString("content");
                final AddressBook addressBook = new AddressBook();
                //生成临时id
                addressBook.setGuid(UUID.randomUUID().toString());
                String name = clipAddress.optString("name");
                addressBook.setName(name);
                JSONArray phoneArray = clipAddress.optJSONArray("mobile");
                if (phoneArray != null && phoneArray.length() > 0) {
                    // At most the first two phone entries are read; a mobile number fills phone
                    // and a fixed-line number fills fixedPhone, so a second entry of the same kind
                    // overwrites the first. With three entries, only entries 0 and 1 are checked.
                    int length = phoneArray.length() >= 2 ? 2 : phoneArray.length();
                    for (int i = 0; i < length; i++) {
                        String phone = phoneArray.optString(i);
                        if (PhoneRegex.isMobile(phone)) {
                            addressBook.setPhone(phone);
                        } else if (PhoneRegex.isFixedPhone(phone)) {
                            addressBook.setFixedPhone(phone);
                        }
                    }
                }
                // The region object supplies fullName as region name, code as region number and
                // subarea as street address.
                JSONObject xzq = clipAddress.optJSONObject("xzq");
                if (xzq != null) {
                    String xzqName = xzq.optString("fullName");
                    String xzqNumber = xzq.optString("code");
                    String subArea = xzq.optString("subarea");
                    addressBook.setXzqName(xzqName);
                    addressBook.setAddress(subArea);
                    addressBook.setXzqNumber(xzqNumber);
                }
                //判断地址簿信息是否完整
                boolean isAddressBookCompleted = true;
                // The address counts as complete when a mobile array and a region object exist and
                // name, region name and street address are non-empty; an empty phone array still
                // passes.
                if (phoneArray == null || xzq == null || StringUtils.isEmpty(name) ||
                        StringUtils.isEmpty(addressBook.getXzqName()) || StringUtils.isEmpty(addressBook.getAddress())

                ) {
                    isAddressBookCompleted = false;
                }
                if (isAddressBookCompleted) {
                    // On the dispatch page the address goes out as ClipAddressEvent; elsewhere
                    // isDelay chooses between ClipboardAddressEvent and the cache.
                    if (isDispatchActivity) {
                        ClipAddressEvent clipAddressListEvent = new ClipAddressEvent(content, addressBook);
                        //发送完整的地址簿信息
                        EventBus.getDefault().post(clipAddressListEvent);
                    } else {
                        if (isDelay) {
                            //将提取到的地址簿信息发送出去
                            ClipboardAddressEvent addressEvent = new ClipboardAddressEvent(content, addressBook);
                            EventBus.getDefault().post(addressEvent);
                        } else {
                            //缓存地址簿信息
                            DataCacheManager.getInstance().saveClipAddress(content, addressBook);
                        }
                    }
                } else {
                    //地址簿信息不完全的情况下进行单号识别
                    parseExpNumbers(clipContent);
                }
            }
        } else
            parseExpNumbers(clipContent);
    }


    /**
     * Reads comCode from the first element of the reply and stores the matching locally known
     * company; an empty reply, bad JSON or an unknown code leaves the number without a company.
     */
    private void handleCompanyQueryResult(String expNumber, String result) {
        LogUtils.d("getAutoCompany result is:" + result);
        try {
            if (!StringUtils.isEmpty(result)) {
                JSONArray jsonarray = new JSONArray(result);
                if (jsonarray.length() > 0) {
                    JSONObject obj = jsonarray.getJSONObject(0);
                    if (obj.has("comCode")) {
                        String comCode = obj.optString("comCode");
                        if (!StringUtils.isEmpty(comCode)) {
                            Company ecom = CompanyDao.getInstance().findByCode(comCode);
                            if (ecom != null) {
                                companyMap.put(expNumber, ecom);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent on every path, including a JSON error, so the batch count still reaches
        // expNumbers.size().
        handler.sendEmptyMessage(0);
    }

    /**
     * Example: with three numbers, the third message makes pendingCount 3; if two lookups found a
     * company, the posted list holds those two in expNumbers order, and if none did, nothing is
     * posted.
     */
    private boolean onCompanyQueryDone(Message msg) {
        if (msg.what == 0) {
            if (++pendingCount == expNumbers.size()) {
                clipDataList.clear();

                //更新信息计算完毕
                for (int i = 0; i < expNumbers.size(); i++) {
                    String expNumber = expNumbers.get(i);
                    if (companyMap.containsKey(expNumber)) {
                        Company company = companyMap.get(expNumber);
                        if (company != null) {
                            final String comCode = company.getNumber();
                            ClipBoarData clipBoarData = new ClipBoarData();
                            clipBoarData.setComCode(comCode);
                            clipBoarData.setExpNumber(expNumber);
                            clipBoarData.setCompany(company);
                            clipDataList.add(clipBoarData);
                        }

                    }
                }
                if (clipDataList != null && clipDataList.size() > 0) {
                    serializableMap.setList(clipDataList);
                    EventBus.getDefault().post(new ClipboardExpressListEvent(serializableMap));
                }
                pendingCount = 0;
            }

        }

        // Returning false lets the Handler run its own handleMessage after this callback.
        return false;
    }

    /**
     * An empty number or no network returns without a request, but still sends its completion
     * message.
     */
    void queryCompanyCode(final String expNumber) {
        // A skipped lookup still counts as done, so with no network a batch finishes at once and,
        // with companyMap empty, posts nothing.
        if (TextUtils.isEmpty(expNumber) || !NetworkUtils.isConnected(AppContext.getContext())) {
            handler.sendEmptyMessage(0);
            return;
        }
        // The batch number is captured now and compared when the reply arrives, so replies that
        // come after a newer batch started are dropped without a message.
        final int batch = batchId;

        StringRequest request = new StringRequest(ApiBase.resolve("https://www.parcel-lookup.example/autonumber/auto?num=" + Uri.encode(expNumber)),
                response -> {
                    if (batch == batchId) handleCompanyQueryResult(expNumber, response);
                },
                error -> {
                    if (batch == batchId) handleCompanyQueryError(error);
                });
        ExpressApplication.getInstance().addToRequestQueue(request);
    }

    private void handleCompanyQueryError(VolleyError error) {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(LOG_TAG, "onCreate");

        companyMap = new HashMap<>();
        serializableMap = new SerializableMap();
        expNumbers = new ArrayList<>();
        clipDataList = new ArrayList<>();
        // Created in onCreate, so messages run on the main thread's looper, one at a time.
        handler = new Handler(this::onCompanyQueryDone);

        clipboardManager = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void onDestroyView() {
        LogUtils.e(LOG_TAG, "onDestroyView");
        // Drops pending completion messages once the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = ExpressApplication.getInstance().getCurrentActivity();
        // Nothing is read when there is no tracked current activity or it is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        ClipboardCompat.readClipboardOnResume(activity, new ClipboardCompat.ClipboardCallback() {
            @Override
            public void onResult(String text) {
                // Off the supported pages the text is still recorded as seen without recognition,
                // so returning to a supported page does not act on text copied earlier.
                if (isOnSupportedPage()) {
                    recognizeClipboardContent(false);
                } else {
                    readNewClipContent(clipboardManager);
                }
            }
        });
    }
}
