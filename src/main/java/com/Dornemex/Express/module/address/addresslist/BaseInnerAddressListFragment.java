/*
 * Supplies the address-book list behind the base list fragment. It loads the current user's
 * entries from AddressBookDao, filters them, and hands them to the base class's callback through
 * fetchAddresses. The other overrides give the base class what it needs per entry: keyword
 * matching, display text, share JSON, soft delete and the edit screen. A three-tab layout starts
 * on the tab named by tag. Local changes are pushed through SyncManager.notifySyncAddress, and an
 * AddressRefreshEvent delivered on the main thread reloads the list.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.adapter.InnerAddressAdapter;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.base.BaseAddressListFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

import com.eltara.text.StringUtils;

import com.Dornemex.Express.module.main.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 地址本相关逻辑
 */

public class BaseInnerAddressListFragment extends BaseAddressListFragment<AddressBook> {

    /** 加载地址本列表数据 */
    private List<AddressBook> loadAddressBooks() {
        // Entries come from the local database for the user id and getTabTypes(). Entries whose
        // region name starts with the overseas-address prefix are left out. When filterKeyword is
        // set, only entries whose region name contains it are kept.
        List<AddressBook> allAddresses = AddressBookDao.getInstance().getAddressBooks(
                Account.getUserId(), getTabTypes());

        String currentUserPhone = Account.getPhone();
        List<AddressBook> filteredAddresses = new ArrayList<>();

        if (!allAddresses.isEmpty()) {
            List<AddressBook> samePhoneAddressBooks = new ArrayList<>();
            List<AddressBook> abroadAddressBooks = new ArrayList<>();

            for (AddressBook addressBook : allAddresses) {
                // A null region name counts as empty, so that entry is never treated as overseas
                // and fails any non-empty filter keyword.
                if (StringUtils.nullToEmpty(addressBook.getXzqName()).startsWith("境外地址")) {
                    abroadAddressBooks.add(addressBook);
                    continue;
                }

                // The flag is set before the keyword filter, so non-overseas entries the keyword
                // drops are marked as well.
                addressBook.changeDesensitizedState(true);

                if (StringUtils.isNotEmpty(filterKeyword)) {
                    String xzqName = StringUtils.nullToEmpty(addressBook.getXzqName());
                    if (xzqName.contains(filterKeyword)) {
                        filteredAddresses.add(addressBook);
                        if (StringUtils.isNotEmpty(currentUserPhone) &&
                                currentUserPhone.equals(addressBook.getPhone())) {
                            samePhoneAddressBooks.add(addressBook);
                        }
                    }
                } else {
                    filteredAddresses.add(addressBook);
                    if (StringUtils.isNotEmpty(currentUserPhone) &&
                            currentUserPhone.equals(addressBook.getPhone())) {
                        samePhoneAddressBooks.add(addressBook);
                    }
                }
            }

            filteredAddresses.removeAll(abroadAddressBooks);
        }

        return filteredAddresses;
    }

    @Override
    protected boolean matchesKeyword(AddressBook item, String keyword) {
        // A match on any of name, mobile, landline, region or detail address counts. Nulls count
        // as empty, the match is case-sensitive, and an empty keyword matches every entry.
        return StringUtils.nullToEmpty(item.getName()).contains(keyword) ||
                StringUtils.nullToEmpty(item.getPhone()).contains(keyword) ||
                StringUtils.nullToEmpty(item.getFixedPhone()).contains(keyword) ||
                StringUtils.nullToEmpty(item.getXzqName()).contains(keyword) ||
                StringUtils.nullToEmpty(item.getAddress()).contains(keyword);
    }

