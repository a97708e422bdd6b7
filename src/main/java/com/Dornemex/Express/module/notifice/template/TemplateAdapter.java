/*
 * Binds each template JSON object to a list row: coloured text, an estimated SMS segment count,
 * the title, and whether the edit menu and pending-review marker show. Delete, edit and select
 * click handlers are attached fresh on every bind.
 */
package com.Dornemex.Express.module.notifice.template;

import android.content.Context;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.baseadapter.CommonAdapter;
import com.eltara.baseadapter.ViewHolder;
import app.util.StringUtils;
import com.Dornemex.Express.module.notifice.SmsTemplateUtils;

import java.util.List;

import org.json.JSONObject;

class TemplateAdapter extends PhoneTemplateAdapter {

    final PhoneTemplateFragment fragment;

    TemplateAdapter(PhoneTemplateFragment fragment,
                    Context context, int dataRes, List datas) {
        super(fragment, context, dataRes, datas);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, JSONObject template) {
        String sms = template.optString("sms");
        String colors = template.optString("color");
        TextView tv = holder.getView(R.id.phone_template_tv_content);
        fragment.applyColorSpans(tv, colors, sms);
        // The estimated length is the text length plus 29 (minus 27, then plus 56), so a 50-char
        // text gives 79.
        int al = sms.length() - 27;
        int count = al + 56;
        int msgSms = 0;
        // Up to 70 is one message and up to 140 is two; beyond that the count rounds up to 70-char
        // units, so 229 gives (229+69)/70 = 4.
        if (count <= 70) {
            msgSms = 1;
        } else if (count <= 140) {
            msgSms = 2;
        } else {
            msgSms = (count + 69) / 70;
        }
        String consume = fragment.activity.getString(R.string.pre_message_consume, msgSms);
        holder.setText(R.id.phone_template_tv_mesage_consume, consume);
        String title = template.optString("title");
        holder.setText(R.id.phone_template_tv_title, StringUtils.isBlank(title) ? "" : title);
        holder.setVisible(R.id.phone_template_operation_menu, SmsTemplateUtils.isEditable(template));
        // The review marker shows for any value other than 1, including a missing key.
        holder.setVisible(R.id.phone_template_tv_check, template.optInt("checked") != 1);
        holder.setOnClickListener(R.id.phone_template_btn_delete, new DeleteClickListener(this, template));
        holder.setOnClickListener(R.id.phone_template_btn_et, new EditClickListener(this));
        holder.getConvertView().setOnClickListener(new ItemClickListener(this, template));
    }
}
