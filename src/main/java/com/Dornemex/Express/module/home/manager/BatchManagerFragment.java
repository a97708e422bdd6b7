/*
 * Batch-management screen for a list of parcel records, where the user ticks rows and then
 * deletes, marks read or shares them. The presenter loads the list and pushes it in through
 * setBillList. The selection lives in the adapter's selectedPositions as indices into dataList.
 * Row taps and select-all change that selection, and updateActionButtons recolours and enables the
 * buttons from it. Delete runs as an optional one-time tip, then a confirmation, then a background
 * flag update, a database write, removal from dataList and a sync request. Mark-read covers either
 * the selection or, with nothing selected, every bill of the user, and share posts the selected
 * numbers to the server and shares a link built from the returned id.
 */
package com.Dornemex.Express.module.home.manager;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseListFragment;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.home.adapter.ExpressItemEntity;
import com.Dornemex.Express.module.home.adapter.BillMultiItemAdapter;
import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.jiguang.ShareResult;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.query.EvaluateDialog;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mobile.NumberShareBean;
import com.Dornemex.Express.sync.SyncManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.interfaces.impl.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

/**
 * Acts as the presenter's view, so the list arrives through setBillList, and as the single click
 * listener for every action button wired in initViews.
 */
public class BatchManagerFragment extends BaseListFragment<ExpressItemEntity> implements AddressContract.AddressView, View.OnClickListener {

    /**
     * Created in createAdapter and also holds the selection; every action reads
     * adapter3.selectedPositions, so createAdapter must run before setupViews wires the row
     * clicks.
     */
    private BillMultiItemAdapter adapter3;
    private BillPresenter presenter;
    /**
     * Read from the "data" argument written by newInstance; it stays 0 when there are no arguments
     * and is handed to the presenter to choose what to load.
     */
    private int dataType;
    /**
     * Checked in onActivityResult: on that return, with a phone number on the account and at least
     * one row selected, the maintenance toast is shown.
     */
    public static final int REQUEST_CODE2 = 5;
    /**
     * Its label switches between "已读" when rows are selected and "全部已读" when none are;
     * markSelectedRead picks the matching mode from the same selection.
     */
    private TextView markAllReadView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_batch_manager;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    protected BaseQuickAdapter<ExpressItemEntity, BaseViewHolder> createAdapter() {
        // The adapter wraps the fragment's own dataList instance, so changing that list in place
        // and calling notifyDataSetChanged is enough to redraw the rows.
        adapter3 = new BillMultiItemAdapter(dataList);
        adapter3.openLoadAnimation(new AlphaInAnimation());
        adapter3.isFirstOnly(true);
        // Swiping is turned off, so a row tap only toggles the row's checkbox.
        adapter3.setSwipeEnabled(false);
        adapter3.inBillManager = true;
        return adapter3;
    }

