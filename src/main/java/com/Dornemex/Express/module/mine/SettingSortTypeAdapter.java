/*
 * Backs a list of sort-type labels taken from a String array and marks one row as the selected
 * one. getView recycles rows through a view holder stored in the row's tag, fills the label from
 * getItem and compares the position with selectIndex. That comparison picks either the white
 * selector background with a hidden flag or a blue background with a visible flag.
 * setSelectedIndex only stores the index, so a change shows when rows are next bound.
 */
package com.Dornemex.Express.module.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * 设置排序方式的列表adapter
 */
public class SettingSortTypeAdapter extends BaseAdapter {
    
    /**
     * Defaults to 0, so the first row is marked until setSelectedIndex is called; an index outside
     * the array marks no row.
     */
    private int selectIndex;
    private String[] mData ;

    private Context context;

    public SettingSortTypeAdapter(Context context, String[] mData){
        this.context = context;
        this.mData = mData;
    }
    
    @Override
    public int getCount() {
        // A null array counts as an empty list rather than throwing.
        return mData==null?0:mData.length;
    }

    @Override
    public String getItem(int position) {
        // Out-of-range positions or a null array yield null instead of an exception, e.g. position
        // 3 on a three-item array returns null.
        if(position<0 || mData==null || position>=mData.length){
            return null;
        }
        return mData[position];
    }

    public void setSelectedIndex(int index){
        this.selectIndex = index;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        SettingSortTypeViewHolder viewHolder;
        if(view==null){
            LayoutInflater inflate = LayoutInflater.from(context);
            view = inflate.inflate(R.layout.layout_setting_list_item, viewgroup,false);
            viewHolder = new SettingSortTypeViewHolder();
            viewHolder.tv = (TextView) view.findViewById(R.id.tv);
            viewHolder.flag = (ImageView) view.findViewById(R.id.flag);
            view.setTag(viewHolder);
        }
        else {
            viewHolder = (SettingSortTypeViewHolder)view.getTag();
        }
        viewHolder.tv.setText(getItem(i));

        // Both branches set the background and the flag, so a recycled row never keeps the marking
        // of the row it showed before.
        if (i != selectIndex) {
            viewHolder.tv.setBackgroundResource(R.drawable.setting_list_item_white_selector);
            viewHolder.flag.setVisibility(View.INVISIBLE);
        }
        else {
            viewHolder.tv.setBackgroundColor(context.getResources().getColor(R.color.blue_8abafa));
            viewHolder.flag.setVisibility(View.VISIBLE);
        }


        return view;
    }

    class SettingSortTypeViewHolder{
        TextView tv;
        ImageView flag;
    }

}
