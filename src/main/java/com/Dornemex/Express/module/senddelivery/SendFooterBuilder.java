/*
 * Builds the footer at the bottom of the send-parcel page by inflating a layout and wiring three
 * text buttons. The center button opens the prohibited-items help page and shows the build channel
 * on long press, the left button opens the delivery-time lookup through an app link, and the right
 * button opens customer-service chat. All three clicks log the same event name and tell the tools
 * apart only by the "type" property.
 */
package com.Dornemex.Express.module.senddelivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.util.ChannelUtil;
import com.eltara.widgets.toast.ToastUtil;

import java.util.Properties;

import customerservice.CustomerServiceHelper;
import com.Dornemex.Express.module.applink.AppLinkHelper;

/**
 * 寄件页面底部的构建器
 *
 */
public class SendFooterBuilder {

    /**
     * Used both as the inflater context and as the launch context for every target page, so it
     * must stay valid while the footer is shown.
     */
    private FragmentActivity activity;

    public SendFooterBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 创建footer
     *
     * @param parent 父容器
     * @return footer视图
     */
    public View createFooterView(ViewGroup parent) {
        // Passing false means parent only supplies layout params, and the caller must attach the
        // returned view itself.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.footer_send_express, parent, false);
        //违禁物品
        footerView.findViewById(R.id.tv_kd_best_center).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Each click builds a fresh Properties so values never carry over between events.
                Properties properties = new Properties();
                properties.setProperty("type", "forbid");
                StatManager.onEventWithProps("c_send_page_tools", properties);
                WebPageActivity.startWithNumber(activity
                        , "https://m.parcel-app.example/help/contraband.html"
                        , "违禁物品"
                        , null
                        , false);
            }
        });
        //长按显示渠道
        footerView.findViewById(R.id.tv_kd_best_center).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Shows the channel string from ChannelUtil in a long toast.
                ToastUtil.showLong(ChannelUtil.getChannel());
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        //寄件查时效
        footerView.findViewById(R.id.tv_kd_best_left).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The link opens before the event is logged here, while the center button logs
                // first.
                AppLinkHelper.open(activity, "kuaidi100://time/search");
                Properties properties = new Properties();
                properties.setProperty("type", "price_inquire");
                StatManager.onEventWithProps("c_send_page_tools", properties);
            }
        });
        //在线客服
        footerView.findViewById(R.id.tv_kd_best_right).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                CustomerServiceHelper.openChatWithChannel(activity, "app_jggPage");
                Properties properties = new Properties();
                properties.setProperty("type", "customer_service");
                StatManager.onEventWithProps("c_send_page_tools", properties);
            }
        });
        // The footer is returned detached from parent.
        return footerView;
    }
}
