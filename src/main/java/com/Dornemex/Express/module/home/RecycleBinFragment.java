/*
 * Shows the recycle-bin bill list (list type 4) with a count header, per-row restore or delete,
 * and a manage mode for batch work. Tapping the title bar's right label enters manage mode: the
 * label changes, a 54dp bottom bar pops up, the adapter's hideCheckBox flag is set and the list
 * gets a matching bottom margin. Closing that bar by any path runs resetManageMode, which undoes
 * all of it. Batch actions turn selected positions into items, drop them from dataList at once,
 * then rewrite each MyExpress's isDel flag and save it through ExpressDao before starting a sync.
 * A receiver for the bill-sync broadcast reloads the list, and the header count is reloaded after
 * every list reload and every row-popup dismissal.
 */
package com.Dornemex.Express.module.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.home.adapter.ExpressItemEntity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncScheduler;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

// 回收站
public class RecycleBinFragment extends BillListFragment {
    /**
     * Subscription of the latest header-count query; onDestroyView cancels it through
     * RxHttpManager.
     */
    private Disposable disposable;
    /**
     * Count label inside the list header, written only by loadExpressCount's onNext, so
     * createHeaderView must run before any count arrives.
     */
    private TextView headerCountView;
    private SyncReceiver syncReceiver;
    /**
     * Stops the receiver from being registered twice and lets onDestroyView unregister only what
     * was registered.
     */
    private boolean receiverRegistered;
    /**
     * Counts taps on the manage-mode label since the mode was entered; an even count selects all
     * rows and an odd count clears the selection.
     */
    private int selectClickCount = 0;
    /**
     * Bottom action bar for manage mode, built once by initMenuPopup and reused; menuView is its
     * content and also its show anchor.
     */
    private PopupWindow menuPopup;
    private View menuView = null;

    @Override
    public void onRightTextClick() {

        // The initial label (the one getRightText returns and resetManageMode restores) means
        // manage mode is off; a tap here switches the label and opens the bottom bar.
        if (getTitleBar().getRightStr().equals("\u7ba1\u7406")) {
            // Restarting the parity makes the first tap in each new manage session select all.
            selectClickCount = 0;
            getTitleBar().setRightText("\u5168\u9009");
            showMenuPopup();
            // A bottom margin equal to the 54dp bar height keeps the last rows from sitting under
            // the bar.
            updateHeaderVisibility(DensityUtils.dp2px(54));
        } else {
            // 全选按钮交替执行全选与取消全选
            if (getTitleBar().getRightStr().equals("\u5168\u9009") && selectClickCount % 2 == 0) {
                // Example: count 0 selects all and becomes 1; the next tap sees 1, clears, and
                // becomes 2. A label matching neither branch does nothing.
                selectClickCount += 1;
                startLoad();
            } else if (getTitleBar().getRightStr().equals("\u5168\u9009") && selectClickCount % 2 == 1) {
                selectClickCount += 1;
                clearSelection();
            }
        }
    }


