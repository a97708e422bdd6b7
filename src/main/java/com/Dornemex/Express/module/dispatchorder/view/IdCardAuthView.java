/*
 * Binds the auth button inside the given layout so a caller can attach its click handler.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;

/**
 * 描述      寄件人实名认证 view
 */
public class IdCardAuthView extends BaseOrderView {
    private TextView tvAuthNow;

    public IdCardAuthView(View view) {
        super(view);
        initView(view);
    }

    private void initView(View view) {
        tvAuthNow = view.findViewById(R.id.tv_auth_now);
    }

    /**
     * Replaces any earlier listener; passing null removes it. Returns nothing, unlike the
     * chainable views.
     */
    public void go2Auth(View.OnClickListener listener) {
        tvAuthNow.setOnClickListener(listener);
    }
}
