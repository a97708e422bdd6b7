/*
 * Shows the value-added services offered for a shipment, lets the user toggle them, and returns
 * the chosen ones to the host activity. Bundle arguments feed a signed request. From its response
 * one service of type "1" is kept in addServiceList, the single list behind both the adapter and
 * the price total. Each toggle re-sums the total and pushes the list back into the adapter. The
 * done button copies the selected entries into the activity result and closes the page, and the
 * request is cancelled by its tag when the fragment is destroyed.
 */
package com.Dornemex.Express.module.jalviBex.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.jalviBex.adapter.AddValueAdapter;
import com.Dornemex.Express.module.jalviBex.model.FreshSendGoodInfoModel;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.freshorder.AddServiceRsp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.number.NumberUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增值服务选择页
 */
public class AddValueServiceFragment extends BaseTitleFragment {

    RecyclerView tempRecyclerView;
    TextView priceText;
    TextView doneButton;
    AddValueAdapter serviceAdapter;

    /**
     * Backing list for both the adapter and the total; positions from the row click listener index
     * straight into it, so it must stay the same list handed to setNewData.
     */
    ArrayList<AddServiceRsp> addServiceList = new ArrayList<>();
    /**
     * 增值服务接口参数
     */
    private String sign;
    private String serviceType;
    private AddressBook sendAddress;
    private AddressBook recAddress;
    /**
     * Only its presence is checked: when it is non-null, the service kept from the response starts
     * out selected.
     */
    private AddServiceRsp selectedService;
    FreshSendGoodInfoModel goodInfo;


    @Override
    public int getContentLayoutId() {
        return R.layout.layout_fresh_add_value_and_service;
    }

    @Override
    protected void initViews(View root) {
        // Every argument is optional; with no bundle the goods and address blocks of the request
        // body are skipped.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            sign = bundle.getString("sign");
            serviceType = bundle.getString("serviceType");
            sendAddress = (AddressBook) bundle.getSerializable("send");
            recAddress = (AddressBook) bundle.getSerializable("rec");
            selectedService = (AddServiceRsp) bundle.getSerializable("addService");
            goodInfo = bundle.getParcelable("goods");
        }

        // Created before bindViews, which attaches it to the RecyclerView and registers the row
        // click listener on it.
        serviceAdapter = new AddValueAdapter(getContext());
        bindViews(root);
        // Runs after bindViews because the response handler writes to priceText through
        // updateTotalPrice.
        loadAddValueServices();
    }

    @Override
    public String getTitleText() {
        return "增值服务";
    }

    /**
     * 获取支持的增值服务项目
     */
    private void loadAddValueServices() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
            jsonObject.put("servicetype", serviceType);
            if (goodInfo != null) {
                jsonObject.put("cargo", goodInfo.getGoodsName());
                jsonObject.put("weight", goodInfo.getGoodsQuantity());
                jsonObject.put("tempRange", goodInfo.getGoodsDescription());
            }
            if (sendAddress != null) {
                jsonObject.put("sendName", sendAddress.getName());
                jsonObject.put("sendMobile", sendAddress.getPhone());
                jsonObject.put("sendProvince", AddressHelper.getProvinceName(sendAddress));
                jsonObject.put("sendCity", AddressHelper.getDistrictName(sendAddress));
                jsonObject.put("sendCounty", AddressHelper.getCountyName(sendAddress));
                jsonObject.put("sendAddr", sendAddress.getAddress());
            }
            if (recAddress != null) {
                jsonObject.put("recName", recAddress.getName());
                jsonObject.put("recMobile", recAddress.getPhone());
                jsonObject.put("recProvince", AddressHelper.getProvinceName(recAddress));
                jsonObject.put("recCity", AddressHelper.getDistrictName(recAddress));
                jsonObject.put("recCounty", AddressHelper.getCountyName(recAddress));
                jsonObject.put("recAddr", recAddress.getAddress());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is wrapped by MessageParams.buildSignedParams under the method name
        // valueAddedService before the call.
        RxMartinHttp.createApi(MainApiService.class)
                .valueAddedService(MessageParams.buildSignedParams("valueAddedService", jsonObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<AddServiceRsp>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<AddServiceRsp>> result) {
                        handleResult(result);
                    }

                    protected void handleResult(BaseDataResult<List<AddServiceRsp>> result) {
                        // A failed result shows the server message. Transport errors in onError
                        // show their own message.
                        if (result.isSuccess()) {
                            applyServiceList(result.getData());
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.show(errMsg);
                    }

                    @Override
                    protected String setTag() {
                        // Must match the tag cancelled in onDestroy.
                        return "valueAddedService";
                    }
                });
    }

    /**
     * Keeps at most one entry, the first whose type equals "1" ignoring case; the break drops
     * later matches, so types [2, 1, 1] keep only the second item. If nothing matches the list is
     * left unchanged, and the total is recomputed anyway, which also hands the list to the adapter
     * so the rows appear.
     */
    private void applyServiceList(List<AddServiceRsp> list) {
        for (AddServiceRsp addServiceRsp : list) {
            //只取第一个类型为1的服务
            if ("1".equalsIgnoreCase(addServiceRsp.getType())) {
                if (selectedService != null) {
                    addServiceRsp.setSelected(true);
                    priceText.setText(String.format("%s元", addServiceRsp.getPrice()));
                }
                addServiceList.add(addServiceRsp);
                break;
            }
        }
        updateTotalPrice();
    }

    /**
     * 初始化视图
     *
     * @param root : 视图
     */
    private void bindViews(View root) {
        priceText = root.findViewById(R.id.tv_price);
        doneButton = root.findViewById(R.id.tv_done);

        tempRecyclerView = root.findViewById(R.id.rl_temp);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        tempRecyclerView.setLayoutManager(layoutManager);
        tempRecyclerView.setAdapter(serviceAdapter);

        serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the flag on the model in place; updateTotalPrice then re-sums the total
                // and rebinds the rows.
                addServiceList.get(position).setSelected(!addServiceList.get(position).isSelected());
                updateTotalPrice();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
    }

    /**
     * 选择完毕
     */
    private void confirmSelection() {
        // Only selected entries are returned under the key data; with nothing selected an empty
        // list still comes back with RESULT_OK.
        Intent inputDate = new Intent();
        ArrayList<AddServiceRsp> selectedList = new ArrayList<>();
        for (AddServiceRsp addServiceRsp : addServiceList) {
            if (addServiceRsp.isSelected()) {
                selectedList.add(addServiceRsp);
            }
        }
        inputDate.putExtra("data", selectedList);
        // The result is set on the hosting activity before the page closes, so the caller receives
        // it when this page goes away.
        AddValueServiceFragment.this.getActivity().setResult(Activity.RESULT_OK, inputDate);
        AddValueServiceFragment.this.closePage();
    }

    /**
     * 更新价格总额
     */
    private void updateTotalPrice() {
        // Sums selected prices as whole numbers through NumberUtils.parseLongSafe: selected prices
        // "5" and "12" show "17元", and no selection shows "0元".
        long price = 0;
        for (AddServiceRsp addServiceRsp : addServiceList) {
            if (addServiceRsp.isSelected()) {
                price += NumberUtils.parseLongSafe(addServiceRsp.getPrice());
            }
        }
        priceText.setText(String.format("%s元", price));
        // Re-sets the same list so the toggled selection states are redrawn.
        serviceAdapter.setNewData(addServiceList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request registered under the tag returned by setTag above.
        RxHttpManager.getInstance().cancel("valueAddedService");
    }
}
