/*
 * Binds each bottom-menu item to one row of a list, giving it a title, a background chosen by the
 * row's place in the list, a text colour and weight chosen by the item's style, and its click
 * listener. The base adapter calls convert with each row's holder and item, and it supplies the
 * data list and context used here.
 */
package com.Dornemex.Express.module.dialogfragment;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bottommenu.BottomMenuItem;
import bottommenu.BottomMenuItemClickListener;

import com.Dornemex.Express.R;
import com.eltara.baseadapter.CommonAdapter;
import com.eltara.baseadapter.ViewHolder;

import java.util.List;

class BottomMenuAdapter extends CommonAdapter<BottomMenuItem> {
    /**
     * Every row is built from the same menu_item layout, and the row's TextView is read from it by
     * id.
     */
    BottomMenuAdapter(Context c, List<BottomMenuItem> items) {
        super(c, R.layout.menu_item, items);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BottomMenuItem item) {
        TextView tvItem = (TextView) viewHolder.getView(R.id.menu_item);
        tvItem.setText(item.getTitle());

        // A lone item gets a single-button background. Otherwise the row's position picks the top,
        // middle or bottom shape. With three items, positions 0, 1 and 2 get top, mid and bottom.
        // With two items, the middle shape is never used.
        if (data.size() == 1) {
            tvItem.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
        } else {
            if (viewHolder.getPosition() == 0) {
                tvItem.setBackgroundResource(R.drawable.bottom_menu_top_btn_selector);

            } else if (viewHolder.getPosition() < data.size() - 1) {
                tvItem.setBackgroundResource(R.drawable.bottom_menu_mid_btn_selector);

            } else {
                tvItem.setBackgroundResource(R.drawable.bottom_menu_bottom_btn_selector);

            }
        }

        // Each style sets only a text colour. The typeface starts as normal and only BLACK_BOLD
        // makes it bold.
        tvItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // A style matched by no branch leaves the TextView with the text colour it had before,
        // since no default colour is set.
        if(item.getStyle()== BottomMenuItem.Style.COMMON) {
            tvItem.setTextColor(ContextCompat.getColor(context,R.color.blue_kuaidi100));
        }else if(item.getStyle()== BottomMenuItem.Style.BLACK) {
            tvItem.setTextColor(ContextCompat.getColor(context,R.color.black_333));
        }else if(item.getStyle() == BottomMenuItem.Style.STRESS){
            tvItem.setTextColor(ContextCompat.getColor(context,R.color.orange_ff7f02));
        }else if(item.getStyle() == BottomMenuItem.Style.RED){
            tvItem.setTextColor(ContextCompat.getColor(context,R.color.red_ff0000));
        }else if(item.getStyle() == BottomMenuItem.Style.GREY){
            tvItem.setTextColor(ContextCompat.getColor(context,R.color.color_999999));
        }else if(item.getStyle() == BottomMenuItem.Style.BLACK_BOLD){
            tvItem.setTextColor(ContextCompat.getColor(context,R.color.black_333));
            tvItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        BottomMenuItemClickListener clickListener = item.getClickListener();
        // Without a listener, a reused row drops the click listener of the item it showed before.
        if (clickListener != null) {
            tvItem.setOnClickListener(clickListener);
        } else {
            tvItem.setOnClickListener(null);
        }
    }
}
