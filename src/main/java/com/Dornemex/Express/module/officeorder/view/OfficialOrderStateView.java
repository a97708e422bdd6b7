/*
 * Binds the widgets of an express order detail screen and fills them through setters, most of
 * which return this so calls can be chained. The constructor looks up every child view once from
 * the given root and keeps the results in fields. The other methods change visibility, text,
 * colors, images, animations, click listeners or the fee list on those fields. setOrderStatus
 * paints a four-step progress bar from a status code, and showFeeDetail builds the fee rows for
 * the RecyclerView and also rewrites the discount label. dealLogisticsData folds long tracking
 * text behind a clickable "查看更多" link. Courier setters write each value into both courier blocks
 * so the two copies stay the same.
 */
package com.Dornemex.Express.module.officeorder.view;

import android.content.Context;
import android.graphics.Color;
import android.text.DynamicLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.interfaces.DoubleClickListener;
import com.Dornemex.Express.module.pay.office.OfficeOrderDetailItem;
import com.Dornemex.Express.module.pay.office.adapter.OfficeOrderDetailFeeAdapter;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.Dornemex.Express.util.SpannableUtil;
import com.Dornemex.Express.util.SpecialSpannableUtil;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.string.StringUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no order data of its own; its only state is the widget references found in the
 * constructor, so each setter overwrites whatever an earlier call left on the same widget and the
 * last call wins.
 */
public class OfficialOrderStateView {

    /**
     * The root passed in; it is used only as the search root for the lookups in the constructor.
     */
    private View rootView;
    private TextView tv_order_pay_title;

    /**
     * Step one of the progress bar: an icon, a label and the connector line drawn after it, which
     * setOrderStatus recolors together.
     */
    private ImageView iv_order_wait_accept;
    private TextView tv_order_wait_accept;
    private View view_order_wait_accept;

    /**
     * Step two of the progress bar, painted the same way as step one.
     */
    private ImageView iv_order_wait_get;
    private TextView tv_order_wait_get;

    /**
     * Spinning icon that is started by showRefreshView and stopped by stopRefreshAnimation or by
     * showRefreshView(false).
     */
    private ImageView iv_official_order_refresh;
    private View view_order_wait_get;

    /**
     * 支付状态图标
     */
    private ImageView iv_order_pay;
    /**
     * Label and connector of the payment step; setOrderStatus hides them together with
     * iv_order_pay when isYjhY is true.
     */
    private TextView tv_order_pay;
    private View view_order_pay;

    /**
     * 完成状态图标
     */
    private ImageView iv_order_finish;
    /**
     * Label of the last step, which has no connector after it.
     */
    private TextView tv_order_finish;

    /**
     * 订单信息卡片
     */
    private ConstraintLayout cl_official_order_info_card;

    /**
     * 快递单号
     */
    private TextView tv_order_com_number;
    /**
     * Copy button for the express number; it is shown only when setOrderComNumber receives a
     * non-empty number.
     */
    private TextView tv_copy_order_com_number;

    /**
     * 物流信息
     */
    private TextView tv_order_logistics;
    /**
     * Made bold once in the constructor, so its bold paint persists across later
     * setOrderStateTitle calls.
     */
    private TextView tv_order_state_title;

    /**
     * Caption and value of the pick-up code, always shown or hidden as a pair by setPickUpCode.
     */
    private TextView tv_order_pick_up_code;
    private TextView tv_order_pick_up_code_content;

    private TextView tv_order_state_tips_title;
    private TextView tv_order_state_tips;
    /**
     * Container of the tips title and text; setOrderStateTips forces it visible, and
     * showOrderStateTips toggles it.
     */
    private LinearLayout ll_order_state_tips;

    /**
     * 骑手信息和费用明细
     */
    private ConstraintLayout cl_order_courier_and_pay;

    /**
     * 骑手信息
     */
    private ConstraintLayout cl_official_order_courier;
    private ImageView iv_order_courier_head;
    private TextView tv_order_courier_name;
    private TextView tv_order_courier_tips;
    private TextView tv_order_courier_phone;

    /**
     * 费用明细
     */
    private ConstraintLayout cl_order_pay_info;
    /**
     * Labels of the fee block: total price text set by setTotalPrice, discount text set by
     * setCouponLabel.
     */
    private TextView tv_order_pay_tips;
    private TextView tv_order_pay_price;
    private TextView tv_order_pay_coupon;
    /**
     * 订单详情页底部操作按钮
     */
    private TextView tv_cash_order, tv_contact_us, tv_again_order, tv_urge_order, tv_invoice_order, tv_appeal_order, tv_share_order;
    /**
     * Payment buttons whose captions are set at run time by setPayOrderText and setWxCorePayText.
     */
    private TextView tv_pay_order, tv_wx_core_pay;
    private TextView tv_update_order, tv_more_operation;
    /**
     * Clickable container for the extra operations; it is shown by showMoreOperation and receives
     * the listener from setMoreOperationClick.
     */
    private RelativeLayout rl_more_operation;
    /**
     * Small marker toggled between VISIBLE and INVISIBLE, so its space in the layout is kept while
     * it is hidden.
     */
    private View view_order_appeal_red_tips;
    /**
     * Divider in the bill area, hidden by setOffLinePayView.
     */
    private View view_official_order_bill_line;

    /**
     * 骑手信息 下一部分布局
     */
    private ConstraintLayout cl_official_order_courier_2;
    /**
     * Second courier block; every courier setter writes the same value here and into the first
     * block.
     */
    private ImageView iv_order_courier_head_2;
    private TextView tv_order_courier_name_2;
    private TextView tv_order_courier_tips_2;
    private TextView tv_order_courier_phone_2;

