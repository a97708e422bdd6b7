/*
 * A tappable card announcing a red packet of a given amount, with a close button. Taps on the
 * whole card and on the close button go to two separate optional listeners set from outside.
 * setData fills the title and price texts from one amount string. Each constructor runs initView,
 * so the binding and handlers are ready however the view is built.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.databinding.LayoutOrderDetailShareRedItemBinding;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

public class OrderDetailShareRedItem extends ConstraintLayout {

    LayoutOrderDetailShareRedItemBinding binding;
    /**
     * Fired on a tap anywhere on the card that the close button does not handle itself.
     */
    private OnActionListener feedbackListener;
    /**
     * Fired only by the close button. The view does not hide itself, so the listener must remove
     * or hide it.
     */
    private OnActionListener closeListener;

    public OrderDetailShareRedItem(@NonNull Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_order_detail_share_red_item, this);
        binding = LayoutOrderDetailShareRedItemBinding.bind(view);
        // The root is this view's inflated content, so it serves as the card-wide tap target.
        binding.getRoot().setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (feedbackListener != null) {
                    feedbackListener.onAction();
                }
            }
        });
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
     * Example: price "5" gives the title 你有一个5元红包待领取, with the substring 5元红包 passed to SpanUtils
     * along with the color resource. The price field shows 5 alone. The amount is used as given,
     * with no formatting or checks.
     */
    public void setData(String price){
        String totalPrice = price+"元红包";
        String desc = String.format("你有一个%s元红包待领取",price);
        SpannableStringBuilder spannable = SpanUtils.createColoredText(desc, totalPrice, AppContext.getColor(R.color.color_D90000));
        binding.titleText.setText(spannable);
        binding.priceText.setText(price);
    }

    /**
     * Replaces any earlier listener; passing null turns the close tap into a no-op.
     */
    public void setOnCloseListener(OnActionListener l){
        this.closeListener = l;
    }

    /**
     * Replaces any earlier listener; passing null makes card taps do nothing.
     */
    public void setOnFeedBackClickedListener(OnActionListener listener) {
        this.feedbackListener = listener;
    }

    public OrderDetailShareRedItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderDetailShareRedItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OrderDetailShareRedItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

}
