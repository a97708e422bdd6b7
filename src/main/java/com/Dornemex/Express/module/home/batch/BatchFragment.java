/*
 * Runs the batch-management screen for bills. It builds a BatchPresenterImpl that loads the list
 * for the listType argument and sends it back through showBills and the conversion-header methods,
 * while the fragment tracks checked rows in the adapter's selectedPositions. The bottom actions
 * (select all, mark read, delete, share, notice) read those positions, map them to rows of
 * dataList, and call updateActionButtons so each button's colour and enabled state follow the
 * selection. Database and network work run as RxJava streams through
 * Transformer.switchObservableSchedulers, with their Disposables registered under requestTag with
 * RxHttpManager. Delete and mark-read end by sending a SYNC_BILL broadcast and may close the page.
 */
package com.Dornemex.Express.module.home.batch;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.RecyclerListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.home.adapter.BillMultiItemAdapter;
import com.Dornemex.Express.module.home.adapter.ExpressItemEntity;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.miniprogram.MiniProgramLauncher;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mobile.NumberShareBean;
import com.Dornemex.Express.sync.SyncScheduler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchFragment extends RecyclerListFragment<ExpressItemEntity> implements View.OnClickListener, BatchContract.BatchView {
    /**
     * Set by setPresenter while the BatchPresenterImpl constructor runs, not by direct assignment,
     * and null until initViews creates the presenter.
     */
    private BatchPresenterImpl presenter;
    /**
     * The same adapter that createAdapter returns, kept typed as BillMultiItemAdapter so its
     * selectedPositions list and selection helpers are reachable; the positions are indexes into
     * dataList.
     */
    private BillMultiItemAdapter adapter2;
    private TextView deleteAllText;
    private TextView shareText;
    private TextView noticeText;
    private TextView markAllReadText;
    /**
     * Bill category read from the "data" argument; it stays 0 when the fragment has no arguments
     * and is handed to the presenter as its billType.
     */
    private int listType;
    /**
     * Holds only the mark-all-read count subscription, which onDestroyView disposes.
     */
    private Disposable disposable;
    /**
     * Request code that onActivityResult matches before showing the bind-phone tip.
     */
    public static final int REQUEST_BIND_PHONE = 5;
    /**
     * Conversion header view, inflated lazily by addConversionHeader and reused after that.
     */
    private View headerView;

    /**
     * Disposing the pending count query here stops its callback from toasting, broadcasting and
     * calling closePage after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Stores listType under the "data" key, which initViews reads back.
     */
    public static BatchFragment newInstance(int listType) {
        Bundle arguments = new Bundle();
        arguments.putInt("data", listType);
        BatchFragment fragment = new BatchFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_batch_manager;
    }

    /**
     * Order matters here: onEmptyRetry binds the views and click listeners before the presenter is
     * built, and the presenter must exist before refresh is called.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        if (getArguments() != null) {
            listType = getArguments().getInt("data");
        }
        onEmptyRetry(view);
        // The result is not assigned here. The constructor calls setPresenter, which sets presenter,
        // so presenter is only non-null after this line.
        new BatchPresenterImpl(this, listType);
        presenter.refresh();
        // Tapping a row flips its check box and mirrors the new state in selectedPositions. A
        // position is added only when absent, so each index appears at most once, and the action
        // buttons are refreshed afterwards.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_bill);
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    if (!adapter2.selectedPositions.contains(position)) {
                        adapter2.selectedPositions.add(position);
                    }
                } else {
                    if (adapter2.selectedPositions.contains(position)) {
                        adapter2.deselectPosition(position);
                    }
                }
                updateActionButtons();
            }
        });
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Binds the bottom-bar views and routes their clicks to onClick. The select-all tag starts at
     * "0", so the first tap selects everything.
     */
    private void onEmptyRetry(View view) {

        TextView selectAll = view.findViewById(R.id.tv_select_all);
        selectAll.setTag("0");
        TextView cancel = view.findViewById(R.id.tv_cancel);
        markAllReadText = view.findViewById(R.id.tv_market_all_read);
        deleteAllText = view.findViewById(R.id.delete_all);
        shareText = view.findViewById(R.id.tv_share);
        noticeText = view.findViewById(R.id.tv_notice);

        cancel.setOnClickListener(this);
        markAllReadText.setOnClickListener(this);
        selectAll.setOnClickListener(this);
        deleteAllText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        noticeText.setOnClickListener(this);
    }

    /**
     * Keeps a typed reference in adapter2 before returning it. Check boxes start hidden, item
     * loading is turned off, and the alpha animation plays only the first time items are shown.
     */
    @Override
    protected BaseQuickAdapter<ExpressItemEntity, BaseViewHolder> createAdapter() {
        adapter2 = new BillMultiItemAdapter(this.dataList);
        adapter2.openLoadAnimation(new AlphaInAnimation());
        adapter2.isFirstOnly(true);
        adapter2.setShowLoading(false);
        adapter2.hideCheckBox = true;
        return adapter2;
    }

    /**
     * Replaces the contents of dataList with the new bills and redraws. Mark-all-read is greyed
     * and disabled when the list is empty, and blue and enabled otherwise.
     */
    @Override
    public void showBills(List<ExpressItemEntity> bills) {
        dataList.clear();
        dataList.addAll(bills);
        adapter2.notifyDataSetChanged();
        if (dataList.isEmpty()) {
            markAllReadText.setTextColor(AppContext.getColor(R.color.grey_878787));
            markAllReadText.setEnabled(false);
        } else {
            markAllReadText.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            markAllReadText.setEnabled(true);
        }
    }

    @Override
    public void addConversionHeader() {
        if (headerView == null) {
            // Inflated once and reused. Removing it before adding keeps a single copy at index 0
            // when addConversionHeader runs on every refresh.
            headerView = LayoutInflater.from(activity).inflate(R.layout.layout_manager_conversion, (ViewGroup) recyclerView.getParent(), false);
            headerView.findViewById(R.id.tv_right_now).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    String path = "pages/index/exclusive?source=kd100android";
                    MiniProgramLauncher.openPage(path);
                }
            });
        }
        adapter.removeHeaderView(headerView);
        adapter.addHeaderView(headerView, 0);
    }

    @Override
    public void removeConversionHeader() {
        // Does nothing if the header was never inflated.
        if (null != headerView) {
            adapter.removeHeaderView(headerView);
        }
    }

    @Override
    public void setPresenter(BatchContract.BatchPresenter presenter) {
        this.presenter = (BatchPresenterImpl) presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_all:
                EventTracker.onEvent("c_app_homepage_bulkmanage_checkall");
                if (v.getTag().equals("0")) {
                    selectAll();
                    v.setTag("1");
                } else if (v.getTag().equals("1")) {
                    clearSelection();
                    v.setTag("0");
                }
                updateActionButtons();
                break;
            case R.id.tv_cancel:
                EventTracker.onEvent("c_app_homepage_bulkmanage_cancel");
                closePage();
                break;
            case R.id.tv_market_all_read:
                markAllRead();
                break;
            case R.id.delete_all:
                delete(false);
                break;
            case R.id.tv_share:
                share();
                break;
            case R.id.tv_notice:
                showUnderMaintenance();
                break;
            default:
                break;

        }
    }

    /**
     * Empties the selection, redraws the rows and refreshes the buttons. It runs after every share
     * outcome and after a successful delete.
     */
    private void clearSelection() {
        adapter2.clearSelected();
        adapter2.notifyDataSetChanged();
        updateActionButtons();
    }

    private void showUnderMaintenance() {
        ToastUtil.showText("此功能维护中");
    }

    /**
     * Shows the maintenance toast only when at least one row is selected.
     */
    private void showBindPhoneTip() {
        List<Integer> selectedPositions = adapter2.selectedPositions;
        if (selectedPositions != null && !selectedPositions.isEmpty()) {
            ToastUtil.showText("此功能维护中");
        }
    }

    /**
     * Rebuilds the selection as every index of dataList, so three rows give [0, 1, 2]. Clearing
     * first avoids duplicate indexes. The caller, onClick, refreshes the buttons.
     */
    private void selectAll() {
        if (dataList == null) {
            return;
        }
        adapter2.clearSelected();
        for (int i = 0; i < dataList.size(); i++) {
            adapter2.selectedPositions.add(i);
        }
        adapter2.notifyDataSetChanged();
    }

    /**
     * With a selection, this flags those bills as read, redraws, passes them to
     * ExpressDao.deleteList, toasts, broadcasts a sync and closes the page. With no selection, it
     * counts the user's bills through ExpressDao and, once the count is emitted, toasts,
     * broadcasts and closes. Errors from the count are dropped by ignoreError, which leaves the
     * page open.
     */
    public void markAllRead() {

        if (adapter2.selectedPositions != null && adapter2.selectedPositions.size() > 0) {

            List<MyExpress> selectedExpresses = getSelectedExpresses(adapter2.selectedPositions);

            for (MyExpress express : selectedExpresses) {
                express.setIsRead(true);
            }
            adapter2.notifyDataSetChanged();
            ExpressDao.getInstance().deleteList(selectedExpresses);
            ToastUtil.showText("已标记为已读");
            sendSyncBroadcast();
            this.closePage();
        } else {
            disposable = Observable
                    .create((ObservableEmitter<Integer> emitter) -> {
                                int unreadCount = ExpressDao.getInstance().countAllByUser(Account.getUserId());
                                emitter.onNext(unreadCount);
                            }
                    )
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(integer -> {
                                ToastUtil.showText("已全部标记为已读");
                                sendSyncBroadcast();
                                this.closePage();
                            }
                            , BatchFragment::ignoreError
                    );
            // Also registered with RxHttpManager under requestTag, like the fragment's other
            // requests.
            RxHttpManager.getInstance().add(requestTag, disposable);
        }

    }

    /**
     * Gives the count subscription an error handler that does nothing, so a failure only means the
     * page stays open.
     */
    private static void ignoreError(Throwable throwable) throws Exception {

    }

    /**
     * Sends the SYNC_BILL action after bills change, for any receiver listening for it.
     */
    private void sendSyncBroadcast() {
        Intent intent = new Intent("android.intent.action.SYNC_BILL");
        activity.sendBroadcast(intent);
    }

    /**
     * The one-time notice appears only when displayTip is false and the "first_delete" preference
     * (default true) has not been cleared yet. In every other case the method goes straight to the
     * delete confirmation.
     */
    public void delete(boolean displayTip) {
        boolean isFirstDel = PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("first_delete", true);

        if (!displayTip & isFirstDel) {
            showFirstDeleteDialog(adapter2.selectedPositions);
            return;
        }
        confirmDelete(adapter2.selectedPositions);
    }

    /**
     * One-button notice with the cancel button hidden. Only confirming clears first_delete, so
     * later deletes skip the notice; the normal confirmation then follows for the same positions.
     */
    private void showFirstDeleteDialog(List<Integer> positions) {
        String title = activity.getString(R.string.dialog_delete_tips);
        String message = activity.getResources().getString(R.string.dialog_delete_express_in_trash);
        String sure = activity.getResources().getString(R.string.tv_i_know);
        ConfirmDialog dialog = new ConfirmDialog(activity, title, message, sure, null);
        dialog.setCancelHidden(true);
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putBoolean("first_delete", false)
                        .apply();
                confirmDelete(positions);
            }
        });
    }

    /**
     * Returns without any dialog when the selection is null or empty, or holds more positions than
     * dataList has rows. Otherwise it asks for confirmation and deletes only on confirm.
     */
    void confirmDelete(final List<Integer> selectedPositions) {
        if (selectedPositions == null || selectedPositions.size() == 0 || selectedPositions.size() > dataList.size()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, null
                , AppContext.getString(R.string.dialog_title_del)
                , AppContext.getString(R.string.operation_del)
                , AppContext.getString(R.string.operation_cancel));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                deleteExpresses(selectedPositions);
            }
        });
        dialog.show();
    }

    /**
     * 分享选中的快递单
     */
    public void share() {
        if (adapter2.selectedPositions == null || adapter2.selectedPositions.isEmpty()) {
            return;
        }
        List<MyExpress> selectedExpresses = getSelectedExpresses(adapter2.selectedPositions);
        // The limit is checked before login, so a selection that is too large is refused even when
        // the user is logged out; 21 selected bills, for example, stop here.
        if (selectedExpresses.size() > 20) {
            ToastUtil.showText("批量分享不得超过20个单号");
            return;
        }
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLogin(activity);
            return;
        }

        // Each selected bill becomes {num, com, comName}, with comName empty when the bill has no
        // company object. A JSONException only prints the stack trace, and no request is sent.
        try {
            JSONArray numList = new JSONArray();
            for (MyExpress express : selectedExpresses) {
                JSONObject item = new JSONObject();
                item.put("num", express.getNumber());
                item.put("com", express.getCompanyNumber());
                item.put("comName", express.getCom() != null ? express.getCom().getShortName() : "");
                numList.put(item);
            }

            JSONObject params = new JSONObject();
            params.put("token", Account.getToken());
            params.put("numList", numList);

            // Errors are shown as a toast. Only a successful response opens the share board.
            RxMartinHttp.createApi(MainApiService.class)
                    .numShare(MessageParams.buildSignedParams("numshare", params))
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new CommonObserver() {
                        @Override
                        protected void onError(String errorMsg) {
                            ToastUtil.showText(errorMsg);
                        }

                        @Override
                        protected void onSuccess(Object response) {
                            onNumberShared((NumberShareBean) response);
                        }

                        @Override
                        protected String setTag() {
                            return requestTag;
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the share link from the id the server returned. Every share outcome, whether result,
     * error or cancel, clears the selection.
     */
    protected void onNumberShared(NumberShareBean shareBean) {
        String expId = String.valueOf(shareBean.getId());
        String link = "https://m.parcel-share.example/app/frame/numlist.jsp?explistId=" + expId + "&from=kdandroid";
        String title = "你的快递单都在这里，快来认领吧";
        ShareUtils.shareExpressListBoard(activity, title, expId, link, new ShareCallback() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                super.onResult(platform);
                clearSelection();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                super.onError(platform, t);
                clearSelection();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                super.onCancel(platform);
                clearSelection();
            }
        });

    }

    /**
     * Shows a loading dialog and marks each selected bill deleted. On success it saves the bills,
     * removes the rows from dataList and clears the selection. On error it only shows a toast and
     * closes the dialog.
     */
    private void deleteExpresses(List<Integer> selectedPositions) {
        // Rows are resolved before the asynchronous work, so removeAll later removes exactly these
        // entities.
        List<ExpressItemEntity> selectedItems = getSelectedItems(selectedPositions);

        AlertDialog delDialog = LoadingDialogHelper.createLoadingDialog(activity, true, null);
        delDialog.show();
        Disposable subscribe = Observable
                .just(selectedItems)
                .map(expressItemEntities -> {
                    List<MyExpress> selectedExpresses = new ArrayList<>();
                    for (ExpressItemEntity entity : expressItemEntities) {
                        MyExpress express = entity.getExpress();
                        // A row without a bill is not saved, but it is still in selectedItems, so
                        // removeAll below drops it from the list.
                        if (express == null) {
                            continue;
                        }
                        // the delete state goes up by one and stops at 2
                        int state = express.getIsDel() + 1;
                        // Worked values: a state of 0 becomes 1, 1 becomes 2, and 2 stays 2.
                        express.setIsDel(state > 2 ? 2 : state);
                        express.setIsModified(true);
                        express.setModifiedTime(System.currentTimeMillis());
                        selectedExpresses.add(express);
                    }
                    return selectedExpresses;
                })
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(myExpresses -> {
                            ExpressDao.getInstance().deleteList(myExpresses);
                            delDialog.dismiss();
                            dataList.removeAll(selectedItems);
                            clearSelection();
                            ToastUtil.showTextRes(activity, R.string.toast_courier_del_success);
                            sendSyncBroadcast();
                            SyncScheduler.startFavSync();
                            // Closes the page once the last row is gone.
                            closeIfEmpty();
                        }
                        , throwable -> {
                            ToastUtil.showTextRes(activity, R.string.toast_courier_del_fail);
                            delDialog.dismiss();
                        });
        RxHttpManager.getInstance().add(requestTag, subscribe);
    }

    private void closeIfEmpty() {
        if (dataList.isEmpty()) {
            closePage();
        }
    }

    /**
     * Returns early until onEmptyRetry has bound the views. With any selection, delete, share and
     * notice turn blue and enabled, and mark-read switches to its selection label. With none, they
     * grey out, mark-read switches to its all-read label, and it is enabled only when there are
     * rows.
     */
    public void updateActionButtons() {
        if (deleteAllText == null || shareText == null || noticeText == null) {
            return;
        }
        List<Integer> selectedItems = adapter2.selectedPositions;
        if (selectedItems == null) {
            return;
        }

        if (selectedItems.size() > 0) {
            int blue = ContextCompat.getColor(activity, R.color.blue_3b84e8);
            deleteAllText.setTextColor(blue);
            shareText.setTextColor(blue);
            noticeText.setTextColor(blue);
            markAllReadText.setText("已读");
            noticeText.setEnabled(true);
            shareText.setEnabled(true);
            deleteAllText.setEnabled(true);
            markAllReadText.setEnabled(true);
        } else {
            int gray = ContextCompat.getColor(activity, R.color.grey_a8a8a8);
            deleteAllText.setTextColor(gray);
            shareText.setTextColor(gray);
            noticeText.setTextColor(gray);
            markAllReadText.setText("全部已读");
            noticeText.setEnabled(false);
            shareText.setEnabled(false);
            deleteAllText.setEnabled(false);
            markAllReadText.setEnabled(!dataList.isEmpty());
        }

    }

    /**
     * Maps positions to rows and skips rows of item type 1. It returns an empty list when there
     * are more positions than rows, and an out-of-range index ends the loop while keeping the rows
     * already found. For example, positions [0, 2] over three rows where row 2 has type 1 give
     * only row 0.
     */
    private List<ExpressItemEntity> getSelectedItems(List<Integer> selectedPositions) {
        List<ExpressItemEntity> list = new ArrayList<>();
        if (selectedPositions == null || selectedPositions.size() > dataList.size()) {
            return list;
        }
        try {
            for (int i = 0; i < selectedPositions.size(); i++) {
                int position = selectedPositions.get(i);
                ExpressItemEntity expressItemEntity = dataList.get(position);
                if (expressItemEntity.getItemType() != 1) {
                    list.add(expressItemEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Same walk as getSelectedItems, but it collects each row's MyExpress as returned, without the
     * null check that deleteExpresses applies.
     */
    public List<MyExpress> getSelectedExpresses(List<Integer> selectedPositions) {
        List<MyExpress> list = new ArrayList<>();
        if (selectedPositions == null || selectedPositions.size() > dataList.size()) {
            return list;
        }

        try {
            for (int i = 0; i < selectedPositions.size(); i++) {
                int position = selectedPositions.get(i);
                ExpressItemEntity expressItemEntity = dataList.get(position);
                if (expressItemEntity.getItemType() != 1) {
                    list.add(expressItemEntity.getExpress());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tip is shown only for REQUEST_BIND_PHONE and only when the account now has a phone
        // number.
        if (requestCode == REQUEST_BIND_PHONE && !StringUtils.isNullOrEmpty(Account.getPhone())) {
            showBindPhoneTip();
        }
    }
}
