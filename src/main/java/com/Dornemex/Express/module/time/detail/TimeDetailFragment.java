/*
 * Hosts the time-and-price detail list: it reads the query from its arguments, creates the
 * presenter, passes it the query on each refresh, and shows whatever rows the presenter returns. A
 * tap on the footer toggles the route between its end points and all stations, and the presenter
 * rebuilds the rows from its stored result without a new request. A tap on the order button routes
 * by the query's subType to one of three ordering activities, or posts the selected company back
 * to the caller through EventBus. A page-view event tagged with the order type is tracked when the
 * views are set up.
 */
package com.Dornemex.Express.module.time.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.model.JsonArrayHolder;
import com.Dornemex.Express.module.bigsent.BigSentMainActivity;
import com.Dornemex.Express.module.citysend.CitySendMainActivity;
import com.Dornemex.Express.module.dispatch.DispatchMainActivity;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.module.time.QueryTimeData;
import com.Dornemex.Express.module.time.TimeOrderTypes;
import com.Dornemex.Express.module.time.TimePathFooter;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.time.TimeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eltara.util.number.NumberUtils;

import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 时效查询详情页
 */
public class TimeDetailFragment extends SmartRefreshListFragment<TimeDetailItem>
        implements TimeDetailContract.TimeDetailView{
    /**
     * Held as the concrete class; setPresenter casts to it, so any other presenter implementation
     * would fail there.
     */
    private TimeDetailPresenterImpl presenter;
    QueryTimeData queryData;
    TimeListBean timeList;
    /**
     * queryData travels as a Parcelable argument under "queryTimeData"; initViews reads it back,
     * and the click handler, getOrderTypeName and refreshPage all use it, so the fragment must be
     * created through this factory.
     */
    public static TimeDetailFragment newInstance(QueryTimeData queryData){
        TimeDetailFragment detailFragment = new TimeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("queryTimeData",queryData);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }
    @Override
    protected BaseQuickAdapter<TimeDetailItem, BaseViewHolder> refresh() {
        // The adapter is built over dataList itself, which is why showItems edits that list in
        // place instead of replacing it.
        return new TimeDetailAdapter(dataList);
    }

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The presenter constructor calls setPresenter, which assigns this same instance again.
        presenter = new TimeDetailPresenterImpl(this,requestTag);
        if(getArguments()!=null){
            queryData = getArguments().getParcelable("queryTimeData");
        }
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener(){
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem may return null for a position outside the data; such clicks are
                // ignored.
                TimeDetailItem item = (TimeDetailItem) adapter.getItem(position);
                if(item==null){
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_order_now:
                        // The click is tracked before routing; a subType that matches none of the
                        // branches below only records the event.
                        EventTracker.track("c_price_inquire_result_detail_send");
                        if(TimeOrderTypes.isJiDaJian(queryData.subType)){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("place_order_address", LandMarkHelper.getCurrentLandMark());
                            bundle.putString("com",queryData.kuaidiCom);
                            Intent intent = new Intent(activity, BigSentMainActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else if(TimeOrderTypes.isTcJiSong(queryData.subType)){
                            CitySendMainActivity.start(activity,LandMarkHelper.getCurrentLandMark());

                        }else if(TimeOrderTypes.isYouXuan(queryData.subType)
                                || TimeOrderTypes.isOfficial(queryData.subType)){
                            // Builds a one-element array of the form [{"com": kuaidiCom}], which
                            // both the posted event and the "comList" extra carry.
                            JSONObject jsonObject = new JSONObject();
                            JSONArray jsonArray = new JSONArray();
                            try {
                                jsonObject.put("com", queryData.kuaidiCom);
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // source is parsed as an integer; the value 1 returns the selection to
                            // the caller and closes the page, and every other value opens the
                            // dispatch activity.
                            if(NumberUtils.parseIntSafe(queryData.source) == 1){
                                // 通过事件回传所选快递公司并关闭页面
                                JsonArrayHolder jsonArrayHolder = new JsonArrayHolder();
                                jsonArrayHolder.setArray(jsonArray);
                                EventBus.getDefault().post(jsonArrayHolder);
                                activity.finish();
                            }else{
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("place_order_address", LandMarkHelper.getCurrentLandMark());
                                bundle.putString("comList",jsonArray.toString());
                                Intent intent = new Intent(activity, DispatchMainActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                        break;
                    case R.id.tv_time_path_footer:
                        TimePathFooter footer = item.getFooter();
                        // The flag is flipped on the displayed footer only to compute the new
                        // state; buildItems creates a fresh footer whose expanded flag comes from
                        // this argument.
                        footer.expanded = !footer.expanded;
                        presenter.refreshList(footer.expanded,queryData,timeList);
                        // Only expanding is tracked; collapsing records nothing.
                        if (footer.expanded) {
                            EventTracker.track("c_app_querypage_time_station");
                        }
                        break;
                    default:
                }
            }
        });
        // The page-view event carries the name from getOrderTypeName as its ordertype property.
        Properties props  = new Properties();
        props .setProperty("ordertype",getOrderTypeName());
        EventTracker.track("s_price_inquire_result_detail", props);
    }

    /**
     * Tests JiDaJian, YouXuan, official and TcJiSong in that order; any subType matching none of
     * them is reported as "favcourier".
     */
    private String getOrderTypeName() {
        if (TimeOrderTypes.isJiDaJian(queryData.subType)) {
            return "jidajian";
        }else if (TimeOrderTypes.isYouXuan(queryData.subType)) {
            return "youxuan";
        }else if (TimeOrderTypes.isOfficial(queryData.subType)) {
            return "official";
        }else if (TimeOrderTypes.isTcJiSong(queryData.subType)) {
            return "tcjisong";
        }else{
            return "favcourier";
        }
    }

    @Override
    public void setPresenter(TimeDetailContract.TimeDetailPresenter result) {
        presenter = (TimeDetailPresenterImpl) result;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showItems(List<TimeDetailItem> items) {
        // Clearing and refilling the shared list, then notifying the whole data set, lets the
        // adapter see the new rows; each rebuild replaces all rows at once.
        dataList.clear();
        dataList.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFragment(Fragment fragment) {
        addFragment(R.id.content_frame,fragment);
    }

    @Override
    public void showTimeList(TimeListBean listBean) {

    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        // super.refreshPage runs first, then a new detail request; its rows arrive through
        // showItems once the presenter's observer succeeds.
        presenter.loadDetail(queryData);
    }

    @Override
    public String getTitleText() {
        return "查询结果";
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }
}
