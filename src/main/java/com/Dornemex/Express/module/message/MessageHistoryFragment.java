/*
 * Shows the history of group-sent SMS batches as a pull-to-refresh list, with a day header
 * followed by that day's batches. A refresh runs GroupStatusTask, which collects the distinct
 * group ids from local history, posts them to the server and writes any returned statuses into the
 * local store. It then starts LoadHistoryTask, which rebuilds the list from the local store off
 * the main thread through buildHistoryList and hands it to the adapter. An offline refresh only
 * stops the refresh indicator and does not read local history.
 */
package com.Dornemex.Express.module.message;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.module.notifice.SmsHistoryHelper;
import com.Dornemex.Express.pojo.Account;
import com.eltara.adapter.MultiItemTypeSupport;
import com.eltara.util.NetworkUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.zrclistview.LoadingHeader;
import com.eltara.widgets.zrclistview.SwipeZrcListView;
import com.eltara.widgets.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageHistoryFragment extends BaseTitleFragment {
    /**
     * Backing list for the adapter, created in onCreate so it exists before initViews builds the
     * adapter.
     */
    private ArrayList<JSONObject> historyItems;
    private NoticeHistoryAdapter adapter;
    private ZrcListView listView;

    protected void refreshGroupStatus() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new GroupStatusTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            listView.stopRefresh();
        }
    }

    public static MessageHistoryFragment newInstance() {
        MessageHistoryFragment fragment = new MessageHistoryFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        historyItems = new ArrayList<>();
    }

    @Override
    protected void initViews(View view) {
        listView = (ZrcListView) view.findViewById(R.id.lv_messages_history);
        final LoadingHeader header = new LoadingHeader(activity);
        header.setTextColor(0xff0066aa);
        header.setDotColor(0xff33bbee);
        header.setImageResource(R.drawable.img_logo);
        listView.setHeadable(header);
        listView.setItemAnimForTopIn(R.anim.topitem_in);
        listView.setItemAnimForBottomIn(R.anim.bottomitem_in);


        listView.setOnRefreshStartListener(new SwipeZrcListView.OnRefreshStartListener() {
            @Override
            public void onRefreshStart() {
                refreshGroupStatus();
            }
        });

        // Rows come in two kinds, set by the JSON "type" field: 1 for a day header and 2 for a
        // batch row. A missing type counts as 1.
        final MultiItemTypeSupport<JSONObject> multiItemTypeSupport = new MultiItemTypeSupport<JSONObject>() {
            @Override
            public int getLayoutId(int position, JSONObject data) {
                return resolveLayout(position, data);
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, JSONObject data) {
                return readItemType(position, data);
            }


            // Any type other than 2 falls back to the header layout, so unexpected types still get
            // a layout.
            public int resolveLayout(int position, JSONObject data) {
                if (readItemType(position, data) == 1) {
                    return R.layout.layout_notice_message_history_date;
                }if (readItemType(position, data) == 2) {
                    return R.layout.layout_notice_message_history_data;
                }else
                return R.layout.layout_notice_message_history_date;
            }

            public int readItemType(int position, JSONObject data) {
                return data.optInt("type", 1);
            }
        };

        adapter = new NoticeHistoryAdapter(activity, historyItems, multiItemTypeSupport);
        listView.setAdapter(adapter);


        listView.startRefresh();
    }



    /**
     * Reads local history on a background thread and swaps it into the adapter on the main thread.
     * showLoading decides whether a progress dialog covers the load; the refresh path passes
     * false, so no dialog appears during a pull.
     */
    class LoadHistoryTask extends AsyncTask<Void, Void, List<JSONObject>> {

        private long startTime;
        private boolean showLoading = true;

        public LoadHistoryTask(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (showLoading) {
                showProgressDialog("加载中", null);
            }
        }

        @Override
        protected List<JSONObject> doInBackground(Void... params) {
            startTime = System.currentTimeMillis();
            return buildHistoryList();
        }

        @Override
        protected void onPostExecute(List<JSONObject> jsonObjects) {

            showHistory(jsonObjects);
        }

        protected void showHistory(List<JSONObject> jsonObjects) {
            // Called whether or not showLoading opened a dialog, and it also ends the list's
            // refresh state.
            closeLoadingDialog();
            adapter.setData(jsonObjects);
            listView.refreshComplete();
        }
    }

    class GroupStatusTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            return queryGroupStatus(params);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            onGroupStatusLoaded(jsonObject);
        }

        /**
         * Runs on the background thread. Sends {"groupIds":[...]} with each id once, and skips the
         * request by returning null when there is no history. On a successful response, each entry
         * of "list" is upserted into local history. The response is returned whether or not it
         * succeeded.
         */
        protected JSONObject queryGroupStatus(Void... params) {

            JSONObject data = new JSONObject();
            List<JSONObject> groupms = SmsHistoryHelper.loadAllHistory(Account.getUserId());
            JSONArray groupids = new JSONArray();
            try {
                for (int i = 0; i < groupms.size(); i++) {
                    long explogid = groupms.get(i).optLong("groupId");

                    // A result of -1 means the id is not yet in the array, so ids 7, 7, 9 give [7,
                    // 9].
                    if (StringUtils.containsLong(groupids, explogid) == -1)
                        groupids.put(explogid);
                    data.put("groupIds", groupids);
                }

            } catch (Exception e) {

            }

            // No ids means nothing to query. Returning null still lets onPostExecute reload the
            // local list.
            if (groupids.length() == 0)
                return null;

            JSONObject result = KuaidiApi.postApi("https://j.courier.example/user.do", "smshistorystatus", data);

            if (KuaidiApi.isResponseOk(result)) {
                JSONArray list = result.optJSONArray("list");
                if (list == null)
                    return result;

                for (int i = 0; i < list.length(); i++) {
                    JSONObject group = list.optJSONObject(i);
                    SmsHistoryHelper.upsertHistory(group, Account.getUserId());
                }

            }
            return result;
        }

        /**
         * Reloads local history whatever the result, including null or a failed response, so every
         * network refresh ends with refreshComplete.
         */
        protected void onGroupStatusLoaded(JSONObject result) {
            new LoadHistoryTask(false).execute();
        }
    }

    /**
     * Turns the local records into header-then-rows order. Each batch id becomes one type 2 row:
     * content and time come from its last record, failNum counts records whose "success" equals 1,
     * and "isRead" stays true until any record has "read" equal to 1. Rows are bucketed by the day
     * key of their last record in a LinkedHashMap, so days keep the order in which their first
     * batch appeared.
     */
    private List<JSONObject> buildHistoryList() {

        Map<String, List<JSONObject>> map = new LinkedHashMap<>();

        List<JSONObject> historyList = new ArrayList<>();

        List<Long> exps = SmsHistoryHelper.listIds(Account.getUserId());

        // No ids yields an empty list, which reaches the adapter through setData.
        if (exps == null || exps.isEmpty())
            return historyList;
        for (long id : exps) {
            JSONObject his = new JSONObject();
            JSONArray history = SmsHistoryHelper.loadHistorySince(id, Account.getUserId());
            try {

                his.put("id", id);
                his.put("type", 2);
                his.put("items", history);

                int failNum = 0;
                boolean unread = true;
                String phone = "";

                String time = "";
                String dayKey = "";
                for (int i = 0; i < history.length(); i++) {
                    JSONObject item = history.optJSONObject(i);

                    // Index 1 of the split is the day label used as the grouping key and index 2
                    // is the time text. Each pass overwrites both, so the last record wins.
                    String[] times= DateTimeUtils.splitDateWithRelativeDay(item.optLong("createTime"));
                    time = times[2];
                    dayKey = times[1];

                    his.put("content", item.optString("sms"));
                    his.put("time", time);
                    if(item.optInt("success")==1) failNum++;
                    if(item.optInt("read")==1) unread = false;

                }

                // Three records with phones A, B and C give "A,B...(3)", two give "A,B", and no
                // records leave the text empty.
                if(history.length() >2){
                    phone = (history.optJSONObject(0).optString("phone")) + "," +  (history.optJSONObject(1).optString("phone"))+"...("+history.length()+")";
                }else if(history.length() == 2){
                    phone = (history.optJSONObject(0).optString("phone")) + "," +  (history.optJSONObject(1).optString("phone"));
                }else if(history.length() == 1){
                    phone = ""+(history.optJSONObject(0).optString("phone"));
                }

                his.put("phones", phone);
                his.put("failNum", failNum);
                his.put("isRead", unread);



                his.put("total", history.length());
                List<JSONObject> items;
                if (map.containsKey(dayKey)) {
                    items = map.get(dayKey);
                } else {
                    items = new ArrayList<>();
                }
                items.add(his);
                map.put(dayKey, items);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // A day whose batches have totals 3 and 2 and failNum 1 and 0 gets a header with total 5
        // and fail 1, followed by both batch rows.
        for (Map.Entry<String, List<JSONObject>> entry : map.entrySet()) {
            JSONObject his = new JSONObject();
            try {
                List<JSONObject> items = entry.getValue();
                int failNum = 0;
                int todayNum = 0;


                for (int i = 0; i < items.size(); i++) {
                    JSONObject item = items.get(i);

                    failNum+=item.optInt("failNum");
                    todayNum+=item.optInt("total");
                }

                his.put("type", 1);
                his.put("time", entry.getKey());
                his.put("total", todayNum);
                his.put("fail", failNum);

                historyList.add(his);
                historyList.addAll(items);
            } catch (Exception e) {
                continue;
            }


        }


        return historyList;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_message_history;
    }

    @Override
    public String getTitleText() {
        return "群发消息";
    }
}
