/*
 * Shows the points-earning task list as a refreshable list with several item types. After view
 * setup, and again on each page refresh, it fetches the missions after a 400 ms delay. It turns
 * the response into header, mission and placeholder items in the shared dataList and redraws the
 * adapter. Tapping a mission's action button ignores claimed missions, claims points for claimable
 * ones and marks them claimed locally, and opens the link for any other mission. Request
 * subscriptions are collected in one CompositeDisposable and cleared when the view is destroyed.
 */
package com.Dornemex.Express.module.mall;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.mall.entry.adapter.IntegralMallMultiAdapter;
import com.Dornemex.Express.module.mall.model.ExchangeDetail;
import com.Dornemex.Express.module.mall.model.MallHomeItem;
import com.Dornemex.Express.module.mall.model.MallRepository;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.Dornemex.Express.pojo.resp.mall.PointsMissionsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 赚积分任务列表
 */
@Deprecated
public class IntegralMallFragment extends SmartRefreshListFragment<MallHomeItem> {

    /**
     * Set when refresh() builds the adapter; the click handler and renderMissions send their
     * change notifications through it, so it must exist before either one runs.
     */
    private IntegralMallMultiAdapter mallAdapter;

    /**
     * Gathers every mission-request subscription; clear() disposes all of them but leaves the
     * container usable, so a later loadMissions can still add to it.
     */
    private final CompositeDisposable missionDisposables = new CompositeDisposable();

