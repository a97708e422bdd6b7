/*
 * Shows saved AddressBook entries in a fixed-height dialog with three role tabs, a search box and
 * per-row edit, delete, copy and share buttons. loadAddresses asks the AddressListOperator
 * delegate for the current tab's type codes and the district filter, keeps only complete entries,
 * and hands them to updateList. updateList stores them in allAddresses and copies them,
 * search-filtered if there is a keyword, into displayList, the list the adapter shows. Tapping a
 * row passes the entry through the optional addressFilter and addressCallback and then closes the
 * dialog. initContent creates the delegate, so no AddressListOperation method here may run before
 * it.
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
import com.Dornemex.Express.interfaces.AddressFilterCallback;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.adapter.DispatchAddressListAdapter;
import com.Dornemex.Express.module.address.add.DispatchAddressAddAssociateDialogFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.Dornemex.Express.module.track.EventTracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ClipboardUtils;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.Dornemex.Express.module.main.TabEntity;

import com.eltara.util.screen.DensityUtils;

import com.eltara.text.StringUtils;

import com.Dornemex.Express.module.address.addresslist.operation.AddressListOperation;
import com.Dornemex.Express.module.address.addresslist.operation.AddressListOperator;

public class DispatchBatchAddressListDialogFragment extends BaseNewDialog implements AddressListOperation<AddressBook>, OnRefreshLoadMoreListener {

    /**
     * Optional gate checked on row click; when set and it returns false, the click neither reaches
     * addressCallback nor closes the dialog.
     */
    private AddressFilterCallback<AddressBook> addressFilter;
    /**
     * Receives the tapped entry just before the dialog closes; when null, a tap that passes the
     * filter only closes the dialog.
     */
    private ResultCallback2<AddressBook> addressCallback;
    /**
     * Read from the "tag" argument to pick the first tab ("send" gives tab 1, "receiver" tab 2,
     * anything else tab 0); showAddressEditor later overwrites it with the current tab's role.
     */
    private String roleTag;
    private SmartRefreshLayout refreshLayout;
    private DJEditText searchEdit;
    private CommonTabLayout tabLayout;
    private RecyclerView recyclerView;
    private TextView saveContactView;
    private LoadingLayout loadingLayout;
    private BaseQuickAdapter adapter;
    /**
     * Last complete-entry list from loadAddresses, used as the source for search filtering and
     * removeFromList; it stays null until a load succeeds.
     */
    private List<AddressBook> allAddresses;
    /**
     * The same instance the adapter was built with, so it is only cleared and refilled, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<AddressBook> displayList;
    /**
     * Read from the "filterXzq" argument and passed unchanged to every query.
     */
    private String filterDistrict;
    /**
     * Created in initContent; toText, toJson, queryAddresses, matches and delete all forward to
     * it.
     */
    private AddressListOperation<AddressBook> dataSource;

    /**
     * Same as newInstanceWithFilter with an empty filter string.
     */
    public static DispatchBatchAddressListDialogFragment newInstance(String role) {
        return newInstanceWithFilter(role, "");
    }

    /**
     * Both values go into the arguments Bundle so they survive fragment recreation; initArguments
     * reads them back under the same keys.
     */
    public static DispatchBatchAddressListDialogFragment newInstanceWithFilter(String role, String filterXzq) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", role);
        bundle.putString("filterXzq", filterXzq);
        DispatchBatchAddressListDialogFragment fragment = new DispatchBatchAddressListDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps the selected tab to type codes: tab 1 gives ["1","3"], tab 2 gives ["2","3"], and tab 0
     * or a missing tab layout gives an empty list. Code "3" is in both lists, so such entries
     * appear under either role tab.
     */
    protected List<String> getTabFilterTypes() {
        List<String> types = new ArrayList<>();
        if (tabLayout != null) {
            if (tabLayout.getCurrentTab() == 1) {
                types.add("1");
                types.add("3");
            } else if (tabLayout.getCurrentTab() == 2) {
                types.add("2");
                types.add("3");
            }
        }
        return types;
    }

    /**
     * Used for both the copy action and the text part of a share.
     */
    @Override
    public String toText(AddressBook book) {
        return dataSource.toText(book);
    }

    @Override
    public JSONObject toJson(AddressBook shareableItem) {
        return dataSource.toJson(shareableItem);
    }

    /**
     * A null list clears the display but keeps the previous allAddresses. A non-null list replaces
     * allAddresses, and if the search box holds text it is re-filtered through filterAddresses, so
     * the query survives a reload.
     */
    protected void updateList(List<AddressBook> list) {
        displayList.clear();
        if (list != null) {
            allAddresses = list;
            // 之前有查询过,支持再次查询
            if (searchEdit != null && StringUtils.isNotEmpty(searchEdit.getText().toString())) {
                displayList.addAll(filterAddresses(list, searchEdit.getText().toString()));
            } else {
                displayList.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 从本地缓存列表删除地址
     */
    public void removeFromList(AddressBook book) {
        // Matches on guid, ignoring case. A book with a null guid matches nothing, and only the
        // first match is removed. Only the cached full list changes; the delete flow removes the
        // visible row separately through the adapter.
        AddressBook targetBook = null;
        for (AddressBook item : allAddresses) {
            if ((book.getGuid() != null && book.getGuid().equalsIgnoreCase(item.getGuid()))) {
                targetBook = item;
                break;
            }
        }
        if (targetBook != null && allAddresses.size() > 0) {
            allAddresses.remove(targetBook);
        }
    }

    @Override
    public List<AddressBook> queryAddresses(List<String> filderDatas, String filterXzq) {
        return dataSource.queryAddresses(filderDatas, filterXzq);
    }

    public void setAddressCallback(ResultCallback2<AddressBook> addressCallback) {
        this.addressCallback = addressCallback;
    }

    public void setAddressFilter(AddressFilterCallback<AddressBook> addressFilter) {
        this.addressFilter = addressFilter;
    }

    /**
     * A non-empty keyword also fires an AddressSearchApi.search call tagged with requestTag before
     * delegating. Because the text watcher and updateList both call this, every edit and every
     * reload with a keyword sends that call.
     */
    @Override
    public List<AddressBook> filterAddresses(List<AddressBook> list, String keyword) {
        if (StringUtils.isNotEmpty(keyword)) {
            AddressSearchApi.search(requestTag, "search_data", "address_search", "", keyword);
        }
        return dataSource.filterAddresses(list, keyword);
    }

    /**
     * Fixes the dialog height at 530 dp, converted to pixels for the current screen density.
     */
    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        params.height = DensityUtils.dip2px(530.0F);
        return params;
    }

    @Override
    protected View createContent(ViewGroup container) {
        // With attachToRoot true, inflate adds the layout to container and returns container
        // itself rather than the layout's root.
        return LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_address_list, container, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        roleTag = arguments.getString("tag");
        filterDistrict = arguments.getString("filterXzq");
    }

    /**
     * Only gaining focus reports an event; losing focus does nothing.
     */
    private static void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            EventTracker.trackEvent("c_app_mypage_address_search");
        }
    }

    @Override
    protected void initContent(View view) {
        // Must come first, because loadAddresses, reached later in this method, queries through
        // the delegate.
        dataSource = new AddressListOperator();
        searchEdit = view.findViewById(R.id.dje_search);
        loadingLayout = view.findViewById(R.id.loading);
        // The reload action of the error state starts a refresh, whose onRefresh callback runs
        // loadAddresses.
        loadingLayout.setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
        tabLayout = view.findViewById(R.id.common_tab);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        // Only pull-to-refresh is used; onLoadMore is left empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = view.findViewById(R.id.rv_list);
        saveContactView = view.findViewById(R.id.tv_save_contact);
        // Titles for tabs 0, 1 and 2: all, sender and recipient. These indexes match
        // getTabFilterTypes and showAddressEditor.
        String[] tabsTitle = new String[]{"全部", "寄件人", "收件人"};
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        for (int i = 0; i < tabsTitle.length; i++) {
            tabList.add(new TabEntity(tabsTitle[i], 0, 0));
        }
        tabLayout.setTabData(tabList);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting any tab reloads with that tab's type codes; tabs 1 and 2 also log an
                // event.
                if (position == 1) {
                    EventTracker.trackEvent("c_app_mypage_address_sender");
                    loadAddresses();
                } else if (position == 2) {
                    EventTracker.trackEvent("c_app_mypage_address_recipients");
                    loadAddresses();
                } else {
                    loadAddresses();
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 1) {
                    EventTracker.trackEvent("c_app_mypage_address_sender");
                } else if (position == 2) {
                    EventTracker.trackEvent("c_app_mypage_address_recipients");
                }
            }
        });
        if ("send".equals(roleTag)) {
            tabLayout.setCurrentTab(1);
        } else if ("receiver".equals(roleTag)) {
            tabLayout.setCurrentTab(2);
        } else {
            tabLayout.setCurrentTab(0);
        }
        // displayList and adapter must exist before loadAddresses runs below, because its success
        // path calls updateList and notifies the adapter.
        displayList = new ArrayList<>();
        adapter = new DispatchAddressListAdapter(displayList, DensityUtils.getScreenWidth(activity));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.custom_divider);
        if (drawable != null) {
            divider.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(divider);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        loadAddresses();
        saveContactView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A null entry opens the editor in add mode.
                showAddressEditor(null);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters the full cached list rather than the current display, so deleting
                // characters widens the results again.
                displayList.clear();
                displayList.addAll(filterAddresses(allAddresses, searchEdit.getText().toString()));
                adapter.notifyDataSetChanged();
                // Toggles between the empty and content states here, because no load runs to do
                // it.
                if (displayList.isEmpty()) {
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
            }
        });
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            onSearchFocusChanged(v, hasFocus);
        });
        searchEdit.setHint("输入姓名，手机号进行搜索");
        // Dispatches the per-row buttons by view id; position indexes the adapter's current data.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBook book = ((AddressBook) adapter.getItem(position));
                if (book == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.menu_edit:
                        showAddressEditor(book);
                        break;
                    // Deletion asks for confirmation first. The event is logged when the dialog
                    // opens, not on confirm.
                    case R.id.menu_delete: {
                        ConfirmDialog confirmDialog = new ConfirmDialog(
                                activity,
                                null,
                                getString(R.string.dialog_title_del),
                                getString(R.string.btn_add_courier_del),
                                getString(R.string.btn_cancel)
                        );
                        confirmDialog.show();
                        confirmDialog.setButtonListener(new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                // The delegate's delete decides the outcome: on true the entry
                                // leaves both allAddresses and the adapter; on false nothing
                                // changes and no toast appears.
                                if (delete(book)) {
                                    ToastUtil.showToast(R.string.toast_courier_del_success);
                                    removeFromList(book);
                                    // Uses the position captured when the button was tapped, which
                                    // points at this row as long as the list is unchanged while
                                    // the dialog is open.
                                    adapter.remove(position);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        EventTracker.trackEvent("c_app_mypage_address_delete");
                    }
                    break;
                    case R.id.menu_copy:
                        ClipboardUtils.copyToClipboard(activity, toText(book));
                        ToastUtil.showShort("复制成功");
                        EventTracker.trackEvent("c_app_mypage_address_copy");
                        break;
                    case R.id.menu_share:
                        // Entries in desensitized state cannot be shared; the early return also
                        // skips the share event.
                        if (book.desensitizedState()) {
                            ToastUtil.showShort("请先获取明文数据再分享");
                            return;
                        }
                        // ShareAddressActivity receives both the plain-text and the JSON form of
                        // the entry.
                        Intent emptyIntent = new Intent(activity, ShareAddressActivity.class);
                        emptyIntent.putExtras(ShareAddressActivity.buildArgs(toText(book), toJson(book)));
                        startActivity(emptyIntent);
                        EventTracker.trackEvent("c_app_mypage_address_share");
                        break;
                }
            }

        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {


            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // addressFilter can veto the selection; with no filter the entry goes straight to
                // addressCallback.
                AddressBook item = (AddressBook) baseQuickAdapter.getItem(i);
                if (addressFilter != null) {
                    if (!addressFilter.callBack(item)) {
                        return;
                    }
                }
                if (addressCallback != null) {
                    addressCallback.callBack(item);
                }
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
                // after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    private void showAddressEditor(AddressBook addressBook) {
        // Recomputes the role from the current tab ("all", "send" or "receiver"), so the editor
        // opens in the role the user is viewing, whatever the original argument was.
        roleTag = "all";
        if (tabLayout.getCurrentTab() == 1) {
            roleTag = "send";
        }
        if (tabLayout.getCurrentTab() == 2) {
            roleTag = "receiver";
        }
        DispatchAddressAddAssociateDialogFragment dialogFragment = DispatchAddressAddAssociateDialogFragment.newInstance2(addressBook, roleTag);
        // Any save reported by the editor triggers a full reload rather than a local list edit.
        dialogFragment.setAddressCallback(new ResultCallback2<AddressBook>() {
            @Override
            public void callBack(AddressBook addressBook) {
                loadAddresses();
            }
        });
        dialogFragment.show(activity.getSupportFragmentManager(), DispatchAddressAddAssociateDialogFragment.class.getSimpleName());
    }

    private void loadAddresses() {
        // Cancels work registered under requestTag before starting, so an older load, such as one
        // for a previous tab, is less likely to overwrite a newer result; the new subscription is
        // registered under the same tag at the end.
        RxHttpManager.getInstance().cancel(requestTag);
        loadingLayout.showLoading();
        Disposable disposable = Observable
                .create(new ObservableOnSubscribe<List<AddressBook>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<AddressBook>> emitter) throws Exception {
                        // getTabFilterTypes is read when the query runs, so it reflects the tab
                        // selected at subscription time.
                        emitter.onNext(queryAddresses(getTabFilterTypes(), filterDistrict));
                    }
                })
                // 只保留姓名、电话、地区和详细地址都完整的地址
                .map(new Function<List<AddressBook>, List<AddressBook>>() {
                    @Override
                    public List<AddressBook> apply(List<AddressBook> addressBooks) throws Exception {
                        List<AddressBook> temp = new ArrayList<>();
                        if (addressBooks != null) {
                            for (AddressBook item : addressBooks) {
                                if (item != null && StringUtils.isNotEmpty(item.getName())
                                        && (StringUtils.isNotEmpty(item.getPhone()) || StringUtils.isNotEmpty(item.getFixedPhone()))
                                        && StringUtils.isNotEmpty(item.getXzqName())
                                        && StringUtils.isNotEmpty(item.getAddress())) {
                                    temp.add(item);
                                }
                            }
                            return temp;
                        } else {
                            return Collections.emptyList();
                        }
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<List<AddressBook>>() {
                    @Override
                    public void accept(List<AddressBook> addressBooks) throws Exception {
                        // Empty or content is chosen after updateList, so it reflects the
                        // search-filtered list and not the raw load.
                        updateList(addressBooks);
                        refreshLayout.finishRefresh();
                        if (displayList.isEmpty()) {
                            loadingLayout.showEmpty();
                        } else {
                            loadingLayout.showContent();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.finishRefresh();
                        // On failure the error state with its reload action is shown, and
                        // displayList keeps whatever it held before.
                        loadingLayout.showError();
                    }
                });
        // Registering the disposable lets the next loadAddresses call cancel this load through the
        // same tag.
        RxHttpManager.getInstance().add(requestTag, disposable);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the current tab.
        loadAddresses();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public boolean matches(AddressBook item, String keyword) {
        return dataSource.matches(item, keyword);
    }

    @Override
    public boolean delete(AddressBook addressBook) {
        return dataSource.delete(addressBook);
    }
}
