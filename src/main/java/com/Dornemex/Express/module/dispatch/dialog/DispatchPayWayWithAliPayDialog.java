/*
 * Shows a bottom-sheet dialog where the user picks how a dispatch order is paid: an Alipay
 * contract item, a WeChat pay-score item, a pay-on-delivery row, or the tvSendPay/tvRecPay offline
 * buttons. newInstance packs the options into arguments. initViewAndData reads them through
 * readArguments, inflates one item into llOnlinePay for each matching entry of the app pay config,
 * highlights the preselected choice, and shows or hides sections by payWay and isKdBest. Each
 * choice reports an integer code through payWayCallback and dismisses. resetPayWayViews and
 * applySelectedPayWay share the item bindings so at most one online or pay-on-delivery option is
 * drawn as checked.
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
import com.Dornemex.Express.databinding.LayoutWechatScoreItemBinding;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.pay.PayEntry;
import com.Dornemex.Express.pojo.resp.pay.OnlinePayStatusBean;
import com.Dornemex.Express.pojo.resp.pay.PayConfigBean;
import com.Dornemex.Express.pojo.resp.pay.PayWayConfig;
import com.Dornemex.Express.util.AppConfig;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import com.eltara.text.StringUtils;

public class DispatchPayWayWithAliPayDialog extends BaseBottomDialogFragment {

    DialogDispatchPayWayWithAlipayBinding dialogBinding;

    /**
     * Stays null unless the pay config lists ZHIFUBAOCONTRACT; resetPayWayViews and the
     * preselection step both check for null before touching it.
     */
    LayoutAlipayItemBinding aliPayItemBinding;

    /**
     * Stays null unless the pay config lists KDAPP_PAYAFTER, and is null-checked the same way as
     * the Alipay binding.
     */
    LayoutWechatScoreItemBinding wechatScoreItemBinding;

    /**
     * Layout mode from the "payWay" argument, default 3. With 1 only the offline buttons show;
     * with 3 the online items show, plus clPayOutline when paymentAiyue is CONSIGNEE; with 0 only
     * the online items show. It is ignored when isKdBest is true.
     */
    private int payWay;

    /**
     * When true, the online section is shown and the offline section is hidden, whatever payWay
     * says.
     */
    private boolean isKdBest;

    /**
     * Only the exact value ALL keeps tvRecPay visible, and only in payWay 1 mode.
     */
    private String payment = "";

    /**
     * Preselected option code, using the same numbers the callback reports; 0 is treated like 3.
     */
    private int selectPayWay;

    /**
     * Only CONSIGNEE reveals clPayOutline, and only in payWay 3 mode.
     */
    private String paymentAiyue;

    /**
     * Receives 1 from tvSendPay, 2 from tvRecPay, 3 from the WeChat item, 5 from clPayOutline and
     * 6 from the Alipay item. It may be null, and every caller checks before use.
     */
    private ResultCallback2<Integer> payWayCallback;

    /**
     * Handlers read the field when tapped, so a callback set after the dialog is shown is still
     * used.
     */
    public void setPayWayCallback(ResultCallback2<Integer> payWayCallback) {
        this.payWayCallback = payWayCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dispatch_pay_way_with_alipay;
    }

    /**
     * Stays null unless the argument is an OnlinePayStatusBean, in which case initViewAndData
     * shows a toast and stops after wiring only the close button.
     */
    private OnlinePayStatusBean payStatus;

    @Override
    protected boolean isDraggable() {
        return false;
    }

    @Override
    public void initViewAndData(View view, Bundle savedInstanceState) {

        // The binding must exist before any view work below, including the early return path.
        dialogBinding = DialogDispatchPayWayWithAlipayBinding.bind(view);

        // Without arguments the fields keep Java defaults (payWay 0, selectPayWay 0, payStatus
        // null), so setup ends at the toast below.
        if (getArguments() != null) {
            readArguments(getArguments());
        }

        // Wired before the payStatus check so the dialog can still be closed when the status is
        // missing.
        dialogBinding.ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // The toast says the payment methods could not be obtained; the config items and the
        // remaining listeners are not set up.
        if (payStatus == null) {
            ToastUtil.show("支付方式获取失败");
            return;
        }

        // Counts the online items actually added; a count of 2 changes the hint text below.
        int supportPayWayCount = 0;

        PayConfigBean config = AppConfig.getInstance().getPayConfig();
        // A null or empty payway list inflates nothing, leaving llOnlinePay empty and both item
        // bindings null.
        if (config.getPayway() != null && !config.getPayway().isEmpty()) {
            for (PayWayConfig way : config.getPayway()) {
                if (way.getCode().equals("ZHIFUBAOCONTRACT")) {
                    supportPayWayCount += 1;

                    // Inflating with attach set to true appends to llOnlinePay, so the items
                    // appear in config-list order.
                    aliPayItemBinding = LayoutAlipayItemBinding.inflate(
                            LayoutInflater.from(getContext()), dialogBinding.llOnlinePay, true);
                    // The tips line stays at its layout visibility unless the config entry carries
                    // tip text.
                    if (StringUtils.isNotEmpty(way.getTips())) {
                        aliPayItemBinding.tipsText.setVisibility(View.VISIBLE);
                        aliPayItemBinding.tipsText.setText(way.getTips());
                    }

                    // 支付宝
                    aliPayItemBinding.layout.setVisibility(View.VISIBLE);
                    // A missing Alipay user state is handled like an account that is not opened.
                    // Tapping the row starts the Alipay opening flow through PayEntry and closes
                    // without reporting any code.
                    if (payStatus.getAliPayUserState() != null) {
                        if (!payStatus.getAliPayUserState().isAliPayOpen()) {
                            aliPayItemBinding.openAlipayText.setVisibility(View.VISIBLE);
                            aliPayItemBinding.aliPayOnlineImage.setVisibility(View.GONE);
                            aliPayItemBinding.layout.setOnClickListener(new SingleClickListener() {
                                @Override
                                protected void onSingleClick(View v) {
                                    PayEntry.openAlipay(getActivity());
                                    dismissAllowingStateLoss();
                                }
                            });
                        } else {
                            aliPayItemBinding.openAlipayText.setVisibility(View.GONE);
                            aliPayItemBinding.aliPayOnlineImage.setVisibility(View.VISIBLE);
                            // Only an opened account turns the row into a selectable choice that
                            // reports code 6.
                            aliPayItemBinding.layout.setOnClickListener(new SingleClickListener() {
                                @Override
                                protected void onSingleClick(View v) {
                                    onAliPaySelected();
                                }
                            });
                        }
                    } else {
                        aliPayItemBinding.openAlipayText.setVisibility(View.VISIBLE);
                        aliPayItemBinding.aliPayOnlineImage.setVisibility(View.GONE);
                        aliPayItemBinding.openAlipayText.setVisibility(View.VISIBLE);
                        aliPayItemBinding.layout.setOnClickListener(new SingleClickListener() {
                            @Override
                            protected void onSingleClick(View v) {
                                PayEntry.openAlipay(getActivity());
                                dismissAllowingStateLoss();
                            }
                        });
                    }
                }

                // This is a separate if, not an else-if, so one config list can add both items; a
                // code matching neither adds nothing.
                if (way.getCode().equals("KDAPP_PAYAFTER")) {
                    // 微信支付分
                    wechatScoreItemBinding = LayoutWechatScoreItemBinding.inflate(LayoutInflater.from(getContext()), dialogBinding.llOnlinePay, true);
                    if (StringUtils.isNotEmpty(way.getTips())) {
                        wechatScoreItemBinding.tvTips.setVisibility(View.VISIBLE);
                        wechatScoreItemBinding.tvTips.setText(way.getTips());
                    }
                    supportPayWayCount += 1;

                    wechatScoreItemBinding.container.setVisibility(View.VISIBLE);
                    // A missing WeChat state behaves like a WeChat account that is not opened: the
                    // tap goes to PayEntry.openWechat and no code is reported.
                    if (payStatus.getWechatPayUserState() != null) {
                        if (payStatus.getWechatPayUserState().isWechatOpen()) {
                            wechatScoreItemBinding.tvOpenWechat.setVisibility(View.GONE);
                            wechatScoreItemBinding.ivPayOnline.setVisibility(View.VISIBLE);
                            wechatScoreItemBinding.container.setOnClickListener(new SingleClickListener() {
                                @Override
                                protected void onSingleClick(View v) {
                                    onWechatPaySelected();
                                }
                            });
                        } else {
                            wechatScoreItemBinding.tvOpenWechat.setVisibility(View.VISIBLE);
                            wechatScoreItemBinding.ivPayOnline.setVisibility(View.GONE);
                            wechatScoreItemBinding.container.setOnClickListener(new SingleClickListener() {
                                @Override
                                protected void onSingleClick(View v) {
                                    PayEntry.openWechat(getActivity());
                                    dismissAllowingStateLoss();
                                }
                            });
                        }
                    } else {
                        wechatScoreItemBinding.tvOpenWechat.setVisibility(View.VISIBLE);
                        wechatScoreItemBinding.ivPayOnline.setVisibility(View.GONE);
                        wechatScoreItemBinding.container.setOnClickListener(new SingleClickListener() {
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

        // The %s placeholder becomes 两种 ("two kinds") only when both online items were added.
        // Otherwise it becomes an empty string and the sentence reads without a count.
        dialogBinding.tvOnlineHint.setText(String.format("以下%s付款方式用于支付寄件后经快递公司最终核定的寄递费用，类似于信用卡预授权，受捷运通与微信/支付宝支付的官方协议保障且限额为500元，安全可靠，更加便利。" +
                        "若发生称重错误等计费问题，将在核实后无条件退还多扣款项。", supportPayWayCount == 2 ? "两种" : ""));

        // Greys every option first, so only the preselected one below ends up checked.
        resetPayWayViews();

        // The null checks matter because applySelectedPayWay dereferences the binding. For
        // example, selectPayWay 6 with no ZHIFUBAOCONTRACT entry leaves every item unchecked.
        if (selectPayWay == 3 || selectPayWay == 0) {
            if (wechatScoreItemBinding != null) {
                applySelectedPayWay(PayType.PAY_WeChat);
            }
        } else if (selectPayWay == 6) {
            if (aliPayItemBinding != null) {
                applySelectedPayWay(PayType.PAY_BY_ALI);
            }
        } else if (selectPayWay == 1) {
            // Code 1 only restyles the two offline buttons and checks no online or pay-on-delivery
            // option.
            dialogBinding.tvSendPay.setBackgroundResource(R.drawable.bg_blue_stroke_3dp);
            dialogBinding.tvSendPay.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            dialogBinding.tvRecPay.setBackgroundResource(R.drawable.bg_grey_3dp);
            dialogBinding.tvRecPay.setTextColor(AppContext.getColor(R.color.black_333));
        } else if (selectPayWay == 2) {
            // Code 2 marks the pay-on-delivery row as checked and also highlights tvRecPay.
            applySelectedPayWay(PayType.PAY_OUTLINE);
            dialogBinding.tvRecPay.setBackgroundResource(R.drawable.bg_blue_stroke_3dp);
            dialogBinding.tvRecPay.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            dialogBinding.tvSendPay.setBackgroundResource(R.drawable.bg_grey_3dp);
            dialogBinding.tvSendPay.setTextColor(AppContext.getColor(R.color.black_333));
        } else if (selectPayWay == 5) {
            // Code 5 marks only the pay-on-delivery row.
            applySelectedPayWay(PayType.PAY_OUTLINE);
        }

        if (isKdBest) {
            dialogBinding.llOnlinePay.setVisibility(View.VISIBLE);
            dialogBinding.tvPayOfflineTips.setVisibility(View.GONE);
            dialogBinding.llPayOffline.setVisibility(View.GONE);
        } else {
            if (payWay == 1) { // 仅支持线下
                dialogBinding.llOnlinePay.setVisibility(View.GONE);
                dialogBinding.tvPayOfflineTips.setVisibility(View.VISIBLE);
                dialogBinding.llPayOffline.setVisibility(View.VISIBLE);
                // With any other payment value, including the empty default, only tvSendPay
                // remains as an offline choice.
                if ("ALL".equals(payment)) {
                    dialogBinding.tvRecPay.setVisibility(View.VISIBLE);
                } else {
                    dialogBinding.tvRecPay.setVisibility(View.GONE);
                }
            } else if (payWay == 3) {
                dialogBinding.llOnlinePay.setVisibility(View.VISIBLE);
                // With any other value, clPayOutline keeps whatever visibility the layout gives
                // it.
                if ("CONSIGNEE".equals(paymentAiyue)) {
                    dialogBinding.clPayOutline.setVisibility(View.VISIBLE);
                }
                dialogBinding.tvPayOfflineTips.setVisibility(View.GONE);
                dialogBinding.llPayOffline.setVisibility(View.GONE);
            } else if (payWay == 0) {
                // A payWay other than 0, 1 or 3 leaves every section at its layout visibility.
                dialogBinding.llOnlinePay.setVisibility(View.VISIBLE);
                dialogBinding.tvPayOfflineTips.setVisibility(View.GONE);
                dialogBinding.llPayOffline.setVisibility(View.GONE);
            }
        }

        // Each offline button reports its code, restyles both buttons to show the tapped one as
        // selected, then closes the dialog.
        dialogBinding.tvSendPay.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (payWayCallback != null) {
                    payWayCallback.callBack(1);
                }
                dialogBinding.tvSendPay.setBackgroundResource(R.drawable.bg_blue_stroke_3dp);
                dialogBinding.tvSendPay.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                dialogBinding.tvRecPay.setBackgroundResource(R.drawable.bg_grey_3dp);
                dialogBinding.tvRecPay.setTextColor(AppContext.getColor(R.color.black_333));
                dismissAllowingStateLoss();
            }
        });
        dialogBinding.tvRecPay.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (payWayCallback != null) {
                    payWayCallback.callBack(2);
                }
                dialogBinding.tvRecPay.setBackgroundResource(R.drawable.bg_blue_stroke_3dp);
                dialogBinding.tvRecPay.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                dialogBinding.tvSendPay.setBackgroundResource(R.drawable.bg_grey_3dp);
                dialogBinding.tvSendPay.setTextColor(AppContext.getColor(R.color.black_333));
                dismissAllowingStateLoss();
            }
        });
        // Reports code 5 and checks the pay-on-delivery row before closing.
        dialogBinding.clPayOutline.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (payWayCallback != null) {
                    payWayCallback.callBack(5);
                }
                applySelectedPayWay(PayType.PAY_OUTLINE);
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Puts every option into its unselected look: unchecked box, grey background and grey icon.
     * Bindings that were never inflated are skipped, and the WeChat item has no text color to
     * reset.
     */
    private void resetPayWayViews() {
        if (aliPayItemBinding != null) {
            aliPayItemBinding.aliPayOnlineImage.setImageResource(R.drawable.checkbox_unchecked);
            aliPayItemBinding.getRoot().setBackgroundResource(R.drawable.bg_pay_grey);
            aliPayItemBinding.aliPayOnlineText.setTextColor(Color.parseColor("#B2BAC1"));
            aliPayItemBinding.iconImage.setImageResource(R.drawable.vector_alipay_grey);
        }

        if (wechatScoreItemBinding != null) {
            wechatScoreItemBinding.ivPayOnline.setImageResource(R.drawable.checkbox_unchecked);
            wechatScoreItemBinding.getRoot().setBackgroundResource(R.drawable.bg_pay_grey);
            wechatScoreItemBinding.imageView48.setImageResource(R.drawable.icon_wechat_pay_gray);
        }

        // The pay-on-delivery row lives in the dialog layout itself, so it is reset without a null
        // check.
        dialogBinding.ivPayOutline.setImageResource(R.drawable.checkbox_unchecked);
        dialogBinding.clPayOutline.setBackgroundResource(R.drawable.bg_pay_grey);
        dialogBinding.textView76.setTextColor(Color.parseColor("#B2BAC1"));
        dialogBinding.imageView49.setImageResource(R.drawable.vector_pay_outline_grey);
    }

    /**
     * Reached only from the Alipay row when the account is opened; it reports 6, checks the row
     * and closes.
     */
    private void onAliPaySelected() {
        if (payWayCallback != null) {
            payWayCallback.callBack(6);
        }
        applySelectedPayWay(PayType.PAY_BY_ALI);
        dismissAllowingStateLoss();
    }

    /**
     * Reached only from the WeChat item when the account is opened; it reports 3, checks the item
     * and closes.
     */
    private void onWechatPaySelected() {
        if (payWayCallback != null) {
            payWayCallback.callBack(3);
        }
        applySelectedPayWay(PayType.PAY_WeChat);
        dismissAllowingStateLoss();
    }

    /**
     * Resets first so that moving from one choice to another leaves only the new one checked. For
     * PAY_WeChat and PAY_BY_ALI the matching binding must be non-null; the preselection checks
     * this, and those click handlers exist only after their item is inflated.
     */
    private void applySelectedPayWay(PayType payType) {
        resetPayWayViews();
        if (payType == PayType.PAY_WeChat) {
            wechatScoreItemBinding.ivPayOnline.setImageResource(R.drawable.checkbox_checked);
            wechatScoreItemBinding.getRoot().setBackgroundResource(R.drawable.bg_wechat_online_pay);
            wechatScoreItemBinding.imageView48.setImageResource(R.drawable.icon_wechat_pay);
        } else if (payType == PayType.PAY_BY_ALI) {
            aliPayItemBinding.aliPayOnlineImage.setImageResource(R.drawable.checkbox_checked);
            aliPayItemBinding.getRoot().setBackgroundResource(R.drawable.bg_ali_online_pay);
            aliPayItemBinding.aliPayOnlineText.setTextColor(Color.parseColor("#02A9F1"));
            aliPayItemBinding.iconImage.setImageResource(R.drawable.vector_alipay);
        } else if (payType == PayType.PAY_OUTLINE) {
            dialogBinding.clPayOutline.setBackgroundResource(R.drawable.bg_pay_outline);
            dialogBinding.textView76.setTextColor(Color.parseColor("#FF7F02"));
            dialogBinding.imageView49.setImageResource(R.drawable.vector_pay_outline);
            dialogBinding.ivPayOutline.setImageResource(R.drawable.checkbox_checked);
        }
    }

    /**
     * The keys must match newInstance exactly, including the "payMent" spelling. Missing ints
     * default to 3, and missing strings default to empty.
     */
    protected void readArguments(@NonNull Bundle arguments) {
        payWay = arguments.getInt("payWay", 3);
        isKdBest = arguments.getBoolean("isKdBest", false);
        payment = arguments.getString("payMent", "");
        selectPayWay = arguments.getInt("selectPayWay", 3);
        paymentAiyue = arguments.getString("paymentAIYUE", "");
        // An absent value or an object of another type leaves payStatus null, which triggers the
        // early return in initViewAndData.
        if (arguments.getSerializable("onlinePayStatusBean") != null && arguments.getSerializable("onlinePayStatusBean") instanceof OnlinePayStatusBean) {
            payStatus = (OnlinePayStatusBean) arguments.getSerializable("onlinePayStatusBean");
        }
    }

    /**
     * Used only to choose which option gets the checked styling; it is separate from the integer
     * codes sent to the callback.
     */
    private enum PayType {
        PAY_WeChat, PAY_BY_ALI, PAY_OUTLINE
    }

    /**
     * Stores every option as an argument so readArguments can restore them when the fragment is
     * recreated. payStatusBean goes in as a Serializable under the key readArguments looks up.
     */
    public static DispatchPayWayWithAliPayDialog newInstance(int payWay, boolean isKdBest, String payment, int selectPayWay, String paymentAIYUE, @NonNull OnlinePayStatusBean payStatusBean) {
        Bundle b = new Bundle();
        b.putInt("payWay", payWay);
        b.putInt("selectPayWay", selectPayWay);
        b.putBoolean("isKdBest", isKdBest);
        b.putString("payMent", payment);
        b.putString("paymentAIYUE", paymentAIYUE);
        b.putSerializable("onlinePayStatusBean", payStatusBean);
        DispatchPayWayWithAliPayDialog dialog = new DispatchPayWayWithAliPayDialog();
        dialog.setArguments(b);
        return dialog;
    }

}
