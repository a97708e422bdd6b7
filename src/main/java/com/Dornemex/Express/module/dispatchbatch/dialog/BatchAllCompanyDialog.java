/*
 * Shows a bottom-sheet dialog where the user picks courier companies for a batch dispatch. The
 * dialog reads the preset company JSON, the sender address and the recipient list from its
 * arguments, and geocodes the sender first if it has no coordinates. It then requests the
 * available companies and lists only the usable ones. Preset companies get back their selection
 * and service type; with no presets, kdbest companies are preselected, and the first selected row
 * is opened to load its service options and prices. The done button hands the adapter's rows to
 * companiesCallback and a change-order flag to dispatchCallback, then dismisses the dialog.
 */
package com.Dornemex.Express.module.dispatchbatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseBottomDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean4Batch;
import com.Dornemex.Express.module.dispatch.model.ServiceTypeHttp;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchServiceOption;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.dispatchbatch.adapter.BatchCompanyAdapter;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.AddressBook;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.Dornemex.Express.api.service.ExpressApiService;

import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

public class BatchAllCompanyDialog extends BaseBottomDialogFragment {


    /**
     * Receives the adapter's whole row list on done, unselected rows included, so the receiver
     * must check isSelected itself.
     */
    private ResultCallback2<List<AllCompanyBean>> companiesCallback;
    /**
     * Fired from onCompanySelected only when the tapped company's kuaidiCom differs from
     * lastSelected's, so tapping the same company twice reports it once.
     */
    private ResultCallback2<AllCompanyBean> selectCallback;
    /**
     * Gets "N" when only one company can take the order, else the system's change-order setting,
     * as the single-order company dialog reports it.
     */
    private ResultCallback2<String> dispatchCallback;
    /**
     * Set once any scroll settles to idle and never reset, so updateMoreTip will not show the tip
     * again after the user has scrolled.
     */
    private boolean userScrolled = false;
    private TextView moreTipView;

    private RecyclerView listView;
    private TextView doneButton;
    private LoadingLayout loadingLayout;
    
    // 保存请求的数据
    protected String dataJson;
    // 保存显示的快递公司信息
    protected List<AllCompanyBean> companies;
    protected BatchCompanyAdapter adapter;

    // 寄件人地址
    protected AddressBook sendAddress;
    // 收件人地址
    protected AddressBook recAddress;

    protected DispatchGoodBean goodBean;
    /**
     * Keyed by the preset "com" value; every entry is built with selected true, so a match in the
     * company stream turns that company on.
     */
    protected Map<String, AllCompanyBean> presetMap;

    /**
     * Sent unchanged as "recList" in both the company request and the service-option request;
     * recPeopleArray is parsed from it but only kept.
     */
    private String recPeopleJson;
    private JSONArray recPeopleArray;

    /**
     * Collects the streamed companies before they are copied into companies; it is replaced with a
     * new list on every subscribe, so a reload starts empty.
     */
    private List<AllCompanyBean> allCompanies;

    /**
     * Only its kuaidiCom is read, to decide whether selectCallback must fire for a new tap.
     */
    AllCompanyBean lastSelected;//最后选中的公司

