/*
 * Shows a market's comments as a paged list beneath a header card for the same market, both keyed
 * by the sign from the launching intent. onCreate builds the list with its header, then posts a
 * first load. Pull-to-refresh reloads from offset 0 and replaces the list, while load-more asks
 * for the next page at the current list size and appends. Each response decides from its count and
 * total whether more pages may be requested. The comments list is the adapter's backing list, so
 * it is changed in place and the adapter is notified.
 */
package com.Dornemex.Express.fragment.senddelivery.market;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.SpaceItemDecoration;
import com.Dornemex.Express.net.RequestFactory;
import com.Dornemex.Express.net.ResponseChecker;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketCommentDetailActivity extends MarketBaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    public static final String EXTRA_SIGN = "sign";
    /**
     * Page length sent as the limit on every comment request.
     */
    private static final int PAGE_SIZE = 10;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private String sign;
    MarketCommentAdapter adapter;
    private List<MarketComment> comments;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(R.layout.activity_market_comment_detail);
        setTitleOnly("评论详情");
        if (getIntent() != null)
            sign = getIntent().getStringExtra(EXTRA_SIGN);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.market_swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.green_f60, R.color.orange, R.color.red);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.market_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        comments = new ArrayList<>();
        adapter = new MarketCommentAdapter(comments);
        adapter.openLoadAnimation(new AlphaInAnimation());
        adapter.isFirstOnly(false);
        // The header is added before the adapter is attached. createHeaderView needs recyclerView
        // already assigned, since it inflates against its parent.
        adapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // Runs the spinner and the first load from the refresh layout's message queue, after
        // onCreate has returned.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadComments(0, PAGE_SIZE, sign, true);
            }
        });
    }

    private View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.common_market_info,
                (ViewGroup) recyclerView.getParent(), false);
        // Rebinding points the base class's card fields at this header, so the market load that
        // follows fills the header rather than the activity layout. No callback is needed.
        bindViews(headerView);
        loadMarketInfo(sign, null);
        return headerView;
    }

    /**
     * offset is the number of comments already held, and clear decides whether the response
     * replaces the list or extends it.
     */
    private void loadComments(int offset, int limit, String sign, final boolean clear) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "MKTEVALUATEDETAIL");
            jsonObject.put("limit", limit);
            jsonObject.put("offset", offset);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestJson("https://p.parcel.example/apicenter/kdmkt.dox", "exclusiveVisit", jsonObject,
                new RequestFactory.JsonResponseListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        refreshLayout.setRefreshing(false);
                        if (ResponseChecker.isSuccess(json)) {
                            final int count = json.optInt("count");
                            final int total = json.optInt("total");
                            // The list is cleared only once a successful response arrives. A
                            // refresh therefore keeps showing the old comments until then, and a
                            // failed refresh leaves them in place.
                            if (clear) {
                                comments.clear();
                            }
                            JSONArray array = json.optJSONArray("data");
                            int length = array == null ? 0 : array.length();
                            for (int i = 0; i < length; i++) {
                                MarketComment comment = new MarketComment();
                                comment.parseFrom(array.optJSONObject(i));
                                comments.add(comment);
                            }
                            recyclerView.getAdapter().notifyDataSetChanged();
                            // With a total of 10 or less, load-more is switched off; otherwise a
                            // page shorter than 10 marks the end. For a total of 25, the pages of
                            // 10 and 10 call loadMoreComplete and the next request asks at offset
                            // 20. The final page of 5 then calls loadMoreEnd.
                            if (total <= 10) {
                                adapter.setEnableLoadMore(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                                if (count < 10)
                                    adapter.loadMoreEnd();
                                else
                                    adapter.loadMoreComplete();
                            }
                        } else {
                            // A non-success response, like a network error below, turns load-more
                            // off. Paging then stays off until a later successful response
                            // switches it back on.
                            adapter.setEnableLoadMore(false);
                        }
                    }


                    @Override
                    public void onError(VolleyError volleyError) {
                        refreshLayout.setRefreshing(false);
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
        // The current list size is the next offset, so after a first page of 10 this asks for
        // offset 10.
        loadComments(comments.size(), PAGE_SIZE, sign, false);
    }
}
