/*
 * Dialog fragment for entering or editing one address: a contact name, a mobile or landline
 * number, a region, a detail address, and a free-text paste box. The fragment serves as the view
 * side of the address contract. The presenter reads the fields through the getters, fills them
 * through the setters, and receives clicks, activity results and search requests. The
 * detail-address box switches the layout between an edit mode and a full-height place list, driven
 * by its focus and by the keyboard. Saving goes through presenter.check and then
 * presenter.saveAddress, and the result reaches the caller through notifyCallback and
 * addressCallback.
 */
package com.Dornemex.Express.module.address.add;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.PictureRecognitionActivity;
import com.Dornemex.Express.module.address.add.InnerAddressContract.AddressAddPresenter;
import com.Dornemex.Express.module.address.add.InnerAddressContract.AddressAddView;
import com.Dornemex.Express.module.dialog.PhotoGencDialog;
import com.Dornemex.Express.module.permission.PermissionTools;
import com.Dornemex.Express.module.xzq.RegionCache;
import com.Dornemex.Express.pojo.LandMark;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.keyboard.KeyboardUtils;

import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.itemdecoration.MarketItemDecoration;
import com.eltara.widgets.search.SearchHelper;
import com.eltara.widgets.toast.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.eltara.text.StringUtils;

import com.eltara.util.screen.DensityUtils;

/**
 * Handles most button clicks itself through onClick, dispatching on the view id, so every view
 * registered with setOnClickListener(this) needs a case there.
 */
