/*
 * Lists the cities that support same-city sending, with a letter index bar, and lets the user pick
 * one or keep the current city shown in a header. Parents also publish each city as follows: one
 * cityList instance is shared by the adapter, the index decoration and the index bar, so loading
 * the data means clearing and refilling that list and then notifying the adapter. A pick from the
 * header or a row posts an ExtendedTextBean on EventBus, with the city as title and the province
 * as extra, and then closes the page. Failed requests show a placeholder whose retry either
 * reloads the list or opens login, and a TextBean event reloads the list.
 */
package com.Dornemex.Express.module.citysend.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.TokenDataObserver;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.ExtendedTextBean;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.citysend.adapter.CitySendListAdapter;
import com.Dornemex.Express.module.citysend.model.CitySendCity;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.indexBar.decoration.IndexBarDecoration;
import com.eltara.widgets.indexBar.widget.IndexBar;
import com.eltara.widgets.indexBar.suspension.SuspensionDecoration;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.Transformer;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用于展示支持同城跑腿城市列表，及手动选择的界面
 */
public class CitySendListFragment extends BaseTitleFragment {

    /**
     * 城市列表
     */
    private RecyclerView recyclerView;
    /**
     * Built over cityList, so it shows whatever the request handler puts into that list.
     */
    private CitySendListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Draws the letter titles over the rows, and its header count must match the adapter's so that
     * titles skip the header row.
     */
    private SuspensionDecoration indexDecoration;//列表索引控件
    private IndexBar indexBar;    //右边的索引条
    private TextView sideBarHint;
    /**
     * The single list shared by the adapter, decoration and index bar; it is refilled in place and
     * never replaced.
     */
    private List<CitySendCity> cityList = new ArrayList<>();
    private String cityName;
    private String provinceName;

