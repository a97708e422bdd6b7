/*
 * Builds the bottom toolbar of the send-express page from footer_send_express and wires its three
 * entries: the contraband help web page, a time and price search opened through an app link, and
 * customer feedback. Every click is debounced. Each click also logs a c_send_page_tools event
 * whose type property names the entry used: forbid, price_inquire or customer_service. The
 * activity passed in is used both to inflate the view and to navigate.
 */
package com.Dornemex.Express.module.senddelivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.feedback.FeedbackNavigator;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;

import java.util.Properties;

/**
 * 寄件页底部工具栏
 */
public class SendExpressFooter {
    private FragmentActivity activity;

    public SendExpressFooter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params. The caller sets its
     * own params and adds the returned view as an adapter footer; the fragment uses footer
     * position 2.
     */
    public View createFooterView(ViewGroup parent) {
        View footView = LayoutInflater.from(activity).inflate(
                R.layout.footer_send_express, parent, false
        );
        footView.findViewById(R.id.tv_kd_best_center).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                Properties properties = new Properties();
                // The help entry tracks its event before opening the page, while the other two
                // entries track after navigating.
                properties.setProperty("type", "forbid");
                EventTracker.track("c_send_page_tools", properties);
                WebPageActivity.startWithNumber(activity,
                        "https://m.parcelhub.example/help/contraband.html",
                        "违禁物品",
                        null,
                        false);
            }
        });
        footView.findViewById(R.id.tv_kd_best_left).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens the time search through the app's own link scheme instead of starting an
                // activity directly.
                AppLinkHelper.openLink(activity, "kuaidi100://time/search");
                Properties properties = new Properties();
                properties.setProperty("type", "price_inquire");
                EventTracker.track("c_send_page_tools", properties);
            }
        });
        footView.findViewById(R.id.tv_kd_best_right).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                FeedbackNavigator.openFeedback(activity);
                Properties properties = new Properties();
                properties.setProperty("type", "customer_service");
                EventTracker.track("c_send_page_tools", properties);
            }
        });
        return footView;
    }
}
