/*
 * Shows one courier's orders in a list and fetches them from the "courierorders" API, 20 rows per
 * page. onCreate reads the courier from the Intent, binds the shared orders list to the adapter,
 * attaches a scroll listener and requests the first page. Each page comes from an OrdersLoadTask
 * whose start offset is the current size of orders. Its handleResult appends the parsed rows to
 * that same list and pushes it to the adapter. The loading flag is raised before a request and
 * cleared when its result is handled, so the scroll trigger cannot start a second request while
 * one is pending.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.sync.OrderSync;
import com.eltara.common.database.table.MyOrder;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.task.WeakAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递员订单界面
 */
public class CourierOrders extends BaseActivity {
    /**
     * ListView that shows the orders; it is also the source of the scroll events that drive
     * paging.
     */
    private ListView ordersListView;
    /**
     * The single list the adapter is built on and every page is appended to; its size is the
     * offset of the next page.
     */
    private List<MyOrder> orders;
    private MyOrderAdapter ordersAdapter = null;
    private boolean loading = false;
    private CourierAround courier;

    /**
     * The order matters: initCourier creates the orders list that initListView hands to the
     * adapter, and initScrollListener needs the ListView found in initListView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_courier_orders);
        setTranslucentStatusBar();
        initCourier();
        initListView();
        initScrollListener();
        loadOrders();
    }

    private void initCourier() {
        orders = new ArrayList<MyOrder>();
        Intent intent = this.getIntent();
        // Without a "courier" extra the courier field stays null, and the request body reads its
        // id.
        if (null != intent && intent.hasExtra("courier")) {
            courier = (CourierAround) intent.getSerializableExtra("courier");
        }
    }

    private void initListView() {
        setTitleOnly(getString(R.string.tv_order_list));
        ordersAdapter = new MyOrderAdapter(this, orders);
        ordersListView = (ListView) findViewById(R.id.lv_orders);
        ordersListView.setAdapter(ordersAdapter);
    }

    private void initScrollListener() {
        ordersListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // With 40 rows, the last visible position is 39, which equals 40 - 1, and 40 %
                    // 20 is 0, so a task with start 40 runs. After a short page of 13 rows, 53 %
                    // 20 is not 0 and paging stops.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        // 每页 20 条，满页时才加载下一页
                        if (view.getCount() % 20 == 0 && !loading) {
                            loading = true;
                            OrdersLoadTask loadTask = new OrdersLoadTask(getApplicationContext(), orders.size());
                            loadTask.execute();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Loads the first page; orders.size() is 0 when this is called from onCreate. Without a
     * network only the error is shown and loading stays false.
     */
    private void loadOrders() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            loading = true;
            OrdersLoadTask loadTask = new OrdersLoadTask(this.getApplicationContext(), orders.size());
            loadTask.execute();
        } else {
            showNoNetworkError();
        }
    }

    class OrdersLoadTask extends WeakAsyncTask<Void, Void, JSONObject, Context> {

        /**
         * Offset of the first row to request; it is sent as "start".
         */
        private int start = 0;

        public OrdersLoadTask(Context context, int start) {
            super(context);
            this.start = start;
        }

        @Override
        protected void prepare(Context host) {

        }

        @Override
        protected JSONObject executeInBackground(Context host, Void... params) {
            JSONObject data = new JSONObject();
            try {
                data.put("courierid", courier.getId());
                data.put("start", start);
                data.put("limit", 20);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return KuaidiApi.callApi("https://j.parcel.example/searchapi.do", "courierorders", data);
        }

        @Override
        protected void handleResult(Context host, JSONObject result) {
            // Cleared first, on both the OK and the error path, so that a failed response does not
            // block later scroll-triggered pages.
            loading = false;
            if (KuaidiApi.isResponseOk(result)) {
                JSONArray orderArray = result.optJSONArray("list");
                int maxInList = result.optInt("maxinlist");
                if (orderArray != null && orderArray.length() > 0) {
                    // Rows are appended in server order. A JSON error stops parsing partway
                    // through the array and keeps the rows added before it.
                    try {
                        for (int i = 0; i < orderArray.length(); i++) {
                            MyOrder order = new MyOrder();
                            OrderSync.fillOrder(order, orderArray.getJSONObject(i));
                            orders.add(order);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ordersAdapter.setData(orders);
            } else {
                // A non-OK response leaves orders unchanged and only shows the no-data error.
                CourierOrders.this.showNoDataError();
            }
        }
    }
}
