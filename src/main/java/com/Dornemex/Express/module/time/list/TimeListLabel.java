/*
 * Rebuilds a row of discount labels inside a LinearLayout. setLabel first trims the layout back to
 * its leading children, then appends one styled TextView per string, each built by
 * getLabelTextView and given one of two backgrounds based on its text.
 */
package com.Dornemex.Express.module.time.list;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import java.util.List;

/**
 *
 * @description : 用此类来初始化折扣标签
 *
 */
public class TimeListLabel {

    /**
     * Children before defrealStartIndex are kept, so fixed views placed ahead of the labels
     * survive repeated calls; a null or empty list leaves only those views.
     */
    public static void setLabel(LinearLayout ll_discounts, List<String> discounts,int defrealStartIndex){
        //移除后面的所有childview，重新添加需要显示的view
        removeChildView(ll_discounts,defrealStartIndex);

        //初始化折扣标签
        if(discounts!=null && !discounts.isEmpty()){
            for(String str:discounts){
                TextView discountView = getLabelTextView(ll_discounts.getContext());

                // Text containing "优选" or "优惠" gets the first background and any other text the
                // second; each element must be non-null because contains is called on it.
                if(str.contains("优选")||str.contains("优惠")){
                    discountView.setBackgroundResource(R.drawable.item_shixiao_bg);
                }else{
                    discountView.setBackgroundResource(R.drawable.item_shixiao_bg2);
                }

                discountView.setText(str);
                ll_discounts.addView(discountView);
            }
        }
    }

    /**
     * description ：移除部分childview
     */
    private static void removeChildView(LinearLayout ll_discounts,int defrealStartIndex){
        if(ll_discounts.getChildCount()<=defrealStartIndex)
            return;
        // With 5 children and defrealStartIndex 2, removeViews(2, 3) drops indices 2 to 4 and
        // keeps 0 and 1; the guard above skips this when nothing lies past the index.
        ll_discounts.removeViews(defrealStartIndex,ll_discounts.getChildCount()-defrealStartIndex);
    }

    /**
     * description ：获取款标签文本
     */
    private static TextView getLabelTextView(Context context){
        TextView textView = new TextView(context);
        textView.setTextSize(11);
        textView.setTextColor(AppContext.getColor(R.color.white));
        textView.setPadding(DensityUtils.dp2px(4), 0, DensityUtils.dp2px(4), 0);
        // Labels are 16dp tall and as wide as their text, centered vertically and spaced 6dp on
        // the left; each view gets its own LayoutParams, so labels do not share layout state.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,DensityUtils.dp2px(16));
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = DensityUtils.dp2px(6);

        textView.setLayoutParams(lp);
        return textView;
    }
}
