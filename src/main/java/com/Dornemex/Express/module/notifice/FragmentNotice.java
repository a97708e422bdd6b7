/*
 * Lets the user send template SMS notices for a list of parcels, where each row pairs a parcel
 * with an editable phone number. The send button collects the checked rows that hold a valid
 * number and asks whether to send now or at a picked time. It then requests a location and posts
 * the batch to one of two server actions. The parcel list is taken from a global cache at creation
 * and handed to the list adapter; after a successful send the sent parcels are removed and the
 * adapter is refreshed. The selected template arrives through an EventBus event, either from the
 * template screen or from a local lookup by title after an optional one-time sync. The remaining
 * SMS balance is fetched on start, after each successful send and on return from the recharge
 * page.
 */
package com.Dornemex.Express.module.notifice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.volley.MyRetryPolicy;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.base.MyFragment;
import com.Dornemex.Express.event.TemplateSelectedEvent;
import com.Dornemex.Express.interfaces.LocationCallback;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.datacache.SmsSignatureManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.notifice.template.FragmentAddTemplate;
import com.Dornemex.Express.module.permission.PermissionTools;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.sync.SmsTemplateSync;
import com.amap.api.location.AMapLocation;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.NoLineClickSpan;
import com.eltara.utils.span.LinkClickMovement;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.text.StringUtils;

public class FragmentNotice extends MyFragment implements View.OnClickListener {


    private static final int REQUEST_CODE_RESERVED = 1234;
    /**
     * Request code for the recharge page; onActivityResult reloads the balance for it whatever the
     * result code is.
     */
    private static final int REQUEST_CODE_RECHARGE = 10000;
    private EditText mEtPhoneNumber;
    private List<MyExpress> mExpressList;
    private List<MyExpress> selectedExpressList;
    private TextView tvFooterTemplateTips;
    private TextView remainSmsView;
    /**
     * 0 means send immediately; any other value is the picked time and goes out as "sendtime". It
     * is set by the send-way dialog before sendAfterLocating runs.
     */
    private long customTime;
    private final int selectedMaxCount = 100;
    private ListMessageRecyclerAdapter adapter;
    /**
     * Template JSON whose "id" becomes the request's templateId and whose "sms" text is shown in
     * the footer; while it is null, sendMessage refuses to send.
     */
    private JSONObject selectedTemplate;
    /**
     * Template title looked up in the local template store; it is set only when the "fromType"
     * argument is 1 or 2, otherwise it stays null and no default template is applied.
     */
    private String defaultTemplateType;
    /**
     * Selects the wording of toasts and progress texts: 0 picks the plain SMS texts, any other
     * value the combined SMS and QQ texts.
     */
    private int fromType = 0;
    /**
     * True when the chosen template carries isSelected == 1; goBack then asks for confirmation
     * even if no phone number has been typed.
     */
    private boolean isModifyTemplate = false;

    /**
     * Puts the user id and token in the page's query string and starts it for result, so that
     * returning from it triggers a balance reload.
     */
    private void openRechargePage() {
        Intent intent = new Intent(activity, WebPageActivity.class);
        String url = "https://j.sudatong.example/pub/sms/usercharge.html?userid=" + Account.getUserId()
                + "&token=" + Account.getToken();
        intent.putExtra("url", url);
        startActivityForResult(intent, REQUEST_CODE_RECHARGE);
    }

    public FragmentNotice() {
    }

    /**
     * 初始化Fragment
     *
     * @param fromType 进入FragmentNotice的来源，1 对应默认模板“发货提醒”，2 对应“签收提醒”
     * @return
     */
    public static FragmentNotice newInstance(int fromType) {
        FragmentNotice f = new FragmentNotice();
        Bundle args = new Bundle();
        // Read back in onCreate under the same key to choose the default template title.
        args.putInt("fromType", fromType);
        f.setArguments(args);
        return f;
    }

