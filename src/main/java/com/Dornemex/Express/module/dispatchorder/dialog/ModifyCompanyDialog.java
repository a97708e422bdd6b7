/*
 * Shows a bottom sheet listing the express companies that can replace the current one on an order,
 * and returns the rows the user picks. initView builds the list and starts loadCompanies, which
 * fetches the companies for the order id and converts each server "Y" flag into a boolean
 * selection. Row taps toggle selection on usable rows only. The done button collects the selected
 * rows, rejects an empty choice, passes the rest to the callback set through setSelectCallback,
 * and closes the sheet. The pending request is disposed when the view is destroyed.
 */
package com.Dornemex.Express.module.dispatchorder.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseBottomDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dispatch.adapter.AllCompanyAdapter;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import ezy.ui.layout.LoadingLayout;

import com.eltara.util.screen.DensityUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import com.eltara.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Function;

/**
 * 修改快递公司弹框
 */
public class ModifyCompanyDialog extends BaseBottomDialogFragment {

    private TextView doneView;
    private LoadingLayout loadingLayout;
    private RecyclerView listView;
    private AllCompanyAdapter adapter;
    private long expressId;
    /**
     * The list handed to the adapter; it is cleared and refilled in place rather than reassigned,
     * so the adapter keeps showing this same list.
     */
    private List<AllCompanyBean> companies;
    /**
     * A buffer filled item by item during a load and copied into companies only on completion, so
     * a failed load leaves the shown list untouched.
     */
    private List<AllCompanyBean> loadedCompanies;
    private ResultCallback2<List<AllCompanyBean>> selectCallback;
    /**
     * Kept so onDestroyView can stop a request that is still running.
     */
    private Disposable loadDisposable;

    public static ModifyCompanyDialog newInstance(long expressId) {

        Bundle args = new Bundle();
        // The key "expid" is read back in initView, and the same key name is used in the request
        // body.
        args.putLong("expid", expressId);
        ModifyCompanyDialog fragment = new ModifyCompanyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_modify_company_fragment;
    }


    @Override
    protected int getDialogHeight() {
        return DensityUtils.dp2px(430);
    }

    @Override
    public void initView(View containerView, Bundle savedInstanceState) {
        // With no arguments, expressId stays 0 and is sent to the server as is.
        if (getArguments() != null) {
            expressId = getArguments().getLong("expid");
        }
        doneView = containerView.findViewById(R.id.tv_done);
        loadingLayout = containerView.findViewById(R.id.loading);
        listView = containerView.findViewById(R.id.rv_list);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        companies = new ArrayList<>();
        adapter = new AllCompanyAdapter(companies);
        listView.setAdapter(adapter);
        //获取该单更换快递公司数据
        loadCompanies();
        doneView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Selection state lives on the beans themselves, so the adapter data is scanned
                // for isSelected() instead of tracking taps separately.
                List<AllCompanyBean> tempData = adapter.getData();
                List<AllCompanyBean> selectedCompanies = new ArrayList<>();
                for (AllCompanyBean company : tempData) {
                    if (company.isSelected()) {
                        selectedCompanies.add(company);
                    }
                }
                // The callback is never invoked with an empty list; the toast asks for at least
                // one company and the sheet stays open.
                if (selectedCompanies.isEmpty()) {
                    ToastUtil.show("请至少选择一个快递公司");
                    return;
                }
                if (selectCallback != null) {
                    selectCallback.callBack(selectedCompanies);
                }
                // The state-loss variant lets the sheet close even if the host has already saved
                // its state.
                dismissAllowingStateLoss();
            }
        });
        listView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCompanyBean data = (AllCompanyBean) adapter.getItem(position);
                // A usable value of "N", in any case, marks a row that cannot be picked, so the
                // tap is ignored and its state never changes.
                if ("N".equalsIgnoreCase(data.getUseable())) {
                    // 该条数据，不可选择
                    return;
                }
                data.setSelected(!data.isSelected());
                // Clearing justShow on every toggle keeps the row in the same mode the load step
                // puts all rows into.
                data.setJustShow(false);
                adapter.notifyItemChanged(position);
            }
        });
    }


    /**
     * Sends a signed request with the order id, then splits the returned list into single beans so
     * each one can be adjusted before it is collected.
     */
    private void loadCompanies() {
        JSONObject object = new JSONObject();
        try {
            object.put("expid", expressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .availableCom4Brand(MessageParams.buildSignedParams("availableCom4Brand", object))
                .compose(Transformer.switchObservableSchedulers())
                .map(new Function<BaseDataResult<List<AllCompanyBean>>, List<AllCompanyBean>>() {
                    @Override
                    public List<AllCompanyBean> apply(BaseDataResult<List<AllCompanyBean>> listBaseDataResult) throws Exception {
                        return listBaseDataResult.getData();
                    }
                })
                .flatMap(new Function<List<AllCompanyBean>, ObservableSource<AllCompanyBean>>() {
                    @Override
                    public ObservableSource<AllCompanyBean> apply(List<AllCompanyBean> list) throws Exception {
                        return Observable.fromIterable(list);
                    }
                })
                .map(new Function<AllCompanyBean, AllCompanyBean>() {
                    @Override
                    public AllCompanyBean apply(AllCompanyBean allCompanyBean) throws Exception {
                        // The server sends selection as a string, and only an exact "Y" becomes
                        // true, so "y", "N" or null all start unselected.
                        allCompanyBean.setSelected("Y".equals(allCompanyBean.getSelected()));
                        return allCompanyBean;
                    }
                })
                .subscribe(new Observer<AllCompanyBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtils.d("onSubscribe");
                        // The disposable is stored first and the buffer is reset, so every load
                        // starts collecting into an empty list.
                        loadDisposable = d;
                        loadedCompanies = new ArrayList<>();
                    }

                    @Override
                    public void onNext(AllCompanyBean bean) {
                        bean.setJustShow(false);
                        loadedCompanies.add(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the layout switches to its error state and companies keeps
                        // whatever it held before.
                        loadingLayout.showError();
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.showContent();
                        // The adapter list is replaced only after every bean has arrived, giving a
                        // single refresh instead of one per item.
                        companies.clear();
                        companies.addAll(loadedCompanies);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void setSelectCallback(ResultCallback2<List<AllCompanyBean>> callback) {
        selectCallback = callback;
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops the observer from touching loadingLayout or the adapter after their
        // views are gone.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroyView();
    }

}
