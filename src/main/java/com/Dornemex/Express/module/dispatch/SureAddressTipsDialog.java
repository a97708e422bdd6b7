package com.Dornemex.Express.module.dispatch;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;

/**
 * First step of the drag guide on the address map. Its next button closes this dialog and opens
 * the second step, which cannot be cancelled. The window is sized to the full screen and centred,
 * with a bottom enter and exit animation.
 */
public class SureAddressTipsDialog extends BaseDialogFragment {
    @Override
    public void initViewAndData(View root, Bundle savedInstanceState) {
        root.findViewById(R.id.tv_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This step does not clear the first-check flag; only the second step records that
                // the guide is finished.
                dismissAllowingStateLoss();

                //进入第二步引导
                SureAddressSechondTipsDialog sureAddressSechondTipsDialog = new SureAddressSechondTipsDialog();
                sureAddressSechondTipsDialog.setCancelable(false);
                sureAddressSechondTipsDialog.show(mParent.getSupportFragmentManager(), "SureAddressSechondTipsDialog");

            }
        });
    }

    @Override
    public void setDialogWidthAndHeight() {
        // 获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        // DisplayMetrics from the default display supply the full screen width and height in
        // pixels, which are then used for the window layout.
        mParent.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);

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
        return R.layout.dialog_fragment_sure_address_tips;
    }
}
