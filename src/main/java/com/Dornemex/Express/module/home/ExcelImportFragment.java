/*
 * One step of an Excel import flow. It shows an image, a tip text and a button, all taken from the
 * arguments. newInstance writes the arguments, onCreate reads them, and onCreateView applies them
 * to the views it binds. On step 1 the button opens the scanner, and a scanned URL leads to
 * Scan2LoginFragment. A later LoginSuccessEvent turns the same views into the "importing" state,
 * whose button triggers a sync and leaves the screen.
 */
package com.Dornemex.Express.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.MyFragment;
import com.Dornemex.Express.event.LoginSuccessEvent;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.sync.SyncManager;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.SpanUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>Description:Excel导入单号fragment </p>
 * <p>
 */
public class ExcelImportFragment extends MyFragment {

    /**
     * Request code that pairs the scanner launch with the result check in onActivityResult.
     */
    public static final int REQUEST_SCAN_CODE = 1;

    private String buttonText;
    private int drawableId;
    private String content;
    private ImageView stateView;
    private TextView tipsView;
    private ImageView backView;
    private TextView scanView;
    private int step;

    public static ExcelImportFragment newInstance(String buttonText, String content, int drawableId, int step) {
        ExcelImportFragment fragment = new ExcelImportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("buttonText", buttonText);
        bundle.putString("content", content);
        bundle.putInt("drawableId", drawableId);
        bundle.putInt("step", step);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful scan for this request that carries data.
        if (requestCode == REQUEST_SCAN_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String resultString = data.getStringExtra("res_code");
            // Non-URL scan results are ignored, and anything that still fails to parse is caught
            // below.
            if (PhoneRegex.isUrl(resultString)) {
                try {
                    URL url = new URL(resultString);
                    String path = url.getPath();
                    if (!path.isEmpty()) {
                        addFragmentSlideBottom(R.id.content_frame, Scan2LoginFragment.newInstance(path.substring(1), true), Scan2LoginFragment.class.getSimpleName());
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            buttonText = bundle.getString("buttonText");
            content = bundle.getString("content");
            // A missing key gives 0 for both the image and the step, and a step of 0 leaves the
            // button without an action.
            drawableId = bundle.getInt("drawableId", 0);
            step = bundle.getInt("step", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_excel_import, container, false);
        scanView = inflate.findViewById(R.id.tv_excel_import_scan);
        tipsView = inflate.findViewById(R.id.tv_excel_import_tips);
        stateView = inflate.findViewById(R.id.iv_excel_import_state);
        backView = inflate.findViewById(R.id.iv_excel_import_back);

        stateView.setImageResource(drawableId);
        // The tip shows the content with the fixed text "ckd.im/xls" colored through SpanUtils,
        // using the blue_3b84e8 color resource.
        tipsView.setText(SpanUtils.createColoredText(content, "ckd.im/xls", ContextCompat.getColor(context, R.color.blue_3b84e8)));
        scanView.setText(buttonText);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only step 1 launches the scanner; on other steps the button does nothing until
                // the login event replaces its listener.
                if (step == 1) {
                    Intent intent = new Intent(activity, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_SCAN_CODE);
                }
            }
        });
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView, so the handler below runs only while
        // the views it touches exist.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus by default calls this on the thread that posts the event, and it updates views, so
     * the event has to be posted on the main thread.
     */
    @Subscribe
    public void onEventLoginSuccess(LoginSuccessEvent event) {
        showToast("接下来进行excel导入");
        stateView.setImageResource(R.drawable.bg_excel_importing);
        tipsView.setText("请在电脑端上传excel文件，上传完成后将同步到手机上");
        scanView.setText("完成");
        scanView.setOnClickListener(null);
        // Replaces the scan action, so after login the button asks SyncManager to sync and then
        // leaves the screen.
        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SyncManager.notifySyncExpress();
                goBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shows a toast each time the fragment becomes visible again after being hidden.
        if (!hidden) {
            showToast("显示");
        }
    }
}
