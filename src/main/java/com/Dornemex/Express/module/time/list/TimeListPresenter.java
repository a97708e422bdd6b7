/*
 * Connects the time-list view with TimeListModel and the location, region-picker and detail
 * screens. loadLocation fills in the start address from the current location, and the two address
 * handlers open region pickers with request codes 4 and 5. queryTime runs the model's request
 * behind a loading dialog whose cancel aborts requests carrying this presenter's tag. onItemClick
 * merges the clicked row into the saved query data to open the detail fragment, so it needs a
 * successful queryTime first; before that getQueryData returns null. destroy clears view, which is
 * why the callbacks check it before use.
 */
package com.Dornemex.Express.module.time.list;

import android.content.DialogInterface;
import android.os.Bundle;

import com.Dornemex.Express.callback.LocationCallback;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.map.LocationManager;
import com.Dornemex.Express.module.time.QueryTimeData;
import com.Dornemex.Express.module.time.detail.TimeDetailFragment;
import com.Dornemex.Express.module.xzq.RegionPicker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.time.TimeListBean;
import com.amap.api.location.AMapLocation;
import com.eltara.common.database.table.AddressBook;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

public class TimeListPresenter implements TimeListContract.TimeListPresenter {

    private TimeListContract.TimeListView view;
    private TimeListModel model;
    /**
     * Copied into the data handed to the detail screen on each item click.
     */
    private String source;
    /**
     * Labels this presenter's requests so the dialog's cancel and the observer's setTag refer to
     * the same ones.
     */
    private String tag;

    public TimeListPresenter(TimeListContract.TimeListView view, String source, String tag) {
        this.view = view;
        this.tag = tag;
        this.source = source;
        this.model = new TimeListModel();
        this.view.setPresenter(this);
    }


    @Override
    public void stopLocation() {
        LocationManager.getInstance().stopLocation();
    }

    @Override
    public void loadLocation() {
        LocationManager locationManager = LocationManager.getInstance();
        locationManager.setLocationCallback(new LocationCallback() {
                    @Override
                    public void onLocation(AMapLocation aMapLocation) {
                        AddressBook addressBook = new AddressBook();
                        // The province suffix character is removed and province, city and district
                        // are joined with commas, e.g. province "A省", city "B", district "C" gives
                        // "A,B,C".
                        addressBook.setXzqName((StringUtils.nullToEmpty(aMapLocation.getProvince())).replace("省", "")+ "," + aMapLocation.getCity() + "," + aMapLocation.getDistrict());
                        addressBook.setAddress(aMapLocation.getAoiName());
                        addressBook.setLatitude(aMapLocation.getLatitude());
                        addressBook.setLongitude(aMapLocation.getLongitude());
                        if(view != null){
                            view.showStartAddress(addressBook);
                        }
                    }

                    @Override
                    public void onLocationStart() {
                        if(view != null){
                            // Passing null clears the shown start while a new fix is being
                            // obtained; the cast picks the AddressBook overload.
                            view.showStartAddress((AddressBook) null);
                        }
                    }
                });
        locationManager.startLocation();
    }

    @Override
    public void onStartAddressChanged(AddressBook start) {
        // toCityBundle may return null, so an empty Bundle is used in its place, and only the
        // title is then set.
        Bundle cityWheelParams = start != null ? AddressHelper.toCityBundle(start.getXzqName()) : null;
        if (cityWheelParams == null) {
            cityWheelParams = new Bundle();
        }
        cityWheelParams.putString("title", "请选择出发地");
        if(view != null){
            // Request code 4 marks a start-address pick, so the result can be told apart from a
            // destination pick, which uses 5.
            RegionPicker.openCityWheel(view.getFragment(), cityWheelParams, 4);
        }
    }

    @Override
    public void onDestAddressChanged(AddressBook dest) {
        Bundle cityWheelParams = dest != null ? AddressHelper.toCityBundle(dest.getXzqName()) : null;
        if (cityWheelParams == null) {
            cityWheelParams = new Bundle();
        }
        cityWheelParams.putString("title", "请选择目的地");
        if (view != null) {
            RegionPicker.openCityWheel(view.getFragment(), cityWheelParams, 5);
        }
    }



    @Override
    public boolean checkLogin() {
        // Returns true when the user is logged out, after asking the view to show the login
        // screen; returns false otherwise.
        if (Account.isLoggedOut()) {
            if(view != null){
                view.showLogin();
            }
            return true;
        }
        return false;
    }


    @Override
    public void start() {
        //空实现
    }


    @Override
    public void onViewResumed() {
        //空实现
    }

    @Override
    public void onViewPaused() {
        //空实现
    }

    @Override
    public void queryTime(AddressBook start, AddressBook dest, String weight, String startTime) {
        model.queryTimeAndPrice(start,dest,weight,startTime)
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(view.getHostActivity(), true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the loading dialog aborts the in-flight request
                                // through the same tag the observer returns from setTag.
                                RxMartinHttp.cancel(tag);
                            }
                        })))
                .subscribe(new DataObserver<List<TimeListBean>>(){
                    @Override
                    protected void onSuccess(List<TimeListBean> data) {
                        handleList(data);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    protected void handleList(List<TimeListBean> data){

                        // Only a null list counts as no result; an empty list is still shown as a
                        // normal result.
                        if(data == null){
                            if(view != null){
                                view.showWarning("查无结果");
                            }
                        }else{
                            // Query inputs are saved only when data arrives, so the detail screen
                            // always uses the inputs of the last query that returned a list.
                            model.saveQueryData(start, dest, weight, startTime);
                            if(view != null){
                                view.showTimeList(data);
                                view.showTips("由快递100大数据预测，仅供参考");
                                view.showSeparator();
                            }
                        }
                    }
                });

    }

    @Override
    public void onItemClick(TimeListBean data) {
        // This is the model's own object, so the row fields set here stay on it and are
        // overwritten by the next click.
        QueryTimeData retData = model.getQueryData();

        retData.sign = data.sign;
        retData.orderType = data.orderType;
        retData.kuaidiCom = data.kuaidiCom;
        retData.subType = data.subType;
        retData.label = data.label;
        retData.source = this.source;
        //展示详情页
        if(view != null){
            view.showFragment(TimeDetailFragment.newInstance(retData));
        }
    }


    @Override
    public void destroy() {
        // Dropping the view reference makes later location and network callbacks skip their view
        // updates.
        view = null;
    }
}
