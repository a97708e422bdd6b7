/*
 * Shows the user's saved addresses under tabs, with a bulk-delete mode added on top of the list
 * from BaseInnerAddressListFragment. The title bar's right button switches between browsing and
 * edit mode; in edit mode, MultiSelectAddressAdapter's hideCheckBox flag is true and its
 * selectedPositions set holds the picked rows. In edit mode, onBackClick toggles select-all and
 * clear by the parity of selectToggleCount, and row taps toggle single rows. onSaveContact then
 * flags the chosen AddressBook rows as deleted through AddressBookDao and notifies SyncManager.
 * Outside edit mode, the same bottom button opens the add screen and row taps open the edit
 * screen.
 */
package com.Dornemex.Express.module.address.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.address.adapter.MultiSelectAddressAdapter;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.BaseInnerAddressListFragment;
import com.Dornemex.Express.module.address.addresslist.CitySendAddressManagerListFragment;
import com.Dornemex.Express.module.address.addresslist.GlobalAddressModifyListActivity;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.main.TabEntity;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltara.common.database.interfaces.impl.AddressBookDao;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;

/**
 * 全局的编辑/修改 地址的页面
 * 可以通过传入tag确保开启到哪个特定的tab中
 */

public class AddressModifyListFragmentAddress extends BaseInnerAddressListFragment {

    // 全选/取消全选切换计数器（偶数：未全选状态，奇数：已全选状态）
    private int selectToggleCount = 0;

