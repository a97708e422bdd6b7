/*
 * Hosts the shipping order screen as a swipeable set of tabs, one per send label from
 * DataCacheManager, with a tab strip bound to a ViewPager in setupViews. While its view exists the
 * status bar is transparent with content drawn beneath it, and onDestroyView restores it. The
 * express child (posId 0) is kept in a field so the return-goods tab and clipboard address events
 * can push addresses into it. Back on the first tab asks the server for a usable coupon and ends
 * with a coupon or confirm dialog whose callback finishes the host activity, and EventBus
 * subscribers switch tabs or re-run that check.
 */
package com.Dornemex.Express.module.dispatch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ApiService;
import com.Dornemex.Express.base.TitleBaseViewBindFragment;
import com.Dornemex.Express.databinding.ExpressFragmentDispatchMainBinding;
import com.Dornemex.Express.event.ClipAddressEvent;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.StatusBarHost;
import com.Dornemex.Express.module.bigsent.BigSentFragment;
import com.Dornemex.Express.module.citysend.view.CitySendFragment;
import com.Dornemex.Express.module.clipboard.ClipboardDialog;
import com.Dornemex.Express.module.clipboard.ClipBoardOperaDialog;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dispatch.dialog.DispatchBackCouponDialog;
import com.Dornemex.Express.module.dispatch.dialog.DispatchConfirmBackDialog;
import com.Dornemex.Express.module.dispatchbatch.DispatchBatchOrderFragment;
import com.Dornemex.Express.module.jalviBex.view.FreshSendFragment;
import com.Dornemex.Express.module.globalsents.GlobalSentsFragment;
import com.Dornemex.Express.module.message.MessagePagerAdapter;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.returnsent.ReturnSentFragment;
import com.Dornemex.Express.module.senddelivery.cabinet.CabinetOnlineOrderFragment;
import com.Dornemex.Express.module.track.TrackConstants;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CouponDataEventBus;
import com.Dornemex.Express.pojo.ReturnSent2DispatchBean;
import com.Dornemex.Express.pojo.SendLabelBean;
import com.Dornemex.Express.pojo.SwitchSentTabEventBus;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.Dornemex.Express.util.AppConfig;
import com.eltara.util.AppContext;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

/**
 * 用于展示寄快递及各寄件场景的Fragment
 */
public class DispatchMainFragment extends TitleBaseViewBindFragment<ExpressFragmentDispatchMainBinding> {

    public static final String POST_STATION_KEY = "DispatchMainFragmentPostStationKey";
    public static final String COM_KEY = "DispatchMainFragmentComKey";
    public static final String COM_NAME_KEY = "DispatchMainFragmentComNameKey";
    public static final String WEIGHT_KEY = "DispatchMainFragmentWeightKey";
    public static final String SEND_CITY_KEY = "DispatchMainFragmentSendCityKey";
    public static final String END_CITY_KEY = "DispatchMainFragmentEndCityKey";


    /**
     * Created in setupViews from tabTitles and the per-position child fragments, using this
     * fragment's child FragmentManager.
     */
    MessagePagerAdapter pagerAdapter;

    /**
     * Kept as a field so its dispatch callback, wired in setupViews, can hand addresses to
     * dispatchFragment and move the pager to the express tab.
     */
    private ReturnSentFragment returnSentFragment;

    /**
     * Target of address writes from the return-goods callback and from a confirmed clipboard
     * address.
     */
    private DispatchFragment dispatchFragment;

    /**
     * Parallel arrays indexed by pager position and sized to the send-label list; they stay null
     * until setupViews runs, which is why the clipboard handler null-checks tabPosIds.
     */
    private String[] tabTitles = null;
    private int[] tabPosIds = null;

    /**
     * Set in onAttach only when the host implements StatusBarHost; otherwise restoreStatusBar
     * resets the UI flags but leaves the status bar colour unchanged.
     */
    private StatusBarHost statusBarHost;

