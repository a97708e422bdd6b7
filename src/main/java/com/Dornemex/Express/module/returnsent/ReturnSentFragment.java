/*
 * Drives the return-shipment order screen as the view side of ReturnSentContract: it reads the
 * launch arguments, hands them to a new ReturnSentPresenter, and from then on mostly draws what
 * the presenter asks for and forwards taps back to it. The main list has no items of its own. Its
 * content is header views (sender and receiver card, tips banner) and one footer (pay way, goods,
 * company, pickup time). Two overlays, the fee detail and the volume-weight panel, are inflated
 * from ViewStubs in initContent. Activity-result launchers and EventBus events also feed results
 * and payment changes back into the presenter. Footer methods need addOtherFooter to have run
 * first, and sender or receiver methods need addSendAndRecHeader.
 */
package com.Dornemex.Express.module.returnsent;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.base.WrapContentLinearLayoutManager;
import com.Dornemex.Express.base.filter.TitleBaseFilterAddressViewBindFragment;
import com.Dornemex.Express.databinding.DialogVolumeWeightBinding;
import com.Dornemex.Express.databinding.FragmentReturnFeedDetailBinding;
import com.Dornemex.Express.databinding.FragmentReturnSentBaseBinding;
import com.Dornemex.Express.databinding.ItemReturnRecPeopleBinding;
import com.Dornemex.Express.databinding.ItemReturnSendAndRecInfoBinding;
import com.Dornemex.Express.databinding.ItemReturnSendPeopleBinding;
import com.Dornemex.Express.databinding.ItemReturnSentFooterBinding;
import com.Dornemex.Express.event.WechatPaymentQueryEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.WechatPaymentEvent;
import com.Dornemex.Express.event.EventAliOnlinePayResult;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.adapter.CompanyAdapter;
import com.Dornemex.Express.module.dispatch.dialog.OfflineCompanyDialog;
import com.Dornemex.Express.module.dispatch.dialog.ProtocolDialogFragment;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.CompanyMultiItem;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean;
import com.Dornemex.Express.module.dispatch.model.PayWayType;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.permission.takephoto.ImageCallBack;
import com.Dornemex.Express.module.permission.takephoto.TakePhoto;
import com.Dornemex.Express.module.returnsent.contract.ReturnSentContract;
import com.Dornemex.Express.module.returnsent.presenter.ReturnSentPresenter;
import com.Dornemex.Express.module.scan.QrCodeEncoder;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.ReturnSent2DispatchBean;
import com.Dornemex.Express.pojo.SwitchSentTabEventBus;
import com.Dornemex.Express.pojo.backgoods.ClipImageParamsData;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.util.AppConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AnimatorEndListener;
import com.eltara.util.AppContext;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.LinkClickMovement;
import com.eltara.widgets.search.SearchHelper;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.eltara.util.screen.DensityUtils;

import io.reactivex.functions.Consumer;

import com.eltara.util.number.NumberUtils;

import com.eltara.text.StringUtils;

/**
 * 电商退货寄件页面
 */
