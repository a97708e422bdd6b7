/*
 * Lists international addresses so the user can pick one and return it to the calling activity. It
 * fills the same AddressListFragment hooks as the management list. queryAddresses fetches up to 99
 * entries, refresh builds the adapter over dataList, and a delete passes a confirm dialog and a
 * DELETE request before the row is dropped locally. A tap returns the address with RESULT_OK and
 * finishes the activity. If the address has no postcode, a dialog first offers the editor.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.app.Activity;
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
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.track.EventTracker;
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
 * 国际地址选择列表
 */
public class GlobalAddressSelectFragment extends com.Dornemex.Express.module.address.base.AddressListFragment {

    /**
     * The hooks cast every IAddress to GlobalAddressBook, so entries of any other type would throw
     * ClassCastException.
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
     * The empty view is attached but disabled, and only onAddressChanged turns it on through
     * isUseEmpty(true).
     */
    @Override
    protected BaseQuickAdapter<GlobalAddressBook, BaseViewHolder> refresh() {
        adapter = new GlobalAddressAdapter(dataList);
        adapter.isUseEmpty(false);
        adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
        return adapter;
    }

    /**
     * Builds {"addrs":[{"country","addr"}],"name","mobile"} for copying. A JSONException is only
     * printed and the partly filled object is still returned. A null getter value leaves its key
     * out, because org.json put with null removes the mapping.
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
     * Example: name Li, phone 138, address 5 Main St, city Austin, country US yields "Li  138  5
     * Main St  Austin  US". The phone and its two spaces are left out when the entry is
     * desensitized or the phone is empty.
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
     * The tracking event fires before the null check. Passing "receiver" to createArguments is
     * where this editor launch differs from the management list's.
     */
    protected void openEditPage(GlobalAddressBook book) {
        EventTracker.trackEvent("c_app_mypage_address_edit");
        if (book != null) {
            Intent intent = new Intent(activity, GlobalAddressMainActivity.class);
            intent.putExtra("needCheckOnMap", needCheckOnMap);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtras(GlobalAddressMainActivity.createArguments(book, "receiver"));
            startActivity(intent);
        }
    }

    @Override
    protected void initTabLayout() {
        tabLayout.setVisibility(View.GONE);
    }


    /**
     * The DELETE request is sent only after the user confirms, and cancel leaves everything as it
     * was. In the callback a null result means success.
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
                        // Any non-null result counts as failure and leaves both the base's data
                        // and the adapter untouched.
                        if (resultAddress != null) return;
                        // 本地移除已删除的地址
                        removeAddress(address);
                        adapter.remove(position);
                    }
                });
            }
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Matches when any of name, country, city or address contains keyword, case-sensitively. Each
     * field goes through nullToEmpty before contains is called.
     */
    protected boolean matchesKeyword(GlobalAddressBook book, String keyword) {
        return StringUtils.nullToEmpty(book.getName()).contains(keyword)
                || StringUtils.nullToEmpty(book.getCountry()).contains(keyword)
                || StringUtils.nullToEmpty(book.getCity()).contains(keyword)
                || StringUtils.nullToEmpty(book.getAddress()).contains(keyword);
    }

    /**
     * Requests the first 99 entries through the signed intAddrList call, tagged with requestTag.
     * callback receives the list on success and null on error.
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
                        // The list cast is unchecked, so a wrong element type surfaces only when
                        // an item is later used as GlobalAddressBook.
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
     * Runs the base handling first, then returns early for a null item. The postcode check runs
     * before anything is handed back, so an address without one is never returned from this tap.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        GlobalAddressBook address = (GlobalAddressBook) adapter.getItem(position);
        if (address == null) return;
        // 邮编为空时提示补充，引导前往编辑
        if (StringUtils.isEmpty(address.getPostcode())) {
            DialogUtils.showDialog(activity, "提示", "为了包裹准确送达，需要更精准的国际地址，需补充邮编信息",
                    "立即修改", "取消", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming only opens the editor for this address; nothing is
                            // returned to the caller from this tap.
                            openEditPage(address);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            return;
        }
        // Reached only for a non-null address with a postcode. The address_book extra carries the
        // chosen entry back with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("address_book", address);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * 新增地址
     */
    @Override
    public void onSaveContact() {
        // The add event is tracked only when addressType is empty. Unlike the management list,
        // there is no login check before the editor opens.
        if (!StringUtils.isNotEmpty(addressType)) {
            EventTracker.trackEvent("c_app_mypage_address_add");
        }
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
     * Empties dataList and enables the empty view before redrawing, so the list shows as empty.
     */
    @Override
    protected void onAddressChanged() {
        dataList.clear();
        adapter.isUseEmpty(true);
        adapter.notifyDataSetChanged();
    }


    /**
     * Send and filter changes both rerun setAddresses on the base's addresses field.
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
        // showLoginDialog runs before loadAddresses on each refresh event.
        showLoginDialog();
        loadAddresses();
    }
}
