/*
 * Shows the send records of one message group in a pull-to-refresh list, with the group's heading
 * text and the remaining SMS count above it, and lets the host activity start a batch resend.
 * Records arrive as a JSON array string in the arguments, are parsed into the shared items list in
 * onCreate, and are shown by the adapter built in onCreateView. When the type is
 * TYPE_LOAD_GROUP_ITEMS, loadData replaces that list with records read from local SMS history. A
 * resend posts the ids of the current records, stores the records the server returns, tells the
 * host through ResendCallBack, and then empties the list. The host activity must implement
 * ResendCallBack, or onAttach throws.
 */
package com.Dornemex.Express.module.message;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.BaseLazyFragment;
import com.Dornemex.Express.interfaces.ResendCallBack;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.notifice.SmsHistoryUtils;
import com.Dornemex.Express.pojo.Account;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.span.NoLineClickSpan;
import com.eltara.utils.span.LinkClickMovement;
import com.eltara.utils.task.ContextAsyncTask;
import com.eltara.widgets.zrclistview.SwipeZrcListView;
import com.eltara.widgets.zrclistview.LoadingHeader;
import com.eltara.widgets.zrclistview.ZrcListView;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能/接口描述:发送状态
 */

public class FragmentNoticeMessageSendStatus extends BaseLazyFragment {
    private final static String KEY_GROUP_ID = "groupId";
    private final static String KEY_TYPE = "type";
    private final static String KEY_GROUP_ITEMS = "groupItems";
    private final static String KEY_GROUP_HEADS = "groupHeads";

    /**
     * Only this type makes loadData reload from local history; with the other two types the list
     * keeps whatever came in the arguments.
     */
    public static final int TYPE_LOAD_GROUP_ITEMS = 2; // 可见时重新加载该组的记录
    public static final int TYPE_GIVEN_ITEMS = 1;
    public static final int TYPE_DEFAULT = 0;

    private Long groupId;
    private String groupHeads;
    private int type;
    ZrcListView listView;
    TextView remainText;
    SendStateAdapter adapter;
    /**
     * One list instance shared by the adapter and both tasks; the tasks change it in place and
     * then pass it back to the adapter.
     */
    List<JSONObject> items;
    /**
     * Empty-state view; the list view's tag "addedFooter" records that it has been attached, so it
     * is never added twice.
     */
    View footerView;
    private ResendCallBack resendCallBack;

    /**
     * groupItems is a JSON array string of record objects and may be empty. groupId is unboxed by
     * putLong, so it must not be null.
     */
    public static FragmentNoticeMessageSendStatus newInstance(Long groupId, String groupItems, String groupHeads, int type) {
        Bundle d = new Bundle();
        d.putLong(KEY_GROUP_ID, groupId);
        d.putInt(KEY_TYPE, type);
        d.putString(KEY_GROUP_ITEMS, groupItems);
        d.putString(KEY_GROUP_HEADS, groupHeads);
        FragmentNoticeMessageSendStatus n = new FragmentNoticeMessageSendStatus();
        n.setArguments(d);
        return n;
    }


