/*
 * A pager page that only shows a centered placeholder saying there are no express messages.
 * newInstance stores the page position in the arguments bundle, and onCreate reads it back into
 * page. loadData does nothing.
 */
package com.Dornemex.Express.module.message;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Dornemex.Express.base.BaseLazyFragment;

public class ExpressMessageFragment extends BaseLazyFragment {

    public static final String ARG_PAGE_KEY = "ARG_PAGE";
    private int page;

    public static ExpressMessageFragment newInstance(int pagePosition) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_KEY, pagePosition);
        ExpressMessageFragment fragment = new ExpressMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is set only by newInstance. A fragment built another way has no
        // arguments, and this line would throw.
        page = getArguments().getInt(ARG_PAGE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code and fills its parent, so the placeholder text sits centered on
        // the whole page.
        TextView tv = new TextView(getActivity());
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER);
        tv.setText("暂无快递消息");
        return tv;
    }

    @Override
    protected void loadData() {

    }
}
