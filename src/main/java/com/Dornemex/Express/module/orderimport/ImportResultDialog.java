/*
 * Shows the imported-package count in a fixed-height dialog fragment and routes its two text
 * buttons to a ResultListener. newInstance stores the count and a button-mode flag in the fragment
 * arguments, and setupViews reads them back. It sets the count text, then either shows both
 * buttons or widens the detail button and hides the home one. Every button and the close icon
 * dismiss first, then call the listener if one is set.
 */
package com.Dornemex.Express.module.orderimport;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;

/**
 * 包裹 导入结果弹窗 ImportResultDialog
 */
public class ImportResultDialog extends CommonDialogFragment {

    /**
     * Read from the arguments in setupViews and stays 0 without them; MessageFormat applies locale
     * number grouping, so 3 shows as 成功导入3个包裹 and, in an English locale, 1200 as 成功导入1,200个包裹.
     */
    private int count;

    private boolean showDetail;

    /**
     * Held only in this field, not in the arguments, so until setDismissListener is called the
     * buttons just dismiss.
     */
    private ResultListener listener;

    public interface ResultListener {
        void onCheckDetail();

        void onGoHome();
    }

    public void setDismissListener(ResultListener listener) {
        this.listener = listener;
    }

    public static ImportResultDialog newInstance(int count, boolean showAllButtons){
        Bundle bundle = new Bundle();
        bundle.putInt("count", count);
        // Written under the same key that setupViews reads back, so the two must change together.
        bundle.putBoolean("", showAllButtons);
        ImportResultDialog dialog = new ImportResultDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_result_load;
    }

    @Override
    protected int getWindowHeight() {
        return DensityUtils.dpToPx(244f);
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            count = getArguments().getInt("count");
            showDetail = getArguments().getBoolean("");
        }

        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        ((TextView) view.findViewById(R.id.tv_load_result)).setText(MessageFormat.format("成功导入{0}个包裹", count));

        // With the flag true both buttons are visible side by side, and each dismisses before
        // calling its listener method.
        if (showDetail) {
            TextView checkDetail = ((TextView) view.findViewById(R.id.tv_check_detail));
            checkDetail.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onCheckDetail();
                    }
                }
            });

            TextView goHomeDetail = ((TextView) view.findViewById(R.id.tv_go_2_home_look_detail));
            goHomeDetail.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onGoHome();
                    }
                }
            });
            checkDetail.setText("");
            goHomeDetail.setText("");
            checkDetail.setVisibility(View.VISIBLE);
            goHomeDetail.setVisibility(View.VISIBLE);
        }else{
            TextView checkDetail = ((TextView) view.findViewById(R.id.tv_check_detail));
            checkDetail.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onCheckDetail();
                    }
                }
            });
            TextView goHomeDetail = ((TextView) view.findViewById(R.id.tv_go_2_home_look_detail));
            goHomeDetail.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onGoHome();
                    }
                }
            });
            // Only the detail button stays visible here, so it is widened to 240 dp through its
            // ConstraintLayout params; the home button keeps a listener but is GONE and cannot be
            // clicked.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) checkDetail.getLayoutParams();
            layoutParams.width = DensityUtils.dpToPx(240f);
            checkDetail.setLayoutParams(layoutParams);
            checkDetail.setText("");
            checkDetail.setVisibility(View.VISIBLE);
            goHomeDetail.setVisibility(View.GONE);
        }
    }

}
