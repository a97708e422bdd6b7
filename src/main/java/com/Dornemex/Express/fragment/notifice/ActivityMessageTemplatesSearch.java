/*
 * Lets the user filter, pick, edit and soft-delete the current user's locally stored SMS
 * templates. onCreate loads allTemplates once from MessageTemplateDao. Every edit of the search
 * box runs filterTemplates, which copies the matching rows into filteredTemplates and refreshes
 * SearchAdapter. Tapping a row returns it as "tem" with RESULT_OK. The edit button opens
 * ActivityMessageTemplateAdd, and when that returns, onActivityResult reloads from the database
 * and reapplies the current filter. Delete first checks whether the template is in use, then asks
 * for confirmation before flagging the row in the database and dropping it from both lists.
 */
package com.Dornemex.Express.fragment.notifice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.BaseActivity;
import com.Dornemex.Express.database.lookup.MessageTemplateDao;
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMessageTemplatesSearch extends BaseActivity implements View.OnClickListener {

    ListView listView;
    /**
     * The full set from the database. filteredTemplates holds the same JSONObject instances, so
     * allTemplates.remove(item) can find a row that was deleted through the filtered list.
     */
    private List<JSONObject> allTemplates;
    private List<JSONObject> filteredTemplates;

    private static final int REQUEST_EDIT_TEMPLATE = 102;
    private Handler handler = null;

    ProgressDialog progressDialog;
    EditText searchInput;
    private SearchAdapter adapter;

    @Override @SuppressLint("ResourceAsColor") protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();

        filteredTemplates = new ArrayList<>();
        // Loaded before any filtering, because filterTemplates iterates this list and the first
        // filter call comes at the end of onCreate.
        allTemplates = MessageTemplateDao.queryTemplates(ActivityMessageTemplatesSearch.this, UserInfo.getUserId());

        setContentView(R.layout.activity_templates_search);
        setupStatusBar();

        findViewById(R.id.btn_back).setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lv_tems);

        searchInput = (EditText) findViewById(R.id.et_search);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Refilters in memory on every change, with no database access.
            @Override public void afterTextChanged(Editable s) {
                String key = s.toString();
                filterTemplates(key);
            }
        });

        adapter = new SearchAdapter();
        listView.setAdapter(adapter);

        // With an empty key, every template is shown once the adapter is attached.
        filterTemplates("");
    }

    /**
     * Keeps rows whose "sms" text contains key as a case-sensitive substring, and a missing field
     * reads as "". For example, key "pick" keeps "Please pick up" but not "Pick up". An empty key
     * copies all rows. The result is built in temp and then moved into filteredTemplates, the
     * instance the adapter keeps reading.
     */
    private void filterTemplates(String key) {
        List<JSONObject> temp = new ArrayList<>();
        if (!StringUtils.isEmpty(key)) {
            for (int i = 0; i < allTemplates.size(); i++) {
                JSONObject item = allTemplates.get(i);
                String model = item.optString("sms", "");
                if (model.contains(key)) {
                    temp.add(item);
                }
            }
        } else {
            temp.addAll(allTemplates);
        }
        filteredTemplates.clear();
        filteredTemplates.addAll(temp);
        adapter.notifyDataSetChanged();
    }


    /**
     * position indexes filteredTemplates as it stood when the dialog opened.
     */
    void showDeleteDialog(final int position) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.layout_dialog_2, null);
        TextView contentView = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView tipsView = (TextView) dialogView.findViewById(R.id.tv_tips);
        TextView executeButton = (TextView) dialogView.findViewById(R.id.btn_ok);
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);

        // The button labelled with the cancel string only dismisses the dialog. The button
        // labelled confirm, held in cancelButton, performs the delete.
        executeButton.setText(R.string.operation_cancel);
        cancelButton.setText(R.string.btn_confirm);

        contentView.setText("确定删除吗？");
        tipsView.setVisibility(View.GONE);

        executeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                // The delete is soft: the row is flagged isDelete and isModified with the current
                // time in ms, then written back. It leaves both lists even when a
                // JSONException occurs.
                JSONObject item = filteredTemplates.get(position);
                try {
                    item.put("isDelete", 1);
                    item.put("isModified", 1);
                    item.put("lastModify", System.currentTimeMillis());
                    MessageTemplateDao.updateTemplate(ActivityMessageTemplatesSearch.this, item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // filteredTemplates drops the row by index and allTemplates drops it by object.
                // JSONObject does not override equals, so the object match is by identity.
                filteredTemplates.remove(position);
                allTemplates.remove(item);
                adapter.notifyDataSetChanged();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Shown instead of the delete dialog when a row's isSelected is 1. Its only action is to
     * dismiss.
     */
    void showInUseDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.layout_dialog_confirm, null);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView okButton = (TextView) dialogView.findViewById(R.id.btn_ok);
        okButton.setText(R.string.tv_i_know);
        tv_content.setText("正在使用的模板，不能删除");
        final Dialog dialog = new Dialog(ActivityMessageTemplatesSearch.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Caches a row's child views in the tag of the row view so recycled rows skip findViewById.
     */
    class SearchItemViewHolder {
        TextView contentView;
        TextView checkView;
        ImageView dragHandle;
        TextView deleteButton;
        TextView editButton;
        LinearLayout leftLayout;
        LinearLayout rightLayout;
    }

    private class SearchAdapter extends BaseAdapter {
        @Override public int getCount() {
            return filteredTemplates.size();
        }

        @Override public Object getItem(int position) {
            return filteredTemplates.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {

            JSONObject item = (JSONObject) getItem(position);
            SearchItemViewHolder holder;
            if (convertView == null) {
                holder = new SearchItemViewHolder();
                convertView = LayoutInflater.from(ActivityMessageTemplatesSearch.this).inflate(R.layout.layout_message_model_item, null);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_model_content);
                holder.checkView = (TextView) convertView.findViewById(R.id.tv_check);
                holder.dragHandle = (ImageView) convertView.findViewById(R.id.drag_handle);
                holder.deleteButton = (TextView) convertView.findViewById(R.id.btn_delete);
                holder.editButton = (TextView) convertView.findViewById(R.id.btn_et);
                convertView.setTag(holder);
            } else {
                holder = (SearchItemViewHolder) convertView.getTag();
            }

            // The shared item layout includes a drag handle, which is hidden on this screen.
            holder.dragHandle.setVisibility(View.GONE);

            setColoredText(holder.contentView, item.optString("color"), item.optString("sms"));

            if (item.optBoolean("check", false)) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }

            // isSelected is read at click time. A value of 1 blocks deletion and shows
            // showInUseDialog; any other value, including a missing field, goes to the
            // confirmation dialog.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    JSONObject item = filteredTemplates.get(position);
                    int isSelect = item.optInt("isSelected");
                    if (isSelect == 1) {
                        showInUseDialog();
                    } else {
                        showDeleteDialog(position);
                    }
                }
            });

            // Sends the row as "tem" and expects REQUEST_EDIT_TEMPLATE back, which is what makes
            // onActivityResult reload the list.
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    JSONObject item = filteredTemplates.get(position);
                    Intent intent = new Intent(ActivityMessageTemplatesSearch.this, ActivityMessageTemplateAdd.class);
                    intent.putExtra("tem", item.toString());
                    startActivityForResult(intent, REQUEST_EDIT_TEMPLATE);
                }
            });

            // A tap anywhere on the row returns that template to the caller as "tem" with
            // RESULT_OK, then closes with the short fade animations.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (position <= filteredTemplates.size()) {
                        JSONObject item = filteredTemplates.get(position);
                        if (item != null) {
                            Intent intent = new Intent();
                            intent.putExtra("tem", item.toString());
                            setResult(RESULT_OK, intent);
                            finish();
                            overridePendingTransition(R.anim.fade_in_100, R.anim.fade_out_100);
                        }
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Uses the same span format as the common screen. The plain text is shown when content is
     * empty or does not parse.
     */
    void setColoredText(TextView contentView, String content, String model) {
        // Setting the plain text first is what makes the fallback work: if parsing fails, the
        // catch only logs and the plain text stays.
        contentView.setText(model);
        if (!StringUtils.isEmpty(content)) {
            try {
                JSONArray array = new JSONArray(content);
                SpannableStringBuilder builder = new SpannableStringBuilder(model);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject sub = array.getJSONObject(i);
                    int color = sub.optInt("color");
                    int start = sub.optInt("start");
                    int end = sub.optInt("end");
                    ForegroundColorSpan yellowSpan = new ForegroundColorSpan(color);
                    builder.setSpan(yellowSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                contentView.setText(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The back button returns RESULT_CANCELED and uses the same fade as a row selection.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.fade_in_100, R.anim.fade_out_100);
                break;
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets RESULT_CANCELED explicitly and plays the same fade as the back button.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.fade_in_100, R.anim.fade_out_100);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from the database on any return from the editor, whatever the resultCode. The
        // text still in the search box is applied again, so the filter the user typed stays in
        // place.
        if (requestCode == REQUEST_EDIT_TEMPLATE) {
            allTemplates = MessageTemplateDao.queryTemplates(ActivityMessageTemplatesSearch.this, UserInfo.getUserId());
            filterTemplates(searchInput.getEditableText().toString());
        }

    }

}
