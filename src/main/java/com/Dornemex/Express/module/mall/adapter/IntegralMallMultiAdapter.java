/*
 * Builds the points-mall home list from IngetralMallMulti rows of three kinds, each with its own
 * title row: new missions, a horizontal goods strip and points-earning missions. bindItem fills
 * each row by its type. Title and mission rows register child clicks with addOnClickListener, so
 * taps on the right title or the mission button reach the base adapter's item-child click
 * listener. The goods row hosts its own RecyclerView with a nested adapter, and a tap on a goods
 * item passes that item's auto-login URL to the LinkClickListener set through setClickListener.
 */
package com.Dornemex.Express.module.mall.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageLoaderConfig;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.mall.model.IngetralMallMulti;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.utils.log.LogUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.string.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import shape.ShapeDrawableBuilder;

public class IntegralMallMultiAdapter extends BaseMultiItemQuickAdapter<IngetralMallMulti,BaseViewHolder> {

    /**
     * Created once for each goods list view and kept on it; this field holds the latest one. items
     * is only its starting list until setNewData replaces it.
     */
    private BaseQuickAdapter<IntegralDataBean,BaseViewHolder> goodsAdapter;

    /**
     * Every nested goods adapter that is created starts from this same list object.
     */
    private List<IntegralDataBean> items;

    /**
     * Read when a goods item is tapped rather than when it is bound, so a listener set after
     * binding still gets clicks; while it is null, goods taps do nothing.
     */
    private LinkClickListener clickListener;

    public IntegralMallMultiAdapter(List data) {
        super(data);
        // All three title types reuse one title layout, and both mission types share one mission
        // layout, so bindItem fills each pair with the same code.
        addItemType(IngetralMallMulti.TYPE_NEW_TITLE, R.layout.item_mission_title);
        addItemType(IngetralMallMulti.TYPE_NEW, R.layout.item_mission_new);

        addItemType(IngetralMallMulti.TYPE_GOODS_LIST_TITLE, R.layout.item_mission_title);
        addItemType(IngetralMallMulti.TYPE_GOODS_LIST, R.layout.item_goodlist);

        addItemType(IngetralMallMulti.TYPE_EARN_POINTS_TITLE, R.layout.item_mission_title);
        addItemType(IngetralMallMulti.TYPE_EARN_POINTS, R.layout.item_mission_new);

        items = new ArrayList<>();
    }


