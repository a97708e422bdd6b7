/*
 * Binds menu items to the rows of a bottom menu list. Each row's background comes from its
 * position in the list, and its text colour and click listener come from the item.
 */
package com.Dornemex.Express.module.bottomsheet;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.eltara.adapter.BaseListAdapter;
import com.eltara.adapter.CourierBaseViewHolder;
import com.eltara.base.dialog.MenuItem;
import com.eltara.base.dialog.MenuItemClickListener;

import java.util.List;

class BottomMenuAdapter extends BaseListAdapter<MenuItem> {

    BottomMenuAdapter(Context context, List<MenuItem> items) {
        super(context, R.layout.menu_item, items);
    }

    @Override
    protected void convert(CourierBaseViewHolder holder, MenuItem item) {
        TextView menuItem = (TextView) holder.getView(R.id.menu_item);
        menuItem.setText(item.getTitle());

        // A lone item gets the single-item background; otherwise the first row gets the top one,
        // the last row the bottom one and any row between them the middle one. With three items,
        // position 0 is top, position 1 is middle since 1 < 2, and position 2 is bottom.
        if (items.size() == 1) {
            menuItem.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
        } else if (holder.getPosition() == 0) {
            menuItem.setBackgroundResource(R.drawable.bottom_menu_top_btn_selector);
        } else if (holder.getPosition() < items.size() - 1) {
            menuItem.setBackgroundResource(R.drawable.bottom_menu_mid_btn_selector);
        } else {
            menuItem.setBackgroundResource(R.drawable.bottom_menu_bottom_btn_selector);
        }

        // Each of the five MenuItemColor values maps to one colour resource, read through the
        // inherited pageTag as the Context; any other value leaves the text colour unchanged.
        if (item.getColor() == MenuItem.MenuItemColor.COMMON) {
            menuItem.setTextColor(ContextCompat.getColor(pageTag, R.color.blue_kuaidi100));
        } else if (item.getColor() == MenuItem.MenuItemColor.BLACK) {
            menuItem.setTextColor(ContextCompat.getColor(pageTag, R.color.black_333));
        } else if (item.getColor() == MenuItem.MenuItemColor.STRESS) {
            menuItem.setTextColor(ContextCompat.getColor(pageTag, R.color.orange_ff7f02));
        } else if (item.getColor() == MenuItem.MenuItemColor.RED) {
            menuItem.setTextColor(ContextCompat.getColor(pageTag, R.color.red_ff0000));
        } else if (item.getColor() == MenuItem.MenuItemColor.GREY) {
            menuItem.setTextColor(ContextCompat.getColor(pageTag, R.color.udesk_color_999999));
        }

        // Setting null when there is no listener keeps a reused row from keeping the click handler
        // of an earlier item.
        MenuItemClickListener listener = item.getClickListener();
        if (listener != null) {
            menuItem.setOnClickListener(listener);
        } else {
            menuItem.setOnClickListener(null);
        }
    }
}
