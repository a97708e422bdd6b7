/*
 * Lets the user pick one or more courier companies for a dispatch order, change the parcel weight
 * and switch coupons, then returns the choice to the host activity as a result intent. Setup reads
 * the arguments, turns any earlier chosen companies into a lookup map, builds the list and
 * requests the available companies. Each loaded company then fetches its own service options in
 * the background. A weight or coupon change triggers a reload that keeps the current selection,
 * and when no coupon is applied the coupon count is fetched so the coupon entry can be offered.
 * The companies list, the adapter and the coupon fields are shared by all these paths, and
 * onDestroy cancels the requests made under the tag fields.
 */
package com.Dornemex.Express.module.dispatch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.coupon.dialog.base.BaseCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.DispatchCouponDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.DispatchCouponSimpleDialog;
import com.Dornemex.Express.module.coupon.dialog.dispatch.KdBestCouponParams;
import com.Dornemex.Express.module.dispatch.adapter.SelectCompanyAdapter;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderForm;
import com.Dornemex.Express.module.dispatch.model.DispatchServiceOption;
import com.Dornemex.Express.module.dispatch.model.ExpressBrandServiceLoader;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The protected hooks (createAdapter, onItemSelected, requestAvailableCompanies,
 * fillRequestParams, readArguments and the two service loaders) let a subclass change the adapter,
 * the request source, its parameters and the argument parsing.
 */
public class SelectCompanyFragment extends BaseTitleFragment {

    /**
     * Result extra keys written by returnResult; EXTRA_USE_COUPON is also the name of the
     * useCoupon field sent by fillRequestParams.
     */
    public static final String EXTRA_COMPANY_LIST = "companyList";
    public static final String EXTRA_GOOD = "good";
    public static final String EXTRA_COUPON_ID = "couponId";
    public static final String EXTRA_USE_COUPON = "useCoupon";
    /**
     * Holds the single selected company's getTotalAvg value, or an empty string when more than one
     * company is returned.
     */
    public static final String EXTRA_TOTAL_AVG = "totalAvg";

    protected TextView weightText;
    protected TextView weightPredictText;
    protected ImageView moreIcon;
    /**
     * List handed to the adapter at creation; each load clears and refills this same list object
     * and then notifies the adapter, so the reference is never replaced.
     */
    protected List<AllCompanyBean> companies;
    private TextView doneButton;
    /**
     * The top, bottom and panel stubs are inflated on the first showWeightSelector call, so their
     * matching View fields stay null until the panel has been opened once.
     */
    private ViewStub weightTopStub;
    private View weightTopBg;
    private ViewStub weightBottomStub;
    private View weightBottomBg;
    private ViewStub weightViewStub;
    private View weightView;
    private SeekBar weightSeekBar;
    private TextView weightSeekText;
    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    private SelectCompanyAdapter adapter;
    private LinearLayout couponLayout;
    private TextView couponNumberText;
    /**
     * Coupon currently applied, 0 when none; sent as couponid with every company list request and
     * replaced whenever the coupon dialog reports a change.
     */
    private long couponId;
    /**
     * Whether a coupon is applied; while false, the fragment fetches the coupon count after loads
     * and selection changes so the coupon entry can be shown.
     */
    private boolean useCoupon = true;
    /**
     * JSON array of chosen companies, first taken from the arguments and later overwritten by
     * collectSelectedCompanies; it is sent as comlist with each service request.
     */
    private String companyListJson;
    private DispatchGoodBean goods;
    private String doorTime;
    /**
     * Rebuilt from scratch in onSubscribe of each load, filled item by item, then copied into
     * companies when the load completes.
     */
    private List<AllCompanyBean> loadedCompanies;
    /**
     * Companies chosen before this screen opened, keyed by their com code; built once in initViews
     * and read only by processCompanies during the first load.
     */
    private Map<String, AllCompanyBean> savedCompanyMap;
    private long dispatchId;
    /**
     * Request tags; onDestroy cancels any request registered under each of these.
     */
    private String selectCheckLocalOffTag = "select_checklocaoff";
    private String kdbestCouponTag = "select_kdbestcoupon";
    private String companyListTag = "select_compnaylist";
    private String brandServiceListTag = "expressBrandServiceList";
    private AddressBook sendAddress;
    private AddressBook receiveAddress;
    private DispatchOrderForm.GpsPoint gpsLocation;
    private TextView unusedTitleText;
    private View weightPanel;

