/*
 * Shows a bottom-anchored, 393dp-tall dialog that lists the express companies available for a
 * dispatch, lets the user mark some of them, and returns the names and codes of the marked usable
 * ones through a callback. newInstance stores the preselected codes, dispatch id, both addresses
 * and the goods in arguments. setupViews reads them, builds the list with a text header and calls
 * loadCompanies, which posts the dispatch details, pre-marks companies whose code is preselected
 * and refills the shared companies list. Taps toggle selection on those same objects, and the
 * confirm button reads that list.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dispatch.adapter.DispatchCompanyAdapter;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.dispatch.model.ExpressCompanyBean;
import com.Dornemex.Express.module.message.MessageParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 指定快递品牌选择弹框
 */
public class DispatchNewCompanyDialog extends CommonDialogFragment {

    public static final String TAG = "DispatchNewCompanyDialog";
    /**
     * Receives {names, codes} on confirm, each as a comma-joined string.
     */
    Callback<String[]> callback;

    /**
     * Comma-separated company codes that should start out selected.
     */
    private String preferredBrands;
    private long dispatchId;
    private AddressBook senderAddress;
    private AddressBook receiverAddress;
    private DispatchGoodBean goodBean;

    private TextView sureButton;
    private RecyclerView recyclerView;

    private DispatchCompanyAdapter adapter;
    private List<ExpressCompanyBean> companies;

    public void setCallback(Callback<String[]> callback) {
        this.callback = callback;
    }

