/*
 * Runs the same-city express order page as a passive view: initViews reads the order arguments,
 * builds a CitySendOrderPresenter and calls init, and from then on the presenter drives the screen
 * through the CitySendView callbacks this class implements. The screen is assembled lazily inside
 * the list adapter: a top warning, a city header and a sender/receiver block are added as header
 * views, and the courier, goods, time and agreement controls are added as a footer. The bottom bar
 * shows the estimated fee, and a fee-detail sheet slides up from ViewStubs over a dimmed
 * background. Taps, checkbox changes, activity results and EventBus city selections are all
 * forwarded to the presenter. Each lazily built view stays null until its show method first runs,
 * so the presenter must call cancel2 before showExpectTime and showFooter before any courier,
 * goods, time or remark setter.
 */
package com.Dornemex.Express.module.citysend.ui;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.base.args.ArgsFragment;
import com.Dornemex.Express.model.ExtendedTextBean;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.citysend.contract.order.CitySendActions;
import com.Dornemex.Express.module.citysend.contract.order.CitySendView;
import com.Dornemex.Express.module.citysend.model.ChargeDetail;
import com.Dornemex.Express.module.citysend.model.CitySendGoodBean;
import com.Dornemex.Express.module.citysend.presenter.CitySendOrderPresenter;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.model.CourierItem;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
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
 * 同城急送下单页
 */
public class CitySendFragment extends ArgsFragment<AddressBook> implements CitySendView {

    /**
     * Bottom price bar: expectView holds the fee text, couponView the coupon tip, and detailView
     * toggles the fee-detail sheet through its "hide"/"show" tag.
     */
    private TextView expectView, couponView, detailView;
    /**
     * Created on first getLoadingDialog call and reused afterwards; onDestroyView dismisses it if
     * it is still showing.
     */
    private AlertDialog loadingDialog3;
    /**
     * Assigned only in setPresenter; initViews never stores the presenter it constructs, so every
     * use here relies on that callback having run.
     */
    CitySendActions presenter;

    // 预计送达的时间提示
    private TextView expectTimeTipView;
    /**
     * Inflated on first use only; a ViewStub can be inflated once, which is why the inflated
     * results are cached in the fields below.
     */
    private ViewStub feedDetailStub, feedDetailBgStub, noticeStub;
    /**
     * Both stay null until the first showFeeDetail; closePage treats a visible background layer as
     * meaning the sheet is open.
     */
    private View feedDetailLayer, feedDetailBgLayer;
    // 公告提示
    private TextView noticeContentView;

    /**
     * Non-null only while the warning header is attached; hideTopWarning resets it so the next
     * showTopWarning inflates a fresh header.
     */
    private View topWarningView;
    private TextView topWarningText;

    /**
     * Built in cancel2; showExpectTime and hideExpectTime insert and remove views inside its
     * root_layout and re-anchor sendRecLayout.
     */
    private View sendRecHeaderView;
    private RelativeLayout sendRecLayout;
    // 寄件人信息
    private TextView sendNameView, sendPhoneView, sendAddressView;
    // 收件人信息
    private TextView recNameView, recPhoneView, recAddressView;

    /**
     * footerView is inflated once in showFooter, and cityFooter wraps its courier-choice area; all
     * the courier delegate methods below go through cityFooter.
     */
    private View footerView;
    private CitySendFooterView cityFooter;
    private FragmentSettingItem goodsInfoItem, expectTimeItem, remarkItem;

    private View cityHeaderView;
    private TextView cityNameView, workTimeTipView;

