/*
 * Main multi-type adapter for the points mall home list, binding MallHomeItem rows. Types 1, 2 and
 * 3 are section titles, 11 and 31 are mission rows, and 21 is a nested two-column goods grid
 * backed by MallGoodsListAdapter. Title links and mission buttons report taps through the base
 * adapter's child-click mechanism. Mission detail taps go to MissionClickListener, read at click
 * time. Goods taps go to the GoodsClickListener handed to each nested adapter when it is created.
 */
package com.Dornemex.Express.module.mall.entry.adapter;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.mall.model.MallHomeItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import java.util.List;

public class IntegralMallMultiAdapter extends BaseMultiItemQuickAdapter {

    private MallGoodsListAdapter goodsAdapter;
    private GoodsClickListener goodsListener;
    private MissionClickListener missionListener;

    public IntegralMallMultiAdapter(List data) {
        super(data);
        // The three title types share one layout, the two mission types share another, and type 21
        // uses the goods grid layout.
        addItemType(1, R.layout.item_mission_title);
        addItemType(11, R.layout.item_mission_new);
        addItemType(2, R.layout.item_mission_title);
        addItemType(21, R.layout.item_goodlist);
        addItemType(3, R.layout.item_mission_title);
        addItemType(31, R.layout.item_mission_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (MallHomeItem) item);
    }


