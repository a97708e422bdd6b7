/*
 * A compound view for one sign-in slot. It has a score label drawn over a background, a status
 * label and a days label, all inflated from mall_sign_layout. The constructors read the XML
 * attributes into fields first, and initView then pushes those fields into the inflated views, so
 * readAttributes must run before initView. The setSign_* setters are for changing a slot at
 * runtime. They can only be called after initView, because that is where the three label views are
 * found.
 */
package com.Dornemex.Express.module.mall.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;

public class MySignView extends RelativeLayout {
    int signBgRes;
    String score;
    int scoreColor;
    int statusColor;
    String status;
    String days;
    int statusBgRes;
    TextView scoreView,statusView, daysView;

    /**
     * Each setter stores the value in its field and also applies it to the view at once, so the
     * field always mirrors what is shown.
     */
    public void setSign_bg(int res) {
        this.signBgRes = res;
        scoreView.setBackgroundResource(res);
    }

    public void setSign_score(String msg) {
        this.score = msg;
        scoreView.setText(msg);
    }

    public void setSign_status(String msg) {
        this.status = msg;
        statusView.setText(msg);
    }

    public void setSign_score_color(int res) {
        this.scoreColor = res;
        scoreView.setTextColor(res);
    }

    /**
     * The days color is applied to the view only and is not stored in a field.
     */
    public void setSign_day_color(int color) {
        daysView.setTextColor(color);
    }

    public void setSign_status_color(int res) {
        this.statusColor = res;
        statusView.setTextColor(res);
    }
    public void setSign_status_bg(int res) {
        this.statusBgRes = res;
        statusView.setBackgroundResource(res);
    }

    /**
     * With a null attribute set, every field takes the default given in readAttributes.
     */
    public MySignView(Context context) {
        super(context);
        readAttributes(null);
        initView(context);
    }


    public MySignView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(attributeSet);
        initView(context);
    }

    public MySignView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        readAttributes(attributeSet);
        initView(context);
    }

    public void initView(Context context) {
        View.inflate(context, R.layout.mall_sign_layout, this);
        scoreView = findViewById(R.id.tv_sign_in_bg);
        statusView = findViewById(R.id.tv_sign_in);
        daysView = findViewById(R.id.tv_sign_days);
        daysView.setText(days);
        scoreView.setTextColor(scoreColor);
        scoreView.setBackgroundResource(signBgRes);
        scoreView.setText(score);
        statusView.setBackgroundResource(statusBgRes);
        statusView.setTextColor(statusColor);
        statusView.setText(status);
    }

    public void readAttributes(AttributeSet attributeSet) {
        // Looks up attributes from the bz styleable. Each getter falls back to the default
        // drawable or grey color when the attribute is absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.bz);
        // A missing string attribute leaves score, status or days null, which shows as empty
        // text.
        signBgRes = typedArray.getResourceId(R.styleable.bz_bz_signBgRes, R.drawable.ico_rule_unsing);
        score = typedArray.getString(R.styleable.bz_bz_score);
        scoreColor = typedArray.getColor(R.styleable.bz_bz_scoreColor,AppContext.getColor(R.color.grey_888888));
        status = typedArray.getString(R.styleable.bz_bz_status);
        statusColor = typedArray.getColor(R.styleable.bz_bz_statusColor,AppContext.getColor(R.color.grey_888888));
        statusBgRes = typedArray.getResourceId(R.styleable.bz_bz_statusBgRes, R.drawable.bg_tv_sign_in_future);
        days = typedArray.getString(R.styleable.bz_bz_days);
        // The TypedArray is recycled once all values have been copied into fields, so it must not
        // be read after this.
        typedArray.recycle();
    }

}