    /**
     * Only the keys "data", "data2" and "recPeopleList" are set here, so parseArguments finds no
     * "data3" or "data4" and recAddress and goodBean stay null for dialogs built this way.
     */
    public static BatchAllCompanyDialog newInstance(String data, AddressBook sendAddress, String recPeopleStr) {
        Bundle args = new Bundle();
        args.putString("data", data);
        args.putSerializable("data2", sendAddress);
        args.putString("recPeopleList", recPeopleStr);
        BatchAllCompanyDialog dialog = new BatchAllCompanyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCompaniesCallback(ResultCallback2<List<AllCompanyBean>> companiesCallback) {
        this.companiesCallback = companiesCallback;
    }

    public void setDispatchCallBack(ResultCallback2<String> dispatchCallback) {
        this.dispatchCallback = dispatchCallback;
    }

    public void setSelectCallback(ResultCallback2<AllCompanyBean> selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * Uses the adapter created in initView, so it must be called only after the view has been
     * built, otherwise adapter is still null.
     */
    public void setDispatchItems(List<DispatchFeedBean4Batch> items) {
        adapter.setPriceDetails(items);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Arguments must be parsed first because parsePresetCompanies reads the dataJson they fill
        // in.
        if (getArguments() != null) {
            parseArguments(getArguments());
        }

        parsePresetCompanies(dataJson);

        moreTipView = view.findViewById(R.id.tv_company_more);
        doneButton = view.findViewById(R.id.tv_done);
        loadingLayout = view.findViewById(R.id.loading);
        listView = view.findViewById(R.id.rv_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);

        // The list is created before createAdapter because the adapter wraps this same instance;
        // the load callbacks later clear and refill it in place rather than replacing it.
        companies = new ArrayList<>();
        adapter = createAdapter();

        // 标题栏底部间距
        View headerView = new View(context);
        // A full-width, 10dp high separator header; because it counts as a header row, every later
        // notifyItemChanged adds getHeaderLayoutCount to the data position.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(context), DensityUtils.dp2px(10));
        headerView.setLayoutParams(params);
        headerView.setBackgroundColor(AppContext.getColor(R.color.view_sep_line_color));
        adapter.addHeaderView(headerView);
        listView.setAdapter(adapter);

        //检查定位
        checkLocationAndLoad();

        doneButton.setOnClickListener(new SingleClickListener() {

            @Override
            protected void onSingleClick(View v) {
                // choose holds every row; the filtered list is only used to require at least one
                // selection, and the full list is what gets passed on.
                List<AllCompanyBean> choose = adapter.getData();
                List<AllCompanyBean> list = new ArrayList<>();

                for (AllCompanyBean companyBean : choose) {
                    if (companyBean.isSelected()) {
                        list.add(companyBean);
                    }
                }

                if (list.isEmpty()) {
                    ToastUtil.show("请至少选择一个快递公司");
                } else {
                    // Counts usable rows in companies; finishWithResult repeats this check itself
                    // to pick the dispatch flag.
                    boolean requireConfirm = isOnlyOneUsable();
                    finishWithResult(choose, requireConfirm);
                }
            }
        });

        listView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onCompanySelected(adapter, position);
            }
        });

