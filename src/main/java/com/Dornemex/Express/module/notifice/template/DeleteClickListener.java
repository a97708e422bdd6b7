/*
 * Handles a template row's delete button: a row whose isSelected is 1 gets the in-use dialog, and
 * any other row goes to the fragment's delete confirmation.
 */
package com.Dornemex.Express.module.notifice.template;

import android.view.View;

import org.json.JSONObject;

class DeleteClickListener implements View.OnClickListener {
    final PhoneTemplateAdapter adapter;
    final JSONObject row;
    DeleteClickListener(PhoneTemplateAdapter _adapter, JSONObject _row) {
        adapter = _adapter;
        row = _row;
    }
    @Override
    public void onClick(View v) {
        // optInt gives 0 for a missing key, so a row without isSelected is treated as deletable.
        int isSelected = row.optInt("isSelected");
        if (isSelected == 1) {
            adapter.fragment.showTemplateInUseDialog(adapter.fragment.activity);
        }else {
            adapter.fragment.confirmDeleteTemplate(adapter.fragment.adapter, adapter.fragment.activity, row);
        }

    }
}