    @Override
    protected void convert(BaseViewHolder helper, IngetralMallMulti item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, IngetralMallMulti item){
        LogUtils.d("AAA:"+item.getItemType());

        switch (item.getItemType()) {
            case IngetralMallMulti.TYPE_NEW_TITLE:
            case IngetralMallMulti.TYPE_EARN_POINTS_TITLE:
            case IngetralMallMulti.TYPE_GOODS_LIST_TITLE:
                helper.setText(R.id.tv_main_title,item.getTitleBean().getMainTitle());
                String rightTitle = item.getTitleBean().getRightTitle();
                helper.setText(R.id.tv_right_title,rightTitle);
                // The right title is shown only when it has text; an empty or missing one is set
                // to gone rather than left blank.
                helper.setGone(R.id.tv_right_title, StringUtils.isNotEmpty(rightTitle));
                helper.addOnClickListener(R.id.tv_right_title);
                break;

            case IngetralMallMulti.TYPE_NEW:
            case IngetralMallMulti.TYPE_EARN_POINTS:
                helper.setText(R.id.tv_mission_name, item.getMissionBean().getName());
                helper.setText(R.id.tv_mission_des, item.getMissionBean().getDescription());
                helper.setText(R.id.tv_points_value, "+"+item.getMissionBean().getPoints());
                TextView view = helper.getView(R.id.tv_item_operaction);
                view.setText(item.getMissionBean().getLinkName());
                // The button background is built from the mission's colour string;
                // Color.parseColor throws IllegalArgumentException when it does not recognise the
                // string as a colour.
                view.setBackground(new ShapeDrawableBuilder(
                        Color.parseColor(item.getMissionBean().getButtonColor())).build());
                // The progress text appears only when the mission has a positive limit. For
                // example, 2 completions of a limit of 5 read 2/5, while a limit of 0 hides it.
                helper.setGone(R.id.tv_progress,item.getMissionBean().getLimitTimes() > 0);
                helper.setText(R.id.tv_progress, MessageFormat.format(
                        "{0}/{1}",item.getMissionBean().getCompleteTimes(),item.getMissionBean().getLimitTimes()));
                helper.addOnClickListener(R.id.tv_item_operaction);

                // Mission icons are requested at 30 by 30 dp converted to pixels.
                ImageLoader.display(ImageLoaderConfig.newBuilder()
                        .setWidth(DensityUtils.dp2px(30f))
                        .setHeight(DensityUtils.dp2px(30f))
                        .setUrl(item.getMissionBean().getIcon())
                        .setImageView((ImageView) helper.getView(R.id.iv_icon))
                        .setContext(mContext)
                        .build());

                break;
            case IngetralMallMulti.TYPE_GOODS_LIST:
                LogUtils.d("TYPE_GOODS_LIST");
                RecyclerView goodsListView = helper.getView(R.id.rcv_integral_list);
                // A new horizontal layout manager is assigned on every bind of the goods row, so
                // the strip always scrolls sideways.
                goodsListView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                // The decoration is added together with the creation of each list's adapter, so
                // repeated binds do not stack extra offsets.
                if (goodsListView.getAdapter() == null) {

                    // The nested adapter is created only when this list view has none yet; a
                    // recycled goods row keeps its existing adapter and only gets new data further
                    // down.
                    goodsAdapter = new BaseQuickAdapter<IntegralDataBean, BaseViewHolder>(R.layout.item_integral_mall_goods,items) {
                        @Override
                        protected void convert(BaseViewHolder helper, IntegralDataBean item) {
                            bindGoodsItem(helper,item);
                        }

                        protected void bindGoodsItem(BaseViewHolder helper,IntegralDataBean data){

                            ImageView imageView = helper.getView(R.id.iv_mall_goods_image);

                            // A credits value of -520 marks the trailing "more" entry
                            if (data.getCredits() == -520){

                                imageView.setScaleType(ImageView.ScaleType.CENTER);
                                imageView.setImageResource(R.drawable.ico_footer_more);
                                helper.setText(R.id.tv_mall_goods_cost_integration,"");
                                helper.setGone(R.id.iv_mall_mask, false);

                            }else {

                                // A quantity below 1 sets the mask drawable and shows it.
                                // Otherwise the drawable is cleared and the mask hidden, so a
                                // recycled view does not keep another item's mask.
                                if (data.getQuantity() < 1){
                                    helper.setImageResource(R.id.iv_mall_mask,R.drawable.mall_item_over);

                                }else {
                                    helper.setImageDrawable(R.id.iv_mall_mask,null);
                                }

                                helper.setGone(R.id.iv_mall_mask, data.getQuantity() < 1);

                                // Reset here because the more entry switches this same image view
                                // to CENTER, and a recycled view could still carry that setting.
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                                ImageLoader.load(imageView,data.getSmall_image());
                                // The cost text is the credits value with a fixed suffix appended,
                                // so 300 credits show as 300 followed by the suffix.
                                helper.setText(R.id.tv_mall_goods_cost_integration,data.getCredits()+"积分");
                            }

                            helper.setText(R.id.tv_mall_goods_name,data.getTitle());
                            // A new listener replaces the old one on each bind, so a recycled item
                            // always opens the URL of the data it now shows.
                            helper.getView(R.id.rl_goods_item).setOnClickListener(new SingleClickListener() {
                                @Override
                                protected void onSingleClick(View v) {
                                    if (IntegralMallMultiAdapter.this.clickListener != null){
                                        clickListener.onLinkClick(data.getAutoLoginUrl());
                                    }
                                }
                            });

                        }
                    };
                    goodsListView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                            // The first goods item gets a 14 dp left gap and every later one 10
                            // dp; positions 0, 1 and 2 get 14, 10 and 10 dp.
                            if (parent.getChildAdapterPosition(view) == 0){
                                outRect.left = DensityUtils.dp2px(14f);
                            }else {
                                outRect.left = DensityUtils.dp2px(10f);
                            }

                        }
                    });
                    goodsListView.setAdapter(goodsAdapter);
                }
                ((BaseQuickAdapter<IntegralDataBean, BaseViewHolder>) goodsListView.getAdapter()).setNewData(item.getGoodsList());

                break;
        }
    }

    public void setClickListener(LinkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the auto-login URL of the goods item that was tapped.
     */
    public interface LinkClickListener{
        void onLinkClick(String url);
    }
}
