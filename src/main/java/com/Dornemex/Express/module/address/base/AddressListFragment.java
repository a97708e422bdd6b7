/*
 * Base list screen for IAddress items. It loads entries through the subclass's queryAddresses,
 * keeps the full list in addresses and shows either that list or a keyword-filtered copy in the
 * inherited dataList. Typing in the search field refilters locally through the subclass's matches,
 * and each reload reapplies the current search text. Long-pressing an item offers copy, share and
 * delete, which delegate to getShareText, getShareJson and deleteAt. Fragment arguments supply the
 * tag, type, region name, located address, map check flag and region filter keyword, and event bus
 * messages react to logout and re-login.
 */
package com.Dornemex.Express.module.address.base;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.model.ReLoginEvent;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.eltara.common.database.table.IAddress;
import com.eltara.util.ClipboardUtil;
import com.eltara.text.StringUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.decoration.DividerItemDecoration2;
import com.eltara.widgets.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 联系人列表基类
 */
public abstract class AddressListFragment<T extends IAddress> extends SmartRefreshListFragment<T> {

    @Override
    public boolean isLoadOnInit() {
        return true;
    }

    /**
     * Unfiltered list from the last query; setAddresses swaps in the subclass's list by reference
     * instead of copying it, so removeAddress changes that same list.
     */
    protected List<T> addresses = new ArrayList<>();

    private DJEditText searchEdit;
    protected TextView saveContactView;
    protected String tag;
    protected String addressType;
    protected String xzqName;
    /**
     * 传入的地址信息
     */
    protected String locateAddress;
    /**
     * 是否需要在地图上校验地址(地址校验)
     */
    protected boolean needCheckOnMap;
    /**
     * 过滤的地址关键字
     */
    protected String xzqFilterKeyword;

    public static final String NEED_CHECK_PHONE_PATTERN_KEY = "needcheckphonepattern";
    public static final String ALL = "all";
    public static final String SEND = "send";
    public static final String RECEIVER = "receiver";
    public static final String ADDRESS_BOOK = "address_book";
    /**
     * This key and the three below are read in initViews; MyAddressList reads intent extras under
     * the same strings.
     */
    public static final String XZQ_NAME_KEY = "xzq_name";
    public static final String LOCATE_ADDRESS_KEY = "locate_address";
    public static final String NEED_CHECK_ON_MAP_KEY = "needCheckOnMap";
    public static final String XZQ_FILTER_KEYWORD_KEY = "xzq_filter_keyword";

    protected CommonTabLayout tabLayout;
    /**
     * Buffer for search hits, cleared at the start of each non-empty search.
     */
    protected List<T> filteredAddresses = new ArrayList<>();

    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public String getTitleText() {
        return context.getString(R.string.tab_my_address);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_base_address_list;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initSearchView(tag, view);
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
            addressType = getArguments().getString("addressType");
            xzqName = getArguments().getString(XZQ_NAME_KEY);
            locateAddress = getArguments().getString(LOCATE_ADDRESS_KEY);
            needCheckOnMap = getArguments().getBoolean(NEED_CHECK_ON_MAP_KEY, false);
            // A missing filter keyword becomes an empty string, not null.
            xzqFilterKeyword = getArguments().getString(XZQ_FILTER_KEYWORD_KEY, "");
        }

