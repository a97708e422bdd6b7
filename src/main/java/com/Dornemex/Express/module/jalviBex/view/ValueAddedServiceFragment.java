/*
 * Shows the value-added services that can be added to a fresh-goods shipment, totals the price of
 * the selected ones, and returns them to the calling activity. setupViews reads the sign, service
 * type, addresses, goods info and an optional preset service from the arguments, wires the views,
 * and then calls requestServices. The response is reduced to the first service of type "1", which
 * is pre-selected when a preset exists. Each tap toggles a service and recomputes the total. The
 * done button sets the selected services as the activity result and goes back.
 */
package com.Dornemex.Express.module.jalviBex.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.jalviBex.adapter.AddValueAdapter;
import com.Dornemex.Express.module.jalviBex.model.FreshSendGoodInfoModel;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.resp.freshorder.AddServiceRsp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

import com.eltara.util.number.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增值服务
 */
public class ValueAddedServiceFragment extends TitleBaseFragment {
    TextView doneView;
    TextView priceView;
    RecyclerView tempListView;

    AddValueAdapter adapter;


    /**
     * The services shown and summed; each response adds at most one entry, and the same list is
     * handed to the adapter on every refresh.
     */
    ArrayList<AddServiceRsp> services = new ArrayList<>();

    private AddressBook sendAddress;
    private AddressBook recAddress;
    private String serviceType;
    private String sign;
    /**
     * Only whether this is non-null matters here; its fields are not read.
     */
    private AddServiceRsp presetService;
    FreshSendGoodInfoModel goodInfo;

    @Override
    public int getLayoutId() {
        return R.layout.layout_fresh_add_value_and_service;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "增值服务";
    }

    @Override
    protected void setupViews(View container) {
        if (getArguments() != null) {
            Bundle args = getArguments();
            sign = args.getString("sign");
            serviceType = args.getString("serviceType");
            sendAddress = (AddressBook) args.getSerializable("send");
            recAddress = (AddressBook) args.getSerializable("rec");
            presetService = (AddServiceRsp) args.getSerializable("addService");
            goodInfo = args.getParcelable("goods");
        }
        // The adapter is created before initViews, which attaches it to the list.
        adapter = new AddValueAdapter(getContext());
        initViews(container);
        requestServices();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request by the same tag that setTag returns, so a late response is dropped
        // once the fragment is gone.
        RxHttpManager.getInstance().cancel("valueAddedService");
    }

    private void requestServices() {
        JSONObject object = new JSONObject();
        try {
            object.put("sign", sign);
            object.put("servicetype", serviceType);
            // Goods and address fields are added only when those objects were passed in; otherwise
            // the request carries just sign and servicetype.
            if (goodInfo != null) {
                object.put("cargo", goodInfo.getCargoName());
                object.put("weight", goodInfo.getWeight());
                object.put("tempRange", goodInfo.getTempRange());
            }
            if (sendAddress != null) {
                object.put("sendName", sendAddress.getName());
                object.put("sendMobile", sendAddress.getPhone());
                object.put("sendProvince", AddressUtils.getProvince(sendAddress));
                object.put("sendCity", AddressUtils.getCity(sendAddress));
                object.put("sendCounty", AddressUtils.getDistrict(sendAddress));
                object.put("sendAddr", sendAddress.getAddress());
            }
            if (recAddress != null) {
                object.put("recName", recAddress.getName());
                object.put("recMobile", recAddress.getPhone());
                object.put("recProvince", AddressUtils.getProvince(recAddress));
                object.put("recCity", AddressUtils.getCity(recAddress));
                object.put("recCounty", AddressUtils.getDistrict(recAddress));
                object.put("recAddr", recAddress.getAddress());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .getValueAddedServices(ReqParamsHelper.getRequestParams("valueAddedService", object))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<AddServiceRsp>>>() {

                    @Override
                    protected void onSuccess(BaseDataResult<List<AddServiceRsp>> data) {
                        // A response without success shows the server message and leaves the list
                        // empty.
                        if (data.isSuccess()) {
                            handleServices(data.getData());
                        } else {
                            ToastUtil.show(data.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return "valueAddedService";
                    }
                });
    }

    private void handleServices(List<AddServiceRsp> data) {
        for (AddServiceRsp rsp : data) {
            // 只保留第一个 type 为 1 的服务
            if (!"1".equalsIgnoreCase(rsp.getType())) {
                continue;
            }
            if (presetService != null) {
                // A preset only switches the kept service on; it is not compared with the
                // service's own data.
                rsp.setSelected(true);
                priceView.setText(String.format("%s元", rsp.getPrice()));
            }
            services.add(rsp);
            break;
        }
        // Recomputes the total and refreshes the list, overwriting the price text set just above
        // with the summed value.
        updateTotal();
    }

    private void initViews(View container) {
        priceView = container.findViewById(R.id.tv_price);
        doneView = container.findViewById(R.id.tv_done);
        tempListView = container.findViewById(R.id.rl_temp);

        tempListView.setLayoutManager(new LinearLayoutManager(getContext()));
        tempListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap position indexes services directly, because the adapter data is always
                // set from services.
                services.get(position).setSelected(!services.get(position).isSelected());
                updateTotal();
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
    }

    private void updateTotal() {
        // Adds the parsed price of each selected service; with "5" and "12" both selected the
        // total is 17 and the label reads "17元".
        long price = 0;
        for (AddServiceRsp service : services) {
            if (service.isSelected()) {
                price += NumberUtils.parseLong(service.getPrice());
            }
        }
        priceView.setText(String.format("%s元", price));
        // The list is refreshed on every recompute so that check marks follow the toggled flags.
        adapter.setNewData(services);
    }

    private void submitSelection() {
        Intent intent = new Intent();
        // The result may be an empty list; RESULT_OK is returned regardless of how many services
        // are selected.
        ArrayList<AddServiceRsp> selectedList = new ArrayList<>();
        for (AddServiceRsp service : services) {
            if (service.isSelected()) {
                selectedList.add(service);
            }
        }
        intent.putExtra("data", selectedList);
        getActivity().setResult(Activity.RESULT_OK, intent);
        goBack();
    }
}
