/*
 * Sets up the complaint submission page: initViews reads the order and express id from the
 * arguments, shows the loading layout and finds the list. createHeaderView builds an order summary
 * header and keeps references to its views, which bindOrder then fills from an order. closePage
 * either finishes the host activity or pops this fragment off the back stack.
 */
package com.Dornemex.Express.module.complaint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.eltara.dateformat.DateTimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

/**
 * Function: 提交申述页面
 */

public class SubmitComplaintFragment extends BaseTitleFragment {
    protected long expId;
    RecyclerView recyclerView;
    protected MarketOrderList.MarkerOrder marketOrder;

    protected TextView createTimeView;// 下单时间
    protected TextView courierNameView;// 快递员名字
    protected TextView sentCityView;// 发件人城市
    protected TextView addresserView;// 发件人
    protected TextView recCityView;// 收件人城市
    protected TextView receiverView;// 收件人
    protected TextView trackingNumberView;
    protected TextView orderStateView;

    protected TextView contentTitleView;

    /**
     * Same value as ComplaintMainActivity.PageType.SUBMIT.
     */
    public static final int SUBMIT_PAGE = 2;


    @Override
    protected void initViews(View rootView) {

        if (null != getArguments()) {
            // The order is read under the key "data"; it is null when that argument is absent.
            marketOrder = (MarketOrderList.MarkerOrder) getArguments().getSerializable("data");
            expId = getArguments().getLong("expid");
        }
        // loadingLayout is inherited; the null check allows layouts that do not contain it.
        loadingLayout = rootView.findViewById(R.id.loading_layout);

        if (null != loadingLayout) {
            loadingLayout.showLoading();
        }

        recyclerView = rootView.findViewById(R.id.rv_list_submit_complaint);
    }

    protected View createHeaderView() {
        // The list's parent supplies layout params without attaching the header, so initViews must
        // have found recyclerView before this runs.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.market_complaint_order_item, (ViewGroup) recyclerView.getParent(), false);
        courierLogoView = headerView.findViewById(R.id.civ_market_courier_logo);
        createTimeView = headerView.findViewById(R.id.tv_market_create_time);
        courierNameView = headerView.findViewById(R.id.tv_market_courier_name);
        sentCityView = headerView.findViewById(R.id.tv_market_sent_city);
        addresserView = headerView.findViewById(R.id.tv_market_addresser);
        recCityView = headerView.findViewById(R.id.tv_market_rec_city);
        receiverView = headerView.findViewById(R.id.tv_market_receiver);
        trackingNumberView = headerView.findViewById(R.id.tv_market_tracking_number);
        orderStateView = headerView.findViewById(R.id.tv_market_order_state);
        contentTitleView = headerView.findViewById(R.id.tv_content_title);
        return headerView;
    }


    private CircleImageView courierLogoView;

    /**
     * Writes into the views captured by createHeaderView, so that method must run first or these
     * fields are null.
     */
    protected void bindOrder(MarketOrderList.MarkerOrder info) {

        ImageLoader.load(DefaultOptions.defaultLogoOptions()
                .setFragment(this)
                .setImageView(courierLogoView)
                .setUrl(info.getLogo())
                .build());


        courierNameView.setText(info.getMktName());
        // The drawable is cleared for other orders, so binding a new order removes a label left by
        // a previous one.
        if (OrderType.isWishSentOrder(info.getType())) {
            courierNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.label_wish_sent_courier, 0);
        } else {
            courierNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        String created = info.getCreated();
        // Orders created in the current year show without the year, older ones with it.
        try {
            Date date = DateTimeUtils.parseDate(created, "yyyy-MM-dd HH:mm:ss");
            Date now = new Date();
            if (DateTimeUtils.isSameYear(now, date)) {
                created = DateTimeUtils.formatDate(date, "MM/dd HH:mm");
            } else {
                created = DateTimeUtils.formatDate(date, "yyyy/MM/dd HH:mm");
            }
            createTimeView.setText(created);
        } catch (Exception e) {
            e.printStackTrace();
        }


        sentCityView.setText(info.getSendCity());
        addresserView.setText(info.getSendName());

        recCityView.setText(info.getRecCity());
        receiverView.setText(info.getRecName());
        orderStateView.setText(info.getTabIdName());
        trackingNumberView.setText(info.getKuaidiNum());

    }

    @Override
    public void closePage() {
        // With no back stack entries this fragment is the root of the activity, so the whole
        // activity is closed instead.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        } else {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_submit_complaint;
    }

    @Override
    public String getTitleText() {
        return "";
    }
}
