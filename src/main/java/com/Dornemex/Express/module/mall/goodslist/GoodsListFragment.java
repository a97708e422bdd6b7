/*
 * Lists points-mall goods in a two-column grid with pull-to-refresh. initViews sets up the grid
 * and its spacing, builds the presenter and starts a delayed first load. Refreshing reloads the
 * list through the presenter. The presenter delivers results to showGoods, which refills the
 * dataList shared with the adapter, or to the placeholder and empty callbacks. Tapping an item
 * opens its detail page, and its exchange action is passed to the presenter.
 */
package com.Dornemex.Express.module.mall.goodslist;

import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.mall.detail.GoodDetailFragment;
import com.Dornemex.Express.module.mall.entry.adapter.GoodsClickListener;
import com.Dornemex.Express.module.mall.entry.adapter.MallGoodsListAdapter;
import com.Dornemex.Express.module.mall.goodslist.contract.GoodsListContract;
import com.Dornemex.Express.module.mall.goodslist.presenter.GoodsListPresenterImpl;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsListFragment extends SmartRefreshListFragment<IntegralDataBean> implements GoodsListContract.GoodsListView {

    /**
     * Assigned by the presenter's constructor through setPresenter.
     */
    GoodsListContract.GoodsListPresenter presenter;

    /**
     * Created in refresh() over dataList, so the adapter and showGoods work on the same list.
     */
    MallGoodsListAdapter goodsAdapter;

    private View rootView;

    /**
     * goodsAdapter is only assigned here, and bindAdapterListeners depends on that having
     * happened.
     */
    @Override
    protected BaseQuickAdapter<IntegralDataBean, BaseViewHolder> refresh() {
        goodsAdapter = new MallGoodsListAdapter(dataList);
        return goodsAdapter;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framgent_good_list;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        // Pull-to-refresh reloads the whole list after the base class has done its own refresh
        // handling.
        presenter.loadGoodsList();
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        customHeader.setPrimaryColors(AppContext.getColor(R.color.white));

        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        //设置上下左右的间距
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {// 列间隔
                // Splits the width left after subtracting 344 dp into three equal gaps: each
                // column's outer edge gets a full share, and each side of the middle gap gets
                // half. For example, a 1080 px screen at density 3 leaves 48 px, so space is 16.
                // The left column gets 16 left and 8 right, the right column 8 left and 16 right.
                int space = (DensityUtils.getScreenWidth(AppContext.getContext())
                        - DensityUtils.dp2px(334 + 10)) / 3;
                int position = parent.getChildAdapterPosition(view);
                // Positions 0 and 1 form the first row and get 25 dp above them; later rows get 2
                // dp.
                if (position == 0 || position == 1) {
                    outRect.top = DensityUtils.dp2px(25);
                } else {
                    outRect.top = DensityUtils.dp2px(2);
                }
                if (position % 2 == 0) {
                    outRect.left = space;
                    outRect.right = space / 2;
                } else {
                    outRect.left = space / 2;
                    outRect.right = space;
                }
            }
        });


        if (getTitleBar() != null) {
            getTitleBar().setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_mall_detail));
        }
        // Its constructor sets presenter, which startDelayedLoad on the next line needs.
        new GoodsListPresenterImpl(this, requestTag);

        presenter.startDelayedLoad(); // 启动延迟加载
        bindAdapterListeners();
    }


    private void bindAdapterListeners() {
        goodsAdapter.setGoodsClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsDetailClick(String itemId) {
                EventTracker.onEvent("c_list_goods_detail");
                // Opens the item's detail page in content_frame in place of this list.
                FragmentNavigator.showFragment(activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        GoodsListFragment.this,
                        GoodDetailFragment.newInstance(itemId),
                        true);
            }

            @Override
            public void onGoodsExchangeClick(String itemId) {
                EventTracker.onEvent("c_list_exchange");
                // The presenter handles the exchange and reloads the list when it succeeds.
                presenter.exchangeGood2(itemId);
            }
        });
    }


    @Override
    public void showGoods(List<IntegralDataBean> goods) {
        // Replaces the contents in place because the adapter holds this same list object.
        dataList.clear();
        dataList.addAll(goods);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadingState(boolean loading) {
        setPayVisible(loading);
    }

    @Override
    public void setPresenter(GoodsListContract.GoodsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubmit() {
        onCancelAll();
    }

    @Override
    public void showEmpty() {
        onBack();
    }

    @Override
    public void showPlaceholder(int id, String text1, String text2) {
        super.showPlaceholder(id, text1, text2);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

}
