/*
 * Lists the user's international addresses for management by filling the hooks of an
 * AddressListFragment base. queryAddresses asks the signed intAddrList request for up to 99
 * entries and hands the base's callback the list, or null on error, while refresh builds the
 * adapter over the shared dataList. Taps and edits open GlobalAddressMainActivity, and deletions
 * pass a confirm dialog and a DELETE request before the row is dropped locally. matches,
 * getShareText and getShareJson cast each IAddress to GlobalAddressBook for search and copy, and
 * an AddressRefreshEvent reloads the list.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.module.address.adapter.GlobalAddressAdapter;
import com.Dornemex.Express.module.address.globaladdress.GlobalAddressMainActivity;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressHttpRequest;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.IAddress;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国际地址管理列表
 */
public class GlobalAddressManageFragment extends com.Dornemex.Express.module.address.base.AddressListFragment {

    /**
     * Every IAddress hook here casts to GlobalAddressBook, so the base has to hold only that type
     * or a ClassCastException follows.
     */
    @Override
    protected void onEditAddress(IAddress a) {
        openEditPage((GlobalAddressBook) a);
    }

    @Override
    public void deleteAt(IAddress a, int position) {
        deleteAddress((GlobalAddressBook) a, position);
    }

    @Override
    protected boolean matches(IAddress a, String keyword) {
        return matchesKeyword((GlobalAddressBook) a, keyword);
    }

    @Override
    protected String getShareText(IAddress a) {
        return formatAddress((GlobalAddressBook) a);
    }

    @Override
    protected JSONObject getShareJson(IAddress a) {
        return toJson((GlobalAddressBook) a);
    }

    @Override
    protected String[] getLongClickItems() {
        return new String[]{"复制", "删除"};
    }

    /**
     * The empty view is attached but switched off, so it stays hidden until onAddressChanged
     * enables it with isUseEmpty(true).
     */
    @Override
    protected BaseQuickAdapter<GlobalAddressBook, BaseViewHolder> refresh() {
        adapter = new GlobalAddressAdapter(dataList);
        adapter.isUseEmpty(false);
        adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
        return adapter;
    }

