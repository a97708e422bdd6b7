/*
 * Collects an express number typed by hand and returns it to the caller under EXPRESS_NUMBER. The
 * field takes focus at once, and the keyboard is requested 300 ms later. While typing, the field
 * label is shown and the done button enabled only when the text is non-empty. Enter and the done
 * button both lead to submit, which hides the keyboard and removes spaces. submit then either
 * finishes with RESULT_OK or asks for a number. Back closes without a result.
 */
package com.Dornemex.Express.activity;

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
import com.eltara.util.keyboard.KeyboardUtils;

import java.util.Timer;
import java.util.TimerTask;

public class InputExpressByHandActivity extends BaseActivity {
    TextView tvTitle;
    ImageView btnBack;
    TextView btnDone;
    TextView tvFieldNumber;
    EditText etExpressNumber;
    ImageView btnCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_input_manually);
        setStatusBarColor2(getResources().getColor(R.color.blue_cc191919));
        initViews();
        initListeners();
    }

    private void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        btnBack = findViewById(R.id.btn_back);
        btnDone = findViewById(R.id.btn_done);
        tvFieldNumber = findViewById(R.id.tv_field_number);
        etExpressNumber = findViewById(R.id.et_express_number);
        btnCamera = findViewById(R.id.btn_camera);

        tvTitle.setText(R.string.menu_search_input_manually);
        // Shows a search action on the keyboard. The key listener below handles Enter.
        etExpressNumber.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etExpressNumber.setOnKeyListener(new View.OnKeyListener() {
                                             @Override
                                             public boolean onKey(View v, int keyCode, KeyEvent event) {
                                                 if(event.getAction() == KeyEvent.ACTION_DOWN) {
                                                     // Only the ACTION_DOWN of Enter is handled, so one
                                                     // press submits once rather than on both down and
                                                     // up.
                                                     if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                                                         // 隐藏软键盘
                                                         KeyboardUtils.hideKeyboard(InputExpressByHandActivity.this);
                                                         String s = etExpressNumber.getText().toString().trim().replace(" ","");
                                                         // An empty number shows an error on the field
                                                         // itself, where submit would show a toast.
                                                         if (TextUtils.isEmpty(s)) {
                                                             etExpressNumber.setError(getString(R.string.plz_input_ed_number));
                                                         } else {
                                                             submit(v);
                                                         }
                                                     }
                                                 }
                                                 // Returning false lets the EditText keep handling
                                                 // the key.
                                                 return false;
                                             }
                                         });

        etExpressNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the last character hides the label and disables done; typing "1" brings
                // both back.
                if (TextUtils.isEmpty(s)) {
                    tvFieldNumber.setVisibility(View.INVISIBLE);
                    btnDone.setEnabled(false);
                } else {
                    tvFieldNumber.setVisibility(View.VISIBLE);
                    btnDone.setEnabled(true);
                }
            }
        });

        etExpressNumber.setFocusableInTouchMode(true);
        etExpressNumber.requestFocus();
        // The TimerTask runs on the Timer's own thread. Cancelling the timer inside the task ends
        // that thread after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) etExpressNumber.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etExpressNumber, 0);
                timer.cancel();
            }
        }, 300);
    }

    private void initListeners() {
        btnBack.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_done:
                submit(v);
                break;
        }
    }

    /**
     * Spaces are removed anywhere in the text, so " 1234 5678 " returns "12345678". Empty input
     * only shows a toast and keeps the screen open.
     */
    void submit(View view){
        KeyboardUtils.hideKeyboard(this);
        String s = etExpressNumber.getText().toString().trim().replace(" ","");

        if (TextUtils.isEmpty(s)) {
            showToast(R.string.plz_input_ed_number);
        } else {
            Intent intent = new Intent();
            intent.putExtra("EXPRESS_NUMBER",s);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
