/*
 * Loads the courier companies available for one express id, lets the user toggle them and returns
 * the chosen ones. newInstance stores the id in the arguments. setupViews reads it, wires the list
 * and starts loadCompanies. That Rx chain unwraps the response, emits each company, sets its
 * selection from the server value and, on completion, refills the list the adapter shows. The done
 * button gathers the selected rows and hands them to the callback given to setCallback before
 * dismissing, and onDestroyView disposes any pending request.
 */
package com.Dornemex.Express.module.dispatchorder.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dispatch.adapter.AllCompanyAdapter;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.util.log.LogHelper;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.utils.Transformer;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllCompanyDialog extends BaseDialogFragment {

    private static final String TAG = "AllCompanyDialog";
    private LoadingLayout loadingLayout;
    private RecyclerView listView;
    private TextView doneView;
    private AllCompanyAdapter adapter;
    private List<AllCompanyBean> companies;
    private List<AllCompanyBean> visibleCompanies;
    /**
     * Read from the "expid" argument. It stays 0 when the dialog has no arguments, and 0 is then
     * sent in the request.
     */
    private long expressId;
    /**
     * Receives the chosen companies when done is pressed. If it is null, the dialog simply closes.
     */
    private Callback<List<AllCompanyBean>> selectCallback;
    /**
     * Set in onSubscribe so that onDestroyView can cancel a request still in flight.
     */
    private Disposable loadDisposable;

    public void setCallback(Callback<List<AllCompanyBean>> callback) {
        this.selectCallback = callback;
    }

    @Override
    protected int getWindowHeight() {
        // Fixed height of 430dp, converted to pixels for the current screen density.
        return DensityUtils.dp2px(430f);
    }

    public static AllCompanyDialog newInstance(long expId) {
        Bundle bundle = new Bundle();
        bundle.putLong("expid", expId);
        AllCompanyDialog dialog = new AllCompanyDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            expressId = getArguments().getLong("expid");
        }

        doneView = view.findViewById(R.id.tv_done);
        loadingLayout = view.findViewById(R.id.loading);
        listView = view.findViewById(R.id.rv_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);

        // This same list instance is handed to the adapter and later cleared and refilled by
        // onComplete, so it must not be reassigned.
        companies = new ArrayList<>();
        adapter = new AllCompanyAdapter(companies);
        listView.setAdapter(adapter);

        // Started before the listeners are attached. Both listeners read the adapter's data at
        // click time, so they see whatever the load has delivered by then.
        loadCompanies();

        doneView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Scans every row. With nothing selected, a toast asks for at least one company
                // and the dialog stays open, so the callback never receives an empty list.
                List<AllCompanyBean> allCompanies = adapter.getData();
                List<AllCompanyBean> selectedList = new ArrayList<>();
                for (AllCompanyBean company : allCompanies) {
                    if (company.isSelected()) {
                        selectedList.add(company);
                    }
                }

                if (selectedList.isEmpty()) {
                    ToastUtil.show("请至少选择一个快递公司");
                    return;
                }

                if (selectCallback != null) {
                    selectCallback.callBack(selectedList);
                }
                // dismissAllowingStateLoss closes the dialog even if the host's state has already
                // been saved, where dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        listView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCompanyBean item = (AllCompanyBean) adapter.getItem(position);
                // companies marked "N" cannot be toggled
                if ("N".equalsIgnoreCase(item.getUseable())) {
                    return;
                }

                // Flipping the flag and clearing justShow change the bean itself, which the done
                // button later reads; notifyItemChanged redraws only this row.
                item.setSelected(!item.isSelected());
                item.setJustShow(false);
                adapter.notifyItemChanged(position);
            }
        });
    }

    private void loadCompanies() {
        // The body carries only the express id. A JSONException here is only printed, and the
        // request is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("expid", expressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is signed under the method name "availableCom4Brand". The result wrapper is
        // unwrapped to its data list, which flatMap splits into single companies; a null list
        // makes fromIterable fail, which ends in onError.
        RxMartinHttp.createApi(MainApiService.class).availableCom4Brand(MessageParams.buildSignedParams("availableCom4Brand", json)).compose(Transformer.switchObservableSchedulers()).map(new Function<BaseDataResult<List<AllCompanyBean>>, List<AllCompanyBean>>() {
            @Override
            public List<AllCompanyBean> apply(BaseDataResult<List<AllCompanyBean>> listBaseDataResult) throws Exception {
                return listBaseDataResult.getData();
            }
        }).flatMap(new Function<List<AllCompanyBean>, ObservableSource<AllCompanyBean>>() {
            @Override
            public ObservableSource<AllCompanyBean> apply(List<AllCompanyBean> list) throws Exception {
                return Observable.fromIterable(list);
            }
        }).map(new Function<AllCompanyBean, AllCompanyBean>() {
            @Override
            public AllCompanyBean apply(AllCompanyBean item) throws Exception {
                // The server sends selection as a string, and only an exact "Y" selects, so "y",
                // "N" or null all start unselected.
                item.setSelected("Y".equals(item.getSelected()));
                return item;
            }
        }).subscribe(new Observer<AllCompanyBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogHelper.logError("onSubscribe");
                loadDisposable = d;
                // visibleCompanies is rebuilt for each subscription, so every load gathers its own
                // rows before they replace the shown ones.
                visibleCompanies = new ArrayList<>();
            }

            @Override
            public void onNext(AllCompanyBean item) {
                addVisible(item);
            }

            @Override
            public void onError(Throwable e) {
                loadingLayout.showContent();
                ToastUtil.show("快递公司列表加载失败");
            }

            @Override
            public void onComplete() {
                // The rows are swapped in only on completion. onError only hides the loading state
                // and shows a toast, so after a failure the previous rows stay.
                loadingLayout.showContent();
                companies.clear();
                companies.addAll(visibleCompanies);
                adapter.notifyDataSetChanged();
            }

            // Clears justShow on every loaded company before it is collected.
            public void addVisible(AllCompanyBean item) {
                item.setJustShow(false);
                visibleCompanies.add(item);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late response from touching views that are being destroyed.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain tv_done, loading and rv_list, which setupViews looks up.
        return R.layout.dialog_modify_company_fragment;
    }
}
