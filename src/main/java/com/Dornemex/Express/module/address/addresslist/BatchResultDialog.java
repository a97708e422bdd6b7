/*
 * Shows the addresses recognized from pasted text, lets the user correct each one, and hands the
 * final list back through the callback. newInstance places the results in the arguments under
 * "data", and parseArguments reads them back into results. Tapping a row or its edit button opens
 * ModifyReceiverFragment; the edited fields are copied into the same ResultBean and that row is
 * redrawn. Done converts every adapter item to an AddressBook, marks it for saving according to
 * the switch, passes the list to the callback, starts a background database write and sync when
 * saving is on, and then dismisses.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.address.RecognizeBeanConverter;
import com.Dornemex.Express.module.address.adapter.BatchResultDataAdapter;
import com.Dornemex.Express.module.address.add.ModifyReceiverFragment;
import com.Dornemex.Express.pojo.resp.order.dispatch.RecognizeBean;
import com.Dornemex.Express.sync.SyncScheduler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.thread.TaskExecutor;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址识别结果
 */
public class BatchResultDialog extends ContainerDialogFragment {

    /**
     * Must be set before the user taps done, or the converted list is dropped.
     */
    public void setCallback(Callback<List<AddressBook>> callback) {
        this.callback = callback;
    }

    public static BatchResultDialog newInstance(ArrayList<RecognizeBean.ResultBean> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", list);
        BatchResultDialog resultDialog = new BatchResultDialog();
        resultDialog.setArguments(bundle);
        return resultDialog;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // results may be null here; initContent replaces null with an empty list.
        results = bundle.getParcelableArrayList("data");
    }

    private List<RecognizeBean.ResultBean> results;

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(activity)
                .inflate(R.layout.batch_recoginze_result, container, true);
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        params.height = DensityUtils.dpToPx(472f);
        return params;
    }

    @Override
    protected void initContent(View view) {
        TextView back = view.findViewById(R.id.tv_back_up);
        TextView resultTips = view.findViewById(R.id.tv_recogize_result_tips);
        saveSwitch = view.findViewById(R.id.switch_view_save);
        // Saving to the address book is on by default, so done persists the results unless the
        // user turns it off.
        saveSwitch.setChecked(true);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BatchResultDialog.this.dismissAllowingStateLoss();
            }
        });
        if (results == null) {
            results = new ArrayList<>();
        }
        // MessageFormat formats the count with the default number format, so 3 shows "识别出3个地址" and
        // 1000 shows "识别出1,000个地址".
        resultTips.setText(MessageFormat.format("识别出{0}个地址", results.size()));
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BatchResultDataAdapter(results);
        recyclerView.setAdapter(adapter);

        // A tap on the row and a tap on btn_edit both lead to editItem; taps on other child views
        // are ignored.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecognizeBean.ResultBean item = (RecognizeBean.ResultBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                editItem(position, item, recyclerView);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecognizeBean.ResultBean item = (RecognizeBean.ResultBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (view.getId() == R.id.btn_edit) {
                    editItem(position, item, recyclerView);
                }
            }
        });

        TextView done = view.findViewById(R.id.tv_done);
        done.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Converts the adapter's current items, so corrections made through editItem are
                // included, because they change these same ResultBean objects.
                List<AddressBook> list = new ArrayList<>();
                int size = adapter.getData().size();
                for (int i = 0; i < size; i++) {
                    AddressBook addressBook = RecognizeBeanConverter.toAddressBook(adapter.getData().get(i));
                    // The two save flags always take the same value, both from the switch.
                    addressBook.setSaved2Db(saveSwitch.isChecked());
                    addressBook.setNeed2Save2Db(saveSwitch.isChecked());
                    list.add(addressBook);
                }
                if (callback != null) {
                    // The callback receives the same list object that the background task later
                    // passes to updateAll.
                    callback.callBack(list);
                }
                //如果设置了保存，在这里更新进数据库
                if (saveSwitch.isChecked()){
                    // The database write runs on TaskExecutor, and the sync is scheduled only
                    // after updateAll returns.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            AddressBookRepository.getInstance().updateAll(list);
                            SyncScheduler.startAddressSync();
                        }
                    });
                }

                // The dialog closes right away, without waiting for the background write.
                BatchResultDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    private Callback<List<AddressBook>> callback;
    private BatchResultDataAdapter adapter;
    private SwitchButton saveSwitch;

    /**
     * The editor is seeded with a fresh AddressBook converted from the item, with the "receiver"
     * role and the item's original text. Its result is copied back into the item rather than into
     * that AddressBook, and the row at the position captured when it was tapped is refreshed.
     */
    private void editItem(final int position,
                          final RecognizeBean.ResultBean item,
                          final RecyclerView recyclerView) {
        ModifyReceiverFragment modifyReceiverFragment = ModifyReceiverFragment
                .newInstance(RecognizeBeanConverter.toAddressBook(item), "receiver",
                        item.getContent());
        modifyReceiverFragment.setAddressCallback(new Callback<AddressBook>() {
            @Override
            public void callBack(AddressBook addressBook) {
                RecognizeBeanConverter.fillRecognizeBean(item, addressBook);
                recyclerView.getAdapter().notifyItemChanged(position);
            }
        });
        modifyReceiverFragment.show(activity.getSupportFragmentManager(),
                ModifyReceiverFragment.class.getSimpleName());
    }
}
