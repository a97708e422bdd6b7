/*
 * Hosts the form for adding or editing a same-city address and acts as the view half of a
 * presenter pair. initViews finds the views, then reads the arguments and builds
 * CitySendPresenterImpl, and only after that binds the click listeners. Clicks, contact-picker
 * results and LandMark events from EventBus are all passed to the presenter. The presenter reads
 * trimmed input back through the getters here and writes values through the setters.
 */
package com.Dornemex.Express.module.address.citysendaddress.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.address.citysendaddress.contract.CitySendContract;
import com.Dornemex.Express.module.address.citysendaddress.presenter.CitySendPresenterImpl;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.util.AppContext;
import com.eltara.d.span.HighlightUtils;
import com.eltara.widgets.DJEditText;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 地址薄 - 同城添加或编辑地址
 */
public class CitySendFragment extends BaseTitleFragment implements CitySendContract.CitySendView {

    /**
     * The address being edited; null means a new address, which decides both the title and the
     * presenter's save mode.
     */
    private CitySendAddress address;
    private LandMark landMark;
    private String tags;
    private String province;
    private String city;
    private boolean isNewAddress;

    /**
     * Public because the presenter starts the contact picker with this code and checks for it
     * again in handleActivityResult.
     */
    public static final int REQUEST_PICK_CONTACT = 18;
    /**
     * Must match the AfterPermissionGranted value on pickContacts so that method can run again
     * once access is granted.
     */
    private static final int REQUEST_CONTACTS_PERMISSION = 17;

    private DJEditText nameInput;
    private DJEditText contactInput;
    private RelativeLayout areaLayout;
    private TextView detailAddressView;
    private EditText houseInput;
    private CheckBox saveOuterCheckBox;
    private TextView saveOuterView;
    private ImageView contactButton;
    private TextView tipsView;
    /**
     * Set twice to the same object: first by setPresenter from inside the presenter's constructor,
     * then by the assignment in readArguments.
     */
    private CitySendContract.CitySendPresenter presenter;


