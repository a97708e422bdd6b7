/*
 * Shows a bottom sheet where the user picks how a dispatch order is paid, and reports the choice
 * as an integer code through the callback given to setCallback. newInstance packs the options into
 * fragment arguments. initViewAndData reads them through readArguments, builds one online row per
 * recognised pay-config entry plus an optional direct WeChat row, highlights the row matching the
 * incoming selection, and shows either the online or the offline section. resetPayWayViews and
 * selectPayWay share the row bindings and payTip: a selection first greys every row, then colours
 * one. Each confirming click sends its code, then updates the highlight, then dismisses.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseBottomDialogFragment;
import com.Dornemex.Express.databinding.DialogDispatchPayWayWithAlipayBinding;
import com.Dornemex.Express.databinding.LayoutAlipayItemBinding;
import com.Dornemex.Express.databinding.LayoutWechatItemBinding;
import com.Dornemex.Express.databinding.LayoutWechatScoreItemBinding;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.pojo.resp.pay.OnlinePayStatusBean;
import com.Dornemex.Express.pojo.resp.pay.PayConfigBean;
import com.Dornemex.Express.pojo.resp.pay.PayWayConfig;
import com.Dornemex.Express.util.AppConfig;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import com.eltara.text.StringUtils;

/**
 * 支付方式选择弹窗
 * */
public class DispatchPayWayDialog extends BaseBottomDialogFragment{

    /**
     * Picks the visible section: 1 shows the offline sender/receiver buttons, while 0 and 3 show
     * the online rows. It defaults to 3 when absent and is ignored whenever kdBest is true.
     */
    private int payWayType;
    /**
     * Incoming selection, default 3. It uses the same codes the dialog sends back: 3 or 0 for the
     * WeChat score row, 7 for direct WeChat, 6 for the Alipay contract row, 1 for tvSendPay, 2 for
     * tvRecPay and 5 for the offline row.
     */
    private int selectedPayWay;
    //是否快递100优选
    private boolean kdBest;
    /**
     * May be null; every click handler checks it, so clicks still restyle and dismiss without
     * reporting anything.
     */
    private ResultCallback2<Integer> callback;
    //付款方
    private String payment = "";
    /**
     * Only compared with "CONSIGNEE", which shows the offline row when payWayType is 3.
     */
    private String aiyuePayment;
    /**
     * Stays null when the arguments lack an OnlinePayStatusBean; initViewAndData then shows an
     * error and stops after wiring the close icon.
     */
    private OnlinePayStatusBean payStatus;
    /**
     * When false, the direct WeChat row is never added, even if no contract is open.
     */
    private boolean d2dPickup = true;

    /**
     * Argument key for d2dPickup; readArguments reads the same literal string.
     */
    public static final String D2D_PICKUP_KEY = "D2DPickupKey";

    /**
     * Only drives which row selectPayWay highlights; the integer codes passed to the callback are
     * chosen separately by each click handler.
     */
    private enum PayType{
        PAY_WeChat,
        PAY_WeChat_DIRECT,
        PAY_BY_ALI,
        PAY_OUTLINE
    }

    DialogDispatchPayWayWithAlipayBinding binding;
    /**
     * Each row binding stays null unless its row was inflated, which is why resetPayWayViews and
     * the initial selection check them first. A repeated config code inflates a second row and the
     * field then points only at the latest one.
     */
    LayoutAlipayItemBinding alipayItemBinding;
    LayoutWechatScoreItemBinding wechatScoreItemBinding;
    LayoutWechatItemBinding wechatItemBinding;;

    @Override
    protected boolean canDragDismiss() {
        // Swiping cannot close the sheet; it closes only through the close icon or a click handler
        // that calls dismissAllowingStateLoss.
        return false;
    }

