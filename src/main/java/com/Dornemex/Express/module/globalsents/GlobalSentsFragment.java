/*
 * Drives an order form for sending parcels abroad, acting as the view half of GlobalSentsContract
 * while a ZalvaLixPresenter built in setupViews holds the logic. The list adapter from the base
 * fragment carries three headers: notice tips, address and guide. Its footer holds the goods,
 * declaration, coupon, company, authorisation and protocol controls, and the bottom bar holds
 * price, coupon and submit controls. User actions go to the presenter, and the presenter calls
 * back into the setters here. Most views are created lazily, from ViewStubs or by inflating on
 * first use, so each setter assumes the matching add or show call has already run.
 */
package com.Dornemex.Express.module.globalsents;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.AddressSearchApi;
import com.Dornemex.Express.base.filter.BaseFilterAddressFragment;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.dialog.CardSendDialog;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.module.globalsents.presenter.ZalvaLixPresenter;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.pay.basepay.FeedDetailAdapter;
import com.Dornemex.Express.module.pay.basepay.FeedDetailForPlaceOrderAdapter;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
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
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.LinkClickMovement;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.jalravex.httplib.RxMartinHttp;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import com.eltara.utils.log.LogUtils;

import com.eltara.util.number.NumberUtils;

import com.eltara.util.screen.DensityUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;

import com.Dornemex.Express.module.globalsents.contract.GlobalSentsContract;

/**
 * Order screen for international and Hong Kong, Macao and Taiwan sending. It is the view side of
 * GlobalSentsContract, with address, tips and guide headers plus a form footer around the list.
 */
public class GlobalSentsFragment extends BaseFilterAddressFragment<Object> implements GlobalSentsContract.View {

    private View guideHeader;
    private View specialTipsHeader;
    private ConstraintLayout goodsInfoLayout;
    private TextView goodsInfoRightText;
    private FragmentSettingItem couponItem;
    private FragmentSettingItem declarationItem;
    private TextView declarationTipText;
    private ZalvaLixCompanyInfo companyInfo;
    private ViewGroup receiveInfoLayout;
    private TextView sendNameText;
    private TextView sendPhoneText;
    private TextView sendAddressText;
    private TextView receiveNameText;
    private TextView receivePhoneText;
    private TextView receiveAddressText;
    /**
     * Warning overlay laid over the receiver block when the receiver address is incomplete; it is
     * created once and reused by every later setReceiveInfo call.
     */
    private TextView addressWarningText;
    private CheckBox agreeProtocolCheckBox;
    private TextView specialTipsText;
    private TextView feedCouponText;
    /**
     * Adapter of the fee-detail panel; it wraps the very list held in feedDetailData, so that list
     * must be changed in place.
     */
    private FeedDetailAdapter feedDetailAdapter;
    private List<FeedDetailBean.FeedDetailDataBean> feedDetailData;
    private ViewStub feedDetailBgStub;
    private ViewStub noticeStub;
    private TextView noticeText;
    private TextView totalPriceText;
    private TextView volumeWeightTitleText;
    private TextView volumeWeightText;
    private TextView volumeWeightTipsText;
    private TextView billTipsText;
    private TextView weightText;
    private TextView finalWeightTitleText;
    private TextView finalWeightText;
    /**
     * Fee-detail panel inflated from feedDetailStub on the first showFeedDetail; it stays null
     * until then, and so do the price and weight TextViews found inside it.
     */
    private View feedDetailView;
    private RecyclerView feedDetailList;
    private FragmentSettingItem authItem;
    private TextView feedExpectText;
    private TextView feedDetailText;
    private View feedDetailBg;
    private ViewStub feedDetailStub;
    private View addressHeader;
    private View footerView;
    /**
     * Created on the first getLoadingDialog call and dismissed in onDestroyView if still showing.
     */
    private AlertDialog loadingDialog;
    /**
     * True while setComList has put a placeholder company at index 0 that setDeclarationRightText
     * still has to remove.
     */
    private boolean hasDefaultCompany;
    ImageView hintDetailArrow;
    View hintDetailLayout;
    /**
     * Assigned only through setPresenter; it stays null until the presenter is built in
     * setupViews, which is why onVisible checks it.
     */
    GlobalSentsContract.Presenter presenter;

    /**
     * 国际港澳台当前界面是否展示标题栏。
     * <pre>
     *     默认为展示，传入false时不展示。
     * </pre>
     */
    boolean showTitle = true;

    /**
     * 打开港澳台禁运品页面
     */
    private void openContrabandProtocol(View view) {
        // Opens the prohibited-items page in the in-app web activity, using the host activity as
        // the context.
        WebPageActivity.open(getHostActivity(), "https://m.express.example/app/frame/gloContrabandProtocol.jsp?platform=app");
    }

