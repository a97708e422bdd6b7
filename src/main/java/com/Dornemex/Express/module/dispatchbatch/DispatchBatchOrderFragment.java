/*
 * Runs a batch-shipping screen: a list of receiver entries, each with its address, goods summary
 * and estimated price, framed by a sender header, an optional tips header, an add/import footer
 * and a main footer with the carrier list, pickup time, coupon, pay method and protection note.
 * The fragment only renders and forwards taps; decisions sit in a presenter that createPresenter
 * builds with this view and that reaches the presenter field only through setPresenter. The
 * presenter reads and changes the shared dataList through getGoodsList, getGoodsJson, addGoods and
 * clearGoods, then asks for refreshes. Headers, footers and ViewStub panels are built on first use
 * and reused afterwards. Event-bus handlers pass payment, login, carrier and tab-switch events to
 * the presenter, and onDestroyView saves dataList as JSON in the cache for the current user.
 */
package com.Dornemex.Express.module.dispatchbatch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.AddressSearchApi;
import com.Dornemex.Express.base.BaseListFragment;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.databinding.ItemNewDispatchBatchOrderFooterBinding;
import com.Dornemex.Express.event.EventAliOnlinePayResult;
import com.Dornemex.Express.event.InsureHelpEvent;
import com.Dornemex.Express.event.WechatPaymentQueryEvent;
import com.Dornemex.Express.event.TimeCompanyEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.WechatPaymentEvent;
import com.Dornemex.Express.imageloader.ImageLoaderUtils;
import com.Dornemex.Express.interfaces.ResultCallback;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogManager;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.dialog.CardSendDialog;
import com.Dornemex.Express.module.dispatch.dialog.ProtocolDialogFragment;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.CompanyMultiItem;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean4Batch;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.dispatch.model.PayWayType;
import com.Dornemex.Express.module.dispatch.model.RecPeopleData;
import com.Dornemex.Express.module.dispatchbatch.adapter.BatchFeedDetailAdapter;
import com.Dornemex.Express.module.dispatchbatch.adapter.BatchOrderCompanyAdapter;
import com.Dornemex.Express.module.dispatchbatch.dialog.BatchDispatchHintDialog;
import com.Dornemex.Express.module.dispatchbatch.presenter.DispatchBatchOrderPresenter;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.SwitchSentTabEventBus;
import com.Dornemex.Express.pojo.resp.AvailableBatchCompBean;
import com.Dornemex.Express.util.AppConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.GsonBuilder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AnimatorEndListener;
import com.eltara.util.AppContext;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.LinkClickMovement;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.Dornemex.Express.module.dispatchbatch.contract.DispatchBatchContract;

import de.hdodenhof.circleimageview.CircleImageView;

import com.eltara.util.screen.DensityUtils;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.eltara.utils.log.LogUtils;

import com.eltara.util.number.NumberUtils;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

/**
 * Description:     批量下单的页面
 */
public class DispatchBatchOrderFragment extends BaseListFragment<RecPeopleData> implements DispatchBatchContract.View {
    /**
     * Static, so one value is shared by every instance in the process and outlives fragment
     * recreation.
     */
    public static boolean firstVisit = true;

    // 顶部发件人信息
    protected TextView sendNameText;

    /**
     * Set only in bindSendPeopleViews, so this and the other sender views stay null until
     * addSendPeopleHeader has run; showSendAddress must come after it.
     */
    protected TextView sendPhoneText;

    protected TextView sendAddressText;

    /**
     * Any change of its checked state is reported and cached by the listener set in setupViews,
     * whether it comes from a tap or from setChecked.
     */
    private CheckBox agreeProtocolBox;

    /**
     * Holds clickable spans; setPrivacyText gives it LinkClickMovement so the links respond to
     * taps.
     */
    private TextView privacyMessageText;

    /**
     * Fee summary text, replaced wholesale by setFeeText.
     */
    private TextView feedExpectText;

    /**
     * Its tag serves as the open/closed state of the fee detail panel: "hide" while the panel is
     * shown, "show" or no tag while it is closed.
     */
    protected TextView feedDetailText;

    /**
     * Label shows the receiver count; see updateSubmitButton.
     */
    protected TextView submitOrderText;

    /**
     * Stub for the dimmed backdrop behind the fee detail panel; inflated the first time
     * showFeedDetail has data to show.
     */
    protected ViewStub feedDetailBgStub;
    /**
     * Null until the backdrop is inflated; tapping it closes the panel through hideFeedDetail.
     */
    protected View feedDetailBgView;
    /**
     * Built on the first getLoadingDialog call and reused; cancelling it cancels requests tagged
     * with requestTag.
     */
    private AlertDialog loadingDialog;
    /**
     * Stub for the slide-down warning bar; inflated once by showWarningTips.
     */
    private ViewStub warningStub;
    private View warningView;
    /**
     * The notice stub is inflated once; a null noticeText marks that it has not been inflated yet.
     */
    private ViewStub noticeStub;
    private TextView noticeText;

    /**
     * Sender header view; the null check in addSendPeopleHeader keeps it from being added twice.
     */
    private View sendPeopleView;

    /**
     * Footer with the add-receiver and import actions, built once by addBatchRecFooter.
     */
    private View recPeopleView;

    /**
     * Stub for the fee detail panel; inflated once by showFeedDetail.
     */
    private ViewStub feedBatchDetailStub;

    private View feedBatchDetailView;


