/*
 * Header for a list of query results. It shows a start place, a destination, a query time, a
 * forecast line and a status icon. Each constructor inflates the layout into the view itself and
 * caches the children. Every setter checks its cached view for null before changing it. The
 * destination and forecast lines change their look depending on a flag passed by the caller.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.graphics.Paint;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * 查询结果列表头（时效性）
 *
 */
public class QueryResultHeadTimeLinessView extends RelativeLayout {

    private TextView startPlace;
    private TextView destination;
    private TextView queryCostTime;
    private TextView forecast;

    private ImageView shiXiaoState;//时效性

    public QueryResultHeadTimeLinessView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // With this view as root, the layout is attached to this view and the view itself is
        // returned, so the lookups below search its own children.
        View headView = View.inflate(getContext(), R.layout.query_result_head_timeliness, this);

        startPlace = (TextView) headView.findViewById(R.id.tv_shixiao_start_place);//起始地
        destination = (TextView) headView.findViewById(R.id.tv_shixiao_dest_place);//目的地
        queryCostTime = (TextView) headView.findViewById(R.id.tv_query_result_cost_time);//查询耗时
        forecast = (TextView) headView.findViewById(R.id.tv_forecast);//预测文本

        shiXiaoState = (ImageView) headView.findViewById(R.id.iv_shixiao_state);//时效性状态


    }

    /**
     * Always passes userSet false, so the text gets the down-arrow and blue styling from
     * updateDestination.
     */
    public void setDestination(String text) {
        updateDestination(text, false);
    }

    /**
     * A null listener is ignored, so a listener already attached cannot be removed through this
     * method.
     */
    public void setDestinationClickListener(View.OnClickListener listener) {
        if (listener != null) {
            if (destination != null) {
                destination.setOnClickListener(listener);
            }
        }
    }

    /**
     * Also ignores null, so the forecast keeps any listener set earlier.
     */
    public void setForecastClickListener(View.OnClickListener listener) {
        if (listener != null) {
            if (forecast != null) {
                forecast.setOnClickListener(listener);
            }
        }
    }

    public void setQueryCostTime(String text) {
        if (queryCostTime != null) {
            queryCostTime.setText(text);
        }
    }

    /**
     * A resource id of 0 is ignored, and the current image stays.
     */
    public void setShiXiaoState(@DrawableRes int drawableRes) {
        if (drawableRes != 0) {
            if (shiXiaoState != null) {
                shiXiaoState.setImageResource(drawableRes);
            }
        }
    }

    public void setStartPlace(String text) {
        if (startPlace != null) {
            startPlace.setText(text);
        }
    }

    public QueryResultHeadTimeLinessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QueryResultHeadTimeLinessView(Context context, AttributeSet attrs,
                                         int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * With userSet false, the destination shows a down arrow on the right and blue text. With
     * true, the arrow is removed and the text turns black. The left location icon is set in both
     * cases.
     */
    public void updateDestination(String text, boolean userSet) {
        if (destination != null) {
            if (userSet) {
                destination.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_to, 0,
                        0, 0);
                destination.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.black_000000));
            } else {
                destination.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_to, 0,
                        R.drawable.more_arrow_down, 0);
                destination.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_3b84e8));
            }
            destination.setText(text);
        }
    }

    /**
     * colorResource goes straight to setTextColor, so it is used as a color value and is never
     * looked up as a resource id.
     */
    public void updateForecast(String forecastString, int colorResource, boolean hasClickListener) {
        if (forecast != null) {
            if (hasClickListener) {
                // 下划线
                forecast.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                forecast.getPaint().setAntiAlias(true);
            } else {
                // Clearing all flags removes any underline left by an earlier call that had a
                // listener.
                forecast.getPaint().setFlags(0);
                forecast.getPaint().setAntiAlias(true);
            }
            forecast.setText(forecastString);
            forecast.setTextColor(colorResource);
        }
    }
}