    /**
     * 物品参数布局相关
     */
    private LinearLayout ll_order_weight_type;
    private TextView tv_order_weight_type;
    private LinearLayout ll_order_volume;
    private TextView tv_order_volume;
    private LinearLayout ll_order_total_weight;
    private TextView tv_order_total_weight_title;
    /**
     * Value view of the total weight row, filled by setOrderTotalVolume with a kg suffix.
     */
    private TextView tv__order_total_weight;
    private TextView tv_order_volume_tips;

    /**
     * Notification banner with an open button and a close icon, shown or hidden by
     * dealNotifyTipShow.
     */
    private QMUIRoundRelativeLayout ll_notify_tip;
    private QMUIRoundButton bt_open;
    private ImageView iv_close;

    /**
     * 订单费用布局相关
     */
    private RecyclerView rl;

    /**
     * Each lookup runs once here and its result is stored without a check, so the setters rely on
     * the root's layout containing every id used below.
     */
    public OfficialOrderStateView(View rootView) {

        this.rootView = rootView;

        iv_official_order_refresh = rootView.findViewById(R.id.iv_official_order_refresh);

        rl = this.rootView.findViewById(R.id.rl_fee_detail);
        tv_order_pay_title = this.rootView.findViewById(R.id.tv_order_pay_title);

        iv_order_wait_accept = this.rootView.findViewById(R.id.iv_order_wait_accept);
        tv_order_wait_accept = this.rootView.findViewById(R.id.tv_order_wait_accept);
        view_order_wait_accept = this.rootView.findViewById(R.id.view_order_wait_accept);

        iv_order_wait_get = this.rootView.findViewById(R.id.iv_order_wait_get);
        tv_order_wait_get = this.rootView.findViewById(R.id.tv_order_wait_get);
        view_order_wait_get = this.rootView.findViewById(R.id.view_order_wait_get);

        iv_order_pay = this.rootView.findViewById(R.id.iv_order_pay);
        tv_order_pay = this.rootView.findViewById(R.id.tv_order_pay);
        view_order_pay = this.rootView.findViewById(R.id.view_order_pay);

        iv_order_finish = this.rootView.findViewById(R.id.iv_order_finish);
        tv_order_finish = this.rootView.findViewById(R.id.tv_order_finish);

        cl_official_order_info_card = this.rootView.findViewById(R.id.cl_official_order_info_card);

        tv_order_com_number = this.rootView.findViewById(R.id.tv_order_com_number);
        tv_copy_order_com_number = this.rootView.findViewById(R.id.tv_copy_order_com_number);
        tv_order_logistics = this.rootView.findViewById(R.id.tv_order_logistics);

        tv_order_state_title = this.rootView.findViewById(R.id.tv_order_state_title);
        // Fake bold changes the paint rather than the typeface, so it stays in effect whatever
        // text is set on this view later.
        tv_order_state_title.getPaint().setFakeBoldText(true);
        tv_order_pick_up_code = this.rootView.findViewById(R.id.tv_order_pick_up_code);
        tv_order_pick_up_code_content = this.rootView.findViewById(R.id.tv_order_pick_up_code_content);

        tv_order_state_tips_title = this.rootView.findViewById(R.id.tv_order_state_tips_title);
        tv_order_state_tips = this.rootView.findViewById(R.id.tv_order_state_tips);
        ll_order_state_tips = this.rootView.findViewById(R.id.ll_order_state_tips);

        cl_order_courier_and_pay = this.rootView.findViewById(R.id.cl_order_courier_and_pay);
        cl_official_order_courier = this.rootView.findViewById(R.id.cl_official_order_courier);

        iv_order_courier_head = this.rootView.findViewById(R.id.iv_order_courier_head);
        tv_order_courier_name = this.rootView.findViewById(R.id.tv_order_courier_name);
        tv_order_courier_tips = this.rootView.findViewById(R.id.tv_order_courier_tips);
        tv_order_courier_phone = this.rootView.findViewById(R.id.tv_order_courier_phone);

        cl_order_pay_info = this.rootView.findViewById(R.id.cl_order_pay_info);
        tv_order_pay_tips = this.rootView.findViewById(R.id.tv_order_pay_tips);
        tv_order_pay_price = this.rootView.findViewById(R.id.tv_order_pay_price);
        tv_order_pay_coupon = this.rootView.findViewById(R.id.tv_order_pay_coupon);

        tv_cash_order = this.rootView.findViewById(R.id.tv_cash_order);
        tv_contact_us = this.rootView.findViewById(R.id.tv_contact_us);
        tv_again_order = this.rootView.findViewById(R.id.tv_again_order);
        tv_urge_order = this.rootView.findViewById(R.id.tv_urge_order);
        tv_invoice_order = this.rootView.findViewById(R.id.tv_invoice_order);
        tv_appeal_order = this.rootView.findViewById(R.id.tv_appeal_order);
        tv_share_order = this.rootView.findViewById(R.id.tv_share_order);

        tv_pay_order = this.rootView.findViewById(R.id.tv_pay_order);
        tv_wx_core_pay = this.rootView.findViewById(R.id.tv_wx_core_pay);
        tv_update_order = this.rootView.findViewById(R.id.tv_update_order);
        tv_more_operation = this.rootView.findViewById(R.id.tv_more_operation);
        rl_more_operation = this.rootView.findViewById(R.id.rl_more_operation);
        view_order_appeal_red_tips = this.rootView.findViewById(R.id.view_order_appeal_red_tips);
        view_official_order_bill_line = this.rootView.findViewById(R.id.view_official_order_bill_line);

        cl_official_order_courier_2 = this.rootView.findViewById(R.id.cl_official_order_courier_2);
        iv_order_courier_head_2 = this.rootView.findViewById(R.id.iv_order_courier_head_2);
        tv_order_courier_name_2 = this.rootView.findViewById(R.id.tv_order_courier_name_2);
        tv_order_courier_tips_2 = this.rootView.findViewById(R.id.tv_order_courier_tips_2);
        tv_order_courier_phone_2 = this.rootView.findViewById(R.id.tv_order_courier_phone_2);

        ll_order_weight_type = this.rootView.findViewById(R.id.ll_order_weight_type);
        tv_order_weight_type = this.rootView.findViewById(R.id.tv_order_weight_type);
        ll_order_volume = this.rootView.findViewById(R.id.ll_order_volume);
        tv_order_volume = this.rootView.findViewById(R.id.tv_order_volume);
        ll_order_total_weight = this.rootView.findViewById(R.id.ll_order_total_weight);
        tv_order_total_weight_title = this.rootView.findViewById(R.id.tv_order_total_weight_title);
        tv__order_total_weight = this.rootView.findViewById(R.id.tv__order_total_weight);
        tv_order_volume_tips = this.rootView.findViewById(R.id.tv_order_volume_tips);

        ll_notify_tip = this.rootView.findViewById(R.id.ll_notify_tip);
        bt_open = this.rootView.findViewById(R.id.bt_open);
        iv_close = this.rootView.findViewById(R.id.iv_close);
    }

