/*
 * Drives the order screen for large parcels as the view half of a presenter contract. onViewReady
 * sets up a list adapter whose header holds the sender and receiver cards and whose footer holds
 * the brand choice, goods info, pay way, insured value and coupon rows. It inflates the
 * volume-weight and fee-detail panels from stubs, then builds a BigSendPresenter from the fragment
 * arguments. User taps go to the presenter, which calls back through the contract methods to fill
 * these views. Shared UI state lives in volumeDialogShown, valinsType and the fee button's tag,
 * and many methods assume the stub and footer bindings already exist.
 */
package com.Dornemex.Express.module.bigsent;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.AddressSearchApi;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.base.WrapContentLinearLayoutManager;
import com.Dornemex.Express.base.filter.TitleBaseFilterAddressViewBindFragment;
import com.Dornemex.Express.databinding.DialogVolumeWeightBinding;
import com.Dornemex.Express.databinding.FragmentBigSendBaseBinding;
import com.Dornemex.Express.databinding.ItemBigsendFooterBinding;
import com.Dornemex.Express.databinding.ItemMarketRecPeopleBinding;
import com.Dornemex.Express.databinding.ItemMarketSendPeopleBinding;
import com.Dornemex.Express.databinding.ItemSendAndRecInfoBinding;
import com.Dornemex.Express.databinding.VsBigSendFeedDetailBinding;
import com.Dornemex.Express.event.EventAliOnlinePayResult;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.WechatPaymentEvent;
import com.Dornemex.Express.event.WechatPaymentQueryEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.bigsent.contract.BigSentContract;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.bigsent.presenter.BigSendPresenter;
import com.Dornemex.Express.module.bigsent.view.BigSendCompanyInfo;
import com.Dornemex.Express.module.bigsent.view.BigSentOfflineCompanyDialog;
import com.Dornemex.Express.module.bigsent.view.JDValinsHintDialog;
import com.Dornemex.Express.module.citysend.model.ChargeDetail;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.dialog.OfflineCompanyDialog;
import com.Dornemex.Express.module.dispatch.dialog.ProtocolDialogFragment;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.PayWayType;
import com.Dornemex.Express.module.dispatch.model.ValinsType;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.ValisProtocolWeb;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.ValinsPriceRspBean;
import com.Dornemex.Express.util.AppConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AnimatorEndListener;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.LinkClickMovement;
import com.eltara.widgets.search.SearchHelper;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;


import com.eltara.util.screen.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.eltara.util.number.NumberUtils;

import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;

/**
 * Order page for large parcels: the view side of AddressContract. The presenter is only assigned
 * through setPresenter. onViewReady builds a BigSendPresenter with this fragment, and that config
 * must register itself through setPresenter, because presenter.start() runs right after it without
 * any other assignment.
 */
public class BigSentFragment extends TitleBaseFilterAddressViewBindFragment<FragmentBigSendBaseBinding> implements BigSentContract.View {

    /**
     * Created lazily by getLoadingDialog and dismissed in onDestroyView if it is still showing.
     */
    private AlertDialog loadingDialog;

    /**
     * 预计支付金额明细布局
     */
    private VsBigSendFeedDetailBinding feedDetailBinding;
    /**
     * Header binding built once by addSendAndRecHeader; sendPeopleBinding and recPeopleBinding are
     * bound from its two child layouts.
     */
    private ItemSendAndRecInfoBinding sendRecInfoBinding;

    /**
     * Brand list controller over the footer root; it is null until addOtherFooter runs, so every
     * brand-related callback depends on that call having happened first.
     */
    private BigSendCompanyInfo companyInfo;
    /**
     * 体积重量选择dialog
     */
    DialogVolumeWeightBinding volumeWeightBinding;
    /**
     * 底部Footer,支付方式（是否支持寄付到付选项），价保声明，优惠券，支付操作
     */
    private ItemBigsendFooterBinding footerBinding;


    /**
     * 重要通知
     */
    private TextView noticeTextView;
    /**
     * Inflated at most once by showNotice; after that noticeTextView is non-null and the stub is
     * no longer used.
     */
    private ViewStub noticeStub;

    /**
     * Tip header inflated lazily by addTipsHeader and reused; removeTipsHeader only acts once it
     * exists.
     */
    private View headerView;
    private TextView headerTextView;

    /**
     * adapter
     * 寄件人、收件人信息以header方式添加
     */
    protected BaseQuickAdapter<AddressBook, BaseViewHolder> adapter;

    /**
     * Inflated right away in initViewStubs, so feedDetailBinding is set for the rest of the view's
     * life.
     */
    private ViewStub feedDetailStub;

    /**
     * Read from the "show_title" argument in onCreate; it defaults to true when the argument is
     * absent.
     */
    boolean showTitle = true;

    private ItemMarketSendPeopleBinding sendPeopleBinding;
    private ItemMarketRecPeopleBinding recPeopleBinding;

