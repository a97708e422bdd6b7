/*
 * Shows the recycle bin: bills marked deleted, each of which can be restored or purged on its own
 * through a row popup, or in bulk through a bottom batch menu. Every action first changes the list
 * on screen, then writes isDel, the modified flag and the modified time through ExpressDao, and
 * calls SyncManager.notifySyncExpress. The right title button drives batch mode. Its label is the
 * state, and the select-all counter alternates between selecting and clearing. Every way the batch
 * menu closes runs onMenuDismiss, which resets the label, the checkboxes and the list margin. A
 * header shows the recycled count, re-read on a background thread after reloads and after popup or
 * menu dismissals. A receiver registered in setupViews and removed in onDestroyView reloads the
 * list on each SYNC_BILL broadcast.
 */
package com.Dornemex.Express.module.home;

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

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.home.adapter.ExpressItemEntity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncManager;
import com.eltara.common.database.interfaces.impl.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecyclerBillListFragment extends BaseChildBillListFragment {

    /**
     * Holds the subscription of the latest recycled-count query. Each refresh overwrites it, so
     * onDestroyView cancels only the one stored here.
     */
    private Disposable disposable;
    /**
     * Stops syncReceiver from being registered twice, or unregistered when it was never
     * registered.
     */
    private boolean receiverRegistered;
    private SyncBillReceiver syncReceiver;

    /**
     * Bottom batch-action menu. initBatchMenu creates it on first use, and it is reused for each
     * later batch session.
     */
    private PopupWindow batchMenuWindow;
    /**
     * Its parity decides what a press on the select-all label does: even selects every row, odd
     * clears the selection. It is reset to 0 each time batch mode starts.
     */
    private int selectAllClickCount = 0;
    private View batchMenuView = null;
    /**
     * Text view in the count header. It is null until createCountHeader runs from setupViews.
     */
    private TextView countView;

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

        /**
         * Restores one bill from its popup: isDel goes back to 0, the bill is flagged modified
         * with the current time, its row leaves the adapter and the record is saved. The SYNC_BILL
         * broadcast also reaches this fragment's own receiver, which reloads the list. Closing the
         * popup triggers startSync and a count refresh through the popup's dismiss listener.
         */
        private void recoverBill(MyExpress bill, int position, View v) {

        EventTracker.trackEvent("c_app_mypage_recyclebin_recover");

            /*恢复，回到普通*/
        bill.setIsDel(0);
        bill.setIsModified(true);
        bill.setModifiedTime(System.currentTimeMillis());

        adapter2.remove(position);

        ExpressDao.getInstance().update(bill);
        ToastUtil.show(AppContext.getString(R.string.tv_recovery_success));

        popupWindow.dismiss();

        activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
        SyncManager.notifySyncExpress();
    }

        /**
         * Purges one bill. isDel 2 is the top value, the same cap that DeleteBillTask applies.
         * Unlike recoverBill, no SYNC_BILL broadcast is sent, but the popup's dismiss listener
         * still syncs and refreshes the count.
         */
        private void deleteBillCompletely(MyExpress bill, int position, View v) {

        EventTracker.trackEvent("c_app_mypage_recyclebin_delete");

        /** 彻底删除，状态改为2 */
        bill.setIsDel(2);
        bill.setIsModified(true);
        bill.setModifiedTime(System.currentTimeMillis());

        bill.setModifiedTime(System.currentTimeMillis());

        ExpressDao.getInstance().update(bill);

        adapter2.remove(position);

        ToastUtil.show(AppContext.getString(R.string.toast_delete_success));

        popupWindow.dismiss();

        SyncManager.notifySyncExpress();
    }

    /**
     * The flag is set before registering, so a second call does nothing. From then on, each
     * SYNC_BILL broadcast reloads the bills and the count.
     */
    private void registerSyncReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            syncReceiver = new SyncBillReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SYNC_BILL");
            activity.registerReceiver(syncReceiver, filter);
        }
    }

    /**
     * Reacts only to SYNC_BILL; the action check repeats what the intent filter already limits.
     * reloadBills also refreshes the count header.
     */
    class SyncBillReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.SYNC_BILL".equals(intent.getAction())) {
                reloadBills();
            }
        }
    }

    @Override
    public boolean needsTitleBar() {
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }


    @Override
    public String getRightText() {
        // This exact string doubles as the batch-mode state in onRightClick and onMenuDismiss,
        // so all three must match.
        return "管理";
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "回收站";
    }

    /**
     * 调整底部边距（显示/隐藏底部操作菜单）
     *
     * @param bottomMargin 底部边距（像素）
     */
    private void setListBottomMargin(int bottomMargin) {

        ViewGroup.LayoutParams layoutParams = refreshLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams params;

        // Parameters of any other type are copied into new MarginLayoutParams, so a margin can be
        // applied whatever the parent. Left, top and right are reset to 0, and only the bottom
        // takes the given value.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            params = new ViewGroup.MarginLayoutParams(layoutParams);
        }

        params.setMargins(0, 0, 0, bottomMargin);

        refreshLayout.setLayoutParams(params);
    }

    /**
     * Builds a fresh recover/delete popup for the tapped row each time, after closing any popup
     * already open. A null adapter item gets no popup. The window sits just below the row, against
     * the right edge: on a 1080 px screen with a 300 px wide popup, x = 1080 - 300 - 46 = 734.
     */
    @Override
    protected void showItemPopup(View v, int position, int x) {

        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();

        ExpressItemEntity billItem = adapter2.getItem(position);
        if (billItem == null)
            return;

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        View popView = LayoutInflater.from(activity)
                .inflate(R.layout.pop_recycler, null);

        TextView recovery = (TextView) popView.findViewById(R.id.pop_content_recovery);
        TextView deleteCompletely = (TextView) popView.findViewById(R.id.pop_content_tv_delete_completely);

        final MyExpress bill = billItem.getExpress();

        // Both listeners capture this row's bill and position at the time the popup is built.
        recovery.setOnClickListener((View view) -> recoverBill(bill, position, view));
        deleteCompletely.setOnClickListener((View view) -> deleteBillCompletely(bill, position, view));

        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size, and
        // that size is then used for the window.
        popView.measure(0, 0);
        Rect anchorRect = new Rect();
        anchorRect.set(location[0], location[1], location[0] + v.getWidth(),
                location[1] + v.getHeight());

        popupWindow = new PopupWindow(popView, popView.getMeasuredWidth(),
                popView.getMeasuredHeight(), true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.animation_popup);
        // Runs however the popup closes, including after recover or delete. It starts a sync and
        // re-reads the recycled count.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                startSync();
                refreshRecycleCount();
            }
        });

        // Right inset in raw pixels, not dp.
        int padding = 46;
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, DensityUtils.getScreenWidth(activity)
                - popView.getMeasuredWidth() - padding, anchorRect.bottom);
    }

    @Override
    protected void setupViews(View parentView) {
        super.setupViews(parentView);

        // createCountHeader sets countView, which refreshRecycleCount later writes into.
        adapter.addHeaderView(createCountHeader());
        refreshLayout.setEnablePureScrollMode(true);

        registerSyncReceiver();
    }

    /**
     * Built once and reused. Its 54 dp height matches the bottom margin set in onRightClick,
     * so the menu does not cover the last rows.
     */
    private void initBatchMenu() {
        if (batchMenuWindow == null) {
            // data_input_menu_recycle
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 加载布局
            batchMenuView = inflater.inflate(R.layout.data_input_menu_recycle, null);
            // 创建PopupWindow并设置固定高度和宽度
            int popupHeight = DensityUtils.dp2px(54f); // 固定高度
            batchMenuWindow = new PopupWindow(batchMenuView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);
            // 设置点击事件监听器
            (batchMenuView.findViewById(R.id.tv_operation_cancel))
                    .setOnClickListener(this::onCancelClick);
            (batchMenuView.findViewById(R.id.tv_delete_all))
                    .setOnClickListener(this::onDeleteAllClick);
            (batchMenuView.findViewById(R.id.tv_recovery))
                    .setOnClickListener(this::onRecoverClick);
            batchMenuView.setOnKeyListener(this::onMenuKey);
            batchMenuWindow.setOnDismissListener(this::onMenuDismiss);
            batchMenuWindow.setAnimationStyle(R.style.animation_popup);
            // The menu is not outside-touchable and, below, not focusable, so the list stays
            // usable while it shows. It closes through its own buttons or a dismissBatchMenu call.
            batchMenuWindow.setOutsideTouchable(false);
            batchMenuWindow.update();
            // 设置PopupWindow的属性
            batchMenuView.setDuplicateParentStateEnabled(true);
            batchMenuWindow.setFocusable(false);
        }
    }

    private void onCancelClick(View view) {
        dismissBatchMenu();
    }

    /**
     * Asks for confirmation first. The menu closes only when DeleteBillTask succeeds. getType()
     * returns 4 in this class, so the flag passed is true.
     */
    private void onDeleteAllClick(View view) {
        confirmDelete(adapter2.selectedPositions, getType() == 4);
    }

    /**
     * Recovery needs no dialog. The menu closes at once, while the background save may still be
     * running.
     */
    private void onRecoverClick(View view) {
        recoverSelected(adapter2.selectedPositions);
        dismissBatchMenu();
    }

    /**
     * Consumes the back key only while the menu is showing; all other keys pass through.
     */
    private boolean onMenuKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && batchMenuWindow.isShowing()) {
            batchMenuWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * The one reset point for batch mode. It puts back the label that onRightClick compares
     * against, clears and hides the checkboxes, removes the 54 dp list margin and re-reads the
     * count.
     */
    private void onMenuDismiss() {
        getTitleBar().setTextRight("管理");
        exitSelectMode();
        setListBottomMargin(0);
        refreshRecycleCount();
    }

    /**
     * Marks positions 0 to data.size() - 1 without looking at item types; collectSelectedItems
     * skips itemType 1 rows later.
     */
    public void selectAll() {
        if (data == null) return;
        // 清除现有选中
        adapter2.clearSelected();
        // 选中所有项
        for (int i = 0; i < data.size(); i++) {
            adapter2.selectedPositions.add(i);
        }
        adapter2.notifyDataSetChanged();
    }

    /**
     * Sets the adapter's hideCheckBox flag to true and redraws; exitSelectMode sets it back to
     * false.
     */
    public void enterSelectMode() {
        adapter2.hideCheckBox = true;
        adapter2.notifyDataSetChanged();
    }

    /**
     * Builds the menu on first use. The showing check prevents a second show, and select mode plus
     * the reload happen only when the menu actually opens.
     */
    public void showBatchMenu() {
        if(batchMenuWindow == null){
            initBatchMenu();
        }
        if (batchMenuWindow != null && !batchMenuWindow.isShowing() && batchMenuView != null) {
            batchMenuWindow.showAtLocation(batchMenuView, Gravity.BOTTOM, 0, 0);
            enterSelectMode();
            reloadBills();
        }
    }

    public void exitSelectMode() {
        adapter2.clearSelected();
        adapter2.hideCheckBox = false;
        adapter2.notifyDataSetChanged();
    }

    public void clearSelection() {
        adapter2.clearSelected();
        adapter2.notifyDataSetChanged();
    }
    /**
     * Does nothing when the menu was never built or is already closed. Otherwise the dismissal
     * runs onMenuDismiss.
     */
    public void dismissBatchMenu() {
        if (batchMenuWindow != null && batchMenuWindow.isShowing()) {
            batchMenuWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Tears down batch mode, the pending count query and the receiver, so that neither the
        // count query nor a broadcast reaches the destroyed view.
        super.onDestroyView();
        dismissBatchMenu();
        RxHttpManager.cancelSingleRequest(disposable);
        if (receiverRegistered) {
            receiverRegistered = false;
            activity.unregisterReceiver(syncReceiver);
        }
    }

    /**
     * Writes a bulk delete for rows already taken off the screen. Each bill's isDel rises by one,
     * capped at 2, and the bills are saved in one batch, after which sync is notified and the
     * batch menu closes. On error only a failure toast shows, and the rows are not put back. The
     * subscription is added under httpTag.
     */
    class DeleteBillTask {

        private final List<ExpressItemEntity> bills;

        DeleteBillTask(List<ExpressItemEntity> bills) {
            this.bills = bills;
        }

        public void execute() {

            if (bills == null || bills.size() == 0)
                return;

            Disposable d = Observable.just(bills)
                    .map(new io.reactivex.functions.Function<List<ExpressItemEntity>, List<MyExpress>>() {

                        @Override
                        public List<MyExpress> apply(List<ExpressItemEntity> billItems) throws Exception {
                            List<MyExpress> express = new ArrayList<>();
                            for (ExpressItemEntity temp : billItems) {
                                MyExpress inner = temp.getExpress();
                                if (inner == null)
                                    continue;

                                // Example: a bill at 1 becomes 2, a bill already at 2 stays at 2,
                                // and a bill at 0 becomes 1.
                                int isDel = inner.getIsDel();
                                isDel += 1;

                                if (isDel > 2)
                                    isDel = 2;

                                inner.setIsDel(isDel);

                                inner.setIsModified(true);
                                inner.setModifiedTime(System.currentTimeMillis());
                                express.add(inner);
                            }
                            return express;
                        }
                    })
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new Consumer<List<MyExpress>>() {
                        @Override
                        public void accept(List<MyExpress> express) throws Exception {
                            ExpressDao.getInstance().batchUpdate(express);
                            SyncManager.notifySyncExpress();
                            dismissBatchMenu();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show(AppContext.getString(R.string.toast_courier_del_fail));
                        }
                    });
            RxHttpManager.getInstance().add(httpTag, d);
        }
    }

    @Override
    public void onRightClick() {
        // The current label is the state. The first press enters batch mode and swaps the label.
        // Later presses on the select-all label go by counter parity, so presses one, two and
        // three select all, clear, then select all again.
        if (getTitleBar().getRightStr().equals("管理")) {
            selectAllClickCount = 0;
            getTitleBar().setTextRight("全选");
            showBatchMenu();
            setListBottomMargin(DensityUtils.dp2px(54f));

        } else if (getTitleBar().getRightStr().equals("全选") && selectAllClickCount % 2 == 0) {
            selectAllClickCount++;
            selectAll();
        } else if (getTitleBar().getRightStr().equals("全选") && selectAllClickCount % 2 == 1) {
            selectAllClickCount++;
            clearSelection();
        }
    }

    @Override
    protected int getType() {
        return 4;
    }

    /**
     * Inflated against the list's parent to get layout params, but not attached; setupViews adds
     * it as the adapter header.
     */
    public View createCountHeader() {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.layout_express_count,
                        (ViewGroup) recyclerView.getParent(), false);
        countView = v.findViewById(R.id.tv_express_number_count);
        return v;
    }

    /**
     * Every reload also re-reads the recycled count, including reloads from SYNC_BILL and from
     * opening the batch menu.
     */
    @Override
    public void reloadBills() {
        super.reloadBills();
        refreshRecycleCount();
    }

    /**
     * Counts on an io thread and writes the text on the main thread. A count of 12 shows only the
     * total. 1001 also adds the clean-up suggestion, but exactly 1000 does not. Errors are ignored
     * and the previous text stays.
     */
    private void refreshRecycleCount() {

        Observable.<Long>create(RecyclerBillListFragment::queryBillCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long count) {

                        StringBuilder sb = new StringBuilder();
                        sb.append("共")
                                .append(count)
                                .append("个快递单");

                        if (count > 1000L) {
                            sb.append("，当前回收站单量过多，建议清理");
                        }

                        countView.setText(sb.toString());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Emits the count of recycled bills for the current user id and never signals completion.
     */
    private static void queryBillCount(ObservableEmitter emitter) throws Exception {
        emitter.onNext(ExpressDao.getInstance()
                .countRecycled(Account.getUserId())
        );
    }

    /**
     * Returns without a dialog when nothing is selected, or when there are more selected positions
     * than rows. The listener is attached right after show(); confirm runs deleteBills and cancel
     * does nothing.
     */
    void confirmDelete(List<Integer> selectedPositions, boolean isRealDel) {

        if (selectedPositions == null || selectedPositions.size() == 0
                || selectedPositions.size() > data.size()) {
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(activity, null,
                activity.getResources().getString(R.string.dialog_title_del),
                activity.getResources().getString(R.string.operation_del),
                activity.getResources().getString(R.string.operation_cancel));

        dialog.show();
        dialog.setDialogButtonListener(new ConfirmDialog.DialogButtonListener() {

            @Override
            public void onConfirm() {
                deleteBills(selectedPositions);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Takes the rows off the screen first, then runs checkEmptyState on the shorter list. It shows
     * the success toast and clears the selection, and only then starts DeleteBillTask to save the
     * change.
     */
    private void deleteBills(List<Integer> selectedPositions) {

        List<ExpressItemEntity> bills = collectSelectedItems(selectedPositions);

        data.removeAll(bills);
        adapter2.notifyDataSetChanged();
        checkEmptyState();

        ToastUtil.show(AppContext.getString(R.string.toast_courier_del_success));
        adapter2.clearSelected();
        adapter2.notifyDataSetChanged();
        new DeleteBillTask(bills).execute();
    }

    /**
     * Maps selected positions to rows and skips itemType 1 rows. It returns an empty list when
     * there are more positions than rows. An out-of-range position ends the loop but keeps the
     * rows gathered so far. Example: positions [0, 3] over 5 rows, where row 0 has itemType 1,
     * yield only row 3.
     */
    @NonNull
    private List<ExpressItemEntity> collectSelectedItems(List<Integer> selectedPositions) {

        final List<ExpressItemEntity> items = new ArrayList<>();
        if (selectedPositions == null || selectedPositions.size() > data.size())
            return items;

        try {
            for (int i = 0; i < selectedPositions.size(); i++) {
                int position = selectedPositions.get(i);
                ExpressItemEntity temp = data.get(position);

                if (temp.getItemType() == 1)
                    continue;

                items.add(temp);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * Restores the selected rows. It takes them off the screen, then sets isDel 0 with the
     * modified flag and time and saves them in one batch. On success it broadcasts SYNC_BILL,
     * which reloads this list, and notifies sync. On failure it calls reloadBills to rebuild the
     * list.
     */
    void recoverSelected(List<Integer> selectedPositions) {

        if (selectedPositions == null || selectedPositions.size() == 0
                || selectedPositions.size() > data.size()) {
            return;
        }

        List<ExpressItemEntity> tempData = collectSelectedItems(selectedPositions);

        data.removeAll(tempData);
        adapter2.notifyDataSetChanged();
        checkEmptyState();

        Disposable cache = Observable.just(tempData)
                .map(new io.reactivex.functions.Function<List<ExpressItemEntity>, List<MyExpress>>() {

                    @Override
                    public List<MyExpress> apply(List<ExpressItemEntity> billItems) throws Exception {

                        List<MyExpress> express = new ArrayList<>();

                        for (ExpressItemEntity temp : billItems) {
                            MyExpress inner = temp.getExpress();
                            if (inner == null) {
                                continue;
                            }

                            inner.setIsDel(0);
                            inner.setIsModified(true);
                            inner.setModifiedTime(System.currentTimeMillis());

                            express.add(inner);
                        }
                        return express;
                    }
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<List<MyExpress>>() {
                    @Override
                    public void accept(List<MyExpress> express) throws Exception {
                        ExpressDao.getInstance().batchUpdate(express);
                        ToastUtil.show("批量恢复成功");
                        activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                        SyncManager.notifySyncExpress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show("批量恢复失败");
                        reloadBills();
                    }
                });

        // Added under httpTag, the same way as DeleteBillTask's subscription.
        RxHttpManager.getInstance().add(httpTag, cache);
    }


}
