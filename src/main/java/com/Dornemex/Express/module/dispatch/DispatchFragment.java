/*
 * Drives the send-parcel order screen as the passive view of a presenter pair. The fragment builds
 * views, forwards taps, activity results and EventBus events to the DispatchContract presenter,
 * and the presenter pushes state back through the DispatchView setters. initViews unpacks the
 * start-up arguments, builds a DispatchPresenter and then runs initData and loadInsureTotal.
 * Header and footer rows, the price-detail sheet, the warning bar, the notice bar and floating
 * hints are inflated on first request and reused, so most setters expect their matching show
 * method to have run first.
 */
package com.Dornemex.Express.module.dispatch;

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
import com.Dornemex.Express.base.args.ArgsFragment;
import com.Dornemex.Express.base.callback.DialogCallback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.StringResultCallback;
import com.Dornemex.Express.imageloader.ImageLoader;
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
import com.Dornemex.Express.module.dispatch.dialog.CardSendDialog;
import com.Dornemex.Express.module.dispatch.dialog.ProtocolWebDialog;
import com.Dornemex.Express.module.dispatch.dialog.WechatScoreDialog;
import com.Dornemex.Express.module.dispatch.model.DispatchDraft;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.PriceDetailBean2;
import com.Dornemex.Express.module.dispatch.mvp.contract.DispatchContract;
import com.Dornemex.Express.module.dispatch.mvp.contract.DispatchView;
import com.Dornemex.Express.module.dispatch.presenter.DispatchPresenter;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.pic2order.PictureRecognitionActivity;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AnimatorEndListener;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.sunfusheng.marqueeview.MarqueeView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * 寄快递下单页
 */
public class DispatchFragment extends ArgsFragment<DispatchDraft> implements DispatchView {

    /**
     * Static, so one value is shared by every instance of this class and its subclasses;
     * onDestroyView sets it back to true each time a view is torn down.
     */
    public static boolean isNeedReset = true;

    /**
     * Placeholder for the dimmed backdrop behind the price-detail sheet; showPriceDetail inflates
     * it once, after which feedDetailBgView holds the real view.
     */
    protected ViewStub feedDetailBgStub;

    /**
     * Null until the price-detail sheet is first opened. Its VISIBLE state is the only signal
     * closePage and onRightTextClick use to decide that the sheet is open and must be closed
     * first.
     */
    protected View feedDetailBgView;

    RelativeLayout modifySendPeopleLayout;

    /**
     * Root of the footer row, set by showFooter; while it is null showSelectCompanyGuide returns
     * without doing anything.
     */
    ConstraintLayout footerRootLayout;

    ConstraintLayout rootLayout;

    TextView footerCouponHintView;

    /**
     * Guide bubble over the footer, created and attached once by showSelectCompanyGuide and
     * afterwards only switched between visible and gone.
     */
    View selectCompanyView;

    /**
     * Weight hint over the root layout; hidePriceWithWeight does nothing until showPriceWithWeight
     * has created it.
     */
    View priceWithWeightView;

    /**
     * 使用了优惠券浮窗
     */
    TextView couponHintView;

    /**
     * 更改寄件人提示浮窗
     */
    View newUserLocationView;

    private TextView couponUseInfoView;

    private TextView couponUseLabel;

    private TextView firstWeightLabel;

    private TextView firstWeightPriceView;

    private TextView secondWeightPriceView;

    private TextView secondWeightLabel;

    private TextView valinsLabel;

    private TextView valinsMoneyView;

    private TextView nightFeeLabel;

    private TextView nightFeePriceView;

    //保价区域
    private RelativeLayout rl_valins;

    //备注
    private RelativeLayout remarkLayout;

    private TextView valinsTipsView;

    private TextView labelValins;

    private TextView valinsNumberView;

    private TextView tv_remark;

    /**
     * Inflated once by showPriceDetail; every price-sheet label and value field below is null
     * until that first inflation.
     */
    private ViewStub feedDetailStub;

    private View feedDetailView;

    /**
     * Built by the first getLoadingDialog call and reused; onDestroyView dismisses it if it is
     * still showing.
     */
    private AlertDialog progressDialog;

    private TextView debangTipsView;

    private TextView feedDetailTitleView;

    private ViewStub warningStub;

    private View warningView;

    private ViewStub noticeStub;

    private TextView noticeContentView;

    private RelativeLayout compensateLayout;

    /**
     * 首次下单的文字提示，rv最顶部
     */
    private TextView priceInquireView;

    /**
     * Header row for special tips, built on the first showSpecialTips call; removeSpecialTips
     * checks it for null before use.
     */
    private View tipsLayout;

    private TextView tips;

    // 寄件人收件人区域
    private View sendRecInfoView;

    private View sendpeopleDetailInfoView;

    private View footerView;

    //微信支付分预授权Layout
    private RelativeLayout wechatPaymentLayout;

    private CheckBox cbWechatPrePay;

    private ConstraintLayout go2BatchLayout;

    private TextView receiveNameView;

    private TextView receiveAddressView;

    //选择快递公司layout
    private LinearLayout companyLayout;

    //选择快递公司名
    private TextView companyNameView;

    //选择支持快递公司
    private LinearLayout supportCompany;

    //底部横线
    private View line;

    //期望揽收时间
    private FragmentSettingItem itemSendExpectTime;

    private FragmentSettingItem itemRemark2Courier;

    //身份认证
    private FragmentSettingItem itemAuth2Order;

    private CheckBox cbAgreeProtocol;

    private TextView tvPrivacyMessage;

    private ImageView compensateHelpView;

    private TextView compensateTipsView;

    private TextView feedingViewRight;

    private TextView feedingViewLeft;

    private ConstraintLayout bottomOperationLayout;

    protected TextView payWayShipperView;

    protected TextView payWayConsigneeView;

    /**
     * Assigned only through setPresenter. Click handlers, lifecycle hooks and event handlers call
     * it without a null check, so it must be set by the time createPresenter returns in initViews.
     */
    protected DispatchContract presenter;

    protected TextView sendNameView;

    protected TextView sendAddressView;

    protected FragmentSettingItem itemGoodsInfo;

    protected TextView submitDetailView;

    protected TextView submitOrderView;

    @Override
    public void onDestroyView() {
        // The loading dialog is closed first so it is not left attached after the fragment's view
        // is gone; location updates and the presenter's requests are then stopped before the base
        // class destroys the view.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        isNeedReset = true;
        LocationManager.getInstance().stopLocation();
        presenter.cancelRequests();
        super.onDestroyView();
    }

    /**
     * Sender and receiver handed over by another send tab (online return): applied the way the
     * presenter applies an address pair picked with request code 1234.
     */
    public void saveAddresses(AddressBook send, AddressBook rec) {
        // -1 is Activity.RESULT_OK. The send and receive extras must match the keys the presenter
        // reads for this code; 1234 is also the request code used for picture recognition in
        // onRightTextClick, so both kinds of result reach the presenter with the same code.
        Intent data = new Intent();
        data.putExtra("send", send);
        data.putExtra("receive", rec);
        presenter.onActivityResult(1234, -1, data);
    }