    /**
     * Tag put on the fee-detail row that carries the coupon so the row can be found among the
     * other charge rows.
     */
    private static final String couponViewTag = "Coupon_View_Tag";
    /**
     * Debouncer whose listener, set in initViewStubs, only redraws the volume weight via
     * showVolume.
     */
    private SearchHelper searchHelper;
    /**
     * True from showVolumeWeightDialog until the hide animation ends; the keyboard listener only
     * moves the panel while it is set.
     */
    private boolean volumeDialogShown = false;
    /**
     * Holds the 2-second hint countdown from scheduleHideHints so it can be cancelled on a new
     * countdown or in onDestroyView.
     */
    Disposable timerDisposable;
    /**
     * 输入框尺寸发生发生变化发生的动作
     */
    private TextWatcher sizeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // The same watcher is attached to all three size fields, so any edit lands here with the
        // edited field's text.
        @Override
        public void afterTextChanged(Editable s) {
            //体积重量为0时，任一尺寸为空则不触发计算
            String length = volumeWeightBinding.etLength.getText().toString();
            String width = volumeWeightBinding.etWidth.getText().toString();
            String height = volumeWeightBinding.etHeighth.getText().toString();

            // With a zero volume weight and any side still blank, no debounce is posted; once all
            // three sides are filled, or the weight is already non-zero, every edit restarts the
            // 700 ms timer.
            if (getVolumeWeight() == 0) {

                if (StringUtils.isEmpty(height) || StringUtils.isEmpty(width) || StringUtils.isEmpty(length)){
                    return;
                }
            }

            // Only showVolume runs after the delay; the presenter is told about the new weight
            // later, in refreshVolumeCount.
            if (searchHelper != null) {
                searchHelper.postSearch(s.toString(), 700);
            }
        }
    };

    /**
     * 保价类型
     */
    @NonNull
    ValinsType valinsType = ValinsType.NO_VALINS;

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires; only RESULT_OK from the protocol page ticks the insured-value
     * agreement box.
     */
    ActivityResultLauncher<Intent> protocolLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                footerBinding.cbValinsAgreeProtocol.setChecked(true);
            }
        }
    });

    /**
     * Assigned only through setPresenter, which the BigSendPresenter built in onViewReady is
     * expected to call.
     */
    BigSentContract.SendPresenter presenter;

    public boolean shouldShowTitle() {
        return showTitle;
    }

    @Override
    public void setPresenter(BigSentContract.SendPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Sends 0 to the presenter while the weight is 0 and a side is blank, otherwise the computed
     * weight; for example sides 30, 20 and blank give 0, while sides that compute to a weight of 2
     * send 2.
     */
    private void refreshVolumeCount() {

        if (getVolumeWeight() == 0
                &&
                (StringUtils.isEmpty(volumeWeightBinding.etHeighth.getText().toString())
                        || StringUtils.isEmpty(volumeWeightBinding.etLength.getText().toString())
                        || StringUtils.isEmpty(volumeWeightBinding.etWidth.getText().toString()))
        ) {
            presenter.updateExpressBrand(0);
        } else {
            presenter.updateExpressBrand(getVolumeWeight());
        }
    }


    /**
     * Appends to parentView in this order: the title, one row per charge, an optional coupon
     * prompt row, the settlement tip and a divider. It does not clear the container, so callers
     * remove old children first (see showFeeDetails).
     */
    private void fillChargeDetails(List<ChargeDetail> details, LinearLayout parentView, int couponCount, boolean ispreview) {
        // Set when a charge of type "cost" is met, which suppresses the extra coupon prompt row
        // after the loop.
        boolean haveCoupon = false;

        TextView tvTitle = new TextView(hostActivity);
        tvTitle.setTextColor(AppContext.getColor(R.color.color_bebebe));
        tvTitle.setTextSize(14);
        tvTitle.setMaxLines(1);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The title row is always added first, before any charge row.
        tvTitle.setText("明细");
        tvTitle.setTextColor(AppContext.getColor(R.color.black_333));
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params0.gravity = Gravity.START;
        params0.rightMargin = DensityUtils.dp2px(10);
        params0.leftMargin = DensityUtils.dp2px(10);
        params0.topMargin = DensityUtils.dp2px(10);
        tvTitle.setLayoutParams(params0);
        parentView.addView(tvTitle);

        // Each charge gets one inflated row; the tips line is hidden only when the charge has no
        // tips text.
        for (ChargeDetail chargeDetail : details) {
            View view = LayoutInflater.from(hostActivity).inflate(R.layout.fragment_city_sent_detail_item, parentView, false);
            TextView tvFeelabel = view.findViewById(R.id.tv_fee_label);
            TextView tvFeeMoney = view.findViewById(R.id.tv_fee_money);
            TextView tvFeeMoneyDetail = view.findViewById(R.id.tv_fee_money_detail);
            if (StringUtils.isEmpty(chargeDetail.getTips())) {
                tvFeeMoneyDetail.setVisibility(View.GONE);
            }
            tvFeeMoneyDetail.setText(chargeDetail.getTips());
            tvFeelabel.setText(chargeDetail.getName());

            String text = "{0}";
            // A "cost" charge is treated as the coupon row: its amount comes from the presenter's
            // coupon string with a trailing ">" look, and tapping it opens the coupon list.
            boolean iscoupon = "cost".equalsIgnoreCase(chargeDetail.getType());
            if (iscoupon) {
                haveCoupon = true;
                text = "{0}>";
                tvFeeMoney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.showCouponList();
                    }
                });
                view.setTag(couponViewTag);
                tvFeeMoney.setText(presenter.getFeedDetailCouponString());
            } else {
                tvFeeMoney.setText(MessageFormat.format(text, chargeDetail.getValue()));
            }

            // Negative amounts such as "-5" are drawn in orange; every other value, and a null
            // value, in grey.
            if (chargeDetail.getValue() != null && chargeDetail.getValue().startsWith("-")) {
                tvFeeMoney.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            } else {
                tvFeeMoney.setTextColor(AppContext.getColor(R.color.grey_878787));
            }
            // In preview mode the coupon row is built but never added, so a preview lists only
            // non-coupon charges.
            if (!ispreview || !iscoupon) {
                parentView.addView(view);
            }
        }

        // The prompt row appears only when no "cost" charge was present, at least one coupon is
        // available and this is not a preview; for example couponCount 3 shows "有3张可用的优惠券>".
        if (!haveCoupon && couponCount > 0) {
            if (!ispreview) {
                View view = LayoutInflater.from(hostActivity).inflate(R.layout.fragment_city_sent_detail_item, parentView, false);
                TextView tvFeelabel = view.findViewById(R.id.tv_fee_label);
                TextView tvFeeMoney = view.findViewById(R.id.tv_fee_money);
                TextView tvFeeMoneyDetail = view.findViewById(R.id.tv_fee_money_detail);
                tvFeeMoneyDetail.setText("");

                tvFeelabel.setText("优惠券抵扣");
                tvFeeMoney.setText(String.format("有%s张可用的优惠券>", couponCount));
                tvFeeMoney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.showCouponList();
                    }
                });
                tvFeeMoney.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
                parentView.addView(view);
            }
        }

        // The settlement tip and the divider are always appended last, whatever the charge list
        // holds, including an empty one.
        TextView tvTip = new TextView(hostActivity);
        tvTip.setTextColor(AppContext.getColor(R.color.color_bebebe));
        tvTip.setTextSize(12);
        tvTip.setMaxLines(1);
        tvTip.setEllipsize(TextUtils.TruncateAt.END);
        tvTip.setText("结算费用按照实际账单费用为准。");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START;
        params.rightMargin = DensityUtils.dp2px(10);
        params.leftMargin = DensityUtils.dp2px(10);
        params.topMargin = DensityUtils.dp2px(10);
        tvTip.setLayoutParams(params);
        parentView.addView(tvTip);


        // 增加一根线
        View lineView = new View(hostActivity);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(0.5f));
        lineParams.topMargin = DensityUtils.dp2px(20);
        lineView.setLayoutParams(lineParams);
        lineView.setBackgroundColor(AppContext.getColor(R.color.app_back));
        parentView.addView(lineView);
    }

    /**
     * Shows the rounded-up weight from getVolumeWeight, with any value of 0 or below shown as "0".
     */
    private void showVolume() {
        int volume = getVolumeWeight();

        if (volume <= 0) {
            volumeWeightBinding.tvWeight.setText("0");
        } else {
            volumeWeightBinding.tvWeight.setText(String.valueOf(volume));
        }
    }

    /**
     * Safe to call repeatedly: it skips a null or already disposed countdown.
     */
    private void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Both stubs are inflated immediately rather than on demand, so volumeWeightBinding and
     * feedDetailBinding are non-null once onViewReady has run; a stub can only be inflated once,
     * so this must not be called twice.
     */
    private void initViewStubs(View view) {
        // 体积重量设置
        ViewStub volumeDialog = view.findViewById(R.id.vs_volume_weight);
        View volumeDialogView = volumeDialog.inflate();
        volumeWeightBinding = DialogVolumeWeightBinding.bind(volumeDialogView);
        volumeWeightBinding.tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.startWebPage(hostActivity, "https://m.express-app.example/app/templates/priceRule.jsp");
            }
        });

        // 费用详情
        feedDetailStub = view.findViewById(R.id.feed_detail_view);
        View feedDetailView = feedDetailStub.inflate();
        feedDetailBinding = VsBigSendFeedDetailBinding.bind(feedDetailView);

        // Built before the size watcher is attached in showVolumeWeightDialog, so the watcher's
        // null check only matters for edits made before this point.
        searchHelper = new SearchHelper();

        searchHelper.setOnSearchListener(new SearchHelper.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                showVolume();
            }
        });

        // The panel is lifted or dropped only while the volume dialog is open; on keyboard hide
        // the new weight is also pushed to the presenter.
        KeyboardUtils.registerKeyboardListener(getActivity(), new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardHide(int i) {
                if (volumeDialogShown) {
                    animateVolumePanel(i, false);
                    refreshVolumeCount();
                }
            }

            @Override
            public void onKeyboardShow(int i) {
                if (volumeDialogShown) {
                    animateVolumePanel(i, true);
                }
            }
        });
    }

    /**
     * The check-change listener fires for every state change, including the programmatic
     * setChecked calls, and each change is reported to the server and cached.
     */
    private void bindAgreeListeners() {
        viewBinding.marketAgreeProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AddressSearchApi.reportProtocolStatus(httpTag, isChecked ? "agree" : "disagree", "office_order");
            DataCacheManager.getInstance().setBigSendProtocolAgreed(isChecked);
        });
        // A click that finds the box checked unchecks it; otherwise the protocol dialog opens, and
        // only its result checks the box via setChecked.
        viewBinding.marketAgreeProtocol.setOnClickListener(v -> {
            if (viewBinding.marketAgreeProtocol.isChecked()) {
                viewBinding.marketAgreeProtocol.setChecked(false);
            } else {
                showProtocol("同意");
            }
        });
    }

    /**
     * Maps the radio choice to the config: five → ("5", false), thirty → ("30", false), all →
     * ("5", true). It does nothing if the presenter is not a BigSendPresenter.
     */
    private void onWeightTypeChanged(RadioGroup group, int checkedId) {
        // The default brand list is reloaded through the concrete presenter, so the filter has no
        // effect with any other presenter type.
        if (!(presenter instanceof BigSendPresenter)) return;
        BigSendPresenter config = (BigSendPresenter) presenter;

        if (footerBinding.rbWeightTypeKuaidi.isChecked()) {
            config.getDefaultComList("5", false);
        } else if (footerBinding.rbWeightTypeLingdan.isChecked()) {
            config.getDefaultComList("30", false);
        } else if (footerBinding.rbWeightTypeAll.isChecked()) {
            config.getDefaultComList("5", true);
        }
    }

    /**
     * Passes the bundle through unchanged, so the title stays visible unless the bundle itself
     * sets "show_title" to false.
     */
    public static BigSentFragment newInstance(Bundle param) {
        BigSentFragment fragment = new BigSentFragment();
        fragment.setArguments(param);
        return fragment;
    }

    /**
     * A null bundle is replaced with an empty one so the flag can still be stored; onCreate reads
     * it back into showTitle.
     */
    public static BigSentFragment newInstanceWithoutTitle(Bundle param) {
        BigSentFragment instance = new BigSentFragment();
        if (param == null) {
            param = new Bundle();
        }
        param.putBoolean("show_title", false);
        instance.setArguments(param);
        return instance;
    }

    /**
     * 绑定收件人/寄件人信息
     */
    private void bindAddressItem(BaseViewHolder helper, AddressBook data) {
        // Fills one address row of the list and stores the whole AddressBook as the tag of the
        // row's detail layout.
        String peopleName = AddressUtils.getBookName(data);
        helper.setText(R.id.tv_receive_name, peopleName);
        // 联系人姓名为空隐藏
        helper.setGone(R.id.tv_receive_name, StringUtils.isNotEmpty(peopleName));
        String phoneNum = AddressUtils.getAvailablePhone(data);
        helper.setGone(R.id.tv_receive_phone, StringUtils.isNotEmpty(phoneNum));
        helper.setText(R.id.tv_receive_phone, phoneNum);
        helper.setText(R.id.tv_recive_address, AddressUtils.formatAddress(data));
        helper.setTag(R.id.rlayout_receive_people_detail_info, data);
    }

    /**
     * Animate Volume Panel
     *
     * @param height     偏移量
     * @param showPanel  键盘是否弹起
     */
    private void animateVolumePanel(int height, boolean showPanel) {
        // The lifted offset is the keyboard height minus the bottom bar's measured height; for
        // example a 800 px keyboard over a 120 px bar moves the panel to -680 px, and hiding
        // animates from -680 back to 0.
        ObjectAnimator getInAnim;
        if (showPanel) {
            // 键盘弹起，面板上移
            getInAnim = ObjectAnimator.ofFloat(volumeWeightBinding.clVolumeWeight, "translationY", 0f, -height + viewBinding.bottomOperation.getMeasuredHeight());
        } else {
            // 键盘收起，面板复位
            getInAnim = ObjectAnimator.ofFloat(volumeWeightBinding.clVolumeWeight, "translationY", -height + viewBinding.bottomOperation.getMeasuredHeight(), 0);
        }

        AnimatorSet set = new AnimatorSet();
        set.play(getInAnim);
        set.setDuration(300);
        set.start();
    }

    /**
     * Last value set by updateValinsChecks; it starts as NO_VALINS.
     */
    public ValinsType getValinsType() {
        return valinsType;
    }

    @Override
    public void clearValinsPrice() {
        footerBinding.declaredValueItem.setRightTextBold("");
    }

    @Override
    public void showReturnSendAndRecCity(String senderText, String recText) {
        // Both bindings are created by addSendAndRecHeader, which must run before this.
        sendPeopleBinding.sendAddress.setHint(String.format("%s，点击完善寄件信息", senderText));
        recPeopleBinding.receiveAddress.setHint(String.format("%s，点击完善收件信息", recText));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setValinsPrice(String money) {
        // Only a positive amount while the custom insured-value option is selected shows the
        // amount, for example "200" shows "200元" and reveals the insured-value block; any other
        // case shows the fill-in prompt.
        long real_money = NumberUtils.parseLong(money);

        if (real_money > 0 && valinsType == ValinsType.VALINS_CUSTOM) {
            DecimalFormat df = new DecimalFormat("0.##");
            footerBinding.tvValinsPrice.setText(df.format(real_money) + "元");
            footerBinding.llValins.setVisibility(View.VISIBLE);
        } else {
            footerBinding.tvValinsPrice.setText("去填写");
        }
    }

    /**
     * Data loading starts here as well as in onViewReady when the page is visible; the presenter
     * check covers a call before one has been set.
     */
    @Override
    public void onPresenterReady() {
        super.onPresenterReady();
        if (presenter != null) {
            presenter.initData();
        }
    }

    /**
     * Every check icon is reset and the option area shown before the chosen one is applied, so
     * exactly one option ends up checked.
     */
    public void updateValinsChecks(@NonNull ValinsType type) {
        this.valinsType = type;
        //先全部重置
        footerBinding.ivValinsTwo.setImageResource(R.drawable.checkbox_unchecked);
        footerBinding.ivValinsOne.setImageResource(R.drawable.checkbox_unchecked);
        footerBinding.ivValinsThree.setImageResource(R.drawable.checkbox_unchecked);
        footerBinding.ivNoValins.setImageResource(R.drawable.checkbox_unchecked);
        footerBinding.clValinsTop.setVisibility(View.VISIBLE);
        // Choosing no insurance hides the option area; each paid option also ticks the agreement
        // box for the user.
        switch (type) {
            case NO_VALINS:
                footerBinding.clValinsTop.setVisibility(View.GONE);
                footerBinding.ivNoValins.setImageResource(R.drawable.checkbox_checked);
                break;
            case VALINS_ONE:
                footerBinding.cbValinsAgreeProtocol.setChecked(true);
                footerBinding.ivValinsOne.setImageResource(R.drawable.checkbox_checked);
                break;
            case VALINS_TWO:
                footerBinding.cbValinsAgreeProtocol.setChecked(true);
                footerBinding.ivValinsTwo.setImageResource(R.drawable.checkbox_checked);
                break;
            case VALINS_CUSTOM:
                footerBinding.cbValinsAgreeProtocol.setChecked(true);
                //选中价值声明
                footerBinding.ivValinsThree.setImageResource(R.drawable.checkbox_checked);
                break;
            default:
                break;
        }
    }

    public void dismissCompanyInfo() {
        companyInfo.hideBrandList();
    }

    /**
     * Slides the panel down by its own height while fading the backdrop; the views are hidden, the
     * rule box unchecked and volumeDialogShown cleared only when the animation ends, so
     * isVolumeWeightDialogShowing stays true during the 300 ms slide.
     */
    public void hideVolumeWeight() {

        ObjectAnimator hideClVolume = ObjectAnimator.ofFloat(volumeWeightBinding.clVolumeWeight, "translationY", 0, volumeWeightBinding.clVolumeWeight.getMeasuredHeight());
        ObjectAnimator hideBackground = ObjectAnimator.ofFloat(volumeWeightBinding.getRoot(), "alpha", 1, 0);

        AnimatorSet set = new AnimatorSet();
        set.play(hideClVolume).with(hideBackground);
        set.setDuration(300);
        set.start();
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                volumeWeightBinding.getRoot().setVisibility(View.GONE);
                volumeWeightBinding.clVolumeWeight.setVisibility(View.GONE);
                volumeWeightBinding.cbProtocol.setChecked(false);
                volumeDialogShown = false;
            }
        });


    }

    /**
     * Returns early with no brand selected; an empty or null list hides the block and resets to no
     * insurance.
     */
    public void showValinsPrices(List<ValinsPriceRspBean> beans, boolean isSdk) {
        if (presenter.getModel().getExpressBrandBean() == null) return;
        if (beans == null || beans.isEmpty()) {
            footerBinding.llValins.setVisibility(View.GONE);
            updateValinsChecks(ValinsType.NO_VALINS);
            return;
        }
        // isSdk shows the option area, hides the no-insurance option and shows the hint icon and
        // text instead.
        if (isSdk) footerBinding.clValinsTop.setVisibility(View.VISIBLE);
        footerBinding.tvValinsOne.setText(String.format("最高赔付%s元", beans.get(0).getValinspay()));
        footerBinding.tvValinsOnePrice.setText(String.format("￥%s", beans.get(0).getValinspayPrice()));
        // With a second price a second option row appears and the block grows to a 140 dp minimum
        // height, otherwise it stays at 90 dp with one option.
        if (beans.size() > 1) {
            footerBinding.tvValinsTwo.setText(String.format("最高赔付%s元", beans.get(1).getValinspay()));
            footerBinding.tvValinsTwoPrice.setText(String.format("￥%s", beans.get(1).getValinspayPrice()));
            footerBinding.qrlValinsTwo.setVisibility(View.VISIBLE);
            footerBinding.itemExpectValins.setMinimumHeight(DensityUtils.dp2px(140));
        } else {
            footerBinding.qrlValinsTwo.setVisibility(View.GONE);
            footerBinding.itemExpectValins.setMinimumHeight(DensityUtils.dp2px(90));
        }
        footerBinding.qrlNoValins.setVisibility(isSdk ? View.GONE : View.VISIBLE);//不购买
        footerBinding.tvValinsHint.setVisibility(isSdk ? View.VISIBLE : View.GONE);//京东保价提示
        footerBinding.ivValinsHint.setVisibility(isSdk ? View.VISIBLE : View.GONE);//京东保价提示
        footerBinding.tvValinsHint.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                new JDValinsHintDialog().show(getChildFragmentManager(), "JDValinsHintDialog");
            }
        });
        footerBinding.ivValinsHint.setOnClickListener((v) -> new JDValinsHintDialog().show(getChildFragmentManager(), "JDValinsHintDialog"));
        footerBinding.qrlNoValins.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Each option stores its maximum payout in the model and then asks the presenter
                // to refresh the brand with the new value.
                presenter.getModel().setValinspay(0);
                updateValinsChecks(ValinsType.NO_VALINS);
                presenter.actionExpressBrand(false);
            }
        });
        footerBinding.qrlValinsTwo.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The listeners capture this beans list, so a later call with a new list replaces
                // them rather than stacking.
                if (beans.isEmpty() || beans.size() == 1) return;
                updateValinsChecks(ValinsType.VALINS_TWO);
                presenter.getModel()
                        .setValinspay(Long.parseLong(Objects.requireNonNull(beans.get(1).getValinspay())));
                presenter.actionExpressBrand(false);
            }
        });
        footerBinding.qrlValinsOne.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (beans.isEmpty()) return;
                updateValinsChecks(ValinsType.VALINS_ONE);
                presenter.getModel()
                        .setValinspay(Long.parseLong(Objects.requireNonNull(beans.get(0).getValinspay())));
                presenter.actionExpressBrand(false);
            }
        });
        footerBinding.qrlCustom.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.chooseValins();
            }
        });
        // A tap that finds the box checked unchecks it with a toast; otherwise the protocol page
        // opens and protocolLauncher ticks the box only on RESULT_OK.
        footerBinding.cbValinsAgreeProtocol.setOnClickListener(v -> {
            //先阅读协议
            if (footerBinding.cbValinsAgreeProtocol.isChecked()) {
                footerBinding.cbValinsAgreeProtocol.setChecked(false);
                ToastUtil.show("请先阅读并同意保价协议");
            } else {
                Intent intent = new Intent(hostActivity, ValisProtocolWeb.class);
                intent.putExtra("url", "https://m.express-app.example/app/frame/valinsProtocol.jsp");
                protocolLauncher.launch(intent);
            }

        });
        footerBinding.tvValinsProtocol.setOnClickListener(v -> {
            //先阅读协议
            Intent intent = new Intent(hostActivity, ValisProtocolWeb.class);
            intent.putExtra("url", "https://m.express-app.example/app/frame/valinsProtocol.jsp");
            protocolLauncher.launch(intent);
        });
        footerBinding.llValins.setVisibility(View.VISIBLE);

    }

    @Override
    public FragmentActivity getAct() {
        return hostActivity;
    }

    @Override
    public String getVolumeWidth() {
        return volumeWeightBinding.etWidth.getText().toString();
    }

    @Override
    public void hideFeedDetail() {

        // Mirrors showFeeDetails in reverse: slide down by the container height and fade out,
        // hiding the views only when the animation ends.
        ObjectAnimator hideClDetail = ObjectAnimator.ofFloat(feedDetailBinding.feedDetailContainer, "translationY", 0, feedDetailBinding.feedDetailContainer.getMeasuredHeight());
        ObjectAnimator hideBackground = ObjectAnimator.ofFloat(feedDetailBinding.getRoot(), "alpha", 1, 0);

        AnimatorSet set = new AnimatorSet();
        set.play(hideClDetail).with(hideBackground);

        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                feedDetailBinding.feedDetailContainer.setVisibility(View.GONE);
                feedDetailBinding.getRoot().setVisibility(View.GONE);
            }
        });

        set.setDuration(300);
        set.start();

        // The tag "show" makes the next tap on the fee button ask the presenter to show the
        // details again.
        viewBinding.feedDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
        viewBinding.feedDetail.setTag("show");

    }

    @Override
    public boolean isVolumeWeightDialogRuleChecked() {
        return volumeWeightBinding.cbProtocol.isChecked();
    }

    /**
     * An empty tip hides the coupon row; the colour is set either way, orange for an SMS order and
     * dark grey otherwise.
     */
    public void setPriceTip(String tip, boolean isSmsOrder) {
        if (footerBinding.itemCoupon == null) {
            return;
        }
        if (StringUtils.isEmpty(tip)) {
            footerBinding.itemCoupon.setVisibility(View.GONE);
        } else {
            footerBinding.itemCoupon.setRightTextBold(tip);
            footerBinding.itemCoupon.setVisibility(View.VISIBLE);
        }
        if (isSmsOrder) {
            footerBinding.itemCoupon.setRightTextColor(AppContext.getColor(R.color.orange_ff7f02));
        } else {
            footerBinding.itemCoupon.setRightTextColor(AppContext.getColor(R.color.black_333));
        }
    }


    @Override
    public void showVolumeWeightDialog(BigSentGoodBean dispatchGoodBean) {
        // Fields are cleared before prefilling, and each setText goes through sizeWatcher, so the
        // shown weight updates after the 700 ms debounce.
        volumeWeightBinding.getRoot().setVisibility(View.VISIBLE);
        volumeWeightBinding.clVolumeWeight.setVisibility(View.VISIBLE);

        volumeWeightBinding.ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideVolumeWeight();
                presenter.clearVolumeWeightInfoAndReComputeWeight();
            }
        });
        volumeWeightBinding.etHeighth.addTextChangedListener(sizeWatcher);
        volumeWeightBinding.etLength.addTextChangedListener(sizeWatcher);
        volumeWeightBinding.etWidth.addTextChangedListener(sizeWatcher);
        volumeWeightBinding.etHeighth.setText("");
        volumeWeightBinding.etLength.setText("");
        volumeWeightBinding.etWidth.setText("");
        volumeWeightBinding.tvWeight.setText("0");

        // Sizes are prefilled only when the bean already holds a positive volume weight.
        if (dispatchGoodBean != null && dispatchGoodBean.getVolumeWeight() > 0) {
            volumeWeightBinding.etHeighth.setText(String.valueOf(dispatchGoodBean.getHeight()));
            volumeWeightBinding.etLength.setText(String.valueOf(dispatchGoodBean.getLength()));
            volumeWeightBinding.etWidth.setText(String.valueOf(dispatchGoodBean.getWidth()));
        }
        // The formula label shows the divisor from the presenter, the same one getVolumeWeight
        // uses.
        volumeWeightBinding.tvLwg.setText(String.format("长x宽x高/%s=体积重量", presenter.getCoefficient()));
        ObjectAnimator getInClVolume = ObjectAnimator.ofFloat(
                volumeWeightBinding.clVolumeWeight, "translationY", volumeWeightBinding.clVolumeWeight.getMeasuredHeight(), 0
        );
        ObjectAnimator getInBackground = ObjectAnimator.ofFloat(volumeWeightBinding.getRoot(), "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();
        set.play(getInClVolume).with(getInBackground);
        set.setDuration(300);
        set.start();
        // The weight is pushed to the presenter once the slide-in finishes, so a prefilled size
        // reaches the brand refresh without any edit.
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                refreshVolumeCount();
            }
        });
        // The hints are shown again for 2 seconds each time the dialog opens, and the flag is set
        // right away, before the animation ends.
        scheduleHideHints();
        volumeDialogShown = true;
    }

    @Override
    public void removeTipsHeader() {

        if (headerView != null) {
            adapter.removeHeaderView(headerView);
        }

    }

    @Override
    public void addSendAndRecHeader() {
        // The bindings and their listeners are built on the first call and reused; every call adds
        // the same root as an adapter header.
        if (sendRecInfoBinding == null) {

            sendRecInfoBinding = ItemSendAndRecInfoBinding.inflate(LayoutInflater.from(hostActivity));
            sendPeopleBinding = ItemMarketSendPeopleBinding.bind(sendRecInfoBinding.rlayoutSendPeopleDetailInfo.getRoot());
            recPeopleBinding = ItemMarketRecPeopleBinding.bind(sendRecInfoBinding.rlayoutReceivePeopleDetailInfo.getRoot());

            sendPeopleBinding.contentLayout.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.modifySendPeople();
                }
            });

            recPeopleBinding.contentLayout.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.modifyRecPeople();
                }
            });

            sendRecInfoBinding.rlayoutSendPeopleDetailInfo.go2AddressBook.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.getSendPeopleFromBookList();
                }
            });

            sendRecInfoBinding.rlayoutReceivePeopleDetailInfo.go2AddressBook.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.getRecPeopleFromBookList();
                }
            });
        }

        adapter.addHeaderView(sendRecInfoBinding.getRoot());
    }

    /**
     * Any earlier countdown is disposed first, so only the latest call decides when the hints
     * disappear.
     */
    public void scheduleHideHints() {
        disposeTimer();
        volumeWeightBinding.tvHint.setVisibility(View.VISIBLE);
        volumeWeightBinding.qrbHint.setVisibility(View.VISIBLE);
        // delay runs on RxJava's computation scheduler by default, so the visibility change is
        // posted back to the view's UI thread.
        timerDisposable = Observable
                .just("")
                .delay(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        volumeWeightBinding.tvHint.post(() -> {
                            volumeWeightBinding.tvHint.setVisibility(View.INVISIBLE);
                            volumeWeightBinding.qrbHint.setVisibility(View.INVISIBLE);
                        });
                    }
                });
    }


    @Override
    public void showOfflineCompanyDialog(List<ExpressBrandBean> selectableList2) {
        // The entries are copied into an ArrayList so the list can be put in the bundle as a
        // Serializable; the beans themselves are shared, so marking the first one selected also
        // changes it in the caller's list.
        ArrayList<ExpressBrandBean> expressBrandBeans = new ArrayList<>();
        for (ExpressBrandBean _com :
                selectableList2) {
            expressBrandBeans.add(_com);
        }
        // An empty list shows no dialog.
        if (expressBrandBeans.isEmpty()) {
            return;
        }
        expressBrandBeans.get(0).setSelected(true);
        BigSentOfflineCompanyDialog bigSentOfflineCompanyDialog = new BigSentOfflineCompanyDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", expressBrandBeans);
        bigSentOfflineCompanyDialog.setArguments(bundle);
        bigSentOfflineCompanyDialog.setCallback(new BaseNewDialog.DialogCallback() {
            @Override
            public void onResult(Object result) {
                // Only a chosen ExpressBrandBean updates the selection and refreshes the brand;
                // closing the dialog does nothing.
                if (result instanceof ExpressBrandBean) {
                    ExpressBrandBean data = (ExpressBrandBean) result;
                    presenter.checkOne(data);
                    presenter.actionExpressBrand(false);
                }
            }

            @Override
            public void close() {

            }
        });

        bigSentOfflineCompanyDialog.show(getParentFragmentManager(),
                OfflineCompanyDialog.class.getSimpleName());
    }

    @Override
    public void showLogin() {
        QuickLoginHelper.login(hostActivity);
    }

    public void refreshCompanyInfo() {
        companyInfo.notifyAllBrandsChanged(0);
    }

    @Override
    public void hideCompanyFilterTag() {
        footerBinding.rgPkgWeightType.setVisibility(View.GONE);
    }

    @Override
    public void addOtherFooter() {
        // The footer, its brand controller and all its listeners are built once; every call adds
        // the same root as an adapter footer.
        if (footerBinding == null) {
            footerBinding = ItemBigsendFooterBinding.inflate(LayoutInflater.from(hostActivity));
            companyInfo = new BigSendCompanyInfo(hostActivity, footerBinding.getRoot());
            // With no preset package weight, the listener is set before the "all" button is
            // checked, so that check fires onWeightTypeChanged and loads the list with ("5",
            // true); with a preset weight, that weight loads the list and the filter buttons are
            // hidden.
            if (TextUtils.isEmpty(presenter.getCurrentPkgWeight())) {
                //重置选中项
                footerBinding.rgPkgWeightType.setOnCheckedChangeListener(this::onWeightTypeChanged);
                footerBinding.rgPkgWeightType.check(R.id.rb_weight_type_all);
            } else if (presenter instanceof BigSendPresenter) {
                presenter.getDefaultComList(presenter.getCurrentPkgWeight(), false);
                hideCompanyFilterTag();
            }
            //快递公司信息
            companyInfo.setMoreClickListener(new BigSendCompanyInfo.OnMoreClickListener() {
                @Override
                public void onMoreClick() {
                    presenter.go2CompanyListFragment();
                }
            });

            companyInfo.setBrandClickListener(new BigSendCompanyInfo.OnBrandClickListener() {
                @Override
                public void onBrandClick(ExpressBrandBean expressBrandBean, int position) {
                    presenter.clickBrand(expressBrandBean, position);
                }
            });

            footerBinding.itemGoodsInfo.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.setGoodsInfo();
                }
            });
            footerBinding.itemPayWay.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.setPayWay();
                }
            });
            footerBinding.declaredValueItem.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.chooseValins();
                }
            });
            footerBinding.itemCoupon.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.showCouponList();
                }
            });
            footerBinding.qrlCustom.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.chooseValins();
                }
            });
            bindAgreeListeners();
        }
        adapter.addFooterView(footerBinding.getRoot());
    }

    public BigSendCompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public void hideValinsPrice() {
        footerBinding.llValins.setVisibility(View.GONE);
    }

    @Override
    public void showCheckProtocol(SpannableString text) {
        viewBinding.privacyMessage.setText(text);
        viewBinding.privacyMessage.setMovementMethod(LinkClickMovement.getInstance());
    }

    @Override
    public void showGoodsInfo(String text) {
        // A non-empty text is tracked and shown bold; an empty one is set plain.
        if (StringUtils.isNotEmpty(text)) {
            EventTracker.trackEvent("info_jidajian_write_weight");
        }
        if (StringUtils.isEmpty(text)) {
            footerBinding.itemGoodsInfo.setRightText(text);
        } else {
            footerBinding.itemGoodsInfo.setRightTextBold(text);
        }
    }

    @Override
    public int getVolumeWeight() {
        // The product of the three sides divided by the presenter's divisor, rounded up; for
        // example 30 x 20 x 10 = 6000 with a divisor of 5000 gives ceil(1.2) = 2.
        float temp = NumberUtils.parseFloat(volumeWeightBinding.etHeighth.getText())
            *NumberUtils.parseFloat(volumeWeightBinding.etWidth.getText())
            *NumberUtils.parseFloat(volumeWeightBinding.etLength.getText());
         return Double.valueOf(Math.ceil(temp / presenter.getCoefficient())).intValue();
    }

    @Override
    public void showExpressBrand(List<ExpressBrandBean> brands, boolean isFirstOrder) {
        companyInfo.updateBrands(brands, isFirstOrder);
    }

    public AlertDialog getLoadingDialog() {
        if (null == loadingDialog) {
            // Cancelling the dialog cancels every request tagged with this page's httpTag.
            loadingDialog = LoadingDialogHelper.createLoadingDialog(hostActivity, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RxMartinHttp.cancel(httpTag);
                }
            });
        }
        return loadingDialog;
    }

    /**
     * Hides the insured-value block and resets the choice to no insurance in one step.
     */
    public void resetValins() {
        footerBinding.llValins.setVisibility(View.GONE);
        updateValinsChecks(ValinsType.NO_VALINS);
    }

    @Override
    public void addTipsHeader(SpannableString text) {
        // The header view and its close button are built once; closing removes the header and
        // records in the cache that the tips were closed.
        if (headerView == null) {
            headerView = LayoutInflater.from(hostActivity).inflate(R.layout.item_label_tips, (ViewGroup) viewBinding.list.getParent(), false);
            headerTextView = headerView.findViewById(R.id.tv_special_tips);
            ImageView button = headerView.findViewById(R.id.iv_special_close);
            button.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    removeTipsHeader();
                    DataCacheManager.getInstance().closeSpecialTips();
                }
            });
        }
        headerTextView.setText(text);
        // Removing before adding keeps a single copy of the tip header, always at position 0 above
        // the sender and receiver header.
        removeTipsHeader();
        adapter.addHeaderView(headerView, 0);
    }

    @Override
    public void hideFeedDetailBtn() {
        viewBinding.feedDetail.setVisibility(View.GONE);
    }

    @Override
    public boolean isVolumeWeightDialogShowing() {
        return volumeDialogShown;
    }

    @Override
    public void showSendInfo(AddressBook book) {
        if (AddressUtils.isAddressBookComplete(book)) {
            EventTracker.trackEvent("info_jidajian_sendman_write_done");
        }

        // A missing name falls back to a placeholder label; the phone is masked for display and
        // hidden when empty.
        String name = AddressUtils.getBookName(book);
        sendPeopleBinding.sendName.setText(StringUtils.isNotEmpty(name) ? name : "寄件人信息");
        String phone = AddressUtils.getAvailablePhone(book);
        sendPeopleBinding.sendPhone.setVisibility(StringUtils.isNotEmpty(phone) ? View.VISIBLE : View.GONE);
        sendPeopleBinding.sendPhone.setText(PhoneRegex.maskPhone(phone));
        sendPeopleBinding.sendAddress.setText(AddressUtils.formatAddress(book));
    }

    @Override
    protected boolean isHeaderVisible() {
        return true;
    }

    @Override
    protected FragmentBigSendBaseBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentBigSendBaseBinding.inflate(inflater, container, false);
    }

    public void setDeclaredAmountText(SpannableStringBuilder spannableStringBuilder) {
        footerBinding.declaredValueItem.setVisibility(View.VISIBLE);
        footerBinding.declaredValueItem.setRightTextBold(spannableStringBuilder);
    }

    @Override
    public void showNotice(String content) {

        if (noticeTextView == null) {
            // noticeStub is set in onViewReady, so this must not run before that; tapping the
            // notice shows its full text in a dialog.
            noticeTextView = ((ConstraintLayout) noticeStub.inflate()).findViewById(R.id.tv_notice_content);
            noticeTextView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    DialogUtils.showMessageDialog(hostActivity, "公告", noticeTextView.getText().toString(), "确定", null, null);
                }
            });
        }
        noticeTextView.setText(content);
        //开启跑马灯效果
        noticeTextView.setSelected(true);

    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.transparent;
    }

    /**
     * The dialog's result checks the agreement box; with the "同意并立即下单" text it also submits the
     * order right after.
     */
    public void showProtocol(String text) {
        ProtocolDialogFragment dialogFragment = ProtocolDialogFragment.newInstance("https://m.express-app.example/activity/snth5/setcompacts.html?termId=200017001&termType=20", "云途寄大件服务协议", text);
        dialogFragment.setCallback(new BaseNewDialog.DialogCallback() {
            @Override
            public void onResult(Object result) {
                if ("同意".equals(text)) {
                    setChecked(true);
                } else if ("同意并立即下单".equals(text)) {
                    setChecked(true);
                    presenter.submitCitySendOrder();
                }
            }

            @Override
            public void close() {

            }
        });
        dialogFragment.show(hostActivity.getSupportFragmentManager(), ProtocolDialogFragment.class.getSimpleName());
    }


    /**
     * The adapter must exist before the presenter is built, because addSendAndRecHeader and
     * addOtherFooter add to it.
     */
    @Override
    protected void onViewReady(View rootView) {
        super.onViewReady(rootView);
        EventTracker.trackEvent("s_jidajian_service_page");

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.list.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<AddressBook, BaseViewHolder>(R.layout.item_market_rec_people) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, AddressBook data) {
                bindAddressItem(helper, data);
            }
        };
        viewBinding.list.setAdapter(adapter);
        TextView submitView = rootView.findViewById(R.id.tv_submit_order);
        noticeStub = rootView.findViewById(R.id.view_stub_notice);
        submitView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                EventTracker.trackEvent("c_jidajian_order_btn");
                presenter.submitCitySendOrder();
            }
        });

        viewBinding.feedDetail.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The fee button's tag flips between "hide" and "show" in showFeeDetails and
                // hideFeedDetail; with no tag yet, String.valueOf gives "null", so the first tap
                // asks to show.
                if ("hide".equals(String.valueOf(v.getTag()))) {
                    presenter.hideFeedDetail();
                } else {
                    presenter.showFeedDetail();
                }
            }
        });

        // 初始化 体积模式 费用评估 布局
        initViewStubs(rootView);

        // Sender and receiver books, a pending order id, a sign value, a landmark and a brand come
        // from the arguments; the three keyed city and brand values override the defaults only
        // when non-empty.
        Bundle extras = getArguments();

        // 主页面带过来的参数
        String sendAddressCity = "";
        String endAddressCity = "";
        String defaultSelectCom = null;
        String pastOrderNumber = null;
        long order_id = 0;
        LandMark pastEndLandMark = null;
        AddressBook odSend = null,odRec = null;

        if (null != extras) {
            odSend = (AddressBook) getArguments().getSerializable("send");
            odRec = (AddressBook) getArguments().getSerializable("rec");
            order_id = extras.getLong("pending_order_id");
            pastOrderNumber = extras.getString("sign");
            pastEndLandMark = (LandMark) extras.getSerializable("place_order_address");
            defaultSelectCom = extras.getString("com");
            if (StringUtils.isNotEmpty(extras.getString("DispatchMainFragmentSendCityKey"))) {
                sendAddressCity = extras.getString("DispatchMainFragmentSendCityKey");
            }
            if (StringUtils.isNotEmpty(extras.getString("DispatchMainFragmentEndCityKey"))) {
                endAddressCity = extras.getString("DispatchMainFragmentEndCityKey");
            }
            if (StringUtils.isNotEmpty(extras.getString("DispatchMainFragmentComKey"))) {
                defaultSelectCom = extras.getString("DispatchMainFragmentComKey");
            }
        }
        // The instance is not kept here; the fragment reaches it only through the presenter field
        // filled by setPresenter.
        new BigSendPresenter(this, odSend, odRec, null, order_id, pastOrderNumber, pastEndLandMark, defaultSelectCom, sendAddressCity, endAddressCity, httpTag);
        // Loading starts now only if the page is already visible; otherwise onPresenterReady
        // starts it.
        if (pageVisible) {
            presenter.initData();
        }
    }

    @Override
    public void showFeedDetailBtn() {
        viewBinding.feedDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {

        //费用明细展开时先收起
        if (feedDetailBinding != null && feedDetailBinding.getRoot().getVisibility() == View.VISIBLE) {
            hideFeedDetail();
            return;
        }

        hostActivity.finish();
    }

    @Override
    public String getVolumeHeight() {
        return volumeWeightBinding.etHeighth.getText().toString();
    }

    @Override
    public boolean isChecked() {
        return viewBinding.marketAgreeProtocol.isChecked();
    }

    public void setCompanyVolumeMode(int volumneMode) {
        companyInfo.notifyAllBrandsChanged(volumneMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showTitle = getArguments().getBoolean("show_title", true);
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and the countdown disposed before the view goes, so no dialog
        // outlives the view and no posted hint callback touches a destroyed binding.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        disposeTimer();
        super.onDestroyView();
    }

    @Override
    public String getVolumeLength() {
        return volumeWeightBinding.etLength.getText().toString();
    }

    @Override
    public void companyListShowContent() {
        // The loading widget is null-checked because it may be absent from the footer layout.
        if (footerBinding.loading != null) {
            footerBinding.loading.showContent();
        }
    }

    @Subscribe
    public void onEventLogin(LoginEvent event) {
    }

    /**
     * Old rows are removed before fillChargeDetails appends, because that method only adds; the
     * haveCoupon argument is not read here.
     */
    public void showFeeDetails(List<ChargeDetail> details, int couponCount, boolean isPreview, boolean haveCoupon) {

        LinearLayout parentView = feedDetailBinding.feedDetailContainer;
        parentView.removeAllViews();
        fillChargeDetails(details, parentView, couponCount, isPreview);
        // Tapping the backdrop collapses the panel like the fee button does.
        feedDetailBinding.viewBg.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                hideFeedDetail();
            }
        });

        feedDetailBinding.getRoot().setVisibility(View.VISIBLE);
        feedDetailBinding.feedDetailContainer.setVisibility(View.VISIBLE);

        // Slides up from the container's measured height while fading the backdrop in; the tag
        // "hide" makes the next fee button tap collapse it.
        ObjectAnimator showClDetail = ObjectAnimator.ofFloat(
                feedDetailBinding.feedDetailContainer, "translationY", feedDetailBinding.feedDetailContainer.getMeasuredHeight(), 0);
        ObjectAnimator showBackground = ObjectAnimator.ofFloat(feedDetailBinding.getRoot(), "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();
        set.play(showClDetail).with(showBackground);
        set.setDuration(300);
        set.start();
        viewBinding.feedDetail.setTag("hide");
        viewBinding.feedDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_down, 0);
    }

    @Override
    public void companyListShowLoading() {
        if (footerBinding.loading != null) {
            footerBinding.loading.showLoading();
        }
    }

    /**
     * Goes through the agreement box's check-change listener, so each call also reports and caches
     * the agreement state.
     */
    @Override
    public void setChecked(boolean checked) {
        viewBinding.marketAgreeProtocol.setChecked(checked);
    }

    @Override
    public void showFeed(SpannableStringBuilder spannableStringBuilder, SpannableStringBuilder tipsText) {
        viewBinding.feedExpect.setText(spannableStringBuilder);

        // A short fee text of up to 9 characters, for example a 6-character price, gets the detail
        // label on the button; a longer text leaves the button text empty.
        if (spannableStringBuilder != null) {
            String preview_text = "";
            if (spannableStringBuilder.length() <= 9) {
                preview_text = "明细";
            }
            viewBinding.feedDetail.setText(preview_text);
        }
    }

    @Override
    public void showPayWay(@PayWayType int paymentMethod) {
        // The pay hint is shown only when the pay config has tips; showActivity writes the same
        // view, so the later call decides its text.
        if (StringUtils.isNotEmpty(AppConfig.getInstance().getPayConfig().getTips())) {
            footerBinding.qrbPayHint.setVisibility(View.VISIBLE);
            footerBinding.qrbPayHint.setText(AppConfig.getInstance().getPayConfig().getTips());
        }
        // Each listed value sets the right-hand label or image and the arrow; an unlisted value
        // leaves the row's previous content.
        switch (paymentMethod) {
            case -1:
                footerBinding.itemPayWay.setRightTextBold("请选择付款方式");
                footerBinding.itemPayWay.setRigthTextDrawableRight((TextView) footerBinding.itemPayWay.findViewById(R.id.tv_setting_item_right_text), R.drawable.vector_main_new_right_arrow);
                break;
            case 0:
            case 3:
                footerBinding.itemPayWay.setRightImage(R.drawable.icon_wechat_pay);
                footerBinding.itemPayWay.setRigthTextDrawableRight((TextView) footerBinding.itemPayWay.findViewById(R.id.tv_setting_item_right_text), R.drawable.vector_main_new_right_arrow);
                break;
            case 1:
                footerBinding.itemPayWay.setRightTextBold("寄付");
                footerBinding.itemPayWay.setRigthTextDrawableRight((TextView) footerBinding.itemPayWay.findViewById(R.id.tv_setting_item_right_text), R.drawable.vector_main_new_right_arrow);
                break;
            case 2:
            case 5:
                footerBinding.itemPayWay.setRightTextBold("到付");
                footerBinding.itemPayWay.setRigthTextDrawableRight((TextView) footerBinding.itemPayWay.findViewById(R.id.tv_setting_item_right_text), R.drawable.vector_main_new_right_arrow);
                break;
            case 4:
                footerBinding.itemPayWay.setRightTextBold("手动支付");
                footerBinding.itemPayWay.setRigthTextDrawableRight((TextView) footerBinding.itemPayWay.findViewById(R.id.tv_setting_item_right_text), R.drawable.vector_main_new_right_arrow);
                break;
            case 6:
                footerBinding.itemPayWay.setRightTextBold("支付宝代扣|先享后付");
                footerBinding.itemPayWay.setRigthTextDrawableRight((TextView) footerBinding.itemPayWay.findViewById(R.id.tv_setting_item_right_text), R.drawable.vector_main_new_right_arrow);
                break;
            default:
                break;
        }
        footerBinding.itemPayWay.setVisibility(View.VISIBLE);
    }

    @Override
    public void noAvailableCompany() {
        if (footerBinding.loading != null) {
            footerBinding.loading.showEmpty();
        }
        footerBinding.itemPayWay.setVisibility(View.GONE);
    }

    public boolean isValinsCheckedState() {
        return footerBinding.cbValinsAgreeProtocol.isChecked();
    }


    @Override
    public void showRecInfo(AddressBook book) {
        if (AddressUtils.isAddressBookComplete(book)) {
            EventTracker.trackEvent("info_jidajian_recman_write_done");
        }

        // Same layout rules as showSendInfo, applied to the receiver card.
        String name = AddressUtils.getBookName(book);
        recPeopleBinding.receiveName.setText(StringUtils.isNotEmpty(name) ? name : "收件人信息");
        String phone = AddressUtils.getAvailablePhone(book);
        recPeopleBinding.receivePhone.setVisibility(StringUtils.isNotEmpty(phone) ? View.VISIBLE : View.GONE);
        recPeopleBinding.receivePhone.setText(PhoneRegex.maskPhone(phone));
        recPeopleBinding.receiveAddress.setText(AddressUtils.formatAddress(book));
    }


    @Override
    public Fragment asFragment() {
        return this;
    }

    @NonNull
    @Override
    public String getPageTitle() {
        return "寄大件";
    }

    public void onDataCleared() {

    }

    @Subscribe
    public void onEventAliOnlinePayment(EventAliOnlinePayResult event) {
        // The payment events are acted on only while the page is visible, so a hidden instance
        // does not query the presenter.
        if (pageVisible) presenter.wechatAndAliPayUserStateAfterOpen();
    }

    @Subscribe
    public void onEventWechatPayment(WechatPaymentEvent event) {
        if (pageVisible) {
            presenter.queryWechaPayEnableAfterUserCallback();
        }
    }

    @Subscribe
    public void onEventWechatPaymentQuery(WechatPaymentQueryEvent event) {
        if (pageVisible) presenter.queryWechaPayEnableAfterUserCallback();
    }

    @Override
    public void updatePosition(ExpressBrandBean expressBrandBean) {
        companyInfo.notifyBrandItemChanged(expressBrandBean);
    }

    @Override
    public Fragment getCurrentFragment() {
        return this;
    }

    @Override
    public void showFeedDetail(List<ChargeDetail> chargeDetails, int couponSize, boolean isPreview) {
        // The presenter's coupon count decides the unused haveCoupon argument of showFeeDetails.
        showFeeDetails(chargeDetails, couponSize, isPreview, couponSize > 0);
    }

    @Override
    public void updatePosition(int position) {
        // Redraws the whole brand list; setCompanyVolumeMode and refreshCompanyInfo call the same
        // method.
        companyInfo.notifyAllBrandsChanged(position);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.toast(message);
    }

    @Override
    public void hideFeedDetailTips() {
        // The fee detail panel starts hidden, without the slide-out of hideFeedDetail.
        if (feedDetailBinding != null) {
            feedDetailBinding.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void showBrandDetailView() {
        companyInfo.showBrandList();
    }

    @Override
    public void hideSupportExpressBrandLogo() {
        companyInfo.setLoadingState(false);
    }

    @Override
    public void showExpresBrandTips(String tips) {
        footerBinding.tvChooseCompanyLabel.setText(tips);
    }

    @Override
    public void hideExpressBrandTips() {
        footerBinding.tvChooseCompanyLabel.setText("");
    }

    @Override
    public void showActivity(String discountDesc) {
        // The discount activity of the brands is shown on the hint above the pay way.
        footerBinding.qrbPayHint.setText(discountDesc);
        footerBinding.qrbPayHint.setVisibility(StringUtils.isEmpty(discountDesc) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideActivity() {
        footerBinding.qrbPayHint.setVisibility(View.GONE);
    }

    @Override
    public void setCouponLabel(String couponLabel, boolean hasCouponPrice) {
        footerBinding.itemCoupon.setRightTextBold(couponLabel);
        footerBinding.itemCoupon.setRightTextColor(AppContext.getColor(hasCouponPrice ? R.color.orange_ff7f02 : R.color.black_333));
    }

    @Override
    public void showValins(boolean isAiyue) {
        footerBinding.llValins.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVolumeWeightRuleDialog() {
        // Used when the rule box is not checked; the hint reappears for another 2 seconds.
        ToastUtil.show("请先阅读并同意体积重量计费规则");
        scheduleHideHints();
    }
}