    /**
     * These three exist only after showFeedDetail first runs; the adapter keeps a reference to
     * feedDetailList, so updates clear and refill that same list instead of replacing it.
     */
    private RecyclerView feedDetailRecycler;

    private BatchFeedDetailAdapter feedDetailAdapter;

    private List<DispatchFeedBean4Batch> feedDetailList;

    /**
     * Sender and receiver addresses carried over by change2Batch, applied the next time the
     * fragment becomes visible.
     */
    private AddressBook pendingSendBook;

    /**
     * Read only together with a non-null pendingSendBook and never cleared here, so it matters
     * only when a sender book is also pending.
     */
    private AddressBook pendingRecBook;

    /**
     * Set by change2Batch and not reset here; while pendingSendBook is null it has no effect.
     */
    private boolean hasPendingSwitch = false;

    /**
     * Null until addFooter runs; the loading-state and coupon methods check for this, while
     * setPayFeeText, updatePayWay and the submit-button methods use it directly.
     */
    ItemNewDispatchBatchOrderFooterBinding footerBinding;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_batch_dispatch;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.transparent;
    }

    @Override
    public int getItemLayoutId() {
        // Row layout for every receiver entry, bound in convertItem.
        return R.layout.item_batch_rec_people;
    }

    @Override
    public void onPayTabChanged(boolean isChecked) {
    }

    @Override
    public void onEmptyAction() {
    }

    @Override
    public void onLoadMoreEmpty() {
    }

    /**
     * Gives callers of the contract the fragment itself rather than the view interface.
     */
    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * These two pay-way views live inside the fee detail panel, so they stay null until
     * showFeedDetail has inflated it; the select, clear, show and hide pay-way methods need that
     * to have happened.
     */
    protected TextView payWayShipperText;
    protected TextView payWayConsigneeText;
    /**
     * Special tips header and its text view, created on first addSpecialTips and reused after
     * removal.
     */
    private View specialTipsView;
    private TextView specialTipsText;


    /**
     * Created in addFooter; setCompanyList does nothing while it is still null.
     */
    BatchOrderCompanyAdapter companyAdapter;


    //业务逻辑层的presenter接口
    protected DispatchBatchContract.Presenter presenter;

    /**
     * Appends a new logo icon on each call, so calling it again for the same logo adds a second
     * icon; the caller must clear the layout to rebuild.
     */
    private void addCompanyIcon(LinearLayout layout, String logoUrl) {
        CircleImageView iconView = createCompanyIcon();
        ImageLoaderUtils.loadImage(activity, logoUrl, iconView, null);
        layout.addView(iconView);
    }

    /**
     * Builds an 18dp circular icon with a 1dp border on a white circle background.
     */
    @NonNull
    private CircleImageView createCompanyIcon() {
        CircleImageView iconView = new CircleImageView(activity);
        iconView.setBorderColor(ContextCompat.getColor(activity, R.color.white_3FFF));
        iconView.setCircleBackgroundColorResource(R.color.white);
        iconView.setBorderWidth(DensityUtils.dp2px(1));
        iconView.setBackgroundResource(R.drawable.bg_exp_company);
        iconView.setLayoutParams(createIconLayoutParams());
        return iconView;
    }

    @NonNull
    private LinearLayout.LayoutParams createIconLayoutParams() {
        // The size is converted from dp, but the -10 margin set next is raw pixels; with 18dp at
        // density 3 (54px) the overlap is 10 of 54 pixels, so it shrinks as screen density rises.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(18), DensityUtils.dp2px(18));
        // 负的左边距使图标相互叠压
        lp.setMargins(-10, 0, 0, 0);
        return lp;
    }

    /**
     * Covers the case where the fragment is already visible when its view is created, doing the
     * same setup as onVisible: reload data and prices, then apply addresses carried over by
     * change2Batch.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (userVisible) {
            if (presenter != null) {
                presenter.initData();
                presenter.getPriceAndCoupon();
            }
        }
        if (userVisible && hasPendingSwitch) {
            if (presenter != null && pendingSendBook != null) {
                presenter.setAddrFromDispatch(pendingSendBook, pendingRecBook);
                // Clearing the sender book keeps the same pending addresses from being applied
                // again on later visibility changes.
                pendingSendBook = null;
            }
        }
    }


    /**
     * A null bundle is replaced with an empty one so the fragment always has arguments.
     */
    public static DispatchBatchOrderFragment newInstance(Bundle data) {
        DispatchBatchOrderFragment fragment = new DispatchBatchOrderFragment();
        fragment.setArguments(data == null ? new Bundle() : data);
        return fragment;
    }


    /**
     * 更新下方按钮上的数字
     */
    private void updateSubmitButton() {
        // With 3 receivers the label reads 下单(3); with none it is plain 下单. MessageFormat groups
        // digits, so 1234 entries would show as 1,234.
        if (dataList.size() > 0) {
            submitOrderText.setText(MessageFormat.format("下单({0})", dataList.size()));
        } else {
            submitOrderText.setText("下单");
        }
    }

    @Override
    public List<RecPeopleData> getGoodsList() {
        return dataList;
    }

    @Override
    public String getGoodsJson() {
        if (dataList.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        try {
            for (RecPeopleData data : dataList) {
                JSONObject json = new JSONObject();
                DispatchJsonHelper.putReceiverInfo(json, data.getAddressBook());
                DispatchJsonHelper.putGoodInfoWithInsurance(json, data.getDispatchGoodBean(), true);
                array.put(json);
            }
        } catch (JSONException e) {
            LogUtils.d(e.getMessage());
        }
        return array.toString();
    }

    @Override
    public ArrayList<AddressBook> getSendAddressBooks() {
        ArrayList<AddressBook> list = new ArrayList<>();
        for (RecPeopleData data : dataList) {
            list.add(data.getAddressBook());
        }
        return list;
    }

    @Override
    public ArrayList<String> getOrderGuids() {
        ArrayList<String> list = new ArrayList<>();
        for (RecPeopleData data : dataList) {
            list.add(data.getAddressBook().getGuid());
        }
        return list;
    }


    @Override
    public void setCompanyList(List<CompanyMultiItem> list, boolean isNeedShow) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (companyAdapter != null) {
            companyAdapter.setNewData(list);
            // The empty view is attached to the parent of the footer's company list on each call.
            companyAdapter.setEmptyView(R.layout.layout_dispatch_company_empty, (ViewGroup) footerBinding.companyList.getParent());
            if (isNeedShow) {
                companyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.cl_root:
                                CompanyMultiItem item = companyAdapter.getData().get(position);
                                // Tapping the carrier that is already checked does nothing; any
                                // other carrier opens the full chooser instead of selecting it
                                // directly.
                                if (item.isChecked()) {
                                    return;
                                }
                                presenter.chooseCompany();
                                break;
                        }
                    }
                });
                companyAdapter.setMoreClickListener(new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isShowAll) {
                        // Only the show-all state of the more control opens the chooser.
                        if (isShowAll) {
                            presenter.chooseCompany();
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            } else {
                // Listeners are replaced with no-ops rather than left in place, so handlers set by
                // an earlier call with isNeedShow true stop acting.
                companyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });
                companyAdapter.setMoreClickListener(new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isShowAll) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            }
        }
    }

    @Override
    public void updateGoodsInfo(List<DispatchFeedBean4Batch> companyPriceDetails) {
        if (dataList == null || companyPriceDetails == null) {
            return;
        }
        if (dataList.size() != companyPriceDetails.size()) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            RecPeopleData batchGoodsItem = dataList.get(i);
            batchGoodsItem.setDispatchFeedBean4Batch(companyPriceDetails.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChangedAt(int position) {
        // Adapter positions include header rows; with the sender header and a tips header present,
        // data item 0 is adapter position 2.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void clearPayWaySelected() {
        payWayShipperText.setSelected(false);
        payWayConsigneeText.setSelected(false);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (presenter != null) {
            presenter.initData();
            presenter.getPriceAndCoupon();
        }
        if (hasPendingSwitch) {
            if (presenter != null && pendingSendBook != null) {
                presenter.setAddrFromDispatch(pendingSendBook, pendingRecBook);
                pendingSendBook = null;
            }
        }
    }

    @Override
    public void showEmptyState() {
        if (footerBinding == null) {
            return;
        }
        footerBinding.loadingLayout.showEmpty();
    }

    @Override
    public void showContentState() {
        if (footerBinding == null) {
            return;
        }
        footerBinding.loadingLayout.showContent();
    }

    @Override
    public void showErrorState() {
        if (footerBinding == null) {
            return;
        }
        footerBinding.loadingLayout.showError();
    }

    @Override
    public void showLoadingState() {
        if (footerBinding == null) {
            return;
        }
        footerBinding.loadingLayout.showLoading();
    }

    @Override
    public void setChecked(boolean b) {
        agreeProtocolBox.setChecked(b);
    }

    @Override
    public void setAgreeChecked(boolean checked) {
        agreeProtocolBox.setChecked(checked);
    }

    @Override
    public void onInsureHelpEvent(InsureHelpEvent event) {
        onInsureHelp(event);
    }

    @Override
    public void removeSpecialTips() {
        if (specialTipsView != null) {
            adapter.removeHeaderView(specialTipsView);
        }
    }

    @Override
    public void clearGoods() {
        dataList.clear();
        adapter.notifyDataSetChanged();
        updateSubmitButton();
    }

    @Override
    public void addGoods(List<RecPeopleData> list) {
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        updateSubmitButton();
    }

    @Override
    public void refreshGoodsList() {
        adapter.notifyDataSetChanged();
        updateSubmitButton();
    }

    @Override
    public void scrollCompanyListToStart() {
        if (footerBinding != null) {
            footerBinding.companyList.smoothScrollToPosition(0);
        }
    }

    @Override
    public void addBatchRecFooter() {
        if (recPeopleView == null) {
            recPeopleView = LayoutInflater.from(activity).inflate(R.layout.item_batch_get_rec_people, (ViewGroup) recyclerView.getParent(), false);
            ConstraintLayout recTipsLayout = recPeopleView.findViewById(R.id.cl_root_layout);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = DensityUtils.dp2px(10);
            lp.leftMargin = DensityUtils.dp2px(10);
            lp.rightMargin = DensityUtils.dp2px(10);
            recTipsLayout.setLayoutParams(lp);
            recTipsLayout.setBackgroundResource(R.drawable.single_radius_4dp);

            //点击添加收件人
            recPeopleView.findViewById(R.id.tv_batch_add_rec).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.batchAddRec();
                }
            });

            //点击批量导入
            recPeopleView.findViewById(R.id.tv_batch_import).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.batchImport();
                }
            });
            adapter.addFooterView(recPeopleView, 0);
        }
    }

    @Override
    public void startQuickLogin() {
        QuickLoginHelper.start(activity);
    }

    @Override
    public void showCoupon(String s) {
        if (footerBinding != null) {
            footerBinding.auth2OrderItem.setVisibility(View.VISIBLE);
            footerBinding.auth2OrderItem.setRightTextBold(s);
        }
    }

    @Override
    public void hideCouponTip() {
        if (footerBinding != null) {
            footerBinding.auth2OrderItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPayFeeText(SpannableStringBuilder spannableStringBuilder) {
        footerBinding.expectGotTimeItem.setRightTextBold(spannableStringBuilder);
        footerBinding.expectGotTimeItem.setRightTextEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    @Override
    public void showWarningTips(String s) {
        if (warningView == null) {
            warningView = warningStub.inflate();
        }
        warningView.measure(0, 0);
        TextView warningText = warningView.findViewById(R.id.tv_warning_tips);
        warningText.setText(s);
        ObjectAnimator animator = ObjectAnimator.ofFloat(warningView, "translationY", -warningView.getMeasuredHeight(), 0);
        animator.setDuration(400);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideWarningAfterDelay();
            }
        });
        animator.start();
    }

    @Override
    public void addSendPeopleHeader() {
        if (sendPeopleView == null) {
            sendPeopleView = LayoutInflater.from(activity).inflate(R.layout.item_market_send_people, (ViewGroup) recyclerView.getParent(), false);
            View infoLayout = sendPeopleView.findViewById(R.id.rlayout_send_people_detail_info);
            infoLayout.setBackgroundResource(R.drawable.single_radius_8dp);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 左右边距
            lp.leftMargin = DensityUtils.dp2px(10);
            lp.rightMargin = DensityUtils.dp2px(10);
            infoLayout.setLayoutParams(lp);
            bindSendPeopleViews(sendPeopleView);
            sendPeopleView.findViewById(R.id.iv_go2_send_addressbook).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.getSendPeopleFromBookList();
                }
            });
            sendPeopleView.findViewById(R.id.rl_modify_send_people_info).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.modifySendPeople();
                }
            });
            adapter.addHeaderView(sendPeopleView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.queryWechatPayMentOrder();
        }
    }

    @Override
    public void selectPayWayShipper() {
        payWayShipperText.setSelected(true);
    }

    @Override
    public void selectPayWayConsignee() {
        payWayConsigneeText.setSelected(true);
    }

    @Override
    public void showSubmitButton() {
        footerBinding.payLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSubmitButton() {
        footerBinding.payLayout.setVisibility(View.GONE);
    }

    @Override
    public void addSpecialTips(SpannableString spannableString) {
        if (specialTipsView == null) {
            specialTipsView = LayoutInflater.from(activity).inflate(R.layout.item_label_tips, (ViewGroup) recyclerView.getParent(), false);
            specialTipsText = specialTipsView.findViewById(R.id.tv_special_tips);
            ImageView closeIcon = specialTipsView.findViewById(R.id.iv_special_close);
            closeIcon.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    removeSpecialTips();
                    // 标识已读
                    DataCacheManager.getInstance().clearSpecialTips();
                }
            });
        }
        specialTipsText.setText(spannableString);
        adapter.addHeaderView(specialTipsView, 0);
    }

    @Override
    public void setFeeText(SpannableStringBuilder spannable) {
        feedExpectText.setText(spannable);
    }

    @Override
    public void showNotice(String notice) {
        // The click listener is attached once and shows the notice text currently displayed.
        // Later calls change only the displayed text.
        if (noticeText == null) {
            ConstraintLayout noticeLayout = (ConstraintLayout) noticeStub.inflate();
            noticeText = noticeLayout.findViewById(R.id.tv_notice_content);
            noticeText.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    DialogManager.showDialog(activity, "公告",
                            noticeText.getText().toString(), "确定", null, null);
                }
            });
        }
        noticeText.setText(notice);
        noticeText.setSelected(true);
    }

    @Override
    public void applyGoodsTemplate(DispatchGoodBean goodBean) {
        for (RecPeopleData data : dataList) {
            data.setDispatchGoodBean(goodBean.copy());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderAlert(String e) {
        DialogManager.showDialog(activity, "提示", e, "查看订单", "暂不处理", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onPositive() {
                presenter.jump2OrderList();
            }

            @Override
            public void onNegative() {
                presenter.skipWechaScore();
            }
        });
    }

    @Override
    public void showBatchHintDialog() {
        if (DataCacheManager.getInstance().isShown("BatchSent")) {
            return;
        }
        if (Account.isLoggedOut()) {
            return;
        }
        DataCacheManager.getInstance().markShown("BatchSent");
        ExpressApplication.batchHintShown = true;
        BatchDispatchHintDialog dialog = new BatchDispatchHintDialog();
        dialog.setCallback(new ResultCallback2<AvailableBatchCompBean>() {
            @Override
            public void callBack(AvailableBatchCompBean bean) {
                // The carrier picked in the dialog goes to the presenter as the batch carrier.
                presenter.hintDialogSelectedCompany(bean);
            }
        });
        if (!dialog.isAdded()) {
            dialog.show(getChildFragmentManager(), BatchDispatchHintDialog.class.getSimpleName());
        }
    }

    @Override
    public void showFeedDetailText(String feedText) {
        feedDetailText.setText(feedText);
        feedDetailText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFeedDetailText() {
        feedDetailText.setVisibility(View.GONE);
    }

    @Override
    public void hideFeedDetail() {
        ObjectAnimator exitTranslation = ObjectAnimator.ofFloat(feedBatchDetailView, "translationY", 0, feedBatchDetailView.getMeasuredHeight());
        ObjectAnimator alphaExit0 = ObjectAnimator.ofFloat(feedBatchDetailView, "alpha", 1f, 0);
        ObjectAnimator alphaExit1 = ObjectAnimator.ofFloat(feedDetailBgView, "alpha", 1f, 0);
        AnimatorSet animExitSet = new AnimatorSet();
        animExitSet.play(exitTranslation).with(alphaExit0).with(alphaExit1);
        animExitSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (feedDetailBgView != null) {
                    feedDetailBgView.setVisibility(View.GONE);
                }
                if (feedBatchDetailView != null) {
                    feedBatchDetailView.setVisibility(View.GONE);
                }
            }
        });
        animExitSet.setDuration(300);
        animExitSet.start();

        feedDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
        feedDetailText.setTag("show");
    }

    @Override
    public void setPrivacyText(SpannableString spannable) {
        privacyMessageText.setText(spannable);
        privacyMessageText.setMovementMethod(LinkClickMovement.getInstance());
    }

    @Override
    public void hidePayWayConsignee() {
        payWayConsigneeText.setVisibility(View.GONE);
    }

    @Override
    public void showPayWayConsignee() {
        payWayConsigneeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePayWay(@PayWayType int payWayType) {
        if (StringUtils.isNotEmpty(AppConfig.getInstance().getPayConfig().getTips())) {
            footerBinding.payHintButton.setVisibility(View.VISIBLE);
            footerBinding.payHintButton.setText(AppConfig.getInstance().getPayConfig().getTips());
        }
        switch (payWayType) {
            case -1:
                footerBinding.payWayItem.setRightTextBold("请选择付款方式");
                footerBinding.payWayItem.setRigthTextDrawableRight((TextView) footerBinding.payWayItem.findViewById(R.id.tv_setting_item_right_text),
                        R.drawable.vector_main_new_right_arrow);
                break;
            case 0:
            case 3:
                // 微信支付
                footerBinding.payWayItem.setRightImage(R.drawable.icon_wechat_pay);
                footerBinding.payWayItem.setRigthTextDrawableRight((TextView) footerBinding.payWayItem.findViewById(R.id.tv_setting_item_right_text),
                        R.drawable.vector_main_new_right_arrow);
                break;
            case 6:
                footerBinding.payWayItem.setRightTextBold("支付宝代扣|先享后付");
                footerBinding.payWayItem.setRigthTextDrawableRight((TextView) footerBinding.payWayItem.findViewById(R.id.tv_setting_item_right_text),
                        R.drawable.vector_main_new_right_arrow);
                break;
            default:
                break;
        }

        footerBinding.payLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isAgreeChecked() {
        return agreeProtocolBox.isChecked();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        agreeProtocolBox = v.findViewById(R.id.cb_market_agree_protocol);
        agreeProtocolBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change is reported under this fragment's requestTag with the batch_order
                // source, and the cache is updated to match.
                AddressSearchApi.reportProtocolAgree(requestTag, isChecked ? "agree" : "disagree", "batch_order");
                DataCacheManager.getInstance().setProtocolAgreed(isChecked);
            }
        });
        // 未勾选时先弹出协议，由协议弹窗完成勾选
        agreeProtocolBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeProtocolBox.isChecked()) {
                    agreeProtocolBox.setChecked(false);
                } else {
                    showProtocolDialog("同意");
                }
            }
        });
        privacyMessageText = v.findViewById(R.id.tv_privacy_message);
        feedExpectText = v.findViewById(R.id.tv_feed_expect);
        feedDetailText = v.findViewById(R.id.tv_feed_detail);
        submitOrderText = v.findViewById(R.id.tv_submit_order);
        feedDetailBgStub = v.findViewById(R.id.feed_detail_bg);
        warningStub = v.findViewById(R.id.warning_view);
        noticeStub = v.findViewById(R.id.view_stub_notice);
        // 点击下单
        submitOrderText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.submitDispatchOrder();
            }
        });
        // A tag of "hide" means the panel is open, so the tap closes it; any other tag, including
        // none (String.valueOf gives "null"), opens it.
        feedDetailText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if ("hide".equals(String.valueOf(v.getTag()))) {
                    presenter.hideFeedDetail();
                } else {
                    presenter.showFeedDetail();
                }
            }
        });
        // Defaults when no arguments are given: no sender, no goods dialog, ids of 0, no check
        // dialog and no carrier list.
        Bundle arguments = getArguments();
        AddressBook sendAddrBook = null;
        boolean showGoodsDialog = false;
        long orderId = 0;
        long dispatchId = 0;
        boolean needShowCheckDialog = false;
        String comList = null;
        if (arguments != null) {
            sendAddrBook = (AddressBook) getArguments().getSerializable("send");
            showGoodsDialog = getArguments().getBoolean("showgoodsdialog");
            orderId = arguments.getLong("pending_order_id");
            dispatchId = arguments.getLong("dispatchId");
            needShowCheckDialog = arguments.getBoolean("needshowcheckdialog", false);
            comList = arguments.getString("comList");
        }

        AvailableBatchCompBean companyBean = null;
        // A preselected carrier is built only when both its code and its name are non-empty.
        if (arguments != null
                && StringUtils.isNotEmpty(arguments.getString("DispatchMainFragmentComKey"))
                && StringUtils.isNotEmpty(arguments.getString("DispatchMainFragmentComNameKey"))) {
            companyBean = new AvailableBatchCompBean();
            companyBean.setKuaidiCom(arguments.getString("DispatchMainFragmentComKey"));
            companyBean.setName(arguments.getString("DispatchMainFragmentComNameKey"));
        }
        createPresenter(sendAddrBook, showGoodsDialog, orderId, dispatchId, needShowCheckDialog, comList, companyBean);
        feedBatchDetailStub = v.findViewById(R.id.feed_batch_detail_view);

        // Row child clicks are delivered here because convertItem registers these ids on each
        // bind.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecPeopleData data = (RecPeopleData) adapter.getItem(position);
                if (data == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.item_goods_info:
                        presenter.changeGoodsInfo(data, position);
                        break;
                    case R.id.iv_go2_rec_addressbook:
                        // Removing a receiver reruns the discount and price queries so totals
                        // match the remaining entries, then recounts the submit label.
                        adapter.remove(position);
                        presenter.computeMoreDiscount();
                        presenter.getPriceAndCoupon();
                        updateSubmitButton();
                        break;
                    case R.id.rl_layout_content:
                        presenter.modifyRecPeople(data, position);
                        break;
                }
            }
        });
    }

    /**
     * Protected so a subclass can build a different presenter. The new presenter is not kept here;
     * the field is filled through setPresenter.
     */
    protected void createPresenter(AddressBook sendAddrBook, boolean showGoodsDialog, long orderId, long dispatchId, boolean needShowCheckDialog, String comList, AvailableBatchCompBean availableBatchCompBean) {
        new DispatchBatchOrderPresenter(this, sendAddrBook, showGoodsDialog, orderId, dispatchId, needShowCheckDialog, comList, availableBatchCompBean, requestTag);
    }

    @Override
    public void setPresenter(DispatchBatchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void convertItem(BaseViewHolder helper, RecPeopleData data) {
        if (data.getAddressBook() != null) {
            bindReceiveAddress(helper, data.getAddressBook());
        }
        TextView reciveAddress = helper.getView(R.id.tv_recive_address);
        reciveAddress.setMaxLines(2);
        reciveAddress.setEllipsize(TextUtils.TruncateAt.END);
        FragmentSettingItem goodInfo = helper.getView(R.id.item_goods_info);
        if (data.getDispatchGoodBean() != null) {
            goodInfo.setRightTextBold(data.getDispatchGoodBean().getGoodsName() + "/" + data.getDispatchGoodBean().getWeight() + "kg" + (data.getDispatchGoodBean().getValinsAmount() > 0 ? "/保价" : ""));
        }

        // The negated comparison treats zero, negative and, for a floating type, NaN prices as no
        // estimate, and shows an empty left text.
        if (data.getDispatchFeedBean4Batch() == null || !(data.getDispatchFeedBean4Batch().getCostTotalPrice() > 0)) {
            goodInfo.setLeftText(new SpannableString(""));
        } else {
            String costTotalPrice = String.valueOf(data.getDispatchFeedBean4Batch().getCostTotalPrice());
            String linePrice = String.valueOf(data.getDispatchFeedBean4Batch().getLinePrice());
            // With an estimate of 12.0 and a list price of 15.0 the row shows 预估：￥12.0 in orange,
            // followed by 原价￥15.0 in grey, struck through at 13sp; when the list price is not
            // higher, only the orange estimate is shown.
            if (NumberUtils.parseDouble(linePrice) > NumberUtils.parseDouble(costTotalPrice)) {
                String firstString = String.format("预估：￥%s ", costTotalPrice);
                String secondString = String.format("原价￥%s", linePrice);
                String tips = String.format("%s%s", firstString, secondString);
                SpannableString spannableString = new SpannableString(tips);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5E03")), 0, firstString.length(), 0);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#BEBEBE")), firstString.length(), tips.length(), 0);
                spannableString.setSpan(new StrikethroughSpan(), firstString.length(), tips.length(), 0);
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), firstString.length(), tips.length(), 0);
                goodInfo.setLeftText(spannableString);
            } else {
                String firstString = String.format("预估：￥%s", costTotalPrice);
                SpannableString feeString = new SpannableString(firstString);
                feeString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5E03")), 0, firstString.length(), 0);
                goodInfo.setLeftText(feeString);
            }
        }

        // The delete icon replaces the address book icon, and these ids are registered for the
        // child-click listener set in setupViews.
        helper.setImageResource(R.id.iv_go2_rec_addressbook, R.drawable.icon_dispatch_batch_delete);
        helper.addOnClickListener(R.id.item_goods_info);
        helper.addOnClickListener(R.id.iv_go2_rec_addressbook);
        helper.addOnClickListener(R.id.rl_layout_content);
        helper.setBackgroundRes(R.id.rlayout_receive_people_detail_info, R.drawable.top_radius_4dp);
    }

    /**
     * Name and phone are shown only when non-empty; the address book is stored as the tag of the
     * info area.
     */
    protected void bindReceiveAddress(BaseViewHolder helper, AddressBook addrBook) {
        String name = AddressUtils.getBookName(addrBook);
        helper.setText(R.id.tv_receive_name, name);
        helper.setGone(R.id.tv_receive_name, StringUtils.isNotEmpty(name));
        String phone = AddressUtils.getAvailablePhone(addrBook);
        helper.setGone(R.id.tv_receive_phone, StringUtils.isNotEmpty(phone));
        helper.setText(R.id.tv_receive_phone, PhoneRegex.formatPhone(phone));
        String address = AddressUtils.formatAddress(addrBook);
        helper.setText(R.id.tv_recive_address, address);
        helper.setTag(R.id.rlayout_receive_people_detail_info, addrBook);
    }

    /**
     * 底部的一行提示语，为空时隐藏
     */
    @Override
    public void showSpecialText(SpannableString tips) {
        // Only null hides the line; a non-null empty string still leaves it visible.
        if (tips == null) {
            footerBinding.couponHintButton.setVisibility(View.GONE);
        } else {
            footerBinding.couponHintButton.setVisibility(View.VISIBLE);
            footerBinding.couponHintButton.setText(tips);
        }
    }


    @Override
    public void showCardSendDialog(String imgUrl, long expTimeMillS) {
        if (!isAdded()) {
            return;
        }
        CardSendDialog dialog = CardSendDialog.newInstance(imgUrl, expTimeMillS);
        dialog.show(getChildFragmentManager(), CardSendDialog.class.getSimpleName());
    }

    @Override
    public void showSendAddress(AddressBook sendAddrBook) {
        String name = AddressUtils.getBookName(sendAddrBook);
        sendNameText.setText(!StringUtils.isNotEmpty(name) ? "寄件人信息" : name);
        sendNameText.setTypeface(Typeface.DEFAULT_BOLD);

        String phone = AddressUtils.getAvailablePhone(sendAddrBook);
        sendPhoneText.setVisibility(StringUtils.isNotEmpty(phone) ? View.VISIBLE : View.GONE);
        sendPhoneText.setText(PhoneRegex.formatPhone(phone));
        sendPhoneText.setTypeface(Typeface.DEFAULT_BOLD);

        String address = AddressUtils.formatAddress(sendAddrBook);
        sendAddressText.setText(address);
    }

    @Override
    public void addFooter() {
        if (footerBinding == null) {
            footerBinding = ItemNewDispatchBatchOrderFooterBinding.inflate(LayoutInflater.from(activity));

            footerBinding.chooseCompanyItem.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.chooseCompany();
                }
            });

            //点击选择指定时间
            footerBinding.expectGotTimeItem.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.setGotTime();
                }
            });

            //开启授权下单
            footerBinding.auth2OrderItem.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.idCardAuth();
                }
            });

            //点击补偿帮助
            footerBinding.compensateHelpIcon.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.go2GetCompensateHelp();
                }
            });

            //点击付款方式
            footerBinding.payLayout.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.wechatPayment();
                }
            });

            // The loading layout and the company adapter use the same empty layout.
            footerBinding.loadingLayout.setEmpty(R.layout.layout_dispatch_company_empty);
            companyAdapter = new BatchOrderCompanyAdapter(new ArrayList<>());
            // Carriers scroll horizontally; scrollCompanyListToStart returns the list to the first
            // carrier.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            footerBinding.companyList.setLayoutManager(linearLayoutManager);
            footerBinding.companyList.setAdapter(companyAdapter);
        }
        adapter.addFooterView(footerBinding.getRoot());
    }

    protected void bindSendPeopleViews(View sendPeopleHeaderView) {
        // Protected so a subclass with a different header layout can bind its own views.
        sendNameText = sendPeopleHeaderView.findViewById(R.id.tv_send_name);
        sendPhoneText = sendPeopleHeaderView.findViewById(R.id.tv_send_phone);
        sendAddressText = sendPeopleHeaderView.findViewById(R.id.tv_sent_address);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventAliOnlinePayment(EventAliOnlinePayResult event) {
        if (userVisible) {
            presenter.wechatAndAliPayUserStateAfterOpen();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventWechatPayment(WechatPaymentEvent event) {
        if (userVisible) {
            presenter.wechatAndAliPayUserStateAfterOpen();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventWechatPaymentQuery(WechatPaymentQueryEvent event) {
        if (userVisible) {
            presenter.wechatAndAliPayUserStateAfterOpen();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventLogin(LoginEvent event) {
        if (userVisible) {
            presenter.queryAuthView();
            presenter.getPriceAndCoupon();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventTimeCompany(TimeCompanyEvent event) {
        if (event != null) {
            presenter.updateComList(event.getTimeCompany());
        }
    }

    @Subscribe(priority = 1)
    public void change2Batch(SwitchSentTabEventBus event) {
        hasPendingSwitch = true;
        pendingSendBook = event.getSendAddressBook();
        pendingRecBook = event.getRecAddressBook();
    }

    @Override
    public AlertDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.createDialog(activity, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    RxMartinHttp.cancel(requestTag);
                }
            });
        }
        return loadingDialog;
    }

    @Override
    public void showFeedDetail(List<DispatchFeedBean4Batch> list) {
        if (list != null && !list.isEmpty() && dataList != null && !dataList.isEmpty()) {
            if (dataList.size() == list.size()) {
                for (int i = 0; i < list.size(); i++) {
                    boolean volumeCal;
                    // Assumes every receiver has a goods bean here.
                    if (dataList.get(i).getDispatchGoodBean().getVolumeInfo() != null) {
                        volumeCal = dataList.get(i).getDispatchGoodBean().getVolumeInfo().isVolumeCalculate();
                    } else {
                        volumeCal = false;
                    }
                    list.get(i).setVolume(volumeCal);
                }
            }
        }
        if (feedBatchDetailView == null) {
            // 加载详情布局
            feedBatchDetailView = feedBatchDetailStub.inflate();
            // Measuring before layout gives the height used as the slide distance when the panel
            // opens and closes.
            feedBatchDetailView.measure(0, 0);
            feedBatchDetailView.setClickable(true);
            feedDetailRecycler = feedBatchDetailView.findViewById(R.id.rv_list);
            payWayShipperText = feedBatchDetailView.findViewById(R.id.tv_pay_way_shipper);
            payWayConsigneeText = feedBatchDetailView.findViewById(R.id.tv_pay_way_consignee);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            feedDetailRecycler.setLayoutManager(linearLayoutManager);
            // The adapter and its list are kept across panel openings, so rows are refreshed
            // instead of rebuilt.
            if (feedDetailAdapter == null) {
                feedDetailList = new ArrayList<>();
                feedDetailAdapter = new BatchFeedDetailAdapter(feedDetailList);
            }
            feedDetailRecycler.setAdapter(feedDetailAdapter);
            feedDetailRecycler.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DispatchFeedBean4Batch data = (DispatchFeedBean4Batch) adapter.getItem(position);
                    if (data == null) {
                        return;
                    }
                    // Tapping a row flips its expanded state and redraws just that row, offset by
                    // the header count.
                    data.setExpand(!data.isExpand());
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                }
            });
            payWayShipperText.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The shipper and consignee choices reach the presenter as the codes SHIPPER
                    // and CONSIGNEE.
                    presenter.choosePayWay("SHIPPER");
                }
            });
            payWayConsigneeText.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.choosePayWay("CONSIGNEE");
                }
            });
        }
        if (list == null) {
            return;
        }
        // The rows are copied into the adapter's own list, so later changes to the given list do
        // not affect the panel.
        feedDetailList.clear();
        feedDetailList.addAll(list);
        feedDetailAdapter.notifyDataSetChanged();
        // 背景遮罩在首次展示时才加载
        if (feedDetailBgView == null) {
            feedDetailBgView = feedDetailBgStub.inflate();
            feedDetailBgView.measure(0, 0);
            feedDetailBgView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    hideFeedDetail();
                }
            });
        }

        feedBatchDetailView.setVisibility(View.VISIBLE);
        feedDetailBgView.setVisibility(View.VISIBLE);

        // A panel 600px tall starts 600px below its resting place and slides up over 300ms while
        // it and the backdrop fade in.
        ObjectAnimator enterTranslation = ObjectAnimator.ofFloat(feedBatchDetailView, "translationY", feedBatchDetailView.getMeasuredHeight(), 0);
        ObjectAnimator alphaEnter0 = ObjectAnimator.ofFloat(feedBatchDetailView, "alpha", 0f, 1f);
        ObjectAnimator alphaEnter1 = ObjectAnimator.ofFloat(feedDetailBgView, "alpha", 0f, 1f);
        AnimatorSet animExitSet = new AnimatorSet();
        animExitSet.play(enterTranslation).with(alphaEnter0).with(alphaEnter1);
        animExitSet.setDuration(300);
        animExitSet.start();

        feedDetailText.setTag("hide");
        feedDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_down, 0);
    }

    /**
     * 2s后将警告提示向上收起
     */
    @Override
    public void hideWarningAfterDelay() {
        // The timer is registered under requestTag with this fragment's requests; errors are
        // ignored, and the hide is skipped if the bar was never inflated.
        RxHttpManager.getInstance().add(requestTag,
                Observable.timer(2, TimeUnit.SECONDS).compose(Transformer.switchObservableSchedulers()).subscribe(
                        new Consumer<Long>() {
                            @Override
                            public void accept(Long delay) throws Exception {
                                if (warningView != null) {
                                    ObjectAnimator animator = ObjectAnimator.ofFloat(warningView, "translationY", 0, -warningView.getMeasuredHeight());
                                    animator.setDuration(400);
                                    animator.start();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }));
    }

    @Override
    public void showProtocolDialog(String title) {
        ProtocolDialogFragment dialogFragment = ProtocolDialogFragment.newInstance("https://m.eltara.com/app/frame/protocol.jsp", "快递100寄件服务协议", title);
        dialogFragment.setCallback(new BaseNewDialog.DialogCallback() {
            @Override
            public void onResult(Object btnText) {
                if ("同意".equals(title)) {
                    //同意
                    presenter.agreeOnly();
                } else if ("同意并下单".equals(title)) {
                    presenter.agreeAndOrder();
                }
            }

            @Override
            public void close() {
            }
        });
        dialogFragment.show(activity.getSupportFragmentManager(), ProtocolDialogFragment.class.getSimpleName());
    }

    @Override
    public void onDestroyView() {
        try {
            String json = new GsonBuilder()
                    .serializeSpecialFloatingPointValues()
                    .create()
                    .toJson(dataList);
            DataCacheManager.getInstance().saveGoodsCache(Account.getUserId(), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.onDestroy();
        super.onDestroyView();
    }

    /**
     * 赔偿保价 event
     */
    @Subscribe
    public void onInsureHelp(InsureHelpEvent event) {
        if (event.getCount() <= 0) {
            if (footerBinding != null) {
                footerBinding.compensateTipsText.setTextColor(AppContext.getColor(R.color.grey_888888));
                footerBinding.compensateTipsText.setText("本单快递100已为您提供");
            }
            return;
        }
        if (footerBinding != null) {
            footerBinding.compensateTipsText.setTextColor(AppContext.getColor(R.color.black_333));
            footerBinding.compensateTipsText.setText(SpanUtils.createStyledText(
                    MessageFormat.format("今日已守护{0}个包裹", String.valueOf(event.getCount())),
                    String.valueOf(event.getCount()),
                    AppContext.getColor(R.color.blue_kuaidi100),
                    true
            ));
        }
    }

}
