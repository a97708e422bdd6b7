/*
 * Binds imported order records to swipe-menu list rows that show the courier, tracking number,
 * time, optional goods line, optional remark and latest tracking status. Each bind sets row height
 * and the track text's constraints to match the record, and attaches click handlers that forward
 * to one outside listener along with the row's layout position. The swipe menu's state is kept in
 * a cache shared by all rows, so a tap on any row first closes a menu that is open elsewhere.
 */
package com.Dornemex.Express.module.orderimport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageOptions;
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import com.Dornemex.Express.pojo.resp.dianshang.PlatformListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.EasySwipeMenuLayout;
import com.eltara.widgets.SwipeState;

import app.util.StringUtils;
import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;
import java.util.List;

public class OrderImportAdapter extends BaseQuickAdapter<PlatformListBean.PageDataBean, BaseViewHolder> {

    /**
     * Gets taps from the reback, delete and remark buttons and from the row body; when it is null,
     * taps still close the swipe menu but nothing else happens.
     */
    private OnItemChildClickListener2 childClickListener;
    /**
     * The only effect of mode is whether the reback button is shown, and only the value 2 shows
     * it.
     */
    private int mode;

    public OrderImportAdapter(@Nullable List<PlatformListBean.PageDataBean> data, int mode) {
        super(R.layout.item_order_import, data);
        this.mode = mode;
    }


