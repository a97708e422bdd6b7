/*
 * Shows the couriers that serve a given sender and receiver address pair and lets the user pick
 * one. newInstance packs the addresses into arguments, and onCreate copies them into fields.
 * refreshPage sends them in a signed "availableCom" request whose result fills the shared
 * dataList. A header row above the list opens CabinetBoxSearchFragment over the same data, or
 * opens the help dialog. Tapping a company posts that CabinetAvailibleCom on the default EventBus
 * for a subscriber elsewhere and closes this page; the search page posts its picks the same way.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetAvailibleCom;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CabinetAvailableFragment extends SmartRefreshListFragment<CabinetAvailibleCom> {

    /**
     * Argument keys shared by newInstance and onCreate; both sides must use these constants or the
     * matching fields stay null.
     */
    public static final String ARG_SEND_ADDR = "sendAddr";
    public static final String ARG_SEND_XZQ = "sendxzq";
    public static final String ARG_REC_XZQ = "recxzq";
    public static final String ARG_REC_ADDR = "recAddr";
    public static final String ARG_SUPPORT_COMS = "supportComs";

    /**
     * Filled from the arguments in onCreate; they stay null when no arguments were set, and are
     * passed as they are into every request.
     */
    private String sendAddr = null;
    private String sendXzq = null;
    private String recXzq = null;
    private String recAddr = null;

    CabinetAvailableComAdapter cabinetAdapter;

    public static CabinetAvailableFragment newInstance(String sendAddr, String sendXzq, String recXzq, String recAddr, String comNames) {

        Bundle args = new Bundle();
        args.putString(ARG_SEND_ADDR, sendAddr);
        args.putString(ARG_SEND_XZQ, sendXzq);
        args.putString(ARG_REC_XZQ, recXzq);
        args.putString(ARG_REC_ADDR, recAddr);
        args.putString(ARG_SUPPORT_COMS, comNames);
        CabinetAvailableFragment fragment = new CabinetAvailableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sendAddr = getArguments().getString(ARG_SEND_ADDR);
            sendXzq = getArguments().getString(ARG_SEND_XZQ);
            recXzq = getArguments().getString(ARG_REC_XZQ);
            recAddr = getArguments().getString(ARG_REC_ADDR);
            getArguments().getString(ARG_SUPPORT_COMS);
        }
    }

    @Override
    protected void initViews(View mContentView) {
        super.initViews(mContentView);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                CabinetAvailibleCom com = (CabinetAvailibleCom) adapter.getItem(position);
                // Posting happens before the page closes; a plain EventBus post reaches only
                // subscribers registered at that moment, so the receiving screen must already be
                // listening.
                EventBus.getDefault().post(com);
                //当前的Fragment关闭
                closePage();
            }
        });
    }

    @Override
    protected BaseQuickAdapter<CabinetAvailibleCom, BaseViewHolder> refresh() {
        // Load-more is switched off because the whole company list arrives in one response.
        this.cabinetAdapter = new CabinetAvailableComAdapter(dataList);
        cabinetAdapter.setEnableLoadMore(false);
        cabinetAdapter.addHeaderView(createHeaderView());
        // The empty view is attached now but disabled by isUseEmpty(false), so nothing shows
        // before the first response; the failure paths switch it on. setHeaderAndEmpty(true) keeps
        // the search header visible above the empty view.
        cabinetAdapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
        cabinetAdapter.isUseEmpty(false);
        cabinetAdapter.setHeaderAndEmpty(true);
        return cabinetAdapter;
    }

    private void requestAvailableComs(String sendAddr, String sendXzq, String recXzq, String recAddr) {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so an address missing from the arguments
            // is left out of the request rather than sent as null.
            json.put("sendAddr", sendAddr);
            json.put("sendxzq", sendXzq);
            json.put("recxzq", recXzq);
            json.put("recAddr", recAddr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body is turned into signed parameters for the "availableCom" action before the
        // API call.
        Map<String, Object> params = MessageParams.buildSignedParams("availableCom", json);

        RxMartinHttp.createApi(MainApiService.class)
                .cabinetAvailableCom(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<CabinetAvailibleCom>>>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed call hides the pay area and turns on the empty view with a
                        // message whose "附近快递员" part is a link that opens the nearby-courier
                        // screen.
                        setPayVisible(false);
                        cabinetAdapter.isUseEmpty(true);
                        setHighlightText("该收寄地址没有提供服务的快递公司\n" +
                                        "请尝试使用附近快递员寄件",
                                "附近快递员",
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View view) {
                                        AppLinkHelper.openNearbyCourier(activity);
                                    }
                                });
                        cabinetAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<CabinetAvailibleCom>> baseDataResult) {
                        // A null body or null data is handled like a failure, with the same
                        // message and link, and dataList keeps whatever it held before.
                        if (baseDataResult == null || baseDataResult.getData() == null) {
                            setPayVisible(false);
                            cabinetAdapter.isUseEmpty(true);
                            setHighlightText("该收寄地址没有提供服务的快递公司\n" +
                                            "请尝试使用附近快递员寄件",
                                    "附近快递员",
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View view) {
                                            AppLinkHelper.openNearbyCourier(activity);
                                        }
                                    });
                            cabinetAdapter.notifyDataSetChanged();
                            return;
                        }
                        // When data is present but isSuccess is false, nothing changes: the pay
                        // area, list and empty view stay as they were.
                        if (baseDataResult.isSuccess()) {
                            setPayVisible(true);
                            // Clearing first makes a refresh replace the list rather than append
                            // to it; three companies followed by a response of two leaves two
                            // rows.
                            dataList.clear();
                            dataList.addAll(baseDataResult.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private View createHeaderView() {
        // Inflated against the list's parent with attachToRoot false, so it takes that parent's
        // layout params but is added only as the adapter header.
        View headView = LayoutInflater.from(activity).inflate(R.layout.cabinet_availablesearch_header, (ViewGroup) recyclerView.getParent(), false);

        RelativeLayout rl_search_view = headView.findViewById(R.id.rl_search_view);
        rl_search_view.setBackgroundResource(R.drawable.shapre_market_order_search_bg);

        headView.findViewById(R.id.rl_search_view).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                CabinetBoxSearchFragment subFragment = new CabinetBoxSearchFragment();
                // The search page receives the adapter's current data, so it can match only what
                // the last successful response loaded.
                subFragment.setDataList(cabinetAdapter.getData());
                addFragment(R.id.content_frame, subFragment);
            }
        });

        headView.findViewById(R.id.tv_box_use_help).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The dialog goes through the activity's fragment manager, tagged with its simple
                // class name.
                new CabinetHelpDialog().show(activity.getSupportFragmentManager(), CabinetHelpDialog.class.getSimpleName());
            }
        });
        return headView;
    }

    @Override
    public boolean onAddressBookOpen() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "快递公司";
    }

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    /**
     * The company request is sent from here, after the base refreshPage work has run.
     */
    @Override
    public void refreshPage() {
        // The base refresh runs first, then the company request goes out with the stored
        // addresses; each call issues a new request.
        super.refreshPage();
        requestAvailableComs(sendAddr, sendXzq, recXzq, recAddr);
    }
}
