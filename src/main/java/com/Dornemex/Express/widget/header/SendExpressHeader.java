/*
 * A pull-to-refresh header for a refresh layout that shows a drag-driven frame image and, while
 * refreshing, a looping animation, with a fixed tip for each state. onMoving maps the drag
 * fraction to one of 20 numbered drawables until the animation starts. onStateChanged sets the tip
 * text. On Refreshing, it also loads an animated drawable, makes it repeat and starts it. Only the
 * PullDownToRefresh state stops and clears the animation, and that is what lets onMoving resume
 * drawing frames.
 */
package com.Dornemex.Express.widget.header;

import android.content.Context;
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

/**
 * 寄快递头部View
 */
public class SendExpressHeader extends RelativeLayout implements RefreshHeader {
    private AnimationDrawable animation;
    private TextView tipsView;
    private ImageView refreshImage;

    public SendExpressHeader(Context context) {
        super(context);
        initViews(context);
    }

    public SendExpressHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SendExpressHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = inflate(context, R.layout.layout_send_express_header, this);
        tipsView = (TextView) view.findViewById(R.id.tv_refresh_tips);
        refreshImage = (ImageView) view.findViewById(R.id.iv_pull_refresh_header);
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
            // Frame updates are skipped while the refresh animation plays, so drag callbacks
            // cannot overwrite it.
            if (animation != null && animation.isRunning()) return;
            // 按下拉比例选择第1到20帧图片
            int data = (int) (NumberUtils.round(percent, 1).floatValue() * 10.0F);
            LogUtils.log("data:" + data);
            // The clamp keeps the drawable name within frames 1..20: for example, 0 becomes 1 and
            // 23 becomes 20.
            if (data <= 0) data = 1;
            if (data > 20) data = 20;
            // The frame is found by name at runtime, so send_exp_img_1 through send_exp_img_20
            // must exist; any exception here is only printed and the image stays unchanged.
            int resId = getResources().getIdentifier("send_exp_img_" + data, "drawable", AppContext.getContext().getPackageName());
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
        // The delay in milliseconds that the layout waits before collapsing, so the success or
        // failure text stays visible.
        return 500;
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
            // The None state does not stop a running animation; only PullDownToRefresh does.
            case None:
                tipsView.setText("下拉刷新");
                LogUtils.log("None");
                break;
            case PullDownToRefresh:
                tipsView.setText("下拉刷新");
                LogUtils.log("PullDownToRefresh");
                if (animation != null && animation.isRunning()) {
                    animation.stop();
                    animation = null;
                }
                break;
            case Refreshing:
                tipsView.setText("寄快递，上示例速运");
                LogUtils.log("Refreshing");
                refreshImage.setImageResource(R.drawable.pull_refresh_send_express);
                // The cast assumes pull_refresh_send_express is an animation-list drawable; any
                // other drawable type throws ClassCastException.
                animation = (AnimationDrawable) refreshImage.getDrawable();
                // The animation keeps looping instead of stopping on its last frame, and runs
                // until a later PullDownToRefresh stops it.
                animation.setOneShot(false);
                animation.start();
                break;
            case ReleaseToRefresh:
                tipsView.setText("松手刷新");
                LogUtils.log("ReleaseToRefresh");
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
        // The header inflates its layout into itself, so the layout is handed this same instance
        // as the view to place.
        return this;
    }
}