    /**
     * Replaces the view's click listener on every bind; the holder is captured, so the position is
     * read when the tap happens, not when the row was bound.
     */
    private void bindChildClick(BaseViewHolder holder, @IdRes int id) {
        holder.getView(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchChildClick(holder, v);
            }
        });
    }


    /**
     * After the listener runs, the row's swipe menu is closed, so picking any menu action also
     * folds the menu away.
     */
    private void dispatchChildClick(BaseViewHolder helper, View v) {
        if (childClickListener != null) {
            childClickListener.onChildClick(v, OrderImportAdapter.this, helper.getLayoutPosition());
        }
        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.esml_root);
        easySwipeMenuLayout.resetStatus();
    }


    @Override
    protected void convert(BaseViewHolder holder, PlatformListBean.PageDataBean item) {

        // The placeholder is used only when both parts are blank; if just one is present, the
        // other becomes empty, e.g. waybill "123" with no shipper shows "  123".
        if (StringUtils.isBlank(StringUtils.nullToEmpty(item.getShipper_name()))
                && StringUtils.isBlank(StringUtils.nullToEmpty(item.getWaybill_id()))) {
            holder.setText(R.id.tv_com_num, "暂无单号");
        } else {
            holder.setText(R.id.tv_com_num, StringUtils.nullToEmpty(item.getShipper_name()) + "  " + StringUtils.nullToEmpty(item.getWaybill_id()));
        }

        // A non-blank courier code fills the {0} slot of the logo URL pattern; without a code the
        // row shows the fallback drawable and makes no request.
        if (StringUtils.notBlank(item.getKuaidi_com())){
            ImageLoader.displayWithConfig(ImageOptions.loadFailBuilder().
                    context(ContextUtils.getContext()).url(MessageFormat.format("https://cdn.courier.example/images/all/144/{0}.png", item.getKuaidi_com())).
                    into((ImageView)holder.getView(R.id.kd_logo)).
                    build());
        }else{
            holder.setImageResource(R.id.kd_logo, R.drawable.kd100_loading_fail);
        }

        holder.setText(R.id.tv_express_time, DateUtils.formatRelativeDateString(item.getCreate_time()));
        // The goods line depends on the title, not the picture: with a title the picture, name and
        // divider are shown and the row is 160dp tall, otherwise it is 120dp and the divider stays
        // invisible so it still takes up layout space.
        if (StringUtils.notBlank(item.getTitle())) {
            ImageLoader.displayWithConfig(ImageOptions.newBuilder()
                    .context(ContextUtils.getContext())
                    .url(item.getPic())
                    .placeholder(R.drawable.kd100_loading_fail)
                    .error(R.drawable.kd100_loading_fail)
                    .into((ImageView) holder.getView(R.id.iv_order_pic))
                    .width(DensityUtils.dpToPx(24f))
                    .height(DensityUtils.dpToPx(24f))
                    .build());
            holder.setText(R.id.tv_goods_name, item.getTitle());
            holder.setGone(R.id.iv_order_pic, true);
            holder.setGone(R.id.tv_goods_name, true);
            holder.setGone(R.id.view_center_line, true);
            holder.getView(R.id.esml_root).getLayoutParams().height = DensityUtils.dpToPx(160f);
        } else {
            holder.setGone(R.id.iv_order_pic, false);
            holder.setGone(R.id.tv_goods_name, false);
            holder.getView(R.id.view_center_line).setVisibility(View.INVISIBLE);
            holder.getView(R.id.esml_root).getLayoutParams().height = DensityUtils.dpToPx(120f);
        }


        //根据 备注有在显示备注，没有备注就不显示
        TextView tv_track_content = holder.getView(R.id.tv_track_content);
        // Rows are recycled, so each branch resets both top anchors; if the unused anchor were not
        // UNSET, a constraint left by an earlier bind could still apply.
        if (StringUtils.isBlank(item.getRemark())) {
            holder.setGone(R.id.tv_show_remark, false);
            //需要获取LayoutParams
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_track_content.getLayoutParams();
            // With no remark, the track text is pinned between the head line and the center line.
            params.topToTop = R.id.view_head_line;
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            params.bottomToBottom = R.id.view_center_line;
            params.topMargin = 0;
            params.bottomMargin = 0;
            tv_track_content.setLayoutParams(params);
        } else {
            holder.setGone(R.id.tv_show_remark, true);
            holder.setText(R.id.tv_show_remark, StringUtils.nullToEmpty(item.getRemark()));
            //改变trackcontent的位置
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_track_content.getLayoutParams();
            params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            // With a remark, the track text sits under the remark and still ends at the center
            // line.
            params.topToBottom = R.id.tv_show_remark;
            params.bottomToBottom = R.id.view_center_line;
            params.topMargin = 0;
            params.bottomMargin = 0;
            tv_track_content.setLayoutParams(params);
        }

        // The status and a full-width colon form a prefix that gets the dark color, e.g. status
        // "Signed" and context "At door" give "Signed：At door" with "Signed：" styled; a null
        // status leaves only the colon as the prefix.
        if (item.getLast_track() != null) {
            holder.setText(R.id.tv_track_content, SpanUtils.createStyledText(StringUtils.nullToEmpty(item.getLast_track().getStatus()) + "："
                    + item.getLast_track().getContext(), (StringUtils.nullToEmpty(item.getLast_track().getStatus()) + "："), ContextUtils.getColor(R.color.black_333), true));
        } else {
            // With no track yet, a fixed "pending shipment" line is shown with the same prefix
            // styling.
            holder.setText(R.id.tv_track_content, SpanUtils.createStyledText("待发货：您的包裹商家尚未发货", "待发货：", ContextUtils.getColor(R.color.black_333), true));
        }

        holder.setText(R.id.tv_goods_name, item.getTitle());


        if (mode == 2) {
            holder.setGone(R.id.tv_order_import_reback, true);
        } else {
            holder.setGone(R.id.tv_order_import_reback, false);
        }

        // 设置childView的点击监听
        bindChildClick(holder, R.id.tv_order_import_reback);
        bindChildClick(holder, R.id.tv_order_import_delete);
        bindChildClick(holder, R.id.tv_order_import_remark);


        // The shared cache holds the state and the view of the last open menu across all rows; if
        // some menu is open to the right, this tap only closes it, and only a tap made while no
        // menu is open opens this row's menu.
        holder.getView(R.id.iv_menu_more).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //1. 判断之前是否缓存了EasySwipeMenuLayout
                if (EasySwipeMenuLayout.getStateCache() == SwipeState.RIGHTOPEN) {
                    if (EasySwipeMenuLayout.getViewCache() != null) {
                        EasySwipeMenuLayout.getViewCache().resetStatus();
                        return;
                    }
                }
                EasySwipeMenuLayout esml_level = (EasySwipeMenuLayout) holder.getView(R.id.esml_root);
                esml_level.open(false, true);
            }
        });

        // A body tap follows the same rule: it first closes an open menu and only then reports the
        // click to the listener.
        holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1. 判断之前是否缓存了EasySwipeMenuLayout
                if (EasySwipeMenuLayout.getStateCache() == SwipeState.RIGHTOPEN) {
                    if (EasySwipeMenuLayout.getViewCache() != null) {
                        EasySwipeMenuLayout.getViewCache().resetStatus();
                        return;
                    }
                }
                if (childClickListener != null) {
                    childClickListener.onChildClick(v, OrderImportAdapter.this, holder.getLayoutPosition());
                }
            }
        });

    }

    public void setChildClickListener(OnItemChildClickListener2 childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Lets the owner tell taps apart by the view's id, since every button and the row body report
     * through this one callback.
     */
    public interface OnItemChildClickListener2 {

        void onChildClick(View v, com.chad.library.adapter.base.BaseQuickAdapter adapter, int position);
    }
}
