/*
 * A small mission popup view. It inflates item_mission_get_view and shows the points earned. It
 * exposes separate click hooks for its close icon and for the rest of the view.
 */
package com.Dornemex.Express.module.mall.entry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;

import java.text.MessageFormat;

public class MissionView extends RelativeLayout {
    private TextView pointsView;
    private ImageView closeView;
    private ConstraintLayout rootLayout;

    public MissionView(Context context) {
        super(context);
        initView();
    }

    public MissionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    /**
     * Both constructors inflate the layout here, so the three views exist before any setter is
     * called.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.item_mission_get_view, this);
        pointsView = findViewById(R.id.tv_mission_points);
        closeView = findViewById(R.id.iv_close);
        rootLayout = findViewById(R.id.rl_root_layout);
    }

    public void setCloseClick(View.OnClickListener onClickListener) {
        closeView.setOnClickListener(onClickListener);
    }

    /**
     * The value is placed into the 获得{0}积分 template as it is. For example, "20" gives 获得20积分.
     */
    public void setPointsValue(String value){
        pointsView.setText(MessageFormat.format("获得{0}积分",value));
    }

    /**
     * The click hook is set on the inner root layout, not on this view itself. The close icon has
     * its own listener through setCloseClick.
     */
    public void setItemClick(View.OnClickListener onClickListener) {
        rootLayout.setOnClickListener(onClickListener);
    }
}
