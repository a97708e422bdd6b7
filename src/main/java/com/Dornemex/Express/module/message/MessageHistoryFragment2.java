/*
 * Lists one set of send records for a message group, shows the remaining SMS balance in a header,
 * and can resend the listed messages. onCreate parses the JSON items argument into messages, and
 * that same list is handed to MessageStatusAdapter. onCreateView builds the list, the header and
 * the empty-state footer, starts the balance query and finally sets loaded. For the TYPE_ALL page,
 * loadData then reloads the list from SmsHistoryHelper through LoadMessagesTask. resendMessages
 * posts the ids of every listed message through ResendTask, which updates stored history, notifies
 * the host Activity (which must implement Cancellable) and clears the list.
 */
package com.Dornemex.Express.module.message;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.UserVisibleHintFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.Cancellable;
import com.Dornemex.Express.module.notifice.SmsHistoryHelper;
import com.Dornemex.Express.pojo.Account;
import com.eltara.util.NetworkUtils;
import com.eltara.async.WeakReferenceTask;
import com.eltara.d.span.ColoredClickableSpan;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.text.StringUtils;
import com.eltara.widgets.zrclistview.LoadingHeader;
import com.eltara.widgets.zrclistview.SwipeZrcListView;
import com.eltara.widgets.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageHistoryFragment2 extends UserVisibleHintFragment {
    /**
     * Type codes passed in by MessageDetailFragment; in this class only TYPE_ALL changes
     * behaviour, through loadData.
     */
    public static final int TYPE_FAILURE = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ALL = 2;
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_TYPE = "type";//0失败；1成功；2全部
    private Long groupId;
    private int type;
    /**
     * Host Activity captured in onAttach; ResendTask calls its cancel after a successful resend.
     */
    private Cancellable resendCallBack;
    private static final String KEY_GROUP_ITEMS = "groupItems";
    private static final String KEY_GROUP_HEADS = "groupHeads";
    /**
     * 容器
     */
    ZrcListView listView;
    private String headerText;

    TextView remainView;
    MessageStatusAdapter adapter;

    /**
     * One list instance shared with the adapter and with ResendTask, so both tasks change it in
     * place and then hand it back through setData.
     */
    List<JSONObject> messages;
    View emptyView;

    public MessageHistoryFragment2 () {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment for the given message group and type.
     *
     * @return A new instance of fragment MessageHistoryFragment2.
     */
    public static MessageHistoryFragment2 newInstance(Long groupId, String groupItems, String header, int type) {
        Bundle args = new Bundle();
        args.putLong(KEY_GROUP_ID, groupId);
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_GROUP_ITEMS, groupItems);
        args.putString(KEY_GROUP_HEADS, header);
        MessageHistoryFragment2 fragment = new MessageHistoryFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // visible and loaded are inherited flags. Because loaded is set only at the end of
        // onCreateView, the task cannot run before listView and adapter exist, and only the all
        // page reloads.
        if (visible && loaded && type == TYPE_ALL) {
            new LoadMessagesTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast at attach time when the host cannot take the resend notification, so
        // resendCallBack is non-null whenever ResendTask reaches it.
        if (!(activity instanceof Cancellable)){
            throw new RuntimeException(activity.toString()
                    + " must implement ResendCallBack");
        }
        resendCallBack = (Cancellable) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messages = new ArrayList<JSONObject>();
        if (getArguments() != null) {
            groupId = getArguments().getLong(KEY_GROUP_ID);
            String groupItems = getArguments().getString(KEY_GROUP_ITEMS);
            headerText = getArguments().getString(KEY_GROUP_HEADS);
            type = getArguments().getInt(KEY_TYPE);
            // A null or empty argument leaves messages empty, which later shows the empty footer.
            // A parse error stops the loop, keeping only the items added so far.
            if (!StringUtils.isNullOrEmpty(groupItems)){
                try {
                    JSONArray jsonArray = new JSONArray(groupItems);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject historyJson = jsonArray.optJSONObject(i);
                        messages.add(historyJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_history, container, false);
        rootView.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_back));
        // The header is inflated without a parent and added as a list header, so it scrolls with
        // the rows.
        View headView = inflater.inflate(R.layout.fragment_history_center_header,null);
        TextView tvDate = (TextView) headView.findViewById(R.id.fragment_history_center_tv_header);
        remainView = (TextView) headView.findViewById(R.id.fragment_history_center_tv_message_remain);
        tvDate.setText(headerText);

        emptyView = inflater.inflate(R.layout.error_no_data,null);
        emptyView.findViewById(R.id.error_top_divider).setVisibility(View.VISIBLE);
        ImageView ivLogo = (ImageView) emptyView.findViewById(R.id.img_logo);
        TextView tvTip = (TextView) emptyView.findViewById(R.id.tv_tip);
        ivLogo.setImageResource(R.drawable.error_404);
        tvTip.setText("暂无发送记录");
        listView = (ZrcListView) rootView.findViewById(R.id.lv_messages_history);
        // 下拉刷新头部
        LoadingHeader header = new LoadingHeader(activity);
        header.setTextColor(0xFF0066AA);
        header.setDotColor(0xFF33BBEE);
        header.setImageResource(R.drawable.img_logo);
        listView.setHeadable(header);
        listView.addHeaderView(headView);
        listView.setItemAnimForTopIn(R.anim.topitem_in);
        listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        listView.setOnRefreshStartListener(new SwipeZrcListView.OnStartListener() {

            @Override
            public void onStart() {
                // Pull-to-refresh has nothing to fetch here, so it is marked finished at once.
                listView.setRefreshSuccess();
            }
        });
        adapter = new MessageStatusAdapter(activity, messages);
        // The footer is tagged when it is added, so ResendTask can read the tag and avoid adding
        // it a second time.
        if(messages.isEmpty()){
            listView.addFooterView(emptyView);
            listView.setTag("addedFooter");
        }
        listView.setAdapter(adapter);

        loadRemainCount();
        // Set last so that loadData only starts work once the views and adapter are ready.
        loaded = true;
        return rootView;
    }

    /**
     * 查询短信余量
     */
    private void loadRemainCount() {
        Callback absApiListener = new Callback() {
            @Override
            public void callBack(Object result) {
                setRemainCount((String)result);
            }

            /**
             * 设置剩余短信数目
             * @param remainCount
             */
            public void setRemainCount(String remainCount){
                // An empty or null result is shown as 0.
                if(StringUtils.isNullOrEmpty(remainCount)){
                    remainCount = "0";
                }
                String balance = activity.getString(R.string.sms_left, remainCount);
                // The coloured span covers the first place the count text occurs in the formatted
                // string; with remainCount "35", start is that index and end is start + 2.
                int start = balance.indexOf(remainCount);
                int end = start + remainCount.length();
                SpannableStringBuilder style = new SpannableStringBuilder(balance);
                style.setSpan(new ColoredClickableSpan(activity) {
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                remainView.setText(style);
                remainView.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
            }
        };

        // The result arrives in callBack and is cast to String, so a value of any other type
        // throws ClassCastException.
        ExpressApi.querySmsLeft(absApiListener);
    }

    public void resendMessages() {
        // This also triggers after an earlier resend, because ResendTask clears the list when it
        // finishes.
        if (messages == null || messages.isEmpty()) {
            showToastText("没有需要重发的短信");
            return;
        }

        if (!NetworkUtils.isNetworkConnected(activity)) {
            showNoNetworkError();
            return;
        }


        // The task gets this fragment's list itself rather than a copy, so the ids it sends are
        // read from the list that is on screen.
        ResendTask resendTask = new ResendTask(activity);
        resendTask.messages = messages;
        resendTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class LoadMessagesTask extends  WeakReferenceTask<Void, Void, JSONArray, Activity>{

        public LoadMessagesTask(Activity hostTask) {
            super(hostTask);
        }

        @Override
        protected JSONArray handleBackground(Activity hostTask, Void... params) {
            // Reads stored history for this group and the current user; a null result keeps the
            // current list.
            return SmsHistoryHelper.loadHistorySince(groupId, Account.getUserId());
        }

        @Override
        protected void handleResult(Activity hostTask, JSONArray result) {
            if (result == null) {
                return;
            }

            // Cleared and refilled in place, because the adapter holds this same list.
            messages.clear();
            for (int i = 0; i < result.length(); i++) {
                JSONObject historyJson = result.optJSONObject(i);
                messages.add(historyJson);
            }

            adapter.setData(messages);

        }

        @Override
        protected void handlePreExecute(Activity hostTask) {

        }
    }
    //重发
    class ResendTask extends WeakReferenceTask<Void, Void, JSONObject, Activity> {

        public List<JSONObject> messages;

        public ResendTask(Activity hostTask) {
            super(hostTask);
        }

        @Override
        protected void handlePreExecute(Activity hostTask) {
            // The dialog is dismissed at the start of handleResult, whatever the result.
            showProgressDialog("正在发送短信...", null);
        }

        @Override
        protected JSONObject handleBackground(Activity hostTask, Void... params) {
            JSONObject jsonObject = new JSONObject();
            JSONArray idArray = new JSONArray();
            try {
                // The body is {"ids":[...]} with one id per message; optLong gives 0 when a
                // message has no id. With no messages, an empty object is sent.
                if(messages != null && !messages.isEmpty()) {
                    for (int i = 0; i < messages.size(); i++) {
                        idArray.put(messages.get(i).optLong("id"));
                    }
                    jsonObject.put("ids", idArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return KuaidiApi.postApi("https://j.example/user.do", "resendsmsbyids", jsonObject);
        }

        @Override
        protected void handleResult(Activity hostTask, JSONObject result) {
            dismissProgressDialog();
            if (result != null) {
                // On success, each returned record updates its stored history entry, and only then
                // is the host told through cancel.
                if(KuaidiApi.isSuccess(result)) {
                    JSONArray messages = result.optJSONArray("list");
                    if (messages != null) {
                        for (int i = 0; i < messages.length(); i++) {
                            JSONObject historyJson = messages.optJSONObject(i);
                            SmsHistoryHelper.updateHistory(historyJson);
                        }
                    }

                    //通知宿主Activity
                    resendCallBack.cancel();

                }
            }

            //重发以后，清空列表和界面
            if (MessageHistoryFragment2.this.messages != null) {
                // The list is cleared whether or not the request succeeded. The empty footer is
                // then added unless the tag shows it is already in place.
                MessageHistoryFragment2.this.messages.clear();


                if (MessageHistoryFragment2.this.messages.isEmpty()) {
                    if (!"addedFooter".equals(listView.getTag())) {
                        listView.addFooterView(emptyView);
                        listView.setTag("addedFooter");
                    }
                }

                MessageHistoryFragment2.this.adapter.setData(MessageHistoryFragment2.this.messages);
            }
        }
    }
}
