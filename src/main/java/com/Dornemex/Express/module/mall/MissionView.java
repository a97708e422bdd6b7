/*
 * Custom RelativeLayout that inflates a mission reward layout into itself and exposes setters for
 * the points text, a close-button click and a whole-item click. Both constructors run initView
 * first, so the three child views are found before any setter uses them.
 */
package com.Dornemex.Express.module.mall;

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

    private ConstraintLayout rootLayout;
    private ImageView closeButton;
    private TextView pointsView;

    public MissionView(Context context) {
        super(context);
        initView();
    }

    public MissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        // Passing this as the root attaches the inflated views under this layout, which is why
        // findViewById finds them right after.
        View.inflate(getContext(), R.layout.item_mission_get_view, this);

        pointsView = findViewById(R.id.tv_mission_points);
        closeButton = findViewById(R.id.iv_close);
        rootLayout = findViewById(R.id.rl_root_layout);
    }

    public void setCloseClick(View.OnClickListener listener){
        closeButton.setOnClickListener(listener);
    }

    public void setPointsValue(String pointsValue){
        // The value fills the {0} placeholder of the pattern; MessageFormat inserts a string
        // argument as it is.
        pointsView.setText(MessageFormat.format("获得{0}积分",pointsValue));
    }

    public void setItemClick(View.OnClickListener onClickListener){

        rootLayout.setOnClickListener(onClickListener);
    }
}