    /**
     * A receiver taken from the clipboard: applied like a receiver picked with request code 5.
     */
    public void updateRecAddress(AddressBook book) {
        // Packs the single receiver under address_book and replays it as a successful result (-1
        // is Activity.RESULT_OK) with request code 5.
        Intent data = new Intent();
        data.putExtra("address_book", book);
        presenter.onActivityResult(5, -1, data);
    }

    /**
     * The arguments are read back in initViews, where every key is optional and a missing bundle
     * falls back to defaults.
     */
    public static DispatchFragment newInstance(Bundle args) {
        DispatchFragment fragment = new DispatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void closePage() {
        // Back from this screen first dismisses an open price-detail sheet; only when the backdrop
        // is absent or hidden does the host activity finish.
        if (feedDetailBgView != null && feedDetailBgView.getVisibility() == View.VISIBLE) {
            hidePriceDetail();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onRightTextClick() {
        // Shares the closePage guard: an open price sheet is closed instead of acting. Otherwise a
        // logged-out user is sent to login, and a logged-in one opens picture recognition with
        // request code 1234, whose result comes back through onActivityResult to the presenter.
        if (feedDetailBgView != null && feedDetailBgView.getVisibility() == View.VISIBLE) {
            hidePriceDetail();
        } else {
            if (Account.isLoggedOut()) {
                LoginLauncher.launchLogin(activity);
            } else {
                startActivityForResult(new Intent(activity, PictureRecognitionActivity.class), 1234);
            }
        }
    }

    @Override
    protected void initViews(View contentView) {
        // Wires the bottom bar, then unpacks the arguments and builds the presenter; initData and
        // loadInsureTotal run only after createPresenter, on the presenter field that setPresenter
        // filled.
        super.initViews(contentView);
        trackServicePage();
        rootLayout = contentView.findViewById(R.id.constraintLayout);
        debangTipsView = contentView.findViewById(R.id.tl_debang_tips);
        feedingViewRight = contentView.findViewById(R.id.tv_feed_coupon);
        feedingViewLeft = contentView.findViewById(R.id.tv_feed_expect);
        submitDetailView = contentView.findViewById(R.id.tv_feed_detail);
        bottomOperationLayout = contentView.findViewById(R.id.cl_bottom_operaction);
        submitOrderView = contentView.findViewById(R.id.tv_submit_order);
        feedDetailStub = contentView.findViewById(R.id.feed_detail_view);
        feedDetailBgStub = contentView.findViewById(R.id.feed_detail_bg);
        warningStub = contentView.findViewById(R.id.warning_view);
        noticeStub = contentView.findViewById(R.id.view_stub_notice);
        submitOrderView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                trackOrderButton();
                presenter.onSubmit();
            }
        });

        submitDetailView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The tag toggles between hide, set by showPriceDetail, and show, set by
                // hidePriceDetail. Before the sheet has ever opened the tag is null,
                // String.valueOf turns it into the text null, and the tap goes to
                // updatePriceDetail; while the sheet is open the tag is hide and the tap goes to
                // refreshPriceView.
                if ("hide".equals(String.valueOf(v.getTag()))) {
                    presenter.refreshPriceView();
                } else {
                    presenter.updatePriceDetail();
                }
            }
        });

        feedingViewRight.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.showCouponDialog();
            }
        });
        Bundle bundle = getArguments();
        DispatchGoodBean goodBean = null;
        LandMark currentLandMark = null;
        SpecialCourierBean courier;
        String sourcePage;
        String company;
        AddressBook sendBook;
        boolean showGoodsDialog;
        boolean needShowCheckDialog;
        LandMark placeOrderAddress;
        AddressBook recBook;
        long pendingOrderId;
        long dispatchId;
        if (bundle != null) {
            courier = (SpecialCourierBean) bundle.getSerializable("dispatch");
            goodBean = bundle.getParcelable("goodsInfo");
            sendBook = (AddressBook) getArguments().getSerializable("send");
            recBook = (AddressBook) getArguments().getSerializable("rec");
            // Addresses flagged as desensitized are dropped and treated as if none were passed, so
            // such an address never reaches the presenter from the arguments.
            if (sendBook != null && sendBook.isDataDesensitized()) {
                sendBook = null;
            }
            if (recBook != null && recBook.isDataDesensitized()) {
                recBook = null;
            }
            showGoodsDialog = getArguments().getBoolean("showgoodsdialog");
            // getLong returns 0 for a missing key, the same value the no-arguments branch uses.
            pendingOrderId = bundle.getLong("pending_order_id");
            dispatchId = bundle.getLong("dispatchId");
            sourcePage = bundle.getString("orderSource");
            needShowCheckDialog = bundle.getBoolean("needshowcheckdialog", false);
            // A landmark passed in the arguments wins; without one the helper's current landmark
            // is used. In the no-arguments branch placeOrderAddress stays null with no such
            // fallback.
            if (bundle.containsKey("place_order_address")) {
                currentLandMark = (LandMark) bundle.getSerializable("place_order_address");
            }
            placeOrderAddress = currentLandMark == null ? LandMarkHelper.getCurrentLandMark() : currentLandMark;
            company = bundle.getString("comList");
        } else {
            // Defaults for a fragment created without arguments; goodBean keeps its initial null
            // here.
            sourcePage = "android_new_dispatch";
            pendingOrderId = 0L;
            dispatchId = 0L;
            courier = null;
            sendBook = null;
            recBook = null;
            placeOrderAddress = null;
            company = null;
            showGoodsDialog = false;
            needShowCheckDialog = false;
        }
        createPresenter(courier, sendBook, recBook, goodBean, showGoodsDialog, pendingOrderId, dispatchId, placeOrderAddress, needShowCheckDialog, sourcePage, company);
        presenter.initData();
        presenter.loadInsureTotal();
    }

    /**
     * Overridable tracking hook, called once each time initViews runs.
     */
    protected void trackServicePage() {
        EventTracker.track("s_jikuaidi_service_page");
    }

    /**
     * Overridable tracking hook, reported on each submit tap just before presenter.onSubmit.
     */
    protected void trackOrderButton() {
        EventTracker.track("c_jikuaidi_order_btn");
    }

    protected void createPresenter(SpecialCourierBean courier, AddressBook sendBook,
                                   AddressBook recBook, DispatchGoodBean goodBean,
                                   boolean showGoodsDialog, long id, long dispatchId, LandMark currentLandMark,
                                   boolean needShowCheckDialog, String sourcePage, String company) {
        // The constructed presenter is not stored here; the field is filled only by setPresenter.
        // requestTag is passed along and is the same tag that getLoadingDialog's cancel action and
        // hideWarningDelayed's timer use.
        new DispatchPresenter(this, courier, sendBook, recBook, goodBean
                , showGoodsDialog
                , id, dispatchId, currentLandMark, needShowCheckDialog, sourcePage, company, requestTag);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition back to shown calls openDispatchOrder; becoming hidden does nothing
        // beyond the base class.
        if (!hidden) {
            presenter.openDispatchOrder();
        }
    }

    /**
     * 顶部警告
     */
    @Override
    public void showWarning3(String warningText) {
        // The stub inflates only once and later calls reuse warningView. measure(0, 0) asks for
        // the unconstrained size (0 is MeasureSpec UNSPECIFIED), which gives a height before
        // layout.
        if (warningView == null) {
            warningView = warningStub.inflate();
        }
        warningView.measure(0, 0);
        LinearLayout ll_animate_view = warningView.findViewById(R.id.ll_animate_view);
        TextView tv_warning_tips = warningView.findViewById(R.id.tv_warning_tips);
        tv_warning_tips.setText(warningText);
        // Slides from one measured height above to its resting place over 400 ms; a 120 px bar
        // starts at -120. When the slide ends, hideWarningDelayed schedules the automatic hide.
        ObjectAnimator animator = ObjectAnimator.ofFloat(warningView, "translationY", -warningView.getMeasuredHeight(), 0f);
        animator.setDuration(400);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideWarningDelayed();
            }
        });
        animator.start();
    }

    @Override
    public void hideWarningDelayed() {
        // A 2-second RxJava timer registered with RxHttpManager under requestTag; when it fires,
        // the bar slides back up by its measured height over 400 ms. Errors from the timer are
        // ignored.
        RxHttpManager.getInstance().add(requestTag,
                Observable.timer(2L, TimeUnit.SECONDS)
                        .compose(Transformer.switchObservableSchedulers())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(warningView, "translationY", 0f, -warningView.getMeasuredHeight());
                                animator.setDuration(400);
                                animator.start();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // 失败时不处理
                            }
                        })
        );
    }

    @Override
    public void showSpecialTips(SpannableString hintSpanned) {
        if (tipsLayout == null) {
            // Inflated against the list's parent only for layout params (attachToRoot is false);
            // the adapter attaches it as header 0. Closing it removes the header and records the
            // closed state in MarketSpUtils.
            tipsLayout = LayoutInflater.from(activity).inflate(R.layout.item_label_tips, (ViewGroup) rv.getParent(), false);
            tips = tipsLayout.findViewById(R.id.tv_special_tips);
            ImageView iv_special_close = tipsLayout.findViewById(R.id.iv_special_close);
            iv_special_close.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    removeSpecialTips();
                    MarketSpUtils.getInstance().setSpecialTipsClosed();
                }
            });
        }
        tips.setText(hintSpanned);
        adapter.addHeaderView(tipsLayout, 0);
    }

    @Override
    public void removeSpecialTips() {
        // Does nothing when the tips row was never created.
        if (tipsLayout != null) {
            adapter.removeHeaderView(tipsLayout);
        }
    }

    @Override
    public void showSendRecInfo() {
        // Builds the sender and receiver card once and wires its taps to the presenter. It also
        // sets receiveNameView and receiveAddressView, which setReceiveAddress needs, and
        // sendpeopleDetailInfoView, whose parent showNewUserLocation uses.
        if (sendRecInfoView == null) {
            sendRecInfoView = LayoutInflater.from(activity).inflate(R.layout.item_dispatch_send_and_rec_info, (ViewGroup) rv.getParent(), false);
            initSenderViews(sendRecInfoView);
            receiveNameView = sendRecInfoView.findViewById(R.id.tv_receive_name);
            receiveAddressView = sendRecInfoView.findViewById(R.id.tv_recive_address);
            go2BatchLayout = sendRecInfoView.findViewById(R.id.cl_go2_batch);
            go2BatchLayout.setVisibility(View.VISIBLE);

            //寄件人收件人区域点击事件
            go2BatchLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.openBatchDispatch();
                }
            });
            sendRecInfoView.findViewById(R.id.tv_go2_send_addressbook)
                    .setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.pickSenderAddress();
                }
            });
            sendRecInfoView.findViewById(R.id.tv_go2_rec_addressbook)
                    .setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.pickReceiverAddress();
                }
            });
            sendpeopleDetailInfoView = sendRecInfoView.findViewById(R.id.rlayout_send_people_detail_info);
            sendRecInfoView.findViewById(R.id.rlayout_send_people_detail_info).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.openSenderAddress();
                }
            });
            sendRecInfoView.findViewById(R.id.rlayout_receive_people_detail_info).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.openReceiverAddress();
                }
            });

        }
        adapter.addHeaderView(sendRecInfoView);
    }

    /**
     * Overridable; whatever version runs must leave sendNameView and sendAddressView set, since
     * setSendAddress and showNewUserLocation read them without null checks.
     */
    protected void initSenderViews(View rootView) {
        modifySendPeopleLayout = rootView.findViewById(R.id.rl_modify_send_people_info);
        sendNameView = rootView.findViewById(R.id.tv_send_name);
        sendAddressView = rootView.findViewById(R.id.tv_sent_address);
    }

    @Override
    public void showFooter() {
        // Inflated once. Every footer field used by later setters (goods, company, expect time,
        // remark, auth, insurance, compensation, wechat payment, protocol box) is null until this
        // runs. The wechat prepay box starts from the state MarketSpUtils stores for the current
        // user id.
        if (footerView == null) {
            footerView = LayoutInflater.from(activity).inflate(R.layout.item_new_dispatch_footer, (ViewGroup) rv.getParent(), false);
            footerRootLayout = footerView.findViewById(R.id.foot_root);
            footerCouponHintView = footerView.findViewById(R.id.tv_coupon_hint);
            wechatPaymentLayout = footerView.findViewById(R.id.rl_wechat_payment);
            cbWechatPrePay = footerView.findViewById(R.id.cb_choose_wechat_prepay);
            cbWechatPrePay.setChecked(MarketSpUtils.getInstance().isWechatPaymentEnabled(Account.getUserId()));
            line = footerView.findViewById(R.id.view_sep_line);
            companyLayout = footerView.findViewById(R.id.item_choose_company);
            companyNameView = footerView.findViewById(R.id.tv_company_name);
            supportCompany = footerView.findViewById(R.id.ll_support_company);
            itemGoodsInfo = footerView.findViewById(R.id.item_goods_info);
            itemSendExpectTime = footerView.findViewById(R.id.item_expect_got_time);
            itemRemark2Courier = footerView.findViewById(R.id.item_remark_2_courier);
            itemAuth2Order = footerView.findViewById(R.id.item_auth_2_order);
            cbAgreeProtocol = footerView.findViewById(R.id.cb_market_agree_protocol);
            tvPrivacyMessage = footerView.findViewById(R.id.tv_privacy_message);

            remarkLayout = footerView.findViewById(R.id.rl_remark);
            rl_valins = footerView.findViewById(R.id.rl_valins);
            valinsTipsView = footerView.findViewById(R.id.tv_valins_count);
            valinsNumberView = footerView.findViewById(R.id.tv_valins_number);
            labelValins = footerView.findViewById(R.id.tv_labels_parent_rl_valins);
            tv_remark = footerView.findViewById(R.id.tv_remark);

            compensateHelpView = footerView.findViewById(R.id.iv_compensate_for_lose_help);
            compensateTipsView = footerView.findViewById(R.id.tv_compensate_for_lose_tips);
            compensateLayout = footerView.findViewById(R.id.rl_compensate_for_lose);

            itemGoodsInfo.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showGoodsPicker();
                }
            });
            companyLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.openCompanySelect();
                }
            });
            itemSendExpectTime.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showDeliveryTimeDialog();
                }
            });
            itemRemark2Courier.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showRemarkDialog();
                }
            });
            itemAuth2Order.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.openIdCardAuth();
                }
            });
            remarkLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showRemarkDialog();
                }
            });
            rl_valins.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showCompanyDetail();
                }
            });
            compensateHelpView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.openDiscountPage();
                }
            });
            wechatPaymentLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.refreshPayMode();
                }
            });
            bindFooterListeners();
        }
        adapter.addFooterView(footerView);
    }

    private void bindFooterListeners() {
        // The change listener also fires when the presenter calls setProtocolChecked or
        // setAgreeProtocol, because CompoundButton reports programmatic changes too. Each change
        // swaps the submit background between enabled and disabled drawables, uploads agree or
        // disagree, and stores the choice.
        cbAgreeProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                submitOrderView.setBackground(ContextCompat.getDrawable(activity,
                        isChecked ? R.drawable.btn_order : R.drawable.bg_btn_search_disabled));
                DataReportApi.uploadOrderProtocol(requestTag, isChecked ? "agree" : "disagree", "office_order");
                MarketSpUtils.getInstance().setBestAgreedProtocolChecked(isChecked);
            }
        });
        cbAgreeProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbAgreeProtocol.isChecked()) {
                    cbAgreeProtocol.setChecked(false);
                } else {
                    showProtocolDialog("同意");
                }
            }
        });
    }

    //寄件人收件人地址与寄件人电话赋值
    @Override
    public void setSendAddress(AddressBook book) {
        // The written-done event is tracked only when AddressHelper counts the address as
        // complete, yet the card is refreshed either way.
        if (AddressHelper.isAddressBookComplete(book)) {
            EventTracker.track("info_jikuaidi_sendman_write_done");
        }
        String name = AddressHelper.getSafeName(book);
        String phone = AddressHelper.getAvailablePhone(book);
        // With no name the placeholder 寄件人信息 is shown; otherwise the line is the name, two spaces,
        // then PhoneUtils.maskPhone of the phone, always in bold.
        sendNameView.setText(StringUtils.isNullOrEmpty(name) ? "寄件人信息" : MessageFormat.format("{0}  {1}", name, PhoneUtils.maskPhone(phone)));
        sendNameView.setTypeface(Typeface.DEFAULT_BOLD);
        sendAddressView.setText(AddressHelper.getFullAddress(book));
    }

    @Override
    public void setReceiveAddress(AddressBook book) {
        // Mirrors setSendAddress for the receiver card, with its own event and the placeholder
        // 收件人信息; receiveNameView exists only after showSendRecInfo.
        if (AddressHelper.isAddressBookComplete(book)) {
            EventTracker.track("info_jikuaidi_recman_write_done");
        }
        String name = AddressHelper.getSafeName(book);
        String phone = AddressHelper.getAvailablePhone(book);
        receiveNameView.setText(StringUtils.isNullOrEmpty(name) ? "收件人信息" : MessageFormat.format("{0}  {1}", name, PhoneUtils.maskPhone(phone)));
        receiveNameView.setTypeface(Typeface.DEFAULT_BOLD);
        receiveAddressView.setText(AddressHelper.getFullAddress(book));
    }

    @Override
    public void clearReceiveAddress() {
        setReceiveAddress((AddressBook) null);
    }

    @Override
    public void setGoodsInfo(String goods) {
        // Null or empty text goes through setRightText in the item's plain style; any real value
        // is shown bold.
        if (StringUtils.isNullOrEmpty(goods)) {
            itemGoodsInfo.setRightText(goods);
            return;
        }
        itemGoodsInfo.setRightTextBold(goods);
    }

    @Override
    public void setCompany(String companyName) {
        // A chosen company name replaces the logo strip; an empty name brings the logo strip back
        // and hides the name.
        if (StringUtils.isNotEmpty(companyName)) {
            companyNameView.setText(companyName);
            companyNameView.setTypeface(Typeface.DEFAULT_BOLD);
            supportCompany.setVisibility(View.GONE);
            companyNameView.setVisibility(View.VISIBLE);
        } else {
            supportCompany.setVisibility(View.VISIBLE);
            companyNameView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setExpectTime(String expectTime) {
        // Also reveals the row, so the expect-time item stays hidden until the first call.
        itemSendExpectTime.setVisibility(View.VISIBLE);
        itemSendExpectTime.setRightText(expectTime);
    }

    @Override
    public void showValins() {
        // rl_valins is shared between insurance mode and pay-way mode, and showPayWay reuses it.
        // Here it is labelled 保价 and its value is cleared so the hint shows. Both modes also
        // reveal the remark row, and both hide methods hide the two rows together.
        rl_valins.setVisibility(View.VISIBLE);
        remarkLayout.setVisibility(View.VISIBLE);
        labelValins.setText("保价");
        valinsNumberView.setHint("未保价(建议保价)");
        valinsNumberView.setText("");
    }

    @Override
    public void hideValins() {
        rl_valins.setVisibility(View.GONE);
        remarkLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPayWay() {
        rl_valins.setVisibility(View.VISIBLE);
        remarkLayout.setVisibility(View.VISIBLE);
        // Pay-way mode shows the fixed value 寄付 and clears the fee tip next to it.
        labelValins.setText("付款方式");
        valinsNumberView.setText("寄付");
        valinsTipsView.setText("");
    }

    @Override
    public void hidePayWay() {
        rl_valins.setVisibility(View.GONE);
        remarkLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRemarkItem() {
        itemRemark2Courier.setVisibility(View.VISIBLE);
    }

    @Override
    public void setExpectTimeText(SpannableStringBuilder spanned) {
        // Long text is cut in the middle rather than at the end.
        itemSendExpectTime.setRightTextBold(spanned);
        itemSendExpectTime.setRightTextEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    @Override
    public void setRemark(String text) {
        // Same bold rule as setGoodsInfo; the text is also copied into tv_remark, the remark row
        // beside the insurance row.
        if (StringUtils.isNullOrEmpty(text)) {
            itemRemark2Courier.setRightText(text);
        } else {
            itemRemark2Courier.setRightTextBold(text);
        }
        tv_remark.setText(text);
    }

    @Override
    public void setAuthItem(String rightHintText) {
        itemAuth2Order.setVisibility(View.VISIBLE);
        itemAuth2Order.setRightTextBold(rightHintText);
    }

    /**
     * 当实名隐藏时隐藏实名item
     */
    @Override
    public void hideAuthItem() {
        itemAuth2Order.setVisibility(View.GONE);
    }

    @Override
    public void setFeedInfo(SpannableStringBuilder feedingLeft, SpannableStringBuilder feedingRight) {
        // The right-hand text doubles as the coupon button, so it is shown and tappable only when
        // it has text; an empty builder makes it GONE. feedingRight must not be null, since
        // toString is called on it.
        feedingViewLeft.setText(feedingLeft);
        feedingViewRight.setText(feedingRight);
        boolean canAvailable = StringUtils.isNotEmpty(feedingRight.toString());
        feedingViewRight.setEnabled(canAvailable);
        feedingViewRight.setVisibility(canAvailable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFeedCoupon(String right) {
        // Same show-and-enable rule as setFeedInfo for the coupon text alone; right must not be
        // null.
        feedingViewRight.setText(right);
        boolean canAvailable = StringUtils.isNotEmpty(right.toString());
        feedingViewRight.setEnabled(canAvailable);
        feedingViewRight.setVisibility(canAvailable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFeedDetail(String text) {
        submitDetailView.setText(text);
        submitDetailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFeedDetail() {
        submitDetailView.setVisibility(View.GONE);
    }

    @Override
    public void showPriceDetail(PriceDetailBean2 detailBean) {
        // Inflates the sheet and wires the coupon list and payer buttons on first use only; the
        // height measured here is reused by every later open and close animation.
        if (feedDetailView == null) {
            feedDetailView = feedDetailStub.inflate();
            feedDetailView.measure(0, 0);
            payWayShipperView = feedDetailView.findViewById(R.id.tv_pay_way_shipper);
            payWayConsigneeView = feedDetailView.findViewById(R.id.tv_pay_way_consignee);
            couponUseInfoView = feedDetailView.findViewById(R.id.tv_coupon_use_info);
            couponUseLabel = feedDetailView.findViewById(R.id.tv_coupon_use_label);
            firstWeightLabel = feedDetailView.findViewById(R.id.tv_first_weight_label);
            firstWeightPriceView = feedDetailView.findViewById(R.id.tv_first_weight_price);
            secondWeightPriceView = feedDetailView.findViewById(R.id.tv_sencond_weight_price);
            secondWeightLabel = feedDetailView.findViewById(R.id.tv_sencond_weight_label);
            nightFeeLabel = feedDetailView.findViewById(R.id.tv_night_fee_label);
            nightFeePriceView = feedDetailView.findViewById(R.id.tv_night_fee_price);
            valinsLabel = feedDetailView.findViewById(R.id.tv_valins_label);
            valinsMoneyView = feedDetailView.findViewById(R.id.tv_valins_money);
            feedDetailTitleView = feedDetailView.findViewById(R.id.tv_feed_detail_title);
            feedDetailView.setClickable(true);
            couponUseInfoView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showCouponList();
                }
            });

            payWayShipperView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // SHIPPER and CONSIGNEE are the payer codes handed to the presenter; the
                    // selected state of these buttons changes only through clearPayWaySelection,
                    // selectShipper and selectConsignee.
                    presenter.setPayer("SHIPPER");
                }
            });
            payWayConsigneeView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.setPayer("CONSIGNEE");
                }
            });
        }

        if (feedDetailBgView == null) {
            feedDetailBgView = feedDetailBgStub.inflate();
            feedDetailBgView.measure(0, 0);
            // A tap on the backdrop closes the sheet.
            feedDetailBgView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    hidePriceDetail();
                }
            });
        }
        feedDetailView.setVisibility(View.VISIBLE);
        feedDetailBgView.setVisibility(View.VISIBLE);
        // MessageFormat formats numbers with grouping and at most three decimals: 12.5 gives
        // 12.5元, and 1200 gives 1,200元 in a locale that groups with commas.
        firstWeightPriceView.setText(MessageFormat.format("{0}元", detailBean.getFirstWeightPrice()));

        // The over-weight line appears only for a positive over weight: price 2, weight 3 and
        // total 6 read 2元/公斤x3=6元. At 0 both label and value are hidden.
        if (detailBean.getOverWeight() > 0) {
            secondWeightPriceView.setText(
                    MessageFormat.format("{0}元/公斤x{1}={2}元",
                            detailBean.getOverWeighPrice()
                            , detailBean.getOverWeight()
                            , detailBean.getOverTotalPrice()));

            secondWeightLabel.setVisibility(View.VISIBLE);
            secondWeightPriceView.setVisibility(View.VISIBLE);
        } else {
            secondWeightLabel.setVisibility(View.GONE);
            secondWeightPriceView.setVisibility(View.GONE);
        }

        // The sheet slides up from one measured height below while sheet and backdrop fade in, all
        // three over 300 ms; the tag hide and down arrow then mark the toggle as open.
        ObjectAnimator translation = ObjectAnimator.ofFloat(feedDetailView, "translationY", feedDetailView.getMeasuredHeight(), 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(feedDetailView, "alpha", 0f, 1f);
        ObjectAnimator bgAlpha = ObjectAnimator.ofFloat(feedDetailBgView, "alpha", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(translation).with(alpha).with(bgAlpha);
        animSet.setDuration(300);
        animSet.start();
        submitDetailView.setTag("hide");
        submitDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_down, 0);
    }

    @Override
    public void showPayWayConsignee() {
        // Only the visibility changes; selection state stays with the select and clear methods.
        payWayConsigneeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePayWayConsignee() {
        payWayConsigneeView.setVisibility(View.GONE);
    }

    @Override
    public void clearPayWaySelection() {
        payWayShipperView.setSelected(false);
        payWayConsigneeView.setSelected(false);
    }

    @Override
    public void selectShipper() {
        payWayShipperView.setSelected(true);
    }

    @Override
    public void selectConsignee() {
        payWayConsigneeView.setSelected(true);
    }

    @Override
    public void hideFeedDetailTitle() {
        feedDetailTitleView.setVisibility(View.GONE);
    }

    @Override
    public void setFirstWeightLabel(String text) {
        firstWeightLabel.setText(text);
    }

    @Override
    public void setCouponUse(boolean canUse, String couponText) {
        // Returns at once while the sheet has never been inflated. Null or empty text hides both
        // label and value; canUse makes the value orange, enabled and arrowed, otherwise grey,
        // disabled and without the arrow.
        if (couponUseInfoView == null) return;
        if (StringUtils.isNullOrEmpty(couponText)) {
            couponUseInfoView.setVisibility(View.GONE);
            couponUseLabel.setVisibility(View.GONE);
        } else {
            couponUseInfoView.setVisibility(View.VISIBLE);
            couponUseLabel.setVisibility(View.VISIBLE);
        }
        couponUseInfoView.setText(couponText);
        couponUseInfoView.setEnabled(canUse);
        couponUseInfoView.setTextColor(
                canUse ? AppContext.getColor(R.color.orange_ff7f02)
                        : AppContext.getColor(R.color.grey_878787)
        );
        couponUseInfoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, canUse ? R.drawable.icon_arrow_l : 0, 0);
    }

    @Override
    public void hidePriceDetail() {
        // Expects showPriceDetail to have run, since both views are used without null checks;
        // closePage and onRightTextClick call it only while the backdrop is visible. The views go
        // GONE only when the 300 ms animation ends, so until then the backdrop still reads
        // VISIBLE.
        ObjectAnimator translation = ObjectAnimator.ofFloat(feedDetailView, "translationY", 0, feedDetailView.getMeasuredHeight());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(feedDetailView, "alpha", 1f, 0f);
        ObjectAnimator bgAlpha = ObjectAnimator.ofFloat(feedDetailBgView, "alpha", 1f, 0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(translation).with(alpha).with(bgAlpha);
        animSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                feedDetailBgView.setVisibility(View.GONE);
                feedDetailView.setVisibility(View.GONE);
            }
        });
        animSet.setDuration(300);
        animSet.start();
        submitDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
        submitDetailView.setTag("show");
    }

    @Override
    public void setProtocolChecked(boolean checked) {
        cbAgreeProtocol.setChecked(checked);
    }

    @Override
    public void setPrivacyMessage(SpannableString spanString) {
        tvPrivacyMessage.setText(spanString);
        tvPrivacyMessage.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void setAgreeProtocol(boolean agree) {
        cbAgreeProtocol.setChecked(agree);
    }

    @Override
    public void goLogin() {
        LoginLauncher.launchLogin(activity);
    }

    @Override
    public boolean isProtocolChecked() {
        return cbAgreeProtocol.isChecked();
    }

    @Override
    public AlertDialog getLoadingDialog() {
        // Built once; cancelling the dialog cancels every RxMartinHttp request under this
        // fragment's requestTag.
        if (progressDialog == null) {
            progressDialog = LoadingDialogHelper.createLoadingDialog(activity, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RxMartinHttp.cancel(requestTag);
                }
            });
        }
        return progressDialog;
    }

    @Override
    public void setNightFee(double price) {
        // Label and value are revealed together; a price of 8.5 shows 8.5元 and 6.0 shows 6元.
        nightFeeLabel.setVisibility(View.VISIBLE);
        nightFeePriceView.setVisibility(View.VISIBLE);
        nightFeePriceView.setText(MessageFormat.format("{0}元", price));
    }

    @Override
    public void hideNightFee() {
        nightFeeLabel.setVisibility(View.GONE);
        nightFeePriceView.setVisibility(View.GONE);
    }

    @Override
    public void setValinsMoney(int valins) {
        // Label and value are revealed together; 1500 shows 1,500元 where grouping uses commas.
        valinsLabel.setVisibility(View.VISIBLE);
        valinsMoneyView.setVisibility(View.VISIBLE);
        valinsMoneyView.setText(MessageFormat.format("{0}元", valins));
    }

    @Override
    public void hideValinsMoney() {
        valinsLabel.setVisibility(View.GONE);
        valinsMoneyView.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmDialog(String parcelPic, long orderId) {
        // getChildFragmentManager throws when the fragment is not attached, so a late call after
        // detaching just returns.
        if (!isAdded())
            return;
        CardSendDialog.newInstance(parcelPic, orderId)
                .show(getChildFragmentManager(), CardSendDialog.class.getSimpleName());
    }

    @Override
    public void setValinsInfo(int insurePrice, int insureFee) {
        // The declared value goes through String.valueOf and stays ungrouped, 2000 showing as
        // 2000, while the fee goes through MessageFormat, 1000 showing as +1,000元 where grouping
        // uses commas.
        valinsNumberView.setText(String.valueOf(insurePrice));
        valinsTipsView.setText(MessageFormat.format("+{0}元", insureFee));
    }

    @Override
    public void setValinsNumber(String price) {
        valinsNumberView.setText(price);
    }

    @Override
    public void clearValins() {
        valinsNumberView.setText("");
        valinsTipsView.setText("");
    }

    @Override
    public void setWechatPrepayChecked(boolean checked) {
        cbWechatPrePay.setChecked(checked);
    }

    @Override
    public boolean isWechatPrepayChecked() {
        return cbWechatPrePay.isChecked();
    }

    @Override
    public void setSubmitOrder(SpannableStringBuilder countTime) {
        submitOrderView.setText(countTime);
    }

    @Override
    public void hideWechatPayment() {
        wechatPaymentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showWechatPayment() {
        wechatPaymentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWechatPaymentAlert() {
        // Confirm opens the order list; declining goes through closePage, which finishes the
        // activity unless the price sheet is open.
        DialogUtils.showConfirmDialog(activity, "提示"
                , "您有微信支付的订单没有完成，处于待确认价格或扣款中，请及时支付以免对个人信用造成影响，支付完成前您暂时无法使用寄快递功能"
                , "查看订单", "暂不处理"
                , new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.openMyOrder();
                    }

                    @Override
                    public void onCancel() {
                        closePage();
                    }
                });
    }

    @Override
    public void setFirstWeightPrice(double price) {
        firstWeightPriceView.setText(MessageFormat.format("{0}元", price));
    }

    @Override
    public void showWechatScoreDialog(boolean enable, String tips) {
        // Both outcomes dismiss with dismissAllowingStateLoss, which does not throw once state is
        // saved. The error path places the order as pay-at-delivery; the result path starts the
        // third-party login.
        WechatScoreDialog dialog = WechatScoreDialog.newInstance(enable, tips);
        dialog.setCallback(new StringResultCallback() {
            @Override
            public void onError(String result) {
                presenter.placeOrderPayAtDelivery();
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void callBack(Object result) {
                presenter.loginThirdPlatform();
                dialog.dismissAllowingStateLoss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), WechatScoreDialog.class.getSimpleName());
    }

    @Override
    public void showAlertDialog(String alterMessage) {
        // Same layout as the wechat payment alert but with the message supplied by the caller, and
        // declining opens the nearby page instead of closing this one.
        DialogUtils.showConfirmDialog(activity, "提示", alterMessage, "查看订单", "暂不处理"
                , new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.openMyOrder();
                    }

                    @Override
                    public void onCancel() {
                        presenter.openNearby();
                    }
                });
    }

    @Override
    public void showProtocolDialog(String buttonText) {
        // buttonText decides the confirm action: 同意 only records agreement, 同意并立即下单 records it and
        // submits at once, and any other text makes confirm do nothing. Cancelling leaves the
        // checkbox and the order untouched.
        ProtocolWebDialog dialog = ProtocolWebDialog.newInstance("https://m.sudatong.example/app/frame/protocol.jsp",
                "速达通寄件服务协议", buttonText);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm(Object result) {
                if ("同意".equals(buttonText)) {
                    presenter.agreeProtocol();
                    return;
                }
                if ("同意并立即下单".equals(buttonText)) {
                    presenter.agreeProtocol();
                    presenter.onSubmit();
                }
            }

            @Override
            public void onCancel() {}
        });
        dialog.show(activity.getSupportFragmentManager(), ProtocolWebDialog.class.getSimpleName());
    }

    @Override
    public ArrayList<String> newStringList() {
        return new ArrayList<>();
    }

    @Override
    public void showCompensate() {
        compensateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCompensate() {
        compensateLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPriceInquire(String text) {
        // The row is built in code once: 44 dp tall with 10 dp top and side margins, centred blue
        // 15 sp text. A tap tracks the click and opens an in-app link.
        if (priceInquireView == null) {
            priceInquireView = new TextView(activity);
            priceInquireView.setTextSize(15);
            priceInquireView.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            priceInquireView.setBackgroundResource(R.drawable.bg_coupon_content);
            priceInquireView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44));
            params.topMargin = DensityUtils.dp2px(10);
            params.leftMargin = DensityUtils.dp2px(10);
            params.rightMargin = DensityUtils.dp2px(10);
            priceInquireView.setLayoutParams(params);
            priceInquireView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    EventTracker.track("c_jikuaidi_price_inquire");
                    AppLinkHelper.open(activity, "sudatong://time/search?from=1");
                }
            });
        }
        priceInquireView.setText(text);
        // Removing before adding keeps a single copy at header index 0 however often this is
        // called.
        removePriceInquire();
        adapter.addHeaderView(priceInquireView, 0);
    }

    @Override
    public void removePriceInquire() {
        // Does nothing when the row was never created.
        if (priceInquireView != null) {
            adapter.removeHeaderView(priceInquireView);
        }
    }

    @Override
    public void setInsureHelp(TagsBean bean) {
        // Presenter data goes through the same handler EventBus uses for TagsBean posts, so both
        // sources update the tip identically.
        onInsureHelp(bean);
    }

    @Override
    public void setSupportCompanies(List<String> logos) {
        // The strip is made visible first because showSupportCompanies draws nothing while it is
        // not VISIBLE.
        supportCompany.setVisibility(View.VISIBLE);
        companyNameView.setVisibility(View.GONE);
        supportCompany.removeAllViews();
        showSupportCompanies(supportCompany, logos);
    }

    @Override
    public void showNotice(String notice) {
        // The stub inflates only once. A tap shows the notice's current full text in a dialog with
        // only a 确定 button.
        if (noticeContentView == null) {
            noticeContentView = ((ConstraintLayout) noticeStub.inflate()).findViewById(R.id.tv_notice_content);
            noticeContentView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    DialogUtils.showConfirmDialog(activity, "公告", noticeContentView.getText().toString(), "确定",
                            (String) null, (ConfirmDialog.ConfirmListener) null);
                }
            });
        }
        noticeContentView.setText(notice);
        // Selecting the view lets marquee scrolling run when the layout ellipsizes the text as a
        // marquee.
        noticeContentView.setSelected(true);
    }

    @Override
    public void exitPage() {
        // Inside MainActivity the page goes through closePage so an open price sheet is closed
        // first; any other host simply finishes.
        if (activity instanceof MainActivity) {
            closePage();
            return;
        }
        activity.finish();
    }

    @Override
    public void showSelectCompanyGuide() {
        // The bubble needs the footer root, so it is skipped until showFooter has run.
        if (footerRootLayout == null) {
            return;
        }
        if (selectCompanyView == null) {
            selectCompanyView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_go_to_select_company, footerRootLayout, false);
            selectCompanyView.findViewById(R.id.linearLayout4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openCompanySelect();
                }
            });
            selectCompanyView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSelectCompanyGuide();
                }
            });
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // 0 is ConstraintLayout PARENT_ID, so the bubble is pinned to the footer's top-end
            // corner, 30 dp in from the right and 38 dp down. Its body opens company selection and
            // the close icon only hides it.
            params.endToEnd = 0;
            params.topToTop = 0;
            params.rightMargin = DensityUtils.dp2px(30);
            params.topMargin = DensityUtils.dp2px(38);
            selectCompanyView.setLayoutParams(params);
            footerRootLayout.addView(selectCompanyView);
        }
        selectCompanyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubmitCouponHint(String hint) {
        // Created once and anchored to the submit button's end and bottom with a 42 dp bottom
        // margin, which lifts the bubble above the button inside the bottom bar.
        if (couponHintView == null) {
            couponHintView = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.tv_coupon_hint, bottomOperationLayout, false);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.endToEnd = R.id.tv_submit_order;
            params.bottomToBottom = R.id.tv_submit_order;
            params.bottomMargin = DensityUtils.dp2px(42);
            couponHintView.setLayoutParams(params);
            bottomOperationLayout.addView(couponHintView);
        }
        couponHintView.setText(hint);
        couponHintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSubmitCouponHint() {
        if (couponHintView != null) {
            couponHintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFooterCouponHint(String hint) {
        // footerCouponHintView exists only after showFooter.
        footerCouponHintView.setText(hint);
        footerCouponHintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableItemDispatchSubmit() {
        submitOrderView.setEnabled(true);
    }

    @Override
    public void disableItemDispatchSubmit() {
        submitOrderView.setEnabled(false);
    }

    @Override
    public void hideFooterCouponHint() {
        footerCouponHintView.setVisibility(View.GONE);
    }

    @Override
    public void hidePriceWithWeight() {
        if (priceWithWeightView != null) {
            priceWithWeightView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPriceWithWeight(String weight) {
        // Created once and pinned to the root's bottom-start corner, 25 dp in and 70 dp up; a
        // weight of 1.5 reads 此价格按1.5kg物品预估.
        if (priceWithWeightView == null) {
            priceWithWeightView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_price_with_weight, rootLayout, false);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.startToStart = 0;
            params.bottomToBottom = 0;
            params.leftMargin = DensityUtils.dp2px(25);
            params.bottomMargin = DensityUtils.dp2px(70);
            priceWithWeightView.setLayoutParams(params);
            rootLayout.addView(priceWithWeightView);
        }
        ((TextView) priceWithWeightView.findViewById(R.id.tv_hint))
                .setText(String.format("此价格按%skg物品预估", weight));
        priceWithWeightView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearExpectTime() {
        itemSendExpectTime.setRightText("");
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showWithDuration(msg, 3000);
    }

    @Override
    public void hideSelectCompanyGuide() {
        if (selectCompanyView != null) {
            selectCompanyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNewUserHint() {
        // Unlike the other header helpers, a new row is inflated and added at index 0 on every
        // call.
        View hintView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_dispatch_top_new_user_hint, (ViewGroup) rv.getParent(), false);
        ((MarqueeView) hintView.findViewById(R.id.mv))
                .startWithList(Arrays.asList("帮您从10多家快递公司中挑选速度最快、价格最低的快递服务!",
                        "支持10多家快递公司/实时运费价格对比/最优寄件方案/丢必赔"));
        adapter.addHeaderView(hintView, 0);
    }

    @Override
    public void hideNewUserLocation() {
        if (newUserLocationView != null) {
            newUserLocationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNewUserLocation(LandMark mark) {
        // Three guards: no host activity, a sender address already filled in, or no landmark; any
        // of them skips the bubble.
        if (getHostActivity() == null) {
            return;
        }
        if (sendAddressView.getText() != null && !sendAddressView.getText().toString().isEmpty()) {
            return;
        }
        if (mark == null) {
            return;
        }
        if (newUserLocationView == null) {
            // The bubble is added to the parent of the sender detail row, so showSendRecInfo must
            // have run; it is created once and later calls only make it visible.
            ViewGroup parent = (ViewGroup) sendpeopleDetailInfoView.getParent();
            newUserLocationView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_new_user_location_info, parent, false);
            int[] listLocation = new int[2];
            rv.getLocationOnScreen(listLocation);
            int[] addressLocation = new int[2];
            sendAddressView.getLocationOnScreen(addressLocation);
            // 浮窗显示在寄件地址下方
            newUserLocationView.setX(addressLocation[0]);
            // Screen positions are turned into list-relative ones: with the address at screen y
            // 600, the list at 200 and an address height of 40, the bubble's top is placed at 440,
            // just under the address text.
            newUserLocationView.setY(addressLocation[1] - listLocation[1] + sendAddressView.getHeight());
            parent.addView(newUserLocationView);
            ((TextView) newUserLocationView.findViewById(R.id.tv_location))
                    .setText(String.format("%s%s", mark.getAreaName(), mark.getName()));
            newUserLocationView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(newUserLocationView);
                }
            });
            newUserLocationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the bubble removes it and opens the sender address page; the close
                    // icon only removes it.
                    parent.removeView(newUserLocationView);
                    presenter.openSenderAddress();
                }
            });
        }
        newUserLocationView.setVisibility(View.VISIBLE);
    }

    // 超过5家时只显示前4家和“更多”图标
    private void showSupportCompanies(LinearLayout layout, List<String> logos) {
        // Nothing is drawn while the strip is not VISIBLE. With 7 logos the strip holds the first
        // 4 plus a 20 dp more icon; with exactly 5 all five are shown. The -10 margins are raw
        // pixels, not dp, and make each icon overlap the one before.
        if (layout.getVisibility() == View.VISIBLE) {
            layout.removeAllViews();
            if (logos.size() > 5) {
                for (int i = 0; i < 4; i++) {
                    addCompanyIcon(layout, logos.get(i));
                }
                CircleImageView moreView = new CircleImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(20),
                        DensityUtils.dp2px(20));
                params.setMargins(-10, 0, 0, 0);
                moreView.setLayoutParams(params);
                moreView.setImageResource(R.drawable.icon_support_more);
                layout.addView(moreView);
                return;
            }
            for (String logo : logos) {
                addCompanyIcon(layout, logo);
            }
        }
    }

    /**
     * An 18 dp white circle with a 1 dp border; layout params come from createCompanyIconParams.
     */
    private CircleImageView createCompanyIcon() {
        CircleImageView iconView = new CircleImageView(activity);
        iconView.setBorderColor(ContextCompat.getColor(activity, R.color.white_3FFF));
        iconView.setCircleBackgroundColorResource(R.color.white);
        iconView.setBorderWidth(DensityUtils.dp2px(1));
        iconView.setBackgroundResource(R.drawable.bg_exp_company);
        iconView.setLayoutParams(createCompanyIconParams());
        return iconView;
    }

    /**
     * A new 18 dp params object per call, each with the same -10 px left overlap as the more icon.
     */
    private LinearLayout.LayoutParams createCompanyIconParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(18),
                DensityUtils.dp2px(18));
        params.setMargins(-10, 0, 0, 0);
        return params;
    }

    private void addCompanyIcon(LinearLayout layout, String logo) {
        // Icons are appended in list order, so the first logo sits leftmost.
        CircleImageView iconView = createCompanyIcon();
        ImageLoader.load(activity, logo, iconView, null);
        layout.addView(iconView);
    }

    private TextView createMoreCountView() {
        TextView countView = new TextView(activity);
        countView.setLayoutParams(createCompanyIconParams());
        countView.setTextSize(10);
        countView.setGravity(Gravity.CENTER);
        countView.setBackgroundResource(R.drawable.shape_circle_bebebe);
        countView.setTextColor(AppContext.getColor(R.color.color_bebebe));
        return countView;
    }

    @Override
    public void setPresenter(DispatchContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded unfiltered, including picture recognition with code 1234; the
        // results built by saveAddresses and updateRecAddress bypass this method and go to the
        // presenter directly.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEventLogin(TextBean event) {
        // A TextBean posted on the EventBus reloads the login-dependent data in this order;
        // loadCouponCount is called with false.
        presenter.loadSpecialCourier();
        presenter.loadWechatStatus();
        presenter.checkIdCardAuth();
        presenter.checkInsureSwitch();
        presenter.loadBrandCompanies();
        presenter.loadCouponCount(false);
        presenter.checkKdBestUser();
    }

    @Subscribe
    public void onEventWechatPayment(WechatPaymentEvent event) {
        // A WechatPaymentEvent continues order placement after real-name checks.
        presenter.placeOrderAfterRealName();
    }

    @Subscribe
    public void onEventWechatPaymentQuery(WechatPaymentQueryEvent event) {
        // A WechatPaymentQueryEvent refreshes the wechat payment state and submits again.
        presenter.refreshWechatPayAndSubmit();
    }

    @Subscribe
    public void onEventTimeCompany(JsonArrayHolder holder) {
        // A null holder is ignored; otherwise its company JSON array goes to the presenter.
        if (holder != null)
            presenter.setCompanyJson(holder.getArray());
    }

    @Subscribe
    public void onInsureHelp(TagsBean bean) {
        // getTimestamp is used here as a package count. At 0 or below the tip falls back to grey
        // plain text; both branches skip the text while the footer is not yet inflated.
        if (bean.getTimestamp() <= 0L) {
            if (compensateTipsView != null) {
                compensateTipsView.setTextColor(AppContext.getColor(R.color.grey_888888));
                compensateTipsView.setText("本单速达通已为您提供");
            }
            return;
        }
        if (compensateTipsView != null) {
            compensateTipsView.setTextColor(AppContext.getColor(R.color.black_333));
            // A count of 1234 gives 今日已守护1234个包裹 with the number bold and blue. String.valueOf
            // runs before MessageFormat so the count is not grouped as 1,234, which would no
            // longer match the highlighted text.
            compensateTipsView.setText(HighlightUtils.highlightTextWithBold(
                    MessageFormat.format("今日已守护{0}个包裹", String.valueOf(bean.getTimestamp()))
                    , String.valueOf(bean.getTimestamp())
                    , AppContext.getColor(R.color.blue_kuaidi100)
                    , true));
        }
    }

    @Override
    public void updateWechatPaymentLayout() {}

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_dispatch_base;
    }

    @Override
    public String getTitleText() {
        return "寄快递";
    }

    @Override
    public String getRightText() {
        return "传图下单";
    }

    @Override
    public boolean isShowRightText() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
