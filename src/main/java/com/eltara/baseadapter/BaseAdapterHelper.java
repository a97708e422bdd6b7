package com.eltara.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of QuickAdapter.
 */
public class BaseAdapterHelper extends ViewHolder {

    protected BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        super(context, parent, layoutId, position);
    }

    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper
                && ((BaseAdapterHelper) convertView.getTag()).layoutId == layoutId) {
            BaseAdapterHelper helper = (BaseAdapterHelper) convertView.getTag();
            helper.position = position;
            return helper;
        }
        return new BaseAdapterHelper(context, parent, layoutId, position);
    }
}
