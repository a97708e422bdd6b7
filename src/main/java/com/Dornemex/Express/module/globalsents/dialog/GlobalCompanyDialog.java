/*
 * Bottom-sheet dialog that lists the international couriers available for one shipment and returns
 * the user's choice. newInstance packs the checked company codes, the sender address, the
 * destination address and the goods into arguments. initView unpacks them, builds the list with a
 * fixed recommendation header, and requests the companies from the server. Listed companies whose
 * code is among the checked codes are marked checked, and the header's label is shown only when no
 * codes were given. Tapping the header or a company passes {name, code} to the callback and
 * dismisses the dialog, and dismissing cancels any request still in flight.
 */
package com.Dornemex.Express.module.globalsents.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.dispatch.model.DispatchHeaderModel;
import com.Dornemex.Express.module.dispatch.model.DispatchJsonHelper;
import com.Dornemex.Express.module.globalsents.adapter.GlobalCompanyAdapter;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.KdCircleImageView;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.screen.DensityUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class GlobalCompanyDialog extends BaseDialogFragment {

    private RecyclerView listView;

    private List<GlobalCompanyBean> companies;

    private ImageView chooseLabelView;

    private GlobalCompanyAdapter adapter;

    private DispatchHeaderModel headerModel;

    /**
     * Receives a two-element array, {name, company code}; it may be null, and the dialog still
     * dismisses then.
     */
    ResultCallback2<String[]> callback;

    private TextView sureView;

    /**
     * Comma-separated company codes taken from the arguments; when null or empty, the
     * recommendation header is marked as chosen instead.
     */
    private String checkedCodes;

    private AddressBook addressBook;

    private GlobalAddressBook globalAddressBook;

    private GlobalGoodBean goodBean;

    /**
     * Tag under which loadCompanies registers its request and which onDismiss cancels.
     */
    public static final String REQUEST_TAG = "DispatchCompanyDialog";

    public void setCallback(ResultCallback2<String[]> callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cancelled before super.onDismiss so that a response arriving after dismissal does not
        // update the list or header of a closed dialog.
        RxHttpManager.getInstance().cancel(REQUEST_TAG);
        super.onDismiss(dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dispatch_company;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getDialogHeight() {
         // Fixed height of 393dp, combined with bottom gravity and full width below.
         return DensityUtils.dp2px(393);
    }

    @Override
    protected float getWidthRatio() {
        return 1.0f;
    }

    private View createHeaderView() {
        // Uses listView's parent only for layout params without attaching the view, so listView
        // must already be found, which initView does before creating the adapter.
        View headerView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_rv_header, (ViewGroup) listView.getParent(), false);
        // The header model must exist before updateChooseLabel and bindHeaderView, both of which
        // read it.
        initHeaderModel();
        chooseLabelView = headerView.findViewById(R.id.iv_choose_label);
        updateChooseLabel();
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The header's company code is empty, so choosing it gives the caller the
                    // header name with an empty code.
                    callback.callBack(new String[]{headerModel.getName(), headerModel.getCom()});
                }
                dismissAllowingStateLoss();
            }
        });
        bindHeaderView(headerModel, headerView);
        return headerView;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // These keys must match those written in newInstance; without arguments all four inputs
        // stay null.
        if (getArguments() != null) {
            checkedCodes = getArguments().getString("data");
            addressBook = (AddressBook) getArguments().getSerializable("data2");
            globalAddressBook = getArguments().getParcelable("data3");
            goodBean = getArguments().getParcelable("data4");
        }
        listView = rootView.findViewById(R.id.rl_dispatch_list);
        sureView = rootView.findViewById(R.id.tv_operation_sure);
        // The operation button is relabelled as a close button and only dismisses, without calling
        // the callback.
        sureView.setText("关闭");
        sureView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        companies = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        adapter = new GlobalCompanyAdapter(companies);
        // The header is added before the adapter is attached, so it occupies the first adapter row
        // above the companies.
        adapter.addHeaderView(createHeaderView());
        listView.setAdapter(adapter);
        listView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                GlobalCompanyBean bean = (GlobalCompanyBean) adapter.getItem(position);
                // A null item is ignored and the dialog stays open.
                if (bean == null)
                    return;
                if (callback != null) {
                    callback.callBack(new String[]{bean.getName(), bean.getCom()});
                }
                dismissAllowingStateLoss();


            }
        });

        loadCompanies();

    }

    private void addSampleCompanies() {
        GlobalCompanyBean bean = new GlobalCompanyBean();
        bean.setCom("shunfeng");
        bean.setLogo("");
        bean.setName("顺丰");
        bean.setPriceTimeInfo("首重2元，续重2元/kg，约3天");
        companies.add(bean);

        GlobalCompanyBean bean2 = new GlobalCompanyBean();
        bean2.setCom("shunfeng");
        bean2.setLogo("");
        bean2.setName("顺丰");
        bean2.setPriceTimeInfo("首重2元，续重2元/kg，约3天");
        companies.add(bean2);

        GlobalCompanyBean bean3 = new GlobalCompanyBean();
        bean3.setCom("shunfeng");
        bean3.setLogo("");
        bean3.setName("顺丰");
        bean3.setPriceTimeInfo("首重2元，续重2元/kg，约3天");
        companies.add(bean3);

        headerModel.setChecked(TextUtils.isEmpty(checkedCodes));
        updateChooseLabel();

        adapter.notifyDataSetChanged();
    }

    private void loadCompanies() {
        // The request body holds sender, destination and goods details; if a JSONException occurs,
        // the stack trace is printed and the request is still sent with whatever was already
        // added.
        JSONObject paramsJson = new JSONObject();
        try {
            DispatchJsonHelper.putSenderInfo(paramsJson, addressBook);
            DispatchJsonHelper.putGlobalAddressInfo(paramsJson, globalAddressBook);
            DispatchJsonHelper.putGlobalGoodInfo(paramsJson, goodBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> mapParams = ReqParamsHelper.getRequestParams("availableCom4Int", paramsJson);
        Disposable disposable =
                RxMartinHttp.createApi(ExpressApiService.class)
                        .getAvailableComForInt(mapParams)
                        .map(new Function<BaseDataResult<List<GlobalCompanyBean>>, List<GlobalCompanyBean>>() {
                            @Override
                            public List<GlobalCompanyBean> apply(BaseDataResult<List<GlobalCompanyBean>> listBaseDataResult) throws Exception {
                                // A null result or null data becomes an empty list, which then
                                // clears the company list on success.
                                if (listBaseDataResult != null && listBaseDataResult.getData() != null) {
                                    List<GlobalCompanyBean> companys = listBaseDataResult.getData();
                                    // Example: with codes "a,b", companies whose code is a or b
                                    // are marked checked; with null codes the server list is
                                    // returned unchanged.
                                    String[] checkCodes = checkedCodes != null ? checkedCodes.split(",") : new String[]{};
                                    if (checkCodes.length == 0)
                                        return companys;
                                    List<String> codes = Arrays.asList(checkCodes);
                                    for (GlobalCompanyBean company : companys) {
                                        if (codes.contains(company.getCom())) {
                                            company.setChecked(true);
                                        }
                                    }
                                    return companys;
                                }
                                return new ArrayList<>();
                            }
                        })
                        .compose(Transformer.switchObservableSchedulers())
                        .subscribe(new Consumer<List<GlobalCompanyBean>>() {
                            @Override
                            public void accept(List<GlobalCompanyBean> globalCompanyBeanList) throws Exception {
                                // Refilled in place because the adapter holds this same list
                                // object.
                                companies.clear();
                                companies.addAll(globalCompanyBeanList);
                                // The header label is shown only when no checked codes were
                                // supplied.
                                headerModel.setChecked(TextUtils.isEmpty(checkedCodes));
                                updateChooseLabel();
                                adapter.notifyDataSetChanged();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure only a toast appears, and the list keeps its previous
                                // contents, which are empty on the first load.
                                ToastUtil.show("获取公司数据失败");
                            }
                        });
        // Registered so that onDismiss can cancel the subscription by tag.
        RxHttpManager.getInstance().add(REQUEST_TAG, disposable);
    }

    private void initHeaderModel() {
        headerModel = new DispatchHeaderModel();
        // The empty code lets callers tell the recommendation choice apart from a specific
        // courier.
        headerModel.setCom("");
        headerModel.setName("快递100国际寄件服务");
        // Checked by default, so the label shows before loading finishes; the load result
        // recomputes this.
        headerModel.setChecked(true);
        headerModel.setNotice("智能推荐最合适的国际快递公司");
    }

    public static GlobalCompanyDialog newInstance(String checkedCodes, AddressBook book, GlobalAddressBook gBook, GlobalGoodBean goodBean) {
        Bundle args = new Bundle();
        // Each value goes under the key that initView reads back; the address book is stored as
        // Serializable and the other two as Parcelable.
        args.putString("data", checkedCodes);
        args.putSerializable("data2", book);
        args.putParcelable("data3", gBook);
        args.putParcelable("data4", goodBean);
        GlobalCompanyDialog fragment = new GlobalCompanyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialogWindow() {
        super.setupDialogWindow();
        if (getDialog() != null) {
            // The dialog and its window may not exist yet, so both are checked before the slide
            // animation is applied.
            Window window = getDialog().getWindow();
            if (window != null)
                window.setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    private void bindHeaderView(DispatchHeaderModel headerModel, View headerView) {
        KdCircleImageView imageView = headerView.findViewById(R.id.iv_dispatch_logo);
        imageView.setImageResource(R.drawable.app_icon);
        TextView nameView = headerView.findViewById(R.id.tv_dispatch_name);
        TextView notice = headerView.findViewById(R.id.tv_suport_company_notice);
        nameView.setText(headerModel.getName());
        notice.setText(headerModel.getNotice());
    }

    private void updateChooseLabel() {
        // Requires createHeaderView to have run, since that is where chooseLabelView and
        // headerModel are set.
        chooseLabelView.setVisibility(headerModel.isChecked() ? View.VISIBLE : View.GONE);
    }
}
