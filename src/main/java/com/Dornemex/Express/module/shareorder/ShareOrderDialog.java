/*
 * Shows an order confirmation dialog whose body text, tip text and tip color come from the
 * fragment arguments, with defaults when there are none. setupViews fills the two text views,
 * hides one image and routes the close icon and both buttons through one shared click listener.
 * Each of those clicks dismisses the dialog, and the two buttons first notify the Listener passed
 * to setDismissListener.
 */
package com.Dornemex.Express.module.shareorder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.eltara.util.AppContext;

public class ShareOrderDialog extends CommonDialogFragment {

    /**
     * Kept only in this field and not in the arguments, so a re-created instance starts with null
     * and its buttons just dismiss.
     */
    Listener listener;

    public static ShareOrderDialog newInstance(String body, String bodyTips) {

        Bundle args = new Bundle();
        args.putString("dialogBody", body);
        args.putString("dialogBodyTips", bodyTips);
        ShareOrderDialog fragment = new ShareOrderDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static ShareOrderDialog newInstanceWithColor(String body, String bodyTips, int bodyColor) {

        Bundle args = new Bundle();
        args.putString("dialogBody", body);
        args.putString("dialogBodyTips", bodyTips);
        args.putInt("dialogBodyColor", bodyColor);
        ShareOrderDialog fragment = new ShareOrderDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_order;
    }

    /**
     * 初始化布局视图
     *
     * @param view               视图
     * @param savedInstanceState 状态
     */
    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        String body;
        String bodyTips;
        int bodyColor = AppContext.getColor(R.color.grey_888888);
        if (getArguments() != null) {
            body = getArguments().getString("dialogBody");
            bodyTips = getArguments().getString("dialogBodyTips");
            // getInt would return 0 for a missing key and replace the grey default, so the key is
            // checked first.
            if (getArguments().containsKey("dialogBodyColor")) {
                bodyColor = getArguments().getInt("dialogBodyColor");
            }
        } else {
            // Without arguments the body falls back to a fixed message, the tips get null text and
            // the color stays grey.
            body = "下单成功，请等待联系";
            bodyTips = null;
        }

        DebouncedClickListener debouncedClickListener = new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The close icon dismisses without calling the listener, while each button calls
                // its listener method before dismissing.
                if (v.getId() == R.id.iv_close_dialog) {
                    dismissAllowingStateLoss();
                } else if (v.getId() == R.id.tv_first_btn) {
                    if (listener != null) listener.onFirstButtonClick();
                    dismissAllowingStateLoss();
                } else if (v.getId() == R.id.tv_second_btn) {
                    if (listener != null) listener.onSecondButtonClick();
                    dismissAllowingStateLoss();
                }
            }
        };

        view.findViewById(R.id.iv_close_dialog).setOnClickListener(debouncedClickListener);
        view.findViewById(R.id.tv_first_btn).setOnClickListener(debouncedClickListener);
        view.findViewById(R.id.tv_second_btn).setOnClickListener(debouncedClickListener);

        TextView tvBody = view.findViewById(R.id.tv_body_content);
        TextView tvTips = view.findViewById(R.id.tv_body_tips);
        tvBody.setText(body);
        tvTips.setText(bodyTips);
        // Only the tips view takes the chosen color.
        tvTips.setTextColor(bodyColor);

        view.findViewById(R.id.iv_share_get_points).setVisibility(View.GONE);

    }

    public interface Listener {
        void onFirstButtonClick();

        void onSecondButtonClick();
    }

    public void setDismissListener(Listener listener) {
        this.listener = listener;
    }
}
