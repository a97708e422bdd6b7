/*
 * Drives an international-shipment order form: the fragment owns the views and forwards user
 * actions and lifecycle events to a ZalvaLixPresenter, which calls back into the view methods here
 * to fill the page. initViews reads the arguments bundle, fills in defaults, and constructs
 * GlobalSentsPresenter, which assigns itself through setPresenter. It then calls onStart, after
 * which the presenter adds the guide, sender/recipient and footer views to pageTag. The fee-detail
 * panel and its dimmed background are inflated from ViewStubs on first use and animated in and
 * out. detailText's tag ("hide" or "show") records which action its next tap performs. The
 * protocol checkbox state is persisted through AppSpUtils under the key "GlobalSend".
 */
package com.Dornemex.Express.module.globalsents;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.base.args.ArgsFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.dialog.CardSendDialog;
import com.Dornemex.Express.module.globalsents.contract.ZalvaLixContract.ZalvaLixPresenter;
import com.Dornemex.Express.module.globalsents.contract.ZalvaLixContract.ZalvaLixView;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.module.globalsents.presenter.GlobalSentsPresenter;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.pay.basepay.FeedDetailAdapter;
import com.Dornemex.Express.module.pay.basepay.FeedDetailForPlaceOrderAdapter;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.Dornemex.Express.pojo.resp.order.market.GlobalSents;
import com.Dornemex.Express.pojo.resp.order.market.MarketIndexInfo;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AnimatorEndListener;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.jalravex.httplib.RxMartinHttp;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 国际寄件
 */
public class ZalvaLixFragment extends ArgsFragment<Object> implements ZalvaLixView {

    /**
     * Non-null once the guide header has been added; addGuideHeader returns early after that, so
     * the guide is added at most once.
     */
    private View guideView;//引导图
    /**
     * Inflated on the first addSendRecHeader call and reused; later calls add the same view
     * instance to pageTag again.
     */
    private View sendRecView;//收寄信息view
    private RelativeLayout sendRecLayout;
    private TextView sendNameText;
    private TextView sendPhoneText;
    private TextView sendAddressText;
    private TextView recNameText;
    private TextView recPhoneText;
    private TextView recAddressText;
    /**
     * Created lazily the first time the recipient address is partially filled, then laid over
     * sendRecLayout; it is removed before each re-add so only one copy is ever attached.
     */
    private TextView recAddressTipText;
    /**
     * Only assigned in addFooter, so every method that touches the checkbox requires the footer to
     * have been added first.
     */
    private CheckBox agreeCheckBox;

    private View footerView;//底部view
    private FragmentSettingItem goodsInfoItem;      //货物信息
    private FragmentSettingItem declarationItem;  //报关信息
    /**
     * Wraps the item_choose_company view inside the footer; all company-list view methods below
     * delegate to it.
     */
    private GlobalSentsCompanyView companySelector;
    private FragmentSettingItem expectTimeItem;     //预约时间
    private FragmentSettingItem remarkItem;         //备注
    private FragmentSettingItem authItem;           //是否下单授权

    private TextView couponText;
    private TextView expectText;
    private TextView detailText;

    /**
     * Inflated on the first showSpecialTip call and reused after that, together with
     * specialTipText.
     */
    private View specialTipView;
    private TextView specialTipText;

    /**
     * Stays null until the first showFeedDetail inflates feedDetailStub; hideFeedDetail does
     * nothing while it is null.
     */
    private View feedDetailView;
    private ViewStub feedDetailStub;
    private ViewStub feedDetailBgStub;
    /**
     * Its visibility decides whether closePage only hides the fee panel or finishes the activity.
     */
    private View feedDetailBgView;

    /**
     * A ViewStub can only be inflated once, so showNotice uses this field being null as the signal
     * that noticeStub still needs inflating.
     */
    private TextView noticeText;
    private ViewStub noticeStub;

