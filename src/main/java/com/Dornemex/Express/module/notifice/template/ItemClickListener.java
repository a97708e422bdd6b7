/*
 * Makes a tapped template row the selected template. Unapproved templates are refused with a
 * toast; otherwise the user's stored template is unflagged, the tapped one is saved flagged as
 * selected and posted on the default EventBus, and an enclosing add-template fragment refreshes.
 */
package com.Dornemex.Express.module.notifice.template;

import android.view.View;

import com.Dornemex.Express.event.JsonPayloadEvent;
import com.Dornemex.Express.module.notifice.SmsTemplateUtils;
import com.Dornemex.Express.pojo.Account;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class ItemClickListener implements View.OnClickListener {
    final TemplateAdapter adapter;
    final JSONObject template;

    ItemClickListener(TemplateAdapter adapter, JSONObject template) {
        this.adapter = adapter;
        this.template = template;
    }

    @Override
    public void onClick(View view) {
        // A missing "checked" key reads as 0, so only an explicit 1 passes.
        if (template.optInt("checked") != 1) {
            adapter.fragment.showToast("审核未通过，无法使用");
            return;
        }
        // Null when nothing is stored for the user, in which case there is no old flag to clear.
        JSONObject template0 = SmsTemplateUtils.getTemplate(Account.getUserId());
        if (template0 != null) {
            try {
                template0.put("isSelected", 0);
                SmsTemplateUtils.saveTemplate(template0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            template.put("isSelected", 1);
            SmsTemplateUtils.saveTemplate(template);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new JsonPayloadEvent(template));
        if (adapter.fragment.getParentFragment() instanceof FragmentAddTemplate) {
            ((FragmentAddTemplate) adapter.fragment.getParentFragment()).refreshCurrentPage();
        }
    }
}
