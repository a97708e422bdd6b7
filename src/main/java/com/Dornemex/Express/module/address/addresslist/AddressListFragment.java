/*
 * Shows the signed-in user's saved sender and recipient addresses as a filterable list, filling in
 * the AddressBook-specific hooks of the base list fragment: edit, delete, keyword match, share
 * text and JSON, adapter creation and querying. queryAddresses cancels any earlier request and
 * then runs getSearchHint through an Rx chain. getSearchHint reads the rows for the current tab's
 * address types, drops addresses whose region starts with the foreign-address prefix, applies the
 * region keyword and moves entries that carry the user's own phone to the front. Deleting marks
 * the row deleted and modified, upserts it and schedules a sync. An AddressRefreshEvent re-enables
 * pull-to-refresh and reloads the list.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.content.Intent;
import android.view.ViewGroup;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.event.AddressRefreshEvent;
import com.Dornemex.Express.module.address.adapter.InnerAddressAdapter;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.main.TabEntity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncScheduler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.IAddress;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发件人收件人地址列表界面
 */
public class AddressListFragment extends com.Dornemex.Express.module.address.base.AddressListFragment {

    /**
     * Like the other IAddress hooks below, this casts the item to AddressBook, so the list must
     * hold only AddressBook items or a ClassCastException is thrown.
     */
    @Override
    protected void onEditAddress(IAddress item) {
        startEdit((AddressBook) item);
    }

    @Override
    public void deleteAt(IAddress item, int position) {
        deleteAddress((AddressBook) item, position);

    }

    @Override
    protected boolean matches(IAddress item, String keyword) {
        return matches((AddressBook) item, keyword);
    }

    @Override
    protected String getShareText(IAddress item) {
        return getDisplayText((AddressBook) item);
    }

    @Override
    protected JSONObject getShareJson(IAddress addressBook) {
        return toJson((AddressBook) addressBook);
    }

    @Override
    protected BaseQuickAdapter<AddressBook, BaseViewHolder> refresh() {
        // The adapter wraps the shared dataList. Its empty view is attached but switched off, so
        // no empty page flashes before the first query; only the error path in queryAddresses
        // switches it on.
        adapter = new InnerAddressAdapter(dataList);
        adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
        adapter.isUseEmpty(false);
        return adapter;
    }

