/*
 * Form screen for entering a sender's or receiver's name, phone, administrative region and
 * detailed address, with a free-text paste box whose content the presenter parses into those
 * fields. setupViews builds everything in a fixed order: it reads the arguments, inflates the form
 * as the history list's header, binds listeners, adds keyboard and focus handling, and creates the
 * presenter last. The presenter field itself is only assigned through setPresenter. User actions
 * go to the presenter, which fills fields and shows popups through the contract View methods here.
 * The phone field's tag ("mobile" or "phone") is shared state: it decides how the number is
 * validated and whether the formatting watcher is attached. Saving runs through an address check
 * dialog, then validateInput, then presenter.save.
 */
package com.Dornemex.Express.module.dispatch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.CameraActivity2;
import com.Dornemex.Express.module.address.add.PhoneNumberFormatWatcher;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.address.addresslist.addressassociate.AddressCheckHelper;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dispatch.adapter.HistoryAddressAdapter;
import com.Dornemex.Express.module.dispatch.adapter.PhoneAdapter;
import com.Dornemex.Express.module.dispatch.presenter.DispatchInnerAddressAddPresenter;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.address.CheckMultiAddressData;
import com.Dornemex.Express.pojo.resp.address.HistoryAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.keyboard.KeyboardUtils;

import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;

import com.eltara.util.screen.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import checker.NameChecker;

import kotlin.Unit;

import com.Dornemex.Express.module.dispatch.contract.DispatchInnerAddressAddContract;

import io.reactivex.functions.Consumer;

import com.eltara.text.StringUtils;

public class DispatchInnerAddressAddFragment extends TitleBaseFragment implements DispatchInnerAddressAddContract.View, View.OnClickListener {

    /**
     * Request code for CameraActivity2 when re-recognizing a stored image; its result reaches the
     * presenter through onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 112;
    protected DispatchInnerAddressAddPresenter presenter;
    /**
     * 寄件人 收件人 标记
     */
    protected String addressType = null;
    /**
     * Existing entry passed in by newInstance; when AddressUtils.hasAddress reports it as set, the
     * region/detail prefill and the phone formatting watcher are skipped in initKeyboardListeners.
     */
    protected AddressBook addressBook;
    HistoryAddressAdapter historyAdapter;
    /**
     * Subscription of the debounced paste-box watcher; onDestroy disposes it so the TextWatcher
     * emitter stops calling into the presenter.
     */
    Disposable phoneDisposable;
    /**
     * Prefill values from the "gotAddress" and "gotxzq" arguments; they are applied only when both
     * are non-empty and no address book entry is set.
     */
    protected String gotAddress;
    protected String gotRegion;
    /**
     * Inflated form layout, attached as the RecyclerView header so the form scrolls together with
     * the history rows.
     */
    View headerView;
    /**
     * Phone history popup, created lazily by showPhoneHistory; it stays null until the first call,
     * so every hide goes through hidePhoneHistory's null check.
     */
    View historyPhoneView;
    /**
     * Set from the "needCheckFixedPhonePattern" argument; when true, validateInput also requires a
     * "-" in fixed numbers.
     */
    private boolean checkFixedPhone;
    //=========header
    private ConstraintLayout rootLayout;
    private ImageView closeIcon;
    private TextView addressView;
    private LinearLayout locationLayout;
    private TextView clearView;
    private TextView whoWantView;
    private LinearLayout pasteContentLayout;
    private DJEditText pasteContentEdit;
    private TextView recognizeAgainView;
    private TextView intelligentRecognitionView;
    private ImageView recognizePicIcon;
    private TextView albumIcon;
    protected DJEditText nameEdit;
    private DJEditText phoneEdit;
    private PhoneNumberFormatWatcher phoneWatcher;
    protected TextView areaView;
    protected DJEditText detailEdit;
    protected LinearLayoutCompat mapLocationLayout;
    protected TextView exchangePhoneView;
    private CheckBox saveAddressBookBox;
    private LinearLayout mobilePhoneLayout;
    private TextView contactLabelView;
    private TextView historyTitleView;
    //=========header

    private ImageView startIcon;
    private TextView titleView;
    private TextView addressListView;
    private TextView saveAddressView;

    private RecyclerView poiListView;
    private String unusedText;
    private AddressCheckHelper addressCheckHelper;

