/*
 * Lets a user enter or edit one contact address, meaning a name, a mobile or landline number, an
 * administrative area and a detail address, and then checks and saves it. Input can come from the
 * fragment arguments, a stored AddressBook, a free-text paste box whose content is split by
 * ExpressApi, the contacts picker, voice and photo recognition, a landmark list, or a region
 * picker. Each of these paths writes into the same edit fields and into the shared areaName and
 * xzqCode fields. The phone field's tag, "mobile" or "phone", decides which label and format
 * watcher are active and how the number is checked on save. A presenter created in initViews
 * drives region and landmark picking and location lookups, and it calls back through the view
 * methods at the end of the class. Saving builds or updates the AddressBook, upserts it if asked,
 * and finishes the host activity with the book as the result.
 */
package com.Dornemex.Express.module.address.add;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.AddTagActivity;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.CameraActivity2;
import com.Dornemex.Express.module.address.PictureRecognitionActivity;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.address.outer.AddOuterAddressFragment;
import com.Dornemex.Express.module.dialog.PhotoPickDialog;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.voice.VoiceRecognizeOnlyActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.sync.SyncScheduler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.keyboard.KeyboardHeightWatcher;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.decoration.DividerItemDecoration2;
import com.eltara.widgets.search.SearchInputDebouncer;
import com.eltara.widgets.toast.ToastUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddressEditFragment extends BaseTitleFragment implements View.OnClickListener, AddressEditContract.AddressAddView {

    /**
     * Request codes for startActivityForResult. onActivityResult switches on these and also on two
     * literals: 80, the code passed when the address list is opened from tv_right, and 4.
     */
    private static final int REQUEST_CONTACTS = 100;
    private static final int REQUEST_TAG = 1111;
    private static final int REQUEST_VOICE = 102;
    private static final int REQUEST_PICTURE = 112;
    private static final int PERMISSION_CONTACTS = 1234;
    private static final int PERMISSION_VOICE = 1235;
    /**
     * The result of this request writes the landmark's area and name into the paste box and tags
     * the box with the landmark (see onActivityResult).
     */
    public static final int REQUEST_PICK_LANDMARK = 1444;

    private TextView recognizeAgainText;
    private RelativeLayout pasteLayout;
    private LinearLayout nameLayout;
    private LinearLayout areaLayout;
    private LinearLayout otherWayLayout;
    private TextView areaText;
    private TextView phoneSwitchText;
    private LinearLayout phoneSwitchLayout;
    private TextView phoneLabel;
    private DJEditText detailEdit;
    private RelativeLayout tagLayout;
    private TextView tagText;
    private DJEditText pasteEdit;
    private DJEditText phoneEdit;
    private DJEditText nameEdit;
    private TextView detailCountText;

    /**
     * Tapping this container hides the keyboard, and KeyboardHeightWatcher then switches back to
     * the input panel.
     */
    private FrameLayout poiListContainer;
    private RecyclerView poiRecyclerView;
    /**
     * Debounces typing in the detail field. It is created in initPoiList, which runs after
     * setListeners, so the detail watcher checks it for null.
     */
    private SearchInputDebouncer searchHelper;

    private CheckBox saveCheckBox;
    /**
     * Area text shown to the user, in comma form. Every fill path writes it, the save path stores
     * it, and showPoiList uses it to narrow landmark results.
     */
    String areaName;
    /**
     * Detail address loaded from an existing book. On save, a new detail that no longer contains
     * it resets the stored coordinates.
     */
    private String originalAddress;
    private ImageView pickButton;
    private ImageView voiceIcon;
    private ImageView picRecognizeIcon;
    private ImageView locateButton;
    /**
     * Backing list for the POI adapter. The adapter was given this list, so it is cleared and
     * refilled in place and is not reassigned after initPoiList.
     */
    private List<LandMark> poiList;
    /**
     * Attached to phoneEdit only in mobile mode. TextView keeps duplicate listeners, so each
     * caller removes it before adding it again.
     */
    private PhoneNumberFormatWatcher phoneWatcher;
    private AddressBook addressBook;
    private TextView saveButton;
    /**
     * Area code saved with the book. It is set by the paste split, the stored book and the region
     * result.
     */
    String xzqCode;
    private boolean showRightTitle = true;
    private String addressType = null;
    private boolean hasAddressType = false;
    /**
     * Prefill values for a new address. They are used only when both are non-empty.
     */
    private String gotAddress;
    private String gotArea;

    /**
     * Assigned only in setPresenter.
     */
    AddressEditPresenterImpl presenter;
    //是否检查固话模式
    private boolean needCheckFixedPhone;

    /**
     * Sets both prefill arguments to null and leaves out needCheckFixedPhonePattern, so
     * readArguments falls back to false for the dash check.
     */
    public static AddressEditFragment newInstance(AddressBook addressBook, boolean showTitleBarTextRight,
                                                  String addressType, boolean needLocateIfEmpty, boolean needCheckOnMap) {
        AddressEditFragment fragment = new AddressEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBook", addressBook);
        bundle.putBoolean("showTitleBarTextRight", showTitleBarTextRight);
        bundle.putBoolean("needCheckOnMap", needCheckOnMap);
        bundle.putString("addressType", addressType);
        bundle.putBoolean("needLocate", needLocateIfEmpty);
        bundle.putString("gotxzq", null);
        bundle.putString("gotAddress", null);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance, but it can prefill the area and detail and turn on the landline dash
     * check.
     */
    public static AddressEditFragment newInstanceWithArea(AddressBook addressBook, boolean showTitleBarTextRight,
                                                          String addressType, boolean needLocateIfEmpty, boolean needCheckOnMap,
                                                          boolean needCheckFixedPhone, String gotxzq, String gotAddress) {
        AddressEditFragment fragment = new AddressEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBook", addressBook);
        bundle.putBoolean("needCheckOnMap", needCheckOnMap);
        bundle.putBoolean("showTitleBarTextRight", showTitleBarTextRight);
        bundle.putString("addressType", addressType);
        bundle.putBoolean("needLocate", needLocateIfEmpty);
        bundle.putString("gotxzq", gotxzq);
        bundle.putString("gotAddress", gotAddress);
        bundle.putBoolean("needCheckFixedPhonePattern", needCheckFixedPhone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitleText() {
        // A book that AddressHelper counts as complete means edit mode. A null or partial book
        // means a new address.
        boolean isModifyMode = AddressHelper.isAddressBookComplete(addressBook);
        return isModifyMode ? "修改地址" : "新增地址";
    }

    public String getRightTitle() {
        return null;
    }

    @Override
    public void onLeftClick() {
        // With a back-stack count of 0 the host activity is finished outright. With any entry,
        // closePage handles the back step instead.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        } else {
            closePage();
        }
    }

    public void onRetry2() {
    }

    /**
     * readArguments has to run first because onEmptyRetry reads addressBook, gotArea and
     * gotAddress. setListeners needs the views that onEmptyRetry finds.
     */
    @Override
    protected void initViews(View view) {
        //获取参数
        readArguments();
        //初始化控件
        onEmptyRetry(view);
        //绑定监听
        setListeners();
        //初始化POI列表
        initPoiList();
        // Built after the views, listeners and POI list exist. The instance is not kept here. The
        // presenter field is set only in setPresenter, and the search listener from initPoiList
        // calls through that field.
        new AddressEditPresenterImpl(this, addressBook, addressType, needCheckFixedPhone);
    }

    @Override
    public void setPresenter(AddressEditContract.AddressAddPresenter presenter) {
        // The cast means only an AddressEditPresenterImpl can be passed; any other
        // AddressAddPresenter throws ClassCastException.
        this.presenter = (AddressEditPresenterImpl) presenter;
    }

    //相机拍到的图
    public File getCameraImageFile() {
        // Every call gives the same file name under the app's DCIM files directory, so a new
        // capture overwrites the last one. It serves as the camera's output path for
        // re-recognition.
        String cameraPath = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
        File mImgFile = new File(cameraPath, "pic_take_pic.jpg");
        return mImgFile;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments every field keeps its default: right title shown, no address type, no
        // book, no dash check.
        if (args != null) {
            showRightTitle = args.getBoolean("showTitleBarTextRight", true);
            addressType = args.getString("addressType");
            // May be null, and then the fragment runs in new-address mode.
            addressBook = (AddressBook) args.getSerializable("addressBook");
            hasAddressType = StringUtils.isNotEmpty(addressType);
            gotAddress = args.getString("gotAddress");
            gotArea = args.getString("gotxzq");
            needCheckFixedPhone = args.getBoolean("needCheckFixedPhonePattern", false);
        }
    }

    /**
     * Looks up every view, picks new or modify mode from addressBook, and wires the paste box both
     * to address splitting and to its own expansion.
     */
    private void onEmptyRetry(View view) {
        //再次识别
        recognizeAgainText = view.findViewById(R.id.tv_recongnize_again);
        poiRecyclerView = view.findViewById(R.id.rcv_poi_list);
        poiListContainer = view.findViewById(R.id.fl_rv_list_container);

        //收件人、行政区容器
        nameLayout = view.findViewById(R.id.ll_name);
        areaLayout = view.findViewById(R.id.ll_xzq_name);

        saveButton = view.findViewById(R.id.tv_save_address);
        nameEdit = view.findViewById(R.id.et_add_name);
        phoneEdit = view.findViewById(R.id.et_add_phone);
        // Created for both modes, but attached here only in new-address mode (below). Otherwise
        // onPhoneChanged or the mobile/landline toggle attaches it.
        phoneWatcher = new PhoneNumberFormatWatcher(phoneEdit);
        areaText = view.findViewById(R.id.tv_add_address_area);
        detailEdit = view.findViewById(R.id.et_add_address_detail);
        pickButton = view.findViewById(R.id.btn_pick);
        locateButton = view.findViewById(R.id.btn_locate);
        tagLayout = view.findViewById(R.id.rl_add_tag);
        tagText = view.findViewById(R.id.tv_add_tag);
        pasteEdit = view.findViewById(R.id.et_paste_content);
        saveCheckBox = view.findViewById(R.id.cb_save_addresbook);
        // Saving to the address book is on by default. isNewAddress reports this box to the
        // presenter.
        saveCheckBox.setChecked(true);
        phoneSwitchText = view.findViewById(R.id.tv_exchange_mobile_or_phone);
        phoneSwitchLayout = view.findViewById(R.id.ll_exchange_mobile_phone);
        phoneLabel = view.findViewById(R.id.tv_contact_label);

        phoneSwitchText.setOnClickListener(this);
        recognizeAgainText.setOnClickListener(this);


        //图片识别和语音输入入口
        picRecognizeIcon = view.findViewById(R.id.iv_myaddress_pic_reconginze);
        voiceIcon = view.findViewById(R.id.iv_myaddress_voice);
        otherWayLayout = view.findViewById(R.id.ll_other_way_get_address);
        pasteLayout = view.findViewById(R.id.rl_paste_content);


        detailCountText = view.findViewById(R.id.tv_detail_number);
        String title;
        // Modify mode is chosen only when the book counts as complete. A partial book is treated
        // as new and none of its fields are filled.
        if (!AddressHelper.isAddressBookComplete(addressBook)) {
            title = getString(R.string.menu_add_my_address);
            // Prefill needs both values; e.g. an area with no detail address prefills nothing.
            if (StringUtils.isNotEmpty(gotAddress) && StringUtils.isNotEmpty(gotArea)) {
                areaName = gotArea;
                areaText.setText(areaName);
                detailEdit.setText(gotAddress);
            }
            // New mode starts with the watcher attached. In modify mode, fillFromAddressBook
            // leaves the attaching to onPhoneChanged.
            phoneEdit.addTextChangedListener(phoneWatcher);
        } else {
            title = getString(R.string.menu_modify_address);
            fillFromAddressBook();
        }
        getTitleBar().setTitleText(title);
        // The right title opens the address list; its click arrives in onClick as tv_right.
        if (showRightTitle) getTitleBar().setRightText(getString(R.string.tab_my_delivery_address));

        // The first tap on the paste box expands it into an editable multi-line box.
        pasteEdit.setOnClickListener(v -> onErrorRetry(v));

        pasteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the paste box sends the whole text off to be split. This includes
                // the setText calls in fillFromJson, setFullAddress and the landmark result, and
                // voice appends. Nothing debounces these calls, and empty text is skipped.
                String content = pasteEdit.getText().toString();
                if (StringUtils.isNullOrEmpty(content)) {
                    return;
                }
                ExpressApi.splitExpressInfo(content, json -> onExpressInfoSplitted(json));
            }

            private void onExpressInfoSplitted(JSONObject json) {
                // Only the first element of "data" is used; any further split results are ignored.
                if (KuaidiApi.isSuccess(json)) {
                    JSONArray dataArray = json.optJSONArray("data");
                    if (dataArray != null && dataArray.length() > 0) {
                        JSONObject dataJson = dataArray.optJSONObject(0);
                        JSONObject xzqJson = dataJson.optJSONObject("xzq");
                        // Area and detail are overwritten only when "xzq" is present. A result
                        // with a name and mobile but no "xzq" leaves the area field as it was.
                        if (xzqJson != null) {
                            areaName = xzqJson.optString("fullName");
                            xzqCode = xzqJson.optString("code");
                            String detail = xzqJson.optString("subarea");
                            areaText.setText(TextUtils.isEmpty(areaName) ? "" : areaName);
                            detailEdit.setText(TextUtils.isEmpty(detail) ? "" : detail);
                        }
                        // A LandMark tag marks text built from a picked landmark, so only the area
                        // and detail are taken. The tag is cleared so the next paste fills the
                        // name and phone again.
                        if (pasteEdit.getTag() instanceof LandMark) {
                            pasteEdit.setTag(null);
                            return;
                        }
                        // Set even when the result has no name, which empties the name field.
                        String name = dataJson.optString("name");
                        nameEdit.setText(StringUtils.nullToEmpty(name));
                        JSONArray mobileArray = dataJson.optJSONArray("mobile");
                        if (mobileArray != null && mobileArray.length() > 0) {
                            String mobile = mobileArray.optString(0);
                            // onPhoneChanged runs before setText so the watcher is already on or
                            // off for this number's mode when the text arrives.
                            onPhoneChanged(mobile);
                            phoneEdit.setText(mobile);
                            phoneEdit.setSelection(mobile.length());
                        }
                    }
                }
            }
        });
        // Hiding the keyboard here leads KeyboardHeightWatcher to restore the input panel.
        poiListContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                KeyboardUtils.hideKeyboard(activity);
            }
        });

        // The paste box's focus handler has an empty body, while the name box strips angle
        // brackets on blur.
        pasteEdit.setOnFocusChangeListener((view1, b) -> onDetailFocusChanged(view1, b));
        nameEdit.setOnFocusChangeListener((view1, b) -> onNameFocusChanged(view1, b));
    }

    private void onDetailFocusChanged(View view, boolean b) {
    }
    /**
     * Turns the paste box from a tap target into an editable box of up to 6 lines with scrolling.
     * It moves the other-input icons below it and opens the keyboard. fillFromJson,
     * resetAddressFields and the landmark result also reach it through performClick.
     */
    private void onErrorRetry(View v) {
        pasteEdit.setClickable(true);
        pasteEdit.setFocusableInTouchMode(true);
        pasteEdit.setFocusable(true);
        pasteEdit.requestFocus();

        Scroller s = new Scroller(activity);
        pasteEdit.setScroller(s);
        pasteEdit.setMaxLines(6);
        pasteEdit.setVerticalScrollBarEnabled(true);
        pasteEdit.setMovementMethod(new ScrollingMovementMethod());

        // Moves the voice and picture icons under the paste box, aligned right, with a 10dp bottom
        // margin.
        RelativeLayout.LayoutParams llayoutParams = (RelativeLayout.LayoutParams) otherWayLayout.getLayoutParams();
        llayoutParams.addRule(RelativeLayout.BELOW, R.id.et_paste_content);
        llayoutParams.bottomMargin = DensityUtils.dp2px(10.0f);
        llayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.rl_paste_content);
        otherWayLayout.setLayoutParams(llayoutParams);

        llayoutParams = (RelativeLayout.LayoutParams) pasteEdit.getLayoutParams();
        // A rule with anchor 0 counts as absent, so this drops LEFT_OF and the box is no longer
        // held to the left of another view.
        llayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
        pasteEdit.setLayoutParams(llayoutParams);
        KeyboardUtils.showKeyboard(pasteEdit);
        pasteEdit.setHint(R.string.my_address_add_paste_content_editable);
    }




    /**
     * 名字输入框失去焦点后，去除名字中的尖括号
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        String name = nameEdit.getText().toString();
        // Runs on every blur, even when the name has no angle brackets, so the text is rewritten
        // each time the field loses focus.
        if (!hasFocus) {
            name = StringUtils.stripAngleBrackets(name);
            nameEdit.setText(name);
        }
    }

    private void fillFromAddressBook() {
        String name = StringUtils.nullToEmpty(addressBook.getName());
        nameEdit.setText(name);
        nameEdit.setSelection(name.length());
        // Mobile numbers lose spaces and dashes, but the landline keeps its dashes so it can pass
        // the needCheckFixedPhone rule; e.g. "010-1234 5678" becomes "010-12345678".
        String phone = StringUtils.nullToEmpty(addressBook.getPhone()).trim().replaceAll(" ", "").replaceAll("-", "");
        String fixedphone = StringUtils.nullToEmpty(addressBook.getFixedPhone()).trim().replaceAll(" ", "");
        // Removed first so that onPhoneChanged, which adds it again only for a mobile number,
        // never leaves it attached twice. If both numbers are empty the watcher stays off.
        phoneEdit.removeTextChangedListener(phoneWatcher);
        // A stored mobile number wins over a stored landline; only one of them is shown.
        if (StringUtils.isNotEmpty(phone)) {
            onPhoneChanged(phone);
            phoneEdit.setText(phone);
        } else if (StringUtils.isNotEmpty(fixedphone)) {
            onPhoneChanged(fixedphone);
            phoneEdit.setText(fixedphone);
        }
        areaName = StringUtils.nullToEmpty(addressBook.getXzqName());
        // e.g. "P#C#D" becomes "P,C,D", the comma form that the save path writes back.
        areaName = areaName.replaceAll("#", ",");
        areaText.setText(areaName);
        xzqCode = addressBook.getXzqNumber();
        originalAddress = StringUtils.nullToEmpty(addressBook.getAddress());
        detailEdit.setText(originalAddress);
        String tag = StringUtils.nullToEmpty(addressBook.getTag());
        tagText.setTag(tag);

        // The phone field gets focus with the cursor at its end, ready for edits.
        phoneEdit.requestFocus();
        if (phoneEdit.getText().length() > 0) {
            phoneEdit.setSelection(phoneEdit.getText().length());
        }
    }


    public Object getData() {
        return null;
    }

    public void onResult(Object o) {

    }

    public void onLoadError(String msg) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_my_address_add;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    public boolean isLoading() {
        return false;
    }

    public void showMessage(String msg) {

    }


    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void onDataLoading() {

    }

    public Object getExtra() {
        return null;
    }

    public void onDataLoaded() {

    }

    public void hideProgress() {

    }

    private void setListeners() {
        locateButton.setOnClickListener(this);
        pickButton.setOnClickListener(this);
        areaText.setOnClickListener(this);
        tagLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);
        picRecognizeIcon.setOnClickListener(this);
        // Focus on the detail field swaps the form for the landmark list, and blur swaps it back.
        detailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPoiPanel();
                } else {
                    showInputPanel();
                }
            }
        });
        detailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = "";
                if (s != null) {
                    input = s.toString();
                }
                int length = input.length();
                // e.g. 12 characters show "12/80", matching the 80-character limit checked on
                // save.
                detailCountText.setText(MessageFormat.format("{0}/80", length));
                // While the text still starts with the picked landmark's name, no new search is
                // scheduled.
                if (isMatchingLandMark(input)) {
                    return;
                }
                // Searching only while the field has focus keeps the programmatic setText calls
                // from other fill paths from starting a lookup.
                if (detailEdit.isFocused() && searchHelper != null) {
                    searchHelper.scheduleInput(input, 500L);//延时500毫秒执行搜索
                }
            }
        });

    }

    /**
     * The detail field's tag holds the picked landmark. With landmark "Tower A", the input "Tower
     * A 3F" matches and "Road B" does not.
     */
    private boolean isMatchingLandMark(String input) {
        final Object tagObj = detailEdit.getTag();
        if (tagObj instanceof LandMark) {
            String landMarkName = ((LandMark) tagObj).getName();
            return input.startsWith(landMarkName);
        }
        return false;
    }

    /**
     * 展示输入面板隐藏搜索面板
     */
    private void showInputPanel() {
        // Clearing focus here fires detailEdit's focus listener once more, which calls this method
        // again. That second pass ends because the field then no longer has focus.
        pasteLayout.setVisibility(View.VISIBLE);
        nameLayout.setVisibility(View.VISIBLE);
        phoneSwitchLayout.setVisibility(View.VISIBLE);
        areaLayout.setVisibility(View.VISIBLE);
        saveCheckBox.setVisibility(View.VISIBLE);
        poiRecyclerView.setVisibility(View.GONE);
        clearAllFocus();
    }

    /**
     * 展示地标列表
     */
    private void showPoiPanel() {
        // Hides every other row so the list gets the space, but leaves the focus on the detail
        // field.
        pasteLayout.setVisibility(View.GONE);
        nameLayout.setVisibility(View.GONE);
        phoneSwitchLayout.setVisibility(View.GONE);
        areaLayout.setVisibility(View.GONE);
        saveCheckBox.setVisibility(View.GONE);
        poiRecyclerView.setVisibility(View.VISIBLE);

    }

    private void clearAllFocus() {
        detailEdit.clearFocus();
        phoneEdit.clearFocus();
        nameEdit.clearFocus();
    }

    private void initPoiList() {
        poiList = new ArrayList<>();
        searchHelper = new SearchInputDebouncer()
                .setListener(new SearchInputDebouncer.InputListener() {
                    @Override
                    public void onInputChanged(String input) {
                        // The typed text is not passed on. Each debounced change only triggers
                        // presenter.locateCurrentPosition.
                        presenter.locateCurrentPosition();
                    }
                });
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        poiRecyclerView.setLayoutManager(manager);
        poiRecyclerView.addItemDecoration(new DividerItemDecoration2(DensityUtils.dp2px(0.5f)));
        // The adapter shows each landmark's name and street info from poiList.
        poiRecyclerView.setAdapter(new BaseQuickAdapter(R.layout.item_poi, poiList) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                LandMark data = (LandMark) item;
                helper.setText(R.id.tv_poi_name, data.getName());
                helper.setText(R.id.tv_poi_address, data.getStreetInfo());
            }
        });
        poiRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LandMark item = (LandMark) adapter.getItem(position);
                // A tap with no item at that position only hides the keyboard.
                if (item == null) {
                    KeyboardUtils.hideKeyboardFrom(detailEdit, activity);
                    return;
                }
                // The tag is set before setText so the detail watcher's isMatchingLandMark skips a
                // search for the landmark name. Save also reads this tag to take the landmark's
                // coordinates.
                detailEdit.setTag(item);
                detailEdit.setText(item.getName());
                if (detailEdit.getText() != null) {
                    int length = detailEdit.getText().length();
                    detailEdit.setSelection(length);
                }
                // The landmark's area is used only when none is chosen yet; an existing area is
                // kept.
                if (StringUtils.isNullOrEmpty(areaName)) {
                    areaName = item.getXzqName();
                    areaText.setText(areaName);
                }
                clearPoiList();
            }
        });
        // When the keyboard shows while the detail field has focus, the list appears. When the
        // keyboard hides, the form returns and all focus is cleared.
        KeyboardHeightWatcher.attach(activity, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                if (detailEdit.isFocused()) {
                    showPoiPanel();
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                showInputPanel();
            }
        });
    }

    private void clearPoiList() {
        poiList.clear();
        // The adapter holds poiList, so a clear in place plus notify empties the list on screen.
        poiRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_locate:
                presenter.selectLandMark();
                break;
            case R.id.btn_pick:
                //打开通讯录选择联系人
                pickContacts();
                break;
            case R.id.tv_add_address_area:
                presenter.selectRegion();
                break;
            case R.id.rl_add_tag: {
                //选择标签
                Bundle b = new Bundle();
                // The current tag text is passed to AddTagActivity. Its REQUEST_TAG result writes
                // the chosen tags back into tagText.
                b.putString("tags", tagText.getText().toString());
                Intent tagIntent = new Intent(activity, AddTagActivity.class);
                tagIntent.putExtras(b);
                startActivityForResult(tagIntent, REQUEST_TAG);
                break;
            }
            case R.id.iv_myaddress_voice:
                startVoiceActivity();
                break;
            case R.id.iv_myaddress_pic_reconginze: {
                //拍照识别
                PhotoPickDialog dialog = new PhotoPickDialog();
                dialog.setCallback(new Callback() {
                    @Override
                    public void callBack(Object result) {
                        onPicSelected((String) result);
                    }

                    public void onPicSelected(String imagePath) {
                        //识别所选图片
                        Intent myIntent = new Intent(activity, PictureRecognitionActivity.class);
                        myIntent.putExtra("filePath", imagePath);
                        // Stored on the re-recognize button so that it can reopen the same image
                        // later.
                        recognizeAgainText.setTag(imagePath);
                        startActivityForResult(myIntent, REQUEST_PICTURE);
                    }
                });
                dialog.show(getChildFragmentManager(), PhotoPickDialog.class.getSimpleName());
                break;
            }
            case R.id.tv_save_address: {
                String name;
                String phone = "";
                String fixedPhone = "";
                //去除多余换行符(识别出的地址有多余的换行符)
                String detail = detailEdit.getText().toString().trim();
                detail = detail.replaceAll("\n", "");

                // An unset tag reads as "null". So any input not tagged "mobile" is taken as a
                // landline with its dashes intact, while mobile input goes through
                // StringUtils.extractDigits.
                if ("mobile".equals(String.valueOf(phoneEdit.getTag()))) {
                    phone = getContactPhone();
                    phone = StringUtils.extractDigits(phone);
                } else {
                    fixedPhone = getContactPhone();
                }

                name = nameEdit.getText().toString().trim();
                // The trimmed name must be 2 to 20 characters; e.g. "A" fails and "AB" passes.
                // With no address type the label in the warning is empty.
                if (StringUtils.isNullOrEmpty(name) || name.length() <= 1 || name.length() > 20) {
                    String contactText = getPersonLabel();
                    showWarning(MessageFormat.format("请输入2-20字的{0}姓名", contactText));
                    return;
                }
                boolean isPhoneEmpty = StringUtils.isNullOrEmpty(phone);
                boolean isFixedPhoneEmpty = StringUtils.isNullOrEmpty(fixedPhone);
                // The branch above fills only one of the two numbers, so both are empty when the
                // field was blank. The message depends on whether the mobile/landline switch is
                // visible, which showSenderMode and showReceiverMode control.
                if (isPhoneEmpty && isFixedPhoneEmpty) {
                    if (phoneSwitchText.getVisibility() == View.VISIBLE) {
                        showWarning("请输入正确的手机号或座机");
                    } else {
                        showWarning("请输入正确的11位数手机号");
                    }
                    return;
                }
                if (!isPhoneEmpty && !isFixedPhoneEmpty) {
                    if (!PhoneUtils.isMobileNumber(phone)) {
                        showWarning("请输入正确的11位数手机号");
                        return;
                    }
                    if (!PhoneUtils.isPhoneLike(fixedPhone)) {
                        showWarning("请输入正确的座机号");
                        return;
                    }
                } else {
                    if (!isPhoneEmpty && !PhoneUtils.isMobileNumber(phone)) {
                        showWarning("请输入正确的11位数手机号");
                        return;
                    }
                    if (!isFixedPhoneEmpty && !PhoneUtils.isPhoneLike(fixedPhone)) {
                        showWarning("请输入正确的座机号");
                        return;
                    }
                }
                if (needCheckFixedPhone) {
                    //如果是座机，需要检查格式
                    if (!isFixedPhoneEmpty && !fixedPhone.contains("-")) {
                        showWarning("该座机号格式不正确，请用\"-\"将区号、座机号区分开");
                        return;
                    }
                }

                // Checks the area view's text, while the book is saved with areaName.
                if (StringUtils.isNullOrEmpty(getAreaText())) {
                    showWarning("请选择行政区");
                    return;
                }
                if (StringUtils.isSingleCommaItem(getAreaText())) {
                    showWarning("行政区格式不正确，请重新选择");
                    return;
                }
                // Length is counted after the trim and the newline removal and must be 3 to 80;
                // e.g. "No1" passes and "A1" fails.
                if (StringUtils.isNullOrEmpty(detail) || detail.length() < 3 || detail.length() > 80) {
                    String contactText = getPersonLabel();
                    showWarning(MessageFormat.format("请输入3-80字的{0}详细地址", contactText));
                    return;
                }

                if (addressBook == null) {
                    addressBook = new AddressBook();
                }
                // A new book gets a fresh guid, and an existing book keeps its guid, so an edit
                // updates the same entry.
                if (addressBook.getGuid() == null) {
                    addressBook.setGuid(UUID.randomUUID().toString());
                }

                addressBook.setUserId(Account.getUserId());
                addressBook.setXzqName(areaName);
                //替换地址中的尖括号
                String newDetail = StringUtils.replaceAngleBrackets(detail);
                addressBook.setAddress(newDetail);
                addressBook.setPhone(phone);
                addressBook.setFixedPhone(fixedPhone);
                //去除名字中的尖括号
                addressBook.setName(StringUtils.stripAngleBrackets(name));
                addressBook.setIsModified(1);
                addressBook.setXzqNumber(xzqCode);
                addressBook.setLastModify(System.currentTimeMillis());
                // The saved tag comes from addressType ("2", "1" or empty), not from tagText.
                addressBook.setTag(getTagCode());
                Object tagObj = detailEdit.getTag();
                // A picked landmark supplies the latitude and longitude. Without one, coordinates
                // are kept unless the address changed.
                if (tagObj instanceof LandMark) {
                    //保存地标的经纬度
                    addressBook.setLatitude(((LandMark) tagObj).getGpsLat());
                    addressBook.setLongitude(((LandMark) tagObj).getGpsLng());
                } else if (StringUtils.isNotEmpty(detail)
                        && StringUtils.isNotEmpty(originalAddress)) {
                    // e.g. original "Road A 1" with new detail "Road A 1 Floor 3" keeps the
                    // coordinates, and "Road B 2" resets both to -1.0.
                    if (!newDetail.contains(originalAddress)) {
                        //修改后的地址不包含原地址，重置地址对应的经纬度
                        addressBook.setLatitude(-1.0d);
                        addressBook.setLongitude(-1.0d);
                    }
                }
                // With the box unchecked nothing is stored and no sync starts, but the book is
                // still returned to the caller below.
                if (saveCheckBox.isChecked()) {
                    AddressBookRepository.getInstance().upsertBook(addressBook);
                    ToastUtil.show(activity, R.string.toast_save_addr_succes);
                    SyncScheduler.startAddressSync();
                }
                Intent intent = new Intent();
                // The caller gets the book under "address_book" whether or not it was stored.
                intent.putExtra("address_book", addressBook);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            case R.id.tv_recongnize_again: {
                //再次识别
                String tag = String.valueOf(recognizeAgainText.getTag());
                if (!TextUtils.isEmpty(tag)) {
                    Intent intent = new Intent(activity, CameraActivity2.class);
                    intent.putExtra("outputFilePath", getCameraImageFile().getAbsolutePath());
                    intent.putExtra("filePath", tag);
                    startActivityForResult(intent, REQUEST_PICTURE);
                }
                break;
            }
            case R.id.tv_exchange_mobile_or_phone: {
                //切换手机和座机
                ObjectAnimator animator = ObjectAnimator.ofFloat(phoneSwitchLayout, "rotationX", 0f, 360f);
                animator.setRepeatCount(0);
                //设置动画时间
                animator.setDuration(1000);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        String phoneTag = String.valueOf(phoneEdit.getTag());
                        // The number is cleared on every switch, so a number typed for one mode
                        // never carries into the other.
                        phoneEdit.setText(null);
                        // Any tag other than "mobile", including an unset one, switches the field
                        // to mobile mode and adds the watcher.
                        if ("mobile".equals(phoneTag)) {
                            phoneEdit.setTag("phone");
                            phoneLabel.setText("座机号码");
                            phoneSwitchText.setText(R.string.myaddress_add_exchange_mobile);
                            phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone);
                            phoneEdit.removeTextChangedListener(phoneWatcher);
                        } else {
                            phoneLabel.setText("手机号码");
                            phoneEdit.setTag("mobile");
                            phoneEdit.setHint(R.string.tv_hint_my_address_phone);
                            phoneSwitchText.setText(R.string.my_address_addexchange_phone);
                            phoneEdit.addTextChangedListener(phoneWatcher);
                        }
                    }
                });
                animator.start();
                break;
            }
            case R.id.tv_right:
                //跳转地址本
                AddressSinglePickListActivity.start(activity, AddressSinglePickListActivity.buildArgs(true, "all"), 80);
                break;
        }
    }

    String getTagCode() {
        // Tag code stored with the book: "receiver" gives "2", "send" gives "1", and any other
        // type gives "".
        if ("receiver".equals(addressType)) {
            return "2";
        }
        if ("send".equals(addressType)) {
            return "1";
        }
        return "";
    }

    private String getPersonLabel() {
        // Label used inside the save warnings; for any other type it is empty.
        if ("receiver".equals(addressType)) {
            return "收件人";
        }
        if ("send".equals(addressType)) {
            return "寄件人";
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_TAG:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String tags = data.getStringExtra("tags");
                    tagText.setText(tags);
                }
                break;
            case 80:
                //从地址本选择地址后返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    activity.setResult(Activity.RESULT_OK, data);
                }
                activity.finish();
                break;
            case REQUEST_CONTACTS:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri contactData = data.getData();
                    // The picked contact's row gives its id, display name and whether it has a
                    // phone number.
                    Cursor c = AppContext.getContext().getContentResolver().query(contactData, null, null, null, null);
                    String phoneNum = null;
                    if (c != null && c.moveToFirst()) {
                        String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = AppContext.getContext().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{contactId},
                                    null);
                            if (phones != null) {
                                // Reads every number of the contact; the last row read is the one
                                // kept.
                                while (phones.moveToNext()) {
                                    phoneNum = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                }
                                phones.close();
                            }
                        }
                        // The name is filled even when the contact has no number.
                        nameEdit.setText(name);
                        if (StringUtils.isNotEmpty(phoneNum)) {
                            // e.g. "+86 138-0000-0000" becomes "13800000000" before its mode is
                            // picked.
                            phoneNum = phoneNum.replaceAll(" ", "").replaceAll("-", "");
                            if (phoneNum.startsWith("+86")) {
                                phoneNum = phoneNum.substring(3);
                            }
                            onPhoneChanged(phoneNum);
                            phoneEdit.setText(phoneNum);
                            phoneEdit.setSelection(phoneNum.length());
                        }
                    }
                    if (c != null) {
                        c.close();
                    }
                }
                break;
            case REQUEST_VOICE:
                // 语音输入地址
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String voiceAddress = data.getStringExtra("result");
                    // A trailing space keeps successive voice results apart in one text. Each
                    // append also fires the paste watcher's split.
                    pasteEdit.append(voiceAddress + " ");
                }
                break;
            case REQUEST_PICTURE:
                //拍照识别地址
                //获取到上个界面返回拍照识别到的文字，这里需要分类
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The re-recognize button shows once any recognition result arrives.
                    recognizeAgainText.setVisibility(View.VISIBLE);
                    String identifyAddressResult = data.getStringExtra("result");
                    if (data.hasExtra("filePath")) {
                        String filePath = data.getStringExtra("filePath");
                        recognizeAgainText.setTag(filePath);
                    }
                    try {
                        //寄件人：type = sender;收件人：type = receive
                        JSONArray ja = new JSONArray(identifyAddressResult);
                        String type = null;
                        if ("send".equals(addressType)) {
                            type = "sender";
                        } else if ("receiver".equals(addressType)) {
                            type = "receive";
                        }

                        // The first element whose type matches is used, falling back to the first
                        // element. The return inside the loop also skips super.onActivityResult
                        // below.
                        if (ja.length() > 0) {
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject one = ja.optJSONObject(i);
                                String iType = one.optString("type");
                                if (type != null && type.equals(iType)) {
                                    fillFromJson(one);
                                    return;
                                }
                            }
                            fillFromJson(ja.optJSONObject(0));
                        }
                    } catch (Exception e) {
                        // Malformed recognition text is only printed, and the fields stay
                        // unchanged.
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_PICK_LANDMARK: {
                //选择地标后返回
                if (resultCode != Activity.RESULT_OK || data == null) return;
                LandMark mark = (LandMark) data.getSerializableExtra("LandMark");
                if (mark == null) return;
                String provinceName = mark.getXzqName();
                // Area and landmark name are joined with no separator; e.g. area "P,C,D" and name
                // "Tower" give "P,C,DTower".
                String fullAddress = provinceName + mark.getName();
                // The tag has to be set before setText so the paste watcher's split sees it and
                // fills only the area and detail.
                pasteEdit.setTag(mark);
                pasteEdit.setText(fullAddress);
                // Expands the paste box as if it had been tapped.
                pasteEdit.performClick();
                break;
            }
            case 4://选择行政区后返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    LandMark mark = (LandMark) data.getSerializableExtra("LandMark");
                    String provinceName = mark.getProvinceName();
                    String cityName = mark.getCityName();
                    String districtName = "";
                    if (StringUtils.isNotEmpty(mark.getAreaName())) {
                        districtName = "," + mark.getAreaName();
                    }
                    // e.g. province P, city C, area D gives "P,C,D", and with no area name it
                    // gives "P,C".
                    String fullAddress = provinceName + "," + cityName + districtName;

                    // A result containing this overseas marker hands the entered name and phone to
                    // AddOuterAddressFragment in place of filling the area. The return skips
                    // super.onActivityResult.
                    if (fullAddress.contains("境外地址")) {
                        String name = "";
                        String phone = "";
                        if (addressBook == null) {
                            addressBook = new AddressBook();
                            addressBook.setGuid(UUID.randomUUID().toString());
                        }
                        if ("mobile".equals(String.valueOf(phoneEdit.getTag()))) {
                            // Only spaces are removed here, so dashes stay in both mobile and
                            // landline numbers.
                            phone = phoneEdit.getText().toString().trim().replaceAll(" ", "");
                            addressBook.setPhone(phone);
                        } else {
                            phone = phoneEdit.getText().toString().trim().replaceAll(" ", "");
                            addressBook.setFixedPhone(phone);
                        }
                        name = nameEdit.getText().toString().trim();
                        addressBook.setName(name);
                        switchFragment(R.id.content_frame, this, AddOuterAddressFragment.newInstance(addressBook), true);
                        return;
                    } else {
                        areaName = fullAddress;
                        areaText.setText(areaName);
                        xzqCode = mark.getXzqNumber();
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every request code except the branches above that return early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void fillFromJson(JSONObject data) {
        // Expands the paste box first; the summary text written below then fills it.
        pasteEdit.performClick();
        String name, phone, detail;
        name = data.optString("name");
        phone = data.optString("mobile");
        detail = data.optString("address");
        // With "areainfo" present its subarea replaces the "address" value and areaName is
        // replaced too. Without it, the detail comes from "address" and areaName keeps its last
        // value.
        JSONObject areaInfoJson = data.optJSONObject("areainfo");
        if (areaInfoJson != null) {
            areaName = areaInfoJson.optString("fullName");
            detail = areaInfoJson.optString("subarea");
        }
        nameEdit.setText(name);
        // The number drops spaces and dashes before onPhoneChanged picks mobile or landline mode
        // for it.
        phone = StringUtils.nullToEmpty(phone).trim().replaceAll(" ", "").replaceAll("-", "");
        onPhoneChanged(phone);
        phoneEdit.setText(phone);
        areaText.setText(StringUtils.nullToEmpty(areaName));
        detailEdit.setText(StringUtils.nullToEmpty(detail));

        phoneEdit.requestFocus();
        if (phoneEdit.getText().length() > 0) {
            phoneEdit.setSelection(phoneEdit.getText().length());
        }
        // Joins the filled values with spaces, for example name, number, area and detail. Setting
        // it fires the paste watcher, which sends this text off to be split again.
        String tip = name + " " + phone + " " + StringUtils.nullToEmpty(areaName) + " " + detail;
        pasteEdit.setText(tip);
    }

    @AfterPermissionGranted(PERMISSION_CONTACTS)
    public void pickContacts() {
        // 点击通讯录导入时
        ErrorReporter.report("fbook", "", "1", null);
        ErrorReporter.report("faccessbook", "", "添加境内地址，从通讯录导入联系人", null);
        // With the permission, the system contact picker opens. Without it, only the request is
        // made, and EasyPermissions calls this method again after a grant.
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_CONTACTS)) {
            Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(pickContact, REQUEST_CONTACTS);
        } else {
            EasyPermissions.requestPermissions(this, "速运通将访问您的通讯录", PERMISSION_CONTACTS,
                    Manifest.permission.READ_CONTACTS);
        }
    }

    @AfterPermissionGranted(PERMISSION_VOICE)
    public void startVoiceActivity() {
        // Same flow as pickContacts, but with RECORD_AUDIO and the voice input activity.
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
            startActivityForResult(new Intent(activity, VoiceRecognizeOnlyActivity.class), REQUEST_VOICE);
        } else {
            EasyPermissions.requestPermissions(this, "速运通需要获取语音权限，仅用于快速录入地址",
                    PERMISSION_VOICE, Manifest.permission.RECORD_AUDIO);
        }
    }

    public String getContactName() {
        return nameEdit.getText().toString();
    }

    public String getContactPhone() {
        return phoneEdit.getText().toString().trim();
    }

    public String getPhoneTag() {
        // Reads the switch text's tag, which setFixedPhone sets, not the phone field's
        // mobile/phone tag that getPhoneType returns.
        return String.valueOf(phoneSwitchText.getTag());
    }

    public String getAreaText() {
        return areaText.getText().toString();
    }

    public String getDetailText() {
        return detailEdit.getText().toString();
    }

    public FragmentActivity getHostActivity() {
        return activity;
    }

    public void setContactName(String name) {
        nameEdit.setText(name);
    }

    public void setContactPhone(String phone) {
        phoneEdit.setText(phone);
    }

    public void showFixedPhone() {
        phoneSwitchText.setVisibility(View.VISIBLE);
    }

    public void hideFixedPhone() {
        phoneSwitchText.setVisibility(View.GONE);
    }

    public void setFixedPhone(String name, String tag) {
        // The first argument becomes the switch's visible text and the second becomes its tag.
        phoneSwitchText.setText(name);
        phoneSwitchText.setTag(tag);
    }

    public void setPhoneHint(String hint) {
        phoneEdit.setHint(hint);
    }

    public void setAreaText(String areaText) {
        this.areaText.setText(areaText);
    }

    public void setDetailText(String detailText) {
        detailEdit.setText(detailText);
    }

    public void setSaveChecked(boolean checked) {
        saveCheckBox.setChecked(checked);
    }

    public void showPoiList(List<LandMark> allLandMarks) {
        poiList.clear();
        // With area "P,C,D" only landmarks whose area name contains the county part that
        // AddressHelper takes from it are kept. An empty county part keeps every landmark.
        String countyPart = AddressHelper.getCountyPart(areaName);
        for (LandMark item : allLandMarks) {
            if (!StringUtils.isNullOrEmpty(countyPart) && !item.getXzqName().contains(countyPart)) {
                continue;
            }
            poiList.add(item);
        }
        poiRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void onPhoneChanged(String inputPhone) {
        phoneEdit.removeTextChangedListener(phoneWatcher);
        // A mobile number adds the watcher back. A landline-like number leaves it off. Input
        // matching neither leaves the tag, label and hint as they were, and the watcher stays
        // removed.
        if (PhoneUtils.isMobileNumber(inputPhone)) {
            phoneEdit.setTag("mobile");
            phoneSwitchText.setText(R.string.my_address_addexchange_phone);
            phoneEdit.addTextChangedListener(phoneWatcher);
            phoneLabel.setText("手机号码");
            phoneEdit.setHint(R.string.tv_hint_my_address_phone);
        } else if (PhoneUtils.isPhoneLike(inputPhone)) {
            phoneSwitchText.setText(R.string.myaddress_add_exchange_mobile);
            phoneLabel.setText("座机号码");
            phoneEdit.setTag("phone");
            phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone);
        }
    }

    @Override
    public void showProgress() {
        // A picture is being recognized: the button to recognize it again appears.
        recognizeAgainText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setName(String name) {
        setContactName(name);
    }

    @Override
    public void setPhone(String phone) {
        setContactPhone(phone);
    }

    /**
     * Sets the phone tag, label and hint for the number (mobile or landline).
     */
    @Override
    public void setMobile(String mobile) {
        onPhoneChanged(mobile);
    }

    @Override
    public void setRegion(String regionName) {
        // Unlike setAreaText, this also updates areaName, so the region reaches the saved book and
        // the landmark filter.
        areaName = regionName;
        setAreaText(regionName);
    }

    @Override
    public void setFullAddress(String fullAddress) {
        pasteEdit.setText(fullAddress);
    }

    @Override
    public void setDetailAddress(String detailAddress) {
        setDetailText(detailAddress);
    }

    /**
     * The landmark a pasted text was built from (the paste box's tag).
     */
    @Override
    public Object getSelectedLocation() {
        return pasteEdit.getTag();
    }

    @Override
    public String getDetailAddressText() {
        return getDetailText();
    }

    @Override
    public String getNameText() {
        return getContactName();
    }

    @Override
    public String getPhoneText() {
        return getContactPhone();
    }

    /**
     * Whether the address is to be written to the address book.
     */
    @Override
    public boolean isNewAddress() {
        return saveCheckBox.isChecked();
    }

    @Override
    public void onAddressSaved() {
        // Finishes with RESULT_OK but no data, unlike the save button, which attaches the book as
        // "address_book".
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void showSenderMode() {
        // With the switch hidden, a blank number on save gives the mobile-only warning.
        hideFixedPhone();
    }

    @Override
    public void showReceiverMode() {
        showFixedPhone();
    }

    @Override
    public String getRegionName() {
        return getAreaText();
    }

    @Override
    public String getPhoneType() {
        // Returns "mobile", "phone", or "null" when the field was never tagged.
        return String.valueOf(phoneEdit.getTag());
    }

    @Override
    public void setRemark(String remark) {
        tagText.setText(remark);
    }

    @Override
    public void showPhotoPath(String path) {
        recognizeAgainText.setTag(path);
    }

    @Override
    public void appendVoiceText(String text) {
        // Appends with no separator, unlike the REQUEST_VOICE result, and fires the paste
        // watcher's split.
        pasteEdit.append(text);
    }

    /**
     * The landmark picked for the detail address; its coordinates go into the saved address.
     */
    @Override
    public Object getLandMark() {
        return detailEdit.getTag();
    }

    @Override
    public void setLandMark(Object landMark) {
        // Tags the paste box, not the detail field that getLandMark reads. The next split of paste
        // text then fills only the area and detail.
        pasteEdit.setTag(landMark);
    }

    @Override
    public void setContactInfo(String name, String phone) {
        setContactName(name);
        setContactPhone(phone);
    }

    @Override
    public void setLoading(boolean show) {
        if (show) {
            // Shows a loading dialog with an empty message while the presenter works, and
            // dismisses it when show is false.
            showProgressDialog("", null);
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public String getSearchKeyword() {
        // The keyword is the paste box text, not the detail field that drives the landmark search.
        return pasteEdit.getText().toString();
    }

    /**
     * Opens the paste box, which the recognized or picked address is then written into.
     */
    @Override
    public void resetAddressFields() {
        pasteEdit.performClick();
    }

    @Override
    public void showLandMarks(List<LandMark> landMarks) {
        showPoiList(landMarks);
    }

    /**
     * A sender's number is always a mobile: the phone field is tagged so.
     */
    @Override
    public void focusNextField() {
        // Only the tag changes; the label, hint and format watcher stay as they are. Save still
        // reads the number as a mobile.
        phoneEdit.setTag("mobile");
    }
}
