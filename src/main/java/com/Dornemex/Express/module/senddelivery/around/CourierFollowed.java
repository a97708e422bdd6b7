/*
 * Lists the followers of one courier passed in through the intent, loading them from the server in
 * pages of 20. onCreate runs setup in a fixed order: initData reads the courier and creates the
 * followers list, initListView binds the adapter to that same list, initScrollListener adds
 * paging, and loadFollowers fetches the first page. FollowerLoadTask sends followers.size() as the
 * start offset, so each page continues where the list ends, then appends what it gets and hands
 * the list back to the adapter. The loading flag is set before each request starts and cleared in
 * handleResult, so scroll events cannot launch a second request while one is running.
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
import com.Dornemex.Express.pojo.CourierFollower;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.task.WeakAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示快递员的粉丝列表
 */
public class CourierFollowed extends BaseActivity {

    private CourierAround courier;
    // 数据对象
    private List<CourierFollower> followers;
    // 页面控件
    private ListView listView;
    // 适配器
    private CourierFollowerAdapter followerAdapter;

    /**
     * Filled from the response field maxinlist on each successful load. It is not read elsewhere
     * in this class.
     */
    int totalCount = 0;
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_courier_followed);
        setTranslucentStatusBar();
        initData();
        initListView();
        initScrollListener();
        loadFollowers();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Created before the adapter, which receives this same list and is later refreshed with
        // it.
        followers = new ArrayList<CourierFollower>();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("courier")) {
            courier = (CourierAround) intent.getSerializableExtra("courier");
        }
    }

    /**
     * 初始化视图
     */
    private void initListView() {
        setTitleOnly(getString(R.string.tv_courier_follow_list));
        listView = (ListView) findViewById(R.id.lv_follows);
        followerAdapter = new CourierFollowerAdapter(this, followers);
        listView.setAdapter(followerAdapter);
    }

    /**
     * 初始化滑动监听器
     */
    private void initScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                //判断是否已经到达列表底部，然后加载
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    int adapterCount = view.getCount();
                    //列表条数为整页（20条的倍数）时才去加载更多
                    if (adapterCount%20 == 0 && !loading) {
                        loading = true;
                        new FollowerLoadTask(getApplicationContext()).execute();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 加载粉丝
     */
    private void loadFollowers() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            // Set before the first request so that a scroll event during it cannot start a
            // duplicate.
            loading = true;
            new FollowerLoadTask(getApplicationContext()).execute();
        } else {
            // 网络不可用，显示网络错误页面
            showNoNetworkError();
        }

    }

    /**
     * 粉丝数据异步加载
     */
    class FollowerLoadTask extends
            WeakAsyncTask<Void, Void, JSONObject, Context> {
        public FollowerLoadTask(Context context) {
            super(context);
        }

        @Override
        protected void prepare(Context context) {
        }

        @Override
        protected JSONObject executeInBackground(Context context, Void... arg0) {
            JSONObject data = new JSONObject();
            try {
                data.put("couriertel", courier.getCourierTel());
                // The current list size is the offset: after one full page, start is 20, and after
                // two it is 40.
                data.put("start", followers.size());
                data.put("limit", 20);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject response = KuaidiApi.callApi(
                    "https://j.parcel-app.example/searchapi.do",
                    "courierfollower",
                    data);
            return response;
        }

        @Override
        protected void handleResult(Context context,
                                         JSONObject response) {
            // Cleared first, on both success and failure, so a later scroll to the bottom can try
            // again.
            loading = false;
            // 解析响应JSON
            if (KuaidiApi.isResponseOk(response)) {
                JSONArray followers = response.optJSONArray("users");
                totalCount = response.optInt("maxinlist");
                if (followers != null && followers.length() > 0) {
                    // An entry that fails to parse is skipped on its own, and the remaining
                    // entries are still appended.
                    for (int i = 0; i <= followers.length() - 1; i++) {
                        JSONObject json;
                        try {
                            json = followers.getJSONObject(i);
                            CourierFollower follower = CourierFollower
                                    .fromJson(json);
                            CourierFollowed.this.followers.add(follower);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The adapter receives the whole accumulated list, the earlier pages plus the new
                // one.
                followerAdapter.setData(CourierFollowed.this.followers);
            } else {
                showNoNetworkError();
            }
        }
    }
}
