/*
 * Shows the user's bulk SMS send history as a pull-to-refresh list grouped by date. A refresh
 * first checks connectivity. SmsStatusSyncTask then posts the distinct group IDs of the locally
 * stored messages and upserts the returned statuses. When that task ends, whether or not anything
 * was synced, HistoryLoadTask rebuilds the rows from the local store on a background thread and
 * swaps them into the adapter. Every row is a JSON object whose type field picks a date-header
 * layout (1) or a message-group layout (2).
 */
package com.Dornemex.Express.module.message;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.module.notifice.SmsHistoryUtils;
import com.eltara.adapter.MultiItemTypeSupport;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.date.DateUtils;
import com.eltara.widgets.zrclistview.SwipeZrcListView;
import com.eltara.widgets.zrclistview.ZrcListView;
import com.eltara.widgets.zrclistview.LoadingHeader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.text.StringUtils;

/**
 * 群发消息：
 * 预先获取所有的分组ID,组合成list,然后一次性获取消息列表
 */
public class FragmentNoticeMessageHistory extends TitleBaseFragment {

    private ZrcListView listView;
    private NoticeHistoryAdapter adapter;
    /**
     * Backs the adapter when it is created. It is not filled here, because every load replaces the
     * adapter data through setData.
     */
    private ArrayList<JSONObject> messages;

    public static FragmentNoticeMessageHistory newInstance() {
        FragmentNoticeMessageHistory fragment = new FragmentNoticeMessageHistory();
        return fragment;
    }

