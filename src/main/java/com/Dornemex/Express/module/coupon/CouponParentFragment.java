/*
 * Shows the user's coupons in three view-pager tabs (unused, used, expired) under a fixed title,
 * with a title-bar action that opens a web page for redeeming a code. A banner at the top asks the
 * user to turn on system notifications. setupViews binds the banner and its two buttons, and
 * onResume recomputes the banner's visibility each time the page returns to the foreground.
 * afterViewsInit then selects the first tab.
 */
package com.Dornemex.Express.module.coupon;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseViewPagerFragment;
import com.Dornemex.Express.module.track.TrackConstants;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.Dornemex.Express.module.notifycation.NotificationUtil;

/**
 * 优惠券主界面
 */
public class CouponParentFragment extends BaseViewPagerFragment {

    private QMUIRoundButton openButton;
    private ImageView closeButton;
    /**
     * Lives only as long as this fragment instance. Once set, onResume keeps the banner hidden
     * even while notifications remain off.
     */
    private boolean notifyClosed = false;

    private RelativeLayout notifyTipLayout;

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        notifyTipLayout = view.findViewById(R.id.rl_notify_tip);
        openButton = view.findViewById(R.id.bt_open);
        closeButton = view.findViewById(R.id.iv_close);

        openButton.setOnClickListener(this::openNotifySettings);
        closeButton.setOnClickListener(this::hideNotifyTip);
    }

    /**
     * Records the tap, then leaves for the system settings screen. Coming back runs onResume,
     * which hides the banner if notifications were enabled there.
     */
    private void openNotifySettings(View view) {
        EventTracker.trackPageEvent(
                "order_page",
                "订单列表",
                "打开系统通知",
                TrackConstants.TrackEvents.OPEN_SYSTEM_NOTIFICATION,
                null
        );
        NotificationUtil.openNotificationSettings(requireActivity());
    }

    private void hideNotifyTip(View view) {
        notifyClosed = true;
        notifyTipLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards the case where setupViews has not yet assigned the layout.
        if (notifyTipLayout != null) {
            // The banner is shown only when notifications are off and the user has not dismissed
            // it.
            notifyTipLayout.setVisibility(
                    NotificationUtil.isNotificationEnabled() || notifyClosed ? View.GONE : View.VISIBLE
            );
        }
    }

    @Override
    public void afterViewsInit() {
        setCurrentTab(0);
    }

    @NonNull
    @Override
    public SparseArray<Fragment> createFragments() {
        // Keys 0 to 2 must line up with the order of the titles returned by getTitles.
        SparseArray<Fragment> array = new SparseArray<>(3);
        array.put(0, new UnUseCuponFragment());
        array.put(1, new UsedCouponFragment());
        array.put(2, new ExpiredCouponFragment());
        return array;
    }

    @NonNull
    @Override
    public String[] getTitles() {
        return new String[]{"未使用", "已使用", "已失效"};
    }

    @Override
    public int getOffscreenPageLimit() {
        // With three tabs and a limit of 3, every tab stays within the pager's offscreen range, so
        // switching tabs does not rebuild any of them.
        return 3;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "我的优惠券";
    }

    @Override
    public String getRightText() {
        return "兑换";
    }

    @Override
    public void onRightClick() {
        WebPageActivity.start(activity, "https://m.expressapp.example/points/code.jsp");
    }
}
