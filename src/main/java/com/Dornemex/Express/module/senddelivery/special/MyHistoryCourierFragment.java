/*
 * Shows the user's past designated couriers and opens the order screen when a courier that is
 * taking orders is tapped. setupViews builds the presenter and shows loading. After a 400 ms timer
 * registered under className, it asks the presenter for the history, and the presenter answers
 * through showList, showEmpty or the error views. selectedPosition records the row whose action
 * menu is open, so that a later child click or item tap collapses it first. There is no ad header,
 * and no link to another list.
 */
package com.Dornemex.Express.module.senddelivery.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.market.PlaceOrderFromCourierAroundActivity;
import com.Dornemex.Express.module.senddelivery.around.BaseCourierFragment;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;
import com.Dornemex.Express.module.senddelivery.special.adapter.SpecialCourierAdapter;
import com.Dornemex.Express.module.senddelivery.special.presenter.MyHistoryCourierPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import com.Dornemex.Express.module.main.model.AppProfileData;

import com.Dornemex.Express.module.applink.AppLinkHelper;

import com.Dornemex.Express.module.senddelivery.special.contract.MyHistoryCourierContract;

/**
 * Description: 我的历史指定快递员列表
 */
public class MyHistoryCourierFragment extends BaseCourierFragment implements MyHistoryCourierContract.View {

    /**
     * 当前已经打开的选项的位置
     */
    public int selectedPosition = -1;

    /**
     * Built in setupViews; setPresenter can replace it, and its cast throws ClassCastException for
     * any other presenter type.
     */
    MyHistoryCourierPresenter presenter;

    @Override
    public FragmentActivity getFragmentActivity() {
        return activity;
    }

    @Override
    protected BaseQuickAdapter<CourierItemEntity, BaseViewHolder> createAdapter() {
        // data is the base class's list, refilled in place by showList.
        adapter = new SpecialCourierAdapter(data);
        View emptyView = createEmptyView(recyclerView);
        adapter.setEmptyView(emptyView);
        // The empty view is turned on from the start, so the list shows it until rows arrive.
        adapter.isUseEmpty(true);
        return adapter;
    }

    @Override
    public void showEmpty() {
        // Re-enables the empty view, then redraws so that an empty list shows it.
        adapter.isUseEmpty(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The base class updates its load-more state, then the presenter fetches the next page.
        presenter.onLoadMore();
    }

    @Override
    protected View createEmptyView(ViewGroup recyclerView) {
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_my_special_courier_layout, recyclerView, false);
        ((TextView) emptyView.findViewById(R.id.tv_courier_tip)).setText("暂无历史指定快递员");
        return emptyView;
    }

    @Override
    public void showList(List<CourierItemEntity> list) {
        // Replaces the whole content; the adapter is then fully redrawn.
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView(int state, String code, String message) {
        super.showErrorView(state,code,message);
    }

    public void showRefreshing() {
        setRefreshing(true);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        presenter = new MyHistoryCourierPresenter(this, className);
        showLoading();
        // The first load waits 400 ms behind the loading view; the error callback is empty.
        RxHttpManager.getInstance().add(className, Observable.timer(400L, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        presenter.getMyHistoryCourier();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
        //列表
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Leaves 40 dp free below the list, with the width and height matching the parent.
        layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(40.0F));
        recyclerView.setLayoutParams(layoutParams);

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CourierItemEntity item = (CourierItemEntity) adapter.getItem(position);
                // Collapse the previously opened row before acting on this click; the stored value
                // is used as given for getItem and the notification.
                if (selectedPosition != -1){
                    CourierItemEntity selectedItem = (CourierItemEntity) adapter.getItem(selectedPosition);
                    if (selectedItem != null){
                        selectedItem.setChecked(false);
                        adapter.notifyItemChanged(selectedPosition);
                        selectedPosition = -1;
                    }
                }
                if (item == null){
                    return;
                }
                switch (view.getId()){
                    case R.id.iv_collect_courier_menu:
                        // Records the opened row with the header count added.
                        selectedPosition = position + adapter.getHeaderLayoutCount();
                        item.setChecked(true);
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        break;
                    case R.id.rl_courier_operaction:
                        // Collapses the panel; selectedPosition stays set until the next click or
                        // tap clears it.
                        item.setChecked(false);
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        break;
                    case R.id.iv_courier_call:
                        // Dials through a tel: URI built from the courier's phone number.
                        AppLinkHelper.open(activity, "tel:" + item.getSpecialCourier().getPhone());
                        break;
                }
            }
        });
    }

    @Override
    protected void onItemClick(CourierItemEntity item) {
        // An open row menu is collapsed before the status check or the navigation.
        if (selectedPosition != -1){
            CourierItemEntity selectedItem = adapter.getItem(selectedPosition);
            if (selectedItem != null){
                selectedItem.setChecked(false);
                adapter.notifyItemChanged(selectedPosition);
                selectedPosition = -1;
            }
        }
        // Only a status of "open", ignoring case, leads to the order screen; otherwise a toast
        // says the courier has paused taking orders.
        if (!"open".equalsIgnoreCase(item.getSpecialCourier().getStatus())){
            ToastUtil.show("快递员已暂停接单，可联系快递员确认");
            return;
        }
        // Falls back to 0, 0 when AppProfileData holds no location.
        double lat = 0, log = 0;
        if (AppProfileData.mMapLocation != null) {
            lat = AppProfileData.mMapLocation.getLatitude();
            log = AppProfileData.mMapLocation.getLongitude();
        }

        Bundle param = new Bundle();
        param.putString("sign", item.getSpecialCourier().getSign());
        param.putString("optor", item.getSpecialCourier().getOptor());
        param.putDouble("latitude", lat);
        param.putDouble("longitude", log);
        param.putString("market_remark", item.getSpecialCourier().getRemark());
        // The order screen receives the same source tag as the current-courier list.
        param.putString("order_source", "android_mycourier");
        // True only when unact is exactly 1.
        param.putBoolean("isunactive",item.getSpecialCourier().getUnact() == 1);

        Intent intent = new Intent(activity, PlaceOrderFromCourierAroundActivity.class);
        intent.putExtras(param);
        startActivity(intent);
    }

    @Override
    public void refreshData() {
        // Shows the server error view rather than reloading.
        showServerErrorView();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Retry and pull-to-refresh both let the base class reset first, then have the presenter
        // reload.
        presenter.onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.onRefresh();
    }

    @Override
    public void setPresenter(MyHistoryCourierContract.Presenter companyListPresenter) {
        presenter = (MyHistoryCourierPresenter) companyListPresenter;
    }

    @Override
    @NonNull
    public String getTitleText() {
        return "历史指定快递员";
    }

}
