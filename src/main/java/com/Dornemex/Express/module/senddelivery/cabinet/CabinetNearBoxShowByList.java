/*
 * Lists the cabinets near a given point and returns the one the user taps. newInstance packs the
 * coordinates and the last-selected cabinet into arguments, setupViews reads them back, and each
 * refresh sends a signed findnearzng request with them. Items in the response that match the
 * last-selected cabinet are flagged so their row shows a check mark. The loaded list is also
 * copied into the host activity's nearBoxes and shared through GolbalCache.mList.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.widgets.itemdecoration.MarketItemDecoration;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近快递柜，以列表方式展示
 */

public class CabinetNearBoxShowByList extends BaseRefreshLazyFragment<CabinetNearBean> {

    /**
     * Read from the arguments in setupViews. They stay 0 when no arguments are set.
     */
    private double latitude, longitude;
    /**
     * May be null, and then no row is flagged as the last selection.
     */
    private CabinetNearBean selectedBean;

    public static CabinetNearBoxShowByList newInstance(double latitude, double longitude, CabinetNearBean bean) {
        Bundle args = new Bundle();
        args.putDouble("lat", latitude);
        args.putDouble("lon", longitude);
        // A null bean is stored as null and comes back as null in setupViews.
        args.putSerializable("bean", bean);

        CabinetNearBoxShowByList fragment = new CabinetNearBoxShowByList();
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * 调用查询附近柜子列表的接口。
     */
    private void requestNearBoxes(double latitude, double longitude) {
        // A JSONException from put is only logged, and the request is then sent with whichever
        // fields were added. The coordinates are labelled with the coordinate type GCJ02.
        JSONObject obj = new JSONObject();
        try {
            obj.put("latitude", latitude);
            obj.put("longitude", longitude);
            obj.put("ltype", "GCJ02");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> param = MessageParams.buildSignedParams("findnearzng", obj);

        RxMartinHttp.createApi(ExpressApiService.class)
                .findNearBoxes(param)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CabinetNearBean>>() {
                    @Override
                    protected void onSuccess(List<CabinetNearBean> body) {
                        // A null body ends the refresh as failed and keeps the old rows on screen.
                        if (body == null) {
                            finishRefresh(false);
                            return;
                        }

                        finishRefresh(true);
                        data.clear();
                        for (CabinetNearBean bean : body) {
                            // A cabinet counts as the last selection when its building name and
                            // address, joined into one string, equal the selected cabinet's. For
                            // example, building Tower with address 3 gives Tower3. Every other
                            // bean is explicitly set to false.
                            if (selectedBean != null &&
                                    (bean.getBulidingName() + bean.getAddress()).equals(selectedBean.getBulidingName() + selectedBean.getAddress())) {
                                bean.setLastSelect(true);
                            } else {
                                bean.setLastSelect(false);
                            }
                            data.add(bean);
                        }
                        // The host receives the raw response list, which holds the same bean
                        // objects with their flags already set. The instanceof check skips any
                        // other host, and also a null activity when the fragment is detached.
                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                        if (appCompatActivity instanceof CabinetNearBoxParent) {
                            ((CabinetNearBoxParent) appCompatActivity).nearBoxes.clear();
                            ((CabinetNearBoxParent) appCompatActivity).nearBoxes.addAll(body);
                        }
                        // GolbalCache.mList now refers to this fragment's own data list, so later
                        // clears and refills here show through it.
                        GolbalCache.mList = data;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(String msg) {
                        finishRefresh(false);
                    }

                    @Override
                    protected String setTag() {
                        return httpTag;
                    }
                });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cabinet_box_near;
    }

    @Override
    public void bindListItem(BaseViewHolder helper, CabinetNearBean item) {
        super.bindListItem(helper, item);
        helper.setText(R.id.tv_cabinet_box_title, item.getBulidingName() + item.getAddress());
        // The distance is shown with the 米 suffix; for example, 350 becomes 350米.
        helper.setText(R.id.tv_cabinet_box_content, item.getDistance() + "米");
        // setGone shows the check icon when the flag is true and sets it to GONE otherwise, so
        // only the last-selected cabinet is marked.
        helper.setGone(R.id.iv_cabinet_box_check, item.isLastSelect());
    }

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        // The coordinates that onRefresh uses are only filled in here, so a refresh before
        // setupViews would send 0, 0.
        if (getArguments() != null) {
            latitude = getArguments().getDouble("lat");
            longitude = getArguments().getDouble("lon");
            selectedBean = (CabinetNearBean) getArguments().getSerializable("bean");
        }

        recyclerView.addItemDecoration(new MarketItemDecoration(1));
        // A tap returns the cabinet as the RESULT_OK intent extra "item" and as an EventBus event,
        // and then the fragment goes back. setResult is skipped when the fragment has no activity.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CabinetNearBean bean = (CabinetNearBean) adapter.getItem(position);
                Intent it = new Intent();
                it.putExtra("item", bean);
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK, it);
                }
                EventBus.getDefault().post(bean);
                goBack();
            }
        });
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Each refresh sends a new request with the coordinates read in setupViews.
        requestNearBoxes(latitude, longitude);
    }

    @Override
    public boolean needsTitleBar() {
        // Both title-bar flags are off, and the screen title comes from the host activity's
        // getTitleText.
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}
