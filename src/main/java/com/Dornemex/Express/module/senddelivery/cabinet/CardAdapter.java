/*
 * Turns a list of nearby cabinet beans into inflated card views for a RecyclerView. Each new card
 * view and each bound position, with the item count, is also handed to a shared CardAdapterHelper.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;
import com.eltara.widgets.gallery.CardAdapterHelper;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder>{

    /**
     * The constructor replaces this empty list with the caller's list by reference, so the adapter
     * reads that same list.
     */
    private List<CabinetNearBean> items=new ArrayList<>();
    private CardAdapterHelper itemHelper=new CardAdapterHelper();
    public CardAdapter(List<CabinetNearBean> items) {
        this.items = items;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView labelImage;
        public final TextView titleView;
        public final TextView contentView;

        public ViewHolder(View view) {
            super(view);
            this.labelImage = view.findViewById(R.id.iv_box_label);
            this.titleView = view.findViewById(R.id.tv_box_title);
            this.contentView= view.findViewById(R.id.tv_box_content);
        }
    }

    @Override
    public CardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_item, parent, false);
        // The helper sees the parent and the freshly inflated layout before the holder wraps it.
        itemHelper.onCreateViewHolder(parent,layout);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(CardAdapter.ViewHolder holder, int position) {
        itemHelper.onBindViewHolder(holder.itemView,position,getItemCount());
        holder.labelImage.setImageResource(R.drawable.item_list_box);
        // The distance sits between a Chinese prefix and a metre suffix, so a distance of 120
        // shows as 距您120米.
        holder.contentView.setText("距您"+items.get(position).getDistance()+"米");
        // Building name and address are joined directly, with no separator between them.
        holder.titleView.setText(items.get(position).getBulidingName()+items.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
