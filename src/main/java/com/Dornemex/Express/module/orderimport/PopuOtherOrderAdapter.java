/*
 * Supplies list rows for OrderImportBean entries, each row with a logo, a name and an optional
 * state label. The adapter keeps the list reference it is given, so the rows change only after
 * setListData or notifyDataSetChanged. A null list is shown as empty.
 */
package com.Dornemex.Express.module.orderimport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.eltara.util.screen.DensityUtils;

import java.util.List;

public class PopuOtherOrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderImportBean> mListData;

    /**
     * Replaces the list and redraws it. Passing null empties the view, because getCount then
     * returns 0.
     */
    public void setListData(List<OrderImportBean> listData) {
        this.mListData = listData;
        notifyDataSetChanged();
    }

    public PopuOtherOrderAdapter(Context context, List<OrderImportBean> data) {
        this.mContext = context;
        this.mListData = data;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public OrderImportBean getItem(int position) {
        // get throws for an out-of-range position. The list view requests only positions below
        // getCount.
        return mListData == null ? null : mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are recycled. A new row is inflated and its child views are cached in a ViewHolder
        // stored as the tag; a reused row reads the holder back from the tag.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.populayout_other_order_item, parent, false);
            holder.ivLogo = view.findViewById(R.id.iv_logo);
            holder.tvTitle = view.findViewById(R.id.tv_title);
            holder.ivBindedState = view.findViewById(R.id.iv_bined_state);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OrderImportBean bean = getItem(position);
        if (bean != null) {
            // Loads the logo at 35dp square, using the same icon as both placeholder and error
            // image.
            GlideUtil.displayImage(ConfigUtil.getDefaultConfig()
                    .setTargetWidth(DensityUtils.dp2px(35)).setTargetHeight(DensityUtils.dp2px(35))
                    .setPlaceHolder(R.drawable.icon_order_import)
                    .setError(R.drawable.icon_order_import)
                    .setContext(mContext).setImageView(holder.ivLogo).setUrl(bean.getCircle_logo()).build());


            holder.tvTitle.setText(bean.getName());
            // A binded value of 1 or more shows the label. A value of 0 or below makes it
            // INVISIBLE, which keeps its space in the row, unlike GONE.
            if (bean.getBinded() >= 1) {
                holder.ivBindedState.setVisibility(View.VISIBLE);
            } else {
                holder.ivBindedState.setVisibility(View.INVISIBLE);
            }

            // State 0 selects the expired label and state 1 the bound label. Any other state
            // leaves whatever image the view already had, from the layout or an earlier row.
            if(bean.getState() == 0){
                holder.ivBindedState.setImageResource(R.drawable.label_order_import_expired);
            }else if(bean.getState() == 1){
                holder.ivBindedState.setImageResource(R.drawable.label_order_import_binded);
            }


        }
        return view;
    }

    public static class ViewHolder {
        ImageView ivLogo;
        TextView tvTitle;
        ImageView ivBindedState;//绑定状态图标（已绑定/已过期）
    }
}
