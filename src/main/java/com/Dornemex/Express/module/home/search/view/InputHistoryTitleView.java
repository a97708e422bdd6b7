/*
 * Header row for the input-history list. It inflates its layout once and exposes the title text
 * and the clear-all text, so callers can set their text, visibility and clicks.
 */
package com.Dornemex.Express.module.home.search.view;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;

public class InputHistoryTitleView extends ConstraintLayout {
    public InputHistoryTitleView(Context context) {
        super(context);
        initView();
    }

    private TextView tvHistoryTitle;

    private TextView tvClearAllHistory;

    private void initView() {
        // inflate attaches the layout under this view, so the findViewById calls below search its
        // children.
        inflate(getContext(), R.layout.view_input_history_title, this);
        tvHistoryTitle = (TextView) findViewById(R.id.tv_history_title);
        tvClearAllHistory = (TextView) findViewById(R.id.tv_clear_all_history);
    }

    public TextView getTvHistoryTitle() {
        return tvHistoryTitle;
    }

    public TextView getTvClearAllHistoryTitle(){
        return tvClearAllHistory;
    }
}
