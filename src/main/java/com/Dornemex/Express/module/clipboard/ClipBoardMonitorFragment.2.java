/*
 * Watches the clipboard each time this fragment resumes and turns newly copied text into either a
 * parsed recipient address or a list of tracking numbers with their carriers. ClipboardCompat
 * reads the clipboard once the window is ready. On the home page, checkClipboard sends the text to
 * ExpressApi.splitExpressInfo; when no complete address comes back, recognizeNumbers extracts
 * candidate numbers and queryAutoCompany fires one request per number. Every counted reply or
 * error posts message 0 to the handler, which counts them against expressNumbers and builds the
 * ClipBoarData list on the last one. mBatchId and mPendCount are shared by these steps and are
 * reset together whenever a new batch starts.
 */
package com.Dornemex.Express.module.clipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.model.NameAddressBean;
import com.Dornemex.Express.model.SerializableMapHolder;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.home.search.SearchMainActivity;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.ClipBoarData;
import com.Dornemex.Express.pojo.SerializableMap;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.Company;
import com.eltara.util.log.LogHelper;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.util.foreground.AppForegroundUtil;
import com.eltara.d.validate.ExpressNumberUtils;
import com.eltara.d.validate.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.c_2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClipBoardMonitorFragment extends Fragment{

    private static final String LOG_TAG = "ClipBroadMonitorFragmen";


    /**
     * Candidate tracking numbers of the current batch, in extraction order; its size is the number
     * of handler messages the batch waits for.
     */
    private List<String> expressNumbers;
    /**
     * Carrier found for each number of the current batch, keyed by the number; a number whose
     * lookup failed has no entry.
     */
    private HashMap<String,Company> companyMap;
    private Handler handler;
    /**
     * Replies and errors counted so far for the current batch; set back to 0 when a batch
     * completes or a new one starts.
     */
    private int mPendCount = 0;
    /** Identifies the current batch; replies of an earlier batch are ignored. */
    private int mBatchId = 0;
    /**
     * Reused for every batch: each completed batch sets clipDataList into it again before it is
     * handed on.
     */
    private SerializableMap clipDataHolder;
    private List<ClipBoarData> clipDataList;
    private ClipboardManager clipboardManager;

    /**
     * Only numbers whose looked-up carrier code equals one of these entries reach the final list.
     */
    private static final String[] SUPPORTED_COMPANY_CODES = new String[]{
        "shentong", "yunda", "yuantong", "zhongtong", "shunfeng", "huitongkuaidi",
        "tiantian", "zhaijisong", "youzhengguonei", "ems"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.logError(LOG_TAG,"onCreate");
        companyMap = new HashMap<>();
        clipDataHolder = new SerializableMap();
        expressNumbers = new ArrayList<>();
        clipDataList = new ArrayList<>();
        // Messages sent from the request callbacks are handled by onHandlerMessage on the looper
        // of the thread that runs onCreate.
        handler = new Handler(msg -> onHandlerMessage(msg));
        clipboardManager = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Completes a batch: each message 0 increments mPendCount, and results are collected only when
     * it equals expressNumbers.size(). With three numbers the count goes 1, 2, 3 and the list is
     * built on the third message. Numbers without a carrier or with an unsupported code are left
     * out, and the rest keep the order of expressNumbers. Returning false lets the Handler's own
     * handleMessage run afterwards.
     */
    private boolean onHandlerMessage(Message msg) {
        if (msg.what == 0) {
            if (++mPendCount == expressNumbers.size()) {
                // The same list object stored in clipDataHolder by the previous batch is emptied
                // here and refilled.
                clipDataList.clear();
                for (String num : expressNumbers) {
                    if(companyMap.containsKey(num)){
                        Company com = companyMap.get(num);
                        if(com!=null){
                            String comCode = com.getNumber();
                            for(String code:SUPPORTED_COMPANY_CODES){
                                if(code.equals(comCode)){
                                    ClipBoarData data = new ClipBoarData();
                                    data.setComCode(comCode);
                                    data.setExpNumber(num);
                                    clipDataList.add(data);
                                }
                            }
                        }
                    }
                }

                // Nothing is passed to c_2.a().d when no number matched a supported carrier.
                if(clipDataList!=null&&clipDataList.size()>0){
                    clipDataHolder.setList(clipDataList);
                    c_2.a().d(new SerializableMapHolder(clipDataHolder));
                }
                // Reset after completion so the next batch counts from zero.
                mPendCount = 0;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The clipboard is read only through an activity that is current and not finishing;
        // otherwise this resume does nothing.
        Activity activity = ExpressApplication.getInstance().getCurrentActivity();
        if (activity ==  null || activity.isFinishing()) {
            return;
        }
        ClipboardCompat.ClipboardCallback clipboardCallback = new ClipboardCompat.ClipboardCallback() {
            @Override
            public void onResult(String clipboardText) {
                if (isOnHomePage()){
                    checkClipboard(false);
                }else {
                    // Off the home page the new text is only stored as already seen, so it will
                    // not be processed when the home page resumes later.
                    getNewClipboardText(clipboardManager);
                }
            }
        };
        ClipboardCompat.readClipboardOnResume(activity,clipboardCallback);
    }


    /**
     * 判断当前页面是不是首页
     */
    private boolean isOnHomePage(){
        // Yields true when the top activity's simple class name contains "Launcher", or equals,
        // ignoring case, the simple name of MainActivity, SearchMainActivity or the application's
        // current activity. For example "a.b.MainActivity" splits on dots into a last part
        // "MainActivity", which matches.
        String top = AppForegroundUtil.getTopActivityClassName();
        String[] topClazzNames = top.split("\\.");
        String topSimpleClazzName = "";
        if(topClazzNames.length > 0){
            topSimpleClazzName = topClazzNames[topClazzNames.length - 1];
        }
        LogHelper.logError(LOG_TAG,top + "|" + topSimpleClazzName);

        if(topSimpleClazzName.contains("Launcher")){
            return true;
        }

        Activity activity = ExpressApplication.getInstance().getCurrentActivity();
        String activityClazzName  = activity == null ? "" : activity.getComponentName().getClassName();
        String[] activityClazzNames  = activityClazzName.split("\\.");
        String activitySimpleClazzName  = "";
        if(activityClazzNames.length > 0){
            activitySimpleClazzName  = activityClazzNames[activityClazzNames.length - 1];
        }
        LogHelper.logError(LOG_TAG,activityClazzName + "|" + activitySimpleClazzName);

        if(topSimpleClazzName.equalsIgnoreCase(MainActivity.class.getSimpleName())
                ||topSimpleClazzName.equalsIgnoreCase(SearchMainActivity.class.getSimpleName())
                ||(activity != null && topSimpleClazzName.equalsIgnoreCase(activitySimpleClazzName))){
            return true ;
        }else{
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        LogHelper.logError(LOG_TAG,"onDestroyView");
        // Pending message 0 entries are dropped so a batch queued before this point does not
        // complete after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    /**
     * Parses the new clipboard text into a name, phones and an address. A complete address is
     * either passed to c_2.a().d together with the recognized text (sendEvent true) or stored with
     * AppDataCache (false). An incomplete successful reply falls back to recognizeNumbers on the
     * recognized text, and a failed reply falls back on the original text. A successful reply with
     * an empty data array does nothing.
     */
    private void checkClipboard(boolean sendEvent){
        String content = getNewClipboardText(clipboardManager);
        // Null means the clipboard is empty or holds the same text as last time, so the same copy
        // is never parsed twice.
        if(content==null){
            LogHelper.logError(LOG_TAG,"content is null");
            return;
        }
        //去收发件人信息接口
        ExpressApi.splitExpressInfo(content, response -> {
            if(KuaidiApi.isSuccess(response)){
                JSONArray array = response.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    // Only the first parsed entry is used.
                    JSONObject obj0 = array.optJSONObject(0);
                    String content1 = obj0.optString("content");
                    com.eltara.common.database.table.AddressBook addressBook = new AddressBook();
                    // Each parse creates an entry with a fresh random guid.
                    addressBook.setGuid(UUID.randomUUID().toString());
                    String name =  obj0.optString("name");
                    addressBook.setName(name);
                    JSONArray mobiles = obj0.optJSONArray("mobile");

                    if(mobiles!=null&&mobiles.length()>0){
                        int length = mobiles.length();
                        // At most the first two phone entries are examined, and a later match
                        // overwrites an earlier one of the same kind; with a mobile followed by a
                        // landline, the first becomes the phone and the second the fixed phone.
                        length=length>=2?2:length;

                        for(int i=0;i<length;i++){
                            String phone1 = mobiles.optString(i);
                            if(PhoneUtils.isMobileNumber(phone1)){
                                addressBook.setPhone(phone1);
                            }else if(PhoneUtils.isPhoneLike(phone1)){
                                addressBook.setFixedPhone(phone1);
                            }
                        }
                    }


                    JSONObject xzq = obj0.optJSONObject("xzq");
                    if(xzq!=null){
                        // fullName becomes the region name, subarea the detail address and code
                        // the region number; optString gives "" for a missing key, so a missing
                        // fullName or subarea fails the completeness check below.
                        String fullName = xzq.optString("fullName");
                        String code = xzq.optString("code");
                        String subarea = xzq.optString("subarea");
                        addressBook.setXzqName(fullName);
                        addressBook.setAddress(subarea);
                        addressBook.setXzqNumber(code);
                    }

                    //地址信息不完整时改为识别单号
                    if(mobiles==null||xzq==null
                            ||StringUtils.isNullOrEmpty(name) || StringUtils.isNullOrEmpty(addressBook.getXzqName())
                            ||StringUtils.isNullOrEmpty(addressBook.getAddress())){
                        // Falls back on the text the service returned in content rather than the
                        // original clipboard text.
                        recognizeNumbers(content1);
                        return;
                    }
                    //判断应该发送消息
                    if(sendEvent){
                        c_2.a().d(new NameAddressBean(content1, addressBook));
                    }else{
                        AppDataCache.getInstance().saveClipBoardAddress(content1,addressBook);

                    }
                }
            }else{
                // A failed parse still searches the raw clipboard text for tracking numbers.
                recognizeNumbers(content);
            }
        });
    }

    /**
     * 识别出所有单号进行列表展示
     */
    private void recognizeNumbers(String content) {
        // Starting a batch clears the previous numbers and carriers. Bumping mBatchId makes the
        // callbacks of requests still in flight ignore their replies, and removing pending message
        // 0 keeps an old batch from being counted toward the new one.
        expressNumbers.clear();
        companyMap.clear();
        mBatchId++;
        mPendCount = 0;
        handler.removeMessages(0);
        List<String> lists = ExpressNumberUtils.getExpressNumberList(content);
        boolean hasNum = false;
        if (lists != null && lists.size() > 0) {
            for (String num : lists) {
                // Phone-like strings (mobile, landline, hyphenated) and any string for which
                // StringUtils.isValid returns true are skipped; only the rest are queried.
                if(PhoneUtils.isMobileNumber(num)||PhoneUtils.isLandlineNumber(num)) {
                    continue;
                }else if(StringUtils.isValid(num)){
                    continue;
                }else if(PhoneUtils.isHyphenatedPhone(num)){
                    continue;
                }
                expressNumbers.add(num);
                hasNum = true;
            }
        }

        // With no numbers left nothing is requested, so no batch completes and no list is
        // produced.
        if (hasNum&&expressNumbers!=null&&expressNumbers.size()>0) {
            for(String num:expressNumbers){
                // One request per number. Each reply or error of the current batch sends message 0, and the batch
                // completes after expressNumbers.size() of them.
                queryAutoCompany(num);
            }
        }
    }

    /**
     * Returns null when there is no new clipboard text, otherwise every number ExpressNumberUtils
     * finds; going through getNewClipboardText, it also marks the text as seen.
     */
    private List<String> getClipboardNumbers(ClipboardManager clipboardManager) {
        String content = getNewClipboardText(clipboardManager);
        if(content==null){
            return null;
        }
        return ExpressNumberUtils.getExpressNumberList(content);
    }

    /**
     * Returns the clipboard text with all spaces removed, or null when it is empty or equal to the
     * last text stored under "content" in the "ClipBroadContent" preferences. New text is stored
     * before it is returned, so it counts as seen even if its processing later fails. Copying "SF
     * 123" twice yields "SF123" the first time and null the second.
     */
    private String getNewClipboardText(ClipboardManager clipboardManager) {
        String clipboardText = readClipboardText(clipboardManager).replaceAll(" ","");
        SharedPreferences clipSpUp = AppContext.getContext().getSharedPreferences("ClipBroadContent", Context.MODE_PRIVATE);
        String oldText = clipSpUp.getString("content", "");
        if (StringUtils.isNullOrEmpty(clipboardText)) {
            return null;
        }
        if (clipboardText.equals(oldText)) {
            return null;
        }
        clipSpUp.edit().putString("content", clipboardText).apply();
        return clipboardText;
    }

    /**
     * Never returns null; reads only the first item of the primary clip and coerces it to text, so
     * non-text items also produce a string.
     */
    private String readClipboardText(ClipboardManager clipboardManager) {
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData == null) {
                return "";
            }
            ClipData.Item itemAt = clipData.getItemAt(0);
            if (itemAt ==  null) {
                return "";
            }
            return "" + itemAt.coerceToText(AppContext.getContext());
        } else {
            return "";
        }
    }


    void queryAutoCompany(final String number) {
        if (TextUtils.isEmpty(number))
            return;
        // Without a network the number counts as answered at once, so the batch can still
        // complete.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            handler.sendEmptyMessage(0);
            return;
        }
        String url = "http://www.parcel-lookup.example/autonumber/auto?num=" + number;
        // The batch id at request time; a reply whose batch was replaced by recognizeNumbers is
        // dropped without sending a message.
        final int batchId = mBatchId;
        StringRequest requestGet = new StringRequest(url, result -> {
                    if (batchId == mBatchId) onAutoCompanyResponse(number,result);
                },
                error -> {
                    if (batchId == mBatchId) onAutoCompanyError(error);
                });
        ExpressApplication.getInstance().addToRequestQueue(requestGet);
    }

    /**
     * Expects a JSON array whose first element has a comCode; the code is looked up in
     * CompanyRepository and stored for the number only when a Company is found.
     */
    private void onAutoCompanyResponse(String number, String result) {
        LogHelper.logError("getAutoCompany result is:" + result);
        try {
            if (!StringUtils.isNullOrEmpty(result)) {
                JSONArray jsonArray = new JSONArray(result);
                if (jsonArray.length() > 0) {
                    JSONObject obj = jsonArray.getJSONObject(0);
                    if (obj.has("comCode")) {
                        String code = obj.optString("comCode");
                        if(!StringUtils.isNullOrEmpty(code)){
                            Company com = CompanyRepository.getInstance().findByCode(code);
                            if(com!=null){
                                companyMap.put(number, com);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent after every outcome, including a JSON error, so a malformed reply still counts
        // toward the batch.
        handler.sendEmptyMessage(0);
    }
    /**
     * A failed request counts as answered, leaving its number without a carrier.
     */
    private void onAutoCompanyError(VolleyError error) {
        handler.sendEmptyMessage(0);
    }

}
