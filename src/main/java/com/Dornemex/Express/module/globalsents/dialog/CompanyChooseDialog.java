/*
 * Shows a bottom-anchored picker of international shipping services, with a fixed recommended
 * service as the list header and server-supplied services below it. setupViews reads the sender,
 * destination and goods arguments, builds the header and the list, and then calls
 * loadAvailableCompanies. That request sends those arguments and marks each returned service whose
 * code appears in the comma-separated preselection. updateCompanies refills the list the adapter
 * holds and shows the header's check mark only when nothing was preselected. Tapping the header or
 * a row passes a name and a code to the callback and closes the dialog, and onDismiss cancels the
 * pending request.
 */
package com.Dornemex.Express.module.globalsents.dialog;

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
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.dispatch.model.ExpressCompanyBean;
import com.Dornemex.Express.module.globalsents.adapter.GlobalCompanyAdapter;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.KdCircleImageView;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跨国物流选择运输服务弹框
 */
public class CompanyChooseDialog extends CommonDialogFragment {

    /**
     * Tag under which loadAvailableCompanies registers its request with RxHttpManager and under
     * which onDismiss cancels it.
     */
    public static final String REQUEST_TAG = "DispatchCompanyDialog";
    private ExpressCompanyBean companyInfo;
    private GlobalCompanyAdapter companyAdapter;
    private List<GlobalCompanyBean> companies;
    /**
     * Comma-separated service codes passed in as "data"; when it is null or empty, the header's
     * service is shown as the chosen one.
     */
    private String selectedCompanies;
    private TextView confirmButton;
    private RecyclerView companyList;
    private ImageView chooseLabelView;
    private AddressBook addressBook;

    private GlobalAddressBook globalAddressBook;

    private GlobalGoodBean goodBean;

    /**
     * Receives a two-element array, the display name followed by the service code, from whichever
     * row is tapped; while it is null, taps only close the dialog.
     */
    Callback<String[]> callback ;

    public void setCallback(Callback<String[]> callback) {
        this.callback = callback;
    }

    /**
     * Uses bundle keys "data" through "data4", which setupViews reads back; the AddressBook goes
     * in as Serializable and the other two objects as Parcelable.
     */
    public static CompanyChooseDialog newInstance(String data, AddressBook addressBook,GlobalAddressBook globalAddressBook,GlobalGoodBean goodBean) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putSerializable("data2", addressBook);
        bundle.putParcelable("data3", globalAddressBook);
        bundle.putParcelable("data4", goodBean);

        CompanyChooseDialog dialog = new CompanyChooseDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void setupWindow() {
        super.setupWindow();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dispatch_company;
    }


    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        // The arguments are read first because loadAvailableCompanies, at the end of this method,
        // writes these fields into the request body.
        if (getArguments()!=null){
            selectedCompanies = getArguments().getString("data");
            addressBook = (AddressBook) getArguments().getSerializable("data2");
            globalAddressBook = getArguments().getParcelable("data3");
            goodBean = getArguments().getParcelable("data4");
        }
        companyList = view.findViewById(R.id.rl_dispatch_list);
        confirmButton = view.findViewById(R.id.tv_operation_sure);
        // The bottom button is relabelled as a close button and only dismisses, without invoking
        // the callback.
        confirmButton.setText("关闭");
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        companies = new ArrayList<>();
        LinearLayoutManager companyLayoutManager = new LinearLayoutManager(activity);
        companyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        companyList.setLayoutManager(companyLayoutManager);
        // The adapter is given the companies list object itself; updateCompanies later clears and
        // refills that same object, so this field must not be reassigned.
        companyAdapter = new GlobalCompanyAdapter(companies);
        // createHeaderView must run after companyList is assigned, because it inflates against
        // companyList's parent. It must also run before loadAvailableCompanies, because it sets up
        // the companyInfo and chooseLabelView that updateCompanies reads.
        companyAdapter.addHeaderView(createHeaderView());
        companyList.setAdapter(companyAdapter);
        companyList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //adapter包含一个HeadView
                GlobalCompanyBean companyBean = (GlobalCompanyBean) adapter.getItem(position);
                // A position with no item behind it is ignored, so the dialog stays open.
                if (companyBean == null){
                    return;
                }

