/*
 * Adapter for the horizontal card strip in the map view of nearby cabinets, where each card shows
 * one cabinet's building, address and distance. GalleryItemHelper is handed every created view
 * and, on bind, the view with its position and the item count.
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
import com.eltara.widgets.gallery.GalleryItemHelper;

import java.util.ArrayList;
import java.util.List;

public class CabinetNearAdapter extends RecyclerView.Adapter<CabinetNearAdapter.CabinetNearViewHolder> {
    private List<CabinetNearBean> items = new ArrayList<>();
    private GalleryItemHelper galleryHelper = new GalleryItemHelper();

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes show up after
     * a notify call; the empty default list is replaced here.
     */
    public CabinetNearAdapter(List<CabinetNearBean> items) {
        this.items = items;
    }

    @Override
    public CabinetNearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_item, parent, false);
        galleryHelper.onCreateViewHolder(parent, view);
        return new CabinetNearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CabinetNearViewHolder holder, int position) {
        galleryHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        holder.labelImage.setImageResource(R.drawable.item_list_box);
        // Distance is printed in meters, so a distance of 350 becomes "距您350米".
        holder.contentView.setText("距您" + items.get(position).getDistance() + "米");
        // Building name and address are joined with no separator between them.
        holder.titleView.setText(items.get(position).getBulidingName() + items.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CabinetNearViewHolder extends RecyclerView.ViewHolder {
        public final ImageView labelImage;
        public final TextView titleView;
        public final TextView contentView;

        public CabinetNearViewHolder(View itemView) {
            super(itemView);
            this.labelImage = itemView.findViewById(R.id.iv_box_label);
            this.titleView = itemView.findViewById(R.id.tv_box_title);
            this.contentView = itemView.findViewById(R.id.tv_box_content);
        }
    }
}
