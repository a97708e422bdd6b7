/*
 * Shows a full-width bottom dialog that sells a VIP card, with a month card and a season card to
 * choose from, and pays for it through the Wx API. initContent binds the views, seeds the default
 * selection with card ids 2 and 4, and calls loadVipInfo. That request fills the privilege list
 * and the card prices, then ends in refreshPriceViews. A tap on either card layout changes
 * selectedCardId through setSelectedCardId and redraws the prices. The buy button runs
 * startPurchase, which needs the agreement box checked, requests pay data for selectedCardId,
 * sends the pay request and dismisses the dialog.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.mall.detail.widget.ShadowTextView;
import com.Dornemex.Express.module.member.dialog.MemberProtocolDialogFragment;
import com.Dornemex.Express.module.member.entry.adapter.MemberPrivilegeListAdapter;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.MemberInfoBean;
import com.Dornemex.Express.pojo.resp.order.OrderPayInfoBean;
import com.Dornemex.Express.wxapi.WxApiRegister;
import com.Dornemex.Express.wxapi.WxUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

/**
 * 功能描述: vip弹框
 */
public class DispatchOpenVipDialog extends BaseNewDialog {

    private ConstraintLayout seasonLayout;          //季卡选择布局
    private ConstraintLayout monthLayout;           //月卡选择布局

    private TextView seasonPriceView;            //季卡价格统计
    private TextView monthPriceView;             //月卡价格统计

    private TextView monthOriginPrice;      //月卡原价
    private TextView seasonOriginPrice;     //季卡原价


    private CheckBox agreeCheckBox;

    private TextView protectTextView;

    /**
     * 原价显示部分
     */
    private TextView originalPriceView;

    //卡头特权列表容器
    private RecyclerView privilegeRecycler;

    //卡头特权列表数据集合
    private List<MemberInfoBean.PrivilegeBean> privileges;

    //卡头特权列表适配器
    private MemberPrivilegeListAdapter privilegeAdapter;

    //实际售卖费用
    private ShadowTextView actualPriceView;
    //月卡价格悬浮框
    private ShadowTextView monthPriceBadge;
    //价格提示TextView
    private TextView actualPriceTips;

    //邀请布局
    private LinearLayout inviteLayout;

    //邀请头像
    private ImageView inviteAvatarTwo;

    //邀请头像
    private ImageView inviteAvatarOne;

    //邀请头像
    private ImageView inviteAvatarThree;

    //购买按钮
    private View buyLayout;

    /**
     * Season-type card sale price in fen. It stays 0 until loadVipInfo fills it, so a refresh
     * before then displays zero prices.
     */
    private int seasonPriceFen = 0;

    private int monthPriceFen = 0;

    /**
     * Season-type card reference cost in fen. It is shown struck through and is subtracted from to
     * get the season saving.
     */
    private int seasonLeastCostFen = 0;

    private int monthLeastCostFen = 0;

    /**
     * Sent as cardid by startPurchase. It starts at 2, and loadVipInfo or a card tap can replace
     * it.
     */
    private int selectedCardId = 2;

    /**
     * Ids that may become selectedCardId when card data arrives. initContent seeds it with 2 and
     * 4, and setSelectedCardId narrows it to a single id.
     */
    private Set<Integer> cardIdSet = new HashSet<>();

    /**
     * Membership id taken from the response's vip info and sent as vip_id. It stays empty when the
     * response has no vip info.
     */
    private String vipId = "";

    /**
     * Overwritten with 2 or 4 by the last season-type card in the server list. Taps on monthLayout
     * select this id.
     */
    int seasonCardId = 2;

    /**
     * Only ever set to 1, by the card with id 1. Taps on seasonLayout select this id.
     */
    int monthCardId = 1;

    //卡片提示文本
    String plusHintText = "";

    /**
     * Static, so one value is shared by every instance of this dialog and sent as source in each
     * purchase request.
     */
    public static String source = "";

    private TextView plusHintView;
    private TextView monthReduceLabel;
    private TextView seasonReduceLabel;

