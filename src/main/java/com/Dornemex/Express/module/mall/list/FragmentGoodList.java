/*
 * Shows the points-mall goods in a two-column grid with pull-to-refresh and load-more from the
 * base refresh fragment. setupViews lays out the grid and title bar, creates GoodListPresenter,
 * starts it and wires item clicks. The presenter answers through showGoods, setHasMore and
 * onServerError. Exchange clicks go through a confirmation dialog before presenter.exchange, and
 * detail clicks open the goods detail fragment in the shared content frame.
 */
package com.Dornemex.Express.module.mall.list;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import goodslist.AddressContract;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.mall.detail.FragmentGoodDetaill;
import com.Dornemex.Express.module.mall.entry.adapter.GoodsClickListener;
import com.Dornemex.Express.module.mall.entry.adapter.MallGoodsListAdapter;
import com.Dornemex.Express.module.mall.list.presenter.GoodListPresenter;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;

import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;
import java.util.List;

public class FragmentGoodList extends BaseRefreshLazyFragment<IntegralDataBean> implements AddressContract.AddressView {

    private View emptyView;

    AddressContract.AddressPresenter presenter;
    MallGoodsListAdapter goodsAdapter;

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    protected BaseQuickAdapter<IntegralDataBean, BaseViewHolder> createAdapter() {
        // The adapter wraps the base class's data list itself, so showGoods updates it by clearing
        // and refilling that same list; each call replaces the contents rather than appending.
        goodsAdapter = new MallGoodsListAdapter(data);
        return goodsAdapter;
    }

    @Override
    public void showGoods(List<IntegralDataBean> integralDataBeanList) {
        data.clear();
        data.addAll(integralDataBeanList);
        goodsAdapter.notifyDataSetChanged();
    }


    @Override
    public void onServerError() {
        showServerErrorView();
    }

    @Override
    public void setPresenter(AddressContract.AddressPresenter addressPresenter) {
        this.presenter = addressPresenter;
    }

    @Override
    public void onError(int i, String s, String s1) {
        super.onError(i, s, s1);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        customHeader.setPrimaryColors(AppContext.getColor(R.color.white));

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The width left after 344dp of content is split into three equal gaps: outer
                // edges get a full margin and the middle gap is two halves. For a 1080px screen at
                // density 3, (1080 - 1032) / 3 = 16px, so the left column gets 16/8 and the right
                // column 8/16.
                int margin = (DensityUtils.getScreenWidth(AppContext.getContext()) - DensityUtils.dp2px(344)) / 3;

                int position = parent.getChildAdapterPosition(view);
                // Positions 0 and 1 form the first row and get a 25dp top gap; every later row
                // gets 2dp.
                if (position == 0 || position == 1) {
                    outRect.top = DensityUtils.dp2px(25);
                } else {
                    outRect.top = DensityUtils.dp2px(2);
                }

                // Even positions are the left column of the two-span grid, odd positions the
                // right.
                if (position % 2 == 0) {
                    //左边列
                    outRect.left = margin;
                    outRect.right = margin / 2;

                } else {
                    //右边列
                    outRect.left = margin / 2;
                    outRect.right = margin;
                }
            }
        });

        // The title bar grows by the status-bar height and its content is pushed down by the same
        // amount, keeping the title row below the status bar.
        if (getTitleBar() != null) {
            ViewGroup.LayoutParams layoutParams = getTitleBar().getLayoutParams();
            layoutParams.height = layoutParams.height + DensityUtils.getStatusBarHeight(activity);
            getTitleBar().setLayoutParams(layoutParams);
            getTitleBar().setBackgroundColor(AppContext.getColor(R.color.pink_F0CA9E));
            getTitleBar()
                    .setTitleColor(AppContext.getColor(R.color.black_3B3A37))
                    .setContentPaddingTop(DensityUtils.getStatusBarHeight(activity))
                    .setBackIcon(R.drawable.ico_back_black);
        }


        // the presenter registers itself through setPresenter
        new GoodListPresenter(this, className);
        // presenter is only non-null after the constructor above has called setPresenter, so this
        // order must be kept; bindAdapterClicks likewise needs goodsAdapter, which createAdapter
        // assigns.
        presenter.start();

        bindAdapterClicks();
    }

    private void bindAdapterClicks() {
        goodsAdapter.setOnGoodsClickListener(new GoodsClickListener() {
            @Override
            public void onExchange(String name, int integral,String id) {
                // MessageFormat formats the integer with locale grouping, so 1500 points appears
                // as 1,500 in the prompt.
                DialogUtils.showConfirmDialog(
                        activity,
                        MessageFormat.format("消耗{0}积分兑换商品",integral),
                        "再想想",
                        "确定",
                        new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                EventTracker.track("c_list_exchange");
                                presenter.exchange(name);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onDetail(String id) {
                //跳转积分商品详情页面
                EventTracker.track("c_list_goods_detail");
                // The detail fragment is added into R.id.content_frame of the host activity, with
                // this list fragment passed as the one it is added from.
                FragmentUtils.addFragment(activity.getSupportFragmentManager(), R.id.content_frame, FragmentGoodList.this,
                        FragmentGoodDetaill.newInstance(id),
                        true);
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.refresh();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        enableLoadMore(hasMore);
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    public int getLayoutId() {
        return R.layout.framgent_good_list;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "商品列表";
    }
}
