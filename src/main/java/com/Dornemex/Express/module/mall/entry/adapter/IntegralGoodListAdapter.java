/*
 * Deprecated two-type list adapter for the points mall. TYPE_EXCHANGE rows show a section title.
 * TYPE_INTEGRAL rows host a nested two-column grid of goods backed by MallGoodsListAdapter.
 * convert casts each item to IntegralItem, and bindGoodItem switches on its type. The listener
 * from setGoodsClickListener is handed to a nested adapter only when that adapter is created, so
 * it has to be set before those rows are first bound.
 */
package com.Dornemex.Express.module.mall.entry.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.mall.model.IntegralItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.log.LogHelper;
import com.eltara.util.screen.DensityUtils;

import java.util.List;

@Deprecated
public class IntegralGoodListAdapter extends BaseMultiItemQuickAdapter {
    private MallGoodsListAdapter goodsAdapter;
    private GoodsClickListener goodsClickListener;

    /**
     * Each item type maps to its own layout, and every data item must be an IntegralItem because
     * convert casts to it.
     */
    public IntegralGoodListAdapter(List data) {
        super(data);
        addItemType(IntegralItem.TYPE_EXCHANGE, R.layout.item_good_title);
        addItemType(IntegralItem.TYPE_INTEGRAL, R.layout.item_goodlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoodItem(helper, (IntegralItem) item);
    }

    protected void bindGoodItem(BaseViewHolder helper, IntegralItem item) {
        // Item types other than the two registered ones fall through without binding.
        switch (item.getItemType()) {
            case IntegralItem.TYPE_EXCHANGE: // 标题
                helper.setText(R.id.tv_good_title, item.getExchange().getTitle());
                break;
            case IntegralItem.TYPE_INTEGRAL: // 商品列表
                LogHelper.logError("TYPE_GOODS_LIST");
                RecyclerView rcvIntegralList = helper.getView(R.id.rcv_integral_list);
                // A new GridLayoutManager with two columns is set on every bind, recycled views
                // included.
                rcvIntegralList.setLayoutManager(new GridLayoutManager(mContext, 2));
                // One nested adapter is created on each goods list view's first bind and reused after
                // that. The decoration is added only then, so later binds don't stack offsets.
                goodsAdapter = (MallGoodsListAdapter) rcvIntegralList.getAdapter();
                if (goodsAdapter == null) {
                    goodsAdapter = new MallGoodsListAdapter(item.getIntegralList());
                    goodsAdapter.setGoodsClickListener(goodsClickListener);
                    rcvIntegralList.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            int itemPosition = parent.getChildAdapterPosition(view);
                            // Positions 0 and 1 form the top row of the two-column grid and get a
                            // 25 dp top gap; every later row gets 2 dp.
                            if (itemPosition == 0 || itemPosition == 1) {
                                outRect.top = DensityUtils.dp2px(25.0F);
                            } else {
                                outRect.top = DensityUtils.dp2px(2.0F);
                            }
                            // Even positions are the left column and get 7 dp on the left and 2 dp
                            // on the right. Odd positions get only 7 dp on the right; position 3,
                            // for example, is the right cell of the second row.
                            if (itemPosition % 2 == 0) {
                                outRect.left = DensityUtils.dp2px(7.0F);
                                outRect.right = DensityUtils.dp2px(2.0F);
                            } else {
                                outRect.right = DensityUtils.dp2px(7.0F);
                            }
                        }
                    });
                }
                rcvIntegralList.setAdapter(goodsAdapter);
                // Refreshes this view's adapter with this row's current list on every bind.
                goodsAdapter.setNewData(item.getIntegralList());
                break;
        }
    }

    public void setGoodsClickListener(GoodsClickListener clickListener) {
        this.goodsClickListener = clickListener;
    }
}
