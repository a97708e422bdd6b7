/*
 * Lets the user leave a pickup message for a courier. onCreate reads the courier from the intent
 * extras and pre-fills the location and phone fields, the pickers fill time, contact and address,
 * and the OK button validates input and starts SubmitOrderTask. On success the task stores the
 * courier and a MyOrder locally, then passes the order to the handler built in onCreate, which
 * swaps the send form for the result panel. courierAround is the state that submission,
 * saveCourier and the result display share, and the picked time reaches submission as the tag on
 * timeText. A one-time explanation dialog is shown from onResume until a preference flag records
 * that it was shown.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.senddelivery.CourierDetailPager;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.sync.SyncScheduler;
import com.eltara.utils.task.WeakAsyncTask;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.express.CourierRepository;
import com.eltara.common.database.express.MyOrderRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.Courier;
import com.eltara.common.database.table.MyOrder;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 给快递员留言预约：输入地址、时间，联系人
 */

public class SendMsgCourierActivity extends BaseActivity {

    private ImageView backButton, pickAddressImage, pickContactImage, pickTimeImage;

    /**
     * At most one of these is set in onCreate, chosen by courier_type; courierAround feeds
     * submission, saveCourier and the result view, while courier only supplies the name in the
     * message title.
     */
    private CourierAround courierAround;
    private Courier courier;


    private EditText locationEdit, nameEdit, phoneEdit;

    private TextView timeText, dateText, timeBigText, okButton, msgTitleText, titleText;

    private TextView msgText, msgTimeText, courierText, viewButton;
    private TableRow timeRow;
    private LinearLayout timeLayout;

    private LinearLayout resultLayout;
    private LinearLayout sendLayout;


    /**
     * Used both for requestPermissions and in the AfterPermissionGranted annotation on
     * pickContacts, so a grant with this code runs pickContacts again.
     */
    private static final int REQUEST_CONTACTS_PERMISSION = 1234;

    /**
     * Request codes that onActivityResult compares against to tell a contact pick (102) from an
     * address pick (101).
     */
    private int REQUEST_PICK_ADDRESS = 101, REQUEST_PICK_CONTACT = 102;

