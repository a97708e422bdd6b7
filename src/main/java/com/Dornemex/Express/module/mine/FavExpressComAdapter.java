/*
 * Binds a list of Company records into RecyclerView rows that show a logo, a name and contact
 * text. Each view holder captures the click listener that is current when it is created and
 * reports taps back with a row position. The list is held by reference, and setCompanies only
 * swaps it without notifying the RecyclerView.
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
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.LoginModeClickListener;
import com.eltara.common.database.table.Company;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FavExpressComAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Company> companies;
    private Context context;
    private LoginModeClickListener itemClickListener;

    public FavExpressComAdapter(final Context context, List<Company> companies) {
        this.companies = companies;
        this.context = context;
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
    }

    /**
     * Set this before rows are created. onCreateViewHolder passes the current listener into each
     * new holder, so holders that already exist keep the earlier one.
     */
    public void setOnItemClickListener(LoginModeClickListener listener){
           this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavExpComViewHolder favExpComViewHolder = (FavExpComViewHolder)holder;
        Company item = companies.get(position);
        // A null entry returns early, leaving a recycled holder showing whatever it last bound.
        if (item == null) return;
        // The phone text is forced visible and the new tag hidden on every bind, because holders
        // are reused between rows.
        favExpComViewHolder.phoneView.setVisibility(View.VISIBLE);
        favExpComViewHolder.nameView.setText(item.getName());
        favExpComViewHolder.phoneView.setText(item.getContact());
        favExpComViewHolder.newTagView.setVisibility(View.GONE);

        ImageLoader2.display(ImageLoadConfig.builder()
                .context(context)
                .load(item.getLogo())
                .into(favExpComViewHolder.logoView)
                .build());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_fav_company_item, parent, false);
        return new FavExpComViewHolder(view, itemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return companies == null ? 0 : companies.size();
    }

    public class FavExpComViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LoginModeClickListener clickListener;
        public CircleImageView logoView;
        public TextView nameView;
        public TextView phoneView;
        public ImageView newTagView;

        public FavExpComViewHolder(View itemView, LoginModeClickListener listener) {
            super(itemView);
            this.clickListener = listener;

            itemView.setOnClickListener(this);
            logoView = itemView.findViewById(R.id.iv_express_company_logo);
            nameView = itemView.findViewById(R.id.tv_child_item_name);
            phoneView = itemView.findViewById(R.id.tv_child_item_phone);
            newTagView = itemView.findViewById(R.id.img_isnew);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are ignored. The position is read through getPosition at
            // tap time rather than kept from bind time.
            if (null != this.clickListener) {
                clickListener.onItemClick(v, getPosition());
            }
        }
    }
}
