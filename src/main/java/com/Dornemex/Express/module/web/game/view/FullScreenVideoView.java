/*
 * A VideoView that fills whatever space its parent gives it rather than keeping the video's aspect
 * ratio; only measurement is changed.
 */
package com.Dornemex.Express.module.web.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

/**
 * 自定义全屏VideoView，用于纯展示视频
 */
public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A default of 0 means an UNSPECIFIED spec measures as 0, while EXACTLY or AT_MOST use the
     * spec size. For example, a 1080 by 1920 parent stretches the video to 1080 by 1920.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 忽略视频原始比例，按父布局给出的尺寸铺满
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
    }
}