    /**
     * 设置订单状态
     */
    public OfficialOrderStateView setOrderStatus(String state, boolean isYjhY, boolean payStatus) {

        // With isYjhY true the payment step (icon, label and connector) is hidden, so the bar
        // shows three steps; the switch below still paints the payment widgets, which matters only
        // when they are shown again.
        view_order_pay.setVisibility(isYjhY ? View.GONE : View.VISIBLE);
        iv_order_pay.setVisibility(isYjhY ? View.GONE : View.VISIBLE);
        tv_order_pay.setVisibility(isYjhY ? View.GONE : View.VISIBLE);

        // A switch on a String throws NullPointerException for a null state, so callers must pass
        // a non-null code. Each step uses the finish drawable when done, ing when current and undo
        // when pending. Labels are white for reached steps and use the 99fff color for pending
        // ones. In most cases a connector turns white once the step after it has been reached.
        switch (state) {
            // Status "0": only the first step is done; every later step is pending, and all three
            // connectors keep the 5EB0FC line color.
            case "0":
                iv_order_wait_accept.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_accept.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_accept.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_wait_get.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_wait_get.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                view_order_wait_get.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_pay.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_pay.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                view_order_pay.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_finish.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_finish.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                break;
            // "1" and "2" share one branch: the first step is done and its connector is white, the
            // second step is current, and payment and completion are still pending.
            case "1":
            case "2":
                iv_order_wait_accept.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_accept.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_accept.setBackgroundColor(AppContext.getColor(R.color.white));

                iv_order_wait_get.setImageResource(R.drawable.ico_official_state_ing);
                tv_order_wait_get.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_get.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_pay.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_pay.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                view_order_pay.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_finish.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_finish.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                break;
            // Status "5": the first two steps are done, and payStatus decides the rest. With
            // payStatus true, payment is done and completion becomes current; with false, payment
            // is current and completion is pending.
            case "5":
                iv_order_wait_accept.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_accept.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_accept.setBackgroundColor(AppContext.getColor(R.color.white));

                iv_order_wait_get.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_get.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_get.setBackgroundColor(AppContext.getColor(R.color.white));

                if (payStatus) {
                    iv_order_pay.setImageResource(R.drawable.ico_official_state_finish);
                    tv_order_pay.setTextColor(AppContext.getColor(R.color.white));
                    view_order_pay.setBackgroundColor(AppContext.getColor(R.color.white));

                    iv_order_finish.setImageResource(R.drawable.ico_official_state_ing);
                    tv_order_finish.setTextColor(AppContext.getColor(R.color.white));
                } else {
                    iv_order_pay.setImageResource(R.drawable.ico_official_state_ing);
                    tv_order_pay.setTextColor(AppContext.getColor(R.color.white));
                    view_order_pay.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                    iv_order_finish.setImageResource(R.drawable.ico_official_state_undo);
                    tv_order_finish.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                }
                break;
            // Status "6" matches "5" except that a true payStatus also marks the completion step
            // as done, so all four icons show finish.
            case "6":
                iv_order_wait_accept.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_accept.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_accept.setBackgroundColor(AppContext.getColor(R.color.white));

                iv_order_wait_get.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_get.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_get.setBackgroundColor(AppContext.getColor(R.color.white));

                if (payStatus) {
                    iv_order_pay.setImageResource(R.drawable.ico_official_state_finish);
                    tv_order_pay.setTextColor(AppContext.getColor(R.color.white));
                    view_order_pay.setBackgroundColor(AppContext.getColor(R.color.white));

                    iv_order_finish.setImageResource(R.drawable.ico_official_state_finish);
                    tv_order_finish.setTextColor(AppContext.getColor(R.color.white));
                } else {
                    iv_order_pay.setImageResource(R.drawable.ico_official_state_ing);
                    tv_order_pay.setTextColor(AppContext.getColor(R.color.white));
                    view_order_pay.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                    iv_order_finish.setImageResource(R.drawable.ico_official_state_undo);
                    tv_order_finish.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                }
                break;
            // Status "10": the payment icon follows payStatus, but its label is white and its
            // connector stays 5EB0FC either way. The completion step is current only when isYjhY
            // is true, that is, when the payment step is hidden.
            case "10":
                iv_order_wait_accept.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_accept.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_accept.setBackgroundColor(AppContext.getColor(R.color.white));

                iv_order_wait_get.setImageResource(R.drawable.ico_official_state_finish);
                tv_order_wait_get.setTextColor(AppContext.getColor(R.color.white));
                view_order_wait_get.setBackgroundColor(AppContext.getColor(R.color.white));

                if (payStatus) {
                    iv_order_pay.setImageResource(R.drawable.ico_official_state_finish);
                } else {
                    iv_order_pay.setImageResource(R.drawable.ico_official_state_ing);
                }
                tv_order_pay.setTextColor(AppContext.getColor(R.color.white));
                view_order_pay.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                if (isYjhY) {
                    iv_order_finish.setImageResource(R.drawable.ico_official_state_ing);
                    tv_order_finish.setTextColor(AppContext.getColor(R.color.white));
                } else {
                    iv_order_finish.setImageResource(R.drawable.ico_official_state_undo);
                    tv_order_finish.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                }
                break;
            // Any other code, such as "3", "4" or an empty string, resets all four steps to
            // pending, so an unknown status shows a blank bar instead of leftovers from an earlier
            // call.
            default:
                iv_order_wait_accept.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_wait_accept.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                view_order_wait_accept.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_wait_get.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_wait_get.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                view_order_wait_get.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_pay.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_pay.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                view_order_pay.setBackgroundColor(AppContext.getColor(R.color.official_order_state_line_5EB0FC));

                iv_order_finish.setImageResource(R.drawable.ico_official_state_undo);
                tv_order_finish.setTextColor(AppContext.getColor(R.color.official_order_state_text_99fff));
                break;
        }

        return this;
    }