    /**
     * Forwards a company picked in the footer list to the presenter, together with its list
     * position.
     */
    private void onCompanyChosen(GlobalCompanyBean companyBean, int position) {
        presenter.clickBrand(companyBean, position);
    }

    @Override
    public void setPresenter(GlobalSentsContract.Presenter presenter) {
        this.presenter = presenter;

    }

    /**
     * Used as the dismiss callback of the loading dialog, so closing the spinner also stops the
     * network calls it was waiting on.
     */
    private void cancelRequestOnDismiss(DialogInterface dialog) {
        // Cancels every request registered under className. The same tag is handed to
        // ZalvaLixPresenter in setupViews.
        RxMartinHttp.cancel(className);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.transparent;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_market_rec_people;
    }

    /**
     * Arguments are passed on unchanged; show_title is absent, so onCreate keeps the title bar.
     */
    public static GlobalSentsFragment newInstance(Bundle bundle) {
        GlobalSentsFragment fragment = new GlobalSentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 展示港澳台下单页面，但不展示标题栏
     *
     * @param bundle 需要传递的参数。
     * @return A Fragment.
     */
    public static GlobalSentsFragment newInstanceWithoutTitle(Bundle bundle) {
        GlobalSentsFragment fragment = new GlobalSentsFragment();
        // A new Bundle is made when none is given, so the show_title flag can still be stored and
        // read back in onCreate.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("show_title", false);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_global_sent;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "国际港澳台";
    }


    @Override
    public void setCouponVisible(boolean isChecked) {
        // Uses GONE rather than INVISIBLE, so a hidden coupon row takes no space in the footer.
        if (isChecked) {
            couponItem.setVisibility(View.VISIBLE);
        } else {
            couponItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeclarationItem() {
        // The tip text is shown together with the row; resetDeclarationItem hides both again.
        declarationItem.setVisibility(View.VISIBLE);
        declarationTipText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtils.log("GlobalSentsFragment", "visibleToUser");
        // The presenter exists only after setupViews has run; setupViews itself starts initData
        // when the fragment is already visible, and this path reloads the data on each later
        // visibility change.
        if (presenter != null) {
            presenter.initData();
        }
        EventTracker.track("s_global_service_page");
    }

    @Override
    public void resetCompanyInfo() {
        companyInfo.hideChooseOther();
        companyInfo.hideBrandList();
    }

    /**
     * Builds the fee-detail panel on first use, fills it with the given rows and slides it up with
     * a fading backdrop. The tag set on feedDetailText at the end tells the toggle in setupViews
     * that the next tap should hide the panel.
     */
    @Override
    public void showFeedDetail(List<FeedDetailBean.FeedDetailDataBean> list) {
        //填充数据
        if (feedDetailData == null) {
            feedDetailData = new ArrayList<>();
        }
        if (feedDetailView == null) {
            // A ViewStub can be inflated only once, so the null check on feedDetailView keeps this
            // to a single call.
            feedDetailView = feedDetailStub.inflate();
            totalPriceText = feedDetailView.findViewById(R.id.tv_total_price);
            feedDetailList = feedDetailView.findViewById(R.id.rv_feed_detail_list);
            volumeWeightTitleText = feedDetailView.findViewById(R.id.tv_volume_weight_title);
            volumeWeightTipsText = feedDetailView.findViewById(R.id.tv_volume_weight_tips);
            volumeWeightText = feedDetailView.findViewById(R.id.tv_volume_weight);
            billTipsText = feedDetailView.findViewById(R.id.tv_bill_tips);
            weightText = feedDetailView.findViewById(R.id.tv_weight);
            finalWeightTitleText = feedDetailView.findViewById(R.id.tv_final_weight_title);
            finalWeightText = feedDetailView.findViewById(R.id.tv_final_weight);
            //列表
            LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            feedDetailAdapter = new FeedDetailForPlaceOrderAdapter(feedDetailData);
            feedDetailList.setLayoutManager(layoutManager);
            feedDetailList.setAdapter(feedDetailAdapter);
            feedDetailList.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the coupon-choice row responds to taps; the other fee rows ignore
                    // clicks.
                    if (FeedDetailBean.FeedDetailDataBean.ITEM_CHOOSE_COUPON == feedDetailAdapter.getItemViewType(position)) {
                        presenter.showCouponChoosed();
                    }
                }
            });
            //关闭
            feedDetailView.findViewById(R.id.iv_close_global_sent_feed_dialog).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    hideFeedDetail();
                }
            });
        }
        //点击关闭区域关闭费用明细
        if (feedDetailBg == null) {
            // Backdrop behind the panel; a tap on it closes the panel, and goBack checks its
            // visibility to decide whether back should close the panel or the screen.
            feedDetailBg = feedDetailBgStub.inflate();
            //点击关闭
            feedDetailBg.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    hideFeedDetail();
                }
            });
        }
        //数据
        feedDetailData.clear();
        feedDetailData.addAll(list);
        feedDetailAdapter.notifyDataSetChanged();
        // Makes the panel consume taps so they do not fall through to the backdrop and close it.
        feedDetailView.setClickable(true);
        feedDetailView.setVisibility(View.VISIBLE);
        feedDetailBg.setVisibility(View.VISIBLE);
        // The slide starts from the panel's last measured height, so the panel rises by its own
        // height while it and the backdrop fade in over 300 ms.
        ObjectAnimator first = ObjectAnimator.ofFloat(feedDetailView, "translationY", feedDetailView.getMeasuredHeight(), 0);
        ObjectAnimator second = ObjectAnimator.ofFloat(feedDetailView, "alpha", 0f, 1.0f);
        ObjectAnimator third = ObjectAnimator.ofFloat(feedDetailBg, "alpha", 0f, 1.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(first).with(second).with(third);
        animSet.setDuration(300);
        animSet.start();
        // The hide tag is read by the feedDetailText click listener and by updateCouponInfo.
        feedDetailText.setTag("hide");
        feedDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_down, 0);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void setSelectedCompany(GlobalCompanyBean currentCompanyBean) {
        companyInfo.refreshBrand(currentCompanyBean);
    }

    @Override
    public void hideFeedDetail() {
        // Does nothing if the panel was never inflated. The views become GONE only when the 300 ms
        // animation ends, so during it the backdrop still counts as visible for goBack.
        if (feedDetailView != null) {
            //选择关闭
            ObjectAnimator first = ObjectAnimator.ofFloat(feedDetailView, "translationY", 0, feedDetailView.getMeasuredHeight());
            ObjectAnimator second = ObjectAnimator.ofFloat(feedDetailView, "alpha", 1.0f, 0f);
            ObjectAnimator third = ObjectAnimator.ofFloat(feedDetailBg, "alpha", 1.0f, 0f);
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(first).with(second).with(third);
            animSet.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    feedDetailBg.setVisibility(View.GONE);
                    feedDetailView.setVisibility(View.GONE);
                }
            });
            animSet.setDuration(300);
            animSet.start();
            feedDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
            // The show tag makes updateCouponInfo skip its refresh while the panel is closed.
            feedDetailText.setTag("show");
        }
    }

    @Override
    public void clearReceiveInfo() {
        // Passes a null book, so the receiver labels fall back to their placeholder texts whenever
        // the name comes back empty.
        setReceiveInfo(null);
    }

    @Override
    public void selectCompanyAt(int position) {
        companyInfo.refreshItem(position);
    }

    @Override
    public void clearSendInfo() {
        setSendInfo(null);
    }

    /**
     * Rewrites the coupon row of an open fee panel after a coupon choice. A null data resets the
     * coupon id and amount to 0. The description then depends on the amount: a positive amount
     * gives a discount text, otherwise the count of usable coupons, otherwise a none-available
     * text.
     */
    @Override
    public void updateCouponInfo(BillingDetailBean data, int colineNums) {
        //刷新主界面
        if (feedDetailData == null || feedDetailData.isEmpty() || "show".equals(feedDetailText.getTag())) {
            return;
        }
        //优惠券
        int size = feedDetailData.size();
        for (int i = 0; i < size; i++) {
            FeedDetailBean.FeedDetailDataBean bean = feedDetailData.get(i);
            if (bean.getItemType() == FeedDetailBean.FeedDetailDataBean.ITEM_CHOOSE_COUPON) {
                //重新选择优惠券
                bean.setCouponid(data != null ? data.getId() : 0);
                bean.setReChoose(true);
                bean.setNewCouponPrice(data != null ? data.getTop_limit_fee() : 0);
                if (bean.getNewCouponPrice() > 0) {
                    try {
                        // The amount is divided by 100 before it is formatted to two decimals. For
                        // example, with a coupon amount of 2000 and a row price of -1500, |−1500|
                        // ≤ 2000, so the maximum-discount wording is used.
                        String price = NumberUtils.formatNumber(bean.getNewCouponPrice() / 100, 2);
                        bean.setDesc(MessageFormat.format(Math.abs(bean.getPrice()) <= bean.getNewCouponPrice() ? "已选最大优惠-{0}元" : "已优惠-{0}元", price));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (colineNums > 0) {
                    bean.setDesc(MessageFormat.format("有{0}张可用优惠券", colineNums));
                } else {
                    bean.setDesc("暂无可用优惠券");
                }
                // Adapter positions count header views, so the header count is added to the data
                // index.
                feedDetailAdapter.notifyItemChanged(i + feedDetailAdapter.getHeaderLayoutCount());
            }
        }
    }

    @Override
    public void hideSpecialTips() {
        // Safe to call before showSpecialTips because of the null check; a header that was never
        // added is left alone.
        if (specialTipsHeader != null) {
            adapter.removeHeaderView(specialTipsHeader);
        }
    }

    @Override
    public void addSendInfoHeader() {
        // The header is inflated and wired only once, but it is passed to addHeaderView on every
        // call.
        if (addressHeader == null) {
            addressHeader = LayoutInflater.from(getHostActivity()).
                    inflate(R.layout.item_send_and_rec_info, (ViewGroup) recyclerView.getParent(), false);
            receiveInfoLayout = addressHeader.findViewById(R.id.rl_layout_content);
            // 地址信息
            sendNameText = addressHeader.findViewById(R.id.tv_send_name);
            sendPhoneText = addressHeader.findViewById(R.id.tv_send_phone);
            sendAddressText = addressHeader.findViewById(R.id.tv_sent_address);
            receiveNameText = addressHeader.findViewById(R.id.tv_receive_name);
            receivePhoneText = addressHeader.findViewById(R.id.tv_receive_phone);
            receiveAddressText = addressHeader.findViewById(R.id.tv_recive_address);
            sendAddressText.setHint("请填写寄件人信息（国内出发地）");
            receiveAddressText.setHint("请填写收件人信息（国际目的地）");
            //快捷选择寄件人
            addressHeader.findViewById(R.id.iv_go2_send_addressbook).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // The two address-book icons and the two info areas lead to different
                    // presenter calls: picking from saved contacts, or editing the entry.
                    presenter.getSendPeopleFromBookList();
                }
            });
            //快捷选择收件人
            addressHeader.findViewById(R.id.iv_go2_rec_addressbook).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    presenter.getRecPeopleFromBookList();
                }
            });
            //发件人信息 选择
            addressHeader.findViewById(R.id.rl_modify_send_people_info).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    presenter.modifySendPeople();
                }
            });
            //收件人信息 选择
            addressHeader.findViewById(R.id.rl_layout_content).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    presenter.modifyRecPeople();
                }
            });
        }
        adapter.addHeaderView(addressHeader);
    }

    @Override
    public void quickLogin() {
        QuickLoginHelper.login(getHostActivity());
    }

    @Override
    public void reloadCompanyData() {
        companyInfo.hideSupportCompany();
        companyInfo.showChooseOther();
    }

    @Override
    public void showCardSendDialog(String imgUrl, long deadline) {
        if (!isAdded()) {
            return;
        }
        CardSendDialog dialog = CardSendDialog.newInstance(imgUrl, deadline);
        dialog.show(getChildFragmentManager(), CardSendDialog.class.getSimpleName());
    }

    /**
     * Fills the receiver block and lays the incomplete-address warning over it when AddressUtils
     * reports the book incomplete. The warning is removed before being added again, so it is never
     * attached twice.
     */
    @Override
    public void setReceiveInfo(GlobalAddressBook book) {
        String name = AddressUtils.getGlobalName(book);
        if (StringUtils.isNotEmpty(name)) {
            // Tracked whenever a non-empty receiver name is shown, so clearing the receiver sends
            // no event.
            EventTracker.track("info_global_recman_write_done");
        }
        receiveNameText.setText(StringUtils.isNotEmpty(name) ? name : "收件人信息");
        String phone = AddressUtils.getGlobalPhone(book);
        receivePhoneText.setVisibility(StringUtils.isNotEmpty(phone) ? View.VISIBLE : View.GONE);
        receivePhoneText.setText(PhoneRegex.formatPhone(phone));
        receiveAddressText.setText(AddressUtils.formatGlobalAddress(book));
        if (!AddressUtils.isGlobalBookComplete(book)) {
            if (addressWarningText != null) {
                receiveInfoLayout.removeView(addressWarningText);
            }
            // measure(0, 0) measures with UNSPECIFIED specs, giving the block's natural size,
            // which the overlay then copies so that it covers the whole block.
            receiveInfoLayout.measure(0, 0);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(receiveInfoLayout.getMeasuredWidth(), receiveInfoLayout.getMeasuredHeight());
            p.leftMargin = DensityUtils.dp2px(10);
            if (addressWarningText == null) {
                addressWarningText = new TextView(activity);
                addressWarningText.setTextSize(14);
                addressWarningText.setGravity(Gravity.CENTER_VERTICAL);
                addressWarningText.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
                addressWarningText.setBackgroundColor(AppContext.getColor(R.color.white_90ffffff));
            }
            addressWarningText.setText(SpanUtils.createColoredText("地址信息不全！去完善>", "去完善>", AppContext.getColor(R.color.blue_kuaidi100)));
            addressWarningText.setLayoutParams(p);
            receiveInfoLayout.addView(addressWarningText);
        } else {
            if (addressWarningText != null) {
                receiveInfoLayout.removeView(addressWarningText);
            }
        }
    }

    /**
     * Builds the footer once and adds it to the adapter. companyInfo, couponItem, declarationItem,
     * authItem and the protocol checkbox exist only after this runs, and most setters below depend
     * on it.
     */
    @Override
    public void addFooterView() {
        if (footerView == null) {
            footerView = LayoutInflater.from(getHostActivity()).
                    inflate(R.layout.item_zalvalix_footer, (ViewGroup) recyclerView.getParent(), false);
            goodsInfoLayout = footerView.findViewById(R.id.item_goods_info);
            couponItem = footerView.findViewById(R.id.item_coupon);
            declarationItem = footerView.findViewById(R.id.item_declaration_info);
            declarationTipText = footerView.findViewById(R.id.tv_declaration_tip);
            goodsInfoRightText = footerView.findViewById(R.id.tv_setting_item_right_text);
            companyInfo = new ZalvaLixCompanyInfo(activity, footerView.findViewById(R.id.item_choose_company));
            authItem = footerView.findViewById(R.id.item_auth_2_order);
            agreeProtocolCheckBox = footerView.findViewById(R.id.cb_market_agree_protocol);
            // Restores the last agreement state saved under the GlobalSend key.
            agreeProtocolCheckBox.setChecked(DataCacheManager.getInstance().isAgreed("GlobalSend"));
            // Fires on every state change, including calls to setAgreeChecked and setChecked, and
            // each change is saved and reported.
            agreeProtocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    DataCacheManager.getInstance().setAgreed(isChecked, "GlobalSend");
                    AddressSearchApi.reportProtocol(className, isChecked ? "agree" : "disagree", "global_send_order");
                }
            });
            footerView.findViewById(R.id.tv_something_not_express).setOnClickListener(view -> openContrabandProtocol(view));
            // CompoundButton toggles its state before calling this listener, so isChecked here
            // already holds the state after the tap. The setChecked call here triggers the change
            // listener above a second time.
            agreeProtocolCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (agreeProtocolCheckBox.isChecked()) {
                        agreeProtocolCheckBox.setChecked(false);
                    } else {
                        presenter.startMarketDialogProtocol("同意");
                    }
                }
            });
            hintDetailArrow = footerView.findViewById(R.id.iv_hint_detail);
            hintDetailLayout = footerView.findViewById(R.id.ll_hint_detail);
            footerView.findViewById(R.id.tv_hint_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the hint details, and the arrow icon follows the new visibility: an
                    // end arrow when collapsed, a down arrow when expanded.
                    hintDetailLayout.setVisibility(hintDetailLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    hintDetailArrow.setImageResource(hintDetailLayout.getVisibility() == View.GONE ? R.drawable.vector_main_new_end_arrow : R.drawable.vector_main_new_down_arrow);
                }
            });
            //优惠券
            couponItem.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    presenter.showCouponChoosed();
                }
            });
            //申报物品
            goodsInfoLayout.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    presenter.setGoodsInfo();
                }
            });
            //申报
            declarationItem.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    presenter.setDeclarationInfo();
                }
            });
            //公司选择
            companyInfo.setItemSelectListener((companyBean, position) -> onCompanyChosen(companyBean, position));
            //提单用户授权
            authItem.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    presenter.idCardAuth();

                }
            });
            // Starts hidden; showAuthItem reveals it with a right-hand text, and hideAuthItem
            // hides it again.
            authItem.setVisibility(View.GONE);
        }
        adapter.addFooterView(footerView);
    }

    @Override
    public void setProtocolText(SpannableString ss) {
        agreeProtocolCheckBox.setText(ss);
        // The movement method lets clickable spans inside the checkbox text respond to taps.
        agreeProtocolCheckBox.setMovementMethod(LinkClickMovement.getInstance());
    }

    /**
     * When the goods text is non-empty it shows the text and tracks the event. On the first such
     * call after setComList added a placeholder company, it removes view 0 from the company
     * container and clears the flag, so the removal happens only once.
     */
    @Override
    public void setDeclarationRightText(String text) {
        if (StringUtils.isNotEmpty(text)) {
            EventTracker.track("info_global_write_weight");
            goodsInfoRightText.setText(text);
            //第一次申报了物品，删除公司列表第一项
            if (hasDefaultCompany) {
                LinearLayout container = companyInfo.getView().findViewById(R.id.ll_support_company);
                container.removeViewAt(0);
                hasDefaultCompany = false;
            }
        }
    }

    @Override
    public AlertDialog getLoadingDialog() {
        if (loadingDialog == null) {
            // A dismissable loading dialog; dismissing it cancels the requests tagged with
            // className.
            loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, true, dialog -> cancelRequestOnDismiss(dialog));
        }
        return loadingDialog;
    }

    @Override
    public void setDeclarationLeftText(SpannableString text) {
        declarationItem.setLeftText(text);
    }

    /**
     * Puts the tips header at the very top of the list. Removing it first means a repeated call
     * moves the header back to index 0 instead of adding a second copy.
     */
    @Override
    public void showSpecialTips(SpannableString spannableString) {
        if (specialTipsHeader == null) {
            specialTipsHeader = LayoutInflater.from(getHostActivity()).
                    inflate(R.layout.item_label_tips, (ViewGroup) recyclerView.getParent(), false);
            specialTipsText = specialTipsHeader.findViewById(R.id.tv_special_tips);
            ImageView img_close = specialTipsHeader.findViewById(R.id.iv_special_close);
            img_close.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    hideSpecialTips();
                    // The close tap also records the dismissal in DataCacheManager, in addition to
                    // removing the header.
                    DataCacheManager.getInstance().closeSpecialTips();
                }
            });
        }
        specialTipsText.setText(spannableString);
        hideSpecialTips();
        adapter.addHeaderView(specialTipsHeader, 0);
    }

    @Override
    public void setCompanyList(List<GlobalCompanyBean> companyBeans) {
        companyInfo.setBrands(companyBeans);
    }

    @Override
    public void hideFeedDetailEntry() {
        feedDetailText.setVisibility(View.GONE);
    }

    @Override
    public void setSendInfo(AddressBook book) {
        // Tracked only for a complete sender book, while the receiver side tracks any non-empty
        // name.
        if (AddressUtils.isAddressBookComplete(book)) {
            EventTracker.track("info_global_sendman_write_done");
        }
        String name = AddressUtils.getBookName(book);
        sendNameText.setText(StringUtils.isNotEmpty(name) ? name : "寄件人信息");
        String phone = AddressUtils.getAvailablePhone(book);
        // The phone line is hidden when no phone is available, and the name falls back to a
        // placeholder label.
        sendPhoneText.setVisibility(StringUtils.isNotEmpty(phone) ? View.VISIBLE : View.GONE);
        sendPhoneText.setText(PhoneRegex.formatPhone(phone));
        sendAddressText.setText(AddressUtils.formatAddress(book));

    }

    @Override
    public void hideAuthItem() {
        authItem.setVisibility(View.GONE);
    }

    @Override
    public void showNotice(String notice) {
        // The notice stub is inflated on the first call, and later calls only replace the text.
        if (noticeText == null) {
            noticeText = ((ConstraintLayout) noticeStub.inflate()).findViewById(R.id.tv_notice_content);
            noticeText.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // The dialog shows the full text currently in the notice view, which is useful
                    // when the single line is cut off.
                    DialogManager.showIknowDialog(activity, "公告", noticeText.getText().toString(), "确定", null, null);
                }
            });
        }
        noticeText.setText(notice);
        // Selection is what lets a TextView with marquee ellipsizing scroll.
        noticeText.setSelected(true);
    }

    @Override
    public void showAuthItem(String text) {
        authItem.setVisibility(View.VISIBLE);
        authItem.setRightText(text);
    }

    @Override
    public void setComList(List<ComBean> comList) {
        // Changes the caller's list: while no goods text is set and the list is not empty, a
        // placeholder company goes to index 0. For example, 3 companies become 4 entries, and the
        // first is removed later in setDeclarationRightText.
        if (StringUtils.isEmpty(goodsInfoRightText.getText().toString()) && !comList.isEmpty()) {
            hasDefaultCompany = true;
            ComBean bean = new ComBean();
            bean.setLogo("defaultCompany");
            comList.add(0, bean);
        }
        companyInfo.showSupportCompany(comList);

    }

    @Override
    public void setTotalPrice(String price) {
        // Null until showFeedDetail inflates the panel, so calls made before that are ignored.
        if (totalPriceText != null) {
            totalPriceText.setText(price);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come back here and go to the presenter, which matches the request codes it
        // started.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to true, so only newInstanceWithoutTitle hides the title bar.
            showTitle = getArguments().getBoolean("show_title", true);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing a dialog that is still showing prevents a leaked window when the view goes
        // away; the presenter is then unsubscribed before the base teardown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        presenter.unsubscribe();
        LogUtils.print("onDestroyView");
        super.onDestroyView();
    }

    /**
     * Finds the bottom-bar views, wires their clicks, then reads the arguments and builds the
     * presenter. The order matters: the presenter may call view methods that need these fields.
     */
    @Override
    protected void setupViews(View root) {
        super.setupViews(root);
        LogUtils.log("GlobalSentsFragment", "initViewAndData");
        //初始化views
        feedCouponText = root.findViewById(R.id.tv_feed_coupon);
        feedExpectText = root.findViewById(R.id.tv_feed_expect);
        feedDetailText = root.findViewById(R.id.tv_feed_detail);
        TextView tv_submit_order = root.findViewById(R.id.tv_submit_order);
        feedDetailStub = root.findViewById(R.id.feed_detail_view_new);
        feedDetailBgStub = root.findViewById(R.id.feed_detail_bg);
        noticeStub = root.findViewById(R.id.view_stub_notice);
        //下单
        tv_submit_order.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //设置埋点
                EventTracker.track("c_global_order_btn");
                presenter.submitZalvaLixOrder();
            }
        });
        //展示费用明细
        feedDetailText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The tag set by showFeedDetail and hideFeedDetail decides the direction; a null
                // tag is read as "null", which leads to showing.
                if ("hide".equals(String.valueOf(view.getTag()))) {
                    presenter.hideFeedDetail();
                } else {
                    presenter.showFeedDetail();
                }
            }
        });
        feedCouponText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                presenter.showCouponDetail();
            }
        });

        //初始化
        Bundle arguments = getArguments();
        GlobalSents global = null;
        boolean showgoodsdialog = false;
        long pendingOrderId = 0;
        LandMark findSaveAddress = null;
        AddressBook send = null;
        GlobalAddressBook rec = null;
        GlobalGoodBean goodsInfo = null;
        if (arguments != null) {
            // A missing GlobalSents is replaced with a new one, so later code always has an object
            // to set the sign and flags on.
            global = arguments.getParcelable("global");
            if (global == null) {
                global = new GlobalSents();
            }
            //设置Sign 和  mustFillDeclaration
            MarketIndexInfo index = arguments.getParcelable("MarketIndexInfo");

            if (null != index) {
                global.setSign(index.getSign());
                // Only a value of Y, in any case, makes the declaration mandatory.
                global.setMustFillDeclaration("Y".equalsIgnoreCase(index.getNeedDeclare()));
                global.setServiceTime(index.getServiceTime());
            }

            // Falls back to the default sign when neither the arguments nor MarketIndexInfo
            // supplied one.
            if (StringUtils.isEmpty(global.getSign())) {
                global.setSign(GlobalSents.DEFAULT_GLOBAL_SENTS_SIGN);
            }
            //获取物品信息
            goodsInfo = arguments.getParcelable("goodsInfo");
            //国内寄件人信息
            send = (AddressBook) getArguments().getSerializable("send");
            //国际收件人
            rec = getArguments().getParcelable("rec");
            //是否展示物品对话框
            showgoodsdialog = getArguments().getBoolean("showgoodsdialog");
            //提单
            pendingOrderId = arguments.getLong("pending_order_id");
            // An explicit place_order_address wins, otherwise the current landmark is used. With
            // no arguments at all, the address stays null along with every other value.
            if (arguments.containsKey("place_order_address")) {
                findSaveAddress = (LandMark) arguments.getSerializable("place_order_address");
            }
            if (findSaveAddress == null) {
                findSaveAddress = LandMarkHelper.getCurrentLandMark();
            }
        }
        // The new object is not stored here, and presenter is assigned only through setPresenter,
        // so the initData call below depends on that constructor having called setPresenter.
        new ZalvaLixPresenter(this, global, send, rec, goodsInfo, showgoodsdialog, pendingOrderId, findSaveAddress, className);
        // Covers a fragment that is already visible when its views are set up; later visibility
        // changes go through onVisible.
        if (userVisible) {
            LogUtils.log("GlobalSentsFragment", "isVisibleToUser-initViewAndData");
            presenter.initData();
        }
    }

    @Override
    public void showFeedDetailEntry() {
        feedDetailText.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event) {
        // Posting to the list defers the coupon reload until the current main-thread work has
        // finished.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                presenter.getCouponData();
            }
        });
    }

    /**
     * EventBus chooses the handler by parameter type, so this overload receives GlobalGoodBean
     * posts even though it shares a name with the login handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(GlobalGoodBean goodBean) {
        presenter.updateGoodsInfo(goodBean);
    }

    @Override
    public void goBack() {
        // Back first closes an open fee panel; only when the backdrop is hidden or was never
        // created does it finish the host activity.
        if (feedDetailBg != null && feedDetailBg.getVisibility() == View.VISIBLE) {
            hideFeedDetail();
        } else {
            getHostActivity().finish();
        }
    }

    @Override
    public boolean isChecked() {
        return agreeProtocolCheckBox.isChecked();
    }

    @Override
    public void setAgreeChecked(boolean checked) {
        // Same effect as setChecked; both go through the change listener and so save and report
        // the new state.
        agreeProtocolCheckBox.setChecked(checked);
    }

    @Override
    public void setDeclarationHint(String text) {
        declarationItem.setRightHintText(text);
    }

    @Override
    public void setDeclarationInfo(String text) {
        declarationItem.setRightText(text);
    }

    @Override
    public void updateCompanyInfo() {
        companyInfo.showBrandList();
    }

    /**
     * Shows the volume-weight rows only when the volume weight is positive and greater than the
     * actual weight. For example, 2.5 against 1.8 shows the volume weight to 2 decimals and the
     * actual weight, struck through, to 3 decimals. These views exist only after showFeedDetail
     * has inflated the panel.
     */
    @Override
    public void setVolumeWeight(String volumeWeightTip, float volumeWeightValue, float weightValue) {
        if (volumeWeightValue > 0 && volumeWeightValue > weightValue) {
            if (StringUtils.isNotEmpty(volumeWeightTip)) {
                volumeWeightTipsText.setText(volumeWeightTip);
            }
            try {
                volumeWeightText.setText(String.format("%skg", NumberUtils.formatNumber(volumeWeightValue, 2)));
                weightText.setText(String.format("%skg", NumberUtils.formatNumber(weightValue, 3)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            weightText.getPaint().setAntiAlias(true);
            // setFlags replaces all paint flags with anti-alias plus strike-through.
            weightText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            volumeWeightTitleText.setVisibility(View.VISIBLE);
            volumeWeightTipsText.setVisibility(View.VISIBLE);
            volumeWeightText.setVisibility(View.VISIBLE);
            billTipsText.setVisibility(View.VISIBLE);
            weightText.setVisibility(View.VISIBLE);
        } else {
            volumeWeightTitleText.setVisibility(View.GONE);
            volumeWeightTipsText.setVisibility(View.GONE);
            volumeWeightText.setVisibility(View.GONE);
            billTipsText.setVisibility(View.GONE);
            weightText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCouponText(SpannableStringBuilder text) {
        couponItem.setRightText(text);
    }

    @Override
    public void setFinalWeight(float weight) {
        // A weight of zero or less leaves the previous text unchanged.
        if (weight > 0) {
            try {
                finalWeightText.setText(String.format("%skg", NumberUtils.formatNumber(weight, 2)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        agreeProtocolCheckBox.setChecked(checked);
    }

    @Override
    public void setPriceInfo(SpannableStringBuilder priceDesc, SpannableStringBuilder couponDesc) {
        feedExpectText.setText(priceDesc);
        feedCouponText.setText(couponDesc);
        // An empty or null coupon text both disables and hides the coupon entry in the bottom bar.
        boolean enableCoupon = couponDesc != null && couponDesc.length() > 0;
        feedCouponText.setEnabled(enableCoupon);
        feedCouponText.setVisibility(enableCoupon ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addGuideHeader() {
        // Unlike the address header and the footer, this header is added to the adapter only once,
        // when it is first created.
        if (guideHeader == null) {
            guideHeader = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_guide_global_sent, (ViewGroup) recyclerView.getParent(), false);
            ConstraintLayout root_layout = guideHeader.findViewById(R.id.root_layout);
            // The card gets 10dp side and bottom margins.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p.bottomMargin = DensityUtils.dp2px(10);
            p.leftMargin = DensityUtils.dp2px(10);
            p.rightMargin = DensityUtils.dp2px(10);
            root_layout.setLayoutParams(p);

            adapter.addHeaderView(guideHeader);
        }
    }


    @Override
    public void resetDeclarationItem() {
        // Restores the goods row background and hides the declaration row and its tip, undoing
        // showDeclarationItem.
        goodsInfoLayout.setBackgroundResource(R.drawable.single_radius_4dp);
        declarationItem.setVisibility(View.GONE);
        declarationTipText.setVisibility(View.GONE);
    }

    /**
     * 是否展示标题栏
     */
    @Override
    public boolean hasTitleBar() {
        // Read by the base fragment; the value comes from the show_title argument, as read in
        // onCreate.
        return showTitle;
    }

}
