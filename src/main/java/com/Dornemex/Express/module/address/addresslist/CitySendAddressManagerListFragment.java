/*
 * Shows the signed-in user's same-city send addresses as a searchable list with no tabs, fetched
 * in one request of up to 99 entries. Row click, edit and add all open AddCitySendAddressFragment
 * inside FragmentContainerActivity, with arguments built in the same way. Delete goes through a
 * ConfirmDialog whose listener, ManagerDeleteConfirmListener, later removes the row through this
 * fragment. An AddressRefreshEvent reloads the list, and the window's soft input mode is switched
 * to pan in setupViews and put back in onDestroyView.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.adapter.CitySendListAddressAdapter;
import com.Dornemex.Express.module.address.base.BaseAddressListFragment;
import com.Dornemex.Express.module.address.citysendaddress.view.AddCitySendAddressFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginLauncher;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

/**
 * 同城地址列表查看管理同城地址列表
 */
public class CitySendAddressManagerListFragment extends BaseAddressListFragment<CitySendAddress> {

    /**
     * Read from the arguments in setupViews and forwarded to the add screen and the row-click
     * screen; stays null when there are no arguments or no "landMark" key.
     */
    private LandMark landMark;
    // 保存输入界面原始的输入窗口模式
    private int savedSoftInputMode;

    @Override
    protected String[] getLongClickItems() {
        return new String[]{"复制", "删除"};
    }

    @Override
    protected void initTabLayout() {
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The base handling runs first, then the row is looked up through the adapter field set in
        // createAdapter; a null item means there is nothing to open, so no screen starts.
        super.onItemClick(adapter, view, position);
        CitySendAddress item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        Intent addressIntent = new Intent(activity, FragmentContainerActivity.class);
        // The arguments name the fragment class the container hosts; the tapped address goes in as
        // a Parcelable under "address_book", together with the landMark.
        Bundle bundle = FragmentContainerActivity.newArguments(AddCitySendAddressFragment.class.getName());
        bundle.putBoolean("needCheckOnMap", needCheckOnMap);
        bundle.putString("tags", "send");
        bundle.putParcelable("address_book", item);
        bundle.putBoolean("showTitleBarTextRight", false);
        bundle.putSerializable("landMark", landMark);
        addressIntent.putExtras(bundle);
        startActivity(addressIntent);
    }

    @Override
    protected boolean matchesKeyword(CitySendAddress address, String keyword) {
        // Plain case-sensitive substring test over the name, building, phone, fixed phone, region
        // name and house fields; for example, keyword "138" matches any address whose phone
        // contains 138.
        return StringUtils.nullToEmpty(address.getName()).contains(keyword)
                || StringUtils.nullToEmpty(address.getBuilding()).contains(keyword)
                || StringUtils.nullToEmpty(address.getPhone()).contains(keyword)
                || StringUtils.nullToEmpty(address.getFixedPhone()).contains(keyword)
                || StringUtils.nullToEmpty(address.getXzqName()).contains(keyword)
                || StringUtils.nullToEmpty(address.getHouse()).contains(keyword)
                || StringUtils.nullToEmpty(address.getHouse()).contains(keyword);
    }