    private RecyclerView feedDetailRecycler;
    private FeedDetailAdapter feedDetailAdapter;
    private TextView totalPriceText;
    /**
     * Backing list handed to feedDetailAdapter; showFeedDetail replaces its contents in place so
     * the adapter keeps the same reference, and applyCoupon edits its items directly.
     */
    private List<FeedDetailBean.FeedDetailDataBean> feedDetailList;

    /**
     * Created lazily by getLoadingDialog and dismissed in onDestroyView if it is still showing.
     */
    private android.app.AlertDialog loadingDialog5;

    /**
     * Assigned through setPresenter while GlobalSentsPresenter is being constructed in initViews;
     * every listener and callback that uses it depends on initViews having run.
     */
    ZalvaLixPresenter presenter;

    @Override
    public void onDestroyView() {
        // Dismisses a dialog that is still showing before the view goes away, so its window does
        // not outlive the fragment's views.
        if (null != loadingDialog5) {
            if (loadingDialog5.isShowing()) {
                loadingDialog5.dismiss();
            }
        }
        // The presenter is torn down before the superclass destroys the view hierarchy.
        presenter.onDestroy();
        LogHelper.logError("onDestroyView");
        super.onDestroyView();
    }

    /**
     * Pass the bundle keys that initViews reads: "global", "MarketIndexInfo", "goodsInfo", "send",
     * "rec", "showgoodsdialog", "pending_order_id" and "place_order_address".
     */
    public static ZalvaLixFragment newInstance(Bundle bundle) {
        ZalvaLixFragment fragment = new ZalvaLixFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void closePage() {
        // The background view stays VISIBLE until the 300 ms exit animation ends, so a second
        // close during that time calls hideFeedDetail again instead of finishing.
        if (feedDetailBgView != null && feedDetailBgView.getVisibility() == View.VISIBLE) {
            hideFeedDetail();
        } else {
            activity.finish();
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        EventTracker.trackEvent("s_global_service_page");
        couponText = view.findViewById(R.id.tv_feed_coupon);
        expectText = view.findViewById(R.id.tv_feed_expect);
        detailText = view.findViewById(R.id.tv_feed_detail);
        TextView submitBtn = view.findViewById(R.id.tv_submit_order);

        // These stubs are inflated later, on demand, by showFeedDetail and showNotice.
        feedDetailStub = view.findViewById(R.id.feed_detail_view_new);
        feedDetailBgStub = view.findViewById(R.id.feed_detail_bg);
        noticeStub = view.findViewById(R.id.view_stub_notice);

        submitBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.trackEvent("c_global_order_btn");
                presenter.submit();
            }
        });