                if (callback!=null){
                    callback.callBack(new String[]{companyBean.getName(),companyBean.getCom()});
                }
                // The dialog closes after a valid row tap whether or not a callback is set.
                dismissAllowingStateLoss();
            }
        });

        loadAvailableCompanies();
    }

    /**
     * Adds three identical sample entries, then applies the same header check-mark rule as
     * updateCompanies.
     */
    private void addMockCompanies() {
        GlobalCompanyBean bean = new GlobalCompanyBean();
        bean.setCom("shunfeng");
        bean.setLogo("");
        bean.setName("顺丰");
        bean.setPriceTimeInfo("首重2元，续重2元/公斤，约3天");
        companies.add(bean);

        GlobalCompanyBean bean1 = new GlobalCompanyBean();
        bean1.setCom("shunfeng");
        bean1.setLogo("");
        bean1.setName("顺丰");
        bean1.setPriceTimeInfo("首重2元，续重2元/公斤，约3天");
        companies.add(bean1);

        GlobalCompanyBean bean2 = new GlobalCompanyBean();
        bean2.setCom("shunfeng");
        bean2.setLogo("");
        bean2.setName("顺丰");
        bean2.setPriceTimeInfo("首重2元，续重2元/公斤，约3天");
        companies.add(bean2);

        companyInfo.setSelected(selectedCompanies == null || selectedCompanies.isEmpty());

        updateLabelVisibility();
        companyAdapter.notifyDataSetChanged();
    }

    private void initCompanyInfo() {
        companyInfo = new ExpressCompanyBean();
        companyInfo.setKuaidiCom("");
        companyInfo.setName("优途国际寄件服务");
        companyInfo.setSelected(true);
        companyInfo.setUnablemsg("智能推荐最合适的国际快递公司");
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rv_header, (ViewGroup) companyList.getParent(), false);
        // initCompanyInfo has to run before updateLabelVisibility and bindHeader, since both of
        // them read companyInfo.
        initCompanyInfo();
        chooseLabelView = view.findViewById(R.id.iv_choose_label);
        updateLabelVisibility();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // A header tap returns the name and code assigned in initCompanyInfo, not an
                    // entry from the server list.
                    callback.callBack(new String[]{companyInfo.getName(), companyInfo.getKuaidiCom()});
                }
                dismissAllowingStateLoss();
            }
        });
        bindHeader(companyInfo, view);
        return view;
    }

    private void updateLabelVisibility() {
        // GONE, unlike INVISIBLE, also removes the space the check mark takes up.
        chooseLabelView.setVisibility(companyInfo.isSelected() ? View.VISIBLE : View.GONE);
    }

    private void bindHeader(ExpressCompanyBean companyInfo, View headerView) {
        KdCircleImageView logoView = headerView.findViewById(R.id.iv_dispatch_logo);
        logoView.setImageResource(R.drawable.app_icon);
        TextView titleView = headerView.findViewById(R.id.tv_dispatch_name);
        TextView descView = headerView.findViewById(R.id.tv_suport_company_notice);
        titleView.setText(companyInfo.getName());
        descView.setText(companyInfo.getUnablemsg());
    }

    /**
     * 获取用户可用的公司列表
     */
    private void loadAvailableCompanies() {

        // The body carries the sender, destination and goods fields. A JSONException is only
        // logged, so the request is still sent with whatever fields were written before the
        // failure.
        JSONObject jsonObject = new JSONObject();
        try {
            DispatchJsonHelper.putSenderInfo(jsonObject, this.addressBook);
            DispatchJsonHelper.putGlobalAddressInfo(jsonObject,this.globalAddressBook);
            DispatchJsonHelper.putGlobalGoodInfo(jsonObject,this.goodBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The parameters are signed under the method name "availableCom4Int", matching the API
        // call below.
        Map<String, Object> signedParams = MessageParams.buildSignedParams("availableCom4Int", jsonObject);
        Disposable availableDisposable =
                RxMartinHttp.createApi(MainApiService.class)
                        .availableCom4Int(signedParams)
                        .map(result -> {
                            if (result != null) {
                                List<GlobalCompanyBean> companies = result.getData();
                                if (companies != null) {
                                    // For example, "a,b" splits into ["a","b"], and each returned
                                    // item whose getCom() equals one of these is set checked,
                                    // while the others keep the state the response gave them. A
                                    // null selection gives an empty array, so the list is returned
                                    // unmarked.
                                    String[] companyIds = selectedCompanies != null ? selectedCompanies.split(",") : new String[0];
                                    if (companyIds.length == 0){
                                        return companies;
                                    }
                                    List<String> selectedIds = Arrays.asList(companyIds);
                                    for (GlobalCompanyBean item : companies) {
                                        if (selectedIds.contains(item.getCom())) {
                                            item.setChecked(true);
                                        }
                                    }
                                    return companies;
                                }
                            }
                            // A null result or null data becomes an empty list, so updateCompanies
                            // clears any rows shown before.
                            return new ArrayList<GlobalCompanyBean>();
                        })
                        .compose(Transformer.switchObservableSchedulers())
                        .subscribe(this::updateCompanies, this::showLoadError);
        // The request is registered under REQUEST_TAG so that onDismiss can cancel it.
        RxHttpManager.getInstance().add(REQUEST_TAG, availableDisposable);
    }

    private void updateCompanies(List<GlobalCompanyBean> companies) {
        this.companies.clear();
        this.companies.addAll(companies);
        // For example, a preselection of "shunfeng" hides the header's check mark, while null or
        // empty shows it.
        companyInfo.setSelected(selectedCompanies == null || selectedCompanies.isEmpty());
        updateLabelVisibility();
        companyAdapter.notifyDataSetChanged();
    }

    private void showLoadError(Throwable error) {
        // On failure only a toast is shown; the list and the header keep their previous state.
        ToastUtil.show("获取公司数据失败");
    }

    @Override
    protected int getWindowHeight() {
        // The fixed height of 393dp is converted to pixels for the current screen density.
        return DensityUtils.dp2px(393.0F);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The request is cancelled before the base class handles the dismissal, so a late response
        // is not delivered to this dialog.
        RxHttpManager.getInstance().cancel(REQUEST_TAG);
        super.onDismiss(dialog);
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float dialogWidthRatio() {
        return 1f;
    }
}
