/*
 * An address-book list with a tab filter and a batch-delete "manage" mode. The title bar's right
 * text is the mode marker: "管理" means normal mode, and "取消" means manage mode. While manage mode
 * is on, the adapter's hideCheckBox field is true, and the code treats true as manage mode. The
 * adapter's selectedPositions is the shared selection state. It is read by select-all, row taps,
 * the delete-button label and batch delete. The bottom saveContactView button either opens the
 * add-address screen or soft-deletes the selected books in AddressBookRepository. Tabs 1 and 2
 * filter the list, while tabs 3 and 4 open other screens and snap back to tab 0.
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

import com.Dornemex.Express.R;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.address.adapter.MultiSelectAddressAdapter;
import com.Dornemex.Express.module.address.add.MyAddressAdd;
import com.Dornemex.Express.module.address.addresslist.AddressListFragment;
import com.Dornemex.Express.module.address.addresslist.CitySendAddressListFragment;
import com.Dornemex.Express.module.address.addresslist.GlobalAddressModifyListActivity;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.TabEntity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.text.StringUtils;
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

public class MyAddressTabFragment extends AddressListFragment {

    /**
     * The parity of this count picks the next left-button action in manage mode. With 0, a click
     * selects all and the count becomes 1; the next click clears and it becomes 2. Leaving manage
     * mode resets it to 0.
     */
    private int toggleCount = 0;

    @Override
    public String getTitleText() {
        return context.getString(R.string.tab_my_delivery_address);
    }

    @Override
    public String getRightText() {
        // onRightTextClick compares against this exact string, so the two must stay identical.
        return "管理";
    }

    @Override
    public void onRightTextClick() {
        // Any right text other than "管理" is treated as manage mode and exits it.
        if (getTitleBar().getRightStr().equals("管理")) { // 进入多选模式
            EventTracker.onEvent("c_app_mupage_address_bulkmanage");
            getTitleBar().setRightText("取消");
            getTitleBar().setBackVisible(false);
            getTitleBar().setLeftTextVisible(true);  // 显示全选
            getTitleBar().setLeftText("全选");
            //修改adapter的状态：隐藏或显示checkbox
            setSelectMode(true);
            // On entry the label shows "删除" plus any positions already selected.
            updateDeleteText(true, ((MultiSelectAddressAdapter) adapter).selectedPositions.size());
        } else {
            getTitleBar().setRightText("管理");
            getTitleBar().setBackVisible(true);
            getTitleBar().setLeftTextVisible(false);
            //修改adapter的状态：隐藏或显示checkbox
            setSelectMode(false);
            // Clearing both the selection and toggleCount means the next manage session starts
            // empty, and its first left click selects all.
            clearSelection();
            toggleCount = 0;
            updateDeleteText(false, 0);
        }
    }

    @Override
    public void onLeftClick() {
        // 多选模式下左侧按钮在全选与取消全选之间切换
        if (((MultiSelectAddressAdapter) adapter).hideCheckBox && toggleCount % 2 == 0) {
            toggleCount++;
            // Despite its name, getSearchHint fills the selection with every index of dataList.
            getSearchHint();
            adapter.notifyDataSetChanged();
            updateDeleteText(true, ((MultiSelectAddressAdapter) adapter).selectedPositions.size());
        } else if (((MultiSelectAddressAdapter) adapter).hideCheckBox && toggleCount % 2 == 1) {
            toggleCount++;
            clearSelection();
            adapter.notifyDataSetChanged();
            updateDeleteText(true, ((MultiSelectAddressAdapter) adapter).selectedPositions.size());
        } else
            super.onLeftClick();
    }

    public void getSearchHint() {
        // When dataList is null, this returns before clearing, so the previous selection is kept.
        if (dataList == null) {
            return;
        }
        // 清空之前的选择
        ((MultiSelectAddressAdapter) adapter).clearSelection();

        // 添加新项目到已选列表
        for (int i = 0; i < dataList.size(); i++) {
            ((MultiSelectAddressAdapter) adapter).selectedPositions.add(i);
        }
    }




    @Override
    protected void initTabLayout() {
        // The listener branches on tab indices, so this order must match it: 0 all, 1 senders, 2
        // recipients, 3 international, 4 same-city.
        String[] mTitles = new String[]{"全部", "寄件人", "收件人", "国际地址", "同城地址"};
        // 添加Tab
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (String mTitle : mTitles) {
            mTabEntities.add(new TabEntity(mTitle, 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //增加埋点
                if (position == 1) {
                    EventTracker.onEvent("c_app_mypage_address_sender");
                    // Tab 1 calls onAddressChanged and tab 2 calls onSendChanged, both inherited
                    // from AddressListFragment; tab 0 falls to onFilterChanged.
                    onAddressChanged();
                } else if (position == 2) {
                    EventTracker.onEvent("c_app_mypage_address_recipients");
                    onSendChanged();
                } else if (position == 3) {
                    //打开国际地址管理界面
                    Intent intent = new Intent(activity, GlobalAddressModifyListActivity.class);
                    startActivity(intent);
                    // Tabs 3 and 4 open a separate screen instead of filtering, so the indicator
                    // is moved back to tab 0 after a delay.
                    resetTabLater();
                } else if (position == 4) {
                    //同城地址
                    Intent intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtras(FragmentContainerActivity.newArguments(CitySendAddressListFragment.class.getName()));
                    startActivity(intent);
                    resetTabLater();
                } else {
                    onFilterChanged();
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting tab 3 or 4 opens its screen again, which can happen during the
                // one-second wait before the reset; reselecting tab 0 does nothing.
                if (position == 1) {
                    EventTracker.onEvent("c_app_mypage_address_sender");
                } else if (position == 2) {
                    EventTracker.onEvent("c_app_mypage_address_recipients");
                } else if (position == 3) {
                    //重新选中全部
                    //打开国际地址管理界面
                    Intent intent = new Intent(activity, GlobalAddressModifyListActivity.class);
                    startActivity(intent);
                    resetTabLater();
                } else if (position == 4) {
                    //同城地址
                    Intent intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtras(FragmentContainerActivity.newArguments(CitySendAddressListFragment.class.getName()));
                    startActivity(intent);
                    resetTabLater();
                }
            }
        });
        // Only the tags "send" and "receiver" start on tabs 1 and 2; any other tag, including
        // "all", starts on tab 0.
        if ("send".equals(tag)) {
            //寄件人
            tabLayout.setCurrentTab(1);
        } else if ("receiver".equals(tag)) {
            //收件人
            tabLayout.setCurrentTab(2);
        } else {
            //全部
            tabLayout.setCurrentTab(0);
        }
    }

    private void resetTabLater() {
        // The reset runs 1000 ms later through the tab layout's message queue.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setCurrentTab(0);
            }
        }, 1000L);
    }

    @Override
    protected BaseQuickAdapter<AddressBook, BaseViewHolder> refresh() {
        // The adapter wraps the shared dataList, so removing from dataList shows up after
        // notifyDataSetChanged. isUseEmpty(false) keeps the empty view from showing.
        BaseQuickAdapter<AddressBook, BaseViewHolder> adapter = new MultiSelectAddressAdapter(dataList);
        adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
        adapter.isUseEmpty(false);
        return adapter;
    }


    public static MyAddressTabFragment newInstance() {
        MyAddressTabFragment fragment = new MyAddressTabFragment();
        // The "tag" argument is "all", which initTabLayout maps to tab 0.
        Bundle args = new Bundle();//传递参数
        args.putString("tag", "all");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Outside manage mode a tap opens the edit screen. In manage mode it flips the row's
        // checkbox by hand, and then the new checked state decides whether the position is added
        // or removed.
        if (!((MultiSelectAddressAdapter) this.adapter).hideCheckBox) {
            openEditAddress(position);
        } else {
            CheckBox checkbox = view.findViewById(R.id.cb_select_address);
            checkbox.setChecked(!checkbox.isChecked());
            if (checkbox.isChecked()) {
                // The contains check keeps a position from being added twice, so the count in the
                // label stays correct.
                if (!((MultiSelectAddressAdapter) this.adapter).selectedPositions.contains(position))
                    ((MultiSelectAddressAdapter) this.adapter).selectedPositions.add(position);
            } else {
                if (((MultiSelectAddressAdapter) this.adapter).selectedPositions.contains(position)) {
                    ((MultiSelectAddressAdapter) this.adapter).deselectPosition(position);
                }
            }
            updateDeleteText(true, ((MultiSelectAddressAdapter) this.adapter).selectedPositions.size());
        }
    }

    /**
     * The field is written directly, then every row is redrawn so the checkboxes appear or
     * disappear together.
     */
    protected void setSelectMode(boolean show) {
        ((MultiSelectAddressAdapter) adapter).hideCheckBox = show;
        adapter.notifyDataSetChanged();
    }

    protected void updateDeleteText(boolean isManagerMode, int selectedNum) {
        // For example, manage mode with 3 selected shows "删除3", with 0 selected just "删除", and
        // normal mode shows "新增联系人".
        if (isManagerMode) {
            StringBuilder builder = new StringBuilder("删除");
            if (selectedNum > 0) {
                builder.append(selectedNum);
            }
            saveContactView.setText(builder.toString());
        } else {
            saveContactView.setText("新增联系人");
        }
    }

    public void openEditAddress(int position) {
        // The book at this adapter position is passed to MyAddressAdd under "address_book", with
        // the right title text turned off.
        AddressBook book = (AddressBook) adapter.getItem(position);
        Intent intent = new Intent(activity, MyAddressAdd.class);
        intent.putExtra("showTitleBarTextRight", false);
        intent.putExtra("address_book", book);
        startActivity(intent);
    }

    public List<AddressBook> getSelectedAddresses() {
        List<AddressBook> selectedBooks = new ArrayList<>();
        // 如果没有选中任何地址，返回空列表
        if (((MultiSelectAddressAdapter) adapter).selectedPositions.isEmpty()) {
            return selectedBooks;
        }

        for (Integer position : ((MultiSelectAddressAdapter) adapter).selectedPositions) {
            AddressBook book = (AddressBook) adapter.getItem(position);
            selectedBooks.add(book);
        }
        return selectedBooks;
    }

    public void clearSelection() {
        ((MultiSelectAddressAdapter) adapter).clearSelection();
    }

    @Override
    public void onSaveContact() {
        //检测是否是多选模式
        //不是多选模式：
        if (!((MultiSelectAddressAdapter) this.adapter).hideCheckBox) {
            if (Account.isLoggedOut()) {//未登录
                LoginLauncher.launchLogin(activity);
                return;
            }
            // The "add" tracking event fires only when addressType is empty.
            if (!StringUtils.isNotEmpty(addressType)) {
                EventTracker.onEvent("c_app_mypage_address_add");
            }
            Intent intent = new Intent(activity, MyAddressAdd.class);
            intent.putExtra("showTitleBarTextRight", false);
            intent.putExtra("addressType", addressType);
            startActivity(intent);
        } else {
            //多选模式：批量删除地址
            final List<AddressBook> selected = getSelectedAddresses();
            // An empty selection shows a toast and stops before the confirm dialog.
            if (selected.isEmpty()) {
                ToastUtil.show("请先选择要删除的地址");
                return;
            }
            DialogUtils.showConfirmDialog(activity, "确定删除这些地址吗？", "取消", "删除", new DialogUtils.ConfirmListener() {
                @Override
                public void confirm() {
                    // Cancelling the loading dialog cancels requestTag; onSubscribe registers this
                    // stream's disposable under the same tag, so cancelling stops the deletes.
                    final AlertDialog loadingDialog = LoadingDialogHelper.createLoadingDialog(activity, true,
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    RxMartinHttp.cancel(requestTag);
                                }
                            });
                    // The selected list is emitted once and flatMap splits it into single books.
                    // The transformer applies the schedulers and ties the loading dialog to the
                    // stream.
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
                            }).compose(Transformer.switchObservableSchedulers(loadingDialog))
                            .subscribe(new Observer<AddressBook>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    RxHttpManager.getInstance().add(requestTag, d);
                                }

                                @Override
                                public void onNext(AddressBook addressBook) {
                                    deleteBook(addressBook);
                                }

                                public void deleteBook(AddressBook book) {
                                    // This is a soft delete: the book is flagged deleted and
                                    // modified, stamped with the current time in milliseconds, and
                                    // written back through updateBook rather than removed.
                                    book.setIsDelete(1);//设置为删除状态
                                    book.setIsModified(1);//修改的数据
                                    book.setLastModify(System.currentTimeMillis());
                                    AddressBookRepository.getInstance().updateBook(book);
                                }

                                // On an error, onComplete never runs, so the list, the selection
                                // and the label stay as they were, while books handled before the
                                // error are already flagged.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {
                                    // removeAll uses AddressBook equality to drop the deleted
                                    // books from the shared list. The selection is then cleared,
                                    // so the label returns to "删除" and manage mode stays on.
                                    dataList.removeAll(selected);
                                    clearSelection();
                                    adapter.notifyDataSetChanged();//刷新界面
                                    updateDeleteText(true, ((MultiSelectAddressAdapter) adapter).selectedPositions.size());
                                }
                            });
                }
            });
        }

    }

    /**
     * EventBus handler for ToggleBean events: it shows "您已登出，请先登录" with the "请先登录" part clickable
     * to open login.
     */
    @Subscribe
    public void onLogout(ToggleBean toggleBean) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LoginLauncher.launchLogin(activity);
            }
        };
        setHighlightText("您已登出，请先登录", "请先登录", clickableSpan);
    }

}
