/*
 * Extends the library's two-level header so that a background view grows with the pull distance,
 * and a surprise label appears once the pull goes past the header height plus a 20-dp margin. Both
 * child views are looked up in onFinishInflate, so they exist only when the header's children come
 * from XML; onMoving checks each one for null before using it. The other overrides only delegate
 * to TwoLevelHeader.
 */
package com.Dornemex.Express.module.refreshheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.screen.DensityUtils;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class HomeTwoLevelHeader extends TwoLevelHeader {
    private View headerBgView;
    private TextView surpriseText;
    private boolean surpriseShown;

    public HomeTwoLevelHeader(Context context) {
        super(context);
    }

    public HomeTwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        super.onInitialized(kernel, height, maxDragHeight);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        super.setPrimaryColors(colors);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerBgView = findViewById(R.id.view_header_bg);
        surpriseText = findViewById(R.id.tv_surprise);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // 背景视图高度跟随下拉偏移
        if (headerBgView!=null){
            // The background view's height follows the raw offset on every move: at 0 it collapses
            // and at 300 px it is 300 px tall. The cast requires the view to sit in a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerBgView.getLayoutParams();
            layoutParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height=offset;
            headerBgView.setLayoutParams(layoutParams);
            headerBgView.invalidate();
        }

        //surprise视图
        if (surpriseText!=null && offset>DensityUtils.dp2px(20.0F)+ height &&offset< maxDragHeight &&mEnableTwoLevel){
            // The label shows only while the offset lies strictly between height plus 20 dp and
            // maxDragHeight and two-level mode is on, and it is shifted down by the excess. For
            // example, height 150 px, 20 dp taken as 60 px and offset 250 give a translation of 40
            // px.
            surpriseText.setTranslationY(offset-DensityUtils.dp2px(20.0F)- height);
            surpriseText.setVisibility(VISIBLE);
        }else if (surpriseText!=null) {
            surpriseText.setVisibility(GONE);
        }
        // The superclass applies its own two-level handling after the child views are adjusted.
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
    }


}
