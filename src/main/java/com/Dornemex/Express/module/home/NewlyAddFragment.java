/*
 * Lists express records and opens a record's query result when it is tapped. The records are
 * either looked up by the numbers passed in the arguments or, without them, taken from the global
 * cache list. The title uses the same choice. A position-change event replaces the matching record
 * in the list and refreshes that row.
 */
package com.Dornemex.Express.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.EventNotifyPositionChange;
import com.Dornemex.Express.module.home.adapter.BillExpressForOtherAdapter;
import com.Dornemex.Express.module.query.result.QueryResultParentFragment;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.interfaces.impl.ExpressDao;
import com.eltara.common.database.table.MyExpress;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>Description:新添加的快递列表 </p>
 * <p>
 */
public class NewlyAddFragment extends TitleBaseFragment {

    private BillExpressForOtherAdapter adapter;
    private List<MyExpress> expresses;
    private List<String> queryList;

    public static NewlyAddFragment newInstance(List<String> queryList) {
        Bundle bundle = new Bundle();
        // Stored as Serializable but read back with getStringArrayList, and Bundle's typed getter
        // returns null for a value that is not an ArrayList, which sends setupViews to the cache
        // path.
        bundle.putSerializable("queryList", (Serializable) queryList);
        NewlyAddFragment fragment = new NewlyAddFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public String getTitleText() {
        // Depends on queryList having been read in setupViews; while it is null, the cached title
        // is returned.
        if (queryList != null && queryList.size() > 0) {
            return "快递列表";
        } else {
            return GolbalCache.golbalCacheTitle;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newly_add;
    }

    @Override
    protected void setupViews(View rootView) {
        if (getArguments() != null) {
            queryList = getArguments().getStringArrayList("queryList");
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.newly_add_bill_list);
        TextView tvHint = rootView.findViewById(R.id.newly_add_empty_message);
        if (queryList != null && queryList.size() > 0) {
            // Looks up only the current account's records among the given numbers.
            expresses = ExpressDao.getInstance().queryByNumbers(Account.getUserId(), queryList);
        } else {
            // The cache list itself is held rather than a copy, so replacements made in the event
            // handler also change the global cache.
            expresses = GolbalCache.golbalCacheBillList;
        }
        // The adapter is created only when there are records; otherwise the hint shows the cached
        // title and the list stays without an adapter.
        if (expresses != null && expresses.size() > 0) {
            adapter = new BillExpressForOtherAdapter(expresses);
            LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }else{
            tvHint.setText(GolbalCache.golbalCacheTitle);
        }
        // Attached in both cases, but with no adapter there are no rows to tap.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyExpress express = (MyExpress) adapter.getItem(position);
                if (express == null) {
                    return;
                }
                QueryResultParentFragment fragment = QueryResultParentFragment.newInstance(express);
                addFragmentSlideRight(R.id.content_frame, fragment);
            }
        });
    }

    @Subscribe
    public void onEventNotifiPositionChange(EventNotifyPositionChange event) {
        MyExpress traceExpress = event.express;
        // When expresses is non-empty, setupViews has also created the adapter that is used below.
        if (expresses == null || expresses.isEmpty() || traceExpress == null) {
            return;
        }
        for (int i = 0; i < expresses.size(); i++) {
            MyExpress express = expresses.get(i);
            // A record matches only when both its number and its company number equal the event's,
            // and only the first match is replaced.
            if (express != null && express.getNumber() != null && express.getNumber().equals(traceExpress.getNumber())
                    && express.getCompanyNumber() != null && express.getCompanyNumber().equals(traceExpress.getCompanyNumber())) {
                expresses.set(i, traceExpress);
                // The adapter position is shifted by any header views so the correct row is
                // redrawn.
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                break;
            }
        }
    }

    @Override
    public void goBack() {
        // Hosted in NewAddActivity, back closes the whole activity instead of popping only this
        // fragment.
        if (hostActivity instanceof NewAddActivity) {
            hostActivity.finish();
        }else {
            super.goBack();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
