/*
 * Lets the user type a tracking number by hand and returns it to the caller. The edit box takes
 * focus and the keyboard is shown after a 300 ms delay; the done button is enabled only while the
 * box has text. Enter in the box and the done button both lead to submitNumber, which removes
 * spaces and returns the number in the "EXPRESS_NUMBER" extra with RESULT_OK. Back hides the
 * keyboard and closes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.Dornemex.Express.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.eltara.util.keyboard.KeyboardUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 手动输入单号
 */

public class InputExpressByHandActivity extends BaseActivity {
    TextView titleView;
    ImageView backButton;
    TextView doneView;
    TextView fieldNumberView;
    EditText expressNumberEdit;
    ImageView cameraButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_input_manually);
        // Colors the status bar to suit this screen.
        setStatusBarColor(getResources().getColor(R.color.blue_cc191919));
        initViews();
        setClickListeners();
    }


    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.btn_back);
        doneView = (TextView) findViewById(R.id.btn_done);
        fieldNumberView = (TextView) findViewById(R.id.tv_field_number);
        expressNumberEdit = (EditText) findViewById(R.id.et_express_number);
        cameraButton = (ImageView) findViewById(R.id.btn_camera);

        titleView.setText(R.string.menu_search_input_manually);

        // Shows a search action on the soft keyboard; the key listener below handles Enter key
        // events.
        expressNumberEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        expressNumberEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.hideKeyboard(InputExpressByHandActivity.this);
                    // Example: "  SF 123 456 " becomes "SF123456"; trim drops outer whitespace,
                    // then every space inside is removed.
                    String number = expressNumberEdit.getText().toString().trim().replace(" ", "");
                    if (TextUtils.isEmpty(number)) {
                        // An empty number marks the field with an error instead of closing the
                        // screen.
                        expressNumberEdit.setError(getString(R.string.plz_input_ed_number));
                    } else {
                        submitNumber(v);
                    }

                }
                // Returning false lets the key event go on to its default handling.
                return false;
            }
        });

        //输入框为空时不可点击完成。
        expressNumberEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the field label and disables done; any text shows the label and
                // enables it.
                if (TextUtils.isEmpty(s)) {
                    fieldNumberView.setVisibility(View.INVISIBLE);
                    doneView.setEnabled(false);
                } else {
                    fieldNumberView.setVisibility(View.VISIBLE);
                    doneView.setEnabled(true);
                }
            }
        });
        expressNumberEdit.setFocusableInTouchMode(true);
        expressNumberEdit.requestFocus();

        // Shows the keyboard once, 300 ms after setup; the task then cancels its own Timer so the
        // timer thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) expressNumberEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(expressNumberEdit, 0);
                timer.cancel();
            }
        }, 300);
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        doneView.setOnClickListener(this);
        // The camera button reaches onClick but falls into the default case there.
        cameraButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Hides the keyboard before closing; with no setResult call the caller sees
                // RESULT_CANCELED.
                KeyboardUtils.hideKeyboard(InputExpressByHandActivity.this);
                finish();
                break;
            case R.id.btn_done:
                submitNumber(v);
                break;
            default:
                break;
        }
    }

    void submitNumber(View v) {
        KeyboardUtils.hideKeyboard(InputExpressByHandActivity.this);
        // Same cleanup as the Enter path, so both ways of submitting yield the same string.
        String number = expressNumberEdit.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(number)) {
            // Here an empty number shows a toast, while the Enter path marks the field with an
            // error.
            showToastResId(R.string.plz_input_ed_number);
            return;
        }

        Intent intent = new Intent();
        // The caller reads the number under this key.
        intent.putExtra("EXPRESS_NUMBER", number);
        setResult(RESULT_OK, intent);
        finish();
    }
}
