/*
 * Shows a text-entry dialog that starts with a given message, lets the user edit it, and reports
 * the result through ClickListenerInterface. onCreate calls init, which inflates the layout, wires
 * the views and adds a TextWatcher that keeps the message field equal to the field's current text.
 * Confirm passes that text and the dialog to doConfirm without closing it, while cancel closes the
 * dialog first and then calls doCancel. The soft keyboard opens when the window attaches and
 * closes when it detaches.
 */
package com.Dornemex.Express.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.DJEditText;

public class EditDialog extends Dialog {

    /**
     * Used by init for inflating and for display metrics; only the two text constructors assign
     * it.
     */
    private Context context;
    private DJEditText etContent;
    private String title;
    /**
     * Holds the initial text, then the live text of the input field; this is the value passed to
     * doConfirm.
     */
    private String message;
    private String confirmButtonText;
    private String cacelButtonText;
    private ClickListenerInterface clickListenerInterface;
    /**
     * Maximum number of characters the input accepts; the five-argument constructor leaves it at
     * 0, which means no limit.
     */
    int maxEms;

    public interface ClickListenerInterface {
        /**
         * newNickname receives the current text; dialog is this dialog, so the caller can close it
         * after checking the text.
         */
        void doConfirm(String newNickname, Dialog dialog);

        void doCancel();
    }

    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public EditDialog(Context context, boolean cancelable,
                       DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public EditDialog(Context context, String title, String message, String confirmButtonText,String cacelButtonText) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.title = title;
        this.message = message;
        this.confirmButtonText = confirmButtonText;
        this.cacelButtonText = cacelButtonText;
    }
    public EditDialog(Context context, String title, String message, String confirmButtonText, String cacelButtonText, int maxEms) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.title = title;
        this.message = message;
        this.confirmButtonText = confirmButtonText;
        this.cacelButtonText = cacelButtonText;
        this.maxEms = maxEms;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    /**
     * Runs from onCreate, once per dialog and before the window is attached, so etContent is set
     * before onAttachedToWindow uses it.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_change_nickname, null);
        setContentView(view);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        etContent = view.findViewById(R.id.tv_content);
        TextView btnOk = view.findViewById(R.id.btn_ok);
        TextView btnCancel = view.findViewById(R.id.tv_cancel);

        tvTitle.setText(title);
        // Null and empty both become "", so setSelection below gets a valid length and doConfirm
        // never receives null.
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        etContent.setText(message);
        // Puts the cursor after the last character, e.g. at 5 for "Alice".
        etContent.setSelection(message.length());

        // The filter is installed after setText, so it limits later typing: with maxEms 10, an
        // 11th character is rejected.
        if (maxEms > 0) {
            InputFilter[] filters = { new InputFilter.LengthFilter(maxEms) };
            etContent.setFilters(filters);
        }
        btnOk.setText(confirmButtonText);
        btnCancel.setText(cacelButtonText);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updating on every change lets confirm read the text without touching the view.
                message = s.toString();
            }
        });

        btnOk.setOnClickListener(new clickListener());
        btnCancel.setOnClickListener(new clickListener());

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 80% of screen width, e.g. 864 px on a 1080 px wide display.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.8);
        dialogWindow.setAttributes(layoutParams);

    }

    /**
     * Must be called before either button is tapped, because onClick calls the listener without a
     * null check.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // etContent exists here because show() runs onCreate before the window is attached.
        etContent.requestFocus();
        KeyboardUtils.showKeyBoardDelay(etContent, 500);
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public void onDetachedFromWindow() {
        // Runs before super, so the keyboard is hidden while etContent still belongs to this
        // window.
        KeyboardUtils.hideKeyboard(etContent, getContext());
        super.onDetachedFromWindow();
    }

    // 点击事件触发类
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_ok:
                    clickListenerInterface.doConfirm(message, EditDialog.this);
                    break;
                case R.id.tv_cancel:
                    // Dismisses only when visible, then notifies, so doCancel runs after the
                    // dialog is closed.
                    if (isShowing()) {
                        dismiss();
                    }
                    clickListenerInterface.doCancel();
                    break;
            }
        }

    }


}
