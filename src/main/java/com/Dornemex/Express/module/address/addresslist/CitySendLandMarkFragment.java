/*
 * Lists same-city addresses for one province and city and returns the address the user picks to
 * the calling activity. Province and city come from the "province" and "city" arguments, or from
 * the LandMark argument when those are empty. They are sent with offset 0 and limit 99 in the
 * signed list request. Tapping an item sets RESULT_OK with the address under "address_book" and
 * finishes the activity. Editing, adding and the empty view's add button open CitySendFragment,
 * carrying the incoming tags and, when adding, landMark, province and city. The highlight and
 * empty-image hooks are overridden with empty bodies, so they do nothing in this list.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.module.address.adapter.CitySendListAddressAdapter;
import com.Dornemex.Express.module.address.base.AddressListFragment;
import com.Dornemex.Express.module.address.citysendaddress.fragment.CitySendFragment;
import com.Dornemex.Express.module.address.citysendaddress.model.CitySendHttpRequest;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.message.MessageParams;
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

public class CitySendLandMarkFragment extends AddressListFragment {

    /**
     * landMark 中需要传递省市参数
     */
    private LandMark landMark;
    /**
     * Tag string taken from the arguments and forwarded unchanged to CitySendFragment on edit and
     * add.
     */
    private String tags;
    /**
     * Explicit province and city from the arguments; when non-empty they take precedence over the
     * values in landMark.
     */
    private String province;
    private String city;


    @Override
    protected void onEditAddress(IAddress address) {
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
        // Arguments are read before super.initViews, so landMark, tags, province and city are
        // already set if the base setup starts a query.
        if(getArguments() != null){
            landMark = (LandMark)getArguments().getSerializable("landMark");
            tags = getArguments().getString("tags");
            city = getArguments().getString("city");
            province = getArguments().getString("province");
        }
        super.initViews(view);
    }

    @Override
    protected BaseQuickAdapter<CitySendAddress, BaseViewHolder> refresh() {
        adapter = new CitySendListAddressAdapter(dataList);
        adapter.isUseEmpty(false);
        adapter.setEmptyView(initEmptyView((ViewGroup)recyclerView.getParent()));
        return adapter;
    }

    /**
     * Replaces the base empty view with a layout whose add button leads to onSaveContact; the
     * DebouncedClickListener decides whether rapid repeated taps each launch the edit page.
     */
    @Override
    protected View initEmptyView(ViewGroup viewGroup) {
        View emptyView = LayoutInflater.from(this.activity).inflate(R.layout.empty_add_city_address, viewGroup, false);
        emptyView.findViewById(R.id.tv_city_add_address).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                onSaveContact();
            }
        });
        return emptyView;
    }

    protected JSONObject buildJson(CitySendAddress gotAddress) {
        JSONObject jsonObject = new JSONObject();
        return jsonObject;
    }

    /**
     * Same two-space layout as a normal address text, but the phone comes from getSourcePhoneData
     * and is still left out when the address is desensitized or the phone is empty. For example,
     * name A, phone 1, region X, building B and house H give "A  1  X  B  H".
     */
    protected String buildAddressText(CitySendAddress address) {
        StringBuilder sb = new StringBuilder();
        sb.append(address.getName());
        sb.append("  ");
        if (!address.desensitizedState() && StringUtils.isNotEmpty(address.getSourcePhoneData())) {
            sb.append(address.getSourcePhoneData());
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
     * The incoming tags are forwarded, but landMark, province and city are not, unlike in
     * onSaveContact.
     */
    protected void openEditPage(CitySendAddress gotAddress) {
        if (gotAddress != null) {
            Intent intent = new Intent(activity, FragmentContainerActivity.class);
            Bundle arguments = FragmentContainerActivity.newArguments(CitySendFragment.class.getName());
            arguments.putBoolean("needCheckOnMap", needCheckOnMap);
            arguments.putString("tags",tags);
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
     * The delete request runs only after confirmation; a null callback result means success and
     * removes the row at the position captured when the dialog opened.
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
     * Searching uses getPhone, while the share text uses getSourcePhoneData, so a keyword is
     * matched against a different phone value than the one that is shared.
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
     * Left empty, so search keywords are not highlighted in this list.
     */
    @Override
    protected void setHighlightText(String content, String keyword, int type, ClickableSpan clickableSpan) {

    }

    @Override
    protected void setHighlightText(String content, String keyword, ClickableSpan clickableSpan) {

    }

    /**
     * Left empty, so the base class's empty or network-error image is never applied here.
     */
    @Override
    protected void setEmptyImage(int flagIsShowNetError) {

    }

    /**
     * super is not called. The tapped address is returned to the caller instead of opening an edit
     * page, and a null item is ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CitySendAddress address = (CitySendAddress)this.adapter.getItem(position);

        if (address == null) {
            return;
        }

        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putParcelable("address_book",address);
        intent.putExtras(b);
        // The result is set before finish so the caller receives RESULT_OK with the "address_book"
        // extra.
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();

    }

    /**
     * Filters by province and city. JSONObject.put with a null value removes the key, so when
     * neither the arguments nor landMark supply a value, that field is left out of the request.
     */
    @Override
    protected void queryAddresses(Callback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("offset",0);
            jsonObject.put("limit",99);
            jsonObject.put("province",getProvince());
            jsonObject.put("city",getCity());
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
                        return requestTag;
                    }
                    @Override
                    protected void onError(String e) {
                        // An error reaches the caller as a null list rather than an empty one.
                        callback.callBack(null);
                    }

                    protected void showAddresses(List<CitySendAddress> address) {
                        callback.callBack(address);
                    }
                });
    }

    /**
     * Uses the argument when it is non-empty, otherwise landMark's province name, otherwise null.
     * For example, province "" with a landMark province name "P" gives "P".
     */
    private String getProvince() {
        if(StringUtils.isNotEmpty(province)){
            return province;
        }
        return landMark != null ? landMark.getProvinceName() : null;
    }

    /**
     * Same fallback order as getProvince: a non-empty argument first, then landMark's city name,
     * then null.
     */
    private String getCity() {
        if(StringUtils.isNotEmpty(city)){
            return city;
        }
        return landMark != null ? landMark.getCityName() : null;
    }

    /**
     * Handled on the main thread; it re-enables pull-to-refresh and reloads the list with the same
     * province and city filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddressRefresh(AddressRefreshEvent event) {
        refreshLayout.setEnableRefresh(true);
        loadAddresses();
    }

    /**
     * Unlike the plain list, this path has no login check, and it forwards tags, landMark,
     * province and city so the new address starts in the same area.
     */
    @Override
    protected void onSaveContact() {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        Bundle arguments = FragmentContainerActivity.newArguments(CitySendFragment.class.getName());
        arguments.putBoolean("needCheckOnMap", needCheckOnMap);
        arguments.putString("tags",tags);
        arguments.putBoolean("showTitleBarTextRight", false);
        arguments.putSerializable("landMark", landMark);
        arguments.putString("province",province);
        arguments.putString("city",city);
        intent.putExtras(arguments);
        startActivity(intent);
    }

    @Override
    protected String[] getLongClickItems() {
        // Long-press menu labels, copy and delete, in that order.
        return new String[]{"复制","删除"};
    }
}
