/*
 * Feeds the login-choice grid: it inflates one icon-and-label cell for each MenuItem and binds
 * that item's icon, title and click listener into it.
 */
package com.Dornemex.Express.module.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.ItemClickListener;
import com.eltara.base.dialog.MenuItem;
import com.eltara.base.dialog.MenuItemClickListener;

import java.util.List;

public class LoginModeAdapter extends RecyclerView.Adapter<LoginModeAdapter.ViewHolder> {

    private List<MenuItem> items;
    private Context context;
    private ItemClickListener settings;

    public LoginModeAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.bottom_login_mode_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Attaches the item's MenuItemClickListener to the whole cell; an item without a listener
     * leaves the cell's current listener in place, and in BottomLoginModeDialog every item has
     * one.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuItem item = items.get(position);

        holder.logoView.setImageResource(item.getIconRes());
        holder.nameView.setText(item.getTitle());

        MenuItemClickListener listener = item.getClickListener();
        if (listener != null) {
            holder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells, so the grid shows nothing instead of failing.
        return (items == null) ? 0 : items.size();
    }

    /**
     * Looks up the icon and label views once for each inflated cell, so binding does not search
     * the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView nameView;

        public ViewHolder(View view) {
            super(view);

            logoView = view.findViewById(R.id.iv_login_mode_logo);
            nameView = view.findViewById(R.id.tv_login_mode_name);
        }
    }
}