    @Override
    public void deleteAddress(CitySendAddress address, int position) {
        // Shown before the listener is set; the listener captures the address and its position
        // now, so a later success removes the row at this index.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity
                , null
                , getString(R.string.dialog_title_del)
                , getString(R.string.btn_add_courier_del)
                , getString(R.string.btn_cancel));
        confirmDialog.show();
        confirmDialog.setListener(new ManagerDeleteConfirmListener(this, address, position));
    }

    @Override
    protected void onEditAddress(CitySendAddress address) {
        // A null address does nothing; unlike a row click, no landMark is passed to the edit
        // screen.
        if (address != null) {
            Intent addAddress = new Intent(activity, FragmentContainerActivity.class);
            Bundle addAddressArgs = FragmentContainerActivity.newArguments(AddCitySendAddressFragment.class.getName());
            addAddressArgs.putBoolean("needCheckOnMap", needCheckOnMap);
            addAddressArgs.putString("tags", "send");
            addAddressArgs.putBoolean("showTitleBarTextRight", false);
            addAddressArgs.putParcelable("address_book", address);
            addAddress.putExtras(addAddressArgs);
            startActivity(addAddress);
        }
    }

    @Override
    protected String getAddressContent(CitySendAddress address) {
        // Fields are joined by two spaces; for example, name A, phone 123, region X, building B
        // and house 5 give "A  123  X  B  5". When the address is in its desensitized state or its
        // phone is blank, the phone is left out: "A  X  B  5".
        StringBuilder sb = new StringBuilder();
        sb.append(address.getName()).append("  ");
        if (!address.desensitizedState() && StringUtils.notBlank(address.getPhone())) {
            // 普通状态使用phone
            sb.append(address.getPhone()).append("  ");
        }
        sb.append(address.getXzqName()).append("  ")
                .append(address.getBuilding()).append("  ")
                .append(address.getHouse());
        return sb.toString();
    }

    @Override
    protected JSONObject getShareInfo(CitySendAddress address) {
        return new JSONObject();
    }

    /**
     * Stored in the shared field, because the row click and the delete callback read
     * adapter.
     */
    @Override
    protected BaseQuickAdapter<CitySendAddress, BaseViewHolder> createAdapter() {
        // isUseEmpty(false) keeps the empty view hidden even though one is attached; the empty
        // view is inflated against the RecyclerView's parent.
        adapter = new CitySendListAddressAdapter(data);
        adapter.isUseEmpty(false);
        adapter.setEmptyView(createEmptyView((ViewGroup) recyclerView.getParent()));
        return adapter;
    }

    @Override
    public @NonNull String getTitleText() {
        return "同城地址管理";
    }

    /**
     * Restores the mode saved in setupViews. If setupViews never ran, savedSoftInputMode is still 0.
     */
    @Override
    public void onDestroyView() {
        /* 恢复原始的输入窗口模式 */
        activity.getWindow().setSoftInputMode(savedSoftInputMode);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread because it touches the refresh layout. The layout only plays its
     * refresh animation here; the actual reload is the explicit requestAddressList call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddressRefresh(AddressRefreshEvent event) {
        refreshLayout.autoRefreshAnimationOnly();
        requestAddressList();
    }

    @Override
    protected void onSaveContact() {
        // A logged-out user is sent to quick login and no form opens.
        if (Account.isLoggedOut()) {
            QuickLoginLauncher.startQuickLogin(activity);
            return;
        }
        Intent addAddress = new Intent(activity,
                FragmentContainerActivity.class);
        // Same arguments as a row click except "address_book", so the form opens without an
        // existing address.
        Bundle args = FragmentContainerActivity.newArguments(AddCitySendAddressFragment.class.getName());
        args.putBoolean("needCheckOnMap", needCheckOnMap);
        args.putString("tags", "send");
        args.putBoolean("showTitleBarTextRight", false);
        args.putSerializable("landMark", landMark);
        addAddress.putExtras(args);
        startActivity(addAddress);
    }

    @Override
    protected void setupViews(View root) {
        /* 记录原始的输入框模式，避免恢复时没有原始模式 */
        savedSoftInputMode = activity.getWindow().getAttributes().softInputMode;
        // The current mode is read first so onDestroyView can restore it; the pan mode moves the
        // window over the keyboard instead of resizing it. landMark is read after the base setup.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.setupViews(root);
        if (getArguments() != null) {
            landMark = (LandMark) getArguments().getSerializable("landMark");
        }
    }

    @Override
    protected void fetchAddresses(ResultCallback2<List<CitySendAddress>> callback) {
        JSONObject extras = new JSONObject();
        try {
            // Always the first page, offset 0 and limit 99; if a put throws, the exception is only
            // printed and the request still goes out with whatever was put.
            extras.put("offset", 0);
            extras.put("limit", 99);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is signed under the "citySentAddrList" name. On error the callback gets null
        // rather than an empty list, so callers must treat null as a failed load; the request is
        // tagged with this fragment's className.
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchCitySendAddresses(MessageRequestParams.buildSignedBody("citySentAddrList", extras))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CitySendAddress>>() {
                    @Override
                    protected void onSuccess(List<CitySendAddress> data) {
                        callback.callBack(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callback.callBack(null);
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }
}
