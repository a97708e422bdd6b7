/*
 * Shows the saved address book as a fixed-height dialog with three tabs (all, sender, recipient),
 * a search box and pull-to-refresh, and hands the tapped entry to a caller-supplied callback
 * before closing. bindContentView builds an AddressBookHelper as the data source, wires the views,
 * picks the starting tab from the "tag" argument and calls loadAddresses. Each load queries by the
 * current tab's type codes and the district filter, stores the unfiltered result in allAddresses,
 * and copies it (narrowed by any search text) into addressList, the list the adapter draws from.
 * Row menus edit, copy, delete or share an entry, and each AddressBookOps method passes through to
 * the data source.
 */
package com.Dornemex.Express.module.address.addresslist;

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
import com.Dornemex.Express.api.AddressSearchApi;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import com.Dornemex.Express.interfaces.FilterCallback;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.adapter.DispatchAddressListAdapter;
import com.Dornemex.Express.module.address.add.DispatchAddressAddDialogFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.main.TabEntity;
import com.Dornemex.Express.module.track.StatManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ClipboardUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.addressbook.AddressBookHelper;
import app.addressbook.AddressBookOps;
import com.eltara.util.screen.DensityUtils;
import app.util.StringUtils;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as its own AddressBookOps by forwarding each call to dataSource, so dataSource must be
 * set (in bindContentView) before any of those methods runs.
 */
public class DispatchAddressListDialogFragment extends BaseNewDialog implements AddressBookOps<AddressBook>, OnRefreshLoadMoreListener {

    private LoadingLayout loadingLayout;
    private CommonTabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView; // 显示列表的rv

    private BaseQuickAdapter adapter; // 地址列表的adapter
    /**
     * This is the same list object handed to the adapter, so it is only cleared and refilled in
     * place; assigning a new list would leave the adapter drawing stale rows.
     */
    private List<AddressBook> addressList; // 当前显示的
    /**
     * Holds the last unfiltered load result and stays null until the first load delivers; search
     * text is re-applied against it without reloading.
     */
    private List<AddressBook> allAddresses; // 所有地址

    private DJEditText searchEditText;
    /**
     * 地址类型：all、send、receiver
     */
    private String addressType;
    /**
     * Called with the tapped entry just before the dialog closes; when it is null the dialog still
     * closes.
     */
    private SuccessCallback<AddressBook> selectCallback;

    /**
     * Returning false for an entry blocks the selection, and the dialog stays open.
     */
    private FilterCallback<AddressBook> selectFilter;
    private TextView saveContactView;
    private AddressBookOps<AddressBook> dataSource;

    /**
     * Passed unchanged to every search; newInstance supplies an empty string.
     */
    private String filterDistrict;

