/*
 * Screen for filling in a QQ notification template whose content text has one line per row;
 * "{{DATA}}" in a line marks a value the user types. It starts either from a template item's
 * title, content and id, or from a saved template's JSON, which also supplies earlier values as a
 * comma-separated "sms" string. onCreateView turns each content line into a QQTemplateView row.
 * Confirm gathers the editable rows in order, joins them with commas and hands the result to
 * SaveTemplateTask, either as a new template or as an update of the JSON.
 */
package com.Dornemex.Express.module.notifice.template;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.module.notifice.ActivityMessageTemplateDesc;

import org.json.JSONException;
import org.json.JSONObject;

public class AddQqTemplateFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle keys; only newInstanceFromJson sets KEY_JSON, and its presence switches onCreate into
     * edit mode.
     */
    private static final String KEY_ITEM_TITLE = "item_title";
    private static final String KEY_ITEM_CONTENT = "item_content";
    private static final String KEY_ITEM_ID = "item_id";
    private static final String KEY_JSON = "json";
    private TextView titleView;
    private SparseArray<String[]> labelArray;
    /**
     * Rows are keyed by their line index 0..n-1, so onClick can read them with get(i) in line
     * order.
     */
    private SparseArray<QQTemplateView> qqViews;

	private String title;
	private String content;
	private String itemId;
	private boolean isModify = false;
	private JSONObject templateJson; // 模板内容
	private String sms;// 修改模板时才不为空

	public static AddQqTemplateFragment newInstance(String title, String content, String itemId) {
        AddQqTemplateFragment fragment = new AddQqTemplateFragment();

        Bundle bundel = new Bundle();
        bundel.putString(KEY_ITEM_TITLE, title);
        bundel.putString(KEY_ITEM_CONTENT, content);
        bundel.putString(KEY_ITEM_ID, itemId);

        fragment.setArguments(bundel);
        return fragment;
    }

	/**
	 * Edit entry: the JSON supplies ttitle, tcontent, tid and sms, and optString yields empty
	 * strings for absent keys.
	 */
	public static AddQqTemplateFragment newInstanceFromJson(String json) {
		AddQqTemplateFragment fragment = new AddQqTemplateFragment();

		Bundle bundel = new Bundle();
		bundel.putString(KEY_JSON, json);

		fragment.setArguments(bundel);
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			title = bundle.getString(KEY_ITEM_TITLE);
			content = bundle.getString(KEY_ITEM_CONTENT);
			itemId = bundle.getString(KEY_ITEM_ID);

			String json = bundle.getString(KEY_JSON);
			if (!TextUtils.isEmpty(json)) {
				try {
					// 修改模板
					isModify = true;
					// isModify is set before parsing and reset in the catch, so a parse failure
					// falls back to the add-mode fields read above.
					templateJson = new JSONObject(json);
					title = templateJson.optString("ttitle");// 模板标题
					content = templateJson.optString("tcontent");// 模板内容
					itemId = templateJson.optString("tid");// 模板id
					sms = templateJson.optString("sms");// 模板的sms内容
				} catch (JSONException e) {
					e.printStackTrace();
					isModify = false;
				}
			}
		}
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_add_template, container, false);
        TextView pageTitleView = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.add_template_tv_title);
        LinearLayout layout_qq_template = (LinearLayout) contentView.findViewById(R.id.layout_qq_template);

		contentView.findViewById(R.id.btn_tips).setOnClickListener(this);
		contentView.findViewById(R.id.btn_help).setOnClickListener(this);

		contentView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        contentView.findViewById(R.id.btn_back).setOnClickListener(this);

		if (isModify) {
			pageTitleView.setText(getString(R.string.modify_qq_template));
		}
        tvTitle.setText(title);
       
        // Split on newlines; each line becomes one row, in order.
        String[] contentLine = content.split("\\n");
        if (contentLine != null) {
            final int count = contentLine.length;
			qqViews = new SparseArray<QQTemplateView>(count);
			if (isModify) {// 修改QQ模板
				// Saved values line up with the {{DATA}} rows in order, so the k-th editable row
				// gets the k-th part. Extra parts are ignored and missing ones leave the row
				// empty; e.g. sms "9:00,门口" fills the first two data rows.
				String[] smsArray = sms.split(",");
				int index = 0;
				for (int i = 0; i < count; i++) {
					boolean isDataText = contentLine[i].contains("{{DATA}}");
					// The -1 limit keeps trailing empty strings, so itemContent[0] exists even for
					// a line that is just "{{DATA}}". The label is the text before the first
					// marker: "取件地点：{{DATA}}" gives "取件地点：".
					String[] itemContent = contentLine[i].split("\\{\\{DATA\\}\\}", -1);

					QQTemplateView qqView = new QQTemplateView(getActivity());
					//设置标题颜色
					if (i == 0) {
						// The first line is grey 666666 and the last a lighter grey; with a single
						// line only the first rule applies.
						qqView.setItemLabelColor(getResources().getColor(R.color.grey_666666));
					} else if (i == count - 1) {
						qqView.setItemLabelColor(getResources().getColor(R.color.grey_c6c6c6));
					}

					qqView.setItemLabel(itemContent[0]);
					qqView.setVisiable(isDataText);
					if (isDataText && index < smsArray.length) {
						qqView.setEditTextContent(smsArray[index]);
						index++;
					}
					layout_qq_template.addView(qqView, i);
					qqViews.append(i, qqView);
				}
			} else {
            	for (int i = 0; i < count; i++) {
					boolean isDataText = contentLine[i].contains("{{DATA}}");
					String[] itemContent = contentLine[i].split("\\{\\{DATA\\}\\}", -1);//默认文本
					QQTemplateView qqView = new QQTemplateView(getActivity());
					//设置标题颜色
					if (i == 0) {
						qqView.setItemLabelColor(getResources().getColor(R.color.grey_666666));
					} else if (i == count - 1) {
						qqView.setItemLabelColor(getResources().getColor(R.color.grey_c6c6c6));
					}
					qqView.setItemLabel(itemContent[0]);
					qqView.setVisiable(isDataText);
					//设置编辑框内容
					if(itemContent[0].contains("编号")){
						// A label mentioning 编号 prefills its editor with 编号, which QQTemplateView
						// then locks against focus and clicks.
						qqView.setEditTextContent("编号");
					}else if(itemContent[0].contains("快递公司")){

					}else if(itemContent[0].contains("快递员姓名")){
					}else if(itemContent[0].contains("快递员电话")){
					}
					layout_qq_template.addView(qqView, i);
					qqViews.append(i, qqView);
				}
            	
			}
        }

        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_confirm:
            // With no rows, nothing is saved.
            if (qqViews != null && qqViews.size() > 0) {
				StringBuilder builder = new StringBuilder();
				int count = qqViews.size();
				for (int i = 0; i < count; i++) {
					// Only rows showing an editor contribute; static lines are skipped.
					QQTemplateView targeView = qqViews.get(i);
					//排除不能编辑的文本框
					if(!targeView.getEditTextVisibility()){
						continue;
					}
                    String qqText = targeView != null ? targeView.getEditTextContent() : null;
                    if (TextUtils.isEmpty(qqText)) {
                        showToastText("不能为空");
						return;
                    }
                    // Commas are refused because the values are stored comma-joined and split on
                    // commas when edited again, so a comma inside a value would shift every later
                    // value.
                    if (qqText.contains(",")) {
                        showToastText("不能包含逗号");
						return;
                    }
                    builder.append(qqText).append(",");
                }

				String smsContent=builder.toString();

				// Drops the separator after the last value: "a,b," becomes "a,b".
				if(smsContent.endsWith(",")){
					smsContent = smsContent.substring(0, smsContent.length()-1);
				}

				// Edit mode overwrites sms in the parsed JSON and saves the object whole; add mode
				// passes the joined text with the template item's id.
				if(isModify){//修改模板
					try {
						templateJson.put("sms", smsContent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					SaveTemplateTask saveTask = new SaveTemplateTask(getActivity(), templateJson);
					saveTask.execute();
				}else{
					SaveTemplateTask task = new SaveTemplateTask(getActivity(), smsContent, itemId, 1);
					task.execute();
				}
			}

            break;
        case R.id.btn_back:
            // Back closes the whole host activity rather than popping a fragment.
            getActivity().finish();
            break;
		case R.id.btn_tips:
		case R.id.btn_help:
			//说明界面
			startActivity(new Intent(getActivity(), ActivityMessageTemplateDesc.class));
			break;
        }
    }
    

}
