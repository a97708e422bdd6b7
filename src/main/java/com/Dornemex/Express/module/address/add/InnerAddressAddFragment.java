/*
 * Runs an Android form screen for adding or editing a domestic address: contact name, a phone that
 * is either mobile or fixed, an administrative area, a detail address, a tag and a default flag.
 * setupViews reads the arguments, binds views and listeners, builds a suggestion list for the
 * detail field and creates the presenter, which gets text from the form and pushes results back
 * through the AddressAddView methods. Text in the paste box is debounced and handed to the
 * presenter for recognition, while results from the contact picker, voice input, photo recognition
 * and region pickers come back through onActivityResult and fill the fields. On save,
 * onSaveClicked validates the fields and copies them into the shared addressBook, then runs the
 * multi-address check, whose callbacks store the book, request a sync and return it to the caller.
 * The phone field's tag ("mobile" or another value) decides whether its text is saved as the
 * mobile or the fixed number.
 */
package com.Dornemex.Express.module.address.add;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.AddTagActivity;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.CameraActivity2;
import com.Dornemex.Express.module.address.PictureRecognitionActivity;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.address.addresslist.addressassociate.AddressCheckHelper;
import com.Dornemex.Express.module.address.outer.OuterAddressAddFragment;
import com.Dornemex.Express.module.dialog.PhotoGencDialog;
import com.Dornemex.Express.module.permission.PermissionTools;
import com.Dornemex.Express.module.voice.VoiceRecognizeOnlyActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.address.CheckMultiAddressData;
import com.Dornemex.Express.sync.SyncManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;

import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.itemdecoration.MarketItemDecoration;
import com.eltara.widgets.search.SearchHelper;
import com.eltara.widgets.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

import com.eltara.text.StringUtils;

import com.eltara.util.screen.DensityUtils;

import checker.NameChecker;

import kotlin.jvm.functions.Function0;

/**
 * 添加地址
 */
public class InnerAddressAddFragment extends TitleBaseFragment implements InnerAddressContract.AddressAddView, View.OnClickListener {
    /**
     * Request code whose result carries a LandMark extra; onActivityResult puts that landmark's
     * area and name into the paste box and expands it.
     */
    public static final int REQUEST_SELECT_LANDMARK = 1444;
    private final static int REQUEST_PICK_CONTACT = 100;
    private final static int REQUEST_ADD_TAG = 1111;
    private final static int REQUEST_VOICE = 102;
    private final static int REQUEST_PICTURE = 112;
    private final static int REQUEST_UNUSED_1 = 1234;
    private final static int REQUEST_UNUSED_2 = 1235;
    /**
     * Holds the debounced paste-box subscription created in subscribeDetailText; onDestroy
     * disposes it so no emission reaches a destroyed view.
     */
    Disposable disposable;
    /**
     * Assigned only in setPresenter, which casts to the concrete presenter; setupViews builds the
     * presenter but does not store it, so every presenter call here depends on setPresenter having
     * been called.
     */
    InnerAddressAddPresenter presenter;
    protected ImageView pickContactsButton;
    protected CheckBox saveAddressCheckBox;
    protected LinearLayoutCompat locationLayout;
    protected TextView areaTextView;
    /**
     * The record being edited. When AddressUtils.hasAddress is false the screen is in add mode,
     * and onSaveClicked creates a new book with a random GUID if this is still null.
     */
    protected AddressBook addressBook;
    /**
     * Created in onAttach against the host activity; onSaveClicked only reaches a save through its
     * dialog callbacks, so if it is null nothing is stored.
     */
    protected AddressCheckHelper checkHelper;
    /**
     * Area code taken from the edited book or from a region pick result, and written into the book
     * on save unchanged.
     */
    protected String xzqCode;
    /**
     * Area text kept beside areaTextView; updatePoiList filters by it and a POI pick copies the
     * landmark's area only while this is empty. Saving reads areaTextView, not this field.
     */
    protected String areaName;
    /**
     * Read from the "needCheckFixedPhonePattern" argument (false when absent); when true a
     * non-empty fixed phone must contain a hyphen.
     */
    protected boolean needCheckFixedPhone;
    protected DJEditText nameEdit;
    protected DJEditText addressDetailEdit;
    protected DJEditText phoneEdit;
    protected TextView exchangeTextView;
    private TextView contactLabel;
    private LinearLayout exchangeLayout;
    private RelativeLayout tagLayout;
    private TextView tagText;
    private TextView saveButton;
    /**
     * 粘贴发件人、收件人的内容
     */
    private DJEditText pasteContentEdit;
    /**
     * 拍照识别
     */
    private ImageView picRecognizeView;
    /**
     * 语音识别
     */
    private ImageView voiceView;
    private LinearLayout otherWayLayout;
    private RelativeLayout pasteContentLayout;
    private TextView recognizeAgainView;
    private TextView recognizeTextView;
    private FrameLayout listContainer;
    private RecyclerView poiRecyclerView;
    private LinearLayout nameLayout;
    private ConstraintLayout areaLayout;
    /**
     * Backing list handed to the POI adapter by reference, so it is cleared and refilled in place
     * followed by notifyDataSetChanged; replacing the list object would detach the adapter.
     */
    private List<LandMark> landMarks;
    /**
     * Debounces detail-address typing; its search listener ignores the key and calls
     * presenter.searchPoi.
     */
    private SearchHelper searchHelper;
    private boolean showRightTitle = true;
    private String addressType = null;
    /**
     * Overwritten in readArguments from whether addressType is non-empty.
     */
    private boolean needCheckOnMap = false;
    /**
     * SAVE时候需要判断地址是否被更改过。
     */
    private String originalAddress;
    /**
     * 传入的地址
     */
    private String initialAddress;
    /**
     * 传入的行政区
     */
    private String initialArea;

    /**
     * Created in bindViews for phoneEdit and attached only while the phone is treated as mobile;
     * updatePhoneType and the exchange animation remove it before any re-add so at most one copy
     * is registered.
     */
    private PhoneNumberFormatWatcher phoneTextWatcher;

    /**
     * Called from showFormViews so no field keeps focus once the form is restored; clearing the
     * detail field's focus also fires its focus listener, which calls showFormViews again with the
     * field already unfocused.
     */
    private void clearEditFocus() {
        addressDetailEdit.clearFocus();
        phoneEdit.clearFocus();
        nameEdit.clearFocus();
    }

