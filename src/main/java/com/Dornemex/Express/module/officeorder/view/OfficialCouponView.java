package com.Dornemex.Express.module.officeorder.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.databinding.LayoutOrderDetailShareRedItemBinding;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.query.result.OnActionListener;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

/**
 * Coupon prompt of the official order detail, on the same card as the red-packet prompt. Tapping
 * the card or its button runs the feedback listener (go and send with the coupon), the close button
 * runs the close listener.
 */
public class OfficialCouponView extends ConstraintLayout {

    private LayoutOrderDetailShareRedItemBinding binding;
    private OnActionListener feedbackListener;
    private OnActionListener closeListener;

    public OfficialCouponView(@NonNull Context context) {
        super(context);
        View view = View.inflate(context, R.layout.layout_order_detail_share_red_item, this);
        binding = LayoutOrderDetailShareRedItemBinding.bind(view);
        SingleClickListener feedback = new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (feedbackListener != null) {
                    feedbackListener.onAction();
                }
            }
        };
        binding.getRoot().setOnClickListener(feedback);
        binding.jumpButton.setOnClickListener(feedback);
        binding.closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (closeListener != null) {
                    closeListener.onAction();
                }
            }
        });
    }

    /**
     * Example: amount "15.00" gives "您有一张最高15.00元的寄件优惠券待使用", with "15.00元" highlighted.
     */
    public void setData(String amount) {
        String highlight = amount + "\u5143";
        String desc = String.format("\u60a8\u6709\u4e00\u5f20\u6700\u9ad8%s\u7684\u5bc4\u4ef6\u4f18\u60e0\u5238\u5f85\u4f7f\u7528", highlight);
        SpannableStringBuilder spannable = SpanUtils.createColoredText(desc, highlight, AppContext.getColor(R.color.color_D90000));
        binding.titleText.setText(spannable);
        binding.priceText.setText(amount);
    }

    public void setOnCloseListener(OnActionListener l) {
        this.closeListener = l;
    }

    public void setOnFeedBackClickedListener(OnActionListener listener) {
        this.feedbackListener = listener;
    }
}
