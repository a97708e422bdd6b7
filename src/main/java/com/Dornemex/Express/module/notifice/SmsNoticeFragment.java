/*
 * Shows a list of parcel records taken from a shared cache and lets the user enter or pick a phone
 * number for each, choose an SMS template, and send the checked entries to the server either now
 * or at a chosen time. The template arrives as an EventBus JsonObjectHolder event, either from the
 * template chooser or from a background TemplateLoadTask that runs once. The fragment is
 * registered with EventBus in onCreateView and unregistered in onDestroyView. Sending runs
 * sendSelected, showSendChoice, sendWithLocation, sendMessages and then postInstantSms or
 * postScheduledSms, passing selectedExpresses and sendTime between steps through fields. On
 * success the balance is reloaded, sent rows are removed from the list and the fragment may close
 * itself.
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
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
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
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.LocationCallback;
import com.Dornemex.Express.model.JsonObjectHolder;
import com.Dornemex.Express.module.datacache.SignatureCacheManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.notifice.template.ChooseTemplateFragment;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.sync.SmsTemplateSync;
import com.amap.api.location.AMapLocation;
import com.android.volley.VolleyError;
import com.eltara.common.database.table.MyExpress;
import com.eltara.d.span.ColoredClickableSpan;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.d.validate.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description 短信通知主界面
 */
public class SmsNoticeFragment extends BaseFragment implements View.OnClickListener {

    private static final int PERMISSION_REQUEST_CODE = 1234;
    /**
     * Any result carrying this code reloads the balance, whatever its resultCode.
     */
    private static final int CHARGE_REQUEST_CODE = 10000;
    /**
     * Only a RESULT_OK result with this code is read as a picked contact.
     */
    private final int contactRequestCode = 100;
    private NoticeAdapter adapter;
    /**
     * Points at the same list as GolbalCache.noticeMyEpxressList whenever that is non-null, so
     * removals in removeSentAndRefresh also change the cached list.
     */
    private List<MyExpress> expressList;
    private TextView templateTipsView;
    private TextView remainView;
    /**
     * The last template received by onMessageTemplateChoosed; sendSelected refuses to send while
     * it is null.
     */
    private JSONObject selectedTemplate;
    /**
     * The EditText of the row whose contact button was tapped; it is set before pickContacts and
     * filled in onActivityResult.
     */
    private EditText phoneInput;
    /**
     * When non-empty, it is the id used to look up a stored template to preselect.
     */
    private String sourceId;
    /**
     * Rebuilt on every sendSelected call and holds only checked rows whose phone passed
     * validation, each with that phone copied into the record.
     */
    private List<MyExpress> selectedExpresses;
    /**
     * Zero means send now; any other value is the time from the picker and is sent as "sendtime"
     * by postScheduledSms.
     */
    private long sendTime;
    /**
     * Selects which loading and toast texts are shown: 0 picks the SMS-only strings and any other
     * value the combined ones.
     */
    private int sendChannel = 0;

    /**
     * 是否已选择消息模版
     */
    private boolean templateSelected = false;

    /**
     * Returns true as soon as any row's phone text is non-empty, for example texts ["", "x"] gives
     * true. popBackStack uses this to decide whether to ask before leaving.
     */
    public boolean hasInvalidPhone() {
        long l = System.currentTimeMillis();
        for (int i = 0; i < adapter.phoneTexts.size(); i++) {
            if (!StringUtils.isNullOrEmpty(adapter.phoneTexts.get(i)))
                return true;
        }
        return false;
    }

