/*
 * Binds template rows in the add_qq_template item layout: each row shows the title and only the
 * first line of the content field, and a null holder or item is skipped.
 */
package com.Dornemex.Express.module.notifice.template;

import android.content.Context;

import com.Dornemex.Express.R;
import com.eltara.adapter.BaseListAdapter;
import com.eltara.adapter.CourierBaseViewHolder;

import java.util.List;

import org.json.JSONObject;

public class TemplateListAdapter extends BaseListAdapter<JSONObject> {

    public TemplateListAdapter(Context context, List<JSONObject> data) {
        super(context, R.layout.add_qq_template_zrclistview_item, data);
    }

    @Override
    protected void convert(CourierBaseViewHolder holder, JSONObject item) {
        if(holder == null || item == null) {
            return;
        }
        String title = item.optString("title");
        holder.setText(R.id.add_qq_template_item_title, title);
        // The -1 limit keeps trailing empty strings; index 0 always exists, so empty content shows
        // as empty text.
        String content = item.optString("content").split("\n", -1)[0];
        holder.setText(R.id.add_qq_template_item_content, content);
    }
}
