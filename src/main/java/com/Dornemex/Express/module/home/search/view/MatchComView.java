/*
 * Panel showing the carrier match for a search. It inflates one layout and hands out its match
 * icon, result text, number row, subscribe switch, company chooser and search button through
 * getters. All behaviour is left to the code that owns it.
 */
package com.Dornemex.Express.module.home.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.eltara.widgets.KdCircleImageView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 搜索匹配快递公司视图
 */

public class MatchComView extends ConstraintLayout {
    public MatchComView(Context context) {
        super(context);
        initViews();
    }

    public MatchComView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MatchComView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Children bound once in initViews; each getter returns the same instance for the view's whole
     * life.
     */
    private KdCircleImageView ivMatchState;
    private TextView tvMatchResult;

    private TextView tvQueryExp;//输入框内容与公司编号数字部分不相等时显示
    private SwitchButton svSubscribeLogistic;

    private TextView tvChooseCompany;

    private TextView tvSearchBtn;

    /**
     * Every constructor calls this, so the children are bound whether the view is built in code or
     * inflated from XML with attributes.
     */
    private void initViews() {
        inflate(getContext(), R.layout.fragment_search_match_com, this);

        ivMatchState = (KdCircleImageView) findViewById(R.id.iv_match_state);
        tvMatchResult = (TextView) findViewById(R.id.tv_match_result);
        svSubscribeLogistic = (SwitchButton) findViewById(R.id.sv_subscribe_toggle);
        tvChooseCompany = (TextView) findViewById(R.id.tv_choose_company);

        tvQueryExp = (TextView) findViewById(R.id.tv_query_exp_number);
        tvSearchBtn = (TextView) findViewById(R.id.tv_search);
    }


    public KdCircleImageView getIvMatchState() {
        return ivMatchState;
    }

    public TextView getTvMatchResult() {
        return tvMatchResult;
    }

    public SwitchButton getSvSubscribeLogistic() {
        return svSubscribeLogistic;
    }

    public TextView getTvChooseCompany() {
        return tvChooseCompany;
    }

    public TextView getTvQueryExp() {
        return tvQueryExp;
    }

    public TextView getTvSearchBtn() {
        return tvSearchBtn;
    }
}