    private TextView couponHintView;

    /**
     * Filled from tips1 of the season-type card. It is shown only while a season-type id is
     * selected.
     */
    String couponHintText = "";


    /**
     * 设置卡片类型的存储ID
     * 每次点击选中卡片的时候则清空一次之前的数据,确保卡片ID同步
     */
    private void setSelectedCardId(int id) {
        this.selectedCardId = id;
        // Clearing the set first means a later loadVipInfo response can only reselect this tapped
        // id, not the default ids 2 and 4.
        cardIdSet.clear();
        cardIdSet.add(id);
    }


    private void showShareLockedTip() {
        ToastUtil.show("开通后，才能分享");
    }


    /**
     * 弹出vip会员协议框
     */
    private void showProtocolDialog() {
        // Opens the agreement dialog. Its onResult callback is the only code here that checks
        // agreeCheckBox.
        MemberProtocolDialogFragment memberProtocolDialogFragment = MemberProtocolDialogFragment.newInstance("示例应用 vip会员权益条款", com.Dornemex.Express.module.member.dialog.MemberProtocolContent.content, "我已阅读该条款并同意购买");
        memberProtocolDialogFragment.setCallback(new DialogCallback() {
            @Override
            public void onResult(Object result) {
                //同意会员协议
                agreeCheckBox.setChecked(true);
            }

            @Override
            public void close() {

            }
        });
        // Uses getActivity(), so the dialog must still be attached to an activity when this runs.
        memberProtocolDialogFragment.show(getActivity().getSupportFragmentManager(), MemberProtocolDialogFragment.class.getSimpleName());
    }


    /**
     * Set to true when the season-type card's fixed term parses to 60, which switches the badge
     * unit to "元/2个月". Nothing in this class sets it back to false.
     */
    boolean isTwoMonthTerm = false;

