/*
 * Screen listing the comments for one outlet, identified by the sign extra, under a header that
 * reuses MarketBaseActivity's info block. Comments are paged by offset: pull-to-refresh reloads
 * from 0 and clears the list, while load-more asks for the next page starting at the number
 * already held. Each response decides, from its reported total and count, whether further
 * load-more is allowed.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.android.volley.VolleyError;
import com.eltara.widgets.decoration.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketCommentDetailActivity extends MarketBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    public static final String EXTRA_SIGN = "sign";

    MarketCommentDetailAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private static final int PAGE_SIZE = 10;
    private String sign;

    private List<CourierComment> comments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        setContentView(R.layout.activity_market_comment_detail);

        setTitleOnly("评论详情");

        // sign stays null when the extra is absent, and it is sent as-is to both the header
        // request and the comment requests.
        if (getIntent() != null) {
            sign = getIntent().getStringExtra(EXTRA_SIGN);
        }

        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.market_swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.green_f60, R.color.orange, R.color.red);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) this.findViewById(R.id.market_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(10));
        comments = new ArrayList<>();
        adapter = new MarketCommentDetailAdapter(comments);
        // 动画
        adapter.openLoadAnimation(new AlphaInAnimation());

        // 复用和多次加载
        adapter.isFirstOnly(false);
        // The header is created before the adapter is attached, and creating it also starts the
        // outlet-info request.
        adapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // Posting to the refresh layout defers the first load until the view is attached, so the
        // refreshing indicator can be shown.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // 显示加载提示
                refreshLayout.setRefreshing(true);
                // 加载数据
                loadComments(0, PAGE_SIZE, sign, true);
            }
        });
    }

    private View createHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.common_market_info, (ViewGroup) recyclerView.getParent(), false);
        bindViews(view);
        loadMarketInfo(sign, null);
        return view;
    }

    /**
     * offset and limit page through the server's list; clear is true only for a fresh load, so
     * that page replaces the held comments instead of being appended.
     */
    private void loadComments(int offset, int limit, String sign, final boolean clear) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", "MKTEVALUATEDETAIL");
            params.put("limit", limit);
            params.put("offset", offset);
            params.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendApiRequest("https://p.express-api.example/apicenter/kdmkt.dox", "exclusiveVisit", params, new ApiRequests.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                refreshLayout.setRefreshing(false);

                if (KuaidiApi.isSuccess(response)) {
                    // Both default to 0 when missing, and a total of 0 disables load-more below.
                    int count = response.optInt("count");
                    int total = response.optInt("total");

                    if (clear) {
                        comments.clear();
                    }

                    // A successful response without a "data" array adds no comments.
                    JSONArray array = response.optJSONArray("data");
                    for (int i = 0, size = array == null ? 0 : array.length(); i < size; i++) {
                        JSONObject data = array.optJSONObject(i);
                        CourierComment comment = new CourierComment();
                        comment.fromJson(data);

                        comments.add(comment);
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();

                    // 总数量小于等于每页，不可以加载更多数据
                    if (total <= PAGE_SIZE) {
                        adapter.setEnableLoadMore(false);
                    } else {// 总数量大于每页，可以加载更多数据
                        adapter.setEnableLoadMore(true);
                        // Past the single-page case, a reported count below PAGE_SIZE marks the
                        // end. With a total of 25, offsets 0 and 10 return 10 each and allow more,
                        // while offset 20 returns 5 and ends loading.
                        if (count < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // An unsuccessful response keeps the current comments but turns load-more off.
                    adapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Errors stop the spinner and disable load-more while leaving the list unchanged,
                // so only a refresh tries again.
                refreshLayout.setRefreshing(false);
                // 关闭上拉加载
                adapter.setEnableLoadMore(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadComments(0, PAGE_SIZE, sign, true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The offset equals the number of comments already held, so paging restarts from zero
        // after a refresh clears the list.
        loadComments(comments.size(), PAGE_SIZE, sign, false);
    }
}
