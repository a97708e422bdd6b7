/*
 * Shows a popup list whose rows each display one entry's text and optional icon, with thin divider
 * lines between rows. The adapter reads rows from the inherited items list and reuses row views,
 * finding their children through ViewCache so each row looks up a child id only once. initViews
 * styles the container and the list's divider.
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

import androidx.annotation.NonNull;

import com.eltara.utils.ContextUtils;
import com.eltara.widgets.R;
import com.eltara.util.screen.DensityUtils;

/**
 * 深色 带分割线
 *
 */
public class DividedTitlePopup extends ItemPopupWindow {

  public DividedTitlePopup(Activity activity) {
    super(activity);
  }

  @NonNull
  @Override
  protected BaseAdapter createAdapter() {
    return new BaseAdapter() {
      @Override
      public PopupItem getItem(int position) {
        return items.get(position);
      }

      @Override
      public int getCount() {
        return items.size();
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
          // Inflate with attachToRoot false because the ListView adds the row itself; a reused row
          // skips inflation entirely.
          convertView = LayoutInflater.from(activity).inflate(R.layout.layout_item_pop, parent, false);
        }
        // 对应的action
        TextView action = ViewCache.findCachedView(convertView, R.id.txt_title);
        action.setSingleLine(true);
        action.setTextColor(ContextUtils.getColor(R.color.color_item_bg));
        PopupItem item = getItem(position);
        action.setText(item.text);
        if(item.icon!=null) {
          ImageView icon=ViewCache.findCachedView(convertView,R.id.iv_popu_label);
          icon.setImageDrawable(item.icon);
        } else {
          ImageView icon=ViewCache.findCachedView(convertView,R.id.iv_popu_label);
          icon.setImageDrawable(null);
        }
        return convertView;
      }

      @Override
      public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its item when the list changes.
        return position;
      }
    };
  }

  @Override
  protected void initViews() {
    setContainerBackground(R.drawable.popu_bar_bg);
    setDimAlpha(1f);
    listView.setDivider(new ColorDrawable(Color.parseColor("#33ffffff")));
    // One dp is converted to pixels so the divider keeps the same physical thickness on any screen
    // density.
    listView.setDividerHeight(DensityUtils.dpToPx(1));
  }
}
