/*
 * A place-order form fragment that holds no business logic: it renders what a FreshSendContract
 * presenter tells it to and forwards every user action back to that presenter. initViews binds the
 * bottom fee bar, builds a FreshSendOrderPresenter from the arguments and calls initPage, after
 * which the presenter drives the page through the view methods here, such as initHeaderView,
 * initFooterView, addCompanyItem and showPreFeed. Taps on the sender and receiver rows, goods
 * info, pickup time, remark, value-added services, coupons and submit go to the presenter, and
 * picker results return through onActivityResult and the event bus. The fee detail panel and its
 * dimming background are inflated lazily from ViewStubs and slide in or out over 300 ms, while the
 * tag on feedDetailText records which way the next tap goes. Protocol consent is stored in
 * AppSpUtils and reported on each change.
 */
package com.Dornemex.Express.module.jalviBex.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.base.args.ArgsFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.StringResultCallback;
import com.Dornemex.Express.constants.AppConstants;
import com.Dornemex.Express.event.WechatPaymentEvent;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.dialog.WechatScoreDialog;
import com.Dornemex.Express.module.dispatch.dialog.ProtocolWebDialog;
import com.Dornemex.Express.module.jalviBex.contract.FreshSendContract;
import com.Dornemex.Express.module.jalviBex.model.FreshSendServiceSelection;
import com.Dornemex.Express.module.jalviBex.order.FreshSendOrderPresenter;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.freshorder.AddServiceRsp;
import com.Dornemex.Express.pojo.resp.freshorder.CompanyListRsp;
import com.Dornemex.Express.pojo.resp.freshorder.FreshPreFeedRsp;
import com.Dornemex.Express.pojo.resp.freshorder.ValueAddedPriceInfoRsp;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.AnimatorEndListener;

import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.jalravex.httplib.utils.RxHttpManager;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The view half of the contract. Most view fields stay null until the presenter asks for the
 * header, footer, company item or fee panel, so the show methods rely on that order.
 */
public class FreshSendFragment extends ArgsFragment<Object> implements FreshSendContract.FreshSendView {

    protected TextView sendName;
    protected TextView sendPhone;
    protected TextView sendAddress;
    private TextView receiveName;
    private TextView receivePhone;
    private TextView receiveAddress;
    protected TextView submitButton;
    private TextView couponUseInfo;
    private TextView couponUseLabel;
    private TextView feedExpect;
    protected TextView feedDetailText;
    private TextView feedCoupon;
    private ViewStub feedDetailStub;
    /**
     * Null until showFeeDetailPanel first inflates feedDetailStub. closePage uses this null check
     * to tell whether the panel exists.
     */
    private View feedDetailView;
    protected ViewStub feedDetailBgStub;
    /**
     * The dimming layer behind the fee panel. It is inflated together with the panel, and a tap on
     * it collapses the panel.
     */
    protected View feedDetailBgView;
    protected TextView payWayShipper;
    protected TextView payWayConsignee;
    private TextView firstWeightLabel;
    private TextView firstWeightPrice;
    private TextView secondWeightPrice;
    private TextView secondWeightLabel;
    private TextView valinsLabel;
    private TextView valinsMoney;
    private LinearLayout addServiceLayout;
    /**
     * Assigned only through setPresenter. Every listener and view method dereferences it, so it
     * must be set before initPage runs.
     */
    private FreshSendContract.FreshSendPresenter presenter;
    /**
     * Built once by initHeaderView and reused on later calls, so its listeners are never
     * registered twice.
     */
    private View headerView;
    /**
     * Built once by initFooterView. Every footer control field below is null until that first
     * call.
     */
    private View footerView;
    private CheckBox prepayCheck;
    // 渠道信息
    private FreshSendCompanyItem companyItem;
    // 微信支付分
    private RelativeLayout wechatPaymentRow;
    // 物品信息
    private FragmentSettingItem goodsInfoItem;
    // 期望取件时间
    private FragmentSettingItem expectTimeItem;
    private FragmentSettingItem remarkItem;
    private RelativeLayout addServiceRow;
    // 已选增值服务
    private TextView addServiceValue;
    // 已阅读协议
    private CheckBox agreeProtocolCheck;
    TextView privacyMessage;
    private ViewStub noticeStub;
    /**
     * Null until the first showNotice call inflates noticeStub, which is also how that method
     * knows whether to inflate.
     */
    private TextView noticeContent;

