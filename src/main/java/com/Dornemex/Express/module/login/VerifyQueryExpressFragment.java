/*
 * Collects an express number on the old-phone verification screen and hands it to the host
 * activity. A debounced confirm tap hides the keyboard and reduces the typed text with
 * ExpressNumberUtils.extractLongestNumber. An empty result is rejected with a toast; otherwise the
 * number goes to the ExpressNumberListener found in onAttach.
 */
package com.Dornemex.Express.module.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.ColorBackgroundFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.ExpressNumberUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;

/**
 * 收集单号，用以验证
 */
public class VerifyQueryExpressFragment extends ColorBackgroundFragment {


    private DJEditText expressNumberEdit;
    /**
     * Set only when the host Context implements ExpressNumberListener; otherwise it stays null and
     * a valid number is dropped without any message.
     */
    private ExpressNumberListener listener;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_verify_query_express;
    }

    @Override
    public String getTitleText() {
        return "验证旧手机";
    }


    @Override
    protected void initViews(View view) {
        expressNumberEdit = view.findViewById(R.id.et_express_number);
        TextView tv = view.findViewById(R.id.btn_confirm);
        tv.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitExpressNumber();
            }
        });
    }

    private void submitExpressNumber() {
        KeyboardUtils.hideKeyboard(expressNumberEdit, activity);
        String number = getExpressNumber();
        if (!isValidExpressNumber(number)) {
            ToastUtil.showMessage("请输入正确的快递单号");
            return;
        }
        if (listener != null) {
            listener.onExpressNumber(number);
        }
    }

    private String getExpressNumber() {
        String temp = expressNumberEdit.getText().toString();
        // The raw field text is not forwarded; only the string that extractLongestNumber returns
        // is checked and passed on.
        return ExpressNumberUtils.extractLongestNumber(temp);
    }

    /**
     * Any non-empty extracted number passes; no length or format rule applies here.
     */
    private boolean isValidExpressNumber(String number){
        return StringUtils.isNotEmpty(number);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ExpressNumberListener) {
            listener = (ExpressNumberListener) context;
        }
    }

    public interface ExpressNumberListener {
        void onExpressNumber(String expressNumber);
    }


}
