/*
 * Shows a confirm prompt as its own activity, so the caller learns the user's choice from the
 * activity result instead of a listener. start packs the title, the body and the two button labels
 * into intent extras, and onCreate reads them back and binds them to the dialog layout.
 */
package com.Dornemex.Express.module.clipboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;

/**
 * 剪切板确认Dialog(由Activity承载)
 * <p>
 * 使用方式：
 * GlobalClipboardDialogActivity.start(activity, title, body, buttonSure, buttonCancel, requestCode);
 */
public class GlobalClipboardDialogActivity extends Activity {


    /**
     * The extra keys written here must match the ones onCreate reads. On confirm, the caller's
     * onActivityResult receives this requestCode with RESULT_OK.
     */
    public static void start(FragmentActivity activity, String title, String body, String buttonSure, String buttonCancel, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("body", body);
        bundle.putString("buttonSure", buttonSure);
        bundle.putString("buttonCancel", buttonCancel);

        Intent intent = new Intent(activity, GlobalClipboardDialogActivity.class);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, or Android throws, so this
        // call comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_dialog_confirm);
        // The labels stay null when there is no intent, and a TextView shows null text as empty.
        String title = null;
        String body = null;
        String buttonSure = null;
        String buttonCancel = null;
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            body = getIntent().getStringExtra("body");
            buttonSure = getIntent().getStringExtra("buttonSure");
            buttonCancel = getIntent().getStringExtra("buttonCancel");
        }
        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        TextView tvBody = findViewById(R.id.tv_dialog_body);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvOk = findViewById(R.id.btn_ok);

        tvTitle.setText(title);
        tvBody.setText(body);
        // The cancel label is set as given, so a blank value leaves an empty but still clickable
        // view instead of hiding it.
        tvCancel.setText(buttonCancel);
        tvOk.setText(buttonSure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without calling setResult leaves the default RESULT_CANCELED for the
                // caller, the same result that the back key gives.
                finish();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
