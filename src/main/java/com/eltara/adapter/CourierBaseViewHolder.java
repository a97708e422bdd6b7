package com.eltara.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.baseadapter.ViewHolder;

/**
 * Row holder of BaseListAdapter.
 */
public class CourierBaseViewHolder extends ViewHolder {

    protected CourierBaseViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        super(context, parent, layoutId, position);
    }

    public static CourierBaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null && convertView.getTag() instanceof CourierBaseViewHolder
                && ((CourierBaseViewHolder) convertView.getTag()).layoutId == layoutId) {
            CourierBaseViewHolder holder = (CourierBaseViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
        return new CourierBaseViewHolder(context, parent, layoutId, position);
    }
}
