/*
 * A RecyclerView adapter that shows each BottomMenuItem as an icon and a title, using the
 * bottom_login_mode_item layout. Clicks are handled by the listener stored on each item, which
 * onBindViewHolder attaches to the row.
 */
package com.Dornemex.Express.module.dialogfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.LoginModeClickListener;

import java.util.List;

import bottommenu.BottomMenuItem;

/**
 * Description:登录模式选择弹窗列表adapter
 */
public class BottomLoginModeAdapter extends RecyclerView.Adapter<BottomLoginModeAdapter.LoginModeVH> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;

    private LoginModeClickListener listener;

    /**
     * Holds the caller's list by reference; it may be null, in which case the adapter shows no
     * rows.
     */
    private List<BottomMenuItem> items;


    public BottomLoginModeAdapter(Context context, List<BottomMenuItem> models){

        this.context  = context;
        this.items=models;

    }



    @Override
    public void onBindViewHolder(LoginModeVH viewHolder, int position) {

        // The position indexes straight into items, so it must be below getItemCount.
        BottomMenuItem model = items.get(position);
        viewHolder.logoView.setImageResource(model.getIconRes());
        viewHolder.nameView.setText(model.getTitle());
        // Items without their own listener get no listener set here.
        if(model.getClickListener()!=null){
            viewHolder.itemView.setOnClickListener(model.getClickListener());

        }

    }

    @Override
    public LoginModeVH onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_login_mode_item, viewGroup,false);
        LoginModeVH viewHolder = new LoginModeVH(view);
        return viewHolder;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so a count of 0 is returned instead of throwing.
        return items==null?0:items.size();
    }

    /**
     * Looks up the icon and title views once per row, so binding does not repeat findViewById.
     */
    static class LoginModeVH extends RecyclerView.ViewHolder{
        ImageView logoView;
        TextView nameView;
        public LoginModeVH(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_login_mode_logo);
            nameView =itemView.findViewById(R.id.tv_login_mode_name);

        }
    }
}