    /**
     * Enables the clear button when any of the five fields holds text as judged by hasText, so a
     * field with a single character does not count: a name of "A" alone keeps it disabled, while
     * "Al" enables it.
     */
    private void updateSubmitState() {
        if (hasText(detailEdit)) {
            clearView.setEnabled(true);
        } else if (hasText(nameEdit)) {
            clearView.setEnabled(true);
        } else if (hasText(phoneEdit)) {
            clearView.setEnabled(true);
        } else if (hasText(pasteContentEdit)) {
            clearView.setEnabled(true);
        } else if (hasText(areaView)) {
            clearView.setEnabled(true);
        } else {
            clearView.setEnabled(false);
        }
    }

    /**
     * Checks whether the detail text begins with the name of a LandMark stored as the detail
     * field's tag; any other tag, or no tag, gives false.
     */
    private boolean isMatchingLandmark(String content) {
        Object tag = detailEdit.getTag();
        if (tag instanceof LandMark) {
            return content.startsWith(((LandMark) tag).getName());
        }
        return false;
    }

    /**
     * Copies a history entry into the form, joining province, city and district with commas, e.g.
     * "P,C,D". It then scrolls back to position 0 so the header with the filled fields is visible,
     * and closes the keyboard and focus so no field reacts to the programmatic change.
     */
    private void fillFromHistory(HistoryAddressBean item) {
        nameEdit.setText(item.getName());
        phoneEdit.setText(item.getPhone());
        detailEdit.setText(item.getAddr());
        areaView.setText(String.format("%s,%s,%s",
                item.getProvince(),
                item.getCity(),
                item.getDistrict()));
        poiListView.smoothScrollToPosition(0);
        KeyboardUtils.hideKeyboard(getHostActivity());
        clearAllFocus();
    }

    /**
     * Packs the arguments read back by readArguments; note that gotxzq is stored under "gotxzq"
     * and later read into gotRegion.
     */
    public static DispatchInnerAddressAddFragment newInstance(AddressBook addressBook,
                                                              String addressType,
                                                              boolean needCheck,
                                                              String gotxzq,
                                                              String gotAddress) {
        DispatchInnerAddressAddFragment page = new DispatchInnerAddressAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBook", addressBook);
        bundle.putString("addressType", addressType);
        bundle.putString("gotxzq", gotxzq);
        bundle.putString("gotAddress", gotAddress);
        bundle.putBoolean("needCheckFixedPhonePattern", needCheck);
        page.setArguments(bundle);
        return page;
    }

    /**
     * Role label used inside validation messages; any type other than "receiver" or "send" yields
     * an empty label.
     */
    private String getRoleName() {
        if ("receiver".equals(addressType))
            return "收件人";
        else if ("send".equals(addressType))
            return "寄件人";
        else return "";
    }

    private void hidePhoneHistory() {
        if (historyPhoneView != null) {
            historyPhoneView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the header's widgets; it must run after the header is inflated in initRecycler, and
     * phoneWatcher is created here but only attached later by initKeyboardListeners, the
     * phone-type toggle or onPhoneChanged.
     */
    private void initViews(View headerView) {
        rootLayout = headerView.findViewById(R.id.root);
        closeIcon = headerView.findViewById(R.id.iv_close);
        addressView = headerView.findViewById(R.id.tv_address);
        locationLayout = headerView.findViewById(R.id.ll_location);
        clearView = headerView.findViewById(R.id.tv_clear);
        whoWantView = headerView.findViewById(R.id.tv_who_want);
        pasteContentLayout = headerView.findViewById(R.id.ll_paste_content);
        pasteContentEdit = headerView.findViewById(R.id.et_paste_content);
        recognizeAgainView = headerView.findViewById(R.id.tv_recongnize_again);
        intelligentRecognitionView = headerView.findViewById(R.id.tv_intelligent_recognition);
        recognizePicIcon = headerView.findViewById(R.id.iv_myaddress_pic_reconginze);
        albumIcon = headerView.findViewById(R.id.iv_myaddress_album);
        nameEdit = headerView.findViewById(R.id.et_add_name);
        phoneEdit = headerView.findViewById(R.id.et_add_phone);
        phoneWatcher = new PhoneNumberFormatWatcher(phoneEdit);
        areaView = headerView.findViewById(R.id.tv_add_address_area);
        detailEdit = headerView.findViewById(R.id.et_add_address_detail);
        mapLocationLayout = headerView.findViewById(R.id.ll_map_location);
        exchangePhoneView = headerView.findViewById(R.id.tv_exchange_mobile_or_phone);
        mobilePhoneLayout = headerView.findViewById(R.id.ll_exchange_mobile_phone);
        contactLabelView = headerView.findViewById(R.id.tv_contact_label);
        historyTitleView = headerView.findViewById(R.id.tv_history_title);
        saveAddressBookBox = headerView.findViewById(R.id.cb_save_addresbook);

        //绑定监听
        exchangePhoneView.setOnClickListener(this);
        recognizeAgainView.setOnClickListener(this);
    }

    /**
     * Creates the history list with an empty adapter, then inflates the form against the list's
     * parent for layout params without attaching it, and adds it as the adapter header. Clicking a
     * history row fills the form and unchecks "save to address book".
     */
    private void initRecycler(View cView) {
        poiListView = (RecyclerView) cView.findViewById(R.id.rcv_poi_list);
        ArrayList<HistoryAddressBean> historyItems = new ArrayList<>();
        historyAdapter = new HistoryAddressAdapter(historyItems);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HistoryAddressBean item = historyAdapter.getData().get(position);
                fillFromHistory(item);
                setSaveChecked(false);
            }
        });
        poiListView.setLayoutManager(new LinearLayoutManager(getContext()));
        poiListView.setAdapter(historyAdapter);

        headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_dispatch_address_add_head, (ViewGroup) poiListView.getParent(), false);
        historyAdapter.addHeaderView(headerView);
        initViews(headerView);
    }

    /**
     * Wraps the paste box's TextWatcher in an Observable and debounces it by 1000 ms, so parsing
     * starts only after a second without edits; typing "abc" quickly yields a single emission of
     * "abc". The clear button state is still refreshed on every keystroke. debounce emits on
     * RxJava's computation scheduler, hence the observeOn main thread before touching views or the
     * presenter.
     */
    private void setupAddressWatch() {
        phoneDisposable = Observable.create(new ObservableOnSubscribe<String>() {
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
                        updateSubmitState();
                        String content = pasteContentEdit.getText().toString();
                        emitter.onNext(content);
                    }
                });
            }
        }).debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String content) throws Exception {
                        // An emptied box hides the recognition button instead of parsing.
                        if (StringUtils.isEmpty(content)) {
                            intelligentRecognitionView.setVisibility(View.GONE);
                        } else
                            presenter.parseAddress();
                    }
                });
    }

    /**
     * Views that live outside the header, in the fragment's own layout.
     */
    private void initSubViews(View cView) {
        startIcon = (ImageView) cView.findViewById(R.id.iv_start);
        titleView = (TextView) cView.findViewById(R.id.tv_title);
        addressListView = (TextView) cView.findViewById(R.id.tv_address_list);
        saveAddressView = (TextView) cView.findViewById(R.id.tv_save_address);
    }

    /**
     * Requires more than one character, so "" and "x" both count as empty for the clear button.
     */
    private boolean hasText(TextView view) {
        return view.getText() != null && view.getText().length() > 1;
    }

    /**
     * Runs on every tap of the paste box: makes it focusable, takes focus and opens the keyboard.
     * It limits the box to six visible lines and scrolls longer pasted text inside the field.
     */
    private void setupPasteEdit(View view) {

        pasteContentEdit.setClickable(true);
        pasteContentEdit.setFocusableInTouchMode(true);
        pasteContentEdit.setFocusable(true);
        pasteContentEdit.requestFocus();
        pasteContentEdit.setScroller(new Scroller(activity));
        //滑动
        pasteContentEdit.setMaxLines(6);
        pasteContentEdit.setVerticalScrollBarEnabled(true);
        pasteContentEdit.setMovementMethod(new ScrollingMovementMethod());
        KeyboardUtils.showKeyboard(pasteContentEdit);
    }

    /**
     * On losing focus the name is rewritten through StringUtils.formatName; gaining focus leaves
     * it untouched.
     */
    private void onNameFocusChange(View view, boolean hasFocus) {
        String text = nameEdit.getText().toString();
        if (!hasFocus) {
            nameEdit.setText(StringUtils.formatName(text));
        }
    }

    /**
     * Stores the landmark as the paste box's tag, where getPastTag hands it back to the presenter.
     */
    @Override
    public void setLandmark(LandMark landmark) {
        pasteContentEdit.setTag(landmark);
    }

    @Override
    public void setSaveChecked(boolean isChecked) {
        saveAddressBookBox.setChecked(isChecked);
    }

    @Override
    public void showExchangeButton() {
        exchangePhoneView.setVisibility(View.VISIBLE);
    }

    /**
     * Path kept on the re-recognize button's tag and read back in onClick to restart the camera
     * screen.
     */
    @Override
    public void setRecognizeImagePath(String path) {
        recognizeAgainView.setTag(path);
    }

    @Override
    public Object getPhoneTag() {
        return phoneEdit.getTag();
    }

    /**
     * Swaps the icon and heading between the send and receive variants.
     */
    @Override
    public void updateRoleIcon(boolean isSend) {
        startIcon.setImageResource(isSend ? R.drawable.ico_ji : R.drawable.ico_shou);
        titleView.setText(isSend ? "寄件人" : "收件人");
    }


    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    /**
     * Finishes the host activity when no fragment transaction is left to pop; otherwise pops
     * through goBack.
     */
    @Override
    public void handleBack() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        } else
            goBack();
    }

    @Override
    public void setPasteContent(String content) {
        pasteContentEdit.setText(content);
    }

    protected void saveAddress() {
        presenter.save();
    }

    /**
     * Checks, in order, the name (2-20 characters, no special symbols), the phone, the optional
     * "-" rule, the region, and the combined address length. It stops at the first failure with a
     * toast, and only a true result lets submitIfValid save.
     */
    protected boolean validateInput() {

        String detail = detailEdit.getText().toString().trim();
        String mobile = "";
        detail = detail.replaceAll("\n", "");
        String fixedPhone = "";

        // The tag picks the number kind; a null tag reads as "null", so the number is then treated
        // as a fixed phone.
        if ("mobile".equals(String.valueOf(phoneEdit.getTag()))) {
            mobile = StringUtils.formatPhone(getPhoneText().trim());
        } else {
            fixedPhone = getPhoneText().trim();
        }
        String name = nameEdit.getText().toString().trim();
        // Length is taken after trimming: "  A " becomes "A" and is rejected, "Al" passes.
        if (StringUtils.isEmpty(name) || name.length() <= 1 || name.length() > 20) {
            showToast(MessageFormat.format("请输入2-20字的{0}姓名", getRoleName()));
            return false;
        }
        if (new NameChecker().hasInvalidChars(name)) {
            ToastUtil.show(" 姓名仅支持中文、英文、数字及普通符号，不支持表情等特殊符号！");
            return false;
        }

        // Only one of mobile and fixedPhone is filled above, so this rejects an empty phone field;
        // the message mentions fixed phones only while the toggle is visible.
        if (StringUtils.isEmpty(mobile) && StringUtils.isEmpty(fixedPhone)) {
            if (exchangePhoneView.getVisibility() == View.VISIBLE)
                showToast("请输入正确的手机号或座机");
            else
                showToast("请输入正确的11位数手机号");
            return false;
        }
        // With one of the two empty, only the filled number is matched against its pattern.
        if (StringUtils.isEmpty(mobile) || StringUtils.isEmpty(fixedPhone)) {
            if (!StringUtils.isEmpty(mobile) && !PhoneRegex.isMobile(mobile)) {
                showToast("请输入正确的11位数手机号");
                return false;
            }
            if (!StringUtils.isEmpty(fixedPhone) && !PhoneRegex.isFixedPhone(fixedPhone)) {
                showToast("请输入正确的座机号");
                return false;
            }
        } else if (!PhoneRegex.isMobile(mobile)) {
            showToast("请输入正确的11位数手机号");
            return false;
        } else if (!PhoneRegex.isFixedPhone(fixedPhone)) {
            showToast("请输入正确的座机号");
            return false;
        }

        if (checkFixedPhone) {
            // Example: "0101234567" is rejected here, while "010-1234567" passes.
            if (!StringUtils.isEmpty(fixedPhone) && !fixedPhone.contains("-")) {
                showToast("该座机号格式不正确，请用\"-\"将区号、座机号区分开");
                return false;
            }
        }

        if (StringUtils.isEmpty(getAreaText())) {
            showToast("请选择行政区");
            return false;
        }

        if (StringUtils.isInvalidRegion(getAreaText())) {
            showToast("行政区格式不正确，请重新选择");
            return false;
        }
        // Region and detail are measured together: a 10-character region with a 95-character
        // detail gives 105 and is rejected, and the 3-character minimum also applies to the sum,
        // though an empty detail always fails.
        String address = getAreaText() + detail;
        if (address.length() > 100) {
            showToast("地址不能超过100字");
            return false;
        }
        if (StringUtils.isEmpty(detail) || address.length() < 3) {
            showToast(MessageFormat.format("请输入3-100字的{0}详细地址", getRoleName()));
            return false;
        }

        return true;
    }


    /**
     * Drops focus from the three input fields so their focus listeners see a blur, e.g. the name
     * gets reformatted and the phone history closes.
     */
    protected void clearAllFocus() {
        detailEdit.clearFocus();
        phoneEdit.clearFocus();
        nameEdit.clearFocus();
    }


    @Override
    public void hideExchangeButton() {
        exchangePhoneView.setVisibility(View.GONE);
    }

    /**
     * Reads the values packed by newInstance; without arguments the fields keep their defaults and
     * checkFixedPhone stays false.
     */
    protected void readArguments() {
        Bundle param = getArguments();
        if (param != null) {
            addressType = param.getString("addressType");
            addressBook = (AddressBook) param.getSerializable("addressBook");
            gotAddress = param.getString("gotAddress");
            gotRegion = param.getString("gotxzq");
            checkFixedPhone = param.getBoolean("needCheckFixedPhonePattern", false);
        }
    }

    /**
     * Shows the "who wants" tip only for the sending role and only while the name is empty. On
     * blur it records through DataCacheManager that the current user has seen the tip.
     */
    @Override
    public void onPhoneFocusChange(boolean hasFocus) {
        if (!presenter.isSend())
            return;
        if (nameEdit.getText() != null && nameEdit.getText().length() > 0)
            return;
        whoWantView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (!hasFocus) {
            DataCacheManager.getInstance().markTipShown(Account.getUserId());
        }
    }


    @Override
    public String getDetailText() {
        return detailEdit.getText().toString();
    }

    /**
     * Ignored unless the phone field has focus. The popup is inflated once, placed under the phone
     * row at the row's Y plus 38 dp and aligned with the phone field's X, and given its list.
     * Later calls only make it visible again, keeping the list from the first call. Picking a
     * number hides the popup and fills the field.
     */
    @Override
    public void showPhoneHistory(final List<String> phones) {
        if (!phoneEdit.isFocused())
            return;
        if (historyPhoneView == null) {
            historyPhoneView = LayoutInflater.from(getContext()).inflate(R.layout.layout_history_phone, rootLayout, false);

            float topMargin = mobilePhoneLayout.getY() + DensityUtils.dp2px(38);

            float leftMargin = phoneEdit.getX();

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) leftMargin;
            layoutParams.topMargin = (int) topMargin;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            historyPhoneView.setLayoutParams(layoutParams);
            rootLayout.addView(historyPhoneView);
            RecyclerView list = historyPhoneView.findViewById(R.id.list);
            BaseQuickAdapter<String, BaseViewHolder> adapter = new PhoneAdapter(phones);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    historyPhoneView.setVisibility(View.GONE);
                    phoneEdit.setText(phones.get(position));
                }
            });
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
        }

        historyPhoneView.setVisibility(View.VISIBLE);
    }

    /**
     * Fixed file name in the app's external DCIM files directory, so each capture or crop
     * overwrites the previous one.
     */
    public File getPhotoFile() {
        String parent = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
        File takePicFile = new File(parent, "pic_take_pic.jpg");
        return takePicFile;
    }

    /**
     * Reads addressType straight from the arguments so the title does not depend on readArguments
     * having run first; any type other than "send" gets the receiver title.
     */
    @NonNull
    @Override
    public String getTitleText() {
        if (getArguments() != null) {
            addressType = getArguments().getString("addressType");
        }
        if ("send".equals(addressType)) {
            return "寄件人信息";
        } else {
            return "收件人信息";
        }
    }

    /**
     * Stops when checkLogin returns true. Otherwise it opens the single-pick address list with
     * request code 4; the chosen entry comes back through onActivityResult to the presenter.
     */
    protected void openAddressList() {

        if (checkLogin()) return;
        Intent it = new Intent(getHostActivity(), AddressSinglePickListActivity.class);
        it.putExtras(AddressSinglePickListActivity.buildArgsWithMap(true, "send", true));
        startActivityForResult(it, 4);
    }

    @Override
    public void setAreaText(String xzq) {
        areaView.setText(xzq);
    }


    /**
     * For a new entry, prefills region and detail from the arguments and attaches the phone
     * formatting watcher. It then ties the phone history popup to keyboard and focus changes: an
     * empty focused phone field asks the presenter for history, and losing focus or hiding the
     * keyboard closes the popup.
     */
    protected void initKeyboardListeners() {
        if (!AddressUtils.hasAddress(addressBook)) {
            if (StringUtils.isNotEmpty(gotAddress)
                    && StringUtils.isNotEmpty(gotRegion)) {
                areaView.setText(gotRegion);
                detailEdit.setText(gotAddress);
            }
            phoneEdit.addTextChangedListener(phoneWatcher);
        }
        //添加展开，收起软键盘监听
        KeyboardUtils.addKeyboardListener(activity, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardHide(int height) {
                hidePhoneHistory();
            }

            @Override
            public void onKeyboardShow(int height) {
                // When the keyboard opens for the name field, the tip handling runs as if the
                // phone lost focus, hiding the tip and marking it shown.
                if (nameEdit.isFocused()) {
                    onPhoneFocusChange(false);
                }
                if (phoneEdit.isFocused()
                        && (phoneEdit.getText() == null || phoneEdit.getText().length() == 0)) {
                    presenter.showHistoryPhoneList();
                }
            }
        });
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (phoneEdit.getText() == null || phoneEdit.getText().length() == 0) {
                        presenter.showHistoryPhoneList();
                    }
                } else {
                    hidePhoneHistory();
                }
            }
        });
        // Drops any focus the phone field holds after the listeners are set, so the history popup
        // is not requested at setup and opens only on a later focus.
        phoneEdit.clearFocus();
    }


    /**
     * The synthetic click runs setupPasteEdit (focus and keyboard), then the cursor is moved to
     * the end of any existing text.
     */
    @Override
    public void focusPasteEdit() {
        pasteContentEdit.performClick();
        if (pasteContentEdit.getText() != null && pasteContentEdit.getText().length() > 0) {
            pasteContentEdit.setSelection(pasteContentEdit.getText().length());
        }
    }

    @Override
    public String getAreaText() {
        return areaView.getText().toString();
    }

    /**
     * Order matters: arguments must be read before the header and watchers use addressBook, the
     * header must exist before listeners bind to its views, and the presenter is built last, once
     * every view it may call back into exists.
     */
    @Override
    protected void setupViews(View cView) {
        readArguments();
        initRecycler(cView);
        initSubViews(cView);
        bindListeners();
        initKeyboardListeners();

        new DispatchInnerAddressAddPresenter(this, addressBook, addressType, checkFixedPhone, className);
    }

    @Override
    public String getName() {
        return nameEdit.getText().toString();
    }

    @Override
    public boolean isChecked() {
        return saveAddressBookBox.isChecked();
    }

    @Override
    public void setDetailText(String detail) {
        detailEdit.setText(detail);
    }

    /**
     * Each setText fires the field's watchers, so the clear button ends up disabled and the
     * emptied phone field asks the presenter for history again.
     */
    @Override
    public void clearAll() {
        detailEdit.setText("");
        nameEdit.setText("");
        phoneEdit.setText("");
        pasteContentEdit.setText("");
        areaView.setText("");
    }

    /**
     * Saves only after validateInput passes; a failed check has already shown its toast.
     */
    protected void submitIfValid() {
        if (validateInput()) {
            saveAddress();
        }
    }

    @Override
    public void setPhoneText(String phoneText) {
        phoneEdit.setText(phoneText);
    }

    /**
     * Wires clicks and text watchers for the form and, at the end, starts the debounced paste-box
     * watcher, which needs pasteContentEdit from the header.
     */
    protected void bindListeners() {
        mapLocationLayout.setOnClickListener(this);
        areaView.setOnClickListener(this);
        saveAddressView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Does nothing until onAttach has created the helper. The checked text is the
                // region with commas and spaces removed plus the detail, e.g. "P, C, D" with
                // detail "X" becomes "PCDX".
                if (addressCheckHelper != null) {
                    addressCheckHelper.showMultiAddressDialog(getAreaText().replaceAll(",", "")
                                    .replaceAll(" ", "") + getDetailText(),
                            true,
                            this::onSkip,
                            true,
                            null,
                            this::onSelected);
                }
            }

            // Keeps the typed address; the Unit-returning methods serve as the helper's callbacks,
            // and null is returned from Java in place of Unit.
            private Unit onSkip() {
                submitIfValid();
                return null;
            }

            // Replaces detail and region with the chosen match, the region rebuilt
            // comma-separated, before validating and saving.
            private Unit onSelected(CheckMultiAddressData checkMultiAddressData, String s) {
                detailEdit.setText(s);
                areaView.setText(checkMultiAddressData.getXzq(","));
                submitIfValid();
                return null;
            }
        });
        albumIcon.setOnClickListener(this);
        recognizePicIcon.setOnClickListener(this);

        addressListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 地址簿
                openAddressList();
            }
        });
        pasteContentEdit.setOnClickListener(view -> setupPasteEdit(view));
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed name hides the "who wants" tip; clearing the name does not bring it
                // back.
                if (s != null) {
                    if (s.length() > 0)
                        whoWantView.setVisibility(View.GONE);
                }
                updateSubmitState();
            }
        });
        nameEdit.setOnFocusChangeListener((v, hasFocus) -> onNameFocusChange(v, hasFocus));

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clearCurrentInfo();
            }
        });

        ValidationWatcher watcher = new ValidationWatcher();

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();

                // An emptied phone field asks the presenter for the history list again, and any
                // typed digit closes the popup.
                if (s == null || s.length() == 0) {
                    presenter.showHistoryPhoneList();
                } else {
                    hidePhoneHistory();
                }
            }
        });

        // The region view only needs the clear button refresh, so it shares the plain
        // ValidationWatcher.
        areaView.addTextChangedListener(watcher);

        detailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateSubmitState();
                String content = s != null ? s.toString() : "";
                // Text starting with the name of the LandMark stored on the detail field's tag
                // ends the callback here.
                if (isMatchingLandmark(content))
                    return;
                updateSubmitState();
            }
        });
        setupAddressWatch();
    }


    /**
     * The only place the presenter field is assigned; the cast requires the concrete presenter
     * type.
     */
    @Override
    public void setPresenter(DispatchInnerAddressAddContract.Presenter presenter) {
        this.presenter = (DispatchInnerAddressAddPresenter) presenter;
    }


    /**
     * Every result, including the camera (112) and address list (4) request codes, is forwarded to
     * the presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        addressCheckHelper = new AddressCheckHelper().attach(requireActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_map_location:
                //抓取地理位置
                presenter.go2SelectMap();
                break;
            case R.id.tv_add_address_area:
                //选择地区
                presenter.chooseXzq();
                break;
            case R.id.tv_exchange_mobile_or_phone: {//手机号码和固定号码的互换
                // Spins the phone row 360 degrees around X for one second; the mobile/fixed switch
                // happens only when the spin ends, so the field changes while the row faces
                // forward again.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mobilePhoneLayout, "rotationX", 0, 360);
                animator.setRepeatCount(0);
                animator.setDuration(1000);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The current number is cleared on every switch. A "mobile" tag turns into
                        // "phone" and drops the formatting watcher. Any other tag, including none
                        // (read as "null"), turns into "mobile" and re-attaches the watcher.
                        String tag = String.valueOf(phoneEdit.getTag());
                        phoneEdit.setText(null);
                        if ("mobile".equals(tag)) {
                            phoneEdit.setTag("phone");
                            contactLabelView.setText("座机号码");
                            exchangePhoneView.setText(R.string.myaddress_add_exchange_mobile);
                            phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone);
                            phoneEdit.removeTextChangedListener(phoneWatcher);
                        } else {
                            contactLabelView.setText("手机号码");
                            phoneEdit.setTag("mobile");
                            phoneEdit.setHint(R.string.tv_hint_my_address_phone);
                            exchangePhoneView.setText(R.string.my_address_addexchange_phone);
                            phoneEdit.addTextChangedListener(phoneWatcher);
                        }
                    }
                });
                animator.start();
                break;
            }
            // The cropped result is written to getPhotoFile and handled by the presenter.
            case R.id.tv_recongnize_again:
                // Restarts the camera screen with the stored image path and the shared output
                // file; the tag is read as a string, so it must have been set by
                // setRecognizeImagePath.
                String filePath = String.valueOf(recognizeAgainView.getTag());

                if (!TextUtils.isEmpty(filePath)) {
                    Intent it = new Intent(activity, CameraActivity2.class);
                    it.putExtra("outputFilePath", getPhotoFile().getAbsolutePath());
                    it.putExtra("filePath", filePath);
                    startActivityForResult(it, REQUEST_CODE_CAMERA);
                }
                break;
            case R.id.iv_myaddress_pic_reconginze:
                presenter.takePhoto();
                break;
            case R.id.iv_myaddress_album:
                presenter.getPicFromPhoto();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the debounced paste subscription with the fragment.
        if (phoneDisposable != null && !phoneDisposable.isDisposed()) {
            phoneDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        // Every return to this screen asks the presenter to look at the clipboard again.
        super.onResume();
        presenter.parsingClipboard();
    }

    /**
     * Removes spaces, e.g. "138 0000 0000" becomes "13800000000", so validation and the presenter
     * see digits only.
     */
    @Override
    public String getPhoneText() {
        return phoneEdit.getText().toString().replace(" ", "");
    }

    /**
     * The formatting watcher is removed first so the change does not reformat. It comes back only
     * for a mobile number. A fixed number switches the field to fixed mode only for the receiver;
     * otherwise tag and labels stay as they were.
     */
    @Override
    public void onPhoneChanged(String phone) {
        phoneEdit.removeTextChangedListener(phoneWatcher);
        if (PhoneRegex.isMobile(phone)) {
            phoneEdit.setTag("mobile");
            exchangePhoneView.setText(R.string.my_address_addexchange_phone);
            phoneEdit.addTextChangedListener(phoneWatcher);
            contactLabelView.setText("手机号码");
            phoneEdit.setHint(R.string.tv_hint_my_address_phone);
        } else if (PhoneRegex.isFixedPhone(phone)) {
            if ("receiver".equals(addressType)) {//收件人添加地址
                exchangePhoneView.setText(R.string.myaddress_add_exchange_mobile);
                contactLabelView.setText("座机号码");
                phoneEdit.setTag("phone");
                phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone);
            }
        }
    }

    /**
     * Reassigns the click listener each time it is shown; a tap asks the presenter to recognize
     * the paste box content.
     */
    @Override
    public void showRecognizeButton() {
        intelligentRecognitionView.setVisibility(View.VISIBLE);
        intelligentRecognitionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.intelligentRecognition();
            }
        });
    }

    /**
     * Shows a banner with the address. Tapping it copies the address into the paste box, parses it
     * and hides the banner; the close icon only hides it. The copied text also feeds the debounced
     * watcher, which calls parseAddress again about a second later.
     */
    @Override
    public void showPasteLayer(final String address) {
        locationLayout.setVisibility(View.VISIBLE);
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pasteContentEdit.setText(address);
                presenter.parseAddress();
                locationLayout.setVisibility(View.GONE);
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationLayout.setVisibility(View.GONE);
            }
        });
        addressView.setText(address);
    }

    @Override
    public String getPasteText() {
        return pasteContentEdit.getText() == null ? "" : pasteContentEdit.getText().toString();
    }

    /**
     * Swaps in the new rows and shows the history title only for a non-empty list, with wording
     * that depends on the presenter's role.
     */
    @Override
    public void setHistoryList(List<HistoryAddressBean> history) {
        historyAdapter.setNewData(history);
        historyAdapter.notifyDataSetChanged();
        historyTitleView.setVisibility(history != null && history.size() > 0 ? View.VISIBLE : View.GONE);
        historyTitleView.setText(presenter.isSend() ? "历史寄件地址" : "历史收件地址");
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    public void setNameText(String name) {
        nameEdit.setText(name);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dispatch_address_add;
    }

    @Override
    public void onCleared(String className) {

    }

    @Override
    public Object getExtraValue() {
        return null;
    }

    @Override
    public Object getPastTag() {
        return pasteContentEdit.getTag();
    }

    @Override
    public Object getExtraObject() {
        return null;
    }

    @Override
    public void onDataLoaded() {
    }

    /**
     * Only refreshes the clear button after each edit; used for the region view.
     */
    private class ValidationWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    }
}
