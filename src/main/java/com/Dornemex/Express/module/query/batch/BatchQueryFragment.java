/*
 * Collects express numbers typed one per line, checks each line, and opens KeepScanActivity with
 * the list. The title bar's right icon instead opens CaptureActivity with the KEY_OPEN_KEPP_SCAN
 * and hideBottomOp extras set to true.
 */
package com.Dornemex.Express.module.query.batch;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.module.scan.KeepScanActivity;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.ExpressNumberUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class BatchQueryFragment extends BaseTitleFragment {

    /**
     * Assigned in initViews. submitNumbers reads it, so a submit can only work after the views are
     * initialised.
     */
    private EditText phoneNumberInput;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_batch_query;
    }

    @Override
    public String getTitleText() {
        return "批量查询";
    }

    @Override
    public int getRightIconRes() {
        return R.drawable.icon_scan_home;
    }

    @Override
    public void onRightTextClick() {
        //跳转至扫描页
        EventTracker.track("batch_scan_user_count");
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("KEY_OPEN_KEPP_SCAN", true);
        intent.putExtra("hideBottomOp", true);
        startActivity(intent);
    }

    @Override
    protected void initViews(View view) {
        EventTracker.track("batch_query_uv");
        // The debounced listener keeps rapid repeated taps from submitting the same list several
        // times.
        view.findViewById(R.id.tv_next_step).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitNumbers();
            }
        });
        phoneNumberInput = (EditText) view.findViewById(R.id.djt_number);
    }

    private void submitNumbers() {
        final String numberText = phoneNumberInput.getText().toString();
        // Blank input shows a prompt and stops before splitting, so nothing is validated or sent.
        if (StringUtils.isNullOrEmpty(numberText)) {
            ToastUtil.show("请输入快递单号");
            return;
        }

        boolean validateResult = true;
        // Java's split drops trailing empty strings. "A\nB\n" gives two entries, but a blank line
        // between two numbers stays as an empty entry and is checked like any other.
        String[] numbers = numberText.split("\n");
        int max = 100;
        // With 150 lines, minLength is 100 and the limit toast is shown. With 3 lines, minLength
        // is 3 and no toast appears.
        int minLength = Math.min(max, numbers.length);
        if (numbers.length > max) {
            ToastUtil.show("最多可识别" + max + "个快递单号");
        }
        for (int i = 0; i < minLength; i++) {
            // The loop stops at the first invalid line and reports it counting from 1. A bad third
            // line (i = 2) shows "第3行".
            if (!ExpressNumberUtils.isValidCode(numbers[i])) {
                //校验不通过，不继续分发，提示用户
                validateResult = false;
                ToastUtil.show(MessageFormat.format("第{0}行输入的单号有误", i + 1));
                break;
            }
        }
        if (!validateResult) {
            return;
        }

        //输入的单号列表 全部都校验通过。就跳转页面展示查询结果
        Intent intent = new Intent(activity, KeepScanActivity.class);
        intent.putExtra("KEY_FROM", "BatchQueryFragment");
        // putStringArrayListExtra needs an ArrayList, so the array is copied into one.
        intent.putStringArrayListExtra("KEY_BATCH_NUMBERS", new ArrayList<>(Arrays.asList(numbers)));
        startActivity(intent);
    }


}