        //item 条目分隔线
        recyclerView.addItemDecoration(new DividerItemDecoration2(1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setEmptyImage(R.drawable.bg_no_address);
        setHighlightText("暂无地址记录", "", null);
        // Only the btn_edit child view reacts; other child clicks do nothing.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.btn_edit) {
                    IAddress item = (IAddress) adapter.getItem(position);
                    onEditAddress((T) item);
                }
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen label is compared by its text, so a subclass overriding
                // getLongClickItems must use these exact labels for an action to run; any other
                // label falls to the default branch.
                final String[] items = getLongClickItems();
                new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //noinspection ConstantConditions
                        IAddress item = (IAddress) adapter.getItem(position);
                        switch (items[which]) {
                            case "复制": {
                                String text = getShareText((T) item);
                                ClipboardUtil.copyToClipboard(activity, text);
                                ToastUtil.show("复制成功");
                                EventTracker.onEvent("c_app_mypage_address_copy");
                                break;
                            }
                            case "分享": {
                                // Sharing a still-masked item is refused with a toast, while
                                // copying is allowed in that state.
                                if (item.desensitizedState()) {
                                    ToastUtil.show("请先获取明文数据再分享");
                                    return;
                                }
                                String text = getShareText((T) item);
                                JSONObject jsonObject = getShareJson((T) item);
                                ShareUtils.shareAddressBoard(activity, text, jsonObject);
                                EventTracker.onEvent("c_app_mypage_address_share");
                                break;
                            }
                            case "删除": {
                                // deleteAt gets both the item and its adapter position; removing
                                // it from the lists is up to the subclass.
                                deleteAt((T) item, position);
                                EventTracker.onEvent("c_app_mypage_address_delete");
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }).show();
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Forwards to onItemClick, which is empty here until a subclass overrides it.
                AddressListFragment.this.onItemClick(adapter, view, position);
            }
        });
        saveContactView = view.findViewById(R.id.tv_save_contact);
        saveContactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveContact();
            }
        });
    }

    /**
     * Handler for the tv_save_contact button; empty unless a subclass overrides it.
     */
    protected void onSaveContact() {

    }

    /**
     * Looks in addresses for an entry with the same id, using getAddressId for GlobalAddressBook
     * and getId for CitySendAddress; for any other type nothing is found or removed. Only
     * addresses changes, so dataList still shows the entry until the next setAddresses or search.
     */
    public void removeAddress(T item) {
        IAddress find = null;
        if (item instanceof GlobalAddressBook) {
            for (T address : addresses) {
                if (((GlobalAddressBook) item).getAddressId() == ((GlobalAddressBook) address).getAddressId()) {
                    find = address;
                    break;
                }
            }
        } else if (item instanceof CitySendAddress) {
            for (T address : addresses) {
                if (((CitySendAddress) item).getId() == ((CitySendAddress) address).getId()) {
                    find = address;
                    break;
                }
            }
        }
        if (find != null && addresses.size() > 0) {
            addresses.remove(find);
        }
    }

    private View initSearchView(String tag, View view) {
        searchEdit = view.findViewById(R.id.dje_search);
        tabLayout = view.findViewById(R.id.common_tab);
        // initTabLayout runs after tabLayout is looked up, so subclasses can configure it there.
        initTabLayout();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit, including clearing the field, refilters; empty text restores the
                // full list.
                filterAddresses(searchEdit.getText().toString());
            }
        });
        // Gaining focus only reports a tracking event.
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        searchEdit.setHint(getSearchHint());
        return view;
    }

    protected abstract void initTabLayout();

    private String getSearchHint() {
        return "输入姓名、手机号进行搜索";
    }

    private static void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus)
            EventTracker.onEvent("c_app_mypage_address_search");

    }

    /**
     * 地址数据改变
     */
    protected void onAddressChanged() {
        loadAddresses();
    }

    protected void onSendChanged() {
        loadAddresses();
    }

    protected void onFilterChanged() {
        loadAddresses();
    }

    /**
     * 根据关键字过滤地址列表
     */
    private void filterAddresses(String keyword) {
        // An empty keyword or nothing loaded shows addresses unchanged and reports no search.
        if (addresses.isEmpty() || StringUtils.isNullOrEmpty(keyword)) {
            showAddresses(addresses);
            return;
        }
        filteredAddresses.clear();
        for (T address : addresses) {
            if (matches(address, keyword)) {
                filteredAddresses.add(address);
            }
        }
        showAddresses(filteredAddresses);
        // The keyword is reported only after a real search over a non-empty list.
        DataReportApi.uploadEventData(requestTag, "search_data", "address_search", "", keyword);
    }

    /**
     * Copies list into dataList; the empty view is switched on for an empty result but never
     * switched off here.
     */
    private void showAddresses(List<T> list) {
        dataList.clear();
        dataList.addAll(list);
        if (dataList.isEmpty())
            adapter.isUseEmpty(true);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        showLoadingPage();
        // refreshPage in this class also calls loadAddresses, so loading here starts the query twice.
        loadAddresses();
        refreshPage();
    }

    @Override
    public void refreshPage() {
        loadAddresses();
    }

    /**
     * Each reload runs the subclass query; its callback calls onCancelAll and setPayVisible(true)
     * before handing the list to setAddresses.
     */
    protected void loadAddresses() {
        queryAddresses(new Callback<List<T>>() {

            @Override
            public void callBack(List<T> list) {
                applyResult(list);
            }

            public void applyResult(List<T> list) {
                onCancelAll();
                setPayVisible(true);
                setAddresses(list);
            }

        });
    }

    /**
     * 查询地址簿数据
     */
    protected abstract void queryAddresses(Callback<List<T>> callback);

    /**
     * A null list clears the visible list but keeps the previous addresses. Example: with "13" in
     * the search field, a fresh list of 10 entries is passed through matches and only the hits are
     * shown.
     */
    protected void setAddresses(List<T> list) {
        dataList.clear();
        if (list != null) {
            addresses = list;
            dataList.addAll(list);
        }
        // 可能本地已经开始进行搜索，要适应搜索后的列表
        if (searchEdit != null && StringUtils.isNotEmpty(searchEdit.getText().toString())) {
            filterAddresses(searchEdit.getText().toString());
        } else {
            if (dataList.isEmpty()) {
                adapter.isUseEmpty(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    protected abstract void onEditAddress(T t);

    public abstract void deleteAt(T address, int position);

    /**
     * Labels and order of the long-press menu.
     */
    protected String[] getLongClickItems() {
        return new String[]{"复制", "分享", "删除"};
    }

    /**
     * 搜索关键字是否在地址中
     */
    protected abstract boolean matches(T data, String filterWord);

    protected abstract String getShareText(T t);

    protected abstract JSONObject getShareJson(T t);

    /**
     * A ToggleBean event hides the pay view and shows the login dialog; the loaded list is left in
     * place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(ToggleBean edit) {
        setPayVisible(false);
        showLoginDialog(false);
    }

    /**
     * After re-login the full load runs again, starting with the loading page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReLogin(ReLoginEvent event) {
        loadData();
    }

    /**
     * 根据tab获取地址类型
     */
    protected List<String> getTabAddressTypes() {
        // Tab index 1 gives types ["1","3"] and tab 2 gives ["2","3"]; tab 0, any other index or a
        // missing tabLayout gives an empty list.
        List<String> addressTypes = new ArrayList<>();
        if (tabLayout != null) {
            if (tabLayout.getCurrentTab() == 1) {
                addressTypes.add("1");
                addressTypes.add("3");
            } else if (tabLayout.getCurrentTab() == 2) {
                addressTypes.add("2");
                addressTypes.add("3");
            }
        }
        return addressTypes;
    }

}
