/*
 * Takes tracking numbers typed one per line, checks them and opens KeepScanActivity in batch mode
 * with the list. submitBatchQuery rejects empty input, warns when there are more than 100 lines,
 * and checks at most the first 100 lines with ExpressRegex. It stops at the first bad line and
 * names it by its 1-based line number. openScanner overrides the base hook to open CaptureActivity
 * in continuous-scan mode instead.
 */
package com.Dornemex.Express.module.query.batchquery;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.module.scan.KeepScanActivity;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.utils.regex.ExpressRegex;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import com.eltara.text.StringUtils;

/**
 * 批量输入快递单号
 */
public class BatchQueryFragment extends TitleBaseFragment {
    private EditText inputEdit;


    @Override
    protected void setupViews(View rootView) {
        EventTracker.onEvent("batch_query_uv");
        rootView.findViewById(R.id.tv_next_step).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submitBatchQuery();
            }
        });

        inputEdit = rootView.findViewById(R.id.djt_number);
    }

    private void submitBatchQuery() {
        String input = inputEdit.getText().toString();
        if (StringUtils.isEmpty(input)) {
            ToastUtil.show("请输入快递单号");
            return;
        }

        // Splitting on newlines drops trailing empty strings, so "a\nb\n" yields two codes. Blank
        // lines in the middle stay in the array as empty strings and are checked like any other
        // line.
        String[] codes = input.split("\n");
        boolean pass = true;
        int numbers = Math.min(100, codes.length);
        if (codes.length > 100) {
            ToastUtil.show("最多可识别100个快递单号");
        }
        for (int j = 0; j < numbers; j++) {
            pass = ExpressRegex.isExpressFit(codes[j]);
            if (!pass) {
                ToastUtil.show(MessageFormat.format("第{0}行输入的单号有误", j + 1));
                break;
            }
        }

        if (!pass) {
            return;
        }

        Intent intent = new Intent(activity, KeepScanActivity.class);
        intent.putExtra("KEY_FROM", BatchQueryFragment.class.getSimpleName());
        // The whole split array is passed under "KEY_BATCH_NUMBERS", and "KEY_FROM" tells the
        // receiving screen that the list came from this fragment.
        intent.putStringArrayListExtra("KEY_BATCH_NUMBERS", new ArrayList(Arrays.asList(codes)));
        startActivity(intent);
    }

    @Override
    public void openScanner() {
        //数据埋点
        EventTracker.onEvent("batch_scan_user_count");

        Intent intent = new Intent(activity, CaptureActivity.class);
        // These two extras ask the capture screen to open in continuous-scan mode with its bottom
        // controls hidden.
        intent.putExtra("KEY_OPEN_KEPP_SCAN", true);
        intent.putExtra("hideBottomOp", true);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_batch_query;
    }

    @Override
    public int getRightImageRes() {
        return R.drawable.icon_scan_home;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "批量查询";
    }

}
