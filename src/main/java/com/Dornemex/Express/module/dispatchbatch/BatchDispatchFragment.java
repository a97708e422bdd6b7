/*
 * Drives a parcel pickup order screen as the view side of BatchDispatchContract, built on a
 * RecyclerListFragment whose adapter carries lazily created header and footer views. initViews
 * reads the launch arguments and builds a DispatchBatchPresenter, which must have stored itself
 * through setPresenter before initViews calls it on the next lines. From then on, clicks are
 * forwarded to the presenter, and the presenter pushes text, visibility and dialogs back through
 * the setters here. Most setters touch views that exist only after onSelectAddress, onSelectValins
 * or setCostDetail has inflated them, so those calls must come first. The feedDetailToggle tag and
 * the visibility of feedDetailBgView act as shared state for opening and closing the price sheet
 * and for back handling.
 */
package com.Dornemex.Express.module.dispatchbatch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.StringResultCallback;
import com.Dornemex.Express.imageloader.ImageLoaderUtils;
import com.Dornemex.Express.model.JsonArrayHolder;
import com.Dornemex.Express.model.TagsBean;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.event.WechatPaymentEvent;
import com.Dornemex.Express.event.WechatPaymentQueryEvent;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.DispatchFragment;
import com.Dornemex.Express.module.dispatch.dialog.CardSendDialog;
import com.Dornemex.Express.module.dispatch.dialog.ProtocolWebDialog;
import com.Dornemex.Express.module.dispatch.dialog.WechatScoreDialog;
import com.Dornemex.Express.module.dispatch.model.DispatchDraft;
import com.Dornemex.Express.module.dispatch.model.PriceDetailBean2;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderBean;
import com.Dornemex.Express.module.dispatchbatch.contract.BatchDispatchContract;
import com.Dornemex.Express.module.dispatchbatch.submit.DispatchBatchPresenter;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.pic2order.PictureRecognitionActivity;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AnimatorEndListener;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class BatchDispatchFragment extends RecyclerListFragment<DispatchDraft> implements BatchDispatchContract.BatchDispatchView {


    /**
     * Static, so one value is shared by every instance in the process; onDestroyView puts it back
     * to true.
     */
    public static boolean isFirstEnter = true;

    //主页面选择件数以及价格显示
    private TextView feedCouponView;
    /**
     * Receives the styled total in setTotalTextWithUnit, while feedCouponView receives the unit
     * string.
     */
    private TextView feedExpectView;
    /**
     * Its tag is "hide" while the price sheet is open and "show" after it closes; the click
     * handler in initViews picks its action from that tag.
     */
    protected TextView feedDetailToggle;

    //下单按钮
    protected TextView submitButton;

    //价格详情视图
    private ViewStub feedDetailStub;
    /**
     * Inflated once from feedDetailStub on the first setCostDetail and null before that, so
     * setServiceType, showSubmitLoading and hideSubmitLoading depend on that call having happened.
     */
    private View feedDetailView;

    //背景视图（点击背景关闭价格详情）
    protected ViewStub feedDetailBgStub;
    /**
     * VISIBLE exactly while the price sheet is open; onRightTextClick and closePage test this to
     * close the sheet instead of acting normally.
     */
    protected View feedDetailBgView;

    private ViewStub warningStub;
    /**
     * Inflated from warningStub on the first setRecName and reused afterwards, because a ViewStub
     * can only be inflated once.
     */
    private View warningView;

    private ViewStub noticeStub;

    /**
     * Non-null only after setBalanceText has inflated noticeStub, which is why that method uses it
     * as its inflate-once guard.
     */
    private TextView noticeContentView;

    //寄件人信息视图
    protected TextView sendNameView;
    protected TextView sendPhoneView;
    protected TextView sendAddressView;

    private TextView valinsCount;

    /**
     * Header built in setPriceText and removed again by onSelectCompany.
     */
    private View specialTipsView;
    private TextView specialTipsText;
    /**
     * Header holding the sender and receiver blocks, built once by onSelectAddress.
     */
    private View sendRecInfoView;

    /**
     * Footer inflated by onSelectValins; every footer field below, including protocolCheck,
     * wechatPrepayCheck and the setting items, stays null until that call.
     */
    private View footerView;

    //微信支付相关视图
    private RelativeLayout wechatPaymentLayout;
    /**
     * Starts from the per-user flag kept in MarketSpUtils and is then read and written through
     * isAllSelected and setButtonEnabled.
     */
    private CheckBox wechatPrepayCheck;

    //收件人信息相关视图
    private ConstraintLayout go2BatchLayout;
    private TextView receiveNameView;
    private TextView receivePhoneView;
    private TextView receiveAddressView;

    //选择公司相关试图
    private LinearLayout companyLayout;
    private TextView companyNameView;
    private LinearLayout supportCompanyLayout;
    private View sepLineView;

    //物品信息、期望上门时间、给快递员备注、授权下单
    protected FragmentSettingItem goodsInfoItem;
    private FragmentSettingItem expectTimeItem;
    private FragmentSettingItem remarkItem;
    private FragmentSettingItem authItem;

    private CheckBox protocolCheck;
    private TextView privacyMessageView;

    //保价
    private RelativeLayout valinsLayout;
    private RelativeLayout remarkLayout;
    private TextView valinsNumber;
    private TextView valinsTitle;
    private TextView remarkText;


    private RelativeLayout compensateLayout;
    private ImageView compensateHelpIcon;
    private TextView compensateTipsView;

    private TextView timeTipView;

    /**
     * Created on demand by getAlertDialog and dismissed in onDestroyView if it is still showing.
     */
    private AlertDialog loadingDialog;

    /**
     * Stored by setPresenter; nearly every click handler and event handler here dereferences it
     * without a null check.
     */
    protected BatchDispatchContract.BatchDispatchPresenter presenter;


    /**
     * Shown with text by setCargoText and hidden by hideCheckAll.
     */
    private TextView debangTipsView;

    /**
     * Lives inside the price sheet, so it is null until setCostDetail inflates feedDetailView.
     */
    private TextView feedDetailTitleView;

    /**
     * 支付方式：寄方
     */
    protected TextView payWayShipperView;

    /**
     * 支付方式：收方
     */
    protected TextView payWayConsigneeView;

    /**
     * 使用优惠方式
     */
    private TextView couponUseInfo;

    /**
     * Shown and hidden together with couponUseInfo in setPriceTip.
     */
    private TextView couponUseLabel;

    /**
     * 首重价格
     */
    private TextView firstWeightPrice;

    /**
     * 续重价格
     */
    private TextView secondWeightPrice;
    /**
     * Label and price for the over-weight row; both are hidden when the detail reports no over
     * weight.
     */
    private TextView secondWeightLabel;

    /**
     * Its text is replaced by setRemarkText rather than being fixed by the layout.
     */
    private TextView firstWeightLabel;

    /**
     * Row filled by setselectedIndex and hidden by onSelectAll.
     */
    private TextView valinsLabel;
    private TextView valinsMoney;

    /**
     * Row filled by setValinsFee and hidden by showSelectAllTip.
     */
    private TextView nightFeeLabel;
    private TextView nightFeePrice;

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    public void onDestroyView() {
        // A dialog still showing when the view is torn down would outlive the window it was
        // attached to, so it is dismissed first.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        // Resets the shared flag and stops location updates before the base class tears down the
        // view.
        isFirstEnter = true;
        LocationManager.getInstance().stopLocation();

        super.onDestroyView();
    }

    /**
     * Builds a DispatchFragment, not an instance of this class, and attaches the given bundle as
     * its arguments.
     */
    public static DispatchFragment newInstance(Bundle bundle) {
        DispatchFragment financialFragment = new DispatchFragment();
        financialFragment.setArguments(bundle);
        return financialFragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_batch_dispatch;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "上门取件";
    }

    @Override
    public String getRightText() {
        return "传图下单";
    }

    /**
     * While the price sheet is open, the right text acts as a close button. Otherwise a logged-out
     * user is sent to login, and a logged-in one opens picture recognition with request code 1234,
     * whose result reaches the presenter through onActivityResult.
     */
    @Override
    public void onRightTextClick() {

        if (feedDetailBgView != null && feedDetailBgView.getVisibility() == View.VISIBLE) {
            hideSubmitLoading();
            return;
        }

        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(activity);
            return;
        }

        startActivityForResult(new Intent(activity, PictureRecognitionActivity.class), 1234);

    }

    /**
     * Binds one receiver address row: name and phone are shown only when non-empty, the phone is
     * masked, and the AddressBook is stored as the tag on the row container so later code can read
     * back the entry.
     */
    protected void bindAddressHolder(BaseViewHolder helper, AddressBook addressBook) {
        String name = AddressHelper.getSafeName(addressBook);
        helper.setText(R.id.tv_receive_name, name);
        helper.setGone(R.id.tv_receive_name, StringUtils.isNotEmpty(name));

        String phone = AddressHelper.getAvailablePhone(addressBook);
        helper.setGone(R.id.tv_receive_phone, StringUtils.isNotEmpty(phone));
        helper.setText(R.id.tv_receive_phone, PhoneUtils.maskPhone(phone));

        helper.setText(R.id.tv_recive_address, AddressHelper.getFullAddress(addressBook));
        helper.setTag(R.id.rlayout_receive_people_detail_info, addressBook);
    }

    /**
     * Caches the bottom bar and stub views, wires their clicks to the presenter, collects launch
     * arguments with defaults, and then creates the presenter. The two presenter calls at the end
     * only work because startBatchDispatch left presenter set.
     */
    @Override
    protected void initViews(View containerView) {
        super.initViews(containerView);

        trackServicePage();

        debangTipsView = containerView.findViewById(R.id.tl_debang_tips);
        feedCouponView = containerView.findViewById(R.id.tv_feed_coupon);
        feedExpectView = containerView.findViewById(R.id.tv_feed_expect);
        feedDetailToggle = containerView.findViewById(R.id.tv_feed_detail);

        //提交按钮
        submitButton = containerView.findViewById(R.id.tv_submit_order);

        //底部弹框
        feedDetailStub = containerView.findViewById(R.id.feed_detail_view);
        //背景
        feedDetailBgStub = containerView.findViewById(R.id.feed_detail_bg);

        warningStub = containerView.findViewById(R.id.warning_view);

        noticeStub = containerView.findViewById(R.id.view_stub_notice);


        // Tracks the tap before handing the submit flow to presenter.onAddressUnchecked.
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                trackOrderButton();
                presenter.onAddressUnchecked();

            }
        });

        // The tag is null before the sheet ever opens, and String.valueOf then yields "null", so
        // the first tap calls showCostDetail. After setCostDetail sets "hide", a tap calls
        // onClearSend, and after hideSubmitLoading sets "show", a tap calls showCostDetail again.
        feedDetailToggle.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if ("hide".equals(String.valueOf(v.getTag()))) {
                    presenter.onClearSend();
                } else {
                    presenter.showCostDetail();
                }
            }
        });

        feedCouponView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.showCoupons();
            }
        });

        // Defaults used when the fragment has no arguments: no courier, goods or addresses, zero
        // ids, and a fixed order source string.
        SpecialCourierBean specialCourierBean = null;
        DispatchGoodBean dispatchGoodsBean = null;
        AddressBook addressBookSend = null;
        AddressBook addressBookRec = null;
        LandMark landMark = null;
        boolean showgoodsdialog = false;
        long pending_orderId = 0;
        long dispatchId = 0;
        String orderSource = "android_new_dispatch";
        String specialIdsStr = null;
        boolean needcheck = false;

        // Inside this branch, orderSource is overwritten by getString, which gives null when the
        // key is absent. The default above therefore only survives when there are no arguments at
        // all.
        if ((getArguments()) != null) {
            specialCourierBean = (SpecialCourierBean) getArguments().getSerializable("dispatch");
            dispatchGoodsBean = getArguments().getParcelable("goodsInfo");
            addressBookSend = (AddressBook) getArguments().getSerializable("send");
            addressBookRec = (AddressBook) getArguments().getSerializable("rec");
            showgoodsdialog = getArguments().getBoolean("showgoodsdialog");

            // Bundle.getLong returns 0 for a missing key, so 0 here means no pending order or
            // dispatch id was supplied.
            pending_orderId = getArguments().getLong("pending_order_id");
            dispatchId = getArguments().getLong("dispatchId");
            orderSource = getArguments().getString("orderSource");
            needcheck = getArguments().getBoolean("needshowcheckdialog", false);
            // A place_order_address entry wins; if it is absent or null, the current landmark from
            // LandMarkHelper is used. With no arguments at all, landMark stays null.
            if (getArguments().containsKey("place_order_address")) {
                landMark = (LandMark) getArguments().getSerializable("place_order_address");
            }

            if (landMark == null) {
                landMark = LandMarkHelper.getCurrentLandMark();
            }

            specialIdsStr = getArguments().getString("comList");

        }

        // requestTag is passed as well, so the presenter's requests share the tag that
        // getAlertDialog's cancel listener cancels.
        startBatchDispatch(specialCourierBean, addressBookSend, addressBookRec, dispatchGoodsBean, showgoodsdialog, pending_orderId, dispatchId, landMark, needcheck, orderSource, specialIdsStr);

        // Safe only because startBatchDispatch has set presenter through setPresenter by this
        // point.
        presenter.onCompanyChecked();
        presenter.onEditTime();
    }

    /**
     * Protected so a subclass can report a different page event id.
     */
    protected void trackServicePage() {
        EventTracker.track("s_jikuaidi_service_page");
    }

    /**
     * Protected so a subclass can report a different submit event id.
     */
    protected void trackOrderButton() {
        EventTracker.track("c_jikuaidi_order_btn");
    }

    /**
     * Overridable factory step; the presenter instance is kept only through the reference it hands
     * back via setPresenter.
     */
    protected void startBatchDispatch(SpecialCourierBean specialCourierBean, AddressBook addressBookSend, AddressBook addressBookRec, DispatchGoodBean dispatchGoodsBean, boolean showgoodsdialog, long pending_orderId, long dispatchId, LandMark landMark, boolean needcheck, String orderSource, String specialIdsStr) {
        // the presenter registers itself with this view
        new DispatchBatchPresenter(this, specialCourierBean, addressBookSend, addressBookRec, dispatchGoodsBean, showgoodsdialog, pending_orderId, dispatchId, landMark, needcheck, orderSource, specialIdsStr, requestTag);
    }


    /**
     * Fires when the fragment is shown or hidden through a fragment transaction; each time it
     * becomes visible again, the presenter re-runs its company filter.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.onCompanyFilter();
        }
    }

    @Override
    public void setGoodsInfo(DispatchGoodBean goodBean) {

    }


    @Override
    public void setSelectedCompanies(List<DispatchDraft> dispatchDraftList) {

    }


    @Override
    public void setFeeDetailList(List<DispatchOrderBean> dispatchOrderBeans) {

    }

    /**
     * Shows a warning banner sliding down from above. The stub is inflated on first use.
     * measure(0, 0) passes UNSPECIFIED specs so a height exists before layout; with a measured
     * height of 120 px, translationY runs from -120 to 0 over 400 ms. When the animation ends,
     * onDialogDismissed schedules the slide back up.
     */
    @Override
    public void setRecName(String text) {
        if (warningView == null) {
            warningView = warningStub.inflate();
        }

        warningView.measure(0, 0);
        LinearLayout parentView = warningView.findViewById(R.id.ll_animate_view);
        TextView contentView = warningView.findViewById(R.id.tv_warning_tips);
        contentView.setText(text);

        ObjectAnimator animator = ObjectAnimator.ofFloat(warningView, "translationY",
                -warningView.getMeasuredHeight(), 0);
        animator.setDuration(400);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onDialogDismissed();
            }
        });

        animator.start();
    }

    /**
     * Waits 2 seconds and then slides warningView back up by its measured height over 400 ms.
     * Counted from setRecName, the banner therefore starts leaving after 2.4 s. The timer is
     * registered under requestTag, and its errors are swallowed.
     */
    @Override
    public void onDialogDismissed() {
        RxHttpManager.getInstance().add(requestTag,
                Observable.timer(2, TimeUnit.SECONDS)
                        .compose(Transformer
                                .switchObservableSchedulers())
                        .subscribe(aLong -> {
                                    ObjectAnimator animator = ObjectAnimator.ofFloat(warningView, "translationY", 0,
                                            -warningView.getMeasuredHeight());
                                    animator.setDuration(400);
                                    animator.start();
                                }
                                , throwable -> {
                                })
        );
    }

    /**
     * couponUseInfo exists only after setCostDetail, so calls made earlier are dropped. Null or
     * empty text hides both views, but the text is still set. The tip is clickable and orange with
     * an arrow only when feeExpandable is true; otherwise it is grey with no drawable.
     */
    @Override
    public void setPriceTip(boolean feeExpandable, String text) {
        if (couponUseInfo == null)
            return;

        if (StringUtils.isNullOrEmpty(text)) {
            couponUseInfo.setVisibility(View.GONE);
            couponUseLabel.setVisibility(View.GONE);
        } else {
            couponUseInfo.setVisibility(View.VISIBLE);
            couponUseLabel.setVisibility(View.VISIBLE);
        }
        couponUseInfo.setText(text);
        couponUseInfo.setEnabled(feeExpandable);

        couponUseInfo.setTextColor(feeExpandable ? AppContext.getColor(R.color.orange_ff7f02) : AppContext.getColor(R.color.grey_878787));
        couponUseInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, feeExpandable ? R.drawable.icon_arrow_l : 0, 0);
    }

    /**
     * Builds the tip header once, inflating against the RecyclerView's parent for layout params
     * without attaching, then puts it at header index 0. The close icon removes the header through
     * onSelectCompany and stores a preference through MarketSpUtils.
     */
    @Override
    public void setPriceText(SpannableString spannableString) {
        if (specialTipsView == null) {
            specialTipsView = LayoutInflater.from(activity).inflate(R.layout.item_label_tips, (ViewGroup) recyclerView.getParent(), false);
            specialTipsText = specialTipsView.findViewById(R.id.tv_special_tips);
            ImageView closeView = specialTipsView.findViewById(R.id.iv_special_close);
            closeView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    onSelectCompany();
                    MarketSpUtils.getInstance().setNotShowDispatchWarning();
                }
            });
        }

        specialTipsText.setText(spannableString);

        adapter.addHeaderView(specialTipsView, 0);

    }

    /**
     * Does nothing before setPriceText has created the header.
     */
    @Override
    public void onSelectCompany() {
        if (specialTipsView != null)
            adapter.removeHeaderView(specialTipsView);
    }


    /**
     * Inflates the sender/receiver header once and wires its five click targets to presenter
     * actions. The header is added to the adapter on every call, not only on creation.
     * onEmptyRetry binds the sender TextViews here, and setSenderAddress depends on that.
     */
    @Override
    public void onSelectAddress() {

        if (sendRecInfoView == null) {
            sendRecInfoView = LayoutInflater.from(activity).inflate(R.layout.item_send_and_rec_info, (ViewGroup) recyclerView.getParent(), false);
            onEmptyRetry(sendRecInfoView);

            receiveNameView = sendRecInfoView.findViewById(R.id.tv_receive_name);
            receivePhoneView = sendRecInfoView.findViewById(R.id.tv_receive_phone);
            receiveAddressView = sendRecInfoView.findViewById(R.id.tv_recive_address);

            go2BatchLayout = sendRecInfoView.findViewById(R.id.cl_go2_batch);
            go2BatchLayout.setVisibility(View.VISIBLE);
            go2BatchLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.openBatchDispatch();
                }
            });

            sendRecInfoView.findViewById(R.id.iv_go2_send_addressbook).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.selectSendAddressFromBook();
                }
            });

            sendRecInfoView.findViewById(R.id.iv_go2_rec_addressbook).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.selectRecAddressFromBook();
                }
            });

            sendRecInfoView.findViewById(R.id.rlayout_send_people_detail_info).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.selectSendAddress();
                }
            });

            sendRecInfoView.findViewById(R.id.rlayout_receive_people_detail_info).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.selectRecAddress();
                }
            });


        }
        adapter.addHeaderView(sendRecInfoView);

    }

    /**
     * Caches the sender name, phone and address views from the given header; until this runs,
     * setSenderAddress has no views to write to.
     */
    protected void onEmptyRetry(View headerView) {
        sendNameView = headerView.findViewById(R.id.tv_send_name);
        sendPhoneView = headerView.findViewById(R.id.tv_send_phone);
        sendAddressView = headerView.findViewById(R.id.tv_sent_address);

    }

    /**
     * Inflates the footer once, caches every footer control, and routes each tap to the presenter.
     * protocolCheck gets both a change listener and a click listener. The footer is added to the
     * adapter on every call.
     */
    @Override
    public void onSelectValins() {
        if (footerView == null) {
            footerView = LayoutInflater.from(activity).inflate(R.layout.item_new_dispatch_footer, (ViewGroup) recyclerView.getParent(), false);
            wechatPaymentLayout = footerView.findViewById(R.id.rl_wechat_payment);
            wechatPrepayCheck = footerView.findViewById(R.id.cb_choose_wechat_prepay);
            // The initial prepay state comes from the value MarketSpUtils stores for the current
            // user id.
            wechatPrepayCheck.setChecked(MarketSpUtils.getInstance().isWechatPaymentEnabled(Account.getUserId()));

            sepLineView = footerView.findViewById(R.id.view_sep_line);
            companyLayout = footerView.findViewById(R.id.item_choose_company);
            companyNameView = footerView.findViewById(R.id.tv_company_name);
            supportCompanyLayout = footerView.findViewById(R.id.ll_support_company);

            goodsInfoItem = footerView.findViewById(R.id.item_goods_info);
            expectTimeItem = footerView.findViewById(R.id.item_expect_got_time);
            remarkItem = footerView.findViewById(R.id.item_remark_2_courier);
            authItem = footerView.findViewById(R.id.item_auth_2_order);
            protocolCheck = footerView.findViewById(R.id.cb_market_agree_protocol);
            privacyMessageView = footerView.findViewById(R.id.tv_privacy_message);

            remarkLayout = footerView.findViewById(R.id.rl_remark);
            valinsLayout = footerView.findViewById(R.id.rl_valins);
            valinsCount = footerView.findViewById(R.id.tv_valins_count);
            valinsNumber = footerView.findViewById(R.id.tv_valins_number);
            valinsTitle = footerView.findViewById(R.id.tv_labels_parent_rl_valins);
            remarkText = footerView.findViewById(R.id.tv_remark);
            compensateHelpIcon = footerView.findViewById(R.id.iv_compensate_for_lose_help);
            compensateTipsView = footerView.findViewById(R.id.tv_compensate_for_lose_tips);

            compensateLayout = footerView.findViewById(R.id.rl_compensate_for_lose);


            goodsInfoItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showGoodsInfoDialog();
                }
            });

            companyLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showCompanyDialog();
                }
            });

            expectTimeItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // The expected-time row reports to presenter.onDialogDismissed, not to this
                    // fragment's method of the same name.
                    presenter.onDialogDismissed();
                }
            });

            remarkItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onRemarkClick();
                }
            });

            authItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.startIdCardAuth();
                }
            });


            remarkLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onRemarkClick();
                }
            });

            valinsLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.addRecPeople();
                }
            });

            compensateHelpIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showCouponSelectDialog();
                }
            });


            wechatPaymentLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.queryPriceDetail();
                }
            });

            // Runs on every real change of the checked state, including programmatic ones from
            // setSwitchOn and setProtocolChecked, so each change is reported as agree or disagree
            // and written to MarketSpUtils.
            protocolCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    DataReportApi.uploadOrderProtocol(requestTag, b ? "agree" : "disagree", "batch_order");
                    MarketSpUtils.getInstance().setBestAgreedProtocolChecked(b);
                }
            });

            // CompoundButton toggles before onClick runs, so isChecked here is already the new
            // state. A tap that turns the box on is reverted at once, which fires the change
            // listener twice. A tap that turns it off opens setNoteText("同意"), and agreeing there
            // leads to presenter.onSelectValins.
            protocolCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (protocolCheck.isChecked()) {
                        protocolCheck.setChecked(false);
                    } else {
                        setNoteText("同意");
                    }
                }
            });
        }
        adapter.addFooterView(footerView);
    }

    /**
     * Makes the expected-time row visible with the given right text; onEditGoods hides the same
     * row.
     */
    @Override
    public void setSendPhone(String text) {
        expectTimeItem.setVisibility(View.VISIBLE);
        expectTimeItem.setRightText(text);
    }

    @Override
    public void onEditGoods() {
        expectTimeItem.setVisibility(View.GONE);
    }

    /**
     * Shows the remark and valins rows in their valins form. The text is cleared so the hint is
     * what the user sees.
     */
    @Override
    public void onEditService() {
        remarkLayout.setVisibility(View.VISIBLE);
        valinsLayout.setVisibility(View.VISIBLE);
        valinsTitle.setText("保价");
        valinsNumber.setHint("未保价(建议保价)");
        valinsNumber.setText("");

    }

    /**
     * Removes the time tip header if it exists; setCouponText calls this before re-adding the
     * header so it is never added twice.
     */
    @Override
    public void showCouponDialog() {
        if (timeTipView != null)
            adapter.removeHeaderView(timeTipView);
    }

    /**
     * Delegates to onInsureHelp, the same method the event bus calls.
     */
    @Override
    public void showPayDialog(TagsBean insureInfo) {
        onInsureHelp(insureInfo);
    }

    @Override
    public void hideValinsLayout() {
        remarkLayout.setVisibility(View.GONE);
        valinsLayout.setVisibility(View.GONE);
    }

    /**
     * Writes to feedDetailToggle and makes it visible; showFeeEmpty hides it again.
     */
    @Override
    public void setGoodsName(String text) {
        feedDetailToggle.setText(text);
        feedDetailToggle.setVisibility(View.VISIBLE);
    }

    /**
     * Overwrites the value text of the shared valins row, whatever title it currently shows.
     */
    @Override
    public void setTimeText(String text) {
        valinsNumber.setText(text);
    }


    /**
     * Requires setCostDetail to have run, since feedDetailTitleView belongs to the price sheet.
     */
    @Override
    public void setServiceType(String text) {
        feedDetailTitleView.setText(text);
        feedDetailTitleView.setVisibility(View.VISIBLE);
    }

    /**
     * setChecked notifies the change listener only when the state actually changes, so a real
     * change here is also reported and saved.
     */
    @Override
    public void setSwitchOn(boolean timeEnabled) {
        protocolCheck.setChecked(timeEnabled);
    }

    @Override
    public void setProtocolChecked(boolean checked) {
        protocolCheck.setChecked(checked);
    }

    /**
     * Reads the footer checkbox, so it needs onSelectValins to have run first.
     */
    @Override
    public boolean isProtocolChecked() {
        return protocolCheck.isChecked();
    }

    /**
     * Only launches login; the presenter is expected to reload after the login event reaches
     * onEventLogin.
     */
    @Override
    public void reloadCompanies() {
        LoginLauncher.launchLogin(activity);
    }

    @Override
    public void setTimeRange(int timeRequestType) {

    }

    /**
     * Clears both valins texts so the hint set in onEditService shows again.
     */
    @Override
    public void showCheckAll() {
        valinsNumber.setText("");
        valinsCount.setText("");
    }

    /**
     * MessageFormat groups integers by locale: a fee of 20 with add 3 gives "20" and "+3元", while
     * add 1500 gives "+1,500元".
     */
    @Override
    public void setValinsRange(int fee, int add) {
        valinsNumber.setText(String.valueOf(fee));
        valinsCount.setText(MessageFormat.format("+{0}元", add));
    }

    /**
     * Opens the bottom price sheet. The sheet and its backdrop are each inflated from their stubs
     * once, and both are made visible before the values are filled. The sheet then slides up from
     * its measured height while both fade in over 300 ms. Finally the toggle is tagged "hide" and
     * its arrow points down.
     */
    @Override
    public void setCostDetail(PriceDetailBean2 dispatchCostDetailModel) {

        if (feedDetailView == null) {
            feedDetailView = feedDetailStub.inflate();
            feedDetailView.measure(0, 0);

            payWayShipperView = feedDetailView.findViewById(R.id.tv_pay_way_shipper);
            payWayConsigneeView = feedDetailView.findViewById(R.id.tv_pay_way_consignee);
            couponUseInfo = feedDetailView.findViewById(R.id.tv_coupon_use_info);

            couponUseLabel = feedDetailView.findViewById(R.id.tv_coupon_use_label);

            firstWeightLabel = feedDetailView.findViewById(R.id.tv_first_weight_label);
            firstWeightPrice = feedDetailView.findViewById(R.id.tv_first_weight_price);

            secondWeightPrice = feedDetailView.findViewById(R.id.tv_sencond_weight_price);
            secondWeightLabel = feedDetailView.findViewById(R.id.tv_sencond_weight_label);

            nightFeeLabel = feedDetailView.findViewById(R.id.tv_night_fee_label);
            nightFeePrice = feedDetailView.findViewById(R.id.tv_night_fee_price);

            valinsLabel = feedDetailView.findViewById(R.id.tv_valins_label);
            valinsMoney = feedDetailView.findViewById(R.id.tv_valins_money);


            feedDetailTitleView = feedDetailView.findViewById(R.id.tv_feed_detail_title);

            // A clickable view consumes its touches, so taps inside the sheet are not passed to
            // views beneath it.
            feedDetailView.setClickable(true);

            // A plain listener rather than a debounced one; setPriceTip's setEnabled decides
            // whether it fires, because a disabled view delivers no clicks.
            couponUseInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onSelectCoupon();
                }
            });


            // The payer choice reaches the presenter as the fixed codes "SHIPPER" or "CONSIGNEE".
            payWayShipperView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onRecPeopleChanged("SHIPPER");
                }
            });

            payWayConsigneeView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onRecPeopleChanged("CONSIGNEE");
                }
            });
        }


        // The backdrop is inflated alongside the sheet, so when feedDetailBgView is non-null,
        // feedDetailView is too; closePage and onRightTextClick rely on this.
        if (feedDetailBgView == null) {
            feedDetailBgView = feedDetailBgStub.inflate();
            feedDetailBgView.measure(0, 0);

            feedDetailBgView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    hideSubmitLoading();
                }
            });
        }


        feedDetailView.setVisibility(View.VISIBLE);
        feedDetailBgView.setVisibility(View.VISIBLE);

        firstWeightPrice.setText(MessageFormat.format("{0}元", dispatchCostDetailModel.getFirstWeightPrice()));

        // The over-weight row appears only for a positive over weight; for example, price 5,
        // weight 2 and total 10 read "5元/公斤x2=10元".
        if (dispatchCostDetailModel.getOverWeight() > 0) {
            secondWeightPrice.setText(MessageFormat.format("{0}元/公斤x{1}={2}元", dispatchCostDetailModel.getOverWeighPrice(), dispatchCostDetailModel.getOverWeight(), dispatchCostDetailModel.getOverTotalPrice()));
            secondWeightPrice.setVisibility(View.VISIBLE);
            secondWeightLabel.setVisibility(View.VISIBLE);
        } else {
            secondWeightPrice.setVisibility(View.GONE);
            secondWeightLabel.setVisibility(View.GONE);
        }


        // Reads the height measured when the sheet was inflated, which is the same distance
        // hideSubmitLoading slides it back down.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(feedDetailView, "translationY",
                feedDetailView.getMeasuredHeight(), 0);
        ObjectAnimator opacityAnimator = ObjectAnimator.ofFloat(feedDetailView, "alpha",
                0, 1);

        ObjectAnimator opacityAnimator2 = ObjectAnimator.ofFloat(feedDetailBgView, "alpha",
                0, 1);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(translateAnimator).with(opacityAnimator).with(opacityAnimator2);

        animatorSet.setDuration(300);
        animatorSet.start();

        // Tagging "hide" makes the next toggle tap call onClearSend.
        feedDetailToggle.setTag("hide");
        feedDetailToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_down, 0);

    }

    /**
     * These payer toggles live in the price sheet and need setCostDetail first.
     */
    @Override
    public void showAddressLoading() {
        payWayConsigneeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddressLoading() {
        payWayConsigneeView.setVisibility(View.GONE);
    }

    @Override
    public void showAddressEmpty() {
        payWayShipperView.setSelected(false);
        payWayConsigneeView.setSelected(false);
    }


    /**
     * Selects the shipper option but leaves the consignee option's selected state unchanged;
     * showAddressEmpty clears both.
     */
    @Override
    public void hideAddressEmpty() {
        payWayShipperView.setSelected(true);
    }

    @Override
    public void selectConsigneePayWay() {
        payWayConsigneeView.setSelected(true);
    }


    @Override
    public void hideFeeLoading() {
        authItem.setVisibility(View.GONE);
    }

    @Override
    public void showFeeLoading() {
        remarkItem.setVisibility(View.GONE);
    }

    @Override
    public void hideFeeEmpty() {

    }

    @Override
    public void showFeeEmpty() {

        feedDetailToggle.setVisibility(View.GONE);
    }

    /**
     * Replaces the first-weight label in the price sheet.
     */
    @Override
    public void setRemarkText(String text) {
        firstWeightLabel.setText(text);
    }

    /**
     * Fires the completion event only for a complete address, then fills the sender block.
     * onToggleFee calls this with null. Empty name or phone views are hidden, and the phone is
     * masked before display.
     */
    @Override
    public void setSenderAddress(AddressBook addressBook) {
        if (AddressHelper.isAddressBookComplete(addressBook)) {
            EventTracker.track("info_jikuaidi_sendman_write_done");
        }

        String name = AddressHelper.getSafeName(addressBook);
        sendNameView.setVisibility(StringUtils.isNotEmpty(name) ? View.VISIBLE : View.GONE);
        sendNameView.setText(name);
        sendNameView.setTypeface(Typeface.DEFAULT_BOLD);

        String phone = AddressHelper.getAvailablePhone(addressBook);
        sendPhoneView.setVisibility(StringUtils.isNotEmpty(phone) ? View.VISIBLE : View.GONE);
        sendPhoneView.setText(PhoneUtils.maskPhone(phone));
        sendPhoneView.setTypeface(Typeface.DEFAULT_BOLD);

        sendAddressView.setText(AddressHelper.getFullAddress(addressBook));
    }

    /**
     * The same steps as setSenderAddress, applied to the receiver views cached by onSelectAddress;
     * onToggleValins passes null here.
     */
    @Override
    public void setRecAddress(AddressBook addressBook) {
        if (AddressHelper.isAddressBookComplete(addressBook)) {
            EventTracker.track("info_jikuaidi_recman_write_done");
        }

        String name = AddressHelper.getSafeName(addressBook);
        receiveNameView.setVisibility(StringUtils.isNotEmpty(name) ? View.VISIBLE : View.GONE);
        receiveNameView.setText(name);
        receiveNameView.setTypeface(Typeface.DEFAULT_BOLD);

        String phone = AddressHelper.getAvailablePhone(addressBook);
        receivePhoneView.setVisibility(StringUtils.isNotEmpty(phone) ? View.VISIBLE : View.GONE);
        receivePhoneView.setText(PhoneUtils.maskPhone(phone));
        receivePhoneView.setTypeface(Typeface.DEFAULT_BOLD);

        receiveAddressView.setText(AddressHelper.getFullAddress(addressBook));
    }

    @Override
    public void onToggleValins() {
        setRecAddress(null);
    }

    @Override
    public void onToggleFee() {
        setSenderAddress(null);
    }

    @Override
    public void onToggleInsure() {

    }

    /**
     * Empty text is set in the normal style and anything else in bold, on the goods info row.
     */
    @Override
    public void setRecPhone(String text) {
        if (StringUtils.isNullOrEmpty(text))
            goodsInfoItem.setRightText(text);
        else
            goodsInfoItem.setRightTextBold(text);
    }

    /**
     * A non-empty name replaces the company icon strip with bold text; an empty one brings the
     * strip back.
     */
    @Override
    public void setSendName(String text) {
        if (StringUtils.isNotEmpty(text)) {
            companyNameView.setText(text);
            companyNameView.setTypeface(Typeface.DEFAULT_BOLD);
            supportCompanyLayout.setVisibility(View.GONE);
            companyNameView.setVisibility(View.VISIBLE);
        } else {
            supportCompanyLayout.setVisibility(View.VISIBLE);
            companyNameView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onEditRemark() {

    }

    /**
     * The same text goes to both the remark setting item and the footer's remark row.
     */
    @Override
    public void setRecDetail(String text) {
        if (StringUtils.isNullOrEmpty(text))
            remarkItem.setRightText(text);
        else
            remarkItem.setRightTextBold(text);
        remarkText.setText(text);
    }

    @Override
    public void setSendAddress(String text) {
        authItem.setVisibility(View.VISIBLE);
        authItem.setRightTextBold(text);
    }

    /**
     * Middle ellipsizing keeps both ends of a long value readable on the expected-time row.
     */
    @Override
    public void setTotalText(SpannableStringBuilder text) {
        expectTimeItem.setRightTextBold(text);
        expectTimeItem.setRightTextEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    /**
     * The unit view is clickable and visible only when the unit is non-empty, which keeps its
     * coupon click away from an empty label.
     */
    @Override
    public void setTotalTextWithUnit(SpannableStringBuilder text, String unit) {
        feedExpectView.setText(text);
        feedCouponView.setText(unit);
        feedCouponView.setEnabled(StringUtils.isNotEmpty(unit));
        feedCouponView.setVisibility(StringUtils.isNotEmpty(unit) ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showSubmitLoading() {
        feedDetailTitleView.setVisibility(View.GONE);
    }

    /**
     * Reverses setCostDetail's animation over 300 ms. The sheet and backdrop become GONE only when
     * it ends, so during those 300 ms a back press through closePage still sees the backdrop and
     * starts another hide. Afterwards the toggle is tagged "show" with its arrow pointing up.
     */
    @Override
    public void hideSubmitLoading() {

        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(feedDetailView, "translationY",
                0, feedDetailView.getMeasuredHeight());
        ObjectAnimator opacityAnimator = ObjectAnimator.ofFloat(feedDetailView, "alpha",
                1, 0);

        ObjectAnimator opacityAnimator2 = ObjectAnimator.ofFloat(feedDetailBgView, "alpha",
                1, 0);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(translateAnimator).with(opacityAnimator).with(opacityAnimator2);

        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                feedDetailBgView.setVisibility(View.GONE);
                feedDetailView.setVisibility(View.GONE);
            }
        });

        animatorSet.setDuration(300);
        animatorSet.start();

        feedDetailToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
        // "show" makes the next toggle tap call presenter.showCostDetail instead of onClearSend.
        feedDetailToggle.setTag("show");
    }

    /**
     * A movement method is what lets ClickableSpans inside the text receive taps; the debounced
     * variant is used here.
     */
    @Override
    public void setPaidText(SpannableString text) {

        privacyMessageView.setText(text);
        privacyMessageView.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setImageRes(int drawableResId) {

    }

    /**
     * Inflates the notice bar once, sets the text and selects the view. A TextView set to marquee
     * ellipsizing scrolls only while it is selected or focused. Tapping the bar shows the full
     * current text in a dialog.
     */
    @Override
    public void setBalanceText(String notice) {

        if (noticeContentView == null) {
            ConstraintLayout noticeLayout = (ConstraintLayout) noticeStub.inflate();
            noticeContentView = noticeLayout.findViewById(R.id.tv_notice_content);
            noticeContentView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    DialogUtils.showDialog(activity, "公告", noticeContentView.getText().toString(), "确定", null, null);
                }
            });

        }
        noticeContentView.setText(notice);
        noticeContentView.setSelected(true);


    }

    @Override
    public void setVisibilityFlag(int visible) {

    }

    /**
     * Creates the loading dialog once and reuses it. Cancelling it cancels every request tagged
     * with requestTag, including those the presenter started with that tag.
     */
    @Override
    public AlertDialog getAlertDialog() {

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

    /**
     * Fills the night fee row. MessageFormat prints doubles with at most three fraction digits:
     * 3.0 becomes "3元" and 2.3456 becomes "2.346元".
     */
    @Override
    public void setValinsFee(double valinsFee) {
        nightFeeLabel.setVisibility(View.VISIBLE);
        nightFeePrice.setVisibility(View.VISIBLE);
        nightFeePrice.setText(MessageFormat.format("{0}元", valinsFee));
    }

    /**
     * Shows the valins amount row and prints the integer as a currency amount.
     */
    @Override
    public void setselectedIndex(int selectedIndex) {
        valinsLabel.setVisibility(View.VISIBLE);
        valinsMoney.setVisibility(View.VISIBLE);
        valinsMoney.setText(MessageFormat.format("{0}元", selectedIndex));
    }

    @Override
    public void onSelectAll() {
        valinsLabel.setVisibility(View.GONE);
        valinsMoney.setVisibility(View.GONE);
    }

    @Override
    public void showSelectAllTip() {
        nightFeeLabel.setVisibility(View.GONE);
        nightFeePrice.setVisibility(View.GONE);
    }

    /**
     * getChildFragmentManager throws when the fragment is not attached, so the dialog is shown
     * only while isAdded holds.
     */
    @Override
    public void setOrderInfo(String takeGoodsTime, long timeSendPrice) {
        if (isAdded()) {
            CardSendDialog cardSendPriceTipsDialog = CardSendDialog.newInstance(takeGoodsTime, timeSendPrice);
            cardSendPriceTipsDialog.show(getChildFragmentManager(), CardSendDialog.class.getSimpleName());
        }
    }


    /**
     * Builds the tip header once, 44 dp high with 10 dp margins on the top and sides. The header
     * is removed and re-added at index 0, so repeated calls update one header instead of stacking
     * copies. A tap tracks an event and opens an app link.
     */
    @Override
    public void setCouponText(String text) {
        if (timeTipView == null) {
            timeTipView = new TextView(activity);
            timeTipView.setTextSize(15);
            timeTipView.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            timeTipView.setBackgroundResource(R.drawable.bg_coupon_content);
            timeTipView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(44));
            layoutParams.topMargin = DensityUtils.dp(10);
            layoutParams.leftMargin = DensityUtils.dp(10);
            layoutParams.rightMargin = DensityUtils.dp(10);
            timeTipView.setLayoutParams(layoutParams);
            timeTipView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    EventTracker.track("c_jikuaidi_price_inquire");
                    AppLinkHelper.openLink(activity, "sudatong://time/search?from=1");
                }
            });
        }

        timeTipView.setText(text);

        showCouponDialog();

        adapter.addHeaderView(timeTipView, 0);
    }

    /**
     * Shows and hides the compensation row in the footer.
     */
    @Override
    public void showBatchDialog() {
        compensateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissBatchDialog() {
        compensateLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the protocol web dialog with the given text. Its result is mapped by that same text:
     * "同意" calls presenter.onSelectValins, "同意并下单" calls presenter.onSelectCoupon, and any other
     * text does nothing. Closing without a result does nothing.
     */
    @Override
    public void setNoteText(String text) {
        ProtocolWebDialog dialog = ProtocolWebDialog.newInstance("https://m.sudatong.example/app/frame/protocol.jsp", "速达通寄件服务协议", text);
        dialog.setCloseListener(new ContainerDialogFragment.CloseListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onResult(Object obj) {
                if ("同意".equals(text)) {
                    presenter.onSelectValins();
                } else if ("同意并下单".equals(text)) {
                    presenter.onSelectCoupon();
                }
            }
        });

        dialog.show(activity.getSupportFragmentManager(), ProtocolWebDialog.class.getSimpleName());
    }

    @Override
    public List<DispatchDraft> getSelectedCompanies() {
        return null;
    }

    @Override
    public String getSelectedCompanyName() {
        return null;
    }

    @Override
    public ArrayList<AddressBook> getRecAddressList() {
        return null;
    }

    /**
     * Confirm sends the user to the pending payment through presenter.onPay; cancel leaves through
     * closePage.
     */
    @Override
    public void showNoCompanyTip() {
        DialogUtils.showDialog(activity,
                "提示", "您有微信支付的订单没有完成，处于待确认价格或扣款中，请及时支付以免对个人信用造成影响，支付完成前您暂时无法使用寄快递功能",
                "查看订单", "暂不处理", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.onPay();
                    }

                    @Override
                    public void onCancel() {
                        closePage();
                    }
                });

    }

    /**
     * Acts like a back step: an open price sheet is closed first, and only otherwise is the host
     * activity finished.
     */
    @Override
    public void closePage() {

        if (feedDetailBgView != null && feedDetailBgView.getVisibility() == View.VISIBLE) {
            hideSubmitLoading();
        } else {
            activity.finish();
        }

    }

    @Override
    public void hideNoCompanyTip() {

    }

    /**
     * Overwrites the first-weight price with the given amount, using MessageFormat's formatting of
     * doubles.
     */
    @Override
    public void setCouponAmount(double couponAmount) {
        firstWeightPrice.setText(MessageFormat.format("{0}元", couponAmount));
    }

    @Override
    public void showCouponTips() {
        remarkLayout.setVisibility(View.GONE);
        valinsLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideCouponTips() {
        remarkItem.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the valins row as a payment method row showing a fixed value and no extra count.
     */
    @Override
    public void isBatchEnabled() {
        remarkLayout.setVisibility(View.VISIBLE);
        valinsLayout.setVisibility(View.VISIBLE);
        valinsTitle.setText("付款方式");
        valinsNumber.setText("寄付");
        valinsCount.setText("");
    }

    /**
     * Inside MainActivity this goes through closePage, so an open sheet is closed first; any other
     * host is finished straight away.
     */
    @Override
    public void dismissCouponDialog() {
        if (activity instanceof MainActivity) {
            closePage();
        } else {
            activity.finish();
        }

    }

    @Override
    public ArrayList<String> getCompanyNames() {
        return new ArrayList<>();
    }

    /**
     * Error and success both dismiss the dialog with dismissAllowingStateLoss, which does not
     * throw if state has already been saved. An error routes to presenter.onSelectAddress and
     * success to presenter.onSubmit.
     */
    @Override
    public void setExpanded(boolean timeEnabled) {
        WechatScoreDialog fragment = WechatScoreDialog.newInstance(timeEnabled);
        fragment.setCallback(new StringResultCallback() {
            @Override
            public void onError(String msg) {
                presenter.onSelectAddress();
                fragment.dismissAllowingStateLoss();
            }

            @Override
            public void callBack(Object obj) {
                presenter.onSubmit();
                fragment.dismissAllowingStateLoss();
            }
        });
        fragment.show(activity.getSupportFragmentManager(), WechatScoreDialog.class.getSimpleName());
    }

    /**
     * The same two-button prompt as showNoCompanyTip, with caller-supplied text; cancel goes to
     * presenter.onBack instead of closing the page.
     */
    @Override
    public void setWeightText(String text) {
        DialogUtils.showDialog(activity, "提示", text, "查看订单", "暂不处理", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.onPay();
            }

            @Override
            public void onCancel() {
                presenter.onBack();
            }
        });
    }

    /**
     * The prepay checkbox in the footer doubles as the flag that isAllSelected reports.
     */
    @Override
    public void setButtonEnabled(boolean timeEnabled) {
        wechatPrepayCheck.setChecked(timeEnabled);
    }

    @Override
    public boolean isAllSelected() {
        return wechatPrepayCheck.isChecked();
    }

    @Override
    public void setPaidTextBuilder(SpannableStringBuilder ssb) {
        submitButton.setText(ssb);
    }

    /**
     * Hides or shows the whole prepay row in the footer.
     */
    @Override
    public void resetSelection() {
        wechatPaymentLayout.setVisibility(View.GONE);
    }

    @Override
    public void refreshFeeList() {
        wechatPaymentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCargoText(String text) {
        debangTipsView.setVisibility(View.VISIBLE);
        debangTipsView.setText(text);
    }

    @Override
    public void hideCheckAll() {
        debangTipsView.setVisibility(View.GONE);
    }

    /**
     * Shows the icon strip and hides the plain name. The strip must be visible before
     * fillSupportCompanies runs, because that method does nothing for a hidden container.
     */
    @Override
    public void setCompanyNames(List<String> companyNames) {
        supportCompanyLayout.setVisibility(View.VISIBLE);
        companyNameView.setVisibility(View.GONE);

        supportCompanyLayout.removeAllViews();
        fillSupportCompanies(supportCompanyLayout, companyNames);
    }

    /**
     * 18 dp square icons with a left margin of -10 px, which setMargins takes in pixels, so
     * neighbouring icons overlap.
     */
    private LinearLayout.LayoutParams createCompanyIconParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp(18), DensityUtils.dp(18));
        params.setMargins(-10, 0, 0, 0);
        return params;
    }

    /**
     * A circular icon with a 1 dp border on a white circle background, sized by
     * createCompanyIconParams.
     */
    private CircleImageView createCompanyIcon() {
        CircleImageView companyIcon = new CircleImageView(activity);
        companyIcon.setBorderColor(ContextCompat.getColor(activity,R.color.white_3FFF));
        companyIcon.setCircleBackgroundColorResource(R.color.white);
        companyIcon.setBorderWidth(DensityUtils.dp(1));
        companyIcon.setBackgroundResource(R.drawable.bg_exp_company);
        companyIcon.setLayoutParams(createCompanyIconParams());
        return companyIcon;
    }

    private TextView createCompanyLabel() {
        TextView tv = new TextView(activity);
        tv.setLayoutParams(createCompanyIconParams());
        tv.setTextSize(10);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.shape_circle_bebebe);
        tv.setTextColor(AppContext.getColor(R.color.color_bebebe));
        return tv;
    }

    /**
     * Loads the given URL into a new icon and appends it to parent.
     */
    private void addCompanyIcon(LinearLayout parent, String url) {
        CircleImageView icon = createCompanyIcon();
        ImageLoaderUtils.load(activity, url, icon, null);
        parent.addView(icon);
    }

    /**
     * Each entry is loaded as an image URL. More than five entries show the first four plus a 20
     * dp "more" icon: seven entries give four icons and one more icon. Five or fewer entries are
     * each shown.
     */
    private void fillSupportCompanies(LinearLayout container, List<String> companyNames) {
        if (container.getVisibility() == View.VISIBLE) {
            container.removeAllViews();
            if (companyNames.size() > 5) {
                for (int i = 0; i < 4; i++) {
                    addCompanyIcon(container, companyNames.get(i));
                }
                CircleImageView moreIcon = new CircleImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp(20), DensityUtils.dp(20));
                params.setMargins(-10, 0, 0, 0);
                moreIcon.setLayoutParams(params);
                moreIcon.setImageResource(R.drawable.icon_support_more);
                container.addView(moreIcon);
            } else {
                for (String url : companyNames) {
                    addCompanyIcon(container, url);
                }
            }
        }
    }

    /**
     * Called by the presenter during startBatchDispatch; initViews relies on it having run.
     */
    @Override
    public void setPresenter(BatchDispatchContract.BatchDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Every result, including the picture recognition result with code 1234, is passed on to the
     * presenter.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any TextBean on the bus triggers, in this order, a courier reload, a loading state, and the
     * fee and valins toggles in the presenter.
     */
    @Subscribe
    public void onEventLogin(TextBean textBean) {
        presenter.loadSpecialCourier();
        presenter.showLoading();
        presenter.onToggleFee();
        presenter.onToggleValins();
    }

    @Subscribe
    public void onEventWechatPayment(WechatPaymentEvent wechatPaymentEvent) {
        presenter.onSelectCompany();
    }

    @Subscribe
    public void onEventWechatPaymentQuery(WechatPaymentQueryEvent wechatPaymentQueryEvent) {
        presenter.onSelectAll();
    }


    /**
     * Ignores a null holder and otherwise hands the parsed array to the presenter.
     */
    @Subscribe
    public void onEventTimeCompany(JsonArrayHolder jsonArrayHolder) {
        if (jsonArrayHolder != null) {
            presenter.onRecPeopleParsed(jsonArrayHolder.getArray());
        }
    }

    /**
     * Both an event bus handler and the target of showPayDialog. It needs the footer, since
     * compensateTipsView is null before onSelectValins. A non-positive count shows fixed grey
     * text; otherwise the count is shown in bold and highlighted. String.valueOf stops
     * MessageFormat from grouping digits: 1500 would become "1,500" and no longer match the
     * highlight text "1500".
     */
    @Subscribe
    public void onInsureHelp(TagsBean tagsBean) {

        if (tagsBean.getTimestamp() <= 0) {
            if (compensateTipsView != null) {
                compensateTipsView.setTextColor(AppContext.getColor(R.color.grey_888888));
                compensateTipsView.setText("本单速达通已为您提供");
            }

        } else {
            if (compensateTipsView != null) {
                compensateTipsView.setTextColor(AppContext.getColor(R.color.black_333));

                SpannableStringBuilder ssb = HighlightUtils.highlightTextWithBold(MessageFormat.format("今日已守护{0}个包裹", String.valueOf(tagsBean.getTimestamp())), String.valueOf(tagsBean.getTimestamp()), AppContext.getColor(R.color.blue_kuaidi100), true);
                compensateTipsView.setText(ssb);
            }
        }
    }

}
