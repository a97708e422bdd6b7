/*
 * Shows one bulk SMS group in three fixed pager tabs. onCreate reads the group ID and the JSON
 * array of its messages from the arguments. parseGroupItems then splits the messages by their
 * success value into failItems (0) and successItems (1), and takes the creation time and the tsms
 * text from the first message. onCreateView creates one FragmentNoticeMessageSendStatus per tab
 * with the full, failed and successful JSON and a mode of 2, 1 or 0, then links the pager to the
 * tab strip. It titles the page with the first message's date and time, and the right button,
 * shown after selecting the third tab, asks that tab's fragment to resend.
 */
package com.Dornemex.Express.module.message;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.MyFragment;
import com.google.android.material.tabs.TabLayout;
import com.eltara.utils.date.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

/**
 * description：群发消息的历史记录列表，固定死三个tab
 */
public class FragmentNoticeMessageHistoryCenter extends MyFragment implements View.OnClickListener {
    ViewPager viewPager;
    private long groupKey;
    private MessagePagerAdapter pagerAdapter;
    private Long groupId;
    private String groupItems,smsText;
    private JSONArray failItems;
    private JSONArray successItems;
    private TextView rightButton;
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_GROUP_ITEMS = "groupItems";
    /**
     * Stays 0 when the group has no items, and the title is then built from that 0.
     */
    long createTime;

    /**
     * 分类groupItems：把成功的和失败的分别拎出来
     */
    private void parseGroupItems() {
        // Empty or missing JSON leaves both arrays empty, createTime at 0 and smsText null.
        if (StringUtils.isEmpty(groupItems)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(groupItems);
            if(jsonArray.length()>0){
                JSONObject content = jsonArray.optJSONObject(0);
                createTime = content.optLong("createTime");
                smsText = content.optString("tsms");
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                if (null != object) {
                    // An entry that is not an object, or whose success is neither 0 nor 1, is left
                    // out of both arrays and shows only in the first tab.
                    if (object.optInt("success") == 0) {
                        failItems.put(object);
                    } else if (object.optInt("success") == 1) {
                        successItems.put(object);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static FragmentNoticeMessageHistoryCenter newInstance(Long groupId, String groupItemsJson) {
        FragmentNoticeMessageHistoryCenter fragment = new FragmentNoticeMessageHistoryCenter();
        Bundle bundle = new Bundle();
        // putLong takes a primitive long, so a null groupId is unboxed here and throws.
        bundle.putLong(KEY_GROUP_ID, groupId);
        bundle.putString(KEY_GROUP_ITEMS, groupItemsJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_right:
                // Only the fragment on the current page is asked to resend, and a null result
                // skips the resend.
                FragmentNoticeMessageSendStatus currentTab = (FragmentNoticeMessageSendStatus) pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
                if (null != currentTab) {
                    currentTab.resendMessages();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, groupId stays null and the two arrays are never created. onCreateView
        // then passes null JSON to the last two tabs.
        if (getArguments() != null) {
            groupId = getArguments().getLong(KEY_GROUP_ID);
            groupItems = getArguments().getString(KEY_GROUP_ITEMS);
            failItems = new JSONArray();
            successItems = new JSONArray();
            parseGroupItems();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_message_center, container, false);
        SparseArray<Fragment> fragments = new SparseArray<>();
        // The SparseArray keys are the pager positions, and they line up with the three titles
        // passed to the adapter.
        fragments.append(0, FragmentNoticeMessageSendStatus.newInstance(groupId, groupItems,smsText, 2));
        fragments.append(1, FragmentNoticeMessageSendStatus.newInstance(groupId, failItems == null ? null : failItems.toString(),smsText,1));
        fragments.append(2, FragmentNoticeMessageSendStatus.newInstance(groupId, successItems == null ? null : successItems.toString(),smsText, 0));
        viewPager = rootView.findViewById(R.id.viewpager);
        pagerAdapter = new MessagePagerAdapter(getChildFragmentManager(),
                new String[]{activity.getString(R.string.text_all), activity.getString(R.string.text_success), activity.getString(R.string.text_failure)},
                fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only position 2 shows the resend button, and every other page hides it.
                if (i == 2) {
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setText(R.string.operation_resend);
                } else {
                    rightButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setCurrentItem(0);
        TabLayout tabs = rootView.findViewById(R.id.sliding_tabs);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        // Posting defers setupWithViewPager until the tab strip has been attached. The tabs then
        // take their titles from the pager adapter.
        tabs.post(new Runnable() {
            public void run() {
                tabs.setupWithViewPager(viewPager);
            }
        });
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        TextView ctitle = (TextView) rootView.findViewById(R.id.tv_title);
        // Parts [1] and [2] are the date and time. If the call returns null, the title falls back
        // to the message text.
        String[] messageTime = DateUtils.getRelativeDateParts(createTime);
        if(null!=messageTime){
            ctitle.setText(messageTime[1] + "  " + messageTime[2]);
        }else{
            ctitle.setText(smsText);
        }

        // rightButton is assigned after the page listener is registered, and the listener reads it
        // only on later page changes.
        rightButton = (TextView) rootView.findViewById(R.id.tv_right);
        rightButton.setOnClickListener(this);
        return rootView;
    }
}