    /**
     * An empty value hides the whole row; otherwise the text is shown exactly as given, with no
     * unit added.
     */
    public OfficialOrderStateView setWeightType(String weightType) {
        if (StringUtils.isEmpty(weightType)) {
            ll_order_weight_type.setVisibility(View.GONE);
        } else {
            ll_order_weight_type.setVisibility(View.VISIBLE);
            tv_order_weight_type.setText(weightType);
        }

        return this;
    }


    /**
     * The value is not parsed, only suffixed with a unit: "20" is shown as "20cm³". An empty value
     * hides the row.
     */
    public OfficialOrderStateView setOrderVolume(String volume) {
        if (StringUtils.isEmpty(volume)) {
            ll_order_volume.setVisibility(View.GONE);
        } else {
            ll_order_volume.setVisibility(View.VISIBLE);
            tv_order_volume.setText(String.format("%scm³", volume));
        }
        return this;
    }

    /**
     * Visibility depends only on volume. The title carries the unit when one is given: unit "6000"
     * and volume "3.5" give the title "总重量（体积/6000）" and the value "3.5kg". With an empty unit the
     * title is just "总重量".
     */
    public OfficialOrderStateView setOrderTotalVolume(String unit, String volume) {
        if (StringUtils.isEmpty(volume)) {
            ll_order_total_weight.setVisibility(View.GONE);
        } else {
            ll_order_total_weight.setVisibility(View.VISIBLE);

            if (StringUtils.isNotEmpty(unit)) {
                tv_order_total_weight_title.setText(String.format("总重量（体积/%s）", unit));
            } else {
                tv_order_total_weight_title.setText("总重量");
            }

            tv__order_total_weight.setText(String.format("%skg", volume));
        }
        return this;
    }


