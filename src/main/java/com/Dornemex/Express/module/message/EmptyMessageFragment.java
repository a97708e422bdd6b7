/*
 * Placeholder page that fills its container with one centered line of fixed text and loads
 * nothing. The factory stores a page index under ARG_PAGE, which onCreate reads back.
 */
package com.Dornemex.Express.module.message;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Dornemex.Express.base.UserVisibleHintFragment;

public class EmptyMessageFragment extends UserVisibleHintFragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    private int page;


    public static EmptyMessageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        EmptyMessageFragment fragment = new EmptyMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was built without newInstance, so this line
        // depends on the factory having been used.
        page = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Built in code instead of from a layout. MATCH_PARENT with CENTER gravity puts the text
        // in the middle of the page.
        TextView tvMessage = new TextView(getActivity());
        tvMessage.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setText("暂无快递消息");

        return tvMessage;
    }

    /**
     * Left empty because the page shows only fixed text.
     */
    @Override
    protected void loadData() {

    }

}
