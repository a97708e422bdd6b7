/*
 * A pull-to-refresh header for the send page that swaps among twenty numbered drawables as the
 * user drags, then plays a looping frame animation while refreshing. The animationDrawable field
 * links the two paths: onStateChanged sets it when refreshing starts, onMoving leaves the image
 * alone while it runs, and the next pull stops and clears it so dragging can change frames again.
 * The tip text follows each state and shows the result when the refresh finishes.
 */
package com.Dornemex.Express.module.refreshheader;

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
 * 发快递页刷新Header
 */
public class SendExpressHeader extends RelativeLayout implements RefreshHeader {
    private TextView tipsText;
    private ImageView imageView;

    /**
     * Null until a refresh starts and again once the next pull has stopped it; holds the animation
     * taken from the image view.
     */
    private AnimationDrawable animationDrawable;

    public SendExpressHeader(Context context) {
        super(context);
        initView(context);
    }

    public SendExpressHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendExpressHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.layout_send_express_header, this);
        tipsText = findViewById(R.id.tv_refresh_tips);
        imageView = findViewById(R.id.iv_pull_refresh_header);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                tipsText.setText("下拉刷新");
                LogUtils.log("None");
                break;
            case PullDownToRefresh:
                tipsText.setText("下拉刷新");
                LogUtils.log("PullDownToRefresh");
                // The animation is stopped here rather than at None, so after a refresh ends it
                // keeps playing until the user pulls again.
                if (null != animationDrawable && animationDrawable.isRunning()) {
                    //结束动画
                    animationDrawable.stop();
                    animationDrawable = null;
                }
                break;
            case ReleaseToRefresh:
                tipsText.setText("松手刷新");
                LogUtils.log("ReleaseToRefresh");
                break;
            case Refreshing:
                tipsText.setText("寄快递，上邮捷达");
                LogUtils.log("Refreshing");
                //播放动画
                imageView.setImageResource(R.drawable.pull_refresh_send_express);
                // Setting the animation resource first makes getDrawable return it, and the cast
                // relies on that resource being an animation list.
                animationDrawable = (AnimationDrawable) imageView.getDrawable();
                // Not one-shot, so the frames loop until the next pull stops them.
                animationDrawable.setOneShot(false);
                animationDrawable.start();
                break;

        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success)
            tipsText.setText("更新完成");
        else
            tipsText.setText("更新失败");
        // 500 is the delay in milliseconds before the layout closes the header, which keeps the
        // result text on screen.
        return 500;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        try {
            //当动画正在播放，不再处理改变图片动画
            if (null != animationDrawable && animationDrawable.isRunning()) {
                return;
            }

            //下拉时按拖动比例选择图片（1~20）
            int data = (int) (NumberUtils.round(percent, 1).floatValue() * 10.0F);
            LogUtils.log("data:" + data);
            // Clamps to 1 through 20 so a zero or negative value, such as while the header closes,
            // still names a frame, and any pull beyond twice the height stays on frame 20.
            if (data <= 0) {
                data = 1;
            } else if (data > 20) {
                data = 20;
            }
            // Looks up the drawable by name at run time, for example send_exp_img_7; getIdentifier
            // returns 0 when no such resource exists.
            int resId = getResources().getIdentifier("send_exp_img_" + data, "drawable", AppContext.getContext().getPackageName());
            imageView.setImageResource(resId);
        } catch (Exception e) {
            // Any failure in rounding or lookup is printed, and the image keeps its last frame.
            e.printStackTrace();
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }
}
