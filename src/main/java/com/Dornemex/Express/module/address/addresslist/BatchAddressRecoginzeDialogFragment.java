/*
 * Lets the user paste free text, sends it for batch address recognition once input pauses, and
 * hands the recognized entries to BatchAddressRecoginzeResultDialogFragment. Each non-empty text
 * change goes to a SearchHelper, whose delayed onInput starts an ExpressApi request. On success
 * the request replaces recognizedResults and shows a count in tipsView; on failure it empties the
 * list and shows the error message. Tapping Done, or the tips text, which forwards to Done, opens
 * the result dialog only when the list holds entries. When that dialog reports its chosen
 * AddressBook list, the list goes to this dialog's callback and this dialog closes as well.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.pojo.resp.order.dispatch.RecognizeBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.express.CircleLoadingView;
import com.eltara.widgets.search.SearchHelper;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 文本识别弹窗
 */
public class BatchAddressRecoginzeDialogFragment extends BaseNewDialog {
    TextView tipsView;
    CircleLoadingView loadingView;
    DJEditText pasteEditText;
    TextView doneView;

    SearchHelper searchHelper;

    /**
     * Shared by the request observer and the Done click handler. It is always created as an
     * ArrayList in bindContentView, which is what makes the cast when opening the result dialog
     * hold. It is cleared on every response, so it only holds the latest recognition.
     */
    private List<RecognizeBean.ResultBean> recognizedResults;

    /**
     * Receives the final address list after the result dialog finishes; if it stays null the list
     * is dropped, but this dialog still closes.
     */
    private SuccessCallback<List<AddressBook>> callback;

    public void setCallback(SuccessCallback<List<AddressBook>> callback) {
        this.callback = callback;
    }

    @Override
    protected void initArguments(@NonNull Bundle arguments) {

    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerLayoutParams() {
        ConstraintLayout.LayoutParams params = super.getContainerLayoutParams();
        // Fixes the dialog height at 472 dp, converted to pixels for the current screen density;
        // the other layout values come from the base dialog.
        params.height = DensityUtils.dp2px(472);
        return params;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(R.layout.layout_recoginze_view, parent, true);
    }

    @Override
    protected void bindContentView(View root) {
        recognizedResults = new ArrayList<>();
        searchHelper = new SearchHelper();
        // The listener is registered before the views below are looked up, but it reads them only
        // when onInput runs, which happens after the user types, so by then the fields are set.
        searchHelper.setDelayInputListener(new SearchHelper.DelayInputListener() {
            @Override
            public void onInput(String input) {
                tipsView.setText("正在识别");
                tipsView.setVisibility(View.VISIBLE);
                loadingView.startAnimation();
                loadingView.setVisibility(View.VISIBLE);
                // Removes the trailing arrow drawable that an earlier success may have left, so
                // the arrow shows only next to a finished count.
                tipsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tipsView.setCompoundDrawablePadding(DensityUtils.dp2px(6));
                ExpressApi.splitExpressInfoBatch(input)
                        .compose(Transformer.switchObservableSchedulers())
                        .subscribe(new CommonObserver<RecognizeBean>() {
                            @Override
                            protected void onSuccess(RecognizeBean recognizeBean) {
                                List<RecognizeBean.ResultBean> result = recognizeBean.getData();
                                // When data is null, it is treated as an empty result.
                                if(result==null)
                                    result = new ArrayList<>();
                                // Replaces rather than appends, so pasting again yields only the
                                // new entries; e.g. a response with 3 entries arriving after one
                                // with 5 leaves 3.
                                recognizedResults.clear();
                                recognizedResults.addAll(result);

                                loadingView.stopAnimation();
                                loadingView.setVisibility(View.GONE);

                                // The count is taken from result, the same entries just copied in,
                                // so a null data field shows 0.
                                tipsView.setText(MessageFormat.format("识别出{0}个地址", result.size()));
                                tipsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_batch_recoginze_next, 0);
                                tipsView.setCompoundDrawablePadding(DensityUtils.dp2px(6));
                            }

                            @Override
                            protected String setTag() {
                                return BatchAddressRecoginzeDialogFragment.this.tag;
                            }

                            @Override
                            protected void onError(String msg) {
                                // Emptying the list on failure makes Done do nothing until a later
                                // request succeeds.
                                recognizedResults.clear();
                                loadingView.stopAnimation();
                                loadingView.setVisibility(View.GONE);
                                tipsView.setText(msg);
                            }
                        });
            }
        });
        loadingView = root.findViewById(R.id.pb_loading);

        pasteEditText = root.findViewById(R.id.dj_paste_content);

        tipsView = root.findViewById(R.id.tv_recogize_result_tips);

        doneView = root.findViewById(R.id.tv_done);

        doneView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Keeps the result dialog from opening with nothing
                                            // recognized, whether before any input or after an
                                            // error.
                                            if (recognizedResults == null || recognizedResults.isEmpty()) {
                                                return;
                                            }
                                            BatchAddressRecoginzeResultDialogFragment dialogFragment = BatchAddressRecoginzeResultDialogFragment.newInstance((ArrayList<RecognizeBean.ResultBean>) recognizedResults);
                                            dialogFragment.setCallback(new SuccessCallback<List<AddressBook>>() {
                                                @Override
                                                public void callBack(List<AddressBook> addressBooks) {
                                                    // Forwards the chosen addresses to this dialog's own
                                                    // callback and then closes this dialog too, so both
                                                    // dialogs end up dismissed.
                                                    if (callback != null) {
                                                        callback.callBack(addressBooks);
                                                    }
                                                    dismissAllowingStateLoss();
                                                }
                                            });
                                            dialogFragment.show(activity.getSupportFragmentManager(), BatchAddressRecoginzeResultDialogFragment.class.getSimpleName());


                                        }
                                    }
        );

        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the count text acts as Done and is subject to the same empty-list guard.
                doneView.performClick();
            }
        });

        pasteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text starts no request, so clearing the field keeps the previous results
                // and Done still opens them. Non-empty text is handed to SearchHelper with 500 as
                // its delay, and onInput above later receives it.
                if (editable != null && editable.length() > 0) {
                    searchHelper.search(editable.toString(), 500);
                }
            }
        });

    }

}
