/*
 * Shows a dialog offering to move an existing order to another courier company, with the order's
 * contacts, addresses, goods and pickup time plus a price breakdown for the change. initContent
 * relies on values that initArguments reads from the Bundle built by newInstance, so the base
 * dialog must call initArguments first; initContent then binds every view field, starts the price
 * query and fills the order details. The confirm button gets its listener only when the price
 * query succeeds. Confirming calls the change endpoint and, on success, posts two EventBus events
 * and dismisses. Cancelling records the order id in DataCacheManager before dismissing.
 */
package com.Dornemex.Express.module.officeorder.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.event.CancelOrderEvent2;
import com.Dornemex.Express.event.ChangeCompanyEvent;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderInfo;
import com.Dornemex.Express.module.dispatchorder.view.CenteredImageSpan;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.ChangeCompanyBean;
import com.Dornemex.Express.pojo.ChangePriceInfoBean;
import com.Dornemex.Express.pojo.resp.order.BaseOrderInfoBean;
import com.eltara.util.AppContext;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

import ezy.ui.layout.LoadingLayout;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

/**
 * 修改订单快递公司弹窗
 */
public class OfficeOrderChangeCompanyDialog extends BaseNewDialog {

    /**
     * Bundle key for the serialized DispatchOrderInfo; newInstance writes it and initArguments
     * reads it, so both must use this constant.
     */
    public static final String DISPATCH_ORDER_INFO_KEY = "DispatchOrderInfoKey";

    String orderId = "";
    String sign = "";
    private DispatchOrderInfo dispatchOrderInfo;

    /**
     * Change type passed unchanged to both queryChangePrice and changeCustomerOrder, so the quoted
     * price and the submitted change refer to the same option.
     */
    private String orderChangeType;

    TextView sendNameView;
    TextView sendAddressView;
    TextView recNameView;
    TextView recAddressView;
    TextView goodsInfoView;
    TextView pickUpTimeView;
    TextView discountPriceView;
    TextView originPriceView;
    TextView couponPriceView;
    TextView vipPriceView;
    TextView costPriceView;
    TextView cancelView;
    TextView changeCompanyView;
    TextView hintView;

    LoadingLayout loadingLayout;

    /**
     * Company name shown in the confirm button and the apology hint; falls back to 其他 when the
     * argument is missing or null.
     */
    private String changeCompanyName;

    /**
     * All values travel through the arguments Bundle so they come back with the fragment; info
     * goes in with putSerializable.
     */
    public static OfficeOrderChangeCompanyDialog newInstance(String orderId, String sign, String orderChangeType, String companyName, DispatchOrderInfo info) {
        OfficeOrderChangeCompanyDialog dialog = new OfficeOrderChangeCompanyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("sign", sign);
        bundle.putString("CHANGE_KUAIDI_NAME", companyName);
        bundle.putString("CHANGE_ORDER_TYPE", orderChangeType);
        bundle.putSerializable(DISPATCH_ORDER_INFO_KEY, info);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams layoutParams = super.getContainerParams();
        // Fixed 600dp height and 10dp top margin replace the base container's values.
        layoutParams.height = DensityUtils.dp2px(600);
        layoutParams.topMargin = DensityUtils.dp2px(10);
        return layoutParams;
    }

