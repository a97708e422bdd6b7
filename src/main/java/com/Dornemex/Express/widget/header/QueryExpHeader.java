/*
 * A pull-to-refresh header for a refresh layout that shows a frame image chosen by drag distance
 * and a tip with a stored count of express numbers. While dragging, onMoving picks one of 20
 * numbered drawables. On Refreshing, onStateChanged swaps in an animated drawable and starts it,
 * and drag frames are skipped while it runs. The count comes from private preferences under a key
 * built from type and written by saveExpressNo. setType must therefore be called before a count is
 * saved or read for a given query type.
 */
package com.Dornemex.Express.widget.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.utils.log.LogUtils;
import com.eltara.util.number.NumberUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.text.MessageFormat;

public class QueryExpHeader extends RelativeLayout implements RefreshHeader {
    private AnimationDrawable animation;
    private SharedPreferences prefs;
    private TextView tipsView;
    private ImageView refreshImage;

    //查询类型
    private int type = 0;

    public QueryExpHeader(Context context) {
        super(context);
        initViews(context);
    }

    public QueryExpHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public QueryExpHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    private void initViews(Context context) {
        View view = inflate(context, R.layout.layout_query_express_header, this);
        tipsView = (TextView) view.findViewById(R.id.tv_message_tips);
        refreshImage = (ImageView) view.findViewById(R.id.iv_refresh_img);
        // Opened through the application context with a fixed name, so every header instance reads
        // and writes the same preferences file.
        prefs = AppContext.getContext().getSharedPreferences("CustomClassicHeader", Context.MODE_PRIVATE);
    }

    @Override
    public void setPrimaryColors(int... primaryColors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        try {
            // Once the refresh animation is running, dragging must not replace its drawable.
            if (animation != null && animation.isRunning()) return;
            // 按下拉比例选择第1到20帧图片
            int data = (int) (NumberUtils.round(percent, 1).floatValue() * 10.0F);
            LogUtils.log("data:" + data);
            // The scaled value is clamped to the frame range 1..20: a result of 0 or below becomes
            // 1, and 25 becomes 20.
            if (data <= 0) data = 1;
            if (data > 20) data = 20;
            // The frame is looked up by name at runtime, so drawables query_exp_img_1 through
            // query_exp_img_20 must exist in the app package; any exception in this block is only
            // printed.
            int resId = getResources().getIdentifier("query_exp_img_" + data, "drawable", AppContext.getContext().getPackageName());
            refreshImage.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success) {
            tipsView.setText("更新完成");
        } else {
            tipsView.setText("更新失败");
        }
        // The delay in milliseconds that the layout waits before closing the header, which keeps
        // the completion text visible.
        return 500;
    }

    public void saveExpressNo(long expressNo) {
        // Written with apply(), so the save is asynchronous; the new count shows up only at the
        // next state change that redraws the tip.
        prefs.edit().putLong("expressNo_" + type, expressNo).apply();
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // Stopping and clearing the animation here lets onMoving draw drag frames again on
                // the next pull.
                if (animation != null && animation.isRunning()) {
                    animation.stop();
                    animation = null;
                }
                // The count falls back to 0 when nothing has been saved yet for this type.
                tipsView.setText(MessageFormat.format("共有{0}个快递单", prefs.getLong("expressNo_" + type, 0)));
                break;
            case Refreshing:
                tipsView.setText(MessageFormat.format("{0}个快递单更新中", prefs.getLong("expressNo_" + type, 0)));
                refreshImage.setImageResource(R.drawable.pull_refresh_query_express);
                // The cast assumes pull_refresh_query_express is an animation-list drawable; any
                // other drawable type throws ClassCastException.
                animation = (AnimationDrawable) refreshImage.getDrawable();
                animation.start();
                break;
            case ReleaseToRefresh:
                tipsView.setText(MessageFormat.format("共有{0}个快递单", prefs.getLong("expressNo_" + type, 0)));
                break;
        }
    }

    /**
     * Footer标准的结合部件的样式 Header的样式
     * 平移、拉伸、固定、全屏
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /**
     * 获取和Header绑定的视图 （必须实现）
     */
    @Override
    public View getView() {
        return this;
    }
}