    @Override
    public void deleteAddress(final AddressBook addressBook, final int position) {
        // Deletion is soft. On confirm, the entry is flagged as deleted and modified, stamped with
        // the current time, and saved rather than removed from the database.
        ConfirmDialog mDialog = new ConfirmDialog(activity, null,
                getString(R.string.dialog_title_del), getString(R.string.btn_add_courier_del),
                getString(R.string.btn_cancel));
        mDialog.show();
        mDialog.setButtonListener(new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onConfirm() {
                addressBook.setIsDelete(1);//表示已删除
                addressBook.setIsModified(1);//表示已修改
                addressBook.setLastModify(System.currentTimeMillis());
                // The row leaves the list even when saveOrUpdate returns false. The toast and the
                // sync request happen only after a successful save.
                adapter.remove(position);
                AddressBookDao addressBookDao = AddressBookDao.getInstance();
                if (addressBookDao.saveOrUpdate(addressBook)) {
                    ToastUtil.show(R.string.toast_courier_del_success);
                    SyncManager.notifySyncAddress();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onEditAddress(AddressBook addressBook) {
        // The event is recorded even for a null entry. A non-null entry opens the edit screen with
        // addressType "all".
        EventTracker.onEvent("c_app_mypage_address_edit");
        if (addressBook != null) {
            Intent intent = new Intent(activity, MyAddressAdd.class);
            intent.putExtra("addressType", "all");
            intent.putExtra("needCheckOnMap", needCheckOnMap);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtra("address_book", addressBook);
            startActivity(intent);
        }
    }

    @Override
    protected String getAddressContent(AddressBook item) {
        // Joins these with two spaces: the name, the source phone when the entry is not
        // desensitized and has one, the region with commas removed, and the detail address. A
        // desensitized entry "Li", "P,C", "R1" gives "Li  PC  R1".
        StringBuilder contentSb = new StringBuilder();
        contentSb.append(item.getName()).append("  ");
        if (!item.desensitizedState()) {
            if (StringUtils.isNotEmpty(item.getSourcePhoneData()))
                contentSb.append(item.getSourcePhoneData()).append("  ");
        }
        String clanguageXzq = StringUtils.replaceAll(",", "", item.getXzqName());
        contentSb.append(clanguageXzq).append("  ").append(item.getAddress());
        return contentSb.toString();
    }

    @Override
    protected JSONObject getShareInfo(AddressBook item) {
        JSONObject orderAddressJsonObj = new JSONObject();
        JSONArray addrsJsonArr = new JSONArray();
        JSONObject addrsJsonObj = new JSONObject();
        try {
            String xzqName = StringUtils.nullToEmpty(item.getXzqName());
            // The comma-separated region fills province, city and district in that order.
            // "P,C,D,T" drops T, "P,C" leaves out district, and a null region gives an empty
            // province.
            String[] areaNames = xzqName.split(",");
            for (int i = 0; i < areaNames.length; i++) {
                if (i == 0)
                    addrsJsonObj.put("province", areaNames[i]);
                else if (i == 1)
                    addrsJsonObj.put("city", areaNames[i]);
                else if (i == 2)
                    addrsJsonObj.put("district", areaNames[i]);
            }
            addrsJsonObj.put("addr", item.getAddress());
            addrsJsonArr.put(addrsJsonObj);
            orderAddressJsonObj.put("addrs", addrsJsonArr);
            // tel and mobile both carry getSourcePhoneData. Each is set only when its matching
            // field is non-empty and is an empty string otherwise.
            orderAddressJsonObj.put("tel", StringUtils.isNotEmpty(item.getFixedPhone()) ? item.getSourcePhoneData() : "");
            orderAddressJsonObj.put("name", item.getName());
            orderAddressJsonObj.put("mobile", StringUtils.isNotEmpty(item.getPhone()) ? item.getSourcePhoneData() : "");
        } catch (JSONException e) {
            // A JSON error is only printed, so the object comes back with whatever was put into it
            // before the error.
            e.printStackTrace();
        }
        return orderAddressJsonObj;
    }

    @Override
    protected BaseQuickAdapter<AddressBook, BaseViewHolder> createAdapter() {
        // The empty view is attached but switched off. Only a load failure in fetchAddresses turns
        // it on.
        adapter = new InnerAddressAdapter(data);
        View emptyView = createEmptyView((ViewGroup) recyclerView.getParent());
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(false);
        return adapter;
    }

    @Override
    protected void fetchAddresses(final ResultCallback2<List<AddressBook>> callback) {
        // Any earlier load registered under className is cancelled first. The new subscription is
        // registered under the same key at the end, so the next call cancels it.
        RxHttpManager.getInstance().cancel(className);
        Observable<List<AddressBook>> observable = Observable.create(new ObservableOnSubscribe<List<AddressBook>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AddressBook>> e) throws Exception {
                // The database read runs inside the observable, on the schedulers set by
                // Transformer.switchObservableSchedulers. The list reaches the callback in the
                // subscriber.
                List<AddressBook> addressBooks = loadAddressBooks();
                e.onNext(addressBooks);
            }
        });
        Disposable dis = observable.compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<List<AddressBook>>() {
                    @Override
                    public void accept(List<AddressBook> addressBooks) throws Exception {
                        if (callback != null)
                            callback.callBack(addressBooks);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure no callback is called. The empty view is enabled and the list
                        // is redrawn instead.
                        adapter.isUseEmpty(true);
                        adapter.notifyDataSetChanged();
                    }
                });
        RxHttpManager.getInstance().add(className, dis);
    }

    @Override
    protected void initTabLayout() {
        // Positions 0, 1 and 2 are the all, sender and receiver tabs.
        String[] mTitles = {"全部", "寄件人", "收件人"};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting tab 1 reloads, tab 2 refreshes, and tab 0 retries the request.
                if (position == 1) {
                    EventTracker.onEvent("c_app_mypage_address_sender");
                    reloadAddresses();
                } else if (position == 2) {
                    EventTracker.onEvent("c_app_mypage_address_recipients");
                    refreshData();
                } else {
                    retryRequest();
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting tab 0 tracks nothing.
                if (position == 1) {
                    EventTracker.onEvent("c_app_mypage_address_sender");
                } else if (position == 2) {
                    EventTracker.onEvent("c_app_mypage_address_recipients");
                }
            }
        });
        // The tag argument picks the starting tab: "send" gives 1, "receiver" gives 2, and
        // anything else, null included, gives 0.
        if ("send".equals(tag)) {
            tabLayout.setCurrentTab(1);
        } else if ("receiver".equals(tag)) {
            tabLayout.setCurrentTab(2);
        } else {
            tabLayout.setCurrentTab(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddressRefresh(AddressRefreshEvent event) {
        // Plays the refresh animation and reloads through requestAddressList.
        refreshLayout.autoRefreshAnimationOnly();
        requestAddressList();
    }

    @Override
    public void onRefresh() {
        // A logged-out user gets the refresh stopped and the login-expired prompt. Otherwise only
        // an address sync is requested, and the refresh is not finished here.
        if (Account.isLoggedOut()) {
            refreshLayout.finishRefresh();
            showLoginExpired(false);
        } else {
            SyncManager.notifySyncAddress();
        }
    }
}
