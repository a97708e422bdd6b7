/*
 * A constraint-layout row that inflates service_item into itself and hands out its icon and name
 * views through getters, so callers fill them directly. No attributes are read.
 */
package com.eltara.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eltara.widgets.R;

public class ServiceItem extends ConstraintLayout {
    private ImageView ivServiceIcon;
    private TextView tvServiceName;

    public ServiceItem(Context context) {
        super(context);
        initViews();
    }

    public ServiceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ServiceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Each constructor calls this after super. Inflating with this as root attaches the children,
     * so findViewById locates both views.
     */
    private void initViews(){
        View.inflate(getContext(), R.layout.service_item, this);
        ivServiceIcon = findViewById(R.id.iv_service_icon);
        tvServiceName = findViewById(R.id.tv_service_name);
    }

    public ImageView getIvServiceIcon() {
        return ivServiceIcon;
    }

    public TextView getTvServiceName() {
        return tvServiceName;
    }
}
