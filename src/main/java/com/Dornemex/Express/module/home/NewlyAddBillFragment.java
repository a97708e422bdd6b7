/*
 * Shows a list of tracking records, either loaded from ExpressDao for the numbers passed to
 * newInstance or, when no numbers are given, taken from the shared GolbalCache list. initViews
 * reads the arguments, fills bills, and creates the adapter only when that list is not empty;
 * otherwise the empty-message view shows the cached title. Tapping a row opens the result page for
 * that record in the content frame. The fragment receives EventBus events and, when an
 * ExpressPositionBean arrives, replaces the matching entry in bills in place.
 */
package com.Dornemex.Express.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.model.ExpressPositionBean;
import com.Dornemex.Express.module.home.adapter.BillExpressForOtherAdapter;
import com.Dornemex.Express.module.query.result.QueryResultFragment2;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 *  最新添加页面
 * */

public class NewlyAddBillFragment extends BaseTitleFragment {

    /**
     * Backing list given to the adapter. When it comes from GolbalCache it is the cached list
     * object itself, so set() in the event handler changes that list too.
     */
    private List<MyExpress> bills;
    private List<String> queryList;
    private BillExpressForOtherAdapter adapter;

    public static NewlyAddBillFragment newInstance(List<String> queryList){
        Bundle bundle =new Bundle();
        // Stored under the key that initViews reads back with getStringArrayList.
        bundle.putSerializable("queryList",(Serializable) queryList);
    
        NewlyAddBillFragment fragment=new NewlyAddBillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitleText() {
        // A non-empty number list selects the fixed title, and otherwise the title kept in
        // GolbalCache is used, matching the data-source choice in initViews.
        if(queryList!=null&&queryList.size()>0){
            return "";
        }else{
            return GolbalCache.golbalCacheTitle;
        }
    }
    
    @Override
    protected void initViews(View view) {
        if(getArguments()!=null){
            queryList = getArguments().getStringArrayList("queryList");
        }
        RecyclerView list=  view.findViewById(R.id.newly_add_bill_list);
        TextView emptyMessage = view.findViewById(R.id.newly_add_empty_message);

        // When numbers are given, records for the current user are loaded; otherwise the cached
        // list is used.
        if( queryList!=null&&queryList.size()>0){
            bills = ExpressDao.getInstance().listByNumbers(Account.getUserId(),queryList);
        }else{
            bills = GolbalCache.golbalCacheBillList;
        }
        if(bills!=null&&bills.size()>0){
            adapter = new BillExpressForOtherAdapter(bills);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            list.setLayoutManager(layoutManager);
            list.setAdapter(adapter);
        }else{
            // With no records the list gets no adapter, and the message view shows the cached
            // title.
            emptyMessage.setText(GolbalCache.golbalCacheTitle);
        }
        // The click listener is attached even when no adapter was set.
        list.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyExpress data = (MyExpress) adapter.getItem(position);
                // Null items are ignored; for any other item the result page is added over the
                // content frame.
                if (data == null) return;

                addFragment(R.id.content_frame,QueryResultFragment2.newInstance(data));

            }
        });
    }

    @Override
    public void closePage() {
        // Inside NewAddActivity the whole activity is finished; anywhere else the base close
        // behavior runs.
        if(activity instanceof NewAddActivity){
            activity.finish();
        }else{
            super.closePage();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_newly_add;
    }

    @Override
    protected boolean useEventBus() {
        // Turns on EventBus handling for the @Subscribe method below.
        return true;
    }

    @Subscribe
    public void onEventNotifiPositionChange(ExpressPositionBean bean) {


            MyExpress newExpress = bean.express;

            // A record matches when both its tracking number and its company number are equal.
            // Only the first match is replaced, and the adapter position is shifted by the header
            // count because headers come before the data rows.
            if(bills!=null&&!bills.isEmpty()&&newExpress!=null){
            for (int i=0;i<bills.size();i++){
                MyExpress express = bills.get(i);
                if(express!=null&&express.getNumber()!=null&&express.getNumber().equals(newExpress.getNumber())&&
                    express.getCompanyNumber()!=null&&express.getCompanyNumber().equals(newExpress.getCompanyNumber())){
                    bills.set(i,newExpress);
                    adapter.notifyItemChanged(i+adapter.getHeaderLayoutCount());
                    return;
                }
            }
            }
    }
}