    @Override
    protected View createContent(ViewGroup parentView) {
        return LayoutInflater.from(activity).inflate(R.layout.official_order_change_company_dialog, parentView, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle savedInstanceState) {
        orderId = savedInstanceState.getString("orderId");
        sign = savedInstanceState.getString("sign");
        orderChangeType = savedInstanceState.getString("CHANGE_ORDER_TYPE", "");
        // Bundle.getString with a default returns the default both for a missing key and for an
        // explicitly stored null, so a null companyName from newInstance also becomes 其他.
        changeCompanyName = savedInstanceState.getString("CHANGE_KUAIDI_NAME", "其他");

        // When the value is absent or of another type, dispatchOrderInfo stays null and
        // fillOrderInfo and the hint check below skip order-specific content.
        if (savedInstanceState.getSerializable(DISPATCH_ORDER_INFO_KEY) != null
                && savedInstanceState.getSerializable(DISPATCH_ORDER_INFO_KEY) instanceof DispatchOrderInfo) {
            dispatchOrderInfo = (DispatchOrderInfo) savedInstanceState.getSerializable(DISPATCH_ORDER_INFO_KEY);
        }
    }

    @Override
    protected void initContent(View contentView) {
        ConstraintLayout.LayoutParams closeButtonLayoutParams = (ConstraintLayout.LayoutParams) getCloseButton().getLayoutParams();
        // UNSET clears the left constraint and PARENT_ID pins the right edge to the parent,
        // which moves the close button to the top right.
        closeButtonLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
        closeButtonLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        closeButtonLayoutParams.rightMargin = DensityUtils.dp2px(10);

        sendNameView = contentView.findViewById(R.id.tv_send_name);
        sendAddressView = contentView.findViewById(R.id.tv_send_address);
        recNameView = contentView.findViewById(R.id.tv_rec_name);
        recAddressView = contentView.findViewById(R.id.tv_rec_address);
        goodsInfoView = contentView.findViewById(R.id.tv_goods_info);
        pickUpTimeView = contentView.findViewById(R.id.tv_pick_up_time);
        discountPriceView = contentView.findViewById(R.id.tv_discount_price);
        originPriceView = contentView.findViewById(R.id.tv_origin_price);
        couponPriceView = contentView.findViewById(R.id.tv_coupon_price);
        vipPriceView = contentView.findViewById(R.id.tv_vip_price);
        costPriceView = contentView.findViewById(R.id.tv_cost_price);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        changeCompanyView = contentView.findViewById(R.id.tv_change_company);
        changeCompanyView.setText("确认修改为" + changeCompanyName);
        hintView = contentView.findViewById(R.id.atv_hint);

        // The reason defaults to the pickup timeout; only an order whose tab id is "4" gets the
        // system-cancelled wording.
        String temp = "您的订单超时未取件";
        if (dispatchOrderInfo != null && dispatchOrderInfo.getOrderInfo() != null && "4".equals(dispatchOrderInfo.getOrderInfo().getTabId())){
            temp = "您的订单被系统取消了";
        }
        // The second argument names the substring to style and must match the text exactly: with
        // company X the hint reads 亲，您的订单超时未取件。 then 为了表示歉意送你一次X寄件机会。, and 送你一次X寄件 is styled with
        // black_001A32.
        SpannableStringBuilder sb = SpanUtils.createStyledText(String.format("亲，%s。\n为了表示歉意送你一次" + changeCompanyName + "寄件机会。", temp),
                "送你一次" + changeCompanyName + "寄件",
                AppContext.getColor(R.color.black_001A32),
                true
        );
        hintView.setText(sb);
        loadingLayout = contentView.findViewById(R.id.loading);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is saved as a cancelled change order before the dialog closes, so
                // the record is kept even though nothing else happens.
                DataCacheManager.getInstance().saveCancelledChangeOrder(orderId);
                dismissAllowingStateLoss();
            }
        });
        // The price request is asynchronous, so fillOrderInfo fills the static details while it is
        // in flight.
        loadChangePrice();
        fillOrderInfo();
    }

    /**
     * Each deduction row is shown only when its parsed amount is above zero and displays the
     * server's original string, while the total is recomputed from the parsed doubles.
     */
    private void loadChangePrice() {
        RxMartinHttp.<ExpressApiService>createApi(ExpressApiService.class)
                .queryChangePrice("queryChangePrice", Account.getToken(), orderId, orderChangeType)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<ChangePriceInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<ChangePriceInfoBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            ChangePriceInfoBean priceInfo = response.getData();
                            double originPrice = NumberUtils.parseDouble(priceInfo.getPriceNew());
                            double discountPrice = NumberUtils.parseDouble(priceInfo.getDiscountsAmount());
                            double couponPrice = NumberUtils.parseDouble(priceInfo.getCostPrice());
                            double vipPrice = NumberUtils.parseDouble(priceInfo.getSubtract());

                            // The original price is shown only when something is deducted from it;
                            // if the three deductions sum to exactly zero the row is hidden and
                            // only the actual price remains.
                            if (discountPrice + couponPrice + vipPrice == 0) {
                                originPriceView.setVisibility(View.GONE);
                            } else {
                                originPriceView.setVisibility(View.VISIBLE);
                                originPriceView.setText(String.format("原价: %s元", priceInfo.getPriceNew()));
                            }

                            // Subtract is shown in discountPriceView with the 直减 label, and
                            // DiscountsAmount goes to vipPriceView below, so pair fields with
                            // views by this code rather than by their names.
                            if (vipPrice > 0) {
                                discountPriceView.setVisibility(View.VISIBLE);
                                discountPriceView.setText(String.format("直减: -%s元", priceInfo.getSubtract()));
                            } else {
                                discountPriceView.setVisibility(View.GONE);
                            }

                            if (couponPrice > 0) {
                                couponPriceView.setVisibility(View.VISIBLE);
                                couponPriceView.setText(String.format("优惠券: -%s元", priceInfo.getCostPrice()));
                            } else {
                                couponPriceView.setVisibility(View.GONE);
                            }

                            if (discountPrice > 0) {
                                vipPriceView.setVisibility(View.VISIBLE);
                                vipPriceView.setText(String.format("优惠: -%s元", priceInfo.getDiscountsAmount()));
                            } else {
                                vipPriceView.setVisibility(View.GONE);
                            }

                            // Computed in double and printed rounded to two decimals. For example,
                            // 20 - 3 - 5 - 2 prints "实际: 10.00元".
                            costPriceView.setText(String.format("实际: %.2f元", originPrice - discountPrice - couponPrice - vipPrice));

                            // The confirm listener is attached only here, so the button does
                            // nothing until a price has loaded successfully and stays inactive
                            // after a failed query or an error.
                            changeCompanyView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitChangeCompany();
                                }
                            });

                        } else {
                            ToastUtil.show("价格查询失败，请重试");
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * Submits with the same order id and change type used for the price query; a loading dialog
     * for the activity is handed to the scheduler transformer.
     */
    private void submitChangeCompany() {
        RxMartinHttp.<ExpressApiService>createApi(ExpressApiService.class)
                .changeCustomerOrder("customerChangeOrder", Account.getToken(), orderId, orderChangeType)
                .compose(Transformer.<ChangeCompanyBean>switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, false, null)))
                .subscribe(new CommonObserver<ChangeCompanyBean>() {
                    @Override
                    protected void onSuccess(ChangeCompanyBean response) {
                        // A null response is ignored: no toast is shown and the dialog stays open.
                        if (response == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // CancelOrderEvent2 is posted before ChangeCompanyEvent, so
                            // subscribers see the cancel before the new sign and express id, and
                            // the dialog closes only after both posts.
                            CancelOrderEvent2 cancelOrderEvent2 = new CancelOrderEvent2();
                            EventBus.getDefault().post(cancelOrderEvent2);

                            ChangeCompanyEvent changeCompanyEvent = new ChangeCompanyEvent();
                            changeCompanyEvent.setSign(response.getSign());
                            // The new express id arrives as a string and is parsed to long for the
                            // event.
                            changeCompanyEvent.setExpId(NumberUtils.parseLong(response.getNewExpid()));
                            EventBus.getDefault().post(changeCompanyEvent);
                            dismissAllowingStateLoss();
                        } else {
                            ToastUtil.show(response.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * 填充订单数据
     */
    private void fillOrderInfo() {
        // Without order info the detail rows are left as the layout defines them.
        if (dispatchOrderInfo == null || dispatchOrderInfo.getOrderInfo() == null) {
            return;
        }
        BaseOrderInfoBean orderInfo = dispatchOrderInfo.getOrderInfo();

        // The # separators are removed from the region and a null region becomes empty; for
        // example region A#B# with address C displays ABC.
        String sendAddressPrefixZone = StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", "");
        String sendAddressSuffix = orderInfo.getSendaddr();
        String sendAddress = sendAddressPrefixZone + sendAddressSuffix;

        String recAddressPrefixZone = StringUtils.nullToEmpty(orderInfo.getRecxzq()).replaceAll("#", "");
        String recAddressSuffix = orderInfo.getRecaddr();
        String recAddress = recAddressPrefixZone + recAddressSuffix;

        setContactText(sendNameView, orderInfo.getSendName(), orderInfo.getSendmobile());
        sendAddressView.setText(sendAddress);

        setContactText(recNameView, orderInfo.getRecName(), orderInfo.getRecmobile());
        recAddressView.setText(recAddress);

        goodsInfoView.setText(orderInfo.getCargo());

        pickUpTimeView.setText(orderInfo.getDoorTime());
    }

    /**
     * 联系人与手机号拼接
     */
    private void setContactText(TextView tv, String name, String pn) {
        // A number that already contains * is shown as plain "name number" with no toggle; pn must
        // be non-null because contains is called on it.
        if (pn.contains("*")) {
            tv.setText(joinWithSpace(name, pn));
            return;
        }
        String pnSafe = PhoneRegex.maskPhone(pn);
        // The line starts masked: both the stored masked copy and the displayed number are pnSafe.
        toggleMaskedContact(tv, name, pn, pnSafe, pnSafe);
        // LinkMovementMethod routes touches to the ClickableSpan set in toggleMaskedContact;
        // without it the eye icon would not react.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private StringBuilder joinWithSpace(String name, String pn) {
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(" ");
        sb.append(pn);
        return sb;
    }

    /**
     * Redraws the contact line showing pn2 followed by an eye icon that toggles between the full
     * number pn and the masked pnSafe. pn and pnSafe stay fixed across every call while pn2
     * alternates, and the masked state is judged only by pn2 containing *.
     */
    private void toggleMaskedContact(TextView tv, String name, String pn, String pnSafe, String pn2) {
        boolean isMasked = pn2.contains("*");
        StringBuilder sb = joinWithSpace(name, pn2);
        sb.append("    ");
        // start marks where the three-character placeholder begins, after name, space, number and
        // four spaces; both spans cover exactly start to start + 3, so the placeholder length and
        // end must change together.
        int start = sb.length();
        sb.append("占位符").append("");

        SpannableStringBuilder ssb = SpanUtils.createColoredText(sb.toString(), "", AppContext.getColor(R.color.grey_878787));
        // Resources and context come from sendNameView even when tv is the receiver line; the
        // closed eye is drawn for a masked number, the open eye otherwise.
        Bitmap b = BitmapFactory.decodeResource(sendNameView.getResources(), isMasked ? R.drawable.eye_close : R.drawable.eye_open);
        b = scaleBitmap(b, DensityUtils.dp2px(14), DensityUtils.dp2px(14));

        CenteredImageSpan span = new CenteredImageSpan(sendNameView.getContext(), b);
        int end = start + 3;
        // The image span covers the placeholder characters, so the icon replaces them on screen.
        ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 点击眼睛图标切换完整号码与掩码号码
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Passing pn when masked and pnSafe otherwise flips the state on each tap; setText
                // at the end replaces the old text and its spans.
                toggleMaskedContact(tv, name, pn, pnSafe, isMasked ? pn : pnSafe);
            }
        };

        ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(ssb);
    }

    /**
     * Scales to an exact size with separate x and y factors, so the aspect ratio changes if the
     * target ratio differs; for example a 28x28 source scaled to 14x14 px uses 0.5 on both axes,
     * and the filter flag smooths the result.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
