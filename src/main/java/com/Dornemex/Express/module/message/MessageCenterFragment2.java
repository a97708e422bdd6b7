package com.Dornemex.Express.module.message;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.model.TimestampBean;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description: 消息中心入口Fragment，包含topbar和viewPager
 */
public class MessageCenterFragment2 extends BaseFragment implements View.OnClickListener {

    private int tipsNumber;  //消息历史tab上的提示数
    private boolean isNotificationNew;

    private String[] tabTitles;
    /**
     * 顶部tab标题
     */
    private TextView[] tabTitleViews = new TextView[2];

    /**
     * 消息提醒的数目
     */
    private TextView[] tabTipsViews = new TextView[2];
    ViewPager viewPager;
    MessagePagerAdapter pagerAdapter;

    public MessageCenterFragment2() {
    }

    public static MessageCenterFragment2 newInstance(int tipsNumber, boolean isNotificationNew) {
        MessageCenterFragment2 fragment = new MessageCenterFragment2();
        Bundle args = new Bundle();
        args.putInt("tipsNumber", tipsNumber);
        args.putBoolean("isNotificationNew", isNotificationNew);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tipsNumber = getArguments().getInt("tipsNumber", 0);
            isNotificationNew = getArguments().getBoolean("isNotificationNew", false);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_message_center, container, false);
        //初始化viewpager
        SparseArray<Fragment> messages = new SparseArray<>();
        messages.append(0, new MessageHistoryFragment());
        messages.append(1, SystemMessageFragment.newInstance("http://p.parcel-tracker.example/notifies.jsp", "", false));
        tabTitles = new String[]{activity.getString(R.string.group_send_message), activity.getString(R.string.system_message)};
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        pagerAdapter = new MessagePagerAdapter(getChildFragmentManager(), new String[]{activity.getString(R.string.group_send_message), activity.getString(R.string.system_message)}, messages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //选中页标题强调显示
                if (tabTitleViews[position] != null) {
                    tabTitleViews[position].setTextColor(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
                }
                if (tabTitleViews[tabTitleViews.length - position - 1] != null) {
                    tabTitleViews[tabTitleViews.length - position - 1].setTextColor(ContextCompat.getColor(activity, R.color.grey_878787));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        tabLayout.post(new Runnable() {
            @Override
            public void run() {

                tabLayout.setupWithViewPager(viewPager);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        View tabCustomView = LayoutInflater.from(activity).inflate(R.layout.custom_tab_layout, null);
                        TextView tvMessageItemContent = (TextView) tabCustomView.findViewById(R.id.custom_tab_tv_title);
                        tvMessageItemContent.setText(tabTitles[i]);
                        TextView tvMessageItemCount = (TextView) tabCustomView.findViewById(R.id.custom_tab_tv_tips_number);
                        if (i == 0 && tipsNumber != 0) {
                            //处理消息历史记录tab上的提示数
                            tvMessageItemCount.setVisibility(View.VISIBLE);
                            tvMessageItemCount.setText(String.valueOf(tipsNumber));
                        } else if (i == 1 && isNotificationNew) {
                            tvMessageItemCount.setVisibility(View.VISIBLE);
                            tvMessageItemCount.setText(String.valueOf(1));
                        } else {
                            tvMessageItemCount.setVisibility(View.GONE);
                        }
                        tabTitleViews[i] = tvMessageItemContent;
                        tabTipsViews[i] = tvMessageItemCount;
                        //第一页默认为选中页显示强调色，其他页不显示
                        if (i == 0) {
                            tvMessageItemContent.setTextColor(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
                        }

                        tab.setCustomView(tabCustomView);
                    }
                }
            }
        });


        // 返回按钮
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.tab_my_message_center);

        EventBus.getDefault().register(this);

        //关闭了通知权限，弹窗提示
        if (!NotificationUtil.areNotificationsEnabled()) {
            DialogUtils.showConfirmDialog(activity, "您关闭了ParcelTrack的推送通知", "关闭通知后，您无法收到重要快递的发货、派件、疑难及代签等重要信息的提醒", "去设置", "知道了",
                    new ConfirmDialog.ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            NotificationUtil.openNotificationSettings(activity, DeviceInfo2.getPackageName(activity));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
        return wrapContentView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                popBackStack();
                break;
            default:
                break;
        }
    }

    /**
     * 当前为第一页时刷新消息历史页
     */
    public void refreshCurrentPage() {
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            Fragment page = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
            if (page instanceof MessageHistoryFragment) {
                ((MessageHistoryFragment) page).refreshGroupStatus();
            }
        }
    }

    @Subscribe
    public void onEventTipsRead(TimestampBean dbean) {
        if (dbean.timestamp > 0) {
            tabTipsViews[0].setText(String.valueOf(dbean.timestamp));
        } else {
            tabTipsViews[0].setVisibility(View.GONE);
        }
    }
}
