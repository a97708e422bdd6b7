/*
 * Shows an order summary dialog for sharing (start and end place, sender, receiver, company,
 * expected arrival and an optional coupon line) with one button that closes the dialog and
 * notifies a listener. newInstance parcels a ShareOrderParams under the "data" key and
 * initArguments reads it back into params. initContent reads params without a null check, so
 * initArguments must run before it. The rest of the content comes from the inflated layout, and
 * the only outward signal is ShareListener.onShareToFriend.
 */
package com.Dornemex.Express.module.shareorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

import java.text.MessageFormat;

/**
 * Description:订单分享dialog
 */
public class ShareOrderForDispatchAndOfficeDialog extends BaseNewDialog {

    /**
     * Set only by initArguments from the "data" argument; initContent reads it without checking
     * for null.
     */
    private ShareOrderParams params;
    /**
     * Package-private and optional; when it is null, a tap on the share button only dismisses the
     * dialog.
     */
    ShareListener listener;

    /**
     * The "data" key must match the one read in initArguments, or params ends up null.
     */
    public static ShareOrderForDispatchAndOfficeDialog newInstance(@NonNull ShareOrderParams params) {
        Bundle args = new Bundle();
        args.putParcelable("data", params);
        ShareOrderForDispatchAndOfficeDialog dialog = new ShareOrderForDispatchAndOfficeDialog();
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams layoutParams = super.getContainerParams();
        // Replaces the base container height with a fixed 400dp, converted to pixels for the
        // current screen density.
        layoutParams.height = DensityUtils.dpToPx(400f);
        return layoutParams;
    }

    /**
     * 填充dialog中间的内容部分
     */
    @Override
    protected View createContent(ViewGroup parent) {
        // With attachToRoot true, inflate returns parent rather than the layout root, so
        // initContent's findViewById calls search the whole parent.
        return LayoutInflater.from(activity).inflate(R.layout.dialog_share_order_for_dispatch_office, parent, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        this.params = bundle.getParcelable("data");
    }

    @Override
    protected void initContent(View content) {
        TextView couponStrTv = content.findViewById(R.id.tv_dialog_coupon_str);
        TextView startPlace = content.findViewById(R.id.tv_start_place);
        TextView endPlace = content.findViewById(R.id.tv_end_place);
        TextView sendPeople = content.findViewById(R.id.tv_send_people);
        TextView endPeople = content.findViewById(R.id.tv_end_people);
        TextView timeTextTv = content.findViewById(R.id.tv_time_text);
        TextView companyTv = content.findViewById(R.id.tv_company_name);

        startPlace.setText(StringUtils.nullToEmpty(params.getStartPlace()));
        endPlace.setText(StringUtils.nullToEmpty(params.getEndPlace()));
        sendPeople.setText(StringUtils.nullToEmpty(params.getSendPeople()));
        endPeople.setText(StringUtils.nullToEmpty(params.getReceivePeople()));
        companyTv.setText(StringUtils.nullToEmpty(params.getCompanyName()));
        // A null or empty arrival time blanks the text. A value containing "送达" is already a full
        // phrase and is inserted as is. Any other value is taken as a day count, so "3" becomes
        // "本订单预计3天后送达".
        if (StringUtils.isNotEmpty(params.getArriveTime())) {
            if (params.getArriveTime().contains("送达")) {
                timeTextTv.setText(MessageFormat.format("本订单预计{0}\n通知收件人关注物流信息", StringUtils.nullToEmpty(params.getArriveTime())));
            } else {
                timeTextTv.setText(MessageFormat.format("本订单预计{0}天后送达\n通知收件人关注物流信息", StringUtils.nullToEmpty(params.getArriveTime())));
            }
        } else {
            timeTextTv.setText("");
        }

        // The coupon line appears only for a price above zero; otherwise couponStrTv keeps the
        // visibility set in the layout. For price "5", the whole sentence is built and only the
        // substring "5元" is coloured orange.
        if (NumberUtils.toDouble(params.getCouponPrice()) > 0) {
            String couponStr = MessageFormat.format("本单已使用优惠券，最高可优惠{0}元", params.getCouponPrice());
            CharSequence spannableStringBuilder = SpanUtils.createColoredText(couponStr,
                    params.getCouponPrice() + "元",
                    AppContext.getColor(R.color.orange_ff7f02));
            couponStrTv.setText(spannableStringBuilder);
            couponStrTv.setVisibility(View.VISIBLE);
        }
        View shareBtn = content.findViewById(R.id.tv_share_2_friend);

        shareBtn.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Dismisses before calling the listener. The allowing-state-loss variant avoids
                // the exception a plain dismiss throws after the host's state has been saved.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onShareToFriend();
                }
            }
        });
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public interface ShareListener {
        void onShareToFriend();
    }
}
