/*
 * A pull-to-refresh header for SmartRefreshLayout that shows how many parcel numbers are stored
 * and moves an image in step with the drag. The count lives in a private preferences file under
 * "expressNo_" plus the current type. saveExpressNo writes it, and each state change reads it
 * back, so setType must come before both for the count to belong to the right list. Drag offsets
 * drive the image, the refreshing state switches it to its refreshing status, and finishing shows
 * a result text.
 */
package com.Dornemex.Express.module.refreshheader;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.widgets.refreshheader.QueryRefreshHeaderView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.text.MessageFormat;

/**
 * “查快递”刷新控件
 */
public class CustomClassicHeader extends RelativeLayout implements RefreshHeader {

    private TextView messageText;
    private QueryRefreshHeaderView refreshImage;
    //区分保存的快递单数量
    private int type = 0;
    /**
     * The file name is fixed, so all instances share this file and only the type suffix on the key
     * keeps their counts apart.
     */
    private SharedPreferences preferences;

    /**
     * Selects which stored count is read and written; with the default 0 the key is expressNo_0.
     */
    public void setType(int type) {
        this.type = type;
    }

    public CustomClassicHeader(Context context) {
        super(context);
        initView(context);
    }

    public CustomClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomClassicHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.layout_query_express_header, this);
        messageText = findViewById(R.id.tv_message_tips);
        refreshImage = findViewById(R.id.iv_refresh_img);

        // Uses the application context rather than the view's own, so the lookup does not depend
        // on the screen hosting the header.
        preferences = AppContext.getContext().getSharedPreferences("CustomClassicHeader", Context.MODE_PRIVATE);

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
                // Only a return to idle after a finished refresh rewinds the image; cancelling a
                // pull reaches None from another state and skips resetToStart.
                if (oldState == RefreshState.RefreshFinish) {
                    refreshImage.resetToStart();
                }
                break;
            case PullDownToRefresh:
                // Reads the count afresh on each state change, so a value saved since the last
                // pull shows at once, and a missing key shows 0. MessageFormat groups digits, so a
                // stored 1234 appears as 1,234.
                messageText.setText(MessageFormat.format("共有{0}个快递单", preferences.getLong("expressNo_" + type, 0)));
                break;
            case ReleaseToRefresh:
                messageText.setText(MessageFormat.format("共有{0}个快递单", preferences.getLong("expressNo_" + type, 0)));
                break;
            case Refreshing:
                messageText.setText(MessageFormat.format("{0}个快递单更新中", preferences.getLong("expressNo_" + type, 0)));
                // Uses the widget's own state enum, not the refresh layout's RefreshState.
                refreshImage.setViewStatus(com.eltara.widgets.refreshheader.RefreshState2.REFRESHING);
                break;

        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The returned 500 is the delay in milliseconds the layout waits before closing the
        // header, which keeps this result text visible.
        if (success)
            messageText.setText("更新完成");
        else
            messageText.setText("更新失败");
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
        // Translate moves the header together with the content instead of stretching it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Passes the raw pixel offset on each move, including moves the layout animates itself, so
        // the image follows the visible header height.
        refreshImage.setDistance(offset);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /**
     * Writes under the current type's key with an asynchronous apply; the next pull reads the new
     * value.
     */
    public void saveExpressNo(long expressNo) {
        preferences.edit().putLong("expressNo_" + type, expressNo).apply();
    }
}
