/*
 * Binds JSON template objects to list rows, showing each title and only the first line of its
 * content.
 */
package com.Dornemex.Express.module.notifice.template;

import android.content.Context;

import com.Dornemex.Express.R;
import com.eltara.baseadapter.BaseAdapterHelper;
import com.eltara.baseadapter.QuickAdapter;

import java.util.List;

import org.json.JSONObject;

public class QQTemplateAdapter extends QuickAdapter<JSONObject>{

	public QQTemplateAdapter(Context context, List<JSONObject> data) {
		super(context, R.layout.add_qq_template_zrclistview_item, data);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, JSONObject item) {
		if (helper == null||item==null) {
			return;
		}

		helper.setText(R.id.add_qq_template_item_title,item.optString("title"));
		// optString yields an empty string for a missing key, and split returns at least one
		// element, so index 0 always exists; content "Hi\nBye" shows as "Hi".
		helper.setText(R.id.add_qq_template_item_content,item.optString("content").split("\n", -1)[0]);

	}

}
