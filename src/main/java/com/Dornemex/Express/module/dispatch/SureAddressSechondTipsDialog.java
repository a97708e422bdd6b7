package com.Dornemex.Express.module.dispatch;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.module.datacache.AppSpUtils;

/**
 * Second and last step of the drag guide. Its next button records that the guide has been seen,
 * through setFirstCheck(false), and closes the dialog. The window fills the screen and is centred,
 * with a bottom enter and exit animation.
 */
public class SureAddressSechondTipsDialog extends BaseDialogFragment {
    @Override
    public void initViewAndData(View root, Bundle savedInstanceState) {
        root.findViewById(R.id.tv_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSpUtils.getInstance().setFirstCheck(false);
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void setDialogWidthAndHeight() {
        // 获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        mParent.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);

        // When the window is null, its size, gravity and animation are all left unchanged.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
            // 设置Dialog出来的window动画
            WindowManager.LayoutParams mWindowParams = getDialog().getWindow().getAttributes();
            mWindowParams.gravity = Gravity.CENTER;
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
            getDialog().getWindow().setAttributes(mWindowParams);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_sure_address_second_tips;
    }
}