    /**
     * Builds {"addrs":[{"province","city","district","addr"}],"tel","name","mobile"}. The
     * comma-separated region name fills province, city and district by position. For example,
     * "P,C,D,E" gives P, C and D, and the fourth part is ignored. On a JSONException the partly
     * filled object is still returned.
     */
    protected JSONObject toJson(AddressBook addressBook) {
        JSONObject jsonObject = new JSONObject();
        JSONArray addrs = new JSONArray();
        JSONObject addrObject = new JSONObject();
        try {
            // A null region becomes "", and "".split(",") yields one empty element, so "province"
            // is set to "" and city and district are left out.
            String[] strings_address = StringUtils.nullToEmpty(addressBook.getXzqName()).split(",");
            for (int i = 0; i < strings_address.length; i++) {
                if (i == 0) {
                    addrObject.put("province", strings_address[i]);
                } else if (i == 1) {
                    addrObject.put("city", strings_address[i]);
                } else if (i == 2) {
                    addrObject.put("district", strings_address[i]);
                }
            }
            addrObject.put("addr", addressBook.getAddress());
            addrs.put(addrObject);
            jsonObject.put("addrs", addrs);
            // Both "tel" and "mobile" take the same getSourcePhoneData value. The emptiness checks
            // on the fixed phone and the mobile phone only decide which key gets it, and that can
            // be both keys or neither.
            jsonObject.put("tel", StringUtils.isNotEmpty(addressBook.getFixedPhone())? addressBook.getSourcePhoneData() : "");
            jsonObject.put("name", addressBook.getName());
            jsonObject.put("mobile", StringUtils.isNotEmpty(addressBook.getPhone()) ? addressBook.getSourcePhoneData() : "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Joins the name, the phone, the region with the regexReplace call applied, and the street
     * address, each followed by two spaces. The phone is written only when the entry is not in the
     * desensitized state and its source phone is non-empty.
     */
    protected String getDisplayText(AddressBook addressBook) {

        StringBuilder builder = new StringBuilder();
        builder.append(addressBook.getName());
        builder.append("  ");
        if (!addressBook.desensitizedState() && StringUtils.isNotEmpty(addressBook.getSourcePhoneData())) {
            builder.append(addressBook.getSourcePhoneData());
            builder.append("  ");
        }
        builder.append(StringUtils.regexReplace(",", "", addressBook.getXzqName()))
                .append("  ")
                .append(addressBook.getAddress());

        return builder.toString();
    }

    protected void startEdit(AddressBook addressBook) {
        // The tracking event fires even when addressBook is null, and in that case no screen is
        // opened.
        EventTracker.track("c_app_mypage_address_edit");
        if (addressBook != null) {
            Intent intent = new Intent(activity, MyAddressAdd.class);
            intent.putExtra("needCheckOnMap",needCheckOnMap);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtra("address_book", addressBook);
            startActivity(intent);
        }
    }


    @Override
    protected void initTabLayout() {
        // Tab indices are fixed: 0 is all, 1 is sender and 2 is recipient. The listener and the
        // initial-tab choice below depend on this order.
        String[] mTitles = {"全部", "寄件人", "收件人"};//tab名称

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (String mTitle : mTitles) {
            mTabEntities.add(new TabEntity(mTitle, 0, 0));
        }

        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    EventTracker.track("c_app_mypage_address_sender");

                    // Position 1 calls onAddressChanged and position 2 calls onSendChanged; any
                    // other position resets through onFilterChanged.
                    onAddressChanged();
                } else if (position == 2) {
                    EventTracker.track("c_app_mypage_address_recipients");

                    onSendChanged();
                } else {
                    onFilterChanged();
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 1) {
                    EventTracker.track("c_app_mypage_address_sender");
                } else if (position == 2) {
                    EventTracker.track("c_app_mypage_address_recipients");
                }
            }
        });
        // The initial tab comes from tag: "send" selects 1, "receiver" selects 2, and anything
        // else, including null, selects 0.
        if ("send".equals(tag)) {
            tabLayout.setCurrentTab(1);
        } else if ("receiver".equals(tag)) {
            tabLayout.setCurrentTab(2);
        } else {
            tabLayout.setCurrentTab(0);
        }
    }

    /**
     * Soft delete: the row stays in the database with the delete and modified flags set, and the
     * sync job carries the change to the server. index must be the item's adapter position.
     */
    public void deleteAddress(final AddressBook addressBook, final int index) {


        final ConfirmDialog confirmDialog = new ConfirmDialog(activity, null, getString(R.string.dialog_title_del), getString(R.string.btn_add_courier_del), getString(R.string.btn_cancel));
        confirmDialog.show();
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                addressBook.setIsDelete(1);
                addressBook.setIsModified(1);
                addressBook.setLastModify(System.currentTimeMillis());
                // The row is removed from the list before the database write, so it disappears
                // even if upsertBook returns false. The success toast and the sync start only when
                // the write succeeds.
                adapter.remove(index);
                //更新到数据库
                if (AddressBookRepository.getInstance()
                        .upsertBook(addressBook)) {
                    ToastUtil.showToast(R.string.toast_courier_del_success);
                    SyncScheduler.startAddressSync();
                }

            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Case-sensitive substring search over name, mobile, fixed phone, region and street address,
     * with null fields treated as "". An empty keyword matches every item, because "".contains("")
     * is true.
     */
    protected boolean matches(AddressBook addressBook, String keyword) {
        return StringUtils.nullToEmpty(addressBook.getName()).contains(keyword)
                || StringUtils.nullToEmpty(addressBook.getPhone()).contains(keyword)
                || StringUtils.nullToEmpty(addressBook.getFixedPhone()).contains(keyword)
                || StringUtils.nullToEmpty(addressBook.getXzqName()).contains(keyword)
                || StringUtils.nullToEmpty(addressBook.getAddress()).contains(keyword);
    }

    @Override
    protected void queryAddresses(Callback callback) {
        // Cancels the previous query registered under requestTag, so only the newest query's
        // result reaches the callback. The new disposable is registered under the same tag further
        // down.
        RxHttpManager.getInstance().cancel(requestTag);
        final Callback<List<AddressBook>> cb = callback;
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<AddressBook>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AddressBook>> emitter) throws Exception {
                List<AddressBook> listData = getSearchHint();
                emitter.onNext(listData);
            }
        })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<List<AddressBook>>() {
                    @Override
                    public void accept(List<AddressBook> bookList) throws Exception {
                        if (callback != null) {
                            cb.callBack(bookList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure nothing is passed to the callback; the list shows the empty
                        // view instead.
                        adapter.isUseEmpty(true);
                        adapter.notifyDataSetChanged();
                    }
                });
        RxHttpManager.getInstance().add(requestTag, disposable);

    }

    /**
     * Example: with rows A (phone equal to the account phone), B, and F (region starting with the
     * foreign-address prefix) and no region keyword, the result is [A, B], and F is never added.
     * With a region keyword, only domestic rows whose region contains it are kept. An empty
     * database result gives an empty list.
     */
    private List<AddressBook> getSearchHint() {
        List<AddressBook> dbAddressBooks = AddressBookDao.getInstance()
                .getAddressBooks(Account.getUserId(), getTabAddressTypes());

        String userMobile = Account.getPhone();
        final List<AddressBook> clearDataList = new ArrayList<>();
        List<AddressBook> addressBookList = new ArrayList<>();
        List<AddressBook> foreignAddressList = new ArrayList<>();
        if (!dbAddressBooks.isEmpty()) {
            for (AddressBook addressBook : dbAddressBooks) {
                String xzq = StringUtils.nullToEmpty(addressBook.getXzqName());
                if (xzq.startsWith("境外地址")) {
                    foreignAddressList.add(addressBook);
                } else {
                    // Only domestic entries have their desensitized state changed here; foreign
                    // ones are set aside untouched.
                    addressBook.changeDesensitizedState(true);

                    if (StringUtils.isNotEmpty(xzqFilterKeyword)) {
                        String tmpArea = StringUtils.nullToEmpty(addressBook.getXzqName());

                        if (tmpArea.contains(xzqFilterKeyword)) {
                            addressBookList.add(addressBook);
                            if (StringUtils.isNotEmpty(userMobile)
                                    && userMobile.equals(addressBook.getPhone())) {
                                clearDataList.add(addressBook);
                            }
                        }
                    } else {
                        addressBookList.add(addressBook);
                        if (StringUtils.isNotEmpty(userMobile)
                                && userMobile.equals(addressBook.getPhone())) {
                            clearDataList.add(addressBook);
                        }
                    }
                }
            }

            // 本人手机号的地址排在最前，境外地址不显示
            addressBookList.removeAll(clearDataList);
            addressBookList.removeAll(foreignAddressList);
            // The user's own-phone entries are first removed and then re-inserted at index 0,
            // which moves them to the top while keeping their relative order.
            addressBookList.addAll(0, clearDataList);

        }
        return addressBookList;
    }

    @Override
    public void refreshPage() {
        // While logged out, pull-to-refresh and load-more are disabled. Otherwise a refresh only
        // starts the address sync and does not query the list directly.
        if (Account.isLoggedOut()) {
            refreshLayout.setEnableRefresh(false);
            setLoadMoreEnabled(false);
        } else {
            SyncScheduler.startAddressSync();
        }
    }

    /**
     * 地址数据变化后刷新列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddressRefresh(AddressRefreshEvent event) {
        // Re-enables refresh, which refreshPage may have turned off while logged out.
        refreshLayout.setEnableRefresh(true);
        loadAddresses();
    }
}
