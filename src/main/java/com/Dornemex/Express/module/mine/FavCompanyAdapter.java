/*
 * Shows a list of Company rows in a RecyclerView, each with name, contact text and a logo loaded
 * through ImageLoader. CompanyViewHolder caches the row's views and reports clicks to an
 * ItemClickListener with the row's position at click time. The listener is handed to each holder
 * when the holder is created, so setListener has to run before the first rows are built to reach
 * every row.
 */
package com.Dornemex.Express.module.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.ItemClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.eltara.common.database.table.Company;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FavCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list by reference; null is allowed and counts as zero items.
     */
    private List<Company> companies = null;
    private Context context;

    private ItemClickListener listener;


    public FavCompanyAdapter(Context context, List<Company> contacts) {
        this.companies = contacts;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int index) {
        // Holders keep the listener they were built with, so a later setListener reaches only
        // holders created after that call.
        return new CompanyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_fav_company_item, group, false), this.listener);
    }

    @Override
    public int getItemCount() {
        return companies == null ? 0 : companies.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates CompanyViewHolder.
        CompanyViewHolder itemCompanyViewHolder = (CompanyViewHolder) holder;
        Company item = companies.get(i);
        // A null entry still counts in getItemCount, but nothing is bound for it.
        if (item != null) {
            itemCompanyViewHolder.phoneView.setVisibility(View.VISIBLE);
            itemCompanyViewHolder.nameView.setText(item.getName());
            itemCompanyViewHolder.phoneView.setText(item.getContact());
            // The new-item tag is hidden for every row in this list.
            itemCompanyViewHolder.newTagView.setVisibility(View.GONE);
            String logo = item.getLogo();
            ImageLoader.load(DefaultOptions.failOptions().setContext(context).setUrl(logo).setImageView(itemCompanyViewHolder.logoView).build());
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView nameView;
        public TextView phoneView;
        public CircleImageView logoView;
        public ImageView newTagView;

        private ItemClickListener listener;

        public CompanyViewHolder(View view, ItemClickListener listener) {
            super(view);
            this.listener = listener;
            view.setOnClickListener(this);
            logoView = (CircleImageView) view.findViewById(R.id.iv_express_company_logo);
            nameView = (TextView) view.findViewById(R.id.tv_child_item_name);
            phoneView = (TextView) view.findViewById(R.id.tv_child_item_phone);
            newTagView = (ImageView) view.findViewById(R.id.img_isnew);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Position is read when the click happens, so it matches the row even after the
                // holder has been rebound.
                listener.onItemClick(v, getPosition());
            }
        }
    }

    public void setCompanies(List<Company> companies) {
        // Only swaps the reference and sends no change notification, so the RecyclerView redraws
        // only when it is told to separately.
        this.companies = companies;
    }
}