    /**
     * The addresses go in as Serializable and the goods as Parcelable, so their types must
     * implement those interfaces.
     */
    public static DispatchNewCompanyDialog newInstance(String data, long data1,
                                                       AddressBook senderAddress,
                                                       AddressBook receiverAddress,
                                                       DispatchGoodBean goodBean) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putLong("data1", data1);
        bundle.putSerializable("data2", senderAddress);
        bundle.putSerializable("data3", receiverAddress);
        bundle.putParcelable("data4", goodBean);
        DispatchNewCompanyDialog fragment = new DispatchNewCompanyDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupWindow() {
        super.setupWindow();
        // The dialog or its window can be null at this point, so the animation is set only when
        // both exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        // Without arguments, the fields keep their defaults: null brands, addresses and goods, and
        // dispatch id 0.
        if (getArguments() != null) {
            preferredBrands = getArguments().getString("data");
            dispatchId = getArguments().getLong("data1");
            senderAddress = (AddressBook) getArguments().getSerializable("data2");
            receiverAddress = (AddressBook) getArguments().getSerializable("data3");
            goodBean = getArguments().getParcelable("data4");
        }
        recyclerView = view.findViewById(R.id.rl_dispatch_list);

        sureButton = view.findViewById(R.id.tv_operation_sure);
        sureButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The finally block closes the dialog even if the callback throws, and the
                // exception still propagates after dismissal.
                try {
                    if (callback != null) {
                        callback.callBack(collectSelected());
                    }
                } finally {
                    dismissAllowingStateLoss();
                }
            }
        });

        // The same list object is given to the adapter, and loadCompanies later clears and refills
        // it before calling notifyDataSetChanged.
        companies = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DispatchCompanyAdapter(companies);
        adapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unusable items ignore taps. The position here is a data index, so the header
                // count is added back to refresh the right adapter row.
                ExpressCompanyBean item = (ExpressCompanyBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (!item.isUsable()) {
                    return;
                }
                item.setSelected(!item.isSelected());
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
        });

        loadCompanies();
    }

    /**
     * Built in code as the list's first row, with LinearLayout params carrying 30dp top and 20dp
     * side and bottom margins.
     */
    private View createHeaderView() {
        TextView tipsView = new TextView(activity);
        tipsView.setTextSize(14);
        tipsView.setText("优寄宝优选寄件服务会在以下品牌内为您匹配最合适的品牌，"
                + "若有指定快递品牌的需要，请选择：");
        tipsView.setTextColor(AppContext.getColor(R.color.grey_888888));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dpToPx(30);
        layoutParams.leftMargin = DensityUtils.dpToPx(20);
        layoutParams.rightMargin = DensityUtils.dpToPx(20);
        layoutParams.bottomMargin = DensityUtils.dpToPx(20);
        tipsView.setLayoutParams(layoutParams);
        return tipsView;
    }

    /**
     * Walks companies in list order and keeps only the entries that are both selected and usable,
     * so a preselected but unusable company is dropped here. Names and codes are joined separately
     * and the trailing comma is trimmed. For example, selected A (code a) and C (code c) give
     * {"A,C", "a,c"}, and no selection gives two empty strings.
     */
    private String[] collectSelected() {
        StringBuilder selectedCompanies = new StringBuilder();
        StringBuilder selectedCompanyCodes = new StringBuilder();
        for (ExpressCompanyBean entity : companies) {
            if (!entity.isSelected() || !entity.isUsable()) {
                continue;
            }
            selectedCompanyCodes.append(entity.getKuaidiCom());
            selectedCompanyCodes.append(",");
            selectedCompanies.append(entity.getName());
            selectedCompanies.append(",");
        }
        if (selectedCompanies.length() > 0) {
            selectedCompanies.deleteCharAt(selectedCompanies.length()-1);
        }
        if (selectedCompanyCodes.length() > 0) {
            selectedCompanyCodes.deleteCharAt(selectedCompanyCodes.length()-1);
        }
        return new String[]{selectedCompanies.toString(), selectedCompanyCodes.toString()};
    }

    private boolean hasSelection() {
        for (ExpressCompanyBean entity : companies) {
            if (entity.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private void loadCompanies() {
        JSONObject params = new JSONObject();
        try {
            // A JSONException while filling params is only logged, and the request still goes out
            // with the fields already added.
            params.put("dispatchid", dispatchId);
            DispatchJsonHelper.putSenderInfo(params, senderAddress);
            DispatchJsonHelper.putReceiverInfo(params, receiverAddress);
            DispatchJsonHelper.putGoodInfo(params, goodBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wraps params into the signed parameter map for the availableCom4dispatch method.
        Map<String, Object> map = MessageParams.buildSignedParams("availableCom4dispatch", params);
        Disposable disposable = RxMartinHttp.createApi(MainApiService.class)
                .availableCom4dispatch(map)
                .map(new Function<BaseDataResult<List<ExpressCompanyBean>>, List<ExpressCompanyBean>>() {
                    @Override
                    public List<ExpressCompanyBean> apply(BaseDataResult<List<ExpressCompanyBean>> result) throws Exception {
                        // A null result or null data becomes an empty list, so a successful
                        // response always clears the shown companies. Codes are compared exactly
                        // after splitting on commas, so "a,b" marks companies with code a or b,
                        // while a space around a code prevents a match.
                        if (result != null) {
                            List<ExpressCompanyBean> list = result.getData();
                            if (list != null) {
                                String[] preferredCodes = preferredBrands != null ? preferredBrands.split(",") : new String[0];
                                if (preferredCodes.length == 0) {
                                    return list;
                                }
                                List<String> codes = Arrays.asList(preferredCodes);
                                for (ExpressCompanyBean key : list) {
                                    if (codes.contains(key.getKuaidiCom())) {
                                        key.setSelected(true);
                                    }
                                }
                                return list;
                            }
                        }
                        return new ArrayList<>();
                    }
                })
                .compose(Transformer.<List<ExpressCompanyBean>>switchObservableSchedulers())
                .subscribe(new Consumer<List<ExpressCompanyBean>>() {
                    @Override
                    public void accept(List<ExpressCompanyBean> list) throws Exception {
                        companies.clear();
                        companies.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the list keeps its previous contents and only a toast is
                        // shown.
                        ToastUtil.showMessage("获取公司数据失败");
                    }
                });
        // Registered under TAG so that onDismiss can cancel it.
        RxHttpManager.getInstance().add(TAG, disposable);
    }

    @Override
    protected int getWindowHeight() {
        return DensityUtils.dpToPx(393);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels requests registered under TAG, including the company load if it is still
        // pending.
        RxHttpManager.getInstance().cancel(TAG);
        super.onDismiss(dialog);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dispatch_company;
    }
}
