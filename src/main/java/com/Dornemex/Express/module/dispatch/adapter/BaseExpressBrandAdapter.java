/*
 * Renders one delivery brand card per item and leaves every data decision to a subclass through
 * the abstract getters. convert sets the name and clears the label, then takes one of two paths.
 * An unsupported item gets a grey notice and the disabled background. A supported item gets a
 * label, a price with a smaller "元" unit, a background that depends on isWholeBest and, when it
 * differs, a struck-through original price. Every branch resets the size, colour, margin and
 * background it touches, because holders are recycled between rows.
 */
package com.Dornemex.Express.module.dispatch.adapter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;
import java.util.List;

/**
 * des  品牌 item 样式
 */
public abstract class BaseExpressBrandAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Every row uses item_express_brand, so tv_price's layout params must be
     * ConstraintLayout.LayoutParams or the casts below throw ClassCastException.
     */
    public BaseExpressBrandAdapter(List<T> data) {
        super(R.layout.item_express_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.tv_name, getBrandName(item));
        // Only bindSupported may set a label again, so clearing it here keeps a recycled row from
        // showing the previous item's badge.
        helper.setImageDrawable(R.id.iv_label, null);//默认图片置空
        if (!isSupported(item)) {//暂不支持的物品
            bindUnsupported(helper);
        } else {
            bindSupported(helper, item);
        }

    }


    /**
     * Undoes whatever bindSupported left on a recycled holder: 11sp grey notice text, the disabled
     * background, a dark name and a 6dp bottom margin instead of 2dp.
     */
    private void bindUnsupported(BaseViewHolder helper) {
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setTextSize(11);
        tvPrice.setText("暂不支持该物品");
        tvPrice.setTextColor(AppContext.getColor(R.color.grey_888888));
        helper.setImageResource(R.id.iv_bg, R.drawable.bg_expressbrand_disable);
        helper.setTextColor(R.id.tv_name, AppContext.getColor(R.color.black_333));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPrice.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(6);
        tvPrice.setLayoutParams(layoutParams);
    }

    private void bindSupported(BaseViewHolder helper, T item) {
        // The recommended badge takes precedence. The cheapest badge is used only when the item is
        // not recommended and the subclass enables it.
        if (isRecommended(item)) {
            helper.setImageResource(R.id.iv_label, R.drawable.whole_benst_recoment);
        } else if (isCheapest(item) && isCheapestLabelEnabled()) {
            helper.setImageResource(R.id.iv_label, R.drawable.whole_benst_cheapeast);
        }
        // MessageFormat formats the double with the default locale's number format, so 12.5
        // becomes "12.5元" and 1234.0 becomes "1,234元".
        String priceShow = MessageFormat.format("{0}元", getPrice(item));
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(priceShow);
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setTextSize(18);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPrice.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(2);
        tvPrice.setLayoutParams(layoutParams);
        if (isWholeBest(item)) {//最划算
            // The span starts at "元" and ends at the string's end, so only the unit shrinks: for
            // "12.5元" endIndex is 4 and length is 5.
            int endIndex = priceShow.indexOf("元");
            int length = priceShow.length();
            tvPrice.setTextColor(AppContext.getColor(R.color.whole_beast_price_color));
            spannableStr.setSpan(new AbsoluteSizeSpan(13, true), endIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableStr);
            helper.setImageResource(R.id.iv_bg, R.drawable.bg_whole_best);
            helper.setTextColor(R.id.tv_name, AppContext.getColor(R.color.white));
        } else {
            int endIndex = priceShow.indexOf("元");
            int length = priceShow.length();
            tvPrice.setTextColor(AppContext.getColor(R.color.black_333));
            // Unlike the whole-best branch, the unit here is also greyed as well as shrunk to
            // 13dp.
            spannableStr.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.grey_888888)), endIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new AbsoluteSizeSpan(13, true), endIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableStr);
            helper.setImageResource(R.id.iv_bg, R.drawable.bg_whole_best_normal);
            helper.setTextColor(R.id.tv_name, AppContext.getColor(R.color.black_333));
        }

        //显示原始价格
        TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);
        // The original price is shown only when it is positive and not exactly equal to the price;
        // the comparison is exact double equality, so 10.0 against 10.0 hides it.
        if (this.getOriginalPrice(item) > 0 && (getPrice(item) != getOriginalPrice(item))) {
            tvOriginPrice.setText(MessageFormat.format("{0}元", getOriginalPrice(item)));
            // setFlags replaces all paint flags, leaving only anti-aliasing and strike-through.
            tvOriginPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginPrice.setVisibility(View.VISIBLE);
            // This colour follows isWholeBest, like the background.
            tvOriginPrice.setTextColor(isWholeBest(item) ? AppContext.getColor(R.color.white_80) : AppContext.getColor(R.color.color_bebebe));
        } else {
            // Hidden in every other case, so a recycled row never keeps a stale original price.
            tvOriginPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 品牌名称
     */
    protected abstract String getBrandName(T item);

    /**
     * 是否可用
     */
    protected abstract boolean isSupported(T item);

    /**
     * 是否推荐使用
     */
    protected abstract boolean isRecommended(T item);

    /**
     * 是否是最便宜的
     */
    protected abstract boolean isCheapest(T item);

    /**
     * 是否是最划算的
     */
    protected abstract boolean isWholeBest(T item);

    /**
     * 价格
     */
    protected abstract double getPrice(T item);

    /**
     * 原价
     */
    protected abstract double getOriginalPrice(T item);

    /**
     * 是否显示最便宜的标签
     */
    protected abstract boolean isCheapestLabelEnabled();
}
