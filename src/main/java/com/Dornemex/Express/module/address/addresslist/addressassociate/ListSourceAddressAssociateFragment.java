/*
 * Suggestion screen opened from an address list: it shows the current region and address, runs an
 * initial search after a delay, and lists results with no complete button, leaving out the first
 * result when there are two or more. Picking a place updates the address through the presenter and
 * posts an AddressSelectedEvent carrying the parameters' guid. A confirm dialog decides instead
 * when the city is not in supportedCities and its district differs from the current one: the
 * dialog's onCancel path applies the update, while onConfirm keeps the old address.
 */
package com.Dornemex.Express.module.address.addresslist.addressassociate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.AddressSelectedEvent;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.pojo.LandMark;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ListSourceAddressAssociateFragment extends BaseAddressAssociateFragment {

    public static ListSourceAddressAssociateFragment newInstance(AddressAssociateParameters parameters) {
        ListSourceAddressAssociateFragment fragment = new ListSourceAddressAssociateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PARAMETERS, parameters);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    AddressAssociatePresenter createPresenter() {
        if (getArguments() != null) {
            parameters = (AddressAssociateParameters) getArguments().getSerializable(ARG_PARAMETERS);
        }
        // parameters is read without a null check, so the fragment must be created through
        // newInstance.
        return new AddressAssociatePresenter(this,
                AddressUtils.parseProvince(parameters.getXzqName()),
                AddressUtils.parseCity(parameters.getXzqName()),
                AddressUtils.parseDistrict(parameters.getXzqName()),
                parameters.getGuid());
    }

    @Override
    void onLandMarkSelected(LandMark landMark, int position) {
        if (landMark == null) {
            return;
        }
        //城市不在列表内，并且跟默认地址归属的区县信息不一样，则进行地址归属的一次修正
        if (!supportedCities.contains(landMark.getCityName())) {
            // isSameString gives false when the current district parses to null, so such addresses
            // always reach the dialog.
            if (!isSameString(AddressUtils.parseDistrict(parameters.getXzqName()), AddressUtils.parseDistrict(landMark.getXzqName()))) {
                //不一样，提示
                DialogUtils.showConfirmDialog(activity, "提示",
                        String.format("系统识别您的地址属于\n%s\n请确认是否修改寄件地址行政区",
                                landMark.getXzqName()),
                        "重新选择", "修改", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                // If the field is empty, it loses focus and the hint suggests
                                // typing a search manually.
                                if (detailAddressEdit.getText() == null || detailAddressEdit.getText().toString().isEmpty()) {
                                    detailAddressEdit.clearFocus();
                                    hintView.setText("无相关地址？试试手动输入进行搜索");
                                    hintView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onCancel() {
                                // This path applies the change the same way as the direct path
                                // below.
                                presenter.updateAddress(landMark);
                                EventBus.getDefault().post(new AddressSelectedEvent(parameters.getGuid()));
                            }
                        });
                return;
            }
        }
        // Direct path, taken for a listed city or a matching district.
        presenter.updateAddress(landMark);
        EventBus.getDefault().post(new AddressSelectedEvent(parameters.getGuid()));
    }

    @Override
    protected void setupList() {
        super.setupList();
        // Shows the locate row and hides complete, so selection happens only by tapping a result.
        locateLayout.setVisibility(View.VISIBLE);
        completeButton.setVisibility(View.GONE);
        /* recyclerView Adapter相关初始化，设置标题 */
        View rvHeader = LayoutInflater.from(activity).inflate(R.layout.layout_address_associate_head,
                recyclerView, false);
        adapter.addHeaderView(rvHeader);
        // The region name is followed directly by the address; region R and address D give RD.
        sendAddressView.setText(String.format("%s%s", parameters.getXzqName(), parameters.getAddress()));
        // Initial search 500 ms later with the address passed in; it is disposed in onDestroy.
        searchDelayDisposable = Observable.just(new Object()).delay(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                presenter.poiSearch(parameters.getAddress());
            }
        });
    }

    Disposable searchDelayDisposable;

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Focusing the field hides the hint that onConfirm may have shown.
        detailAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //焦点拿到的时候，隐藏起来
                if (hasFocus) {
                    hintView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchDelayDisposable != null && !searchDelayDisposable.isDisposed()) {
            searchDelayDisposable.dispose();
        }
    }

    /**
     * Leaves out the first result when there are two or more ([A,B,C] lists B and C), lists a
     * single result as it is, and turns null into an empty list. If parameters is null, everything
     * is dropped and the base shows the empty view.
     */
    @Override
    public void onPoiResultReceived(List<LandMark> pois) {
        List<LandMark> remainingData = new ArrayList<>();
        if (parameters != null) {
            if (pois == null) {
                pois = new ArrayList<>();
            }
            if (pois.size() >= 2) {
                remainingData.addAll(pois.subList(1, pois.size()));
            } else {
                remainingData.addAll(pois);
            }
        }
        super.onPoiResultReceived(remainingData);
    }
}