    /**
     * 剩余短信数
     */
    private void loadRemainSms() {
        ExpressApi.querySmsLeft(new ResultCallback2<String>() {
            @Override
            public void callBack(String t) {
                // An empty count is shown as "0" so the span below still has text to cover.
                if (StringUtils.isEmpty(t)) {
                    t = "0";
                }
                String message = activity.getString(R.string.sms_left, t);
                // The span covers the first occurrence of the count in the formatted text; for
                // example, a count of "12" found at index 5 gives the span 5 to 7.
                int ss = message.indexOf(t);
                int ee = ss + t.length();
                SpannableStringBuilder b = new SpannableStringBuilder(message);
                b.setSpan(new NoLineClickSpan(activity) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                    }
                }, ss, ee, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                remainText.setText(b);

                // Without a link movement method the text view would not pass touches to the click
                // span.
                remainText.setMovementMethod(LinkClickMovement.getMovementMethod());
            }
        });
    }

    @Override
    protected void loadData() {
        // onCreateView sets both flags, so this reload can only run once the views and the adapter
        // exist.
        if (initialized && visibleToUser && type == TYPE_LOAD_GROUP_ITEMS) {
            LoadGroupItemsTask t = new LoadGroupItemsTask(activity);
            t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is checked here so that a host without ResendCallBack fails at attach time and
        // not after a resend finishes.
        if (activity instanceof ResendCallBack) {
            resendCallBack = (ResendCallBack) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement ResendCallBack");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        if (getArguments() != null) {
            groupId = getArguments().getLong(KEY_GROUP_ID);
            String itemStr = getArguments().getString(KEY_GROUP_ITEMS);
            groupHeads = getArguments().getString(KEY_GROUP_HEADS);
            type = getArguments().getInt(KEY_TYPE);
            // A parse error is only printed; since the JSONArray constructor throws before
            // anything is added, items stays empty.
            if (!StringUtils.isEmpty(itemStr)) {
                try {
                    JSONArray array = new JSONArray(itemStr);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_history, container, false);
        view.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_back));

        View historyCenterHeader = inflater.inflate(R.layout.fragment_history_center_header, null);
        TextView headerTv = historyCenterHeader.findViewById(R.id.fragment_history_center_tv_header);
        remainText = historyCenterHeader.findViewById(R.id.fragment_history_center_tv_message_remain);
        headerTv.setText(groupHeads);

        footerView = inflater.inflate(R.layout.error_no_data, null);
        View divider = footerView.findViewById(R.id.error_top_divider);
        divider.setVisibility(View.VISIBLE);
        ImageView log = footerView.findViewById(R.id.img_logo);
        TextView tip = footerView.findViewById(R.id.tv_tip);
        log.setImageResource(R.drawable.error_404);
        tip.setText("暂无发送记录");

        listView = view.findViewById(R.id.lv_messages_history);

        LoadingHeader headerConfig = new LoadingHeader(activity);
        headerConfig.setTextColor(0xff0066aa);
        headerConfig.setDotColor(0xff33bbee);
        headerConfig.setImageResource(R.drawable.img_logo);
        listView.setHeadable(headerConfig);
        listView.addHeaderView(historyCenterHeader);
        
        listView.setItemAnimForTopIn(R.anim.topitem_in);
        listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

        listView.setOnRefreshStartListener(new SwipeZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Pulling to refresh is ended right away without reloading anything.
                listView.setRefreshSuccess();
            }
        });
        adapter = new SendStateAdapter(activity, items);
        // The empty-state footer is shown only when there are no records at creation time.
        if (items.isEmpty()) {
            listView.addFooterView(footerView);
            listView.setTag("addedFooter");
        }
        listView.setAdapter(adapter);

        loadRemainSms();

        // Marks the view as created and the page as visible so that loadData's check can pass.
        initialized = true;
        visibleToUser = true;
        return view;
    }

    public void resendMessages() {
        // 批量重发
        if (items == null || items.isEmpty()) {
            showToast("没有需要重发的短信");
            return;
        }
        if (!NetworkUtils.isConnected(activity)) {
            showNoNetworkToast();
            return;
        }
        // 有网络请求，执行
        ResendSmsTask task = new ResendSmsTask(activity);
        // The task gets the same list reference, so the clear in onPostExecute empties the list
        // the adapter shows.
        task.items = this.items;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class ResendSmsTask extends ContextAsyncTask<Void, Void, JSONObject, Activity> {
        public List<JSONObject> items;

        public ResendSmsTask(Activity attach) {
            super(attach);
        }

        @Override
        protected void onPreExecute(Activity attach) {
            showProgressDialog("正在发送短信...", null);
        }

        @Override
        protected JSONObject doInBackground(Activity attach, Void... voids) {
            // Builds a body of the form {"ids":[...]}, for example {"ids":[5,9]} for two records
            // with ids 5 and 9; a record without an id contributes 0.
            JSONObject params = new JSONObject();
            JSONArray pArray = new JSONArray();
            try {
                if (items != null && !items.isEmpty()) {
                    for (int i = 0; i < items.size(); i++) {
                        pArray.put(items.get(i).optLong("id"));
                    }
                    params.put("ids", pArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return KuaidiApi.doSignedPost("https://service.example/user.do", "resendsmsbyids",
                    params);
        }

        @Override
        protected void onPostExecute(Activity attach, JSONObject jsonObject) {
            dismissProgressDialog();
            // Local history and the host are updated only for a non-null, successful response.
            if (jsonObject != null
                    && KuaidiApi.isSuccess(jsonObject)) {
                // 保存重发的列表数据
                JSONArray newItems = jsonObject.optJSONArray("list");
                if (newItems != null) {
                    for (int i = 0; i < newItems.length(); i++) {
                        // Each record returned by the server is saved to local SMS history before
                        // the host is told to refresh.
                        SmsHistoryUtils.insertSms(newItems.optJSONObject(i));
                    }
                }
                // 执行短信重发后，通知界面刷新转态
                resendCallBack.refreshHistory();
            }
            // 发送成功或者失败都应该讲当前groupItems清零。
            List<JSONObject> items = FragmentNoticeMessageSendStatus.this.items;
            if (items != null) {
                items.clear();
                if (items.isEmpty()) {
                    // The tag check keeps the footer from being added a second time when it was
                    // already attached in onCreateView.
                    if (!"addedFooter".equals(listView.getTag())) {
                        listView.addFooterView(footerView);
                        listView.setTag("addedFooter");
                    }
                }
                adapter.setData(items);
            }
        }
    }

    class LoadGroupItemsTask extends ContextAsyncTask<Void, Void, JSONArray, Activity> {
        public LoadGroupItemsTask(Activity attach) {
            super(attach);
        }

        @Override
        protected void onPreExecute(Activity attach) {

        }

        @Override
        protected JSONArray doInBackground(Activity attach, Void... voids) {
            // Reads the stored records for this group that belong to the current user.
            return SmsHistoryUtils.toJsonArray(groupId, Account.getUserId());
        }

        @Override
        protected void onPostExecute(Activity attach, JSONArray array) {
            // A null result keeps the records already shown, while an empty array clears them.
            if (array == null) {
                return;
            }
            // The shared list is refilled in place so the adapter and later resends see the new
            // records.
            items.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.optJSONObject(i);
                items.add(jo);
            }
            adapter.setData(items);
        }
    }

}
