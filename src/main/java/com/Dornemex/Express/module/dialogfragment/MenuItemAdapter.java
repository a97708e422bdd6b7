/*
 * Binds each MenuItem of a bottom menu to one row of the menu_item layout, setting the row's text,
 * a background chosen by the row's place in the list, a text colour and weight taken from the
 * item's style, and the item's click listener. The constructor hands the layout and list to
 * QuickAdapter, and convert reads the inherited data list and context while it styles each row.
 */
package com.Dornemex.Express.module.dialogfragment;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.eltara.baseadapter.BaseAdapterHelper;
import com.eltara.baseadapter.QuickAdapter;
import com.eltara.bottommenufragment.base.MenuItem;
import com.eltara.bottommenufragment.base.MenuItemOnClickListener;

import java.util.List;

class MenuItemAdapter extends QuickAdapter<MenuItem> {
    /**
     * @param context    上下文
     * @param data       数据源
     */
    MenuItemAdapter(Context context, List<MenuItem> data) {
        // The list passed here becomes the inherited data that convert measures against, so which
        // background a row gets depends on this list's length.
        super(context, R.layout.menu_item, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MenuItem item) {
        TextView tvItem = helper.getView(R.id.menu_item);
        // 菜单标题
        tvItem.setText(item.getText());
        // 根据位置设置不同的背景
        if (data.size() == 1) {
            // A lone item gets the single full selector. With three items, positions 0, 1 and 2
            // get the top, mid and bottom selectors, because only index 1 is below data.size() -
            // 1, which is 2.
            tvItem.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
        } else {
            //第一个的时候
            if (helper.getPosition() == 0) {
                tvItem.setBackgroundResource(R.drawable.bottom_menu_top_btn_selector);
            } else if (helper.getPosition() < data.size() - 1) {
                tvItem.setBackgroundResource(R.drawable.bottom_menu_mid_btn_selector);
            } else {
                tvItem.setBackgroundResource(R.drawable.bottom_menu_bottom_btn_selector);
            }
        }

        // Typeface.create keeps the current family but forces normal weight, so a bold face set
        // earlier on this view is undone before the style checks run. A style outside the six
        // handled below leaves the view's existing text colour as it is.
        tvItem.setTypeface(Typeface.create(tvItem.getTypeface(), Typeface.NORMAL));
        // 菜单标题样式
        if (item.getStyle() == MenuItem.MenuItemStyle.COMMON) {
            // 常规状态为蓝色
            tvItem.setTextColor(ContextCompat.getColor(context, R.color.blue_kuaidi100));
        } else if (item.getStyle() == MenuItem.MenuItemStyle.BLACK) {
            // 黑色
            tvItem.setTextColor(ContextCompat.getColor(context, R.color.black_333));
        } else if (item.getStyle() == MenuItem.MenuItemStyle.STRESS) {
            // 橘黄色
            tvItem.setTextColor(ContextCompat.getColor(context, R.color.orange_ff7f02));
        } else if (item.getStyle() == MenuItem.MenuItemStyle.RED) {
            // 红色
            tvItem.setTextColor(ContextCompat.getColor(context, R.color.red_ff0000));
        } else if (item.getStyle() == MenuItem.MenuItemStyle.GREY) {
            // 灰色
            tvItem.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        } else if (item.getStyle() == MenuItem.MenuItemStyle.BLACK_BOLD) {
            // 黑色加粗
            tvItem.setTextColor(ContextCompat.getColor(context, R.color.black_333));
            // Only BLACK_BOLD sets a bold typeface here; the other styles keep the normal one set above.
            tvItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Items without a listener get their click listener cleared here.
        MenuItemOnClickListener listener = item.getMenuItemOnClickListener();
        if (listener != null) {
            tvItem.setOnClickListener(listener);
        } else {
            tvItem.setOnClickListener(null);
        }
    }
}
