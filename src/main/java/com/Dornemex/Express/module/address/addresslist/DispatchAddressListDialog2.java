/*
 * A dialog for picking up to 20 saved addresses, which the user can filter by a sender or
 * recipient tab and by a search keyword. newInstance packs the preselection into arguments, and
 * parseArguments turns them into initialAddresses. initContent then gives that list to the adapter
 * before the first loadAddresses. Each load runs an Rx query, collects the rows and passes them to
 * showAddresses, which replaces the shared displayList and applies the current search text.
 * Querying, filtering, copy text, JSON and deletion all go to the AddressListOperator built in
 * initContent, so those methods need initContent to have run. Confirm sends the selection to
 * whichever callbacks are set and closes the dialog.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.address.adapter.DispatchMultiSelectAddressAdapter;
import com.Dornemex.Express.module.address.addresslist.operation.AddressListOperation;
import com.Dornemex.Express.module.address.addresslist.operation.AddressListOperator;
import com.Dornemex.Express.module.address.add.AddressAddFragment;
import com.Dornemex.Express.module.address.add.SimpleAddressAddFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.main.TabEntity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.ClipboardUtil;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DispatchAddressListDialog2 extends ContainerDialogFragment implements AddressListOperation, OnRefreshLoadMoreListener{
    /**
     * Serves two purposes: it cancels and registers the load's disposable with RxHttpManager, and
     * it is the first argument of the search event report.
     */
    private static final String REQUEST_TAG = "DispatchAddressListDial";

    /**
     * Optional; on confirm it receives the selected AddressBook objects, and it can be set
     * together with guidCallback.
     */
    private Callback<List<AddressBook>> selectCallback;
    private Callback<List<String>> guidCallback;

    private TextView addContactView;
    private DJEditText searchEdit;
    private CommonTabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The same list instance is held by the adapter, so it is cleared and refilled rather than
     * reassigned, followed by notifyDataSetChanged.
     */
    private List<AddressBook> displayList;
    /**
     * The unfiltered result of the last successful load; it stays null until a load completes, and
     * the search watcher filters from it.
     */
    private List<AddressBook> allAddresses;
    private LoadingLayout loadingLayout;
    private TextView confirmView;
    private String tag;
    private String filterRegion;
    /**
     * Counted toward the 20-address cap along with the adapter's selected map; the guid factories
     * leave it at 0.
     */
    private int notInDbSize;
    private DispatchMultiSelectAddressAdapter adapter;
    /**
     * The preselection handed to the adapter; initContent replaces a null with an empty list.
     */
    private List<AddressBook> initialAddresses = null;

    //通讯录操作接口
    private AddressListOperation<AddressBook> addressOperator;

    @Override
    public boolean delete(Object addressBook) {
        return canDelete((AddressBook) addressBook);
    }

    @Override
    public boolean matches(Object addressBook, String keyword) {
        return matchesFilter((AddressBook) addressBook,keyword);
    }

    @Override
    public String toText(Object addressBook) {
        return toCopyText((AddressBook) addressBook);
    }

    @Override
    public JSONObject toJson(Object addressBook) {
        // The cast makes overload resolution pick toJson(AddressBook) below, so this does not call
        // itself.
        return toJson((AddressBook) addressBook);
    }

    /**
     * 设置选择回调(返回选择的地址BEAN列表)
     */
    public void setSelectCallback(Callback<List<AddressBook>> selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * 设置选择回调(返回选择的guid列表)
     */
    public void setGuidCallback(Callback<List<String>> callback) {
        this.guidCallback = callback;
    }

    public static DispatchAddressListDialog2 newInstance(ArrayList<String> selectedGuids, String tag) {
        // Uses an empty region filter.
        return newInstance(selectedGuids, tag, "");
    }

    /**
     * Takes the preselection as full objects rather than guids; the region filter is empty.
     */
    public static DispatchAddressListDialog2 newInstance(ArrayList<AddressBook> selectedAddressBook, int notInDbSize, String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("filterXzq", "");
        args.putSerializable("addressList", selectedAddressBook);
        args.putInt("notInDbSize", notInDbSize);

        DispatchAddressListDialog2 fragment = new DispatchAddressListDialog2();
        fragment.setArguments(args);
        return fragment;
    }

    public static DispatchAddressListDialog2 newInstance(ArrayList<String> selectedGuids, String tag, String filterXzq) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("filterXzq", filterXzq);
        // No notInDbSize is stored here, so parseArguments reads 0.
        args.putStringArrayList("guidList", selectedGuids);

        DispatchAddressListDialog2 fragment = new DispatchAddressListDialog2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams layoutParams = super.getContainerParams();
        // A fixed height of 530dp, converted to pixels for the current screen density.
        layoutParams.height = DensityUtils.dp2px(530.0F);
        return layoutParams;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        tag = bundle.getString("tag");
        filterRegion = bundle.getString("filterXzq");

        // This is null when the guid factory was used; the guid branch below then builds the list
        // instead.
        initialAddresses = (List<AddressBook>) bundle.getSerializable("addressList");
        notInDbSize = bundle.getInt("notInDbSize");
        // The guid factories pass guids alone; their addresses are looked up in the address book.
        ArrayList<String> guids = bundle.getStringArrayList("guidList");
        // When a guid list is present it replaces addressList, and each guid goes through
        // findByUserAndPhone for the current user. Guids with no row are skipped, so three guids
        // with one unknown yield two preselected addresses.
        if (guids != null) {
            initialAddresses = new ArrayList<>();
            for (String guid : guids) {
                AddressBook book = AddressBookRepository.getInstance().findByUserAndPhone(Account.getUserId(), guid);
                if (book != null) {
                    initialAddresses.add(book);
                }
            }
        }
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // With attachToRoot set to true, inflate returns parent itself, so the returned view is
        // the container holding the inflated layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_batch_fragment_address_list,parent,true);
        return view;
    }

    @Override
    protected void initContent(View parent) {
        // Must come first, because every delegating method below, including the queries run by
        // loadAddresses, goes through addressOperator.
        addressOperator = new AddressListOperator();

        addContactView = parent.findViewById(R.id.tv_add_new_contact);
        searchEdit = parent.findViewById(R.id.dje_search);
        loadingLayout = parent.findViewById(R.id.loading);
        //重试
        loadingLayout.setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // refreshLayout is only read when the retry is clicked, and by then it has been
                // assigned a few lines below; autoRefresh leads to onRefresh and then to
                // loadAddresses.
                refreshLayout.autoRefresh();
            }
        });
        tabLayout = parent.findViewById(R.id.common_tab);
        refreshLayout = parent.findViewById(R.id.smart_refresh_layout);
        // Only pull-to-refresh is used, which is why onLoadMore is empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = parent.findViewById(R.id.rv_list);
        confirmView = parent.findViewById(R.id.tv_save_contact);

        // Tab positions 0, 1 and 2 map to getTypeFilters: no type codes, codes 1 and 3, and codes
        // 2 and 3.
        String[] title = {"全部", "寄件人", "收件人"};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            tabEntities.add(new TabEntity(title[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        // Selecting a tab always reloads, because getTypeFilters reads the current tab at query
        // time; tracking events fire only for tabs 1 and 2.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    EventTracker.track("c_app_mypage_address_sender");
                    loadAddresses();
                } else if (position == 2) {
                    EventTracker.track("c_app_mypage_address_recipients");
                    loadAddresses();
                } else {
                    loadAddresses();
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 1) {
                    EventTracker.track("c_app_mypage_address_sender");
                } else if (position == 2) {
                    EventTracker.track("c_app_mypage_address_recipients");
                }
            }
        });
        // The tag only chooses the starting tab; any other value, including null, starts on tab 0.
        if ("send".equals(tag)) {
            tabLayout.setCurrentTab(1);
        } else if ("receiver".equals(tag)) {
            tabLayout.setCurrentTab(2);
        } else {
            tabLayout.setCurrentTab(0);
        }

        displayList = new ArrayList<>();
        adapter = new DispatchMultiSelectAddressAdapter(displayList, DensityUtils.getScreenWidth((Context) activity));
        // When the arguments carry neither addresses nor guids, the preselection falls back to an
        // empty list here.
        if (null == initialAddresses) {
            initialAddresses = new ArrayList<>();
        }
        // The preselection reaches the adapter before the first load, so those rows can show as
        // selected once data arrives.
        adapter.setAddressList(initialAddresses);
        adapter.hideCheckBox = true;

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //添加分隔线
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.custom_divider);
        if (null != drawable) {
            dividerDecoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(dividerDecoration);
        //行动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        //load dialog address
        loadAddresses();
        // The count comes from the preselection, so three preselected addresses give the label
        // 确认(3).
        updateConfirmButton(true, adapter.getSelectedMap().size());

        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (DispatchAddressListDialog2.this.selectCallback != null) {
                    // Both callbacks fire if both are set, and both are built from the same
                    // getSelectedAddresses result.
                    DispatchAddressListDialog2.this.selectCallback.callBack(adapter.getSelectedAddresses());
                }
                if (DispatchAddressListDialog2.this.guidCallback != null) {
                    List<String> guids = new ArrayList<>();
                    for (AddressBook book : adapter.getSelectedAddresses()) {
                        guids.add(book.getGuid());
                    }
                    DispatchAddressListDialog2.this.guidCallback.callBack(guids);
                }
                // Allowing state loss lets the dismiss go through even if the host has already
                // saved its state.
                dismissAllowingStateLoss();
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit refilters from the cached allAddresses without querying again; a
                // non-empty keyword also sends a search report through filterAddresses.
                displayList.clear();
                displayList.addAll(filterAddresses(allAddresses, searchEdit.getText().toString()));
                adapter.notifyDataSetChanged();
            }
        });

        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) EventTracker.track("c_app_mypage_address_search");
        });
        searchEdit.setHint("输入姓名，手机号进行搜索");

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Here adapter is the BaseQuickAdapter parameter, which hides the field, so the
                // dialog's own adapter is reached as DispatchAddressListDialog2.this.adapter.
                final AddressBook book = (AddressBook) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.menu_copy://复制
                        ClipboardUtil.copyToClipboard(activity, toCopyText(book));
                        ToastUtil.showText("复制成功");
                        EventTracker.track("c_app_mypage_address_copy");
                        break;
                    case R.id.menu_share:// 分享
                        // A desensitized (masked) address cannot be shared and must be fetched in
                        // plain form first.
                        if (book.desensitizedState()) {
                            ToastUtil.showText("请先获取明文数据再分享");
                            return;
                        }
                        Intent shareIntent = new Intent(activity, ShareAddressActivity.class);
                        shareIntent.putExtras(ShareAddressActivity.buildArgs(toCopyText(book),toJson(book)));
                        startActivity(shareIntent);
                        EventTracker.track("c_app_mypage_address_share");
                        break;
                    case R.id.menu_edit:// 编辑
                        //编辑联系人
                        editAddress(book);
                        break;
                    case R.id.menu_delete:// 删除
                        ConfirmDialog confirmDialog = new ConfirmDialog(activity, null,
                                getString(R.string.dialog_title_del),
                                getString(R.string.btn_add_courier_del),
                                getString(R.string.btn_cancel));
                        confirmDialog.show();
                        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Local removal happens only when the operator's delete returns
                                // true; otherwise the row, the selection and the label stay as
                                // they were.
                                if (canDelete(book)) {
                                    if (allAddresses != null) {
                                        allAddresses.remove(book);
                                    }
                                    // 可以删除
                                    DispatchAddressListDialog2.this.adapter.deselectAddress(DispatchAddressListDialog2.this.adapter.getItem(position));
                                    updateConfirmButton(true, DispatchAddressListDialog2.this.adapter.getSelectedMap().size());
                                    ToastUtil.showRes(R.string.toast_courier_del_success);
                                    // Called on the listener's adapter parameter, not the field,
                                    // although the field is the adapter attached to this list.
                                    adapter.remove(position);
                                }
                            }
                            @Override
                            public void onCancel() {
                            }
                        });
                        EventTracker.track("c_app_mypage_address_delete");
                        break;
                }
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The checkbox is flipped first and validated afterwards, and each rejected case
                // flips it back. For example, 18 selected plus notInDbSize 2 gives 20, so the
                // toast shows and the box reverts.
                CheckBox checkBox = view.findViewById(R.id.cb_select_address);
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    if (DispatchAddressListDialog2.this.adapter.getSelectedMap().size() + notInDbSize >= 20) {
                        ToastUtil.showText("最多选择20条地址");
                        checkBox.setChecked(!checkBox.isChecked());
                    } else if (AddressHelper.isOverseasAddress(DispatchAddressListDialog2.this.adapter.getItem(position))) {
                        DialogUtils.showDialog(activity, "温馨提示", "抱歉，目前暂不支持港澳台和国际件。服务正在筹备中，敬请期待！", "我知道了", null, new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        checkBox.setChecked(!checkBox.isChecked());
                    } else {
                        // The selected map is keyed by guid, so getDisplayPhone is called only for
                        // an address not already in it.
                        if (DispatchAddressListDialog2.this.adapter.getSelectedMap().get(DispatchAddressListDialog2.this.adapter.getItem(position).getGuid()) == null) {
                            DispatchAddressListDialog2.this.adapter.getDisplayPhone((AddressBook) adapter.getItem(position));
                        }
                    }
                } else {
                    DispatchAddressListDialog2.this.adapter.deselectAddress(DispatchAddressListDialog2.this.adapter.getItem(position));
                }
                // Runs after every click, including rejected ones, so the label always matches the
                // selected map.
                updateConfirmButton(true, DispatchAddressListDialog2.this.adapter.getSelectedMap().size());
            }
        });

        addContactView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                SimpleAddressAddFragment simpleAddressAddFragment = SimpleAddressAddFragment.newInstance2(null, "all");
                simpleAddressAddFragment.setAddressCallback(new Callback<AddressBook>() {
                    @Override
                    public void callBack(AddressBook data) {
                        saveNewAddress(data);
                    }

                    private void saveNewAddress(AddressBook data) {
                        try {
                            // The new address goes to the top of displayList only; allAddresses
                            // does not change until the next load.
                            displayList.add(0, data);
                            // Overseas addresses are shown but are neither saved nor passed to
                            // getDisplayPhone; the finally block still refreshes the list.
                            if (AddressHelper.isOverseasAddress(data)) {
                                return;
                            }
                            data.setSaved2Db(true);
                            AddressBookRepository.getInstance().insertBook(data);

                            // The same cap of 20, counting notInDbSize, as for row clicks; when it
                            // is reached the new address is saved but the label is not updated.
                            if (adapter.getSelectedMap().size() + notInDbSize >= 20) {
                                return;
                            } else {
                                adapter.getDisplayPhone(data);
                                updateConfirmButton(true, adapter.getSelectedMap().size());
                            }
                        } finally {
                            // Runs on every return path, so the list and the content view refresh
                            // even for the early returns above.
                            adapter.notifyDataSetChanged();
                            loadingLayout.showContent();
                        }
                    }
                });
                simpleAddressAddFragment.show(activity.getSupportFragmentManager(), AddressAddFragment.class.getSimpleName());
            }
        });
    }

    protected void updateConfirmButton(boolean selectable, int selectCnt) {
        // Every call in this dialog passes true; false gives a plain 确认 with no count.
        if (selectable) {
            String sb = "确认" +
                    //数量>零
                    (selectCnt > 0 ?
                            // 添加标记
                            "(" + selectCnt + ")"
                            : "");
            confirmView.setText(sb);
        } else {
            confirmView.setText("确认");
        }
    }

    private void editAddress(AddressBook contact) {
        AddressAddFragment fragment = AddressAddFragment.newInstance(contact, tag, false);
        fragment.setAddressCallback(new Callback<AddressBook>() {
            @Override
            public void callBack(AddressBook data) {
                onAddressUpdated(data);
            }

            private void onAddressUpdated(AddressBook data) {
                //更新完成后刷新数据
                loadAddresses();
            }
        });
        fragment.show(activity.getSupportFragmentManager(), AddressAddFragment.class.getSimpleName());
    }

    private void loadAddresses() {
        // Cancels the previous load registered under REQUEST_TAG, so quick tab switches or
        // refreshes do not deliver stale results.
        RxHttpManager.getInstance().cancel(REQUEST_TAG);
        loadingLayout.showLoading();

        // A new list is created for each call, so results from a cancelled load never mix into
        // this one.
        List<AddressBook> results = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<List<AddressBook>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AddressBook>> emitter) throws Exception {
                // The tab and region filter are read when the subscription runs, not when
                // loadAddresses is called.
                emitter.onNext(queryAddresses(getTypeFilters(), filterRegion));
                emitter.onComplete();
            }
        }).flatMap(new Function<List<AddressBook>, ObservableSource<AddressBook>>() {
            @Override
            public ObservableSource<AddressBook> apply(List<AddressBook> list) throws Exception {
                return Observable.fromIterable(list);
            }
        })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Observer<AddressBook>() {
                    @Override
                    public void onNext(AddressBook addressBook) {
                        collectAddress(addressBook);
                    }

                    public void collectAddress(AddressBook addressBook) {
                        results.add(addressBook);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        RxHttpManager.getInstance().add(REQUEST_TAG, d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps whatever list was shown before, and shows the error view whose
                        // retry button refreshes again.
                        refreshLayout.finishRefresh();
                        loadingLayout.showError();
                    }

                    @Override
                    public void onComplete() {
                        // The empty or content choice uses displayList after search filtering, so
                        // a keyword with no matches shows the empty view.
                        showAddresses(results);
                        refreshLayout.finishRefresh();
                        if (displayList.isEmpty()) {
                            loadingLayout.showEmpty();
                        } else {
                            loadingLayout.showContent();
                        }
                    }
                });
    }

    protected List<String> getTypeFilters() {
        List<String> typeCode = new ArrayList<>();
        // With no tab layout, or on tab 0, the list is empty.
        if (null != tabLayout) {
            if (tabLayout.getCurrentTab() == 1) {
                typeCode.add("1");
                typeCode.add("3");
            } else if (tabLayout.getCurrentTab() == 2) {
                typeCode.add("2");
                typeCode.add("3");
            }
        }
        return typeCode;
    }

    public JSONObject toJson(AddressBook addressBook) {
        return addressOperator.toJson(addressBook);
    }

    /**
     * 转换为剪贴板文字
     */
    public String toCopyText(AddressBook mAddress) {
        return addressOperator.toText(mAddress);
    }

    /**
     * 判断地址是否可以删除
     */
    public boolean canDelete(AddressBook addressBook) {
        return addressOperator.delete(addressBook);
    }

    @Override
    public List queryAddresses(List typeCodeList, String txzq) {
        return addressOperator.queryAddresses(typeCodeList, txzq);
    }

    @Override
    public List filterAddresses(List addressList, String keyword) {
        // Reports only a non-empty keyword, and does so on each call, including the refilter in
        // showAddresses after a reload.
        if (StringUtils.isNotEmpty(keyword)) {
            DataReportApi.uploadEventData(REQUEST_TAG,"search_data","address_search","",keyword);
        }
        return addressOperator.filterAddresses(addressList, keyword);
    }

    public boolean matchesFilter(AddressBook contact, String keyword) {
        return addressOperator.matches(contact, keyword);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadAddresses();
    }

    protected void showAddresses(List<AddressBook> list) {
        displayList.clear();
        // A null list leaves allAddresses untouched and shows an empty list.
        if (list != null) {
            allAddresses = list;
            // While a keyword is typed, freshly loaded data is shown filtered by it instead of in
            // full.
            if (null != searchEdit && StringUtils.isNotEmpty(searchEdit.getText().toString())) {
                displayList.addAll(filterAddresses(list, searchEdit.getText().toString()));
            } else {
                displayList.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
