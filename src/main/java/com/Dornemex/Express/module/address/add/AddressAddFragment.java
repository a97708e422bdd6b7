/*
 * A dialog fragment form for adding or editing a receiver or sender address. It collects name,
 * phone, region and detail address, and offers paste, picture, voice, contact and location
 * helpers. parseArguments reads the bundle, and initContent binds the views and builds an
 * InnerAddressAddPresenter with this view. The presenter field is filled only through
 * setPresenter, and the fragment forwards clicks, activity results and debounced detail input to
 * it. The presenter then reads and fills the form through the AddressAddView getters and setters.
 * Focusing the detail field swaps the form for a POI list, and picking a POI or hiding the
 * keyboard swaps it back. Results reach the host only through addressCallback.
 */
package com.Dornemex.Express.module.address.add;

import android.Manifest;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.PictureRecognitionActivity;
import com.Dornemex.Express.module.address.add.InnerAddressContract.AddressAddPresenter;
import com.Dornemex.Express.module.address.add.InnerAddressContract.AddressAddView;
import com.Dornemex.Express.module.address.viewmodel.ShareAddressViewModel;
import com.Dornemex.Express.module.dialog.PhotoPickDialog;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.xzq.RegionCache;
import com.Dornemex.Express.pojo.LandMark;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.keyboard.KeyboardHeightWatcher;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.decoration.DividerItemDecoration2;
import com.eltara.widgets.search.SearchInputDebouncer;
import com.eltara.widgets.toast.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddressAddFragment extends ContainerDialogFragment implements View.OnClickListener,
        AddressAddView {

   /**
    * Base for derived request codes: REQUEST_CODE_PICTURE is 100 + 12 = 112, the code used to
    * start PictureRecognitionActivity from the picture button.
    */
   public static final int REQUEST_CODE_BASE = 100;
   public static final int REQUEST_CODE_OTHER = 102;
   //  请求使用识别图片对应的extra
   public static final int REQUEST_CODE_PICTURE = REQUEST_CODE_BASE + 12;
   public static final int REQUEST_CODE_CONTACTS = 1234;
   public static final int REQUEST_CODE_VOICE = 1235;

   /**
    * Receives the resulting AddressBook from notifyCallback and from the ShareAddressViewModel
    * observer; both skip the call when it is null, so a fragment without a callback drops results.
    */
   private Callback<AddressBook> addressCallback;

   public Callback<AddressBook> getAddressCallback() {
      return addressCallback;
   }

   public void setAddressCallback(Callback<AddressBook> addressCallback) {
      this.addressCallback = addressCallback;
   }

   /**
    * 获取AddressAddFragment
    *
    * @param addressBook
    * @param addressType     receiver 收件人     sender  寄件人
    * @param showCheckboxFlg
    */
   public static AddressAddFragment newInstance(AddressBook addressBook, String addressType,
                                                boolean showCheckboxFlg) {
      // Writes showCheckBox explicitly; the two-argument overload below omits it, so
      // parseArguments falls back to true there.
      Bundle args = new Bundle();
      args.putSerializable("addressBook", addressBook);
      args.putString("addressType", addressType);
      args.putBoolean("showCheckBox", showCheckboxFlg);
      AddressAddFragment response = new AddressAddFragment();
      response.setArguments(args);
      return response;
   }

   /**
    * 获取 AddressAddFragment 显示checkbox
    *
    * @param addressBook
    * @param addressType receiver 收件人     sender  寄件人
    */
   public static AddressAddFragment newInstance(AddressBook addressBook, String addressType) {
      Bundle args = new Bundle();
      args.putSerializable("addressBook", addressBook);
      args.putString("addressType", addressType);
      AddressAddFragment response = new AddressAddFragment();
      response.setArguments(args);
      return response;
   }

   /**
    * 地址类型 1、receiver 表示收件人 2、sender 表示寄件人
    */
   protected String addressType = null;

   /**
    * When false, the save switch and label stay INVISIBLE in the form, and shouldSaveAddress
    * returns true without looking at the switch.
    */
   private boolean showCheckBox = true;

   protected AddressBook addressBook;
   protected boolean isTypeValid = false;
   protected String receivedAddress;
   protected String receivedXzq;
   protected boolean needCheckFixedPhone;

   /**
    * Keys that neither newInstance writes ("gotAddress", "gotxzq", "needCheckFixedPhonePattern")
    * come back null or false unless the caller adds them. A null addressType makes isTypeValid
    * false.
    */
   @Override
   protected void parseArguments(Bundle bundle) {
      addressType = bundle.getString("addressType");
      addressBook = (AddressBook) bundle.getSerializable("addressBook");
      isTypeValid = StringUtils.isNotEmpty(addressType);
      receivedAddress = bundle.getString("gotAddress");
      receivedXzq = bundle.getString("gotxzq");
      needCheckFixedPhone = bundle.getBoolean("needCheckFixedPhonePattern", false);
      showCheckBox = bundle.getBoolean("showCheckBox", true);
   }

   /**
    * Edits the container's existing params in place, fixing only the height at 530dp converted to
    * pixels; every other field keeps the container's value.
    */
   @Override
   protected ConstraintLayout.LayoutParams getContainerParams() {
      ConstraintLayout.LayoutParams params =
              (ConstraintLayout.LayoutParams) getContainerLayout().getLayoutParams();
      params.height = DensityUtils.dp2px(530.0F);
      return params;
   }

   /**
    * With attachToRoot true, inflate adds the layout to viewGroup and returns viewGroup itself,
    * not the layout's own root.
    */
   @Override
   protected View createContentView(ViewGroup viewGroup) {
      return LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_dispatch_address_add,
              viewGroup, true);
   }

   /**
    * Every view must be looked up before listeners are bound, because the listeners read the
    * fields directly. bindAddressListeners runs before searchHelper is assigned, and the detail
    * watcher's null check covers any text change in that gap. initPresenter runs before the
    * debouncer and the view-model observer are set up.
    */
   @Override
   protected void initContent(View view) {

      //  识别单独显示"再次识别"按钮所处位置
      recognizeAgainView = view.findViewById(R.id.tv_recongnize_again);
      titleView = view.findViewById(R.id.tv_title);
      // Only the exact string "receiver" picks the receiver titles, so null or any other
      // addressType gets the sender wording; a null addressBook means adding, otherwise editing.
      if ("receiver".equals(addressType)) {
         titleView.setText(addressBook == null ? "填写收件人" : "修改收件人");
      } else {
         titleView.setText(addressBook == null ? "填写寄件人" : "修改寄件人");
      }
      listContainer = view.findViewById(R.id.fl_rv_list_container);
      poiList = view.findViewById(R.id.rcv_poi_list);
      nameLayout = view.findViewById(R.id.ll_name);
      xzqNameLayout = view.findViewById(R.id.ll_xzq_name);
      saveButton = view.findViewById(R.id.tv_save_address);
      nameEdit = view.findViewById(R.id.et_add_name);
      phoneEdit = view.findViewById(R.id.et_add_phone);
      areaText = view.findViewById(R.id.tv_add_address_area);
      addressDetailEdit = view.findViewById(R.id.et_add_address_detail);
      pickButton = view.findViewById(R.id.btn_pick);
      locateButton = view.findViewById(R.id.btn_locate);
      pasteEdit = view.findViewById(R.id.et_paste_content);
      saveLabel = view.findViewById(R.id.tv_save_address_label);
      saveSwitch = view.findViewById(R.id.switch_view_save);
      saveSwitch.setChecked(true);//默认就是保存到通讯录
      exchangeText = view.findViewById(R.id.tv_exchange_mobile_or_phone);
      exchangeLayout = view.findViewById(R.id.ll_exchange_mobile_phone);
      contactLabel = view.findViewById(R.id.tv_contact_label);
      exchangeText.setOnClickListener(this);
      recognizeAgainView.setOnClickListener(this);
      pictureButton = view.findViewById(R.id.iv_myaddress_pic_reconginze);
      voiceButton = view.findViewById(R.id.iv_myaddress_voice);
      otherWayLayout = view.findViewById(R.id.ll_other_way_get_address);
      pasteLayout = view.findViewById(R.id.rl_paste_content);

      bindPasteListeners();
      nameEdit.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void afterTextChanged(Editable editable) {
            // The check is >= 32, so the toast appears at 32 characters and again on every later
            // edit while the length stays there; the text is not cut.
            if (editable != null && editable.length() >= 32) {
               ToastUtil.show("输入姓名过长");
            }
         }
      });

      /**
       * 注：对于这个edittext，onFocusChange只有在它真正获取焦点和失去焦点的时候才会被调用，和光标闪烁没有关系，当失去焦点的时候，会调用false
       */
      nameEdit.setOnFocusChangeListener((view1, b) -> {
         String name = nameEdit.getText().toString();
         // 失去焦点
         if (!b) {
            // setText fires the name watcher again, so a normalized name of 32 or more characters
            // shows the length toast a second time.
            nameEdit.setText(StringUtils.normalize(name));
         }
      });


      // A tap on the list area outside any item only hides the keyboard; the form comes back if
      // the keyboard watcher then reports the keyboard hidden.
      listContainer.setOnClickListener(new DebouncedClickListener() {
         @Override
         protected void onDebouncedClick(View v) {
            KeyboardUtils.hideKeyboard(activity);
         }
      });

      poiData = new ArrayList<>();

      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
      linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      poiList.setLayoutManager(linearLayoutManager);
      // Divider height is 0.5dp converted to pixels.
      poiList.addItemDecoration(new DividerItemDecoration2(DensityUtils.dp2px(0.5f)));

      // The adapter holds the poiData list itself. updatePoiList and clearPoiList change it in
      // place and then notify, so poiData must never be replaced with a new list.
      poiList.setAdapter(new BaseQuickAdapter<LandMark, BaseViewHolder>(R.layout.item_poi, poiData) {
         @Override
         protected void convert(BaseViewHolder helper, LandMark item) {
            bindPoiItem(helper, item);
         }

         protected void bindPoiItem(BaseViewHolder helper, LandMark item) {
            helper.setText(R.id.tv_poi_name, item.getName());
            helper.setText(R.id.tv_poi_address, item.getStreetInfo());
         }
      });

      poiList.addOnItemTouchListener(new OnItemClickListener() {
         @Override
         public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A null item only hides the keyboard and leaves the list and the field as they are.
            LandMark poi = (LandMark) adapter.getItem(position);
            if (poi == null) {
               KeyboardUtils.hideKeyboardFrom(addressDetailEdit, activity);
               return;
            }
            // The tag is set before setText on purpose: the detail watcher's isPoiSelected then
            // sees this LandMark, and the text equals its name, so picking a POI never starts a
            // new search.
            addressDetailEdit.setTag(poi);
            addressDetailEdit.setText(poi.getName());
            if (addressDetailEdit.getText() != null) {
               int length = addressDetailEdit.getText().length();
               // Puts the cursor after the inserted name so further typing appends to it.
               addressDetailEdit.setSelection(length);
            }
            // The POI's region fills the area only when it is empty, so a region the user already
            // chose is never overwritten.
            if (StringUtils.isEmpty(getArea())) {
               areaText.setText(poi.getXzqName());
            }
            // Empties the list but leaves the panel in POI mode; the form returns when focus or
            // the keyboard changes.
            clearPoiList();
         }
      });


      // Showing the keyboard switches to the POI list only while the detail field has focus.
      // Hiding it always restores the form, and showInputPanel also clears focus from the three
      // input fields.
      KeyboardHeightWatcher.attach(activity, new KeyboardHeightWatcher.KeyboardListener() {
         @Override
         public void onKeyboardShown(int height) {
            if (addressDetailEdit.isFocused()) {
               showPoiList();
            }
         }

         @Override
         public void onKeyboardHidden(int height) {
            showInputPanel();
         }
      });

      // INVISIBLE rather than GONE keeps the switch row's space, so the layout does not shift when
      // the box is hidden.
      if (showCheckBox) {
         this.saveSwitch.setVisibility(View.VISIBLE);
      } else {
         this.saveSwitch.setVisibility(View.INVISIBLE);
      }
      this.saveLabel.setVisibility(showCheckBox ? View.VISIBLE : View.INVISIBLE);
      bindAddressListeners();
      initPresenter();
      // 输入变化监听
      searchHelper = new SearchInputDebouncer().setListener(new SearchInputDebouncer.InputListener() {
         @Override
         public void onInputChanged(String query) {
            presenter.searchPoi();
         }
      });


      // The provider is scoped to this fragment and the observer to its lifecycle. Each emitted
      // AddressBook goes straight to addressCallback, if one is set.
      new ViewModelProvider(this).get(ShareAddressViewModel.class).getLiveData().observe(this, new Observer<AddressBook>() {
         @Override
         public void onChanged(AddressBook addressBook) {
            handleAddressBook(addressBook);
         }

         void handleAddressBook(AddressBook addressBook) {
            if (addressCallback != null) {
               addressCallback.callBack(addressBook);
            }
         }

      });

      // 显示粘贴窗口
      pasteLayout.setVisibility(View.VISIBLE);
   }

   /**
    * Protected so a subclass can supply its own presenter. getClass().getSimpleName() passes the
    * runtime class, so SimpleAddressAddFragment sends its own name rather than this class's.
    */
   protected void initPresenter() {
      new InnerAddressAddPresenter(this,
              addressBook,
              addressType,
              needCheckFixedPhone,
              getClass().getSimpleName());
   }

   /**
    * Created in initContent after bindAddressListeners, so it is null for any text change made
    * before that point.
    */
   private SearchInputDebouncer searchHelper;
   // 匹配到的备选地址信息
   private List<LandMark> poiData;

   /**
    * Every change that leaves the paste box non-empty asks the presenter to parse it, including
    * changes made by appendPasteText and setPasteText. Clearing the box does nothing.
    */
   protected void bindPasteListeners() {
      pasteEdit.setOnClickListener(v -> setupPasteLayout(v));
      // 粘贴内容变化监听
      pasteEdit.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void afterTextChanged(Editable editable) {
            if (StringUtils.isEmpty(pasteEdit.getText().toString())) {
               return;
            }
            presenter.loadAddressInfoWithPrompt();
         }
      });
      pasteEdit.setOnFocusChangeListener((view, b) -> onPasteFocusChanged(view, b));
   }

   private void onPasteFocusChanged(View view, boolean b) {

   }

   /**
    * Turns the paste box into a focusable, vertically scrolling editor and moves the other-input
    * row below it. This runs on every click, including triggerPaste.
    */
   private void setupPasteLayout(View v) {
      pasteEdit.setClickable(true);
      // 使自己可编辑
      pasteEdit.setFocusableInTouchMode(true);
      pasteEdit.setFocusable(true);
      // 请求获得焦点
      pasteEdit.requestFocus();
      Scroller scroller = new Scroller(activity);
      //设置滚动条
      pasteEdit.setScroller(scroller);
      //设置垂直滚动的scrollbar
      pasteEdit.setVerticalScrollBarEnabled(true);
      pasteEdit.setMovementMethod(new ScrollingMovementMethod());
      // 调整位置
      RelativeLayout.LayoutParams oaParams =
              (RelativeLayout.LayoutParams) otherWayLayout.getLayoutParams();
      // Moves the other-input row below the paste box, with a 10dp bottom margin.
      oaParams.addRule(RelativeLayout.BELOW, R.id.et_paste_content);
      oaParams.bottomMargin = DensityUtils.dp2px(10.0F);
      oaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.rl_paste_content);
      otherWayLayout.setLayoutParams(oaParams);
      RelativeLayout.LayoutParams lparams =
              (RelativeLayout.LayoutParams) pasteEdit.getLayoutParams();
      // An anchor of 0 removes the LEFT_OF rule, letting the paste box take the full width.
      lparams.addRule(RelativeLayout.LEFT_OF, 0);
      pasteEdit.setLayoutParams(lparams);
      KeyboardUtils.showKeyboard(pasteEdit);
      pasteEdit.setHint(R.string.my_address_add_paste_content_editable);
   }

   /**
    * Clears the list in place so the adapter, which holds this same list, sees the change.
    */
   private void clearPoiList() {
      poiData.clear();
      poiList.getAdapter().notifyDataSetChanged();
   }

   protected RecyclerView poiList;
   protected FrameLayout listContainer;
   protected LinearLayout nameLayout;
   protected LinearLayout xzqNameLayout;
   protected TextView saveButton;
   protected DJEditText nameEdit;
   protected DJEditText addressDetailEdit;
   protected DJEditText phoneEdit;
   protected TextView areaText;
   protected TextView exchangeText;
   protected LinearLayout exchangeLayout;
   protected ImageView pickButton;
   protected ImageView locateButton;
   protected DJEditText pasteEdit;
   protected SwitchButton saveSwitch;
   protected TextView saveLabel;
   protected ImageView pictureButton;
   protected ImageView voiceButton;
   protected LinearLayout otherWayLayout;
   protected RelativeLayout pasteLayout;
   protected TextView recognizeAgainView;
   protected TextView contactLabel;
   protected TextView titleView;

   /**
    * Click handling for these views, and for exchangeText and recognizeAgainView bound in
    * initContent, all runs through onClick.
    */
   private void bindAddressListeners() {
      locateButton.setOnClickListener(this);
      pickButton.setOnClickListener(this);
      areaText.setOnClickListener(this);
      saveButton.setOnClickListener(this);
      voiceButton.setOnClickListener(this);
      pictureButton.setOnClickListener(this);
      addressDetailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View view, boolean b) {
            // When focus is lost, showInputPanel clears focus from fields that no longer have it,
            // which fires no further focus change, so this does not loop.
            if (b) {
               showPoiList();
            } else {
               showInputPanel();
            }
         }
      });

      addressDetailEdit.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void afterTextChanged(Editable editable) {
            String content = "";
            if (editable != null) {
               content = editable.toString();
            }
            // 选中poi项 不再搜索
            if (isPoiSelected(content)) {
               return;
            }
            // Only typing in the focused field searches, so setDetailAddress on an unfocused field
            // does not. Input is debounced by 500ms.
            if (addressDetailEdit.isFocused() && searchHelper != null) {
               searchHelper.scheduleInput(content, 500L);
            }
         }
      });
   }

   /**
    * The tag stays set after a pick. With "Central Park" picked, typing "Central Park 3F" still
    * starts with the name, so no search runs. Deleting back to "Centr" breaks the prefix, and
    * searching resumes.
    */
   private boolean isPoiSelected(String content) {

      Object tag = addressDetailEdit.getTag();
      if (tag instanceof LandMark) {
         return content.startsWith(((LandMark) tag).getName());
      } else {
         return false;
      }
   }

   /**
    * Restores the form after the POI list. The switch and label follow the same showCheckBox rule
    * as in initContent, so this undoes the GONE set by showPoiList.
    */
   protected void showInputPanel() {
      pasteLayout.setVisibility(View.VISIBLE);
      nameLayout.setVisibility(View.VISIBLE);
      exchangeLayout.setVisibility(View.VISIBLE);
      xzqNameLayout.setVisibility(View.VISIBLE);

      if (showCheckBox) {
         saveSwitch.setVisibility(View.VISIBLE);
         saveLabel.setVisibility(View.VISIBLE);
      } else {
         saveSwitch.setVisibility(View.INVISIBLE);
         saveLabel.setVisibility(View.INVISIBLE);
      }

      listContainer.setVisibility(View.GONE);
      poiList.setVisibility(View.GONE);
      saveButton.setVisibility(View.VISIBLE);

      clearInputFocus();
   }

   /**
    * Hides everything but the detail field area and the list. The switch and label become GONE
    * whatever showCheckBox is, which also changes the branch that shouldSaveAddress takes.
    */
   protected void showPoiList() {
      pasteLayout.setVisibility(View.GONE);
      nameLayout.setVisibility(View.GONE);
      exchangeLayout.setVisibility(View.GONE);
      xzqNameLayout.setVisibility(View.GONE);
      saveSwitch.setVisibility(View.GONE);
      saveLabel.setVisibility(View.GONE);
      listContainer.setVisibility(View.VISIBLE);
      poiList.setVisibility(View.VISIBLE);
      saveButton.setVisibility(View.GONE);
   }

   private void clearInputFocus() {
      addressDetailEdit.clearFocus();
      phoneEdit.clearFocus();
      nameEdit.clearFocus();
   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.btn_locate:
            presenter.requestLocationPermission();
            if (!isTypeValid) {
            }
            break;
         case R.id.btn_pick:
            pickContacts();
            if (!isTypeValid) {
            }
            break;
         case R.id.iv_myaddress_pic_reconginze:
            // The chosen file path is kept on recognizeAgainView's tag, so "recognize again" can
            // reuse it. The recognition result returns through onActivityResult with
            // REQUEST_CODE_PICTURE.
            final PhotoPickDialog pickDialog = new PhotoPickDialog();
            pickDialog.setCallback(new Callback<String>() {
               @Override
               public void callBack(String filePath) {
                  onPicturePicked(filePath);
               }

               void onPicturePicked(String filePath) {
                  Intent it = new Intent(activity, PictureRecognitionActivity.class);
                  it.putExtra("filePath", filePath);
                  recognizeAgainView.setTag(filePath);
                  startActivityForResult(it, REQUEST_CODE_PICTURE);
               }
            });
            pickDialog.show(getChildFragmentManager(), PhotoPickDialog.class.getSimpleName());
            break;
         case R.id.tv_add_address_area:
            presenter.openRegionPicker();
            break;
         case R.id.tv_save_address:
            // The save runs only when presenter.check() returns true.
            if (presenter.check()) presenter.saveAddress();
            break;
         case R.id.iv_myaddress_voice:
            // 检查权限
            startVoiceActivity();
            if (!isTypeValid) {
            }
            break;
         case R.id.tv_exchange_mobile_or_phone:
            // A full 360° flip over 1000ms around the X axis; the mobile/landline swap happens
            // only when the animation ends.
            ObjectAnimator ovnimAnimator = ObjectAnimator.ofFloat(exchangeLayout, "rotationX",
                    0.0f, 360.0f);
            ovnimAnimator.setRepeatCount(0);
            ovnimAnimator.setDuration(1000L);
            ovnimAnimator.addListener(new AnimatorListenerAdapter() {
               @Override
               public void onAnimationEnd(Animator animation) {
                  super.onAnimationEnd(animation);
                  // An unset tag becomes the string "null" and takes the else branch, so the field
                  // switches to mobile. The phone text is cleared on every switch.
                  String type = String.valueOf(phoneEdit.getTag());
                  phoneEdit.setText(null);
                  if ("mobile".equals(type)) {
                     phoneEdit.setTag("phone");
                     contactLabel.setText("座机号");
                     exchangeText.setText(R.string.myaddress_add_exchange_mobile);
                     phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone);
                  } else {
                     contactLabel.setText("手机号");
                     phoneEdit.setTag("mobile");
                     phoneEdit.setHint(R.string.tv_hint_my_address_phone);
                     exchangeText.setText(R.string.my_address_addexchange_phone);
                  }
               }
            });
            ovnimAnimator.start();
            break;
         case R.id.tv_recongnize_again:
            // If no picture has been picked yet, the tag is null, and String.valueOf passes the
            // text "null".
            presenter.openCamera(String.valueOf(recognizeAgainView.getTag()));
            break;
         default:
            break;
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Every result is handed to the presenter unfiltered, including REQUEST_CODE_PICTURE and any
      // other request code.
      presenter.onActivityResult(requestCode, resultCode, data);
   }

   /**
    * 检查通讯录权限，并弹出通讯录列表进行选择
    */
   @AfterPermissionGranted(REQUEST_CODE_CONTACTS)
   public void pickContacts() {
      // 记录日志
      ErrorReporter.report("fbook", "", "1", null);
      ErrorReporter.report("faccessbook", "", "添加境内地址，从通讯录导入联系人", null);
      // With READ_CONTACTS granted, the presenter opens the picker at once; otherwise the request
      // with REQUEST_CODE_CONTACTS leads back here through @AfterPermissionGranted.
      if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_CONTACTS)) {
         presenter.pickContact();
      } else {
         EasyPermissions.requestPermissions(AddressAddFragment.this, "快递100将访问您的通讯录",
                 REQUEST_CODE_CONTACTS, Manifest.permission.READ_CONTACTS);
      }
   }

   /**
    * 检查语音权限，并进行语音解析地址
    */
   @AfterPermissionGranted(REQUEST_CODE_VOICE)
   public void startVoiceActivity() {
      // The same flow as pickContacts, for RECORD_AUDIO and REQUEST_CODE_VOICE, with no logging.
      if (EasyPermissions.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
         presenter.startVoiceInput();
      } else {
         EasyPermissions.requestPermissions(AddressAddFragment.this, "快递100需要获取语音权限，仅用于快速录入地址",
                 REQUEST_CODE_VOICE, Manifest.permission.RECORD_AUDIO);
      }
   }

   @Override
   public String getName() {
      return nameEdit.getText().toString();
   }

   @Override
   public String getPhone() {
      // Only the phone is trimmed; getName and getDetailAddress return the raw text.
      return phoneEdit.getText().toString().trim();
   }

   @Override
   public String getPhoneTag() {
      // Returns the string "null" when no tag has been set, so callers see "mobile", "phone" or
      // "null".
      return String.valueOf(phoneEdit.getTag());
   }

   @Override
   public String getArea() {
      return areaText.getText().toString();
   }

   @Override
   public String getDetailAddress() {
      return addressDetailEdit.getText().toString();
   }

   @Override
   public String getPasteContent() {
      return pasteEdit.getText().toString();
   }

   @Override
   public Object getPasteTag() {
      return pasteEdit.getTag();
   }

   @Override
   public void setPasteTag(Object o) {
      pasteEdit.setTag(o);
   }

   /**
    * Mobile is tested first. A number matching neither test leaves the tag, label and hint as they
    * were, and unlike the exchange button this never clears the text.
    */
   @Override
   public void onPhoneChanged(String phone) {
      if (PhoneUtils.isMobileNumber(phone)) {
         phoneEdit.setTag("mobile");
         exchangeText.setText(R.string.my_address_addexchange_phone);
         contactLabel.setText("手机号");
         phoneEdit.setHint(R.string.tv_hint_my_address_phone);
      } else if (PhoneUtils.isPhoneLike(phone)) {
         exchangeText.setText(R.string.myaddress_add_exchange_mobile);
         contactLabel.setText("座机号");
         phoneEdit.setTag("phone");
         phoneEdit.setHint(R.string.tv_hint_my_address_fixedphone);
      }
   }

   @Override
   public void resetPhoneTag() {
      phoneEdit.setTag("mobile");
   }

   @Override
   public void showToast(String msg) {
      ToastUtil.show(msg);
   }

   @Override
   public boolean isSaveChecked() {
      return saveSwitch.isChecked();
   }

   /**
    * Three cases: without the checkbox it is true; with the switch VISIBLE it follows the switch;
    * otherwise (INVISIBLE in SimpleAddressAddFragment, or GONE while the POI list shows) only an
    * existing addressBook marked to save or already saved gives true, so a new address gives
    * false.
    */
   @Override
   public boolean shouldSaveAddress() {
      if (!showCheckBox) {
         return true;
      }
      if (saveSwitch.getVisibility() == View.VISIBLE) {
         return saveSwitch.isChecked();
      }
      return addressBook != null &&
              (addressBook.isNeed2Save2Db() || addressBook.isSaved2Db());
   }

   @Override
   public void showRecognizeButton() {
      recognizeAgainView.setVisibility(View.VISIBLE);
   }

   @Override
   public void setRecognizeTag(String tag) {
      recognizeAgainView.setTag(tag);
   }

   @Override
   public void appendPasteText(String content) {
      // The trailing space separates successive pieces, and each append also fires the paste
      // watcher, so the presenter parses again after every piece.
      pasteEdit.append(content + " ");
   }

   @Override
   public void setPasteText(String address) {
      pasteEdit.setText(address);
   }

   @Override
   public void triggerPaste() {
      // performClick runs setupPasteLayout, which focuses the box and shows the keyboard just as a
      // user tap would.
      pasteEdit.performClick();
   }

   @Override
   public Object getAddressTag() {
      return addressDetailEdit.getTag();
   }

   @Override
   public void dismissDialog() {
      // Allows dismissal even after the host has saved its state.
      dismissAllowingStateLoss();
   }

   @Override
   public FragmentActivity getHostActivity() {
      return activity;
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
   public void showExchangeButton() {
      exchangeText.setVisibility(View.VISIBLE);
   }

   @Override
   public void hideExchangeButton() {
      exchangeText.setVisibility(View.GONE);
   }

   public void setExchange(String mobileExchange, String exchangePhone) {
      exchangeText.setText(mobileExchange);
      exchangeText.setTag(exchangePhone);
   }

   public void setPhoneHint(String hint) {
      phoneEdit.setHint(hint);
   }

   @Override
   public void setArea(String xzqAddress) {
      areaText.setText(xzqAddress);
   }

   @Override
   public void setDetailAddress(String got_address) {
      addressDetailEdit.setText(got_address);
   }

   @Override
   public void setSaveChecked(boolean checked) {
      saveSwitch.setChecked(checked);
   }

   /**
    * Keeps only POIs whose region name contains the county part of the current area. If
    * getCountyPart gives "Haidian", a POI from another county is dropped; an empty county keeps
    * all of them. The parameter shadows the field, hence this.poiList for the adapter.
    */
   @Override
   public void updatePoiList(List<LandMark> poiList) {
      poiData.clear();
      String xzfCounty = AddressHelper.getCountyPart(getArea());
      for (LandMark poi : poiList) {
         if (StringUtils.isEmpty(xzfCounty) ||
                 poi.getXzqName().contains(xzfCounty)) {
            poiData.add(poi);
         }
      }
      this.poiList.getAdapter().notifyDataSetChanged();
   }

   private AddressAddPresenter presenter;

   @Override
   public void setPresenter(AddressAddPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onDestroyView() {
      // Clears the shared RegionCache instance each time this view is destroyed, before the base
      // class's teardown.
      RegionCache.getInstance().clear();
      super.onDestroyView();
   }

   @Override
   public Fragment getFragment() {
      return this;
   }

   @Override
   public void onPresenterReady() {
   }

   @Override
   public void notifyCallback(AddressBook result) {
      if (addressCallback != null) {
         addressCallback.callBack(result);
      }
   }
}
