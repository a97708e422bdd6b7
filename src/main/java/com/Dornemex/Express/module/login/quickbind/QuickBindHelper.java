/*
 * Collects the state needed to continue a third-party login by binding a phone number: the
 * third-party account data, the login source and a weakly held activity, all supplied through
 * setters. startBindActivity launches FragmentContainerActivity hosting BindPhoneFragment and
 * passes the account data and source as extras. initBindView inflates a full-width bind view
 * pinned to the bottom of a RelativeLayout parent.
 */
package com.Dornemex.Express.module.login.quickbind;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.BindPhoneFragment;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.util.screen.DensityUtils;

import java.lang.ref.WeakReference;

public class QuickBindHelper {

    private static final String cipherText = "ggDcwKoJY6CFH/ognhfLMIUGn6jxixfLEPpqRomPemcsvFJ4j4AuhHg5kHESZgDdKk8pJ+tKoLeDmeYcUERTjyPs3Gm5VfPwrj4sEVa2gkMjbcjLAvtXoLcEtotJfCEKmjgdExxGiaV4tmKixfQ0MBoaT6bnY912fBmCRIG6816LNSG6ewERCq8nxm/CVd112AKTPa5oy+X7V+CUKfGBo6J6TYbNuOlwg2d5CmCfX/KxIR3qQq0FT1kJ6wq+1jzNpw2jZkXAI2x0czRiq/7gLA4f9F252w4Y";
    private View bindView;
    /**
     * The activity is held weakly so this helper does not keep it alive; get() can return null
     * once the activity is collected.
     */
    private WeakReference<FragmentActivity> activityRef;
    private String loginSource;
    private ThirdPlatformBean thirdPlatformBean;
    private AlertDialog dialog;

    public void setThirdPlatformBean(ThirdPlatformBean thirdPlatformBean) {
        this.thirdPlatformBean = thirdPlatformBean;
    }

    public void setLoginSource(String loginSource) {
        this.loginSource = loginSource;
    }

    public void setActivity(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * The extras carry whatever the setters stored, including null for any value that was never
     * set.
     */
    private void startBindActivity(FragmentActivity activity) {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity.newArguments(BindPhoneFragment.class.getName());
        bundle.putParcelable("thirdPlatformBean", thirdPlatformBean);
        bundle.putString("loginSource", loginSource);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    private void initBindView(FragmentActivity activity) {
        // The view is created on the first call only; later calls keep it even if they pass a
        // different activity.
        if (bindView == null) {
            bindView = LayoutInflater.from(activity).inflate(R.layout.view_quick_bind, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // The bottom margin is 66 dp converted to pixels, which lifts the view above the
            // parent's bottom edge.
            params.setMargins(0,0,0, DensityUtils.dp2px(66.0F));
            bindView.setLayoutParams(params);
        }
    }

}
