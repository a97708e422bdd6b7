/*
 * Form for adding or editing a same-city send address, serving as the View of
 * CitySendAddressContract. setupViews looks up the widgets, reads the arguments, builds a
 * CitySendAddressAddPresenter, and then binds the click handlers. Within this file the presenter
 * field is assigned only through setPresenter. Button clicks, activity results and EventBus
 * LandMark events go to the presenter, which reads the form through the getters and writes to it
 * through the fill methods.
 */
package com.Dornemex.Express.module.address.citysendaddress.view;

import com.Dornemex.Express.module.address.citysendaddress.contract.CitySendAddressContract;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.citysendaddress.presenter.CitySendAddressAddPresenter;
import com.Dornemex.Express.module.permission.PermissionTools;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.DJEditText;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 同城寄件新增地址
 */
public class AddCitySendAddressFragment extends TitleBaseFragment implements CitySendAddressContract.View {
    private static final int REQUEST_PERMISSION_CODE = 17;
    public static final int REQUEST_CODE_ADDRESS = 18;
    private CitySendAddressContract.Presenter presenter;
    private ImageView contactPickButton;
    private DJEditText nameEditText, phoneEditText;
    private TextView detailAddressView, saveOuterView, tipsView;
    private RelativeLayout countryLayout;
    private EditText houseEditText;
    private CheckBox saveOuterCheckBox;
    private CitySendAddress citySendAddress;
    private String tags, province, city;
    private LandMark landMark;
    private boolean isNewAddress;

    /**
     * Each handler calls the presenter or pickContacts; SingleClickListener is used so repeated
     * taps do not fire twice.
     */
    private void bindClickListeners() {

        saveOuterView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.save2Server();
            }
        });

        countryLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.searchAddress();
            }
        });

        contactPickButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                pickContacts();
            }
        });
    }

    /**
     * newInstance never puts "city" or "province", so these stay null unless a caller adds those
     * keys itself.
     */
    private void initData() {
        if (getArguments() != null) {
            citySendAddress = getArguments().getParcelable("address_book");
            landMark = (LandMark) getArguments().getSerializable("landMark");
            tags = getArguments().getString("tags");
            city = getArguments().getString("city");
            province = getArguments().getString("province");
        }
        // Edit mode applies only when an existing address was passed; getTitleText reads this
        // flag.
        isNewAddress = (citySendAddress == null);
        // The constructed presenter is not kept here; the form, tags, landmark and region are
        // handed to it.
        new CitySendAddressAddPresenter(this, citySendAddress, tags, landMark, province, city, className);
    }

    private void initViews(View v) {
        contactPickButton = v.findViewById(R.id.btn_contact_pick);
        nameEditText = v.findViewById(R.id.et_name);
        phoneEditText = v.findViewById(R.id.et_contact);
        countryLayout = v.findViewById(R.id.rl_choose_country);
        detailAddressView = v.findViewById(R.id.tv_detail_address);
        houseEditText = v.findViewById(R.id.et_house);
        saveOuterCheckBox = v.findViewById(R.id.cb_save_outer_addresbook);
        saveOuterView = v.findViewById(R.id.tv_save_outer_address);
        // Colors only the "地址薄" part of the checkbox label.
        saveOuterCheckBox.setText(SpanUtils.createColoredText("保存到地址薄", "地址薄", AppContext.getColor(R.color.blue_kuaidi100)));

        tipsView = v.findViewById(R.id.tv_add_tips);
        tipsView.setText(SpanUtils.createColoredText("同城地址需要精准的经纬度" +
                        "\n" +
                        "请将详细地址和门牌号分开录入" +
                        "\n" +
                        "如详细地址：幸福里小区" +
                        "\n" +
                        "门牌号：A栋2单元3楼D户",
                "请将详细地址和门牌号分开录入", AppContext.getColor(R.color.orange_ff7f02)));
    }

    /**
     * Passing a null address opens the form in add mode.
     */
    public static AddCitySendAddressFragment newInstance(CitySendAddress citySendAddress,
                                                         LandMark landMark, String tags) {
        Bundle args = new Bundle();
        args.putParcelable("address_book", citySendAddress);
        args.putSerializable("landMark", landMark);
        args.putString("tags",tags);
        AddCitySendAddressFragment fragment = new AddCitySendAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(CitySendAddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public FragmentActivity getAct() {
        return activity;
    }

    @Override
    public void fillHouse(String houseNumber) {
        houseEditText.setText(houseNumber);
    }

    @Override
    public String getAddress() {
        // The text fields are read with trim and newline removal, so multi-line input reaches the
        // presenter as one line.
        return detailAddressView.getText().toString().trim().replaceAll("\n", "");
    }

    @Override
    public String getName() {
        return nameEditText.getText().toString().trim().replaceAll("\n", "");
    }

    @Override
    public boolean isSave2AddressBook() {
        return saveOuterCheckBox.isChecked();
    }

    @NonNull
    @Override
    public String getTitleText() {
        return isNewAddress ? "新增地址" : "修改地址";
    }

    @Override
    protected void setupViews(View view) {
        // Views are bound first so the presenter can fill them when it is created. Listeners are
        // attached last because they call the presenter.
        initViews(view);
        initData();
        bindClickListeners();
    }

    @Override
    public void fillAddress(String detailAddress) {
        this.detailAddressView.setText(detailAddress);
    }

    @Override
    public String getContact() {
        return phoneEditText.getText().toString().trim().replaceAll("\n", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_city_send_address;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter receives every result after the superclass has handled it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A LandMark posted on EventBus replaces the detail address; this depends on isEventBusEnabled
     * returning true.
     */
    @Subscribe
    public void onSearchAddress(LandMark landMark) {
        presenter.updateDetailAddress(landMark);
    }

    @Override
    public String getHouse() {
        return houseEditText.getText().toString().trim().replaceAll("\n", "");
    }

    @AfterPermissionGranted(REQUEST_PERMISSION_CODE)
    public void pickContacts() {
        // Shows the contacts rationale before asking for READ_CONTACTS; on grant the callback asks
        // the presenter to pick a contact.
        PermissionTools.Companion.requestPermission(activity, "通讯录权限使用说明", "速寄通需要获取您通讯录权限，用于自动" +
                        "填充收寄件人姓名及电话号码",
                new String[]{Manifest.permission.READ_CONTACTS},
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        presenter.pickFromContact();
                        return null;
                    }
                });
    }

    @Override
    public void fillContact(String phone) {
        phoneEditText.setText(phone);
    }

    @Override
    public void fillName(String name) {
        nameEditText.setText(name);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public Fragment getCurrentFragment() {
        return this;
    }
}
