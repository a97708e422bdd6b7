package com.Dornemex.Express.module.login;

import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.pojo.Account;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 账号注销成功
 */
public class DeleteAccountSuccessFragment extends TitleBaseFragment {

    /**
     * Reaching this screen means the account was cancelled. ToggleBean(false) is posted as soon
     * as the view is built.
     */
    @Override
    protected void setupViews(View view) {
        // 直接退出登录
        EventBus.getDefault().post(new ToggleBean(false));

        // Stored account data is cleared, except the password.
        Account.clearButPassword(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delete_account_success;
    }

    @Override
    public @NonNull
    String getTitleText() {
        return "注销账户";
    }
}
