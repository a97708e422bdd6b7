/*
 * Saves one SMS template to the server in the background and stores the server's copy locally.
 * onPreExecute shows a progress dialog. doInBackground posts a savesmstemplate request whose list
 * holds either the given template or a new entry built from content, id and type. onPostExecute
 * hides the dialog, reports the outcome to the listener and shows a toast. The result is true only
 * when the server reports success and returns a list whose first entry is written with
 * SmsTemplateHelper.saveTemplate.
 */
package com.Dornemex.Express.module.notifice.template;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.module.notifice.SmsTemplateHelper;
import com.eltara.widgets.toast.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaveTemplateTask extends AsyncTask<Void, Void, Boolean> {

    private Activity activity;
    private String content;
    private JSONObject template = null;
    public OnSaveListener listener;
    private int type;
    private String templateId;

    private boolean shared = false;

    /**
     * Must be set before the task completes, because onSaveResult calls listener without a null
     * check.
     */
    public void setListener(OnSaveListener l) {
        listener = l;
    }

    public SaveTemplateTask(Activity context, String content, JSONObject template, String id, int type) {
        activity = context;
        this.content = content;
        this.template = template;
        this.type = type;
        this.templateId = id;
    }

    public SaveTemplateTask(Activity context, String content, String id, int type) {
        this(context, content, null, id, type);
    }

    public SaveTemplateTask(Activity context, String content) {
        this(context, content, null, null, 0);
    }

    /**
     * For an existing template the text is read from its sms field in doInBackground, so content
     * starts as null here.
     */
    public SaveTemplateTask(Activity context, JSONObject template) {
        this(context, null, template, null, 0);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgress(activity, "正在保存模板信息...");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        JSONObject data = new JSONObject();
        JSONArray list = new JSONArray();
        try {
            if(template != null) {
                // The caller's template object itself loses its isSelected key before it is sent.
                template.remove("isSelected");
                content = template.optString("sms");
                list.put(template);
            } else {
                JSONObject tmp = new JSONObject();
                tmp.put("sms", content);
                tmp.put("shared", shared?1:0);
                tmp.put("tid", templateId);
                tmp.put("type", type);
                list.put(tmp);
            }
            data.put("list", list);
        } catch(Exception ex) {

        }
        JSONObject response = KuaidiApi.postApi("https://api.courier.example/user.do", "savesmstemplate", data);
        if (response != null && KuaidiApi.isSuccess(response)) {
            // 获取新模板数据
            JSONArray arr = response.optJSONArray("list");
            if (arr != null) {
                try {
                    // Only the first returned entry is stored; an empty array makes getJSONObject
                    // throw, which ends in false.
                    JSONObject obj = arr.getJSONObject(0);
                    if(obj != null) {
                        SmsTemplateHelper.saveTemplate(obj);
                        return true;
                    }
                } catch (Exception ex) {

                }
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSaveResult(result);
    }

    protected void onSaveResult(Boolean result) {
        dismissProgress();
        listener.onResult(result);
        if (result) {
            // Content over 70 characters, e.g. 80, gets the warning that it will be sent as 2
            // messages.
            if(content != null && content.length() > 70) {
                ToastUtil.show("模板已保存,超过70字将会拆成2条发送");
            } else {
                ToastUtil.show("模板已保存");
            }
        } else {
            ToastUtil.show("模板保存失败");
        }
    }

    public interface OnSaveListener {
        public void onResult(boolean result);
    }

    ProgressDialog progressDialog;

    /**
     * The dialog is created once and reused on later calls. Cancelling it with back finishes the
     * whole activity, while touches outside it are ignored.
     */
    void showProgress(final Activity context, String message) {
        if(message == null) {
            message = "奋力加载中...";
        }
        if(progressDialog == null) {
            progressDialog = ProgressDialog.show(context, null, message);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    context.finish();
                }
            });
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
