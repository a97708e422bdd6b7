/*
 * Binds each template JSONObject to a list item. The text is coloured through the fragment's
 * applyColorSpans. The adapter estimates how many SMS messages the text costs, sets the title, and
 * shows the edit menu and check marker according to the row's flags. It also attaches per-row
 * listeners that call back into the owning PhoneTemplateFragment.
 */
package com.Dornemex.Express.module.notifice.template;

import android.content.Context;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.baseadapter.CommonAdapter;
import com.eltara.baseadapter.ViewHolder;

import java.util.List;

import org.json.JSONObject;

import com.Dornemex.Express.module.notifice.SmsTemplateDao;
import com.eltara.text.StringUtils;

class PhoneTemplateAdapter extends CommonAdapter<JSONObject> {
    /**
     * Shared with the click listeners, which reach the fragment's dialogs, activity and toast
     * through this field.
     */
    final PhoneTemplateFragment fragment;

    PhoneTemplateAdapter(PhoneTemplateFragment _fragment, Context context, int layoutId, List<JSONObject> datas) {
        super(context, layoutId, datas);
        this.fragment = _fragment;
    }

    @Override
    protected void convert(ViewHolder holder, final JSONObject row) {

        String sms = row.optString("sms");
        String s = row.optString("color");
        // The color field is a JSON array string of spans. An empty or unparsable value falls back
        // to plain text.
        fragment.applyColorSpans((TextView) holder.getView(R.id.phone_template_tv_content), s, sms);
        int charCount = sms.length();
        // Example: 100 characters gives 100 - 27 + 56 = 129, so 2. Up to 70 gives 1, 71 to 140
        // gives 2, 141 to 209 gives 3, and 210 or more counts one per 70 characters started.
        int wordCountWithoutSign = charCount - 27 + 56;
        int smsCount = wordCountWithoutSign <= 70 ? 1 : (wordCountWithoutSign <= 140 ? 2
                : (wordCountWithoutSign < 210 ? 3 : (wordCountWithoutSign + 69) / 70));
        holder.setText(R.id.phone_template_tv_mesage_consume,
                fragment.activity.getString(R.string.pre_message_consume, smsCount));
        String title = row.optString("title");

        // A missing title ends up as an empty string rather than a stale value in a recycled item.
        if (StringUtils.isEmpty(title)) title = "";
        holder.setText(R.id.phone_template_tv_title, title);

        // The edit and delete menu appears only when SmsTemplateDao.isSmsEditable accepts the row.
        holder.setVisible(R.id.phone_template_operation_menu, SmsTemplateDao.isSmsEditable(row));
        // The marker is shown for rows whose checked flag is not 1. These are the same rows that
        // SelectClickListener refuses to select.
        holder.setVisible(R.id.phone_template_tv_check, row.optInt("checked") != 1);
        // New listeners are bound on every convert call, because a recycled item view must act on
        // the row it now shows and not on an earlier one.
        holder.setOnClickListener(R.id.phone_template_btn_delete, new DeleteClickListener(this, row));
        holder.setOnClickListener(R.id.phone_template_btn_et, new EditClickListener(this));
        holder.getConvertView().setOnClickListener(new SelectClickListener(this, row));

    }
}
