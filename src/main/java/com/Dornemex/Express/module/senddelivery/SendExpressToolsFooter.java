/*
 * Builds the footer toolbar of the send page and wires its three buttons. The center one opens the
 * prohibited-items help page, the left one opens the price-search app link, and the right one
 * opens a customer service chat; in getFootView each also logs a 'c_send_page_tools' stat event
 * with its own type. getFootView must run first, since it fills the view fields that showNewHint
 * and updateAppealView use. updateAppealView can then turn the center button into a fee-appeal
 * entry when the account has sent within the last month.
 */
package com.Dornemex.Express.module.senddelivery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.DoubleClickListener;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.track.Kd100StatManager;
import customerservice.CustomerServiceHelper;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.ConfigManager;
import com.Dornemex.Express.util.Utils;
import com.eltara.widgets.toast.ToastUtil;

import java.util.Properties;

/**
 * 寄件页面底部工具栏
 */
public class SendExpressToolsFooter {
    private FragmentActivity activity;
    View mHintView;
    TextView tv_kd_best_center;

    public SendExpressToolsFooter(FragmentActivity activity) {
        this.activity = activity;
    }

    public View getFootView(ViewGroup parent) {
        View footerView = LayoutInflater.from(activity).inflate(R.layout.footer_send_express, parent, false);
        mHintView = footerView.findViewById(R.id.tv_hint);
        tv_kd_best_center = footerView.findViewById(R.id.tv_kd_best_center);
        // The center button's first listener; updateAppealView replaces it.
        footerView.findViewById(R.id.tv_kd_best_center).setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Properties only carries the event's type attribute to the stat call.
                Properties props = new Properties();
                props.setProperty("type", "forbid");
                Kd100StatManager.statCustomEvent("c_send_page_tools", props);

                WebPageActivity.startWithNumber(activity, "https://m.express.example/help/contraband.html",
                        "违禁物品", null, false);
            }
        });
        //长按查看当前渠道
        footerView.findViewById(R.id.tv_kd_best_center).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtil.toast(Utils.getChannel());
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        footerView.findViewById(R.id.tv_kd_best_left).setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                AppLinkHelper.open(activity, "kuaidi100://time/search");
                Properties props = new Properties();
                props.setProperty("type", "price_inquire");
                Kd100StatManager.statCustomEvent("c_send_page_tools", props);
            }
        });
        footerView.findViewById(R.id.tv_kd_best_right).setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                CustomerServiceHelper.openChatWithChannel(activity, "app_jggPage");
                Properties props = new Properties();
                props.setProperty("type", "customer_service");
                Kd100StatManager.statCustomEvent("c_send_page_tools", props);
            }
        });
        return footerView;

    }

    public void showNewHint() {
        // Does nothing until getFootView has set mHintView.
        if (mHintView != null) {
            mHintView.setVisibility(View.VISIBLE);
        }
    }

    public void updateAppealView() {
        // tv_kd_best_center is set only in getFootView, so this must be called after it.
        tv_kd_best_center.setText(ConfigManager.getInstance().isOneMonthOrdered() ? "费用申诉" : "违禁物品");
        tv_kd_best_center.setCompoundDrawablesWithIntrinsicBounds(0, ConfigManager.getInstance().isOneMonthOrdered() ? R.drawable.icon_send_exp_appeal : R.drawable.icon_send_exp_forbidden, 0, 0);
        // The click reads isOneMonthOrdered again, so it opens the page for the current value even
        // if that changed after the label was set.
        tv_kd_best_center.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                //近一个月有寄件时展示费用申诉页面
                if (ConfigManager.getInstance().isOneMonthOrdered()) {
                    // The account token is appended as a query parameter.
                    WebPageActivity.start(activity, "https://m.express.example/h5activities/expense_appeal/index.html?platform=ZNT&source=androidApp&token=" + Account.getToken());
                } else {
                    WebPageActivity.startWithNumber(activity, "https://m.express.example/help/contraband.html",
                            "违禁物品", null, false);
                }
            }
        });
    }
}
