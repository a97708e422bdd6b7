/*
 * Shows one grouped send record as three tabs (all, sent, failed), built from a JSON array string
 * passed in through the arguments. onCreate parses that string and sorts the items by their
 * "success" field into two arrays. onCreateView gives the raw string and each array to its own
 * MessageHistoryFragment2 page and titles the screen from the first item's createTime. A resend
 * action is shown only on the failed tab; it calls resendMessages on the page the pager adapter
 * has cached for the current position.
 */
package com.Dornemex.Express.module.message;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合消息详情页
 */
public class MessageDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument keys written by newInstance and read back in onCreate; the two must stay identical.
     */
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_GROUP_ITEMS = "groupItems";
    private Long groupId;
    private String headTitle;

    private String groupItems;
    /**
     * Created only when arguments exist, so both stay null without them, which is why onCreateView
     * checks them for null before calling toString.
     */
    private JSONArray failedItems;
    private JSONArray successItems;
    /**
     * Read from the first item only; it stays 0 when the array is empty or the field is missing,
     * and is then passed to the date helper for the title.
     */
    long createTime;

    private MessagePagerAdapter pagerAdapter;
    ViewPager viewPager;
    private TextView resendView;

    public MessageDetailFragment () {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment for the given message group.
     *
     * @return A new instance of fragment MessageDetailFragment.
     */
    public static MessageDetailFragment newInstance(Long groupId, String items) {
        MessageDetailFragment fragment = new MessageDetailFragment();
        Bundle args = new Bundle();
        // putLong unboxes groupId, so a null id throws a NullPointerException here.
        args.putLong(KEY_GROUP_ID, groupId);
        args.putString(KEY_GROUP_ITEMS, items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getLong(KEY_GROUP_ID);
            groupItems = getArguments().getString(KEY_GROUP_ITEMS);

            successItems =new JSONArray();
            failedItems = new JSONArray();
            loadItems();
        }
    }

    /**
     * A null or empty string leaves both arrays empty. Items whose "success" is neither 0 nor 1,
     * such as -1, go into neither array and so appear only on the all tab.
     */
    private void loadItems() {
        if (StringUtils.isNullOrEmpty(groupItems)){
            return;
        }

        try {
            // A malformed string throws here, before any item is sorted, so both arrays stay empty
            // and the exception is only printed.
            JSONArray jsonArray = new JSONArray(groupItems);
            if (jsonArray.length() > 0){
                JSONObject item = jsonArray.optJSONObject(0);
                createTime = item.optLong("createTime");
                headTitle = item.optString("");
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject historyJson = jsonArray.optJSONObject(i);
                if (historyJson != null) {
                    // success: 0 发送成功；1 发送失败
                    if (historyJson.optInt("success") == 0){
                        successItems.put(historyJson);
                    }
                    else if(historyJson.optInt("success") == 1){
                        failedItems.put(historyJson);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_message_center, container, false);
        SparseArray<Fragment> fragmentSparseArray = new SparseArray<Fragment>();
        // The insertion order fixes the tabs as 0 all, 1 success, 2 failure; the title array below
        // and onPageSelected both rely on this order.
        fragmentSparseArray.append(0, MessageHistoryFragment2.newInstance(groupId, groupItems, headTitle, MessageHistoryFragment2.TYPE_ALL));
        fragmentSparseArray.append(1, MessageHistoryFragment2.newInstance(groupId, successItems == null?null : successItems.toString(), headTitle, MessageHistoryFragment2.TYPE_SUCCESS));
        fragmentSparseArray.append(2, MessageHistoryFragment2.newInstance(groupId, failedItems == null?null : failedItems.toString(), headTitle, MessageHistoryFragment2.TYPE_FAILURE));

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        pagerAdapter = new MessagePagerAdapter(getChildFragmentManager(), new String[]{activity.getString(R.string.text_all), activity.getString(R.string.text_success), activity.getString(R.string.text_failure)}, fragmentSparseArray);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only position 2, the failure page, shows the resend action; every other page
                // hides it with GONE so it takes no space.
                if (position == 2){
                    resendView.setVisibility(View.VISIBLE);
                    resendView.setText(R.string.operation_resend);
                }
                else {
                    resendView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);

        final TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.sliding_tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager is queued with post, so it runs on a later pass of the UI thread
        // rather than during view creation.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        rootView.findViewById(R.id.iv_back).setOnClickListener(MessageDetailFragment.this);
        TextView textTitle = (TextView) rootView.findViewById(R.id.tv_title);
        // When the helper returns parts, the title joins parts 1 and 2 with two spaces; a null
        // result falls back to headTitle.
        String[] strDates = DateTimeUtils.splitDateWithRelativeDay(createTime);
        if (strDates != null) {
            textTitle.setText(strDates[1] + "  " + strDates[2]);
        }
        else {
            textTitle.setText(headTitle);
        }

        resendView = (TextView) rootView.findViewById(R.id.tv_right);
        resendView.setOnClickListener(this);
        return wrapContentView(rootView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                popBackStack();
                break;
            case R.id.tv_right://重发
                // getCachedFragment can return null for a page that was never created, so the call
                // is guarded. Because the button is visible only on the failure tab, this normally
                // reaches that page.
                MessageHistoryFragment2 fragment = (MessageHistoryFragment2) pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.resendMessages();
                }
                break;
        }
    }
}
