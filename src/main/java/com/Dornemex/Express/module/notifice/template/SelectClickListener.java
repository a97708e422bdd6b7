/*
 * Handles a tap on a template row. Rows whose checked flag is not 1 are refused with a toast. For
 * an accepted row, the previously selected template is unmarked and saved, and the tapped row is
 * marked and saved. The selection is then broadcast on EventBus as a TemplateSelectedEvent, and
 * the picker closes when the list sits inside FragmentAddTemplate.
 */
package com.Dornemex.Express.module.notifice.template;

import android.view.View;

import com.Dornemex.Express.event.TemplateSelectedEvent;
import com.Dornemex.Express.module.notifice.SmsTemplateDao;
import com.Dornemex.Express.pojo.Account;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class SelectClickListener implements View.OnClickListener {
    final PhoneTemplateAdapter adapter;
    final JSONObject item;

    SelectClickListener(PhoneTemplateAdapter _adapter, JSONObject _item) {
        adapter = _adapter;
        item = _item;
    }

    @Override
    public void onClick(View v) {
        int checked = item.optInt("checked");
        if (checked != 1) {
            adapter.fragment.showToast("审核未通过，无法使用");
            return;
        }
        // The old selection is cleared before the new one is set, so no two saved rows stay marked
        // as selected. A failure on the old row is only logged and does not stop the selection.
        JSONObject old_row = SmsTemplateDao.getSelectedSmsTemplate(Account.getUserId());
        if (old_row != null) {
            try {
                old_row.put("isSelected", 0);
                SmsTemplateDao.saveSmsTemplate(old_row);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        try {
            item.put("isSelected", 1);
            SmsTemplateDao.saveSmsTemplate(item);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The event is posted before the picker closes. When the list is not inside
        // FragmentAddTemplate, the event is the only effect.
        EventBus.getDefault().post(new TemplateSelectedEvent(item));
        if (adapter.fragment.getParentFragment() instanceof FragmentAddTemplate) {
            ((FragmentAddTemplate) adapter.fragment.getParentFragment()).goBack();
        }
    }



}
