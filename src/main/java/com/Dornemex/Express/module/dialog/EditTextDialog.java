/*
 * A themed dialog with a title, one text field, and confirm and cancel buttons whose labels come
 * from the constructor. The views are built in onCreate, so the constructor's values are read only
 * when the dialog is first shown. Every edit is copied into content, and confirm hands that text
 * and the dialog to the listener, leaving the closing to it. Cancel closes the dialog itself
 * before telling the listener. Attaching to the window focuses the field and raises the keyboard
 * after a delay, and detaching hides the keyboard.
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

public class EditTextDialog extends Dialog {
    private Context context;
    private DJEditText editText;
    /**
     * The five-argument constructor stores these and initViews applies them. After that, content
     * is kept in step with the field's text.
     */
    private String title, content, confirmText, cancelText;
    private InputListener listener;

    //定义回调事件，用于dialog的点击事件
    public interface InputListener {
        void onConfirm(String content, Dialog editDialog);

        void onCancel();
    }

    public EditTextDialog(Context context, int theme) {
        super(context, theme);
    }

    public EditTextDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public EditTextDialog(Context context, String title, String content, String confirmText, String cancelText) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.layout_change_nickname, null);
        setContentView(view);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        editText = (DJEditText) view.findViewById(R.id.tv_content);
        TextView tvConfirm = (TextView) view.findViewById(R.id.btn_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);


        tvTitle.setText(title);
        // A null or empty content is replaced so that setSelection gets a valid length. The cursor
        // then sits at the end of any prefilled text.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        editText.setText(content);
        editText.setSelection(content.length());
        tvConfirm.setText(confirmText);
        tvCancel.setText(cancelText);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeping content current here is what lets the confirm click send the latest text
                // without reading the view.
                content = s.toString();
            }
        });

        ButtonClickListener clickListener = new ButtonClickListener();
        tvConfirm.setOnClickListener(clickListener);
        tvCancel.setOnClickListener(clickListener);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80% of the screen width; for example, a 1080 px wide screen gives an 864 px
        // dialog.
        lp.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.8);
        dialogWindow.setAttributes(lp);
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    // The listener must be set before any click, as it is called without a null
                    // check. The dialog stays open until the listener dismisses it.
                    listener.onConfirm(content, EditTextDialog.this);
                    break;
                case R.id.tv_cancel:
                    // On cancel the dialog closes first, and only then is the listener told.
                    if (EditTextDialog.this.isShowing()) {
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
        // Focus is requested first, so the delayed keyboard opens for this field.
        editText.requestFocus();
        //延时500毫秒弹出软键盘
        KeyboardUtils.showKeyboardDelayed(editText, 500);
    }

    @Override
    public void onDetachedFromWindow() {
        // The keyboard is hidden before the window is torn down by super.
        KeyboardUtils.hideKeyboard(editText, getContext());
        super.onDetachedFromWindow();
    }
}