    /**
     * Tab点击的埋点
     * @param position
     */
    private void trackTabClick(int position) {
        // Position is the pager index and posId is the label's kind, so the same kind is tracked
        // under the same names whatever order the labels come in; a posId matching no case sends
        // the event with both names empty.
        int posId = tabPosIds[position];
        String zName = "";
        String btnName = "";
        switch (posId) {
            case DispatchActivity.TAB_BATCH:
                btnName = "dispatch_piliangjijian_click";
                zName = "批量寄件";
                break;
            case DispatchActivity.TAB_CABINET:
                btnName = "dispatch_kuaidigui_click";
                zName = "到站寄";
                break;
            case DispatchActivity.TAB_BIG_SENT:
                btnName = "dispatch_jidajian_click";
                zName = "寄大件";
                break;
            case DispatchActivity.TAB_CITY_SENT:
                btnName = "dispatch_tongchengjisong_click";
                zName = "同城急送";
                break;
            case DispatchActivity.TAB_DISPATCH:
                btnName = "dispatch_jikuaidi_click";
                zName = "寄快递";
                break;
            case DispatchActivity.TAB_FRESH_SENT:
                btnName = "dispatch_jishengxian_click";
                zName = "生鲜冷运";
                break;
            case DispatchActivity.TAB_GLOBAL_SENT:
                btnName = "dispatch_guojijian_click";
                zName = "国际港澳台";
                break;
            case DispatchActivity.TAB_RETURN_SENT:
                btnName = "dispatch_wanggoutuihuo_click";
                zName = "网购退货";
                break;
        }

        EventTracker.trackEvent(
                "dispatch_funnel",
                "下单页导航栏",
                zName,
                btnName,EventTracker.buildParams(null));
    }


    private void setStatusBarTransparent(Activity activity) {
        //更改状态栏颜色，透明状态栏
        Window window = activity.getWindow();
        int option;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LAYOUT_FULLSCREEN lets content draw under the status bar, which is why setupViews
            // pushes the title bar down by the status bar height; from API 23 the light-status-bar
            // flag also makes the bar's icons dark.
            option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }

        window.getDecorView().setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
    private void restoreStatusBar(Activity activity) {
        int option;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            option = View.SYSTEM_UI_FLAG_VISIBLE;
        } else {
            option =   View.SYSTEM_UI_FLAG_VISIBLE;
        }
        // Setting SYSTEM_UI_FLAG_VISIBLE replaces the whole flag set, clearing both the fullscreen
        // layout and light-icon flags added by setStatusBarTransparent.
        activity.getWindow().getDecorView().setSystemUiVisibility(option);