    /**
     * LinkMovementMethod is set so that ClickableSpans inside the tip receive taps; without it the
     * text would show but not react to clicks.
     */
    public OfficialOrderStateView setVolumeTips(SpannableString spannableString) {
        tv_order_volume_tips.setText(spannableString);
        tv_order_volume_tips.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * bgResId is a drawable resource resolved with the given context, but color is used directly
     * as a color int, so callers must resolve a color resource before passing it.
     */
    public OfficialOrderStateView setUrgeOrderBg(Context context, int bgResId, int color) {
        tv_urge_order.setBackground(ContextCompat.getDrawable(context, bgResId));
        tv_urge_order.setTextColor(color);
        return this;
    }

    /**
     * Clearing the animation stops the endless rotation but leaves the icon visible; hiding it is
     * the job of showRefreshView(false).
     */
    public void stopRefreshAnimation() {
        if (iv_official_order_refresh != null) {
            iv_official_order_refresh.clearAnimation();
        }
    }

    /**
     * The icon turns one full circle every 2000 ms around its own center (pivot 0.5, 0.5 relative
     * to itself) and repeats until cleared. A second call with true starts a new rotation from 0°,
     * replacing the running one.
     */
    public OfficialOrderStateView showRefreshView(boolean isShow) {
        iv_official_order_refresh.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            iv_official_order_refresh.setVisibility(View.VISIBLE);
            RotateAnimation animation = new RotateAnimation(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            animation.setDuration(2000); // 设置动画持续时间
            animation.setRepeatCount(Animation.INFINITE); // 设置动画无限重复
            animation.setRepeatMode(Animation.RESTART); // 设置动画重播模式
            iv_official_order_refresh.startAnimation(animation);
        } else {
            iv_official_order_refresh.clearAnimation();
            iv_official_order_refresh.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Toggles only the title's visibility; its text is set by setOffLinePayView.
     */
    public OfficialOrderStateView showPayTitle(boolean isShow) {
        tv_order_pay_title.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The caption and the code are shown or hidden together, so the caption never appears without
     * a code. Bold is applied to both on each non-empty call.
     */
    public OfficialOrderStateView setPickUpCode(String pickUpCode) {
        if (StringUtils.isEmpty(pickUpCode)) {
            tv_order_pick_up_code.setVisibility(View.GONE);
            tv_order_pick_up_code_content.setVisibility(View.GONE);
        } else {
            tv_order_pick_up_code.setVisibility(View.VISIBLE);
            tv_order_pick_up_code_content.setVisibility(View.VISIBLE);
            tv_order_pick_up_code_content.setText(pickUpCode);

            tv_order_pick_up_code.getPaint().setFakeBoldText(true);
            tv_order_pick_up_code_content.getPaint().setFakeBoldText(true);

        }
        return this;
    }


    public OfficialOrderStateView setPayOrderText(String text) {
        tv_pay_order.setText(text);
        return this;
    }

    public OfficialOrderStateView setWxCorePayText(String text) {
        tv_wx_core_pay.setText(text);
        return this;
    }

    /**
     * The title is applied only when non-empty; an empty title leaves the previous title text and
     * visibility as they were. The discount label then shows freightAmount plus uninsuredAmount,
     * as computed by setCouponLabel.
     */
    public OfficialOrderStateView setOffLinePayView(String title, String allShowPrice, String freightAmount, String uninsuredAmount) {
        if (StringUtils.isNotEmpty(title)) {
            tv_order_pay_title.setVisibility(View.VISIBLE);
            tv_order_pay_title.setText(title);
        }

        view_official_order_bill_line.setVisibility(View.GONE);
        setTotalPrice(allShowPrice);
        setCouponLabel(freightAmount, uninsuredAmount);
        return this;
    }

    /**
     * Builds the fee rows in a fixed order: first weight, extra weight, discounts, insurance,
     * packaging, then other fees. Each row is added only when its amount parses above zero. A null
     * bill or null detail returns before anything changes, so the list and labels keep their
     * earlier content.
     */
    public void showFeeDetail(OfficeOrderBillBean officeOrderBillBean) {

        if (officeOrderBillBean == null || officeOrderBillBean.getDetail() == null) {
            return;
        }

        List<OfficeOrderDetailItem> data = new ArrayList<>();

        OfficeOrderBillBean.DetailBillBean detail = officeOrderBillBean.getDetail();

        String costprice = detail.getCostprice();   //运费
        String valinspayPrice = detail.getValinspayPrice();
        // These amounts feed the discount label below, not the fee rows.
        String uninsuredAmount = detail.getDisCountsAmounts();

        String otherprice = detail.getOtherprice();
        String totalprice = detail.getTotalprice();

        // Overwrites the discount label with costprice plus the getDisCountsAmounts value, so this
        // call replaces any label set earlier through setOffLinePayView.
        setCouponLabel(costprice, uninsuredAmount);

        // Pick price is used when present and the packaging fee only as a fallback; whichever is
        // chosen becomes the single 包装费用 row.
        String pickprice = "";
        if (StringUtils.isNotEmpty(detail.getPickprice())) {
            pickprice = detail.getPickprice();
        } else if (StringUtils.isNotEmpty(detail.getPackagingFee())) {
            pickprice = detail.getPackagingFee();
        }

        // Defaulting to "" keeps a null weight out of the title: String.format would print
        // "首重(nullkg)", while this gives "首重(kg)".
        String firstWeight = "";
        if (StringUtils.isNotEmpty(detail.getFirstWeight())) {
            firstWeight = detail.getFirstWeight();
        }

        String s_firstPrice = detail.getFirstPrice();
        String s_overWeight = detail.getOverWeight();
        String s_overWeightPrice = detail.getOverUnitPrice();
        String s_overWeightTotalPrice = detail.getOverPrice();

        // Example: firstWeight "1" and firstPrice "12" give the row "首重(1kg)" with value "¥12".
        if (MathManager.parseDouble(s_firstPrice) > 0) {
            OfficeOrderDetailItem item = new OfficeOrderDetailItem();
            item.setTitle(String.format("首重(%skg)", firstWeight));
            item.setValue(String.format("\u00A5%s", s_firstPrice));
            data.add(item);
        }

        // All three values must be positive. For example, overWeight "2", unit price "5" and total
        // "10" give "续重(2kg*5)" with "¥10". The total is shown as received and is not recomputed
        // from weight times unit price.
        if (MathManager.parseDouble(s_overWeight) > 0 && MathManager.parseDouble(s_overWeightPrice) > 0 && MathManager.parseDouble(s_overWeightTotalPrice) > 0) {
            OfficeOrderDetailItem item = new OfficeOrderDetailItem();
            item.setTitle(String.format("续重(%skg*%s)", s_overWeight, s_overWeightPrice));
            item.setValue(String.format("\u00A5%s", s_overWeightTotalPrice));
            data.add(item);
        }

        // Each discount with a positive amount becomes its own row, titled by its description,
        // drawn in the color_FF4D4F color and prefixed with a minus sign, e.g. amount "3" gives
        // "-￥3".
        if (officeOrderBillBean.getDetail() != null && officeOrderBillBean.getDetail().getDiscountPriceInfo() != null) {
            List<OfficeOrderBillBean.FeeDetail> discountPriceInfo = officeOrderBillBean.getDetail().getDiscountPriceInfo();
            for (OfficeOrderBillBean.FeeDetail discount : discountPriceInfo) {
                if (MathManager.parseDouble(discount.getAmount()) > 0) {
                    OfficeOrderDetailItem item = new OfficeOrderDetailItem();
                    item.setTitle(discount.getDesc());
                    item.setValue(String.format("-￥%s", discount.getAmount()));
                    item.setColor(R.color.color_FF4D4F);
                    data.add(item);
                }
            }
        }

        // The insurance fee row appears only when the amount parses above zero.
        if (MathManager.parseDouble(valinspayPrice) > 0) {
            OfficeOrderDetailItem item = new OfficeOrderDetailItem();
            item.setTitle("保价费用");
            item.setValue(String.format("\u00A5%s", valinspayPrice));
            data.add(item);
        }

        if (MathManager.parseDouble(pickprice) > 0) {
            OfficeOrderDetailItem item = new OfficeOrderDetailItem();
            item.setTitle("包装费用");
            item.setValue(String.format("\u00A5%s", pickprice));
            data.add(item);
        }

        // An itemized list of other fees takes precedence: when it has entries, each positive one
        // gets its own row and the otherprice total is ignored. Only a null or empty list falls
        // back to a single 其他费用 row.
        if (officeOrderBillBean.getDetail() != null && officeOrderBillBean.getDetail().getOtherPriceInfo() != null && officeOrderBillBean.getDetail().getOtherPriceInfo().size() > 0) {
            List<OfficeOrderBillBean.FeeDetail> otherPriceInfo = officeOrderBillBean.getDetail().getOtherPriceInfo();
            for (OfficeOrderBillBean.FeeDetail otherPriceDetail : otherPriceInfo) {
                if (MathManager.parseDouble(otherPriceDetail.getAmount()) > 0) {
                    OfficeOrderDetailItem item = new OfficeOrderDetailItem();
                    item.setTitle(otherPriceDetail.getDesc());
                    item.setValue(String.format("￥%s", otherPriceDetail.getAmount()));

                    data.add(item);
                }
            }
        } else if (MathManager.parseDouble(otherprice) > 0) {
            OfficeOrderDetailItem item = new OfficeOrderDetailItem();
            item.setTitle("其他费用");
            item.setValue(String.format("\u00A5%s", otherprice));
            data.add(item);
        }

        // Any view from the same root supplies the screen's context for the layout manager. A new
        // adapter is set on every call, so the rows always replace the previous ones rather than
        // adding to them.
        rl.setLayoutManager(new LinearLayoutManager(tv_again_order.getContext()));
        rl.setAdapter(new OfficeOrderDetailFeeAdapter(data));
        rl.setVisibility(View.VISIBLE);

    }


    /**
     * The text changes only when price is non-empty and parses to zero or more: "15.5" shows
     * "¥15.5", while an empty or negative value leaves the previous text in place.
     */
    public OfficialOrderStateView setTotalPrice(String price) {
        if (StringUtils.isNotEmpty(price) && MathManager.parseDouble(price) >= 0) {
            tv_order_pay_price.setText(String.format("\u00A5%s", price));
        }

        return this;
    }

    /**
     * Shows the given styled text as is, with no yen sign or value check, for callers that build
     * their own spans.
     */
    public OfficialOrderStateView setTotalPrice(SpannableString price) {
        tv_order_pay_price.setText(price);

        return this;
    }

    /**
     * The label shows the sum of both amounts; a sum of zero or less hides it. For example, "3"
     * and "1.5" give 4.5 and the text "优惠¥" followed by the formatted value.
     */
    public OfficialOrderStateView setCouponLabel(String goodFee, String uninsuredAmount) {
        double couponFee = MathManager.parseDouble(goodFee) + MathManager.parseDouble(uninsuredAmount);

        if (couponFee <= 0) {
            tv_order_pay_coupon.setVisibility(View.GONE);
        } else {

            // String.valueOf is kept only as a fallback in case formatting throws; on its own it
            // can print binary artifacts, e.g. 0.1 + 0.2 becomes "0.30000000000000004".
            String couponPrice = String.valueOf(couponFee);
            try {
                couponPrice = MathManager.formatDouble2NonZero(couponFee, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            tv_order_pay_coupon.setVisibility(View.VISIBLE);
            tv_order_pay_coupon.setText(String.format("优惠\u00A5%s", couponPrice));
        }
        return this;
    }

    /**
     * Shows or hides the whole order information card in one step.
     */
    public OfficialOrderStateView showOrderInfoCard(boolean isShow) {
        cl_official_order_info_card.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The number and its copy button are toggled together; setOrderComNumber may later hide the
     * copy button again when the number is empty.
     */
    public OfficialOrderStateView showOrderComNumber(boolean isShow) {
        if (isShow) {
            tv_order_com_number.setVisibility(View.VISIBLE);
            tv_copy_order_com_number.setVisibility(View.VISIBLE);
        } else {
            tv_order_com_number.setVisibility(View.GONE);
            tv_copy_order_com_number.setVisibility(View.GONE);
        }
        return this;
    }

    public OfficialOrderStateView showOrderLogistics(boolean isShow) {
        if (isShow) {
            tv_order_logistics.setVisibility(View.VISIBLE);
        } else {
            tv_order_logistics.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * With no number there is nothing to copy, so the copy button is hidden and a placeholder
     * sentence is shown; otherwise the number is shown after the "快递单号：" prefix.
     */
    public OfficialOrderStateView setOrderComNumber(String orderComNumber) {
        if (StringUtils.isEmpty(orderComNumber)) {
            tv_order_com_number.setText("快递单号：快递员揽收后生成单号");
            tv_copy_order_com_number.setVisibility(View.GONE);
        } else {
            tv_order_com_number.setText(String.format("快递单号：%s", orderComNumber));
            tv_copy_order_com_number.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * The listener is passed to setOnClickListener, so a DoubleClickListener is used as a
     * View.OnClickListener here and in every other click setter.
     */
    public OfficialOrderStateView setComNumberClick(DoubleClickListener listener) {
        tv_copy_order_com_number.setOnClickListener(listener);
        return this;
    }

    /**
     * Shows the text in full with no folding and no link; folding is done only by
     * setOrderLogisticsDetail.
     */
    public OfficialOrderStateView setOrderNewLogistics(String newLogisticsInfo, boolean isShowDetail) {
        if (StringUtils.isEmpty(newLogisticsInfo)) {
            showOrderLogistics(false);
        } else {
            tv_order_logistics.setVisibility(View.VISIBLE);
            tv_order_logistics.setText(newLogisticsInfo);
        }
        return this;
    }

    /**
     * Unlike the chained setters this returns nothing. Non-empty text is folded to at most
     * logisticsShowLines lines by dealLogisticsData before it is shown.
     */
    public void setOrderLogisticsDetail(String orderLogisticsDetail, int logisticsShowLines, View.OnClickListener listener) {
        if (StringUtils.isEmpty(orderLogisticsDetail)) {
            showOrderLogistics(false);
        } else {
            tv_order_logistics.setText(dealLogisticsData(orderLogisticsDetail, logisticsShowLines, listener));
            tv_order_logistics.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the tracking text plus a blue clickable "查看更多" link, measures how many lines that
     * takes at the given width, and returns it whole when it fits. Otherwise it cuts the text so
     * that "…" and the link finish within displayLine lines. The link is present in both results,
     * so the listener can always be reached.
     */
    private CharSequence dealLogisticsData(String logistic, int displayLine, View.OnClickListener listener) {
        //是否折叠
        CharSequence orderLogisticsTip = "  查看更多";
        // Wraps the tip in a color span and a click span; the click is routed to the listener
        // passed in.
        CharSequence tip = SpannableUtil.click(
                listener,
                SpannableUtil.color(Color.parseColor("#0A84FF"), orderLogisticsTip)
        );
        // Needed so the ClickableSpan on the tip fires on tap; without it the link would show but
        // do nothing.
        tv_order_logistics.setMovementMethod(LinkMovementMethod.getInstance());

        // The same builder is both the input measured below and the result returned when no
        // folding is needed.
        SpannableStringBuilder tempBuilder = new SpannableStringBuilder()
                .append(logistic)
                .append(" ")
                .append(tip);


        //计算多少行
        DynamicLayout dynamicLayout = SpecialSpannableUtil.INSTANCE.getDynamicLayout(
                tempBuilder, tv_order_logistics.getPaint(),
                DensityUtils.getScreenWidth(tv_order_logistics.getContext()) - DensityUtils.dp2px(50F),
                DensityUtils.dp2px(50F), 13f);

        // Example: with displayLine 3, text that measures 5 lines is folded, and text that
        // measures 3 lines or fewer is returned as built.
        if (dynamicLayout.getLineCount() > displayLine) {
            //折叠

            SpannableStringBuilder secondBuilder = new SpannableStringBuilder()
                    .append("…")
                    .append(tip);

            // Only the plain string of the suffix is passed for measuring. The styled
            // secondBuilder is appended after the cut text, so the link's spans survive.
            CharSequence charSequence = SpecialSpannableUtil.INSTANCE.getCutOffSpanContent(
                    secondBuilder.toString(),
                    logistic,
                    displayLine,
                    dynamicLayout,
                    tv_order_logistics.getPaint()
            );
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder()
                    .append(charSequence)
                    .append(secondBuilder);

            return spannableStringBuilder;

        } else {
            //不折叠
            return tempBuilder;

        }
    }


    /**
     * Sets the text only; the bold style comes from the constructor.
     */
    public OfficialOrderStateView setOrderStateTitle(String title) {

        tv_order_state_title.setText(title);
        return this;
    }

    /**
     * Showing tips also forces their container visible, so hiding them later needs
     * showOrderStateTips(false).
     */
    public OfficialOrderStateView setOrderStateTips(String tips) {
        ll_order_state_tips.setVisibility(View.VISIBLE);
        tv_order_state_tips.setText(tips);
        return this;
    }

    /**
     * Changes only the tips title text, not the container's visibility.
     */
    public OfficialOrderStateView setOrderStateTipsTitle(String tipsTitle) {

        tv_order_state_tips_title.setText(tipsTitle);

        return this;
    }

    public OfficialOrderStateView showOrderStateTips(boolean isShow) {

        ll_order_state_tips.setVisibility(isShow ? View.VISIBLE : View.GONE);

        return this;
    }


    /**
     * The two courier blocks are shown separately, even though the courier setters always fill
     * both.
     */
    public OfficialOrderStateView showOrderCourier(boolean isShow) {
        cl_official_order_courier.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficialOrderStateView showOrderPayView(boolean isShow) {

        // Hides or shows the whole fee block, including the total price and discount labels.
        cl_order_pay_info.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficialOrderStateView showBottomOrderCourier(boolean isShow) {

        cl_official_order_courier_2.setVisibility(isShow ? View.VISIBLE : View.GONE);

        return this;
    }

    /**
     * Writes the same name into both courier blocks so whichever one is visible is current.
     */
    public OfficialOrderStateView setCourierName(String courierName) {
        tv_order_courier_name.setText(courierName);
        tv_order_courier_name_2.setText(courierName);
        return this;
    }

    /**
     * Writes the same tip text into both courier blocks.
     */
    public OfficialOrderStateView setCourierTips(String couriersTips) {
        tv_order_courier_tips.setText(couriersTips);
        tv_order_courier_tips_2.setText(couriersTips);
        return this;
    }

    /**
     * Loads the same URL twice, once into each courier avatar, at a 40dp target size, with the
     * courier logo as both placeholder and error image. The application context is used for both
     * loads instead of a view's context.
     */
    public OfficialOrderStateView setCourierHead(String courierHead) {

        GlideUtil.displayImage(
                ConfigUtil.getDefaultConfig()
                        .setTargetWidth(DensityUtils.dp2px(40))
                        .setTargetHeight(DensityUtils.dp2px(40))
                        .setError(R.drawable.ico_market_courier_logo)
                        .setPlaceHolder(R.drawable.ico_market_courier_logo)
                        .setImageView(iv_order_courier_head)
                        .setUrl(courierHead)
                        .setContext(AppContext.getContext())
                        .build()
        );

        GlideUtil.displayImage(
                ConfigUtil.getDefaultConfig()
                        .setTargetWidth(DensityUtils.dp2px(40))
                        .setTargetHeight(DensityUtils.dp2px(40))
                        .setError(R.drawable.ico_market_courier_logo)
                        .setPlaceHolder(R.drawable.ico_market_courier_logo)
                        .setImageView(iv_order_courier_head_2)
                        .setUrl(courierHead)
                        .setContext(AppContext.getContext())
                        .build()
        );

        return this;
    }

    //联系骑手
    public OfficialOrderStateView setPhoneClick(DoubleClickListener listener) {

        // The same listener is attached to both phone views, so a tap in either courier block
        // triggers the same action.
        tv_order_courier_phone.setOnClickListener(listener);
        tv_order_courier_phone_2.setOnClickListener(listener);
        return this;
    }

    public OfficialOrderStateView setMoreOperationClick(DoubleClickListener listener) {

        // The listener goes on the container, so taps anywhere inside the more-operation area
        // reach it.
        rl_more_operation.setOnClickListener(listener);

        return this;
    }

    public OfficialOrderStateView setContactUsClick(DoubleClickListener listener) {
        tv_contact_us.setOnClickListener(listener);
        return this;
    }

    //再寄一单
    public OfficialOrderStateView setAgainOrderClick(DoubleClickListener listener) {
        tv_again_order.setOnClickListener(listener);
        return this;
    }

    //催一催
    public OfficialOrderStateView setUrgeOrderClick(DoubleClickListener listener) {
        tv_urge_order.setOnClickListener(listener);
        return this;
    }

    //索要发票
    public OfficialOrderStateView setInvoiceOrderClick(DoubleClickListener listener) {
        tv_invoice_order.setOnClickListener(listener);
        return this;
    }

    //投诉/申诉
    public OfficialOrderStateView setAppealOrderClick(DoubleClickListener listener) {
        tv_appeal_order.setOnClickListener(listener);
        return this;
    }

    //分享
    public OfficialOrderStateView setShareOrderClick(DoubleClickListener listener) {
        tv_share_order.setOnClickListener(listener);
        return this;
    }

    //支付
    public OfficialOrderStateView setPayOrderClick(DoubleClickListener listener) {
        tv_pay_order.setOnClickListener(listener);
        return this;
    }

    //微信支付
    public OfficialOrderStateView setWxCorePayClick(DoubleClickListener listener) {
        tv_wx_core_pay.setOnClickListener(listener);
        return this;
    }

    //修改订单
    public OfficialOrderStateView setUpdateOrderClick(DoubleClickListener listener) {
        tv_update_order.setOnClickListener(listener);
        return this;
    }

    //现结
    public OfficialOrderStateView setCashOrderOrderClick(DoubleClickListener listener) {
        tv_cash_order.setOnClickListener(listener);
        return this;
    }

    public OfficialOrderStateView setOpenNotifyClick(DoubleClickListener listener) {
        bt_open.setOnClickListener(listener);
        return this;
    }

    public OfficialOrderStateView setNotifyCloseClick(DoubleClickListener listener) {
        iv_close.setOnClickListener(listener);
        return this;
    }

    /**
     * Returns nothing and so cannot be chained; it only toggles the notification banner.
     */
    public void dealNotifyTipShow(boolean isShow) {
        ll_notify_tip.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the nine action buttons so that callers can then show only the ones that apply to the
     * order. The contact-us button and the more-operation container are not touched here.
     */
    public OfficialOrderStateView resetOrderOperationButtons() {

        tv_cash_order.setVisibility(View.GONE);
        tv_again_order.setVisibility(View.GONE);
        tv_urge_order.setVisibility(View.GONE);
        tv_invoice_order.setVisibility(View.GONE);
        tv_appeal_order.setVisibility(View.GONE);
        tv_share_order.setVisibility(View.GONE);
        tv_pay_order.setVisibility(View.GONE);
        tv_wx_core_pay.setVisibility(View.GONE);
        tv_update_order.setVisibility(View.GONE);

        return this;
    }

    public OfficialOrderStateView showCashOrder(boolean isShow) {
        tv_cash_order.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficialOrderStateView showAgainOrder(boolean isShow) {
        tv_again_order.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficialOrderStateView showUrgeOrder(boolean isShow) {
        tv_urge_order.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficialOrderStateView showInvoiceOrder(boolean isShow) {
        tv_invoice_order.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficialOrderStateView showAppealOrder(boolean isShow) {
        tv_appeal_order.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Despite its name, this sets the appeal button's caption to the given text.
     */
    public void showOrderAppealText(String contentId) {
        if (tv_appeal_order != null) {
            tv_appeal_order.setText(contentId);
        }
    }

    public OfficialOrderStateView showShareOrder(boolean isShow) {
        tv_share_order.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficialOrderStateView showPayOrder(boolean isShow) {
        tv_pay_order.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficialOrderStateView showWxCorePay(boolean isShow) {
        tv_wx_core_pay.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficialOrderStateView showUpdateOrder(boolean isShow) {
        tv_update_order.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public OfficialOrderStateView showMoreOperation(boolean isShow) {
        rl_more_operation.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * INVISIBLE instead of GONE keeps the marker's space, so nearby views do not shift when it
     * toggles.
     */
    public OfficialOrderStateView showRedTips(boolean isShow) {
        view_order_appeal_red_tips.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public OfficialOrderStateView setLogisticsClick(DoubleClickListener listener) {
        return this;
    }


    public OfficialOrderStateView showContactUs(boolean isVisible) {
        return this;
    }
}
