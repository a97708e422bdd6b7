/*
 * Shows a points-details screen: the usable points string passed in at creation, a rules link that
 * opens a web page, and two tabs that each load a FragmentIntegralDetailList into fl_content, in
 * "detail" or "myorder" mode. setupViews builds the title bar, reads the arguments, binds views
 * and selects the detail tab. It also constructs IntegralDetailPresenter with this view. The
 * presenter field must be filled through setPresenter before onResume and onPause call into it.
 * The presenter drives the tip line through setPointTip and hidePointTip, and a tip load is
 * requested on each resume while the fragment is visible.
 */
package com.Dornemex.Express.module.mall.detail;

import contract.InnerAddressContract;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.mall.detail.presenter.IntegralDetailPresenter;
import com.Dornemex.Express.module.mall.detail.widget.ShadowTextView;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.MallCenterWebPageActivity;
import com.Dornemex.Express.util.FragmentUtils;
import com.eltara.util.AppContext;
import com.stx.xhb.androidx.OnDoubleClickListener;

import com.eltara.util.screen.DensityUtils;

public class FragmentIntegralDetail extends TitleBaseFragment implements InnerAddressContract.View {

    /**
     * Points text read from the arguments in setupViews and shown unchanged; it stays null when
     * the fragment has no arguments.
     */
    private String integralCount;
    private ShadowTextView useableIntegrationView;
    private TextView integralRuleView;
    private TextView detailTab;
    private TextView myOrderTab;
    private TextView pointTipView;
    private ImageView detailIcon;
    private ImageView myOrderIcon;
    InnerAddressContract.Presenter presenter;

    /**
     * The count goes into the arguments Bundle rather than a field, because Android restores
     * fragment arguments when it recreates the fragment.
     */
    public static FragmentIntegralDetail newInstance(String integralCount) {
        Bundle args = new Bundle();
        args.putString("integralCount", integralCount);
        FragmentIntegralDetail fragment = new FragmentIntegralDetail();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(InnerAddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The gradient runs vertically from y=0 to y=textSize, and the positions are fractions of that
     * span. For example, with a 42px text size and positions 0 and 1, startColor sits at the top
     * and endColor at 42px. CLAMP repeats the end colours past either edge.
     */
    public void applyTextGradient(TextView tv, int startColor, int endColor, float startPosition, float endPosition) {
        float textSize = tv.getPaint().getTextSize();
        LinearGradient shader = new LinearGradient(0, 0, 0, textSize, new int[]{startColor, endColor}, new float[]{startPosition, endPosition}, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(shader);
    }

    @Override
    public void hidePointTip() {
        // INVISIBLE keeps the tip's space in the layout, so nearby views do not move when the tip
        // is hidden and later shown again.
        pointTipView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setupViews(View mainContentView) {
        new IntegralDetailPresenter(this, className);
        if (getTitleBar() != null) {
            ViewGroup.LayoutParams layoutParams = getTitleBar().getLayoutParams();
            // The bar's height and its top content padding both grow by the status bar height. The
            // background then extends under the status bar while the title and back icon sit below
            // it. Changing only one of the two would misalign them.
            layoutParams.height += DensityUtils.getStatusBarHeight(activity);
            getTitleBar().setLayoutParams(layoutParams);
            getTitleBar().setBackgroundColor(AppContext.getColor(R.color.pink_F0CA9E));
            getTitleBar()
                    .setTitleColor(AppContext.getColor(R.color.black_3B3A37))
                    .setContentPaddingTop(DensityUtils.getStatusBarHeight(activity))
                    .setBackIcon(R.drawable.ico_back_black);
        }

        if (getArguments() != null) {
            integralCount = getArguments().getString("integralCount");

        }

        useableIntegrationView = mainContentView.findViewById(R.id.tv_useable_integration);
        integralRuleView = mainContentView.findViewById(R.id.tv_integral_rule);
        detailTab = mainContentView.findViewById(R.id.tv_detail);
        myOrderTab = mainContentView.findViewById(R.id.tv_my_order);
        pointTipView = mainContentView.findViewById(R.id.tv_point_tip);
        detailIcon = mainContentView.findViewById(R.id.iv_detail);
        myOrderIcon = mainContentView.findViewById(R.id.iv_my_order);
        useableIntegrationView.setText(integralCount);

        // This initial state matches what the detail tab's click handler sets, so the screen opens
        // on the detail tab with the detail list loaded.
        detailTab.setSelected(true);
        myOrderTab.setSelected(false);

        detailIcon.setVisibility(View.VISIBLE);
        myOrderIcon.setVisibility(View.GONE);

        FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), R.id.fl_content, FragmentIntegralDetailList.newInstance("detail"), false);

        // Records the rule-click tracking event, then opens the points-rule page in the mall web
        // activity with an empty second argument.
        integralRuleView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //埋点
                EventTracker.track("c_score_rule");
                MallCenterWebPageActivity.start(activity, "https://m.mall.example/app/frame/pointRule.jsp", "");

            }
        });

        // Each tap builds a new list fragment even if this tab is already selected, so tapping it
        // again reloads the list from scratch.
        detailTab.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getTitleBar().setTitleText("积分明细");
                detailTab.setSelected(true);
                myOrderTab.setSelected(false);

                detailIcon.setVisibility(View.VISIBLE);
                myOrderIcon.setVisibility(View.GONE);
                FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), R.id.fl_content, FragmentIntegralDetailList.newInstance("detail"), false);

            }
        });
        myOrderTab.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Switching to the orders tab changes the title, swaps the selection state and
                // icons, and loads a new list in "myorder" mode.
                getTitleBar().setTitleText("兑换记录");
                detailTab.setSelected(false);
                myOrderTab.setSelected(true);
                detailIcon.setVisibility(View.GONE);
                myOrderIcon.setVisibility(View.VISIBLE);
                FragmentUtils.replaceFragment(activity.getSupportFragmentManager(), R.id.fl_content, FragmentIntegralDetailList.newInstance("myorder"), false);
            }
        });
    }

    @Override
    public void setPointTip(String tip) {
        // Sets the text before making the view visible, so the old tip is never shown;
        // hidePointTip undoes the visibility.
        pointTipView.setText(tip);
        pointTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
        // isVisible() is true only when the fragment is added, not hidden, and its view is
        // attached. The tip is therefore reloaded each time the shown screen comes back to the
        // foreground.
        if (isVisible()) {
            presenter.loadPointTip();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_detail_layout;
    }

    @NonNull
    @Override
    public String getTitleText() {
        // Returns the same title the detail tab sets, since that tab is the one selected when the
        // screen opens.
        return "积分明细";
    }

}