    /**
     * Stores the current province and city, which the header shows and returns when it is tapped.
     */
    public static CitySendListFragment newInstance(String province,String city) {
        Bundle args = new Bundle();
        args.putString("city",city);
        args.putString("province",province);
        CitySendListFragment fragment = new CitySendListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View anchor) {
        if (getArguments()!=null){
            cityName = getArguments().getString("city");
            provinceName = getArguments().getString("province");
        }
        // loadingLayout is an inherited field, assigned here before requestCityList uses it for
        // the loading, content and placeholder states.
        loadingLayout = (LoadingLayout) anchor.findViewById(R.id.loading);
        recyclerView = anchor.findViewById(R.id.rv);
        recyclerView.setLayoutManager(layoutManager =new LinearLayoutManager(activity));
        adapter = new CitySendListAdapter(cityList);
        // The header is added before the decoration is built, so the decoration's
        // setHeaderViewCount gets the count with the header included.
        adapter.addHeaderView(createHeaderView());
        adapter.isFirstOnly(false);
        adapter.openLoadAnimation(new AlphaInAnimation());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(indexDecoration = new IndexBarDecoration(activity, cityList)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
                        getResources().getDisplayMetrics()))//索引标签的高度
                .setTitleBackgroundColor(AppContext.getColor(R.color.app_back))//索引标签背景色
                .setTitleTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                        getResources().getDisplayMetrics()))//索引标签字体大小
                .setTitleTextColor(AppContext.getColor(R.color.grey_878787))//索引标签字体颜色
                .setHeaderViewCount(adapter.getHeaderLayoutCount())//头布局个数
                .setDividerHeight(DensityUtils.dp2px(10))//分割线高度
        );
        sideBarHint = (TextView) anchor.findViewById(R.id.tvSideBarHint);
        indexBar = (IndexBar) anchor.findViewById(R.id.indexBar);
        indexDecoration.setSourceData(cityList);
        indexBar.setHintTextView(sideBarHint)       //sidebar的中心hint
                .setPreviewEnabled(true)    //是否使用预览
                .setLayoutManager(layoutManager);
        // 点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field, not the callback argument, and ignores
                // positions that have no item.
                CitySendCity contactsBean = CitySendListFragment.this.adapter.getItem(position);
                if(contactsBean==null){
                    return;
                }
                onCitySelected(contactsBean.getProName(),contactsBean.getCityName());
            }

        });
        requestCityList();
    }

    /**
     * Posts the request to run on the RecyclerView after a 400 ms delay; every retry and every
     * login event goes through this same delay and shows the loading page again.
     */
    public void requestCityList() {
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoadingPage();
                RxMartinHttp.createApi(MainApiService.class).getCitySentList(MessageParams.buildSignedParams("citySentCityList", null)).compose(Transformer.switchObservableSchedulers()).subscribe(new TokenDataObserver<List<CitySendCity>>() {
                    @Override
                    protected void onSuccess(List<CitySendCity> body) {
                        handleCityList(body);
                    }

                    // When the session has expired, retry opens the login screen instead of
                    // requesting again, and the list is later reloaded by the TextBean event.
                    @Override
                    protected void onTokenInvalid() {
                        loadingLayout.setRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LoginLauncher.launchLogin(activity);
                            }
                        });
                        showPlaceholder(R.drawable.bg_no_server_error, "您已被登出", "重新登录");
                    }

                    // Server-side message errors and transport errors get the same placeholder,
                    // and both make retry call requestCityList again.
                    @Override
                    protected void onMessageError(String codeAndMessage) {
                        loadingLayout.setRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestCityList();
                            }
                        });
                        showPlaceholder(R.drawable.bg_no_server_error, "服务器错误", "请稍后重试");
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        loadingLayout.setRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestCityList();
                            }
                        });
                        showPlaceholder(R.drawable.bg_no_server_error, "服务器错误", "请稍后重试");
                    }


                    // Replaces the list contents in place, points the index bar and decoration at
                    // the same list with the current header count, and only then notifies the
                    // adapter so that rows and letter titles agree.
                    protected void handleCityList(List<CitySendCity> body) {
                        loadingLayout.showContent();
                        cityList.clear();
                        cityList.addAll(body);
                        indexBar.setHintTextView(sideBarHint)       //sidebar的中心hint
                                .setPreviewEnabled(true)    //是否使用预览
                                .setLayoutManager(layoutManager)
                                .setSourceData(cityList)    //数据
                                .setHeaderViewCount(adapter.getHeaderLayoutCount())   //头布局个数
                                .invalidate();
                        indexDecoration.setSourceData(cityList);
                        indexDecoration.setHeaderViewCount(adapter.getHeaderLayoutCount());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, 400);
    }


    /**
     * Inflated against the RecyclerView's parent without attaching, and labelled with the city
     * passed in through the arguments.
     */
    private View createHeaderView(){
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_city_send_list, (ViewGroup) recyclerView.getParent(), false);
        TextView currentView = headerView.findViewById(R.id.tv_current_city);
        currentView.setText("当前城市："+cityName);
        headerView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // Returns the incoming province and city unchanged, which keeps the current
                // selection.
                onCitySelected(provinceName,cityName);
            }
        });
        return headerView;
    }

    /**
     * Posts the event before closing the page, so the result is delivered first.
     */
    private void onCitySelected(String province,String city){
        postCitySelectedEvent(province,city);
        closePage();
    }

    /**
     * Parents receive the city in title and the province in extra, the reverse of the argument
     * order here.
     */
    private void postCitySelectedEvent(String proName,String cityName){
        ExtendedTextBean message = new ExtendedTextBean();
        message.title=cityName;
        message.extra=proName;
        EventBus.getDefault().post(message);
    }

    /**
     * After the base retry, a logged-out user is also sent to login.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(activity);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEventLogin(TextBean event) {
        requestCityList();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_city_sent_list;
    }

    @Override
    public String getTitleText() {
        return "选择城市";
    }
}