        detailText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // String.valueOf turns a null tag into "null", so before the panel has ever been
                // shown the tap loads the fee details; after that, "hide" closes the panel and
                // "show" reloads it.
                if ("hide".equals(String.valueOf(v.getTag()))) {
                    hideFeedDetail();
                } else {
                    presenter.loadFeedDetails();
                }
            }
        });

        couponText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.selectCoupon();
            }
        });

        GlobalSents global;
        GlobalGoodBean goodsInfo;
        AddressBook sender;
        GlobalAddressBook recAddress;

        boolean showgoodsdialog;
        // Bundle.getLong returns 0 when the key is missing, so 0 is also the value when the bundle
        // exists but holds no pending order.
        long pendingOrderId = 0L;
        LandMark landMark = null;
        Bundle args = getArguments();
        if (args != null) {
            // A missing "global" parcel is replaced with an empty GlobalSents, so the code below
            // can always call its setters.
            global = args.getParcelable("global");
            if (global == null) {
                global = new GlobalSents();
            }
            MarketIndexInfo indexInfo = args.getParcelable("MarketIndexInfo");
            // Market index data, when present, overrides the sign, the declaration requirement and
            // the service time; for example, needDeclare "y" or "Y" makes declaration mandatory,
            // while "N" or null does not.
            if (indexInfo != null) {
                global.setSign(indexInfo.getSign());
                global.setMustFillDeclaration("Y".equalsIgnoreCase(indexInfo.getNeedDeclare()));
                global.setServiceTime(indexInfo.getServiceTime());
            }
            //未指定服务代码时使用默认值
            if (StringUtils.isNullOrEmpty(global.getSign())) {
                global.setSign(GlobalSents.DEFAULT_GLOBAL_SENTS_SIGN);
            }

            goodsInfo = args.getParcelable("goodsInfo");
            // getArguments() returns the same bundle as args, so these reads use the same source.
            sender = (AddressBook) getArguments().getSerializable("send");
            recAddress = getArguments().getParcelable("rec");
            showgoodsdialog = getArguments().getBoolean("showgoodsdialog");

            pendingOrderId = args.getLong("pending_order_id");
            // An explicit pickup landmark from the arguments takes priority; if it is absent or
            // null, the current landmark from LandMarkHelper is used.
            if (args.containsKey("place_order_address")) {
                landMark = (LandMark) args.getSerializable("place_order_address");
            }
            if (null == landMark) {
                landMark = LandMarkHelper.getCurrentLandMark();
            }
        } else {
            // Without arguments, every input is null and pendingOrderId and landMark keep their
            // defaults of 0 and null, so the presenter starts with an empty form.
            global = null;
            goodsInfo = null;
            sender = null;
            recAddress = null;
            showgoodsdialog = false;
        }

        // 构造时通过 setPresenter 回设到本页面
        new GlobalSentsPresenter(this, global, sender, recAddress, goodsInfo, showgoodsdialog, pendingOrderId, landMark, requestTag);
        // Safe to call only because the constructor on the previous line has already set presenter
        // through setPresenter; onStart is what triggers the header and footer callbacks.
        presenter.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing a fragment through a transaction does not pause or resume it, so the
        // hidden flag is mapped to the presenter's onPause and onResume.
        if (hidden) {
            presenter.onPause();
        } else {
            presenter.onResume();
        }
    }

    @Override
    public void showSpecialTip(SpannableString text) {
        if (specialTipView == null) {
            // needGoodsInput's parent supplies layout params for inflation without attaching the
            // view, because pageTag places it as a header.
            specialTipView = LayoutInflater.from(activity).inflate(R.layout.item_label_tips, (ViewGroup) needGoodsInput.getParent(), false);
            specialTipText = specialTipView.findViewById(R.id.tv_special_tips);
            ImageView specialCloseIv = specialTipView.findViewById(R.id.iv_special_close);
            specialCloseIv.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // Closing the tip removes it and records a preference through MarketSpUtils.
                    removeSpecialTipHeader();
                    MarketSpUtils.getInstance().setNotShowDispatchWarning();
                }
            });
        }
        specialTipText.setText(text);
        // Removing first means repeated calls replace the tip instead of stacking copies; index 0
        // keeps it above every other header.
        removeSpecialTipHeader();
        pageTag.addHeaderView(specialTipView, 0);
    }

    @Override
    public void removeSpecialTipHeader() {
        if (specialTipView != null) {
            pageTag.removeHeaderView(specialTipView);
        }
    }

    @Override
    public void addGuideHeader() {
        if (guideView != null) {
            return;
        }
        // Inflated only once, because of the guard above.
        guideView = LayoutInflater.from(activity).inflate(R.layout.item_guide_global_sent, (ViewGroup) needGoodsInput.getParent(), false);
        ConstraintLayout rootLayout = guideView.findViewById(R.id.root_layout);
        // Full width, 90dp tall, with 10dp top, left and right margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(90));
        params.topMargin = DensityUtils.dp2px(10);
        params.leftMargin = DensityUtils.dp2px(10);
        params.rightMargin = DensityUtils.dp2px(10);
        rootLayout.setLayoutParams(params);
        pageTag.addHeaderView(guideView);
    }

    @Override
    public void addSendRecHeader() {
        if (sendRecView == null) {
            // Views and click handlers are bound only on the first call; later calls skip straight
            // to adding the cached view.
            sendRecView = LayoutInflater.from(activity).inflate(R.layout.item_send_and_rec_info, (ViewGroup) needGoodsInput.getParent(), false);
            sendRecLayout = sendRecView.findViewById(R.id.rl_layout_content);
            sendNameText = sendRecView.findViewById(R.id.tv_send_name);
            sendPhoneText = sendRecView.findViewById(R.id.tv_send_phone);
            sendAddressText = sendRecView.findViewById(R.id.tv_sent_address);
            recNameText = sendRecView.findViewById(R.id.tv_receive_name);
            recPhoneText = sendRecView.findViewById(R.id.tv_receive_phone);
            recAddressText = sendRecView.findViewById(R.id.tv_recive_address);

            sendAddressText.setHint("请填写收件人信息（国内出发地）");
            recAddressText.setHint("请填写收件人信息（国际目的地）");

            // The address-book icons open a picker, while the detail rows below open an editor;
            // each action maps to its own presenter method.
            View go2SendAddressIv = sendRecView.findViewById(R.id.iv_go2_send_addressbook);
            go2SendAddressIv.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.pickSender();
                }
            });

            View go2RecAddressIv = sendRecView.findViewById(R.id.iv_go2_rec_addressbook);
            go2RecAddressIv.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.pickRecipient();
                }
            });

            View fillSenderInfoView = sendRecView.findViewById(R.id.rlayout_send_people_detail_info);
            fillSenderInfoView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.editSender();
                }
            });

            View fillRecInfoView = sendRecView.findViewById(R.id.rlayout_receive_people_detail_info);
            fillRecInfoView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.editRecipient();
                }
            });
        }
        // This runs on every call, even when the view was already built.
        pageTag.addHeaderView(sendRecView);
    }

    @Override
    public void addFooter() {
        if (footerView == null) {
            // Footer widgets and their listeners are created once; afterwards only the view is
            // added to pageTag again.
            footerView = LayoutInflater.from(activity).inflate(R.layout.item_zalvalix_footer, (ViewGroup) needGoodsInput.getParent(), false);
            goodsInfoItem = footerView.findViewById(R.id.item_goods_info);
            declarationItem = footerView.findViewById(R.id.item_declaration_info);
            companySelector = new GlobalSentsCompanyView(activity, footerView.findViewById(R.id.item_choose_company));
            expectTimeItem = footerView.findViewById(R.id.item_expect_got_time);
            remarkItem = footerView.findViewById(R.id.item_remark_2_courier);
            authItem = footerView.findViewById(R.id.item_auth_2_order);

            agreeCheckBox = footerView.findViewById(R.id.cb_market_agree_protocol);
            // The initial state is restored from the stored "GlobalSend" preference.
            agreeCheckBox.setChecked(AppSpUtils.getInstance().isProtocolChecked("GlobalSend"));
            // Runs on every real state change, including the programmatic setChecked calls in this
            // class; each change is saved and reported as "agree" or "disagree" under
            // "global_send_order".
            agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AppSpUtils.getInstance().setProtocolChecked(isChecked, "GlobalSend");
                    DataReportApi.uploadOrderProtocol(requestTag, isChecked? "agree":"disagree", "global_send_order");
                }
            });
            agreeCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (agreeCheckBox.isChecked()) {
                        agreeCheckBox.setChecked(false);
                    } else {
                        presenter.openProtocol("同意");
                    }
                }
            });

            // The expected-time row is never shown on this page, and the auth row stays hidden
            // until the presenter calls setAuth.
            expectTimeItem.setVisibility(View.GONE);
            goodsInfoItem.setRightHintText("类型、重量");

            goodsInfoItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.editGoods();
                }
            });

            declarationItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showDeclarationPage();
                }
            });

            // A method reference keeps the selector callback routed through the presenter, with
            // the item and its position.
            companySelector.setListener(this::onCompanySelected);

            remarkItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.editRemark();
                }
            });

            authItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.verifyIdCard();
                }
            });

            authItem.setVisibility(View.GONE);
        }
        pageTag.addFooterView(footerView);
    }

    private void onCompanySelected(GlobalCompanyBean item, int position) {
        presenter.selectCompany(item, position);
    }

    @Override
    public void setSendAddress(AddressBook book) {
        // The completion event is tracked only when AddressHelper considers the address book
        // complete; clearSendAddress passes null through this same path.
        if (AddressHelper.isAddressBookComplete(book)) {
            EventTracker.trackEvent("info_global_sendman_write_done");
        }

        String name = AddressHelper.getSafeName(book);
        // Empty name or phone fields are set to GONE so the row collapses instead of leaving a
        // blank gap.
        sendNameText.setVisibility(StringUtils.isNotEmpty(name) ? View.VISIBLE : View.GONE);
        sendNameText.setText(name);
        String phone = AddressHelper.getAvailablePhone(book);
        sendPhoneText.setVisibility(StringUtils.isNotEmpty(phone) ? View.VISIBLE : View.GONE);
        // The phone number is shown masked; only the visibility check uses the raw value.
        sendPhoneText.setText(PhoneUtils.maskPhone(phone));
        sendAddressText.setText(AddressHelper.getFullAddress(book));
    }

    @Override
    public void clearSendAddress() {
        setSendAddress(null);
    }

    @Override
    public void setRecAddress(GlobalAddressBook book) {
        // Tracking here depends only on a non-empty name, unlike the sender side, which requires a
        // complete address.
        String name = AddressHelper.getGlobalName(book);
        if (StringUtils.isNotEmpty(name)) {
            EventTracker.trackEvent("info_global_recman_write_done");
        }

        recNameText.setVisibility(StringUtils.isNotEmpty(name) ? View.VISIBLE : View.GONE);
        recNameText.setText(name);
        String phone = AddressHelper.getGlobalPhone(book);
        recPhoneText.setVisibility(StringUtils.isNotEmpty(phone) ? View.VISIBLE : View.GONE);
        recPhoneText.setText(PhoneUtils.maskPhone(phone));
        recAddressText.setText(AddressHelper.getGlobalFullAddress(book));

        // A partially filled recipient address gets an overlay tip that covers the whole content
        // area; any other state removes the overlay.
        if (AddressHelper.isGlobalAddressPartiallyFilled(book)) {
            if (recAddressTipText != null) {
                sendRecLayout.removeView(recAddressTipText);
            }
            // measure(0, 0) measures with UNSPECIFIED specs, so the overlay is given the layout's
            // full content size even before layout has run.
            sendRecLayout.measure(0, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sendRecLayout.getMeasuredWidth(), sendRecLayout.getMeasuredHeight());
            params.leftMargin = DensityUtils.dp2px(10);

            // The tip TextView is styled once and then reused on later calls.
            if (recAddressTipText == null) {
                recAddressTipText = new TextView(activity);
                recAddressTipText.setTextSize(14f);
                recAddressTipText.setGravity(Gravity.CENTER_VERTICAL);
                recAddressTipText.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
                recAddressTipText.setBackgroundColor(AppContext.getColor(R.color.white_90ffffff));
            }
            // Only the "去完善>" part of the message is highlighted.
            recAddressTipText.setText(HighlightUtils.highlightText("地址信息不全！去完善>", "去完善>", AppContext.getColor(R.color.blue_kuaidi100)));
            recAddressTipText.setLayoutParams(params);
            sendRecLayout.addView(recAddressTipText);
        } else {
            if (recAddressTipText != null) {
                sendRecLayout.removeView(recAddressTipText);
            }
        }
    }

    @Override
    public void clearRecAddress() {
        setRecAddress(null);
    }

    @Override
    public void setWeight(String weight) {
        // The weight event is tracked only for a non-empty weight, but the row text is always
        // updated, so an empty value clears it.
        if (StringUtils.isNotEmpty(weight)) {
            EventTracker.trackEvent("info_global_write_weight");
        }
        goodsInfoItem.setRightText(weight);
    }

    @Override
    public void setDeclaration(String declaration) {
        declarationItem.setRightText(declaration);
    }

    /**
     * 显示报关信息
     */
    @Override
    public void showDeclarationItem() {
        // When both rows are visible, the goods row gets top corners and the declaration row
        // bottom corners, so together they read as one card; hideDeclarationItem restores the
        // single rounded shape.
        goodsInfoItem.setBackgroundResource(R.drawable.top_radius_4dp);
        declarationItem.setBackgroundResource(R.drawable.bottom_radius_4dp);
        declarationItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDeclarationLeftText(SpannableString leftHintText) {
        declarationItem.setLeftText(leftHintText);
    }

    /**
     * 隐藏报关信息
     */
    @Override
    public void hideDeclarationItem() {
        goodsInfoItem.setBackgroundResource(R.drawable.single_radius_4dp);
        declarationItem.setVisibility(View.GONE);
    }

    /**
     * 报关提示语
     */
    @Override
    public void setDeclarationHint(String hint) {
        declarationItem.setRightHintText(hint);
    }

    @Override
    public void setCompanyList(List<GlobalCompanyBean> companyList) {
        companySelector.updateCompanies(companyList);
    }

    @Override
    public void setComBeanList(List<ComBean> comBeanList) {
        companySelector.showSupportCompanies(comBeanList);
    }

    @Override
    public void showCompanyList() {
        // Showing and hiding call the selector's two parts in mirrored order.
        companySelector.showOtherCompany();
        companySelector.showBrandList();
    }

    @Override
    public void hideCompanyList() {
        companySelector.hideBrandList();
        companySelector.hideOtherCompany();
    }

    @Override
    public void showCompanyLoading() {
        // While companies are loading, the supported-company area is hidden.
        companySelector.hideSupportCompanies();
    }

    @Override
    public void selectCompany(int position) {
        companySelector.refreshItem(position);
    }

    @Override
    public void setSelectedCompany(GlobalCompanyBean company) {
        companySelector.refreshCompany(company);
    }

    @Override
    public void showNotice(String notice) {
        if (null == noticeText) {
            // The stub inflates into a ConstraintLayout that contains the notice text; the cast
            // depends on that layout.
            ConstraintLayout rootView = (ConstraintLayout) noticeStub.inflate();
            noticeText = rootView.findViewById(R.id.tv_notice_content);
            noticeText.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    // The dialog shows the notice currently displayed in the bar.
                    DialogUtils.showConfirmDialog(activity, "公告", noticeText.getText().toString(), "确定", null, null);
                }
            });
        }
        // Later calls only replace the text on the already inflated bar.
        noticeText.setText(notice);
        noticeText.setSelected(true);
    }

    /**
     * 刷新费用明细中的优惠券项
     *
     * @param couponBean 可以自动填充的优惠券
     * @param size       可用的优惠券数量
     */
    @Override
    public void applyCoupon(BillingDetailBean couponBean, int size) {
        // The refresh happens only while the panel is open: tag "show" means it is hidden, so
        // coupon changes then wait for the next showFeedDetail.
        if (feedDetailList == null || feedDetailList.isEmpty() || "show".equals(detailText.getTag())) {
            return;
        }
        int length = feedDetailList.size();
        for (int i = 0; i < length; i++) {
            FeedDetailBean.FeedDetailDataBean bean = feedDetailList.get(i);
            if (bean.getItemType() == FeedDetailBean.FeedDetailDataBean.ITEM_CHOOSE_COUPON) {
                // A null coupon sets the id to 0 and the price to 0.0, which sends the description
                // to the count-based branch below.
                bean.setCouponid(couponBean != null ? couponBean.getId() : 0);
                bean.setReChoose(true);//是否由用户重新选择
                bean.setNewCouponPrice(couponBean != null ? couponBean.getTop_limit_fee() : 0.0);
                if (bean.getNewCouponPrice() > 0) {
                    try {
                        // The stored price is divided by 100 and shown with two decimals; for
                        // example, 1500 becomes "15.00", giving "已选最大优惠-15.00元" when |price| is at
                        // most 1500 (such as -1200), and "已优惠-15.00元" otherwise (such as -2000).
                        String price = NumberUtils.formatWithScale(bean.getNewCouponPrice() / 100d, 2);
                        bean.setDesc(MessageFormat.format(Math.abs(bean.getPrice()) <= bean.getNewCouponPrice() ?
                                "已选最大优惠-{0}元" : "已优惠-{0}元", price));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // For example, size 3 yields "有3张可用优惠券", and size 0 yields "暂无可用优惠券".
                    if (size > 0) {
                        bean.setDesc(MessageFormat.format("有{0}张可用优惠券", size));
                    } else {
                        bean.setDesc("暂无可用优惠券");
                    }
                }
                // Adapter positions include header rows, so the list index is shifted by the
                // header count.
                feedDetailAdapter.notifyItemChanged(i + feedDetailAdapter.getHeaderLayoutCount());
            }
        }
    }

    @Override
    public void setRemark(String remark) {
        remarkItem.setRightText(remark);
    }

    /**
     * 是否授权
     */
    @Override
    public void setAuth(String text) {
        authItem.setVisibility(View.VISIBLE);
        authItem.setRightText(text);
    }

    @Override
    public void hideAuth() {
        authItem.setVisibility(View.GONE);
    }

    @Override
    public void setPriceTexts(SpannableStringBuilder expect, SpannableStringBuilder plan) {
        expectText.setText(expect);
        couponText.setText(plan);
        // A null or empty plan disables and hides the coupon text, so it cannot be tapped.
        boolean hasCoupon = plan != null && plan.length() > 0;
        couponText.setEnabled(hasCoupon);
        couponText.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDetailButton() {
        detailText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDetailButton() {
        detailText.setVisibility(View.GONE);
    }

    /**
     * 显示费用详情
     *
     * @param detail 费用详情列表
     */
    @Override
    public void showFeedDetail(List<FeedDetailBean.FeedDetailDataBean> detail) {
        // The list must exist before the adapter is created, because the adapter is built around
        // this same list.
        if (feedDetailList == null) {
            feedDetailList = new ArrayList<>();
        }

        if (feedDetailView == null) {
            feedDetailView = feedDetailStub.inflate();
            totalPriceText = feedDetailView.findViewById(R.id.tv_total_price);
            feedDetailRecycler = feedDetailView.findViewById(R.id.rv_feed_detail_list);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The RecyclerView and its adapter are set up only on first inflation; later calls
            // just refresh the data.
            feedDetailAdapter = new FeedDetailForPlaceOrderAdapter(feedDetailList);

            feedDetailRecycler.setLayoutManager(layoutManager);
            feedDetailRecycler.setAdapter(feedDetailAdapter);
            feedDetailRecycler.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the coupon row react, by asking the presenter to reselect a
                    // coupon.
                    if (feedDetailAdapter.getItemViewType(position) == FeedDetailBean.FeedDetailDataBean.ITEM_CHOOSE_COUPON) {
                        presenter.reselectCoupon();
                    }
                }
            });


        }
        if (feedDetailBgView == null) {
            feedDetailBgView = feedDetailBgStub.inflate();
            // A tap on the dimmed background closes the panel.
            feedDetailBgView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    hideFeedDetail();
                }
            });
        }

        // Clearing and refilling in place keeps the adapter's reference valid; for the same
        // reason, detail must not be feedDetailList itself, or the list would be emptied.
        feedDetailList.clear();
        feedDetailList.addAll(detail);
        feedDetailAdapter.notifyDataSetChanged();

        // A clickable panel consumes its own touches, so they do not fall through to the
        // background that hides it.
        feedDetailView.setClickable(true);
        feedDetailView.setVisibility(View.VISIBLE);
        feedDetailBgView.setVisibility(View.VISIBLE);

        // The slide starts from the panel's measured height; right after the first inflation this
        // can still be 0, in which case only the fade is visible.
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(feedDetailView, "translationY", feedDetailView.getMeasuredHeight(), 0f);
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(feedDetailView, "alpha", 0f, 1f);
        ObjectAnimator alphaBgIn = ObjectAnimator.ofFloat(feedDetailBgView, "alpha", 0f, 1f);
        AnimatorSet enterSet = new AnimatorSet();
        enterSet.play(moveIn).with(alphaIn).with(alphaBgIn);
        // Slide and both fades run together for 300 ms, matching hideFeedDetail.
        enterSet.setDuration(300);
        enterSet.start();

        // Tag "hide" makes the next tap on detailText close the panel, and the arrow icon points
        // down to match.
        detailText.setTag("hide");
        detailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_down, 0);
    }

    @Override
    public void hideFeedDetail() {
        if (feedDetailView == null) {
            return;
        }

        ObjectAnimator moveOut = ObjectAnimator.ofFloat(feedDetailView, "translationY", 0f, feedDetailView.getMeasuredHeight());
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(feedDetailView, "alpha", 1f, 0f);
        ObjectAnimator alphaBgOut = ObjectAnimator.ofFloat(feedDetailBgView, "alpha", 1f, 0f);
        AnimatorSet exitSet = new AnimatorSet();
        exitSet.play(moveOut).with(alphaOut).with(alphaBgOut);
        // Visibility changes to GONE only after the exit animation ends, so both views stay
        // visible, and closePage still sees them, until then.
        exitSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                feedDetailBgView.setVisibility(View.GONE);
                feedDetailView.setVisibility(View.GONE);
            }
        });
        exitSet.setDuration(300);
        exitSet.start();

        detailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
        // Tag "show" makes the next detailText tap reload the details through the presenter.
        detailText.setTag("show");
    }

    @Override
    public void setAgreeChecked(boolean checked) {
        // A change of state here also fires the checked listener, which saves and reports the new
        // value.
        agreeCheckBox.setChecked(checked);
    }

    @Override
    public void setAgreeText(SpannableString text) {
        agreeCheckBox.setText(text);
        agreeCheckBox.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void restoreAgreeChecked(boolean checked) {
        // Same effect as setAgreeChecked, including saving and reporting when the state actually
        // changes.
        agreeCheckBox.setChecked(checked);
    }

    @Override
    public void gotoLogin() {
        LoginLauncher.launchLogin(activity);
    }

    @Override
    public boolean isAgreeChecked() {
        return agreeCheckBox.isChecked();
    }

    @Override
    public android.app.AlertDialog getLoadingDialog() {
        if (loadingDialog5 == null) {
            // Cancelling the loading dialog cancels every request tagged with this page's
            // requestTag.
            loadingDialog5 = LoadingDialogHelper.createLoadingDialog(activity, true, this::cancelRequest);
        }
        return loadingDialog5;
    }

    private void cancelRequest(DialogInterface dialog) {
        RxMartinHttp.cancel(requestTag);
    }

    @Override
    public void showDispatchDialog(String createTime, long dispatchId) {
        // getChildFragmentManager fails on a fragment that is not attached, so the dialog is
        // skipped after the page has gone away.
        if (!isAdded()) {
            return;
        }
        CardSendDialog dialog = CardSendDialog.newInstance(createTime, dispatchId);
        dialog.show(getChildFragmentManager(), CardSendDialog.class.getSimpleName());
    }

    @Override
    public void setTotalPrice(String totalPrice) {
        // totalPriceText exists only after the fee panel has been inflated; values sent earlier
        // are dropped.
        if (totalPriceText != null) {
            totalPriceText.setText(totalPrice);
        }
    }

    @Override
    public void setPresenter(ZalvaLixPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded after the superclass has handled them; the presenter decides based
        // on requestCode.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(TextBean bean) {
        // The TextBean payload is ignored; posting to needGoodsInput defers loadCoupons to the
        // view's message queue instead of running it inside the event delivery.
        needGoodsInput.post(new Runnable() {
            @Override
            public void run() {
                presenter.loadCoupons();
            }
        });
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_global_sent;
    }

    @Override
    public int getRecPeopleItemLayoutId() {
        return R.layout.item_market_rec_people;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "国际快递";
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }
}