        //恢复状态栏颜色
        if (statusBarHost != null) {
            statusBarHost.setStatusBarColor(
                    AppContext.getColor(R.color.blue_kuaidi100));
        }
    }


    //监听显示优惠劵
    @Subscribe
    public void UpdateCouponData(CouponDataEventBus event) {
        // The check is on strip index 0, not on posId 0: when the fragment is hidden or any other
        // index is showing, the activity finishes at once with no coupon request.
        if (!isVisible()||binding.slidingTabs.getCurrentTab() != 0) {
            finishActivity();
            return;
        }
        checkCouponAndFinish();
    }

    /**
     * 检测是否有返券
     */
    public void checkCouponAndFinish() {
        // A logged-out user gets the confirm dialog straight away and no coupon request is sent.
        if (Account.isLoggedOut()) {
            DispatchConfirmBackDialog dialog = new DispatchConfirmBackDialog();
            dialog.setCallback(new ResultCallback2<Integer>() {
                @Override
                public void callBack(Integer type) {
                    if (hostActivity != null) {
                        hostActivity.finish();
                    }
                }
            });
            dialog.show(
                    hostActivity.getSupportFragmentManager(),
                    DispatchConfirmBackDialog.class.getSimpleName());
            return;
        }

        // Request filters with limit 1 so only one coupon comes back; expireFilter carries the
        // current time in epoch milliseconds.
        JSONObject obj = new JSONObject();
        try {
            obj.put("status", 0);
            obj.put("limit", 1);
            obj.put("orderPageFilter", 1);
            obj.put("platFilter", "APP");
            obj.put("lockFilter", 1);
            obj.put("expireFilter", new Date().getTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Schedulers come from Transformer and the request is tagged with this page's pageTag
        // through setTag.
        RxMartinHttp.createApi(ApiService.class)
                .getCouponList(ReqParamsHelper.getRequestParams("queryCouponList",obj))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<CouponBean>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<CouponBean>> data) {
                        // A null result falls back to the same confirm dialog, so every outcome of
                        // the request ends in exactly one dialog whose callback finishes the
                        // activity.
                        if (data == null) {
                            DispatchConfirmBackDialog dialog = new DispatchConfirmBackDialog();
                            dialog.setCallback(new ResultCallback2<Integer>() {
                                @Override
                                public void callBack(Integer type) {
                                    if (hostActivity != null) {
                                        hostActivity.finish();
                                    }
                                }
                            });
                            dialog.show(
                                    hostActivity.getSupportFragmentManager(),
                                    DispatchConfirmBackDialog.class.getSimpleName());
                            return;
                        }
                        // The coupon dialog appears only when the call succeeded, the list is
                        // non-empty and its first coupon ends after now; an end time 5000 ms in
                        // the future gives 5000 > 0 and shows it, while an end time equal to now
                        // gives 0 and shows the confirm dialog.
                        if (data.isSuccess()
                                && data.getData() != null
                                && data.getData().size() > 0
                                && data.getData().get(0).getEndtimestamp() - new Date().getTime() > 0) {
                            CouponBean couponBean = data.getData().get(0);
                            DispatchBackCouponDialog dialog= DispatchBackCouponDialog.newInstance(
                                    couponBean.getTop_limit_fee(),
                                    couponBean.getEndtimestamp(),
                                    couponBean.getSub_title(),
                                    couponBean.getDescription());
                            dialog.setCallback(new ResultCallback2<Integer>() {
                                @Override
                                public void callBack(Integer type) {
                                    if(hostActivity!=null){
                                        hostActivity.finish();
                                    }
                                }
                            });
                            dialog.show(hostActivity.getSupportFragmentManager(), DispatchBackCouponDialog.class.getSimpleName());
                        } else {
                            DispatchConfirmBackDialog dialog = new DispatchConfirmBackDialog();
                            dialog.setCallback(new ResultCallback2<Integer>() {
                                @Override
                                public void callBack(Integer type) {
                                    if (hostActivity != null) {
                                        hostActivity.finish();
                                    }
                                }
                            });
                            dialog.show(
                                    hostActivity.getSupportFragmentManager(),
                                    DispatchConfirmBackDialog.class.getSimpleName());
                        }
                    }
                    @Override
                    protected void onError(String msg) {
                        // Request failures end the same way as an empty or expired result.
                        DispatchConfirmBackDialog dialog = new DispatchConfirmBackDialog();
                        dialog.setCallback(new ResultCallback2<Integer>() {
                            @Override
                            public void callBack(Integer type) {
                                if (hostActivity != null) {
                                    hostActivity.finish();
                                }
                            }
                        });
                        dialog.show(
                                hostActivity.getSupportFragmentManager(),
                                DispatchConfirmBackDialog.class.getSimpleName());
                    }

                    @Override
                    protected String setTag() {
                        return DispatchMainFragment.this.pageTag;
                    }
                });
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }
    @Override
    protected int getBackgroundColorRes() {
        return 0;
    }
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected ExpressFragmentDispatchMainBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = ExpressFragmentDispatchMainBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    protected void setupViews(View rootView) {
        // Configuration is refreshed before any child fragment is built.
        AppConfig.getInstance().refresh();
        View contentFrame = hostActivity.findViewById(R.id.content_frame);
        // The activity's content frame must not fit system windows, or the transparent status bar
        // would still leave a padded gap above the title bar.
        contentFrame.setFitsSystemWindows(false);
        setStatusBarTransparent(hostActivity);
        //设置标题
        binding.titleText.setText("寄快递");


        binding.backButton.setOnClickListener(v -> {
            // Back on strip index 0 goes through the coupon check; on any other tab it finishes
            // the activity directly.
            if(binding.slidingTabs.getCurrentTab()==0) {
                checkCouponAndFinish();
            }else{
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });
        //标题栏下移，避开透明状态栏
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) binding.titleBar.getLayoutParams();
        // The top margin equals the status bar height so the title bar sits just below the
        // transparent bar instead of under it.
        params.setMargins(0, DensityUtils.getStatusBarHeight(hostActivity), 0, 0);

        Bundle bundle = getArguments();
        // Without arguments an empty bundle is used, so TAB_POSITION_KEY reads as 0 and the
        // express tab is chosen.
        if (bundle == null) {
            bundle = new Bundle();
        }
        //默认加载所有页面
        binding.parentContainer.setOffscreenPageLimit(8);
        int tabPosition = bundle.getInt(DispatchActivity.TAB_POSITION_KEY, 0);
        // tabPosition is a posId, not a pager index, and only the child whose posId equals it
        // receives the arguments; for tabPosition 3 BigSentFragment gets the bundle and every
        // other child gets null.
        dispatchFragment = DispatchFragment.newInstance(tabPosition == 0 ? bundle : null);

        returnSentFragment = ReturnSentFragment.newInstanceWithoutTitle(tabPosition == 1 ? bundle : null);
        returnSentFragment.setDispatchCallback(new ResultCallback2<ReturnSent2DispatchBean>() {
            @Override
            public void callBack(ReturnSent2DispatchBean data) {
                // Data is null-checked before saving addresses, but the switch to the first label
                // with posId 0 happens in both cases; with no such label the current tab stays.
                if (data != null) {
                    //如果是在网购退货的时候
                    dispatchFragment.saveAddresses(data.getSentBook(), data.getRecBook());
                }
                //滑动到寄快递页面
                ArrayList<SendLabelBean> mData = DataCacheManager.getInstance().getSendLabels();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getPosId() == 0) {
                        binding.slidingTabs.setCurrentTab(i);
                        break;
                    }
                }
            }
        });
        // Children are keyed by pager position, so the adapter's position i shows the fragment
        // built for label i.
        SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();
        ArrayList<SendLabelBean> sendLabel = DataCacheManager.getInstance().getSendLabels();
        tabTitles = new String[sendLabel.size()];
        tabPosIds = new int[sendLabel.size()];
        for (int i = 0; i < sendLabel.size(); i++) {
            tabPosIds[i] = sendLabel.get(i).getPosId();
            switch (sendLabel.get(i).getPosId()) {
                case 0://寄快递
                    fragmentSparseArray.append(i, dispatchFragment);
                    tabTitles[i] = sendLabel.get(i).getName();
                    break;
                case 1://网购退货
                    fragmentSparseArray.append(i, returnSentFragment);
                    tabTitles[i] = sendLabel.get(i).getName();
                    break;
                case 2://批量寄件
                    fragmentSparseArray.append(i, DispatchBatchOrderFragment.newInstance(tabPosition == 2 ? bundle : null));
                    tabTitles[i] = sendLabel.get(i).getName();
                    break;
                case 3://寄大件
                    fragmentSparseArray.append(i, BigSentFragment.newInstanceWithoutTitle(tabPosition == 3 ? bundle : null));
                    tabTitles[i] = sendLabel.get(i).getName();
                    break;
                case 4://国际港澳台
                    fragmentSparseArray.append(i, GlobalSentsFragment.newInstance(tabPosition == 4 ? bundle : null));
                    tabTitles[i] = sendLabel.get(i).getName();
                    break;
                case 5://到站寄
                    fragmentSparseArray.append(i, CabinetOnlineOrderFragment.newInstanceWithoutTitle(tabPosition == 5 ? bundle : null));
                    tabTitles[i] = sendLabel.get(i).getName();
                    break;
                case 6://同城急送
                    fragmentSparseArray.append(i, CitySendFragment.newInstanceWithoutTitle(tabPosition == 6 ? bundle : null));
                    tabTitles[i] = sendLabel.get(i).getName();
                    break;
                case 7://生鲜冷运
                    fragmentSparseArray.append(i, FreshSendFragment.newInstanceHideTitle(tabPosition == 7 ? bundle : null));
                    tabTitles[i] = sendLabel.get(i).getName();
                    break;
                default:
                    break;
            }

        }
        // Fragments are added through this fragment's child manager.
        pagerAdapter = new MessagePagerAdapter(getChildFragmentManager(), tabTitles, fragmentSparseArray);
        // The adapter must be set before the strip is bound, because setViewPager reads the
        // adapter's titles to build the tabs.
        binding.parentContainer.setAdapter(pagerAdapter);
        binding.slidingTabs.setViewPager(binding.parentContainer);
        binding.parentContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change, whether by tap, swipe or code, sends a tracking event and sets
                // the title to that tab's label name.
                trackTabClick(position);
                binding.titleText.setText(tabTitles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //选中初始Tab并同步角标显示
        for(int i=0;i<sendLabel.size();i++){
            // The starting tab is found by posId; if several labels share that posId, each match
            // calls setCurrentTab, so the last one is selected.
            if(tabPosition==sendLabel.get(i).getPosId()){
                binding.slidingTabs.setCurrentTab(i);
            }
            // A badge is shown only for a label text that is neither empty nor a single space; the
            // multi style is then switched on for that badge.
            if(StringUtils.isNotEmpty(sendLabel.get(i).getLabel())&&!" ".equals(sendLabel.get(i).getLabel())) {
                binding.slidingTabs.showMsg(i, sendLabel.get(i).getLabel());
                binding.slidingTabs.getMsgView(i).setShowMultiStyle(true);
            }
        }
    }

    public static DispatchMainFragment newInstance(Bundle bundle) {
        DispatchMainFragment fragment = new DispatchMainFragment();
        // Arguments are read in setupViews: TAB_POSITION_KEY picks the starting tab by posId, and
        // the whole bundle is handed to that tab's child.
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured here because restoreStatusBar needs it to put the status bar colour back after
        // the view is gone.
        if (context instanceof StatusBarHost) {
            this.statusBarHost = (StatusBarHost) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so returning from another screen counts as a new exposure.
        EventTracker.trackEvent("dispatch_funnel",
                "下单页导航栏",
                "下单页曝光",
                TrackConstants.PageTrackIds.DISPATCH_PAGE,null);
    }

    @Override
    public void onDestroyView() {
        //恢复状态栏
        restoreStatusBar(hostActivity);
        super.onDestroyView();
    }

    //监听切换tab信号，由tabbar切换到下单页
    @Subscribe
    public void switchSentTab(SwitchSentTabEventBus event) {
        // The event carries a posId; it is mapped to the first pager position with that posId, and
        // a posId with no tab is ignored.
        if (event == null) {
            return;
        }
        ArrayList<SendLabelBean> mData = DataCacheManager.getInstance().getSendLabels();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getPosId() == event.getCurrentTab()) {
                binding.slidingTabs.setCurrentTab(i);
                break;
            }
        }
    }


    /**
     * 监听剪切板地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClipBoardAddressCustom(ClipAddressEvent event) {
        // Handled only while the express tab (posId 0) is showing. DataCacheManager is cleared
        // before the dialog, whatever the user then chooses.
        int current = binding.parentContainer.getCurrentItem();
        // The length check keeps the tabPosIds lookup in bounds if the pager index is past the
        // label list.
        if (event != null && tabPosIds != null && current < tabPosIds.length && tabPosIds[current] == 0) {
            DataCacheManager.getInstance().clear();
            // The dialog is shown on the app's current activity, which may be an activity other
            // than this fragment's host.
            Activity activity = ExpressApplication.getInstance().getCurrentActivity();
            String name = event.getAddressBook().getName();
            // The mobile number is used when present and the fixed phone otherwise; the displayed
            // address is the region name followed directly by the detailed address.
            String phone = TextUtils.isEmpty(event.getAddressBook().getPhone()) ? event.getAddressBook().getFixedPhone() : event.getAddressBook().getPhone();
            String address = event.getAddressBook().getXzqName() + event.getAddressBook().getAddress();

            ClipboardDialog.showClipboardDialog(
                    activity,
                    "您是否给他寄件",
                    name,
                    phone,
                    address,
                    dialog -> onClipAddressConfirm(event, dialog));


        }
    }

    /**
     * Called only when the clipboard dialog's confirm action fires; it writes the address into the
     * express tab's recipient and closes the dialog, returning null to satisfy the Kotlin
     * Unit-returning callback.
     */
    private Unit onClipAddressConfirm(ClipAddressEvent event, ClipBoardOperaDialog dialog) {
        dispatchFragment.updateRecAddress(event.getAddressBook());
        dialog.dismiss();
        return null;
    }




}