    protected void convertItem(BaseViewHolder helper, MallHomeItem item) {
        LogHelper.logError("AAA:" + item.getItemType());
        switch (item.getItemType()) {
            // 标题
            case 1:
            case 2:
            case 3:
                TextView view = helper.getView(R.id.tv_main_title);
                // A title row without an exchange object is left with whatever the recycled view
                // last showed.
                if (item.getExchange() != null) {
                    // Only the title equal to this literal gets 6 dp top padding; every other
                    // title gets 5 dp bottom padding instead.
                    if ("兑换专区".equals(item.getExchange().getTitle())) {
                        view.setPadding(0, DensityUtils.dp2px(6.0F), 0, 0);
                    } else {
                        view.setPadding(0, 0, 0, DensityUtils.dp2px(5.0F));
                    }
                    view.setText(item.getExchange().getTitle());
                    String moreTitle = item.getExchange().getContent();
                    helper.setText(R.id.tv_right_title, moreTitle);
                    // setGone shows the right-hand text only when the content is non-empty and
                    // removes it from layout otherwise.
                    helper.setGone(R.id.tv_right_title, StringUtils.isNotEmpty(moreTitle));
                    // Taps on the right-hand text reach the adapter's item child click listener
                    // together with this row's position.
                    helper.addOnClickListener(R.id.tv_right_title);
                }
                break;

            // 任务
            case 31:
            case 11:
                TextView btn = helper.getView(R.id.tv_item_operaction);
                TextView taskName = helper.getView(R.id.tv_mission_name);
                TextView taskDes = helper.getView(R.id.tv_mission_des);
                helper.setText(R.id.tv_mission_name, item.getMission().getName());
                if (StringUtils.isNotEmpty(item.getMission().getDescription())) {
                    taskDes.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_mission_des, item.getMission().getDescription());
                } else {
                    taskDes.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_points_value, "+" + item.getMission().getPoints());
                btn.setText(item.getMission().getLinkName());
                // A mission status of 0 gets the grey button background, and any other status gets
                // the orange one.
                if (item.getMission().getStatus() == 0) {
                    btn.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.bg_round_5dp_grey));

                } else {
                    btn.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.bg_round_5dp_orange));
                }
                // The action button also reports through the child-click listener, so what the tap
                // does is decided outside this adapter.
                helper.addOnClickListener(R.id.tv_item_operaction);

                // Icons load at 30 dp square, with the same drawable used as placeholder and error
                // image.
                ImageLoader.load(DefaultOptions.emptyOptions()
                        .setWidth(DensityUtils.dp2px(30.0F))
                        .setHeight(DensityUtils.dp2px(30.0F))
                        .setUrl(item.getMission().getIcon())
                        .setImageView(helper.getView(R.id.iv_icon))
                        .setPlaceholderId(R.drawable.kd100_loading_fail)
                        .setErrorId(R.drawable.kd100_loading_fail)
                        .setContext(mContext)
                        .build()
                );

                // The detail icon shows only when the mission has detail text; setVisible hides it
                // as INVISIBLE, so it keeps its space.
                if (StringUtils.isNotEmpty(item.getMission().getDetail())) {
                    helper.setVisible(R.id.iv_task_detail_ico, true);
                } else {
                    helper.setVisible(R.id.iv_task_detail_ico, false);
                }

                // Both the name and the detail icon open the detail. They recheck the listener and
                // the detail text at click time, so a listener set after binding still works and a
                // row without detail does nothing.
                taskName.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        if (missionListener != null && StringUtils.isNotEmpty(item.getMission().getDetail())) {
                            missionListener.onMissionDetailClick(item.getMission().getDetail());
                        }
                    }
                });

                helper.getView(R.id.iv_task_detail_ico).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        if (missionListener != null && StringUtils.isNotEmpty(item.getMission().getDetail())) {
                            missionListener.onMissionDetailClick(item.getMission().getDetail());
                        }
                    }
                });
                break;

            // 商品列表
            case 21:
                LogHelper.logError("TYPE_GOODS_LIST");
                RecyclerView rcvIntegralList = helper.getView(R.id.rcv_integral_list);
                // A new two-column layout manager is set on every bind, recycled views included.
                rcvIntegralList.setLayoutManager(new GridLayoutManager(mContext, 2));
                // Each goods list gets its own nested adapter on its first bind and reuses it
                // afterwards. The decoration is added only then.
                if (rcvIntegralList.getAdapter() instanceof MallGoodsListAdapter) {
                    goodsAdapter = (MallGoodsListAdapter) rcvIntegralList.getAdapter();
                } else {
                    goodsAdapter = new MallGoodsListAdapter(item.getIntegralList());
                    // The listener is captured here. Setting it after a goods list's first bind
                    // does not reach that list's nested adapter.
                    goodsAdapter.setGoodsClickListener(goodsListener);// 设置监听器
                    rcvIntegralList.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            // The side gap splits the width left over after 344 dp of cards into
                            // thirds. On a 1080 px screen at density 3: (1080 - 1032) / 3 = 16 px.
                            int left = (DensityUtils.getScreenWidth(AppContext.getContext()) - DensityUtils.dp2px(344.0F)) / 3;
                            int itemPosition = parent.getChildAdapterPosition(view);
                            // Positions 0 and 1 are the top row and get a 9 dp top offset; later
                            // rows get 2 dp.
                            if (itemPosition == 0 || itemPosition == 1) {
                                outRect.top = DensityUtils.dp2px(9.0F);
                            } else {
                                outRect.top = DensityUtils.dp2px(2.0F);
                            }
                            // Outer edges get the full gap and inner edges half of it. In the 16
                            // px example, the two inner halves add up to 16 px, so all three gaps
                            // match.
                            if (itemPosition % 2 == 0) {
                                outRect.left = left;
                                outRect.right = left / 2;
                            } else {
                                outRect.left = left / 2;
                                outRect.right = left;
                            }
                        }
                    });
                }
                rcvIntegralList.setAdapter(goodsAdapter);
                // The nested adapter is refilled with this row's goods list on every bind,
                // including when the view is reused.
                goodsAdapter.setNewData(item.getIntegralList());
                break;
        }
    }

    public void setMissionClickListener(MissionClickListener missionListener) {
        this.missionListener = missionListener;
    }

    public void setGoodsClickListener(GoodsClickListener listener) {
        this.goodsListener = listener;
    }

    /**
     * Receives the mission's detail string when its name or its detail icon is tapped.
     */
    public static interface MissionClickListener {
        void onMissionDetailClick(String pkg);
    }
}
