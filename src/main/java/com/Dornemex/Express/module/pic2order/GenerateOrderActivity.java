/*
 * Shows sender and receiver details recognized from a picture in editable form fields, lets the
 * user correct them, and hands the result back to the caller. The starting data comes from the
 * launching intent. It is either a JSON array of contacts under "result", or serialized
 * AddressBook objects under "send" and "rec", and the fill methods copy it into the views. The two
 * area fields open a region picker with request codes 4 and 5, and onActivityResult writes the
 * picked province, city and area back into the matching view. The generate button runs both
 * validators, which also copy the fields into the models, before finishWithResult. Back navigation
 * instead copies the fields unchecked through the save methods and returns RESULT_OK.
 */
package com.Dornemex.Express.module.pic2order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.xzq.RegionPicker;
import com.Dornemex.Express.module.xzq.RegionCache;
import com.Dornemex.Express.pojo.LandMark;
import com.eltara.common.database.table.AddressBook;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views and the two AddressBook models are kept in step by hand. The fill methods push a model
 * into the views, and the validate or save methods pull the views back into the model, so form
 * edits are not in sendAddress or receiveAddress until one of those runs.
 */
public class GenerateOrderActivity extends TitleBaseFragmentActivity {

    // ========================= 视图控件 =========================
    private EditText sendNameInput;
    private EditText sendPhoneInput;
    private EditText sendFixedPhoneInput;
    private EditText sendDetailAddressInput;
    private EditText receiveNameInput;
    private EditText receivePhoneInput;
    private EditText receiveFixedPhoneInput;
    private EditText receiveDetailAddressInput;
    private TextView sendAreaView;
    private TextView receiveAreaView;
    private LinearLayout exchangeLayout;

    // ========================= 地址数据 =========================
    private AddressBook sendAddress;
    private AddressBook receiveAddress;
    /**
     * Scratch copy used only inside the exchange handler to hold one side while the other is
     * overwritten.
     */
    private AddressBook swapAddress;
    // ========================= 其他 =========================
    private String orderSource;
    /**
     * Holds the parsed "result" extra when one was passed, and stays null otherwise.
     */
    JSONArray resultArray = null;
    /**
     * Starts empty but is replaced by the "jump" extra, which can be null. finishWithResult
     * compares it with the constant on the left, so null simply takes the plain-result path.
     */
    private String jumpSource = "";