    /**
     * Logs the search event only when focus arrives, not when it leaves.
     */
    private static void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            StatManager.onEvent("c_app_mypage_address_search");
        }
    }

    private void loadAddresses() {
        // Drops any earlier load still pending under this page tag, so a slow result from a
        // previous tab cannot overwrite the current one.
        RxHttpManager.getInstance().cancel(pageTag);
        loadingLayout.showLoading();

        // Only onNext is emitted, never onComplete. An exception thrown by search goes to the
        // error callback, which still stops the refresh spinner and shows the error state.
        Disposable disposable = Observable.create((ObservableOnSubscribe<List<AddressBook>>) emitter -> emitter.onNext(search(getTypeCodes(), filterDistrict))).compose(Transformer.switchObservableSchedulers()).subscribe(addressBooks -> {
            updateAddressList(addressBooks);
            refreshLayout.finishRefresh();
            if (addressList.isEmpty()) {
                loadingLayout.showEmpty();
            } else {
                loadingLayout.showContent();
            }

        }, throwable -> {
            refreshLayout.finishRefresh();
            loadingLayout.showError();
        });

        // Registers the subscription under pageTag so the next cancel call at the top of this
        // method can dispose it.
        RxHttpManager.getInstance().add(pageTag, disposable);
    }

    private void showAddressEditDialog(AddressBook addressBook) {
        // Overwrites the addressType field with a value taken from the current tab, so the
        // add/edit dialog opens for that tab's kind: tab 1 gives "send", tab 2 gives "receiver",
        // otherwise "all".
        addressType = "all";
        if (tabLayout.getCurrentTab() == 1) {
            addressType = "send";
        }
        if (tabLayout.getCurrentTab() == 2) {
            addressType = "receiver";
        }
        // A null addressBook, as passed by the save-contact button, opens the dialog for a new
        // entry.
        DispatchAddressAddDialogFragment dialogFragment = DispatchAddressAddDialogFragment.newInstanceWithCheckBox(addressBook, addressType, false);
        // Any saved change triggers a full reload, which also re-applies the current search text.
        dialogFragment.setAddressCallback(addressBook1 -> loadAddresses());
        dialogFragment.show(activity.getSupportFragmentManager(), DispatchAddressAddDialogFragment.class.getSimpleName());
    }

    public static DispatchAddressListDialogFragment newInstance(String type) {
        return newInstanceWithFilter(type, "");
    }

    /**
     * The bundle keys "tag" and "filterXzq" must match the ones read back in initArguments.
     */
    public static DispatchAddressListDialogFragment newInstanceWithFilter(String type, String filterDistrict) {
        Bundle args = new Bundle();
        args.putString("tag", type);
        args.putString("filterXzq", filterDistrict);
        DispatchAddressListDialogFragment dialogFragment = new DispatchAddressListDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public boolean matches(AddressBook elem, String keyword) {
        return dataSource.matches(elem, keyword);
    }

    /**
     * Maps the selected tab to the type codes used by search: tab 1 yields ["1","3"], tab 2 yields
     * ["2","3"], and tab 0 or a missing tab layout yields an empty list. Code "3" is requested
     * under both tabs.
     */
    protected List<String> getTypeCodes() {
        List<String> typeCodeList = new ArrayList<>();

        if (tabLayout != null) {
            if (tabLayout.getCurrentTab() == 1) {
                typeCodeList.add("1");
                typeCodeList.add("3");
            } else if (tabLayout.getCurrentTab() == 2) {
                typeCodeList.add("2");
                typeCodeList.add("3");
            }
        }

        return typeCodeList;
    }

    @Override
    public String toDisplayText(AddressBook addressBook) {
        return dataSource.toDisplayText(addressBook);
    }

    @Override
    public JSONObject toJson(AddressBook addressBook) {
        return dataSource.toJson(addressBook);
    }

    /**
     * With a null list the visible rows are emptied but allAddresses keeps its previous value.
     */
    protected void updateAddressList(List<AddressBook> list) {
        addressList.clear();
        if (list != null) {
            allAddresses = list;
            // Re-applies non-blank search text so a reload does not discard the user's query; for
            // example, typing a name and then switching tabs shows only the matches in the new
            // tab.
            if (searchEditText != null && StringUtils.notBlank(searchEditText.getText().toString())) {
                addressList.addAll(filterBooks(list, searchEditText.getText().toString()));
            } else {
                addressList.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches by guid, ignoring case, and removes only the first match from allAddresses. A book
     * with a null guid removes nothing. The visible list is updated separately by the caller.
     */
    public void removeAddressFromList(AddressBook book) {
        AddressBook removeBook = null;
        for (AddressBook elem : allAddresses) {
            if (book.getGuid() != null && book.getGuid().equalsIgnoreCase(elem.getGuid())) {
                removeBook = elem;
                break;
            }
        }

        if (removeBook != null && allAddresses.size() > 0) {
            allAddresses.remove(removeBook);
        }
    }

    public void setSelectCallback(SuccessCallback<AddressBook> callBack) {
        selectCallback = callBack;
    }

    public void setSelectFilter(FilterCallback<AddressBook> selectFilter) {
        this.selectFilter = selectFilter;
    }

    @Override
    public List<AddressBook> search(List<String> typesCode, String filterDistrict) {
        return dataSource.search(typesCode, filterDistrict);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadAddresses();
    }

    /**
     * Left empty because load-more is switched off in bindContentView.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public List<AddressBook> filterBooks(List<AddressBook> books, String filterStr) {
        // Reports only non-blank search strings, so clearing the box sends no report.
        if(StringUtils.notBlank(filterStr)){
            AddressSearchApi.reportSearch(pageTag,"search_data","address_search","",filterStr);
        }
        return dataSource.filterBooks(books, filterStr);
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerLayoutParams() {
        ConstraintLayout.LayoutParams layoutParams = super.getContainerLayoutParams();
        // Fixes the dialog height at 530dp whatever the list length.
        layoutParams.height = DensityUtils.dpToPx(530.0F);
        return layoutParams;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        // With attachToRoot set to true, inflate returns the container itself, so later view
        // lookups search the whole container.
        return LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_address_list, container, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        addressType = bundle.getString("tag");
        filterDistrict = bundle.getString("filterXzq");
    }

    @Override
    protected void bindContentView(View contentView) {
        dataSource = new AddressBookHelper();
        searchEditText = contentView.findViewById(R.id.dje_search);
        loadingLayout = contentView.findViewById(R.id.loading);
        // Retrying from the error state goes through the refresh layout, whose refresh callback
        // calls loadAddresses.
        loadingLayout.setReloadListener(view -> refreshLayout.autoRefresh());
        tabLayout = contentView.findViewById(R.id.common_tab);
        refreshLayout = contentView.findViewById(R.id.smart_refresh_layout);
        // The dialog loads all entries at once, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = contentView.findViewById(R.id.rv_list);
        saveContactView = contentView.findViewById(R.id.tv_save_contact);
        // Tab order must stay aligned with getTypeCodes and showAddressEditDialog, which treat
        // index 1 as sender and index 2 as recipient.
        String[] tabTitles = {"全部", "寄件人", "收件人"};
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntityList.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntityList);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                if (i == 1) {
                    StatManager.onEvent("c_app_mypage_address_sender");
                    loadAddresses();
                } else if (i == 2) {
                    StatManager.onEvent("c_app_mypage_address_recipients");
                    loadAddresses();
                } else {
                    loadAddresses();
                }
            }

            @Override
            public void onTabReselect(int i) {
                if (i == 1) {
                    StatManager.onEvent("c_app_mypage_address_sender");
                } else if (i == 2) {
                    StatManager.onEvent("c_app_mypage_address_recipients");
                }
            }
        });
        // Chooses the starting tab from the "tag" argument; any value other than "send" or
        // "receiver", including null, falls back to the "all" tab.
        if ("send".equals(addressType))
            tabLayout.setCurrentTab(1);
        else if ("receiver".equals(addressType))
            tabLayout.setCurrentTab(2);
        else
            tabLayout.setCurrentTab(0);

        addressList = new ArrayList<>();

        // The adapter receives addressList itself, which is why the list is later refilled rather
        // than replaced.
        adapter = new DispatchAddressListAdapter(addressList, DensityUtils.getScreenWidth(activity));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable horizontalDecoration = ContextCompat.getDrawable(activity, R.drawable.custom_divider);
        if (horizontalDecoration != null) {
            dividerItemDecoration.setDrawable(horizontalDecoration);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The first load runs only after the adapter and list exist, because its result callback
        // fills addressList and notifies the adapter.
        loadAddresses();

        saveContactView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showAddressEditDialog(null);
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
                addressList.clear();
                addressList.addAll(filterBooks(allAddresses, searchEditText.getText().toString()));
                adapter.notifyDataSetChanged();
                if (addressList.isEmpty()) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
            }
        });
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> DispatchAddressListDialogFragment.onSearchFocusChanged(v, hasFocus));
        searchEditText.setHint("输入姓名，手机号进行搜索");
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                AddressBook addressBook = (AddressBook) adapter.getItem(position);
                // Leaves the menu without acting when the position yields no item.
                if (addressBook == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.menu_edit:
                        showAddressEditDialog(addressBook);
                        break;
                    case R.id.menu_copy:
                        ClipboardUtils.copyToClipboard(activity, toDisplayText(addressBook));
                        ToastUtil.showText("复制成功");
                        StatManager.onEvent("c_app_mypage_address_copy");
                        break;
                    case R.id.menu_delete:
                        // The delete event is logged when the confirmation opens, whether or not
                        // the user confirms.
                        ConfirmDialog dialog = new ConfirmDialog(activity, null,
                                getString(R.string.dialog_title_del), getString(R.string.btn_add_courier_del), getString(R.string.btn_cancel));
                        dialog.show();
                        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                // The list is changed only when the data-source delete returns
                                // true. position is the one captured at click time.
                                if (delete(addressBook)) {
                                    ToastUtil.showResource(R.string.toast_courier_del_success);
                                    // Keeps allAddresses in step so later search edits do not
                                    // bring the deleted entry back.
                                    removeAddressFromList(addressBook);
                                    adapter.remove(position);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        StatManager.onEvent("c_app_mypage_address_delete");
                        break;
                    case R.id.menu_share: {
                        // Masked entries cannot be shared. The early return also skips the share
                        // event.
                        if (addressBook.desensitizedState()) {
                            ToastUtil.showText("请先获取明文数据再分享");
                            return;
                        }
                        Intent intent = new Intent(activity, ShareAddressActivity.class);
                        intent.putExtras(ShareAddressActivity.buildArgs(toDisplayText(addressBook),
                                toJson(addressBook)));
                        startActivity(intent);
                        StatManager.onEvent("c_app_mypage_address_share");
                        break;
                    }
                    default:
                }
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                AddressBook book = (AddressBook) adapter.getItem(position);
                // The filter runs before the callback, so a rejected entry never reaches
                // selectCallback.
                if (selectFilter != null && !selectFilter.callBack(book)) {
                    //拦截数据
                    return;
                }

                if (selectCallback != null) {
                    selectCallback.callBack(book);
                }

                // Allows closing even after the host's state has been saved, so a late tap does
                // not throw.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public boolean delete(AddressBook book) {
        return dataSource.delete(book);
    }


}
