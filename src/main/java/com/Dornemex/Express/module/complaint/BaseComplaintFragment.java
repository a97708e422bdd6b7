/*
 * Holds the shared setup for complaint screens. It reads an order and an id from the arguments,
 * shows a loading state and finds the complaint list. Subclasses build an order summary header
 * with createHeaderView and then fill it with bindOrder. The calls must run in order: setupViews
 * sets recyclerView, which createHeaderView needs, and bindOrder writes into the views that
 * createHeaderView finds. goBack either pops this fragment's back stack or closes the activity.
 */
package com.Dornemex.Express.module.complaint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.eltara.utils.date.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import ezy.ui.layout.LoadingLayout;

import java.util.Date;

import com.Dornemex.Express.module.ordertype.OrderType;

public class BaseComplaintFragment extends TitleBaseFragment {
    public static final int DEFAULT_TYPE = 2;
    protected MarketOrderList.MarkerOrder order;
    protected long expId;

    private CircleImageView courierLogoView;
    protected TextView createTimeView, courierNameView, sentCityView, addresserView, recCityView,
            receiverView, trackingNumberView, orderStateView, contentTitleView;

    RecyclerView recyclerView;

    @Override
    protected void setupViews(View view) {
        // With no arguments, order stays null and expId stays 0, so subclasses must check before
        // using them.
        if (getArguments() != null) {
            order = (MarketOrderList.MarkerOrder) getArguments().getSerializable("data");
            expId = getArguments().getLong("expid");
        }

        LoadingLayout layout = view.findViewById(R.id.loading_layout);
        // The layout is stored in the inherited loadingLayout field. It may be missing from the
        // inflated view, so it is null-checked before the loading state is shown.
        loadingLayout = layout;
        if (layout != null) {
            layout.showLoading();
        }
        recyclerView = view.findViewById(R.id.rv_list_submit_complaint);
    }

    protected View createHeaderView() {


        // The list's parent supplies the layout params, but the view is not attached (false), so
        // the caller decides where it goes. recyclerView must be non-null, so setupViews has to
        // run first.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.market_complaint_order_item, (ViewGroup) recyclerView.getParent(), false);
        courierLogoView = view.findViewById(R.id.civ_market_courier_logo);
        createTimeView = view.findViewById(R.id.tv_market_create_time);
        courierNameView = view.findViewById(R.id.tv_market_courier_name);
        sentCityView = view.findViewById(R.id.tv_market_sent_city);
        addresserView = view.findViewById(R.id.tv_market_addresser);

        recCityView = view.findViewById(R.id.tv_market_rec_city);
        receiverView = view.findViewById(R.id.tv_market_receiver);
        trackingNumberView = view.findViewById(R.id.tv_market_tracking_number);
        orderStateView = view.findViewById(R.id.tv_market_order_state);
        contentTitleView = view.findViewById(R.id.tv_content_title);
        return view;
    }

    /**
     * createHeaderView must have run first, or every view field here is null and the first setter
     * throws.
     */
    protected void bindOrder(MarketOrderList.MarkerOrder order) {

        ImageLoader2.load(ImageLoadConfig.builder()
                .with(this)
                .into(courierLogoView)
                .url(order.getLogo())
                .build());
        courierNameView.setText(order.getMktName());
        // Wish-sent orders get a trailing label. Other orders clear it, so a reused header does
        // not keep a stale label.
        if (OrderType.isWishSent(order.getType())) {
            courierNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.label_wish_sent_courier, 0);
        } else {
            courierNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // created must match "yyyy-MM-dd HH:mm:ss". An order created today shows without the year
        // ("MM/dd HH:mm"), and an older one shows with it. A parse failure only leaves the time
        // text unchanged, and the remaining fields are still bound.
        try {
            Date date = DateUtils.parseDate(order.getCreated(), "yyyy-MM-dd HH:mm:ss");
            boolean isToday = DateUtils.isSameDay(new Date(), date);
            createTimeView.setText(DateUtils.formatDate(date, isToday ? "MM/dd HH:mm" : "yyyy/MM/dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sentCityView.setText(order.getSendCity());
        addresserView.setText(order.getSendName());
        recCityView.setText(order.getRecCity());
        receiverView.setText(order.getRecName());
        orderStateView.setText(order.getTabIdName());
        trackingNumberView.setText(order.getKuaidiNum());

    }

    @Override
    public void goBack() {
        // With no back-stack entries this fragment is the root, so the whole activity closes.
        // Otherwise the top entry is popped synchronously.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        } else {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_submit_complaint;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }
}
