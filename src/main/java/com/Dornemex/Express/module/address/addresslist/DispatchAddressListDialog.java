/*
 * Shows the user's address book in a dialog with three tabs (all, senders, recipients), a search
 * box and per-item copy, delete, edit and share actions, and hands a tapped entry back through a
 * callback. loadAddresses queries by the current tab's tags and the district filter and stores the
 * full result in allAddresses; search text then narrows that into addressList, the list the
 * adapter displays. Every list operation is forwarded to an AddressListOperator created in
 * initContent, so the interface methods need initContent to have run first. Saving in the editor
 * reloads the list, and a delete removes the entry from both lists.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.Dornemex.Express.callback.Predicate;
import com.Dornemex.Express.module.address.add.AddressAddFragment;
import com.Dornemex.Express.module.address.addresslist.operation.AddressListOperation;
import com.Dornemex.Express.module.address.addresslist.operation.AddressListOperator;
import com.Dornemex.Express.module.address.adapter.DispatchAddressListAdapter;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.main.TabEntity;
import com.Dornemex.Express.module.track.EventTracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 地址簿列表弹窗，可按寄件人/收件人筛选并搜索
 */
public class DispatchAddressListDialog extends ContainerDialogFragment implements AddressListOperation<AddressBook> , OnRefreshLoadMoreListener {
    /**
     * Key under which the running load is registered with RxHttpManager, so a new load can cancel
     * the previous one; also the source name sent with search reports.
     */
    private static final String TAG = "DispatchAddressListDial";
    private LoadingLayout loadingLayout;
    private DJEditText searchEditText;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private CommonTabLayout tabLayout;
    private BaseQuickAdapter adapter;

    private TextView saveContactView;
    /**
     * Role taken from the arguments: "send" opens the sender tab, "receiver" the recipient tab,
     * anything else or null the all tab; it is also passed on to the editor fragment.
     */
    private String filterTag;
    //按行政区县过滤地址的参数
    private String filterXzq;
    /**
     * Full result of the last load, before search filtering; search always filters from this list,
     * so removing characters from the search widens the result again.
     */
    private List<AddressBook> allAddresses;
    /**
     * Filtered list shown on screen; the adapter is built on this same instance, so it is cleared
     * and refilled in place and never reassigned.
     */
    private List<AddressBook> addressList;
    private AddressListOperation<AddressBook> addressOperator;
    /**
     * Optional gate on item taps: when set, only entries it accepts are returned and close the
     * dialog.
     */
    private Predicate<AddressBook> selectFilter;
    private Callback<AddressBook> callback;

    public void setSelectFilter(Predicate<AddressBook> selectFilter) {
        this.selectFilter = selectFilter;
    }

    public void setCallback(Callback<AddressBook> callback) {
        this.callback = callback;
    }

    public static DispatchAddressListDialog newInstance(String filterTag) {
        // Uses an empty district filter.
        return newInstance(filterTag,"");
    }