    /**
     * 生成发送记录数据，按日期分组展示
     * 数据结构：
     * -- 日期项：类型，日期，发送总数，failNum 合计
     * -- -- 每一组sms ：类型，组id，短信内容，时间，发送号码(用逗号拼接)，failNum，是否已读，总数
     */
    private List<JSONObject> buildHistoryList() {
        // A LinkedHashMap keeps the dates in the order they first appear among the group IDs.
        // Groups that share a date collect into one list.
        Map<String, List<JSONObject>> tempMap = new LinkedHashMap<>();
        List<JSONObject> historyList = new ArrayList<>();
        List<Long> allGroupList = SmsHistoryUtils.listIds(Account.getUserId());
        if (null != allGroupList && !allGroupList.isEmpty()) {
            for (Long groupId : allGroupList) {
                JSONObject json = new JSONObject();
                int fail = 0;
                int readable = 1; //组内任一条 read 为 1 时置为 0
                JSONArray smsGroup = SmsHistoryUtils.toJsonArray(groupId, Account.getUserId());
                try {
                    String date = "";
                    String phoneStr = "";
                    json.put("id", groupId);
                    json.put("type", 2);//用于区分日期和item
                    json.put("items", smsGroup);
                    for (int i = 0; i < smsGroup.length(); i++) {
                        JSONObject obj = smsGroup.optJSONObject(i);
                        // The returned parts are used by index: [1] is the date key used for
                        // grouping, and [2] is the time shown on the row.
                        String[] timeStr = DateUtils.getRelativeDateParts(obj.optLong("createTime"));
                        String sms = obj.optString("sms");
                        // content, time and date are overwritten on every pass. Each group
                        // therefore ends up with the text, time and date of its last message.
                        json.put("content", sms);
                        json.put("time", timeStr[2]);
                        date = timeStr[1];
                        if (obj.optInt("success") == 1)
                            fail++;
                        if (obj.optInt("read") == 1) {
                            readable = 0;
                        }
                    }
                    // Three or more messages list only the first two phones plus the count, so 5
                    // messages give "a,b...(5)". An empty group leaves phones empty and its date
                    // as "", so it is grouped under an empty date key.
                    if (smsGroup.length() > 2) {
                        phoneStr = smsGroup.optJSONObject(0).optString("phone") + "," +
                                smsGroup.optJSONObject(1).optString("phone") + "..." + "(" + smsGroup.length() + ")";
                    } else if (smsGroup.length() == 2) {
                        phoneStr = smsGroup.optJSONObject(0).optString("phone") + "," +
                                smsGroup.optJSONObject(1).optString("phone");
                    } else if (smsGroup.length() == 1) {
                        phoneStr += smsGroup.optJSONObject(0).optString("phone");
                    }
                    json.put("phones", phoneStr);
                    json.put("failNum", fail);
                    json.put("isRead", readable == 1);
                    json.put("total", smsGroup.length());
                    List<JSONObject> tempList;
                    if (tempMap.containsKey(date)) {
                        tempList = tempMap.get(date);
                    } else {
                        tempList = new ArrayList<>();
                    }
                    tempList.add(json);
                    tempMap.put(date, tempList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Each date becomes a type 1 header followed directly by its groups. The header sums its
        // groups' total and failNum. For example, groups with totals 3 and 2 and failNum 1 and 0
        // give a header with total 5 and fail 1.
        for (Map.Entry<String, List<JSONObject>> entry : tempMap.entrySet()) {
            JSONObject json = new JSONObject();
            try {
                List<JSONObject> tempList = entry.getValue();
                int total = 0, fail = 0;
                for (int i = 0; i < tempList.size(); i++) {
                    JSONObject smsJson = tempList.get(i);
                    total += smsJson.optInt("total");
                    fail += smsJson.optInt("failNum");
                }
                json.put("type", 1);
                json.put("time", entry.getKey());
                json.put("total", total);
                json.put("fail", fail);
                historyList.add(json);
                historyList.addAll(tempList);
            } catch (Exception ignored) {
            }

        }

        return historyList;
    }

    /**
     * Builds the rows off the main thread. It optionally shows a loading dialog before starting,
     * then replaces the adapter data and ends the list refresh.
     */
    class HistoryLoadTask extends AsyncTask<Void, Void, List<JSONObject>> {

        private long startTime;
        //是否显示菊花loading
        private boolean showLoading;

        public HistoryLoadTask(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        protected List<JSONObject> doInBackground(Void... voids) {
            startTime = System.currentTimeMillis();
            return buildHistoryList();
        }

        @Override
        protected void onPostExecute(List<JSONObject> jsonArray) {
            //关闭 loading
            dismissLoadingDialog();
            // setData swaps in the whole list, so each load shows a complete rebuild rather
            // than appending to the old rows.
            adapter.setData(jsonArray);
            // Ends the refresh state of the list view, so the pull header stops after the rows are
            // replaced.
            listView.setRefreshSuccess();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (showLoading) {
                showLoadingDialog("加载中", null);
            }
        }
    }

    /**
     * Posts the IDs of every locally stored message group to the server and writes the returned
     * items back into the local store. It always chains into a HistoryLoadTask afterwards.
     */
    class SmsStatusSyncTask extends AsyncTask<Void, Void, JSONObject> {

        public SmsStatusSyncTask() {

        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            final JSONObject json = new JSONObject();
            List<JSONObject> allUnsync = SmsHistoryUtils.listAllSms(Account.getUserId());
            JSONArray groups = new JSONArray();
            try {
                for (int i = 0; i < allUnsync.size(); i++) {
                    JSONObject obj = allUnsync.get(i);
                    long groupId = obj.optLong("groupId");
                    // indexOfLong returns -1 only for an ID not yet collected. A group with
                    // several messages is therefore sent once.
                    int index = StringUtils.indexOfLong(groups, groupId);
                    if (index == -1) {
                        groups.put(groupId);
                    }
                    json.put("groupIds", groups);
                }
            } catch (Exception ignored) {
            }
            // With no stored messages, nothing is posted. Returning null still reaches
            // onPostExecute, so the list is rebuilt anyway.
            if (groups.length() == 0) {
                return null;
            }
            final JSONObject recObj = ResponseChecker.post("https://api.example/user.do", "smshistorystatus", json);
            // Returned items are upserted only on a successful response. A failed response leaves
            // the local data as it was, but the list is still rebuilt from it.
            if (ResponseChecker.isSuccess(recObj)) {
                JSONArray jsonArray = recObj.optJSONArray("list");
                if (jsonArray != null) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        SmsHistoryUtils.upsertSms(jsonArray.optJSONObject(j), Account.getUserId());
                    }
                }
            }
            return recObj;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            //发送状态更新完成之后，再生成列表数据
            new HistoryLoadTask(false).execute();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Runs when a refresh starts. When offline, it ends the refresh as failed and keeps the rows
     * already shown.
     */
    protected void requestHistory() {
        if (!NetworkUtils.isConnected(context)) {
            listView.setRefreshFail();
            return;
        }
        // The sync runs on the thread pool. The follow-up HistoryLoadTask uses plain execute(), so
        // that load goes to the default serial executor.
        new SmsStatusSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_history;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "群发消息";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created over this list in setupViews.
        messages = new ArrayList<>();
    }

    @Override
    protected void setupViews(View rootView) {
        listView = (ZrcListView) rootView.findViewById(R.id.lv_messages_history);
        LoadingHeader headerView = new LoadingHeader(context);
        headerView.setTextColor(0xFF0066AA);
        headerView.setDotColor(0xFF33BBEE);
        headerView.setImageResource(R.drawable.img_logo);
        listView.setHeadable(headerView);
        listView.setItemAnimForTopIn(R.anim.topitem_in);
        listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        listView.setOnRefreshStartListener(new SwipeZrcListView.OnRefreshStartListener() {
            @Override
            public void onStart() {
                requestHistory();
            }
        });

        // A row's type comes from its JSON type field. The default is 1, so an object without that
        // field renders as a date header, and any type other than 1 or 2 also falls back to the
        // date layout.
        MultiItemTypeSupport<JSONObject> typeSupport = new MultiItemTypeSupport<JSONObject>() {
            @Override
            public int getLayoutId(int position, JSONObject json) {
                if (getItemViewType(position, json) == 1) {
                    return R.layout.layout_notice_message_history_date;
                } else if (getItemViewType(position, json) == 2) {
                    return R.layout.layout_notice_message_history_data;
                }
                return R.layout.layout_notice_message_history_date;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int i, JSONObject json) {
                return json.optInt("type", 1);
            }
        };
        adapter = new NoticeHistoryAdapter(context, messages, typeSupport);
        listView.setAdapter(adapter);
        listView.refresh();
    }
}
