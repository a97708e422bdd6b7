/*
 * Item popup restyled for actions. It swaps the container background, adds dividers and gives
 * every row the action text color. It plugs into ItemPopupWindow through the initViews and
 * createAdapter hooks. The base class calls initViews during its own construction, and it calls
 * createAdapter whenever items changed before a show.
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

public class ActionPopup extends ItemPopupWindow {
    public ActionPopup(Activity activity) {
        super(activity);
    }

    /**
     * Runs from the base constructor, after listView and the container are found but before any
     * subclass field initializer runs. A dim alpha of 1.0 makes showAt set the same window alpha
     * that dismissing restores.
     */
    @Override protected void initViews() {
        setContainerBackground(R.drawable.bg_action_popup);
        setDimAlpha(1.0f);
        listView.setDivider(new ColorDrawable(Color.parseColor("#33ffffff")));
        listView.setDividerHeight(DensityUtils.dp2px(1.0f));
    }

    @Override protected BaseAdapter createAdapter() {
        return new BaseAdapter() {

            @Override public int getCount() {
                return items.size();
            }

            @Override public Object getItem(int position) {
                return getPopupItem(position);
            }

            @Override public long getItemId(int position) {
                return position;
            }

            // Rows are recycled, so single-line mode, the text color and the icon are set on every
            // bind. The icon is cleared for items without one, so a reused row does not keep an
            // older item's image.
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity)
                        .inflate(R.layout.item_popup, parent, false);
                }
                TextView titleView = ViewHolders.findView(convertView, R.id.tv_popup_title);
                titleView.setSingleLine(true);
                titleView.setTextColor(AppContext.getColor(R.color.action_popup_text));
                PopupItem item = getPopupItem(position);
                titleView.setText(item.text);
                if (item.icon != null) {
                    ImageView iconView =
                        ViewHolders.findView(convertView, R.id.iv_popup_icon);
                    iconView.setImageDrawable(item.icon);
                } else {
                    ImageView iconView =
                        ViewHolders.findView(convertView, R.id.iv_popup_icon);
                    iconView.setImageDrawable(null);
                }
                return convertView;
            }

            // Reads items directly, and edits to items reach the list only when showAt rebuilds
            // the adapter.
            public PopupItem getPopupItem(int position) {
                return items.get(position);
            }
        };
    }
}