    /**
     * Selects every row by adding dataList indices 0..size-1 after clearing, so no index is added
     * twice; does nothing while dataList is null.
     */
    public void startLoad() {
        if (dataList == null) return;
        billAdapter.clearSelected();
        for (int i = 0; i < dataList.size(); i++) {
            billAdapter.selectedPositions.add(i);
        }
        billAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews(View view) {

        super.initViews(view);
        // Attached through the adapter so the count text scrolls with the list.
        View headerView = createHeaderView();
        adapter.addHeaderView(headerView);
        refreshLayout.setEnablePureScrollMode(true);
        // Registered here and removed in onDestroyView, so the receiver lives as long as the view.
        registerSyncReceiver();

    }

    private void registerSyncReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            syncReceiver = new SyncReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SYNC_BILL");
            filter.addAction("android.intent.action.SYNC_FAVCOMPANY");
            filter.addAction("android.intent.action.MainActivity.GOTO.WEBPAGEACTIVITY");
            filter.addAction("android.intent.action.MainActivity.NOTIFICATION.ClICK");
            filter.addAction("android.intent.action.MainActivity.ORDER_NOTIFICATION");
            filter.addAction("android.intent.action.MainActivity.REFRESH_CONTACTS");
            filter.addAction("android.intent.action.MainActivity.MESSAGE_TIPS_NUMBER");
            // Registered on the host activity, which is why onDestroyView unregisters it there.
            activity.registerReceiver(syncReceiver, filter);
        }
    }

    /**
     * Each list reload also refreshes the header count, including reloads started by the sync
     * broadcast.
     */
    @Override
    public void reloadList() {
        super.reloadList();
        loadExpressCount();
    }

    private void loadExpressCount() {
        // The DAO query runs on the io scheduler and the header is written on the main thread.
        Observable.create((ObservableOnSubscribe<Long>) RecycleBinFragment::queryPendingBills)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can cancel a query still in flight.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long count) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("\u5171");
                        sb.append(count);
                        sb.append("\u4e2a\u5feb\u9012\u5355");
                        // Above 1000 bills a second sentence is appended; exactly 1000 gets only
                        // the count text.
                        if (count > 1000) {
                            sb.append("\uff0c\u5f53\u524d\u56de\u6536\u7ad9\u5355\u91cf\u8fc7\u591a\uff0c\u5efa\u8bae\u6e05\u7406");
                        }
                        headerCountView.setText(sb.toString());
                    }

                    // Failures are dropped and the header keeps its previous text.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Emits once, as the count, what ExpressDao.findFirstId returns for the current user, and
     * never calls onComplete; an exception thrown here reaches the observer's onError.
     */
    private static void queryPendingBills(ObservableEmitter<Long> emitter) throws Exception {
        long count = ExpressDao.getInstance().
                findFirstId(Account.getUserId());
        emitter.onNext(count);

    }


    /**
     * Despite its name, this sets the refresh layout's bottom margin: 54dp while the manage bar
     * shows and 0 afterwards. Params without margins are wrapped so setMargins is available.
     */
    private void updateHeaderVisibility(int height) {
        ViewGroup.LayoutParams lp = refreshLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) lp;
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(lp);
        }
        layoutParams.setMargins(0, 0, 0, height);
        refreshLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void showItemPopup(View view, int position, int y) {
        // Only one row popup exists at a time; an open one is closed first, which also fires its
        // dismiss listener.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ExpressItemEntity itemEntity = billAdapter.getItem(position);
        // A position with no item opens nothing.
        if (itemEntity == null) return;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_recycler, null);
        TextView recoveryTextView = contentView.findViewById(R.id.pop_content_recovery);
        TextView deleteTextView = contentView.findViewById(R.id.pop_content_tv_delete_completely);
        MyExpress express = itemEntity.getExpress();
        // Both actions capture this row's express and position when the popup is created.
        recoveryTextView.setOnClickListener(v -> recoverExpress(express, position, v));
        deleteTextView.setOnClickListener(v -> deleteExpress(express, position, v));
        // Measured before showing so the popup can be sized and placed by its own width and
        // height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        Rect rect = new Rect();
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        popupWindow = new PopupWindow(contentView,
                contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), true);

        // A background drawable together with outside-touchable lets a touch outside close the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation_popup);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Every dismissal, including the one after restore or delete, reloads the header
                // count.
                openLoginPage();
                loadExpressCount();

            }
        });
        // x keeps the popup's right edge 46 raw pixels from the screen edge; for example, a screen
        // width of 1080 and a popup width of 300 give x = 734. y is the row's bottom edge on
        // screen.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                DensityUtils.getScreenWidth(activity) - contentView.getMeasuredWidth() - 46, rect.bottom);
    }


    /**
     * Restores one row: flag 0 with a fresh modified time, row removed from the adapter, then the
     * stored record overwritten.
     */
    private void recoverExpress(MyExpress express, int position, View v) {
        EventTracker.track("c_app_mypage_recyclebin_recover");
        express.setIsDel(0);
        express.setIsModified(true);
        express.setModifiedTime(System.currentTimeMillis());
        billAdapter.remove(position);
        ExpressDao.getInstance().overwriteExpress(express);

        ToastUtil.show(AppContext.getString(R.string.tv_recovery_success));
        // Dismissing runs the popup's dismiss listener, which reloads the count.
        popupWindow.dismiss();
        // This fragment's own SyncReceiver also gets this action and reloads the list.
        activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
        SyncScheduler.startFavSync();
    }

    /**
     * Marks one row with flag 2, the same ceiling BatchDeleteTask uses, saves it before removing
     * the row, and unlike restore sends no sync broadcast.
     */
    private void deleteExpress(MyExpress express, int position, View v) {
        EventTracker.track("c_app_mypage_recyclebin_delete");
        express.setIsDel(2);
        express.setIsModified(true);
        express.setModifiedTime(System.currentTimeMillis());
        express.setModifiedTime(System.currentTimeMillis());
        ExpressDao.getInstance().overwriteExpress(express);

        billAdapter.remove(position);
        ToastUtil.show(AppContext.getString(R.string.toast_delete_success));
        popupWindow.dismiss();
        SyncScheduler.startFavSync();
    }

    /**
     * Builds the bar once; later calls find menuPopup set and skip everything.
     */
    private void initMenuPopup() {
        if (menuPopup == null) {
            LayoutInflater inflater = (LayoutInflater)
                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            menuView = inflater.inflate(R.layout.data_input_menu_recycle, null);
            menuPopup = new PopupWindow(menuView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(54));
            final TextView cancelBtn = menuView.findViewById(R.id.tv_operation_cancel);
            TextView deleteBtn = menuView.findViewById(R.id.tv_delete_all);
            TextView copyBtn = menuView.findViewById(R.id.tv_recovery);

            cancelBtn.setOnClickListener(this::onCancelButtonClick);
            // Despite their names, onErrorRetry starts batch delete and onEmptyRetry starts batch
            // restore.
            deleteBtn.setOnClickListener(this::onErrorRetry);
            copyBtn.setOnClickListener(this::onEmptyRetry);
            menuView.setOnKeyListener(this::onMenuKey);
            // Every way the bar closes (cancel, back key, restore, a finished batch delete,
            // onDestroyView) ends in resetManageMode.
            menuPopup.setOnDismissListener(this::resetManageMode);
            menuPopup.setAnimationStyle(R.style.animation_popup);
            // Neither focusable nor closed by outside touches, so the rows under it stay usable
            // while it shows.
            menuPopup.setOutsideTouchable(false);
            menuPopup.update();
            menuView.setDuplicateParentStateEnabled(true);
            menuPopup.setFocusable(false);
        }
    }

    private void onCancelButtonClick(View v) {
        dismissMenuPopup();
    }

    private void onErrorRetry(View v) {
        // getListType returns 4 in this class, so the flag passed here is true.
        confirmBatchDelete(billAdapter.selectedPositions, getListType() == 4);
    }

    private void onEmptyRetry(View view) {
        // Restores the current selection; closing the bar afterwards clears it and leaves manage
        // mode.
        refreshBills(billAdapter.selectedPositions);
        dismissMenuPopup();
    }

    private boolean onMenuKey(View v, int keyCode, KeyEvent event) {
        // Consumes the back key only while the bar shows, so back closes the bar first.
        if (keyCode == KeyEvent.KEYCODE_BACK && menuPopup.isShowing()) {
            menuPopup.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Restores the initial label so the next tap re-enters manage mode, resets the selection and
     * the adapter flag, and sets the margin back to 0.
     */
    private void resetManageMode() {
        getTitleBar().setRightText("\u7ba1\u7406");
        exitManageMode();
        updateHeaderVisibility(0);
        loadExpressCount();
    }

    /**
     * Enters manage mode only when the bar is not already showing, so the list is not reloaded
     * twice.
     */
    public void showMenuPopup() {
        if (menuPopup == null) {
            initMenuPopup();
        }
        if (menuPopup != null && !menuPopup.isShowing()) {
            if (menuView != null) {
                menuPopup.showAtLocation(menuView, Gravity.BOTTOM, 0, 0);
                enableManageMode();
                // Reloads so rows redraw with the adapter's new flag and the count refreshes.
                reloadList();
            }
        }
    }

    /**
     * Does nothing unless the bar exists and is showing, so callers need not check first.
     */
    public void dismissMenuPopup() {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the bar here runs resetManageMode through its dismiss listener.
        dismissMenuPopup();
        RxHttpManager.cancelSingleRequest(disposable);
        if (receiverRegistered) {
            // Cleared before unregistering so a second call cannot unregister again.
            receiverRegistered = false;
            activity.unregisterReceiver(syncReceiver);
        }
    }

    public View createHeaderView() {
        // Inflated with the list's parent for layout params but not attached; addHeaderView
        // attaches it.
        View header = LayoutInflater.from(activity).inflate(
                R.layout.layout_express_count, (ViewGroup) recyclerView.getParent(), false);
        headerCountView = header.findViewById(R.id.tv_express_number_count);
        return header;
    }

    /**
     * Saves a batch delete for items already removed from the screen. Its toExpresses and
     * handleError hide the fragment's methods of the same names, so the method references inside
     * resolve to these.
     */
    class BatchDeleteTask {
        private final List<ExpressItemEntity> selectedItems;

        BatchDeleteTask(List<ExpressItemEntity> selectedItems) {
            this.selectedItems = selectedItems;
        }

        public void deleteSelected() {
            // A null or empty batch starts no work.
            if (selectedItems == null || selectedItems.size() == 0) return;
            Disposable taskDisposable = Observable.just(selectedItems)
                    .map(this::toExpresses)
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(this::saveDeleted, this::handleError);
            // Tracked under requestTag with RxHttpManager, alongside the fragment's other
            // requests.
            RxHttpManager.getInstance().add(requestTag, taskDisposable);
        }

        public List<MyExpress> toExpresses(List<ExpressItemEntity> expressWrappers) throws Exception {

            List<MyExpress> list = new ArrayList<>();
            for (ExpressItemEntity wrapper : expressWrappers) {
                MyExpress express = wrapper.getExpress();
                // Items without an express are skipped, so the result may be shorter than the
                // input.
                if (express == null) continue;
                // 删除状态逐级递增，最大为 2
                int isDel = express.getIsDel() + 1;
                if (isDel > 2) {
                    isDel = 2;
                }
                express.setIsDel(isDel);
                express.setIsModified(true);
                express.setModifiedTime(System.currentTimeMillis());
                list.add(express);
            }
            return list;
        }

        public void saveDeleted(List<MyExpress> list) throws Exception {
            // The updated records go to ExpressDao.deleteList, then a sync starts and the bar
            // closes, which resets manage mode.
            ExpressDao.getInstance().deleteList(list);
            SyncScheduler.startFavSync();
            dismissMenuPopup();
        }


        public void handleError(Throwable e) throws Exception {
            // A failure only shows a toast; the rows stay removed from the list on screen.
            ToastUtil.show(AppContext.getString(R.string.toast_courier_del_fail));
        }

    }

    /**
     * Asks for confirmation before a batch delete; a null or empty selection, or more selections
     * than rows, shows no dialog.
     */
    void confirmBatchDelete(final List<Integer> selectedList, boolean isPocketExpress) {
        //检查合法性
        if (selectedList == null || selectedList.size() == 0 || selectedList.size() > dataList.size()) {
            return;
        }
        final Context context = activity;
        ConfirmDialog deleteDialog = new ConfirmDialog(context, null,
                context.getResources().getString(R.string.dialog_title_del),
                context.getResources().getString(R.string.operation_del),
                context.getResources().getString(R.string.operation_cancel));
        deleteDialog.show();
        // Only confirm acts; cancel leaves rows and selection as they were.
        deleteDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                batchDelete(selectedList);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Batch restore: rows leave the list at once, then their flags are reset to 0 and saved. Uses
     * the same guard as confirmBatchDelete.
     */
    void refreshBills(final List<Integer> selectedList) {
        if (selectedList == null || selectedList.size() == 0 || selectedList.size() > dataList.size()) {
            return;
        }
        List<ExpressItemEntity> selectedItems = collectItems(selectedList);
        // Removing by object rather than by index keeps earlier removals from shifting later
        // positions; positions 0 and 2 of three rows both still hit the right items.
        dataList.removeAll(selectedItems);
        billAdapter.notifyDataSetChanged();
        checkEmpty();
        // Here this::toExpresses is the fragment's own method, which sets the flag to 0 instead of
        // raising it.
        Disposable disposable = Observable.just(selectedItems)
                .map(this::toExpresses)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(this::saveRecovered, this::handleError);
        RxHttpManager.getInstance().add(requestTag, disposable);
    }

    /**
     * Sets each wrapped express's flag back to 0 with a new modified time, skipping null ones, and
     * returns them for saveRecovered.
     */
    public List<MyExpress> toExpresses(List<ExpressItemEntity> expressWrappers) throws Exception {

        List<MyExpress> list = new ArrayList<>();
        for (ExpressItemEntity wrapper : expressWrappers) {
            MyExpress express = wrapper.getExpress();
            if (express == null) continue;
            express.setIsDel(0);
            express.setIsModified(true);
            express.setModifiedTime(System.currentTimeMillis());
            list.add(express);
        }
        return list;
    }

    /**
     * Saves the restored records through ExpressDao.deleteList, the same call batch delete uses,
     * then broadcasts and starts a sync.
     */
    public void saveRecovered(List<MyExpress> list) throws Exception {
        ExpressDao.getInstance().deleteList(list);
        ToastUtil.show("\u6279\u91cf\u6062\u590d\u6210\u529f");
        // This fragment receives the action too and reloads the list.
        activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
        SyncScheduler.startFavSync();
    }


    /**
     * A failed restore gets a toast; the rows already removed from the list are not put back.
     */
    public void handleError(Throwable e) throws Exception {
        ToastUtil.show("\u6279\u91cf\u6062\u590d\u5931\u8d25");
    }

    /**
     * Rows and selection are cleared before any saving, so the success toast appears first, and a
     * later failed save adds the failure toast.
     */
    private void batchDelete(List<Integer> selectedList) {
        List<ExpressItemEntity> selectedItems = collectItems(selectedList);
        dataList.removeAll(selectedItems);
        billAdapter.notifyDataSetChanged();
        checkEmpty();
        ToastUtil.show(AppContext.getString(R.string.toast_courier_del_success));
        billAdapter.clearSelected();
        billAdapter.notifyDataSetChanged();
        // The task gets items collected earlier, because selectedPositions is cleared just above.
        new BatchDeleteTask(selectedItems).deleteSelected();

    }


    /**
     * Maps selected positions to dataList items, skipping rows whose item type is 1. An
     * out-of-range position throws, and the catch ends the loop, returning only the items gathered
     * so far.
     */
    private List<ExpressItemEntity> collectItems(List<Integer> selectedList) {
        List<ExpressItemEntity> allowPocketExpressCancellation = new ArrayList<>();

        // Checks only the selection's size against the list, not each index.
        if (selectedList != null && selectedList.size() <= dataList.size()) {
            try {
                for (int i = 0; i < selectedList.size(); i++) {
                    int position = selectedList.get(i);
                    ExpressItemEntity itemEntity = dataList.get(position);
                    if (itemEntity.getItemType() != 1) {
                        allowPocketExpressCancellation.add(itemEntity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return allowPocketExpressCancellation;
    }

    /**
     * Sets the adapter's hideCheckBox flag and redraws; exitManageMode clears it again.
     */
    public void enableManageMode() {
        billAdapter.hideCheckBox = true;
        billAdapter.notifyDataSetChanged();
    }

    public void clearSelection() {
        billAdapter.clearSelected();
        billAdapter.notifyDataSetChanged();
    }

    public void exitManageMode() {
        billAdapter.clearSelected();
        billAdapter.hideCheckBox = false;
        billAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getListType() {
        // The value 4 also decides the flag computed in onErrorRetry.
        return 4;
    }

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "\u56de\u6536\u7ad9";
    }

    @Override
    public String getRightText() {
        return "\u7ba1\u7406";
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean onAddressBookOpen() {
        return true;
    }

    class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Of the seven registered actions, only this one reloads the list; the rest are
            // ignored.
            if ("android.intent.action.SYNC_BILL".equals(action)) {
                reloadList();
            }

        }
    }
}