    /**
     * Its checked state is persisted under the "CitySend" key and reported to DataReportApi
     * whenever it changes.
     */
    private CheckBox agreeProtocolBox;

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's view and the window it
        // was shown in.
        if (loadingDialog3 != null && loadingDialog3.isShowing()) {
            loadingDialog3.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * The bundle is read in initViews under the keys "goodsInfo", "send", "rec",
     * "pending_order_id", "sign" and "place_order_address".
     */
    public static CitySendFragment newInstance(Bundle bundle) {
        CitySendFragment fragment = new CitySendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void closePage() {
        // Back or close first collapses an open fee-detail sheet; the page finishes only when the
        // dim background is absent or gone.
        if (feedDetailBgLayer != null && feedDetailBgLayer.getVisibility() == View.VISIBLE) {
            hideFeeDetail();
        } else {
            activity.finish();
        }
    }

    @Override
    public void convertItem(BaseViewHolder helper, AddressBook addressBean) {
        super.convertItem(helper, addressBean);
        bindAddress(helper, addressBean);
    }

    /**
     * Fills a receiver row from an AddressBook, hiding the name and phone views when their text is
     * empty so blank lines take no space.
     */
    private void bindAddress(BaseViewHolder helper, AddressBook item) {

        String receiveName = AddressHelper.getSafeName(item);
        helper.setText(R.id.tv_receive_name, receiveName);
        // BaseViewHolder.setGone shows the view when the flag is true and sets it GONE otherwise,
        // so an empty name collapses the view.
        helper.setGone(R.id.tv_receive_name, StringUtils.isNotEmpty(receiveName));

        String receivePhone = AddressHelper.getAvailablePhone(item);
        helper.setGone(R.id.tv_receive_phone, StringUtils.isNotEmpty(receivePhone));
        helper.setText(R.id.tv_receive_phone, receivePhone);

        // The AddressBook item is then stored as the tag of the detail-info area, so code handling
        // that area can read the bound address back.
        String address = AddressHelper.getFullAddress(item);
        helper.setText(R.id.tv_recive_address, address);
        //收件人详细信息区域
        helper.setTag(R.id.rlayout_receive_people_detail_info, item);
    }

    /**
     * Wires the bottom bar, reads the order arguments and starts the presenter; the super call
     * must run first because later steps use views and fields it sets up.
     */
    @Override
    protected void initViews(View parentView) {
        super.initViews(parentView);
        EventTracker.onEvent("s_tcjisong_service_page");
        couponView = parentView.findViewById(R.id.tv_feed_coupon);
        expectView = parentView.findViewById(R.id.tv_feed_expect);
        detailView = parentView.findViewById(R.id.tv_feed_detail);
        // Kept local because the submit button only forwards to presenter.submitOrder and is never
        // touched again.
        TextView submitView = parentView.findViewById(R.id.tv_submit_order);
        feedDetailStub = parentView.findViewById(R.id.feed_detail_view);
        feedDetailBgStub = parentView.findViewById(R.id.feed_detail_bg);
        noticeStub = parentView.findViewById(R.id.view_stub_notice);

        submitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.onEvent("c_tcjisong_order_btn");
                presenter.submitOrder();
            }
        });
        detailView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The tag is null until the sheet first opens; String.valueOf(null) gives "null",
                // so the first tap calls showPriceRule, and after showFeeDetail sets "hide" the
                // next tap calls hideDialog.
                if ("hide".equals(String.valueOf(v.getTag()))) {
                    presenter.hideDialog();
                } else
                    presenter.showPriceRule();
            }
        });

        // Defaults used when the fragment has no arguments: nulls for the order objects and 0 for
        // the pending order id.
        CitySendGoodBean goodBean = null;
        CitySendAddress send = null;
        CitySendAddress rec = null;
        String sign = null;
        long pendingId = 0;
        LandMark startLandMark = null;
        if (getArguments() != null) {
            goodBean = getArguments().getParcelable("goodsInfo");
            send = getArguments().getParcelable("send");
            rec = getArguments().getParcelable("rec");
            // Bundle.getLong returns 0 when the key is absent, so 0 stands for no pending order
            // here as well.
            pendingId = getArguments().getLong("pending_order_id");
            sign = getArguments().getString("sign");
            startLandMark = (LandMark) getArguments().getSerializable("place_order_address");
        }
        // The result is discarded; the view reaches the presenter only through the setPresenter
        // callback.
        new CitySendOrderPresenter(
                this,
                send, rec,
                goodBean, pendingId, sign,
                startLandMark, requestTag);
        // init is where the presenter starts calling back into the show methods below, so every
        // view they need must already be found above.
        presenter.init();
    }

    /**
     * 城市顶部警告
     */
    @Override
    public void showTopWarning(SpannableString text) {
        // The header is inflated only once; later calls just replace the text.
        if (topWarningView == null) {
            topWarningView = LayoutInflater.from(activity).inflate(R.layout.city_send_top_warning, (ViewGroup) recyclerView.getParent(), false);
            topWarningText = topWarningView.findViewById(R.id.tv_content);
            // Index 0 puts the warning first among the headers present at that moment; a header
            // added later at index 0, such as the city header, goes above it.
            adapter.addHeaderView(topWarningView, 0);
        }
        topWarningText.setText(text);
    }

    /**
     * 显示城市
     */
    @Override
    public void showCityHeader(String city, SpannableString text) {
        // Built once, with 10dp margins on the left, top and right; later calls only refresh the
        // city name and the work-time tip.
        if (cityHeaderView == null) {
            cityHeaderView = LayoutInflater.from(activity).inflate(R.layout.city_send_city_header, (ViewGroup) recyclerView.getParent(), false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
            cityHeaderView.setLayoutParams(lp);
            cityNameView = cityHeaderView.findViewById(R.id.tv_city_name);
            workTimeTipView = cityHeaderView.findViewById(R.id.tv_work_time_tips);

            cityNameView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showOrderFragment();
                }
            });

            // Added at header index 0, so it sits above any header that was already attached when
            // it is first shown.
            adapter.addHeaderView(cityHeaderView, 0);
        }
        cityNameView.setText(city);
        // Selecting the tip view lets a marquee ellipsize on it scroll, since a TextView only
        // marquees while selected or focused.
        workTimeTipView.setSelected(true);
        workTimeTipView.setText(text);
    }

    @Override
    public void hideTopWarning() {
        // Guarded so that hiding twice, or hiding before any warning was shown, does nothing.
        if (topWarningView != null) {
            adapter.removeHeaderView(topWarningView);
            // Clearing the reference makes the next showTopWarning inflate and insert a new
            // header.
            topWarningView = null;
        }
    }

    @Override
    public void cancel2() {
        // Builds the sender/receiver block once, caching its name, phone and address views for
        // showSendAddress and showRecAddress.
        if (sendRecHeaderView == null) {
            //添加寄收件信息
            sendRecHeaderView = LayoutInflater.from(activity).inflate(R.layout.item_send_and_rec_info, (ViewGroup) recyclerView.getParent(), false);

            sendRecLayout = sendRecHeaderView.findViewById(R.id.rlayout_send_people_detail_info);
            sendNameView = sendRecHeaderView.findViewById(R.id.tv_send_name);
            sendPhoneView = sendRecHeaderView.findViewById(R.id.tv_send_phone);
            sendAddressView = sendRecHeaderView.findViewById(R.id.tv_sent_address);

            recNameView = sendRecHeaderView.findViewById(R.id.tv_receive_name);
            recPhoneView = sendRecHeaderView.findViewById(R.id.tv_receive_phone);
            recAddressView = sendRecHeaderView.findViewById(R.id.tv_recive_address);

            // The two icons open the address book for sender and receiver; tapping either detail
            // area instead opens that party's address list.
            sendRecHeaderView.findViewById(R.id.iv_go2_send_addressbook).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.openSenderAddressBook();
                }
            });
            sendRecHeaderView.findViewById(R.id.iv_go2_rec_addressbook).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.openReceiverAddressBook();
                }
            });
            sendRecHeaderView.findViewById(R.id.rlayout_send_people_detail_info).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.openSenderAddressList();
                }
            });
            sendRecHeaderView.findViewById(R.id.rlayout_receive_people_detail_info).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.openReceiverAddressList();
                }
            });
        }
        // Attached outside the null check, so the adapter receives the cached view on every call.
        adapter.addHeaderView(sendRecHeaderView);
    }

    /**
     * 底部的配送选项、物品信息、期望取件时间与备注
     */
    @Override
    public void showFooter() {
        // Builds the footer once and caches its items; the setters for goods info, expected time
        // and remark write into these items.
        if (footerView == null) {
            footerView = LayoutInflater.from(activity).inflate(R.layout.item_citysend_footer, (ViewGroup) recyclerView.getParent(), false);

            // Courier choices live in a CitySendFooterView wrapping the csl_choose_city_send area;
            // its selections reach the presenter through the listener set below.
            cityFooter = new CitySendFooterView(activity, footerView.findViewById(R.id.csl_choose_city_send));
            goodsInfoItem = footerView.findViewById(R.id.item_goods_info);
            expectTimeItem = footerView.findViewById(R.id.item_expect_got_time);
            remarkItem = footerView.findViewById(R.id.item_remark_2_courier);
            agreeProtocolBox = footerView.findViewById(R.id.cb_market_agree_protocol);

            // The starting state is read back from the flag saved under "CitySend", so the box
            // remembers its last state across visits.
            agreeProtocolBox.setChecked(AppSpUtils.getInstance().isProtocolChecked("CitySend"));
            // Runs on every state change, both user taps and setChecked calls from code, saving
            // the flag and reporting "agree" or "disagree" for "city_send_order".
            agreeProtocolBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AppSpUtils.getInstance().setProtocolChecked(isChecked,"CitySend");

                    String isAgree = isChecked ? "agree" : "disagree";
                    DataReportApi.uploadOrderProtocol(requestTag, isAgree, "city_send_order");
                }
            });
            // Any setChecked call inside this handler triggers the checked-change listener above,
            // which saves and reports the new state.
            agreeProtocolBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (agreeProtocolBox.isChecked()) {
                        agreeProtocolBox.setChecked(false);
                    } else {
                        presenter.openAgreement("同意");
                    }
                }
            });

            // Forwards the courier and its type to the presenter, which decides what the selection
            // changes on the page.
            cityFooter.setFooterItemListener(new CitySendFooterView.FooterItemListener() {
                @Override
                public void onItemSelected(CourierItem courier, int type) {
                    presenter.onDispatchItemSelected(courier, type);
                }
            });
            goodsInfoItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.selectGoods();
                }
            });
            // Tapping the expected pickup time item shows the presenter's immediate-pickup tip
            // rather than a time picker.
            expectTimeItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showImmediateOnlyTip();
                }
            });
            // The remark item's tap goes to presenter.selectDeliveryBrand.
            remarkItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.selectDeliveryBrand();
                }
            });
        }
        adapter.addFooterView(footerView);
    }

    /**
     * This and the delegate methods below forward directly to cityFooter, which is created only in
     * showFooter.
     */
    @Override
    public void setCourierList(List<CourierItem> serviceList) {
        cityFooter.setCourierList(serviceList);
    }

    @Override
    public void addCourierList(List<CourierItem> result) {
        cityFooter.addCourierList(result);
    }

    @Override
    public void resetCourierList() {
        cityFooter.resetCourierList();
    }

    @Override
    public void showCourierLoading() {
        cityFooter.showCourierLoading();
    }

    @Override
    public void showCourierEmpty() {
        cityFooter.showCourierEmpty();
    }

    @Override
    public void setCourierTip(String tip) {
        cityFooter.setCourierTip(tip);
    }

    @Override
    public void clearCourierSelection() {
        cityFooter.clearCourierSelection();
    }

    @Override
    public void selectCourierType(int dispatchMode) {
        cityFooter.selectCourierType(dispatchMode);
    }

    @Override
    public void selectCourier(CourierItem courierRight) {
        cityFooter.selectCourier(courierRight);
    }

    /**
     * 显示预期送达时间的提示
     */
    @Override
    public void showExpectTime(String s) {
        // Builds the tip row once and splices it into the sender/receiver block, so cancel2 must
        // have inflated sendRecHeaderView first.
        if (expectTimeTipView == null) {
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setBackgroundResource(R.drawable.top_radius_4dp);
            // The id lets sendRecLayout be constrained below this row through topToBottom =
            // expect_time.
            linearLayout.setId(R.id.expect_time);
            linearLayout.setGravity(Gravity.CENTER);

            expectTimeTipView = new TextView(activity);
            expectTimeTipView.setTextSize(14);
            expectTimeTipView.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            expectTimeTipView.setGravity(Gravity.CENTER);
            expectTimeTipView.setSingleLine();
            expectTimeTipView.setBackgroundColor(AppContext.getColor(R.color.white));
            expectTimeTipView.setEllipsize(TextUtils.TruncateAt.END);
            expectTimeTipView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_city_sent_helper, 0);
            expectTimeTipView.setCompoundDrawablePadding(DensityUtils.dp2px(6));
            expectTimeTipView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    DialogUtils.showTipDialog((FragmentActivity) activity,
                            "计费距离",
                            "同城急送各品牌按距离计算费用的方式，可能会存在误差，请知悉",
                            "我知道了", null, null);
                }
            });

            // The tip text wraps its content inside a 40dp-high row, and the row centres it
            // horizontally.
            LinearLayout.LayoutParams lblp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp2px(40));
            expectTimeTipView.setLayoutParams(lblp);

            linearLayout.addView(expectTimeTipView);

            // The row spans root_layout with 10dp side and top margins, pinned to its top edge.
            ConstraintLayout.LayoutParams clp2 = new ConstraintLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40));
            clp2.leftMargin = DensityUtils.dp2px(10);
            clp2.topMargin = DensityUtils.dp2px(10);
            clp2.rightMargin = DensityUtils.dp2px(10);
            clp2.leftToLeft = R.id.root_layout;
            clp2.topToTop = R.id.root_layout;
            clp2.rightToRight = R.id.root_layout;
            linearLayout.setLayoutParams(clp2);

            ((ConstraintLayout) sendRecHeaderView.findViewById(R.id.root_layout)).addView(linearLayout);

            // 调整寄收件人地址的区域
            ConstraintLayout.LayoutParams clp3 = new ConstraintLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // With the tip present, the address area sits 0.5dp below the tip row, leaving a
            // hairline gap instead of the 10dp top margin used when there is no tip.
            clp3.leftMargin = DensityUtils.dp2px(10);
            clp3.topMargin = DensityUtils.dp2px(0.5f);
            clp3.rightMargin = DensityUtils.dp2px(10);
            clp3.leftToLeft = R.id.root_layout;
            clp3.topToBottom = R.id.expect_time;
            clp3.rightToRight = R.id.root_layout;
            sendRecLayout.setBackgroundResource(R.drawable.setting_list_item_white_selector);
            sendRecLayout.setLayoutParams(clp3);
        }
        // On later calls only the text changes; the layout changes above happen once per
        // insertion.
        expectTimeTipView.setText(s);
    }

    @Override
    public void hideExpectTime() {
        // Nothing was inserted, so there is nothing to undo.
        if (expectTimeTipView == null)
            return;

        // The tip's parent is the wrapper row added in showExpectTime; removing it takes the whole
        // row out of root_layout.
        ViewGroup parent = (ViewGroup) expectTimeTipView.getParent();
        if (parent != null) {
            ((ConstraintLayout) sendRecHeaderView.findViewById(R.id.root_layout)).removeView(parent);
            // 调整寄收件人地址的区域
            ConstraintLayout.LayoutParams clp = new ConstraintLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Restores the address area to its tipless position: pinned to the top of root_layout
            // with a 10dp top margin.
            clp.leftMargin = DensityUtils.dp2px(10);
            clp.topMargin = DensityUtils.dp2px(10);
            clp.rightMargin = DensityUtils.dp2px(10);
            clp.leftToLeft = R.id.root_layout;
            clp.topToTop = R.id.root_layout;
            clp.rightToRight = R.id.root_layout;
            sendRecLayout.setBackgroundResource(R.drawable.setting_list_item_white_selector);
            sendRecLayout.setLayoutParams(clp);
            // Cleared only after removal, so the next showExpectTime rebuilds and reinserts the
            // row.
            expectTimeTipView = null;
        }
    }

    // 寄件人
    @Override
    public void showSendAddress(CitySendAddress send) {
        // The completion event is logged only when AddressHelper reports the sender address
        // complete.
        if (AddressHelper.isCitySendAddressComplete(send)) {
            EventTracker.onEvent("info_tcjisong_sendman_write_done");
        }

        String showName = AddressHelper.getCitySendName(send);
        sendNameView.setVisibility(StringUtils.isNotEmpty(showName) ? View.VISIBLE : View.GONE);
        sendNameView.setText(showName);

        String showPhone = AddressHelper.getCitySendPhone(send);
        sendPhoneView.setVisibility(StringUtils.isNotEmpty(showPhone) ? View.VISIBLE : View.GONE);
        // Visibility is decided on the raw phone, but the view shows PhoneUtils.maskPhone of it.
        sendPhoneView.setText(PhoneUtils.maskPhone(showPhone));

        sendAddressView.setText(AddressHelper.getCitySendFullAddress(send));
    }

    @Override
    public void clearSendAddress() {
        // Clearing reuses the show path with null, so the AddressHelper getters decide what an
        // empty sender shows.
        showSendAddress(null);
    }

    // 收件人
    @Override
    public void showRecAddress(CitySendAddress rec) {
        if (AddressHelper.isCitySendAddressComplete(rec)) {
            EventTracker.onEvent("info_tcjisong_recman_write_done");
        }

        String showName = AddressHelper.getCitySendName(rec);
        recNameView.setVisibility(StringUtils.isNotEmpty(showName) ? View.VISIBLE : View.GONE);
        recNameView.setText(showName);

        String showPhone = AddressHelper.getCitySendPhone(rec);
        recPhoneView.setVisibility(StringUtils.isNotEmpty(showPhone) ? View.VISIBLE : View.GONE);
        recPhoneView.setText(PhoneUtils.maskPhone(showPhone));

        recAddressView.setText(AddressHelper.getCitySendFullAddress(rec));
    }

    @Override
    public void clearRecAddress() {
        showRecAddress(null);
    }

    @Override
    public void setGoodsInfo(String goodsInfo) {
        // The weight event is logged only for non-empty goods info; the item text is set either
        // way, so an empty value still replaces the old one.
        if (StringUtils.isNotEmpty(goodsInfo)) {
            EventTracker.onEvent("info_tcjisong_write_weight");
        }
        goodsInfoItem.setRightText(goodsInfo);
    }

    @Override
    public void setExpectTime(String expectTime) {
        expectTimeItem.setRightText(expectTime);
    }

    @Override
    public void setRemark(String remark) {
        remarkItem.setRightText(remark);
    }

    //------------------------底部价格信息--------------------------------------

    @Override
    public void showFeeInfo(SpannableStringBuilder spannableStringBuilder, String couponTips) {
        // couponView visibility is controlled separately through showCouponView and
        // hideCouponView.
        expectView.setText(spannableStringBuilder);
        couponView.setText(couponTips);
    }

    @Override
    public void showCouponView() {
        couponView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCouponView() {
        couponView.setVisibility(View.GONE);
    }

    @Override
    public void showDetailEntry() {
        detailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDetailEntry() {
        detailView.setVisibility(View.GONE);
    }

    @Override
    public void showFeeDetail(List<ChargeDetail> result, final String url) {
        // The stub becomes the sheet on the first call; later calls reuse the inflated layer.
        if (feedDetailLayer == null) {
            feedDetailLayer = feedDetailStub.inflate();
        }
        LinearLayout linearLayout = (LinearLayout) feedDetailLayer;
        // Rows from an earlier open are removed first, so reopening never duplicates charge lines.
        linearLayout.removeAllViews();
        fillFeeDetail(result, linearLayout, url);

        // measure(0, 0) measures with an unspecified spec, giving a height before layout; that
        // height is the slide distance used below.
        feedDetailLayer.measure(0, 0);
        feedDetailLayer.setClickable(true);
        // The dim background is inflated once and closes the sheet when tapped.
        if (feedDetailBgLayer == null) {
            feedDetailBgLayer = feedDetailBgStub.inflate();
            feedDetailBgLayer.measure(0, 0);
            feedDetailBgLayer.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    hideFeeDetail();
                }
            });
        }

        feedDetailLayer.setVisibility(View.VISIBLE);
        feedDetailBgLayer.setVisibility(View.VISIBLE);

        // The sheet starts one full height below its resting place and slides to 0; with a
        // measured height of 600px it moves from 600 to 0 while fading in.
        ObjectAnimator animatorPop = ObjectAnimator.ofFloat(feedDetailLayer, "translationY", feedDetailLayer.getMeasuredHeight(), 0f);
        ObjectAnimator animatorShow = ObjectAnimator.ofFloat(feedDetailLayer, "alpha", 0f, 1f);
        ObjectAnimator animatorBgShow = ObjectAnimator.ofFloat(feedDetailBgLayer, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        // All three animators run together for 300ms, so the slide, the sheet fade and the
        // background fade stay in step.
        animatorSet.play(animatorPop).with(animatorShow).with(animatorBgShow);
        animatorSet.setDuration(300);
        animatorSet.start();

        // The tag and downward arrow make the next detailView tap call hideDialog instead of
        // showPriceRule.
        detailView.setTag("hide");
        detailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_down, 0);
    }

    private void fillFeeDetail(List<ChargeDetail> result, LinearLayout linearLayout, final String url) {

        // Lays out the sheet, adds one row per charge, then the insured note, an optional rule
        // link and a bottom divider, in that order.
        ConstraintLayout.LayoutParams clp = new ConstraintLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Anchored so its bottom touches the top of cl_bottom_operaction, so the sheet opens
        // upward above the bottom bar.
        clp.bottomToTop = R.id.cl_bottom_operaction;
        clp.leftToLeft = R.id.constraintLayout;
        clp.rightToRight = R.id.constraintLayout;
        linearLayout.setLayoutParams(clp);
        linearLayout.setPadding(0, DensityUtils.dp2px(6), 0, 0);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        for (ChargeDetail chargeDetail : result) {
            View view = LayoutInflater.from(activity).inflate(R.layout.fragment_city_sent_detail_item, linearLayout, false);
            TextView labelView = view.findViewById(R.id.tv_fee_label);
            TextView label = view.findViewById(R.id.tv_fee_money);
            TextView labelDetailView = view.findViewById(R.id.tv_fee_money_detail);

            // Rows are freshly inflated each time, so hiding an empty tip needs no matching reset
            // to VISIBLE.
            if (StringUtils.isNullOrEmpty(chargeDetail.getTips()))
                labelDetailView.setVisibility(View.GONE);

            labelView.setText(chargeDetail.getName());
            // The value is formatted with a 元 suffix; MessageFormat applies locale number
            // formatting when the value is numeric.
            label.setText(MessageFormat.format("{0}元", chargeDetail.getValue()));
            labelDetailView.setText(chargeDetail.getTips());

            linearLayout.addView(view);
        }
        // 保价
        TextView insuredTip = new TextView(activity);
        insuredTip.setTextColor(AppContext.getColor(R.color.color_bebebe));
        insuredTip.setTextSize(12);
        insuredTip.setMaxLines(1);
        insuredTip.setEllipsize(TextUtils.TruncateAt.END);
        insuredTip.setText("保价、包装费用，根据双方协商费用为准，不在预计费用中");
        LinearLayout.LayoutParams lblp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lblp.gravity = Gravity.START;
        lblp.rightMargin = DensityUtils.dp2px(10);
        lblp.leftMargin = DensityUtils.dp2px(10);
        lblp.topMargin = DensityUtils.dp2px(10);
        insuredTip.setLayoutParams(lblp);
        linearLayout.addView(insuredTip);

        //规则
        if (StringUtils.isUrl(url)) {
            // This link is created only when StringUtils.isUrl accepts url; otherwise the sheet
            // has no rule link.
            TextView feeDetailRuleView = new TextView(activity);
            feeDetailRuleView.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            feeDetailRuleView.setTextSize(14);
            feeDetailRuleView.setText("查看计费规则>");

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.RIGHT;
            lp.rightMargin = DensityUtils.dp2px(10);
            lp.topMargin = DensityUtils.dp2px(10);
            feeDetailRuleView.setLayoutParams(lp);
            feeDetailRuleView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    WebPageActivity.startWebPage(activity, url);
                }
            });
            linearLayout.addView(feeDetailRuleView);
        }

        //分割线
        View divideView = new View(activity);
        // A 0.5dp line, 20dp below the content, ends the sheet.
        LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(0.5f));
        dlp.topMargin = DensityUtils.dp2px(20);
        divideView.setLayoutParams(dlp);
        divideView.setBackgroundColor(AppContext.getColor(R.color.app_back));
        linearLayout.addView(divideView);
    }

    @Override
    public void hideFeeDetail() {
        // Mirrors showFeeDetail, reusing the measured height so the sheet slides down exactly as
        // far as it came up.
        ObjectAnimator animationTranslation = ObjectAnimator.ofFloat(feedDetailLayer, "translationY", 0f, feedDetailLayer.getMeasuredHeight());
        ObjectAnimator animatorHide = ObjectAnimator.ofFloat(feedDetailLayer, "alpha", 1f, 0f);
        ObjectAnimator animatorFadeOut = ObjectAnimator.ofFloat(feedDetailBgLayer, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animationTranslation).with(animatorHide).with(animatorFadeOut);

        // Visibility changes only once the animation ends; hiding at the start would cut off the
        // slide and fade.
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Both layers go GONE, which lets closePage finish the page on the next call.
                feedDetailBgLayer.setVisibility(View.GONE);
                feedDetailLayer.setVisibility(View.GONE);
            }
        });
        animatorSet.setDuration(300);
        animatorSet.start();
        // The upward arrow and the "show" tag make the next detailView tap call showPriceRule
        // again.
        detailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
        detailView.setTag("show");
    }

    @Override
    public void setAgreementText(SpannableString spannableString) {
        agreeProtocolBox.setText(spannableString);
        // A link movement method is needed for clickable spans in the agreement text to respond to
        // taps.
        agreeProtocolBox.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void setAgreeChecked(boolean isChecked) {
        // Goes through the checked-change listener too, so the flag is saved and the change is
        // reported as with a user tap.
        agreeProtocolBox.setChecked(isChecked);
    }

    /**
     * 前往登录界面
     */
    @Override
    public void goLogin() {
        LoginLauncher.launchLogin(activity);
    }

    @Override
    public boolean isAgreeChecked() {
        return agreeProtocolBox.isChecked();
    }

    @Override
    public AlertDialog getLoadingDialog() {
        // Created once and reused, so the cancel listener is attached only once.
        if (loadingDialog3 == null) {
            loadingDialog3 = LoadingDialogHelper.create(activity, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog cancels the HTTP requests registered under this
                    // fragment's requestTag.
                    RxMartinHttp.cancel(requestTag);
                }
            });
        }
        return loadingDialog3;
    }

    @Override
    public void showNotice(String notice) {
        if (noticeContentView == null) {
            // The notice stub is inflated on the first notice; later notices only update the text.
            ConstraintLayout cly = (ConstraintLayout) noticeStub.inflate();
            noticeContentView = cly.findViewById(R.id.tv_notice_content);
            noticeContentView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    DialogUtils.showTipDialog((FragmentActivity) activity, "公告", noticeContentView.getText().toString(), "确定", null, null);
                }
            });
        }
        noticeContentView.setText(notice);
        // Selected so a marquee ellipsize on the notice can scroll; tapping shows the full text in
        // a dialog.
        noticeContentView.setSelected(true);
    }

    @Override
    public void setPresenter(CitySendActions presenter) {
        // The only place the presenter field is set; initViews calls init right after construction
        // and relies on this having run.
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the presenter handles the result.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEventCityChoosed(ExtendedTextBean textBean) {
        // Runs for each ExtendedTextBean posted on the bus while registered, since useEventBus
        // returns true; extra and title are passed as the new city.
        presenter.onCityChanged(textBean.extra, textBean.title);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.frament_city_send_base;
    }

    @Override
    public String getTitleText() {
        return "同城急送";
    }

    /**
     * Returns the item_market_rec_people layout resource.
     */
    @Override
    public int onValinsUnchecked() {
        return R.layout.item_market_rec_people;
    }

    @Subscribe
    public void onEventLogin(TextBean textBean) {
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true registers the @Subscribe handlers above for city-change and login events.
        return true;
    }
}