    /**
     * The bundle keys this fragment expects are the ones read in readArguments.
     */
    public static SelectCompanyFragment newInstance(Bundle args) {
        SelectCompanyFragment fragment = new SelectCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // readArguments has to run before parseSavedCompanies, because the saved map is built from
        // companyListJson.
        if (getArguments() != null) {
            readArguments(getArguments());
        }
        parseSavedCompanies(companyListJson);

        couponLayout = view.findViewById(R.id.ll_select_coupon);

        // Opens the dialog with the fragment-wide coupon, unlike the item callbacks, which pass a
        // company's own coupon id.
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponDialog(couponId);
            }
        });

        couponNumberText = view.findViewById(R.id.tv_coupon_number);
        weightTopStub = view.findViewById(R.id.weight_top_bg);
        weightBottomStub = view.findViewById(R.id.webight_bottom_bg);
        weightViewStub = view.findViewById(R.id.cl_weight_view);
        weightText = view.findViewById(R.id.tv_weight);
        weightPredictText = view.findViewById(R.id.tv_weight_predict);
        moreIcon = view.findViewById(R.id.iv_more);

        doneButton = view.findViewById(R.id.tv_done);
        loadingLayout = view.findViewById(R.id.loading);
        recyclerView = view.findViewById(R.id.rv_list);

        // The value from getPictureUrl is treated as the weight in kilograms throughout this
        // class; without goods the label shows 1.
        showWeight(goods == null ? "1" : goods.getPictureUrl());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Has to exist before createAdapter runs, since the adapter is constructed with this list.
        companies = new ArrayList<>();

        adapter = createAdapter();

        // Header separator spanning the screen width and 10dp tall; because it sits above the
        // rows, item notifications add getHeaderLayoutCount to data positions.
        View topLine = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.getScreenWidth((Context) activity), DensityUtils.dp2px(10.0F));
        topLine.setLayoutParams(layoutParams);
        topLine.setBackgroundColor(AppContext.getColor(R.color.view_sep_line_color));
        adapter.addHeaderView(topLine);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on a missing or unusable company are ignored entirely, including the
                // coupon count refresh at the end.
                AllCompanyBean company = (AllCompanyBean) adapter.getItem(position);
                if (company == null || !company.isUseable()) {
                    return;
                }

                // The avg-time view toggles the company's service options; when they are not
                // loaded yet they are fetched and expanded only if more than one option exists,
                // and the early return skips the coupon refresh below.
                if (view.getId() == R.id.tv_avg_time) {
                    if (company.getServiceList() == null) {
                        ExpressBrandServiceLoader.loadExpressBrandServices(buildCompanyParams(company), brandServiceListTag, new Callback() {
                            @Override
                            public void callBack(Object o) {
                                onServicesLoaded((List<DispatchServiceOption>) o);
                            }

                            public void onServicesLoaded(List<DispatchServiceOption> optionList) {
                                company.setJustShow(optionList != null && optionList.size() > 1);
                                company.setServiceList(optionList);
                                // Adapter positions include the header, so with the single header,
                                // data position 2 is notified as position 3.
                                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                            }

                        });
                        return;
                    } else {
                        // Flips the expanded state, but a company with one option or fewer always
                        // ends up collapsed.
                        company.setJustShow(company.getServiceList().size() > 1 && !company.isJustShow());
                        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    }
                } else if (view.getId() == R.id.tv_cost_detail) {
                    // The cost detail view first selects an unselected company; once selected, the
                    // same tap opens the coupon dialog for that company's coupon.
                    if (!company.isSelected()) {
                        onItemSelected(adapter, position);
                        return;
                    } else {
                        showCouponDialog(company.getCouponId());
                    }
                } else if (view.getId() == R.id.cl_root) {
                    // Tapping the row itself toggles selection under the rules in onItemSelected.
                    onItemSelected(adapter, position);
                }
                // The coupon count request sends comlist built from the current selection, so
                // after a change it is fetched again while no coupon is applied.
                if (!useCoupon) {
                    loadCouponCount();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        doneButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Collects only the selected rows from the adapter data; an empty selection shows
                // a toast asking for at least one company and the screen stays open.
                List<AllCompanyBean> data = adapter.getData();
                ArrayList<AllCompanyBean> selectedCompanies = new ArrayList<>();
                for (AllCompanyBean bean : data) {
                    if (bean.isSelected()) {
                        selectedCompanies.add(bean);
                    }
                }
                if (selectedCompanies.isEmpty()) {
                    ToastUtil.showToast("请至少选择一个快递公司");
                    return;
                }
                boolean hasSingle = hasSingleUseableCompany();
                returnResult(selectedCompanies, hasSingle);
            }
        });
        weightText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if ("hide".equalsIgnoreCase(String.valueOf(weightText.getTag()))) {
                    //收起
                    hideWeightSelector();
                } else {
                    //展开
                    showWeightSelector();
                }
            }
        });
        weightPredictText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if ("hide".equalsIgnoreCase(String.valueOf(weightText.getTag()))) {
                    hideWeightSelector();
                } else {
                    showWeightSelector();
                }
            }
        });
        moreIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if ("hide".equalsIgnoreCase(String.valueOf(weightText.getTag()))) {
                    hideWeightSelector();
                } else {
                    showWeightSelector();
                }
            }
        });
        loadAvailableCompanies();

    }

    /**
     * Writes the selected adapter rows into companyListJson in the same shape as
     * buildSelectedCompaniesJson, so later service requests send the current choice as comlist.
     */
    private void collectSelectedCompanies() {
        List<AllCompanyBean> data = adapter.getData();
        ArrayList<AllCompanyBean> selectedCompanies = new ArrayList<>();
        for (AllCompanyBean bean : data) {
            if (bean.isSelected()) {
                selectedCompanies.add(bean);
            }
        }


        try {
            JSONArray companyJsonArray = new JSONArray();
            for (AllCompanyBean company : selectedCompanies) {

                JSONObject companyJson = new JSONObject();
                companyJson.put("com", company.getKuaidiCom());
                companyJson.put("kdbest", company.getKdbest());
                companyJson.put("sign", company.getSign());
                companyJson.put("servicetype", company.getServicetype());
                companyJson.put("serviceTypeName", company.getServiceTypeName());
                companyJson.put("dispatchid", company.getDispatchid());
                companyJson.put("mktid", company.getMktId());
                companyJsonArray.put(companyJson);
            }
            // If a put throws, companyListJson keeps its previous value.
            companyListJson = companyJsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * companyListJson is refreshed before the dialog opens, so later service requests match what
     * the dialog was shown for.
     */
    private void showCouponDialog(long id) {
        collectSelectedCompanies();

        DispatchCouponDialog dispatchCouponDialog = DispatchCouponDialog.newSelectableInstance(buildCouponParams(id));
        dispatchCouponDialog.setSelectListener(new BaseCouponDialog.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(long couponId, BillingDetailBean bean, int couponCount) {
                // A null bean means nothing to apply, and a checked bean whose id equals the
                // couponId reported by the dialog is also ignored, so no reload runs.
                if (bean == null) {
                    return;
                }
                if (bean.isChecked() && couponId == bean.getId()) {
                    return;
                }
                // A checked bean becomes the applied coupon, an unchecked one clears it to 0; the
                // rows show as loading until reloadCompanies completes with the new coupon.
                SelectCompanyFragment.this.couponId = bean.isChecked() ? bean.getId() : 0;
                adapter.setLoading(true);
                adapter.notifyDataSetChanged();
                SelectCompanyFragment.this.useCoupon = bean.isChecked();
                reloadCompanies();
                // After removing a coupon while others remain, the count is fetched so the entry
                // reappears; in every other case the entry is hidden.
                if (!bean.isChecked() && couponCount > 0) {
                    loadCouponCount();
                } else {
                    couponLayout.setVisibility(View.GONE);
                }

            }
        });
        dispatchCouponDialog.show(getActivity().getSupportFragmentManager(), DispatchCouponSimpleDialog.class.getSimpleName());
    }

    /**
     * Builds the coupon dialog parameters from fragment state; the sender and receiver area names
     * are left unset when an address is missing, and the company list comes from the selected
     * entries of companies.
     */
    public KdBestCouponParams buildCouponParams(long couponId) {
        KdBestCouponParams params = new KdBestCouponParams();
        params.setDispatchId(dispatchId);
        params.setCouponId(couponId);
        if (sendAddress != null) {
            params.setSendXzq(sendAddress.getXzqName());
        }
        if (receiveAddress != null) {
            params.setRecXzq(receiveAddress.getXzqName());
        }
        params.setDoorTime(doorTime);
        params.setAddOfficial("Y");
        String companyJsonStr = buildSelectedCompaniesJson();
        params.setComList(companyJsonStr);
        return params;
    }

    /**
     * Serializes only selected companies, so no selection yields an empty JSON array; if a put
     * throws, the loop stops and the entries added so far are still returned.
     */
    private String buildSelectedCompaniesJson() {
        JSONArray companyJsonArray = new JSONArray();
        try {
            for (AllCompanyBean company : companies) {
                if (!company.isSelected()) {
                    continue;
                }
                JSONObject companyJson = new JSONObject();
                companyJson.put("com", company.getKuaidiCom());
                companyJson.put("kdbest", company.getKdbest());
                companyJson.put("sign", company.getSign());
                companyJson.put("servicetype", company.getServicetype());
                companyJson.put("serviceTypeName", company.getServiceTypeName());
                companyJson.put("dispatchid", company.getDispatchid());
                companyJson.put("mktid", company.getMktId());
                companyJsonArray.put(companyJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return companyJsonArray.toString();
    }

    /**
     * Counts usable companies across the whole list, selected or not; exactly one gives true,
     * while zero or several give false.
     */
    private boolean hasSingleUseableCompany() {
        if (companies == null || companies.isEmpty()) {
            return false;
        }

        int count = 0;
        for (AllCompanyBean company : companies) {
            if (company.isUseable()) {
                count++;
            }
        }
        return count == 1;
    }

    /**
     * selectedCompanies has to be non-empty, which the done button checks before calling, because
     * the single-company branch reads get(0).
     */
    private void returnResult(ArrayList<AllCompanyBean> selectedCompanies, boolean hasSingle) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_COMPANY_LIST, selectedCompanies);
        bundle.putParcelable(EXTRA_GOOD, goods);
        bundle.putLong(EXTRA_COUPON_ID, couponId);
        bundle.putBoolean(EXTRA_USE_COUPON, useCoupon);
        // Example: two selected companies give an empty total average, while one gives that
        // company's getTotalAvg value.
        if (selectedCompanies.size() > 1) {
            bundle.putString(EXTRA_TOTAL_AVG, "");
        } else {
            bundle.putString(EXTRA_TOTAL_AVG, selectedCompanies.get(0).getTotalAvg());
        }
        intent.putExtras(bundle);
        // Hands the bundle back with RESULT_OK and closes the hosting activity.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Builds a min-max price label over usable companies, seeding both ends from the first company
     * in the list. Example: usable prices 12, 8.5 and 15 give min 8.5 and max 15 joined by a
     * hyphen, and equal prices give an empty string.
     */
    private String priceRange() {
        if (companies == null || companies.isEmpty()) {
            return "";
        }
        AllCompanyBean companyBean = companies.get(0);
        double min = NumberUtils.parseDoubleSafe(companyBean.getCostTotalPrice());
        double max = NumberUtils.parseDoubleSafe(companyBean.getCostTotalPrice());
        for (AllCompanyBean bean : companies) {
            if (!bean.isUseable()) {
                continue;
            }
            double cost = NumberUtils.parseDoubleSafe(bean.getCostTotalPrice());
            if (cost < min) {
                min = cost;
            } else if (cost > max) {
                max = cost;
            }
        }
        if (min == max) {
            return "";
        }

        // If formatting throws, the raw double values are joined instead.
        try {
            return NumberUtils.formatOneDecimal(min) + "-" + NumberUtils.formatOneDecimal(max);
        } catch (Exception e) {
            e.printStackTrace();
            return min + "-" + max;
        }
    }

    /**
     * Toggles the row, then enforces the selection rule: kdbest companies may be selected
     * together, while selecting any other company leaves it as the only selection.
     */
    protected void onItemSelected(BaseQuickAdapter adapter, int position) {
        AllCompanyBean companyBean = (AllCompanyBean) adapter.getItem(position);
        if (companyBean == null || !companyBean.isUseable()) {
            return;
        }
        boolean wasSelected = companyBean.isSelected();
        companyBean.setSelected(!wasSelected);
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());

        if (companyBean.isSelected()) {
            // Selecting a kdbest company deselects and collapses only non-kdbest ones, so several
            // kdbest companies can stay selected at once.
            if (companyBean.isKdbest()) {
                for (AllCompanyBean bean : companies) {
                    if (!bean.isKdbest() && bean.isSelected()) {
                        bean.setSelected(false);
                        bean.setJustShow(false);
                    }
                }
            } else {
                // A non-kdbest choice is exclusive: every company, this one included, is cleared
                // and collapsed, and then this one is reselected.
                for (AllCompanyBean bean : companies) {
                    bean.setSelected(false);
                    bean.setJustShow(false);
                }

                companyBean.setSelected(true);
            }
            adapter.notifyDataSetChanged();
        }
        // Runs for deselection too: missing services are still fetched, and with services known
        // the row expands only when it is selected and offers more than one option.
        if (companyBean.getServiceList() == null) {
            ExpressBrandServiceLoader.loadExpressBrandServices(buildCompanyParams(companyBean), brandServiceListTag, new Callback() {
                @Override
                public void callBack(Object o) {
                    onServicesLoaded((List<DispatchServiceOption>) o);
                }

                // On this path the first option becomes the default, and its type and name are
                // copied onto the company so they are sent with the result.
                public void onServicesLoaded(List<DispatchServiceOption> optionList) {
                    companyBean.setJustShow(optionList != null && optionList.size() > 1);
                    if (optionList != null && optionList.size() > 0) {
                        DispatchServiceOption selectedService = optionList.get(0);
                        selectedService.setChecked(true);
                        companyBean.setServicetype(selectedService.getServiceType());
                        companyBean.setServiceTypeName(selectedService.getServiceTypeName());
                    }
                    companyBean.setServiceList(optionList);
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                }

            });
        } else {
            companyBean.setJustShow(!companyBean.isSelected() ? false : companyBean.getServiceList().size() > 1);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }

    }


    /**
     * Item coupon clicks open the dialog with that company's own coupon id.
     */
    protected SelectCompanyAdapter createAdapter() {
        SelectCompanyAdapter adapter = new SelectCompanyAdapter(companies);
        adapter.setListener(new SelectCompanyAdapter.CouponClickListener() {
            @Override
            public void onCouponClick(AllCompanyBean bean) {
                showCouponDialog(bean.getCouponId());
            }
        });
        return adapter;
    }

    /**
     * Each entry becomes a selected placeholder keeping only com and servicetype; the map is
     * created even for null or empty input, a repeated com code keeps the last entry, and invalid
     * JSON keeps whatever was parsed before the error.
     */
    private void parseSavedCompanies(String companyListJson) {
        savedCompanyMap = new HashMap<>();
        if (StringUtils.isNullOrEmpty(companyListJson)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(companyListJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                AllCompanyBean item = new AllCompanyBean();
                item.setSelected(true);
                item.setServicetype(jsonObj.optString("servicetype"));
                item.setKuaidiCom(jsonObj.optString("com"));
                savedCompanyMap.put(item.getKuaidiCom(), item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates the seek bar panel and the two tap-to-close backdrops on first use, syncs the bar
     * with the current weight, then slides and fades them in.
     */
    private void showWeightSelector() {

        if (weightView == null) {
            weightView = weightViewStub.inflate();
            weightSeekBar = weightView.findViewById(R.id.sb_player_seek_bar);
            weightSeekText = weightView.findViewById(R.id.tv_weight_seek);
            // Progress 0 to 19 maps to 1 to 20 kilograms.
            weightSeekBar.setMax(19);
            weightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Each move updates the panel text, the weight label and the goods weight; the
                    // company list is reloaded only once the panel closes.
                    weightSeekText.setText(MessageFormat.format("{0}公斤", progress + 1));
                    showWeight(String.valueOf(progress + 1));
                    updateGoodWeight(progress + 1);
                }


                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        // Both backdrops are transparent and close the panel when tapped.
        if (weightBottomBg == null) {
            weightBottomBg = weightBottomStub.inflate();
            weightBottomBg.setBackgroundColor(AppContext.getColor(R.color.transparent));
            weightBottomBg.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    hideWeightSelector();
                }
            });
        }
        if (weightTopBg == null) {
            weightTopBg = weightTopStub.inflate();
            weightTopBg.setBackgroundColor(AppContext.getColor(R.color.transparent));
            weightTopBg.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    hideWeightSelector();
                }
            });
        }

        // Example: weight 3 sets progress 2, and a missing weight parses to 0, giving -1, which
        // the SeekBar clamps to 0; a changed progress fires the listener above.
        double weight = NumberUtils.parseDoubleSafe(goods == null ? "0" : goods.getPictureUrl());
        weightSeekBar.setProgress((int) weight - 1);

        weightView.setVisibility(View.VISIBLE);
        weightTopBg.setVisibility(View.VISIBLE);
        weightBottomBg.setVisibility(View.VISIBLE);
        // Slides the panel up from one panel height below its resting place while fading it and
        // both backdrops in over 300 ms.
        ObjectAnimator y = ObjectAnimator.ofFloat(weightView, "translationY", weightView.getMeasuredHeight(), 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(weightView, "alpha", 0, 1);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(weightBottomBg, "alpha", 0, 1);
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(weightTopBg, "alpha", 0, 1);
        AnimatorSet set = new AnimatorSet();
        set.play(y).with(alpha).with(alpha2).with(alpha3);
        set.setDuration(300);
        set.start();

        // Marks the panel as open, so the next tap on the label, the predict text or the arrow
        // closes it.
        weightText.setTag("hide");
        // Flips the arrow icon to point the other way.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f,//开始旋转的角度
                180f,//结束旋转的角度
                Animation.RELATIVE_TO_SELF, 0.5f,//x轴旋转支点位置相对于自身长宽的百分比，0.5即为自身中心位置
                Animation.RELATIVE_TO_SELF, 0.5f);//y轴旋转支点位置
        rotateAnimation.setRepeatCount(0);//不重复
        rotateAnimation.setDuration(400);//动画时长
        rotateAnimation.setFillAfter(true);//保持动画终止状态
        moreIcon.startAnimation(rotateAnimation);
    }

    /**
     * Stores the weight as a whole-number string in the same field the label and the requests
     * read.
     */
    private void updateGoodWeight(int weight) {
        if (goods != null) {
            goods.setPictureUrl("" + weight);
        }
    }

    /**
     * Reverses showWeightSelector and relies on it having run first, since the panel and backdrop
     * views are created there; the views are hidden only when the 300 ms animation ends.
     */
    private void hideWeightSelector() {
        ObjectAnimator y = ObjectAnimator.ofFloat(weightView, "translationY", 0, weightView.getMeasuredHeight());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(weightView, "alpha", 1, 0);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(weightBottomBg, "alpha", 1, 0);
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(weightTopBg, "alpha", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.play(y).with(alpha).with(alpha2).with(alpha3);
        set.setDuration(300);
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                weightView.setVisibility(View.GONE);
                weightBottomBg.setVisibility(View.GONE);
                weightTopBg.setVisibility(View.GONE);
                //重新获取时效和快递公司信息
                adapter.setLoading(true);
                // The loading flag set here is turned off by refreshCompanies when it completes.
                adapter.notifyDataSetChanged();
                reloadCompanies();

            }
        });
        set.start();
        // Marks the panel closed at once, before the animation ends.
        weightText.setTag("show");
        // Turns the arrow from 180 to 360 degrees, back to its starting direction.
        RotateAnimation rotateAnimation = new RotateAnimation(
                180f,//开始旋转的角度
                360f,//结束旋转的角度
                Animation.RELATIVE_TO_SELF, 0.5f,//x轴旋转支点位置相对于自身长宽的百分比，0.5即为自身中心位置
                Animation.RELATIVE_TO_SELF, 0.5f);//y轴旋转支点位置
        rotateAnimation.setRepeatCount(0);//不重复
        rotateAnimation.setDuration(400);//动画时长
        rotateAnimation.setFillAfter(true);//保持动画终止状态
        moreIcon.startAnimation(rotateAnimation);
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    /**
     * First load: results go through processCompanies, which applies the saved selection, while a
     * failed request, an unsuccessful result or null data shows the empty layout.
     */
    private void loadAvailableCompanies() {
        AtomicBoolean hasDefaultCompany = new AtomicBoolean(false);
        JSONObject params = new JSONObject();
        fillRequestParams(params);
        requestAvailableCompanies(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<AllCompanyBean>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<AllCompanyBean>> listBaseDataResult) {
                        handleCompanies(listBaseDataResult);
                    }

                    @Override
                    protected String setTag() {
                        return companyListTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        updateEmptyState(null);
                    }

                    protected void handleCompanies(BaseDataResult<List<AllCompanyBean>> dataResult) {
                        if (dataResult == null || !dataResult.isSuccess() || dataResult.getData() == null) {
                            updateEmptyState(null);
                            return;
                        }
                        processCompanies(dataResult.getData());
                    }
                });
    }

    /**
     * Flags the last kdbest company in loadedCompanies and flags nothing when there is none.
     * Example: kdbest companies at positions 0, 1 and 3 flag position 3.
     */
    private void markLastKdBest() {
        int lastKdBestIndex = indexOfKdbest(loadedCompanies);
        if (lastKdBestIndex >= 0 && lastKdBestIndex < loadedCompanies.size()) {
            AllCompanyBean company = loadedCompanies.get(lastKdBestIndex);
            company.setLastKdBeast(true);
        }
    }

    /**
     * Scans the whole list and keeps the last match, returning -1 when no company is kdbest.
     */
    private int indexOfKdbest(List<AllCompanyBean> list) {
        int lastKdBest = -1;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AllCompanyBean bean = list.get(i);
            if (bean.isKdbest()) {
                lastKdBest = i;
            }
        }
        return lastKdBest;
    }

    /**
     * No scheduler is given, so this runs synchronously: each company is mapped and added in
     * order, then onComplete publishes the list.
     */
    private void processCompanies(List<AllCompanyBean> companyList) {
        if (companyList == null) {
            return;
        }
        AtomicBoolean anySelected = new AtomicBoolean(false);


        Observable.fromIterable(companyList).map(new Function<AllCompanyBean, AllCompanyBean>() {

            @Override
            public AllCompanyBean apply(AllCompanyBean company) throws Exception {
                try {
                    // With saved choices, usable saved companies keep their selection and service
                    // type, unusable saved ones are deselected, and the rest keep the selection
                    // the server sent; without saved choices only usable kdbest companies are
                    // preselected.
                    if (savedCompanyMap != null && !savedCompanyMap.isEmpty()) {
                        AllCompanyBean savedCompany = savedCompanyMap.get(company.getKuaidiCom());
                        if (savedCompany != null && company.isUseable()) {
                            company.setSelected(savedCompany.isSelected());
                            company.setServicetype(savedCompany.getServicetype());
                        } else if (savedCompany != null && !company.isUseable()) {
                            company.setSelected(false);
                        }
                    } else {
                        company.setSelected(company.isKdbest() && company.isUseable());
                    }
                } finally {
                    // Latches to true at the first selected company and never resets; the finally
                    // block keeps it updated even if the lookup throws.
                    if (!anySelected.get()) {
                        anySelected.set(company.isSelected());
                    }
                }
                return company;
            }
        }).subscribe(new Observer<AllCompanyBean>() {

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                LogHelper.logError("onSubscribe");
                // Resetting here, before any item arrives, gives each load a fresh list.
                loadedCompanies = new ArrayList<>();
            }

            @Override
            public void onNext(@NonNull AllCompanyBean bean) {
                addCompany(bean);
            }

            // Collapses the row and starts its service request, which updates the row later; the
            // finally block starts the request even if adding fails.
            private void addCompany(AllCompanyBean bean) {
                try {
                    bean.setJustShow(false);
                    loadedCompanies.add(bean);
                } finally {
                    loadServiceList(bean);
                }
            }

            // If mapping fails part way, the companies added so far are still shown with the same
            // fallback selection, but without kdbest marking or a coupon count refresh.
            @Override
            public void onError(@NonNull Throwable e) {
                updateEmptyState(loadedCompanies);

                companies.clear();
                companies.addAll(loadedCompanies);

                if (!anySelected.get()) {
                    if (!loadedCompanies.isEmpty()) {
                        for (AllCompanyBean company : loadedCompanies) {
                            if (company.isUseable()) {
                                company.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

                updateEmptyState(loadedCompanies);
                markLastKdBest();


                companies.clear();
                companies.addAll(loadedCompanies);
                // Fallback when nothing ended up selected: the first usable company is chosen, so
                // any list with a usable company opens with one selected.
                if (!anySelected.get()) {
                    if (!loadedCompanies.isEmpty()) {
                        for (AllCompanyBean company : loadedCompanies) {
                            if (company.isUseable()) {
                                company.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The coupon count request sends comlist built from this new selection.
                if (!useCoupon) {
                    loadCouponCount();
                }
            }
        });
    }

    /**
     * Restores the saved service type by checking the matching option, or checks the first option
     * when no type is set; the row expands only for a selected company with several options, and
     * null or empty results leave the service list unset.
     */
    protected void loadServiceList(AllCompanyBean company) {
        ExpressBrandServiceLoader.loadExpressBrandServices(buildCompanyParams(company), brandServiceListTag, new Callback() {
            @Override
            public void callBack(Object o) {
                onServicesLoaded((List<DispatchServiceOption>) o);
            }

            public void onServicesLoaded(List<DispatchServiceOption> optionList) {
                company.setJustShow(company.isSelected() && optionList != null && optionList.size() > 1);
                if (optionList != null && optionList.size() > 0) {
                    // A stored type that matches no option leaves every option unchecked.
                    if (!StringUtils.isNullOrEmpty(company.getServicetype())) {
                        for (DispatchServiceOption option : optionList) {
                            if (company.getServicetype().equals(option.getServiceType())) {
                                option.setChecked(true);
                                break;
                            }
                        }
                    } else {
                        DispatchServiceOption selectedService = optionList.get(0);
                        selectedService.setChecked(true);
                    }
                    company.setServiceList(optionList);
                    // Redraws the whole list, because this callback does not know the row
                    // position.
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    /**
     * Signed availableCom4Brand request built from the given parameters.
     */
    protected Observable<BaseDataResult<List<AllCompanyBean>>> requestAvailableCompanies(JSONObject params) {
        return RxMartinHttp.createApi(MainApiService.class)
                .availableCom4Brand(MessageParams.buildSignedParams("availableCom4Brand", params));
    }

    /**
     * Only inputs that are present are added, while the coupon id and the Y or N useCoupon flag
     * are always sent; if a put throws, the remaining fields are skipped.
     */
    protected void fillRequestParams(JSONObject params) {
        try {
            if (sendAddress != null) {
                DispatchJsonHelper.putSenderInfo(params, sendAddress);
            }
            if (receiveAddress != null) {
                DispatchJsonHelper.putReceiverInfo(params, receiveAddress);
            }
            if (goods != null) {
                DispatchJsonHelper.putGoodInfo(params, goods);
            }
            if (gpsLocation != null) {
                params.put("latitude", gpsLocation.getGpsLat());
                params.put("longitude", gpsLocation.getGpsLng());
            }
            params.put("couponid", couponId);
            params.put(EXTRA_USE_COUPON, useCoupon ? "Y" : "N");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or an empty list shows the empty layout, anything else shows the list.
     */
    private void updateEmptyState(List<AllCompanyBean> companyList) {
        if (companyList == null || companyList.isEmpty()) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }

    /**
     * Per-company service request parameters. org.json removes a key when put with null, so a
     * missing address drops sendxzq, recxzq, sendAddr and recAddr, while weight and cargo fall
     * back to empty strings.
     */
    public JSONObject buildCompanyParams(AllCompanyBean companyBean) {
        JSONObject params = new JSONObject();
        try {
            params.put("sendxzq", sendAddress != null ? sendAddress.getXzqName() : null);
            params.put("recxzq", receiveAddress != null ? receiveAddress.getXzqName() : null);

            params.put("sendAddr", sendAddress != null ? sendAddress.getAddress() : null);
            params.put("recAddr", receiveAddress != null ? receiveAddress.getAddress() : null);
            params.put("weight", goods != null ? goods.getPictureUrl() : "");
            params.put("cargo", goods != null ? goods.getGoodName() : "");
            // comlist is the last collected or argument JSON, not rebuilt from the live selection
            // here.
            params.put("comlist", companyListJson);
            params.put("sign", companyBean.getSign());
            // Sender and receiver coordinates are sent only when present and greater than zero.
            if (sendAddress != null && sendAddress.getLatitude() != null && sendAddress.getLatitude() > 0) {
                params.put("latitude", sendAddress.getLatitude());
            }
            if (sendAddress != null && sendAddress.getLongitude() != null && sendAddress.getLongitude() > 0) {
                params.put("longitude", sendAddress.getLongitude());
            }
            if (receiveAddress != null && receiveAddress.getLatitude() != null && receiveAddress.getLatitude() > 0) {
                params.put("recLatitude", receiveAddress.getLatitude());
            }
            if (receiveAddress != null && receiveAddress.getLongitude() != null && receiveAddress.getLongitude() > 0) {
                params.put("recLongitude", receiveAddress.getLongitude());
            }
            params.put("dispatchid", companyBean.getDispatchid());
            // The company's coupon id is sent under both key spellings.
            params.put("couponId", companyBean.getCouponId());
            params.put("couponid", companyBean.getCouponId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Example: weight 5 gives the number 5 followed by the kilogram unit, with only the 5
     * highlighted, set to 20dp and bold; when highlightText returns null the label is cleared.
     */
    private void showWeight(String weight) {
        SpannableStringBuilder weightSpan = HighlightUtils.highlightText(MessageFormat.format("{0}公斤", weight), weight, AppContext.getColor(R.color.orange_ff7f02));
        if (weightSpan != null) {
            AbsoluteSizeSpan weightSpanSizeSpan = new AbsoluteSizeSpan(20, true);
            weightSpan.setSpan(weightSpanSizeSpan, 0, weight.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            weightSpan.setSpan(styleSpan, 0, weight.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        weightText.setText(weightSpan);
    }

    /**
     * Same request as loadAvailableCompanies, but results go through refreshCompanies, which keeps
     * the current on-screen selection instead of the saved one.
     */
    private void reloadCompanies() {
        JSONObject params = new JSONObject();
        fillRequestParams(params);
        requestAvailableCompanies(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<AllCompanyBean>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<AllCompanyBean>> listBaseDataResult) {
                        handleCompanies(listBaseDataResult);
                    }

                    @Override
                    protected String setTag() {
                        return companyListTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        updateEmptyState(null);
                    }

                    protected void handleCompanies(BaseDataResult<List<AllCompanyBean>> dataResult) {
                        if (dataResult == null || !dataResult.isSuccess() || dataResult.getData() == null) {
                            updateEmptyState(null);
                            return;
                        }
                        refreshCompanies(dataResult.getData());
                    }
                });
    }

    /**
     * Copies selection from the previous adapter entry with the same com code, so companies not
     * shown before keep the server's selection; unlike processCompanies, no fallback selection or
     * coupon refresh happens here.
     */
    private void refreshCompanies(List<AllCompanyBean> companyList) {
        Observable.fromIterable(companyList).map(new Function<AllCompanyBean, AllCompanyBean>() {

            @Override
            public AllCompanyBean apply(AllCompanyBean company) throws Exception {
                AllCompanyBean last = adapter.getCompanies().get(company.getKuaidiCom());
                if (last != null) {
                    company.setSelected(last.isSelected());
                }
                return company;
            }
        }).subscribe(new Observer<AllCompanyBean>() {

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                LogHelper.logError("onSubscribe");
                loadedCompanies = new ArrayList<>();
            }

            @Override
            public void onNext(@NonNull AllCompanyBean bean) {
                addCompany(bean);
            }

            private void addCompany(AllCompanyBean bean) {
                try {
                    bean.setJustShow(false);
                    loadedCompanies.add(bean);
                } finally {
                    // Uses the variant that always defaults to the first service option.
                    loadServiceListSilently(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A mapping failure shows the empty layout but leaves companies and the loading
                // flag unchanged.
                updateEmptyState(null);
            }

            @Override
            public void onComplete() {
                updateEmptyState(loadedCompanies);
                // Clears the loading state set by the coupon and weight handlers before the rows
                // are redrawn.
                adapter.setLoading(false);

                markLastKdBest();
                companies.clear();
                companies.addAll(loadedCompanies);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Unlike loadServiceList, it ignores any stored service type and checks the first option, and
     * it stores the list even when it is null or empty.
     */
    protected void loadServiceListSilently(AllCompanyBean company) {
        ExpressBrandServiceLoader.loadExpressBrandServices(buildCompanyParams(company), brandServiceListTag, new Callback() {
            @Override
            public void callBack(Object o) {
                onServicesLoaded((List<DispatchServiceOption>) o);
            }

            public void onServicesLoaded(List<DispatchServiceOption> optionList) {
                company.setJustShow(company.isSelected() && optionList != null && optionList.size() > 1);
                if (optionList != null && optionList.size() > 0) {
                    optionList.get(0).setChecked(true);
                }
                company.setServiceList(optionList);
                adapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Coupon request for the current selection; doortime is added only when set, and a failed
     * request leaves the coupon entry as it was.
     */
    public void loadCouponCount() {
        JSONObject params = new JSONObject();
        try {
            params.put("dispatchid", dispatchId);
            params.put("sendxzq", sendAddress != null ? sendAddress.getXzqName() : null);
            params.put("recxzq", receiveAddress != null ? receiveAddress.getXzqName() : null);
            if (StringUtils.isNotEmpty(doorTime)) {
                params.put("doortime", doorTime);
            }
            params.put("comlist", buildSelectedCompaniesJson());
            params.put("addOfficial", "Y");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RxMartinHttp.createApi(MainApiService.class)
                .couponList(MessageParams.buildSignedParams("kdbestcoupon", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<BillingDetailBean>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<BillingDetailBean>> listBaseDataResult) {
                        handleCouponCount(listBaseDataResult);
                    }

                    @Override
                    protected String setTag() {
                        return kdbestCouponTag;
                    }

                    @Override
                    protected void onError(String msg) {
                    }

                    protected void handleCouponCount(BaseDataResult<List<BillingDetailBean>> dataResult) {
                        // An unsuccessful or empty result hides the entry. Example: three coupons
                        // show 3张可用.
                        if (!dataResult.isSuccess() || dataResult.getData() == null || dataResult.getData().size() <= 0) {
                            couponLayout.setVisibility(View.GONE);
                            return;
                        }
                        couponNumberText.setText(String.format("%s张可用", dataResult.getData().size()));
                        couponLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "快递公司";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_select_company;
    }

    /**
     * data holds the saved company JSON, data1 the GPS point, data2 and data3 the sender and
     * receiver, data4 the goods, data5 the dispatch id, data7 the coupon id, data8 the coupon flag
     * and data9 the door time; missing longs read as 0 and a missing flag as false.
     */
    protected void readArguments(Bundle args) {
        companyListJson = args.getString("data");
        gpsLocation = (DispatchOrderForm.GpsPoint) args.getSerializable("data1");
        sendAddress = (AddressBook) args.getSerializable("data2");
        receiveAddress = (AddressBook) getArguments().getSerializable("data3");
        goods = args.getParcelable("data4");
        dispatchId = args.getLong("data5", 0);
        couponId = args.getLong("data7", 0);
        useCoupon = args.getBoolean("data8");
        doorTime = args.getString("data9");
    }

    /**
     * Cancels any requests registered under the four tags.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxHttpManager.getInstance().cancel(kdbestCouponTag);
        RxHttpManager.getInstance().cancel(selectCheckLocalOffTag);
        RxHttpManager.getInstance().cancel(brandServiceListTag);
        RxHttpManager.getInstance().cancel(companyListTag);
    }


}