    @Override
    protected void setupViews(@NonNull View view) {
        super.setupViews(view);
        if (getArguments() != null) {
            dataType = getArguments().getInt("data");
        }

        initViews(view);

        // the presenter registers itself through setPresenter
        new BillPresenter(this, dataType);
        // presenter is only non-null here because the BillPresenter constructor above has already
        // called setPresenter on this view.
        presenter.getData();

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The checkbox is flipped by hand on a tap anywhere in the row, and
                // selectedPositions is then brought in line with its new state.
                CheckBox cbBill = view.findViewById(R.id.check_bill);
                cbBill.setChecked(!cbBill.isChecked());
                if (cbBill.isChecked()) {
                    // The contains check keeps each position in the list at most once, so its size
                    // equals the number of ticked rows, which updateActionButtons relies on.
                    if (!adapter3.selectedPositions.contains(position))
                        adapter3.selectedPositions.add(position);
                } else {
                    if (adapter3.selectedPositions.contains(position))
                        adapter3.removeSelectedPosition(position);
                }
                updateActionButtons();
            }
        });
    }

    private void initViews(@NonNull View view) {
        TextView selectAll = view.findViewById(R.id.tv_select_all);
        // Tag "0" means the next click selects every row and tag "1" means it clears them; onClick
        // flips the tag after each action.
        selectAll.setTag("0");
        TextView cancel = view.findViewById(R.id.tv_cancel);
        markAllReadView = view.findViewById(R.id.tv_market_all_read);
        deleteAllView = view.findViewById(R.id.delete_all);
        shareView = view.findViewById(R.id.tv_share);
        noticeView = view.findViewById(R.id.tv_notice);
        cancel.setOnClickListener(this);
        markAllReadView.setOnClickListener(this);
        selectAll.setOnClickListener(this);
        deleteAllView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        noticeView.setOnClickListener(this);
    }

    @Override
    public void setPresenter(AddressContract.AddressPresenter addressPresenter) {
        this.presenter = ((BillPresenter) addressPresenter);
    }

    /**
     * Assigned in initViews; until then updateActionButtons returns early.
     */
    private TextView deleteAllView, shareView,noticeView;

    public void updateActionButtons() {
        if (deleteAllView == null || shareView == null || noticeView == null) {
            return;
        }

        // Example: with 2 rows ticked all four buttons turn blue and are enabled; with 0 ticked
        // the first three turn grey and are disabled, and mark-read stays enabled only while the
        // list has rows.
        if (adapter3.selectedPositions != null) {
            if (adapter3.selectedPositions.size() > 0) {
                final int blueColor = ContextCompat.getColor(activity, R.color.blue_3b84e8);
                deleteAllView.setTextColor(blueColor);
                shareView.setTextColor(blueColor);
                noticeView.setTextColor(blueColor);
                markAllReadView.setText("已读");
                noticeView.setEnabled(true);
                shareView.setEnabled(true);
                deleteAllView.setEnabled(true);
                markAllReadView.setEnabled(true);
            } else {
                final int greyColor = ContextCompat.getColor(activity, R.color.grey_a8a8a8);
                deleteAllView.setTextColor(greyColor);
                shareView.setTextColor(greyColor);
                noticeView.setTextColor(greyColor);
                markAllReadView.setText("全部已读");
                noticeView.setEnabled(false);
                shareView.setEnabled(false);
                deleteAllView.setEnabled(false);
                markAllReadView.setEnabled(!dataList.isEmpty());
            }
        }
    }

    private void showMaintenanceToast() {
        ToastUtil.showText("此功能维护中");
    }

    /**
     * Unlike showMaintenanceToast, this stays silent when nothing is selected.
     */
    private void showMaintenanceIfSelected() {
        if (adapter3.selectedPositions != null && !adapter3.selectedPositions.isEmpty()) {
            ToastUtil.showText("此功能维护中");
        }
    }

    @Override
    public void setBillList(List<ExpressItemEntity> items) {
        // The list is refilled in place rather than replaced, because the adapter holds this same
        // instance.
        dataList.clear();
        dataList.addAll(items);
        adapter3.notifyDataSetChanged();

        // An empty list disables mark-all-read, since there is nothing to mark.
        if (dataList.isEmpty()) {
            markAllReadView.setTextColor(AppContext.getColor(R.color.grey_878787));
            markAllReadView.setEnabled(false);
        } else {
            markAllReadView.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            markAllReadView.setEnabled(true);
        }
    }

    /**
     * When isOnlyShowTips is false and the "first_delete" preference is still true (its default),
     * a one-time tip comes before the confirmation; in every other case the confirmation is shown
     * directly.
     */
    public void delete(boolean isOnlyShowTips) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!isOnlyShowTips & prefs.getBoolean("first_delete", true)) {
            confirmDeleteTips(adapter3.selectedPositions);
        } else {
            confirmDelete(adapter3.selectedPositions);
        }

    }

    private void confirmDeleteTips(final List<Integer> selected) {
        ConfirmDialog dialog = new ConfirmDialog(activity,
                activity.getString(R.string.dialog_delete_tips),
                activity.getResources().getString(R.string.dialog_delete_express_in_trash),
                activity.getResources().getString(R.string.tv_i_know), null);
        dialog.setCancelableOutside(true);
        dialog.setBodyGravity(Gravity.CENTER);
        dialog.show();
        dialog.setDialogButtonListener(new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // The preference is cleared only on confirm, so closing the tip by tapping outside
                // leaves it in place for the next delete and deletes nothing.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("first_delete", false).apply();
                confirmDelete(selected);
            }
        });

    }


    void confirmDelete(final List<Integer> selected) {
        // An empty selection, or more positions than rows (a stale selection), returns silently
        // with no dialog.
        if (selected == null || selected.size() == 0) {
            return;
        }
        if (selected.size() > dataList.size()) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, null, AppContext.getString(R.string.dialog_title_del),
                AppContext.getString(R.string.operation_del), AppContext.getString(R.string.operation_cancel));
        confirmDialog.setDialogButtonListener(new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Only the confirm button starts the deletion; cancel does nothing and keeps the
                // selection.
                deleteSelected(selected);
            }
        });
        confirmDialog.show();
    }

    private void deleteSelected(List<Integer> selected) {

        // The entities are captured before the background work, so the later removal from dataList
        // works on these objects and not on positions.
        final List<ExpressItemEntity> tobeDeleteExpressList = getSelectedItems(selected);

        final AlertDialog mLoadingDlg = LoadingDialogHelper.createLoadingDialog(activity, true, null);
        mLoadingDlg.show();
        Disposable disposable = Observable.just(tobeDeleteExpressList)
                .map(new Function<List<ExpressItemEntity>, List<MyExpress>>() {
                    @Override
                    public List<MyExpress> apply(List<ExpressItemEntity> billItems) throws Exception {
                        List<MyExpress> finalDeleteList = new ArrayList<>();
                        for (ExpressItemEntity listItem : billItems) {
                            MyExpress myExpress = listItem.getExpress();
                            // Entries with no record are left out of the database write but remain
                            // in the captured list, so they are still removed from dataList
                            // afterwards.
                            if (myExpress == null) {
                                continue;
                            }
                            // The deletion flag moves up one step and is capped at 2: a value of 0
                            // becomes 1, 1 becomes 2, and 2 becomes 3, which is clamped back to 2.
                            int delType = myExpress.getIsDel() + 1;
                            delType = delType > 2 ? 2 : delType;
                            myExpress.setIsDel(delType);
                            // Each changed record is flagged as modified with the current time
                            // before the sync requested after the write.
                            myExpress.setIsModified(true);
                            myExpress.setModifiedTime(System.currentTimeMillis());
                            finalDeleteList.add(myExpress);
                        }
                        return finalDeleteList;
                    }
                }).compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<List<MyExpress>>() {
                    @Override
                    public void accept(List<MyExpress> aLong) throws Exception {
                        // The database write happens in the subscriber, after the mapping has run
                        // on the scheduler chosen by Transformer.
                        ExpressDao.getInstance().updateExpressList(aLong);
                        mLoadingDlg.dismiss();
                        // This removes the ExpressItemEntity objects captured before the async work
                        // started, not positions, so index shifts during the wait do not matter.
                        dataList.removeAll(tobeDeleteExpressList);
                        // The selection is cleared because the stored positions no longer match
                        // the shortened list.
                        clearSelection();
                        ToastUtil.showResource(activity, R.string.toast_courier_del_success);
                        sendSyncBroadcast();
                        SyncManager.requestSync();
                        // When the last rows have been deleted the screen closes.
                        exitIfEmpty();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure dataList, the selection and the database are left as they
                        // were; only the toast and dialog dismissal happen.
                        ToastUtil.showResource(activity, R.string.toast_courier_del_fail);
                        mLoadingDlg.dismiss();
                    }
                });
        // Registered with RxHttpManager under className, the same key the share request's observer
        // returns from setTag.
        RxHttpManager.getInstance().add(className, disposable);
    }

    private void clearSelection() {
        adapter3.clearSelected();
        adapter3.notifyDataSetChanged();

        updateActionButtons();
    }

    private void sendSyncBroadcast() {
        // Tells other receivers of this action that the bill data has changed.
        activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
    }

    private void exitIfEmpty() {
        // Used after a delete so the screen never stays open with nothing to manage.
        if (dataList.isEmpty()) {
            goBack();
        }
    }

    @NonNull
    private List<ExpressItemEntity> getSelectedItems(List<Integer> selected) {
        final List<ExpressItemEntity> tobeDeleteExpressList = new ArrayList<>();
        // Rows of item type 1 are never collected. A position past the end of dataList throws and
        // is caught, which returns the items gathered before it.
        if (selected != null && selected.size() <= dataList.size()) {
            try {
                for (int i = 0; i < selected.size(); i++) {
                    int position = selected.get(i);
                    ExpressItemEntity item = dataList.get(position);
                    if (item.getItemType() != 1) {
                        tobeDeleteExpressList.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tobeDeleteExpressList;
    }

    @NonNull
    public List<MyExpress> getSelectedExpresses(List<Integer> selected) {
        final List<MyExpress> tobeDeleteExpressList = new ArrayList<>();
        if (selected != null && selected.size() <= dataList.size()) {
            try {
                for (int i = 0; i < selected.size(); i++) {
                    int position = selected.get(i);
                    ExpressItemEntity item = dataList.get(position);
                    if (item.getItemType() != 1) {
                        tobeDeleteExpressList.add(item.getExpress());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tobeDeleteExpressList;
    }

    /**
     * Stores the list type under "data", which setupViews reads back into dataType.
     */
    public static BatchManagerFragment newInstance(int data) {
        Bundle args = new Bundle();
        args.putInt("data", data);
        BatchManagerFragment fragment = new BatchManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE2) {
            if (!StringUtils.isEmpty(Account.getPhone())) {
                showMaintenanceIfSelected();
            }
        }
    }

    /**
     * 处理按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // One listener serves all six buttons and dispatches on the view id.
        switch (v.getId()) {
            case R.id.delete_all:
                delete(false);
                break;
            case R.id.tv_cancel:
                EventTracker.onEvent("c_app_homepage_bulkmanage_cancel");
                goBack();
                break;
            case R.id.tv_market_all_read:
                markSelectedRead();
                break;
            case R.id.tv_select_all:
                EventTracker.onEvent("c_app_homepage_bulkmanage_checkall");

                // Example: the first click selects all rows and sets the tag to "1", and the
                // second clears the selection and sets it back to "0".
                if (v.getTag().equals("0")) {
                    selectAll();
                    v.setTag("1");
                } else if (v.getTag().equals("1")) {
                    clearSelection();
                    v.setTag("0");
                }
                updateActionButtons();
                break;
            case R.id.tv_share:
                shareSelected();
                break;
            case R.id.tv_notice:
                showMaintenanceToast();
                break;
            default:
                break;
        }
    }

    /**
     * Holds only the mark-all-read subscription, so it can be disposed when the view goes away and
     * its callback will not call goBack afterwards.
     */
    private Disposable pendingRequest;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
    }

    public void markSelectedRead() {
        // With nothing selected every bill of the user is marked read in the database; otherwise
        // only the selected records are changed.
        if (adapter3.selectedPositions == null || adapter3.selectedPositions.size() <= 0) {
            // Emits a single value, the count returned by the DAO, on the background side of
            // switchObservableSchedulers.
            pendingRequest = Observable.create(emitter -> queryBillsByUser(emitter))
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(integer -> onMarkAllReadSuccess(integer), throwable -> ignoreError(throwable));
            RxHttpManager.getInstance().add(className, pendingRequest);
        }
        else {
            List<MyExpress> expressList = getSelectedExpresses(adapter3.selectedPositions);
            for (MyExpress billItem : expressList) {
                // The records are changed in memory and redrawn first, then written to the
                // database in one list update.
                billItem.setIsRead(true);
            }
            adapter3.notifyDataSetChanged();

            ExpressDao.getInstance().updateExpressList(expressList);

            ToastUtil.showText("已标记为已读");
            sendSyncBroadcast();
            // The screen closes after marking, without clearing the selection.
            goBack();
        }
    }

    /**
     * The emitted count is not used; success always shows the same toast, broadcasts and closes
     * the screen.
     */
    private void onMarkAllReadSuccess(Integer integer) throws Exception{
        ToastUtil.showText("已全部标记为已读");
        sendSyncBroadcast();
        goBack();
    }

    private static void queryBillsByUser(ObservableEmitter<Integer> emitter) throws Exception {
        // Marks read every bill that belongs to the current account's user id.
        emitter.onNext(ExpressDao.getInstance().markAllRead(Account.getUserId()));
    }

    /**
     * Errors are dropped here: no message is shown and the screen stays open.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private void showEvaluateDialog() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            EvaluateDialog evaluateDialog = new EvaluateDialog();
            evaluateDialog.show(getActivity().getSupportFragmentManager(), EvaluateDialog.class.getName());
        }
    }

    public void shareSelected() {
        // Does nothing when no row is selected.
        if (adapter3.selectedPositions == null || adapter3.selectedPositions.isEmpty()) return;

        List<MyExpress> expressList = getSelectedExpresses(adapter3.selectedPositions);
        // Example: 21 selected records show the limit toast and nothing is sent; exactly 20 are
        // allowed.
        if (expressList.size() > 20) {
            ToastUtil.showText("批量分享不得超过20个单号");
            return;
        }

        // A logged-out user is sent to the login flow, and the selection is kept.
        if (Account.isLoggedOut()) {
            QuickLoginHelper.startLogin(activity);
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray();
            for (MyExpress billItem : expressList) {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("num", billItem.getNumber());
                jsonObject.put("com", billItem.getCompanyNumber());
                // The company short name is sent only when the record has a company object;
                // otherwise an empty string is sent.
                jsonObject.put("comName", (billItem.getCom() != null) ? (billItem.getCom().getShortName()) : "");
                jsonArray.put(jsonObject);
            }

            JSONObject queryObj = new JSONObject();
            // The session token and the number list are signed by MessageParams under "numshare"
            // before posting.
            queryObj.put("token", Account.getToken());
            queryObj.put("numList", jsonArray);
            RxMartinHttp.createApi(ExpressApiService.class)
                    .createNumberShare(MessageParams.buildSignedParams("numshare", queryObj))
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new CommonObserver<NumberShareBean>() {
                        @Override
                        protected String setTag() {
                            return className;
                        }

                        @Override
                        protected void onError(String msg) {

                        }

                        @Override
                        protected void onSuccess(NumberShareBean comment) {
                            // The share link embeds the id returned by the server.
                            String url = "https://m.parcel-share.example/app/frame/numlist.jsp?explistId=" + comment.getId() + "&from=kdandroid";
                            // Completion, cancel and error all clear the selection, so after any
                            // share outcome the buttons go back to their idle state.
                            JShareUtils.shareLink(activity, "你的快递单都在这里，快来认领吧", String.valueOf(comment.getId()), url, new expNumberClick.ShareCallback() {
                                @Override
                                public void onComplete(ShareResult shareResult) {
                                    super.onComplete(shareResult);
                                    clearSelection();
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                    clearSelection();
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                    clearSelection();
                                }
                            });
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void selectAll() {
        // Every index is added, including rows of item type 1; the getters skip those later.
        if (dataList == null) return;

        // Clearing first keeps the indices unique when the selection already held some positions.
        adapter3.clearSelected();
        for (int i = 0; i < dataList.size(); i++) {
            adapter3.selectedPositions.add(i);
        }
        adapter3.notifyDataSetChanged();
    }

}
