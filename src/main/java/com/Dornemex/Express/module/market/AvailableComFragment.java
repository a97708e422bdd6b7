/*
 * Shows the courier companies that can take a shipment and returns the one the user taps to
 * whoever listens on the EventBus. Route and signing values arrive through the arguments Bundle
 * built by newInstance and read in onCreate. initViews may show a preset company list first, and
 * refreshPage then fetches the live list from the server, replacing dataList and notifying the
 * single adapter built in refresh(). A search header opens SearchCompanyFragment over the same
 * data. Both screens send the chosen MarketCompanyEntity as the event and then leave.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用快递公司列表页面
 */
public class AvailableComFragment extends SmartRefreshListFragment<MarketCompanyEntity> {
    /**
     * Bundle keys shared by newInstance and onCreate, so each value is written and read under the
     * same key.
     */
    public static final String ARG_SEND_ADDR = "sendAddr";
    public static final String ARG_FROM      = "from";
    public static final String ARG_TO        = "to";
    public static final String ARG_SIGN      = "sign";
    public static final String ARG_SUPPORT_COMS_LIST = "supprotComsList";
    public static final String ARG_CHOOSED_WISH_SENTS = "choosed_wishSents";
    public static final String ARG_IS_WISH_SENTS = "is_wishSents";

    /**
     * Filled from the arguments in onCreate; without arguments they stay null or false, and null
     * route values are sent to the server as is.
     */
    private String sendAddr   = null;
    private String fromAddr   = null;
    private String toAddr     = null;
    private String sign       = null;
    private boolean choosedWishSents = false;
    private boolean isWishSents = false;
    private ArrayList<ComBean> supportComs = null;
    /**
     * Created in refresh() and reused by the initial fill, showCompanies and the search header, so
     * all of them notify the same list.
     */
    AvailableComAdapter comAdapter;
    /**
     * The tip view inside the search header; it stays null until createSearchHeader runs.
     */
    private TextView wishSentsTips;

