/*
 * Verification step for an old phone number, where the user picks their past delivery addresses.
 * setupViews reads the phone from the arguments, builds the list and starts loadAddressList, which
 * fills the shared addressList and stores the server's validation code. Tapping a row toggles its
 * checked flag. Confirm collects the tokens of checked rows and hands them, with the code, to the
 * host activity through OnAddressSelectListener. Showing the fragment again reloads the list.
 */
package com.Dornemex.Express.module.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseBgWhiteFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.pojo.login.AddressList;
import com.Dornemex.Express.pojo.login.AdressData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.widgets.itemdecoration.MarketItemDecoration;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import com.eltara.utils.log.LogUtils;
import org.json.JSONArray;

import com.eltara.text.StringUtils;

/**
 * 验证旧手机：选择历史地址进行校验
 */
public class VerifyAddressFragment extends TitleBaseBgWhiteFragment {

    /**
     * The same list instance is handed to the adapter in setupViews, so loads change it in place
     * and then notify the adapter, not replace it.
     */
    List<AddressList> addressList;
    VerifyAddressAdapter adapter;
    RecyclerView recyclerView;

    private String phone;
    /**
     * Set only by a successful load that returns a non-empty list, and sent back with the chosen
     * tokens; confirm refuses to proceed while it is empty.
     */
    private String valiCode;
    /**
     * 选择地址完成后的回调
     */
    public interface OnAddressSelectListener {
        void onAddressSelected(JSONArray tokens,String valicode);
    }

    /**
     * Set in onAttach only when the host context implements the interface; otherwise confirm
     * validates the input but calls nothing.
     */
    OnAddressSelectListener listener;

    /**
     * A failed status and a network error show the same server-error view. A successful response
     * with a null body or an empty list shows the no-data view and keeps the old rows and
     * valiCode.
     */
    private void loadAddressList(){
        showLoading();
        LoginApi.getAddressList(phone)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<AdressData>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<AdressData> data) {
                        if(data.isSuccess()){
                            AdressData adressData = data.getData();
                            List<AddressList> list = adressData == null ? null : adressData.getAddresslist();
                            if(list == null || list.isEmpty()){
                                showErrorView(R.drawable.bg_no_data,"暂无数据","请稍候重试");
                            }else{
                                showContent();
                                valiCode = adressData.getValicode();
                                // Every successful load replaces the rows, so checks made before a
                                // reload are lost.
                                addressList.clear();
                                addressList.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            showErrorView(R.drawable.bg_no_server_error,"服务器错误","请稍后重试");
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        showErrorView(R.drawable.bg_no_server_error,"服务器错误","请稍后重试");
                        LogUtils.debug(msg);
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    @Override
    protected void onRetry() {
        loadAddressList();
    }

    /**
     * Returns null for a missing or empty list and an empty array when no row is checked; confirm
     * treats both as nothing selected.
     */
    private JSONArray getCheckedTokens(){
        if(addressList == null || addressList.isEmpty()){
            return null;
        }
        JSONArray tokens = new JSONArray();
        for(AddressList a : addressList){
            if(a.isChecked()){
                tokens.put(a.getToken());
            }
        }
        return tokens;
    }

    public static VerifyAddressFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString("data",phone);
        VerifyAddressFragment fragment = new VerifyAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(View view) {

        if(getArguments()!=null){
            phone = getArguments().getString("data");
        }
        LogUtils.debug("mPhone = " + phone);

        addressList = new ArrayList<>();
        adapter = new VerifyAddressAdapter(addressList);
        recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new MarketItemDecoration(DensityUtils.dp2px(30)));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressList item = (AddressList) adapter.getItem(position);
                if(item == null){
                    return;
                }
                item.setChecked(!item.isChecked());
                // The adapter's row positions include header views, so the header count is added
                // to refresh the right row.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
        });
        TextView confirmView = view.findViewById(R.id.btn_confirm);
        confirmView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                JSONArray tokens = getCheckedTokens();
                if(tokens ==null || tokens.length() <= 0){
                    ToastUtil.showTip("请选择您的地址");
                    return;
                }
                if(StringUtils.isEmpty(valiCode)){
                    ToastUtil.showTip("校验码数据异常");
                    return;
                }
                if(listener != null){
                    listener.onAddressSelected(tokens,valiCode);
                }
            }
        });
        // Assigned before loadAddressList, which starts by calling showLoading.
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadAddressList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof OnAddressSelectListener){
            listener = (OnAddressSelectListener) context;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again the address list is fetched anew, clearing
        // the user's selections.
        if(!hidden){
            loadAddressList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_address;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "验证旧手机";
    }
}
