/*
 * Form screen for adding or editing an international address, acting as the View of
 * GlobalAddressContract. The presenter created in initViews fills the fields through the fill,
 * show and hide methods and reads them back through the getters. User actions such as saving,
 * picking a country, city, area code or contact, searching by post code, and activity results are
 * forwarded to the presenter. Focus on the post code field is managed explicitly. A touch outside
 * its layout clears that focus, and a tap on save or city while it has focus only clears the
 * focus. When post code matching fails, the city picker is swapped for a free-text city field.
 */
package com.Dornemex.Express.module.address.globaladdress;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.address.globaladdress.contract.GlobalAddressContract;
import com.Dornemex.Express.module.address.globaladdress.presenter.GlobalAddressPresenter;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.pojo.GolbalCache;
import com.eltara.util.EditTextUtil;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.MessageFormat;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class GlobalAddressFragment extends BaseTitleFragment implements GlobalAddressContract.View {

    private static final int REQUEST_CODE_CONTACTS = 17;
    public static final int REQUEST_CODE_PICK = 18;

    private GlobalAddressContract.Presenter presenter;

    //是新建国际地址还是修改
    private boolean isNewAddress;

    private DJEditText nameEdit;
    private DJEditText contactEdit;
    private ImageView contactPickButton;
    private RelativeLayout nameLayout;
    private TextView nameLabel;
    private RelativeLayout contactLayout;
    private TextView contactLabel;
    private TextView contactAreaText;
    private RelativeLayout countryLayout;
    private TextView countryText;
    private RelativeLayout postCodeLayout;
    private DJEditText postCodeEdit;
    private RelativeLayout chooseCityLayout;
    private TextView chooseCityText;
    private EditText detailAddressEdit;
    private TextView saveAddressText;
    private TextView warningText;
    private ImageView chooseCityArrow;
    private SwitchButton saveSwitch;
    private TextView detailCountText;
    private TextView countryLabel;
    private ImageView countryArrow;

    private DJEditText inputCityEdit;
    private TextView matchTipsText;
    private View cityLine;

    private RadioGroup contactTypeGroup;
    private RelativeLayout companyLayout;
    private DJEditText companyEdit;
    private DJEditText emailEdit;
    private DJEditText taxNumberEdit;


    /**
     * The argument keys match those read in initViews and written by
     * GlobalAddressMainActivity.createArguments. A null address opens the form in "new" mode.
     */
    public static GlobalAddressFragment newInstance(GlobalAddressBook globalAddress, String addressType) {
        Bundle args = new Bundle();
        args.putParcelable("address_book", globalAddress);
        args.putString("addressType", addressType);
        GlobalAddressFragment fragment = new GlobalAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_global_address;
    }

    @Override
    public String getTitleText() {
        return isNewAddress ? "新增国际地址" : "修改国际地址";
    }

    @Override
    protected void initViews(View hostView) {

        String destination = null;
        GlobalAddressBook address = null;
        if (getArguments() != null) {
            address = getArguments().getParcelable("address_book");
            destination = getArguments().getString("addressType");
        }
        isNewAddress = address == null;

        onEmptyRetry(hostView);
        bindClickListeners();

        new GlobalAddressPresenter(this, address, destination, requestTag);
    }

    @Override
    public void setPresenter(GlobalAddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Binds every view field and installs the listeners that only change this form's own views.
     */
    private void onEmptyRetry(View view) {

        //提示文案
        warningText = view.findViewById(R.id.tv_warning_tips);

        // 姓名和通讯录布局
        nameLayout = view.findViewById(R.id.rl_name);
        // 姓名
        nameLabel = view.findViewById(R.id.tv_name_label);
        // 联系人Icon
        contactPickButton = view.findViewById(R.id.btn_contact_pick);
        // 姓名
        nameEdit = view.findViewById(R.id.et_name);


        // 联系号码布局
        contactLayout = view.findViewById(R.id.rl_contact);
        // 联系号码
        contactLabel = view.findViewById(R.id.tv_contact_label);
        // 区号
        contactAreaText = view.findViewById(R.id.tv_contact_area_number);
        // 联系号码
        contactEdit = view.findViewById(R.id.et_contact);


        // 国家布局
        countryLayout = view.findViewById(R.id.rl_choose_country);
        // 邮编布局
        postCodeLayout = view.findViewById(R.id.rl_post_code);



        // 城市选择布局
        chooseCityLayout = view.findViewById(R.id.rl_choose_city);
        // 选择城市箭头
        chooseCityArrow = view.findViewById(R.id.iv_choose_city);
        // 城市选择文本
        chooseCityText = view.findViewById(R.id.tv_choose_city);


        // 国家标签
        countryLabel = view.findViewById(R.id.tv_country_label);
        countryArrow = view.findViewById(R.id.iv_choose_country);
        // 邮政编码
        postCodeEdit = view.findViewById(R.id.et_post_code);
        // 国家选择文本
        countryText = view.findViewById(R.id.tv_country);


        // 输入详细文字
        detailAddressEdit = view.findViewById(R.id.et_add_address_outer_detail);
        // 输入的详细文字数量提示
        detailCountText = view.findViewById(R.id.tv_detail_number);
        // 是否保存地址开关
        saveSwitch = view.findViewById(R.id.switch_view_save);
        // 是否保存地址提示
        saveAddressText = view.findViewById(R.id.tv_save_outer_address);


        //手动输入城市
        inputCityEdit = view.findViewById(R.id.et_input_city);
        matchTipsText = view.findViewById(R.id.tv_match_tips);
        cityLine = view.findViewById(R.id.view_city_line);


        contactTypeGroup = view.findViewById(R.id.radio_group_type_contact);
        companyLayout = view.findViewById(R.id.rl_company);
        companyEdit = view.findViewById(R.id.et_company);
        emailEdit = view.findViewById(R.id.et_email);
        taxNumberEdit = view.findViewById(R.id.et_tax_number);


        //点击邮编区域外时清除邮编输入框焦点
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                if(isTouchInside(postCodeLayout,x,y)){
                    postCodeEdit.requestFocus();
                }else{
                    postCodeEdit.clearFocus();
                }
                return false;
            }
        });

        // Any checked id other than the personal button, including none, shows the company row.
        contactTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_personal)
                    companyLayout.setVisibility(View.GONE);
                else
                    companyLayout.setVisibility(View.VISIBLE);
            }
        });


        contactAreaText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.changeContactAreaCode();
            }
        });

        detailAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edt) {

                int count = edt != null ? edt.length() : 0;
                // The counter is relative to 130. For example, 12 characters shows "12/130".
                detailCountText.setText(MessageFormat.format("{0}/130", count));
            }
        });

        inputCityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The match tip appears only when the typed city is empty while a post code has
                // been entered. For example, post code "10115" with an empty city shows the tip.
                if ((s == null || s.length() == 0) && postCodeEdit.getText().length() > 0) {
                    matchTipsText.setVisibility(View.VISIBLE);
                } else {
                    matchTipsText.setVisibility(View.GONE);
                }
            }
        });


    }


    /**
     * Bounds are inclusive and use the measured size. A view at left 100 and width 200 accepts x
     * from 100 to 300. A null view counts as outside.
     */
    private boolean isTouchInside(View view, int touchEventX, int touchEventY) {
        if (view == null) {
            return false;
        }
        int[] viewPosition = new int[2];
        view.getLocationOnScreen(viewPosition);
        int left = viewPosition[0];
        int top = viewPosition[1];
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (touchEventY < top || touchEventY > top + height) {
            return false;
        } else return touchEventX >= left && touchEventX <= left + width;
    }

    private void bindClickListeners() {

        saveAddressText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // A tap while the post code has focus only clears that focus; a further tap is
                // needed to call save2Server.
                if(postCodeEdit.hasFocus()){
                    postCodeEdit.clearFocus();
                }else {
                    presenter.save2Server();
                }
            }
        });


        countryLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.chooseCountry();
            }
        });

        contactPickButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                pickContacts();
            }
        });

        // The keyboard's action key is set to search so that onEditorAction below can start the
        // post code lookup. Returning false keeps the default editor handling.
        postCodeEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        postCodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(postCodeEdit, getContext());
                    presenter.queryCityByPostCode();
                }
                return false;
            }
        });

        postCodeEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The field is not clickable while post code input is blocked (see
                // setPostCodeStateInputAble). The toast tells the user to enter a country first,
                // and the touch is not consumed.
                if(!postCodeEdit.isClickable()) {
                    ToastUtil.show("请先输入国家/地区");
                }
                return false;
            }
        });

        chooseCityLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Same focus-first rule as the save button; the city dialog opens only when the
                // post code is not focused.
                if(postCodeEdit.hasFocus()){
                    postCodeEdit.clearFocus();
                }else {
                    presenter.chooseCityDialog();
                }
            }
        });

    }

    /**
     * EasyPermissions calls this method again once READ_CONTACTS is granted under
     * REQUEST_CODE_CONTACTS, so the contact picker opens without a second tap. Both report calls
     * run on every invocation, including that re-run.
     */
    @AfterPermissionGranted(REQUEST_CODE_CONTACTS)
    public void pickContacts() {
        ErrorReporter.report("fbook","","1",null);
        ErrorReporter.report("faccessbook", "", "添加国际地址，从通讯录导入联系人", null);
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_CONTACTS)) {
            presenter.pickFromContact();
        } else EasyPermissions.requestPermissions(this, "易达通将访问您的通讯录",
                REQUEST_CODE_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including REQUEST_CODE_PICK, goes to the presenter after the base class
        // has handled it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 输入提示
     */
    @Override
    public void fillWarningTips(String tips) {
        warningText.setText(tips);
    }

    /**
     * 姓名
     */
    @Override
    public void fillName(String name) {
        nameEdit.setText(name);
    }

    /**
     * 联系号码
     */
    @Override
    public void fillContact(String contact) {
        contactEdit.setText(contact);
    }

    /**
     * 设置国家
     */
    @Override
    public void fillCountry(String country) {
        countryText.setText(country);
    }

    /**
     * 区号
     */
    @Override
    public void fillAreaCode(String code) {
        contactAreaText.setText(code);
    }

    /**
     * 显示城市选择布局
     */
    @Override
    public void showCityView() {
        chooseCityLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCityView() {
        chooseCityLayout.setVisibility(View.GONE);
    }

    @Override
    public void setPostCodeStateInputAble(boolean enable) {
        // Both the focus state and the clickability receive the negation of the argument. After a
        // call with true, the field is not clickable and a touch shows the country toast.
        EditTextUtil.setFocusState(postCodeEdit, !enable);
        postCodeEdit.setClickable(!enable);
    }

    @Override
    public void fillPostCode(String postCode) {
        postCodeEdit.setText(postCode);
    }

    @Override
    public void getPostCodeFocus() {
        postCodeEdit.requestFocus();
    }

    @Override
    public void fillCity(String text) {
        chooseCityText.setText(text);
    }

    @Override
    public void clearEtCity() {
        inputCityEdit.setText(null);
    }

    @Override
    public void fillAddress(String address) {
        detailAddressEdit.setText(address);
    }

    @Override
    public void fillCompany(String company) {
        companyEdit.setText(company);
    }

    @Override
    public void fillEmail(String email) {
        emailEdit.setText(email);
    }

    @Override
    public boolean isSave2AddressBook() {
        return saveSwitch.isChecked();
    }

    @Override
    public String getRadioGroupTag() {
        // Anything other than the personal button, including no selection, reports "COMPANY".
        return contactTypeGroup.getCheckedRadioButtonId() == R.id.rbtn_personal ? "PERSONAL" : "COMPANY";
    }

    @Override
    public FragmentActivity getAct() {
        return activity;
    }

    @Override
    public String getName() {
        return nameEdit.getText().toString();
    }

    @Override
    public String getContact() {
        return contactEdit.getText().toString();
    }

    @Override
    public String getCountry() {
        return countryText.getText().toString();
    }

    @Override
    public String getAreaCode() {
        return contactAreaText.getText().toString();
    }

    @Override
    public String getPostCode() {
        return postCodeEdit.getText().toString();
    }

    @Override
    public String getCity() {
        // The chosen city text wins when visible. Otherwise the typed city is used if its field is
        // visible, and "" when neither is visible.
        return chooseCityText.getVisibility() == View.VISIBLE ? chooseCityText.getText().toString()
                : inputCityEdit.getVisibility() == View.VISIBLE ? inputCityEdit.getText().toString() : "";
    }

    @Override
    public String getAddress() {
        return detailAddressEdit.getText().toString();
    }

    @Override
    public String getCompany() {
        return companyEdit.getText().toString();
    }

    @Override
    public String getEmail() {
        return emailEdit.getText().toString();
    }

    @Override
    public void hideCityViewNextImgage() {
        chooseCityArrow.setVisibility(View.GONE);
    }

    @Override
    public void showCityViewNextImgage() {
        chooseCityArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCheckCompany() {
        contactTypeGroup.check(R.id.rbtn_company);
    }

    @Override
    public void setCheckPersonal() {
        contactTypeGroup.check(R.id.rbtn_personal);
    }

    @Override
    public void setPhoneNumberFocus() {
        contactEdit.requestFocus();
        // Placing the caret after the last character lets the user continue typing the number.
        if (contactEdit.getText() != null)
            contactEdit.setSelection(contactEdit.getText().toString().length());
    }

    @Override
    public void showPostCodeMatchFailForInputCity() {
        LogHelper.logError(className, "showPostCodeMatchFailForInputCity");
        inputCityEdit.setVisibility(View.VISIBLE);
        matchTipsText.setVisibility(View.VISIBLE);

        chooseCityText.setVisibility(View.GONE);
        hideCityViewNextImgage();

        RelativeLayout.LayoutParams cityLineParams = (RelativeLayout.LayoutParams) cityLine.getLayoutParams();
        // The old BELOW rule is removed before the new anchor is added, so only one BELOW rule is
        // set on the divider.
        cityLineParams.removeRule(RelativeLayout.BELOW);
        cityLineParams.addRule(RelativeLayout.BELOW, R.id.tv_match_tips);
        cityLine.setLayoutParams(cityLineParams);
    }

    @Override
    public void hidePostCodeMatchFailForInputCity() {
        LogHelper.logError(className, "hidePostCodeMatchFailForInputCity");
        inputCityEdit.setVisibility(View.GONE);
        matchTipsText.setVisibility(View.GONE);

        chooseCityText.setVisibility(View.VISIBLE);
        showCityViewNextImgage();

        RelativeLayout.LayoutParams cityLineParams = (RelativeLayout.LayoutParams) cityLine.getLayoutParams();
        cityLineParams.removeRule(RelativeLayout.BELOW);
        cityLineParams.addRule(RelativeLayout.BELOW, R.id.tv_choose_city);
        cityLine.setLayoutParams(cityLineParams);
    }

    @Override
    public Fragment getCurrentFragment() {
        return this;
    }

    @Override
    public void onDestroyView() {
        // The city cached in GolbalCache is cleared when the view goes away, so the next form does
        // not start with it.
        GolbalCache.clearCityBean();
        super.onDestroyView();
    }

    @Override
    public void showPostView() {
        postCodeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePostView() {
        postCodeLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAddressDetail() {
        detailAddressEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddressDetail() {
        detailAddressEdit.setVisibility(View.GONE);
    }

    @Override
    public void clearPostCodeFocus() {
        postCodeEdit.clearFocus();
    }

    @Override
    public String getTaxNumber() {
        return taxNumberEdit.getText().toString();
    }

    @Override
    public void fillTaxNumber(String content) {
        taxNumberEdit.setText(content);
    }

    /**
     * A tap on save while the post code has focus only clears that focus; the save is not kept
     * waiting for the city lookup, another tap saves.
     */
    @Override
    public boolean getNeedtoSave() {
        return false;
    }
}
