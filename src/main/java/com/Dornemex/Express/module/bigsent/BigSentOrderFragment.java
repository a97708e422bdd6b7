/*
 * Runs the large-item shipping order screen as the passive view of a presenter that initViews
 * builds from the fragment arguments. Presenter callbacks fill the screen, and each click listener
 * passes straight back to a presenter method. Parts of the screen are created only on first need:
 * the sender/receiver header card in submitOrder, and the footer with the brand picker, item rows
 * and protocol checkbox in cancelOrder. Callbacks that touch those views need the matching builder
 * to have run first. The fee-detail panel slides in and out over a dimmed background. Its state is
 * kept in feeDetailView's tag and the background's visibility, which closePage checks before it
 * finishes the activity.
 */
package com.Dornemex.Express.module.bigsent;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.base.args.ArgsFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.bigsent.contract.BigSentContract;
import com.Dornemex.Express.module.bigsent.dialog.ExpressBrandView;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.bigsent.presenter.BigSentPresenter;
import com.Dornemex.Express.module.citysend.model.ChargeDetail;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchService;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.LandMark;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AnimatorEndListener;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.jalravex.httplib.RxMartinHttp;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base list rows are AddressBook entries; the header and footer views around them are added to the
 * same adapter by the callbacks below.
 */
public class BigSentOrderFragment extends ArgsFragment<AddressBook> implements BigSentContract.View2 {

    /**
     * Closes the loading dialog from createConfirmDialog if it is still up, so it does not stay on
     * screen after the view is torn down.
     */
    @Override
    public void onDestroyView() {
        if (cancelableLoadingDialog != null && cancelableLoadingDialog.isShowing()) {
            cancelableLoadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * The bundle keys read in initViews are goodsInfo, send, rec, pending_order_id, sign,
     * place_order_address and com; any that are missing arrive as null or 0.
     */
    public static BigSentOrderFragment newInstance(Bundle args) {
        BigSentOrderFragment fragment = new BigSentOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }


    /**
     * Registers the fragment on the event bus so the TextBean subscriber below is delivered.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEventLogin(TextBean textBean) {

    }

    /**
     * The dimmed fee background is VISIBLE only while the fee panel is open or still animating
     * closed, so back first closes the panel and only a later press finishes the activity.
     */
    @Override
    public void closePage() {
        if (feeDetailBgView != null && feeDetailBgView.getVisibility() == View.VISIBLE) {
            showReceiveAddress();
        } else {
            activity.finish();
        }
    }

    /**
     * Every listener and callback in this class calls through this field, so it must be set before
     * the first click or queryPrice.
     */
    @Override
    public void setPresenter(BigSentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_big_send_base;
    }

    @Override
    public String getTitle() {
        return "寄大件";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_market_rec_people;
    }

    @Override
    public void bindListItem(BaseViewHolder helper, AddressBook item) {
        super.bindListItem(helper, item);
        bindAddressItem(helper, item);
    }

    /**
     * Name and phone views are shown only when their text is non-empty; the phone here is shown as
     * returned, while the header card masks it.
     */
    private void bindAddressItem(BaseViewHolder helper, AddressBook addressInfo) {
        String name = AddressHelper.getSafeName(addressInfo);
        helper.setText(R.id.tv_receive_name, name);
        helper.setGone(R.id.tv_receive_name, StringUtils.isNotEmpty(name));

        String phone = AddressHelper.getAvailablePhone(addressInfo);
        helper.setGone(R.id.tv_receive_phone, StringUtils.isNotEmpty(phone));
        helper.setText(R.id.tv_receive_phone, phone);

        helper.setText(R.id.tv_recive_address, AddressHelper.getFullAddress(addressInfo));

        // Stores the bound AddressBook as the detail layout's tag, so code that only holds the
        // view can get back the entry.
        helper.setTag(R.id.rlayout_receive_people_detail_info, addressInfo);
    }

    /**
     * Wires the fixed bottom bar, reads the arguments, builds the presenter and asks for the first
     * price. The header, footer and fee panel are created later, on demand.
     */
    @Override
    protected void initViews(View root) {
        super.initViews(root);
        EventTracker.track("s_jidajian_service_page");

        couponView = root.findViewById(R.id.tv_feed_coupon);
        expectFeeView = root.findViewById(R.id.tv_feed_expect);
        feeDetailView = root.findViewById(R.id.tv_feed_detail);
        TextView submitView = root.findViewById(R.id.tv_submit_order);

        // Both stubs stay uninflated until showChargeDetails first runs.
        feeDetailStub = root.findViewById(R.id.feed_detail_view);//对应的ViewStub

        feeDetailBgStub = root.findViewById(R.id.feed_detail_bg);//对应的ViewStub

        // Inflated on the first showTime call.
        noticeStub = root.findViewById(R.id.view_stub_notice);

        submitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.track("c_jidajian_order_btn");
                presenter.calculatePrice();
            }
        });