    /**
     * Empties the shared list in place and refreshes the adapter, used after a suggestion is
     * picked.
     */
    private void clearLandMarks() {
        landMarks.clear();
        poiRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * True only when the detail field's tag is a LandMark and the text starts with its name; for a
     * tag named "Park" the text "Park Gate 3" returns true, so editing after a pick does not start
     * a new POI search.
     */
    private boolean matchesSelectedLandMark(String currentText) {
        Object tag = addressDetailEdit.getTag();
        if (tag instanceof LandMark) {
            return currentText.startsWith(((LandMark) tag).getName());
        }
        return false;
    }

    /**
     * @param addressBook
     * @param showTitleBarTextRight 是否显示标题栏右侧按钮
     */
    public static InnerAddressAddFragment newInstance(AddressBook addressBook, boolean showTitleBarTextRight, String addressType, boolean needLocate, boolean needCheckOnMap) {
        // Stores null for "gotxzq" and "gotAddress" so bindViews prefills nothing, and leaves
        // "needCheckFixedPhonePattern" unset so readArguments falls back to false.
        InnerAddressAddFragment fragment = new InnerAddressAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("addressBook", addressBook);
        args.putBoolean("showTitleBarTextRight", showTitleBarTextRight);
        args.putBoolean("needCheckOnMap", needCheckOnMap);
        args.putString("addressType", addressType);
        args.putBoolean("needLocate", needLocate);
        args.putString("gotxzq", null);
        args.putString("gotAddress", null);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like newInstance, but the initial area and address prefill the form only in add mode and
     * only when both are non-empty; pattern turns on the hyphen rule for fixed phones.
     */
    public static InnerAddressAddFragment newInstanceWithLocation(AddressBook addressBook, boolean showTitleBarTextRight, String addressType, boolean needLocate, boolean needCheckOnMap, boolean pattern, String gotxzq, String gotAddress) {
        InnerAddressAddFragment fragment = new InnerAddressAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("addressBook", addressBook);
        args.putBoolean("needCheckOnMap", needCheckOnMap);
        args.putBoolean("showTitleBarTextRight", showTitleBarTextRight);
        args.putString("addressType", addressType);
        args.putBoolean("needLocate", needLocate);
        args.putString("gotxzq", gotxzq);
        args.putString("gotAddress", gotAddress);
        args.putBoolean("needCheckFixedPhonePattern", pattern);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the form rows so the suggestion list has room while the detail field is being typed;
     * showFormViews reverses each change.
     */
    private void showPoiList() {
        pasteContentLayout.setVisibility(View.GONE);
        nameLayout.setVisibility(View.GONE);
        exchangeLayout.setVisibility(View.GONE);
        areaLayout.setVisibility(View.GONE);
        saveAddressCheckBox.setVisibility(View.GONE);

        poiRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after bindListeners in setupViews, which is why the detail text watcher checks
     * searchHelper for null before searching. Suggestions show name and street, and a pick fills
     * the detail field.
     */
    private void initPoiList() {
        landMarks = new ArrayList<>();
        searchHelper = new SearchHelper()
                .setOnSearchListener(new SearchHelper.OnSearchListener() {
                    @Override
                    public void onSearch(String key) {
                        presenter.searchPoi();
                    }
                });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        poiRecyclerView.setLayoutManager(linearLayoutManager);
        poiRecyclerView.addItemDecoration(new MarketItemDecoration(DensityUtils.dp2px(0.5f)));
        // The adapter wraps landMarks itself, so updatePoiList and clearLandMarks only need to
        // refresh it after mutating the list.
        poiRecyclerView.setAdapter(new BaseQuickAdapter<LandMark, BaseViewHolder>(R.layout.item_poi, landMarks) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, LandMark landMark) {
                baseViewHolder.setText(R.id.tv_poi_name, landMark.getName());
                baseViewHolder.setText(R.id.tv_poi_address, landMark.getStreetInfo());
            }
        });
        poiRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item only hides the keyboard and leaves the field and list untouched.
                LandMark landMark = (LandMark) adapter.getItem(position);
                if (landMark == null) {
                    KeyboardUtils.hideKeyboardFrom(addressDetailEdit, activity);
                    return;
                }
                // The tag is set before setText so the detail watcher sees the LandMark,
                // matchesSelectedLandMark returns true and the name does not trigger another
                // search; the tag later supplies coordinates on save.
                addressDetailEdit.setTag(landMark);
                addressDetailEdit.setText(landMark.getName());
                if (addressDetailEdit.getText() != null) {
                    int length = addressDetailEdit.getText().length();
                    addressDetailEdit.setSelection(length);
                }

                // The landmark's area fills the area only when none is chosen yet, so an area the
                // user picked is never replaced by a suggestion.
                if (StringUtils.isEmpty(areaName)) {
                    areaName = landMark.getXzqName();
                    areaTextView.setText(areaName);
                }

                clearLandMarks();
            }
        });

