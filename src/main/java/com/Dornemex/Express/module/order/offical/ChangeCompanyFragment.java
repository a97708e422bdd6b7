/*
 * Shows a courier-change offer for one order: the addresses, goods and pickup time, a price
 * breakdown, and buttons to accept the upgrade or go on to cancel. setupViews reads the order id,
 * sign, origin flag, target order type and courier name from the arguments, then starts two
 * independent requests. loadOrderInfo fills orderDetail and the address views; loadChangePrice
 * fills the price rows and binds the buttons. Accepting calls submitChangeRequest, which announces
 * the change on EventBus or opens the new order, then finishes the activity. Sender and receiver
 * phone numbers sit behind an eye icon that toggles masking.
 */
package com.Dornemex.Express.module.order.offical;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.ChangeCompanyEvent;
import com.Dornemex.Express.event.CancelOrderEvent2;
import com.Dornemex.Express.module.cancelorder.CancelOrderFragment;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderInfo;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.order.OfficeOrderActivity;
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

import com.eltara.util.screen.DensityUtils;

import com.Dornemex.Express.module.ordertype.OrderType;

import ezy.ui.layout.LoadingLayout;

import java.math.BigDecimal;

import com.eltara.util.number.NumberUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

public class ChangeCompanyFragment extends TitleBaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.change_company_fragment;
    }

    @Override
    @NonNull
    public String getTitleText() {
        return "订单详情";
    }

    /**
     * Argument keys; each string equals an extra name that the ChangeCompanyActivity launchers
     * put.
     */
    public static final String ORDER_ID_KEY = "orderId";
    public static final String SIGN_KEY = "sign";
    public static final String FROM_ORDER_DETAIL_KEY = "FromOrderDetail";
    public static final String CHANGE_KUAIDI_NAME_KEY = "CHANGE_KUAIDI_NAME";
    public static final String CHANGE_ORDER_TYPE_KEY = "CHANGE_ORDER_TYPE";

    /**
     * orderId goes into all three requests and the cancel page, and sign into the order-info
     * request and the cancel page. Both stay "" if no arguments were supplied.
     */
    String orderId = "";
    String sign = "";
    /**
     * When true, a successful change posts ChangeCompanyEvent instead of opening a new
     * OfficeOrderActivity.
     */
    boolean fromOrderDetail = false;
    TextView noticeView;

    TextView sendNameView;
    TextView sendAddressView;
    TextView recNameView;
    TextView recAddressView;
    TextView goodsInfoView;
    TextView pickUpTimeView;
    TextView originPriceView;
    TextView discountPriceView;
    TextView vipPriceView;
    TextView couponPriceView;
    TextView costPriceView;
    TextView cancelView;
    TextView changeView;
    TextView chanceDescView;

    LoadingLayout loadingLayout3;
    /**
     * Set by loadOrderInfo, possibly to null. The cancel handlers read it and do nothing until it
     * holds order info, since the two loads may finish in either order.
     */
    DispatchOrderInfo orderDetail;

    /**
     * Sent as the target type to both the price query and the change request; kuaidiName only
     * labels the button and the description.
     */
    private String changeOrderType;
    private String kuaidiName;


    /**
     * A number that already contains "*" is shown as plain "name number" with no toggle. Otherwise
     * the masked form appears first, and the eye icon swaps it with the full number.
     * LinkMovementMethod is needed for the ClickableSpan inside to receive taps. phoneNumber must
     * not be null, because contains is called on it.
     */
    private void bindMaskedText(TextView textView, String phoneName, String phoneNumber) {
        if (phoneNumber.contains("*")) {
            textView.setText(buildMaskedText(phoneName, phoneNumber));
        } else {
            String raw = PhoneRegex.maskPhoneNumber(phoneNumber);
            toggleMask(textView, phoneName, phoneNumber, raw, raw);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private StringBuilder buildMaskedText(String phoneName, String phoneNumber) {
        return new StringBuilder().append(phoneName).append(" ").append(phoneNumber);
    }

    /**
     * Rebuilds the whole text on each call: "name currentContent", four spaces, then a placeholder
     * whose characters carry both the eye image and a click span. As passed by bindMaskedText,
     * display holds the full number and raw the masked one. Whether currentContent counts as
     * masked is read from a "*" in it, so no flag is stored. Example: name "A" with "138****0000"
     * gives 17 characters before the placeholder, so both spans cover 17 to 20.
     */
    private void toggleMask(TextView textView, String name, String display, String raw, String currentContent) {
        boolean isMasked = currentContent.contains("*");

        StringBuilder builder = new StringBuilder()
                .append(name)
                .append(" ")
                .append(currentContent);
        builder.append("    ");
        int start = builder.length();
        String cur = "占位符";
        builder.append(cur);
        String start_s = "";
        builder.append(start_s);
        String text = builder.toString();
        SpannableStringBuilder spanBuilder = SpanUtils.createColoredText(
                text, start_s, AppContext.getColor(R.color.grey_878787));

        // A closed eye shows while the number is masked and an open eye while the full number
        // shows. sendNameView supplies resources and context for both phone rows.
        Bitmap eyeIcon = BitmapFactory.decodeResource(
                sendNameView.getResources(),
                isMasked ? R.drawable.eye_close : R.drawable.eye_open
        );
        // Scaled to a 14dp square before it is wrapped in the span.
        eyeIcon = scaleBitmap(
                eyeIcon,
                DensityUtils.dp2px(14f),
                DensityUtils.dp2px(14f)
        );
        com.Dornemex.Express.module.dispatchorder.view.CenteredImageSpan span =
                new com.Dornemex.Express.module.dispatchorder.view.CenteredImageSpan(
                        sendNameView.getContext(),
                        eyeIcon
                );

        String placeholder = cur;

        // The image span and the click span below cover the same placeholder range, so tapping the
        // icon triggers the toggle.
        spanBuilder.setSpan(span, start,  start + placeholder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 点击眼睛图标切换号码的显示与隐藏
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Passes the other form as the new content: masked becomes the full number and
                // full becomes masked. The new call rebuilds text, icon and click span.
                toggleMask(textView, name, display, raw, isMasked ? display : raw);
            }
        }, start,  start + placeholder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(spanBuilder);
    }

    /**
     * Scales each axis independently to exactly maxWidth by maxHeight, so the aspect ratio is not
     * kept. For example, a 48×24 bitmap fitted into 42×42 uses factors 0.875 and 1.75. Filtering
     * is on for smoother resampling.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) maxWidth / w, (float) maxHeight / h);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    @Override
    protected void setupViews(View contentView) {
        // Missing keys fall back to "" for the order type and "其他" for the courier name. Without
        // any arguments the fields keep their initial values.
        if (getArguments() != null) {
            orderId = getArguments().getString(ORDER_ID_KEY);
            sign = getArguments().getString(SIGN_KEY);
            fromOrderDetail = getArguments().getBoolean(FROM_ORDER_DETAIL_KEY, false);
            changeOrderType = getArguments().getString(CHANGE_ORDER_TYPE_KEY, "");
            kuaidiName = getArguments().getString(CHANGE_KUAIDI_NAME_KEY, "其他");
        }
        noticeView = contentView.findViewById(R.id.textView38); // 注意事项
        sendNameView = contentView.findViewById(R.id.tv_send_name); // 寄件人姓名 电话
        sendAddressView = contentView.findViewById(R.id.tv_send_address); // 寄件人地址
        recNameView = contentView.findViewById(R.id.tv_rec_name); // 收件人姓名 电话
        recAddressView = contentView.findViewById(R.id.tv_rec_address); // 收件人地址
        goodsInfoView = contentView.findViewById(R.id.tv_goods_info); // 物品信息
        pickUpTimeView = contentView.findViewById(R.id.tv_pick_up_time); // 上门时间
        discountPriceView = contentView.findViewById(R.id.tv_discount_price); // 直减
        originPriceView = contentView.findViewById(R.id.tv_origin_price); // 原价
        couponPriceView = contentView.findViewById(R.id.tv_coupon_price); // 优惠券
        vipPriceView = contentView.findViewById(R.id.tv_vip_price); // 优惠
        costPriceView = contentView.findViewById(R.id.tv_cost_price); // 实际金额
        cancelView = contentView.findViewById(R.id.tv_cancel); // 取消
        changeView = contentView.findViewById(R.id.tv_change_company); // 修改
        // Uses kuaidiName, so it must come after the arguments are read.
        changeView.setText("确认修改为" + kuaidiName);
        chanceDescView = contentView.findViewById(R.id.tv_chance_desc); // 修改解释说明
        chanceDescView.setText("快递员不上门？为您原价升级「" + kuaidiName + "」上门服务，是否接受？");

        loadingLayout3 = contentView.findViewById(R.id.loading);

        // Both requests run concurrently and may finish in either order; the buttons get their
        // listeners only through loadChangePrice.
        loadOrderInfo();
        loadChangePrice();
    }


    private void loadOrderInfo() {
        // The request body holds the sign and the order id as expid, signed together with the
        // method name getOrderInfo.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
            jsonObject.put("expid", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .queryOrderInfo(MessageParams.buildSignedParams("getOrderInfo", jsonObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<DispatchOrderInfo>() {
                    @Override
                    protected void onSuccess(DispatchOrderInfo result) {
                        orderDetail = result;
                        // Content is shown whether or not the result holds order info; the
                        // missing-info case only adds a toast.
                        loadingLayout3.showContent();
                        if (result != null && result.getOrderInfo() != null) {
                            BaseOrderInfoBean orderInfoBean = result.getOrderInfo();
                            // Region parts arrive separated by "#", which are stripped before the
                            // region is joined with the detailed address, so "A#B#C" followed by
                            // "D" shows "ABCD".
                            String sendxzq = StringUtils.nullToEmpty(orderInfoBean.getSendxzq()).replaceAll("#", ""); // 省市区
                            String sendAddress = orderInfoBean.getSendaddr(); // 详细地址
                            String recxzq = StringUtils.nullToEmpty(orderInfoBean.getRecxzq()).replaceAll("#", ""); // 省市区
                            String recAddress = orderInfoBean.getRecaddr(); // 详细地址
                            // 寄件人电话 姓名
                            bindMaskedText(
                                    sendNameView,
                                    orderInfoBean.getSendName(),
                                    orderInfoBean.getSendmobile()
                            );
                            sendAddressView.setText(sendxzq + sendAddress);
                            bindMaskedText(
                                    recNameView,
                                    orderInfoBean.getRecName(),
                                    orderInfoBean.getRecmobile()
                            );
                            recAddressView.setText(recxzq + recAddress);

                            goodsInfoView.setText(orderInfoBean.getCargo()); // 物品
                            pickUpTimeView.setText(orderInfoBean.getDoorTime()); // 上门时间
                            // The notice names the order's current courier from the order info,
                            // not kuaidiName.
                            noticeView.setText(
                                    "说明：放弃不再享用优惠金额和机会\n升级后按照原下单品牌「" + orderInfoBean.getKuaidiComName() + "」计算首续重费用"
                            ); // 注意事项
                        } else {
                            ToastUtil.showMessage("获取订单详情出错了,请重试");
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Content is still revealed on error so the loading view does not stay up.
                        loadingLayout3.showContent();
                        ToastUtil.showMessage("获取订单详情出错了,请重试");
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    private void loadChangePrice() {
        RxMartinHttp.createApi(ExpressApiService.class)
                .queryChangePrice("queryChangePrice", Account.getToken(), orderId, changeOrderType)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<ChangePriceInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<ChangePriceInfoBean> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            ChangePriceInfoBean data = result.getData();
                            // NumberUtils parses each server string for the checks and the total,
                            // while the row texts below show the server strings as given.
                            double priceNew = NumberUtils.parseDouble(data.getPriceNew());
                            double discountsAmount = NumberUtils.parseDouble(data.getDiscountsAmount());
                            double costPrice = NumberUtils.parseDouble(data.getCostPrice());
                            double subtract = NumberUtils.parseDouble(data.getSubtract());
                            // The original price shows only when some reduction exists, and the
                            // sum is compared with 0.0 exactly.
                            if (discountsAmount + costPrice + subtract == 0.0) {
                                originPriceView.setVisibility(View.GONE);
                            } else {
                                originPriceView.setVisibility(View.VISIBLE);
                                originPriceView.setText(String.format("原价: %s元", data.getPriceNew()));
                            }
                            // Each reduction row appears only when its value is positive.
                            if (subtract > 0) {
                                discountPriceView.setVisibility(View.VISIBLE);
                                discountPriceView.setText(String.format("直减: -%s元", data.getSubtract()));
                            } else {
                                discountPriceView.setVisibility(View.GONE);
                            }
                            if (costPrice > 0.0) {
                                couponPriceView.setVisibility(View.VISIBLE);
                                couponPriceView.setText(String.format("优惠券: -%s元", data.getCostPrice()));
                            } else {
                                couponPriceView.setVisibility(View.GONE);
                            }

                            if (discountsAmount > 0.0) {
                                vipPriceView.setVisibility(View.VISIBLE);
                                vipPriceView.setText(String.format("优惠: -%s元", data.getDiscountsAmount()));
                            } else {
                                vipPriceView.setVisibility(View.GONE);
                            }
                            // BigDecimal.valueOf uses each double's shortest decimal form, so 12.3
                            // minus 2.1 gives 10.2 rather than the double result
                            // 10.200000000000001. Example: price 15, discount 2.5, coupon 3 and
                            // direct cut 1 give 15.0 - 2.5 - 3.0 - 1.0 = 8.5, shown as "实际: 8.5元".
                            // Reductions larger than the price give a negative total.
                            BigDecimal priceBD = BigDecimal.valueOf(priceNew);
                            BigDecimal discountsAmountBD = BigDecimal.valueOf(discountsAmount);
                            BigDecimal costPriceBD = BigDecimal.valueOf(costPrice);
                            BigDecimal subtractBD = BigDecimal.valueOf(subtract);
                            BigDecimal orderPriceBD = priceBD
                                    .subtract(discountsAmountBD)
                                    .subtract(costPriceBD)
                                    .subtract(subtractBD);

                            costPriceView.setText(String.format("实际: %s元", orderPriceBD.doubleValue()));
                            // The change button gets its only listener here, so accepting requires
                            // a successful price query first.
                            bindClickListeners();
                        } else {
                            // On a failed or empty result the change button stays unbound. The
                            // cancel button is relabelled and opens the cancel page like the
                            // normal cancel handler.
                            ToastUtil.show("价格查询失败，请重试");
                            // 价格查询失败时，取消按钮直接进入取消订单页面
                            cancelView.setText("残忍放弃，继续取消");
                            cancelView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (orderDetail == null) return;
                                    if (orderDetail.getOrderInfo() == null) return;
                                    addFragmentSlideRight(
                                            R.id.content_frame,
                                            CancelOrderFragment.newInstanceWithOptor(
                                                    null,
                                                    OrderType.getOrderType(orderDetail.getOrderInfo().getOrderType()),
                                                    sign,
                                                    null,
                                                    NumberUtils.parseLong(orderId)
                                            )
                                    );
                                }
                            });
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On error neither button is bound by this request.
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    private void bindClickListeners() {
        // Opens CancelOrderFragment in R.id.content_frame with the order type mapped from the
        // loaded info, the sign and the numeric order id. It does nothing until loadOrderInfo has
        // stored order info.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderDetail == null) return;
                if (orderDetail.getOrderInfo() == null) return;

                addFragmentSlideRight(
                        R.id.content_frame,
                        CancelOrderFragment.newInstanceWithOptor(
                                null,
                                OrderType.getOrderType(orderDetail.getOrderInfo().getOrderType()),
                                sign,
                                null,
                                NumberUtils.parseLong(orderId)
                        )
                );
            }
        });

        changeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitChangeRequest();
            }
        });
    }


    private void submitChangeRequest() {
        // Sends the token, order id and target order type; the loading dialog is tied to the
        // request through the scheduler transformer.
        RxMartinHttp.createApi(ExpressApiService.class)
                .changeOrderCompany("customerChangeOrder", Account.getToken(), orderId, changeOrderType)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, false, null)))
                .subscribe(new CommonObserver<ChangeCompanyBean>() {
                    @Override
                    protected void onSuccess(ChangeCompanyBean result) {
                        // A null result is dropped without any message.
                        if (result == null) {
                            return;
                        }
                        if (result.isSuccess()) {
                            // CancelOrderEvent2 is posted on every successful change, before
                            // either follow-up.
                            CancelOrderEvent2 ev = new CancelOrderEvent2();
                            EventBus.getDefault().post(ev);
                            // From the order detail page, the new sign and expid travel in a
                            // ChangeCompanyEvent; otherwise a new OfficeOrderActivity opens for
                            // the new order.
                            if (fromOrderDetail) {
                                ChangeCompanyEvent event = new ChangeCompanyEvent();
                                event.setSign(result.getSign());
                                event.setExpId(NumberUtils.parseLong(result.getNewExpid()));
                                EventBus.getDefault().post(event);
                            } else {
                                // 打开新的订单页面
                                OfficeOrderActivity.startOfficeOrder(
                                        getActivity(),
                                        NumberUtils.parseLong(result.getNewExpid()),
                                        result.getSign()
                                );
                            }

                            // Finishing the host closes this page in both branches; getActivity
                            // returns null once the fragment is detached, hence the check.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            ToastUtil.show(result.getMessage());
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
     * Creates the fragment with no arguments, so setupViews keeps the default field values unless
     * arguments are set afterwards.
     */
    public static ChangeCompanyFragment newInstance() {
        return new ChangeCompanyFragment();
    }


}
