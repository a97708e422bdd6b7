/*
 * Edit-button handler that edits nothing: each click only shows, through the adapter's fragment, a
 * fixed toast saying custom-template sending is suspended.
 */
package com.Dornemex.Express.module.notifice.template;

import android.view.View;

class EditClickListener implements View.OnClickListener {

    final PhoneTemplateAdapter adapter;

    EditClickListener(PhoneTemplateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.showToast("应运营商要求，自定义模板暂时停止发送，后续恢复另行通知");
    }
}