    /**
     * Receives the saved order from SubmitOrderTask.handleResult, tagged with what 27, and
     * switches the screen to the result panel.
     */
    private Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views this handler touches are assigned further down in onCreate; it only acts after
        // a successful submission, by which point they exist.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 预约成功
                if (msg.what == 27) {

                    MyOrder order = (MyOrder) msg.obj;

                    sendLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    courierText.setText(courierAround.getCourierName() + "  " + courierAround.getCourierTel());
                    // createTime comes from the server response through optLong, so a missing
                    // field gives 0 and the text shows the start of the epoch in local time.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = new Date(order.getCreateTime());
                    msgTimeText.setText(sdf.format(date));
                    msgText.setText(order.getMsgContent());
                    viewButton.setTag(order.getId());
                    titleText.setText(R.string.tv_order_msg_success);
                }
            }
        };

        setContentView(R.layout.layout_send_message_courier);

        setTranslucentStatusBar();

        Intent i = getIntent();

        if (i != null) {
            Bundle b = i.getExtras();
            // courier_type decides how the Serializable stored under courier is cast: courier
            // gives a saved Courier, courier_around gives a CourierAround, and any other value
            // leaves both fields null.
            if (b != null && b.containsKey("courier_type")) {
                String courierType = b.getString("courier_type");
                if (b.containsKey("courier")) {
                    if ("courier".equals(courierType)) { // 名片夹里面的快递员
                        this.courier = (Courier) b.getSerializable("courier");
                    } else if ("courier_around".equals(courierType)) { // 周边的快递员
                        this.courierAround = (CourierAround) b.getSerializable("courier");
                    }
                }
            }
            // Without courier_type, "courier" is read as CourierAround.
            // Submission, saveCourier and the result view all rely on courierAround being set.
            if (b != null && !b.containsKey("courier_type") && b.containsKey("courier")) {
                this.courierAround = (CourierAround) b.getSerializable("courier");
            }
        }

        timeRow = (TableRow) this
                .findViewById(R.id.layout_row_time);
        timeRow.setOnClickListener(this);

        resultLayout = (LinearLayout) this
                .findViewById(R.id.layout_result);
        sendLayout = (LinearLayout) this
                .findViewById(R.id.layout_sendmsg);


        // The screen starts in form mode; only the handler's success branch flips these two
        // panels.
        resultLayout.setVisibility(View.GONE);
        sendLayout.setVisibility(View.VISIBLE);

        courierText = (TextView) this.findViewById(R.id.tv_courier);
        msgText = (TextView) this.findViewById(R.id.tv_msg);
        msgTimeText = (TextView) this.findViewById(R.id.tv_msg_time);
        viewButton = (TextView) findViewById(R.id.btn_view);
        viewButton.setOnClickListener(this);

        backButton = (ImageView) this.findViewById(R.id.btn_back);
        locationEdit = (EditText) this.findViewById(R.id.tv_location);

        timeText = (TextView) this.findViewById(R.id.tv_time);
        dateText = (TextView) this.findViewById(R.id.tv_date);
        timeBigText = (TextView) this.findViewById(R.id.tv_time_big);
        // Clears the empty-field error that OK validation puts on timeBigText as soon as the time
        // picker writes a value.
        timeBigText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    timeBigText.setError(null);
                }
            }
        });
        nameEdit = (EditText) this.findViewById(R.id.tv_name);
        okButton = (TextView) this.findViewById(R.id.btn_ok);


        phoneEdit = (EditText) this.findViewById(R.id.tv_phone);


        titleText = (TextView) this.findViewById(R.id.tv_title);
        titleText.setText(R.string.tv_order_msg_title);

        msgTitleText = (TextView) this.findViewById(R.id.tv_msg_title);

        timeLayout = (LinearLayout) this
                .findViewById(R.id.layout_et_time);
        timeLayout.setOnClickListener(this);

        // The work area set here is overwritten by the preference-based location text further
        // down.
        if (courierAround != null) {
            msgTitleText.setText("给快递员" + courierAround.getCourierName() + "留言：");
            locationEdit.setText(courierAround.getWorkArea());
        } else if (courier != null) {
            msgTitleText.setText("给快递员" + courier.getName() + "留言：");
        }

        // A login name is copied into the phone field only when it is a mobile number; any other
        // non-empty login name leaves the field empty.
        if (!TextUtils.isEmpty(Account.getUserName())) {
            if (PhoneUtils.isMobileNumber(Account.getUserName())) {
                phoneEdit.setText(Account.getUserName());
            } else {
                phoneEdit.setText("");
            }
        }

        pickTimeImage = (ImageView) this.findViewById(R.id.image_picktime);
        pickContactImage = (ImageView) this.findViewById(R.id.image_pickcontact);

        pickAddressImage = (ImageView) this.findViewById(R.id.image_pickaddress);


        backButton.setOnClickListener(this);
        pickAddressImage.setOnClickListener(this);
        pickContactImage.setOnClickListener(this);
        pickTimeImage.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // The three stored strings are joined without separators, and missing keys read as empty;
        // with nothing stored, the location field ends up empty.
        SharedPreferences preferences = getSharedPreferences("courier_param", MODE_PRIVATE);
        String xzqname = preferences.getString("user_xzq_name", ""); //获取行政区名称
        String landmarkname = preferences.getString("user_courier_landmark_name", "");
        String landmarkxzqname = preferences.getString("user_courier_landmark_xzq_name", "");
        locationEdit.setText(xzqname + landmarkxzqname + landmarkname);

        // Moves focus to the title so that no edit field holds focus when the screen opens.
        titleText.setFocusable(true);
        titleText.setFocusableInTouchMode(true);
        titleText.requestFocus();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // showLeaveMessageDialog writes this flag as it shows the dialog, so the dialog appears on
        // the first resume only, and because the flag is kept in preferences it stays off on later
        // launches.
        SharedPreferences preferences = getSharedPreferences("courier_param", MODE_PRIVATE);
        boolean effect = preferences.getBoolean("why_leave_message", false);
        if (!effect) {
            showLeaveMessageDialog();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The row, the inline time layout and the clock icon all open the same time picker.
            case R.id.layout_row_time: // 时间选择
            case R.id.layout_et_time: // 时间选择
            case R.id.image_picktime:

                showTimePicker();

                break;

            case R.id.image_pickcontact:

                pickContacts();
                break;

            case R.id.image_pickaddress:
                Intent intent = new Intent(this,
                        AddressSinglePickListActivity.class);
                Bundle b = AddressSinglePickListActivity.buildArgs(true, "all");
                intent.putExtras(b);

                startActivityForResult(intent, REQUEST_PICK_ADDRESS);
                break;

            case R.id.btn_back:

                finish();

                break;
            case R.id.btn_ok:

                if (timeText == null || locationEdit == null || phoneEdit == null) {
                    return;
                }

                //début validation
                if (TextUtils.isEmpty(locationEdit.getText())) {
                    // Validation stops at the first failing field, checked in the order location,
                    // time, phone, so each press shows at most one error.
                    locationEdit.setError(getString(R.string.error_can_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(timeBigText.getText())) {
                    timeBigText.requestFocus();
                    timeBigText.setError(getString(R.string.error_can_not_empty));
                    return;
                }

                // Spaces are removed before checking; for example "12 34 56" becomes "123456", and
                // the stripped number is the one submitted.
                String phoneNumber = phoneEdit.getText().toString().replaceAll(" ", "").trim();

                if (TextUtils.isEmpty(phoneNumber)) {
                    phoneEdit.setError(getString(R.string.error_can_not_empty));
                    return;
                }

                // A number passes if it matches either the mobile or the landline format.
                if (!PhoneUtils.isMobileNumber(phoneNumber) && !PhoneUtils.isLandlineNumber(phoneNumber)) {
                    phoneEdit.setError(getString(R.string.error_wrong_phone));
                    return;

                }

                // 关闭键盘
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                // Uses the clicked button's window token to close the soft keyboard before the
                // progress dialog appears.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // 获取百度token
                String token = null;
                SharedPreferences pref = getSharedPreferences(
                        "auto_update_tag", MODE_PRIVATE);
                // The push token is read only when this key exists; otherwise null is passed to
                // the task.
                if (pref.contains("BAIDU_PUSH_USERID")) {
                    token = pref.getString("BAIDU_PUSH_USERID", null);
                }
                // Arguments follow the constructor order sendName, time, address, phone, callTime,
                // token; the time comes from timeText's tag, which the picker sets in the same
                // callback that fills timeBigText, so the time check above guarantees it was set.
                new SubmitOrderTask(this, nameEdit.getText()
                        .toString(), timeText.getTag().toString(), locationEdit
                        .getText().toString(), phoneNumber, courierAround.getCallTime(),
                        token).execute();

                break;

            case R.id.btn_view:
                // Closes this screen and also the courier detail screen through its static
                // instance.
                finish();
                CourierDetailPager.instance.finish();
                break;

            default:
                break;

        }

    }


    /**
     * Builds a Courier from courierAround, marks it modified with the current time and upserts it;
     * it does nothing when the screen was opened with a saved Courier instead.
     */
    private void saveCourier() {
        if (courierAround == null) {
            return;
        }

        Courier c = null;
        if (courierAround != null) {
            c = new Courier();
            c.setCourierId(courierAround.getGuid());
            c.setUserId(Account.getUserId());
            c.setName(courierAround.getCourierName());
            c.setPhone(courierAround.getCourierTel());
            c.setCom(courierAround.getCompanyCode());
            c.setRemark(courierAround.getWorkArea());
        }

        c.setIsModified(true);
        c.setUpdateTime(System.currentTimeMillis());
        //保存到数据库
        CourierRepository.getInstance().upsertCourier(c);

    }


    //联系人列表
    @AfterPermissionGranted(REQUEST_CONTACTS_PERMISSION)
    public void pickContacts() {

        // Both usage events are reported on every call, including the re-run after a permission
        // grant and before the permission check.
        ErrorReporter.report("fbook", "", "1", null);
        ErrorReporter.report("faccessbook", "", "给快递员发短信，从通讯录选择已联系过的快递员", null);

        String perms[] = {Manifest.permission.READ_CONTACTS};

        // With READ_CONTACTS granted this opens the system contact picker; otherwise it asks for
        // the permission, and the annotation runs this method again once it is granted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactIntent, REQUEST_PICK_CONTACT);
        } else {

            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "速运宝将访问您的通讯录",
                    REQUEST_CONTACTS_PERMISSION, perms);

        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_PICK_CONTACT) {

            if (resultCode == Activity.RESULT_OK) {

                // Below API 5 the picked URI is queried directly for a number column; on later
                // versions the contact's id is read and its phone rows are looked up separately.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) { // sdk version is less than 2.0
                    if (data == null) {
                        return;
                    }
                    Uri result = data.getData();

                    Cursor c = getContentResolver().query(result, null, null,
                            null, null);

                    c.moveToFirst();
                    int phoneIdx = c.getColumnIndexOrThrow("number");
                    String number = c.getString(phoneIdx).replaceAll("-", "").replaceAll(" ", "");
                    phoneEdit.setText(number);
                    phoneEdit.setSelection(number.length());
                } else {

                    Uri result = data.getData();
                    // managedQuery hands the cursor's lifecycle to the activity, which is why this
                    // cursor is not closed here, unlike the phones cursor below.
                    Cursor c = managedQuery(result, null, null, null, null);

                    if (c.moveToFirst()) {
                        String id = c.getString(c
                                .getColumnIndex(ContactsContract.Contacts._ID));
                        String name = c
                                .getString(c
                                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String contactNum = "";

                        String hasPhoneNumber = c.getString(c
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        // HAS_PHONE_NUMBER is read as a string, and only "1" counts as having a
                        // phone.
                        boolean testHasPhone = Boolean
                                .parseBoolean(hasPhoneNumber
                                        .equalsIgnoreCase("1") ? "true" : "false");

                        if (testHasPhone) {
                            // The contact id is appended to the selection; each phone row
                            // overwrites contactNum, so the last number returned is the one used.
                            Cursor phones = getContentResolver()
                                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                    + " = " + id, null, null);
                            while (phones.moveToNext()) {
                                contactNum = phones
                                        .getString(phones
                                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            phones.close();
                        }

                        if (!TextUtils.isEmpty(name)) {
                            nameEdit.setText(name);
                        }

                        if (!TextUtils.isEmpty(contactNum)) {
                            // Dashes and spaces are removed, for example "123-456 789" becomes
                            // "123456789", and the cursor is placed at the end of the text.
                            contactNum = contactNum.replaceAll("-", "").replaceAll(" ", "");
                            phoneEdit.setText(contactNum);
                            phoneEdit.setSelection(contactNum.length());
                        }

                    }

                }

            }


        } else if (requestCode == REQUEST_PICK_ADDRESS) {
            if (resultCode == Activity.RESULT_OK && data != null) {

                // The address picker returns only a guid; the full entry is loaded from the local
                // address book for the current user.
                String id = data.getStringExtra("guid");
                if (id != null) {

                    AddressBook a = AddressBookDao.getInstance().findByGuid(Account.getUserId(), String.valueOf(id));
                    if (a != null) {
                        // 显示地址信息
                        locationEdit.setText(String.format("%s%s", a.getXzqName(), a.getAddress()));

                        if (!TextUtils.isEmpty(a.getPhone())) {
                            phoneEdit.setText(a.getPhone());
                        }
                    }
                }
            }

        }
        // Called after the local handling for every request code, so results this activity does
        // not handle still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showTimePicker() {

        DialogUtils.showTimeSelectDialog(this, new DialogUtils.TimeSelectCallback<Long>() {
            @Override
            public void onSelected(Long aLong) {
                // The picked time is split into three display parts; any other result leaves the
                // fields and the tag unchanged, so OK still reports the time as empty.
                String[] data = DateTimeUtils.splitDateWithRelativeDay(aLong);
                if (data != null && data.length == 3) {
                    timeText.setText(data[0]);
                    dateText.setText(data[1]);
                    timeBigText.setText(data[2]);
                    timeBigText.setHint("");
                    // The raw Long is kept as the tag and is sent as the order time through
                    // toString.
                    timeText.setTag(aLong);
                }
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Shows a confirm-only explanation dialog that cannot be dismissed by touching outside, then
     * writes the flag that onResume checks; the flag is set when the dialog is shown, not when it
     * is confirmed.
     */
    private void showLeaveMessageDialog() {
        Resources res = getResources();
        String title = res.getString(R.string.tv_why_leave_message_title);
        String message = res.getString(R.string.tv_why_leave_message);
        String confirm = res.getString(R.string.tv_i_know);
        String cancel = null;

        ConfirmDialog dialog = new ConfirmDialog(this, title, message, confirm, cancel);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelHidden(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

        });

        SharedPreferences preferences = getSharedPreferences("courier_param", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("why_leave_message", true);
        // commit writes synchronously, so the flag is stored before the next onResume reads it.
        editor.commit();

    }


    /**
     * prepare shows a cancelable progress dialog, executeInBackground builds the JSON body and
     * calls the order API, and handleResult stores the courier and the order and notifies the
     * activity's handler on success.
     */
    class SubmitOrderTask extends
            WeakAsyncTask<Void, Void, JSONObject, Context> {

        private String time, sendName, sendAddress, sendTel,  pushToken;

        private long callTime;

        ProgressDialog dlg;

        public SubmitOrderTask(Context context, String sendName, String time,
                               String sendAddress, String sendTel,
                               long callTime,
                               String token) {
            super(context);
            this.time = time;
            this.sendName = sendName;
            this.sendAddress = sendAddress;
            this.sendTel = sendTel;
            this.pushToken = token;
            this.callTime = callTime;
        }

        @Override
        protected void prepare(Context context) {
            dlg = ProgressDialog.show(context, null, "奋力加载中...");
            // Cancelling the dialog cancels the task without interrupting it; if handleResult
            // still runs, its isCancelled check returns before anything is saved.
            dlg.setCancelable(true);
            dlg.setCanceledOnTouchOutside(false);
            dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    SubmitOrderTask.this.cancel(false);
                }
            });
            dlg.show();
        }

        @Override
        protected JSONObject executeInBackground(Context context, Void... params) {

            // A JSONException while filling the body is only printed and the partly filled body is
            // still sent; a null pushToken simply leaves that key out, because org.json's put
            // removes a key whose value is null.
            JSONObject body = new JSONObject();
            try {
                body.put("courierguid", courierAround.getGuid());
                body.put("sendtel", sendTel);
                body.put("sendaddress", sendAddress);
                body.put("sendname", sendName);
                body.put("time", time);
                body.put("pushtoken", pushToken);
                body.put("calltime", callTime);


            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            return KuaidiApi.callApi(
                    "https://j.express-app.example/order.do",
                    "postorder", body);
        }

        @Override
        protected void handleResult(Context context, JSONObject result) {
            if (isCancelled()) {
                return;
            }

            // Dialog errors are caught so that a window already gone does not stop the result from
            // being handled.
            try {
                dlg.hide();
                dlg.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On success the courier is saved first, then the order is built from the submitted
            // values plus the response's createTime, orderId and sms, which default to 0 or an
            // empty string when missing.
            if (KuaidiApi.isResponseOk(result)) {

                ToastUtil.show(R.string.toast_courier_msg);

                saveCourier();

                MyOrder order = new MyOrder();
                order.setComCode(courierAround.getCompanyCode());
                order.setCourierGuid(courierAround.getGuid());
                order.setCallTime(callTime);
                order.setCourierName(courierAround.getCourierName());
                order.setCourierPhone(courierAround.getCourierTel());
                order.setCreateTime(result.optLong("createTime"));
                order.setPushToken(pushToken);
                order.setSendName(sendName);
                order.setSendTel(sendTel);
                order.setUserId(Account.getUserId());
                order.setSendAddress(sendAddress);
                order.setTime(time);
                // The order is flagged modified with the current time, and a sync is started only
                // when the account has a token.
                order.setIsModified(1);
                order.setLastModify(System.currentTimeMillis());
                order.setId(result.optLong("orderId"));
                order.setMsgContent(result.optString("sms"));

                MyOrderRepository.getInstance().insertWithUser(order);

                if (!StringUtils.isNullOrEmpty(Account.getToken())) {
                    SyncScheduler.startExpressSync();
                }

                // The order goes to the handler under what 27, the only code its handleMessage
                // acts on.
                Message message = new Message();
                message.what = 27;
                message.obj = order;
                handler.sendMessage(message);

            } else {
                // Any response that isOk rejects, including a failed call, shows this toast and
                // leaves the form as it is for another try.
                Toast.makeText(context, "预约失败", Toast.LENGTH_LONG).show();
            }
        }
    }
}
