/*
 * Shows the current user's SMS notice templates in a pull-to-refresh list and lets the user
 * select, delete or inspect them. A refresh starts on creation or when the user pulls the list,
 * and runs LoadTemplatesTask. That task syncs templates in the background, then lists them from
 * SmsTemplateHelper for type 0 and the current user, and onPostExecute swaps the result into the
 * adapter. Row clicks write selection and deletion flags back through
 * SmsTemplateHelper.saveTemplate, and a selection is also posted on EventBus as a
 * JsonObjectHolder. The templates list must exist from onCreate, because onCreateView builds the
 * adapter around it.
 */
package com.Dornemex.Express.module.notifice.template;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.UserVisibleHintFragment;
import com.Dornemex.Express.model.JsonObjectHolder;
import com.Dornemex.Express.module.datacache.SignatureCacheManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.mine.OperationPreferenceFragment;
import com.Dornemex.Express.module.notifice.SmsTemplateHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SmsTemplateSync;
import com.eltara.adapter.BaseListAdapter;
import com.eltara.adapter.CourierBaseViewHolder;
import com.eltara.text.StringUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.widgets.zrclistview.LoadingHeader;
import com.eltara.widgets.zrclistview.SwipeZrcListView;
import com.eltara.widgets.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeTemplateFragment extends UserVisibleHintFragment {

	private static final int DEFAULT_TYPE = 0;
	
    private ZrcListView listView;

    private BaseListAdapter<JSONObject> adapter;

    private List<JSONObject> templates;

    private static final int DEFAULT_PAGE = 0;

    private static int pageCount;


	@Override
	protected void loadData() {
		// visible and loaded are inherited from UserVisibleHintFragment; loaded turns true in
		// onCreateView, so nothing loads before the list view exists.
		if (visible && loaded) {
			if (NetworkUtils.isNetworkAvailable(getActivity())) {
				new LoadTemplatesTask(DEFAULT_TYPE).execute();
			} else {
				// Without a network the pending pull-to-refresh is ended as failed and an error is
				// shown instead of starting the task.
				listView.setRefreshFail();
				showNoNetworkError();
			}
		}
	}

	public static NoticeTemplateFragment newInstance() {
		Bundle args = new Bundle();
        NoticeTemplateFragment fragment = new NoticeTemplateFragment();
		fragment.setArguments(args);
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so the adapter built in onCreateView can wrap it; later loads replace the
        // shown data through adapter.setData.
        templates = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.fragment_add_qq_template, container, false);
        findView(currentView);

		LoadingHeader header = new LoadingHeader(this.getActivity());
		header.setTextColor(0xff0066aa);
		header.setDotColor(0xff33bbee);
		header.setImageResource(R.drawable.img_logo);
		// 设置下拉刷新下拉头
		listView.setHeadable(header);
		// item进入和出去动画
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
		// Pulling the list down goes through loadData, so the same visibility, loaded and network
		// checks apply.
		listView.setOnRefreshStartListener(new SwipeZrcListView.OnRefreshStartListener() {

			@Override
			public void onRefreshStart() {
				loadData();
			}
		});

        adapter = new BaseListAdapter<JSONObject>(getActivity(), R.layout.layout_phone_template_item, templates) {

            @Override
            protected void convert(CourierBaseViewHolder holder, final JSONObject item) {
                // sms holds the template text and color holds a JSON array of color spans, which
                // applyColorSpans renders.
                String content = item.optString("sms");
                applyColorSpans((TextView) holder.getView(R.id.phone_template_tv_content), item.optString("color"), content);
                // 计算短信条数
                int len = content.length();
                len -= 27;
                len += 56;
                int msgConsume = 0;
                if (len <= 70) {
                    msgConsume = 1;
                } else if (len <= 140) {
                    msgConsume = 2;
                } else {
                    // Integer ceiling division for anything above 140, e.g. 141 gives 210 / 70 =
                    // 3.
                    msgConsume = (len + 69) / 70;
                }
                holder.setText(R.id.phone_template_tv_mesage_consume, activity.getString(R.string.pre_message_consume, msgConsume));
                String title = item.optString("title");
                holder.setText(R.id.phone_template_tv_title, StringUtils.isNullOrEmpty(title) ? "" : title);
                // The operation menu shows only for templates SmsTemplateHelper.isEditable
                // accepts, and the check marker only for templates whose checked value is not 1.
                holder.setVisible(R.id.phone_template_operation_menu, SmsTemplateHelper.isEditable(item));
                holder.setVisible(R.id.phone_template_tv_check, item.optInt("checked") != 1);
                holder.setOnClickListener(R.id.phone_template_btn_delete, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A template marked isSelected 1 is the one in use and cannot be deleted;
                        // only a notice dialog appears.
                        if (item.optInt("isSelected") == 1) {
                            showUndeletableDialog(pageTag);
                        } else {
                            deleteTemplate(adapter, pageTag, item);
                        }
                    }
                });
                holder.setOnClickListener(R.id.phone_template_btn_et, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Editing is blocked for every template: the tap only shows a notice that
                        // custom templates are suspended at the carriers' request.
                        showToastText("应运营商要求，自定义模板暂时停止发送，后续恢复另行通知");
                    }
                });

                holder.getRootView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only approved templates (checked 1) can be chosen; any other value gets
                        // a not-approved toast and nothing changes.
                        if (item.optInt("checked") != 1) {
                            showToastText("审核未通过，无法使用");
                            return;
                        }
                        // 取消原选中模板
                        JSONObject currentTemplate = SmsTemplateHelper.getTemplateByKey(Account.getUserId());
                        if (currentTemplate != null) {
                            try {
                                currentTemplate.put("isSelected", 0);
                                SmsTemplateHelper.saveTemplate(currentTemplate);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        try {
                            item.put("isSelected", 1);
                            SmsTemplateHelper.saveTemplate(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Subscribers on the default EventBus receive the chosen template wrapped
                        // in JsonObjectHolder; the parent page is redrawn only when it is a
                        // ChooseTemplateFragment.
                        EventBus.getDefault().post(new JsonObjectHolder(item));
                        if (getParentFragment() instanceof ChooseTemplateFragment) {
                            ((ChooseTemplateFragment) getParentFragment()).refreshCurrentPage();
                        }
                    }
                });
            }
        };

        listView.setAdapter(adapter);

        // Must be set before refresh(), because loadData returns early while loaded is false.
        loaded = true;
		listView.refresh();

		return currentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The signature hint keeps appearing until the user answers it once: both buttons mark the
        // signature as changed, and confirm also opens OperationPreferenceFragment.
        if (!SignatureCacheManager.getInstance().isSignatureChanged()) {
            DialogUtils.showConfirmDialog(activity, null, "短信签名可以到设置里面去修改啦", "去修改", "知道了", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    SignatureCacheManager.getInstance().markSignatureChanged();
                    addFragment(new OperationPreferenceFragment(), OperationPreferenceFragment.class.getSimpleName());
                }

                @Override
                public void onCancel() {
                    SignatureCacheManager.getInstance().markSignatureChanged();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void findView(View view) {
        TextView setSignatureTv = (TextView) view.findViewById(R.id.tv_set_signature);
        listView = (ZrcListView) view.findViewById(R.id.lv_zrc);
        setSignatureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFragment(new OperationPreferenceFragment(), OperationPreferenceFragment.class.getSimpleName());
            }
        });
    }
    /**
     * 使用颜色渲染模板文字
     */
    void applyColorSpans(TextView tv, String colors, String content) {
        // A null or empty colors string skips span handling and shows the plain content.
        if(!StringUtils.isNullOrEmpty(colors)) {
            try {
                // colors is a JSON array of objects with color, start and end, where missing keys
                // read as 0. Any failure, including invalid JSON or a range setSpan rejects, drops
                // every span and shows the plain content.
                JSONArray array = new JSONArray(colors);
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                for(int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    int color = obj.optInt("color");
                    int start = obj.optInt("start");
                    int end = obj.optInt("end");
                    // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at start takes the color, while
                    // text inserted at end does not.
                    ssb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv.setText(ssb);
            } catch(Exception ex) {
                tv.setText(content);
            }
        } else {
            tv.setText(content);
        }
    }

    /**
     * Deletion is soft: after confirmation the template is saved with isDelete and isModified set
     * to 1 and lastModify set to the current time, then removed from the adapter. The row is
     * removed even if the JSON update throws, since that exception is only printed.
     */
    void deleteTemplate(final BaseListAdapter adapter, Context context, final JSONObject template) {
        String title = context.getString(R.string.dialog_title_del);
        final ConfirmDialog dialog = new ConfirmDialog(context, title);
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                try {
                    template.put("isDelete", 1);
                    template.put("isModified", 1);
                    template.put("lastModify", System.currentTimeMillis());
                    SmsTemplateHelper.saveTemplate(template);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.remove(template);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * A single-button notice: the cancel button is hidden and both listener methods are empty, so
     * the dialog only informs.
     */
    void showUndeletableDialog(Context context) {
        ConfirmDialog cfmDialog = new ConfirmDialog(context, "正在使用的模板，不能删除");
        cfmDialog.setCancelHidden(true);
        cfmDialog.show();
        cfmDialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Runs the sync and the local query off the main thread; in this file templateType is always
     * DEFAULT_TYPE.
     */
    class LoadTemplatesTask extends AsyncTask<Void, Void, List<JSONObject>> {

    	private int templateType;

    	public LoadTemplatesTask(int type) {
    		templateType = type;
    	}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<JSONObject> doInBackground(Void... params) {
			// The sync finishes before the listing starts, so the list is read after
			// SmsTemplateSync has run; both calls run on this background thread.
			SmsTemplateSync.syncSmsTemplates();

			return SmsTemplateHelper.listTemplates(templateType, Account.getUserId());
        }

        @Override
        protected void onPostExecute(List<JSONObject> ref) {
            showTemplates(ref);
        }

        /**
         * Replaces the adapter data with the loaded list and ends the pull-to-refresh as
         * successful.
         */
        protected void showTemplates(List<JSONObject> ref) {
			adapter.setData(ref);
			listView.setRefreshSuccess();
        }
    }
}