    public static AvailableComFragment newInstance(String sendAddr, String from, String to, String sign, ArrayList<ComBean> supportComsList, boolean choosedWishSents, boolean isWishSents) {

        Bundle args = new Bundle();
        args.putString(ARG_SEND_ADDR, sendAddr);
        args.putString(ARG_FROM, from);
        args.putString(ARG_TO, to);
        args.putString(ARG_SIGN, sign);
        args.putBoolean(ARG_CHOOSED_WISH_SENTS, choosedWishSents);
        args.putBoolean(ARG_IS_WISH_SENTS, isWishSents);
        args.putParcelableArrayList(ARG_SUPPORT_COMS_LIST, supportComsList);
        AvailableComFragment fragment = new AvailableComFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments are missing, every field keeps its default and no preset list is shown.
        if (getArguments() != null) {
            sendAddr = getArguments().getString(ARG_SEND_ADDR);
            fromAddr = getArguments().getString(ARG_FROM);
            toAddr = getArguments().getString(ARG_TO);
            sign = getArguments().getString(ARG_SIGN);
            supportComs = getArguments().getParcelableArrayList(ARG_SUPPORT_COMS_LIST);
            choosedWishSents = getArguments().getBoolean(ARG_CHOOSED_WISH_SENTS);
            isWishSents = getArguments().getBoolean(ARG_IS_WISH_SENTS);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Wish mode switches the title bar to its own colour; otherwise the standard blue is used.
        setTitleBarColor(AppContext.getColor(isWishSents ? R.color.wish_sent_color : R.color.blue_kuaidi100));
        // A preset list is shown at once; the request started from refreshPage() later replaces it.
        if(supportComs != null){
            dataList.clear();
            for(int i=0,size=supportComs.size();i<size;i++){
                MarketCompanyEntity comEntity = new MarketCompanyEntity();
                ComBean comBean = supportComs.get(i);
                // ComBean's getKuaidiCom value becomes the entity's com code, which later
                // identifies the company in search and selection.
                comEntity.setCom(comBean.getKuaidiCom());
                comEntity.setName(comBean.getName());
                comEntity.setLogo(comBean.getLogo());
                comEntity.setServicetype(comBean.getServicetype());
                comEntity.setPayway(comBean.getPayway());
                comEntity.setWishFlag(comBean.getWishFlag());
                dataList.add(comEntity);
            }
            // comAdapter is assigned only in refresh(), so this relies on that having run during
            // super.initViews.
            comAdapter.notifyDataSetChanged();
        }
        // A tap posts the tapped company as an EventBus event and closes this page, so the caller
        // must be subscribed to MarketCompanyEntity to receive the choice.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarketCompanyEntity comEntity = (MarketCompanyEntity) adapter.getItem(position);
                EventBus.getDefault().post(comEntity);
                goBack();
            }
        });
    }

    @Override
    protected BaseQuickAdapter<MarketCompanyEntity, BaseViewHolder> refresh() {
        // Built on dataList itself, so clearing and refilling that list followed by
        // notifyDataSetChanged is enough to redraw.
        comAdapter = new AvailableComAdapter(dataList, choosedWishSents);
        // Load-more is off because the whole company list comes back in one response.
        comAdapter.setEnableLoadMore(false);
        // Adding the header also assigns wishSentsTips as a side effect.
        comAdapter.addHeaderView(createSearchHeader());
        return comAdapter;
    }


    /**
     * The from and to values are sent under the keys startxzq and toxzq, and the JSON is signed
     * with the action name availableCom before the call.
     */
    private void loadAvailableCom(String sendAddr, String startxzq, String toxzq, String sign) {
        JSONObject json = new JSONObject();
        try {
            json.put("sendAddr", sendAddr);
            json.put("startxzq", startxzq);
            json.put("toxzq", toxzq);
            json.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class).availableCom(MessageParams.buildSignedParams("availableCom", json))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<MarketCompanyEntity>>() {

                    @Override
                    protected void onSuccess(List<MarketCompanyEntity> companyEntities) {
                        showCompanies(companyEntities);
                    }

                    @Override
                    protected String setTag() {
                        // Ties this request to the fragment's requestTag.
                        return requestTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // A failed request hides the pay area but leaves whatever list is already
                        // shown.
                        setPayVisible(false);
                    }


                    protected void showCompanies(List<MarketCompanyEntity> companies) {
                        // The pay area is shown before the null check, so a null list still makes
                        // it visible while keeping the old rows.
                        setPayVisible(true);
                        if(companies ==null){
                            return;
                        }
                        if (wishSentsTips != null) {
                            // The tip appears only in wish mode and only when some, but not all,
                            // of the returned companies carry the wish flag.
                            wishSentsTips.setVisibility(isWishSents && hasMixedWishFlags(companies) ? View.VISIBLE : View.GONE);
                        }
                        dataList.clear();
                        dataList.addAll(companies);
                        comAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Counts wish-flagged companies and reports a mix; for example 2 flagged out of 5 gives true,
     * while 0 of 5, 5 of 5 or an empty list gives false.
     */
    private boolean hasMixedWishFlags(List<MarketCompanyEntity> companies) {
        int wishSentsCount = 0;
        for (MarketCompanyEntity company : companies) {
            if (company.isWishFlag())
                wishSentsCount++;
        }

        return wishSentsCount > 0 && wishSentsCount < companies.size();
    }

    private View createSearchHeader() {
        // Inflated with the list's parent for layout parameters but not attached, since the
        // adapter adds it as a header.
        View header = LayoutInflater.from(activity).inflate(R.layout.available_com_item_search_header, (ViewGroup) recyclerView.getParent(), false);
        wishSentsTips = header.findViewById(R.id.tv_wish_sents_tips);
        header.findViewById(R.id.rl_search_view).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                SearchCompanyFragment fragment = new SearchCompanyFragment();
                // The search page receives the adapter's current rows, so it searches whatever
                // list was last loaded.
                fragment.setDataList(comAdapter.getData());
                addFragment(R.id.content_frame, fragment);
            }
        });

        return header;
    }

    @Override
    public void refreshPage() {
        // The server request is issued after the base refresh, each time the page is refreshed.
        super.refreshPage();
        loadAvailableCom(sendAddr, fromAddr, toAddr, sign);
    }

    @Override
    protected boolean isLoadOnInit() {
        // Returning true makes the first load run when the page opens.
        return true;
    }

    @Override
    public String getTitleText() {
        return "快递公司";
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }


}
