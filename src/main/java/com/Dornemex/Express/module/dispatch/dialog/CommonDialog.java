/*
 * Shows a vertical dialog with an optional title, a body, two buttons and a cancel control, all
 * filled from a CommonDialogBean in the arguments. Each control first reports to the optional
 * listener and then dismisses the dialog, allowing state loss.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.eltara.text.StringUtils;

public class CommonDialog extends CommonDialogFragment {

    /**
     * Held only in this field, not in the arguments, and cleared in onDestroyView, so it must be
     * set again for a recreated instance or view.
     */
    private CommonDialogListener listener;

    public static CommonDialog newInstance(CommonDialogBean dialogBean) {
        Bundle args = new Bundle();
        args.putParcelable("data", dialogBean);
        CommonDialog fragment = new CommonDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDismissListener(CommonDialogListener listener){
       this.listener =listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_vertical;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        CommonDialogBean dialogBean = null;
        if (getArguments() != null) {
            dialogBean = getArguments().getParcelable("data");
        }
        // Without a bean there is nothing to show, so the dialog dismisses itself before touching
        // any view.
        if (dialogBean == null) {
            dismiss();
            return;
        }
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvBody = view.findViewById(R.id.tv_dialog_body);
        TextView tvButton1 = view.findViewById(R.id.tv_dialog_button1);
        TextView tvButton2 = view.findViewById(R.id.tv_dialog_button2);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // Cancelable defaults to true in the bean, so back presses and outside taps close the
        // dialog unless the caller turned this off.
        setCancelable(dialogBean.isCancelable());

        // An empty or null title hides the title view rather than leaving a blank line.
        if(StringUtils.isNotEmpty(dialogBean.getTitle())){
            tvTitle.setText(dialogBean.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        }else{
            tvTitle.setVisibility(View.GONE);
        }
        tvBody.setText(dialogBean.getBody());
        tvButton1.setText(dialogBean.getButton1Text());
        tvButton2.setText(dialogBean.getButton2Text());

        // The listener runs before the dismiss, and with a null listener the button still closes
        // the dialog.
        tvButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButton1Click();
                }
                dismissAllowingStateLoss();
            }
        });

        tvButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButton2Click();
                }
                dismissAllowingStateLoss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener =null;
    }

    public interface CommonDialogListener {
         void onButton1Click();
         void onButton2Click();
        void onCancelClick();
    }


}
