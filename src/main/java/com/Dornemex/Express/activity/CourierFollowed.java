/*
 * Lists the users who follow a courier, loading them from the server 20 at a time and appending
 * each page as the list is scrolled to its end. onCreate must run initData before initList,
 * because the adapter is built on the followers list that initData creates. initList must run
 * before initScrollListener, which needs listView. The first load and the scroll listener share
 * the loading flag, so one FollowersLoadTask runs at a time; afterRun clears the flag.
 */
package com.Dornemex.Express.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.CourierFollowAdapter;
import com.Dornemex.Express.net.ApiTask;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.CourierFollower;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourierFollowed extends BaseActivity {
    /**
     * Comes from the "courier" intent extra; its phone number selects whose followers are
     * requested.
     */
    private CourierAround courier;

    private List<CourierFollower> followers;
    private CourierFollowAdapter adapter;
    private ListView listView;
    /**
     * Holds the "maxinlist" value from the last successful response.
     */
    int maxInList = 0;
    /**
     * Set before each request starts and cleared in afterRun, so a scroll that stops at the bottom
     * while a page is loading does not start a second request.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_courier_followed);
        initTitleBar();
        initData();
        initList();
        initScrollListener();
        loadFollowers();
    }

    private void initData() {
        followers = new ArrayList<CourierFollower>();
        Intent intent = getIntent();
        if (null != intent && intent.hasExtra("courier")) {
            courier = (CourierAround) intent.getSerializableExtra("courier");
        }
    }

    private void initList() {
        setTitleText(getString(R.string.tv_courier_follow_list));
        listView = (ListView) findViewById(R.id.lv_follows);
        adapter = new CourierFollowAdapter(this,followers);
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
                        // Asks for another page only when the last row is visible and the row
                        // count is a whole number of 20-row pages. With 40 rows the next request
                        // starts at 40. With 35 rows the last page came back short, so no more are
                        // requested.
                        if( (view.getLastVisiblePosition() == view.getCount()-1)
                                && ((view.getCount() % 20) == 0) && !loading) {
                            loading = true;
                            new FollowersLoadTask(getApplicationContext()).execute();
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

    private void loadFollowers(){
        if(NetworkUtils.isNetworkAvailable(this)){
            loading = true;
            new FollowersLoadTask(getApplicationContext()).execute();
        }else{
            // Without a network no request is sent and loading stays false.
            showNoNetwork();
        }
    }

    class FollowersLoadTask extends ApiTask<Void, Void, JSONObject, Context> {

        public FollowersLoadTask(Context context) {
            super(context);
        }

        @Override
        protected void beforeRun(Context context) {

        }

        @Override
        protected JSONObject runInBackground(Context context, Void... params) {
            JSONObject request = new JSONObject();
            try {
                request.put("couriertel", courier.getCourierTel());
                // The offset is the number of followers already held, so each page continues where
                // the last ended; the limit of 20 matches the page size the scroll check divides
                // by.
                request.put("start", followers.size());
                request.put("limit", 20);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ResponseChecker.postWithOptions(NetworkUtils.API_URL, "courierfollower", request, null,null);
        }

        @Override
        protected void afterRun(Context context, JSONObject json) {
            // Cleared before the result is checked, so a failed page can be requested again by the
            // next scroll to the bottom.
            loading = false;
            if(NetworkUtils.isSuccess(json)){
                JSONArray users = json.optJSONArray("users");
                maxInList = json.optInt("maxinlist");
                if(users!=null && users.length()>0){
                    for(int i=0;i<users.length();i++){
                        try {
                            // An entry that fails to parse is logged and skipped, so a page can
                            // add fewer than 20 rows.
                            CourierFollower follower = CourierFollower.fromJson(users.getJSONObject(i));
                            followers.add(follower);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The adapter gets the same list that was appended to, once all new rows are in.
                adapter.updateData(followers);
            }else{
                showNoNetwork();
            }
        }
    }
}
