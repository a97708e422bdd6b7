/*
 * Displays a dialog with a title, one editable field prefilled with the given content, and confirm
 * and cancel buttons, reporting the user's choice through InputCallback. Views are inflated in
 * onCreate, a TextWatcher keeps the content field in step with the edit box, and the window is
 * sized to 80% of the screen width. When the dialog is attached, the field takes focus and the
 * keyboard is shown after a delay; it is hidden again on detach. The five-argument constructor is
 * the one that stores the context and texts that initViews reads.
 */
package com.Dornemex.Express.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.DJEditText;

public class RealNameDialog extends Dialog {

    private String title;
    private String content;
    private String confirmText;
    private String cancelText;
    private Context context;
    private InputCallback listener;
    private DJEditText input;

    /**
     * Confirm passes the current text and the dialog itself and does not dismiss it, so the
     * receiver decides whether to close it; cancel is called after the dialog has already been
     * dismissed.
     */
    public interface InputCallback {
        void onCancel();

        void onConfirm(String content, Dialog dialog);
    }

    public RealNameDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RealNameDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public RealNameDialog(Context context, String title, String content, String confirmText, String cancelText) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_real_name, null);
        setContentView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        input = (DJEditText) view.findViewById(R.id.tv_content);
        TextView btnOk = (TextView) view.findViewById(R.id.btn_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvTitle.setText(title);
        // A null or empty content becomes an empty string so that setSelection can place the
        // cursor at its length, which is 0 here.
        if (TextUtils.isEmpty(content)){
            content = "";
        }
        input.setText(content);
        input.setSelection(content.length());
        btnOk.setText(confirmText);
        tvCancel.setText(cancelText);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeping content current means a confirm tap sends exactly what is in the box,
                // not the initial value.
                content = s.toString();
            }
        });
        btnOk.setOnClickListener(new ButtonClickListener());
        tvCancel.setOnClickListener(new ButtonClickListener());

        Window window = getWindow();
        window.setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);

        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080-pixel-wide display gives a width of 864 pixels; the cast truncates
        // any fraction.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8); // 设置宽度
        window.setAttributes(lp);
    }

    public void setListener(InputCallback listener) {
        this.listener = listener;
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    listener.onConfirm(content, RealNameDialog.this);
                    break;
                case R.id.tv_cancel:
                    if (RealNameDialog.this.isShowing()) {
                        dismiss();
                    }
                    listener.onCancel();
                    break;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focus is requested first so the delayed keyboard opens for the input field.
        input.requestFocus();
        KeyboardUtils.showKeyboardDelayed(input, 500);
    }

    @Override
    public void onDetachedFromWindow() {
        KeyboardUtils.hideKeyboard(input, getContext());
        super.onDetachedFromWindow();
    }
}
