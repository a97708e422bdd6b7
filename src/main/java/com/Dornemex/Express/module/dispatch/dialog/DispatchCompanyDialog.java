/*
 * Shows a bottom sheet that lists the express companies available for one dispatch and returns the
 * user's pick through a callback. The list comes from a signed request built from the dispatch id,
 * sender, receiver and goods. A header row acts as an "any company" option backed by the pseudo
 * entry all. That header and the real company rows share one selection rule: while any usable
 * company is checked, the header is unchecked, and checking the header clears every company.
 * Pressing the confirm button sends a name/code pair to the callback and then dismisses the
 * dialog.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.KdCircleImageView;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Build instances through newInstance so that setupViews finds its arguments under the same keys.
 */
public class DispatchCompanyDialog extends CommonDialogFragment {

    public static final String TAG = "DispatchCompanyDialog";
    private RecyclerView recyclerView;
    private DispatchCompanyAdapter adapter;
    private List<ExpressCompanyBean> companies;
    /**
     * Header pseudo company with an empty code; its selected flag means no specific company is
     * chosen.
     */
    private ExpressCompanyBean all;

    private long dispatchId;
    private AddressBook senderBook;
    private AddressBook receiverBook;
    private DispatchGoodBean goodBean;
    /**
     * Comma-separated company codes that were already chosen; used to pre-check rows after
     * loading.
     */
    private String selectedCompanys;
    private ImageView iv_all_select;
    private TextView tv_sure;
    /**
     * Receives a two-element array: the display names first, then the codes.
     */
    Callback<String[]> callback;

    public void setCallback(Callback<String[]> callback) {
        this.callback = callback;
    }

    /**
     * Keys data to data4 must match the reads in setupViews; the addresses go in as Serializable
     * and the goods as Parcelable.
     */
    public static DispatchCompanyDialog newInstance(String selectedCompanys, long dispatchId,
                                                    AddressBook senderBook,
                                                    AddressBook receiverBook,
                                                    DispatchGoodBean goodBean) {
        /*一些下发参数*/
        Bundle bundle = new Bundle();
        bundle.putString("data", selectedCompanys);
        bundle.putLong("data1", dispatchId);
        bundle.putSerializable("data2", senderBook);
        bundle.putSerializable("data3", receiverBook);
        bundle.putParcelable("data4", goodBean);

        DispatchCompanyDialog dispatchCompanyDialog = new DispatchCompanyDialog();
        dispatchCompanyDialog.setArguments(bundle);
        return dispatchCompanyDialog;
    }

