/*
 * Shows the recognized address entries in a list, lets the user correct any of them, and on Done
 * turns them into AddressBook records for the caller. newInstance stores the entries under "data"
 * and initArguments reads them back. bindContentView builds the list, the save switch (on by
 * default) and the click handlers. Tapping a row, or its btn_edit child, opens
 * ModifyRecogizeAddressDialog, whose result is written back into that same entry before the row is
 * redrawn. Done drops overseas addresses and hands the rest to the callback. If saving is on, it
 * also writes them to the database on a background thread and syncs, then closes.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.address.AddressBookConverter;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.address.adapter.BatchResultDataAdapter;
import com.Dornemex.Express.module.address.add.ModifyRecogizeAddressDialog;
import com.Dornemex.Express.pojo.resp.order.dispatch.RecognizeBean;
import com.Dornemex.Express.sync.SyncTrigger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.interfaces.impl.AddressBookDbImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.toast.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

import com.eltara.util.screen.DensityUtils;

import task.BackgroundExecutor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class BatchAddressRecoginzeResultDialogFragment extends BaseNewDialog {

    /**
     * Entries from the arguments; replaced by an empty list when absent, so the count and the
     * adapter never see null.
     */
    private List<RecognizeBean.ResultBean> results;
    private SwitchButton saveSwitch;

    private BatchResultDataAdapter resultAdapter;

    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        // The key must match the one written in newInstance.
        results = arguments.getParcelableArrayList("data");
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerLayoutParams() {
        ConstraintLayout.LayoutParams params = super.getContainerLayoutParams();
        params.height = DensityUtils.dp2px(472);
        return params;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(R.layout.batch_recoginze_result, parent, true);
    }

    @Override
    protected void bindContentView(View root) {
        TextView backView = root.findViewById(R.id.tv_back_up);
        TextView recognizeTipsView = root.findViewById(R.id.tv_recogize_result_tips);
        saveSwitch = root.findViewById(R.id.switch_view_save);
        // Saving starts switched on. The switch state at the moment Done is tapped decides both
        // the flags on each record and whether the list is written to the database.
        saveSwitch.setChecked(true);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        if (results == null) {
            results = new ArrayList<>();
        }
        // The count reflects the entries as received, before any edits or overseas filtering.
        recognizeTipsView.setText(MessageFormat.format("识别出{0}个地址", results.size()));
        RecyclerView recyclerView = root.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        resultAdapter = new BatchResultDataAdapter(results);
        recyclerView.setAdapter(resultAdapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is the adapter's own entry at this position, so the edit dialog later
                // updates the very object this row displays.
                RecognizeBean.ResultBean item = (RecognizeBean.ResultBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                showEditDialog(position, item, recyclerView);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecognizeBean.ResultBean item = (RecognizeBean.ResultBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Clicks on any child view other than btn_edit are ignored.
                int i = view.getId();
                if (i == R.id.btn_edit) {
                    showEditDialog(position, item, recyclerView);

                }
            }
        });

        TextView doneView = root.findViewById(R.id.tv_done);
        doneView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View view) {
                List<AddressBook> saveList = new ArrayList<>();
                // Used only as a flag: it is set to 1 when any entry is overseas, not incremented
                // per entry.
                int overseasSize = 0;

                for (int i = 0, size = resultAdapter.getData().size(); i < size; i++) {
                    // Each entry is converted at the moment Done is tapped, so edits made through
                    // showEditDialog are included.
                    AddressBook addressBook = AddressBookConverter.toAddressBook(resultAdapter.getData().get(i));
                    // Overseas entries are left out of saveList entirely; e.g. 3 entries with one
                    // overseas yield a list of 2 and a single toast.
                    if (AddressUtils.isOverseasBook(addressBook)) {
                        overseasSize = 1;
                    } else {
                        // Both flags copy the switch, so with saving off the records go back
                        // marked as neither saved nor needing a save.
                        addressBook.setSaved2Db(saveSwitch.isChecked());
                        addressBook.setNeed2Save2Db(saveSwitch.isChecked());
                        saveList.add(addressBook);
                    }
                }

                // The filtering toast appears only when there is a callback to receive the list.
                if (callback != null) {
                    if (overseasSize != 0) {
                        ToastUtil.showMessage("批量寄件暂不支持国际港澳台地址，已为您过滤掉");
                    }
                    callback.callBack(saveList);
                }
                // The database write and the sync run on the background executor after the
                // callback has already received the list, so the caller does not wait for them.
                // With the switch off, nothing is stored.
                if (saveSwitch.isChecked()) {
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            AddressBookDbImpl.getInstance().updateList(saveList);
                            SyncTrigger.syncAll();
                        }
                    });
                }
                dismissAllowingStateLoss();
            }
        });


    }

    public static BatchAddressRecoginzeResultDialogFragment newInstance(ArrayList<RecognizeBean.ResultBean> data) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("data", data);
        BatchAddressRecoginzeResultDialogFragment fragment = new BatchAddressRecoginzeResultDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * Receives the filtered list on Done. When it is null, the toast and the hand-off are skipped,
     * but saving and closing still happen.
     */
    private SuccessCallback<List<AddressBook>> callback;

    public void setCallback(SuccessCallback<List<AddressBook>> callback) {
        this.callback = callback;
    }


    private void showEditDialog(int pos, RecognizeBean.ResultBean item, RecyclerView recyclerView) {
        // Opens the editor on the entry converted to an AddressBook, labelled "receiver" and given
        // the raw recognized text.
        final ModifyRecogizeAddressDialog dialog = ModifyRecogizeAddressDialog.newInstance(AddressBookConverter.toAddressBook(item), "receiver", item.getContent());
        dialog.setAddressCallback(new SuccessCallback<AddressBook>() {
                               @Override
                               public void callBack(AddressBook addressBook) {
                                   // Writes the edited record back into the same entry and redraws
                                   // only row pos, so the Done pass picks up the change.
                                   AddressBookConverter.fillRecognizeResult(item, addressBook);
                                   recyclerView.getAdapter().notifyItemChanged(pos);
                               }
                           }
        );
        dialog.show(activity.getSupportFragmentManager(), ModifyRecogizeAddressDialog.class.getSimpleName());
    }
}
