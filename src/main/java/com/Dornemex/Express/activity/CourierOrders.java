/*
 * Lists a courier's orders from the server 20 at a time, appending a page whenever the list is
 * scrolled to its end. onCreate runs initData before initList, so the adapter is built on the
 * orders list. It runs initList before initScrollListener, which needs listView. The first load
 * and the scroll listener share the loading flag, and afterRun clears it, so one OrdersLoadTask
 * runs at a time. Each task is given the current order count as its offset.
 */
package com.Dornemex.Express.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.CourierOrderAdapter;
import com.Dornemex.Express.database.model.CourierMessage;
import com.Dornemex.Express.net.ApiTask;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.pojo.CourierAround;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourierOrders extends BaseActivity {

    /**
     * Comes from the "courier" intent extra; its id selects whose orders are requested.
     */
    private CourierAround courier;
    private ListView listView;
    private List<CourierMessage> orders;

    private CourierOrderAdapter adapter = null;
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_courier_orders);
        initTitleBar();
        initData();
        initList();
        initScrollListener();
        loadOrders();
    }

    private void initData() {
        orders = new ArrayList<CourierMessage>();
        Intent intent = getIntent();
        if (null != intent && intent.hasExtra("courier")) {
            courier = (CourierAround) intent.getSerializableExtra("courier");
        }
    }

    private void initList() {
        setTitleText(getString(R.string.tv_order_list));
        adapter = new CourierOrderAdapter(this,orders);
        listView = (ListView) findViewById(R.id.lv_orders);
        listView.setAdapter(adapter);
    }

    private void initScrollListener() {

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING:

                        break;
                    case SCROLL_STATE_IDLE:
                        // Requests the next page only at the last row of a list holding a whole
                        // number of 20-row pages. With 60 rows it fetches from offset 60. With 47
                        // rows the last page came back short, so loading stops.
                        if( (view.getLastVisiblePosition() == view.getCount()-1)
                                && ((view.getCount() % 20) == 0) && !loading) {
                            loading = true;
                            // The offset is captured on the main thread when the task is created,
                            // not read later in the background.
                            new OrdersLoadTask(getApplicationContext(),orders.size()).execute();
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void loadOrders(){
        if(NetworkUtils.isNetworkAvailable(this)){
            loading = true;
            new OrdersLoadTask(getApplicationContext(),orders.size()).execute();
        }else{
            // With no network no request is sent and loading stays false.
            showNoNetwork();
        }
    }

    class OrdersLoadTask extends ApiTask<Void, Void, JSONObject, Context> {
        private int startIndex = 0;

        public OrdersLoadTask(Context context,int start) {
            super(context);
            startIndex = start;
        }

        @Override
        protected void beforeRun(Context context) {

        }

        @Override
        protected JSONObject runInBackground(Context context, Void... params) {
            JSONObject request = new JSONObject();
            try {
                request.put("courierid", courier.getId());
                request.put("start", startIndex);
                // The page size of 20 is the same number the scroll check divides by.
                request.put("limit", 20);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ResponseChecker.post(NetworkUtils.API_URL, "courierorders", request);
        }

        @Override
        protected void afterRun(Context context, JSONObject json) {
            // Cleared whatever the outcome, so a failed page is retried on the next scroll to the
            // bottom.
            loading = false;
            if(NetworkUtils.isSuccess(json)) {
                JSONArray orderJsons = json.optJSONArray("list");
                json.optInt("maxinlist");
                if(orderJsons!=null && orderJsons.length()>0){
                    for(int i=0;i<orderJsons.length();i++){
                        try {
                            // Rows that fail to parse are logged and dropped.
                            CourierMessage courierMessage = CourierMessage.fromDownloadJson(orderJsons.getJSONObject(i));
                            orders.add(courierMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The adapter gets the same list, now holding every row loaded so far.
                adapter.updateData(orders);
            }else{
                showLoadFailed();
            }
        }
    }

}
