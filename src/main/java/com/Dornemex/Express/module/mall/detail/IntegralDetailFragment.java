/*
 * Shows the user's usable points, taken as a string from the newInstance argument, together with
 * an overdue-points notice and two tabs that swap an IntegralRecordFragment into the fl_content
 * container. initViews creates the presenter, reads the count, binds the views, selects the detail
 * tab and loads its list. Each tab handler repeats the same selection steps for its list type and
 * retitles the bar. On every resume the presenter subscribes and fetches the overdue notice, which
 * comes back through showOverduePoints or hideOverduePoints. onPause unsubscribes.
 */
package com.Dornemex.Express.module.mall.detail;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.mall.detail.contract.IntegralOverdueContract;
import com.Dornemex.Express.module.mall.detail.presenter.IntegralOverduePresenter;
import com.Dornemex.Express.module.mall.detail.widget.ShadowTextView;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.MallCenterWebPageActivity;
import com.stx.xhb.androidx.OnDoubleClickListener;

public class IntegralDetailFragment extends BaseTitleFragment implements IntegralOverdueContract.View {

    /**
     * Assigned only through setPresenter; onResume and onPause call it directly, so it must be set
     * before the first resume.
     */
    IntegralOverdueContract.Presenter presenter;

    private ShadowTextView usableIntegrationView;
    private TextView integralRuleView;
    private TextView detailTabView;
    private TextView myOrderTabView;
    private TextView pointTipView;
    private ImageView detailIconView;
    private ImageView myOrderIconView;

    private  String integralCount;

    /**
     * The count is kept as a string and shown exactly as given. A null count makes the points view
     * show empty text.
     */
    public static IntegralDetailFragment newInstance(String count) {
        Bundle args = new Bundle();
        args.putString("integralCount", count);
        IntegralDetailFragment fragment = new IntegralDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_integral_detail_layout;
    }

    @Override
    public String getTitleText() {
        return "积分明细";
    }


    /**
     * The detail is reloaded on every resume, so the points figure stays current after returning
     * from another screen; subscribe here pairs with unsubscribe in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
        presenter.getOverduePoints();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    protected void initViews(View v) {
        // The instance is not kept here; the field is filled only when setPresenter hands the
        // presenter back.
        new IntegralOverduePresenter(this, requestTag);
        // The title bar is only restyled when getTitleBar returns one.
        if (getTitleBar() != null) {
            getTitleBar().setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_mall_detail));
        }
        // Without arguments integralCount stays null, and setText below shows nothing.
        if (getArguments() != null) {
            integralCount = getArguments().getString("integralCount");
        }

        usableIntegrationView = v.findViewById(R.id.tv_useable_integration);
        integralRuleView = v.findViewById(R.id.tv_integral_rule);
        detailTabView = v.findViewById(R.id.tv_detail);
        myOrderTabView = v.findViewById(R.id.tv_my_order);
        pointTipView = v.findViewById(R.id.tv_point_tip);
        detailIconView = v.findViewById(R.id.iv_detail);
        myOrderIconView = v.findViewById(R.id.iv_my_order);
        usableIntegrationView.setText(integralCount);

        // This initial state matches what the detail tab handler sets: detail selected, its marker
        // icon visible, the order marker gone, and a "detail" record list in the content
        // container.
        detailTabView.setSelected(true);
        myOrderTabView.setSelected(false);
        detailIconView.setVisibility(View.VISIBLE);
        myOrderIconView.setVisibility(View.GONE);
        FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), R.id.fl_content,
                IntegralRecordFragment.newInstance("detail"), false);

        // The click is recorded under "c_score_rule" before the rules page opens in the mall web
        // activity.
        integralRuleView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.onEvent("c_score_rule");
                MallCenterWebPageActivity.start(activity, "https://m.courier.example/app/frame/pointRule.jsp", "");
            }
        });

        // Each tap builds a fresh "detail" list fragment, even when this tab is already selected,
        // and puts back the same title that getTitleText returns.
        detailTabView.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getTitleBar().setTitle("积分明细");
                detailTabView.setSelected(true);
                myOrderTabView.setSelected(false);
                detailIconView.setVisibility(View.VISIBLE);
                myOrderIconView.setVisibility(View.GONE);
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), R.id.fl_content,
                        IntegralRecordFragment.newInstance("detail"), false);
            }
        });

        // Mirrors the detail tab with the states swapped. "myorder" is not "detail", so
        // IntegralRecordFragment requests order records for it.
        myOrderTabView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                getTitleBar().setTitle("兑换记录");
                detailTabView.setSelected(false);
                myOrderTabView.setSelected(true);
                detailIconView.setVisibility(View.GONE);
                myOrderIconView.setVisibility(View.VISIBLE);
                FragmentNavigator.replaceFragment(activity.getSupportFragmentManager(), R.id.fl_content,
                        IntegralRecordFragment.newInstance("myorder"), false);
            }
        });
    }

    @Override
    public void showOverduePoints(String notice) {
        // The view is made visible after the text is set, so a tip that an earlier resume hid
        // shows again.
        pointTipView.setText(notice);
        pointTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOverduePoints() {
        // 占用控件位置不显示
        pointTipView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPresenter(IntegralOverdueContract.Presenter data) {
        presenter = data;
    }

    /**
     * Builds a vertical gradient that runs from y = 0 to the paint's text size, so the colours
     * change top to bottom over one text height. The positions are fractions of that span: with
     * 0.5 and 1, the top half keeps the start colour and the blend fills the bottom half. CLAMP
     * repeats the end colours beyond the span. The shader is set on the view's own paint, so it
     * applies to all text that view draws until it is replaced.
     */
    public void applyGradient(TextView textView,int start,int end,float startPosition,float endPosition) {
        Shader shader = new LinearGradient(0, 0, 0, textView.getPaint().getTextSize(),
                 new int[]{start,end}, new float[]{startPosition,endPosition}, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
    }
}
