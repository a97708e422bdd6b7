/*
 * Shows a searchable, refreshable list of addresses whose loading, matching, editing, deleting,
 * copy text and share data are supplied by subclasses. requestAddressList asks fetchAddresses for
 * the list, and the callback passes it to setAddresses. setAddresses keeps the full list in
 * allAddresses and either shows it or reruns the keyword typed in the search box. What the adapter
 * displays is the inherited data list, refilled from allAddresses or searchResults before each
 * notify. Item taps are throttled, long presses open an action dialog, and EventBus events turn
 * refresh off on logout and reload the list on re-login.
 */
package com.Dornemex.Express.module.address.base;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.AddressSearchApi;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.event.LoginEvent2;
import com.Dornemex.Express.interfaces.ResultCallback2;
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
import com.eltara.utils.ClipboardUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.itemdecoration.MarketItemDecoration;
import com.eltara.widgets.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

/**
 * T must implement IAddress; removeAddress only recognises entries that are GlobalAddressBook or
 * CitySendAddress.
 */
public abstract class BaseAddressListFragment<T extends IAddress> extends BaseRefreshLazyFragment<T> {

    public static final String TYPE_ALL = "all";
    public static final String TYPE_SEND = "send";
    public static final String TYPE_RECEIVER = "receiver";
    public static final String KEY_ADDRESS_BOOK = "address_book";
    public static final String KEY_XZQ_NAME = "xzq_name";
    public static final String KEY_LOCATE_ADDRESS = "locate_address";
    public static final String KEY_NEED_CHECK_ON_MAP = "needCheckOnMap";
    public static final String KEY_NEED_CHECK_PHONE_PATTERN = "needcheckphonepattern";
    public static final String KEY_XZQ_FILTER_KEYWORD = "xzq_filter_keyword";
    public static final String KEY_NEED_JUMP_ADDRESS_ASSOCIATE = "need_jump_address_associate";
    /**
     * A tap within this many milliseconds of the last handled tap is dropped.
     */
    private static final long CLICK_INTERVAL_MILLIS = 500L;
    protected String addressType, xzqName, locateAddress, tag, filterKeyword;
    protected boolean needCheckOnMap;
    protected TextView saveContactView;
    /**
     * Holds the unfiltered list from the last fetch; setAddresses replaces it with the caller's
     * own list object, so removeAddress changes that object.
     */
    protected List<T> allAddresses = new ArrayList<>();
    /**
     * Reused buffer that is cleared and refilled on every non-empty search.
     */
    protected List<T> searchResults = new ArrayList<>();
    private DJEditText searchEditText;
    /**
     * Starts at 0, so the first tap after creation always passes the interval check.
     */
    private long lastClickTime = 0;
    protected CommonTabLayout tabLayout;

    /**
     * Copies the given list into the adapter's data list; the empty view is switched on when
     * nothing is left, but it is not switched off here when items return.
     */
    private void showAddresses(List<T> addresses) {

        data.clear();
        data.addAll(addresses);

        if (data.isEmpty()) {
            adapter.isUseEmpty(true);
        }
        adapter.notifyDataSetChanged();
    }

    private void filterAddresses(String keyword) {
        // Filters only when addresses are loaded and the keyword is non-empty; an empty keyword or
        // an empty list shows allAddresses. Example: with three addresses and keyword "138"
        // matching one of them, searchResults holds one entry and the list shows one row.
        if (!allAddresses.isEmpty() && !StringUtils.isEmpty(keyword)) {
            searchResults.clear();
            for (T t : allAddresses) {
                if (matchesKeyword(t, keyword)) {
                    searchResults.add(t);
                }
            }
            showAddresses(searchResults);

            // One search report is sent for every text change that leaves a non-empty keyword.
            AddressSearchApi.reportSearch(className, "search_data","address_search", "", keyword);

            return;
        }
        showAddresses(allAddresses);
    }

    protected abstract boolean matchesKeyword(T address, String keyword);

