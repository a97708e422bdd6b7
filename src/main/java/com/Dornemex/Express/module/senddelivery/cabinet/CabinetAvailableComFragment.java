/*
 * Shows the express companies that serve a given sender and recipient address, as fetched from the
 * server, and returns the company the user taps. createArguments builds the address arguments,
 * onCreate copies them into fields, and each refresh posts them as a signed availableCom request.
 * A successful result replaces the shared data list. A failure turns on the adapter's empty view
 * with a link to nearby couriers. A header opens a local search over the loaded list and a help
 * dialog, and a tapped company is sent both as an EventBus event and as the activity result before
 * the fragment goes back.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.base.BaseSearchFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetAvailibleCom;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import com.Dornemex.Express.module.applink.AppLinkHelper;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CabinetAvailableComFragment extends BaseRefreshLazyFragment<CabinetAvailibleCom> {

    /**
     * Kept as the concrete adapter so that header, empty-view and data calls reach
     * CabinetAvailableComAdapter. It is set in createAdapter and is null until that runs.
     */
    CabinetAvailableComAdapter adapter9;
    /**
     * These four fields are filled from the arguments in onCreate. Any of them stays null without
     * arguments, and a null one is left out of the JSON body, because JSONObject.put with a null
     * value removes the key.
     */
    private String sendAddr = null;
    private String sendXzq = null;
    private String recXzq = null;
    private String recAddr = null;

    /**
     * The first four keys name both the argument Bundle entries and the JSON fields of the request
     * body. The support-coms key is only used in the Bundle.
     */
    public static final String KEY_SEND_ADDR = "sendAddr";
    public static final String KEY_SEND_XZQ = "sendxzq";
    public static final String KEY_REC_XZQ = "recxzq";
    public static final String KEY_REC_ADDR = "recAddr";
    public static final String KEY_SUPPORT_COMS= "supportComs";


    /**
     * 调用可用快递公司的接口。
     */
    private void requestAvailableComs(String sendAddr, String sendxzq, String recxzq, String recAddr) {

        // Builds the business JSON, which MessageParams then signs under the availableCom method
        // name. A JSONException from put is only logged, so the request still goes out with
        // whatever fields were added before it.
        JSONObject bizJson = new JSONObject();
        try {
            bizJson.put(KEY_SEND_ADDR, sendAddr); //发件地址
            bizJson.put(KEY_SEND_XZQ, sendxzq); //发件行政区域
            bizJson.put(KEY_REC_XZQ, recxzq); //收件行政区域
            bizJson.put(KEY_REC_ADDR, recAddr);//收件详细地址
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = MessageParams.buildSignedParams("availableCom", bizJson);


        // Neither the failure branch nor onError clears data, so rows from an earlier load stay on
        // screen when a refresh fails, and the empty view only shows when the list has no rows.
        RxMartinHttp.createApi(ExpressApiService.class)
                .queryAvailableComs(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<CabinetAvailibleCom>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<CabinetAvailibleCom>> result) {
                        // A null body, null data or an unsuccessful status is handled like a failed
                        // request. The empty view is switched on, and its text links to nearby couriers.
                        if (result == null || result.getData() == null || !result.isSuccess()) {
                            finishRefresh(false);
                            adapter9.isUseEmpty(true);
                            setClickableSpanTextDefaultColor("该收寄地址没有提供服务的快递公司\n请尝试使用附近快递员寄件", "附近快递员", new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    AppLinkHelper.openNearbyCourier(activity);
                                }
                            });
                            adapter9.notifyDataSetChanged();
                            return;
                        }
                        // Reached only with a non-null, successful result, and the rows are
                        // replaced wholesale. The empty-view flag is not changed here, so an empty
                        // result shows the empty view only if an earlier failure switched it on.
                        if (result.isSuccess()) //请求成功
                        {
                            finishRefresh(true);
                            data.clear();
                            data.addAll(result.getData());
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        finishRefresh(false);
                        adapter9.isUseEmpty(true);
                        setClickableSpanTextDefaultColor("该收寄地址没有提供服务的快递公司\n请尝试使用附近快递员寄件", "附近快递员", new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                AppLinkHelper.openNearbyCourier(activity);
                            }
                        });
                        adapter9.notifyDataSetChanged();
                    }

                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                });

    }

    /**
     * 创建头部搜索&使用帮助view
     */

    private View createHeaderView() {
        // Inflated against the RecyclerView's parent so that its layout params resolve, but not
        // attached, because the adapter adds it as a header.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.cabinet_availablesearch_header, (ViewGroup) recyclerView.getParent(), false);
        ((RelativeLayout) headerView.findViewById(R.id.rl_search_view)).setBackgroundResource(R.drawable.shapre_market_order_search_bg);
        headerView.findViewById(R.id.rl_search_view).setOnClickListener(new SingleClickListener() {

            @Override
            protected void onSingleClick(View v) {
                // The search screen gets the currently loaded companies and filters them locally,
                // so it sees only what the last successful refresh loaded.
                BaseSearchFragment<CabinetAvailibleCom> fragment = new CabinetCompanySearchFragment();
                // 传入待搜索的内容数据
                fragment.setResults(adapter9.getData());
                addFragmentSlideRight(R.id.content_frame, fragment);
            }
        });
        headerView.findViewById(R.id.tv_box_use_help).setOnClickListener(new SingleClickListener() {

            @Override
            protected void onSingleClick(View v) {
                CabinetBoxHelpDialog helpDialog = new CabinetBoxHelpDialog();
                // The dialog class's simple name serves as its fragment tag.
                helpDialog.show(activity.getSupportFragmentManager(), CabinetBoxHelpDialog.class.getSimpleName());
            }
        });
        return headerView;
    }

    /**
     * The keys match those read back in onCreate. A null value is stored as null and reads back as
     * null.
     */
    public static Bundle createArguments(String sendAddr, String sendXzq, String recXzq, String recAddr,String supportComs) {
        Bundle args = new Bundle();
        args.putString(KEY_SEND_ADDR,sendAddr);
        args.putString(KEY_SEND_XZQ,sendXzq);
        args.putString(KEY_REC_XZQ,recXzq);
        args.putString(KEY_REC_ADDR,recAddr);
        args.putString(KEY_SUPPORT_COMS,supportComs);
        return args;
    }

    @Override
    protected BaseQuickAdapter<CabinetAvailibleCom, BaseViewHolder> createAdapter() {
        // The empty view is attached but turned off, so nothing shows during the first load.
        // Header-and-empty keeps the search and help header visible once the empty view is on.
        // Load-more is disabled because the request returns the whole list at once.
        adapter9 = new CabinetAvailableComAdapter(data);
        adapter9.setEnableLoadMore(false);
        adapter9.addHeaderView(createHeaderView());
        adapter9.setEmptyView(createEmptyView((ViewGroup) recyclerView.getParent()));
        adapter9.isUseEmpty(false);
        adapter9.setHeaderAndEmpty(true);
        return adapter9;
    }

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        // A tapped company goes out two ways, as an EventBus event and as the RESULT_OK intent
        // extra "item", and then the fragment goes back. setResult is skipped when the fragment
        // has no activity.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                CabinetAvailibleCom item = (CabinetAvailibleCom) adapter.getItem(position);

                EventBus.getDefault().post(item);
                Intent it = new Intent();
                it.putExtra("item", item);

                if(getActivity() != null){
                    getActivity().setResult(Activity.RESULT_OK,it);
                }

                goBack();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all four address fields stay null.
        if(getArguments()!=null){
            sendAddr = getArguments().getString(KEY_SEND_ADDR);
            sendXzq = getArguments().getString(KEY_SEND_XZQ);
            recXzq = getArguments().getString(KEY_REC_XZQ);
            recAddr = getArguments().getString(KEY_REC_ADDR);
            getArguments().getString(KEY_SUPPORT_COMS);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Every refresh resends the addresses stored in onCreate. Nothing here changes them after
        // the fragment is created.
        requestAvailableComs(sendAddr,sendXzq,recXzq,recAddr);
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }



    @Override
    public boolean needsTitleBar() {
        return true;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "快递公司";
    }
}