    /**
     * Builds the copy payload {"addrs":[{"country","addr"}],"name","mobile"} with a one-element
     * addrs array. A JSONException is only printed, so the caller gets the keys put before it. In
     * org.json, passing a null value to put removes that key rather than storing it.
     */
    protected JSONObject toJson(GlobalAddressBook book) {
        JSONObject copyInfo = new JSONObject();
        JSONArray addrs = new JSONArray();
        try {

            JSONObject jBook = new JSONObject();
            jBook.put("country", book.getCountry());
            jBook.put("addr", book.getAddress());
            addrs.put(jBook);
            copyInfo.put("addrs", addrs);
            copyInfo.put("name", book.getName());
            copyInfo.put("mobile", book.getSourcePhoneData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return copyInfo;
    }

    /**
     * Joins the fields with two spaces. Example: name Li, phone 138, address 5 Main St, city
     * Austin, country US gives "Li  138  5 Main St  Austin  US". A desensitized entry or an empty
     * phone drops the phone and its separator.
     */
    protected String formatAddress(GlobalAddressBook book) {
        StringBuilder shareText = new StringBuilder();
        shareText.append(book.getName()).append("  ");

        // 未脱敏且有电话时附上电话
        if (!book.desensitizedState()
                && StringUtils.isNotEmpty(book.getSourcePhoneData())) {
            shareText.append(book.getSourcePhoneData()).append("  ");
        }

        shareText.append(book.getAddress()).append("  ")
                .append(book.getCity()).append("  ")
                .append(book.getCountry());
        return shareText.toString();
    }

    /**
     * The edit tracking event fires even for a null book, but the editor opens only for a non-null
     * one. The empty second argument to createArguments is what sets this launch apart from the
     * selection list's editor.
     */
    protected void openEditPage(GlobalAddressBook book) {
        EventTracker.trackEvent("c_app_mypage_address_edit");
        if (book != null) {
            Intent intent = new Intent(activity, GlobalAddressMainActivity.class);
            intent.putExtra("needCheckOnMap", needCheckOnMap);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtras(GlobalAddressMainActivity.createArguments(book, ""));
            startActivity(intent);
        }
    }

    @Override
    protected void initTabLayout() {
        tabLayout.setVisibility(View.GONE);
    }


    /**
     * Only onConfirm sends the DELETE request; cancel does nothing. The callback treats a null
     * result as success, so it toasts success, calls removeAddress on the base and removes the
     * captured position from the adapter. A non-null result only toasts failure.
     */
    public void deleteAddress(final GlobalAddressBook address, final int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity,
                null, getString(R.string.dialog_title_del), getString(R.string.btn_add_courier_del),
                getString(R.string.btn_cancel));
        confirmDialog.show();
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                GlobalAddressHttpRequest.saveIntAddress(activity, address, GlobalAddressHttpRequest.OptType.DELETE, requestTag, new Callback() {
                    @Override
                    public void callBack(Object data) {
                        GlobalAddressBook resultAddress = (GlobalAddressBook) data;
                        ToastUtil.show(resultAddress == null ? "删除成功" : "删除失败");
                        // 本地移除已删除的地址
                        if (resultAddress == null) {
                            removeAddress(address);
                            adapter.remove(position);
                        }
                    }
                });
            }
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Does a case-sensitive substring search over name, country, city and address, each passed
     * through nullToEmpty first. The first field containing keyword ends the check.
     */
    protected boolean matchesKeyword(GlobalAddressBook book, String keyword) {
        return StringUtils.nullToEmpty(book.getName()).contains(keyword)
                || StringUtils.nullToEmpty(book.getCountry()).contains(keyword)
                || StringUtils.nullToEmpty(book.getCity()).contains(keyword)
                || StringUtils.nullToEmpty(book.getAddress()).contains(keyword);
    }

    /**
     * Asks for offset 0 with limit 99. The observer is tagged with requestTag so it belongs to
     * this fragment's requests. Either the list or null reaches callback, so null is how the base
     * learns of an error.
     */
    @Override
    protected void queryAddresses(Callback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("offset", 0);
            params.put("limit", 99);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .intAddrList(MessageParams.buildSignedParams("intAddrList", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {

                    @Override
                    protected void onSuccess(Object data) {
                        // The cast is unchecked, so a payload of another element type fails only
                        // later, when an item is read as GlobalAddressBook.
                        deliverList((List<GlobalAddressBook>) data);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callback.callBack(null);
                    }

                    protected void deliverList(List<GlobalAddressBook> list) {
                        callback.callBack(list);
                    }
                });

    }

    /**
     * Runs the base handling first and ignores a null item. It then opens the editor with the same
     * extras as openEditPage but without its tracking event.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        GlobalAddressBook address = (GlobalAddressBook) adapter.getItem(position);
        if (address == null) return;
        Intent intent = new Intent(activity, GlobalAddressMainActivity.class);
        intent.putExtra("needCheckOnMap", needCheckOnMap);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtras(GlobalAddressMainActivity.createArguments(address, ""));
        startActivity(intent);
    }

    /**
     * 新增地址
     */
    @Override
    public void onSaveContact() {
        // The add event is tracked only when addressType is empty.
        if (!StringUtils.isNotEmpty(addressType)) {
            EventTracker.trackEvent("c_app_mypage_address_add");
        }
        // A logged-out user is sent to login and the editor is not opened, but the tracking above
        // has already fired.
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(activity);
            return;
        }
        // Opens the editor for a new receiver address and passes locateAddress, needCheckOnMap and
        // xzqName from the base's fields.
        Intent intent = new Intent(activity, GlobalAddressMainActivity.class);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtra("locate_address", locateAddress);
        intent.putExtra("needCheckOnMap", needCheckOnMap);
        intent.putExtra("addressType", "receiver");
        intent.putExtra("xzq_name", xzqName);
        intent.putExtra("locate_address", locateAddress);
        startActivity(intent);
    }

    /**
     * Clears dataList, switches the empty view on and redraws, which leaves an empty list showing
     * its empty view.
     */
    @Override
    protected void onAddressChanged() {
        dataList.clear();
        adapter.isUseEmpty(true);
        adapter.notifyDataSetChanged();
    }


    /**
     * Send and filter changes both rerun setAddresses with the base's addresses field instead of
     * editing dataList directly.
     */
    @Override
    protected void onSendChanged() {
        setAddresses(addresses);
    }

    @Override
    protected void onFilterChanged() {
        setAddresses(addresses);
    }

    /**
     * 收到地址刷新事件后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddressRefresh(AddressRefreshEvent event) {
        // Main-thread delivery because showLoginDialog and the reload update views.
        showLoginDialog();
        loadAddresses();
    }

    @Override
    public String getTitleText() {
        return "国际地址管理";
    }
}