    @Override
    public void initViewAndData(View view, Bundle savedInstanceState) {
        // Bound before anything else because every later step, including the close listener, goes
        // through binding.
        binding = DialogDispatchPayWayWithAlipayBinding.bind(view);

        // Arguments are optional; without them payStatus stays null and the method returns at the
        // null check below.
        Bundle arguments = getArguments();
        if (arguments != null){
            readArguments(arguments);
        }

        // Wired before the payStatus check so the sheet can still be closed when the method
        // returns early.
        binding.ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        if(payStatus == null){
            ToastUtil.showError("支付方式获取失败");
            return;
        }

        // Rows are appended to llOnlinePay in the order of the app-wide pay config list; entries
        // with other codes are skipped.
        PayConfigBean payConfigBean = AppConfig.getInstance().getPayConfigBean();
        // Counts inflated contract rows; for example, one Alipay contract entry and one
        // KDAPP_PAYAFTER entry give 2, which selects the wording of payTip.
        int lineCount = 0;
        if (payConfigBean.getPayway() != null && !payConfigBean.getPayway().isEmpty() ){
            for (PayWayConfig payConfig : payConfigBean.getPayway()){
                // An opened Alipay contract makes the row a selectable choice that reports 6.
                // Otherwise the row only hands off to PayEntry.openAlipay and closes without
                // reporting a code.
                if (payConfig.getCode().equals("ZHIFUBAOCONTRACT")){
                    lineCount ++;
                    alipayItemBinding = LayoutAlipayItemBinding.inflate(LayoutInflater.from(getContext()), binding.llOnlinePay,true);
                    if (StringUtils.isNotEmpty(payConfig.getTips())){
                        alipayItemBinding.tipsText.setVisibility(View.VISIBLE);
                        alipayItemBinding.tipsText.setText(payConfig.getTips());
                    }
                    alipayItemBinding.layout.setVisibility(View.VISIBLE);
                    // A missing user state is handled exactly like a contract that is not open.
                    if(payStatus.getAliPayUserState() != null){
                        //签约态
                        if(payStatus.getAliPayUserState().isAliPayOpen()){
                            alipayItemBinding.openAlipayText.setVisibility(View.GONE);
                            alipayItemBinding.aliPayOnlineImage.setVisibility(View.VISIBLE);

                            alipayItemBinding.layout.setOnClickListener(new SingleClickListener(){
                                @Override
                                protected void onSingleClick(View v) {
                                    confirmAlipayContract();
                                }
                            });
                        }else{
                            alipayItemBinding.openAlipayText.setVisibility(View.VISIBLE);
                            alipayItemBinding.aliPayOnlineImage.setVisibility(View.GONE);
                            alipayItemBinding.layout.setOnClickListener(new SingleClickListener(){
                                @Override
                                protected void onSingleClick(View v) {
                                    PayEntry.openAlipay(getActivity());
                                    dismissAllowingStateLoss();
                                }
                            });
                        }

                    }else {
                        alipayItemBinding.openAlipayText.setVisibility(View.VISIBLE);
                        alipayItemBinding.aliPayOnlineImage.setVisibility(View.GONE);
                        alipayItemBinding.openAlipayText.setVisibility(View.VISIBLE);
                        alipayItemBinding.layout.setOnClickListener(new SingleClickListener(){
                            @Override
                            protected void onSingleClick(View v) {
                                PayEntry.openAlipay(getActivity());
                                dismissAllowingStateLoss();
                            }
                        });
                    }
                }
                // Same pattern as the Alipay row: an open WeChat state makes the row report 3, and
                // otherwise it launches PayEntry.openWechat and closes.
                if (payConfig.getCode().equals("KDAPP_PAYAFTER")){
                    wechatScoreItemBinding = LayoutWechatScoreItemBinding.inflate(LayoutInflater.from(getContext()), binding.llOnlinePay,true);
                    if (StringUtils.isNotEmpty(payConfig.getTips())){
                        wechatScoreItemBinding.tvTips.setVisibility(View.VISIBLE);
                        wechatScoreItemBinding.tvTips.setText(payConfig.getTips());
                    }
                    lineCount ++;

                    wechatScoreItemBinding.container.setVisibility(View.VISIBLE);
                    // Null WeChat state falls through to the not-opened handling below.
                    if (payStatus.getWechatPayUserState() != null){
                        if(payStatus.getWechatPayUserState().isWechatOpen()){
                            wechatScoreItemBinding.tvOpenWechat.setVisibility(View.GONE);
                            wechatScoreItemBinding.ivPayOnline.setVisibility(View.VISIBLE);
                            wechatScoreItemBinding.container.setOnClickListener(new SingleClickListener() {
                                @Override
                                protected void onSingleClick(View v) {
                                   confirmWeChatScore();
                                }
                            });
                        } else {
                            wechatScoreItemBinding.tvOpenWechat.setVisibility(View.VISIBLE);
                            wechatScoreItemBinding.ivPayOnline.setVisibility(View.GONE);
                            wechatScoreItemBinding.container.setOnClickListener(new SingleClickListener(){
                                @Override
                                protected void onSingleClick(View v) {
                                    PayEntry.openWechat(getActivity());
                                    dismissAllowingStateLoss();
                                }
                            });
                        }

                    }else {
                        wechatScoreItemBinding.tvOpenWechat.setVisibility(View.VISIBLE);
                        wechatScoreItemBinding.ivPayOnline.setVisibility(View.GONE);
                        wechatScoreItemBinding.container.setOnClickListener(new SingleClickListener(){
                            @Override
                            protected void onSingleClick(View v) {
                                PayEntry.openWechat(getActivity());
                                dismissAllowingStateLoss();
                            }
                        });


                    }
                }

            }
        }

        // The direct WeChat row appears only when noOneOpened holds and d2dPickup is true. It is
        // added after the config rows, so it always sits last, and its click handler is on the
        // root.
        if (payStatus.noOneOpened()  && d2dPickup){
             wechatItemBinding = LayoutWechatItemBinding.inflate(LayoutInflater.from(getContext()), binding.llOnlinePay,true);
            wechatItemBinding.getRoot().setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    confirmWeChatDirect();
                }
            });
            wechatItemBinding.container.setVisibility(View.VISIBLE);

        }
        // This must be set before any selectPayWay call, because every branch except direct WeChat
        // copies payTip into tvOnlineHint. lineCount only counts the Alipay contract and WeChat
        // score rows. With both present the text says "两种"; with zero or one it inserts nothing.
        payTip = String.format("以下%s付款方式用于支付寄件后经快递公司最终核定的寄递费用，类似于信用卡预授权，受快递100与微信/支付宝支付的官方协议保障且限额为500元，安全可靠，更加便利。若发生称重错误等计费问题，将在核实后无条件退还多扣款项。",lineCount == 2 ? "两种" :"");
        // Written straight away so the hint is present even when no row ends up highlighted, such
        // as for code 1.
        binding.tvOnlineHint.setText(payTip);

        // 依次初始化支付渠道
        resetPayWayViews();
        // All rows were greyed just above, and a code is highlighted only if its row exists. For
        // example, selectedPayWay 6 with no ZHIFUBAOCONTRACT entry leaves every row grey. Code 1
        // only styles the two offline buttons, code 2 also highlights the offline row, and code 5
        // highlights just that row.
        if(selectedPayWay == 3 || selectedPayWay == 0){
            if(wechatScoreItemBinding != null) {
                selectPayWay(PayType.PAY_WeChat);
            }
        } else if (selectedPayWay == 7) {
            if(wechatItemBinding != null) {
                selectPayWay(PayType.PAY_WeChat_DIRECT);
            }
        } else if (selectedPayWay == 6) {
            if(alipayItemBinding != null){
                selectPayWay(PayType.PAY_BY_ALI);
            }
        } else if(selectedPayWay == 1){
            // Marks tvSendPay as chosen and tvRecPay as not, using the same styling its click
            // handler applies.
            binding.tvSendPay.setBackgroundResource(R.drawable.bg_blue_stroke_3dp);
            binding.tvSendPay.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            binding.tvRecPay.setBackgroundResource(R.drawable.bg_grey_3dp);
            binding.tvRecPay.setTextColor(AppContext.getColor(R.color.black_333));
        }else if(selectedPayWay == 2){
            selectPayWay(PayType.PAY_OUTLINE);
            binding.tvRecPay.setBackgroundResource(R.drawable.bg_blue_stroke_3dp);
            binding.tvRecPay.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            binding.tvSendPay.setBackgroundResource(R.drawable.bg_grey_3dp);
            binding.tvSendPay.setTextColor(AppContext.getColor(R.color.black_333));
        }else if(selectedPayWay == 5){
            selectPayWay(PayType.PAY_OUTLINE);
        }


        // kdBest wins over payWayType. A payWayType outside 0, 1 and 3 changes no section
        // visibility here, leaving the layout defaults.
        if (kdBest) {
            // 4.默认展示快递100优选的支付方式模块
            binding.llPayOffline.setVisibility(View.GONE);
            binding.tvPayOfflineTips.setVisibility(View.GONE);
            binding.llOnlinePay.setVisibility(View.VISIBLE);
        }else if (payWayType == 1) {
            // 1.普通线下电子面单
            binding.llOnlinePay.setVisibility(View.GONE);
            binding.llPayOffline.setVisibility(View.VISIBLE);
            binding.tvPayOfflineTips.setVisibility(View.VISIBLE);
            // The receiver button is offered only when payment is exactly "ALL"; the empty default
            // hides it.
            if ("ALL".equals(payment)) {
                binding.tvRecPay.setVisibility(View.VISIBLE);
            } else {
                binding.tvRecPay.setVisibility(View.GONE);
            }
        } else if (payWayType == 3) {
            // 2.默认展示快递100优选的支付方式模块
            binding.llPayOffline.setVisibility(View.GONE);
            binding.tvPayOfflineTips.setVisibility(View.GONE);
            binding.llOnlinePay.setVisibility(View.VISIBLE);
            // Only shows the offline row here and never hides it, so its visibility otherwise
            // comes from the layout.
            if ("CONSIGNEE".equals(aiyuePayment)) {
                binding.clPayOutline.setVisibility(View.VISIBLE);
            }
        } else if (payWayType == 0) {
            // 3.默认展示默认的在线支付方式
            binding.llPayOffline.setVisibility(View.GONE);
            binding.tvPayOfflineTips.setVisibility(View.GONE);
            binding.llOnlinePay.setVisibility(View.VISIBLE);
        }

        // Reports 1, then styles tvSendPay as selected before dismissing, mirroring the initial
        // code-1 branch.
        binding.tvSendPay.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    callback.callBack(1);
                }
                binding.tvSendPay.setBackgroundResource(R.drawable.bg_blue_stroke_3dp);
                binding.tvSendPay.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                binding.tvRecPay.setBackgroundResource(R.drawable.bg_grey_3dp);
                binding.tvRecPay.setTextColor(AppContext.getColor(R.color.black_333));
                dismissAllowingStateLoss();
            }
        });
        // Reports 2, the mirror of the tvSendPay handler.
        binding.tvRecPay.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    callback.callBack(2);
                }
                binding.tvRecPay.setBackgroundResource(R.drawable.bg_blue_stroke_3dp);
                binding.tvRecPay.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                binding.tvSendPay.setBackgroundResource(R.drawable.bg_grey_3dp);
                binding.tvSendPay.setTextColor(AppContext.getColor(R.color.black_333));
                dismissAllowingStateLoss();
            }
        });
        // Reports 5 and highlights the offline row before closing.
        binding.clPayOutline.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (callback != null) {
                    callback.callBack(5);
                }
                selectPayWay(PayType.PAY_OUTLINE);
                dismissAllowingStateLoss();
            }
        });


    }

    /**
     * Puts every existing row into its unselected look: unchecked box, grey background and grey
     * icon. The offline row is always part of the layout, so it is reset without a null check.
     */
    private void resetPayWayViews(){
        if (alipayItemBinding != null){
            alipayItemBinding.aliPayOnlineImage.setImageResource(R.drawable.checkbox_unchecked);
            alipayItemBinding.getRoot().setBackgroundResource(R.drawable.bg_pay_grey);
            alipayItemBinding.aliPayOnlineText.setTextColor(Color.parseColor("#B2BAC1"));
            alipayItemBinding.iconImage.setImageResource(R.drawable.vector_alipay_grey);
        }

       if (wechatScoreItemBinding != null){
           wechatScoreItemBinding.ivPayOnline.setImageResource(R.drawable.checkbox_unchecked);
           wechatScoreItemBinding.getRoot().setBackgroundResource(R.drawable.bg_pay_grey);
           wechatScoreItemBinding.imageView48.setImageResource(R.drawable.icon_wechat_pay_gray);
       }

       if (wechatItemBinding != null){
           wechatItemBinding.ivPayOnline.setImageResource(R.drawable.checkbox_unchecked);
           wechatItemBinding.getRoot().setBackgroundResource(R.drawable.bg_pay_grey);
           wechatItemBinding.tvPayOnline.setTextColor(Color.parseColor("#B2BAC1"));
           wechatItemBinding.imageView48.setImageResource(R.drawable.vector_wechat_grey);
       }

        binding.ivPayOutline.setImageResource(R.drawable.checkbox_unchecked);
        binding.clPayOutline.setBackgroundResource(R.drawable.bg_pay_grey);
        binding.textView76.setTextColor(Color.parseColor("#B2BAC1"));
        binding.imageView49.setImageResource(R.drawable.vector_pay_outline_grey);

    }
    /**
     * Callers must make sure the chosen row's binding is non-null, since only PAY_OUTLINE works
     * without an inflated row. Direct WeChat gets its own fixed hint text, while the other choices
     * restore payTip, which must already be built.
     */
    private void selectPayWay(PayType payWay) {
        resetPayWayViews();
        if (payWay == PayType.PAY_WeChat){
            binding.tvOnlineHint.setText(payTip);
            wechatScoreItemBinding.ivPayOnline.setImageResource(R.drawable.checkbox_checked);
            wechatScoreItemBinding.getRoot().setBackgroundResource(R.drawable.bg_wechat_online_pay);
            wechatScoreItemBinding.imageView48.setImageResource(R.drawable.icon_wechat_pay);
        } else if (payWay == PayType.PAY_WeChat_DIRECT){
            binding.tvOnlineHint.setText("下单预支付首重快递费，快递发出后支付续重。没有续重无需支付。特别提示：微信支付类型仅支持无门槛券，不支持满减或其他类型券。重量较大，建议选择微信支付分。");
            wechatItemBinding.ivPayOnline.setImageResource(R.drawable.checkbox_checked);
            wechatItemBinding.getRoot().setBackgroundResource(R.drawable.bg_wechat_online_pay);
            wechatItemBinding.tvPayOnline.setTextColor(Color.parseColor("#2DBA00"));
            wechatItemBinding.imageView48.setImageResource(R.drawable.vector_wechat);
        } else if (payWay == PayType.PAY_BY_ALI){
            binding.tvOnlineHint.setText(payTip);
            alipayItemBinding.aliPayOnlineImage.setImageResource(R.drawable.checkbox_checked);
            alipayItemBinding.getRoot().setBackgroundResource(R.drawable.bg_ali_online_pay);
            alipayItemBinding.aliPayOnlineText.setTextColor(Color.parseColor("#02A9F1"));
            alipayItemBinding.iconImage.setImageResource(R.drawable.vector_alipay);
        }else if (payWay == PayType.PAY_OUTLINE){
            binding.tvOnlineHint.setText(payTip);
            binding.clPayOutline.setBackgroundResource(R.drawable.bg_pay_outline);
            binding.textView76.setTextColor(Color.parseColor("#FF7F02"));
            binding.imageView49.setImageResource(R.drawable.vector_pay_outline);
            binding.ivPayOutline.setImageResource(R.drawable.checkbox_checked);
        }
    }
    /**
     * Only reachable from an opened Alipay contract row, so alipayItemBinding is set when
     * selectPayWay runs.
     */
    private void confirmAlipayContract(){
        if (callback != null){
            callback.callBack(6);
        }
        selectPayWay(PayType.PAY_BY_ALI);
        dismissAllowingStateLoss();
    }
    /**
     * Wired only to the direct WeChat row after it was inflated, so wechatItemBinding is non-null
     * here.
     */
    private void confirmWeChatDirect(){
        if (callback != null) {
            callback.callBack(7);
        }
        selectPayWay(PayType.PAY_WeChat_DIRECT);
        dismissAllowingStateLoss();
    }
    /**
     * Wired only to an opened WeChat score row; reports 3, the same code that initially highlights
     * this row.
     */
    private void confirmWeChatScore(){
        if (callback != null) {
            callback.callBack(3);
        }
        selectPayWay(PayType.PAY_WeChat);
        dismissAllowingStateLoss();
    }

    /**
     * Defaults apply per key: payWay and selectPayWay fall back to 3, and d2dPickup to true.
     * Strings fall back to empty, so "ALL" and "CONSIGNEE" checks fail safely.
     */
    protected void readArguments(@NonNull Bundle bundle) {
        payWayType = bundle.getInt("payWay", 3);
        kdBest = bundle.getBoolean("isKdBest", false);
        payment = bundle.getString("payMent", "");
        selectedPayWay = bundle.getInt("selectPayWay", 3);
        aiyuePayment = bundle.getString("paymentAIYUE", "");
        d2dPickup = bundle.getBoolean("D2DPickupKey", true);
        // A missing or wrongly typed value leaves payStatus null, which initViewAndData treats as
        // failure.
        if(bundle.getSerializable("onlinePayStatusBean") != null && bundle.getSerializable("onlinePayStatusBean") instanceof OnlinePayStatusBean) {
            payStatus = (OnlinePayStatusBean) bundle.getSerializable("onlinePayStatusBean");
        }
    }

    /**
     * Starts empty and is rebuilt in initViewAndData before any selectPayWay call reads it.
     */
    private String  payTip = "";

    /**
     * Set after construction and not stored in the arguments, so it has to be set again whenever a
     * new instance is created.
     */
    public void setCallback(ResultCallback2<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base class; initViewAndData binds that view with
        // DialogDispatchPayWayWithAlipayBinding.
        return R.layout.dialog_dispatch_pay_way_with_alipay;
    }

    /**
     * Stores every option under the keys readArguments expects, so the values persist with the
     * fragment's arguments. The status bean is stored as a Serializable and cast back on read.
     */
    public static DispatchPayWayDialog newInstance(int payWayType, boolean isKdBest, String payMent, int selectPayWay, String paymentAIYUE, @NonNull OnlinePayStatusBean onlinePayStatusBean, boolean d2dPickup) {
        Bundle args = new Bundle();
        args.putInt("payWay", payWayType);
        args.putInt("selectPayWay", selectPayWay);
        args.putBoolean("isKdBest", isKdBest);
        args.putBoolean(D2D_PICKUP_KEY, d2dPickup);
        args.putString("payMent", payMent);
        args.putString("paymentAIYUE", paymentAIYUE);
        args.putSerializable("onlinePayStatusBean", onlinePayStatusBean);
        DispatchPayWayDialog fragment = new DispatchPayWayDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