    public static IntegralMallFragment newInstance() {

        Bundle args = new Bundle();

        IntegralMallFragment fragment = new IntegralMallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<MallHomeItem, BaseViewHolder> refresh() {
        mallAdapter = new IntegralMallMultiAdapter(dataList);
        return mallAdapter;
    }

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public String getTitleText() {
        return "赚积分";
    }

    @Override
    protected void initViews(View view) {
        // The order is base setup, then showLoginDialog, then the mission request, then the click
        // listener. loadMissions only subscribes here, so its result arrives at least 400 ms
        // later, after the listener is attached.
        super.initViews(view);
        showLoginDialog();
        loadMissions();
        setupItemClickListener();
    }

    private void setupItemClickListener() {
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's action button reacts; other child clicks do nothing.
                if (view.getId() == R.id.tv_item_operaction) {
                    MallHomeItem item = (MallHomeItem) adapter.getItem(position);
                    // Rows that are null or carry no mission are ignored before any status check.
                    if (item == null) {
                        return;
                    }
                    // A status of 0 returns at once, 2 claims points through
                    // MallRepository.exchangePoints, and any other value opens the mission's
                    // Android link through AppLinkHelper.
                    MissionBean missionBean = item.getMission();
                    if (missionBean == null) {
                        return;
                    }
                    //0 已领取 2 待领取
                    if (missionBean.getStatus() == 0) {
                        //已领取
                        return;
                    } else if (missionBean.getStatus() == 2) {
                        //待领取

                        MallRepository.exchangePoints(activity,
                                missionBean.getId(),
                                String.valueOf(missionBean.getPoints()),
                                requestTag,
                                new Callback<Boolean>() {
                                    @Override
                                    public void callBack(Boolean exchangeSuccess) {
                                        // The amount comes from the mission itself: with
                                        // getPoints() returning 20, the toast reads the success
                                        // prefix, then 20, then the points suffix.
                                        String exchangeResultText = exchangeSuccess
                                                ? "已成功领取" + item.getMission().getPoints() + "积分"
                                                : "领取失败";
                                        ToastUtil.showToast(exchangeResultText);
                                        if (exchangeSuccess) {
                                            //重复点击无效，本地设置已领取
                                            item.getMission().setStatus(0);
                                            // The grey color and claimed label make the row look
                                            // claimed without a new request, and status 0 makes
                                            // later taps on it return early.
                                            item.getMission().setLinkName("已领取");
                                            item.getMission().setButtonColor("#bebebe");
                                            // Adapter positions include header views, but the
                                            // click position is a data index, so the header count
                                            // is added: with one header, data position 3 refreshes
                                            // adapter row 4.
                                            mallAdapter.notifyItemChanged(position + mallAdapter.getHeaderLayoutCount());
                                        }
                                    }
                                });
                        // Returns straight away; the toast and the local update happen later, when
                        // the exchange callback fires.
                        return;
                    } else {
                        //跳转任务
                        AppLinkHelper.openLink(activity, missionBean.getAndroidLink());
                    }
                }
            }
        });
    }

    @Override
    public void refreshPage() {
        // Fetches the missions again after the base refresh, with the same 400 ms delay.
        super.refreshPage();
        loadMissions();
    }

    @Override
    public void onDestroyView() {
        // Runs before the base teardown, so a pending timer or request is disposed and
        // renderMissions cannot run against a destroyed view.
        missionDisposables.clear();
        super.onDestroyView();
    }

    /**
     * 加载任务列表
     */
    public void loadMissions() {
        // The request waits 400 ms, then flatMap issues the getPointsMissions call built with
        // MessageParams. Disposing during the wait therefore stops the call before it starts.
        Observable
                .timer(400L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, Observable<PointsMissionsBean>>() {
                    @Override
                    public Observable<PointsMissionsBean> apply(Long o) throws Exception {
                        return RxMartinHttp
                                .createApi(MainApiService.class)
                                .getPointsMissions(MessageParams.buildSignedParams("getPointsMissions", null));
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        // Each subscription is registered here so onDestroyView can dispose it;
                        // after repeated refreshes several may be held at once.
                        missionDisposables.add(d);
                    }
                })
                .subscribe(new CommonObserver<PointsMissionsBean>() {
                    @Override
                    protected void onSuccess(PointsMissionsBean bean) {
                        renderMissions(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request shows the load-error state and hides the section
                        // through setPayVisible(false), leaving dataList as it was.
                        showLoadError();
                        setPayVisible(false);
                    }

                    /**
                     * bean 为空或 status=403 时隐藏任务列表，否则组装新手任务和赚取积分任务。
                     * @param bean
                     */
                    protected void renderMissions(PointsMissionsBean bean) {
                        // The loading indicator is hidden first so it goes away on every outcome,
                        // including the early returns below.
                        hideLoading();
                        if (bean == null) {
                            setPayVisible(false);
                            return;
                        }
                        // A 403 status hides the section the same way as a null bean, without
                        // touching dataList.
                        if (bean.getStatus() == 403) {
                            setPayVisible(false);
                            return;
                        }
                        // Builds a new list. If new-user missions exist, it starts with a header
                        // of type 1 followed by type 11 rows. The earn-points header of type 3 is
                        // always added, followed by type 31 rows or one type 32 placeholder.
                        // Example: two new-user missions and no daily missions give the types 1,
                        // 11, 11, 3, 32.
                        setPayVisible(true);
                        List<MallHomeItem> missions = new ArrayList<>();
                        //新手任务
                        List<MissionBean> newHandMissionList = bean.getNewHandMissionList();
                        if (newHandMissionList != null && !newHandMissionList.isEmpty()) {
                            //标题
                            MallHomeItem item1 = new MallHomeItem();
                            ExchangeDetail exchangeDetail = new ExchangeDetail();
                            exchangeDetail.setTitle("新手任务");
                            item1.setExchange(exchangeDetail);
                            item1.setItemType(1);
                            missions.add(item1);
                            //领取状态分组，这里不做排序处理
                            for (MissionBean mission : newHandMissionList) {
                                MallHomeItem item = new MallHomeItem();
                                item.setMission(mission);
                                item.setItemType(11);
                                missions.add(item);
                            }
                        }

                        //每日积分任务
                        //标题
                        MallHomeItem item2 = new MallHomeItem();
                        ExchangeDetail exchangeDetail2 = new ExchangeDetail();
                        exchangeDetail2.setTitle("赚取积分");
                        item2.setExchange(exchangeDetail2);
                        item2.setItemType(3);
                        missions.add(item2);
                        //领取状态分组，这里不做排序处理
                        List<MissionBean> missionList = bean.getMissionList();
                        if (missionList != null && !missionList.isEmpty()) {
                            for (MissionBean mission : missionList) {
                                MallHomeItem item = new MallHomeItem();
                                item.setMission(mission);
                                item.setItemType(31);
                                missions.add(item);
                            }
                        } else {
                            // 没有任务时的占位项
                            MallHomeItem item = new MallHomeItem();
                            item.setItemType(32);
                            missions.add(item);
                        }
                        // dataList is cleared and refilled in place because mallAdapter holds a
                        // reference to this same list.
                        dataList.clear();
                        dataList.addAll(missions);
                        mallAdapter.notifyDataSetChanged();
                    }
                });
    }

}
