/*
 * Lets the user pick a city for same-city sending and returns the choice to the caller. setupViews
 * reads the current province and city, builds the adapter over the shared cities list with a
 * current-city header, and attaches a sticky group-title decoration and a letter index bar. It
 * then calls loadCities, which fetches the cities after a short delay, refills the list in place
 * and feeds it to the index bar and decoration. Failures show an error view whose retry either
 * reloads or opens quick login. Tapping the header or a city row posts ChooseCityEvent, sets an OK
 * activity result and goes back, and a LoginEvent triggers another load.
 */
package com.Dornemex.Express.module.citysend.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ApiSubscriber;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.ChooseCityEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.citysend.adapter.CitySendListAdapter;
import com.Dornemex.Express.module.citysend.model.CitySendCity;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.widgets.indexBar.suspension.SuspensionDecoration;
import com.eltara.widgets.indexBar.widget.IndexBar;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.Transformer;

import ezy.ui.layout.LoadingLayout;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;

/**
 * 同城寄送的城市列表
 */

public class CitySentListFragment extends TitleBaseFragment {

    private RecyclerView recyclerView;

    private CitySendListAdapter adapter;

    private String city;

    private String province;

    private LinearLayoutManager layoutManager;

    private SuspensionDecoration suspensionDecoration;

    private IndexBar indexBar;//右方大写字母导航

    private TextView sideBarHintView;//中间浮动显示的选中字母

    /**
     * One list instance shared by the adapter, the decoration and the index bar; it is refilled
     * with clear and addAll rather than reassigned, so all three keep seeing the same data.
     */
    private List<CitySendCity> cities = new ArrayList<>();

    /**
     * Notifies first, so the event and the activity result are already set when goBack leaves this
     * screen.
     */
    private void onCitySelected(String province, String city) {
        notifyCitySelected(province, city);
        goBack();
    }

    /**
     * Reports the choice two ways: an EventBus event for any subscriber and, while attached to an
     * activity, a RESULT_OK result carrying province and city extras for a caller that started it
     * for a result.
     */
    private void notifyCitySelected(String province, String city) {
        ChooseCityEvent event = new ChooseCityEvent();
        event.city = city;
        event.province = province;
        EventBus.getDefault().post(event);
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }

    }

    /**
     * 创建当前城市选择Header
     */
    private View createCurrentCityHeader() {
        View headerView =
                LayoutInflater.from(activity).inflate(R.layout.header_city_send_list, (ViewGroup) recyclerView.getParent(), false);
        TextView tipView = headerView.findViewById(R.id.tv_current_city);
        // Shows -- when no city was passed in; tapping still reports whatever province and city
        // were given, even if empty or null.
        tipView.setText(String.format("当前城市：%s", StringUtils.isEmpty(city) ? "--" : city));
        headerView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onCitySelected(province, city);
            }
        });
        return headerView;
    }

    public static CitySentListFragment newInstance(String province, String city) {
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        bundle.putString("province", province);
        CitySentListFragment fragment = new CitySentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void loadCities() {
        // Each call (initial, retry or after login) posts its own request to run 400 ms later on
        // the RecyclerView.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                RxMartinHttp.createApi(ExpressApiService.class).getCitySentCities(
                        MessageParams.buildSignedParams("citySentCityList", null))
                        .compose(Transformer.switchObservableSchedulers())
                        .subscribe(new ApiSubscriber<List<CitySendCity>>() {
                            @Override
                            protected void onFail(String error) {
                                // Server failures and errors make retry call loadCities again,
                                // while a logged-out response makes retry open quick login
                                // instead.
                                loadingLayout.setRetryListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadCities();
                                    }
                                });
                                showErrorView(R.drawable.bg_no_server_error, "服务器错误", "请稍后重试");
                            }

                            @Override
                            protected void onLoggedOut() {
                                loadingLayout.setRetryListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        QuickLoginHelper.launch(activity);
                                    }
                                });
                                showErrorView(R.drawable.bg_no_server_error, "您已被登出", "重新登录");
                            }

                            @Override
                            protected void onSuccess(List<CitySendCity> datas) {
                                loadingLayout.showContent();
                                cities.clear();
                                cities.addAll(datas);

                                // 设置右方导航条数据索引
                                indexBar.setmPressedShowTextView(sideBarHintView)//设置HintTextView
                                        .setNeedRealIndex(true)//设置需要真实的索引
                                        .setmLayoutManager(layoutManager)
                                        .setmSourceDatas(cities)
                                        .setHeaderViewCount(adapter.getHeaderLayoutCount())
                                        .invalidate();

                                // The header count is 1 from the single header added in
                                // setupViews, so the city at list index 0 sits at adapter position
                                // 1 for both the decoration and the index bar.
                                suspensionDecoration.setDatas(cities);
                                suspensionDecoration.setHeaderViewCount(adapter.getHeaderLayoutCount());

                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            protected void onError(String message) {
                                loadingLayout.setRetryListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadCities();
                                    }
                                });
                                showErrorView(R.drawable.bg_no_server_error, "服务器错误", "请稍后重试");
                            }

                            @Override
                            protected String setTag() {
                                return className;
                            }
                        });
            }
        }, 400);
    }

    @Override
    protected void setupViews(View view) {
        // Arguments are read before the header is built because createCurrentCityHeader uses city
        // and province.
        if (getArguments() != null) {
            city = getArguments().getString("city");
            province = getArguments().getString("province");
        }
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);

        //设置布局管理器，用于获取到索引条的绑定
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // 适配器设置数据
        adapter = new CitySendListAdapter(cities);
        // The header must exist before the decoration is built below, so that setHeaderViewCount
        // there counts it.
        adapter.addHeaderView(createCurrentCityHeader());
        // With isFirstOnly(false), the alpha-in animation plays every time a row is bound, not
        // only on its first appearance.
        adapter.isFirstOnly(false);
        adapter.openLoadAnimation(new AlphaInAnimation());
        recyclerView.setAdapter(adapter);

        // 设置悬停分组标题
        suspensionDecoration = new SuspensionDecoration(activity, cities)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
                        getResources().getDisplayMetrics()))
                .setTitleBgColor(AppContext.getColor(R.color.app_back))
                .setTitleTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                        getResources().getDisplayMetrics()))
                .setTitleTextColor(AppContext.getColor(R.color.grey_878787))
                .setHeaderViewCount(adapter.getHeaderLayoutCount())
                .setTitlePadding(DensityUtils.dp2px(10));

        // Title height of 35dp and text size of 16sp were converted to pixels with the display
        // metrics before being set.
        recyclerView.addItemDecoration(suspensionDecoration);

        // 设置右方导航条
        sideBarHintView = view.findViewById(R.id.tvSideBarHint);
        indexBar = view.findViewById(R.id.indexBar);

        // 设置右方导航条数据索引
        suspensionDecoration.setDatas(cities);
        // The index bar gets no source data here; setmSourceDatas and invalidate run only once
        // loadCities succeeds.
        indexBar.setmPressedShowTextView(sideBarHintView)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        // 列表项单击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the fragment's adapter field because the listener parameter of the same
                // name shadows it; a null item is ignored.
                CitySendCity item = CitySentListFragment.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                onCitySelected(item.getProName(), item.getCityName());
            }
        });

        // 加载数据
        loadCities();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // After the base retry handling, a logged-out account is sent to quick login.
        if (Account.isLoggedOut()) {
            QuickLoginHelper.launch(activity);
        }
    }

    @Subscribe
    public void onEventLogin(LoginEvent event) {
        loadCities();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_city_sent_list;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "选择城市";
    }
}
