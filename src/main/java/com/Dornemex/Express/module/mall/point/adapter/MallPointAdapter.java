/*
 * Binds each MissionBean to one mission row with its name, an optional description, a "+points"
 * reward, the action button's text and status background, a 30dp icon, and a detail icon shown
 * only when the mission has detail text. Taps on the action button go through the base adapter's
 * child-click mechanism. Taps on the name or the detail icon pass the detail string to the
 * listener given through setDetailListener. That listener is read when a tap happens, so it can be
 * set after rows are bound.
 */
package com.Dornemex.Express.module.mall.point.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;

import java.util.List;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

public class MallPointAdapter extends BaseQuickAdapter<MissionBean, BaseViewHolder> {

    public MallPointAdapter(@Nullable List<MissionBean> data) {
        super(R.layout.item_mission_new, data);
    }


    /**
     * Read inside the click handlers rather than at bind time, so a late setDetailListener call
     * still reaches rows already on screen; while null, taps on the name and the detail icon do
     * nothing.
     */
    private TaskDetailListener detailListener;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MissionBean item) {
        TextView tv_item_operaction = helper.getView(R.id.tv_item_operaction);
        TextView tv_mission_name = helper.getView(R.id.tv_mission_name);
        TextView tv_mission_des = helper.getView(R.id.tv_mission_des);
        helper.setText(R.id.tv_mission_name, item.getName());
        //任务描述
        if (StringUtils.isNotEmpty(item.getDescription())) {
            // The description view's visibility is set in both branches because row views are
            // reused, and a row that once showed a description would otherwise keep showing old
            // text for a mission without one.
            tv_mission_des.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_mission_des, item.getDescription());
        } else {
            tv_mission_des.setVisibility(View.GONE);
        }
        //奖励积分
        helper.setText(R.id.tv_points_value, "+" + item.getPoints());
        //操作入口
        tv_item_operaction.setText(item.getLinkName());

        //任务状态
        if (item.getStatus() == 0) {
            // A status of exactly 0 picks the finish background; every other value, negatives
            // included, gets the regular task background, and both branches are needed for the
            // same reuse reason.
            tv_item_operaction.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.btn_mall_task_finish));
        } else {
            tv_item_operaction.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.btn_mall_task));
        }
        // Only registers the button with the adapter's child-click dispatch; what the button does
        // is decided by whoever sets that adapter callback.
        helper.addOnClickListener(R.id.tv_item_operaction);

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // Requests the icon at 30dp on each side, e.g. 90 pixels on a screen with density 3, and
        // uses the same fallback drawable while loading and on failure.
        ImageLoader2.loadImage(ImageLoadConfig.builder().setWidth(DensityUtils.dp2px(30.0f)).setHeight(DensityUtils.dp2px(30.0f)).setUrl(item.getIcon()).setImageView(iv_icon).setPlaceholderResId(R.drawable.kd100_loading_fail).setErrorResId(R.drawable.kd100_loading_fail).setContext(mContext).build());

        // Same emptiness test the click handlers repeat, so the icon is visible exactly when a tap
        // on it can reach the listener.
        if (StringUtils.isNotEmpty(item.getDetail())) {
            helper.setVisible(R.id.iv_task_detail_ico, true);
        } else {
            helper.setVisible(R.id.iv_task_detail_ico, false);
        }
        helper.getView(R.id.tv_mission_name).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The final item captured here is the mission bound in this call, and the detail
                // is checked again at tap time before the listener is called.
                if (null != detailListener && StringUtils.isNotEmpty(item.getDetail())) {
                    detailListener.onDetailClick(item.getDetail());
                }
            }
        });
        helper.getView(R.id.iv_task_detail_ico).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (null != detailListener && StringUtils.isNotEmpty(item.getDetail())) {
                    detailListener.onDetailClick(item.getDetail());
                }
            }
        });
    }

    public void setDetailListener(TaskDetailListener detailListener) {
        this.detailListener = detailListener;
    }
}
