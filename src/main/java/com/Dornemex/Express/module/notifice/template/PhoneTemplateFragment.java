/*
 * Shows the user's SMS templates in a pull-to-refresh list, fetched lazily once the page is both
 * visible and initialised. Loading runs in an AsyncTask: a sync first, then a read of the rows
 * that are not deleted, and the adapter's data is replaced on the UI thread. The adapter and
 * listeners call back here for colour spans, for the in-use dialog and for the delete
 * confirmation. A delete is a soft delete: the row is flagged and saved, then taken out of the
 * list. A one-time tip about changing the SMS signature is shown until either of its buttons marks
 * it as shown.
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

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseLazyFragment;
import com.Dornemex.Express.module.datacache.SmsSignatureManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.mine.OperationPreferenceFragment;
import com.Dornemex.Express.module.notifice.SmsTemplateDao;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SmsTemplateSync;
import com.eltara.baseadapter.CommonAdapter;
import com.eltara.util.NetworkUtils;
import com.eltara.widgets.zrclistview.LoadingHeader;
import com.eltara.widgets.zrclistview.SwipeZrcListView;
import com.eltara.widgets.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

public class PhoneTemplateFragment extends BaseLazyFragment {
    /**
     * Created in onCreate and handed to the adapter in onCreateView, so it must exist before the
     * view is built.
     */
    private List<JSONObject> templates;

    private ZrcListView listView;
    /**
     * Package-visible so the click listeners can reach it through adapter.fragment.adapter.
     */
    CommonAdapter<JSONObject> adapter;

    private static final int TYPE_NONE = 0;
    /**
     * The type passed to every load, used by SmsTemplateDao to filter the templates.
     */
    private static final int DEFAULT_TYPE = TYPE_NONE;

    private static int sCounter = 0;

    public static PhoneTemplateFragment newInstance() {
        Bundle bundle = new Bundle();
        PhoneTemplateFragment fragment = new PhoneTemplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Does nothing until the page is visible and onCreateView has set initialized. The
        // pull-to-refresh listener also calls this.
        if (visibleToUser && initialized) {
            // Without a network connection, no task starts. The refresh is ended as failed, so the
            // header does not keep spinning.
            if (NetworkUtils.isNetworkConnected(getActivity())) {
                new LoadTemplatesTask(DEFAULT_TYPE).execute();
            } else {
                listView.setRefreshFail();
                showNoNetworkToast();
            }
        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tip is shown until SmsTemplateManager records it. Either button records it, so
        // dismissing the dialog also stops it from coming back.
        if (!SmsSignatureManager.getInstance().isTipShown()) {
            DialogUtils.showConfirmDialog(activity, null, "短信签名可以到设置里面去修改啦",
                    "去修改", "知道了", new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onCancel() {
                            SmsSignatureManager.getInstance().setTipShown();
                        }

                        @Override
                        public void onConfirm() {
                            SmsSignatureManager.getInstance().setTipShown();
                            addFragmentToContent(new OperationPreferenceFragment(), OperationPreferenceFragment.class.getSimpleName());
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        templates = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_qq_template, container, false);
        TextView set_signature_tv = view.findViewById(R.id.tv_set_signature);
        listView = view.findViewById(R.id.lv_zrc);
        // The pull-to-refresh header is styled here, and the same list view drives loading through
        // its start listener.
        LoadingHeader header = new LoadingHeader(getActivity());
        header.setTextColor(-16750934);
        header.setDotColor(-13386770);
        header.setImageResource(R.drawable.img_logo);
        listView.setHeadable(header);
        listView.setItemAnimForTopIn(R.anim.topitem_in);
        listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        listView.setOnRefreshStartListener(new SwipeZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                loadData();
            }

        });
        adapter = new PhoneTemplateAdapter(this, getActivity(), R.layout.layout_phone_template_item, templates);
        listView.setAdapter(adapter);
        // This flag is set before listView.refresh(), so any loadData call that the refresh
        // triggers passes the check and is not ignored.
        initialized = true;
        listView.refresh();

        set_signature_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addFragmentToContent(new OperationPreferenceFragment(), OperationPreferenceFragment.class.getSimpleName());
            }
        });

        return view;
    }

    /**
     * An information-only dialog: the cancel button is hidden and both callbacks do nothing, so
     * confirming just closes it.
     */
    void showTemplateInUseDialog(Context context) {
        ConfirmDialog dialog = new ConfirmDialog(context, "正在使用的模板，不能删除");
        dialog.setCancelHidden(true);
        dialog.show();
        dialog.setDialogButtonListener(new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The adapter parameter hides the field of the same name. Callers pass fragment.adapter, so
     * both refer to the same list.
     */
    void confirmDeleteTemplate(CommonAdapter adapter, Context context, JSONObject row) {
        String s = context.getString(R.string.dialog_title_del);
        ConfirmDialog dialog = new ConfirmDialog(context, s);
        dialog.show();
        dialog.setDialogButtonListener(new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                try {
                    // This is a soft delete. The row is kept with isDelete, isModified and
                    // lastModify set and saved locally, presumably for a later sync.
                    row.put("isDelete", 1);
                    row.put("isModified", 1);
                    row.put("lastModify", System.currentTimeMillis());

                    SmsTemplateDao.saveSmsTemplate(row);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The row is removed from the list even when a put throws and the save is skipped.
                adapter.remove(row);
            }
        });
    }

    /**
     * 加载短信模板
     */
    class LoadTemplatesTask extends AsyncTask<Void, Void, List<JSONObject>> {
        private int type;

        public LoadTemplatesTask(int type) {
            this.type = type;
        }

        @Override
        protected List<JSONObject> doInBackground(Void... params) {
            // sync data
            SmsTemplateSync.syncSmsTemplates();
            return SmsTemplateDao.getAllSmsTemplateNotDelete(type, Account.getUserId());
        }

        @Override
        protected void onPostExecute(List<JSONObject> result) {
            // Runs on the UI thread. It replaces the list contents and closes the refresh header
            // as successful.
            adapter.setData(result);
            listView.setRefreshSuccess();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * s is a JSON array of {color,start,end} offsets into sms, with end exclusive. For example
     * start 0, end 4 colours characters 0 to 3, and missing keys read as 0. On any error, as
     * for empty s, plain sms is shown.
     */
    void applyColorSpans(TextView textView, String s, String sms) {
        if (!StringUtils.isEmpty(s)) {
            try {
                JSONArray colorArray = new JSONArray(s);
                SpannableStringBuilder builder = new SpannableStringBuilder(sms);
                for (int i = 0; i < colorArray.length(); i++) {
                    JSONObject colorSpan = colorArray.getJSONObject(i);
                    int color = colorSpan.optInt("color");
                    int start = colorSpan.optInt("start");
                    int end = colorSpan.optInt("end");
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    // INCLUSIVE_EXCLUSIVE means text inserted at start takes the colour and text
                    // inserted at end does not. An offset beyond sms makes setSpan throw, and the
                    // catch below then shows plain text.
                    builder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                textView.setText(builder);
            } catch (Exception e) {
                textView.setText(sms);
            }
        } else {
            textView.setText(sms);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
