/*
 * Lists the cabinets near a given point, marks the one the user picked last, and hands a tapped
 * cabinet back to the caller. The coordinates and that earlier pick arrive as arguments, and
 * refreshPage sends the coordinates in a signed "findnearzng" request. A successful reply fills
 * dataList, the parent CabinetNearParentFragment's nearBoxes list that the map tab reads, and
 * GolbalCache.mList. A tap posts the CabinetNearBean on the default EventBus and closes the page.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.widgets.decoration.DividerItemDecoration2;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CabinetNearListFragment extends SmartRefreshListFragment<CabinetNearBean> {
    private double latitude;
    private double longitude;
    /**
     * The earlier pick, or null; it only drives the check mark, and rows are matched to it by
     * building name plus address, not by object identity.
     */
    private CabinetNearBean selectedBean;

    public static CabinetNearListFragment newInstance(double lat, double lon, CabinetNearBean nearBean) {
        Bundle args = new Bundle();
        args.putDouble("lat", lat);
        args.putDouble("lon", lon);
        args.putSerializable("bean", nearBean);
        CabinetNearListFragment fragment = new CabinetNearListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cabinet_box_near;
    }

    @Override
    public void convertItem(BaseViewHolder helper, CabinetNearBean item) {
        super.convertItem(helper, item);
        helper.setText(R.id.tv_cabinet_box_title, item.getBulidingName() + item.getAddress());
        helper.setText(R.id.tv_cabinet_box_content, item.getDistance() + "米");
        // setGone shows the check mark when isLastSelect is true and removes it from the layout
        // otherwise, so it appears only on rows flagged in onSuccess.
        helper.setGone(R.id.iv_cabinet_box_check, item.isLastSelect());
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);

        // The arguments are read here, not in onCreate; the request reads latitude and longitude
        // from these fields, so a refresh before this point would send 0.0 for both.
        if (getArguments() != null) {
            latitude = getArguments().getDouble("lat");
            longitude = getArguments().getDouble("lon");
            selectedBean = (CabinetNearBean) getArguments().getSerializable("bean");
        }
        recyclerView.addItemDecoration(new DividerItemDecoration2(1));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                CabinetNearBean com = (CabinetNearBean) adapter.getItem(position);
                EventBus.getDefault().post(com);
                //当前的Fragment关闭
                closePage();
            }
        });
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void refreshPage() {
        // Only the request runs here; the base refreshPage is not called.
        requestNearBoxes(latitude, longitude);
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }

    private void requestNearBoxes(double latitude, double longitude) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            // "GCJ02" names the coordinate system that the latitude and longitude are given in.
            jsonObject.put("ltype", "GCJ02");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = MessageParams.buildSignedParams("findnearzng", jsonObject);
        RxMartinHttp.createApi(MainApiService.class)
                .findNearZng(params)
                .compose(Transformer.<BaseDataResult<List<CabinetNearBean>>>switchObservableSchedulers())
                .subscribe(new DataObserver<List<CabinetNearBean>>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failure only hides the pay area; the list keeps its old rows.
                        setPayVisible(false);
                    }

                    @Override
                    protected void onSuccess(List<CabinetNearBean> data) {
                        if (data == null) {
                            setPayVisible(false);
                            return;
                        }
                        setPayVisible(true);
                        dataList.clear();
                        for (CabinetNearBean bean : data) {
                            // A row counts as the earlier pick when its building name and address,
                            // joined, equal those of the pick; joined strings can also match when
                            // the split differs, as with "AB"+"C" and "A"+"BC". Every other row is
                            // reset to false, so no flag left from an earlier response survives.
                            if (selectedBean != null && (bean.getBulidingName() + bean.getAddress()).equals(selectedBean.getBulidingName() + selectedBean.getAddress())) {
                                bean.setLastSelect(true);
                            } else {
                                bean.setLastSelect(false);
                            }
                            dataList.add(bean);
                        }

                        // The parent's list receives the same bean objects with their flags, so
                        // the map tab sees what the list loaded; outside CabinetNearParentFragment
                        // this step is skipped.
                        Fragment fragment = getParentFragment();
                        if (fragment instanceof CabinetNearParentFragment) {
                            CabinetNearParentFragment parent = (CabinetNearParentFragment) fragment;
                            parent.nearBoxes.clear();
                            parent.nearBoxes.addAll(data);
                        }
                        // GolbalCache.mList now refers to dataList itself, so later changes to
                        // dataList are visible through it.
                        GolbalCache.mList = dataList;
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
