/*
 * Wraps an inflated authentication prompt row and exposes its "authenticate now" button so a
 * caller can attach a click handler after construction.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * AuthHolder
 * <p>
 * 认证提示栏，包含去认证按钮
 */
public class AuthHolder extends BaseHolder {

    private TextView authNowButton;

    public AuthHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    /**
     * Runs once from the constructor, so the button reference exists before any listener is set.
     */
    private void bindViews(View itemView) {
        authNowButton = itemView.findViewById(R.id.tv_auth_now);

    }

    /**
     * 设置去认证按钮点击事件
     */
    public void setAuthNowClickListener(View.OnClickListener listener) {
        authNowButton.setOnClickListener(listener);
    }
}
