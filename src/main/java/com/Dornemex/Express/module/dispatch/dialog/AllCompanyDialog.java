package com.Dornemex.Express.module.dispatch.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.CoordinateBean;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatch.SureAddressOnMapFragment;
import com.Dornemex.Express.module.dispatch.adapter.AllCompanyAdapter;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchServiceOption;
import com.Dornemex.Express.module.dispatch.model.ExpressBrandServiceLoader;
import com.Dornemex.Express.module.dispatch.model.GotAddresBean;
import com.Dornemex.Express.module.dispatch.model.KdbestApi;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.CheckLocationBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AnimatorEndListener;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单页面选择快递公司的弹窗
 */
public class AllCompanyDialog extends BaseDialogFragment {

    /**
     * Used as the request tag for every service-option load and for the checkLocation observer, so
     * requests made here can be grouped under this one name.
     */
    private static final String TAG = "AllCompanyDialog";
    /**
     * The four stubs stay uninflated until first needed; each inflate result is kept in a View
     * field, and the null check on that field is what stops a stub from being inflated twice,
     * which a ViewStub does not allow.
     */
    private ViewStub weightTopBgStub;
    private ViewStub weightBottomBgStub;
    private ViewStub weightPanelStub;
    private ViewStub firstUseTipStub;
    private RecyclerView recyclerView;

    /**
     * 自动定位提示
     */
    private TextView locationTipText;