public class DispatchAddressAddDialogFragment extends BaseNewDialog implements AddressAddView, View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult forwards every result to the
     * presenter, and only the picture recognition code is started from this class.
     */
    public static final int REQUEST_LOCATE = 100;
    public static final int REQUEST_PICK_CONTACT = 102;
    public static final int REQUEST_CAMERA = 0x4D2;
    public static final int REQUEST_GALLERY = 0x4D3;
    public static final int REQUEST_PICTURE_RECOGNITION = 0x70;

    protected TextView saveAddressLabel;
    protected ImageView pictureRecognizeButton;
    protected ImageView voiceButton;
    //地址详情框上方，语音、图片仿地图软件布局
    protected LinearLayout otherWayLayout;
    protected RelativeLayout pasteContentLayout;
    //【重新识别】按钮
    protected TextView recognizeAgainView;
    //地址搜索时，浮现的地址列表布局
    protected FrameLayout poiListContainer;
    protected RecyclerView poiRecyclerView;
    //收/寄件人姓名布局
    protected LinearLayout nameLayout;
    protected LinearLayout xzqNameLayout;
    /**
     * Filled from the "gotxzq" and "gotAddress" arguments; they stay null when those keys are
     * absent.
     */
    protected String presetXzq;
    protected String presetAddress;
    protected TextView contactLabel;
    protected TextView titleView;
    /**
     * Passed to the presenter at creation, so it must be read in initArguments before
     * createPresenter runs.
     */
    protected boolean needCheckFixedPhone;

    private SearchHelper searchHelper;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never reassigned after initViews.
     */
    private List<LandMark> poiList;

    protected TextView exchangePhoneView;
    private ResultCallback2<AddressBook> addressCallback;
    protected AddressAddPresenter presenter;
    protected AddressBook addressBook;
    protected String addressType = null;
    //保存到地址簿开关布局
    protected SwitchButton saveSwitch;
    //基本信息手机号码布局
    protected LinearLayout exchangePhoneLayout;
    //基本信息姓名
    protected DJEditText nameEdit;
    //基本信息手机号码
    protected DJEditText phoneEdit;
    //基本信息区域
    protected TextView areaView;
    //基本信息详细地址
    protected DJEditText addressDetailEdit;
    //通讯录按钮
    protected ImageView pickContactButton;
    //定位按钮
    protected ImageView locateButton;
    //粘贴板
    protected DJEditText pasteEdit;
    //保存到地址簿
    protected TextView saveAddressView;
    //显示保存开关
    private boolean showCheckBox = true;
    /**
     * True for any non-empty addressType, while the title and the landline rule compare against
     * "receiver" exactly.
     */
    protected boolean isReceiverType = false;

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getContainerLayout().getLayoutParams();
        // Fixes the dialog container at 530 dp, converted to pixels for the current screen
        // density.
        params.height = DensityUtils.dp2px(530.0F);
        return params;
    }

    @Override
    protected View createContent(ViewGroup containerView) {
        return LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_dispatch_address_add, containerView, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        addressType = arguments.getString("addressType");
        addressBook = (AddressBook) arguments.getSerializable("addressBook");
        // Neither factory below puts "gotAddress", "gotxzq" or "needCheckFixedPhonePattern", so
        // through them these stay null and false.
        isReceiverType = StringUtils.isNotEmpty(addressType);
        presetAddress = arguments.getString("gotAddress");
        presetXzq = arguments.getString("gotxzq");
        needCheckFixedPhone = arguments.getBoolean("needCheckFixedPhonePattern", false);
        // Defaults to true, so newInstance, which omits the key, always shows the save switch.
        showCheckBox = arguments.getBoolean("showCheckBox", true);
    }

    @Override
    protected void initContent(View contentView) {
        // Views must be found first, since bindClickListeners and the presenter both use them.
        initViews(contentView);
        bindClickListeners();
        createPresenter();
        // Created after bindClickListeners has attached the detail-address watcher, which is why
        // that watcher checks searchHelper for null. The key passed to onSearch is ignored, and
        // the presenter fetches the text itself.
        searchHelper = new SearchHelper().setOnSearchListener(new SearchHelper.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                presenter.searchPoi();
            }
        });
        pasteContentLayout.setVisibility(View.VISIBLE);
    }

    private void initViews(View inflate) {
        recognizeAgainView = inflate.findViewById(R.id.tv_recongnize_again);
        titleView = inflate.findViewById(R.id.tv_title);
        if ("receiver".equals(addressType)) {
            titleView.setText(addressBook == null ? "填写收件人" : "修改收件人");
        } else {
            titleView.setText(addressBook == null ? "填写寄件人" : "修改寄件人");
        }
        poiListContainer = inflate.findViewById(R.id.fl_rv_list_container);
        poiRecyclerView = inflate.findViewById(R.id.rcv_poi_list);
        nameLayout = inflate.findViewById(R.id.ll_name);
        xzqNameLayout = inflate.findViewById(R.id.ll_xzq_name);
        saveAddressView = inflate.findViewById(R.id.tv_save_address);
        nameEdit = inflate.findViewById(R.id.et_add_name);
        phoneEdit = inflate.findViewById(R.id.et_add_phone);
        areaView = inflate.findViewById(R.id.tv_add_address_area);
        addressDetailEdit = inflate.findViewById(R.id.et_add_address_detail);
        pickContactButton = inflate.findViewById(R.id.btn_pick);
        locateButton = inflate.findViewById(R.id.btn_locate);
        pasteEdit = inflate.findViewById(R.id.et_paste_content);
        saveAddressLabel = inflate.findViewById(R.id.tv_save_address_label);
        saveSwitch = inflate.findViewById(R.id.switch_view_save);
        exchangePhoneView = inflate.findViewById(R.id.tv_exchange_mobile_or_phone);
        exchangePhoneLayout = inflate.findViewById(R.id.ll_exchange_mobile_phone);
        contactLabel = inflate.findViewById(R.id.tv_contact_label);

        exchangePhoneView.setOnClickListener(this);
        recognizeAgainView.setOnClickListener(this);

        pictureRecognizeButton = inflate.findViewById(R.id.iv_myaddress_pic_reconginze);
        voiceButton = inflate.findViewById(R.id.iv_myaddress_voice);
        otherWayLayout = inflate.findViewById(R.id.ll_other_way_get_address);
        pasteContentLayout = inflate.findViewById(R.id.rl_paste_content);

        bindPasteListeners();

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Only warns, at 32 characters or more; the text is not cut, so the presenter
                    // check decides whether a long name is accepted.
                    if (s.length() >= 32) {
                        ToastUtil.show("输入姓名过长");
                    }
                }
            }
        });
        nameEdit.setOnFocusChangeListener(this::onNameFocusChanged);
        poiListContainer.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                KeyboardUtils.hideKeyboard(activity);
            }
        });
        poiList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(RecyclerView.VERTICAL);
        poiRecyclerView.setLayoutManager(llm);

        MarketItemDecoration marketItemDecoration = new MarketItemDecoration(DensityUtils.dp2px(0.5f));
        poiRecyclerView.addItemDecoration(marketItemDecoration);
        // Raw BaseQuickAdapter bound to poiList; each row shows the place name and its street
        // info.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<LandMark, BaseViewHolder>(R.layout.item_poi, poiList) {
            @Override
            protected void convert(BaseViewHolder helper, LandMark item) {
                helper.setText(R.id.tv_poi_name, item.getName());
                helper.setText(R.id.tv_poi_address,item.getStreetInfo());
            }
        };
        poiRecyclerView.setAdapter(baseQuickAdapter);
        poiRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item (no row at that position) just closes the keyboard and leaves the
                // fields untouched.
                LandMark item = (LandMark) adapter.getItem(position);
                if (item == null) {
                    KeyboardUtils.hideSoftInput(addressDetailEdit, activity);
                    return;
                }
                // The tag is set before setText on purpose: setText fires the detail watcher,
                // which finds the text starting with the tagged place name and skips a new search
                // for the value just chosen.
                addressDetailEdit.setTag(item);
                addressDetailEdit.setText(item.getName());

                //设置光标
                if (addressDetailEdit.getText() != null) {
                    int availableTextLength = addressDetailEdit.getText().length();
                    addressDetailEdit.setSelection(availableTextLength);
                }

                // The region is filled from the place only when the user has not picked one. A
                // chosen region is never overwritten, even if the place lies in another district.
                if (StringUtils.isEmpty(getArea())) {
                    areaView.setText(item.getXzqName());
                }
                // Emptying the list afterwards stops the stale results from showing the next time
                // the list opens.
                clearPoiList();
            }
        });
        // Hiding the keyboard always returns to edit mode, and showEditMode clears all focus.
        // Showing it opens the place list only while the detail box has focus, so typing a name or
        // phone keeps the normal layout.
        KeyboardUtils.observe(activity, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                showEditMode();
            }

            @Override
            public void onKeyboardShown(int height) {
                if (addressDetailEdit.isFocused()) {
                    showPoiList();
                }
            }
        });

        // INVISIBLE rather than GONE keeps the row's space. shouldSaveAddress treats a switch that
        // is not VISIBLE differently, so this choice matters for saving.
        saveSwitch.setVisibility(showCheckBox ? View.VISIBLE : View.INVISIBLE);
        saveAddressLabel.setVisibility(showCheckBox ? View.VISIBLE : View.INVISIBLE);
    }

    private void onNameFocusChanged(View view, boolean hasFocus) {
        String nameTxt = nameEdit.getText().toString();
        if (!hasFocus) {
            // Reformats the name only when focus leaves the field, not on every keystroke.
            nameTxt = StringUtils.formatText(nameTxt);
            nameEdit.setText(nameTxt);
        }
    }


    protected void createPresenter() {
        // The new presenter is not stored here; the presenter field is assigned only through
        // setPresenter, and every presenter call in this class relies on that.
        new InnerAddressAddPresenter(this,
                addressBook,
                addressType,
                needCheckFixedPhone,
                className);
    }

    private void bindClickListeners() {
        locateButton.setOnClickListener(this);
        pickContactButton.setOnClickListener(this);
        areaView.setOnClickListener(this);
        saveAddressView.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        pictureRecognizeButton.setOnClickListener(this);
        // Detail-address listeners are bound here, before initContent creates searchHelper.
        bindAddressListeners();
    }

    private void onPasteFocusChanged(View view, boolean hasFocus) {

    }

    private void clearAllFocus() {
        addressDetailEdit.clearFocus();
        phoneEdit.clearFocus();
        nameEdit.clearFocus();
    }

    private void clearPoiList() {
        poiList.clear();
        // Refreshes through the adapter because the adapter holds the same list object that was
        // just cleared.
        poiRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private boolean matchesSelectedPoi(String keyword) {
        Object tag = addressDetailEdit.getTag();
        if (tag instanceof LandMark) {
            // Prefix match, so editing after the chosen name does not search again. For example,
            // with the place "Park Gate" chosen, "Park Gate 3" skips the search, while deleting
            // back to "Park" starts one. The caller never passes null and uses "" instead.
            return keyword.startsWith(((LandMark) tag).getName());
        }
        return false;
    }

    @Override
    public void showExchangeButton() {
        exchangePhoneView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExchangeButton() {
        exchangePhoneView.setVisibility(View.GONE);
    }

    public void setExchangePhoneText(String txt, String tag) {
        exchangePhoneView.setText(txt);
        // The tag holds a phone-type value kept alongside the button text.
        exchangePhoneView.setTag(tag);
    }

    //编辑布局模式
    protected void showEditMode() {
        pasteContentLayout.setVisibility(View.VISIBLE);
        nameLayout.setVisibility(View.VISIBLE);
        exchangePhoneLayout.setVisibility(View.VISIBLE);
        xzqNameLayout.setVisibility(View.VISIBLE);
        // Mirrors the initial visibility from initViews, because showPoiList hid the switch with
        // GONE.
        if (showCheckBox) {
            saveSwitch.setVisibility(View.VISIBLE);
            saveAddressLabel.setVisibility(View.VISIBLE);
        } else {
            saveSwitch.setVisibility(View.INVISIBLE);
            saveAddressLabel.setVisibility(View.INVISIBLE);
        }
        poiListContainer.setVisibility(View.GONE);
        poiRecyclerView.setVisibility(View.GONE);
        saveAddressView.setVisibility(View.VISIBLE);
        // Runs last. Clearing the detail box's focus calls this method again through its focus
        // listener, and that second call finds no focused view, so it stops.
        clearAllFocus();
    }

    protected void saveAddress() {
        // Nothing is saved or reported when the presenter check fails.
        if (!presenter.check()) {
            return;
        }
        presenter.saveAddress();
    }


    public void setAddressCallback(ResultCallback2<AddressBook> addressCallback) {
        this.addressCallback = addressCallback;
    }

    public ResultCallback2<AddressBook> getAddressCallback() {
        return addressCallback;
    }

    protected void bindPasteListeners() {
        // A tap on the paste box first unlocks it for editing, through setupPasteMode.
        pasteEdit.setOnClickListener(this::setupPasteMode);
        pasteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty change reaches the presenter, including text put in by
                // setPasteText and appendPasteText. Clearing the box does not.
                if (StringUtils.isEmpty(pasteEdit.getText().toString())) return;
                presenter.loadAddressInfoWithPrompt();
            }
        });
        pasteEdit.setOnFocusChangeListener(this::onPasteFocusChanged);
    }

    //粘贴板点击布局变换
    private void setupPasteMode(View v) {
        // The paste box becomes focusable and scrollable only here, so it can be edited only after
        // a tap or triggerPaste.
        pasteEdit.setClickable(true);
        pasteEdit.setFocusableInTouchMode(true);
        pasteEdit.setFocusable(true);
        pasteEdit.requestFocus();
        pasteEdit.setScroller(new Scroller(activity));
        pasteEdit.setVerticalScrollBarEnabled(true);
        pasteEdit.setMovementMethod(new ScrollingMovementMethod());

        // Moves the voice and picture buttons below the paste box to leave it the full width.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) otherWayLayout.getLayoutParams();
        p.addRule(RelativeLayout.BELOW, R.id.et_paste_content);
        p.bottomMargin = DensityUtils.dp2px(10.0F);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.rl_paste_content);
        otherWayLayout.setLayoutParams(p);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pasteEdit.getLayoutParams();
        // A zero anchor drops the LEFT_OF rule so the box can stretch across.
        params.addRule(RelativeLayout.LEFT_OF, 0);
        pasteEdit.setLayoutParams(params);

        KeyboardUtils.showSoftInput(pasteEdit);

        pasteEdit.setHint(R.string.my_address_add_paste_content_editable);
    }

    //是否收/寄件人地址新建
    public static DispatchAddressAddDialogFragment newInstance(AddressBook book, String addressType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBook", book);
        bundle.putString("addressType", addressType);
        DispatchAddressAddDialogFragment dialogFragment = new DispatchAddressAddDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public static DispatchAddressAddDialogFragment newInstanceWithCheckBox(AddressBook book, String addressType, boolean showCheckBox) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBook", book);
        bundle.putString("addressType", addressType);
        bundle.putBoolean("showCheckBox", showCheckBox);
        DispatchAddressAddDialogFragment dialogFragment = new DispatchAddressAddDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    protected void showPoiList() {
        pasteContentLayout.setVisibility(View.GONE);
        nameLayout.setVisibility(View.GONE);
        exchangePhoneLayout.setVisibility(View.GONE);
        xzqNameLayout.setVisibility(View.GONE);
        // Uses GONE, so while the place list is open shouldSaveAddress falls back to the
        // address-book flags instead of the switch.
        saveSwitch.setVisibility(View.GONE);
        saveAddressLabel.setVisibility(View.GONE);
        poiListContainer.setVisibility(View.VISIBLE);
        poiRecyclerView.setVisibility(View.VISIBLE);
        saveAddressView.setVisibility(View.GONE);
    }

    @Override
    public void resetPhoneTag() {
        // The phone type is kept as the string tag "mobile" or "phone" on the phone field.
        phoneEdit.setTag("mobile");
    }

    protected void bindAddressListeners() {
        addressDetailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus gained opens the place list and focus lost restores edit mode, the same
                // switch the keyboard listener makes.
                if (b) {
                    showPoiList();
                } else {
                    showEditMode();
                }
            }
        });
        addressDetailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String address = "";
                // Null text is treated as "" so matchesSelectedPoi always gets a string.
                if (s != null) {
                    address = s.toString();
                }
                if (matchesSelectedPoi(address)) {
                    return;
                }

                // Searches only while the user is typing in the box. Text set by setDetailAddress
                // without focus starts no search.
                if (addressDetailEdit.isFocused() &&
                        searchHelper != null) {
                    searchHelper.search(address, 500L);
                }
            }
        });
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void onPresenterReady() {

    }

    @Override
    public void setPresenter(AddressAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setDetailAddress(String address) {
        addressDetailEdit.setText(address);
    }

    @Override
    public void setName(String name) {
        nameEdit.setText(name);
    }

    @Override
    public void setPhone(String phone) {
        phoneEdit.setText(phone);
    }

    @Override
    public void dismissDialog() {
        // Allows dismissal even after the host state has been saved, where plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

    @Override
    public String getName() {
        // Returned untrimmed, unlike getPhone.
        return nameEdit.getText().toString();
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.show(toast);
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public void onPhoneChanged(String phone) {
        // A mobile number always switches to mobile mode. A landline switches to landline mode
        // only for the "receiver" type, and any other input leaves the current mode as it is.
        if (PhoneRegex.isMobile(phone)) {
            phoneEdit.setTag("mobile");
            exchangePhoneView.setText(R.string.my_address_addexchange_phone);
            contactLabel.setText("手机号");
            phoneEdit.setHint(R.string.tv_hint_my_address_phone);
        } else if (PhoneRegex.isFixedPhone(phone) && "receiver".equals(addressType)) {
            exchangePhoneView.setText(R.string.myaddress_add_exchange_mobile);
            contactLabel.setText("座机号");
            phoneEdit.setTag("phone");
            phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone);
        }
    }

    public void setPhoneHint(String phoneHint) {
        phoneEdit.setHint(phoneHint);
    }

    @Override
    public String getDetailAddress() {
        return addressDetailEdit.getText().toString();
    }

    @Override
    public void setArea(String area) {
        areaView.setText(area);
    }

    @Override
    public String getArea() {
        return areaView.getText().toString();
    }

    @Override
    public void setRecognizeTag(String imagePath) {
        recognizeAgainView.setTag(imagePath);
    }

    @Override
    public Object getAddressTag() {
        return addressDetailEdit.getTag();
    }

    @Override
    public String getPhoneTag() {
        // String.valueOf turns a missing tag into "null", so the value is never null but may not
        // be "mobile" or "phone".
        return String.valueOf(phoneEdit.getTag());
    }

    @Override
    public String getPasteContent() {
        return pasteEdit.getText().toString();
    }

    @Override
    public void notifyCallback(AddressBook result) {
        if (addressCallback != null) {
            addressCallback.callBack(result);
        }
    }

    @Override
    public boolean isSaveChecked() {
        return saveSwitch.isChecked();
    }

    @Override
    public void setSaveChecked(boolean checked) {
        this.saveSwitch.setChecked(checked);
    }

    @Override
    public boolean shouldSaveAddress() {
        // Hidden switch by argument means always save. A visible switch decides by its state. A
        // switch hidden by showPoiList falls back to the address book: true only when one exists
        // and is marked to be saved or already saved.
        if (!showCheckBox) {
            return true;
        } else if (saveSwitch.getVisibility() == View.VISIBLE) {
            return saveSwitch.isChecked();
        } else {
            return addressBook != null && (addressBook.isNeed2Save2Db() || addressBook.isSaved2Db());
        }
    }

    @Override
    public void setPasteText(String text) {
        pasteEdit.setText(text);
    }

    @Override
    public void appendPasteText(String content) {
        // The trailing space separates successive pieces, so appending "A" and then "B" gives "A B
        // ".
        pasteEdit.append(content + " ");
    }

    @Override
    public void setPasteTag(Object tag) {
        pasteEdit.setTag(tag);
    }

    @Override
    public Object getPasteTag() {
        return pasteEdit.getTag();
    }

    @Override
    public void triggerPaste() {
        // Runs the tap listener, so the box enters paste mode just as if the user had tapped it.
        pasteEdit.performClick();
    }

    @Override
    public void showRecognizeButton() {
        recognizeAgainView.setVisibility(View.VISIBLE);
    }

    // 只保留行政区与当前所选区域相符的地点
    @Override
    public void updatePoiList(List<LandMark> list) {
        poiList.clear();
        // An empty keyword keeps every place. Otherwise a place is kept only when its region name
        // contains the keyword, so choosing a region first narrows the results.
        String xzqKeyword = AddressUtils.parseDistrict(getArea());
        for (LandMark mark : list) {
            if (!StringUtils.isEmpty(xzqKeyword) && !mark.getXzqName().contains(xzqKeyword)) {
                continue;
            }
            poiList.add(mark);
        }
        // Each result replaces the previous list instead of being appended.
        poiRecyclerView.getAdapter().notifyDataSetChanged();
    }


    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code, including the ones started here, goes to the presenter after the
        // superclass has seen it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_locate: {
                presenter.requestLocationPermission();
                break;
            }
            case R.id.btn_pick: {
                pickContacts();
                break;
            }
            case R.id.tv_add_address_area: {
                presenter.openRegionPicker();
                break;
            }
            case R.id.tv_save_address: {
                saveAddress();
                break;
            }
            case R.id.iv_myaddress_voice:
                requestVoiceInput();
                break;
            case R.id.tv_exchange_mobile_or_phone: {
                // One full 360 degree flip over 1000 ms; the switch itself happens only when the
                // animation ends.
                ObjectAnimator animator = ObjectAnimator.ofFloat(exchangePhoneLayout, "rotationX", 0f, 360f);
                animator.setRepeatCount(0);
                animator.setDuration(1000);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Any tag other than "mobile", including a missing one read as "null",
                        // switches to mobile mode. The typed number is cleared in both directions.
                        String phoneType = String.valueOf(phoneEdit.getTag());
                        phoneEdit.setText(null);
                        if ("mobile".equals(phoneType)) {
                            phoneEdit.setTag("phone");
                            contactLabel.setText("座机号");
                            exchangePhoneView.setText(R.string.myaddress_add_exchange_mobile);
                            phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone);
                        } else {
                            contactLabel.setText("手机号");
                            phoneEdit.setTag("mobile");
                            phoneEdit.setHint(R.string.tv_hint_my_address_phone);
                            exchangePhoneView.setText(R.string.my_address_addexchange_phone);
                        }
                    }
                });
                animator.start();
                break;
            }
            case R.id.iv_myaddress_pic_reconginze: {
                PhotoGencDialog dialog = new PhotoGencDialog();
                dialog.setCallback(new ResultCallback2<String>() {
                    @Override
                    public void callBack(String imagePath) {
                        Intent intent = new Intent(activity, PictureRecognitionActivity.class);
                        intent.putExtra("filePath", imagePath);
                        // Keeps the image path so the re-recognize button can reuse it later.
                        recognizeAgainView.setTag(imagePath);
                        startActivityForResult(intent, REQUEST_PICTURE_RECOGNITION);
                    }
                });
                dialog.show(getChildFragmentManager(), PhotoGencDialog.class.getSimpleName());
                break;
            }
            case R.id.tv_recongnize_again: {
                // Without a stored path the presenter receives the string "null".
                presenter.openCamera(String.valueOf(recognizeAgainView.getTag()));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the shared region data before the view goes away.
        RegionCache.getInstance().clear();
        super.onDestroyView();
    }

    public void pickContacts() {
        // Shows the explanation title and message and asks for READ_CONTACTS; the presenter opens
        // the contact picker only from the grant callback.
        PermissionTools.Companion.requestPermissions(
                activity,
                "通讯录权限使用说明",
                "速运通需要获取您通讯录权限，用于自动填充收寄件人姓名及电话号码",
                new String[]{"android.permission.READ_CONTACTS"},
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        presenter.pickContact();
                        // Returns null in place of Unit, since the callback's result is not needed
                        // here.
                        return null;
                    }
                }
        );
    }

    /**
     * 录音权限申请
     */
    public void requestVoiceInput() {
        PermissionTools.Companion.requestPermissions(
                activity,
                "麦克风权限使用说明",
                "速运通需要获取您麦克风权限，用于实现语音识别输入地址",
                new String[]{"android.permission.RECORD_AUDIO"},
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Voice input starts only after RECORD_AUDIO is granted.
                        presenter.startVoiceInput();
                        return null;
                    }
                }
        );
    }
}