public class ReturnSentFragment extends TitleBaseFilterAddressViewBindFragment<FragmentReturnSentBaseBinding>
        implements ReturnSentContract.View {

    /**
     * Public static flag that onDestroyView sets back to true; this class never reads it, and each
     * instance's own title choice lives in showTitle.
     */
    public static boolean sShowTitleDefault = true;
    /**
     * Argument key that onCreate reads into showTitle; newInstanceWithoutTitle stores false under
     * it.
     */
    public static final String KEY_SHOW_TITLE = "show_title";


    private ViewStub noticeStub;
    private TextView noticeContent;

    /**
     * Receives the sender and receiver books in changeToDispatch; while it is null,
     * changeToDispatch and the ReturnSent2DispatchBean subscriber do nothing.
     */
    private ResultCallback2<ReturnSent2DispatchBean> dispatchCallback;
    /**
     * Built in initContent with layout id 0 and an empty convert, so the list shows nothing but
     * the header and footer views added to it.
     */
    protected BaseQuickAdapter<Object, BaseViewHolder> adapter;
    /**
     * Bound once in initVolumeViews from the inflated stub; every method that touches it without a
     * null check assumes initContent has already run.
     */
    FragmentReturnFeedDetailBinding feedDetailBinding;
    /**
     * Bound in initVolumeViews like feedDetailBinding; getVolumeCount and the panel methods read
     * it without a null check, while isVolumeProtocolChecked treats null as agreed.
     */
    DialogVolumeWeightBinding volumeWeightBinding;
    /**
     * Delays count refreshes from the three dimension fields; it is created in initVolumeViews,
     * which is why the text watcher checks it for null.
     */
    private SearchHelper searchHelper;
    CompanyAdapter companyAdapter;
    private ItemReturnSendPeopleBinding sendPeopleBinding;
    private ItemReturnRecPeopleBinding recPeopleBinding;
    /**
     * Created on the first openPhotoPicker call and reused afterwards; onActivityResult forwards
     * results to it only once it exists.
     */
    TakePhoto takePhoto;
    View optionalView;
    /**
     * Holds the pending two-second hint timer so that startTimerHint can cancel an earlier one
     * before it starts a new one.
     */
    Disposable timerDisposable;
    /**
     * Assigned only through setPresenter; most click handlers and callbacks call it without a null
     * check, so they expect it to be set before any UI event arrives.
     */
    protected ReturnSentContract.Presenter presenter;
    private View specialTipsView;
    private TextView specialTipsText;
    private ItemReturnSendAndRecInfoBinding sendRecInfoBinding;
    private ItemReturnSentFooterBinding footerBinding;
    private AlertDialog loadingDialog;
    private TextView debangTipsView;
    private ViewStub warningStub;
    private View warningView;
    /**
     * Overwritten in onCreate from the arguments; it stays true when there is no bundle or the key
     * is missing.
     */
    boolean showTitle = true;

    /**
     * One watcher shared by the length, width and height fields, which showVolumeWeight attaches.
     * Only afterTextChanged does any work.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // When the rounded count is 0 and any of the three fields is still empty, the edit is
            // ignored. For example, count 0 with the height still blank returns here, but once the
            // count is above 0 the empty checks are skipped.
            if (getVolumeCount() == 0) {
                if (StringUtils.isEmpty(volumeWeightBinding.etHeighth.getText().toString())) {
                    return;
                }
                if (StringUtils.isEmpty(volumeWeightBinding.etWidth.getText().toString())) {
                    return;
                }
                if (StringUtils.isEmpty(volumeWeightBinding.etLength.getText().toString())) {
                    return;
                }
            }
            if (searchHelper != null) {
                // Posts the text with a 700 ms delay; the listener set in initVolumeViews then
                // redraws the count through showVolumeCount.
                searchHelper.postSearch(s.toString(), 700L);
            }
        }
    };

    /**
     * Backing list for companyAdapter; showCompanyList replaces this reference with the list it is
     * given, and addOtherFooter rebuilds it if it is null.
     */
    List<CompanyMultiItem> companyList = new ArrayList<>();
    /**
     * Launchers are registered as field initializers because AndroidX requires
     * registerForActivityResult before the fragment is created. selectSend launches this one, and
     * its result goes to presenter.sendAddressCallback.
     */
    ActivityResultLauncher<Intent> presenterResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (presenter != null) {
                        presenter.sendAddressCallback(result);
                    }
                }
            });

    /**
     * Launched by selectRec; the returned result goes to presenter.recAddressCallback.
     */
    ActivityResultLauncher<Intent> companyResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (presenter != null) {
                        presenter.recAddressCallback(result);
                    }
                }
            });

    /**
     * Launched for the upload-goods-picture screen, both from skipToUploadBackGoodsPic and, after
     * a photo is picked, from launchUploadPic; the result goes to presenter.dealIdentifyPicReturn.
     */
    ActivityResultLauncher<Intent> picResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (presenter != null) {
                        presenter.dealIdentifyPicReturn(result);
                    }
                }
            });

    public static ReturnSentFragment newInstance(Bundle extras) {
        ReturnSentFragment fragment = new ReturnSentFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Turns the title off and forces the orderSource argument, overwriting any value the caller
     * put under that key. A non-null extras bundle is itself changed; null gets a fresh bundle.
     */
    public static ReturnSentFragment newInstanceWithoutTitle(Bundle extras) {
        ReturnSentFragment fragment = new ReturnSentFragment();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putBoolean(KEY_SHOW_TITLE, false);
        extras.putString("orderSource", "tuihuo_wenbenshibie");
        fragment.setArguments(extras);
        return fragment;
    }

    public String getPageName() {
        return "";
    }

    @Override
    public ArrayList<String> getDataList() {
        return new ArrayList<>();
    }

    @Override
    public Fragment getCurrentFragment() {
        return this;
    }

    @Override
    public FragmentActivity getAct() {
        return activity;
    }

    @Override
    public void setPresenter(ReturnSentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Without the panel binding this reports the volume agreement as accepted.
     */
    public boolean isVolumeProtocolChecked() {
        if (volumeWeightBinding == null) {
            return true;
        }
        return volumeWeightBinding.cbProtocol.isChecked();
    }

    @Override
    public void selectSend(Intent intent) {
        presenterResultLauncher.launch(intent);
    }

    @Override
    public void selectRec(Intent intent) {
        companyResultLauncher.launch(intent);
    }

    /**
     * Without a clip-image parameter this falls back to the camera or gallery picker, whose picked
     * path later reaches the same launcher through launchUploadPic. Otherwise both parts of the
     * pair go to the upload screen with the flag set to false.
     */
    @Override
    public void skipToUploadBackGoodsPic(Pair<ClipImageParamsData, AddressBook> picParam) {
        if (picParam == null || picParam.first == null) {
            openPhotoPicker();
        } else {
            picResultLauncher.launch(
                    UploadReturnGoodsPicActivity.Navigator.createIntent(requireActivity(), picParam.first, picParam.second, Boolean.FALSE)
            );
        }

    }

    /**
     * Needs addSendAndRecHeader to have created recPeopleBinding. A null bitmap, from an empty
     * code or an encoder failure, shows the empty upload entry again and clears the image.
     */
    public void showBarcode(String barcode) {
        Bitmap barCodeImage = createBarcodeBitmap(barcode);
        if (barCodeImage != null) {
            recPeopleBinding.barcodeEmptyLayout.setVisibility(View.GONE);
            recPeopleBinding.barcodeLayout.setVisibility(View.VISIBLE);
            recPeopleBinding.ivBarcode.setImageBitmap(barCodeImage);
        } else {
            recPeopleBinding.barcodeEmptyLayout.setVisibility(View.VISIBLE);
            recPeopleBinding.barcodeLayout.setVisibility(View.GONE);
            recPeopleBinding.ivBarcode.setImageResource(0);
        }

    }

    @Override
    public void updateCouponUseInfo(boolean isEnable, String couponInfo) {
        // An empty coupon text hides both label and value. Text, enabled state, color and trailing
        // arrow are still set from isEnable, so a disabled entry is grey and has no arrow.
        if (StringUtils.isEmpty(couponInfo)) {
            feedDetailBinding.couponUseInfoText.setVisibility(View.GONE);
            feedDetailBinding.couponUseLabelText.setVisibility(View.GONE);
        } else {
            feedDetailBinding.couponUseInfoText.setVisibility(View.VISIBLE);
            feedDetailBinding.couponUseLabelText.setVisibility(View.VISIBLE);
        }

        feedDetailBinding.couponUseInfoText.setText(couponInfo);
        feedDetailBinding.couponUseInfoText.setEnabled(isEnable);
        feedDetailBinding.couponUseInfoText.setTextColor(
                AppContext.getColor(isEnable ? R.color.orange_ff7f02 : R.color.grey_878787));
        feedDetailBinding.couponUseInfoText.setCompoundDrawablesWithIntrinsicBounds(0,
                0, isEnable ? R.drawable.icon_arrow_l : 0, 0);

    }

    @Override
    public void haveNoFinishDialog(String msg) {
        // The positive button opens the order list through the presenter. The negative button goes
        // on with the payment-availability check.
        DialogUtils.showConfirmDialog(activity,
                "提示",
                msg,
                "查看订单", "暂不处理", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        presenter.jump2OrderList();
                    }

                    @Override
                    public void onNegativeClick() {
                        presenter.queryWechaPayEnableAfterUserCallback();
                    }
                });
    }


    @Override
    public void hasSubmitOrder() {
        // Passes null for all three cached values once the order is submitted, so the shared cache
        // no longer holds this order's data.
        DataCacheManager.getInstance().updateCache(null, null, null);
    }

    protected void trackOrderButton() {
        EventTracker.trackEvent("c_jikuaidi_order_btn");
    }

    protected void trackServicePage() {
        EventTracker.trackEvent("s_jikuaidi_service_page");
    }

    @Override
    protected FragmentReturnSentBaseBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentReturnSentBaseBinding.inflate(inflater, container, false);
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @NonNull
    @Override
    public String getTitle() {
        return "电商退货";
    }

    /**
     * 是否显示标题栏
     */
    public boolean isShowTitle() {
        return showTitle;
    }

    @Override
    protected void initContent(View root) {
        // The order matters: initVolumeViews must run before the click listeners and the
        // presenter, because they use feedDetailBinding and volumeWeightBinding.
        super.initContent(root);
        trackServicePage();
        initVolumeViews();

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.listView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(0) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, Object item) {
            }
        };
        binding.listView.setAdapter(adapter);
        // Looked up once. showPrePriceWithWeight and hidePrePriceWithWeight null-check
        // debangTipsView; showDebangTips does not.
        debangTipsView = root.findViewById(R.id.tl_debang_tips);
        warningStub = root.findViewById(R.id.warning_view);
        noticeStub = root.findViewById(R.id.view_stub_notice);

        //下单按钮
        binding.submitOrderText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                trackOrderButton();
                presenter.submitDispatchOrder();
            }
        });
        binding.feedDetailText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The tag reads "hide" only while the detail is open, because showFeedDetail sets
                // it and hideFeedDetail resets it to "show". Before the first show the tag is
                // null, String.valueOf gives "null", and the first tap opens the detail.
                if ("hide".equals(String.valueOf(v.getTag()))) {
                    presenter.hideFeedDetail();
                } else {
                    presenter.showFeedDetail();
                }
            }
        });


        //协议勾选框
        initCheckboxListeners();

        Bundle bundle = getArguments();
        // This default survives only when there is no arguments bundle; with a bundle that lacks
        // the key, getString replaces it with null.
        String orderSource = "android_new_dispatch";
        long pendingOrderId = 0;
        long dispatchId = 0;
        boolean showGoodsDialog = false;
        boolean needShowCheckDialog = false;
        String compaynListStr = null;
        DispatchGoodBean goodsInfo = null;
        SpecialCourierBean excutorDispatch = null;
        AddressBook rec = null;
        if (bundle != null) {
            excutorDispatch = (SpecialCourierBean) bundle.getSerializable("dispatch");
            goodsInfo = bundle.getParcelable("goodsInfo");
            if (goodsInfo == null) {
                // A missing parcelable goods entry falls back to the goods bean held by
                // DataCacheManager.
                goodsInfo = DataCacheManager.getInstance().getDispatchGoodBean();
            }
            rec = (AddressBook) getArguments().getSerializable("rec");
            // A desensitized receiver is dropped, so the presenter starts with no receiver rather
            // than the masked one.
            if (rec !=null && rec.isDataDesensitized()){
                rec = null;
            }

            // Reads "showgoodsdialog" through getArguments() rather than the local bundle; both
            // refer to the same arguments object.
            showGoodsDialog = getArguments().getBoolean("showgoodsdialog");
            pendingOrderId = bundle.getLong("pending_order_id");
            dispatchId = bundle.getLong("dispatchId");
            orderSource = bundle.getString("orderSource");
            needShowCheckDialog = bundle.getBoolean("needshowcheckdialog", false);
            compaynListStr = bundle.getString("comList");
        }

        startPresenter(excutorDispatch, rec, goodsInfo, showGoodsDialog, pendingOrderId, dispatchId, needShowCheckDialog, orderSource, compaynListStr);

        // When the fragment is not active yet, initData is left to onLazyLoad.
        if (isActive) {
            presenter.initData();
        }
    }

    /**
     * The presenter built here is not stored by this method; the presenter field is filled only
     * through setPresenter. The compaynListStr argument is accepted but not passed on.
     */
    protected void startPresenter(SpecialCourierBean excutorDispatch, AddressBook rec, DispatchGoodBean goodsInfo, boolean showGoodsDialog, long pendingOrderId, long dispatchId, boolean needShowCheckDialog, String orderSource, String compaynListStr) {
        // The presenter takes no company list; its region and detail address of the sender stay unset.
        new ReturnSentPresenter(this, excutorDispatch, rec, goodsInfo, showGoodsDialog, pendingOrderId, dispatchId, needShowCheckDialog, orderSource, null, null, requestTag);
    }

    private void initVolumeViews() {
        //初始化详情布局：
        ViewStub feedStub = binding.feedDetailStub;
        // Each ViewStub can be inflated only once, since a second inflate on the same stub throws
        // IllegalStateException. That is why this runs once, from initContent.
        View inflate = feedStub.inflate();
        feedDetailBinding = FragmentReturnFeedDetailBinding.bind(inflate);
        // A tap on the dimmed background behind the fee detail closes it.
        feedDetailBinding.backgroundView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.hideFeedDetail();
            }
        });

        //初始化体积测量布局：
        ViewStub volumeStub = binding.volumeWeightStub;
        View volExpand = volumeStub.inflate();
        volumeWeightBinding = DialogVolumeWeightBinding.bind(volExpand);
        volumeWeightBinding.tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.openUrl(activity, "https://m.courier.example/app/templates/priceRule.jsp");
            }
        });
        searchHelper = new SearchHelper();
        searchHelper.setOnSearchListener(new SearchHelper.OnSearchListener() {
            @Override
            public void onSearch(String newText) {
                showVolumeCount();
            }
        });
        //监听软键盘调出和收起
        KeyboardUtils.observe(getActivity(),
                new KeyboardUtils.KeyboardListener() {
                    @Override
                    public void onKeyboardShow(int keyboardHeight) {
                        if (!panelVisible) {
                            return;
                        }
                        animateVolumePanel(keyboardHeight, false);
                        updateCountFromInput();
                    }

                    @Override
                    public void onKeyboardHide(int keyboardHeight) {
                        if (!panelVisible) {
                            return;
                        }
                        animateVolumePanel(keyboardHeight, true);

                    }
                });

    }

    /**
     * The offset is the bottom bar's measured height minus the keyboard height. With a 900 px
     * keyboard and a 150 px bar it is -750. With show true the panel moves from 0 to that offset;
     * with show false it moves from the offset back to 0. onKeyboardShow passes false and
     * onKeyboardHide passes true.
     */
    private void animateVolumePanel(int keyboardHeight, boolean show) {
        ObjectAnimator ani1;
        if(show){
            ani1 = ObjectAnimator.ofFloat(volumeWeightBinding.clVolumeWeight, "translationY", 0, -keyboardHeight + binding.bottomOperationLayout.getMeasuredHeight());
        }else{
            ani1 = ObjectAnimator.ofFloat(volumeWeightBinding.clVolumeWeight, "translationY", -keyboardHeight + binding.bottomOperationLayout.getMeasuredHeight(), 0);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ani1);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    //更新件数
    private void updateCountFromInput() {
        // An empty field forces a package count of 0 only while the computed count is also 0.
        if (getVolumeCount() == 0) {//哪怕有一个为空，都算0
            if (StringUtils.isEmpty(volumeWeightBinding.etHeighth.getText().toString())
                    || StringUtils.isEmpty(volumeWeightBinding.etWidth.getText().toString())
                    || StringUtils.isEmpty(volumeWeightBinding.etLength.getText().toString())) {
                presenter.setPackageCount(0);
                return;
            }

        }
        // In every other case the presenter gets the rounded volume count, even if one field is
        // blank but the count is already above 0.
        presenter.setPackageCount(getVolumeCount());
    }

    private void showVolumeCount() {
        // Zero and negative counts both display as "0".
        int count = getVolumeCount();
        if (count > 0) {
            volumeWeightBinding.tvWeight.setText(String.valueOf(count));
        } else {
            volumeWeightBinding.tvWeight.setText("0");
        }
    }

    /**
     * Multiplies length, width and height, casts the product to float, divides by the model's
     * coefficient, and rounds up. With a coefficient of 8000, fields 30, 20 and 10 give 6000 /
     * 8000 = 0.75, which becomes 1. Fields 60, 40 and 30 give 72000 / 8000 = 9, and any fraction
     * above a whole number goes up to the next one.
     */
    public int getVolumeCount() {
        double len = NumberUtils.parseDouble(volumeWeightBinding.etLength.getText());
        double wid = NumberUtils.parseDouble(volumeWeightBinding.etWidth.getText());
        double heig = NumberUtils.parseDouble(volumeWeightBinding.etHeighth.getText());
        double wei = heig * wid * len;
        double v = (float) wei / presenter.getModel().getCoefficient();
        return (int) Math.ceil(v);
    }

    /**
     * 停止提示定时器
     */
    private void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * 生成条形码bitmap
     */
    private Bitmap createBarcodeBitmap(String content) {

        // Null or empty content returns null before the encoder is called, so showBarcode shows
        // the empty state.
        if (TextUtils.isEmpty(content)) return null;

        Bitmap bitmap = null;

        try {

            // Requests a barcode as large as the whole screen. Any exception is printed and
            // swallowed, and the method then returns null.
            Bitmap codeFormat = QrCodeEncoder.createBarcode(content,
                    DensityUtils.getDisplayMetrics(requireActivity()).widthPixels,
                    DensityUtils.getDisplayMetrics(requireActivity()).heightPixels);

            bitmap = codeFormat;

        } catch (Exception e) {

            e.printStackTrace();

        }

        return bitmap;

    }

    /**
     * 初始化协议相关的点击事件，checkbox和文本
     */
    private void initCheckboxListeners() {
        // Every change of the box is written to DataCacheManager, including programmatic ones from
        // agreeProtocol and setChecked.
        binding.agreeProtocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataCacheManager.getInstance().setAgreeProtocol(isChecked);
            }
        });

        binding.agreeProtocolCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.agreeProtocolCheckBox.isChecked()) {
                    binding.agreeProtocolCheckBox.setChecked(false);
                } else {
                    showProtocolDialog("同意");
                }
            }
        });
    }

    @Override
    public void agreeProtocol(boolean checked) {
        binding.agreeProtocolCheckBox.setChecked(checked);
    }

    @Override
    public boolean isProtocolAggree() {
        return binding.agreeProtocolCheckBox.isChecked();
    }

    @Override
    public void showProtocolDialog(String agreeText) {
        // The agreeText value decides what acceptance does: "同意" calls agreeOnly, "同意并立即下单" calls
        // agreeAndOrder, and any other text does nothing. Closing the dialog has no effect.
        ProtocolDialogFragment dialog = ProtocolDialogFragment.newInstance("https://m.courier.example/app/frame/protocol.jsp", "速运达寄件服务协议", agreeText);
        dialog.setCallback(new BaseNewDialog.DialogCallback() {
            @Override
            public void onResult(Object obj) {
                if ("同意".equals(agreeText)) {
                    presenter.agreeOnly();
                } else if ("同意并立即下单".equals(agreeText)) {
                    presenter.agreeAndOrder();
                }
            }

            @Override
            public void close() {

            }
        });
        dialog.show(activity.getSupportFragmentManager(), ProtocolDialogFragment.class.getSimpleName());

    }

    @Override
    public void addOtherFooter() {
        // The footer binding, its click listeners and the company list are built once and cached;
        // addFooterView below runs on every call.
        if (footerBinding == null) {
            footerBinding = ItemReturnSentFooterBinding.inflate(LayoutInflater.from(activity));
            //付款方式点击事件
            footerBinding.itemPayWay.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    presenter.selectPayWayDialog();
                }
            });
            //包裹信息点击事件
            footerBinding.itemGoodsInfo.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.setGoodsInfo();
                }
            });
            footerBinding.itemChooseCompany.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.chooseCompany();
                }
            });
            footerBinding.itemExpectGotTime.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.setGotTime();
                }
            });

            footerBinding.itemAuth2Order.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.idCardAuth();
                }
            });

            if (companyList == null) {
                companyList = new ArrayList<>();
            }
            // companyAdapter exists only from here on, so showCompanyList does nothing before the
            // first addOtherFooter.
            companyAdapter = new CompanyAdapter(companyList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            footerBinding.rvCompanyList.setLayoutManager(linearLayoutManager);
            footerBinding.rvCompanyList.setAdapter(companyAdapter);
            footerBinding.loading.setEmpty(R.layout.layout_dispatch_company_empty);

            companyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the item's cl_root child open the company chooser.
                    if (view.getId() != R.id.cl_root) {
                        return;
                    }
                    presenter.chooseCompany();
                }
            });

            companyAdapter.setMoreListener(new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // The "more" entry opens the chooser only on a true result; false and errors
                    // are ignored.
                    if (result) {
                        presenter.chooseCompany();
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });

        }

        adapter.addFooterView(footerBinding.getRoot());

    }

    public void showContent() {
        if (footerBinding != null) {
            footerBinding.loading.showContent();
        }
    }

    public void showEmptyState() {
        if (footerBinding != null) {
            footerBinding.loading.showEmpty();
        }
    }

    @Override
    public void addTipsHeader(SpannableString text) {
        // The tips header is built once and reused. Each call replaces its text and adds it at
        // header index 0, so it sits above the sender and receiver card.
        if (specialTipsView == null) {
            specialTipsView = LayoutInflater.from(activity).inflate(R.layout.item_label_tips,
                    (ViewGroup) binding.listView.getParent(), false);
            specialTipsText = specialTipsView.findViewById(R.id.tv_special_tips);
            ImageView close = specialTipsView.findViewById(R.id.iv_special_close);
            close.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // Closing removes the banner and records the closed state in DataCacheManager;
                    // hideConfigTips removes it through the same removeTipsHeader.
                    removeTipsHeader();
                    DataCacheManager.getInstance().setSpecialTipsClosed();
                }
            });
        }
        specialTipsText.setText(text);
        adapter.addHeaderView(specialTipsView, 0);
    }


    @Override
    public void removeTipsHeader() {
        if (specialTipsView != null) {
            adapter.removeHeaderView(specialTipsView);
        }
    }

    @Override
    public void showCheckProtocol(SpannableString spannableString) {
        binding.privacyMessageText.setText(spannableString);
        // LinkClickMovement is set so that clickable spans inside the privacy text react to taps.
        binding.privacyMessageText.setMovementMethod(LinkClickMovement.getInstance());
    }

    @Override
    public void showExpectTimeView(String expectTimeText) {
        // Like most footer setters below, this uses footerBinding without a null check and relies
        // on addOtherFooter having run.
        footerBinding.itemExpectGotTime.setVisibility(View.VISIBLE);
        footerBinding.itemExpectGotTime.setRightText(expectTimeText);
    }

    @Override
    public void clearExceptTime() {
        footerBinding.itemExpectGotTime.setRightText("");
    }

    public void scrollCompanyToTop() {
        if (footerBinding != null) {
            footerBinding.rvCompanyList.smoothScrollToPosition(0);
        }
    }

    @Override
    public void addSendAndRecHeader() {
        // The card binding is inflated once. Sender and receiver bindings are bound to its
        // included layouts, and every later call only re-adds the same root as a header.
        if (sendRecInfoBinding == null) {
            sendRecInfoBinding = ItemReturnSendAndRecInfoBinding.inflate(LayoutInflater.from(activity));
            sendPeopleBinding = ItemReturnSendPeopleBinding.bind(sendRecInfoBinding.includeSendPeople.getRoot());
            recPeopleBinding = ItemReturnRecPeopleBinding.bind(sendRecInfoBinding.includeRecPeople.getRoot());
            // Both the empty upload entry and the shown picture route to uploadBackGoodsPic, so
            // the user can re-pick at any time.
            recPeopleBinding.barcodeEmptyLayout.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    presenter.uploadBackGoodsPic();
                }
            });
            recPeopleBinding.barcodeLayout.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    presenter.uploadBackGoodsPic();

                }
            });
            sendRecInfoBinding.headerLayout.setVisibility(View.VISIBLE);
            sendRecInfoBinding.headerAction.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The header action asks the presenter to read the clipboard content.
                    presenter.checkClipBoardContent();
                }
            });
            sendPeopleBinding.sendInfoLayout.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.modifySendPeople();
                }
            });
            sendPeopleBinding.sendAddressBook.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.getSendPeopleFromBookList();
                }
            });
            //点击收件人
            recPeopleBinding.getRoot().setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.modifyRecPeople();
                }
            });

        }
        adapter.addHeaderView(sendRecInfoBinding.getRoot());
    }


    @Override
    public void hideFeedDetailBtn() {
        binding.feedDetailText.setVisibility(View.GONE);
    }

    @Override
    public void showFeedDetailBtn() {
        binding.feedDetailText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFeed(SpannableStringBuilder text) {
        binding.feedExpectText.setText(text);
    }

    @Override
    public void updateSubmitBtnText(SpannableStringBuilder orderText) {
        binding.submitOrderText.setText(orderText);

    }

    @Override
    public void showGoodsInfo(String goodsInfo) {
        // An empty value goes through the plain setter, which clears the entry; a non-empty value
        // is shown in bold.
        if (StringUtils.isEmpty(goodsInfo)) {
            footerBinding.itemGoodsInfo.setRightText(goodsInfo);
        }else{
            footerBinding.itemGoodsInfo.setRightTextBold(goodsInfo);
        }

    }

    @Override
    public void showExpectTimeView(SpannableStringBuilder expectTime) {
        footerBinding.itemExpectGotTime.setRightTextBold(expectTime);
        footerBinding.itemExpectGotTime.setRightTextEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    @Override
    public void showFeedDetail(DispatchFeedBean priceInfo) {
        //显示费用详情：
        feedDetailBinding.getRoot().setVisibility(View.VISIBLE);
        feedDetailBinding.feedDetailLayout.setVisibility(View.VISIBLE);
        // MessageFormat applies locale number formatting, so 12.5 shows as "12.5元" and 1234 as
        // "1,234元".
        feedDetailBinding.firstWeightPriceText.setText(MessageFormat.format("{0}元", priceInfo.getFirstWeightPrice()));
        // The over-weight row appears only when the over-weight total is positive. With price 2,
        // weight 3 and total 6 it reads "2元/kgx3=6元".
        if (priceInfo.getOverTotalPrice() > 0) {
            feedDetailBinding.secondWeightPriceText.setText(MessageFormat.format("{0}元/kgx{1}={2}元", priceInfo.getOverWeighPrice(),
                    priceInfo.getOverWeight(), priceInfo.getOverTotalPrice()));
            feedDetailBinding.secondWeightLabelText.setVisibility(View.VISIBLE);
            feedDetailBinding.secondWeightPriceText.setVisibility(View.VISIBLE);
        } else {
            feedDetailBinding.secondWeightLabelText.setVisibility(View.GONE);
            feedDetailBinding.secondWeightPriceText.setVisibility(View.GONE);
        }

        // The negated comparison hides the discount row for zero, negative and NaN amounts. An
        // amount of "5" shows "-5元".
        if (!(NumberUtils.toDouble(priceInfo.getDisCountsAmount()) > 0.0)) {
            feedDetailBinding.discountInfoText.setVisibility(View.GONE);
            feedDetailBinding.discountLabelText.setVisibility(View.GONE);
        } else {
            feedDetailBinding.discountInfoText.setVisibility(View.VISIBLE);
            feedDetailBinding.discountInfoText.setText(String.format("-%s元", priceInfo.getDisCountsAmount()));
            feedDetailBinding.discountLabelText.setVisibility(View.VISIBLE);
        }

        // The enter animation runs only when the presenter reports the panel is not already open,
        // so a refresh of an open panel just replaces the texts. The panel slides up from its own
        // height while the root fades in.
        if (!presenter.isFeedDetailDialogShowing()) {

            ObjectAnimator ani1 = ObjectAnimator.ofFloat(feedDetailBinding.feedDetailLayout, "translationY", feedDetailBinding.feedDetailLayout.getMeasuredHeight(), 0);
            ObjectAnimator ani2 = ObjectAnimator.ofFloat(feedDetailBinding.getRoot(), "alpha", 0, 1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ani1).with(ani2);
            animatorSet.setDuration(300);
            animatorSet.start();
        }
        // The tag and down arrow set here pair with the "show" tag and up arrow set in
        // hideFeedDetail; the detail button's click handler reads this tag.
        binding.feedDetailText.setTag("hide");
        binding.feedDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_down, 0);
    }

    @Override
    public void setFistValue(double price) {
        feedDetailBinding.firstWeightPriceText.setText(MessageFormat.format("{0}元", price));
    }

    @Override
    public void showIdCardAuthView(String authOrderName) {
        footerBinding.itemAuth2Order.setVisibility(View.VISIBLE);
        footerBinding.itemAuth2Order.setRightTextBold(authOrderName);
    }

    @Override
    public void hideIdCardAuthView() {
        footerBinding.itemAuth2Order.setVisibility(View.GONE);
    }

    @Override
    public void showNightFee(double nightServiceFee) {
        feedDetailBinding.nightFeeLabelText.setVisibility(View.VISIBLE);
        feedDetailBinding.nightFeePriceText.setVisibility(View.VISIBLE);
        feedDetailBinding.nightFeePriceText.setText(MessageFormat.format("{0}元", nightServiceFee));
    }

    @Override
    public void showFeedDetailValins(double fee) {
        feedDetailBinding.valinsLabelText.setVisibility(View.VISIBLE);
        feedDetailBinding.valinsMoneyText.setVisibility(View.VISIBLE);
        feedDetailBinding.valinsMoneyText.setText(MessageFormat.format("{0}元", fee));

    }

    @Override
    public void hidFeedDetailValins() {
        feedDetailBinding.valinsLabelText.setVisibility(View.GONE);
        feedDetailBinding.valinsMoneyText.setVisibility(View.GONE);
    }


    @Override
    public void hideNightFee() {
        feedDetailBinding.nightFeeLabelText.setVisibility(View.GONE);
        feedDetailBinding.nightFeePriceText.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        // Inside MainActivity, back goes through handleBack, which closes the fee detail first; in
        // any other host activity the activity finishes at once.
        if (activity instanceof MainActivity) {
            handleBack();
        } else {
            activity.finish();
        }
    }

    public void handleBack() {
        // An open fee detail consumes the back press; otherwise the host activity finishes.
        if (feedDetailBinding.getRoot().getVisibility() == View.VISIBLE) {
            hideFeedDetail();
            return;
        }
        activity.finish();

    }

    public void showCompanyList(List<CompanyMultiItem> companyItems, boolean showLimit) {
        // A null list becomes empty. Nothing happens until addOtherFooter has built
        // companyAdapter, and until then companyList keeps its old reference.
        if (companyItems == null) {
            companyItems = new ArrayList<>();
        }
        if (companyAdapter != null) {
            companyList = companyItems;
            companyAdapter.setNewData(companyItems);
            companyAdapter.setMinVisible(showLimit);
            companyAdapter.setEmptyView(R.layout.layout_dispatch_company_empty, (ViewGroup) footerBinding.rvCompanyList.getParent());
        }
    }


    @Override
    public void showWarningView(String warning) {
        // The warning stub is inflated on the first call and the view reused afterwards.
        if (warningView == null) {
            warningView = warningStub.inflate();
        }
        // measure(0, 0) passes UNSPECIFIED for both sides, so the height is known before layout.
        // The banner then slides in from one full height above its place.
        warningView.measure(0, 0);
        LinearLayout animateView = warningView.findViewById(R.id.ll_animate_view);
        TextView textView = warningView.findViewById(R.id.tv_warning_tips);
        textView.setText(warning);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(warningView, "translationY", -warningView.getMeasuredHeight(), 0);
        translationY.setDuration(400);
        // The hide is scheduled only after the 400 ms slide-in has ended.
        translationY.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scheduleWarningHide();
            }
        });
        translationY.start();
    }

    public void scheduleWarningHide() {
        // A two-second timer registered with RxHttpManager under requestTag slides the banner back
        // up by its measured height; errors from the timer are ignored.
        RxHttpManager.getInstance().add(requestTag, Observable.timer(2L, TimeUnit.SECONDS)
                .compose(Transformer.<Long>switchObservableSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ObjectAnimator translationY = ObjectAnimator.ofFloat(warningView, "translationY", 0, -warningView.getMeasuredHeight());
                        translationY.setDuration(400);
                        translationY.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));

    }

    public boolean isPanelVisible() {
        return panelVisible;
    }

    /**
     * Becomes true in showVolumeWeight and false only when the hide animation ends; the keyboard
     * listener and isPanelVisible read it.
     */
    private boolean panelVisible = false;

    public void showVolumeWeight() {
        volumeWeightBinding.getRoot().setVisibility(View.VISIBLE);
        volumeWeightBinding.clVolumeWeight.setVisibility(View.VISIBLE);

        // Listeners are set again on every opening; they only replace earlier click listeners.
        volumeWeightBinding.qrbHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideVolumePanel();
            }
        });

        volumeWeightBinding.textView56.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.openUrl(activity, "https://m.courier.example/app/templates/priceRule.jsp");
            }
        });
        // Each call adds the shared watcher once more. It is attached before the prefill below, so
        // the setText calls go through it.
        volumeWeightBinding.etHeighth.addTextChangedListener(inputWatcher);
        volumeWeightBinding.etLength.addTextChangedListener(inputWatcher);
        volumeWeightBinding.etWidth.addTextChangedListener(inputWatcher);

        // Prefills the three fields only when the model has a goods bean with volume info.
        if (presenter.getModel().getReturnSentGoodBean() != null && presenter.getModel().getReturnSentGoodBean().getVolumeInfo() != null) {
            volumeWeightBinding.etHeighth.setText(presenter.getModel().getReturnSentGoodBean().getVolumeInfo().getAppHeight());
            volumeWeightBinding.etLength.setText(presenter.getModel().getReturnSentGoodBean().getVolumeInfo().getAppLength());
            volumeWeightBinding.etWidth.setText(presenter.getModel().getReturnSentGoodBean().getVolumeInfo().getAppWidth());
        }
        volumeWeightBinding.tvWeight.setText("0");
        // The formula label shows the same coefficient that getVolumeCount divides by.
        volumeWeightBinding.tvLwg.setText(String.format("长x宽x高/%s=体积重量", presenter.getModel().getCoefficient()));
        ObjectAnimator ani1 = ObjectAnimator.ofFloat(volumeWeightBinding.clVolumeWeight, "translationY", volumeWeightBinding.clVolumeWeight.getMeasuredHeight(), 0);
        ObjectAnimator ani2 = ObjectAnimator.ofFloat(volumeWeightBinding.getRoot(), "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ani1).with(ani2);
        animatorSet.setDuration(300);
        animatorSet.start();
        // The listener is added after start but still receives the end event when the 300 ms run
        // finishes; the displayed count and the package count are then computed from the prefilled
        // values.
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showVolumeCount();
                updateCountFromInput();
            }
        });
        startTimerHint();
        // Set at once, not at animation end, so keyboard events during the slide-in already move
        // the panel.
        panelVisible = true;
    }


    public void startTimerHint() {
        // The earlier timer is cancelled first, so only the newest one hides the hint and image,
        // two seconds after this call.
        disposeTimer();
        volumeWeightBinding.tvHint.setVisibility(View.VISIBLE);
        volumeWeightBinding.imageView47.setVisibility(View.VISIBLE);
        // 两秒后隐藏提示
        timerDisposable = Observable.just("")
                .delay(2L, TimeUnit.SECONDS)
                .compose(Transformer.<String>switchObservableSchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        volumeWeightBinding.tvHint.setVisibility(View.INVISIBLE);
                        volumeWeightBinding.imageView47.setVisibility(View.INVISIBLE);
                    }
                });
    }

    public void hideVolumePanel() {
        View animView = volumeWeightBinding.clVolumeWeight;
        ObjectAnimator ani1 = ObjectAnimator.ofFloat(animView, "translationY", 0, animView.getMeasuredHeight());
        ObjectAnimator ani2 = ObjectAnimator.ofFloat(volumeWeightBinding.getRoot(), "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ani1).with(ani2);
        animatorSet.setDuration(300);
        animatorSet.start();
        // Once the slide-out ends, the panel is hidden, its agreement box is unchecked,
        // panelVisible is cleared, the presenter's volume weight is reset to empty, and the price
        // is fetched again.
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                volumeWeightBinding.getRoot().setVisibility(View.GONE);
                volumeWeightBinding.clVolumeWeight.setVisibility(View.GONE);
                volumeWeightBinding.cbProtocol.setChecked(false);
                panelVisible = false;
                presenter.setVolumeWeight("");
                presenter.getPriceAndCoupon(true);

            }
        });
    }


    @Override
    public void hideFeedDetail() {
        // Slides the panel down by its own height while fading the root out; both views are set to
        // GONE only when the animation ends.
        ObjectAnimator ani1 = ObjectAnimator.ofFloat(feedDetailBinding.feedDetailLayout, "translationY", 0, feedDetailBinding.feedDetailLayout.getMeasuredHeight());
        ObjectAnimator ani2 = ObjectAnimator.ofFloat(feedDetailBinding.getRoot(), "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ani1).with(ani2);
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                feedDetailBinding.feedDetailLayout.setVisibility(View.GONE);
                feedDetailBinding.getRoot().setVisibility(View.GONE);

            }
        });
        animatorSet.setDuration(300);
        animatorSet.start();
        binding.feedDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
        binding.feedDetailText.setTag("show");
        // The flag is cleared as the exit starts, not when it ends, so a showFeedDetail call
        // during the exit runs the enter animation again.
        presenter.changeFeedDetailDialogShowingFlag(false);
    }

    @Override
    public void showSendInfo(AddressBook sender) {
        //发件人信息显示
        if (AddressUtils.isAddressBookComplete(sender)) {
            EventTracker.trackEvent("info_jikuaidi_sendman_write_done");
        }
        String senderName = AddressUtils.getBookName(sender);
        String senderCell = AddressUtils.getAvailablePhone(sender);
        // An empty name shows the placeholder; otherwise the name, two spaces and the formatted
        // phone. For example, a name with phone data gives "name  formatted-phone".
        sendPeopleBinding.tvSendName.setText(!StringUtils.isEmpty(senderName) ?
                MessageFormat.format("{0}  {1}", senderName, PhoneRegex.formatPhone(senderCell)) : "寄件人信息");
        sendPeopleBinding.tvSendName.setTypeface(Typeface.DEFAULT_BOLD);
        sendPeopleBinding.tvSendAddress.setText(AddressUtils.formatAddress(sender));
    }

    @Override
    public void showRecInfo(AddressBook receiver) {

        if (AddressUtils.isAddressBookComplete(receiver)) {
            EventTracker.trackEvent("info_jikuaidi_recman_write_done");
        }

        String receiverName = AddressUtils.getBookName(receiver);
        String receiverPhone = AddressUtils.getAvailablePhone(receiver);
        // A missing receiver name is drawn in the yellow prompt color with a request for the
        // merchant's return address; a present name is drawn in black.
        recPeopleBinding.tvRecName.setTextColor(AppContext.getColor(StringUtils.isEmpty(receiverName) ? R.color.yellow_FF9632 : R.color.black));
        recPeopleBinding.tvRecName.setText(StringUtils.isEmpty(receiverName) ? "请填写商家退货地址" :
                MessageFormat.format("{0}  {1}", receiverName, PhoneRegex.formatPhone(receiverPhone)));
        recPeopleBinding.tvRecName.setTypeface(Typeface.DEFAULT_BOLD);
        recPeopleBinding.tvRecAddress.setText(AddressUtils.formatAddress(receiver));
    }

    public void setDebangText(SpannableStringBuilder profitText) {
    }

    public void showDebangTips() {
        debangTipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setChecked(boolean checked) {
        binding.agreeProtocolCheckBox.setChecked(checked);
    }

    @Override
    public void showPayWay(@PayWayType int payType) {
        // The tip row is shown only when the pay config has tips, and this method never hides it
        // again.
        if (StringUtils.isNotEmpty(AppConfig.getInstance().getPayConfig().getTips())) {
            footerBinding.qrbPayHint.setVisibility(View.VISIBLE);
            footerBinding.qrbPayHint.setText(AppConfig.getInstance().getPayConfig().getTips());
        }

        // Code -1 prompts the user to choose. Codes 0 and 3 show an image rather than text. Code 1
        // shows "寄付", codes 2 and 5 show "到付", code 4 shows "手动支付", and code 6 shows its own
        // label. Any other code leaves the row's text unchanged but still makes the row visible.
        switch (payType) {
            case -1:
                footerBinding.itemPayWay.setRightTextBold("请选择付款方式");
                footerBinding.itemPayWay.setRigthTextDrawableRight(
                        footerBinding.itemPayWay.findViewById(R.id.tv_setting_item_right_text),
                        R.drawable.vector_main_new_right_arrow
                );
                break;
            case 0:
            case 3:
                footerBinding.itemPayWay.setRightImage(R.drawable.icon_wechat_pay);
                footerBinding.itemPayWay.setRigthTextDrawableRight(
                        footerBinding.itemPayWay.findViewById(R.id.tv_setting_item_right_text),
                        R.drawable.vector_main_new_right_arrow
                );
                break;
            case 1:
                footerBinding.itemPayWay.setRightTextBold("寄付");
                footerBinding.itemPayWay.setRigthTextDrawableRight(
                        footerBinding.itemPayWay.findViewById(R.id.tv_setting_item_right_text),
                        R.drawable.vector_main_new_right_arrow
                );
                break;
            case 2:
            case 5:
                footerBinding.itemPayWay.setRightTextBold("到付");
                footerBinding.itemPayWay.setRigthTextDrawableRight(
                        footerBinding.itemPayWay.findViewById(R.id.tv_setting_item_right_text),
                        R.drawable.vector_main_new_right_arrow
                );
                break;
            case 4:
                footerBinding.itemPayWay.setRightTextBold("手动支付");
                footerBinding.itemPayWay.setRigthTextDrawableRight(
                        footerBinding.itemPayWay.findViewById(R.id.tv_setting_item_right_text),
                        R.drawable.vector_main_new_right_arrow
                );
                break;
            case 6:
                footerBinding.itemPayWay.setRightTextBold("支付宝代扣|先享后付");
                footerBinding.itemPayWay.setRigthTextDrawableRight(
                        footerBinding.itemPayWay.findViewById(R.id.tv_setting_item_right_text),
                        R.drawable.vector_main_new_right_arrow
                );
                break;
            default:
                break;
        }
        footerBinding.itemPayWay.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLogin() {
        QuickLoginHelper.startLogin(activity);
    }


    @Override
    public void setFirstWeightLabel(String newFirstWeightTypeName) {
        feedDetailBinding.firstWeightLabelText.setText(newFirstWeightTypeName);
    }

    @Override
    public void showOfflineCompanyDialog(@NonNull List<AllCompanyBean> companies) {
        // Only usable companies are offered, and when none is usable no dialog is shown.
        ArrayList<AllCompanyBean> available = new ArrayList<>();
        for (AllCompanyBean company : companies) {
            if (company.isUseable()) {
                available.add(company);
            }
        }

        if (available.isEmpty()) {
            return;
        }
        AllCompanyBean selected = available.get(0);
        // The first usable company is preselected by setting the flag on the bean itself, so the
        // change stays on the caller's object.
        selected.setSelected(true);
        OfflineCompanyDialog dialog = new OfflineCompanyDialog();
        Bundle data = new Bundle();
        data.putSerializable("list", available);
        dialog.setArguments(data);
        dialog.setCallback(new BaseNewDialog.DialogCallback() {
            @Override
            public void onResult(Object obj) {
                // The chosen company is wrapped in a one-element list for the presenter's list
                // callback, and its predicted arrival day is passed on separately.
                if (obj instanceof AllCompanyBean) {
                    AllCompanyBean matchedCompany = (AllCompanyBean) obj;
                    ArrayList<AllCompanyBean> toSelect = new ArrayList<>();
                    toSelect.add(matchedCompany);
                    presenter.handleSelectCompanyListCallback(toSelect);
                    presenter.setPredictArriveDay(matchedCompany.getPredictArriveDay());
                }
            }

            @Override
            public void close() {

            }
        });
        // Shown with the parent fragment manager, while showProtocolDialog uses the activity's
        // support fragment manager.
        dialog.show(getParentFragmentManager(), OfflineCompanyDialog.class.getSimpleName());

    }

    public void setWeightTypeValue(String displayWeightTypeName) {
        feedDetailBinding.weightTypeValueText.setText(displayWeightTypeName);
    }

    @Override
    public void onBackPress() {
        // An open fee detail consumes the back press as in handleBack, but this method never
        // finishes the activity.
        if (feedDetailBinding.getRoot().getVisibility() == View.VISIBLE) {
            hideFeedDetail();
            return;
        }
        // Otherwise a logged-out user is sent to login; for a logged-in user nothing happens.
        if (Account.isLoggedOut()) {
            QuickLoginHelper.startLogin(activity);
        }
    }

    @Override
    public void changeToGlobal() {
        SwitchSentTabEventBus event = new SwitchSentTabEventBus();
        event.setCurrentTab(4);
        EventBus.getDefault().post(event);
    }

    /**
     * 懒加载相关
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // When initContent ran while the fragment was not active, this is where initData first
        // runs.
        if (presenter != null) {
            presenter.initData();
        }
    }

    @Override
    public void showNotice(String content) {
        // The notice stub is inflated on the first notice. A tap shows the full current text in a
        // confirm dialog with a single button.
        if (noticeContent == null) {
            noticeContent = ((ConstraintLayout) noticeStub.inflate())
                    .findViewById(R.id.tv_notice_content);
            noticeContent.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    DialogUtils.showConfirmDialog(activity,
                            "公告",
                            noticeContent.getText().toString(),
                            "确定",
                            null, null);
                }
            });
        }
        noticeContent.setText(content);
        noticeContent.setSelected(true);
    }

    public void showLoading() {
        if (footerBinding != null) {
            footerBinding.loading.showLoading();
        }

    }

    public void showError() {
        if (footerBinding != null) {
            footerBinding.loading.showError();
        }
    }

    public void setDispatchCallback(ResultCallback2<ReturnSent2DispatchBean> callback) {
        this.dispatchCallback = callback;
    }


    /**
     * 选择照片
     * 拍照or相册
     */
    public void openPhotoPicker() {
        // Built once with a temp-photo directory and the file name "logo"; each picked photo path
        // goes to launchUploadPic, which opens the upload screen through picResultLauncher.
        if (takePhoto == null) {
            takePhoto = new TakePhoto.Builder(this)
                    .setShowPermissionsToast(true)
                    .setFilePath(FileUtils.getFileDir(activity, FileDirectory.TEMP_PHOTO).getPath())
                    .setFileName("logo")
                    .setImageCallBack(new ImageCallBack() {
                        @Override
                        public void onImageCallBack(String localPhotoPath) {
                            launchUploadPic(localPhotoPath);
                        }
                    })
                    .create();
        }
        takePhoto.getPicFromPhoto();
    }

    private void launchUploadPic(String localPhotoPath) {
        picResultLauncher.launch(
                UploadReturnGoodsPicActivity.Navigator.createIntentForPath(activity, localPhotoPath));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to takePhoto once it exists, then always to the presenter.
        super.onActivityResult(requestCode, resultCode, data);
        if (takePhoto != null) {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public AlertDialog getLoadingDialog() {
        // Created once. Cancelling the dialog cancels every request registered under this
        // fragment's requestTag.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.create(activity, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RxMartinHttp.cancel(requestTag);
                }
            });
        }
        return loadingDialog;
    }

    @Override
    public void showWechatPayingOrder() {
        // The negative button continues with the payment-availability check; the positive button
        // leaves through handleBack.
        DialogUtils.showConfirmDialog(activity,
                "提示",
                "您有微信支付的订单没有完成，处于待确认价格或扣款中，请及时支付以免对个人信用造成影响，支付完成前您暂时无法使用寄快递功能",
                "查看订单", "暂不处理", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        handleBack();
                    }

                    @Override
                    public void onNegativeClick() {
                        presenter.queryWechaPayEnableAfterUserCallback();
                    }
                });
    }

    public void hideOptionalView() {
        if (optionalView != null) {
            optionalView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key keeps the title shown.
            showTitle = getArguments().getBoolean(KEY_SHOW_TITLE, true);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleanup runs before super.onDestroyView: a showing loading dialog is dismissed, the
        // static title flag is reset, the location manager is released, and the presenter is
        // unsubscribed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        sShowTitleDefault = true;
        LocationManager.getInstance().release();
        presenter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the pending payment order is queried once
        // more.
        if (!hidden) {
            presenter.queryWechatPayMentOrder();
        }
    }

    @Subscribe
    public void onReturnSent2DispatchBean(ReturnSent2DispatchBean bean) {
        // A non-null bean's two address books are forwarded to changeToDispatch, which passes them
        // on only if dispatchCallback is set.
        if (bean != null) {
            changeToDispatch(bean.getSentBook(), bean.getRecBook());
        }
    }

    @Subscribe
    public void onEventLogin(LoginEvent loginEvent) {
        // The isActive guard means an inactive fragment ignores the login event. onEventPayResult,
        // below, has no such guard.
        if (!isActive) return;
        presenter.reloadAddress();
        presenter.getSupportCompany();
        presenter.getCouponData(false);
        presenter.queryWechaPayEnableAfterUserCallback();

    }

    @Subscribe(priority = 0)
    public void onEventPayResult(PayResultEvent event) {
        presenter.queryWechatPayMentOrder();
    }

    @Subscribe
    public void onEventAliOnlinePayment(EventAliOnlinePayResult event) {
        if (!isActive) return;
        presenter.wechatAndAliPayUserStateAfterOpen();
    }

    @Subscribe
    public void onEventWechatPayment(WechatPaymentEvent event) {
        if (!isActive) return;
        presenter.queryWechatPayMentOrder();
    }

    @Subscribe
    public void onEventWechatPaymentQuery(WechatPaymentQueryEvent event) {
        if (!isActive) return;
        presenter.queryWechatPayMentOrder();
    }

    @Override
    public void changeToDispatch(AddressBook sendBook, AddressBook recBook) {
        // Without a callback the books are dropped; with one, they are repackaged into a new bean
        // rather than reusing the event's bean.
        if (dispatchCallback != null) {
            ReturnSent2DispatchBean bean = new ReturnSent2DispatchBean();
            bean.setSentBook(sendBook);
            bean.setRecBook(recBook);
            dispatchCallback.callBack(bean);
        }
    }

    @Override
    public void adapterBackGoodsPic(String path) {
        // The picked return-goods picture is shown in the receiver card; an empty path shows the
        // empty upload entry again.
        if (recPeopleBinding == null) {
            return;
        }
        if (StringUtils.isEmpty(path)) {
            recPeopleBinding.barcodeEmptyLayout.setVisibility(View.VISIBLE);
            recPeopleBinding.barcodeLayout.setVisibility(View.GONE);
            recPeopleBinding.ivBarcode.setImageResource(0);
        } else {
            recPeopleBinding.barcodeEmptyLayout.setVisibility(View.GONE);
            recPeopleBinding.barcodeLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(recPeopleBinding.ivBarcode);
        }
    }

    @Override
    public void showPrePriceWithWeight(String weight) {
        if (debangTipsView != null) {
            // The weight string is placed as-is in the estimate sentence, so "2.5" reads as an
            // estimate based on 2.5 kg.
            debangTipsView.setText(String.format("预估费用按%skg计算，实际以快递员称重为准", weight));
            debangTipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePrePriceWithWeight() {
        if (debangTipsView != null) {
            debangTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideFeedDetailTitle() {
        feedDetailBinding.feedDetailTitleText.setVisibility(View.GONE);
    }

    @Override
    public void showNewUserLocationInfoView(LandMark landMark) {
        if (landMark != null) {
            showWarningView(String.format("已定位到%s", landMark.getName()));
        }
    }

    @Override
    public void hideNewUserLocationInfoView() {
        hideWarningView();
    }

    @Override
    public void hideWarningView() {
        if (warningView != null) {
            // Hides instantly, with no animation, by moving the banner up by its height from the
            // last measure call.
            warningView.setTranslationY(-warningView.getMeasuredHeight());
        }
    }

    @Override
    public void showCompany(SpannableStringBuilder descriptionRet) {
        // A null or empty description leaves the previous label in place.
        if (footerBinding != null && descriptionRet != null && descriptionRet.length() > 0) {
            footerBinding.tvCompanyLabel.setText(descriptionRet);
        }
    }

    @Override
    public void showSupportCompanyLogo(List<String> list) {
        // Without addresses and goods only the supported company logos are shown, as one "more"
        // entry that opens the company list.
        List<CompanyMultiItem> items = new ArrayList<>();
        CompanyMultiItem logoItem = new CompanyMultiItem();
        logoItem.setItemType(CompanyMultiItem.More_Item);
        logoItem.setLeftCompanyLogos(list);
        items.add(logoItem);
        showCompanyList(items, false);
    }

    @Override
    public void showSelectCompanyHint() {
        ToastUtil.toast("请选择快递公司");
    }

    @Override
    public void selectPayShipperBtn() {
        // These three helpers reuse showPayWay codes: 1 for "寄付", 2 for "到付", and -1 for the
        // choose prompt.
        showPayWay(1);
    }

    @Override
    public void selectPayConsigneeBtn() {
        showPayWay(2);
    }

    @Override
    public void resetSelectPayWayBtn() {
        showPayWay(-1);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.toast(message);
    }

    @Override
    public void hideConfigTips() {
        removeTipsHeader();
    }

    @Override
    public void hideGotoSelectCompanyView() {
        // Only switches the company loading area to its content state; before addOtherFooter it
        // does nothing.
        if (footerBinding != null) {
            footerBinding.loading.showContent();
        }
    }

}