    /**
     * 打开同城添加编辑地址
     *
     * @param address 原有的地址数据
     * @param mark    标志性建筑数据
     */
    public static CitySendFragment newInstance(CitySendAddress address, LandMark mark, String tags) {
        // The keys written here must match the ones readArguments reads; address goes in as a
        // Parcelable and mark as a Serializable.
        Bundle bundle = new Bundle();
        bundle.putParcelable("address_book", address);
        bundle.putSerializable("landMark", mark);
        bundle.putString("tags", tags);
        CitySendFragment fragment = new CitySendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public String getTitleText() {
        // Depends on isNewAddress, which stays false until readArguments has run.
        return isNewAddress? "新增地址":"修改地址";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_add_city_send_address;
    }

    @Override
    protected boolean useEventBus() {
        // Must stay true: onSearchAddress only receives the LandMark posted by the search page
        // while this fragment is registered on the bus.
        return true;
    }

    @Override
    protected void initViews(View rootView) {
        // Order matters: the presenter constructor calls fillView, which writes into these views,
        // so they must exist before readArguments builds it. The listeners call the presenter, so
        // they are bound last.
        findViews(rootView);
        readArguments();
        bindListeners();
    }

    private void findViews(View rootView) {
        contactButton = rootView.findViewById(R.id.btn_contact_pick);
        nameInput = rootView.findViewById(R.id.et_name);
        contactInput = rootView.findViewById(R.id.et_contact);
        areaLayout = rootView.findViewById(R.id.rl_choose_country);
        detailAddressView = rootView.findViewById(R.id.tv_detail_address);
        houseInput = rootView.findViewById(R.id.et_house);
        saveOuterCheckBox = rootView.findViewById(R.id.cb_save_outer_addresbook);
        saveOuterView = rootView.findViewById(R.id.tv_save_outer_address);

        String save = "保存到地址薄";
        String mark = "地址薄";
        CharSequence outerText = HighlightUtils.highlightText(save, mark, AppContext.getColor(R.color.blue_kuaidi100));
        saveOuterCheckBox.setText(outerText);

        tipsView = rootView.findViewById(R.id.tv_add_tips);
        String bigTips = "同城地址需要精准的经纬度\n请将详细地址和门牌号分开录入\n如详细地址：幸福里小区\n门牌号：A栋2单元3楼D户";
        String smallTips = "请将详细地址和门牌号分开录入";
        CharSequence tipsText = HighlightUtils.highlightText(bigTips, smallTips, AppContext.getColor(R.color.orange_ff7f02));
        tipsView.setText(tipsText);
    }


    private void readArguments() {

        if (getArguments() != null) {
            //address存在则是编辑，否则就是新增
            address = getArguments().getParcelable("address_book");
            // city and province are read from keys of their own; when those keys are absent both
            // stay null, and the presenter then treats the district name as empty.
            landMark = (LandMark) getArguments().getSerializable("landMark");
            tags = getArguments().getString("tags");
            //传递地址的城市和省份名称
            city = getArguments().getString("city");
            province = getArguments().getString("province");
        }

        // This fragment's tags value becomes the presenter's detailText, which fillView and
        // chooseArea compare with send and receiver. requestTag becomes the presenter's tags,
        // which is sent with the save request. province and city go into the model's street and
        // district names.
        isNewAddress = address == null ? true : false;

        //创建presenter来处理，address为null是新增，否则是编辑
        presenter = new CitySendPresenterImpl(this, address, tags, landMark, province, city, this.requestTag);
    }


    private void bindListeners() {

        //保存同城地址
        saveOuterView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The text view next to the checkbox triggers the save; the presenter validates
                // first and then either returns the address or also stores it, depending on the
                // checkbox.
                presenter.saveAddress();
            }
        });
        //详细地址 （跳转搜索地址）
        areaLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.chooseArea();
            }
        });
        //选取联系人
        contactButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Goes through this fragment's pickContacts rather than the presenter, so the
                // contacts permission is checked first.
                pickContacts();
            }
        });
    }

    @Override
    public void setName(String name) {
        nameInput.setText(name);
    }

    @Override
    public void setPhone(String phone) {
        contactInput.setText(phone);
    }

    /**
     * 设置详细地址
     *
     * @param detailAddress 详细地址
     */
    @Override
    public void setDetailAddress(String detailAddress) {
        detailAddressView.setText(detailAddress);
    }

    @Override
    public void setHouse(String house) {
        houseInput.setText(house);
    }

    @Override
    public boolean isSaveOuterChecked() {
        return saveOuterCheckBox.isChecked();
    }


    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public String getNameText() {
        // Each getter trims and strips line breaks, so the presenter validates and saves
        // single-line values; a field holding only spaces reads as empty.
        return nameInput.getText().toString().trim().replaceAll("\n", "");
    }

    @Override
    public String getPhoneText() {
        return contactInput.getText().toString().trim().replaceAll("\n", "");
    }

    @Override
    public String getHouseText() {
        return houseInput.getText().toString().trim().replaceAll("\n", "");
    }

    @Override
    public String getDetailAddressText() {
        return detailAddressView.getText().toString().trim().replaceAll("\n", "");
    }

    /**
     * 获取联系人
     */
    @AfterPermissionGranted(REQUEST_CONTACTS_PERMISSION)
    public void pickContacts() {

        // Both reports are sent on every call, including a re-run after the permission is granted.
        ErrorReporter.report("fbook", "", "1", null);
        ErrorReporter.report("faccessbook", "", "添加同城地址，从通讯录导入联系人", null);

        if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_CONTACTS)) {
            presenter.pickContacts();
        } else {
            // The annotation lets EasyPermissions run this method again after the grant, and that
            // second pass takes the first branch.
            EasyPermissions.requestPermissions(this, "云雀寄件将访问您的通讯录", REQUEST_CONTACTS_PERMISSION, Manifest.permission.READ_CONTACTS);
        }
    }

    //接收onActivityResult事件并传给presenter来处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter only acts on REQUEST_PICK_CONTACT with RESULT_OK and data present; other
        // results pass through unchanged.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void setPresenter(CitySendContract.CitySendPresenter presenter) {
        this.presenter = presenter;
    }


    //接收搜索地址结果页的landMark
    @Subscribe
    public void onSearchAddress(LandMark landMark){
        // Receives the LandMark posted when a search result is tapped; the presenter ignores null
        // and otherwise updates both the stored landmark and the detail address text.
        this.presenter.onSearchAddressSelected(landMark);
    }
    
    @Override
    public Fragment asFragment(){
        return this;
    }

}
