/*
 * Adapts a list of market index entries to the square grid widget. It answers count and item
 * lookups straight from the list passed in, so the list must be non-null and later changes to it
 * show through.
 */
package com.Dornemex.Express.module.senddelivery.newexpress;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.resp.order.market.MarketIndexInfo;
import com.eltara.widgets.sauqregridview.SquareViewAdapter;

import java.util.List;

public class SquareNineAdapter implements SquareViewAdapter<MarketIndexInfo> {

    private List<MarketIndexInfo> mList;
    private FragmentActivity mActivity;

    public SquareNineAdapter(FragmentActivity act, List<MarketIndexInfo> list) {
        this.mList = list;
        mActivity = act;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MarketIndexInfo getItem(int i) {
        return mList.get(i);
    }

    @Override
    public View getView(int i) {
        // Inflates a new item view on each call with no parent, so the root layout's params are
        // not resolved against a container; the position is not used.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_courier_nine, null);
        return v;
    }

    @Override
    public void onItemClick(View view, int i, MarketIndexInfo marketIndexInfo) {

    }

}