    /**
     * Creates the fragment with tag "all". That value matches neither branch at the end of
     * initTabLayout, so the fragment opens on tab 0.
     */
    public static AddressModifyListFragmentAddress newInstance() {
        AddressModifyListFragmentAddress fragment = new AddressModifyListFragmentAddress();
        Bundle args = new Bundle();
        //default tab all
        args.putString("tag", "all");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 延迟1秒重置tab选中状态到"全部"
     */
    private void selectAllTabDelayed() {
        // Tabs 3 and 4 launch other screens. After 1000 ms this posts a switch of the tab bar back
        // to index 0, so the tab that launched the other screen does not stay current here.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setCurrentTab(0);
            }
        }, 1000);
    }

    @Override
    protected BaseQuickAdapter<AddressBook, BaseViewHolder> createAdapter() {
        // The empty view is attached to the RecyclerView's parent, but isUseEmpty(false) keeps it
        // from being used for now.
        BaseQuickAdapter<AddressBook, BaseViewHolder> adapter = new MultiSelectAddressAdapter(data);
        adapter.setEmptyView(createEmptyView((ViewGroup) recyclerView.getParent()));
        adapter.isUseEmpty(false);
        return adapter;
    }

    /**
     * In edit mode this replaces back handling. With selectToggleCount at 0 it selects every row
     * and the count becomes 1; the next call clears the selection and the count becomes 2, and so
     * on. Outside edit mode neither branch matches, and the parent's back handling runs.
     */
    @Override
    public void onBackClick() {
        // 检查是否处于编辑模式
        if (((MultiSelectAddressAdapter) adapter).hideCheckBox) {
            // 偶数次：执行全选
            if (selectToggleCount % 2 == 0) {
                selectToggleCount++;  // 切换到奇数（已全选状态）
                selectAll();
                adapter.notifyDataSetChanged();
                updateDeleteButton(true, ((MultiSelectAddressAdapter) adapter).selectedPositions.size());
                return;  // 已处理，不继续执行父类
            }
        }

        // 检查是否处于奇数次（全选状态），需要取消全选
        if (((MultiSelectAddressAdapter) adapter).hideCheckBox) {
            if (selectToggleCount % 2 == 1) {
                selectToggleCount++;  // 切换到偶数（未全选状态）
                clearSelection();
                adapter.notifyDataSetChanged();
                updateDeleteButton(true, ((MultiSelectAddressAdapter) adapter).selectedPositions.size());
                return;  // 已处理，不继续执行父类
            }
        }

        // 调用父类方法
        super.onBackClick();
    }

    /**
     * Labels the bottom button. In edit mode it shows "删除" plus the count when above zero: 3
     * selected gives "删除3", and 0 gives plain "删除". Otherwise it shows "新增联系人".
     */
    protected void updateDeleteButton(boolean isEditMode, int selectedCount) {
        if (isEditMode) {
            final StringBuilder deleteButtonText = new StringBuilder("删除");
            if(selectedCount > 0) {
                deleteButtonText.append(selectedCount);
            }
            saveContactView.setText(deleteButtonText.toString());
        }else{
            saveContactView.setText("新增联系人");
        }
    }

    /**
     * Clears the adapter's selection only; callers refresh the list and the button label
     * themselves.
     */
    public void clearSelection() {
        ((MultiSelectAddressAdapter) adapter).clearSelection();;
    }

    /**
     * Maps each selected position to the adapter item at that index, so the positions must still
     * match the current list. An empty selection returns a new empty list.
     */
    public List<AddressBook> getSelectedAddresses() {
        List<AddressBook> selectedAddresses = new ArrayList<>();
        if (((MultiSelectAddressAdapter) adapter).selectedPositions.isEmpty()) {
            return selectedAddresses;
        }

        for (Integer pos : ((MultiSelectAddressAdapter) adapter).selectedPositions) {
            selectedAddresses.add(adapter.getItem(pos));
        }
        return selectedAddresses;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return appContext.getString(R.string.tab_my_delivery_address);
    }

    /**
     * In edit mode this deletes the selected rows after a confirmation dialog. Otherwise it opens
     * the add screen, sending logged-out users to quick login instead.
     */
    @Override
    public void onSaveContact() {
        if (((MultiSelectAddressAdapter) adapter).hideCheckBox) {
            final List<AddressBook> selected = getSelectedAddresses();
            // Nothing is selected, so a toast asks the user to pick addresses, and no dialog or
            // database work happens.
            if (selected.isEmpty()) {
                ToastUtil.showShort("请先选择要删除的地址");
                return;
            }
            // 弹出确认对话框
            DialogUtils.showConfirmDialogWithListener(activity, "确定删除这些地址吗？", "取消", "删除", new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm() {
                    // The cancelable loading dialog is passed to the scheduler transformer below.
                    // Cancelling it calls RxMartinHttp.cancel with className, the same key the
                    // subscription registers under in onSubscribe.
                    final AlertDialog loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            RxMartinHttp.cancel(className);
                        }
                    });
                    // Emits the captured selection once and flattens it, so onNext receives one
                    // AddressBook at a time.
                    Observable.create(new ObservableOnSubscribe<List<AddressBook>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<AddressBook>> emitter) throws Exception {
                            emitter.onNext(selected);
                            emitter.onComplete();
                        }
                    }).flatMap(new Function<List<AddressBook>, ObservableSource<AddressBook>>() {
                        @Override
                        public ObservableSource<AddressBook> apply(List<AddressBook> addressBooks) throws Exception {
                            return Observable.fromIterable(addressBooks);
                        }
                    }).compose(Transformer.<AddressBook>switchObservableSchedulers(loadingDialog)).subscribe(new Observer<AddressBook>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the disposable under className is what links this chain
                            // to the cancel call made by the loading dialog.
                            RxHttpManager.getInstance().add(className, d);
                        }

                        @Override
                        public void onNext(AddressBook addressBook) {
                            // Rows are not removed from the database. Each is flagged deleted and
                            // modified and stamped with the current time in milliseconds, then
                            // written back through the DAO. SyncManager is notified only in
                            // onComplete, after every row has been written.
                            addressBook.setIsDelete(1);
                            addressBook.setIsModified(1);
                            addressBook.setLastModify(System.currentTimeMillis());
                            AddressBookDao.getInstance().update(addressBook);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            // Runs only after every selected row was updated. It removes those
                            // same objects from the list, then clears the selection, because the
                            // stored positions refer to the old row order and would point at other
                            // rows after the removal.
                            AddressModifyListFragmentAddress.this.data.removeAll(selected);
                            clearSelection();
                            adapter.notifyDataSetChanged();
                            updateDeleteButton(true, ((MultiSelectAddressAdapter) adapter).selectedPositions.size());
                            ToastUtil.showShort(R.string.toast_courier_del_success);
                            SyncManager.notifySyncAddress();
                        }
                    });
                }
            });
        } else {
            // A logged-out user is sent to quick login, and the add screen is not opened.
            if (Account.isLoggedOut()) {
                QuickLoginHelper.start(activity);
                return;
            }
            // The add event is tracked only when addressType is non-empty; the value is passed to
            // the add screen either way.
            if (StringUtils.isNotEmpty(addressType)) {
                EventTracker.trackEvent("c_app_mypage_address_add");
            }
            final Intent intent = new Intent(activity, MyAddressAdd.class);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtra("addressType", addressType);
            startActivity(intent);
        }
    }

    /**
     * Passing true means edit mode: the adapter's hideCheckBox is set to the argument, and every
     * row is rebound so the checkboxes follow it.
     */
    protected void setEditMode(boolean isEditMode) {
        ((MultiSelectAddressAdapter) adapter).hideCheckBox = isEditMode;
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces any selection with indices 0 to data.size()-1; for example, 4 rows give {0, 1, 2,
     * 3}. It does not refresh the list, so callers call notifyDataSetChanged. Null data returns
     * early and leaves the selection unchanged.
     */
    public void selectAll() {
        if (data == null) return;
        ((MultiSelectAddressAdapter) adapter).clearSelection();
        for (int i = 0; i < data.size(); i++) {
            ((MultiSelectAddressAdapter) adapter).selectedPositions.add(i);
        }
    }

    /**
     * Passes the row's AddressBook as "address_book" to MyAddressAdd. Unlike the add path, no
     * addressType is sent.
     */
    public void openAddressEdit(int position) {
        final AddressBook addressBook = adapter.getItem(position);
        final Intent intent = new Intent(activity, MyAddressAdd.class);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtra("address_book", addressBook);
        startActivity(intent);
    }

    @Override
    protected void initTabLayout() {
        //全部 第一个
        String[] titles = {"全部", "寄件人", "收件人", "国际地址", "同城地址"};
        // The order of titles fixes the tab indices used in both listener methods: 0 all, 1
        // sender, 2 recipient, 3 international, 4 same-city.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        // Selecting tab 1 or 2 only tracks an event here. Tabs 3 and 4 start separate screens and
        // then schedule the reset to tab 0.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    //寄件人
                    EventTracker.trackEvent("c_app_mypage_address_sender");
                } else if (position == 2) {
                    //收件人
                    EventTracker.trackEvent("c_app_mypage_address_recipients");
                } else if (position == 3) {
                    //国际
                    final Intent intent_inter = new Intent(activity, GlobalAddressModifyListActivity.class);
                    startActivity(intent_inter);
                    selectAllTabDelayed();
                } else if (position == 4) {
                    //同城
                    final Intent intent_city = new Intent(activity, FragmentContainerActivity.class);
                    intent_city.putExtras(FragmentContainerActivity.newArguments(CitySendAddressManagerListFragment.class.getName()));
                    startActivity(intent_city);
                    selectAllTabDelayed();
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 1) {
                    //寄件人
                    EventTracker.trackEvent("c_app_mypage_address_sender");
                    reloadAddresses();
                } else if (position == 2) {
                    //收件人
                    EventTracker.trackEvent("c_app_mypage_address_recipients");
                    refreshData();
                } else if (position == 3) {
                    //国际
                    final Intent intent_inter = new Intent(activity, GlobalAddressModifyListActivity.class);
                    startActivity(intent_inter);
                    selectAllTabDelayed();
                } else if (position == 4) {
                    //同城
                    final Intent intent_city = new Intent(activity, FragmentContainerActivity.class);
                    intent_city.putExtras(FragmentContainerActivity.newArguments(CitySendAddressManagerListFragment.class.getName()));
                    startActivity(intent_city);
                    selectAllTabDelayed();
                } else {
                    retryRequest();
                }
            }
        });
        // "send" starts on sender tab 1 and "receiver" on recipient tab 2; any other tag,
        // including "all", starts on tab 0.
        if ("send".equals(tag)) {
            tabLayout.setCurrentTab(1);
        } else if ("receiver".equals(tag)) {
            tabLayout.setCurrentTab(2);
        } else {
            tabLayout.setCurrentTab(0);
        }
    }

    /**
     * EventBus subscriber for ToggleBean events. It shows "您已登出，请先登录" with the "请先登录" part
     * clickable, and a click starts quick login.
     */
    @Subscribe
    public void onLogout(ToggleBean logoutEvent) {
        String logoutToipTxt = "您已登出，请先登录";
        setClickableSpanTextDefaultColor(
                logoutToipTxt,
                "请先登录",
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        QuickLoginHelper.start(activity);
                    }
                });
    }

    @Override
    public void onRightClick() {
        // The current right text decides the direction. While it equals "管理", the fragment enters
        // edit mode: "取消" goes on the right, the back button is hidden, and "全选" shows on the
        // left. Any other text restores browsing.
        if (getTitleBar().getRightStr().equals(getRightText())) {
            EventTracker.trackEvent("c_app_mupage_address_bulkmanage");
            getTitleBar().setTextRight("取消");
            getTitleBar().setBackBtnVisible(false);
            getTitleBar().setLeftTextVisible(true);
            getTitleBar().setLeftText("全选");
            setEditMode(true);
            // Called right after entering edit mode, so the label reads plain "删除" unless
            // positions were already selected.
            updateDeleteButton(true,((MultiSelectAddressAdapter) adapter).selectedPositions.size());
        } else {
            getTitleBar().setTextRight(getRightText());
            getTitleBar().setBackBtnVisible(true);
            getTitleBar().setLeftTextVisible(false);
            setEditMode(false);
            // Leaving edit mode drops the selection, so the next session starts empty.
            clearSelection();
            // Resetting the counter to 0 makes the first select-all press of the next edit session
            // select every row, not clear them.
            selectToggleCount = 0;
            updateDeleteButton(false, 0);
        }
    }

    @Override
    public String getRightText() {
        return "管理";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode, the tapped row's checkbox is flipped directly and selectedPositions
        // follows its new state. The contains checks keep a position from being added twice, or
        // removed when it is absent.
        if (((MultiSelectAddressAdapter) this.adapter).hideCheckBox) {
            final CheckBox cb_select_address = view.findViewById(R.id.cb_select_address);
            cb_select_address.setChecked(!cb_select_address.isChecked());
            if (cb_select_address.isChecked()) {
                if (!((MultiSelectAddressAdapter) this.adapter).selectedPositions.contains(position)) {
                    ((MultiSelectAddressAdapter) this.adapter).selectedPositions.add(position);
                }
            } else {
                if (((MultiSelectAddressAdapter) this.adapter).selectedPositions.contains(position)) {
                    ((MultiSelectAddressAdapter) this.adapter).deselectPosition(position);
                }
            }
            // Updates the button count after every toggle; for example, two checked rows show
            // "删除2".
            updateDeleteButton(true, ((MultiSelectAddressAdapter) this.adapter).selectedPositions.size());
        } else {
            // Outside edit mode, a tap opens the row in MyAddressAdd through openAddressEdit.
            openAddressEdit(position);
        }

    }
}
