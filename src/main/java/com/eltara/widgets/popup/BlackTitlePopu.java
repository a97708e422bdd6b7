/*
 * Restyles TitlePopup as a dark popup with row separators. setupPopu runs from the base
 * constructor: it swaps the background, sets the window alpha to 1 and adds a thin translucent
 * divider. getAdapter supplies an adapter that draws each ActionItem with a fixed text color. The
 * base show calls getAdapter only when the items have changed, so this styling applies each time
 * the rows are rebuilt.
 */
package com.eltara.widgets.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.R;

/**
 * 带分割线的黑色PopupWindow
 */
public class BlackTitlePopu extends TitlePopup {

    public BlackTitlePopu(Activity context) {
        super(context);
    }

    /**
     * Runs inside the TitlePopup constructor after initUI has found mListView and llPopu, so both
     * are ready to use here.
     */
    @Override
    protected void setupPopu() {
        this.setPopuContentBg(R.drawable.popu_bar_bg);
        // Alpha 1 is the value show later passes to DensityUtils.setWindowAlpha, the same value
        // the dismiss listener restores.
        this.setWindowAlpha(1f);
        //增加分割线
        mListView.setDivider(new ColorDrawable(Color.parseColor("#33ffffff"))); //设置分割线
        mListView.setDividerHeight(DensityUtils.dp2px(1f)); //设置分割线高度
    }

    /**
     * 重写适配器
     */
    @Override
    protected BaseAdapter getAdapter() {

        return new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a null convertView gets a freshly inflated layout, otherwise
                // the old row is rebound, so every field below must be set again for each
                // position.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_pop, parent, false);
                }
                // 文本
                TextView textView = ViewHolder.get(convertView, R.id.txt_title);
                textView.setSingleLine(true);
                textView.setTextColor(AppContext.getColor(R.color.color_item_bg));
                ActionItem item = getItem(position);
                textView.setText(item.mTitle);
                //图标
                if (item.mDrawable != null) {
                    ImageView imageView = ViewHolder.get(convertView, R.id.iv_popu_label);
                    imageView.setImageDrawable(item.mDrawable);
                } else {
                    // The icon is cleared here because a recycled row may still hold the previous
                    // item's drawable.
                    ImageView imageView = ViewHolder.get(convertView, R.id.iv_popu_label);
                    imageView.setImageDrawable(null);
                }

                return convertView;
            }

            @Override
            public ActionItem getItem(int position) {
                return mActionItems.get(position);
            }

            @Override
            public int getCount() {

                return mActionItems.size();
            }

            @Override
            public long getItemId(int position) {
                // The position serves as the id; the ids are not stable.
                return position;
            }
        };
    }
}
