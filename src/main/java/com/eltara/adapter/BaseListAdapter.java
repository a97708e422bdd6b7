package com.eltara.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list: one row layout, or several through a MultiItemTypeSupport.
 * Subclasses fill a row in convert. The context is reachable as context, mContext and pageTag, the list as
 * items and mData (the same objects).
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected Context pageTag;
    protected Context mContext;
    protected List<T> items;
    protected List<T> mData;
    protected int layoutId;
    protected MultiItemTypeSupport<T> multiItemTypeSupport;

    public BaseListAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.pageTag = context;
        this.mContext = context;
        this.layoutId = layoutId;
        setList(data);
    }

    public BaseListAdapter(Context context, List<T> data, MultiItemTypeSupport<T> multiItemTypeSupport) {
        this(context, 0, data);
        this.multiItemTypeSupport = multiItemTypeSupport;
    }

    protected abstract void convert(CourierBaseViewHolder holder, T item);

    private void setList(List<T> data) {
        this.items = data == null ? new ArrayList<T>() : data;
        this.mData = this.items;
    }

    public void setData(List<T> data) {
        setList(data);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return multiItemTypeSupport != null ? multiItemTypeSupport.getViewTypeCount() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return multiItemTypeSupport != null ? multiItemTypeSupport.getItemViewType(position, getItem(position)) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int id = multiItemTypeSupport != null
                ? multiItemTypeSupport.getLayoutId(position, getItem(position)) : layoutId;
        CourierBaseViewHolder holder = CourierBaseViewHolder.get(context, convertView, parent, id, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
