/*
 * Shows the user's same-city delivery addresses as a searchable list built on AddressListFragment.
 * The base class's generic hooks for edit, delete, matching and sharing are forwarded here by
 * casting each IAddress to CitySendAddress. One signed request fetches the list, and the result,
 * or null on error, is handed to the base class's callback. Tapping, editing or adding an address
 * opens CitySendFragment inside FragmentContainerActivity. Deleting goes through a confirm dialog
 * and a DELETE request, and an AddressRefreshEvent reloads the list.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.module.address.adapter.CitySendListAddressAdapter;
import com.Dornemex.Express.module.address.base.AddressListFragment;
import com.Dornemex.Express.module.address.citysendaddress.fragment.CitySendFragment;
import com.Dornemex.Express.module.address.citysendaddress.model.CitySendHttpRequest;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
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
import org.json.JSONException;
import org.json.JSONObject;

public class CitySendAddressListFragment extends AddressListFragment {
    /**
     * landMark 中需要传递省市参数
     */
    private LandMark landMark;

    /**
     * Holds the window's soft-input mode as captured in initViews, so that onDestroyView can
     * restore it; it has no useful value before initViews runs.
     */
    private int softInputMode;

    @Override
    protected void onEditAddress(IAddress address) {
        // The cast assumes the base class only passes CitySendAddress items, which is what the
        // adapter built in refresh holds; any other IAddress type would throw ClassCastException.
        openEditPage((CitySendAddress) address);
    }

    @Override
    public void deleteAt(IAddress address, int position) {
        deleteAddress((CitySendAddress) address, position);
    }

    @Override
    protected boolean matches(IAddress address, String keyword) {
        return matchesKeyword((CitySendAddress)address, keyword);
    }

    @Override
    protected String getShareText(IAddress address) {
        return buildAddressText((CitySendAddress) address);
    }

    @Override
    protected JSONObject getShareJson(IAddress address) {
        return buildJson((CitySendAddress) address);
    }

    @Override
    protected void initViews(View view) {
        //保存原来的软键盘模式，在 onDestroyView 中恢复
        softInputMode = activity.getWindow().getAttributes().softInputMode;
        // Adjust-pan keeps the layout size fixed and pans the window so a focused input stays
        // visible; the previous mode was saved first so it can be put back.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.initViews(view);
        if(getArguments() != null){
            // landMark is only read later, when an item is tapped or a new address is added;
            // without arguments it stays null and is passed on as null.
            landMark = (LandMark)getArguments().getSerializable("landMark");
        }
    }

    @Override
    protected BaseQuickAdapter<CitySendAddress, BaseViewHolder> refresh() {
        adapter = new CitySendListAddressAdapter(dataList);
        // The empty view is attached but disabled, so an empty list shows nothing until empty-view
        // use is turned on.
        adapter.isUseEmpty(false);
        adapter.setEmptyView(initEmptyView((ViewGroup)recyclerView.getParent()));
        return adapter;
    }

    @Override
    public void onDestroyView() {
        // The saved mode is restored before the base teardown, so the host activity gets back the
        // input behaviour it had before this fragment changed it.
        activity.getWindow().setSoftInputMode(softInputMode);
        super.onDestroyView();
    }

    protected JSONObject buildJson(CitySendAddress gotAddress) {
        JSONObject jsonObject = new JSONObject();
        return jsonObject;
    }

    /**
     * Joins the fields with two spaces; the phone is skipped when the address is desensitized or
     * has no phone. For example, name A, phone 1, region X, building B and house H give "A  1  X
     * B  H", and a desensitized address gives "A  X  B  H".
     */
    protected String buildAddressText(CitySendAddress address) {
        StringBuilder sb = new StringBuilder();
        sb.append(address.getName());
        sb.append("  ");
        if (!address.desensitizedState() && StringUtils.isNotEmpty(address.getPhone())) {
            sb.append(address.getPhone());
            sb.append("  ");
        }
        sb.append(address.getXzqName());
        sb.append("  ");
        sb.append(address.getBuilding());
        sb.append("  ");
        sb.append(address.getHouse());
        return sb.toString();
    }

    /**
     * A null address does nothing; unlike onItemClick, this path does not pass landMark to the
     * edit page.
     */
    protected void openEditPage(CitySendAddress gotAddress) {
        if (gotAddress != null) {
            Intent intent = new Intent(activity, FragmentContainerActivity.class);
            Bundle arguments = FragmentContainerActivity.newArguments(CitySendFragment.class.getName());
            arguments.putBoolean("needCheckOnMap", needCheckOnMap);
            arguments.putString("tags","send");
            arguments.putBoolean("showTitleBarTextRight", false);
            arguments.putParcelable("address_book", gotAddress);
            intent.putExtras(arguments);
            startActivity(intent);
        }
    }

    @Override
    protected void initTabLayout() {
        tabLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the dialog first and then attaches the listener; the network delete runs only on
     * confirm, and cancelling leaves the list untouched.
     */
    public void deleteAddress(final CitySendAddress gotAddress, final int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, null,
                getString(R.string.dialog_title_del),
                getString(R.string.btn_add_courier_del),
                getString(R.string.btn_cancel));
        confirmDialog.show();
        confirmDialog.setListener(
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        CitySendHttpRequest.saveCitySendAddress(activity, gotAddress, CitySendHttpRequest.OptType.DELETE, requestTag, new Callback<CitySendAddress>() {
                            @Override
                            public void callBack(CitySendAddress deleteAddressResult) {
                                // The request callback reports success with a null result, so only
                                // a null result removes the item from the base data and from the
                                // adapter at the position captured when the dialog opened.
                                ToastUtil.show(deleteAddressResult == null ? "删除成功" : "删除失败");
                                if (deleteAddressResult == null) {
                                    removeAddress(gotAddress);
                                    adapter.remove(position);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    /**
     * Case-sensitive substring match over name, building, mobile and fixed phone, region name and
     * house, with null fields treated as empty; an empty keyword matches every address because
     * "".contains("") is true.
     */
    protected boolean matchesKeyword(CitySendAddress address, String keyword) {
        return StringUtils.nullToEmpty(address.getName()).contains(keyword) ||
                StringUtils.nullToEmpty(address.getBuilding()).contains(keyword) ||
                StringUtils.nullToEmpty(address.getPhone()).contains(keyword) ||
                StringUtils.nullToEmpty(address.getFixedPhone()).contains(keyword) ||
                StringUtils.nullToEmpty(address.getXzqName()).contains(keyword) ||
                StringUtils.nullToEmpty(address.getHouse()).contains(keyword) ||
                StringUtils.nullToEmpty(address.getHouse()).contains(keyword);
    }

    /**
     * Requests a single page from offset 0 with a limit of 99, so at most 99 addresses are asked
     * for. A JSONException is only printed, and the request is still sent.
     */
    @Override
    protected void queryAddresses(Callback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("offset",0);
            jsonObject.put("limit",99);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .citySentAddrList(MessageParams.buildSignedParams("citySentAddrList",jsonObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CitySendAddress>>(){
                    @Override
                    protected void onSuccess(List<CitySendAddress> data) {
                        showAddresses(data);
                    }
                    @Override
                    protected String setTag() {
                        // Tags the request with requestTag, so it is grouped with this fragment's
                        // other requests.
                        return requestTag;
                    }
                    @Override
                    protected void onError(String e) {
                        // A failed request reaches the caller as a null list, so callers must
                        // handle null separately from an empty result.
                        callback.callBack(null);
                    }

                    protected void showAddresses(List<CitySendAddress> address) {
                        callback.callBack(address);
                    }
                });
    }

    /**
     * super runs first, and then the item is read from this fragment's adapter field rather than
     * the parameter; a null item stops here, and the edit page receives landMark as well.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        CitySendAddress gotAddress = (CitySendAddress)this.adapter.getItem(position);
        if (gotAddress == null) {
            return;
        }
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        Bundle arguments = FragmentContainerActivity.newArguments(CitySendFragment.class.getName());
        arguments.putBoolean("needCheckOnMap", needCheckOnMap);
        arguments.putString("tags","send");
        arguments.putParcelable("address_book", gotAddress);
        arguments.putBoolean("showTitleBarTextRight", false);
        arguments.putSerializable("landMark", landMark);
        intent.putExtras(arguments);
        startActivity(intent);
    }

    /**
     * Runs on the main thread because it touches views; it re-enables pull-to-refresh and reloads
     * the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddressRefresh(AddressRefreshEvent event) {
        refreshLayout.setEnableRefresh(true);
        loadAddresses();
    }

    @Override
    protected void onSaveContact() {
        // Adding an address requires a logged-in account; otherwise the login flow is started and
        // no edit page opens.
        if(!Account.isLoggedOut()){
            Intent intent = new Intent(activity, FragmentContainerActivity.class);
            Bundle arguments = FragmentContainerActivity.newArguments(CitySendFragment.class.getName());
            arguments.putBoolean("needCheckOnMap", needCheckOnMap);
            arguments.putString("tags","send");
            arguments.putBoolean("showTitleBarTextRight", false);
            arguments.putSerializable("landMark", landMark);
            intent.putExtras(arguments);
            startActivity(intent);
        }else{
            LoginLauncher.launchLogin(activity);
        }
    }

    @Override
    protected String[] getLongClickItems() {
        // Long-press menu labels, copy and delete, in that order.
        return new String[]{"复制","删除"};
    }

    @Override
    public String getTitleText() {
        return "同城地址管理";
    }
}
