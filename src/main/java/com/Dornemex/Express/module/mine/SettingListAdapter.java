/*
 * Adapts a string array to list rows that each show one label and a flag icon, reusing inflated
 * rows through a ViewHolder kept in the view tag. Exactly one position is drawn as selected, with
 * a highlight colour and a visible flag. setSelectedPosition only stores the index, so the rows
 * change on the list's next redraw.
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
 * 设置界面listview 的Adapter
 */
public class SettingListAdapter extends BaseAdapter {

	private String[] items;
	private Context context;
	
	class ViewHolder{
		TextView label;
		ImageView flag;
	}
	
	@Override
	public Object getItem(int position) {
		return getTextAt(position);
	}

	public SettingListAdapter(Context context,String[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null array gives zero rows instead of failing.
		return this.items == null ? 0 : this.items.length;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public String getTextAt(int position){
		// A negative or too-large position, or a null array, yields null instead of throwing;
		// getItem returns the same value.
		if (position < 0 || items == null || position >= items.length) {
			return null;
		}
		return items[position];
	}
	/**
	 * Starts at 0, so the first row is highlighted until setSelectedPosition is called; a value
	 * outside the row range highlights none.
	 */
	private int selectedPosition;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			LayoutInflater inflator = LayoutInflater.from(context);
			convertView = inflator.inflate(R.layout.layout_setting_list_item, 
					parent,false);
			ViewHolder holder = new ViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.tv);
			holder.flag = (ImageView) convertView.findViewById(R.id.flag);
			convertView.setTag(holder);
		}
		// Works for both new and recycled rows, because every row inflated above stores its holder
		// in the tag.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.label.setText(getTextAt(position));

		// Both branches set the background and the flag, so a recycled row never keeps the
		// previous row's selected look.
		if (position != selectedPosition) {
			holder.label.setBackgroundResource(R.drawable.setting_list_item_white_selector);
			holder.flag.setVisibility(View.INVISIBLE);
		}else{
			holder.label.setBackgroundColor(
					context.getResources().getColor(R.color.blue_8abafa));
			holder.flag.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}


	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}
}