    /**
     * Called once each company load completes; it returns at once after the user has dismissed the
     * tip, because that choice is persisted in AppDataCache, otherwise it inflates the tip on the
     * first call and fades it in.
     */
    private void showFirstUseTip() {
        if (AppDataCache.getInstance().isCompanyDialogTipsShown()) {
            return;
        }
        // Inflating and wiring the button happen only on the first call; later calls reuse the
        // same view and just show it again with the fade.
        if (firstUseTipView == null) {
            firstUseTipView = firstUseTipStub.inflate();
            knowTipButton = firstUseTipView.findViewById(R.id.tv_i_know);
            knowTipButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    //隐藏提示，不再显示
                    AppDataCache.getInstance().setCompanyDialogTipsShown();
                    firstUseTipView.setVisibility(View.GONE);
                }
            });
        }
        // Visibility is set before the animation starts, since a view that is GONE would not
        // display the fade.
        firstUseTipView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.fade_in_600);
        firstUseTipView.startAnimation(animation);
    }

    /**
     * 更多公司提示
     */
    private TextView companyMoreText;
    /**
     * 当前定位
     */
    private TextView currentLocateText;
    /**
     * 地址标识:默认显示“当前定位”
     */
    private TextView addressLabelText;
    /**
     * 更换地址
     */
    private TextView changeAddressText;
    /**
     * 确定按钮
     */
    private TextView doneText;
    /**
     * 我的重量-始终显示
     */
    protected TextView weightText;
    /**
     * 我的重量-预测显示
     */
    protected TextView weightPredictText;
    /**
     * 展开称重面板的图标
     */
    protected ImageView moreIcon;
    /**
     * 加载状态页
     */
    private LoadingLayout loadingLayout;
    /**
     * 是否发生了用户的滚动行为
     */
    private boolean userScrolled = false;

    /**
     * 手动切换填写位置标识
     */
    private boolean manuallyChanged = false;
    /**
     * 本次已请求成功的公司List
     */
    private List<AllCompanyBean> fetchedCompanies;
    /**
     * 取件地址回调
     */
    private Callback<GotAddresBean> gotAddressCallback;
    /**
     * 包裹信息回调
     */
    private Callback<DispatchGoodBean> goodCallback;
    /**
     * Receives the chosen company rows, either from the done button or from onDismiss when the
     * dialog closes without done.
     */
    private Callback<List<AllCompanyBean>> companyCallback;
    /**
     * Receives "N" when exactly one company is usable, otherwise the value held in MarketSpUtils
     * by getSystemChangeOrderAble.
     */
    private Callback<String> stringCallback;
    /**
     * 快递公司列表适配器
     */
    private AllCompanyAdapter companyAdapter;
    /**
     * 发件人信息
     */
    private AddressBook sendAddress;
    /**
     * 收件人信息
     */
    private AddressBook recAddress;
    /**
     * 取件地址信息
     */
    private GotAddresBean gotAddress;
    /**
     * 包裹信息
     */
    private DispatchGoodBean dispatchGood;
    /**
     * 已选公司列表的传参信息(JSON)
     */
    private String argumentData;
    /**
     * 用户已经选中的公司列表:Map集合
     */
    private Map<String, AllCompanyBean> selectedCompanyMap;
    /**
     * 当下一步时：是否需要跳过消失监听的执行
     */
    private boolean skipDismissCallback = false;

    /**
     * Null until showFirstUseTip first inflates the stub; the change-address click checks for null
     * before reading its visibility.
     */
    private View firstUseTipView;

    private TextView knowTipButton;

    /**
     * 450 dp converted to pixels for the current screen density, so the dialog keeps the same
     * physical height across devices.
     */
    @Override
    protected int getDialogHeight() {
        return DensityUtils.dp2px(450);
    }

    public void setGoodCallback(Callback<DispatchGoodBean> goodCallback) {
        this.goodCallback = goodCallback;
    }

    public void setCompanyCallback(Callback<List<AllCompanyBean>> companyCallback) {
        this.companyCallback = companyCallback;
    }

    public void setGotAddressCallback(Callback<GotAddresBean> gotAddressCallback) {
        this.gotAddressCallback = gotAddressCallback;
    }

    public void setStringCallback(Callback<String> stringCallback) {
        this.stringCallback = stringCallback;
    }

    /**
     * The five values travel under the keys data to data4, which readArguments reads back; comlist
     * is a JSON array whose objects carry com and servicetype, as parseSelectedCompanies expects.
     */
    public static AllCompanyDialog newInstance(String comlist, GotAddresBean gotAddresBean, AddressBook sendAddress, AddressBook recAddress, DispatchGoodBean dispatchGoodBean) {
        Bundle args = new Bundle();
        args.putString("data", comlist);
        args.putParcelable("data1", gotAddresBean);
        args.putSerializable("data2", sendAddress);
        args.putSerializable("data3", recAddress);
        args.putParcelable("data4", dispatchGoodBean);
        AllCompanyDialog fragment = new AllCompanyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only runs when the fragment has arguments; without them every field stays null, which later
     * code that reads gotAddress or sendAddress does not tolerate.
     */
    protected void readArguments(Bundle arguments) {
        argumentData = arguments.getString("data");
        gotAddress = arguments.getParcelable("data1");
        sendAddress = (AddressBook) arguments.getSerializable("data2");
        recAddress = (AddressBook) getArguments().getSerializable("data3");
        dispatchGood = arguments.getParcelable("data4");
    }

    /**
     * Overridable hook for the list adapter; it receives the companies field, so it must run after
     * that field has been assigned in initView.
     */
    protected AllCompanyAdapter createAdapter() {
        return new AllCompanyAdapter(companies);
    }

    /**
     * Order matters here: arguments are read and the earlier picks parsed before loadCompanies
     * runs, because the selection-restore step of that request reads selectedCompanyMap.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The matching unregister is in onDestroyView; while registered, onEventLoacateOnMap
        // receives the point picked on the map screen.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            readArguments(getArguments());
        }
        // Always leaves selectedCompanyMap non-null, empty when the argument string is empty, so
        // the restore step can fall back to selecting KD best entries.
        parseSelectedCompanies(argumentData);
        weightTopBgStub = view.findViewById(R.id.weight_top_bg);
        weightBottomBgStub = view.findViewById(R.id.webight_bottom_bg);
        weightPanelStub = view.findViewById(R.id.cl_weight_view);
        firstUseTipStub = view.findViewById(R.id.vb_fisrt_use_tips);

        locationTipText = view.findViewById(R.id.tv_location_tips);
        companyMoreText = view.findViewById(R.id.tv_company_more);
        currentLocateText = view.findViewById(R.id.tv_current_locate);
        addressLabelText = view.findViewById(R.id.tv_address_label);
        changeAddressText = view.findViewById(R.id.tv_change_got_address);
        weightText = view.findViewById(R.id.tv_weight);
        weightPredictText = view.findViewById(R.id.tv_weight_predict);
        moreIcon = view.findViewById(R.id.iv_more);
        doneText = view.findViewById(R.id.tv_done);
        loadingLayout = view.findViewById(R.id.loading);
        recyclerView = view.findViewById(R.id.rv_list);


        // The package's pictureUrl field holds the weight as text throughout this class; when no
        // package was passed, 1 is shown, giving the label 1公斤.
        showWeightText(dispatchGood != null ? dispatchGood.getPictureUrl() : "1");
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Created before createAdapter so the adapter receives this list; every later fetch
        // refills it with clear and addAll instead of replacing it.
        companies = new ArrayList<>();
        companyAdapter = createAdapter();
        // A 10 dp separator header sits above the rows, so every notifyItemChanged in this class
        // adds getHeaderLayoutCount to the data position to hit the right row.
        View emptyHeadView = new View(hostActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(hostActivity), DensityUtils.dp2px(10));
        emptyHeadView.setLayoutParams(layoutParams);
        emptyHeadView.setBackgroundColor(AppContext.getColor(R.color.view_sep_line_color));
        companyAdapter.addHeaderView(emptyHeadView);
        recyclerView.setAdapter(companyAdapter);
        // Starts the first company request; gotAddress must be non-null from here on, since its
        // label is read without a null check just below.
        loadCompanies();

        //GOT时显示当前定位，否则显示寄件地址
        if ("GOT".equalsIgnoreCase(gotAddress.getLabel())) {
            //检查地址的合理性:用于更新标识信息
            checkLocation();
            // For a GOT pickup the shown text is the pickup bean's phone field, the same value
            // checkLocation sends as gotaddr and finishSelection quotes in its prompt.
            currentLocateText.setText(gotAddress.getPhone());
            addressLabelText.setText("当前定位");
            addressLabelText.setBackgroundResource(R.drawable.bg_remark_courier_selected);
            addressLabelText.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
        } else {
            //默认都设置成寄件地址信息
            currentLocateText.setText(gotAddress.getTag());
            // Any label other than GOT falls into this branch and shows the pickup bean's tag
            // field under the sender-address badge; checkLocation is not run, so finishSelection
            // never prompts in this case.
            addressLabelText.setText("寄件地址");
            addressLabelText.setBackgroundResource(R.drawable.bg_send_address);
            addressLabelText.setTextColor(AppContext.getColor(R.color.green_8fd460));
        }
        //更换地址
        changeAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the first-use tip is showing, the first tap only hides it and persists
                // that it was seen; the address dialog opens on the next tap.
                if (firstUseTipView != null && firstUseTipView.getVisibility() == View.VISIBLE) {
                    //隐藏提示，不再显示
                    AppDataCache.getInstance().setCompanyDialogTipsShown();
                    firstUseTipView.setVisibility(View.GONE);
                    return;
                }

                //切换取件地址
                GotAddressDialog dialog = GotAddressDialog.newInstance(gotAddress);
                // Each of the three choices sets manuallyChanged, which turns off the
                // pickup-location prompt in finishSelection; the reselect choice returns later
                // through onEventLoacateOnMap.
                dialog.setCloseListener(new GotAddressDialog.GotAddressCallback() {

                    @Override
                    public void onBackgroundClick() {
                        //使用定位地址
                        manuallyChanged = true;
                        // Switching the label to GOT makes fillRequestParams send the GPS
                        // coordinates instead of the sender's latitude and longitude.
                        gotAddress.setLabel("GOT");
                        currentLocateText.setText(gotAddress.getPhone());
                        addressLabelText.setText("当前定位");
                        addressLabelText.setBackgroundResource(R.drawable.bg_remark_courier_selected);
                        addressLabelText.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                        //重新加载数据
                        loadingLayout.showLoading();
                        // Runs after the labels change so the loading page covers the old list
                        // until reloadCompanies decides between content and empty.
                        reloadCompanies();
                    }

                    @Override
                    public void onLocateAddress() {
                        //使用寄件人地址
                        currentLocateText.setText(sendAddress.getAddress());
                        gotAddress.setLabel("SEND");
                        // The sender's coordinates are unboxed here, so sendAddress and both of
                        // its coordinates must be non-null; copying them makes the SEND branch of
                        // fillRequestParams send them.
                        gotAddress.setLongitude(sendAddress.getLongitude().doubleValue());
                        gotAddress.setLatitude(sendAddress.getLatitude().doubleValue());
                        addressLabelText.setText("寄件地址");
                        addressLabelText.setBackgroundResource(R.drawable.bg_send_address);
                        addressLabelText.setTextColor(AppContext.getColor(R.color.green_8fd460));

                        //重新加载数据
                        loadingLayout.showLoading();
                        reloadCompanies();
                        manuallyChanged = true;
                    }

                    @Override
                    public void onReselectAddress() {
                        //重新选择地址
                        Intent intent = new Intent(hostActivity, FragmentContainerActivity.class);
                        // Opens the map screen seeded with the sender; the point chosen there
                        // arrives as a CoordinateBean event, not through this callback.
                        Bundle arguments = FragmentContainerActivity.newArguments(SureAddressOnMapFragment.class.getName());
                        arguments.putSerializable("data", sendAddress);
                        intent.putExtras(arguments);
                        startActivity(intent);
                        manuallyChanged = true;
                    }
                });
                dialog.show(hostActivity.getSupportFragmentManager(), CommonDialog.class.getSimpleName());
            }
        });

        doneText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Selection is read from the adapter's rows rather than from selectedCompanyMap,
                // so it reflects the taps made in this dialog.
                List<AllCompanyBean> data = companyAdapter.getData();
                List<AllCompanyBean> selectedList = new ArrayList<>();
                for (AllCompanyBean it : data) {
                    if (it.isSelected()) {
                        selectedList.add(it);
                    }
                }
                if (selectedList.isEmpty()) {
                    ToastUtil.show("请至少选择一个快递公司");
                    return;
                }
                // Set before finishSelection, which dismisses the dialog, so onDismiss does not
                // also send the earlier picks to companyCallback.
                skipDismissCallback = true;
                // Computed here, before any prompt is shown, so the flag string passed on matches
                // the list the user confirmed.
                boolean singleUsable = hasSingleUsableCompany();
                finishSelection(selectedList, singleUsable);
            }
        });

        weightText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The toggle state lives in weightText's tag: showWeightPanel sets "hide" and
                // hideWeightPanel sets "show"; before the first open the tag is null,
                // String.valueOf gives "null", and the panel opens.
                if ("hide".equalsIgnoreCase(String.valueOf(weightText.getTag()))) {
                    hideWeightPanel();
                } else {
                    showWeightPanel();
                }

            }
        });

        //重量预测文案的点击
        weightPredictText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Same toggle as the weight label; since all three views read weightText's tag,
                // tapping any of them keeps the panel state in step.
                if ("hide".equalsIgnoreCase(String.valueOf(weightText.getTag()))) {
                    hideWeightPanel();
                } else {
                    showWeightPanel();
                }
            }
        });

        //MoreIcon的点击
        moreIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if ("hide".equalsIgnoreCase(String.valueOf(weightText.getTag()))) {
                    hideWeightPanel();
                } else {
                    showWeightPanel();
                }
            }
        });

        // A row tap toggles selection through onCompanyItemClick, which enforces the one-company
        // and KD best rules.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //取消选中or选中
                onCompanyItemClick(adapter, position);
            }
        });

        //子itemview的点击事件监听
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows marked unusable ignore child taps; only the tv_avg_time view has a case.
                AllCompanyBean bean = (AllCompanyBean) adapter.getItem(position);
                if (bean == null || !bean.isUseable()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_avg_time: {
                        // The first tap fetches the service options and expands the row when there
                        // is more than one; later taps flip the expansion without another request,
                        // so a row with 3 options toggles open and shut while a row with 1 option
                        // stays closed.
                        if (bean.getServiceList() == null) {
                            //尚未拉取服务列表时，先拉取再显示
                            ExpressBrandServiceLoader.loadExpressBrandServices(buildCompanyQuery(bean), TAG, new Callback<List<DispatchServiceOption>>() {
                                @Override
                                public void callBack(List<DispatchServiceOption> serviceList) {
                                    // Expansion is set from the option count alone here, whether
                                    // or not the row is selected.
                                    bean.setJustShow(serviceList != null && serviceList.size() > 1);
                                    bean.setServiceList(serviceList);
                                    //刷新的position需要加上headerCount
                                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                                }
                            });
                        } else {
                            //无需再次拉取，切换展开状态
                            bean.setJustShow(bean.getServiceList().size() > 1 && !bean.isJustShow());
                            // With a list of 2 options and the row expanded, this gives false;
                            // tapped again it gives true.
                            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                        }
                    }
                    break;
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any return to the idle state counts as user scrolling, hides the more-companies
                // hint and keeps refreshMoreCount from showing it again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止
                    userScrolled = true;
                    setMoreVisible(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * 查询可用的快递公司是否只有一个
     */
    private boolean hasSingleUsableCompany() {
        // Counts rows by isUseable over the current list; no rows or two or more usable rows give
        // false, and exactly one usable row gives true.
        if (companies == null || companies.isEmpty()) return false;
        int usableCount = 0;
        for (AllCompanyBean bean : companies) {
            if (bean.isUseable()) {
                usableCount++;
            }
        }
        return usableCount == 1;
    }

    /**
     * 完成所有的选择
     */
    private void finishSelection(final List<AllCompanyBean> selectedList, final boolean singleUsable) {
        //所有选中的快递公司、重量信息、地址信息返回到上层
        if (locationTipText.getTag() instanceof CheckLocationBean
                && (
                (StringUtils.isEmpty(((CheckLocationBean) locationTipText.getTag()).getLnglat())
                        || ((CheckLocationBean) locationTipText.getTag()).getSamearea() == 0)
        ) && !manuallyChanged) {
            // The tag holds checkLocation's result; the prompt appears when that result has an
            // empty lnglat or a samearea of 0 and the user has not changed the address by hand,
            // and its text adds the mismatch warning only when samearea is 0; with no result on
            // the tag, the else branch runs.
            DialogUtils.showSpannableConfirmDialog(hostActivity,
                    "取件位置提示",
                    HighlightUtils.highlightText(
                            MessageFormat.format(
                                    ((CheckLocationBean) locationTipText.getTag()).getSamearea() == 0 ?
                                            "当前定位和寄件地址不一致，确定“{0}”为快递员的上门取件位置吗" :
                                            "确定“{0}”为快递员的上门取件位置吗",
                                    gotAddress.getPhone()),
                            gotAddress.getPhone(),
                            AppContext.getColor(R.color.orange_ff7f02)),
                    "确定", "更换位置", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming delivers exactly what the else branch delivers, in the
                            // same order: companies, package, pickup address, flag string, then
                            // dismissal.
                            if (companyCallback != null) {
                                companyCallback.callBack(selectedList);
                            }
                            if (goodCallback != null) {
                                goodCallback.callBack(dispatchGood);
                            }
                            if (gotAddressCallback != null) {
                                gotAddressCallback.callBack(gotAddress);
                            }
                            if (stringCallback != null) {
                                // With a single usable company "N" is sent whatever the market
                                // setting says; otherwise the setting is passed through unchanged.
                                stringCallback.callBack(singleUsable ? "N" : MarketSpUtils.getInstance().getSystemChangeOrderAble());
                            }
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onCancel() {
                            // Choosing to change the position replays the change-address tap, so
                            // the address dialog opens, unless the first-use tip is still showing,
                            // in which case the tap only hides it.
                            changeAddressText.performClick();
                        }
                    });
        } else {
            // Reached when no location result was stored, when the location matched, or after a
            // manual address change; results are delivered without a prompt.
            if (companyCallback != null) {
                companyCallback.callBack(selectedList);
            }
            if (goodCallback != null) {
                goodCallback.callBack(dispatchGood);
            }
            if (gotAddressCallback != null) {
                gotAddressCallback.callBack(gotAddress);
            }
            if (stringCallback != null) {
                stringCallback.callBack(singleUsable ? "N" : MarketSpUtils.getInstance().getSystemChangeOrderAble());
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * 获取价格区间
     */
    private String getPriceRange() {
        // Returns an empty string for no rows or when the lowest and highest prices are equal,
        // otherwise a formatted range; unusable rows are skipped, and with usable prices 8, 12 and
        // 10 in that order, min stays 8 and max ends at 12, giving 8-12.
        if (companies == null || companies.isEmpty()) {
            return "";
        }
        //单价最低，单价最高
        double min;
        double max;
        AllCompanyBean first = companies.get(0);
        min = NumberUtils.parseDouble(first.getCostTotalPrice());
        max = NumberUtils.parseDouble(first.getCostTotalPrice());
        for (AllCompanyBean item : companies) {
            if (!item.isUseable()) {
                continue;
            }
            double current = NumberUtils.parseDouble(item.getCostTotalPrice());
            if (current < min) {
                min = current;
            } else if (current > max) {
                max = current;
            }
        }
        if (min == max) {
            return "";
        }
        try {
            return NumberUtils.format(min)
                    + "-"
                    + NumberUtils.format(max);
        } catch (Exception e) {
            e.printStackTrace();
            return min + "-" + max;
        }
    }

    /**
     * 公司条目的点击处理
     */
    protected void onCompanyItemClick(BaseQuickAdapter baseAdapter, int position) {
        // Unusable rows cannot be toggled; a usable row flips its selection and, if now selected,
        // clears other rows under the KD best rule before its service options are fetched or its
        // expansion updated.
        AllCompanyBean bean = (AllCompanyBean) baseAdapter.getItem(position);
        if (bean == null || !bean.isUseable()) {
            return;
        }
        //选中or反选
        boolean isSelected = bean.isSelected();
        bean.setSelected(!isSelected);
        // Offset by the header count so the tapped row, not the one above it, redraws.
        baseAdapter.notifyItemChanged(position + baseAdapter.getHeaderLayoutCount());
        //当为选中状态时，需要取消其他已选中的记录
        if (bean.isSelected()) {
            // Selecting a KD best row clears only non-KD best rows, so several KD best rows can
            // stay selected together; selecting any other row clears everything, including KD best
            // rows, leaving that one row selected.
            if (bean.isKdbest()) {
                //选中KD之选时:取消其他非KD之选的选中状态
                for (AllCompanyBean item : companies) {
                    if (!item.isKdbest() && item.isSelected()) {
                        item.setSelected(false);
                        item.setJustShow(false);
                    }
                }
            } else {
                //选中非KD之选时:取消其他所有选中，只选中当前
                for (AllCompanyBean item : companies) {
                    item.setSelected(false);
                    item.setJustShow(false);
                }
                bean.setSelected(true);
            }
            // A full refresh is needed because other rows may have been deselected and collapsed
            // above.
            baseAdapter.notifyDataSetChanged();
        }
        //未拉取服务列表时，先拉取
        if (bean.getServiceList() == null) {
            ExpressBrandServiceLoader.loadExpressBrandServices(buildCompanyQuery(bean), TAG, new Callback<List<DispatchServiceOption>>() {
                @Override
                public void callBack(List<DispatchServiceOption> serviceList) {
                    bean.setJustShow(serviceList != null && serviceList.size() > 1);
                    if (serviceList != null && serviceList.size() > 0) {
                        DispatchServiceOption serviceOption = serviceList.get(0);
                        serviceOption.setChecked(true);
                        //更新bean中的服务类型及价格
                        bean.setServicetype(serviceOption.getServiceType());
                        bean.setServiceTypeName(serviceOption.getServiceTypeName());
                        if (serviceOption.getPriceInfo() != null) {
                            bean.setCostTotalPrice(serviceOption.getPriceInfo().getCostTotalPrice() + "");
                            bean.setTotalprice(serviceOption.getPriceInfo().getTotalPrice() + "");
                            bean.setCouponId(serviceOption.getPriceInfo().getCouponId());
                            bean.setCouponPrice(serviceOption.getPriceInfo().getCouponPrice());
                        }
                    }
                    bean.setServiceList(serviceList);
                    baseAdapter.notifyItemChanged(position + baseAdapter.getHeaderLayoutCount());
                }
            });

        } else {
            // Already-loaded rows expand only when selected and offering more than one option, so
            // deselecting collapses the row.
            bean.setJustShow(bean.isSelected() && bean.getServiceList().size() > 1);
            baseAdapter.notifyItemChanged(position + baseAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * 更多公司的提示
     *
     * @param visible 是否显示
     */
    private void setMoreVisible(boolean visible) {
        // Hiding only touches the view when it is visible, so repeated idle scroll events leave it
        // alone.
        if (visible) {
            companyMoreText.setVisibility(View.VISIBLE);
        } else {
            if (companyMoreText.getVisibility() == View.VISIBLE) {
                companyMoreText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 解析用户已选中的公司列表
     */
    private void parseSelectedCompanies(String companyList) {
        // Each array object becomes a selected bean keyed by its com value, carrying its
        // servicetype; a repeated com keeps the last entry, and a JSON error keeps the entries
        // parsed before it.
        selectedCompanyMap = new HashMap<>();
        if (StringUtils.isEmpty(companyList)) {
            //暂未选中公司
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(companyList);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.optJSONObject(i);
                AllCompanyBean bean = new AllCompanyBean();
                bean.setSelected(true);
                bean.setServicetype(jo.optString("servicetype"));
                bean.setKuaidiCom(jo.optString("com"));

                selectedCompanyMap.put(bean.getKuaidiCom(), bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展开称重面板
     */
    private void showWeightPanel() {
        // The panel and both background stubs are inflated on the first open only; later opens
        // reset the seek bar from the package weight and replay the slide and fade.
        if (weightPanelView == null) {
            weightPanelView = weightPanelStub.inflate();

            //称重面板
            weightSeekBar = weightPanelView.findViewById(R.id.sb_player_seek_bar);
            weightSeekText = weightPanelView.findViewById(R.id.tv_weight_seek);

            // Progress runs 0 to 19 and each handler adds 1, so the usable weights are 1 to 20
            // kilograms; progress 4 shows 5公斤 and stores "5" in the package.
            weightSeekBar.setMax(19);
            weightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    weightSeekText.setText(MessageFormat.format("{0}公斤", progress + 1));
                    // Runs for programmatic changes as well, because fromUser is not checked, so
                    // the setProgress below also refreshes the label and the stored weight
                    // whenever it moves the bar.
                    showWeightText(String.valueOf(progress + 1));
                    //更新包裹重量
                    updateWeight(progress + 1);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
        // 处理下方半透明背景区域
        if (weightBottomBgView == null) {
            weightBottomBgView = weightBottomBgStub.inflate();
            // Both background areas are transparent, but their click listeners let a tap outside
            // the panel close it and trigger a refetch.
            weightBottomBgView.setBackgroundColor(AppContext.getColor(R.color.transparent));
            weightBottomBgView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    hideWeightPanel();
                }
            });
        }
        // 处理上方半透明背景区
        if (weightTopBgView == null) {
            weightTopBgView = weightTopBgStub.inflate();
            weightTopBgView.setBackgroundColor(AppContext.getColor(R.color.transparent));
            weightTopBgView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    hideWeightPanel();
                }
            });
        }
        //更新seekbar的值
        double dispatchWeight = NumberUtils.parseDouble(dispatchGood != null ? dispatchGood.getPictureUrl() : "0");
        weightSeekBar.setProgress((int) dispatchWeight - 1);
        //平移动画展示
        weightPanelView.setVisibility(View.VISIBLE);
        weightTopBgView.setVisibility(View.VISIBLE);
        weightBottomBgView.setVisibility(View.VISIBLE);
        // Slides up from the panel's measured height to its resting place while the panel and both
        // backgrounds fade in, all over 300 ms.
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(weightPanelView, "translationY", weightPanelView.getMeasuredHeight(), 0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(weightPanelView, "alpha", 0f, 1f);
        ObjectAnimator alphaBottomAnim = ObjectAnimator.ofFloat(weightBottomBgView, "alpha", 0f, 1f);
        ObjectAnimator alphaTopAnim = ObjectAnimator.ofFloat(weightTopBgView, "alpha", 0, 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(moveAnim).with(alphaAnim).with(alphaBottomAnim).with(alphaTopAnim);
        set.setDuration(300);
        set.start();
        // Marks the panel as open, so the next tap on any of the three weight views closes it.
        weightText.setTag("hide");
        //旋转动画设置
        RotateAnimation iconAnimation = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        iconAnimation.setRepeatCount(0);
        iconAnimation.setDuration(400);
        iconAnimation.setFillAfter(true);
        // fillAfter keeps the arrow turned 180 degrees after the animation ends; hideWeightPanel
        // turns it from 180 to 360.
        moreIcon.startAnimation(iconAnimation);
    }

    /**
     * 重量变更联动处理
     */
    private void updateWeight(int weightValue) {
        // The weight is stored as text in the package's pictureUrl field, the field
        // buildCompanyQuery sends as weight; dispatchGood must be non-null here.
        dispatchGood.setPictureUrl("" + weightValue);
    }

    /**
     * 隐藏称重面板
     */
    private void hideWeightPanel() {
        //平移动画隐藏
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(weightPanelView, "translationY", 0, weightPanelView.getMeasuredHeight());
        // The weight views are hidden only once the reverse animation ends; the company list is
        // then marked loading and fetched again for the new weight, even when the weight did not
        // change.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(weightPanelView, "alpha", 1F, 0F);
        ObjectAnimator alphaBottomAnim = ObjectAnimator.ofFloat(weightBottomBgView, "alpha", 1F, 0F);
        ObjectAnimator alphaTopAnim = ObjectAnimator.ofFloat(weightTopBgView, "alpha", 1F, 0F);
        set.play(moveAnim).with(alphaAnim).with(alphaBottomAnim).with(alphaTopAnim);
        set.setDuration(300);
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener's base class method is called first; after it, the three panel
                // views go GONE.
                super.onAnimationEnd(animation);
                weightPanelView.setVisibility(View.GONE);
                weightBottomBgView.setVisibility(View.GONE);
                weightTopBgView.setVisibility(View.GONE);

                //拉取成功前显示加载状态
                companyAdapter.setLoading(true);
                companyAdapter.notifyDataSetChanged();
                //按新的重量重新拉取公司列表
                fetchCompaniesQuietly();
            }
        });
        set.start();

        // Set as soon as the animation starts, so a tap during the 300 ms close already reads the
        // panel as closed.
        weightText.setTag("show");
        //旋转动画设置
        RotateAnimation iconAnimation = new RotateAnimation(180, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        iconAnimation.setRepeatCount(0);
        iconAnimation.setDuration(400);
        iconAnimation.setFillAfter(true);
        moreIcon.startAnimation(iconAnimation);
    }

    /**
     * 快递公司集合
     */
    protected List<AllCompanyBean> companies;

    /**
     * 加载当前所有可选的公司数据
     */
    private void loadCompanies() {

        //是否已有选中的公司: 没有时默认选中第一条可用
        AtomicBoolean hasSelectedData = new AtomicBoolean(false);

        // The response list is split into single companies, each gets its selection restored on
        // the way through, and the observer collects them; hasSelectedData is an AtomicBoolean
        // because the anonymous mapper and observer both update it.
        JSONObject data = new JSONObject();
        fillRequestParams(data);

        //请求可用的快递公司
        requestAvailableCompanies(data)
                .map(new Function<BaseDataResult<List<AllCompanyBean>>, List<AllCompanyBean>>() {
                    @Override
                    public List<AllCompanyBean> apply(BaseDataResult<List<AllCompanyBean>> listBaseDataResult) throws Exception {
                        // A null data list makes fromIterable fail in the next step, which ends
                        // the stream in onError with an empty buffer.
                        return listBaseDataResult.getData();
                    }
                }).flatMap(new Function<List<AllCompanyBean>, ObservableSource<AllCompanyBean>>() {
            @Override
            public ObservableSource<AllCompanyBean> apply(List<AllCompanyBean> list) throws Exception {
                return Observable.fromIterable(list);
            }
        })
                //补充默认选中状态：通过快递公司编码匹配已选公司
                .map(new Function<AllCompanyBean, AllCompanyBean>() {
                    @Override
                    public AllCompanyBean apply(AllCompanyBean allCompanyBean) throws Exception {
                        // With earlier picks, a usable company found in the map takes its
                        // selection and service type, an unusable one found there is deselected,
                        // and one not found keeps the selected value from the response; without
                        // earlier picks, exactly the usable KD best companies are selected.
                        try {
                            //首次的选中必须是可用的
                            if (selectedCompanyMap != null && !selectedCompanyMap.isEmpty()) {
                                AllCompanyBean targetCompany = selectedCompanyMap.get(allCompanyBean.getKuaidiCom());
                                if (targetCompany != null && allCompanyBean.isUseable()) {
                                    allCompanyBean.setSelected(targetCompany.isSelected());
                                    allCompanyBean.setServicetype(targetCompany.getServicetype());
                                } else if (targetCompany != null && !allCompanyBean.isUseable()) {
                                    //取消当前数据的选中
                                    allCompanyBean.setSelected(false);
                                }
                            } else {
                                //默认选中可用的KD之选
                                allCompanyBean.setSelected(allCompanyBean.isKdbest() && allCompanyBean.isUseable());
                            }
                        } finally {
                            // Runs even if the block above throws; once any company ends up
                            // selected, the flag stays true for the rest of the stream.
                            if (!hasSelectedData.get()) {
                                hasSelectedData.set(allCompanyBean.isSelected());
                            }
                        }
                        return allCompanyBean;
                    }
                })

                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Observer<AllCompanyBean>() {

                    // The buffer is shared with reloadCompanies and fetchCompaniesQuietly; each
                    // new subscription starts a fresh list here.
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogHelper.debug("onSubscribe");
                        fetchedCompanies = new ArrayList<>();
                    }

                    @Override
                    public void onNext(AllCompanyBean value) {
                        // Each company starts its own service-option request as soon as it
                        // arrives, and each response refreshes the whole adapter independently of
                        // when this stream ends.
                        try {
                            value.setJustShow(false);
                            fetchedCompanies.add(value);
                        } finally {
                            //拉取每条的服务列表信息
                            loadServiceListForBean(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load still publishes the companies that arrived before the
                        // error and applies the fallback selection, but marks no last KD best and
                        // shows no first-use tip.
                        updateLoadingState(fetchedCompanies);
                        //更新集合信息
                        companies.clear();
                        companies.addAll(fetchedCompanies);

                        if (!hasSelectedData.get() && !fetchedCompanies.isEmpty()) {
                            //没有选中时，默认选中第一条可用记录
                            for (AllCompanyBean it : fetchedCompanies) {
                                if (it.isUseable()) {
                                    it.setSelected(true);
                                    break;
                                }
                            }
                        }
                        companyAdapter.notifyDataSetChanged();
                        //统计可用的条目数目
                        refreshMoreCount();
                    }

                    @Override
                    public void onComplete() {
                        // Checks the buffer, not the companies field, so the loading page reflects
                        // this fetch before the list is refilled.
                        updateLoadingState(fetchedCompanies);
                        //标记结果list中的最后一条KD之选
                        markKdBestCompany();

                        //更新集合信息
                        companies.clear();
                        companies.addAll(fetchedCompanies);
                        // When the restore step left nothing selected, the first usable company is
                        // selected; for rows A unusable, B usable, C usable, only B becomes
                        // selected.
                        if (!hasSelectedData.get() && !fetchedCompanies.isEmpty()) {
                            //没有选中时，默认选中第一条可用记录
                            for (AllCompanyBean it : fetchedCompanies) {
                                if (it.isUseable()) {
                                    it.setSelected(true);
                                    break;
                                }
                            }
                        }

                        // Redraws after the list is refilled; the hint count and first-use tip
                        // that follow read the same refreshed list.
                        companyAdapter.notifyDataSetChanged();
                        //统计可用的条目数目
                        refreshMoreCount();

                        //数据加载完毕，显示第一次的提示
                        showFirstUseTip();
                    }
                });
    }

    /**
     * 标记当前公司列表中最后一条KD之选
     */
    private void markKdBestCompany() {
        // Works on the latest buffer, so it must run before the buffer is copied into companies;
        // the range check covers the -1 returned when there is no KD best.
        int index = findKdBestIndex(fetchedCompanies);
        if (index >= 0 && index < fetchedCompanies.size()) {
            fetchedCompanies.get(index).setLastKdBeast(true);
        }
    }

    /**
     * 获取集合中最后一个KD之选的下标，不存在时返回-1
     */
    private int findKdBestIndex(List<AllCompanyBean> list) {
        // Scans the whole list and keeps the last match, so KD best rows at 0, 1 and 4 give 4; an
        // empty list or no KD best row gives -1.
        int index = -1;
        int count = list.size();
        for (int i = 0; i < count; i++) {
            if (list.get(i).isKdbest()) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 加载每条的服务列表信息
     */
    protected void loadServiceListForBean(AllCompanyBean allCompanyBean) {
        // When the company already has a service type, the option with that type is checked and
        // its price and coupon copied onto the company; with none, the first option is checked and
        // prices stay as the company list gave them; a type with no matching option leaves every
        // option unchecked.
        ExpressBrandServiceLoader.loadExpressBrandServices(buildCompanyQuery(allCompanyBean), TAG, new Callback<List<DispatchServiceOption>>() {
            @Override
            public void callBack(List<DispatchServiceOption> serviceOptions) {

                //仅选中且有多条服务时才展开显示
                allCompanyBean.setJustShow(allCompanyBean.isSelected() && serviceOptions != null && serviceOptions.size() > 1);

                if (serviceOptions != null && serviceOptions.size() > 0) {
                    if (!StringUtils.isEmpty(allCompanyBean.getServicetype())) {
                        //已有servicetype时选中对应服务并更新价格
                        for (DispatchServiceOption option : serviceOptions) {
                            if (allCompanyBean.getServicetype().equals(option.getServiceType())) {
                                option.setChecked(true);

                                //更新价格
                                if (option.getPriceInfo() != null) {
                                    allCompanyBean.setCostTotalPrice(option.getPriceInfo().getCostTotalPrice() + "");
                                    allCompanyBean.setTotalprice(option.getPriceInfo().getTotalPrice() + "");
                                    allCompanyBean.setCouponId(option.getPriceInfo().getCouponId());
                                    allCompanyBean.setCouponPrice(option.getPriceInfo().getCouponPrice());
                                }
                                break;

                            }
                        }
                    } else {
                        //默认不存在时:直接选中第一条数据
                        serviceOptions.get(0).setChecked(true);
                    }
                }

                // Stored even when null or empty, which makes later item taps fetch the options
                // again; a full refresh is used because this callback has no row position.
                allCompanyBean.setServiceList(serviceOptions);
                companyAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Overridable hook for the request that returns the available companies; the parameters are
     * signed under the method name availableCom4Brand.
     */
    protected Observable<BaseDataResult<List<AllCompanyBean>>> requestAvailableCompanies(JSONObject data) {
        return RxMartinHttp.createApi(MainApiService.class)
                .availableCom4Brand(MessageParams.buildSignedParams("availableCom4Brand",
                        data));
    }

    /**
     * Adds sender, receiver and package fields when present; a GOT pickup sends the GPS
     * coordinates, a SEND pickup the stored latitude and longitude, and any other label sends no
     * coordinates; a JSON error leaves the object with whatever was put before it.
     */
    protected void fillRequestParams(JSONObject data) {

        try {
            if (sendAddress != null) {
                DispatchJsonHelper.putSenderInfo(data, sendAddress);
            }
            if (recAddress != null) {
                DispatchJsonHelper.putReceiverInfo(data, recAddress);
            }
            if (dispatchGood != null) {
                DispatchJsonHelper.putGoodInfo(data, dispatchGood);
            }
            if (gotAddress != null && "GOT".equalsIgnoreCase(gotAddress.getLabel())) {
                //GOT传定位经纬度，SEND传寄件地址经纬度
                data.put("latitude", gotAddress.getGpsLatitude());
                data.put("longitude", gotAddress.getGpsLongitude());
            } else if (gotAddress != null && "SEND".equalsIgnoreCase(gotAddress.getLabel())) {
                data.put("latitude", gotAddress.getLatitude());
                data.put("longitude", gotAddress.getLongitude());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新加载页状态
     *
     * @param companies 加载到的公司列表
     */
    private void updateLoadingState(List<AllCompanyBean> companies) {
        // A null or empty list shows the empty page; anything else shows the list.
        if (companies == null || companies.isEmpty()) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }

    /**
     * 更新可用的公司信息条目
     */
    private void refreshMoreCount() {
        // Counts rows whose getUseable text equals "Y", which is a different accessor from the
        // isUseable check used elsewhere; the subscription is kept in RxHttpManager under httpTag.
        if (companies == null) {
            return;
        }
        final AtomicInteger countEnable = new AtomicInteger(0);
        Observable.fromIterable(companies)
                .filter(new Predicate<AllCompanyBean>() {
                    @Override
                    public boolean test(AllCompanyBean allCompanyBean) throws Exception {
                        return "Y".equals(allCompanyBean.getUseable());
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Observer<AllCompanyBean>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        RxHttpManager.getInstance().add(httpTag, d);
                    }

                    @Override
                    public void onNext(AllCompanyBean value) {
                        countEnable.incrementAndGet();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        //可用数量超过3条且用户未滚动时，才显示更多提示
                        int remain = countEnable.intValue() - 3;
                        // Three usable rows fit without the hint; with 5 usable and no scroll yet,
                        // remain is 2 and the hint reads 下方还有2个快递公司可选, while 3 or fewer usable
                        // rows hide it.
                        boolean moreVisible = remain > 0 && !userScrolled;
                        setMoreVisible(moreVisible);
                        if (moreVisible) {
                            companyMoreText.setText(MessageFormat.format("下方还有{0}个快递公司可选", remain));
                        }
                    }
                });
    }

    //----------------------------------- 以下为地址信息:定位、发寄件、收件、地址切换之后 -----------------------------------------

    /**
     * 重新选择公司信息:地址切换|更改
     */
    private void reloadCompanies() {

        // Follows loadCompanies but restores selection from the adapter's company map instead of
        // the parsed earlier picks, loads options through loadServiceListOnReload and shows no
        // first-use tip.
        AtomicBoolean hasSelectedData = new AtomicBoolean(false);
        JSONObject data = new JSONObject();
        fillRequestParams(data);
        //清除当前已记录的map信息
        if (companyAdapter.getCompanyMap() != null) {
            // With the map emptied here, the restore step below takes its KD best branch unless
            // entries are put back into the map before the response is processed.
            companyAdapter.getCompanyMap().clear();
        }
        //请求可用的快递公司
        requestAvailableCompanies(data)
                .map(new Function<BaseDataResult<List<AllCompanyBean>>, List<AllCompanyBean>>() {
                    @Override
                    public List<AllCompanyBean> apply(BaseDataResult<List<AllCompanyBean>> listBaseDataResult) throws Exception {
                        return listBaseDataResult.getData();
                    }
                }).flatMap(new Function<List<AllCompanyBean>, ObservableSource<AllCompanyBean>>() {
            @Override
            public ObservableSource<AllCompanyBean> apply(List<AllCompanyBean> list) throws Exception {
                return Observable.fromIterable(list);
            }
        })
                //补充默认选中状态：通过快递公司编码匹配已选公司
                .map(new Function<AllCompanyBean, AllCompanyBean>() {
                    @Override
                    public AllCompanyBean apply(AllCompanyBean allCompanyBean) throws Exception {
                        try {
                            //沿用适配器中记录的选中状态
                            if (companyAdapter.getCompanyMap() != null && !companyAdapter.getCompanyMap().isEmpty()) {
                                // Same rule as the first load: a usable match copies selection and
                                // service type, an unusable match is deselected, and an unknown
                                // company keeps the response's value.
                                AllCompanyBean aCompany = companyAdapter.getCompanyMap().get(allCompanyBean.getKuaidiCom());
                                if (aCompany != null && allCompanyBean.isUseable()) {
                                    allCompanyBean.setSelected(aCompany.isSelected());
                                    allCompanyBean.setServicetype(aCompany.getServicetype());
                                } else if (aCompany != null && !allCompanyBean.isUseable()) {
                                    //取消当前数据的选中
                                    allCompanyBean.setSelected(false);
                                }
                            } else {
                                allCompanyBean.setSelected(allCompanyBean.isKdbest() && allCompanyBean.isUseable());
                            }
                        } finally {
                            if (!hasSelectedData.get()) {
                                hasSelectedData.set(allCompanyBean.isSelected());
                            }
                        }
                        return allCompanyBean;
                    }
                })

                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Observer<AllCompanyBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogHelper.debug("onSubscribe");
                        // Replaces the buffer a still-running fetch may be filling, so the later
                        // of two overlapping fetches decides what the buffer holds.
                        fetchedCompanies = new ArrayList<>();
                    }

                    @Override
                    public void onNext(AllCompanyBean value) {
                        try {
                            value.setJustShow(false);
                            fetchedCompanies.add(value);
                        } finally {
                            //拉取每条的服务列表信息
                            loadServiceListOnReload(value);
                        }
                    }

                    // A failed reload leaves the previous list, and the loading page shows it or
                    // the empty state.
                    @Override
                    public void onError(Throwable e) {
                        updateLoadingState(companies);
                    }

                    @Override
                    public void onComplete() {
                        updateLoadingState(fetchedCompanies);
                        //标记结果list中的最后一条KD之选
                        markKdBestCompany();
                        //更新集合信息
                        companies.clear();
                        companies.addAll(fetchedCompanies);
                        // Same fallback as the first load: nothing selected means the first usable
                        // company becomes selected.
                        if (!hasSelectedData.get() && !fetchedCompanies.isEmpty()) {
                            //没有选中时，默认选中第一条可用记录
                            for (AllCompanyBean it : fetchedCompanies) {
                                if (it.isUseable()) {
                                    it.setSelected(true);
                                    break;
                                }
                            }
                        }
                        companyAdapter.notifyDataSetChanged();
                        //统计可用的条目数目
                        refreshMoreCount();
                    }
                });

    }

    /**
     * 加载每条的服务列表信息:切换地址后
     */
    protected void loadServiceListOnReload(AllCompanyBean company) {
        // Identical in behaviour to loadServiceListForBean; it is a separate overridable hook for
        // loads started by an address change.
        ExpressBrandServiceLoader.loadExpressBrandServices(buildCompanyQuery(company), TAG, new Callback<List<DispatchServiceOption>>() {
            @Override
            public void callBack(List<DispatchServiceOption> serviceOptions) {

                //仅选中且有多条服务时才展开显示
                company.setJustShow(company.isSelected() && serviceOptions != null && serviceOptions.size() > 1);

                if (serviceOptions != null && serviceOptions.size() > 0) {
                    if (!StringUtils.isEmpty(company.getServicetype())) {
                        //已有servicetype时选中对应服务并更新价格
                        for (DispatchServiceOption option : serviceOptions) {
                            if (company.getServicetype().equals(option.getServiceType())) {
                                option.setChecked(true);

                                //更新价格
                                if (option.getPriceInfo() != null) {
                                    company.setCostTotalPrice(option.getPriceInfo().getCostTotalPrice() + "");
                                    company.setTotalprice(option.getPriceInfo().getTotalPrice() + "");
                                    company.setCouponId(option.getPriceInfo().getCouponId());
                                    company.setCouponPrice(option.getPriceInfo().getCouponPrice());
                                }
                                break;

                            }
                        }
                    } else {
                        //默认不存在时:直接选中第一条数据
                        serviceOptions.get(0).setChecked(true);
                    }
                }

                company.setServiceList(serviceOptions);
                companyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the query for one company's service options: address text, the weight stored in
     * pictureUrl, the package name, the original comlist argument, and the company's sign and
     * dispatchid; the values do not depend on which rows are selected now.
     */
    public JSONObject buildCompanyQuery(AllCompanyBean company) {
        JSONObject data = new JSONObject();
        try {
            data.put("sendxzq", sendAddress != null ? sendAddress.getXzqName() : null);
            data.put("recxzq", recAddress != null ? recAddress.getXzqName() : null);
            data.put("sendAddr", sendAddress != null ? sendAddress.getAddress() : null);
            data.put("recAddr", recAddress != null ? recAddress.getAddress() : null);
            data.put("weight", dispatchGood != null ? dispatchGood.getPictureUrl() : "");
            data.put("cargo", dispatchGood != null ? dispatchGood.getGoodName() : "");
            data.put("comlist", argumentData);
            data.put("sign", company.getSign());

            // Coordinates are added only when present and greater than zero, so a latitude of 0.0
            // or a negative value leaves the key out.
            if (sendAddress != null && sendAddress.getLatitude() != null && sendAddress.getLatitude() > 0.0) {
                data.put("latitude", sendAddress.getLatitude());
            }
            if (sendAddress != null && sendAddress.getLongitude() != null && sendAddress.getLongitude() > 0.0) {
                data.put("longitude", sendAddress.getLongitude());
            }
            if (recAddress != null && recAddress.getLatitude() != null && recAddress.getLatitude() > 0.0) {
                data.put("recLatitude", recAddress.getLatitude());
            }
            if (recAddress != null && recAddress.getLongitude() != null && recAddress.getLongitude() > 0.0) {
                data.put("recLongitude", recAddress.getLongitude());
            }
            data.put("dispatchid", company.getDispatchid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * 显示当前重量，数字部分高亮加粗
     *
     * @param weightStr 重量
     */
    private void showWeightText(String weightStr) {

        // For "12" the text is 12公斤, the number is highlighted in orange, and characters 0 to 2
        // are enlarged and made bold.
        String targetContent = MessageFormat.format("{0}公斤", weightStr);
        SpannableStringBuilder ssb = HighlightUtils.highlightText(targetContent, weightStr,
                AppContext.getColor(R.color.orange_ff7f02));
        if (ssb != null) {
            // The true flag makes 20 a dp size, so the number scales with screen density.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            ssb.setSpan(sizeSpan, 0, weightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            ssb.setSpan(styleSpan, 0, weightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        weightText.setText(ssb);
    }

    /**
     * 顶部的半透明区域
     */
    private View weightTopBgView;
    /**
     * 称重面板的底部半透明背景
     */
    private View weightBottomBgView;
    /**
     * 称重面板
     */
    private View weightPanelView;

    private SeekBar weightSeekBar;

    private TextView weightSeekText;

    // 静默拉取公司信息
    private void fetchCompaniesQuietly() {
        // Unlike the other two loads, it shows no loading page, restores only the selected flag
        // from the adapter's map, applies no fallback selection and loads options through
        // loadServiceListSimple; the adapter's loading flag set in hideWeightPanel is cleared in
        // onComplete.
        JSONObject data = new JSONObject();
        fillRequestParams(data);
        requestAvailableCompanies(data)
                .compose(Transformer.switchObservableSchedulers())
                .map(new Function<BaseDataResult<List<AllCompanyBean>>, List<AllCompanyBean>>() {
                    @Override
                    public List<AllCompanyBean> apply(BaseDataResult<List<AllCompanyBean>> listBaseDataResult) throws Exception {
                        return listBaseDataResult.getData();
                    }
                }).flatMap(new Function<List<AllCompanyBean>, ObservableSource<AllCompanyBean>>() {
            @Override
            public ObservableSource<AllCompanyBean> apply(List<AllCompanyBean> list) throws Exception {
                return Observable.fromIterable(list);
            }
        })
                //沿用适配器中记录的选中状态
                .map(new Function<AllCompanyBean, AllCompanyBean>() {
                    @Override
                    public AllCompanyBean apply(AllCompanyBean allCompanyBean) throws Exception {
                        // Only the selected flag is copied, so the service type from the response
                        // is kept, and loadServiceListSimple then checks the first option.
                        AllCompanyBean aCompany = companyAdapter.getCompanyMap().get(allCompanyBean.getKuaidiCom());
                        if (aCompany != null) {
                            allCompanyBean.setSelected(aCompany.isSelected());
                        }
                        return allCompanyBean;
                    }
                })
                .subscribe(new Observer<AllCompanyBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogHelper.debug("onSubscribe");
                        fetchedCompanies = new ArrayList<>();
                    }

                    @Override
                    public void onNext(AllCompanyBean value) {
                        try {
                            value.setJustShow(false);
                            fetchedCompanies.add(value);
                        } finally {
                            //拉取每条的服务列表信息
                            loadServiceListSimple(value);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the empty page, even though the previous list is still
                        // in companies.
                        updateLoadingState(null);
                    }

                    @Override
                    public void onComplete() {
                        updateLoadingState(fetchedCompanies);
                        // Cleared before the list is refilled, so the redraw below shows real rows
                        // instead of the loading state.
                        companyAdapter.setLoading(false);
                        //标记结果list中的最后一条KD之选
                        markKdBestCompany();
                        //更新集合信息
                        companies.clear();
                        companies.addAll(fetchedCompanies);
                        companyAdapter.notifyDataSetChanged();
                        //统计可用的条目数目
                        refreshMoreCount();
                    }
                });
    }

    /**
     * 加载每条的服务列表信息
     */
    protected void loadServiceListSimple(AllCompanyBean company) {
        // The first option is checked whatever service type the company has, and no price is
        // copied from it.
        ExpressBrandServiceLoader.loadExpressBrandServices(buildCompanyQuery(company), TAG, new Callback<List<DispatchServiceOption>>() {
            @Override
            public void callBack(List<DispatchServiceOption> serviceOptions) {

                //仅选中且有多条服务时才展开显示
                company.setJustShow(company.isSelected() && serviceOptions != null && serviceOptions.size() > 1);

                if (serviceOptions != null && serviceOptions.size() > 0) {
                    //默认选中第一条数据
                    serviceOptions.get(0).setChecked(true);
                }
                company.setServiceList(serviceOptions);
                companyAdapter.notifyDataSetChanged();
            }
        });

    }

    //---------------------------------------逆地址编码和正地址编码-----------------------------

    /**
     * 验证检查地址的合理性
     */
    public void checkLocation() {
        // Sends the pickup text and district along with the sender's district and address under
        // the signed method name checklocaoff; the stored result later decides whether
        // finishSelection prompts.
        JSONObject data = new JSONObject();

        try {
            if (gotAddress != null) {
                data.put("gotaddr", gotAddress.getPhone());
                data.put("gotxzq", gotAddress.getName());
            }
            if (sendAddress != null) {
                data.put("sendxzq", sendAddress.getXzqName());
                data.put("sendAddr", sendAddress.getAddress());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .caculateDistance(MessageParams.buildSignedParams("checklocaoff", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<CheckLocationBean>() {

                    @Override
                    protected void onSuccess(CheckLocationBean result) {
                        handleLocation(result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        //加载失败:默认提示隐藏
                        locationTipText.setVisibility(View.GONE);
                        //加载失败则地址无效
                        gotAddress.setDefaultAddress(false);
                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }

                    protected void handleLocation(final CheckLocationBean result) {

                        // Stored even when null, and finishSelection reads this tag to decide
                        // whether to ask the user to confirm the pickup position.
                        locationTipText.setTag(result);
                        gotAddress.setDefaultAddress(result != null && result.isGetAddressOk());
                        if (result != null && result.isGetAddressOk()) {
                            //经纬度信息更新到寄件人信息中
                            sendAddress.setLongitude(result.getSentLng());
                            sendAddress.setLatitude(result.getSentLat());
                        }
                        // A samearea of 0 shows the tip, 1 or a null result hides it, and any
                        // other value leaves visibility as it was.
                        if (result != null && result.getSamearea() != 1) {
                            if (result.getSamearea() == 0) {
                                //提示文案
                                locationTipText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //无需提示:本次定位正常
                            locationTipText.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 通过地址获取经纬度信息
     */
    public void geocodeSendAddress() {
        // The signed parameters are built with no data and then their json entry is rewritten to
        // add the district plus street address of the sender; a missing or invalid json entry is
        // caught, and the map is sent unchanged.
        Map<String, Object> data = MessageParams.buildSignedParams("address2geo", null);

        try {
            String jsonStr = (String) data.get("json");
            JSONObject jsonObject = new JSONObject(jsonStr);
            //更新data:sendAddress
            if (sendAddress != null) {
                jsonObject.put("address", sendAddress.getXzqName() + sendAddress.getAddress());
            }
            //放回去
            data.put("json", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .address2Geo(data)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<String>() {

                    @Override
                    protected void onSuccess(String result) {
                        handleGeo(result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        //加载失败则地址无效
                        gotAddress.setDefaultAddress(false);
                    }

                    protected void handleGeo(final String result) {
                        //结果格式为"经度,纬度"
                        if (StringUtils.isNotEmpty(result) && result.contains(",")) {
                            String[] split = result.split(",");
                            // For a result of 116.3,39.9 the first part becomes the longitude and
                            // the second the latitude.
                            sendAddress.setLongitude(NumberUtils.parseDouble(split[0]));
                            sendAddress.setLatitude(NumberUtils.parseDouble(split[1]));
                        }
                        // Any non-empty result marks the address valid, including one without a
                        // comma that set no coordinates.
                        gotAddress.setDefaultAddress(StringUtils.isNotEmpty(result));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes so no map-point event can reach this dialog's views
        // after they are destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Runs for any close that did not come through the done button; with earlier picks, it
        // reports the adapter rows that are usable and were in those picks, selected now or not,
        // so for earlier picks A and B with B now unusable, only A is sent.
        if (!skipDismissCallback) {
            //过滤出当前列表中可用且原本已选中的公司
            if (selectedCompanyMap != null
                    && selectedCompanyMap.size() > 0) {
                List<AllCompanyBean> data = companyAdapter.getData();
                List<AllCompanyBean> selectedList = new ArrayList<>();
                for (AllCompanyBean item : data) {
                    if (item.isUseable() && selectedCompanyMap.get(item.getKuaidiCom()) != null) {
                        selectedList.add(item);
                    }
                }

                if (companyCallback != null) {
                    companyCallback.callBack(selectedList);
                }
            }
        }

        // Called whether or not the callback ran, so the base dismissal always completes.
        super.onDismiss(dialog);
    }

    /**
     * 地图选点后的经纬度
     *
     * @param coordinateBean 选点信息
     */
    @Subscribe
    public void onEventLoacateOnMap(CoordinateBean coordinateBean) {
        // Receives any CoordinateBean posted between initView and onDestroyView; the point
        // overwrites both pickup and sender coordinates and switches the pickup to SEND, so
        // fillRequestParams then sends the picked point.
        gotAddress.setLocationName(coordinateBean.getAddress());
        gotAddress.setLatitude(coordinateBean.getLatitude());
        gotAddress.setLongitude(coordinateBean.getLongitude());


        sendAddress.setLatitude(coordinateBean.getLatitude());
        sendAddress.setLongitude(coordinateBean.getLongitude());
        //寄件地址
        currentLocateText.setText(sendAddress.getAddress());

        gotAddress.setLabel("SEND");
        gotAddress.setValid(true);
        addressLabelText.setText("寄件地址");
        addressLabelText.setBackgroundResource(R.drawable.bg_send_address);
        addressLabelText.setTextColor(AppContext.getColor(R.color.green_8fd460));
        //重新加载数据
        loadingLayout.showLoading();

        //保存地址信息
        KdbestApi.saveUserAddress(coordinateBean, httpTag);
        // Runs after the labels and coordinates change so the new request uses the picked point
        // and the loading page stays up until it finishes.
        reloadCompanies();
    }

    @Override
    public int getLayoutId() {
        // The inflated layout must contain every view ID that initView and the stubs look up.
        return R.layout.dialog_company_fragment;
    }

}
