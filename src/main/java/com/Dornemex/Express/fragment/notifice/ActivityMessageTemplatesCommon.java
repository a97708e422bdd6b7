/*
 * Shows a searchable list of shared SMS templates fetched from the server and hands the one the
 * user picks back to the calling activity. Every edit of the search box, and onCreate once with an
 * empty key, calls searchTemplates. When the network is up, searchTemplates starts a
 * TemplateLoadTask; otherwise it shows a toast. The task posts the keyword from a worker thread
 * and, back on the main thread, refills the shared templates list and notifies the adapter.
 * TemplateAdapter reads templates directly and colours each row with setColoredText, and each
 * row's add button returns that row as the result.
 */
package com.Dornemex.Express.fragment.notifice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.BaseActivity;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.module.notifice.ActivityMessageTemplateDesc;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityMessageTemplatesCommon extends BaseActivity implements View.OnClickListener {

    /**
     * Rows read by TemplateAdapter. applyResult clears and refills this same instance, so the
     * adapter never needs a new list reference.
     */
    private List<JSONObject> templates;

    private static final int REQUEST_ADD_TEMPLATE = 101;
    private static final int REQUEST_EDIT_TEMPLATE = 102;
    private Handler handler = null;

    TextView titleView;
    ListView listView;
    TextView searchInput;
    TextView searchButton;
    private ImageView iconView;
    private TemplateAdapter adapter = null;

    @Override @SuppressLint("ResourceAsColor") protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler() {
            @Override public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
            }
        };
        setContentView(R.layout.layout_message_model_list_common);
        setupStatusBar();

        findViewById(R.id.btn_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);

        listView = (ListView) findViewById(R.id.lv_zrc);

        templates = new ArrayList<>();
        // The view is cast to EditText, but only its text-change events are used, so it is kept in
        // a TextView field.
        searchInput = (EditText) findViewById(R.id.tv_search);
        searchButton = (TextView) findViewById(R.id.btn_search);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs after every edit. Both branches pass the current text on, and an empty string
            // asks the server for an unfiltered list.
            @Override public void afterTextChanged(Editable s) {
                String key = s.toString();
                if (!StringUtils.isEmpty(key)) {
                    searchTemplates(key);
                } else {
                    searchTemplates("");
                }
            }
        });

        searchButton.setOnClickListener(this);

        findViewById(R.id.btn_tips).setOnClickListener(this);

        adapter = new TemplateAdapter(templates);
        listView.setAdapter(adapter);

        // Gives the title the initial focus so that the search box does not start out focused.
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        titleView.requestFocus();

        // The first load runs after the adapter is attached, so applyResult has an adapter to
        // notify.
        searchTemplates("");
    }

    /**
     * Without a network no task starts, and the list keeps whatever rows it already showed.
     */
    void searchTemplates(String key) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            TemplateLoadTask task = new TemplateLoadTask();
            // The keyword is set before execute so that doInBackground can read it on the worker
            // thread.
            task.keywords = key;
            task.execute();
        } else {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_LONG).show();
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tips: {
                startActivity(new Intent(ActivityMessageTemplatesCommon.this, ActivityMessageTemplateDesc.class));
                break;
            }
            case R.id.btn_back: {
                finish();
                break;
            }
        }
    }

    /**
     * content is a JSON array of objects with color, start and end. Each object becomes a
     * ForegroundColorSpan over model, from start inclusive to end exclusive. For example,
     * [{"color":-65536,"start":0,"end":3}] on "Hello" colours "Hel". A missing key reads as 0
     * through optInt. A parse error, or a span outside the text, throws into the catch, which
     * shows the plain model text.
     */
    void setColoredText(TextView contentView, String content, String model) {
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
                contentView.setText(model);
            }
        } else {
            contentView.setText(model);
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

    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Results are applied on the main thread in onPostExecute. That is the only place templates
     * changes after onCreate.
     */
    class TemplateLoadTask extends AsyncTask<Void, Void, JSONObject> {

        private String keywords = "";

        @Override protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Sends {"keywords": key} as the getsharedsmstemplate action through
         * ResponseChecker.request. If the put fails, the error is swallowed and the body goes out
         * without the key.
         */
        @Override protected JSONObject doInBackground(Void... params) {
            JSONObject bodyObj = new JSONObject();
            try {
                bodyObj.put("keywords", keywords);
            } catch (Exception e) {
            }
            JSONObject result = ResponseChecker.request("http://api.service.example/user.do", "getsharedsmstemplate", bodyObj);
            return result;
        }

        @Override protected void onPostExecute(JSONObject result) {
            applyResult(result);
        }

        /**
         * Rows are replaced only when the response passes isResponseOk and has a "list" array. A
         * failed response leaves the previous rows showing.
         */
        protected void applyResult(JSONObject data) {
            if (NetworkUtils.isResponseOk(data)) {
                JSONArray array = data.optJSONArray("list");
                if (array != null) {
                    // Items are gathered into a temporary list first, so templates is cleared only
                    // once a full replacement is ready.
                    List<JSONObject> temp = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        temp.add(item);
                    }
                    templates.clear();
                    templates.addAll(temp);
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Holds the child views of one inflated row. It is stored in the row's tag so that recycled
     * rows skip findViewById.
     */
    class ItemViewHolder {
        TextView contentView;
        TextView checkView;
        ImageView addButton;
    }

    /**
     * Reads the outer templates list directly, so refilling that list and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private class TemplateAdapter extends BaseAdapter {

        public TemplateAdapter(List<JSONObject> temp) {
        }

        @Override public int getCount() {
            return templates.size();
        }

        @Override public Object getItem(int position) {
            return templates.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            JSONObject item = (JSONObject) getItem(position);
            ItemViewHolder holder;
            // A row view is inflated only when the ListView has none to recycle. A recycled view
            // brings its holder back through its tag.
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = LayoutInflater.from(ActivityMessageTemplatesCommon.this).inflate(R.layout.layout_message_model_item_common, null);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_model_content);
                holder.checkView = (TextView) convertView.findViewById(R.id.tv_check);
                holder.addButton = (ImageView) convertView.findViewById(R.id.btn_add);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            // The item's "color" field holds the span array as a string, and "sms" holds the
            // template text itself.
            setColoredText(holder.contentView, item.optString("color"), item.optString("sms"));

            // A missing "check" counts as false, so the marker is hidden.
            if (item.optBoolean("check", false)) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }

            // The listener is set again on every bind because a recycled view may last have shown
            // a different position. At click time it reads the row from templates and returns its
            // JSON as the "model" extra with RESULT_OK.
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent();
                    JSONObject item = templates.get(position);
                    intent.putExtra("model", item.toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            return convertView;
        }
    }

}