    /**
     * fromType is stored in the arguments and read back in onCreate, where the values 1 and 2 set
     * sourceId.
     */
    public static SmsNoticeFragment newInstance(int fromType) {
        SmsNoticeFragment fragment = new SmsNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Events whose json is null are ignored, so a failed lookup keeps the previous template. The
     * template counts as selected only when isSelected is 1, because optInt gives 0 when the key
     * is missing. The footer then shows the template's sms text.
     */
    @Subscribe
    public void onMessageTemplateChoosed(JsonObjectHolder evt) {
        if (evt.json == null) return;
        selectedTemplate = evt.json;
        templateSelected = selectedTemplate.optInt("isSelected") == 1;
        templateTipsView.setText(evt.json.optString("sms"));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Adjust-resize makes the window shrink when the soft keyboard opens; onDestroyView puts
        // the mode back to adjust-pan.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            int formType = getArguments().getInt("fromType");
            if (formType == 2) {
                sourceId = "";
            } else if (formType == 1) {
                sourceId = "";
            }
        }

        // The adapter and every size check below work on this list, so a null cache is replaced
        // with an empty list instead.
        expressList = GolbalCache.noticeMyEpxressList;

        // 避免空指针
        if (expressList == null)
            expressList = new ArrayList<>();

        // A Handler created here is bound to the main thread's looper and later posts the delayed
        // consumption toast.
        handler = new android.os.Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView means template events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        return wrapContentView(view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        TextView sendView = view.findViewById(R.id.message_footer_send);
        templateTipsView = view.findViewById(R.id.message_footer_template_tips);
        ImageView changeTemplateView = view.findViewById(R.id.message_footer_change_template);
        remainView = view.findViewById(R.id.tv_header_message_remain);
        RecyclerView recyclerView = view.findViewById(R.id.list_send_message);

        // 自定义智控LayoutManager
        LinearLayoutManagerWithSmoothScroller layoutManager = new LinearLayoutManagerWithSmoothScroller(activity);
        recyclerView.setLayoutManager(layoutManager);

        // 添加item改变时的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter holds the same list object, so removing items and calling
        // notifyDataSetChanged updates the rows.
        adapter = new NoticeAdapter(activity, expressList);

        recyclerView.setAdapter(adapter);

        sendView.setOnClickListener(this);
        templateTipsView.setOnClickListener(this);
        changeTemplateView.setOnClickListener(this);

        // The title bar's right action hides the keyboard and opens the charge page, the same as
        // the tv_right case in onClick.
        setupTitleBar(view, getString(R.string.operation_notice), getString(R.string.operation_charge),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideKeyboard(activity);
                        openChargePage();
                    }
                });
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_right).setOnClickListener(this);
        view.findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        ((TextView) (view.findViewById(R.id.tv_title))).setText(R.string.operation_notice);

        // The requested position is clamped to the last index before scrolling, for example
        // position 5 in a list of 5 scrolls to 4.
        adapter.setSelectedListener(new NoticeAdapter.OnSelectedChangeListener() {
            @Override
            public void onSelectedChanged(int position) {
                if (position >= expressList.size())
                    position = expressList.size() - 1;
                recyclerView.smoothScrollToPosition(position);
            }
        });
        // The row's EditText is kept in a field so that onActivityResult knows where to write the
        // picked number.
        adapter.setContactListener(new NoticeAdapter.OnContactPickListener() {
            @Override
            public void onPickContact(EditText phoneInput, int position) {
                SmsNoticeFragment.this.phoneInput = phoneInput;
                pickContacts();
            }
        });
        // The stored flag defaults to true and is set to false by TemplateLoadTask. While it is
        // true and the network is up, templates are synced in the background. Otherwise a stored
        // template is looked up locally by sourceId, if one is set.
        SharedPreferences preferences = activity.getSharedPreferences("FirstInFragmentNotice", Context.MODE_PRIVATE);
        if (preferences.getBoolean("", true) && NetworkUtils.isNetworkAvailable(activity)) {
            new TemplateLoadTask().execute(new Void[0]);
        } else if (!StringUtils.isNullOrEmpty(sourceId)) {
            onMessageTemplateChoosed(new JsonObjectHolder(SmsTemplateHelper.getTemplateByTid(Account.getUserId(), sourceId)));
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Opens the system contact picker when READ_CONTACTS is granted and requests it otherwise.
     * After a grant, the annotation runs this method again, so the picker opens without a second
     * tap.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void pickContacts() {
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_CONTACTS)) {
            // Already have permission, do the thing
            Intent contactPickIntent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactPickIntent, contactRequestCode);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "",
                    PERMISSION_REQUEST_CODE, Manifest.permission.READ_CONTACTS);

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 短信通知默认显示余额
        loadSmsBalance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The EventBus registration is dropped and the input mode restored along with the view.
        EventBus.getDefault().unregister(this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Both tags match those used when queuing the send requests, so replies that arrive after
        // the view is gone are dropped.
        ExpressApplication.getInstance().cancelPendingRequests("sendsmsbytemplate2");
        ExpressApplication.getInstance().cancelPendingRequests("sendquartzsms");
    }

    @Override
    public void popBackStack() {
        // Leaves at once when the list is empty, or when no phone text has been entered and no
        // template is marked selected. Otherwise a confirmation dialog is shown, and confirming
        // pops the activity's fragment back stack immediately.
        if (expressList == null || expressList.isEmpty() || !(hasInvalidPhone() || templateSelected)) {
            super.popBackStack();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(activity, "");
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        }

    }

    /**
     * Asks the server for the remaining SMS balance and shows it in the header, with the balance
     * figure made into a coloured clickable span.
     */
    private void loadSmsBalance() {
        ExpressApi.querySmsLeft(new Callback() {
            @Override
            public void callBack(Object s) {
                showSmsLeft((String) s);
            }

            public void showSmsLeft(String balance) {
                // A null balance is replaced before formatting, so indexOf and length below never
                // see null.
                if (StringUtils.isNullOrEmpty(balance)) {
                    balance = "";
                }
                String msg = activity.getString(R.string.sms_left, balance);
                // The span runs from the first place the balance text occurs in the formatted
                // message, for example "left: 120" with balance "120" gives start 6 and end 9.
                int start = msg.indexOf(balance);
                int end = start + balance.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(msg);
                ClickableSpan clickableSpan = new ColoredClickableSpan(activity) {
                    @Override
                    public void onClick(View widget) {
                        super.onClick(widget);
                    }
                };
                builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                remainView.setText(builder);
                // A movement method is needed for a ClickableSpan in a TextView to receive taps.
                remainView.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                KeyboardUtils.hideKeyboard(activity);
                openChargePage();
                break;
            case R.id.iv_back:
                KeyboardUtils.hideKeyboard(activity);
                popBackStack();
                break;
            case R.id.message_footer_send:
                sendSelected();
                break;
            case R.id.message_footer_template_tips:
            case R.id.message_footer_change_template:
                KeyboardUtils.hideKeyboard(activity);
                // The chooser is added on top of this fragment, and the template picked there
                // comes back through onMessageTemplateChoosed.
                addFragment(new ChooseTemplateFragment(), ChooseTemplateFragment.class.getSimpleName());
                break;
        }
    }

    /**
     * Opens the charge web page with the user id and token in the query string; its result is
     * matched by CHARGE_REQUEST_CODE.
     */
    private void openChargePage() {
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra("url", "https://api.example/pub/sms/usercharge.html?userid="
                + Account.getUserId() + "&token=" + Account.getToken());
        startActivityForResult(intent, CHARGE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHARGE_REQUEST_CODE) {
            refreshBalanceIfOnline();
        } else if (requestCode == contactRequestCode && resultCode == Activity.RESULT_OK) {
            // Reads the picked contact's row, and when HAS_PHONE_NUMBER is "1" queries that
            // contact's phone rows by its id.
            Uri contactData = data.getData();
            Cursor cursor = activity.managedQuery(contactData, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor
                        .getColumnIndex(""));
                String name = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                String hasPhone = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                String num = null;
                // Equivalent to checking that hasPhone equals "1", ignoring case.
                if (Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true"
                        : "false")) {
                    Cursor phones = activity.getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = ?", new String[]{String.valueOf(contactId)}, null);
                    if (phones != null) {
                        // Each pass overwrites num, so a contact with several numbers fills in the
                        // last one returned.
                        while (phones.moveToNext()) {
                            num = phones.getString(phones
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        phones.close();
                    }
                }

                if (!TextUtils.isEmpty(num)) {

                    // Spaces and hyphens are stripped before filling the field, for example "12-34
                    // 56" becomes "123456".
                    num = num.trim().replaceAll(" ", "").replaceAll("-", "");

                    phoneInput.setText(num.trim());
                    // Puts the cursor at the end of the inserted number.
                    phoneInput.setSelection(phoneInput.getText().toString().trim().length());
                }
            }
        }

    }

    /**
     * Checks run in this order: at least one row checked, then a template chosen, then each
     * checked row's phone. Phones that are empty or fail PhoneUtils.isMobileNumber are skipped
     * without a message, and the toast appears only when none pass. For example, checked positions
     * [0, 2] with only row 2 valid give one entry, and sending goes on.
     */
    private void sendSelected() {
        selectedExpresses = new ArrayList<>();
        if (adapter.checkedPositions.size() == 0) {
            showToastText(activity.getString(R.string.not_choose_express_number));
            return;
        }

        if (selectedTemplate == null) {
            showToastText(activity.getString(R.string.not_choose_template));
            return;
        }

        boolean available = false;
        int size = adapter.checkedPositions.size();
        for (int i = 0; i < size; i++) {
            int expressIndex = adapter.checkedPositions.get(i);
            String phone = adapter.phoneTexts.get(expressIndex);
            if (!StringUtils.isNullOrEmpty(phone) && PhoneUtils.isMobileNumber(phone)) {
                available = true;
                MyExpress express = expressList.get(expressIndex);
                // The validated phone is written into the record, because the request builders
                // read it back through getPhone.
                express.setPhone(phone);
                selectedExpresses.add(express);
            }
        }

        if (available) {
            showSendChoice();
        } else {
            showToastText(activity.getString(R.string.phone_number_not_available));
        }
    }

    /**
     * 选择立即发送或定时
     */
    private void showSendChoice() {
        // Today's date becomes the dialog's message text.
        StringBuilder day = new StringBuilder(DateTimeUtils.getTodayDateString());
        day.insert(0, "");

        ConfirmDialog chooseDialog = new ConfirmDialog(activity,
                activity.getString(R.string.plz_choose_send_way),
                day.toString(),
                activity.getString(R.string.send_now),
                activity.getString(R.string.send_later));
        // Confirm sends now with sendTime 0. Cancel opens a time picker, and cancelling the picker
        // reopens this dialog, so the user stays here until a way of sending is chosen.
        chooseDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                sendTime = 0;
                sendWithLocation(sendChannel == 0 ? activity.getString(R.string.message_sending) : activity.getString(R.string.message_add_qq_sending));
            }

            @Override
            public void onCancel() {
                DialogUtils.showTimePicker(activity, new DialogUtils.TimeSelectCallback<Long>() {
                    @Override
                    public void onSelected(Long aLong) {
                        sendTime = aLong;
                        sendWithLocation(sendChannel == 0 ? activity.getString(R.string.setting_timing) : activity.getString(R.string.setting_timing_qq_and_sms));
                    }

                    @Override
                    public void onCancel() {
                        showSendChoice();
                    }
                });
            }
        });
        chooseDialog.show();
    }


    private void sendWithLocation(String loadingMsg) {

        // The network check comes before the progress dialog, so no dialog is left open when there
        // is no connection.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showNoNetworkError();
            return;
        } else {
            showProgressDialog(loadingMsg, null);
        }

        LocationManager locationManager = LocationManager.getInstance();
        // Each of the two callbacks posts the batch. onLocationStart posts with 0, 0 coordinates,
        // which the request builders treat as having no location.
        locationManager.setLocationCallback(new LocationCallback() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                sendMessages(aMapLocation.getLatitude(), aMapLocation.getLongitude(), selectedExpresses, sendTime);
            }

            @Override
            public void onLocationStart() {
                sendMessages(0, 0, selectedExpresses, sendTime);
            }
        });
        locationManager.startLocation();
    }


    private void sendMessages(final double lat,
                              final double lon,
                              List<MyExpress> expresses,
                              final long sendTime) {
        // sendTime 0 routes to the immediate endpoint, and any other value to the scheduled one.
        // Both start seq numbering at 0 and stamp the current time.
        if (sendTime == 0)//立即发送
            postInstantSms(lat, lon, System.currentTimeMillis(), expresses, 0);
        else
            postScheduledSms(lat, lon, System.currentTimeMillis(), expresses, 0, sendTime);
    }

    /**
     * 立即发送
     */
    private void postInstantSms(final double lat,
                                final double lon,
                                final long currentTimeMillis,
                                final List<MyExpress> expresses,
                                final int startSeq) {

        // Builds one phone entry for each non-null record, with seq equal to i plus startSeq, for
        // example 0, 1, 2 for three records. A null record leaves a gap in the seq values.
        JSONObject data = new JSONObject();
        final JSONArray phones = new JSONArray();
        try {
            for (int i = 0; i < expresses.size(); i++) {
                MyExpress express = expresses.get(i);
                if (express != null) {
                    JSONObject phoneJson = new JSONObject();
                    phoneJson.put("phone", express.getPhone());
                    phoneJson.put("num", express.getNumber());
                    phoneJson.put("remark", express.getRemark());
                    phoneJson.put("", express.getCompanyNumber());
                    phoneJson.put("", express.getCompany().getShortName());
                    phoneJson.put("kuaidilogo", express.getCompany().getLogo());
                    phoneJson.put("seq", i + startSeq);
                    phones.put(phoneJson);
                }
            }
            // Coordinates and the timestamp are added only when both lat and lon are non-zero.
            if (lat != 0 && lon != 0) {
                data.put("latitude", lat);
                data.put("longitude", lon);
                data.put("", currentTimeMillis);
            }
            data.put("setNumber", 0);
            // Falls back to template id 1 when no template object is held.
            data.put("templateId", selectedTemplate == null ? 1 : selectedTemplate.optLong(""));
            data.put("phones", phones);
            //设置签名
            data.put("signature", SignatureCacheManager.getInstance().getSignature());
        } catch (Exception e) {
        }

        // The tag matches the one cancelled in onDestroyView.
        SignedStringRequest request = ApiRequests.postJson(
                "https://api.example/user.do", "sendsmsbytemplate2",
                data,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        int size = 0;
                        // On success the balance is reloaded and each returned record is stored in
                        // the local history with type 1. The number of SMS segments for each
                        // record's text length is summed into size.
                        if (KuaidiApi.isSuccess(json)) {
                            // 发送成功，刷新余额
                            refreshBalanceIfOnline();
                            JSONArray records = json.optJSONArray("list");
                            if (records != null) {
                                for (int i = 0; i < records.length(); i++) {
                                    JSONObject record = records.optJSONObject(i);
                                    String sms = record.optString("sms");
                                    if (sms != null)
                                        size += StringUtils.getSmsCount(sms.length());
                                    SmsHistoryHelper.insertHistory(record, 1);
                                }
                            }
                            String toastText = sendChannel == 0 ?
                                    activity.getString(R.string.message_send_in_backstage) :
                                    activity.getString(R.string.sms_and_qq_send_in_backstage);
                            showToastText(toastText);
                            removeSentAndRefresh();
                            final int total = size;
                            // The consumption total is shown 300 ms after the "sending in
                            // background" toast, as a separate message.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showToastText(activity.getString(R.string.pre_message_consume, total));
                                }
                            }, 300);

                        } else {
                            showToastText(activity.getString(R.string.send_fail_try_again_later));
                        }
                        // The progress dialog is closed on both the success and failure branches,
                        // and also in onError.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        dismissProgressDialog();
                        showToastText(activity.getString(R.string.server_data_back_error));
                    }
                });
        request.setRetryPolicy(new com.Dornemex.Express.api.request.SimpleRetryPolicy(60000, -1));
        ExpressApplication.getInstance().addToRequestQueue(request, "sendsmsbytemplate2");
    }

    /**
     * 定时发送
     */
    private void postScheduledSms(final double lat,
                                  final double lon,
                                  final long currentTimeMillis,
                                  final List<MyExpress> expresses,
                                  final int startSeq,
                                  final long sendTime) {

        // Builds the same phone entries, location fields and template id as postInstantSms, and
        // adds "sendtime" with the picked time.
        JSONObject data = new JSONObject();
        final JSONArray phones = new JSONArray();
        try {
            for (int i = 0; i < expresses.size(); i++) {
                MyExpress express = expresses.get(i);
                if (express != null) {
                    JSONObject phoneJson = new JSONObject();
                    phoneJson.put("phone", express.getPhone());
                    phoneJson.put("num", express.getNumber());
                    phoneJson.put("remark", express.getRemark());
                    phoneJson.put("", express.getCompanyNumber());
                    phoneJson.put("", express.getCompany().getShortName());
                    phoneJson.put("kuaidilogo", express.getCompany().getLogo());
                    phoneJson.put("seq", i + startSeq);
                    phones.put(phoneJson);
                }
            }
            if (lat != 0 && lon != 0) {
                data.put("latitude", lat);
                data.put("longitude", lon);
                data.put("", currentTimeMillis);
            }
            data.put("setNumber", 0);
            data.put("templateId", selectedTemplate == null ? 1 : selectedTemplate.optLong(""));
            data.put("phones", phones);
            data.put("sendtime", sendTime);
            //设置签名
            data.put("signature", SignatureCacheManager.getInstance().getSignature());
        } catch (Exception e) {
        }

        // Sent with the "sendquartzsms" tag, which onDestroyView cancels.
        SignedStringRequest request = ApiRequests.postJson(
                "https://api.example/user.do", "sendquartzsms",
                data,
                new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (KuaidiApi.isSuccess(json)) {
                            // 发送成功，刷新余额
                            refreshBalanceIfOnline();
                            JSONArray records = json.optJSONArray("list");
                            if (records != null) {
                                for (int i = 0; i < records.length(); i++) {
                                    JSONObject record = records.optJSONObject(i);
                                    // Scheduled results are upserted under the current user id
                                    // rather than inserted, and no consumption total is shown for
                                    // them.
                                    SmsHistoryHelper.upsertHistory(record, Account.getUserId());
                                }
                            }
                            String toastText = sendChannel == 0 ?
                                    activity.getString(R.string.message_send_in_backstage) :
                                    activity.getString(R.string.sms_and_qq_send_in_backstage);
                            showToastText(toastText);
                            removeSentAndRefresh();
                        } else {
                            showToastText(activity.getString(R.string.send_fail_try_again_later));
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        dismissProgressDialog();
                        showToastText(activity.getString(R.string.server_data_back_error));
                    }
                });
        request.setRetryPolicy(new com.Dornemex.Express.api.request.SimpleRetryPolicy(60000, -1));
        ExpressApplication.getInstance().addToRequestQueue(request, "sendquartzsms");
    }

    /**
     * When rows remain after the sent ones are removed (for example 5 rows, 2 sent, 3 left), the
     * adapter's selection, texts and focus are reset and the screen stays open. When every row was
     * sent, the list ends up empty, so the following popBackStack leaves without the confirmation
     * dialog. In the remaining case the screen is left without changing the list.
     */
    private void removeSentAndRefresh() {
        if (expressList.size() > selectedExpresses.size()) {
            expressList.removeAll(selectedExpresses);
            adapter.selectAll();
            adapter.initTexts();
            adapter.resetFocus();
            adapter.notifyDataSetChanged();
        } else if (expressList.size() == selectedExpresses.size()) {
            expressList.removeAll(selectedExpresses);
            adapter.selectAll();
            adapter.initTexts();
            adapter.resetFocus();
            adapter.notifyDataSetChanged();
            popBackStack();
        } else {
            popBackStack();
        }
    }

    /**
     * Reloads the balance only while the network is available; it is called after charging and
     * after each successful send.
     */
    private void refreshBalanceIfOnline() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // 发送成功，刷新余额
            loadSmsBalance();
        }
    }

    /**
     * Runs the template sync off the main thread and then, on the main thread, clears the
     * first-open flag and passes the looked-up template to onMessageTemplateChoosed. The flag is
     * cleared even when the lookup returns null, which the subscriber ignores.
     */
    class TemplateLoadTask extends AsyncTask {

        @Override
        protected void onPostExecute(Object jsonObject) {
            super.onPostExecute(jsonObject);
            activity.getSharedPreferences("FirstInFragmentNotice", Context.MODE_PRIVATE).edit()
                    .putBoolean("", false).apply();
            onMessageTemplateChoosed(new JsonObjectHolder((JSONObject) jsonObject));
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because execute is given a Void[] array, which the raw AsyncTask
            // passes through as params.
            return loadTemplate((Void[]) params);
        }

        protected JSONObject loadTemplate(Void... params) {
            // Templates are synced first, so the lookup by sourceId below can find one that only
            // the server held until now.
            SmsTemplateSync.syncSmsTemplates();
            if (!StringUtils.isNullOrEmpty(sourceId)) {
                return SmsTemplateHelper.getTemplateByTid(Account.getUserId(), sourceId);
            }
            return null;
        }
    }
}