    /**
     * When offline, the balance query is skipped and the previous balance text stays on screen.
     */
    private void reloadSmsRemain() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            loadRemainSms();
        }

    }


    /**
     * Runs after a successful send. It drops the sent parcels from the list, then has the adapter
     * re-check all rows, rebuild its phone numbers, reset focus and redraw. For example, with 5
     * rows of which 3 were sent, 2 rows remain and both are checked again. When every row was
     * sent, the list is refreshed and the screen is closed through goBack.
     */
    private void removeSentAndRefresh() {
        int expressCount = mExpressList.size();
        int selectedCount = selectedExpressList.size();
        if (expressCount > selectedCount) {
            mExpressList.removeAll(selectedExpressList);
            adapter.checkAll();
            adapter.initPhoneNumbers();
            adapter.resetFocusPosition();
            adapter.notifyDataSetChanged();
        } else if (expressCount == selectedCount) {
            mExpressList.removeAll(selectedExpressList);
            adapter.checkAll();
            adapter.initPhoneNumbers();
            adapter.resetFocusPosition();
            adapter.notifyDataSetChanged();
            goBack();
        } else {
            goBack();
        }
    }

    /**
     * selectedExpressList is rebuilt on every press. For each checked position, the edited number
     * is read from adapter.phoneNumbers at that position. Numbers that are empty or fail
     * PhoneRegex are skipped, and valid ones are copied onto the parcel. Example: checked
     * positions [0, 2, 3] where position 2 has no number gives parcels 0 and 3, then the send-way
     * dialog opens. If no checked row has a valid number, only a toast is shown.
     */
    private void sendMessage() {

        selectedExpressList = new ArrayList<>();

        if (adapter.checkedPositions.size() == 0) {
            showToast(activity.getString(R.string.not_choose_express_number));
            return;
        }

        if (selectedTemplate == null) {
            showToast(activity.getString(R.string.not_choose_template));
            return;
        }


        int size = adapter.checkedPositions.size();

        boolean isSend = false;
        for (int i = 0; i < size; i++) {
            int position = adapter.checkedPositions.get(i);
            String phone = adapter.phoneNumbers.get(position);
            if (StringUtils.isEmpty(phone) || !PhoneRegex.isPhoneNumber(phone)) {
                continue;
            }
            // One valid number is enough to proceed; invalid rows are left out silently rather
            // than aborting the send.
            isSend = true;
            MyExpress express = mExpressList.get(position);
            express.setPhone(phone);
            selectedExpressList.add(express);

        }

        if (isSend) {
            showSendWayDialog();
        } else {
            showToast(activity.getString(R.string.phone_number_not_available));
        }
    }

    /**
     * The network check runs before the progress dialog is shown, so an offline press shows no
     * dialog. Both location callbacks continue the send. A failed lookup passes 0, 0, which the
     * request builders treat as "no location" and leave out. The progress dialog stays up until a
     * response handler dismisses it.
     */
    private void sendAfterLocating(String dialogTip) {

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showNoNetworkToast();
            return;
        }

        showProgressDialog(dialogTip, null);

        LocationManager locationManager = LocationManager.getInstance();
        locationManager.requestLocation(new LocationCallback() {
            @Override
            public void onLocationFailed() {
                dispatchSend(0, 0, selectedExpressList, customTime);
            }

            @Override
            public void onLocationReceived(AMapLocation location) {
                dispatchSend(location.getLatitude(), location.getLongitude(), selectedExpressList, customTime);
            }
        });

        // The callback is registered on the shared LocationManager before startLocation is called.
        locationManager.startLocation();

    }

    /**
     * A non-zero customTime routes to the scheduled action, otherwise to the immediate one. "lt"
     * is the moment the location result arrived, and the seq offset starts at 0.
     */
    private void dispatchSend(double latitude, double longitude, List<MyExpress> number, long customTime) {
        if (customTime != 0) {
            sendTimed(latitude, longitude, System.currentTimeMillis(), number, 0, customTime);
        } else {
            sendNow(latitude, longitude, System.currentTimeMillis(), number, 0);
        }
    }

    /**
     * @param setNumber 每条记录 seq 的起始偏移
     */
    private void sendNow(double lat, double lon, long lt, List<MyExpress> number, int setNumber) {
        // Each non-null parcel becomes an object with phone, tracking number, remark, company
        // code, short name and logo, plus seq = i + setNumber. Null entries are skipped but keep
        // their index, so [A, null, B] with offset 0 yields seq 0 and 2.
        int size = number.size();
        JSONArray jaPhones = null;
        JSONObject jobj = null;
        JSONObject jsonObject = new JSONObject();
        jaPhones = new JSONArray();
        try {
            for (int i = 0; i < size; i++) {
                MyExpress express = number.get(i);
                if (express != null) {
                    jobj = new JSONObject();
                    jobj.put("phone", express.getPhone());
                    jobj.put("num", express.getNumber());
                    jobj.put("remark", express.getRemark());
                    jobj.put("comCode", express.getCompanyNumber());
                    jobj.put("comName", express.getCompany().getShortName());
                    jobj.put("kuaidilogo", express.getCompany().getLogo());
                    jobj.put("seq", i + setNumber);
                    jaPhones.put(jobj);
                }

            }
            // Coordinates and their timestamp are sent only when both lat and lon are non-zero,
            // which is how the 0, 0 from a failed location lookup is left out.
            if (lat != 0 && lon != 0) {
                jsonObject.put("latitude", lat);
                jsonObject.put("longitude", lon);
                jsonObject.put("lt", lt);
            }
            jsonObject.put("setNumber", 0);
            // When no template is set, id 1 is sent.
            jsonObject.put("templateId", selectedTemplate == null ? 1 : selectedTemplate.optLong("id"));
            jsonObject.put("phones", jaPhones);
            jsonObject.put("signature", SmsSignatureManager.getInstance().getSignature());
        } catch (Exception e) {

        }


        // The request is tagged with its action name, so onDestroyView can cancel it by the same
        // tag.
        Request request = VolleyApi.postRequest("https://j.sudatong.example/user.do", "sendsmsbytemplate2", jsonObject, new VolleyApi.ResponseListener() {
            @Override
            public void onError(VolleyError error) {
                dismissProgressDialog();
                showToast(activity.getString(R.string.server_data_back_error));
            }

            @Override
            public void onResponse(JSONObject response) {

                // On success the balance is reloaded and each returned item is stored in the SMS
                // history with flag 1. The SMS parts used are summed by passing each item's "sms"
                // text length to StringUtils.getSmsCount.
                if (ResponseChecker.isSuccess(response)) {
                    reloadSmsRemain();
                    int sumMessageUsed = 0;
                    JSONArray sendedContent = response.optJSONArray("list");
                    JSONObject sended;
                    if (sendedContent != null) {
                        for (int i = 0; i < sendedContent.length(); i++) {
                            sended = sendedContent.optJSONObject(i);
                            String smscnt = sended.optString("sms");
                            if (smscnt != null)
                                sumMessageUsed += StringUtils.getSmsCount(smscnt.length());

                            SmsHistoryHelper.insertHistory(sended, 1);
                        }

                    }

                    String toastText = fromType == 0 ? activity.getString(R.string.message_send_in_backstage) : activity.getString(R.string.sms_and_qq_send_in_backstage);
                    showToast(toastText);

                    // Runs before the delayed toast is scheduled and may already close the screen
                    // through goBack.
                    removeSentAndRefresh();
                    final int finalSumMessageUsed = sumMessageUsed;
                    // Posted 300 ms later so that the consumption toast follows the "sending in
                    // background" toast instead of being queued at the same instant.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showToast(activity.getString(R.string.pre_message_consume, finalSumMessageUsed));
                        }
                    }, 300);
                } else {
                    showToast(activity.getString(R.string.send_fail_try_again_later));
                }
                // Runs on both the success and failure branches, so the progress dialog shown in
                // sendAfterLocating closes either way.
                dismissProgressDialog();
            }
        });
        request.setRetryPolicy(new MyRetryPolicy(60 * 1000, -1));
        ExpressApplication.getInstance().addToRequestQueue(request, "sendsmsbytemplate2");
    }

    /**
     * Builds the same per-parcel payload as sendNow plus "sendtime", and posts it to the scheduled
     * action. Returned items are upserted into history with the user id rather than inserted, and
     * no consumption toast is shown.
     */
    private void sendTimed(double lat, double lon, long lt, List<MyExpress> number, int setNumber, long sendTime) {
        int size = number.size();
        JSONArray jaPhones = null;
        JSONObject jobj = null;
        JSONObject jsonObject = new JSONObject();
        jaPhones = new JSONArray();
        try {
            for (int i = 0; i < size; i++) {
                MyExpress express = number.get(i);
                if (express != null) {
                    jobj = new JSONObject();
                    jobj.put("phone", express.getPhone());
                    jobj.put("num", express.getNumber());
                    jobj.put("remark", express.getRemark());
                    jobj.put("comCode", express.getCompanyNumber());
                    jobj.put("comName", express.getCompany().getShortName());
                    jobj.put("kuaidilogo", express.getCompany().getLogo());
                    jobj.put("seq", i + setNumber);
                    jaPhones.put(jobj);
                }
            }
            if (lat != 0 && lon != 0) {
                jsonObject.put("latitude", lat);
                jsonObject.put("longitude", lon);
                jsonObject.put("lt", lt);
            }
            jsonObject.put("setNumber", 0);
            jsonObject.put("templateId", selectedTemplate == null ? 1 : selectedTemplate.optLong("id"));
            jsonObject.put("phones", jaPhones);
            jsonObject.put("sendtime", sendTime);
            jsonObject.put("signature", SmsSignatureManager.getInstance().getSignature());
        } catch (Exception e) {
        }


        Request request = VolleyApi.postRequest("https://j.sudatong.example/user.do", "sendquartzsms", jsonObject, new VolleyApi.ResponseListener() {
            @Override
            public void onError(VolleyError error) {
                dismissProgressDialog();
                showToast(activity.getString(R.string.server_data_back_error));
            }

            @Override
            public void onResponse(JSONObject response) {

                if (ResponseChecker.isSuccess(response)) {
                    reloadSmsRemain();
                    JSONArray sendedContent = response.optJSONArray("list");
                    JSONObject sended;
                    if (sendedContent != null) {
                        for (int i = 0; i < sendedContent.length(); i++) {
                            sended = sendedContent.optJSONObject(i);
                            SmsHistoryHelper.upsertHistory(sended, Account.getUserId());
                        }

                    }

                    String toastText = fromType == 0 ? activity.getString(R.string.message_send_in_backstage) : activity.getString(R.string.sms_and_qq_send_in_backstage);
                    showToast(toastText);

                    removeSentAndRefresh();

                } else {
                    showToast(activity.getString(R.string.send_fail_try_again_later));
                }
                dismissProgressDialog();
            }
        });

        request.setRetryPolicy(new MyRetryPolicy(60 * 1000, -1));

        ExpressApplication.getInstance().addToRequestQueue(request, "sendquartzsms");
    }

    /**
     * An empty result is shown as "0". The count is located inside the formatted text with
     * indexOf, which finds its first occurrence, and only that range gets the click span.
     * LinkClickMovement is set so the span receives clicks.
     */
    private void loadRemainSms() {
        ExpressApi.querySmsLeft(new ResultCallback2<String>() {
            public void callBack(String smsRemain) {
                if (StringUtils.isEmpty(smsRemain)) {
                    smsRemain = "0";
                }
                String tips = activity.getString(R.string.sms_left, smsRemain);
                int start = tips.indexOf(smsRemain);
                int end = start + smsRemain.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(tips);
                NoLineClickSpan clickableSpan = new NoLineClickSpan(activity) {
                    public void onClick(View widget) {
                        super.onClick(widget);
                    }
                };
                builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                remainSmsView.setText(builder);
                remainSmsView.setMovementMethod(LinkClickMovement.getInstance());
            }
        });
    }

    /**
     * Builds the message from the current time of day with a Chinese "it is now" prefix.
     */
    private void showSendWayDialog() {
        StringBuilder timeStr = DateUtils.getCurrentTimeOfDay();
        timeStr.insert(0, "现在是");
        ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.plz_choose_send_way), timeStr.toString(),
                activity.getString(R.string.send_now), activity.getString(R.string.send_later));
        dialog.setButtonListener(new ConfirmDialog.DialogButtonListener() {
            // Opens the time picker and, once a time is picked, stores it and sends on the
            // scheduled path. Cancelling the picker reopens this dialog, so the user returns to
            // the choice instead of losing the send.
            @Override
            public void onFirstButtonClick() {
                DialogUtils.showTimePicker(activity, new DialogUtils.ResultCallback<Long>() {
                    @Override
                    public void onResult(Long result) {
                        // Set to the picked time here. dispatchSend reads it to pick the scheduled path.
                        customTime = result;
                        String dialogTip = fromType == 0 ? activity.getString(R.string.setting_timing) : activity.getString(R.string.setting_timing_qq_and_sms);
                        sendAfterLocating(dialogTip);
                    }

                    @Override
                    public void cancel() {
                        showSendWayDialog();
                    }
                });
            }

            @Override
            public void onSecondButtonClick() {
                customTime = 0;
                String dialogTip = fromType == 0 ? activity.getString(R.string.message_sending) : activity.getString(R.string.message_add_qq_sending);
                sendAfterLocating(dialogTip);
            }
        });
        dialog.show();
    }

    /**
     * Checks only for non-empty text in any row, not for validity, so a partly typed number still
     * counts as unsaved input.
     */
    public boolean hasAnyPhone() {
        System.currentTimeMillis();
        int size = adapter.phoneNumbers.size();
        for (int i = 0; i < size; i++) {
            String phoneNumber = adapter.phoneNumbers.get(i);
            if (!StringUtils.isEmpty(phoneNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves without asking when there are no parcels, or when no number has been typed and the
     * template is not marked modified. Otherwise it shows a confirm dialog. Its first button does
     * nothing and keeps the user here, and its second pops the back stack directly instead of
     * calling super.goBack.
     */
    @Override
    public void goBack() {
        if (mExpressList == null || mExpressList.isEmpty()) {
            super.goBack();
            return;
        }
        if (!hasAnyPhone() && !isModifyTemplate) {
            super.goBack();
            return;
        }


        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "是否返回");
        confirmDialog.setButtonListener(new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onFirstButtonClick() {
            }

            @Override
            public void onSecondButtonClick() {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadRemainSms();
    }

    /**
     * The recharge page refreshes the balance regardless of its result. Request 100 comes from
     * pickContacts and needs RESULT_OK.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RECHARGE) {
            reloadSmsRemain();
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            Cursor cursor = activity.managedQuery(uri, null, null, null, null);
            String phoneNumber = null;

            // Reads the picked contact's id and HAS_PHONE_NUMBER flag. Only a flag of "1" leads to
            // the phone query by contact id.
            if (cursor != null && cursor.moveToFirst()) {
                String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                hasPhone = (hasPhone.equalsIgnoreCase("1")) ? "true" : "false";

                if (Boolean.parseBoolean(hasPhone)) {
                    Cursor phones = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                            , null
                            , ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?"
                            , new String[]{contactID}, null);
                    if (phones != null) {
                        // Loops over all phone rows of the contact, so the last number returned is
                        // the one kept.
                        while (phones.moveToNext()) {
                            phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        phones.close();
                    }

                }
            }

            // Spaces and dashes are stripped, so "12 34-56" becomes "123456". The result is
            // written into the row EditText remembered by the contact listener, with the cursor
            // placed at the end.
            if (!TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = phoneNumber.trim().replaceAll(" ", "").replaceAll("-", "");

                mEtPhoneNumber.setText(phoneNumber.trim());
                Editable etext = mEtPhoneNumber.getText();
                mEtPhoneNumber.setSelection(etext.toString().trim().length());
            }

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Resize mode makes the keyboard shrink the layout so the list and footer stay visible;
        // onDestroyView switches the window back to pan mode.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_footer_send:
                sendMessage();
                break;
            // The same recharge action is also wired through the title bar listener in
            // onViewCreated.
            case R.id.tv_right: {
                KeyboardUtils.hideKeyboard(activity);
                openRechargePage();
            }
            break;
            case R.id.iv_back:
                KeyboardUtils.hideKeyboard(activity);
                goBack();
                break;
            // Both the template text and the change icon open the template screen; the chosen
            // template comes back through the TemplateSelectedEvent subscriber.
            case R.id.message_footer_template_tips:
            case R.id.message_footer_change_template: {
                KeyboardUtils.hideKeyboard(activity);
                addFragmentToContent(new FragmentAddTemplate(), FragmentAddTemplate.class.getSimpleName());
            }
            break;
        }
    }

    /**
     * A "fromType" of 2 or 1 maps to the matching default template title, and any other value
     * leaves the title null. The parcel list falls back to an empty list when the cache holds
     * none. The Handler is created here for the delayed consumption toast.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int type = bundle.getInt("fromType");
            if (type == 2) {
                defaultTemplateType = "签收提醒";
            } else if (type == 1) {
                defaultTemplateType = "发货提醒";
            }
        }

        mExpressList = GolbalCache.noticeMyEpxressList;
        if (mExpressList == null)
            mExpressList = new ArrayList<MyExpress>();
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration follows the view lifecycle and is paired with the unregister in
        // onDestroyView, because the subscriber writes to footer views.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_notice, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Cancels queued send requests by the same tags used when they were added to the queue.
        ExpressApplication.getInstance().cancelPendingRequests("sendsmsbytemplate2");
        ExpressApplication.getInstance().cancelPendingRequests("sendquartzsms");
    }

    /**
     * A null template, such as one the title lookup did not find, is ignored and the previous
     * selection is kept. Otherwise the template is stored, the modified flag is derived from its
     * isSelected field and its text is shown in the footer.
     */
    @Subscribe
    public void onMessageTemplateChoosed(TemplateSelectedEvent event) {
        if (event.template == null) {
            return;
        }
        selectedTemplate = event.template;
        isModifyTemplate = selectedTemplate.optInt("isSelected") == 1;
        tvFooterTemplateTips.setText(event.template.optString("sms"));
    }

    /**
     * Creates the adapter from the parcel list and wires the footer, title bar and row listeners,
     * then applies a default template.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        TextView tvFooterSend = (TextView) view.findViewById(R.id.message_footer_send);
        tvFooterTemplateTips = (TextView) view.findViewById(R.id.message_footer_template_tips);
        ImageView changeTemplate = (ImageView) view.findViewById(R.id.message_footer_change_template);
        remainSmsView = (TextView) view.findViewById(R.id.tv_header_message_remain);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_send_message);
        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ListMessageRecyclerAdapter(activity, mExpressList);
        recyclerView.setAdapter(adapter);
        tvFooterSend.setOnClickListener(this);
        tvFooterTemplateTips.setOnClickListener(this);
        changeTemplate.setOnClickListener(this);
        setupTitleBarWithText(view
                , getString(R.string.operation_notice)
                , getString(R.string.operation_charge)
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideKeyboard(activity);
                        openRechargePage();
                    }
                }
        );
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_right).setOnClickListener(this);
        view.findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.operation_notice);

        adapter.setPositionListener(new ListMessageRecyclerAdapter.PositionChangeListener() {
            @Override
            public void onPositionChanged(int newPosition) {
                // Clamps the requested position to the last row, so with 4 rows a request for
                // position 4 scrolls to 3.
                int position;
                if (newPosition >= mExpressList.size()) {
                    position = mExpressList.size() - 1;
                } else {
                    position = newPosition;
                }
                recyclerView.smoothScrollToPosition(position);

            }
        });

        adapter.setContactListener(new ListMessageRecyclerAdapter.ContactClickListener() {
            @Override
            public void onContactClick(EditText mEditText, int position) {
                // Remembers which row's EditText started the pick, so onActivityResult knows where
                // to write the chosen number.
                mEtPhoneNumber = mEditText;
                pickContacts();
            }
        });

        // On the first entry with a network connection, templates are synced in the background
        // before the default is looked up. Otherwise the default is read straight from the local
        // store. When the first entry happens offline, the flag stays true and the sync runs on a
        // later online entry.
        SharedPreferences sp = activity.getSharedPreferences("FirstInFragmentNotice", Context.MODE_PRIVATE);
        boolean isFirstIn = sp.getBoolean("isFirstIn", true);
        if (isFirstIn && NetworkUtils.isNetworkAvailable(activity)) {
            TemplateLoadTask task = new TemplateLoadTask();
            task.execute();
        } else if (!StringUtils.isEmpty(defaultTemplateType)) {

            JSONObject template = SmsTemplateDao.getSpecialSmsTemplateWithTitle(Account.getUserId(), defaultTemplateType);
            TemplateSelectedEvent event = new TemplateSelectedEvent(template);
            onMessageTemplateChoosed(event);

        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * doInBackground syncs templates off the main thread and then looks up the default title.
     * onPostExecute runs on the main thread, clears the first-entry flag and passes the result,
     * possibly null, to the template handler.
     */
    class TemplateLoadTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            SmsTemplateSync.syncSmsTemplates();
            if (!StringUtils.isEmpty(defaultTemplateType)) {
                return SmsTemplateDao.getSpecialSmsTemplateWithTitle(Account.getUserId(), defaultTemplateType);
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject template) {
            super.onPostExecute(template);
            SharedPreferences sp = activity.getSharedPreferences("FirstInFragmentNotice", Context.MODE_PRIVATE);
            sp.edit().putBoolean("isFirstIn", false).apply();
            TemplateSelectedEvent templateEvent = new TemplateSelectedEvent(template);
            FragmentNotice.this.onMessageTemplateChoosed(templateEvent);
        }
    }
    /**
     * Requests READ_CONTACTS with an explanation dialog. Once granted, it opens the contact picker
     * with request code 100, which onActivityResult handles.
     */
    public void pickContacts() {
        PermissionTools.Companion.requestWithExplanation(activity, "通讯录权限使用说明", "速达通需要获取您通讯录权限，用于自动填充收寄件人姓名及电话号码",new String[]{Manifest.permission.READ_CONTACTS},new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent mIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(mIntent, 100);
                return null;
            }
        });



    }
}
