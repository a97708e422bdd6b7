/*
 * Feeds MarketIndexInfo items to a grid widget through GridAdapter. getCount and getItem read the
 * list given to the constructor, and createView inflates one item_courier_nine cell per position
 * with the activity's inflater.
 */
package com.Dornemex.Express.module.senddelivery.newexpress;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.order.market.MarketIndexInfo;
import com.eltara.widgets.sauqregridview.GridAdapter;

import java.util.List;

public class SendExpressGridAdapter implements GridAdapter<MarketIndexInfo> {

    /**
     * The list is stored by reference, so later changes to the caller's list show up in getCount
     * and getItem.
     */
    private List<MarketIndexInfo> items;

    private FragmentActivity activity;


    public SendExpressGridAdapter(FragmentActivity activity, List<MarketIndexInfo> items) {
        this.items = items;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MarketIndexInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public View createView(int position) {
        // The cell is inflated with a null parent, so no parent layout params are applied to its
        // root view.
        return LayoutInflater.from(activity).inflate(R.layout.item_courier_nine, null);
    }

    @Override
    public void bindView(View v, int position, MarketIndexInfo data) {


    }
}
