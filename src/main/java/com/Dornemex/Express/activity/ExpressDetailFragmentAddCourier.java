/*
 * Shows one courier record (name, phone, remark and express company) and lets the user add, view
 * or edit it. onCreate reads the mode flags and lookup keys from the launching Intent, loads any
 * existing courier and company from the local database, and enables or hides widgets to match the
 * mode. onClick handles call, SMS, entering edit mode, saving and soft-deleting, while contact and
 * company pickers run through startActivityForResult and come back through onActivityResult under
 * the request codes held in the fields. A save or delete writes through CourierDao, posts a
 * CourierChangeEvent, sets a result whose "type" extra is 1 for save and 0 for delete, and
 * finishes.
 */
package com.Dornemex.Express.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.contact.ContactListActivity;
import com.Dornemex.Express.activity.contact.callhistory.MyContactList;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.CompanyDao;
import com.Dornemex.Express.database.lookup.CourierDao;
import com.Dornemex.Express.database.model.Courier;
import com.Dornemex.Express.database.model.ExpressCompany;
import com.Dornemex.Express.event.CourierChangeEvent;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.service.SyncService;
import com.eltara.text.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加、查看与编辑快递员信息
 */
public class ExpressDetailFragmentAddCourier extends BaseActivity implements View.OnClickListener {
    public static final String TAG = ExpressDetailFragmentAddCourier.class.getSimpleName();
    /**
     * Request codes passed to startActivityForResult; onActivityResult and
     * onRequestPermissionsResult branch on these values, so each must stay distinct from the
     * others.
     */
    private final int requestPickContact = 100;
    private final int requestCompany = 101;
    private final int requestPickPhone = 104;
    private final int requestContactList = 103;
    private final int requestSpare = 102;
    TextView titleView;
    ImageView backButton;
    EditText phoneEdit;
    EditText nameEdit;
    EditText remarkEdit;
    TextView companyView;
    /**
     * Record being shown or edited; null until a lookup by id or by phone finds one, and created
     * in the btn_done branch when still null at save time.
     */
    private Courier courier;
    TextView doneButton;
    TextView companyLabel;
    TextView nameLabel;
    TextView phoneLabel;
    TextView remarkLabel;
    TextView editButton;
    LinearLayout deleteLayout;
    ImageView pickButton;
    LinearLayout callLayout;
    ImageView callButton;
    ImageView smsButton;
    TextView tipsView;
    RelativeLayout titleLayout;
    /**
     * With isEditable this gives three modes: add (isAdd), edit (isEditable), and read-only view
     * when both are false. Most visibility and enabled states in onCreate are derived from isAdd
     * || isEditable.
     */
    private boolean isAdd;
    private boolean isEditable;
    /**
     * When true the company is fixed by the caller: the title bar takes the company colour and
     * name, and the company field gets no click listener.
     */
    private boolean isFromCompany;
    /**
     * Company number; it comes from the Intent in add mode or from the loaded courier otherwise,
     * and is the key for CompanyDao lookups.
     */
    private String number;
    private String phone;
    private String tipsTime;
    private String tipsContent;
    /**
     * Captured from nameLabel in onCreate and restored on all four labels when their field loses
     * focus, undoing the blue highlight.
     */
    ColorStateList defaultTextColors;
    /**
     * Company used for the title, the company field and the com value written on save; it is
     * replaced when the company picker returns a number.
     */
    private ExpressCompany company;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_express_detail_add);

        initBaseView();

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to add mode and not editable, so a bare Intent opens an empty
            // add form.
            isAdd = getIntent().getBooleanExtra("isAdd", true);
            isEditable = getIntent().getBooleanExtra("isEditable", false);
            number = getIntent().getStringExtra("number");
            phone = getIntent().getStringExtra("phone");
            tipsTime = getIntent().getStringExtra("tips_time");
            tipsContent = getIntent().getStringExtra("tips_content");
            isFromCompany = getIntent().getBooleanExtra("isFromCompany",false);

            if (isAdd) {
                // 添加时按传入的公司编号查找公司
                if (!TextUtils.isEmpty(number)) {
                    // In add mode only the company is resolved; no courier is loaded here, so a
                    // fresh record is created on save unless the phone lookup below finds one.
                    company = CompanyDao.getCompanyByNumber(DbHelper.getDatabase(this), number);
                }
            } else {
                // In view or edit mode the courier is loaded by id for the current user, and its
                // com value replaces any number from the Intent so that company matches the stored
                // record.
                if (intent.hasExtra("id")) {
                    String id = intent.getStringExtra("id");
                    if (!TextUtils.isEmpty(id)) {
                        courier = CourierDao.getCourierById(DbHelper.getDatabase(this), id, UserInfo.getUserId());
                        if (courier != null) {
                            number = courier.getCom();
                            company = CompanyDao.getCompanyByNumber(DbHelper.getDatabase(this), number);
                        }
                    }
                }
            }
        }

        // Runs in every mode and overwrites a courier loaded by id. In add mode, a phone and
        // company that already match a stored courier make save update that record instead of
        // creating a second one.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(number)) {
            courier = CourierDao.getCourierByPhone(DbHelper.getDatabase(this), UserInfo.getUserId(), phone, number);
        }

        titleLayout = (RelativeLayout) findViewById(R.id.relative_layout_title);
        deleteLayout = (LinearLayout) findViewById(R.id.btn_del);
        deleteLayout.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.btn_back);
        doneButton = (TextView) findViewById(R.id.btn_done);
        editButton = (TextView) findViewById(R.id.btn_edit);
        titleView = (TextView) findViewById(R.id.tv_title);
        tipsView = (TextView) findViewById(R.id.tv_tips);

        nameLabel = (TextView) findViewById(R.id.tv_field_name);
        nameEdit = (EditText) findViewById(R.id.et_add_name);

        phoneLabel = (TextView) findViewById(R.id.tv_field_phone);
        phoneEdit = (EditText) findViewById(R.id.et_add_phone);
        pickButton = (ImageView) findViewById(R.id.btn_pick);
        callLayout = (LinearLayout) findViewById(R.id.layout_call);
        callButton = (ImageView) findViewById(R.id.btn_call);
        smsButton = (ImageView) findViewById(R.id.btn_sms);

        remarkLabel = (TextView) findViewById(R.id.tv_field_remark);
        remarkEdit = (EditText) findViewById(R.id.et_add_remark);

        companyLabel = (TextView) findViewById(R.id.tv_field_company);
        companyView = (TextView) findViewById(R.id.et_add_company);

        defaultTextColors = nameLabel.getTextColors();

        if(isFromCompany){
            // A tip colour of 0 counts as unset, so a null company or a 0 colour falls back to the
            // blue colour resource.
            titleLayout.setBackgroundColor(company != null && company.getTipcolor() != 0 ? company.getTipcolor() : ContextCompat.getColor(this, R.color.blue_kuaidi100));
            titleView.setText(company != null && !TextUtils.isEmpty(company.getName()) ? company.getName() : getString(R.string.menu_expresses_item));
        }else if (isAdd) {
            titleView.setText(R.string.tv_add_courier);
        } else {
            titleView.setText("");
        }

        // The company picker is reachable only in add or edit mode and only when the company was
        // not fixed by the caller; btn_edit applies the same rule later.
        if(!isFromCompany){
            if (isAdd || isEditable) {
                companyView.setOnClickListener(this);
            }
        }

        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        pickButton.setOnClickListener(this);

        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        // Delete shows only in edit mode, Done in add or edit mode, and Edit only in view mode;
        // btn_edit later switches these to the edit layout without recreating the screen.
        deleteLayout.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(isAdd || isEditable ? View.VISIBLE : View.GONE);
        editButton.setVisibility(isAdd || isEditable ? View.GONE : View.VISIBLE);

        tipsView.setVisibility(TextUtils.isEmpty(tipsContent) ? View.GONE : View.VISIBLE);
        // With content present the text is the tv_tips string, then tipsTime, a newline and
        // tipsContent; with no content the view is hidden and emptied.
        tipsView.setText(TextUtils.isEmpty(tipsContent) ? "" : getResources().getString(R.string.tv_tips) + tipsTime + "\n" + tipsContent);

        nameEdit.setEnabled(isAdd || isEditable);
        phoneEdit.setEnabled(isAdd || isEditable);
        remarkEdit.setEnabled(isAdd || isEditable);

        pickButton.setVisibility(isAdd || isEditable ? View.VISIBLE : View.GONE);
        // Call and SMS buttons appear only in read-only view, where the phone field cannot be
        // edited.
        callLayout.setVisibility(isAdd || isEditable ? View.GONE : View.VISIBLE);

        if (company != null) {
            companyView.setText(!TextUtils.isEmpty(company.getName()) ? company.getName() : "");
        }
        // Existing records in view or edit mode fill all fields and show their floating labels;
        // otherwise only the passed phone is shown, plus name and remark when the phone lookup
        // found a match.
        if (!isAdd && courier != null) {
            nameEdit.setText(courier.getName());
            nameLabel.setVisibility(View.VISIBLE);
            phoneEdit.setText(courier.getPhone());
            phoneLabel.setVisibility(View.VISIBLE);
            remarkEdit.setText(courier.getRemark());
            remarkLabel.setVisibility(View.VISIBLE);
            companyLabel.setVisibility(View.VISIBLE);
        } else {
            phoneEdit.setText(TextUtils.isEmpty(phone) ? "" : phone);
            if (null != courier) {
                nameEdit.setText(courier.getName());
                remarkEdit.setText(courier.getRemark());
            }
        }

        // Each field's label is hidden while the field is empty and shown once it has text.
        // Getting text also clears the validation error set by btn_done, so the error disappears
        // as soon as the user types.
        companyView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                companyLabel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                if (!TextUtils.isEmpty(s)) {
                    companyView.setError(null);
                }
            }
        });
        // Focus tints the label blue; losing focus restores the colours saved from nameLabel, so
        // every label returns to the name label's original colours.
        companyView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    companyLabel.setTextColor(ContextCompat.getColor(ExpressDetailFragmentAddCourier.this, R.color.search_text_blue));
                } else {
                    companyLabel.setTextColor(defaultTextColors);
                }
            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nameLabel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                if (!TextUtils.isEmpty(s)) {
                    nameEdit.setError(null);
                }
            }
        });

        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    nameLabel.setTextColor(ContextCompat.getColor(ExpressDetailFragmentAddCourier.this, R.color.search_text_blue));
                } else {
                    nameLabel.setTextColor(defaultTextColors);
                }
            }
        });

        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneLabel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                if (!TextUtils.isEmpty(s)) {
                    phoneEdit.setError(null);
                }
            }
        });
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneLabel.setTextColor(ContextCompat.getColor(ExpressDetailFragmentAddCourier.this, R.color.search_text_blue));
                } else {
                    phoneLabel.setTextColor(defaultTextColors);
                }
            }
        });

        // Empty listener; clicks on the phone field do nothing beyond the default EditText
        // behaviour.
        phoneEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        remarkEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The remark is never validated, so this watcher only toggles the label and clears
                // no error.
                remarkLabel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    remarkLabel.setTextColor(ContextCompat.getColor(ExpressDetailFragmentAddCourier.this, R.color.search_text_blue));
                } else {
                    remarkLabel.setTextColor(defaultTextColors);
                }
            }
        });

        // Focus is cleared first so that no field is highlighted in view mode; only edit mode then
        // moves focus to the phone field.
        nameEdit.clearFocus();
        phoneEdit.clearFocus();
        remarkEdit.clearFocus();

        if (isEditable) {
            phoneEdit.requestFocus();
            //控制光标默认在最后

            if (phoneEdit.getText().length() > 0) {
                // Places the cursor after the last character, e.g. length 11 gives selection 11,
                // so typing appends instead of inserting at the start.
                phoneEdit.setSelection(phoneEdit.getText().length());
            }
        }

        // The launching Intent can ask for a picker as soon as the screen opens: 1 starts the
        // system contact pick under requestPickContact and 2 opens MyContactList. A non-OK result
        // from either of these finishes the whole screen in onActivityResult.
        if (intent != null && intent.hasExtra("courer_add_type")) {
            int type = intent.getIntExtra("courer_add_type", 0);
            switch (type) {
                case 1:
                    //选择联系人
                    startContactPick(requestPickContact);
                    break;
                case 2:
                    openContactList();
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The token belongs to the window, so hiding through nameEdit's token closes the keyboard
        // whichever field had focus.
        hideKeyboard(nameEdit);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_call:
                // Spaces inside the number are removed, not only at the ends, so "12 34" dials
                // "tel:1234". Any exception from starting the call is caught and ignored, leaving
                // the screen unchanged.
                String phone = phoneEdit.getText().toString().trim().replace(" ", "");
                try {
                    Intent it = new Intent(Intent.ACTION_CALL);
                    it.setData(Uri.parse("tel:" + phone));
                    startActivity(it);
                } catch (Exception e) {
                }
                break;
            case R.id.btn_sms:
                String sms = phoneEdit.getText().toString().trim().replace(" ", "");
                // The SMS intent is built from the same space-stripped phone text; unlike the call
                // branch, startActivity here is not wrapped in a try.
                Uri uri = Uri.parse("smsto://" + sms);
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(sendIntent);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pick:
                pickPhoneContact(requestPickPhone);
                break;
            case R.id.btn_edit:
                // Switches view mode to edit mode in place, with the same widget states onCreate
                // would set for isEditable, then focuses the phone field with the cursor at its
                // end.
                v.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);
                pickButton.setVisibility(View.VISIBLE);
                callLayout.setVisibility(View.GONE);

                isEditable = true;
                if (!isFromCompany) {
                    companyView.setOnClickListener(this);
                }
                nameEdit.setEnabled(true);
                phoneEdit.setEnabled(true);
                remarkEdit.setEnabled(true);
                phoneEdit.requestFocus();

                if (phoneEdit.getText().length() > 0) {
                    phoneEdit.setSelection(phoneEdit.getText().length());
                }
                break;
            case R.id.btn_done:
                String name = nameEdit.getText().toString();
                String phoneInput = phoneEdit.getText().toString();
                String remark = remarkEdit.getText().toString();
                String com = companyView.getText().toString();
                boolean isInputError = false;
                // Phone must be non-empty and accepted by either StringUtils.isMobileNumber or
                // isTelNumber, and the company text must be non-empty. The name may be empty. All
                // checks run before the flag is read, so several fields can show errors at the
                // same time.
                if (TextUtils.isEmpty(phoneInput)) {
                    phoneEdit.setError(getString(R.string.error_can_not_empty));
                    isInputError = true;
                } else if (StringUtils.isMobileNumber(phoneInput) || StringUtils.isTelNumber(phoneInput)) {
                } else {
                    phoneEdit.setError(getString(R.string.error_not_phone));
                    isInputError = true;
                }
                if (TextUtils.isEmpty(com)) {
                    companyView.setError(getString(R.string.error_can_not_empty));
                    isInputError = true;
                }
                if (!isInputError) {
                    hideKeyboard(v);
                    if (courier == null) {
                        // A new record is built with the current user id and number, then setCom
                        // below overwrites com with the selected company's number, so the picker's
                        // choice wins over the Intent value.
                        courier = new Courier(UserInfo.getUserId(), name, phoneInput, number, remark);
                    } else {
                        courier.setName(name);
                        courier.setPhone(phoneInput);
                        courier.setRemark(remark);
                    }
                    courier.setCom(company.getNumber());
                    // The record is marked modified and given the current time in milliseconds;
                    // saveCourier's return value picks the success or failure toast.
                    courier.setModified(true);
                    courier.setUpdateTime(System.currentTimeMillis());

                    int id_5 = R.string.toast_bill_save_success;
                    if (!CourierDao.saveCourier(DbHelper.getDatabase(this), courier)) {
                        id_5 = R.string.toast_courier_save_failed;
                    }

                    // The sync service is started with the SYNC_COURIER action only when a user
                    // token exists; without one the change stays in the local database.
                    if(!StringUtils.isEmpty(UserInfo.getToken())){
                        Intent it = new Intent(this, SyncService.class);
                        it.setAction("android.intent.action.SYNC_COURIER");
                        startService(it);
                    }

                    // The static refreshHandler is set outside this class; when present it gets an
                    // empty message with what = 41, and when it is null this step is skipped.
                    if (null != ContactListActivity.refreshHandler) {
                        ContactListActivity.refreshHandler.sendEmptyMessage(41);
                    }
                    Toast.makeText(this, id_5, Toast.LENGTH_SHORT).show();

                    // Returns the form to read-only before finishing, then the result extra type =
                    // 1 tells the caller a save happened.
                    pickButton.setVisibility(View.INVISIBLE);
                    isEditable = false;
                    nameEdit.setEnabled(false);
                    phoneEdit.setEnabled(false);
                    remarkEdit.setEnabled(false);

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("type", 1);
                    setResult(RESULT_OK, resultIntent);

                    EventBus.getDefault().post(new CourierChangeEvent());

                    finish();
                }
                break;
            case R.id.et_add_company:
                startActivityForResult(new Intent(this, ExpressCompanyListActivity.class), requestCompany);
                break;
            case R.id.btn_del:
                new AlertDialog.Builder(this).setMessage(R.string.error_confirm_del)
                        .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Delete is soft: the record is flagged deleted and modified and
                                // saved again, not removed. With no loaded courier, or when the
                                // save fails, the failure toast shows and the screen stays open.
                                int id = R.string.toast_del_addr_faild;
                                if (courier != null) {
                                    courier.setDel(true);
                                    courier.setModified(true);
                                    if (CourierDao.saveCourier(DbHelper.getDatabase(ExpressDetailFragmentAddCourier.this), courier)) {
                                        id = R.string.toast_del_addr_succes;
                                    }
                                }
                                Toast.makeText(ExpressDetailFragmentAddCourier.this, id, Toast.LENGTH_SHORT).show();
                                if (id == R.string.toast_del_addr_succes) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    // type = 0 tells the caller a delete happened, as opposed to 1
                                    // for a save.
                                    intent.putExtra("type", 0);
                                    setResult(RESULT_OK, intent);

                                    EventBus.getDefault().post(new CourierChangeEvent());

                                    finish();
                                }
                            }
                        })
                        .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    private void pickPhoneContact(int request) {
        startContactPick(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only requestPickPhone is handled; when the first permission in the result is granted the
        // contact pick is started again, otherwise a toast reports the refusal.
        if (requestCode == requestPickPhone) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //开始读取Phone联系人
                startContactPick(requestPickPhone);
            } else {
                showToast("您拒绝了授权");
            }
        }
    }

    void hideKeyboard(View et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Below API 5 the picked row is read directly for PhoneLookup.NUMBER, and resultCode is
        // not checked; only a null Intent stops it.
        if (requestCode == requestPickPhone) {
            int version = Build.VERSION.SDK_INT;
            if (version < Build.VERSION_CODES.ECLAIR) {
                //API 5之前
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                ContentResolver reContentResolverol = getContentResolver();
                Cursor contactData = reContentResolverol.query(uri, null, null, null, null);
                if (contactData != null) {
                    contactData.moveToFirst();
                    //联系人手机号码
                    String number = contactData.getString(contactData.getColumnIndexOrThrow(PhoneLookup.NUMBER)).trim()
                            .replaceAll(" ", "").replaceAll("-", "");
                    phoneEdit.setText(number);
                    phoneEdit.setSelection(number.length());//控制光标默认在最后
                    contactData.close();
                }
            } else {

                //API 5及以后
                if (resultCode == Activity.RESULT_OK) {
                    // From API 5 the picked contact row gives the id, display name and
                    // HAS_PHONE_NUMBER; the phone numbers are then queried separately by
                    // CONTACT_ID.
                    Cursor contactCursor = managedQuery(data.getData(), null, null, null, null);
                    String name = "";
                    String phoneNo = null;
                    if (contactCursor.moveToFirst()) {
                        // 获取联系人的ID
                        String contactId = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // 获取联系人的姓名
                        name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // 查看该联系人是否有电话号码，没有时为0
                        String HasPhone = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER is compared to "1"; any other value, including "0",
                        // skips the phone query.
                        if (Boolean.parseBoolean(HasPhone.equalsIgnoreCase("1") ? "true" : "false")) {
                            // 获取该联系人的电话号码的cursor
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                            if (phones != null) {
                                // 得到手机号码
                                while (phones.moveToNext()) {
                                    phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                }
                                phones.close();
                            }
                        }
                        // 添加Name
                        if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                            nameEdit.setText(name);
                        }
                        // 添加Phone
                        if (!TextUtils.isEmpty(phoneNo)) {
                            String number = phoneNo.trim()
                                    .replaceAll(" ", "").replaceAll("-", "");
                            phoneEdit.setText(number.trim());
                            phoneEdit.setSelection(phoneEdit.getText().toString().trim().length());//控制光标默认在最后
                        }


                    }
                }
            }
        } else if (requestCode == requestCompany) {
            if (resultCode == Activity.RESULT_OK) {
                // The company list returns a company number; the field then shows the company's
                // short name, while onCreate shows the full name.
                String numberExtra = data.getStringExtra("number");
                if (!TextUtils.isEmpty(numberExtra)) {
                    company = CompanyDao.getCompanyByNumber(DbHelper.getDatabase(this), numberExtra);
                    companyView.setText(company != null ? company.getShortName() : null);
                }
            }
        } else if (requestCode == requestContactList) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                // Name and number from MyContactList are each applied only when present and
                // non-empty, and their text is fully selected so typing replaces it.
                if (bundle.containsKey("name")) {
                    String name = bundle.getString("name");
                    if (!TextUtils.isEmpty(name)) {
                        nameEdit.setText(name);
                        nameEdit.setSelection(0, name.length());
                    }
                }
                if (bundle.containsKey("number")) {
                    String number = bundle.getString("number");
                    if (!TextUtils.isEmpty(number)) {
                        phoneEdit.setText(number);
                        phoneEdit.setSelection(0, number.length());
                    }
                }
            } else {
                // Cancelling the contact list finishes this screen, because the list was opened
                // directly from the launch intent (type 2).
                finish();
            }
        } else if (requestCode == requestPickContact) {

            // Same reading logic as the requestPickPhone branch, but a non-OK result here finishes
            // the screen, because this pick was started from the launch intent (type 1).
            if (resultCode == Activity.RESULT_OK) {
                int version = Build.VERSION.SDK_INT;
                if (version < Build.VERSION_CODES.ECLAIR) {
                    //API 5之前
                    if (data == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    ContentResolver reContentResolverol = getContentResolver();
                    Cursor contactData = reContentResolverol.query(uri, null, null, null, null);
                    if (contactData != null) {
                        contactData.moveToFirst();
                        //联系人手机号码
                        String number = contactData.getString(contactData.getColumnIndexOrThrow(PhoneLookup.NUMBER)).trim()
                                .replaceAll(" ", "").replaceAll("-", "");
                        phoneEdit.setText(number);
                        phoneEdit.setSelection(number.length());//控制光标默认在最后
                        contactData.close();
                    }
                } else {

                    //API 5及以后
                    Cursor contactCursor = managedQuery(data.getData(), null, null, null, null);
                    String name = "";
                    String phoneNo = null;
                    // Unlike the requestPickPhone branch, this branch checks the managed cursor
                    // for null before reading from it.
                    if (contactCursor != null) {
                        if (contactCursor.moveToFirst()) {
                            // 获取联系人的ID
                            String contactId = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
                            // 获取联系人的姓名
                            name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            // 查看该联系人是否有电话号码，没有时为0
                            String HasPhone = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                            if (Boolean.parseBoolean(HasPhone.equalsIgnoreCase("1") ? "true" : "false")) {
                                // 获取该联系人的电话号码的cursor
                                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                                if (phones != null) {
                                    // 得到手机号码
                                    while (phones.moveToNext()) {
                                        phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    }
                                    phones.close();
                                }
                            }
                            // 添加Name
                            if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                                nameEdit.setText(name);
                            }
                            // 添加Phone
                            if (!TextUtils.isEmpty(phoneNo)) {
                                String number = phoneNo.trim()
                                        .replaceAll(" ", "").replaceAll("-", "");
                                phoneEdit.setText(number.trim());
                                phoneEdit.setSelection(phoneEdit.getText().toString().trim().length());//控制光标默认在最后
                            }


                        }
                    }
                }
            } else {
                finish();
            }
        }

        // The superclass is called after this class has handled the result, so the fields are
        // already filled when it runs.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 开始获取联系人
     * **/
    void startContactPick(int request) {
        // ECLAIR is API level 5; older devices pick from Contacts.People and newer ones from
        // ContactsContract.Contacts. onActivityResult uses the same version test to choose how to
        // read the row.
        int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.ECLAIR) {
            // API 5以下使用旧的联系人接口
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(Contacts.People.CONTENT_URI);
            startActivityForResult(intent, request);
        } else {
            // API 5及以上使用ContactsContract
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI), request);
        }

    }

    /**
     * 打开联系人列表
     */
    void openContactList() {
        // Results come back under requestContactList, where a non-OK result finishes this
        // activity.
        Intent intent = new Intent(this, MyContactList.class);
        startActivityForResult(intent, requestContactList);
    }

}
