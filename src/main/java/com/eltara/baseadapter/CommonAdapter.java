package com.eltara.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list with one row layout. Subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected Context mContext;
    protected List<T> data;
    protected final int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.mContext = context;
        this.layoutId = layoutId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(ViewHolder viewHolder, T item);

    /**
     * Shows another list.
     */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void remove(T item) {
        if (data.remove(item)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
