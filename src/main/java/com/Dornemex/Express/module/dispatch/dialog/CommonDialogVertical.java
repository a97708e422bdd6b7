/*
 * Shows a modal dialog with an optional title, a body, two stacked action buttons and a cancel
 * control, all filled from the CommonDialogBean passed to newInstance. Each control first notifies
 * the ButtonCallback set through setCallback, if there is one, and then dismisses the dialog.
 * onDestroyView drops the callback, so if the view is recreated the controls only dismiss the
 * dialog unless the callback is set again.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;

import com.eltara.text.StringUtils;

/**
 * 纵向按钮样式的通用弹窗
 */

public class CommonDialogVertical extends BaseDialogFragment {

    private ButtonCallback callback;

    /**
     * The bean is passed as a Parcelable under the "data" key that initView reads back.
     */
    public static CommonDialogVertical newInstance(CommonDialogBean data){
        Bundle args = new Bundle();
        args.putParcelable("data",data);
        CommonDialogVertical fragment = new CommonDialogVertical();
        fragment.setArguments(args);
        return fragment;

    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_vertical;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        CommonDialogBean data = null;
        if(getArguments()!=null){
            data = getArguments().getParcelable("data");
        }
        // Without a bean there is nothing to show, so the dialog closes at once before any view is
        // filled or any listener is attached.
        if(data==null){
            dismiss();
            return;
        }

        TextView tvTitle = root.findViewById(R.id.tv_dialog_title);
        TextView tvBody = root.findViewById(R.id.tv_dialog_body);
        TextView tvButton1 = root.findViewById(R.id.tv_dialog_button1);
        TextView tvButton2 = root.findViewById(R.id.tv_dialog_button2);
        TextView tvButtonCancel = root.findViewById(R.id.tv_cancel);



        // The bean decides whether a back press or a tap outside the dialog may close it.
        setCancelable(data.isCancelable());


        // A null or empty title hides the title view completely instead of showing it blank.
        if(StringUtils.isNotEmpty(data.getTitle())){
            tvTitle.setText(data.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        }else{
            tvTitle.setVisibility(View.GONE);
        }
        tvBody.setText(data.getBody());
        tvButton1.setText(data.getButton1Text());
        tvButton2.setText(data.getButton2Text());

        tvButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dismissal. With no callback set, the button still
                // closes the dialog.
                if(callback!=null){
                    callback.onButton1Click();
                }
                dismissAllowingStateLoss();
            }
        });

        tvButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null){
                    callback.onButton2Click();
                }
                dismissAllowingStateLoss();
            }
        });

        tvButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null){
                    callback.cancel();
                }
                dismissAllowingStateLoss();
            }
        });

    }

    public void setCallback(ButtonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callback = null;
    }


    /**
     * In this class, cancel is called only by a click on the cancel control. Closing the dialog by
     * back press or an outside tap does not call it.
     */
    public interface ButtonCallback{
        void onButton1Click();
        void onButton2Click();

        void cancel();
    }
}