        // Keyboard hide restores the form; keyboard show switches to the list only when the detail
        // field holds focus, so typing in name or phone keeps the form visible.
        KeyboardUtils.setListener(activity, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardHide(int keyboardHeight) {
                showFormViews();
            }

            @Override
            public void onKeyboardShow(int keyboardHeight) {
                if (addressDetailEdit.isFocused()) showPoiList();
            }
        });
    }

    /**
     * Must run before bindViews, which branches on addressBook and on initialAddress/initialArea
     * set here. With no arguments every field keeps its default.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            showRightTitle = arguments.getBoolean("showTitleBarTextRight", true);
            addressType = arguments.getString("addressType");
            addressBook = (AddressBook) arguments.getSerializable("addressBook");

            needCheckOnMap = StringUtils.isNotEmpty(addressType);
            initialAddress = arguments.getString("gotAddress");
            initialArea = arguments.getString("gotxzq");
            needCheckFixedPhone = arguments.getBoolean("needCheckFixedPhonePattern", false);
        }

    }

    /**
     * Looks up every view, then picks add or modify mode with AddressUtils.hasAddress. In add mode
     * the formatting watcher is attached directly; in modify mode fillFormFromBook lets
     * updatePhoneType decide about it.
     */
    private void bindViews(View view) {
        recognizeAgainView = view.findViewById(R.id.tv_recongnize_again);
        poiRecyclerView = view.findViewById(R.id.rcv_poi_list);
        listContainer = view.findViewById(R.id.fl_rv_list_container);
        nameLayout = view.findViewById(R.id.ll_name);
        areaLayout = view.findViewById(R.id.ll_xzq_name);
        saveButton = view.findViewById(R.id.tv_save_address);
        nameEdit = view.findViewById(R.id.et_add_name);
        phoneEdit = view.findViewById(R.id.et_add_phone);
        phoneTextWatcher = new PhoneNumberFormatWatcher(phoneEdit);
        areaTextView = view.findViewById(R.id.tv_add_address_area);
        addressDetailEdit = view.findViewById(R.id.et_add_address_detail);
        recognizeTextView = view.findViewById(R.id.tv_intelligent_recognition);//智能识别
        pickContactsButton = view.findViewById(R.id.btn_pick);
        locationLayout = view.findViewById(R.id.ll_location);
        tagLayout = view.findViewById(R.id.rl_add_tag);
        tagText = view.findViewById(R.id.tv_add_tag);
        pasteContentEdit = view.findViewById(R.id.et_paste_content);
        saveAddressCheckBox = view.findViewById(R.id.cb_save_addresbook);
        exchangeTextView = view.findViewById(R.id.tv_exchange_mobile_or_phone);
        exchangeLayout = view.findViewById(R.id.ll_exchange_mobile_phone);
        contactLabel = view.findViewById(R.id.tv_contact_label);
        exchangeTextView.setOnClickListener(this);
        recognizeAgainView.setOnClickListener(this);
        picRecognizeView = view.findViewById(R.id.iv_myaddress_pic_reconginze);
        voiceView = view.findViewById(R.id.iv_myaddress_voice);
        otherWayLayout = view.findViewById(R.id.ll_other_way_get_address);
        pasteContentLayout = view.findViewById(R.id.rl_paste_content);
        String title;
        if (!AddressUtils.hasAddress(addressBook)) {
            //没有带数据则为新增
            title = getString(R.string.menu_add_my_address);
            // Both initial values must be non-empty; an address without an area, or the reverse,
            // leaves the form blank.
            if (StringUtils.isNotEmpty(initialAddress) && StringUtils.isNotEmpty(initialArea)) {
                areaName = initialArea;
                areaTextView.setText(areaName);
                addressDetailEdit.setText(initialAddress);
            }
            phoneEdit.addTextChangedListener(phoneTextWatcher);
        } else { //传了数据则为修改
            title = getString(R.string.menu_modify_address);
            fillFormFromBook();
        }
        getTitleBar().setTitleText(title);
        // The right title button leads to the tv_right case in onClick, which opens the address
        // pick list with the request code forwarded in onActivityResult.
        if (showRightTitle) {
            getTitleBar().setTextRight(R.string.tab_my_delivery_address);
        }
        pasteContentEdit.setOnClickListener(this::onPasteContentClick);
        // Tapping the list area hides the keyboard, which through the keyboard listener restores
        // the form views.
        listContainer.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                KeyboardUtils.hideKeyboard(activity);
            }
        });
        pasteContentEdit.setOnFocusChangeListener(this::onPasteFocusChanged);
        nameEdit.setOnFocusChangeListener(this::onNameFocusChanged);
        // Starts the debounced watch of the paste box (not of the detail field), which drives
        // automatic recognition.
        subscribeDetailText();
    }


    /**
     * Turns the paste box into a focused, scrollable editor of up to six lines and moves the
     * other-input-ways row below it, aligned right. fillFromRecognition, the landmark result and
     * triggerPaste call performClick to reach this same expansion before filling text.
     */
    private void onPasteContentClick(View v) {
        pasteContentEdit.setClickable(true);
        pasteContentEdit.setFocusableInTouchMode(true);
        pasteContentEdit.setFocusable(true);
        pasteContentEdit.requestFocus();
        pasteContentEdit.setScroller(new Scroller(activity));
        pasteContentEdit.setMaxLines(6);
        pasteContentEdit.setVerticalScrollBarEnabled(true);
        pasteContentEdit.setMovementMethod(new ScrollingMovementMethod());

        RelativeLayout.LayoutParams relayParams = (RelativeLayout.LayoutParams) otherWayLayout.getLayoutParams();
        relayParams.addRule(RelativeLayout.BELOW, R.id.et_paste_content);
        relayParams.bottomMargin = DensityUtils.dp2px(10);
        relayParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.rl_paste_content);
        otherWayLayout.setLayoutParams(relayParams);

        RelativeLayout.LayoutParams pasteParams = (RelativeLayout.LayoutParams) pasteContentEdit.getLayoutParams();
        // Passing 0 as the anchor clears the LEFT_OF rule so the paste box can use the full width.
        pasteParams.addRule(RelativeLayout.LEFT_OF, 0);
        pasteContentEdit.setLayoutParams(pasteParams);
        KeyboardUtils.showKeyboard(pasteContentEdit);
        pasteContentEdit.setHint(R.string.my_address_add_paste_content_editable);
    }

    /**
     * On focus loss the name is passed through StringUtils.filterName and written back; gaining
     * focus changes nothing.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        String oldString = nameEdit.getText().toString();
        if (hasFocus) {

        } else {
            oldString = StringUtils.filterName(oldString);
            nameEdit.setText(oldString);
        }
    }

    /**
     * Called by the address check helper when the address passes; returns null in place of a
     * Kotlin Unit from Java.
     */
    private Unit onAddressCheckPassed() {
        saveAddress();
        return null;
    }

    /**
     * Called when the user picks one of several candidate addresses: the area is built with ","
     * joins, the book takes the chosen area, address and code, and saveAddress then stores it.
     */
    private Unit onMultiAddressChosen(CheckMultiAddressData data, String address) {
        addressDetailEdit.setText(address);
        String area = data.getXzq(",");
        areaTextView.setText(area);
        addressBook.setXzqName(area);
        addressBook.setAddress(address);
        addressBook.setXzqNumber(data.getCode());

        saveAddress();
        return null;
    }


    /**
     * Restores every row that showPoiList hid, hides the list and drops focus from all three
     * inputs.
     */
    private void showFormViews() {
        pasteContentLayout.setVisibility(View.VISIBLE);
        nameLayout.setVisibility(View.VISIBLE);
        exchangeLayout.setVisibility(View.VISIBLE);
        areaLayout.setVisibility(View.VISIBLE);
        saveAddressCheckBox.setVisibility(View.VISIBLE);
        poiRecyclerView.setVisibility(View.GONE);
        clearEditFocus();
    }


    /**
     * 保存地址
     */
    private void saveAddress() {
        // Only reached through the check-helper callbacks after onSaveClicked has filled the book.
        // It passes the current area text and detail text to AddressUtils.fillAddress, saves or
        // updates through the DAO, notifies sync and finishes the activity with the book.
        AddressUtils.fillAddress(addressBook, getAreaName(), getDetailAddress());
        AddressBookDao.getInstance().saveOrUpdate(addressBook);
        ToastUtil.show(activity, R.string.toast_save_addr_succes);
        SyncManager.notifySyncAddress();
        finishWithResult(addressBook);
    }

    /**
     * 用地址信息填充表单
     */
    private void fillFormFromBook() {
        // Mobile numbers lose spaces and hyphens while fixed numbers lose only spaces, so an
        // area-code hyphen survives for the hyphen rule. A stored mobile is shown in preference to
        // a fixed number.
        String name = StringUtils.nullToEmpty(addressBook.getName());
        nameEdit.setText(name);

        String phone = StringUtils.nullToEmpty(addressBook.getPhone()).trim().replaceAll(" ", "").replaceAll("-", "");
        String fixedPhone = StringUtils.nullToEmpty(addressBook.getFixedPhone()).trim().replaceAll(" ", "");
        // Detached first so the stored number is set without the formatting watcher;
        // updatePhoneType re-attaches it only when the number is a mobile.
        phoneEdit.removeTextChangedListener(phoneTextWatcher);
        if (StringUtils.isNotEmpty(phone)) {
            updatePhoneType(phone);//更新切换手机/座机的显示
            phoneEdit.setText(phone);
        } else if (StringUtils.isNotEmpty(fixedPhone)) {
            updatePhoneType(fixedPhone);//更新切换手机/座机的显示
            phoneEdit.setText(fixedPhone);
        }
        // Stored areas use "#" separators and are shown with commas, e.g. "A#B#C" becomes "A,B,C".
        areaName = StringUtils.nullToEmpty(addressBook.getXzqName()).replaceAll("#", ",");
        areaTextView.setText(areaName);
        xzqCode = addressBook.getXzqNumber();

        // Kept for onSaveClicked, which clears the saved coordinates when the new detail no longer
        // contains this text.
        originalAddress = StringUtils.nullToEmpty(addressBook.getAddress());
        addressDetailEdit.setText(originalAddress);
        tagText.setTag(StringUtils.nullToEmpty(addressBook.getTag()));
        phoneEdit.requestFocus();
        if (phoneEdit.getText().length() > 0)
            phoneEdit.setSelection(phoneEdit.getText().length());

    }

    /**
     * Expands the paste box first, then fills the form from one recognized entry. When "areainfo"
     * is present its "fullName" replaces areaName and its "subarea" replaces the plain "address"
     * value.
     */
    private void fillFromRecognition(JSONObject jsonObject) {
        pasteContentEdit.performClick();
        String name = jsonObject.optString("name");
        String phone = jsonObject.optString("mobile");
        String addressDetail = jsonObject.optString("address");
        JSONObject areaObject = jsonObject.optJSONObject("areainfo");
        if (areaObject != null) {
            areaName = areaObject.optString("fullName");
            addressDetail = areaObject.optString("subarea");
        }
        nameEdit.setText(name);
        phone = StringUtils.nullToEmpty(phone).trim().replaceAll(" ", "").replaceAll("-", "");
        updatePhoneType(phone);//更新切换手机/座机的显示
        phoneEdit.setText(phone);
        areaTextView.setText(StringUtils.nullToEmpty(areaName));
        addressDetailEdit.setText(StringUtils.nullToEmpty(addressDetail));
        phoneEdit.requestFocus();
        if (phoneEdit.getText().length() > 0)
            phoneEdit.setSelection(phoneEdit.getText().length());
        // Writes a space-joined summary back into the paste box, e.g. name, phone, "A,B" and "Road
        // 1" give "name phone A,B Road 1"; that edit also feeds the debounced watcher, so
        // recognition can run again a second later.
        String allDetails = name + " " +
                phone + " " +
                StringUtils.nullToEmpty(areaName) + " " + addressDetail;
        pasteContentEdit.setText(allDetails);
    }

    private void onPasteFocusChanged(View view, boolean hasFocus) {

    }

    @Override
    public void showExchangeButton() {
        exchangeTextView.setVisibility(View.VISIBLE);
    }

    /**
     * The tag string is what getExchangeTag later returns.
     */
    public void setExchangeInfo(String info, String vlueTag) {
        exchangeTextView.setText(info);
        exchangeTextView.setTag(vlueTag);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    /**
     * Pops this fragment when it sits on a back stack (as the overseas form pushed from
     * onActivityResult does), otherwise finishes the host activity.
     */
    public void onBackPressed() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            goBack();
        } else {
            activity.finish();
        }
    }

    public void showHint(String msg) {

    }

    public void showWarning(String msg) {

    }

    @Override
    public void setSaveChecked(boolean isChecked) {
        saveAddressCheckBox.setChecked(isChecked);
    }

    @Override
    public void hideExchangeButton() {
        exchangeTextView.setVisibility(View.GONE);
    }

    public void setPhoneHint(String hint) {
        phoneEdit.setHint(hint);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_address_add;
    }

    /**
     * String.valueOf turns a missing tag into the text "null" rather than returning null.
     */
    public String getExchangeTag() {
        return String.valueOf(exchangeTextView.getTag());
    }

    @Override
    public String getDetailAddress() {
        return addressDetailEdit.getText().toString();
    }

    public Object getExtraData() {
        return null;
    }

    /**
     * Maps the address type to the tag stored with the book on save: "receiver" gives "2", "send"
     * gives "1", anything else, including null, gives "".
     */
    protected String getAddressTypeTag() {
        String tagType = "";

        if ("receiver".equals(addressType)) {
            return "2";
        }

        if ("send".equals(addressType)) {
            return "1";
        }

        return tagType;
        //    1表示“寄件人”，2表示“收件人”
    }

    @NonNull
    @Override
    public String getTitleText() {
        // Uses the same add-or-modify test as bindViews, so title text and mode agree.
        if (AddressUtils.hasAddress(addressBook))
            return "修改地址";
        return "新增地址";
    }

    /**
     * 已经选中了，只是更新界面
     *
     * @param areaName
     */
    public void setAreaText(String areaName) {
        areaTextView.setText(areaName);
    }

    /**
     * A fixed file name in the app's external DCIM folder, so each retake reuses the same path.
     */
    public File getPhotoFile() {
        String imageFilePathString = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
        return new File(imageFilePathString, "pic_take_pic.jpg");
    }

    /**
     * Fills the role word in the name and detail validation messages; other address types give an
     * empty label.
     */
    protected String getPersonLabel() {
        String label = "";

        if ("receiver".equals(addressType)) {
            return "收件人";
        }

        if ("send".equals(addressType)) {
            return "寄件人";
        }

        return label;
    }

    /**
     * Save, validation and the check helper all read the area from this text view rather than from
     * the areaName field.
     */
    public String getAreaName() {
        return areaTextView.getText().toString();
    }


    /**
     * The order matters: arguments before views, views before listeners and the POI list, and the
     * presenter last so it sees bound views and argument values.
     */
    @Override
    protected void setupViews(View view) {
        readArguments();
        bindViews(view);
        bindListeners();
        initPoiList();

        new InnerAddressAddPresenter(this, addressBook, addressType, needCheckFixedPhone, className);
    }



    @Override
    public String getName() {
        return nameEdit.getText().toString();
    }

    /**
     * Each paste-box edit emits the full text; the 1000 ms debounce delivers only the last value
     * after a one-second pause, on the main thread. Empty text hides the recognize button, any
     * other text asks the presenter to recognize with a prompt.
     */
    protected void subscribeDetailText() {
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                pasteContentEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String content = pasteContentEdit.getText().toString();
                        emitter.onNext(content);
                    }
                });
            }
        }).debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String content) throws Exception {

                        if (StringUtils.isEmpty(content)) {
                            recognizeTextView.setVisibility(View.GONE);
                        } else {
                            presenter.loadAddressInfoWithPrompt();
                        }
                    }
                });
    }

    @Override
    public void setDetailAddress(String address) {
        addressDetailEdit.setText(address);
    }

    @Override
    public boolean isSaveChecked() {
        return saveAddressCheckBox.isChecked();
    }

    /**
     * A null first string always gives false, even when the second is also null.
     */
    protected boolean isEqualString(String s1, String s2) {
        if (s1 == null)
            return false;
        return s1.equals(s2);
    }

    @Override
    public void setPhone(String phone) {
        phoneEdit.setText(phone);
    }

    @Override
    public String getPhone() {
        // Trimmed, so surrounding spaces never count toward phone validation.
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The request code used by the tv_right branch; an OK result is forwarded as this
            // activity's result, and the activity finishes whether or not anything was picked.
            case 80:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    activity.setResult(Activity.RESULT_OK, data);
                }
                activity.finish();
                break;
            // Reads the picked contact's id, display name and has-number flag; the phone table is
            // only queried when that flag is "1".
            case REQUEST_PICK_CONTACT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // 获得到联系人的ID号
                    Uri uri = data.getData();
                    Cursor cursor = AppContext.getContext().getContentResolver().query(uri, null, null, null, null);
                    String number = null, contactId, name;
                    if (cursor != null && cursor.moveToFirst()) {
                        // 联系人的ID号
                        contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // 姓名
                        name = cursor
                                .getString(cursor
                                        .getColumnIndex(android.provider.ContactsContract.Contacts.DISPLAY_NAME));
                        // 条件为联系人ID
                        String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
                        String phoneNumber = cursor
                                .getString(cursor
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
                        if (phoneNumber.equalsIgnoreCase("1")) {
                            // 查询
                            Cursor cursor2 = AppContext.getContext().getContentResolver()
                                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selection,
                                            new String[]{contactId}, null);
                            if (cursor2 != null) {
                                // Each row overwrites number, so the last phone listed for the
                                // contact is used.
                                while (cursor2.moveToNext()) {
                                    // 取出联系人的电话号码
                                    number = cursor2
                                            .getString(cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                }
                                cursor2.close();
                            }
                        }

                        // 设置选择的人
                        nameEdit.setText(name);
                        if (StringUtils.isNotEmpty(number)) {
                            // Spaces and hyphens are removed and a leading "+86" dropped, so "+86
                            // 138-0000-0000" becomes "13800000000" before the type is detected.
                            number = number.replaceAll(" ", "").replaceAll("-", "");
                            if (number.startsWith("+86")) {
                                number = number.substring(3);
                            }
                            updatePhoneType(number);//更新切换手机/座机的显示
                            phoneEdit.setText(number);
                            phoneEdit.setSelection(number.length());
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
            // The landmark becomes the paste box tag and its area plus name its text; performClick
            // then expands the box.
            case REQUEST_SELECT_LANDMARK:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
                    if (landMark == null) return;
                    String areaAndName = landMark.getXzqName() + landMark.getName();
                    pasteContentEdit.setTag(landMark);
                    pasteContentEdit.setText(areaAndName);
                    pasteContentEdit.performClick();
                }
                break;
            // Builds "province,city" and adds ",area" when one is present. An area containing the
            // literal 境外地址 sends the current name and phone to the overseas form pushed on the
            // back stack and returns before the super call; other areas replace areaName, the
            // shown area and xzqCode.
            case 4:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
                    String areaNameTemp = landMark.getProvinceName() + "," + landMark.getCityName();
                    if (StringUtils.isNotEmpty(landMark.getAreaName())) {
                        areaNameTemp += "," + landMark.getAreaName();
                    }
                    if (areaNameTemp.contains("境外地址")) {
                        if (addressBook == null) {
                            addressBook = new AddressBook();
                            addressBook.setGuid(UUID.randomUUID().toString());
                        }
                        // The phone tag decides which book field receives the typed number,
                        // matching the rule onSaveClicked uses.
                        if ("mobile".equals(String.valueOf(phoneEdit.getTag()))) {
                            String phoneTemp = phoneEdit.getText().toString().trim().replaceAll(" ", "");
                            addressBook.setPhone(phoneTemp);
                        } else {
                            String fixedPhoneTemp = phoneEdit.getText().toString().trim().replaceAll(" ", "");
                            addressBook.setFixedPhone(fixedPhoneTemp);
                        }
                        addressBook.setName(nameEdit.getText().toString().trim());
                        addFragmentWithBackStack(R.id.content_frame, this, OuterAddressAddFragment.newInstance(addressBook), true);
                        return;
                    } else {
                        areaName = areaNameTemp;
                        areaTextView.setText(areaNameTemp);
                        xzqCode = landMark.getXzqNumber();
                    }
                }
                break;
            case REQUEST_ADD_TAG:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String tags = data.getStringExtra("tags");
                        tagText.setText(tags);
                    }
                }
                break;
            // Voice text is appended with a trailing space, so repeated results accumulate and
            // also feed the debounced recognition.
            case REQUEST_VOICE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String voiceResult = data.getStringExtra("result");
                        pasteContentEdit.append(voiceResult + " ");
                    }
                }
                break;
            // Shows the recognize-again button and keeps the photo path on it. The result is a
            // JSON array; the entry whose "type" is "sender" (for send) or "receive" (for
            // receiver) is used, otherwise the first entry. A match returns before the super call;
            // parse errors are only printed.
            case REQUEST_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        recognizeAgainView.setVisibility(View.VISIBLE);
                        String result = data.getStringExtra("result");
                        if (data.hasExtra("filePath")) {
                            String photoFile = data.getStringExtra("filePath");
                            recognizeAgainView.setTag(photoFile);
                        }
                        try {
                            JSONArray jsonArray = new JSONArray(result);
                            String tag = null;
                            if ("send".equals(addressType)) {
                                tag = "sender";
                            } else if ("receiver".equals(addressType)) {
                                tag = "receive";
                            }
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.optJSONObject(i);
                                    String type = object.optString("type");
                                    if (tag != null && tag.equals(type)) {
                                        //收件人或者寄件人
                                        fillFromRecognition(object);
                                        return;
                                    }
                                }
                                fillFromRecognition(jsonArray.optJSONObject(0));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The watcher is removed first so it can never be attached twice. A mobile sets tag "mobile",
     * labels and the watcher; a fixed number is accepted only for "receiver" or "all" types; in
     * any other case tag and labels keep their previous values and the watcher stays detached.
     */
    public void updatePhoneType(String oldPhone) {
        phoneEdit.removeTextChangedListener(phoneTextWatcher);
        if (PhoneRegex.isMobile(oldPhone)) {
            phoneEdit.setTag("mobile");
            exchangeTextView.setText(R.string.my_address_addexchange_phone);
            phoneEdit.addTextChangedListener(phoneTextWatcher);
            contactLabel.setText("手机号码");
            phoneEdit.setHint(R.string.tv_hint_my_address_phone);
        } else if (PhoneRegex.isFixedPhone(oldPhone) && ("receiver".equals(addressType) || "all".equals(addressType))) {
            //收件地址才能选择座机
            exchangeTextView.setText(R.string.myaddress_add_exchange_mobile); //对调手机或座机，取决于oldPhone的类型
            contactLabel.setText("座机号码");
            //在数据库中保存的是phone和fixedphone这两项
            phoneEdit.setTag("phone");
            phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone);
        }
    }

    /**
     * The button's click asks the presenter to recognize the pasted text with the region picker.
     */
    @Override
    public void showRecognizeButton() {
        recognizeTextView.setVisibility(View.VISIBLE);
        recognizeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadAddressInfoWithRegionPicker();
            }// 识别
        });
    }

    /**
     * The check helper needs the host activity, so it is created here before setupViews can reach
     * onSaveClicked.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        checkHelper = new AddressCheckHelper().attach(requireActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick:
                pickContacts();
                break;
            case R.id.iv_myaddress_pic_reconginze: {
                PhotoGencDialog dialog = PhotoGencDialog.newInstance(true);
                dialog.setCallback(new ResultCallback2<String>() {
                    @Override
                    public void callBack(String filePath) {
                        Intent intent = new Intent(activity, PictureRecognitionActivity.class);
                        intent.putExtra("filePath", filePath);
                        recognizeAgainView.setTag(filePath);
                        startActivityForResult(intent, REQUEST_PICTURE);
                    }
                });
                dialog.show(getChildFragmentManager(), PhotoGencDialog.class.getSimpleName());
                break;
            }
            case R.id.iv_myaddress_voice:
                startVoiceRecognize();
                break;
            case R.id.ll_location:
                presenter.requestLocationPermission();
                break;
            case R.id.rl_add_tag: {
                Bundle bundle = new Bundle();
                bundle.putString("tags", tagText.getText().toString());
                Intent intent = new Intent(activity, AddTagActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_ADD_TAG);
                break;
            }
            case R.id.tv_add_address_area:
                presenter.openRegionPicker();
                break;
            // Flips the phone row with a one-second 0 to 360 degree rotation and swaps the input
            // type only when the animation ends. The field is cleared, so a number typed for one
            // type is never carried over to the other.
            case R.id.tv_exchange_mobile_or_phone: {
                // 翻转动画结束后切换手机/座机输入
                ObjectAnimator animator = ObjectAnimator.ofFloat(exchangeLayout, "rotationX", 0f, 360f);
                animator.setRepeatCount(0);
                animator.setDuration(1000);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Any tag other than "mobile", including a missing one read as "null",
                        // switches to mobile and re-attaches the watcher.
                        String phoneType = String.valueOf(phoneEdit.getTag());
                        phoneEdit.setText(null);
                        if ("mobile".equals(phoneType)) {
                            phoneEdit.setTag("phone");
                            contactLabel.setText("座机号码");
                            exchangeTextView.setText(R.string.myaddress_add_exchange_mobile);
                            phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone);
                            phoneEdit.removeTextChangedListener(phoneTextWatcher);
                        } else {
                            contactLabel.setText("手机号码");
                            phoneEdit.setTag("mobile");
                            phoneEdit.setHint(R.string.tv_hint_my_address_phone);
                            exchangeTextView.setText(R.string.my_address_addexchange_phone);
                            phoneEdit.addTextChangedListener(phoneTextWatcher);
                        }
                    }
                });
                animator.start();
                break;
            }
            // Reopens the camera screen with the previous photo path and a fixed output file; its
            // result returns through the picture request like a first recognition.
            case R.id.tv_recongnize_again: {
                String filePath = String.valueOf(recognizeAgainView.getTag());
                if (!TextUtils.isEmpty(filePath)) {
                    Intent intent = new Intent(activity, CameraActivity2.class);
                    intent.putExtra("outputFilePath", getPhotoFile().getAbsolutePath());
                    intent.putExtra("filePath", filePath);
                    startActivityForResult(intent, REQUEST_PICTURE);
                }
                break;
            }
            case R.id.tv_right:
                // Request code 80 is the one forwarded and finished in onActivityResult.
                AddressSinglePickListActivity.start(activity, AddressSinglePickListActivity.buildArgs(true, "all"), 80);
                break;
            case R.id.tv_save_address:
                onSaveClicked();
                break;
            default:
                break;
        }
    }

    /**
     * 保存地址
     */
    protected void onSaveClicked() {
        // Checks run in a fixed order and the first failure shows a toast and returns: name length
        // 2 to 20 and allowed characters, phone presence and format, the hyphen rule, area present
        // and well formed, area plus detail at most 100 characters, then detail 3 to 100. Only
        // then is the book filled and handed to the check helper, whose callbacks do the actual
        // save.
        String detailAddress = addressDetailEdit.getText().toString().trim().replaceAll("\n", "");
        String phone, fixedPhone;
        // The phone tag decides the type: a mobile goes through StringUtils.formatMobile and the
        // fixed number becomes "", otherwise the typed text is the fixed number and the mobile is
        // "".
        if ("mobile".equals(String.valueOf(phoneEdit.getTag()))) {
            phone = StringUtils.formatMobile(getPhone());
            fixedPhone = "";

        } else {
            fixedPhone = getPhone();
            phone = "";
        }
        String name = nameEdit.getText().toString().trim();

        // A one-character name such as "A" or a 21-character name fails, while 2 to 20 characters
        // pass.
        if (StringUtils.isEmpty(name) || name.length() <= 1 || name.length() > 20) {
            showToast(MessageFormat.format("请输入2-20字的{0}姓名", getPersonLabel()));
            return;
        }

        if (new NameChecker().hasInvalidChars(name)) {
            ToastUtil.showMessage("姓名仅支持中文、英文、数字及普通符号，不支持表情等特殊符号！");
            return;
        }

        boolean phoneEmpty = StringUtils.isEmpty(phone);
        boolean fixedPhoneEmpty = StringUtils.isEmpty(fixedPhone);
        // With both empty the message mentions the fixed phone only when the exchange button is
        // visible.
        if (phoneEmpty && fixedPhoneEmpty) {
            //都不填写
            if (exchangeTextView.getVisibility() == View.VISIBLE) {
                showToast("请输入正确的手机号或座机");
            } else {
                showToast("请输入正确的11位数手机号");
            }
            return;
        }

        if (!phoneEmpty && !fixedPhoneEmpty) {
            //两个都有填写
            if (!PhoneRegex.isMobile(phone)) {
                showToast("请输入正确的11位数手机号");
                return;
            }
            if (!PhoneRegex.isFixedPhone(fixedPhone)) {
                showToast("请输入正确的座机号");
                return;
            }


        } else {
            //只填写其中一个
            if (!phoneEmpty && !PhoneRegex.isMobile(phone)) {
                showToast("请输入正确的11位数手机号");
                return;
            }

            if (!fixedPhoneEmpty && !PhoneRegex.isFixedPhone(fixedPhone)) {
                showToast("请输入正确的座机号");
                return;
            }

        }


        // With the rule on, "01012345678" is rejected and "010-12345678" passes; an empty fixed
        // phone skips the rule.
        if (needCheckFixedPhone && !fixedPhoneEmpty && !fixedPhone.contains("-")) {
            showToast("该座机号格式不正确，请用\"-\"将区号、座机号区分开");
            return;
        }

        if (StringUtils.isEmpty(getAreaName())) {
            showToast("请选择行政区");
            return;
        }

        if (StringUtils.isInvalidArea(getAreaName())) {
            showToast("行政区格式不正确，请重新选择");
            return;
        }

        int detailLength = detailAddress.length();

        // The limit applies to area and detail together, e.g. a 20-character area with an
        // 85-character detail gives 105 and fails even though the detail alone is allowed.
        if ((getAreaName() + detailAddress).length() > 100) {
            showToast("地址不能超过100字");
            return;
        }

         if (StringUtils.isEmpty(detailAddress) || detailLength < 3 || detailLength > 100) {
            showToast(MessageFormat.format("请输入3-100字的{0}详细地址", getPersonLabel()));
            return;
        }

        // A book without a GUID gets a random UUID; an existing GUID is kept so saveOrUpdate
        // updates the same record.
        if (addressBook == null)
            addressBook = new AddressBook();
        if (addressBook.getGuid() == null) {
            addressBook.setGuid(UUID.randomUUID().toString());
        }

        addressBook.setUserId(Account.getUserId());
        addressBook.setXzqName(getAreaName());
        String cleanedAddress = StringUtils.filterAddress(detailAddress);
        addressBook.setAddress(cleanedAddress);
        addressBook.setPhone(phone);
        addressBook.setFixedPhone(fixedPhone);
        addressBook.setName(StringUtils.filterName(name));
        addressBook.setIsModified(1);
        addressBook.setXzqNumber(xzqCode);
        addressBook.setLastModify(System.currentTimeMillis());
        addressBook.setTag(getAddressTypeTag());
        // A picked landmark supplies the coordinates. Without one, coordinates become -1 only when
        // an original address existed and the cleaned new detail no longer contains it: original
        // "Road 1" with new "Road 1 Room 2" keeps them, while "Road 9" resets them.
        Object landMark = addressDetailEdit.getTag();
        if (landMark instanceof LandMark) {
            addressBook.setLatitude(((LandMark) landMark).getGpsLat());
            addressBook.setLongitude(((LandMark) landMark).getGpsLng());
        } else if(StringUtils.isNotEmpty(detailAddress)
                && StringUtils.isNotEmpty(originalAddress)
                && !cleanedAddress.contains(originalAddress)) {
            //地址已改动，清除原坐标
            addressBook.setLatitude(-1d);
            addressBook.setLongitude(-1d);
        }
        addressBook.setIsDefault(saveAddressCheckBox.isChecked() ? 1 : 0);

        // The checked text is the area without commas or spaces followed by the raw detail, e.g.
        // "A, B" and "Road 1" give "ABRoad 1". A pass saves as is, a multi-candidate choice
        // rewrites area, address and code first.
        if (checkHelper != null) {
            checkHelper.showMultiAddressDialog(getAreaName().replaceAll(",", "").replaceAll(" ", "") + getDetailAddress(),
                    true, () -> onAddressCheckPassed(), true, null
                    , (from, s) -> onMultiAddressChosen(from, s));
        }

    }

    /**
     * 结束添加页面并返回添加/修改的地址
     *
     * @param addr
     */
    protected void finishWithResult(AddressBook addr) {
        // The caller receives the book under "address_book" with RESULT_OK, and the host activity
        // is finished.
        Intent data = new Intent();
        data.putExtra("address_book", addr);

        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }


    /**
     * Stops the paste-box subscription so a pending debounced value cannot reach the presenter
     * after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Opens the system contact picker only after the contacts permission is granted, with the
     * explanation title and text shown first; the result is read under REQUEST_PICK_CONTACT.
     */
    public void pickContacts() {
        PermissionTools.INSTANCE.requestPermission(activity,
                "通讯录权限使用说明",
                "示例应用需要获取您通讯录权限，用于自动填充收寄件人姓名及电话号码",
                new String[]{Manifest.permission.READ_CONTACTS}, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, REQUEST_PICK_CONTACT);
                        return null;
                    }
                });
    }


    @Override
    public String getPasteContent() {
        return pasteContentEdit.getText().toString();
    }

    /**
     * Routes the buttons to onClick. Focus on the detail field toggles between the suggestion list
     * and the form, and its text watcher searches with a 500 ms delay only while the field is
     * focused and the text does not start with a picked landmark's name.
     */
    protected void bindListeners() {
        locationLayout.setOnClickListener(this);
        pickContactsButton.setOnClickListener(this);
        areaTextView.setOnClickListener(this);
        tagLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        voiceView.setOnClickListener(this);
        picRecognizeView.setOnClickListener(this);
        addressDetailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPoiList();
                } else {
                    showFormViews();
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
                String content = "";
                if (s != null) {
                    content = s.toString();
                }
                if (matchesSelectedLandMark(content)) return;
                if (addressDetailEdit.isFocused() && searchHelper != null) {
                    searchHelper.search(content, 500);
                }
            }
        });

    }

    @Override
    public void setName(String nameText) {
        nameEdit.setText(nameText);
    }

    @Override
    public void setPresenter(InnerAddressContract.AddressAddPresenter presenter) {
        this.presenter = (InnerAddressAddPresenter) presenter;
    }

    /**
     * Keeps only landmarks whose area name contains the district parsed from areaName; when none
     * can be parsed every result is kept. The shared list is refilled in place.
     */
    @Override
    public void updatePoiList(List<LandMark> landMarkList) {
        landMarks.clear();
        String nameTemp;
        nameTemp = AddressUtils.parseDistrict(areaName);

        for (LandMark landMark : landMarkList) {
            if (StringUtils.isEmpty(nameTemp) || landMark.getXzqName().contains(nameTemp)) {
                landMarks.add(landMark);
            }
        }
        poiRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void showInfo(String info) {

    }

    public void onRecognizeEmpty() {

    }

    public void onRefresh() {

    }

    public void hideLoading() {

    }

    public void onDataLoaded(Object obj) {

    }

    public void onAddressLoaded(AddressBook addressBook) {

    }

    public Object getDefaultData() {
        return null;
    }

    public void clearDialog() {

    }

    /**
     * Starts voice input only after the microphone permission is granted; recognized text comes
     * back under REQUEST_VOICE and is appended to the paste box.
     */
    public void startVoiceRecognize() {
        PermissionTools.INSTANCE.requestPermission(activity,
                "麦克风权限使用说明",
                "示例应用需要获取您麦克风权限，用于实现语音识别输入地址", new String[]{Manifest.permission.RECORD_AUDIO},
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Intent stt = new Intent(activity, VoiceRecognizeOnlyActivity.class);
                        startActivityForResult(stt, REQUEST_VOICE);
                        return null;
                    }
                });
    }

    public boolean isLocationEnabled() {
        return false;
    }

    @Override
    public String getArea() {
        return getAreaName();
    }

    @Override
    public void setArea(String area) {
        setAreaText(area);
    }

    @Override
    public void onPhoneChanged(String phone) {
        updatePhoneType(phone);
    }

    @Override
    public String getPhoneTag() {
        return String.valueOf(phoneEdit.getTag());
    }

    /**
     * Sets the tag to "mobile" without touching the labels or the watcher.
     */
    @Override
    public void resetPhoneTag() {
        phoneEdit.setTag("mobile");
    }

    @Override
    public Object getAddressTag() {
        return addressDetailEdit.getTag();
    }

    @Override
    public Object getPasteTag() {
        return pasteContentEdit.getTag();
    }

    @Override
    public void setPasteTag(Object tag) {
        pasteContentEdit.setTag(tag);
    }

    @Override
    public void setPasteText(String text) {
        pasteContentEdit.setText(text);
    }

    @Override
    public void appendPasteText(String content) {
        pasteContentEdit.append(content + " ");
    }

    /**
     * Goes through onPasteContentClick, so the paste box expands, takes focus and shows the
     * keyboard.
     */
    @Override
    public void triggerPaste() {
        pasteContentEdit.performClick();
    }

    @Override
    public void setRecognizeTag(String imagePath) {
        recognizeAgainView.setTag(imagePath);
    }

    @Override
    public void onPresenterReady() {
    }

    /**
     * This page always writes the address to the address book.
     */
    @Override
    public boolean shouldSaveAddress() {
        return true;
    }

    /**
     * Finishes with the given book exactly as a normal save does.
     */
    @Override
    public void notifyCallback(AddressBook result) {
        finishWithResult(result);
    }

    /**
     * Finishes the host activity unless it is already finishing, so a second call has no effect.
     */
    @Override
    public void dismissDialog() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
