/*
 * Turns pasted text into recognized addresses. Each non-empty change to the input is handed to
 * SearchInputDebouncer with a 500 ms delay. The debounced text is sent to splitExpressInfoBatch,
 * and the tip shows "recognizing", "recognition failed" or the count found. A successful response
 * replaces the contents of results. Tapping done, or the tip, opens BatchResultDialog with those
 * results. When that dialog returns its final list, the list goes to this dialog's callback and
 * this dialog closes. The debouncer listener is built before the view fields are looked up, which
 * works only because it cannot fire until text is entered.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.pojo.resp.order.dispatch.RecognizeBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.express.CircleLoadingView;
import com.eltara.widgets.search.SearchInputDebouncer;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 粘贴文本批量识别地址
 */
public class RecognizeDialog extends ContainerDialogFragment {
    private Callback<List<AddressBook>> callback;

    public void setCallback(Callback<List<AddressBook>> callback) {
        this.callback = callback;
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(activity)
                .inflate(R.layout.layout_recoginze_view, container, true);
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        params.height = DensityUtils.dpToPx(472f);
        return params;
    }

    /**
     * These views are assigned in initContent and used from the debouncer and request callbacks.
     */
    TextView resultTips;
    CircleLoadingView loadingView;
    DJEditText pasteInput;
    SearchInputDebouncer searchHelper;
    TextView doneView;

    private List<RecognizeBean.ResultBean> results;

    @Override
    protected void initContent(View view) {
        // A new ArrayList is created each time the content is built. The done handler relies on it
        // being an ArrayList.
        results = new ArrayList<>();
        /**
         * 输入防抖动
         */
        searchHelper = new SearchInputDebouncer();
        searchHelper.setListener(new SearchInputDebouncer.InputListener() {
            @Override
            public void onInputChanged(String keyword) {
                resultTips.setText("正在识别");
                resultTips.setVisibility(View.VISIBLE);
                loadingView.startAnimation();
                loadingView.setVisibility(View.VISIBLE);
                // Clears the "next" arrow left by an earlier success, so it does not show while a
                // new request is running.
                resultTips.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                resultTips.setCompoundDrawablePadding(DensityUtils.dpToPx(6f));
                ExpressApi.splitExpressInfoBatch(keyword)
                        .compose(Transformer.switchObservableSchedulers())
                        .subscribe(new CommonObserver<RecognizeBean>() {
                            @Override
                            protected void onSuccess(RecognizeBean bean) {
                                showResults(bean);
                            }

                            @Override
                            protected void onError(String errMsg) {
                                loadingView.stopAnimation();
                                loadingView.setVisibility(View.GONE);
                                resultTips.setText("识别失败");

                            }

                            protected void showResults(RecognizeBean bean) {
                                List<RecognizeBean.ResultBean> data = bean.getData();
                                // A null data list is treated as an empty result.
                                if (data == null) data = new ArrayList<>();
                                // The list is cleared and refilled in place instead of being
                                // replaced, because the done handler reads this same field.
                                results.clear();
                                results.addAll(data);

                                loadingView.stopAnimation();
                                loadingView.setVisibility(View.GONE);
                                resultTips.setText(
                                        MessageFormat.format("识别出{0}个地址",
                                                data.size()));
                                // The arrow marks the tip as tappable; a tap on it goes to the
                                // done handler.
                                resultTips.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_batch_recoginze_next, 0);
                                resultTips.setCompoundDrawablePadding(DensityUtils.dpToPx(6f));
                            }
                        });
            }
        });

        loadingView = view.findViewById(R.id.pb_loading);
        pasteInput = view.findViewById(R.id.dj_paste_content);
        resultTips = view.findViewById(R.id.tv_recogize_result_tips);
        doneView = view.findViewById(R.id.tv_done);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no address was recognized, including while the first request
                // is still running.
                if (results != null && !results.isEmpty()) {
                    BatchResultDialog batchResultDialog =
                            BatchResultDialog.newInstance((ArrayList<RecognizeBean.ResultBean>) results);
                    batchResultDialog.setCallback(new Callback<List<AddressBook>>() {
                        @Override
                        public void callBack(List<AddressBook> list) {
                            if (callback!=null){
                                callback.callBack(list);
                            }
                            // Runs only after BatchResultDialog reports its list, so backing out
                            // of the results dialog leaves this dialog open.
                            dismissAllowingStateLoss();
                        }
                    });
                    batchResultDialog
                            .show(activity.getSupportFragmentManager(),
                                    BatchResultDialog.class.getSimpleName());
                }
            }
        });

        resultTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneView.performClick();
            }
        });

        pasteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field schedules nothing, so the previous results and tip stay as
                // they were.
                if (s != null && s.length() > 0) {
                    searchHelper.scheduleInput(s.toString(), 500L);
                }
            }
        });

    }
}