    /**
     * 获取vip卡片信息
     */
    private void loadVipInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Asks the server for card ids 1 and 4, passed as one comma-separated string.
            jsonObject.put("cardIds", "1,4");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The 500 ms delay holds back every result, success or error. Scheduler switching is done
        // by Transformer.
        RxMartinHttp.createApi(ExpressApiService.class)
                .getVipActivityInfo(ReqParamsHelper.getRequestParams("vipActivityInfo", jsonObject))
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<MemberInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<MemberInfoBean> resultInfo) {
                        if (resultInfo == null) {
                            return;
                        }
                        //服务器是否返回错误
                        if (resultInfo.isServerError()) {
                            ToastUtil.showError("服务器错误 " + resultInfo.getMessage());
                            return;
                        }
                        if (resultInfo.isSuccess()) {
                            MemberInfoBean memberBean = resultInfo.getData();
                            if (memberBean == null) {
                                return;
                            }

                            //卡头特权信息刷新
                            if (memberBean.getPrivilegeList() != null && !memberBean.getPrivilegeList().isEmpty()) {
                                if (memberBean.getPrivilegeList().size() > 0) {
                                    updatePrivileges(memberBean.getPrivilegeList());
                                }
                            }

                            if (memberBean.getVipInfo() != null) {
                                vipId = memberBean.getVipInfo().getId();
                            }

                            // An active membership stops processing here. The prices then stay at
                            // their defaults, and refreshPriceViews is not called by this
                            // response.
                            if (memberBean.getVipInfo() != null && memberBean.getVipInfo().isUseable()) {
                                return;
                            }

                            if (memberBean.getCardInfoList() != null && memberBean.getCardInfoList().size() > 0) {
                                for (MemberInfoBean.CardInfo cardInfo : memberBean.getCardInfoList()) {
                                    if (cardInfo != null) {
                                        //记录选中的卡片
                                        if (cardIdSet.contains((int) cardInfo.getId())) {
                                            selectedCardId = (int) cardInfo.getId();
                                        }

                                        //普通的vip月卡
                                        if (cardInfo.getId() == 1) {
                                            monthCardId = (int) cardInfo.getId();
                                            monthPriceFen = cardInfo.getPrice();
                                            monthLeastCostFen = cardInfo.getLeastCost();

                                        }

                                        //vip季度卡
                                        if (cardInfo.getId() == 2 || cardInfo.getId() == 4) {
                                            seasonCardId = (int) cardInfo.getId();
                                            seasonPriceFen = cardInfo.getPrice();
                                            seasonLeastCostFen = cardInfo.getLeastCost();

                                            if (NumberUtils.toInt(cardInfo.getFixedTerm()) == 60) {
                                                isTwoMonthTerm = true;
                                            }
                                            if (cardInfo.getFilterMap() != null) {
                                                plusHintText = cardInfo.getFilterMap().getTips2();
                                                couponHintText = cardInfo.getFilterMap().getTips1();
                                            }
                                        }
                                    }
                                }
                                // Runs only when the card list is non-empty. An empty list leaves
                                // the views untouched.
                                refreshPriceViews();
                            }

                        }

                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Only non-empty messages shorter than 100 characters are toasted. Longer
                        // ones are dropped silently.
                        if (StringUtils.isNotEmpty(errorMsg) && errorMsg.length() < 100) {
                            ToastUtil.show(errorMsg);
                        }

                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });


    }

    /**
     * 刷新卡头权益列表
     */
    private void updatePrivileges(List<MemberInfoBean.PrivilegeBean> dataList) {
        // Refills the same list object that the adapter received in initContent, so
        // notifyDataSetChanged is enough to show the new rows.
        privileges.clear();
        privileges.addAll(dataList);
        privilegeAdapter.notifyDataSetChanged();
    }


    /**
     * 确认购买
     */
    private void startPurchase() {

        // Purchase is blocked until the box is checked. The agreement dialog opens so the user can
        // accept and have the box checked for them.
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.show("请先同意并勾选会员权益条款");
            showProtocolDialog();
            return;
        }

        // A JSONException here would leave payParams partly filled, but the request is still sent.
        JSONObject payParams = new JSONObject();
        try {
            payParams.put("cardid", selectedCardId);
            payParams.put("payway", "KDWEIXINAPP");
            payParams.put("tradetype", "APP");
            payParams.put("vip_id", vipId);
            payParams.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .getVipBuyPayInfo(ReqParamsHelper.getRequestParams("vipbuypayinfo", payParams))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "请求中", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel("vipbuypayinfo");
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<OrderPayInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<OrderPayInfoBean> resultInfo) {
                        if (resultInfo.isSuccess() && resultInfo.getData() != null) {
                            OrderPayInfoBean payBean = resultInfo.getData();
                            OrderPayInfoBean.AppWxPayReq appWxPayReq = payBean.getAppwxpayreq();
                            // The prepay id, nonce and timestamp must be non-empty. The app id,
                            // partner id, sign and package are passed on without checks.
                            if (appWxPayReq == null || !StringUtils.isNotEmpty(appWxPayReq.getPrepayid()) || !StringUtils.isNotEmpty(appWxPayReq.getNonceStr()) || !StringUtils.isNotEmpty(appWxPayReq.getTimeStamp())) {
                                ToastUtil.showError("支付数据异常");
                                return;
                            }

                            // The parameters are cached before the pay request is sent, so
                            // whatever handles the pay result can read what was requested.
                            GolbalCache.setLastRequestWeChatPayJson(payParams);

                            //发起微信支付
                            WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(appWxPayReq.getAppId(), appWxPayReq.getPartnerId(), appWxPayReq.getSign(), appWxPayReq.getPackageValue(), appWxPayReq.getPrepayid(), appWxPayReq.getNonceStr(), appWxPayReq.getTimeStamp()));
                            // Dismissed only after the pay request has been handed off. On any
                            // failure path the dialog stays open.
                            dismiss();
                        } else {
                            // Clears the cached parameters so a failed attempt leaves no request
                            // behind.
                            GolbalCache.setLastRequestWeChatPayJson(null);
                            ToastUtil.showError("获取支付数据失败," + resultInfo.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.showError(StringUtils.isNotEmpty(errorMsg) ? errorMsg : "获取支付数据失败");
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    /**
     * 刷新价格
     */
    public void refreshPriceViews() {
        //隐藏优惠提示
        couponHintView.setVisibility(View.GONE);

        // Every string starts empty, so any formatting that throws below leaves "" in the matching
        // view.
        String actualPriceStr = "";
        String actualMPriceStr = "";
        String actualQPriceStr = "";

        String originalPriceStr = "";
        String originalMPriceStr = "";

        String vipMonthLabel = "";  //立省金额
        String vipSeasonlabel = "";  //立省金额

        try {
            // Fen are converted to yuan as floats. For example, 1990 fen becomes 19.9 before it is
            // formatted with 2 decimals.
            actualMPriceStr = NumberUtils.formatDecimal(((float) monthPriceFen) / 100f, 2);
            actualQPriceStr = NumberUtils.formatDecimal(((float) seasonPriceFen) / 100f, 2);

            originalPriceStr = NumberUtils.formatDecimal(((float) seasonLeastCostFen) / 100f, 2);

            originalMPriceStr = NumberUtils.formatDecimal(((float) monthLeastCostFen) / 100f, 2);

            // vipMonthLabel is the season saving, least cost minus price. For example, 2990 and
            // 1990 fen give 29.9 − 19.9, about 10 yuan, before formatting.
            vipMonthLabel = NumberUtils.formatDecimal(((float) seasonLeastCostFen) / 100f - ((float) seasonPriceFen) / 100f, 2);
            // vipSeasonlabel is the month saving, computed the same way from the month fields.
            vipSeasonlabel = NumberUtils.formatDecimal(((float) monthLeastCostFen) / 100f - ((float) monthPriceFen) / 100f, 2);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //标记角标上的提示文案
        monthReduceLabel.setText(String.format("立省%s元", vipMonthLabel));
        // monthReduceLabel shows the season saving and seasonReduceLabel the month saving. Only
        // one of them is made visible below.
        seasonReduceLabel.setText(String.format("立省%s元", vipSeasonlabel));


        //重置原价字体样式
        originalPriceView.setVisibility(View.VISIBLE);
        // Shared styling is reset on every call, because both branches below write into the same
        // views.
        actualPriceView.setTextSize(32);
        originalPriceView.setTextColor(AppContext.getColor(R.color.text_color_7F360E));
        actualPriceView.setStartAndEndColor(
                AppContext.getColor(R.color.text_color_FF9701),
                AppContext.getColor(R.color.text_color_FF1B1B)
        );


        //显示提示文本
        if (StringUtils.isNotEmpty(plusHintText)) {
            // The hint is only ever made visible here, never hidden again, so an earlier hint
            // stays on screen when the text later turns empty.
            plusHintView.setVisibility(View.VISIBLE);
            plusHintView.setText(plusHintText);
        }


        //当前隐藏悬浮框
        monthPriceBadge.setVisibility(View.GONE);

        // Both builders are assigned in each branch, which is why they can be declared without an
        // initial value.
        SpannableStringBuilder spanRedOriginalPrice;     //季卡价格特殊样式
        SpannableStringBuilder spanYellowOriginalPrice;        //月卡价格特殊样式

        //为季卡类型
        if (selectedCardId == 2 || selectedCardId == 4) {
            //显示悬浮框
            monthPriceBadge.setVisibility(View.VISIBLE);

            //显示优惠提示
            if (StringUtils.isNotEmpty(couponHintText)) {
                couponHintView.setVisibility(View.VISIBLE);
                couponHintView.setText(couponHintText);
            }

            //计算季度卡价格
            try {
                // Formats the same value as actualQPriceStr above, now for the large price
                // display.
                actualPriceStr = NumberUtils.formatDecimal(((float) seasonPriceFen) / 100f, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            originalPriceView.setText(String.format("¥%s", originalPriceStr));
            actualPriceView.setText(actualPriceStr);

            actualPriceTips.setText(" 一单回本");


            monthPriceBadge.setText(isTwoMonthTerm ? "元/2个月" : "元/月");
            monthPriceBadge.setStartAndEndColor(
                    AppContext.getColor(R.color.text_color_FF9701),
                    AppContext.getColor(R.color.text_color_FF1B1B)
            );


            /**
             * 显示立省减
             *  如果是季卡要显示vipMonthLabel
             *  如果是月卡显示vipSeasonlabel
             */

            monthReduceLabel.setVisibility(View.VISIBLE);
            seasonReduceLabel.setVisibility(View.GONE);

            // In the season branch, monthLayout gets the selected background, which matches the
            // tap handler that selects seasonCardId.
            monthLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.member_card_select_bg));
            seasonLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.member_card_unselect_bg));

            // monthPriceView gets the season price with the unit "/月", and the price part is
            // colored red while season is selected.
            spanYellowOriginalPrice = SpanUtils.createColoredText(MessageFormat.format("¥{0}/月", actualQPriceStr), "¥" + actualQPriceStr,
                    AppContext.getColor(R.color.text_color_FF1B1B));
            spanRedOriginalPrice = SpanUtils.createColoredText(MessageFormat.format("¥{0}/季", actualMPriceStr), "¥" + actualMPriceStr,
                    AppContext.getColor(R.color.color_3D3D3D));


            // The size span runs from index 1 to length + 1, covering the digits after "¥". For
            // "¥19.90/月" that is indexes 1 to 6, "19.90".
            spanYellowOriginalPrice.setSpan(new AbsoluteSizeSpan(30, true), 1, actualQPriceStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanRedOriginalPrice.setSpan(new AbsoluteSizeSpan(30, true), 1, actualMPriceStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        } else {
            //计算月卡
            try {
                actualPriceStr = NumberUtils.formatDecimal(((float) monthPriceFen) / 100f, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            originalPriceView.setText(String.format("¥%s", originalMPriceStr));
            actualPriceView.setText(actualPriceStr);
            // The month branch puts the unit text "元/季" after the large price.
            actualPriceTips.setText("元/季");

            /**
             * 显示立省减
             *  如果是季卡要显示vipMonthLabel
             *  如果是月卡显示vipSeasonlabel
             */
            monthReduceLabel.setVisibility(View.GONE);
            seasonReduceLabel.setVisibility(View.VISIBLE);


            // The month branch reverses the backgrounds, marking seasonLayout selected, which
            // matches the tap handler that selects monthCardId.
            monthLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.member_card_unselect_bg));
            seasonLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.member_card_select_bg));


            // Same text as the season branch, but with the colors swapped, so the red price
            // follows the selected card.
            spanYellowOriginalPrice = SpanUtils.createColoredText(MessageFormat.format("¥{0}/月", actualQPriceStr), "¥" + actualQPriceStr,
                    AppContext.getColor(R.color.color_3D3D3D));
            spanRedOriginalPrice = SpanUtils.createColoredText(MessageFormat.format("¥{0}/季", actualMPriceStr), "¥" + actualMPriceStr,
                    AppContext.getColor(R.color.text_color_FF1B1B));

            spanYellowOriginalPrice.setSpan(new AbsoluteSizeSpan(30, true), 1, actualQPriceStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanRedOriginalPrice.setSpan(new AbsoluteSizeSpan(30, true), 1, actualMPriceStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // monthPriceView always receives the season price text, and seasonPriceView always
        // receives the month price text.
        monthPriceView.setText(spanYellowOriginalPrice);
        seasonPriceView.setText(spanRedOriginalPrice);

        //展示季卡原价
        monthOriginPrice.setText(String.format("¥%s", originalPriceStr));

        //展示月卡原价
        seasonOriginPrice.setText(String.format("¥%s", originalMPriceStr));

    }


    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams lp = super.getContainerParams();
        // Keeps the base layout params but fixes the height at 700 dp.
        lp.height = DensityUtils.dp2px(700);
        return lp;
    }

    @Override
    protected View createContent(ViewGroup container) {
        // Because attachToRoot is true, inflate returns the container itself, with the layout
        // added to it.
        return LayoutInflater.from(context).inflate(R.layout.dialog_open_vip, container, true);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getWidthRatio() {
        return 1f;
    }

    @Override
    protected void initContent(View view) {
        // Removes the container's own background, so the inflated layout supplies the look.
        clearContainerBackground();

        // The list must exist before the adapter is built, because updatePrivileges later mutates
        // this same instance.
        privileges = new ArrayList<>();
        privilegeAdapter = new MemberPrivilegeListAdapter(privileges);

        privilegeRecycler = view.findViewById(R.id.rv_member_com);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        privilegeRecycler.setLayoutManager(manager);
        privilegeRecycler.setAdapter(privilegeAdapter);


        originalPriceView = view.findViewById(R.id.tv_member_original_price);
        actualPriceView = view.findViewById(R.id.stv_member_actual_price);

        monthPriceBadge = view.findViewById(R.id.stv_member_month_price);
        actualPriceTips = view.findViewById(R.id.tv_member_actual_price_tips);


        // Paint.setFlags replaces the text paint's flags with the strike-through flag alone.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //邀请头像
        inviteAvatarTwo = view.findViewById(R.id.iv_invite_member_two);
        inviteAvatarOne = view.findViewById(R.id.iv_invite_member_one);
        inviteAvatarThree = view.findViewById(R.id.iv_invite_member_three);

        inviteLayout = view.findViewById(R.id.ll_invite);

        seasonPriceView = view.findViewById(R.id.tv_open_vip_season_price);
        monthPriceView = view.findViewById(R.id.tv_open_vip_month_price);
        monthLayout = view.findViewById(R.id.cl_open_vip_month);
        seasonLayout = view.findViewById(R.id.cl_open_vip_season);

        plusHintView = view.findViewById(R.id.tv_month_vip_plus_hint1);

        /**
         * 月卡角标，季卡角标
         */
        monthReduceLabel = view.findViewById(R.id.tv_vip_month_reduce_label);
        seasonReduceLabel = view.findViewById(R.id.tv_vip_season_reduce_label);
        monthOriginPrice = view.findViewById(R.id.tv_open_vip_month_origin_price);
        seasonOriginPrice = view.findViewById(R.id.tv_open_vip_season_origin_price);

        //原价加删除线
        monthOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        seasonOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //优惠提示
        couponHintView = view.findViewById(R.id.iv_member_coupon);

        //月卡
        monthLayout.setOnClickListener(new SingleClickListener() {
            // A tap on monthLayout selects seasonCardId, which is 2 or 4, so the refresh takes the
            // season branch.
            @Override
            protected void onSingleClick(View v) {
                //选中季度卡
                setSelectedCardId(seasonCardId);
                refreshPriceViews();
            }
        });

        //季卡
        seasonLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //选中月卡
                setSelectedCardId(monthCardId);

                refreshPriceViews();
            }
        });


        //邀请点击事件
        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareLockedTip();
            }
        });
        inviteAvatarOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareLockedTip();
            }
        });
        inviteAvatarTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareLockedTip();
            }
        });
        inviteAvatarThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareLockedTip();
            }
        });


        buyLayout = view.findViewById(R.id.rl_open_member);
        // Only startPurchase runs here. The agreement check happens inside it.
        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPurchase();
            }
        });


        // Must be bound before any purchase or protocol callback can run, since both read or set
        // it.
        agreeCheckBox = view.findViewById(R.id.cb_agree_member_protect);


        protectTextView = view.findViewById(R.id.tv_member_protect);
        protectTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProtocolDialog();
            }
        });


        //默认选中季卡
        cardIdSet.add(2);
        cardIdSet.add(4);

        //请求接口，刷新数据
        loadVipInfo();
    }

    /**
     * No arguments are read. All state comes from loadVipInfo and from user taps.
     */
    @Override
    protected void initArguments(@NonNull Bundle bundle) {

    }

}
