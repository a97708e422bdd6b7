/*
 * Manages the user's international addresses as a titled tab. It loads one page through a signed
 * intAddrList request, filters it by keyword, and opens GlobalAddressMainActivity to edit a tapped
 * book. Unlike the picking list, a tap never returns a result to the caller. Long-press offers
 * copy or delete; a delete goes through a confirm dialog, GlobalAddressModifyDeleteListener and
 * its result callback, which call removeAddress and addressAdapter here. Adding a book first
 * requires a logged-in account, and an AddressRefreshEvent refetches the list.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.adapter.GlobalAddressAdapter;
import com.Dornemex.Express.module.address.base.BaseAddressListFragment;
import com.Dornemex.Express.module.address.globaladdress.GlobalAddressMainActivity;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginLauncher;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

public class GlobalAddressModifyListFragment extends BaseAddressListFragment<GlobalAddressBook> {

    /**
     * Same adapter instance that createAdapter returns to the base class, kept under this type so
     * the delete result callback can remove a row from it.
     */
    GlobalAddressAdapter addressAdapter;

    @Override
    protected String[] getLongClickItems() {
        return new String[]{"复制", "删除"};
    }

    @Override
    protected void initTabLayout() {
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    protected void reloadAddresses() {
        // Passes allAddresses back to setAddresses, so the view is rebuilt from that stored list.
        setAddresses(allAddresses);
    }

    @Override
    protected void retryRequest() {
        requestAddressList();
    }

    /**
     * Clears the shared data list and enables the adapter's empty view, which createAdapter
     * attached in a disabled state.
     */
    protected void refreshList() {
        data.clear();
        addressAdapter.isUseEmpty(true);
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        GlobalAddressBook selected = this.adapter.getItem(position);
        if (selected == null) {
            return;
        }
        // A tap opens the editor for the selected book with an empty address type, where the
        // picking list would return the book instead.
        Intent intent = new Intent(activity, GlobalAddressMainActivity.class);
        intent.putExtra("needCheckOnMap", needCheckOnMap);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtras(GlobalAddressMainActivity.createArguments(selected,""));
        startActivity(intent);
    }

    @Override
    protected boolean matchesKeyword(GlobalAddressBook item, String keyword) {
        // Case-sensitive substring match over name, country, phone and address, each passed
        // through nullToEmpty first. The keyword "Lon" matches an address containing "London" but
        // not "london", and an empty keyword matches every book.
        return StringUtils.nullToEmpty(item.getName()).contains(keyword)
                || StringUtils.nullToEmpty(item.getCountry()).contains(keyword)
                || StringUtils.nullToEmpty(item.getPhone()).contains(keyword)
                || StringUtils.nullToEmpty(item.getAddress()).contains(keyword);
    }

    @Override
    public void deleteAddress(GlobalAddressBook book, int position) {
        // The listener carries this fragment, the book and the row position, so a successful
        // delete can update both the stored list and the adapter.
        ConfirmDialog deleteDialog = new ConfirmDialog(
                activity,
                null,
                getString(R.string.dialog_title_del),
                getString(R.string.btn_add_courier_del),
                getString(R.string.btn_cancel)
        );
        deleteDialog.show();
        deleteDialog.setListener(new GlobalAddressModifyDeleteListener(this, book, position));
    }

    @Override
    protected void onEditAddress(GlobalAddressBook book) {
        // The edit statistic is recorded even when book is null; only a non-null book opens the
        // editor.
        StatManager.onEvent("c_app_mypage_address_edit");
        if (book != null) {
            Intent intent = new Intent(activity, GlobalAddressMainActivity.class);
            intent.putExtra("needCheckOnMap", needCheckOnMap);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtras(GlobalAddressMainActivity.createArguments(book, ""));
            startActivity(intent);
        }
    }

    @Override
    protected String getAddressContent(GlobalAddressBook item) {
        // Fields are joined with two spaces, and the source phone appears only when the book is
        // not desensitized and the phone is not blank. A desensitized book named Ann in Paris,
        // France gives "Ann  <address>  Paris  France".
        StringBuilder sb = new StringBuilder();
        sb.append(item.getName()).append("  ");
        if (!item.desensitizedState() && StringUtils.notBlank(item.getSourcePhoneData())) {
            sb.append(item.getSourcePhoneData()).append("  ");
        }
        sb.append(item.getAddress()).append("  ")
                .append(item.getCity()).append("  ")
                .append(item.getCountry());
        return sb.toString();
    }

    @Override
    protected JSONObject getShareInfo(GlobalAddressBook item) {
        // Produces {"addrs":[{"country","addr"}],"name","mobile"}, with the source phone whatever
        // the desensitized flag says. A JSONException is only printed, so the object may be partly
        // filled.
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject addrObj = new JSONObject();
        try {
            addrObj.put("country", item.getCountry());
            addrObj.put("addr", item.getAddress());
            array.put(addrObj);
            result.put("addrs", array);
            result.put("name", item.getName());
            result.put("mobile", item.getSourcePhoneData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected BaseQuickAdapter<GlobalAddressBook, BaseViewHolder> createAdapter() {
        // Wraps the base class's data list, so clearing data in refreshList empties this adapter
        // as well.
        addressAdapter = new GlobalAddressAdapter(data);
        addressAdapter.isUseEmpty(false);
        addressAdapter.setEmptyView(createEmptyView((ViewGroup) recyclerView.getParent()));
        return addressAdapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddressRefresh(AddressRefreshEvent event) {
        // Runs on the main thread and refetches the whole list whenever an AddressRefreshEvent is
        // delivered.
        requestAddressList();
    }

    @Override
    protected void onSaveContact() {
        if (!StringUtils.notBlank(addressType)) {
            StatManager.onEvent("c_app_mypage_address_add");
        }
        // 检查是否登录
        if (Account.isLoggedOut()) {
            // A logged-out user is sent to quick login, and the editor is not opened.
            QuickLoginLauncher.startQuickLogin(activity);
            return;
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

    @Override
    protected void fetchAddresses(ResultCallback2<List<GlobalAddressBook>> callback) {
        //获取数据
        JSONObject contentJson = new JSONObject();
        try {
            // A single page starting at offset 0 with limit 99; nothing here asks for more.
            contentJson.put("offset", Integer.valueOf(0));
            contentJson.put("limit", Integer.valueOf(99));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On success the list is passed on; on any error the callback gets null in its place. The
        // request is tagged with this fragment's tag.
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchGlobalAddressBook(MessageRequestParams.buildSignedBody("intAddrList", contentJson))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<GlobalAddressBook>>() {
                    @Override
                    protected void onSuccess(List<GlobalAddressBook> data) {
                        callback.callBack(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callback.callBack(null);
                    }

                    @Override
                    protected String setTag() {
                        return GlobalAddressModifyListFragment.this.tag;
                    }
                });
    }

    @NonNull
    public String getTabTitle() {
        // Fixed title shown for this fragment's tab.
        return "国际地址管理";
    }
}