    public static DispatchAddressListDialog newInstance(String filterTag,String filterXzq) {
        Bundle args = new Bundle();
        args.putString("tag", filterTag);
        args.putString("filterXzq",filterXzq);
        DispatchAddressListDialog fragment = new DispatchAddressListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {

        ConstraintLayout.LayoutParams lp = super.getContainerParams();
        // Fixes the dialog content at 530dp tall regardless of how many entries are listed.
        lp.height = DensityUtils.dp2px(530.0f);
        return lp;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        filterTag = bundle.getString("tag");
        filterXzq = bundle.getString("filterXzq");
    }

    @Override
    protected View createContentView(ViewGroup contentContainer) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_fragment_address_list, contentContainer, true);
        return view;
    }

    @Override
    protected void initContent(View contentView) {
        // Created first, because every list operation below, including the first load, goes
        // through it.
        addressOperator = new AddressListOperator();

        searchEditText = contentView.findViewById(R.id.dje_search);
        loadingLayout = (LoadingLayout) contentView.findViewById(R.id.loading);
        // Retry from the error view goes through autoRefresh, which ends in onRefresh and so in
        // loadAddresses, while also showing the refresh header.
        loadingLayout.setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
        tabLayout = contentView.findViewById(R.id.common_tab);
        refreshLayout = contentView.findViewById(R.id.smart_refresh_layout);
        // All addresses come from one query, so paging is turned off and onLoadMore stays empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = contentView.findViewById(R.id.rv_list);
        saveContactView = contentView.findViewById(R.id.tv_save_contact);

        // Tab order matters: indexes 1 and 2 are what the tab listener and getFilterTags check for
        // senders and recipients.
        String[] tabs = {"全部", "寄件人", "收件人"};
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        for (String tab : tabs) {
            TabEntity entity = new TabEntity(tab, 0, 0);
            tabEntityList.add(entity);
        }
        tabLayout.setTabData(tabEntityList);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each selection reloads because getFilterTags reads the current tab; the sender
                // and recipient tabs also log a tracking event, while a reselect only logs and
                // does not reload.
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

        // Picks the starting tab before the first load, so getFilterTags already reflects the
        // requested role.
        if ("send".equals(filterTag)) {
            tabLayout.setCurrentTab(1);
        } else if ("receiver".equals(filterTag)) {
            tabLayout.setCurrentTab(2);
        } else {
            tabLayout.setCurrentTab(0);
        }

        addressList = new ArrayList<>();
        // The screen width is handed to the adapter as the width of each item's menu.
        int menuWidth = DensityUtils.getScreenWidth((Context) activity);
        adapter = new DispatchAddressListAdapter(addressList,menuWidth);

        LinearLayoutManager layout = new LinearLayoutManager(activity);
        layout.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layout);
        DividerItemDecoration itemDecor = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable customDivider = ContextCompat.getDrawable(activity, R.drawable.custom_divider);
        if (customDivider != null) {
            itemDecor.setDrawable(customDivider);
        }
        recyclerView.addItemDecoration(itemDecor);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The first load runs only after the adapter is attached, since its success path notifies
        // the adapter.
        loadAddresses();

        saveContactView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                openAddressEditor(null);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters from allAddresses, not from what is shown, then switches to the empty
                // view when nothing matches, for example a name that no entry contains.
                addressList.clear();
                addressList.addAll(filterAddresses(allAddresses,searchEditText.getText().toString()));
                adapter.notifyDataSetChanged();

                if (addressList.isEmpty()) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
            }
        });

        //搜索框获得焦点时上报埋点
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                EventTracker.track("c_app_mypage_address_search");
            }
        });

        searchEditText.setHint("输入姓名，手机号进行搜索");

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter
                    , @NonNull View view, int position) {

                AddressBook book = (AddressBook) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.menu_copy: {
                        ClipboardUtil.copyToClipboard(activity,toText(book));
                        ToastUtil.showText( "复制成功");
                        EventTracker.track("c_app_mypage_address_copy");
                    }
                    break;
                    case R.id.menu_delete: {
                        ConfirmDialog del = new ConfirmDialog(activity, null,
                                getString(R.string.dialog_title_del),
                                getString(R.string.btn_add_courier_del),
                                getString(R.string.btn_cancel));

                        del.show();
                        del.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Only when the operator reports success is the entry dropped,
                                // both from allAddresses and from the shown list at its position;
                                // removing it from allAddresses keeps the next search from
                                // bringing it back.
                                if (delete(book)) {
                                    ToastUtil.showRes(R.string.toast_courier_del_success);
                                    removeAddress(book);
                                    adapter.remove(position);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        EventTracker.track("c_app_mypage_address_delete");
                    }
                    break;
                    case R.id.menu_edit: {
                        openAddressEditor(book);
                    }
                    break;
                    case R.id.menu_share: {
                        // Entries still in their masked state cannot be shared; the return leaves
                        // the listener before any share or tracking happens.
                        if (book.desensitizedState()) {
                            ToastUtil.showText("请先获取明文数据再分享");
                            return;
                        }
                        Intent shareIntent = new Intent(activity, ShareAddressActivity.class);
                        shareIntent.putExtras(ShareAddressActivity.buildArgs(toText(book), toJson(book)));
                        startActivity(shareIntent);
                        EventTracker.track("c_app_mypage_address_share");
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                AddressBook item = (AddressBook) adapter.getItem(position);
                // With a filter set, a rejected entry leaves the dialog open and nothing is
                // called; without one, any tap returns the entry. A null callback is skipped, but
                // the dialog still closes once an entry is accepted.
                if (selectFilter!=null){
                    if (selectFilter.test(item)){
                        if (callback!=null){
                            callback.callBack(item);
                        }
                        dismissAllowingStateLoss();
                    }
                }else {
                    if (callback!=null){
                        callback.callBack(item);
                    }
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * 打开新增/编辑联系人弹窗
     */
    private void openAddressEditor(AddressBook book) {
        // A null book opens the editor for a new contact; whatever the editor saves, the whole
        // list is reloaded rather than patched.
        AddressAddFragment addressAddFragment = AddressAddFragment.newInstance(book, filterTag, false);
        addressAddFragment.setAddressCallback(new Callback<AddressBook>() {
            @Override
            public void callBack(AddressBook data) {
                loadAddresses();
            }
        });

        addressAddFragment.show(activity.getSupportFragmentManager(), AddressAddFragment.class.getSimpleName());
    }


    /**
     * 加载数据
     */
    private void loadAddresses() {
        // Cancels any load still pending under TAG before starting, so a slower earlier query
        // cannot overwrite the result of a newer tab switch or refresh.
        RxHttpManager.getInstance().cancel(TAG);
        loadingLayout.showLoading();
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<AddressBook>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AddressBook>> emitter) throws Exception {
                // Uses the tags of the tab that is current when the query runs, together with
                // filterXzq.
                emitter.onNext(queryAddresses(getFilterTags(),filterXzq));
            }
        }).compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<List<AddressBook>>() {
                    @Override
                    public void accept(List<AddressBook> list) throws Exception {
                        showAddresses(list);

                        // Success and failure both end the refresh animation; the empty or content
                        // choice reads addressList after search filtering, so a non-empty load
                        // with no search hits shows the empty view.
                        refreshLayout.finishRefresh();
                        if (addressList.isEmpty()) {
                            loadingLayout.showEmpty();
                        } else {
                            loadingLayout.showContent();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.finishRefresh();
                        loadingLayout.showError();
                    }
                });

        // Registered after subscribing so the next call to this method can cancel it.
        RxHttpManager.getInstance().add(TAG, disposable);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadAddresses();
    }

    /**
     * Maps the tab to query tags: the sender tab gives ["1","3"] and the recipient tab ["2","3"],
     * so entries tagged "3" appear under both; the all tab, or a call before the tab layout
     * exists, gives an empty list.
     */
    protected List<String> getFilterTags(){
        //根据tabLayout 标签 是否将寄件人，收件人的地址获取出来
        List<String> filterTags = new ArrayList<>();
        if (tabLayout != null) {
            if (tabLayout.getCurrentTab() == 1) {
                filterTags.add("1");
                filterTags.add("3");
            } else if (tabLayout.getCurrentTab() == 2) {
                filterTags.add("2");
                filterTags.add("3");
            }
        }
        return filterTags;
    }

    /**
     * 显示地址簿
     *
     * @param addresses 地址簿列表
     */
    protected void showAddresses(List<AddressBook> addresses) {
        // A null result clears the screen but keeps the previous allAddresses; otherwise any text
        // already in the search box is reapplied, so a reload keeps the user's search.
        addressList.clear();
        if (addresses!=null) {
            allAddresses=addresses;
            if (searchEditText!=null &&StringUtils.isNotEmpty(searchEditText.getText().toString())){
                addressList.addAll(filterAddresses(addresses,searchEditText.getText().toString()));
            }else {
                addressList.addAll(addresses);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 地址簿转Json
     *
     * @param book 地址簿
     * @return Json
     */
    @Override
    public JSONObject toJson(AddressBook book) {
        // This and the next three methods only forward to the operator, which exists only after
        // initContent.
        return addressOperator.toJson(book);
    }


    /**
     * 地址簿转Text
     *
     * @param book 地址簿
     * @return Text
     */
    @Override
    public String toText(AddressBook book) {
        return addressOperator.toText(book);
    }


    /**
     * 地址簿删除
     *
     * @param book 地址簿
     * @return true 删除成功  false 删除失败
     */
    @Override
    public boolean delete(AddressBook book) {
        return addressOperator.delete(book);
    }

    /**
     * 获取联系人列表(数据)
     *
     * @param keywords 过滤关键字
     * @param filterTags tag列表
     * @return 地址簿列表
     */
    @Override
    public List<AddressBook> queryAddresses(List<String> filterTags, String keywords) {
        return addressOperator.queryAddresses(filterTags, keywords);
    }

    /**
     * 过滤联系人
     *
     * @param addresses 联系人列表
     * @param keywords  过滤关键字
     * @return 过滤后的联系人列表
     */
    @Override
    public List<AddressBook> filterAddresses(List<AddressBook> addresses,String keywords) {
        // Every call with non-empty keywords sends a search report, which means once per text
        // change and once per reload while the box holds text.
        if (StringUtils.isNotEmpty(keywords)){
            DataReportApi.uploadEventData(TAG,"search_data","address_search","",keywords);
        }
        return addressOperator.filterAddresses(addresses, keywords);
    }

    /**
     * 过滤联系人
     *
     * @param address 联系人
     * @param keywords  过滤关键字
     * @return 是否匹配
     */
    @Override
    public boolean matches(AddressBook address, String keywords) {
        return addressOperator.matches(address,keywords);
    }

    /**
     * Finds the stored entry by guid, ignoring case, so "AB12" matches "ab12"; a null guid on the
     * argument matches nothing, only the first match is removed, and the removed object is the
     * stored one found, not the argument.
     */
    public void removeAddress(AddressBook contacts) {
        AddressBook target = null;
        for (AddressBook database : allAddresses) {
            if (contacts.getGuid() != null && contacts.getGuid().equalsIgnoreCase(database.getGuid())) {
                target = database;
                break;
            }
        }

        if (target != null && allAddresses.size() > 0) allAddresses.remove(target);
    }
}
