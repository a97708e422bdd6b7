/*
 * Reports how many packages were imported and offers follow-up actions. showGo2Home chooses the
 * layout: two buttons, "继续绑定" reporting onCheckDetail and "去首页查看" reporting onGoHome, or one
 * widened "我知道了" button reporting onCheckDetail. Each button dismisses the dialog before calling
 * the listener, and the close icon only dismisses. The listener is not kept in the arguments, so
 * it must be set with setListener after newInstance.
 */
package com.Dornemex.Express.module.orderimport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.eltara.util.screen.DensityUtils;

import java.text.MessageFormat;

public class LoadResultDialog extends BaseDialogFragment {

    /**
     * Number of imported packages; 0 when there are no arguments.
     */
    private int count;
    private boolean showGo2Home;
    /**
     * Null unless setListener was called, and not restored when the dialog is recreated, so
     * buttons then only dismiss.
     */
    private ResultActionListener listener;

    public static LoadResultDialog newInstance(int count, boolean showGo2Home) {
        Bundle args = new Bundle();
        args.putInt("count", count);
        args.putBoolean("showGo2Home", showGo2Home);
        LoadResultDialog fragment = new LoadResultDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {

        // Without arguments count stays 0 and the single-button layout is used.
        if (getArguments() != null) {
            count = getArguments().getInt("count");
            showGo2Home = getArguments().getBoolean("showGo2Home");
        }

        ImageView close = (ImageView) v.findViewById(R.id.iv_close_dialog);
        // Dismisses without telling the listener.
        close.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        TextView tv_num = (TextView) v.findViewById(R.id.tv_load_result);
        // MessageFormat groups digits in the default locale, e.g. 1234 gives "成功导入1,234个包裹".
        tv_num.setText(MessageFormat.format("成功导入{0}个包裹", count));

        TextView detail = null;
        TextView go2Home = null;
        if (showGo2Home) {
            detail = (TextView) v.findViewById(R.id.tv_check_detail);
            detail.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // dismissAllowingStateLoss lets the dismissal go through even after the host's
                    // state is saved; the listener is called after it.
                    dismissAllowingStateLoss();
                    if (null != listener) {
                        listener.onCheckDetail();
                    }
                }
            });
            go2Home = (TextView) v.findViewById(R.id.tv_go_2_home_look_detail);
            go2Home.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    dismissAllowingStateLoss();
                    if (null != listener) {
                        listener.onGoHome();
                    }
                }
            });
            detail.setText("继续绑定");
            go2Home.setText("去首页查看");
            detail.setVisibility(View.VISIBLE);
            go2Home.setVisibility(View.VISIBLE);
        } else {
            // The same two click handlers are attached here, but the home button is hidden, so
            // only onCheckDetail can be reached.
            detail = (TextView) v.findViewById(R.id.tv_check_detail);
            detail.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    dismissAllowingStateLoss();
                    if (null != listener) {
                        listener.onCheckDetail();
                    }
                }
            });
            go2Home = (TextView) v.findViewById(R.id.tv_go_2_home_look_detail);
            go2Home.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    dismissAllowingStateLoss();
                    if (null != listener) {
                        listener.onGoHome();
                    }
                }
            });
            // The cast needs the button's parent to be a ConstraintLayout; 240dp is converted to
            // pixels for the current screen density.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) detail.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(240);
            detail.setLayoutParams(layoutParams);
            detail.setText("我知道了");
            detail.setVisibility(View.VISIBLE);
            go2Home.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_result_load;
    }

    @Override
    protected int getDialogHeight() {
        // Fixed 244dp height, converted to pixels for the screen density.
        return DensityUtils.dp2px(244);
    }

    /**
     * Call after newInstance and before the buttons are tapped; the value is not saved with the
     * dialog's state.
     */
    public void setListener(ResultActionListener listener) {
        this.listener = listener;
    }

    public interface ResultActionListener {
        void onCheckDetail();

        void onGoHome();
    }
}