    /**
     * Tag passed to RxHttpManager.cancel in onDestroy, so any request registered under it is
     * dropped when the screen goes away.
     */
    public static final String requestTag = "GenerateOrderActivity";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getIntent() != null){
            jumpSource = getIntent().getStringExtra("jump");

            orderSource =  getIntent().getStringExtra("order_source");
        }

        sendNameInput = (EditText) findViewById(R.id.et_send_name);
        sendPhoneInput = (EditText) findViewById(R.id.et_send_phone);
        sendFixedPhoneInput = (EditText) findViewById(R.id.et_send_fixedphone);
        sendDetailAddressInput = (EditText) findViewById(R.id.et_send_address_detail);

        receiveNameInput = (EditText) findViewById(R.id.et_rec_name);
        receivePhoneInput = (EditText) findViewById(R.id.et_rec_phone);
        receiveFixedPhoneInput = (EditText) findViewById(R.id.et_rec_fixedphone);
        receiveDetailAddressInput = (EditText) findViewById(R.id.et_rec_address_detail);

        sendNameInput = (EditText) findViewById(R.id.et_send_name);
        sendAreaView = (TextView) findViewById(R.id.tv_send_address_area);
        receiveAreaView = (TextView) findViewById(R.id.tv_rec_address_area);
        exchangeLayout = findViewById(R.id.ll_exchange);
        exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each side is cloned rather than assigned, so the two fields never point at the
                // same AddressBook. The views are then refilled from the models, which means typed
                // edits not yet saved into a model are replaced by the swap.
                if (sendAddress != null && receiveAddress != null) {
                    //说明寄件人，收件人都有
                    try {
                        swapAddress = sendAddress.clone();

                        sendAddress = receiveAddress.clone();

                        receiveAddress = swapAddress.clone();

                        fillSenderViews(sendAddress);
                        fillReceiverViews(receiveAddress);

                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }

                } else if (sendAddress != null) {
                    //说明只有寄件人，没有收件人。
                    try {
                        // With only a sender, the sender becomes a blank AddressBook and the
                        // receiver takes a copy of the old sender, so the details move to the
                        // other half of the form.
                        swapAddress = sendAddress.clone();

                        sendAddress = new AddressBook();

                        receiveAddress = swapAddress.clone();

                        fillSenderViews(sendAddress);
                        fillReceiverViews(receiveAddress);

                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }

                } else if (receiveAddress != null) {
                    //说明只有收件人，没有寄件人。
                    try {
                        // Mirror of the branch above: the receiver's details move to the sender
                        // side and the receiver is left blank.
                        swapAddress = receiveAddress.clone();

                        receiveAddress = new AddressBook();

                        sendAddress = swapAddress.clone();

                        fillSenderViews(sendAddress);
                        fillReceiverViews(receiveAddress);

                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        TextView generateOrderTv = (TextView) findViewById(R.id.tv_generate_order);

        // The "result" extra takes precedence; when it is present, the "send" and "rec" extras are
        // not read.
        if (getIntent() != null) {
            if (getIntent().hasExtra("result")) {
                String resultStr = getIntent().getStringExtra("result");
                try {
                    resultArray = new JSONArray(resultStr);
                    List<AddressBook> addressBookList = new ArrayList<AddressBook>();
                    for (int i = 0; i < resultArray.length(); i++) {
                        addressBookList.add(parseAddressBook(resultArray.optJSONObject(i)));
                    }
                    // One parsed entry becomes the receiver, with a blank sender. Two entries map
                    // in order to sender then receiver. Any other count, including an empty array,
                    // assigns neither field, so no view is filled.
                    if (addressBookList.size() == 1) {
                        sendAddress = new AddressBook();
                        receiveAddress = addressBookList.get(0);
                    } else if (addressBookList.size() == 2) {
                        sendAddress = addressBookList.get(0);
                        receiveAddress = addressBookList.get(1);
                    }
                    if (sendAddress != null) {
                        fillSenderViews(sendAddress);
                    }
                    if (receiveAddress != null) {
                        fillReceiverViews(receiveAddress);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (getIntent().hasExtra("send")) {
                    sendAddress = (AddressBook) getIntent().getSerializableExtra("send");
                }
                if (getIntent().hasExtra("rec")) {
                    receiveAddress = (AddressBook) getIntent().getSerializableExtra("rec");
                }
                if (sendAddress != null) {
                    fillSenderViews(sendAddress);
                }
                if (receiveAddress != null) {
                    fillReceiverViews(receiveAddress);
                }
            }
        }


        // The sender is checked before the receiver and the first failure stops the chain, so one
        // tap shows at most one toast. Both validators must pass before a result is sent.
        generateOrderTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (!validateSender()) return;
                if (!validateReceiver()) return;
                finishWithResult();
            }
        });

        sendAreaView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                KeyboardUtils.hideKeyboard(GenerateOrderActivity.this);
                // Request code 4 marks the sender area; onActivityResult matches it to fill
                // sendAreaView.
                RegionPicker.openCityWheel(GenerateOrderActivity.this, null, 4);
            }
        });
        receiveAreaView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                KeyboardUtils.hideKeyboard(GenerateOrderActivity.this);
                // Request code 5 marks the receiver area and is matched in onActivityResult to
                // fill receiveAreaView.
                RegionPicker.openCityWheel(GenerateOrderActivity.this, null, 5);
            }
        });

    }

    /**
     * Two exits depending on where the screen was opened from. Both send back the models that the
     * validators just filled, with the result code PictureRecognitionActivity.RESULT_FINISH.
     */
    private void finishWithResult() {
        if ("SendExpressFragment".equals(jumpSource)) {
            Intent goIntent = new Intent(Intent.ACTION_VIEW);
            Bundle bundle = new Bundle();
            bundle.putSerializable("send", sendAddress);
            bundle.putSerializable("rec", receiveAddress);
            Uri uri = Uri.parse("expressapp://ilovegirl.example/near?scene=2");
            goIntent.putExtras(bundle);
            goIntent.setData(uri);
            // FLAG_ACTIVITY_CLEAR_TOP lets an existing instance of the deep-link target sit on top
            // and receive the addresses, instead of a new copy being stacked.
            goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            GenerateOrderActivity.this.startActivity(goIntent);
            // The same intent, carrying its URI and both extras, is also handed back to the caller
            // before this screen finishes.
            setResult(PictureRecognitionActivity.RESULT_FINISH, goIntent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("send", sendAddress);
            // Here the receiver goes under "receive", whereas onLeftClick uses "rec", so whoever
            // reads each result must use the matching key.
            intent.putExtra("receive", receiveAddress);
            setResult(PictureRecognitionActivity.RESULT_FINISH, intent);
            finish();
        }

    }

    /**
     * Each parsed contact gets a fresh random guid. optString yields an empty string for a missing
     * key, so absent fields become empty rather than null.
     */
    private AddressBook parseAddressBook(JSONObject jsonObject) {
        AddressBook ab = new AddressBook();
        ab.setGuid(UUID.randomUUID().toString());
        String name = jsonObject.optString("name");
        String mobilePhone = jsonObject.optString("nmobile");
        String fixedPhone = jsonObject.optString("nfixphone");
        String address = jsonObject.optString("address");

        ab.setName(name);
        ab.setPhone(mobilePhone);
        ab.setFixedPhone(fixedPhone);
        ab.setXzqName("");
        ab.setAddress(address);

        // When areainfo is present, its fullName becomes the region and its subarea replaces the
        // top-level address. For example, address "X" with areainfo {fullName:"A,B,C",
        // subarea:"Y"} gives region "A,B,C" and address "Y".
        JSONObject areaInfo = jsonObject.optJSONObject("areainfo");
        if (areaInfo != null) {
            ab.setXzqName(areaInfo.optString("fullName"));
            ab.setAddress(areaInfo.optString("subarea"));
        }
        return ab;
    }

    /**
     * 初始化收件人信息
     */
    private void fillReceiverViews(AddressBook rec) {
        // Phone, fixed phone and region pass through nullToEmpty before display, while name and
        // address go straight to setText. Every receiver view is overwritten, which the swap and
        // the initial load both rely on.
        receiveNameInput.setText(rec.getName());
        receivePhoneInput.setText(StringUtils.nullToEmpty(rec.getPhone()));
        receiveFixedPhoneInput.setText(StringUtils.nullToEmpty(rec.getFixedPhone()));
        receiveAreaView.setText(StringUtils.nullToEmpty(rec.getXzqName()));
        receiveDetailAddressInput.setText(rec.getAddress());
    }

    /**
     * 初始化寄件人信息
     */
    private void fillSenderViews(AddressBook send) {
        // Sender counterpart of fillReceiverViews, with the same null handling, overwriting all
        // five sender views.
        sendNameInput.setText(send.getName());
        sendPhoneInput.setText(StringUtils.nullToEmpty(send.getPhone()));
        sendFixedPhoneInput.setText(StringUtils.nullToEmpty(send.getFixedPhone()));
        sendAreaView.setText(StringUtils.nullToEmpty(send.getXzqName()));
        sendDetailAddressInput.setText(send.getAddress());
    }

    @Override
    public String getTitleText() {
        return "识别结果";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recognition_result;
    }

    @Override
    public void onLeftClick() {
        // Both save calls run before the intent is built, and each creates its AddressBook when
        // missing. So both null checks below pass and both extras are always sent, even when the
        // form is incomplete.
        saveSender();
        saveReceiver();
        Intent intent = new Intent();
        if (sendAddress != null) {
            intent.putExtra("send", sendAddress);
        }
        if (receiveAddress != null) {
            intent.putExtra("rec", receiveAddress);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Hardware back takes the same path as the title bar's left button, so edits are returned
        // rather than discarded.
        onLeftClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked LandMark is joined as province,city,area, for example "P,C,A". Only the view
        // text changes; sendAddress takes the value on the next validate or save.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
            LandMark dataModel = (LandMark) data.getSerializableExtra("LandMark");

            String cityName = dataModel.getProvinceName() + "," +
                    dataModel.getCityName() + "," +
                    dataModel.getAreaName();

            sendAreaView.setText(cityName);
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            LandMark dataModel = (LandMark) data.getSerializableExtra("LandMark");

            String cityName = dataModel.getProvinceName() + "," +
                    dataModel.getCityName() + "," +
                    dataModel.getAreaName();

            receiveAreaView.setText(cityName);
        }
    }

    /**
     * Checks run in a fixed order (name, phones, area, detail address), each failing check shows
     * one toast and returns false. Only a full pass writes the fields into sendAddress.
     */
    protected boolean validateSender() {
        String name = sendNameInput.getText().toString().trim();
        // Only the mobile number has inner spaces removed; the fixed phone keeps them.
        String phone = sendPhoneInput.getText().toString().trim().replaceAll(" ", "");
        String fixedPhone = sendFixedPhoneInput.getText().toString().trim();
        String xzq = sendAreaView.getText().toString().trim();
        String address = sendDetailAddressInput.getText().toString().trim();
        // A completely empty sender passes and is replaced by a blank AddressBook, so an order can
        // go through with that side unset.
        if (StringUtils.isNullOrEmpty(name) && StringUtils.isNullOrEmpty(phone) && StringUtils.isNullOrEmpty(fixedPhone) && StringUtils.isNullOrEmpty(xzq) && StringUtils.isNullOrEmpty(address)) {
            sendAddress = new AddressBook();
            return true;
        }
        if (StringUtils.isNullOrEmpty(name)) {
            ToastUtil.show("寄件人姓名不能为空");
            return false;
        }
        boolean isEmptyPhone = StringUtils.isNullOrEmpty(phone);
        boolean isEmptyFixPhone = StringUtils.isNullOrEmpty(fixedPhone);
        // At least one of mobile or fixed phone is required, and each one that is filled in must
        // pass its own PhoneUtils check.
        if (isEmptyPhone && isEmptyFixPhone) {
            ToastUtil.show("寄件人手机号码或固话至少填写一项");
            return false;
        } else if (!isEmptyPhone && !isEmptyFixPhone) {//手机固话同时填写，则两者均需要进行格式校验
            if (!PhoneUtils.isMobileNumber(phone)) {
                ToastUtil.show("寄件人手机号码有误");
                return false;
            }
            if (!PhoneUtils.isPhoneLike(fixedPhone)) {
                ToastUtil.show("寄件人固话填写有误");
                return false;
            }
        } else if (!isEmptyPhone) {
            if (!PhoneUtils.isMobileNumber(phone)) {
                ToastUtil.show("请填写寄件人正确的11位手机号");
                return false;
            }
        } else {//不为空，做格式校验
            if (!PhoneUtils.isPhoneLike(fixedPhone)) {
                ToastUtil.show("请填写寄件人正确的固话号码");
                return false;
            }
        }

        if (StringUtils.isNullOrEmpty(xzq)) {
            ToastUtil.show("寄件人地区不能为空");
            return false;
        }
        // The region is rejected when StringUtils.isSingleCommaItem reports it, even though it is
        // not empty.
        if (StringUtils.isSingleCommaItem(xzq)) {
            ToastUtil.show("寄件人地区格式不正确，请重新选择");
            return false;
        }

        if (StringUtils.isNullOrEmpty(address)) {
            ToastUtil.show("寄件人详细地址不能为空");
            return false;
        }
        // Reached only after every check passes. An existing guid is kept and a missing one is
        // generated, then all five form values overwrite the model.
        if (sendAddress == null) {
            sendAddress = new AddressBook();
        }
        if (StringUtils.isNullOrEmpty(sendAddress.getGuid())) {
            sendAddress.setGuid(UUID.randomUUID().toString());
        }
        sendAddress.setXzqName(xzq);
        sendAddress.setAddress(address);
        sendAddress.setPhone(phone);
        sendAddress.setFixedPhone(fixedPhone);
        sendAddress.setName(name);
        return true;
    }

    /**
     * Same rules and order as validateSender, applied to the receiver fields with receiver wording
     * in the toasts.
     */
    protected boolean validateReceiver() {
        String name = receiveNameInput.getText().toString().trim();
        String phone = receivePhoneInput.getText().toString().trim().replaceAll(" ", "");
        String fixedPhone = receiveFixedPhoneInput.getText().toString().trim();
        String xzq = receiveAreaView.getText().toString().trim();
        String address = receiveDetailAddressInput.getText().toString().trim();

        if (StringUtils.isNullOrEmpty(name) && StringUtils.isNullOrEmpty(phone) && StringUtils.isNullOrEmpty(fixedPhone) && StringUtils.isNullOrEmpty(xzq) && StringUtils.isNullOrEmpty(address)) {
            receiveAddress = new AddressBook();
            return true;
        }
        if (StringUtils.isNullOrEmpty(name)) {
            ToastUtil.show("收件人姓名不能为空");
            return false;
        }
        boolean isEmptyPhone = StringUtils.isNullOrEmpty(phone);
        boolean isEmptyFixPhone = StringUtils.isNullOrEmpty(fixedPhone);
        if (isEmptyPhone && isEmptyFixPhone) {
            ToastUtil.show("收件人手机号码或固话至少填写一项");
            return false;
        } else if (!isEmptyPhone && !isEmptyFixPhone) {//手机固话同时填写，则两者均需要进行格式校验
            if (!PhoneUtils.isMobileNumber(phone)) {
                ToastUtil.show("收件人手机号码有误");
                return false;
            }
            if (!PhoneUtils.isPhoneLike(fixedPhone)) {
                ToastUtil.show("收件人固话填写有误");
                return false;
            }
        } else if (!isEmptyPhone) {
            if (!PhoneUtils.isMobileNumber(phone)) {
                ToastUtil.show("请填写收件人正确的11位手机号");
                return false;
            }
        } else { //不为空，做格式校验
            if (!PhoneUtils.isPhoneLike(fixedPhone)) {
                ToastUtil.show("请填写收件人正确的固话号码");
                return false;
            }
        }

        if (StringUtils.isNullOrEmpty(xzq)) {
            ToastUtil.show("收件人地区不能为空");
            return false;
        }

        if (StringUtils.isSingleCommaItem(xzq)) {
            ToastUtil.show("收件人地区格式不正确，请重新选择");
            return false;
        }

        if (StringUtils.isNullOrEmpty(address)) {
            ToastUtil.show("收件人详细地址不能为空");
            return false;
        }
        if (receiveAddress == null) {
            receiveAddress = new AddressBook();
        }
        if (StringUtils.isNullOrEmpty(receiveAddress.getGuid())) {
            receiveAddress.setGuid(UUID.randomUUID().toString());
        }
        receiveAddress.setXzqName(xzq);
        receiveAddress.setAddress(address);
        receiveAddress.setPhone(phone);
        receiveAddress.setFixedPhone(fixedPhone);
        receiveAddress.setName(name);
        return true;
    }

    /**
     * Copies the sender fields into sendAddress with no validation, for the back path. Unlike
     * validateSender, it generates a guid only when the object is newly created, so an existing
     * AddressBook with an empty guid keeps it empty.
     */
    private void saveSender() {
        String name = sendNameInput.getText().toString().trim();
        String phone = sendPhoneInput.getText().toString().trim().replaceAll(" ", "");
        String fixedPhone = sendFixedPhoneInput.getText().toString().trim();
        String xzq = sendAreaView.getText().toString().trim();
        String address = sendDetailAddressInput.getText().toString().trim();
        if (sendAddress == null) {
            sendAddress = new AddressBook();
            sendAddress.setGuid(UUID.randomUUID().toString());
        }
        sendAddress.setXzqName(xzq);
        sendAddress.setAddress(address);
        sendAddress.setPhone(phone);
        sendAddress.setFixedPhone(fixedPhone);
        sendAddress.setName(name);
    }

    /**
     * Receiver counterpart of saveSender, with the same guid rule.
     */
    private void saveReceiver() {
        String name = receiveNameInput.getText().toString().trim();
        String phone = receivePhoneInput.getText().toString().trim().replaceAll(" ", "");
        String fixedPhone = receiveFixedPhoneInput.getText().toString().trim();
        String xzq = receiveAreaView.getText().toString().trim();
        String address = receiveDetailAddressInput.getText().toString().trim();
        if (receiveAddress == null) {
            receiveAddress = new AddressBook();
            receiveAddress.setGuid(UUID.randomUUID().toString());
        }
        receiveAddress.setXzqName(xzq);
        receiveAddress.setAddress(address);
        receiveAddress.setPhone(phone);
        receiveAddress.setFixedPhone(fixedPhone);
        receiveAddress.setName(name);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending request under requestTag and empties the shared RegionCache before the
        // base class teardown.
        RxHttpManager.getInstance().cancel(requestTag);
        RegionCache.getInstance().clear();
        super.onDestroy();
    }

}