        listView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AllCompanyBean item = (AllCompanyBean) adapter.getItem(position);
                // Unusable rows ignore child taps, as they do row taps in onCompanySelected.
                if (item == null || !item.isUseable()) return;
                if (view.getId() == R.id.tv_avg_time) {
                    //时效子项
                    if (item.getServiceList() == null) {
                        // The first tap on the time field fetches the options through
                        // expressBrandServiceList, unlike the batch request used on row selection,
                        // and expands the row only if more than one option came back.
                        ServiceTypeHttp.expressBrandServiceList(buildServiceQueryParams(item), httpTag, new RequestCallBack<List<DispatchServiceOption>>() {
                            @Override
                            public void callBack(List<DispatchServiceOption> serviceTypeItems) {
                                item.setJustShow(serviceTypeItems != null && serviceTypeItems.size() > 1);
                                item.setServiceList(serviceTypeItems);
                                // Converts the data index to the adapter position: with the one
                                // header, position 2 refreshes adapter row 3.
                                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                            }
                        });
                    } else {
                        // Toggles the expanded state on later taps, but a row with one option or
                        // fewer always collapses.
                        item.setJustShow(item.getServiceList().size() > 1 && !item.isJustShow());
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    }
                }
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll that comes to rest hides the "more companies" tip and marks
                // userScrolled for good.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    userScrolled = true;
                    setMoreTipVisible(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected int getDialogHeight() {
        // Fixed sheet height of 450dp converted to pixels for the current density.
        return DensityUtils.dp2px(450);
    }

    private void checkLocationAndLoad() {
        // Without a sender address nothing is requested, and the loading layout keeps whatever
        // state it started in.
        if (sendAddress == null) {
            return;
        }
        // An unlocated sender is geocoded first; requestGeoCode calls requestCompanyList only
        // after coordinates come back.
        if (!sendAddress.isLocated()) {
            // 经纬度转换
            requestGeoCode();
        } else {
            requestCompanyList();
        }
    }

    //请求快递公司列表
    protected void requestCompanyList() {
        // Records whether any streamed company came out selected; the completion handlers use it
        // to fall back to selecting the first row.
        final AtomicBoolean hasUserSelect = new AtomicBoolean(false);
        JSONObject params = new JSONObject();
        fillRequestParams(params);
        requestAvailableCompanies(params)
                .map(new Function<BaseDataResult<List<AllCompanyBean>>, List<AllCompanyBean>>() {
                    @Override
                    public List<AllCompanyBean> apply(BaseDataResult<List<AllCompanyBean>> listBaseDataResult) throws Exception {
                        return listBaseDataResult.getData();
                    }
                })
                .flatMap(new Function<List<AllCompanyBean>, ObservableSource<AllCompanyBean>>() {
                    @Override
                    public ObservableSource<AllCompanyBean> apply(List<AllCompanyBean> dataBean) throws Exception {
                        // Flattens the response list into single companies so each one can be
                        // filtered and adjusted on its own.
                        return Observable.fromIterable(dataBean);
                    }
                })
                .filter(new Predicate<AllCompanyBean>() {
                    @Override
                    public boolean test(@NonNull AllCompanyBean companyBean) throws Exception {
                        // Unusable companies are dropped here and never reach the list.
                        return companyBean.isUseable();
                    }
                })
                .map(new Function<AllCompanyBean, AllCompanyBean>() {
                    @Override
                    public AllCompanyBean apply(AllCompanyBean companyBean) throws Exception {
                        try {
                            // presetMap is created in initView, so it is empty rather than null
                            // when dataJson is empty, and the kdbest branch then applies.
                            if (presetMap != null && !presetMap.isEmpty()) {
                                AllCompanyBean preset = presetMap.get(companyBean.getKuaidiCom());
                                // A preset match copies both the selected flag and the preset
                                // servicetype; a company with no matching preset keeps whatever
                                // selected value the response gave it.
                                if (preset != null && companyBean.isUseable()) {
                                    companyBean.setSelected(preset.isSelected());
                                    companyBean.setServicetype(preset.getServicetype());
                                } else if (preset != null && !companyBean.isUseable()) {
                                    companyBean.setSelected(false);
                                }
                            } else {
                                //没有预设的快递公司
                                companyBean.setSelected(companyBean.isKdbest() && companyBean.isUseable());
                            }
                        } finally {
                            // The finally block runs even if the preset lookup throws, and once
                            // the flag is true it stays true, so one selected company is enough to
                            // disable the first-row fallback.
                            if (!hasUserSelect.get()) {
                                hasUserSelect.set(companyBean.isSelected());
                            }
                        }
                        return companyBean;
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Observer<AllCompanyBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.debug("LogUtils", "onSubscribe");
                        allCompanies = new ArrayList<>();
                    }

                    @Override
                    public void onNext(AllCompanyBean companyBean) {
                        // Every row starts collapsed; expansion is only switched on after its
                        // service list is known.
                        companyBean.setJustShow(false);
                        allCompanies.add(companyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the rows received so far are still shown, but no last-kdbest
                        // mark is set and no row is auto-opened.
                        updateEmptyState(allCompanies);
                        companies.clear();
                        companies.addAll(allCompanies);
                        if (!hasUserSelect.get() && !allCompanies.isEmpty()) {
                            allCompanies.get(0).setSelected(true);
                        }
                        adapter.notifyDataSetChanged();
                        updateMoreTip();
                    }

                    @Override
                    public void onComplete() {
                        updateEmptyState(allCompanies);
                        // Must run before the copy into companies, since it marks an item inside
                        // allCompanies, and those same objects are then shown.
                        markLastKdBest();
                        companies.clear();
                        companies.addAll(allCompanies);
                        // With nothing selected, the first row is selected so that
                        // selectFirstChecked always has something to open when the list is
                        // non-empty.
                        if (!hasUserSelect.get() && !allCompanies.isEmpty()) {
                            allCompanies.get(0).setSelected(true);
                        }
                        adapter.notifyDataSetChanged();
                        // Opens the first selected row, which clears every other selection and
                        // loads that company's service options and prices.
                        selectFirstChecked();
                        updateMoreTip();
                    }
                });
    }

    private void updateEmptyState(List<AllCompanyBean> data) {
        if (data == null || data.isEmpty()) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }

    // 经纬度转换
    public void requestGeoCode() {
        // Builds the signed "address2geo" request and then rewrites the "json" entry to add the
        // sender's district name joined directly to the street address.
        Map<String, Object> parmas = MessageParams.buildSignedParams("address2geo", null);
        try {
            String json = (String) parmas.get("json");
            JSONObject jsonObject = new JSONObject(json);
            if (sendAddress != null) {
                jsonObject.put("address", sendAddress.getXzqName() + sendAddress.getAddress());
            }
            parmas.put("json", jsonObject.toString());
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        RxMartinHttp
                .createApi(ExpressApiService.class)
                .addressToGeo(parmas)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<String>() {

                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onSuccess(String data) {
                        // Anything empty or without a comma is ignored, so the company list is
                        // never requested in that case.
                        if (!StringUtils.isNotEmpty(data) || !data.contains(",")) {
                            return;
                        }
                        // The reply is read as "lon,lat": "116.4,39.9" sets lon 116.4 and lat 39.9
                        // before the company list is requested with them.
                        String[] json = data.split(",");
                        sendAddress.setLon(NumberUtils.parseDouble(json[0]));
                        sendAddress.setLat(NumberUtils.parseDouble(json[1]));
                        requestCompanyList();
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    protected void selectFirstChecked() {
        if (companies == null || companies.size() <= 0) {
            return;
        }
        // Loops over companies in display order and stops at the first selected one; the data
        // index passes straight to onCompanySelected, which resolves the item through
        // adapter.getItem.
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).isSelected()) {
                onCompanySelected(adapter, i);
                break;
            }
        }
    }

    protected Observable<BaseDataResult<List<AllCompanyBean>>> requestAvailableCompanies(JSONObject params) {
        // Sends the filled params as the signed "availableCom4BrandBatch" request; subclasses can
        // override this to use another endpoint.
        return RxMartinHttp.createApi(ExpressApiService.class).getAvailableCompanies(MessageParams.buildSignedParams("availableCom4BrandBatch", params));
    }

    protected void parseArguments(@NonNull Bundle args) {
        dataJson = args.getString("data");
        sendAddress = (AddressBook) args.getSerializable("data2");
        recAddress = (AddressBook) getArguments().getSerializable("data3");
        goodBean = args.getParcelable("data4");
        recPeopleJson = args.getString("recPeopleList");

        // If the recipient JSON does not parse, recPeopleArray stays null and the raw string is
        // still sent as recList.
        try {
            recPeopleArray = new JSONArray(recPeopleJson);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    protected void fillRequestParams(JSONObject params) {
        try {
            if (sendAddress != null) {
                DispatchJsonHelper.putSenderInfo(params, sendAddress);
                // Coordinates are only sent when the sender counts as located, which after
                // requestGeoCode means they came from the geocode reply.
                if (sendAddress.isLocated()) {
                    params.put("latitude", sendAddress.getLat());
                    params.put("longitude", sendAddress.getLon());
                }
            }
            if (recAddress != null) {
                DispatchJsonHelper.putReceiverInfo(params, recAddress);
            }
            if (goodBean != null) {
                DispatchJsonHelper.putGoodInfo(params, goodBean);
            }
            // "openOnline" is always "Y", and recList is passed as the raw string rather than a
            // nested array.
            params.put("openOnline", "Y");
            params.put("recList", recPeopleJson);
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_batch_company;
    }

    private void updateMoreTip() {
        if (companies == null) return;
        // Counts rows whose useable field equals "Y"; the counter is atomic because it is updated
        // from the Rx callback.
        AtomicInteger more = new AtomicInteger(0);
        io.reactivex.Observable
                .fromIterable(companies)
                .filter(new Predicate<AllCompanyBean>() {
                    @Override
                    public boolean test(AllCompanyBean companyBean) throws Exception {
                        return "Y".equals(companyBean.getUseable());
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Observer<AllCompanyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription under httpTag so it is managed together with
                        // this dialog's network requests.
                        RxHttpManager.getInstance().add(httpTag, d);
                    }

                    @Override
                    public void onNext(AllCompanyBean bean) {
                        more.incrementAndGet();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The first four usable rows are treated as already visible: seven usable
                        // companies give a tip of 3 more, and four or fewer hide it.
                        int moreCount = more.intValue() - 4;
                        boolean visible = moreCount > 0 && !userScrolled;
                        setMoreTipVisible(visible);
                        if (visible) {
                            moreTipView.setText(MessageFormat.format("下方还有{0}个快递公司可选", moreCount));
                        }
                    }
                });
    }

    private void setMoreTipVisible(boolean visible) {
        if (visible) {
            moreTipView.setVisibility(View.VISIBLE);
        } else {
            // The tip is only changed to GONE when it is currently visible, so repeated hide calls
            // do not reset it.
            if (moreTipView.getVisibility() == View.VISIBLE) {
                moreTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 解析预设快递公司列表，存入 Map
     */
    private void parsePresetCompanies(String comListJson) {
        // Always replaces the map, so an empty or invalid dataJson leaves an empty map rather than
        // a null one.
        presetMap = new HashMap<>();
        if (StringUtils.isEmpty(comListJson)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(comListJson);
            for (int i = 0; i < array.length(); i++) {
                // Each entry keeps only "com" and "servicetype"; duplicate "com" values overwrite,
                // so the last entry wins.
                JSONObject obj = array.optJSONObject(i);
                AllCompanyBean companyBean = new AllCompanyBean();
                companyBean.setSelected(true);
                companyBean.setServicetype(obj.optString("servicetype"));
                companyBean.setKuaidiCom(obj.optString("com"));
                presetMap.put(companyBean.getKuaidiCom(), companyBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 找出 isKdBest == true 中 index 最大的
     */
    private int findLastKdBestIndex(List<AllCompanyBean> companies) {
        // Returns -1 when no company is kdbest; for flags [true, false, true, false] it returns 2.
        int lastIndex = -1;
        int size = companies.size();
        for (int i = 0; i < size; i++) {
            if (companies.get(i).isKdbest()) {
                lastIndex = i;
            }
        }
        return lastIndex;
    }

    private void markLastKdBest() {
        int lastIndex = findLastKdBestIndex(allCompanies);
        // Only that single last kdbest company gets the flag; the adapter can use it to tell where
        // the kdbest group ends.
        if (lastIndex >= 0 && lastIndex < allCompanies.size()) {
            allCompanies.get(lastIndex).setLastKdBeast(true);
        }
    }

    private boolean isOnlyOneUsable() {
        // An empty or missing list counts as not having one usable company, so the done path then
        // reports the system setting.
        if (companies == null || companies.isEmpty()) {
            return false;
        }
        int usableCount = 0;
        for (AllCompanyBean company : companies) {
            if (company.isUseable()) {
                usableCount++;
            }
        }
        return usableCount == 1;
    }


    private void finishWithResult(List<AllCompanyBean> result, boolean requireConfirm) {
        if (companiesCallback != null) {
            companiesCallback.callBack(result);
        }
        if (dispatchCallback != null) {
            // "N" when exactly one company is usable, otherwise the stored system change-order
            // setting.
            dispatchCallback.callBack(isOnlyOneUsable() ? "N" : MarketSpUtils.getInstance().getSystemChangeOrderAble());
        }
        // Dismisses with state loss allowed, so finishing still works if the host has already
        // saved its state.
        dismissAllowingStateLoss();//关闭自己
    }


    public JSONObject buildServiceQueryParams(AllCompanyBean item) {
        JSONObject params = new JSONObject();
        try {
            // A null value leaves that key out of the org.json object, so a missing sender or
            // receiver drops those fields, while weight and cargo fall back to empty strings.
            params.put("sendxzq", sendAddress != null ? sendAddress.getXzqName() : null);
            params.put("recxzq", recAddress != null ? recAddress.getXzqName() : null);
            params.put("sendAddr", sendAddress != null ? sendAddress.getAddress() : null);
            params.put("weight", goodBean != null ? goodBean.getWeight() : "");
            params.put("cargo", goodBean != null ? goodBean.getCargo() : "");
            // comlist is the raw preset JSON from the arguments, sent with every service-option
            // request.
            params.put("comlist", dataJson);
            params.put("sign", item.getSign());

            // Coordinates are added only when present and positive, so zero or negative values are
            // left out of the request.
            if (sendAddress != null && sendAddress.getLatitude() != null && sendAddress.getLatitude() > 0) {
                params.put("latitude", sendAddress.getLatitude());
            }
            if (sendAddress != null && sendAddress.getLongitude() != null && sendAddress.getLongitude() > 0) {
                params.put("longitude", sendAddress.getLongitude());
            }
            params.put("dispatchid", item.getDispatchid());
            params.put("recList", recPeopleJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    //选中后的刷新
    //服务列表为空时请求接口，默认选中第一个服务类型
    protected void onCompanySelected(BaseQuickAdapter adapter, int position) {
        AllCompanyBean item = (AllCompanyBean) adapter.getItem(position);
        if (item == null || !item.isUseable()) return;
        // selectCallback fires only for a different company than the one last tapped; lastSelected
        // is then updated either way.
        if (lastSelected == null || !lastSelected.getKuaidiCom().equals(item.getKuaidiCom())) {
            //选中的公司有变化
            if (selectCallback != null) {
                selectCallback.callBack(item);
            }
        }
        lastSelected = item;
        // Every row is cleared and collapsed first, so the toggle below always turns the tapped
        // row on and leaves it as the only selection.
        for (AllCompanyBean data : companies) {
            data.setSelected(false);
            data.setJustShow(false);
        }
        item.setSelected(!item.isSelected());
        adapter.notifyDataSetChanged();

        //获取子项
        if (item.getServiceList() == null) {
            // The service list is fetched only once per company; when it returns, the first option
            // is checked and its type, name, prices and coupon are copied onto the company.
            ServiceTypeHttp.expressBatchBrandServiceList(buildServiceQueryParams(item), httpTag, new RequestCallBack<List<DispatchServiceOption>>() {
                @Override
                public void callBack(List<DispatchServiceOption> serviceTypeItems) {
                    item.setJustShow(serviceTypeItems != null && serviceTypeItems.size() > 1);
                    if (serviceTypeItems != null && serviceTypeItems.size() > 0) {
                        // 默认第一个服务类型的价格
                        DispatchServiceOption serviceTypeItem = serviceTypeItems.get(0);
                        serviceTypeItem.setChecked(true);
                        item.setServicetype(serviceTypeItem.getServiceType());
                        item.setServiceTypeName(serviceTypeItem.getServiceTypeName());
                        if (serviceTypeItem.getPriceInfo() != null) {
                            // Prices are turned into strings by concatenation, so they keep the
                            // number's default string form.
                            item.setCostTotalPrice(serviceTypeItem.getPriceInfo().getCostTotalPrice() + "");
                            item.setTotalprice(serviceTypeItem.getPriceInfo().getTotalPrice() + "");
                            item.setCouponId(serviceTypeItem.getPriceInfo().getCouponId());
                            item.setCouponPrice(serviceTypeItem.getPriceInfo().getCouponPrice());
                        }
                    }
                    item.setServiceList(serviceTypeItems);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                }
            });
        } else {
            // Expands a row that already has its list only when it is selected and has more than
            // one option to choose from.
            item.setJustShow(item.isSelected() && item.getServiceList().size() > 1); //判断是否可以展开详细服务
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
    }

    protected BatchCompanyAdapter createAdapter() {
        // Subclasses can return another adapter; it must wrap companies, since the load and
        // selection code edit that list directly.
        return new BatchCompanyAdapter(companies);
    }

}