    @Override
    public void setupWindow() {
        super.setupWindow();
        if (null != getDialog() && null != getDialog().getWindow()) {
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dispatch_company;
    }

    @Override
    protected float dialogWidthRatio() {
        return 1.0f;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowHeight() {
        // The sheet's fixed height of 393 dp is converted to pixels for the current screen
        // density.
        return DensityUtils.dp2px(393.0f);
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        // Without arguments, every field keeps its default: dispatchId is 0 and the others are
        // null.
        if (getArguments() != null) {
            selectedCompanys = getArguments().getString("data");
            dispatchId = getArguments().getLong("data1");
            senderBook = (AddressBook) getArguments().getSerializable("data2");
            receiverBook = (AddressBook) getArguments().getSerializable("data3");
            goodBean = getArguments().getParcelable("data4");
        }
        // recyclerView must be assigned before createHeaderView runs, because the header is
        // inflated against its parent.
        recyclerView = view.findViewById(R.id.rl_dispatch_list);
        tv_sure = view.findViewById(R.id.tv_operation_sure);
        tv_sure.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The finally block dismisses the dialog even if the callback throws.
                try {
                    // When the header is checked, the result is the header's name with an empty
                    // code instead of a joined list.
                    if (all.isSelected()) {
                        if (callback != null) {
                            callback.callBack(new String[]{all.getName(), all.getKuaidiCom()});
                        }
                    } else {
                        if (callback != null) {
                            String[] result = getSelectedResult();
                            callback.callBack(result);
                        }
                    }
                } finally {
                    dismissAllowingStateLoss();
                }
            }
        });
        // The adapter keeps this same list instance, so loadCompanies refills it in place rather
        // than replacing it.
        companies = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new DispatchCompanyAdapter(companies);
        // createHeaderView also creates all, so all is ready before any click listener can read
        // it.
        adapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is treated as a data index here; the matching row is refreshed
                // further down by adding the header count back.
                ExpressCompanyBean companyBean = (ExpressCompanyBean) adapter.getItem(position);
                if (companyBean == null) {
                    return;
                }
                // Unusable companies cannot be toggled and do not change the header state.
                if (!companyBean.isUsable()) {//屏蔽选择修改
                    return;
                }
                companyBean.setSelected(!companyBean.isSelected());
                // Recomputed after the toggle: if the last checked usable company was just
                // unchecked, the header becomes checked again.
                if (DispatchCompanyDialog.this.isAnyCompanySelected()) {
                    all.setSelected(false);
                    DispatchCompanyDialog.this.refreshHeaderCheck();
                } else {
                    all.setSelected(true);
                    DispatchCompanyDialog.this.refreshHeaderCheck();
                }
                // Converts the data index to an adapter row. With one header, data index 0 is row
                // 1.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
        });

        loadCompanies();
    }

    /**
     * Joins the checked usable companies in list order. For example, if A (code a) and B (code b)
     * are checked, the result is {"A,B", "a,b"}. If none are checked, both strings are empty. The
     * trailing comma is removed only when something was appended.
     */
    private String[] getSelectedResult() {
        StringBuilder sbNames = new StringBuilder();
        StringBuilder sbCodes = new StringBuilder();
        for (ExpressCompanyBean bean : companies) {
            if (bean.isSelected() && bean.isUsable()) {
                sbCodes.append(bean.getKuaidiCom()).append(",");
                sbNames.append(bean.getName()).append(",");
            }
        }
        if (sbNames.length() > 0) {
            sbNames.deleteCharAt(sbNames.length() - 1);
        }
        if (sbCodes.length() > 0) {
            sbCodes.deleteCharAt(sbCodes.length() - 1);
        }

        String[] results = new String[2];
        results[0] = sbNames.toString();
        results[1] = sbCodes.toString();
        return results;
    }

    /**
     * Only usable companies count, matching the filter in getSelectedResult.
     */
    private boolean isAnyCompanySelected() {
        for (ExpressCompanyBean bean : companies) {
            if (bean.isSelected() && bean.isUsable()) {
                return true;
            }
        }
        return false;
    }

    private void initHeaderCompany() {
        all = new ExpressCompanyBean();
        all.setKuaidiCom("");
        all.setName("云途优选上门取件");
        // The header starts checked; loadCompanies resets this flag once data arrives.
        all.setSelected(true);
        all.setUnablemsg("快速响应，准时上门，官方定价");
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.dialog_rv_header, (ViewGroup) recyclerView.getParent(), false);
        initHeaderCompany();
        iv_all_select = headerView.findViewById(R.id.iv_choose_label);
        // Must run after initHeaderCompany, since it reads all.
        refreshHeaderCheck();
        //全部
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking an already checked header does nothing, so the header cannot be
                // unchecked directly; it is unchecked only by checking a company.
                if (!all.isSelected()) {
                    all.setSelected(true);
                    DispatchCompanyDialog.this.refreshHeaderCheck();
                    DispatchCompanyDialog.this.clearCompanySelection();
                }
            }
        });
        bindHeader(all, headerView);
        return headerView;
    }

    private void refreshHeaderCheck() {
        iv_all_select.setVisibility(all.isSelected() ? View.VISIBLE : View.GONE);
    }

    private void clearCompanySelection() {
        for (ExpressCompanyBean company : companies) {
            // Every company is cleared, unusable ones included, and the whole list is redrawn.
            company.setSelected(false);
        }
        this.adapter.notifyDataSetChanged();
    }

    private void bindHeader(ExpressCompanyBean logistic, View view) {
        KdCircleImageView iv_logo = view.findViewById(R.id.iv_dispatch_logo);
        //使用应用图标
        iv_logo.setImageResource(R.drawable.app_icon);
        TextView tv_name = view.findViewById(R.id.tv_dispatch_name);
        TextView tv_unable = view.findViewById(R.id.tv_suport_company_notice);
        tv_name.setText(logistic.getName());
        tv_unable.setText(logistic.getUnablemsg());

    }


    private void loadCompanies() {
        JSONObject jsonObject = new JSONObject();
        // If a JSON put fails, the error is only logged and the request is still sent with
        // whatever fields were added.
        try {
            jsonObject.put("dispatchid", dispatchId);
            DispatchJsonHelper.putSenderInfo(jsonObject, senderBook);
            DispatchJsonHelper.putReceiverInfo(jsonObject, receiverBook);
            DispatchJsonHelper.putGoodInfo(jsonObject, goodBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body is wrapped into signed request parameters for the availableCom4dispatch
        // call.
        Map<String, Object> params = MessageParams.buildSignedParams("availableCom4dispatch", jsonObject);

        Disposable subscribe = RxMartinHttp.createApi(MainApiService.class)
                .availableCom4dispatch(params)
                .map(new Function<BaseDataResult<List<ExpressCompanyBean>>, List<ExpressCompanyBean>>() {
                    @Override
                    public List<ExpressCompanyBean> apply(BaseDataResult<List<ExpressCompanyBean>> result) throws Exception {
                        // A null result or null data becomes an empty list, so the subscriber
                        // never receives null.
                        if (result != null) {
                            List<ExpressCompanyBean> companies = result.getData();
                            if (companies != null) {
                                /* 选中界面上已经选中的公司 */
                                String[] ss = selectedCompanys != null ? selectedCompanys.split(",") : new String[0];
                                if (ss.length == 0) {
                                    return companies;
                                }
                                List<String> selected = Arrays.asList(ss);
                                for (ExpressCompanyBean company : companies) {
                                    if (selected.contains(company.getKuaidiCom())) {
                                        company.setSelected(true);
                                    }
                                }
                            } else {
                                companies = new ArrayList<>();
                            }
                            return companies;
                        }
                        return new ArrayList<>();
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<List<ExpressCompanyBean>>() {
                    @Override
                    public void accept(List<ExpressCompanyBean> companies) throws Exception {
                        // Refills the list the adapter holds, so notifyDataSetChanged is enough to
                        // redraw.
                        DispatchCompanyDialog.this.companies.clear();
                        DispatchCompanyDialog.this.companies.addAll(companies);
                        // The header is checked only when no preselection string was passed in,
                        // regardless of which companies actually matched.
                        all.setSelected(DispatchCompanyDialog.this.selectedCompanys == null || DispatchCompanyDialog.this.selectedCompanys.isEmpty());
                        DispatchCompanyDialog.this.refreshHeaderCheck();
                        DispatchCompanyDialog.this.adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the list stays empty and only the header row remains.
                        ToastUtil.showToast("获取公司数据失败");
                    }
                });
        // Registered under TAG so that onDismiss can cancel it.
        RxHttpManager.getInstance().add(TAG, subscribe);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels any request still in flight before the dialog is torn down, so the subscriber
        // does not update views of a dismissed dialog.
        RxHttpManager.getInstance().cancel(TAG);
        super.onDismiss(dialog);
    }
}
