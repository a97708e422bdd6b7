/*
 * Runs a sender or recipient address form for the dispatch flow and hands the entered values to an
 * AddressEditPresenter. The form fields, the paste box and the clipboard banner sit in a header
 * inflated into a history-address RecyclerView. The save, address-book and switch controls are
 * looked up from the fragment root. initViews reads the arguments, binds the views and listeners,
 * fills in defaults and then builds the presenter. The presenter field is set only through
 * setPresenter, and every listener uses it when it fires. As a DispatchView, the fragment lets the
 * presenter read and write the fields through getters and setters whose names do not match the
 * fields they touch. submitAddress checks the fields locally before it calls the presenter. The
 * phone field's tag records whether it is in mobile or landline mode.
 */
package com.Dornemex.Express.module.dispatch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.CameraActivity2;
import com.Dornemex.Express.module.address.add.PhoneNumberFormatWatcher;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dispatch.contract.DispatchContract;
import com.Dornemex.Express.module.dispatch.adapter.HistoryAddressAdapter;
import com.Dornemex.Express.module.dispatch.adapter.PhoneAdapter;
import com.Dornemex.Express.module.dispatch.presenter.AddressEditPresenter;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.address.HistoryAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.keyboard.KeyboardHeightWatcher;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.DJEditText;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class AddAddressFragment extends BaseTitleFragment implements View.OnClickListener, DispatchContract.DispatchView {

    /**
     * Request code for the camera re-recognition screen; onActivityResult passes every result to
     * the presenter whatever its code.
     */
    private static final int CAMERA_REQUEST_CODE = 112;

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_dispatch_address_add;
    }

    @Override
    public String getTitleText() {
        // Reads addressType straight from the arguments, so the title does not rely on
        // readArguments having run first; any value other than "send", null included, gets the
        // second title.
        if (null != getArguments()) {
            addressType = getArguments().getString("addressType");
        }
        return "send".equals(addressType) ? "寄件人信息" : "收件人信息";
    }

    //当窗口不为第一页的时候，返回上一页
    @Override
    public void onLeftClick() {
        // With no back-stack entries this fragment is the only page, so the host activity is
        // finished; otherwise closePage is used.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        } else {
            closePage();
        }
    }

    //控制标题部RightTextView的显示与隐藏
    private boolean showTitleBarTextRight = true;

    //编辑地址时候，使用
    private AddressBook addressBook;

    /**
     * "send" and "receiver" drive the title, the role name in warnings and the type code; any
     * other value gives empty strings for the last two.
     */
    private String addressType = null;

    //顶部刷新的粘贴板布局
    private LinearLayout locationLayout;
    private TextView addressView;
    private ImageView closeIconView;

    //中间内容布局
    private TextView clearView;
    private LinearLayout pasteContentLayout;
    private DJEditText pasteEdit;
    private TextView recognizeAgainView;
    private ImageView recognizePicView;
    private TextView albumView;
    private DJEditText nameEdit;
    private TextView areaView;
    private DJEditText phoneEdit;
    /**
     * Prefill values for the region and detail fields, applied in initDefaultValues only when both
     * are non-empty and addressBook is not complete.
     */
    private String gotAddress, gotRegion;
    private DJEditText detailEdit;
    /**
     * Created for phoneEdit but attached and detached separately, depending on mobile or landline
     * mode and on whether an existing address is being edited.
     */
    private PhoneNumberFormatWatcher phoneWatcher;
    private TextView contactLabelView;

    //底部布局
    private ImageView startIconView;
    private TextView titleView;
    //历史地址相关
    private TextView historyTitleView;
    private RecyclerView poiListView;
    /**
     * Holds the history entries; its header view carries the whole input form, so position 0 of
     * the list is the form.
     */
    HistoryAddressAdapter historyAdapter;
    View headerView;

    /**
     * Assigned only in setPresenter, through a cast to AddressEditPresenter; listeners dereference
     * it when they fire, not when they are bound.
     */
    AddressEditPresenter presenter;
    private TextView exchangeView;
    private LinearLayout exchangeLayout;
    private ImageView locateButton;
    /**
     * When true, submitAddress rejects a landline number that has no '-'; the flag is also passed
     * to the presenter.
     */
    private boolean needCheckFixedPhone;

    /**
     * showTitleBarTextRight true 显示  false 隐藏 titleBar 右边的文字
     */
    public static AddAddressFragment newInstance(AddressBook addressBook,
                                                 boolean showTitleBarTextRight,
                                                 String addressType,
                                                 boolean needLocate,
                                                 boolean needCheckOnMap,
                                                 boolean needCheckFixedPhonePattern,
                                                 String gotRegion,
                                                 String gotAddress) {
        // All options go into the arguments Bundle so they can be read back after recreation; the
        // region is stored under "gotxzq", which is the key readArguments reads.
        AddAddressFragment fragment = new AddAddressFragment();
        Bundle args = new Bundle();
        args.putSerializable("addressBook", addressBook);
        args.putBoolean("needCheckOnMap", needCheckOnMap);
        args.putBoolean("showTitleBarTextRight", showTitleBarTextRight);
        args.putString("addressType", addressType);
        args.putBoolean("needLocate", needLocate);
        //获取到的行政区和详细地址
        args.putString("gotxzq", gotRegion);
        args.putString("gotAddress", gotAddress);
        args.putBoolean("needCheckFixedPhonePattern", needCheckFixedPhonePattern);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Order matters: arguments must be read before initDefaultValues uses addressBook and the
        // prefill strings, and onEmptyRetry must inflate the header before bindListeners touches
        // the fields that live in it.
        readArguments();
        onEmptyRetry(view);
        bindFormViews(view);
        bindListeners();
        initDefaultValues();
        // Built last, so any callback made during construction finds every view bound; the new
        // instance is not stored here.
        new AddressEditPresenter(this, addressBook, addressType, needCheckFixedPhone);
    }

    /**
     * Starts the history list empty, then inflates the header and binds the form views from that
     * header rather than from the fragment root.
     */
    private void onEmptyRetry(View view) {
        //列表布局
        poiListView = view.findViewById(R.id.rcv_poi_list);
        List<HistoryAddressBean> data = new ArrayList<>();
        historyAdapter = new HistoryAddressAdapter(data);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final HistoryAddressBean bean = historyAdapter.getData().get(position);
                fillFromHistory(bean);
                // Picking a history entry also unchecks the footer switch, which isOrderSubmitted
                // then reports as false.
                setTipVisible(false);
            }
        });
        poiListView.setLayoutManager(new LinearLayoutManager(getContext()));
        poiListView.setAdapter(historyAdapter);
        //添加头部布局
        headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_dispatch_address_add_head, (ViewGroup) poiListView.getParent(), false);
        historyAdapter.addHeaderView(headerView);
        //初始化头部布局
        onErrorRetry(headerView);
    }

    //用从历史记录中选择的地址，填写到地址编辑框上
    private void fillFromHistory(HistoryAddressBean bean) {
        // The region is shown as "province,city,district", for example "A,B,C", which is the comma
        // form that submitAddress later checks with isSingleCommaItem.
        nameEdit.setText(bean.getName());
        phoneEdit.setText(bean.getPhone());
        detailEdit.setText(bean.getAddr());
        areaView.setText(String.format("%s,%s,%s", bean.getProvince(), bean.getCity(), bean.getDistrict()));
        // Scrolls back to the header so the filled-in form is visible, then hides the keyboard and
        // clears focus from the inputs.
        poiListView.smoothScrollToPosition(0);
        KeyboardUtils.hideKeyboard(getHostActivity());
        clearFocusAll();
    }

    /**
     * Uses a fixed file name in the app-specific DCIM directory, so each new capture replaces the
     * last one.
     */
    public File getPhotoFile() {//应用关联目录下的拍照图片文件
        String state = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
        return new File(state, "pic_take_pic.jpg");
    }

    private void readArguments() {
        // With no arguments every field keeps its default: the right title text is shown, the type
        // is null, there is no address book and the landline dash check is off.
        Bundle args = getArguments();
        if (null == args) return;
        showTitleBarTextRight = args.getBoolean("showTitleBarTextRight", true);
        addressType = args.getString("addressType");
        addressBook = (AddressBook) args.getSerializable("addressBook");
        //获取到的行政区和详细地址
        gotAddress = args.getString("gotAddress");
        gotRegion = args.getString("gotxzq");

        needCheckFixedPhone = args.getBoolean("needCheckFixedPhonePattern", false);

    }

    //头部布局，剪贴板的提示内容
    private void onErrorRetry(View view) {

        // rootLayout here is the header's ConstraintLayout, which later hosts the phone suggestion
        // popup; whoWantView is also found in the header.
        rootLayout = view.findViewById(R.id.root);
        closeIconView = view.findViewById(R.id.iv_close);
        addressView = view.findViewById(R.id.tv_address);
        locationLayout = view.findViewById(R.id.ll_location);

        clearView = view.findViewById(R.id.tv_clear);

        whoWantView = view.findViewById(R.id.tv_who_want);
        pasteContentLayout = view.findViewById(R.id.ll_paste_content);
        pasteEdit = view.findViewById(R.id.et_paste_content);
        //重新识别布局
        recognizeAgainView = view.findViewById(R.id.tv_recongnize_again);
        recognizePicView = view.findViewById(R.id.iv_myaddress_pic_reconginze);
        albumView = view.findViewById(R.id.iv_myaddress_album);

        nameEdit = view.findViewById(R.id.et_add_name);
        phoneEdit = view.findViewById(R.id.et_add_phone);
        //手机号输入格式化
        phoneWatcher = new PhoneNumberFormatWatcher(phoneEdit);

        areaView = view.findViewById(R.id.tv_add_address_area);
        detailEdit = view.findViewById(R.id.et_add_address_detail);
        locateButton = view.findViewById(R.id.btn_locate);

        exchangeView = view.findViewById(R.id.tv_exchange_mobile_or_phone);
        exchangeLayout = view.findViewById(R.id.ll_exchange_mobile_phone);
        contactLabelView = view.findViewById(R.id.tv_contact_label);
        historyTitleView = view.findViewById(R.id.tv_history_title);

        // Only these two header views are routed to onClick here; the rest are wired in
        // bindListeners.
        exchangeView.setOnClickListener(this);
        recognizeAgainView.setOnClickListener(this);

    }

    //尾布局：图标、标题、地址簿、保存及开关
    private TextView addressListView;
    private TextView whoWantView;
    private TextView saveView;
    private SwitchButton switchSettingButton;

    /**
     * Footer views come from the fragment root; the switch starts checked, and that is what
     * isOrderSubmitted reports until something changes it.
     */
    private void bindFormViews(View view) {
        startIconView = view.findViewById(R.id.iv_start);
        titleView = view.findViewById(R.id.tv_title);

        addressListView = view.findViewById(R.id.tv_address_list);
        saveView = view.findViewById(R.id.tv_save_address);
        switchSettingButton = view.findViewById(R.id.switch_view_setting);
        switchSettingButton.setChecked(true);
    }

    private void openAddressPicker() {
        // Stops when redirectIfLoggedOut returns true; the picker result under request code 4
        // reaches the presenter through onActivityResult.
        if (redirectIfLoggedOut()) return;
        Intent intent = new Intent(getHostActivity(), AddressSinglePickListActivity.class);
        intent.putExtras(AddressSinglePickListActivity.buildArgsWithMap(true, "send", true));
        startActivityForResult(intent, 4);
    }

    //给输入框等底部的布局，设置点击事件监听
    private void bindListeners() {
        locateButton.setOnClickListener(this);
        areaView.setOnClickListener(this);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAddress();
            }
        });
        albumView.setOnClickListener(this);
        recognizePicView.setOnClickListener(this);

        addressListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressPicker();
            }
        });

        // A click turns the paste box into a focused, vertically scrolling input showing at most 6
        // lines and opens the keyboard; hideEmptyView triggers this through performClick.
        pasteEdit.setOnClickListener((view) -> {
            pasteEdit.setClickable(true);
            pasteEdit.setFocusableInTouchMode(true);
            pasteEdit.setFocusable(true);
            pasteEdit.requestFocus();
            pasteEdit.setScroller(new Scroller(activity));
            pasteEdit.setMaxLines(6);
            pasteEdit.setVerticalScrollBarEnabled(true);
            pasteEdit.setMovementMethod(new ScrollingMovementMethod());
            KeyboardUtils.showKeyboard(pasteEdit);
        });
        pasteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
                // An empty paste box only refreshes the clear button; every non-empty change calls
                // presenter.onDestroy.
                if (StringUtils.isNullOrEmpty(pasteEdit.getText().toString())) return;
                presenter.onDestroy();
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty name hides whoWantView; clearing the name does not show it again
                // here.
                if (s != null && s.length() > 0) {
                    whoWantView.setVisibility(View.GONE);
                }
                updateClearButton();
            }
        });
        // Runs formatNameOnFocusLost on every focus change of the name field.
        nameEdit.setOnFocusChangeListener((v, hasFocus) -> formatNameOnFocusLost(v, hasFocus));
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear view calls presenter.loadHistory; whether it can be pressed is decided
                // by updateClearButton.
                presenter.loadHistory();
            }
        });
        // This shared watcher is attached only to areaView; the other fields use their own
        // watchers, which also call updateClearButton.
        ButtonStateWatcher stateWatcher = new ButtonStateWatcher();
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
                // An emptied phone field asks the presenter for suggestions through
                // onSelectAddress; any typed text hides the suggestion popup.
                if (s == null || s.length() == 0) {
                    presenter.onSelectAddress();
                } else {
                    hidePhonePopup();
                }
            }
        });
        areaView.addTextChangedListener(stateWatcher);
        detailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
                // When detailEdit's tag is a LandMark whose name starts the text, the method
                // returns early; the clear button has already been refreshed either way.
                String text = s != null ? s.toString() : "";
                if (matchesLandMark(text)) {
                    return;
                }
                updateClearButton();
            }
        });
    }

    /**
     * Reads the text on every focus change but rewrites it only when focus is lost, using
     * stripAngleBrackets; the rewrite fires the name watcher again.
     */
    private void formatNameOnFocusLost(View v, boolean hasFocus) {
        String name = nameEdit.getText().toString();
        if (!hasFocus) {
            nameEdit.setText(StringUtils.stripAngleBrackets(name));
        }
    }

    /**
     * Enables the clear view if any of the five fields counts as filled by hasText and disables it
     * only when none do; the check order just decides which check returns first.
     */
    private void updateClearButton() {
        if (hasText(detailEdit)) {
            clearView.setEnabled(true);
            return;
        }
        if (hasText(nameEdit)) {
            clearView.setEnabled(true);
            return;
        }
        if (hasText(phoneEdit)) {
            clearView.setEnabled(true);
            return;
        }
        if (hasText(pasteEdit)) {
            clearView.setEnabled(true);
            return;
        }
        if (hasText(areaView)) {
            clearView.setEnabled(true);
            return;
        }
        clearView.setEnabled(false);
    }

    /**
     * Needs at least two characters, so "A" counts as empty and "AB" counts as filled; a
     * single-character entry therefore leaves the clear view disabled.
     */
    private boolean hasText(TextView tv) {
        return tv.getText() != null && tv.getText().length() > 1;
    }

    /**
     * Checks the tag on detailEdit, not the one setLandMark stores on pasteEdit; a missing or
     * non-LandMark tag gives false.
     */
    private boolean matchesLandMark(String text) {
        Object tag = detailEdit.getTag();
        if (tag instanceof LandMark) {
            return text.startsWith(((LandMark) tag).getName());
        }
        return false;
    }

    /**
     * Clearing phone focus fires its focus listener, which hides the suggestion popup.
     */
    private void clearFocusAll() {
        detailEdit.clearFocus();
        phoneEdit.clearFocus();
        nameEdit.clearFocus();
    }

    /**
     * For a new or incomplete address the region and detail are prefilled only if both values
     * exist; for example, a region with a null address fills neither. The phone formatter is
     * attached only in this branch.
     */
    private void initDefaultValues() {
        if (!AddressHelper.isAddressBookComplete(addressBook)) {
            if (StringUtils.isNotEmpty(gotAddress) && StringUtils.isNotEmpty(gotRegion)) {
                areaView.setText(gotRegion);
                detailEdit.setText(gotAddress);
            }
            phoneEdit.addTextChangedListener(phoneWatcher);
        }
        // When the keyboard opens, a focused name field hides whoWantView, and a focused empty
        // phone field asks the presenter for suggestions; when it closes, the popup is hidden.
        KeyboardHeightWatcher.attach(activity, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                if (nameEdit.isFocused()) {
                    setAddressEditable(false);
                }
                if (phoneEdit.isFocused()) {
                    if (phoneEdit.getText() == null || phoneEdit.getText().length() == 0) {
                        presenter.onSelectAddress();
                    }
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                hidePhonePopup();
            }
        });
        // Mirrors the phone text watcher: gaining focus while empty asks for suggestions, and
        // losing focus hides the popup.
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (phoneEdit.getText() == null || phoneEdit.getText().length() == 0) {
                        presenter.onSelectAddress();
                    }
                } else {
                    hidePhonePopup();
                }
            }
        });
        // Clears focus so the form opens without the phone field focused and without a suggestion
        // request.
        phoneEdit.clearFocus();
    }

    /**
     * Built once on the first showCompanyNames call, then only shown or hidden through its
     * visibility.
     */
    View phonePopupView;

    private void hidePhonePopup() {
        if (null != phonePopupView) {
            phonePopupView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Most buttons delegate to a presenter method; the exchange button flips between mobile
        // and landline modes, and recognize-again reopens the camera screen.
        switch (view.getId()) {
            case R.id.iv_myaddress_album:
                presenter.onSelectCompany();
                break;
            case R.id.iv_myaddress_pic_reconginze:
                presenter.onChooseLocation();
                break;
            case R.id.tv_exchange_mobile_or_phone:
                // A single 360-degree turn around the X axis over 1000 ms; the mode switch runs in
                // onAnimationEnd, so the labels change after the spin.
                ObjectAnimator animation = ObjectAnimator.ofFloat(exchangeLayout, "rotationX", 0.0F, 360.0F);
                animation.setRepeatCount(0);
                animation.setDuration(1000);
                animation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // A null tag becomes the string "null" and falls into the else branch, so
                        // an untagged field switches to mobile mode.
                        String tag = String.valueOf(phoneEdit.getTag());
                        // Clears the number before changing modes, so text typed for one mode does
                        // not carry over to the other.
                        phoneEdit.setText(null);
                        if ("mobile".equals(tag)) {
                            phoneEdit.setTag("phone");
                            contactLabelView.setText("座机号码");
                            exchangeView.setText(R.string.myaddress_add_exchange_mobile);
                            phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone);
                            // The mobile formatter is detached so landline input is left as typed.
                            phoneEdit.removeTextChangedListener(phoneWatcher);
                        } else {
                            contactLabelView.setText("手机号码");
                            phoneEdit.setTag("mobile");
                            phoneEdit.setHint(R.string.tv_hint_my_address_phone);
                            exchangeView.setText(R.string.my_address_addexchange_phone);
                            phoneEdit.addTextChangedListener(phoneWatcher);
                        }
                    }
                });
                animation.start();
                break;
            case R.id.tv_recongnize_again:
                // The path comes from setRemark; with no tag or an empty path, nothing happens.
                String picPath = recognizeAgainView.getTag() == null ? null : String.valueOf(recognizeAgainView.getTag());
                //拍照から新たに認識する
                if (!TextUtils.isEmpty(picPath)) {
                    Intent intent = new Intent(activity, CameraActivity2.class);
                    // Passes the fixed output file and the earlier picture path to the camera
                    // screen; its result reaches the presenter through onActivityResult.
                    intent.putExtra("outputFilePath", getPhotoFile().getAbsolutePath());
                    intent.putExtra("filePath", picPath);
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                }
                break;
            case R.id.tv_add_address_area:
                presenter.onStop();
                break;
            case R.id.btn_locate:
                presenter.onPause();
                break;
            default:
                break;
        }
    }

    /**
     * Only refreshes the clear button after each change.
     */
    private class ButtonStateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateClearButton();
        }
    }

    /**
     * Checks, in order, the name, the contact number, the landline dash rule, the region and the
     * detail; the first failure shows a warning and returns, and only a fully valid form reaches
     * the presenter.
     */
    private void submitAddress() {
        String detail = detailEdit.getText().toString().trim();
        String mobile = "";
        String phone = "";
        // Newlines are removed after trimming, so "ab\ncd" becomes "abcd" with length 4 for the 3
        // to 80 check.
        detail = detail.replaceAll("\n", "");
        if ("mobile".equals(String.valueOf(phoneEdit.getTag()))) {
            // The phone tag decides which variable is filled: in mobile mode, "138 0000 0000"
            // loses its spaces in getEndAddress and extractDigits keeps the digits; otherwise the
            // raw text goes to phone.
            mobile = StringUtils.extractDigits(getEndAddress().trim());
        } else {
            phone = getEndAddress().trim();
        }
        String name = nameEdit.getText().toString().trim();
        // The trimmed name must be 2 to 20 characters, so "A" and any 21-character name are
        // rejected.
        if (StringUtils.isNullOrEmpty(name) || name.length() <= 1 || name.length() > 20) {
            showWarning(MessageFormat.format("请输入2-20字的{0}姓名", getRoleName()));
            return;
        }
        if (StringUtils.isNullOrEmpty(mobile) && StringUtils.isNullOrEmpty(phone)) {
            // Whether the exchange toggle is visible, as set by showProgress and hideProgress,
            // decides which warning text is shown.
            if (exchangeView.getVisibility() == View.VISIBLE) {
                showWarning("请输入正确的手机号或座机");
            } else {
                showWarning("请输入正确的11位数手机号");
            }
            return;
        }
        if (!StringUtils.isNullOrEmpty(mobile) && !StringUtils.isNullOrEmpty(phone)) {
            //如果手机、座机都填写了，那要都验证通过才行
            if (!PhoneUtils.isMobileNumber(mobile)) {
                showWarning("请输入正确的11位数手机号");
                return;
            }
            if (!PhoneUtils.isPhoneLike(phone)) {
                showWarning("请输入正确的座机号");
                return;
            }
        } else {
            //如果只填写了手机或座机中的一个，那就验证填写的那一个
            if (!StringUtils.isNullOrEmpty(mobile) && !PhoneUtils.isMobileNumber(mobile)) {
                showWarning("请输入正确的11位数手机号");
                return;
            }
            if (!StringUtils.isNullOrEmpty(phone) && !PhoneUtils.isPhoneLike(phone)) {
                showWarning("请输入正确的座机号");
                return;
            }
        }

        // With the flag on, "010-12345678" passes and "01012345678" is rejected; mobile-only input
        // skips this check.
        if (needCheckFixedPhone
                && !StringUtils.isNullOrEmpty(phone)
                && !phone.contains("-")
        ) {
            showWarning("该座机号格式不正确，请用\"-\"将区号、座机号区分开");
            return;
        }
        if (StringUtils.isNullOrEmpty(getStartName())) {
            showWarning("请选择行政区");
            return;
        }
        // The region is the areaView text; besides being non-empty it must not be the form that
        // isSingleCommaItem reports.
        if (StringUtils.isSingleCommaItem(getStartName())) {
            showWarning("行政区格式不正确，请重新选择");
            return;
        }
        // The detail length is counted after trimming and removing newlines.
        if (StringUtils.isNullOrEmpty(detail) || detail.length() < 3 || detail.length() > 80) {
            showWarning(MessageFormat.format("请输入3-80字的{0}详细地址", getRoleName()));
            return;
        }
        // The presenter reads the validated values back through the view getters rather than
        // receiving them as arguments.
        presenter.onLocationChanged();
    }

    /**
     * "receiver" maps to "2", "send" maps to "1", and any other type maps to "".
     */
    String getAddressTypeCode() {
        if ("receiver".equals(addressType)) {
            return "2";
        }
        if ("send".equals(addressType)) {
            return "1";
        }
        return "";
    }

    /**
     * Supplies the role word for the name and detail warnings; an unknown type leaves it empty.
     */
    private String getRoleName() {
        if ("receiver".equals(addressType)) {
            return "收件人";
        }
        if ("send".equals(addressType)) {
            return "寄件人";
        }
        return "";
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls presenter.onItemClick on every resume, not only the first.
        presenter.onItemClick();
    }

    @Override
    public String getStartAddress() {
        // This getter returns the name field's text, unlike what its name suggests.
        return nameEdit.getText().toString();
    }

    @Override
    public String getEndAddress() {
        // Strips the spaces the mobile formatter inserts, so validation and the presenter see only
        // the raw characters.
        return phoneEdit.getText().toString().replace(" ", "");
    }

    @Override
    public void setStartAddress(String startAddress) {
        nameEdit.setText(startAddress);
    }

    @Override
    public void setEndAddress(String endAddress) {
        // Writes the phone text without changing the mode; setEndMobile is what switches tag,
        // label and formatter.
        phoneEdit.setText(endAddress);
    }

    @Override
    public void showProgress() {
        // Showing or hiding the exchange toggle also changes which warning submitAddress uses for
        // a missing number.
        exchangeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        exchangeView.setVisibility(View.GONE);
    }

    @Override
    public String getStartName() {
        return areaView.getText().toString();
    }

    @Override
    public String getEndName() {
        return detailEdit.getText().toString();
    }

    @Override
    public String getRemark() {
        // Returns the paste box text, or "" when the Editable is null.
        return pasteEdit.getText() == null ? "" : pasteEdit.getText().toString();
    }

    @Override
    public void setStartName(String startName) {
        areaView.setText(startName);
    }

    @Override
    public void setStartMobile(String startMobile) {
        detailEdit.setText(startMobile);
    }

    @Override
    public void setLandMark(LandMark mark) {
        // Stores the landmark as the paste box's tag.
        pasteEdit.setTag(mark);
    }

    @Override
    public Object getDispatchInfo() {
        // Returns the phone mode tag: "mobile", "phone" or null.
        return phoneEdit.getTag();
    }

    @Override
    public void setEndMobile(String endMobile) {
        // Removing first keeps the formatter attached at most once, and it is re-added only for a
        // mobile number; input that matches neither pattern leaves the tag, label and hint
        // unchanged with the formatter detached.
        phoneEdit.removeTextChangedListener(phoneWatcher);
        if (PhoneUtils.isMobileNumber(endMobile)) {
            phoneEdit.setTag("mobile");
            exchangeView.setText(R.string.my_address_addexchange_phone);
            phoneEdit.addTextChangedListener(phoneWatcher);
            contactLabelView.setText("手机号码");
            phoneEdit.setHint(R.string.tv_hint_my_address_phone);
        } else if (PhoneUtils.isPhoneLike(endMobile)) {
            exchangeView.setText(R.string.myaddress_add_exchange_mobile);
            contactLabelView.setText("座机号码");
            phoneEdit.setTag("phone");
            phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone);
        }
    }

    @Override
    public void setEndName(String endName) {
        pasteEdit.setText(endName);
    }

    @Override
    public Object getRouteInfo() {
        return null;
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideEmptyView() {
        // performClick runs the paste box click listener, making it editable and focused, and the
        // caret then moves to the end of any existing text.
        pasteEdit.performClick();
        if (pasteEdit.getText() != null && pasteEdit.getText().length() > 0) {
            pasteEdit.setSelection(pasteEdit.getText().length());
        }
    }

    @Override
    public void showHistoryAddresses(List<HistoryAddressBean> beans) {
        // A null or empty list hides the history title; its text depends on presenter.canSubmit.
        historyAdapter.setNewData(beans);
        historyAdapter.notifyDataSetChanged();
        historyTitleView.setVisibility(beans != null && beans.size() > 0 ? View.VISIBLE : View.GONE);
        historyTitleView.setText(presenter.canSubmit() ? "历史寄件地址" : "历史收件地址");
    }

    @Override
    public void setSubmitEnabled(boolean canSubmit) {
        // Switches the footer icon and title between the two states according to canSubmit.
        startIconView.setImageResource(canSubmit ? R.drawable.ico_ji : R.drawable.ico_shou);
        titleView.setText(canSubmit ? "寄件人" : "收件人");
    }

    @Override
    public void setRemark(String pic) {
        // Stores the picture path as the recognize-again view's tag, which its click handler later
        // reads.
        recognizeAgainView.setTag(pic);
    }

    @Override
    public void setTipVisible(boolean visible) {
        // Sets the footer switch, whose state isOrderSubmitted reports back.
        switchSettingButton.setChecked(visible);
    }

    @Override
    public Object getSelectedCompany() {
        return null;
    }

    @Override
    public boolean isOrderSubmitted() {
        // Reports the footer switch state to the presenter.
        return switchSettingButton.isChecked();
    }

    @Override
    public void showCompanyNames(List<String> phones) {
        // Does nothing unless the phone field has focus; later calls show the popup built on the
        // first call, with the adapter and list from that first call.
        if (!phoneEdit.isFocused()) return;
        if (null == phonePopupView) {
            phonePopupView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_history_phone, rootLayout, false);
            // Places the popup 38 dp below the top of exchangeLayout and aligns it with
            // phoneEdit's x position, measured from the header's top and start.
            float toY = exchangeLayout.getY() + DensityUtils.dp2px(38.0F);
            float toX = phoneEdit.getX();
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) toX;
            layoutParams.topMargin = (int) toY;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            phonePopupView.setLayoutParams(layoutParams);
            rootLayout.addView(phonePopupView);
            RecyclerView list = phonePopupView.findViewById(R.id.list);
            PhoneAdapter adapter = new PhoneAdapter(phones);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    phonePopupView.setVisibility(View.GONE);
                    // Choosing a number hides the popup and fills the field; the resulting text
                    // change is non-empty, so the phone watcher hides the popup again.
                    phoneEdit.setText(phones.get(position));
                }
            });
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
        }
        phonePopupView.setVisibility(View.VISIBLE);
    }

    /**
     * The header's ConstraintLayout, assigned in onErrorRetry and used as the parent for the phone
     * popup.
     */
    private ConstraintLayout rootLayout;

    @Override
    public void setSelectedCompany(String content) {
        // Replaces both listeners on each call, so the banner always carries the latest content;
        // tapping it copies that content into the paste box, calls presenter.onRefresh and hides
        // the banner.
        locationLayout.setVisibility(View.VISIBLE);
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pasteEdit.setText(content);
                presenter.onRefresh();
                locationLayout.setVisibility(View.GONE);
            }
        });
        closeIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationLayout.setVisibility(View.GONE);
            }
        });
        addressView.setText(content);
    }

    @Override
    public void resetView() {
        // Each setText fires that field's watcher; an empty phone field triggers onSelectAddress,
        // and the clear view ends up disabled.
        detailEdit.setText("");
        nameEdit.setText("");
        phoneEdit.setText("");
        pasteEdit.setText("");
        areaView.setText("");
    }

    @Override
    public void setAddressEditable(boolean editable) {
        // Acts only when canSubmit is true and the name is empty; hiding the prompt also records
        // through AppSpUtils that it was hidden for the current user id.
        if (!presenter.canSubmit()) return;
        if (nameEdit.getText() != null && nameEdit.getText().length() > 0) {
            return;
        }
        whoWantView.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (!editable) {
            AppSpUtils.getInstance().hideWhoWantSend(Account.getUserId());
        }
    }

    @Override
    public void setPresenter(DispatchContract.DispatchPresenter dispatchPresenter) {
        // The cast means only an AddressEditPresenter can be set here.
        presenter = (AddressEditPresenter) dispatchPresenter;
    }
}