    /**
     * Arguments are read in initViews, with keys such as dispatchId, place_order_address, send,
     * rec and show_title.
     */
    public static FreshSendFragment newInstance(Bundle args) {
        FreshSendFragment fragment = new FreshSendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For the fresh-send tab of the place-order screen, which has its own title.
     */
    public static FreshSendFragment newInstanceHideTitle(Bundle args) {
        // A null bundle is replaced so the show_title flag can still be stored.
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean("show_title", false);
        return newInstance(args);
    }

    @Override
    public boolean hasTitleBar() {
        // The title bar shows unless the arguments explicitly set show_title to false; with no
        // arguments or no key the default is true.
        return getArguments() == null || getArguments().getBoolean("show_title", true);
    }

    @Override
    public void setPresenter(FreshSendContract.FreshSendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Binds the fee bar views and their listeners before the presenter exists, because
        // initPage may push fee and coupon state into them.
        onEmptyRetry(rootView);
        // Without arguments, or without the key, dispatchId stays 0 because getLong returns 0 for
        // a missing key.
        long dispatchId = 0;
        LandMark landMark = null;
        AddressBook send = null;
        AddressBook rec = null;
        Bundle args = getArguments();
        if (args != null) {
            dispatchId = args.getLong("dispatchId");
            // A missing or null place_order_address falls back to
            // LandMarkHelper.getCurrentLandMark().
            landMark = args.containsKey("place_order_address") ? (LandMark) args.getSerializable("place_order_address") : null;
            landMark = landMark == null ? LandMarkHelper.getCurrentLandMark() : landMark;
            // Sender and receiver stay null unless the bundle holds a non-null serializable under
            // send or rec.
            send = args.getSerializable("send") != null ? (AddressBook) args.getSerializable("send") : send;
            rec = args.getSerializable("rec") != null ? (AddressBook) args.getSerializable("rec") : rec;
        }
        // the presenter attaches itself to this view
        new FreshSendOrderPresenter(this, dispatchId, landMark, send, rec);
        // Runs only after construction, which has assigned the presenter field through
        // setPresenter.
        presenter.initPage();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEventWechatPayment(WechatPaymentEvent event) {
        presenter.selectAddService();
    }

    /**
     * Binds the bottom bar (expected fee, detail toggle, coupon chip, submit button) and the two
     * stubs, and sets the first highlighted fee text in the orange colour.
     */
    private void onEmptyRetry(View rootView) {
        feedExpect = rootView.findViewById(R.id.tv_feed_expect);
        feedDetailText = rootView.findViewById(R.id.tv_feed_detail);
        feedCoupon = rootView.findViewById(R.id.tv_feed_coupon);
        submitButton = rootView.findViewById(R.id.tv_submit_order);
        feedDetailStub = rootView.findViewById(R.id.feed_detail_view);
        feedDetailBgStub = rootView.findViewById(R.id.feed_detail_bg);
        // Submit goes through DebouncedClickListener, while the coupon chip below uses a plain
        // listener.
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.submitOrder();
            }
        });
        feedCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showCouponDialog();
            }
        });
        String prefix = "";
        String amount = "";
        int color2 = AppContext.getColor(R.color.orange_ff7f02);
        SpannableStringBuilder text = HighlightUtils.highlightText(prefix + amount, amount, color2);
        feedExpect.setText(text);
        // Only kept here; the stub is inflated in showNotice when the first notice arrives.
        noticeStub = rootView.findViewById(R.id.view_stub_notice);
    }

    @Override
    public void initFooterView() {
        if (footerView == null) {

            // The parent is passed only so the inflater can build matching layout params.
            // attachToRoot is false, and pageTag.addFooterView attaches the view.
            footerView = LayoutInflater.from(_mActivity).inflate(R.layout.item_freshsend_footer, (ViewGroup) needGoodsInput.getParent(), false);

            wechatPaymentRow = footerView.findViewById(R.id.rl_wechat_payment);
            prepayCheck = footerView.findViewById(R.id.cb_choose_wechat_prepay);
            goodsInfoItem = footerView.findViewById(R.id.item_goods_info);
            expectTimeItem = footerView.findViewById(R.id.item_expect_got_time);
            remarkItem = footerView.findViewById(R.id.item_remark_2_courier);
            addServiceRow = footerView.findViewById(R.id.rl_add_service);
            addServiceValue = footerView.findViewById(R.id.tv_add_service_value);
            agreeProtocolCheck = footerView.findViewById(R.id.cb_market_agree_protocol);
            // The stored consent is restored before the change listener is attached, so this
            // restore is neither saved again nor reported.
            agreeProtocolCheck.setChecked(AppSpUtils.getInstance().isFreshSendProtocolChecked());
            // 是否同意协议
            agreeProtocolCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 保存同意协议的状态
                    AppSpUtils.getInstance().setFreshSendProtocolChecked(isChecked);
                    DataReportApi.uploadOrderProtocol(requestTag, isChecked ? "agree" : "disagree", "fresh_order");
                }
            });
            // 同意协议
            agreeProtocolCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (agreeProtocolCheck.isChecked()) {
                        agreeProtocolCheck.setChecked(false);
                    } else {
                        showProtocolDialog("");
                    }
                }
            });
            privacyMessage = (TextView) footerView.findViewById(R.id.tv_privacy_message);
            remarkItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.showRemarkDialog();
                }
            });
            // 物品信息
            goodsInfoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.selectGoodsInfo();
                }
            });
            // 期望取件时间
            expectTimeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.selectGotTime();
                }
            });
            // 增值服务
            addServiceRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.selectAddService();
                }
            });
        }
        // The footer is re-added on every call, while the cached instance keeps the views and
        // listeners unique. The arrows are turned on each time as well.
        pageTag.addFooterView(footerView);
        goodsInfoItem.setRightArrowVisible(true);
        expectTimeItem.setRightArrowVisible(true);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_fresh_send;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public String getInputText() {
        return "JalviBex";
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showGoodsInfo(String title) {
        goodsInfoItem.setRightText(title);
    }

    @Override
    public void showRemark(String message) {
        remarkItem.setRightText(message);
    }

    /**
     * Means the same as isProtocolChecked. Like that method, it must not run before
     * initFooterView, because agreeProtocolCheck is null until then.
     */
    @Override
    public boolean hasPermission() {
        return agreeProtocolCheck.isChecked();
    }

    @Override
    public void setPrepayChecked(boolean checked) {
        prepayCheck.setChecked(checked);
    }

    @Override
    public void setProtocolChecked(boolean checked) {
        agreeProtocolCheck.setChecked(checked);
    }

    /**
     * Shows the placeholder amount and hides the detail toggle, so the fee panel can't be opened
     * while no quote is loaded.
     */
    @Override
    public void resetExpectFee() {
        String prefix = "";
        String amount = String.format("", "--");
        int color2 = AppContext.getColor(R.color.orange_ff7f02);
        SpannableStringBuilder text = HighlightUtils.highlightText(prefix + amount, amount, color2);
        feedExpect.setText(text);

        feedDetailText.setVisibility(View.GONE);
    }

    @Override
    public void showCouponCount(int couponCount) {

        // A count of zero or below hides the coupon chip; a positive count is formatted with
        // AppConstants.couponAvailableFormat.
        if (couponCount > 0) {

            feedCoupon.setVisibility(View.VISIBLE);
            feedCoupon.setText(String.format(AppConstants.couponAvailableFormat, couponCount) );

        } else {
            feedCoupon.setVisibility(View.GONE);

        }
    }

    @Override
    public void showPreFeed(final FreshPreFeedRsp preFeed) {

        // A null quote leaves the fee bar exactly as it was.
        if (preFeed == null) return;

        // The listener is replaced on each quote so the panel always renders the latest preFeed. A
        // null tag turns into the string "null" here and so opens the panel.
        feedDetailText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if ("hide".equals(v.getTag() + "")) {

                    FreshSendFragment.this.hideFeeDetail();
                } else {

                    showFeeDetailPanel(preFeed);
                }
            }
        });
        String prefix = "";
        double d = preFeed.getCostTotalPrice();
        String amount = String.format("", d);
        String fullText = prefix + amount;
        SpannableStringBuilder span = HighlightUtils.highlightText(fullText, amount, AppContext.getColor(R.color.orange_ff7f02));
        feedExpect.setText(span);
        feedDetailText.setText("");
        feedDetailText.setVisibility(View.VISIBLE);
        feedDetailText.setTag("show");
        feedDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
        // With a coupon already priced in, the presenter builds the chip text. Otherwise the chip
        // is hidden and a count is loaded, which can show it again through showCouponCount.
        if (preFeed.getCouponPrice() > 0) {

            SpannableStringBuilder priceText = presenter.buildCouponText();
            feedCoupon.setText(priceText);

            feedCoupon.setVisibility(View.VISIBLE);

        } else {
            feedCoupon.setVisibility(View.GONE);

            presenter.loadCouponCount();
        }
    }

    @Override
    public void closePage() {
        // Back first collapses an open fee panel and finishes the activity only when the panel is
        // absent or already hidden.
        if (feedDetailView != null && feedDetailView.getVisibility() == View.VISIBLE) {
            hideFeeDetail();
        } else {
            _mActivity.finish();
        }
    }

    /**
     * 加载or显示费用
     */
    private void showFeeDetailPanel(FreshPreFeedRsp preFeed) {

        if (preFeed == null) return;

        // 初始化
        if (feedDetailView == null) {
            // measure(0, 0) measures with an UNSPECIFIED spec, so getMeasuredHeight gives the
            // slide distance before the panel has been laid out.
            feedDetailView = feedDetailStub.inflate();
            feedDetailView.measure(0, 0);
            payWayShipper = feedDetailView.findViewById(R.id.tv_pay_way_shipper);
            payWayConsignee = feedDetailView.findViewById(R.id.tv_pay_way_consignee);
            firstWeightLabel = feedDetailView.findViewById(R.id.tv_first_weight_label);
            firstWeightPrice = feedDetailView.findViewById(R.id.tv_first_weight_price);
            secondWeightPrice = feedDetailView.findViewById(R.id.tv_sencond_weight_price);
            secondWeightLabel = feedDetailView.findViewById(R.id.tv_sencond_weight_label);
            addServiceLayout = feedDetailView.findViewById(R.id.ll_add_service);
            valinsLabel = feedDetailView.findViewById(R.id.tv_valins_label);
            valinsMoney = feedDetailView.findViewById(R.id.tv_valins_money);
            couponUseInfo = feedDetailView.findViewById(R.id.tv_coupon_use_info);
            couponUseLabel = feedDetailView.findViewById(R.id.tv_coupon_use_label);
            // A clickable panel consumes its own taps, so they don't fall through to the
            // background, whose tap collapses the panel.
            feedDetailView.setClickable(true);
        }

        // 显示蒙板view
        if (feedDetailBgView == null) {

            feedDetailBgView = feedDetailBgStub.inflate();
            feedDetailBgView.measure(0, 0);
            feedDetailBgView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    FreshSendFragment.this.hideFeeDetail();
                }
            });
        }

        // The shipper is always selected as payer, and the consignee option is hidden.
        payWayShipper.setSelected(true);
        payWayConsignee.setSelected(false);
        payWayConsignee.setVisibility(View.GONE);
        // 运费信息
        if (presenter.isShunfeng()) {
            firstWeightLabel.setText("");
            firstWeightPrice.setText(MessageFormat.format("", preFeed.getFreightPrice()));
            secondWeightLabel.setVisibility(View.GONE);
            secondWeightPrice.setVisibility(View.GONE);
        } else {
            firstWeightPrice.setText(MessageFormat.format("", preFeed.getFirstWeightPrice()));
            if (preFeed.getOverWeight() > 0) {
                secondWeightPrice.setText(MessageFormat.format("", preFeed.getOverWeightPrice(), preFeed.getOverWeight(), preFeed.getOverTotalPrice()));
                secondWeightLabel.setVisibility(View.VISIBLE);
                secondWeightPrice.setVisibility(View.VISIBLE);
            } else {
                secondWeightLabel.setVisibility(View.GONE);
                secondWeightPrice.setVisibility(View.GONE);
            }
        }
        // 保价费信息
        if (preFeed.getValinspayPrice() > 0) {
            valinsLabel.setVisibility(View.VISIBLE);
            valinsMoney.setVisibility(View.VISIBLE);
            valinsMoney.setText(MessageFormat.format("", preFeed.getValinspayPrice()));
        } else {
            valinsLabel.setVisibility(View.GONE);
            valinsMoney.setVisibility(View.GONE);
        }

        // The listener is set again on each opening; it only opens the presenter's coupon
        // selection dialog.
        couponUseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showCouponSelectDialog();
            }
        });

        // The coupon row is visible only when buildMaxCouponText returns non-null, non-empty text.
        if (!(presenter.buildMaxCouponText() == null || presenter.buildMaxCouponText().toString().isEmpty())) {

            couponUseLabel.setVisibility(View.VISIBLE);
            couponUseInfo.setVisibility(View.VISIBLE);

            couponUseInfo.setText(presenter.buildMaxCouponText());

            couponUseInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_l, 0);

        } else {
            couponUseLabel.setVisibility(View.GONE);
            couponUseInfo.setVisibility(View.GONE);
        }

        // 增值服务信息
        List<ValueAddedPriceInfoRsp> list = preFeed.getValueAddedPriceInfo();
        // Only services whose price, as parsed by NumberUtils.parseIntSafe, is above 0 are
        // counted. For prices "5", "0" and "3" on services A, B and C, the names become "A/C" and
        // the sum 8.
        if (!(list == null || list.size() <= 0)) {
            // Cleared first so that opening the panel again doesn't stack summary rows.
            addServiceLayout.removeAllViews();
            StringBuilder addServiceName = new StringBuilder();
            int priceSum = 0;
            for (ValueAddedPriceInfoRsp addServices : list) {
                int price = NumberUtils.parseIntSafe(addServices.getPrice());
                // 增值服务是否计费
                if (price > 0) {
                    priceSum = priceSum + price;
                    addServiceName.append(addServices.getName());
                    addServiceName.append("/");
                }
            }

            addServiceName = new StringBuilder(addServiceName.toString());
            // Strips the trailing slash; when no service was charged, the name stays empty.
            if (StringUtils.isNotEmpty(addServiceName.toString())) {
                addServiceName = new StringBuilder(addServiceName.toString().substring(0, addServiceName.toString().length() - 1));
            }
            // One summary row holds all charged services, with the joined names and the summed
            // price.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fee_add_service_item, addServiceLayout, false);
            addServiceLayout.addView(view);
            TextView text_name = view.findViewById(R.id.tv_title);
            text_name.setText(String.format("", addServiceName.toString()));
            TextView text_price = view.findViewById(R.id.tv_price);
            text_price.setText(String.format("", priceSum));

            // 增值服务折叠项
            if (priceSum > 0) {
                addServiceLayout.setVisibility(View.VISIBLE);
            } else {
                addServiceLayout.setVisibility(View.GONE);
            }

        } else {
            addServiceLayout.setVisibility(View.GONE);
        }

        // 动画显示
        feedDetailView.setVisibility(View.VISIBLE);
        feedDetailBgView.setVisibility(View.VISIBLE);
        final ObjectAnimator animatorY = ObjectAnimator.ofFloat(feedDetailView, "translationY", feedDetailView.getMeasuredHeight(), 0);
        final ObjectAnimator animatorA1 = ObjectAnimator.ofFloat(feedDetailView, "alpha", 0, 1);
        final ObjectAnimator animatorA2 = ObjectAnimator.ofFloat(feedDetailBgView, "alpha", 0, 1);
        AnimatorSet adAnimatorSet = new AnimatorSet();
        adAnimatorSet.play(animatorY).with(animatorA1).with(animatorA2);
        adAnimatorSet.setDuration(300);
        adAnimatorSet.start();
        // Flips the toggle so the next tap on feedDetailText collapses the panel.
        feedDetailText.setTag("hide");
        feedDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_down, 0);
    }

    /**
     * Requires the panel and background to be inflated. Callers reach it only after
     * showFeeDetailPanel has run, either via the "hide" tag, the background tap or closePage's
     * null check.
     */
    public void hideFeeDetail() {
        final ObjectAnimator animatorY = ObjectAnimator.ofFloat(feedDetailView, "translationY", 0, feedDetailView.getMeasuredHeight());
        final ObjectAnimator animatorA1 = ObjectAnimator.ofFloat(feedDetailView, "alpha", 1, 0);
        final ObjectAnimator animatorA2 = ObjectAnimator.ofFloat(feedDetailBgView, "alpha", 1, 0);
        AnimatorSet adAnimatorSet = new AnimatorSet();
        adAnimatorSet.play(animatorY).with(animatorA1).with(animatorA2);
        // The views are hidden only when the animation ends, so the slide-down and fade stay
        // visible. Until then they still take touches.
        adAnimatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                feedDetailBgView.setVisibility(View.GONE);
                feedDetailView.setVisibility(View.GONE);
            }
        });
        adAnimatorSet.setDuration(300);
        adAnimatorSet.start();
        // The arrow and the "show" tag switch at once, not when the animation ends.
        feedDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
        feedDetailText.setTag("show");
    }

    @Override
    public void showAddServices(List<AddServiceRsp> services) {
        // Every service is listed, charged or not, joined with "/". A list of A and B shows "A/B".
        // The list must not be null.
        StringBuilder addServiceName = new StringBuilder();
        for (AddServiceRsp addServices : services) {
            addServiceName.append(addServices.getName());
            addServiceName.append("/");
        }
        addServiceName = new StringBuilder(addServiceName.toString());
        // An empty list clears the text and falls back to the hint.
        if (!addServiceName.toString().isEmpty()) {
            addServiceName = new StringBuilder(addServiceName.toString().substring(0, addServiceName.toString().length() - 1));
            addServiceValue.setText(addServiceName.toString());
            addServiceValue.setHint("");

        } else {

            addServiceValue.setText("");
            addServiceValue.setHint("可选增值服务");
        }
    }

    @Override
    public void initHeaderView() {

        if (headerView == null) {

            // Inflated once and attached through pageTag with the same layout-params pattern as
            // the footer.
            headerView = LayoutInflater.from(_mActivity).inflate(R.layout.item_new_send_and_rec_info, (ViewGroup) needGoodsInput.getParent(), false);

            sendName = headerView.findViewById(R.id.tv_send_name);
            sendPhone = headerView.findViewById(R.id.tv_send_phone);
            sendAddress = headerView.findViewById(R.id.tv_sent_address);

            receiveName = headerView.findViewById(R.id.tv_receive_name);
            receivePhone = headerView.findViewById(R.id.tv_receive_phone);
            receiveAddress = headerView.findViewById(R.id.tv_recive_address);

            //寄件信息点击
            headerView.findViewById(R.id.tv_go2_send_addressbook).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.selectSender();
                }
            });

            //收件信息点击
            headerView.findViewById(R.id.tv_go2_rec_addressbook).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.selectReceiver();
                }
            });

            //寄件人详细信息填写
            headerView.findViewById(R.id.rlayout_send_people_detail_info).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.editSender();
                }
            });

            //收件人详细信息填写
            headerView.findViewById(R.id.rlayout_receive_people_detail_info).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.editReceiver();
                }
            });
        }

        pageTag.addHeaderView(headerView);

    }

    @Override
    public void showReceiverAddress(AddressBook address_fresh_rsp) {
        // 收件信息
        if (AddressHelper.isAddressBookComplete(address_fresh_rsp)) {
            EventTracker.track("info_jikuaidi_recman_write_done");
        }

        String receiverName = AddressHelper.getSafeName(address_fresh_rsp);
        // Name and phone are hidden when empty. The phone's visibility uses the raw number, but
        // StringUtils.maskPhone formats the text that is shown.
        receiveName.setVisibility(StringUtils.isNotEmpty(receiverName) ? View.VISIBLE : View.GONE);
        receiveName.setText(receiverName);
        receiveName.setTypeface(Typeface.DEFAULT_BOLD);

        String receiverPhone = AddressHelper.getAvailablePhone(address_fresh_rsp);
        receivePhone.setVisibility(StringUtils.isNotEmpty(receiverPhone) ? View.VISIBLE : View.GONE);
        receivePhone.setText(StringUtils.maskPhone(receiverPhone));
        receivePhone.setTypeface(Typeface.DEFAULT_BOLD);

        String receiverAddress = AddressHelper.getFullAddress(address_fresh_rsp);
        receiveAddress.setText(receiverAddress);

        // Any receiver change reloads the express brands, since the carriers on offer depend on
        // both addresses.
        presenter.reloadExpressBrands();
    }

    @Override
    public void showSenderAddress(AddressBook address_fresh_rsp) {
        // 寄件信息
        if (AddressHelper.isAddressBookComplete(address_fresh_rsp)) {
            EventTracker.track("info_jikuaidi_sendman_write_done");
        }

        String senderName = AddressHelper.getSafeName(address_fresh_rsp);
        sendName.setVisibility(StringUtils.isNotEmpty(senderName) ? View.VISIBLE : View.GONE);
        sendName.setText(senderName);
        sendName.setTypeface(Typeface.DEFAULT_BOLD);

        String senderPhone = AddressHelper.getAvailablePhone(address_fresh_rsp);
        sendPhone.setVisibility(StringUtils.isNotEmpty(senderPhone) ? View.VISIBLE : View.GONE);
        sendPhone.setText(StringUtils.maskPhone(senderPhone));
        sendPhone.setTypeface(Typeface.DEFAULT_BOLD);

        String senderAddress = AddressHelper.getFullAddress(address_fresh_rsp);
        sendAddress.setText(senderAddress);

        // A sender change reloads the brands just like a receiver change.
        presenter.reloadExpressBrands();
    }

    @Override
    public void setAddServiceHidden(boolean hidden) {
        if (hidden) {
            addServiceRow.setVisibility(View.GONE);
        } else {
            addServiceRow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishPage() {
        // Hosted in MainActivity, the page goes through closePage, so an open fee panel collapses
        // instead of the activity finishing. Any other host finishes at once.
        if (_mActivity instanceof MainActivity) {
            closePage();
        } else {
            _mActivity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every picker result goes to the presenter, which must tell the request codes apart.
        presenter.onPickResult(requestCode, resultCode, data);
    }

    @Override
    public void hideWechatPaymentRow() {
        wechatPaymentRow.setVisibility(View.GONE);
    }

    @Override
    public void showWechatPaymentRow() {
        wechatPaymentRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyCoupon(double price) {
        // The company setters below do nothing until addCompanyItem has created the item.
        if (companyItem != null) {
            companyItem.applyCoupon(price);
        }
    }

    @Override
    public void setCompanyList(List<CompanyListRsp> companyList) {
        if (companyItem != null) {
            companyItem.setCompanyList(companyList);
        }
    }

    @Override
    public void fillCompanyList(List<CompanyListRsp> filterList) {
        if (companyItem != null) {
            companyItem.fillCompanyList(filterList);
        }
    }

    @Override
    public void addCompanyItem() {

        // The item and its observer are created once. Each selection in FreshSendCompanyItem
        // reaches presenter.onServiceSelected for as long as this fragment's lifecycle is active.
        if (companyItem == null) {

            companyItem = new FreshSendCompanyItem(getContext());

            companyItem.getSelectedLiveData().observe(this, new Observer<FreshSendServiceSelection>() {
                @Override
                public void onChanged(FreshSendServiceSelection model) {
                    presenter.onServiceSelected(model);
                }
            });
        }

        // Like the footer, the item is re-added to pageTag on every call.
        pageTag.addFooterView(companyItem);

    }

    @Override
    public void setCompanyLogos(List<CompanyListRsp> companyList) {
        // Unlike the other company methods, this one has no null guard, so addCompanyItem must run
        // first.
        companyItem.setCompanyLogos(companyList);
    }

    @Override
    public void clearCompanies() {
        if(companyItem != null){
            companyItem.clearCompanies();
        }
    }

    @Override
    public void showGotTime(SpannableStringBuilder s) {
        expectTimeItem.setRightText(s);
    }

    @Override
    public void showCouponUseInfo(SpannableStringBuilder span) {
        // couponUseInfo exists only after the fee panel's first inflation, so calls made earlier
        // are dropped.
        if (couponUseInfo == null) return;

        if (span == null || StringUtils.isNullOrEmpty(span.toString())) {
            couponUseInfo.setVisibility(View.GONE);
            couponUseLabel.setVisibility(View.GONE);

        } else {
            couponUseInfo.setVisibility(View.VISIBLE);
            couponUseLabel.setVisibility(View.VISIBLE);
        }

        // The text and styling are applied even when the row was just hidden, so the row shows
        // correct content once it reappears.
        couponUseInfo.setText(span);
        couponUseInfo.setEnabled(true);
        couponUseInfo.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
        couponUseInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_l, 0);
    }

    @Override
    public void showPrivacyMessage(SpannableString m) {
        privacyMessage.setText(m);
        // The movement method makes link spans in the privacy text respond to taps.
        privacyMessage.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
    }

    @Override
    public void showNotice(String notice) {
        // The notice view is inflated only on the first call; later calls just replace the text.
        if(noticeContent == null) {
            ConstraintLayout noticeRoot = (ConstraintLayout) noticeStub.inflate();
            noticeContent = noticeRoot.findViewById(R.id.tv_notice_content);
            noticeContent.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    DialogUtils.showConfirmDialog(_mActivity, "", notice, "", (String) null, (ConfirmDialog.ConfirmListener) null);
                }
            });
        }
        noticeContent.setText(notice);
        noticeContent.setSelected(true);
    }

    @Override
    public boolean isProtocolChecked() {
        return agreeProtocolCheck.isChecked();
    }

    @Override
    public void showPriceRange(SpannableStringBuilder expectPrice, SpannableStringBuilder coupon) {
        feedExpect.setText(expectPrice);
        feedCoupon.setText(coupon);
        // The coupon chip is enabled and visible only when the coupon text is non-null and
        // non-empty.
        boolean isBlock = coupon != null && StringUtils.isNotEmpty(coupon.toString());
        feedCoupon.setEnabled(isBlock);
        feedCoupon.setVisibility(isBlock ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWechatScoreDialog(boolean yuyue) {
        WechatScoreDialog fragment = WechatScoreDialog.newInstance(yuyue);
        // The dialog is dismissed on both outcomes; only a success result asks the presenter to
        // authorize payment.
        fragment.setCallback(new StringResultCallback() {
            @Override
            public void onError(String errMsg) {
                fragment.dismissAllowingStateLoss();
            }

            @Override
            public void callBack(Object obj) {
                presenter.authorizeWechatPay();
                fragment.dismissAllowingStateLoss();
            }
        });
        fragment.show(_mActivity.getSupportFragmentManager(), WechatScoreDialog.class.getSimpleName());
    }

    @Override
    public void showTipDialog(String message) {
        // Confirming tells the presenter that the service changed; cancelling does nothing.
        DialogUtils.showConfirmDialog(_mActivity, "", message, "", "",
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.onServiceChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void showProtocolDialog(String tag) {
        ProtocolWebDialog dialog = ProtocolWebDialog.newInstance("https://m.courier.example/app/frame/protocol.jsp", "", tag);
        // Closing without a result does nothing, so the consent checkbox keeps its state.
        dialog.setCloseListener(new ContainerDialogFragment.CloseListener() {
            @Override
            public void onResult(Object o) {
                if ("".equals(tag)) {
                    presenter.acceptAgreement();
                } else if ("".equals(tag)) {
                    presenter.acceptAgreementAndSubmit();
                }
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show(_mActivity.getSupportFragmentManager(), ProtocolWebDialog.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by tag the submit and brand requests tied to this page, so that their results
        // are not delivered after the fragment is destroyed.
        RxHttpManager.getInstance().cancel("submitOrder");
        RxHttpManager.getInstance().cancel("freshExpressBrand");
        RxHttpManager.getInstance().cancel("updateFreshExpressBrand");
    }

}