    /**
     * initTabLayout runs after tabLayout is assigned, so subclasses can configure it there.
     */
    private View initSearchView(String tag, View rootView) {
        searchEditText = rootView.findViewById(R.id.dje_search);
        tabLayout = rootView.findViewById(R.id.common_tab);
        initTabLayout();

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, so clearing the box brings back the full list.
                filterAddresses(searchEditText.getText().toString());
            }
        });
        searchEditText.setOnFocusChangeListener(BaseAddressListFragment::onSearchFocusChanged);
        searchEditText.setHint(getSearchHint());
        return rootView;
    }

    protected abstract void initTabLayout();

    private String getSearchHint() {
        return "输入姓名、手机号进行搜索";
    }

    /**
     * Tracks only the moment the box gains focus; losing focus is ignored.
     */
    private static void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            EventTracker.trackEvent("c_app_mypage_address_search");
        }
    }

    @Override
    public void loadData() {
        // The loading view is replaced by showContent in the fetch callback of requestAddressList.
        showLoading();
        requestAddressList();
        onRefresh();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return appContext.getString(R.string.tab_my_address);
    }

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        initSearchView(tag, v);

        // The "tag" and "addressType" keys are plain literals, not the constants above;
        // filterKeyword falls back to "" when the key is absent.
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
            addressType = getArguments().getString("addressType");
            xzqName = getArguments().getString(KEY_XZQ_NAME);
            locateAddress = getArguments().getString(KEY_LOCATE_ADDRESS);
            needCheckOnMap = getArguments().getBoolean(KEY_NEED_CHECK_ON_MAP, false);
            filterKeyword = getArguments().getString(KEY_XZQ_FILTER_KEYWORD, "");
        }

        recyclerView.addItemDecoration(new MarketItemDecoration(1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        setEmptyImage(R.drawable.bg_no_address);
        setClickableSpanTextDefaultColor("暂无地址记录", "", null);

        // Only the edit button inside a row reacts; other child views are ignored.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                if (view.getId() == R.id.btn_edit) {
                    T addressBook = (T) adapter.getItem(i);
                    onEditAddress(addressBook);
                }
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                // Items are read on each long press, so a subclass override takes effect without
                // further changes.
                String[] itemArr = getLongClickItems();

                new AlertDialog.Builder(activity).setItems(itemArr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int index) {
                        T address = (T) adapter.getItem(i);
                        String clickItem = itemArr[index];
                        // Actions are chosen by label text, so an override of getLongClickItems
                        // that uses other strings lands in the default branch and those items do
                        // nothing.
                        switch (clickItem) {
                            case "复制":
                                ClipboardUtils.copyToClipboard(activity, getAddressContent(address));
                                ToastUtil.show("复制成功");
                                EventTracker.trackEvent("c_app_mypage_address_copy");
                                break;
                            case "分享":
                                // Masked addresses cannot be shared; the return leaves the handler
                                // before sharing or tracking.
                                if (address.desensitizedState()) {
                                    ToastUtil.show("请先获取明文数据再分享");
                                    return;
                                }
                                ShareUtils.shareAddressBoard(activity, getAddressContent(address), getShareInfo(address));
                                EventTracker.trackEvent("c_app_mypage_address_share");
                                break;
                            case "删除":
                                // Deletion is delegated together with the pressed adapter
                                // position; updating the lists is left to the subclass.
                                deleteAddress(address, i);
                                EventTracker.trackEvent("c_app_mypage_address_delete");
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Wall-clock throttle. Example: if lastClickTime is 1000 and a tap comes at 1300,
                // the gap of 300 is not over 500, so it is dropped; a tap at 1600 passes and
                // becomes the new lastClickTime.
                long t = Calendar.getInstance().getTimeInMillis();
                if (t - lastClickTime > BaseAddressListFragment.CLICK_INTERVAL_MILLIS) {
                    lastClickTime = t;
                    onItemClick(baseQuickAdapter, view, i);
                }
            }
        });

        saveContactView = v.findViewById(R.id.tv_save_contact);
        saveContactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveContact();
            }
        });
    }


    /**
     * No-op hook for throttled item taps; subclasses override it to act on a row.
     */
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {

    }

    /**
     * Maps the selected tab to type codes: tab 1 gives "1","3", tab 2 gives "2","3", and tab 0,
     * any other tab or a missing tab layout gives an empty list.
     */
    protected List<String> getTabTypes() {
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

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public void goBack() {
        activity.finish();
    }

    protected abstract void onEditAddress(T addressBook);

    /**
     * 子类重写可以自定义展示
     */
    protected String[] getLongClickItems() {
        return new String[]{"复制", "分享", "删除"};
    }

    protected abstract String getAddressContent(T addressBook);

    protected abstract JSONObject getShareInfo(T address);


    /**
     * A null list empties the display but keeps the previous allAddresses. Example: with "Li"
     * typed in the box, a new list of 10 is stored and then filtered, so only the matching rows
     * appear, not all 10.
     */
    protected void setAddresses(List<T> addresses) {
        data.clear();
        if (addresses != null) {
            allAddresses = addresses;
            data.addAll(addresses);
        }
        // Reapplies the active search so a reload does not discard what the user typed.
        if (searchEditText != null && StringUtils.isNotEmpty(searchEditText.getText().toString())) {
            filterAddresses(searchEditText.getText().toString());
        } else {
            if (data.isEmpty()) {
                adapter.isUseEmpty(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_address_list;
    }

    protected void onSaveContact() {

    }

    /**
     * A ToggleBean is handled as logout: pull-to-refresh is turned off until a later fetch
     * callback turns it back on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(ToggleBean event) {
        refreshLayout.setEnableRefresh(false);
        showLoginExpired(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReLogin(LoginEvent2 event) {
        loadData();
    }


    public abstract void deleteAddress(T addressBook, int adapterPosition);

    public boolean isSearchBarInit() {
        return false;
    }

    @Override
    public void onRefresh() {
        requestAddressList();
    }

    protected void retryRequest() {
        requestAddressList();
    }

    protected void requestAddressList() {
        // The callback shows content, turns refresh back on, and only then hands the list to
        // setAddresses.
        fetchAddresses(new ResultCallback2<List<T>>() {
            @Override
            public void callBack(List<T> addresses) {
                showContent();
                refreshLayout.setEnableRefresh(true);
                setAddresses(addresses);
            }
        });
    }

    protected abstract void fetchAddresses(ResultCallback2<List<T>> callback);

    protected void refreshData() {
        requestAddressList();
    }

    protected void reloadAddresses() {
        requestAddressList();
    }

    /**
     * Finds the stored entry with the same id, using getAddressId for GlobalAddressBook and getId
     * for CitySendAddress; other types never match. Entries in allAddresses are cast to the
     * argument's type. Only allAddresses changes: data and the adapter are left as they are, so
     * the caller must refresh the display.
     */
    public void removeAddress(T addressBook) {
        T oldAddress = null;
        if (addressBook instanceof GlobalAddressBook) {
            for (T t : allAddresses) {
                if (((GlobalAddressBook) addressBook).getAddressId() == ((GlobalAddressBook) t).getAddressId()) {
                    oldAddress = t;
                    break;
                }
            }
        } else if (addressBook instanceof CitySendAddress) {
            for (T t : allAddresses) {
                if (((CitySendAddress) addressBook).getId() == ((CitySendAddress) t).getId()) {
                    oldAddress = t;
                    break;
                }
            }
        }
        if (oldAddress != null && allAddresses.size() > 0) {
            allAddresses.remove(oldAddress);
        }
    }
}
