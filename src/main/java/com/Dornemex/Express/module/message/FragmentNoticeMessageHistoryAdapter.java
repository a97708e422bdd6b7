/*
 * Binds the SMS history list, whose rows are either date headers or message records, chosen by
 * layout. A record row shows phones, content, time and its failure count. Clicking it opens a
 * detail fragment for the record, marks its items read in the local store and in the adapter's
 * data, and then broadcasts the new unread-and-failed count on EventBus.
 */
package com.Dornemex.Express.module.message;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.EventTipsRead;
import com.Dornemex.Express.module.notifice.SmsHistoryItemDao;
import com.Dornemex.Express.pojo.Account;
import com.eltara.baseadapter.BaseAdapterHelper;
import com.eltara.baseadapter.MultiItemTypeSupport;
import com.eltara.baseadapter.QuickAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 短信记录
 */
public class FragmentNoticeMessageHistoryAdapter extends QuickAdapter<JSONObject> {

    public FragmentNoticeMessageHistoryAdapter(Context context, ArrayList<JSONObject> data, MultiItemTypeSupport<JSONObject> typeSupport) {
        super(context, data, typeSupport);
    }


    @Override
    protected void convert(BaseAdapterHelper helper, final JSONObject item) {
        // The layout that the type support chose for the row decides which fields are bound, and
        // any other layout binds nothing.
        switch (helper.layoutId) {
            case R.layout.layout_notice_message_history_date:
                helper.setText(R.id.notice_history_tv_date, item.optString("time"));
                break;
            case R.layout.layout_notice_message_history_data:
                boolean isRead = item.optBoolean("isRead");
                int failNum = item.optInt("failNum");
                // The badge needs both an unread record and a failure. With isRead false and
                // failNum 3 it shows 3 and the label reads 3条异常; once the record is read the badge
                // hides while the label stays.
                helper.setVisible(R.id.notice_history_tv_message_number, !isRead && failNum > 0);
                helper.setText(R.id.notice_history_tv_message_number, String.valueOf(failNum));
                helper.setText(R.id.notice_history_tv_phone, item.optString("phones"));
                helper.setText(R.id.notice_history_tv_message_title, item.optString("content"));
                helper.setText(R.id.notice_history_tv_time, item.optString("time"));
                helper.setText(R.id.notice_history_tv_message_abnormal, failNum > 0 ? failNum + "条异常" : "");
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fragment manager is only reachable from a FragmentActivity, so from
                        // any other context the click does nothing.
                        if (context instanceof FragmentActivity) {
                            FragmentNoticeMessageHistoryCenter fragment = FragmentNoticeMessageHistoryCenter
                                    .newInstance(item.optLong("id"), item.optJSONArray("items").toString());
                            FragmentTransaction fragmentTransaction = ((FragmentActivity) context )
                                    .getSupportFragmentManager()
                                    .beginTransaction();
                            // The detail is added over content_frame rather than replacing it, and
                            // it is kept on the back stack so Back returns to this list.
                            fragmentTransaction
                                    .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit)
                                    .add(R.id.content_frame, fragment, "FragmentNoticeMessageHistoryCenter")
                                    .addToBackStack("FragmentNoticeMessageHistoryCenter")
                                    .commit();

                            //将短信记录的已读状态更改
                            SmsHistoryItemDao.updateSmsHistoryItemReadState(item.optJSONArray("items"));
                            try {
                                // The row's own JSON is flagged read so that the rebind hides its
                                // badge without reloading from storage.
                                data.get(helper.getPosition()).put("isRead", true);
                                notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Posted after the store update, so the count is taken once the items
                            // have been marked.
                            EventBus.getDefault().post(new EventTipsRead(SmsHistoryItemDao.getUnReadAndFailNumber(Account.getUserId())));
                        }
                    }
                });
                break;
          }
    }



}