        //费用详情切换
        feeDetailView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The tag is "hide" while the panel is open (set in showChargeDetails) and "show"
                // after it closes; before the first open getTag() is null, String.valueOf gives
                // "null", and the receiver branch runs.
                if ("hide".equals(String.valueOf(v.getTag()))) {
                    presenter.onSenderClick();
                } else {
                    presenter.onReceiverClick();
                }
            }
        });

        // A plain listener, so unlike the other controls repeated taps are not debounced.
        couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.confirmOrder();
            }
        });

        //读取页面参数，创建presenter并启动
        Bundle arguments = getArguments();
        // Defaults used when there is no arguments bundle: every object is null and the pending
        // order id is 0.
        AddressBook sendAddress = null;
        AddressBook recAddress = null;
        BigSentGoodBean goodsInfo = null;
        long pendingOrderId = 0L;
        String sign = null;
        LandMark placeOrderAddress = null;
        String comCode = null;
        if (arguments != null) {
            goodsInfo = arguments.getParcelable("goodsInfo");
            sendAddress = (AddressBook) arguments.getSerializable("send");
            recAddress = (AddressBook) arguments.getSerializable("rec");
            // Bundle.getLong returns 0 when the key is absent, so a missing id and an explicit 0
            // look the same to the presenter.
            pendingOrderId = arguments.getLong("pending_order_id");
            sign = arguments.getString("sign");
            placeOrderAddress = (LandMark) arguments.getSerializable("place_order_address");
            comCode = arguments.getString("com");
        }
        // The constructed presenter is not kept here. queryPrice() below relies on presenter having
        // been assigned through setPresenter by then.
        new BigSentPresenter(this, sendAddress, recAddress, goodsInfo, pendingOrderId, sign,
                placeOrderAddress, comCode, requestTag);
        presenter.queryPrice();
    }

    /**
     * Views of the sender/receiver header card; all stay null until submitOrder first inflates it.
     */
    private View sendRecInfoView;
    private ViewGroup sendRecInfoLayout;
    private TextView sendNameView;
    private TextView sendPhoneView;
    private TextView sendAddressView;
    private TextView receiveNameView;
    private TextView receivePhoneView;
    private TextView receiveAddressView;

    /**
     * Inflates and wires the sender/receiver card only once and caches it; every call adds that
     * cached view as a list header. showAddress, showReceiverAddress and showTip all need this to
     * have run.
     */
    @Override
    public void submitOrder() {
        if (sendRecInfoView == null) {
            // The RecyclerView's parent is passed only so the inflated root gets matching layout
            // params; attachToRoot is false because the adapter attaches the view as a header.
            sendRecInfoView = LayoutInflater.from(activity).inflate(R.layout.item_send_and_rec_info, (ViewGroup) recyclerView.getParent(), false);
            sendRecInfoLayout = sendRecInfoView.findViewById(R.id.rlayout_send_people_detail_info);
            sendNameView = sendRecInfoView.findViewById(R.id.tv_send_name);
            sendPhoneView = sendRecInfoView.findViewById(R.id.tv_send_phone);
            sendAddressView = sendRecInfoView.findViewById(R.id.tv_sent_address);
            receiveNameView = sendRecInfoView.findViewById(R.id.tv_receive_name);
            receivePhoneView = sendRecInfoView.findViewById(R.id.tv_receive_phone);
            receiveAddressView = sendRecInfoView.findViewById(R.id.tv_recive_address);

            // The click targets map to presenter methods as written: send-book icon to
            // onAddressClick, receive-book icon to onTimeClick, sender block to onSubmitClick,
            // receiver block to onCouponClick.
            sendRecInfoView.findViewById(R.id.iv_go2_send_addressbook).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onAddressClick();
                }
            });
            sendRecInfoView.findViewById(R.id.iv_go2_rec_addressbook).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onTimeClick();
                }
            });
            sendRecInfoView.findViewById(R.id.rlayout_send_people_detail_info).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onSubmitClick();
                }
            });
            sendRecInfoView.findViewById(R.id.rlayout_receive_people_detail_info).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onCouponClick();
                }
            });
        }
        adapter.addHeaderView(sendRecInfoView);
    }

    /**
     * Package-private and assigned only through setPresenter.
     */
    BigSentContract.Presenter presenter;

    /**
     * Footer views; null until cancelOrder first inflates the footer.
     */
    private View footerView;
    private FragmentSettingItem goodsInfoItem;
    private FragmentSettingItem payWayItem;
    private FragmentSettingItem remarkItem;
    private android.widget.CheckBox protocolCheckBox;

    /**
     * Calling setChecked fires the checkbox's change listener when the state flips, so a call from
     * here also stores the flag and uploads the agree/disagree report.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        protocolCheckBox.setChecked(enabled);
    }

    /**
     * Opens the login flow for the host activity.
     */
    @Override
    public void clearInput() {
        LoginLauncher.launchLogin(activity);
    }

    /**
     * Reflects only the protocol checkbox, so it needs the footer built by cancelOrder.
     */
    @Override
    public boolean isInputValid() {
        return protocolCheckBox.isChecked();
    }

    /**
     * Created together with the footer; every courier and tips callback below goes through it.
     */
    private ExpressBrandView cityChargeHelper;

    /**
     * Builds the footer once: brand picker, three setting rows and the protocol checkbox, then
     * adds it as the list footer on each call.
     */
    @Override
    public void cancelOrder() {
        if (footerView == null) {
            footerView = LayoutInflater.from(activity).inflate(R.layout.item_bigsend_footer, (ViewGroup) recyclerView.getParent(), false);
            cityChargeHelper = new ExpressBrandView(activity, footerView.findViewById(R.id.csl_choose_city_send));
            goodsInfoItem = footerView.findViewById(R.id.item_goods_info);
            payWayItem = footerView.findViewById(R.id.item_pay_way);
            remarkItem = footerView.findViewById(R.id.item_remark_2_courier);
            protocolCheckBox = footerView.findViewById(R.id.cb_market_agree_protocol);
            // The saved state is applied before the change listener is attached, so restoring it
            // neither writes the flag back nor sends a report.
            if (AppSpUtils.getInstance().isProtocolChecked("BigSend")) {
                protocolCheckBox.setChecked(true);
            } else {
                protocolCheckBox.setChecked(false);
            }
            // Each real state change is saved under the "BigSend" key and reported with the
            // request tag, whether it comes from a tap or from setSubmitEnabled.
            protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AppSpUtils.getInstance().setProtocolChecked(isChecked, "BigSend");
                    DataReportApi.uploadOrderProtocol(requestTag, isChecked ? "agree" : "disagree", "big_send_order");
                }
            });
            // CompoundButton toggles before onClick runs, so isChecked is already the new state. A
            // tap that checks the box is undone here at once (two change events). A tap that
            // unchecks it passes "同意" to onInputChanged.
            protocolCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (protocolCheckBox.isChecked()) {
                        protocolCheckBox.setChecked(false);
                        return;
                    }
                    presenter.onInputChanged("同意");
                }
            });
            cityChargeHelper.setCompanyClickListener(new ExpressBrandView.OnCompanyClickListener() {
                @Override
                public void onCompanyClick(DispatchService company, int position) {
                    presenter.selectCourier(company, position);
                }
            });
            // Row-to-presenter mapping as written: goods row to onGoodsClick, pay-way row to
            // onInsuranceClick, remark row to onPayClick.
            goodsInfoItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onGoodsClick();
                }
            });
            payWayItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onInsuranceClick();
                }
            });
            remarkItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.onPayClick();
                }
            });
        }
        adapter.addFooterView(footerView);
    }

    /**
     * This callback and the ones after it up to showCourier only forward to the brand helper, so
     * each throws until cancelOrder has created it.
     */
    @Override
    public void showCourierOptions(List<DispatchService> companys) {
        cityChargeHelper.updateBrands(companys);
    }

    @Override
    public void showRecommendedCouriers(List<DispatchService> companys) {
        cityChargeHelper.showCompanyLogos(companys);
    }

    @Override
    public void showAddressPicker() {
        cityChargeHelper.hideCompanyLogos();
    }

    @Override
    public void showGoodsPicker() {
        cityChargeHelper.showBrandList();
    }

    @Override
    public void showTimePicker() {
        cityChargeHelper.hideBrandList();
    }

    @Override
    public void showCouponPicker() {
        cityChargeHelper.hideTips();
    }

    @Override
    public void showInsurancePicker() {
        cityChargeHelper.hidePreferential();
    }


    @Override
    public void showMessage(String message) {
        cityChargeHelper.showTips(message);
    }

    /**
     * The resource id argument is passed unchanged as the position for notifyBrandChangedAt.
     */
    @Override
    public void showMessageRes(int messageRes) {
        cityChargeHelper.notifyBrandChangedAt(messageRes);
    }

    /**
     * The error text is shown through the helper's preferential area, not a toast or dialog.
     */
    @Override
    public void showError(String errorTip) {
        cityChargeHelper.showPreferential(errorTip);
    }

    @Override
    public void showCourier(DispatchService city) {
        cityChargeHelper.notifyBrandChanged(city);
    }

    /**
     * Banner text view built by showTip; null until the first call, which later calls use as their
     * create-once check.
     */
    private TextView expectTimeView;

    /**
     * On the first call, builds a 40dp single-line banner and pins it inside the header card's
     * root_layout. It then re-anchors the sender/receiver block beneath it, so submitOrder must
     * have run first. Later calls only change the text.
     */
    @Override
    public void showTip(String tips) {
        if (expectTimeView == null) {
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setBackgroundResource(R.drawable.top_radius_4dp);
            // The id is set so the block's params below can refer to the banner through
            // topToBottom.
            linearLayout.setId(R.id.expect_time);
            linearLayout.setGravity(Gravity.CENTER);
            expectTimeView = new TextView(activity);
            expectTimeView.setTextSize(14);
            expectTimeView.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            expectTimeView.setGravity(Gravity.CENTER);
            expectTimeView.setSingleLine();
            expectTimeView.setBackgroundColor(AppContext.getColor(R.color.white));
            expectTimeView.setEllipsize(TextUtils.TruncateAt.END);
            expectTimeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.help_reflect_tous, 0);
            expectTimeView.setCompoundDrawablePadding(DensityUtils.dpToPx(10));
            expectTimeView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // Tapping the banner opens an info dialog about how the billing distance is
                    // computed.
                    DialogUtils.showDialog(activity, "计费距离", "同城急送各品牌按距离计算费用的方式，可能会存在误差，请知悉", "我知道了", null, null);
                }
            });
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(40));
            expectTimeView.setLayoutParams(layoutParams1);
            linearLayout.addView(expectTimeView);


            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(40));
            layoutParams.leftMargin = DensityUtils.dpToPx(10);
            layoutParams.topMargin = DensityUtils.dpToPx(10);
            layoutParams.rightMargin = DensityUtils.dpToPx(10);
            layoutParams.leftToLeft = R.id.root_layout;
            layoutParams.topToTop = R.id.root_layout;
            layoutParams.rightToRight = R.id.root_layout;

            linearLayout.setLayoutParams(layoutParams);
            ((ConstraintLayout) (sendRecInfoView.findViewById(R.id.root_layout))).addView(linearLayout);

            // Replaces the block's original layout params outright: it now sits 0.5dp under the
            // banner with 10dp side margins.
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dpToPx(10);
            layoutParams.topMargin = DensityUtils.dpToPx(0.5f);
            layoutParams.rightMargin = DensityUtils.dpToPx(10);
            layoutParams.leftToLeft = R.id.root_layout;
            layoutParams.topToBottom = R.id.expect_time;
            layoutParams.rightToRight = R.id.root_layout;
            sendRecInfoLayout.setBackgroundResource(R.drawable.setting_list_item_white_selector);
            sendRecInfoLayout.setLayoutParams(layoutParams);
        }
        expectTimeView.setText(tips);

    }

    /**
     * Renders the sender side of the header card and records a tracking event only when the
     * address is complete; the phone is masked before it is shown.
     */
    @Override
    public void showAddress(AddressBook senderInfo) {
        if (AddressHelper.isAddressBookComplete(senderInfo)) {
            EventTracker.track("info_jidajian_sendman_write_done");
        }
        //显示姓名
        String name = AddressHelper.getSafeName(senderInfo);
        sendNameView.setVisibility(StringUtils.isNotEmpty(name) ? View.VISIBLE : View.GONE);
        sendNameView.setText(name);
        //电话号码显示
        String phone = AddressHelper.getAvailablePhone(senderInfo);
        sendPhoneView.setVisibility(StringUtils.isNotEmpty(phone) ? View.VISIBLE : View.GONE);
        sendPhoneView.setText(PhoneUtils.maskPhone(phone));
        //地址显示
        sendAddressView.setText(AddressHelper.getFullAddress(senderInfo));
    }

    /**
     * Goes through the same rendering path with null, so the name and phone visibility rules apply
     * to the empty card too.
     */
    @Override
    public void clearSendAddress() {
        showAddress(null);
    }

    @Override
    public void showReceiverAddress(AddressBook receiverInfo) {
        if (AddressHelper.isAddressBookComplete(receiverInfo)) {
            EventTracker.track("info_jidajian_recman_write_done");
        }
        //显示姓名
        String name = AddressHelper.getSafeName(receiverInfo);
        receiveNameView.setVisibility(StringUtils.isNotEmpty(name) ? View.VISIBLE : View.GONE);
        receiveNameView.setText(name);
        //电话号码显示
        String phone = AddressHelper.getAvailablePhone(receiverInfo);
        receivePhoneView.setVisibility(StringUtils.isNotEmpty(phone) ? View.VISIBLE : View.GONE);
        receivePhoneView.setText(PhoneUtils.maskPhone(phone));
        //地址显示
        receiveAddressView.setText(AddressHelper.getFullAddress(receiverInfo));
    }

    /**
     * Clears the receiver side by rendering it with null.
     */
    @Override
    public void showCityPicker() {
        showReceiverAddress(null);
    }

    /**
     * Writes into the footer's goods row, so cancelOrder must have run; the tracking event fires
     * only for non-empty text.
     */
    @Override
    public void showNote(String notes) {
        if (StringUtils.isNotEmpty(notes)) {
            EventTracker.track("info_jidajian_write_weight");
        }
        goodsInfoItem.setRightText(notes);
    }

    /**
     * Shown on the pay-way row.
     */
    @Override
    public void showTitle(String title) {
        payWayItem.setRightText(title);
    }

    /**
     * Shown on the remark row.
     */
    @Override
    public void showPrice(String price) {
        remarkItem.setRightText(price);
    }

    /**
     * Dismissible warning banner; created on the first showPriceText call.
     */
    private View specialTipsView;
    private TextView specialTipsText;

    /**
     * Sets the warning text, removes any copy already in the header, then inserts it at index 0 so
     * it sits above the sender/receiver card. The remove-first step stops the same view from being
     * added twice.
     */
    @Override
    public void showPriceText(SpannableString content) {
        //没有时再创建
        if (specialTipsView == null) {
            specialTipsView = LayoutInflater.from(activity).inflate(R.layout.item_label_tips, (ViewGroup) recyclerView.getParent(), false);
            specialTipsText = specialTipsView.findViewById(R.id.tv_special_tips);
            ImageView iv_special_close = specialTipsView.findViewById(R.id.iv_special_close);
            iv_special_close.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // Closing removes the banner for now and stores a flag so later visits can
                    // skip the warning.
                    refreshData();
                    //将不再提醒信息存放起来
                    MarketSpUtils.getInstance().setNotShowBigSentWarning();
                }
            });
        }

        specialTipsText.setText(content);

        refreshData();
        adapter.addHeaderView(specialTipsView, 0);
    }

    /**
     * Removes only the warning banner; before the first showPriceText call it does nothing.
     */
    @Override
    public void refreshData() {
        if (specialTipsView != null) {
            adapter.removeHeaderView(specialTipsView);
        }
    }

    private TextView expectFeeView, feeDetailView, couponView;
    /**
     * Marks the "cost" row in the fee-detail list.
     */
    private static final String COUPON_VIEW_TAG = "Coupon_View_Tag";

    /**
     * The fee always replaces the old text. The discount line is shown only when it is non-null
     * and its text is non-empty; otherwise it is hidden.
     */
    @Override
    public void showPriceDetail(SpannableStringBuilder fee, SpannableStringBuilder discount) {
        //显示具体的数值
        expectFeeView.setText(fee);
        if (discount != null && StringUtils.isNotEmpty(discount.toString())) {
            couponView.setText(discount);
            couponView.setVisibility(View.VISIBLE);
        } else {
            couponView.setVisibility(View.GONE);
        }
    }

    //费用显示
    private ViewStub feeDetailStub;
    //费用背景的ViewStub
    private ViewStub feeDetailBgStub;
    //费用的详细列表的View
    private View feeDetailLayout;
    //默认淡黑色的背景
    private View feeDetailBgView;

    /**
     * Only hides the discount line; no dialog is shown here.
     */
    @Override
    public void showProgressDialog() {
        //隐藏优惠券
        couponView.setVisibility(View.GONE);
    }

    /**
     * Brings back the fee-detail toggle, which showSendAddress hides.
     */
    @Override
    public void hideProgressDialog() {
        feeDetailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSendAddress() {
        feeDetailView.setVisibility(View.GONE);
    }

    /**
     * Slides the fee panel down by its measured height while fading it and the background to 0
     * over 300 ms. Both become GONE only when the animation ends, so closePage still sees the
     * panel as open during that time.
     */
    @Override
    public void showReceiveAddress() {
        // Nothing to close before showChargeDetails has run; when the panel exists, the background
        // does too, since both are created there.
        if (feeDetailLayout == null) {
            return;
        }
        ObjectAnimator translationY = ObjectAnimator.ofFloat(feeDetailLayout, "translationY", 0, feeDetailLayout.getMeasuredHeight());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(feeDetailLayout, "alpha", 1, 0);
        ObjectAnimator bgAlpha = ObjectAnimator.ofFloat(feeDetailBgView, "alpha", 1, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationY).with(alpha).with(bgAlpha);
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                feeDetailBgView.setVisibility(View.GONE);
                feeDetailLayout.setVisibility(View.GONE);
            }
        });
        animatorSet.setDuration(300);
        animatorSet.start();

        // Resets the toggle so its next tap opens the panel again (see the tag check in
        // initViews).
        feeDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
        feeDetailView.setTag("show");
    }

    /**
     * 显示成本费用明细
     */
    private void fillFeeDetail(List<ChargeDetail> datas, LinearLayout linearLayout, int couponCount) {


        // The container gets ConstraintLayout params pinned above the bottom bar. It then gets one
        // row per charge, an optional coupon row, a fixed note and a divider, in that order.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomToTop = R.id.cl_bottom_operaction;
        layoutParams.leftToLeft = R.id.constraintLayout;
        layoutParams.rightToRight = R.id.constraintLayout;
        linearLayout.setLayoutParams(layoutParams);

        linearLayout.setPadding(0, DensityUtils.dpToPx(6), 0, 0);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        boolean hasCouponLayout = false;
        // With an empty list no charge rows appear, but the coupon row (when the count is above
        // 0), the note and the divider are still added.
        for (ChargeDetail chargeDetail : datas) {
            View item = LayoutInflater.from(activity).inflate(R.layout.fragment_city_sent_detail_item,
                    linearLayout, false);

            TextView m_fee_label = item.findViewById(R.id.tv_fee_label);
            TextView m_fee_money = item.findViewById(R.id.tv_fee_money);
            TextView tv_fee_money_detail = item.findViewById(R.id.tv_fee_money_detail);


            //没有明细时隐藏
            if (StringUtils.isNullOrEmpty(chargeDetail.getTips())) {
                tv_fee_money_detail.setVisibility(View.GONE);
            }
            tv_fee_money_detail.setText(chargeDetail.getTips());

            m_fee_label.setText(chargeDetail.getName());

            // A row typed "cost" (any case) shows the presenter's input text instead of its value.
            // It opens confirmOrder on tap, carries COUPON_VIEW_TAG, and stops the fallback coupon
            // row from being added.
            boolean isCost = "cost".equalsIgnoreCase(chargeDetail.getType());
            String pattern = "{0}";
            if (isCost) {
                pattern += ">";
                m_fee_money.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.confirmOrder();
                    }
                });
                item.setTag(COUPON_VIEW_TAG);
                hasCouponLayout = true;
                m_fee_money.setText(presenter.getInputText());
            } else {
                // The "{0}" pattern prints the value as given, e.g. "12.00" stays "12.00".
                m_fee_money.setText(MessageFormat.format(pattern, chargeDetail.getValue()));
            }
            // Values beginning with "-" (for example "-5.00") are orange; all others, cost rows
            // included, are grey.
            if (chargeDetail.getValue() != null && chargeDetail.getValue().startsWith("-")) {
                m_fee_money.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            } else {
                m_fee_money.setTextColor(AppContext.getColor(R.color.grey_878787));
            }
            linearLayout.addView(item);
        }


        //成本报价中没有优惠的节点
        if (!hasCouponLayout && couponCount > 0) {
            View item = LayoutInflater.from(activity).inflate(R.layout.fragment_city_sent_detail_item,
                    linearLayout, false);
            TextView m_fee_label = item.findViewById(R.id.tv_fee_label);
            TextView m_fee_money = item.findViewById(R.id.tv_fee_money);
            TextView tv_fee_money_detail = item.findViewById(R.id.tv_fee_money_detail);
            tv_fee_money_detail.setText("");

            String pattern = "有%s张可用的优惠券>";

            m_fee_label.setText("优惠券抵扣");
            m_fee_money.setText(String.format(pattern, couponCount));
            m_fee_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.confirmOrder();
                }
            });
            m_fee_money.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            linearLayout.addView(item);
        }

        // Fixed one-line note that insurance and packaging fees are outside the estimate; longer
        // text ends in an ellipsis.
        TextView tvTip = new TextView(activity);
        tvTip.setTextColor(AppContext.getColor(R.color.color_bebebe));
        tvTip.setTextSize(12);
        tvTip.setMaxLines(1);
        tvTip.setEllipsize(TextUtils.TruncateAt.END);
        tvTip.setText("保价、包装费用，根据双方协商费用为准，不在预计费用中");

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.START;
        layoutParams1.rightMargin = DensityUtils.dpToPx(10);
        layoutParams1.leftMargin = DensityUtils.dpToPx(10);
        layoutParams1.topMargin = DensityUtils.dpToPx(10);
        tvTip.setLayoutParams(layoutParams1);
        linearLayout.addView(tvTip);

        // 0.5dp divider 20dp below the note, closing the list.
        View mockLineView = new View(activity);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(0.5f));
        layoutParams2.topMargin = DensityUtils.dpToPx(20);
        mockLineView.setLayoutParams(layoutParams2);
        mockLineView.setBackgroundColor(AppContext.getColor(R.color.app_back));
        linearLayout.addView(mockLineView);
    }

    /**
     * Opens the fee panel: fills it with fresh rows, shows it and its background, and animates
     * both in over 300 ms.
     */
    @Override
    public void showChargeDetails(List<ChargeDetail> datas, int couponCount) {
        // A ViewStub can be inflated only once, so the inflated panel is cached and reused on
        // later calls.
        if (feeDetailLayout == null) {
            feeDetailLayout = feeDetailStub.inflate();
        }
        LinearLayout detailContainer = feeDetailLayout.findViewById(R.id.ll_feed_detail_container);
        // Clears the previous rows so reopening does not stack old charges under new ones.
        detailContainer.removeAllViews();
        //填充费用数据
        fillFeeDetail(datas, detailContainer, couponCount);
        // Measuring with 0 (UNSPECIFIED) for both sides gives a height before layout, used as the
        // panel's starting offset below.
        feeDetailLayout.measure(0, 0);
        // Makes the panel consume its own taps.
        feeDetailLayout.setClickable(true);
        //淡黑色背景
        if (feeDetailBgView == null) {
            feeDetailBgView = feeDetailBgStub.inflate();
            feeDetailBgView.measure(0, 0);
            // Tapping the dimmed background closes the panel the same way back does.
            feeDetailBgView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    showReceiveAddress();
                }
            });
        }
        // Made visible before the animation so the fade from alpha 0 is seen.
        feeDetailLayout.setVisibility(View.VISIBLE);
        feeDetailBgView.setVisibility(View.VISIBLE);


        ObjectAnimator translationY = ObjectAnimator.ofFloat(feeDetailLayout, "translationY", feeDetailLayout.getMeasuredHeight(), 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(feeDetailLayout, "alpha", 0, 1);
        ObjectAnimator bgAlpha = ObjectAnimator.ofFloat(feeDetailBgView, "alpha", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationY).with(alpha).with(bgAlpha);
        animatorSet.setDuration(300);
        animatorSet.start();

        // "hide" makes the next toggle tap call onSenderClick.
        feeDetailView.setTag("hide");
        feeDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_down, 0);
    }

    /**
     * The movement method lets clickable spans in the protocol text respond to taps; this needs
     * the footer's checkbox.
     */
    @Override
    public void showDiscountText(SpannableString content) {
        protocolCheckBox.setText(content);
        protocolCheckBox.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    private AlertDialog cancelableLoadingDialog;

    /**
     * Builds the loading dialog once and hands back the same instance on later calls; it is not
     * shown here. Cancelling it cancels the HTTP requests made under this fragment's requestTag.
     */
    @Override
    public AlertDialog createConfirmDialog() {
        if (cancelableLoadingDialog == null) {
            cancelableLoadingDialog = LoadingDialogHelper.createLoadingDialog(activity, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RxMartinHttp.cancel(requestTag);
                }
            });
        }
        return cancelableLoadingDialog;
    }

    /**
     * On the first call, inflates the notice bar from its stub; later calls reuse it. Tapping it
     * shows the full current text in a dialog.
     */
    @Override
    public void showTime(String message) {
        if (noticeContentView == null) {
            ConstraintLayout root = (ConstraintLayout) noticeStub.inflate();
            noticeContentView = root.findViewById(R.id.tv_notice_content);
            noticeContentView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    DialogUtils.showDialog(activity, "公告", noticeContentView.getText().toString(), "确定", null, null);
                }
            });
        }
        noticeContentView.setText(message);
        // Selected state is what lets a TextView with marquee ellipsizing scroll.
        noticeContentView.setSelected(true);
    }


    private ViewStub noticeStub;
    private TextView noticeContentView;

    /**
     * Every activity result is passed to the presenter after the base class handles it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }
}
