/*
 * List adapter with two row layouts, chosen by the MultiItemTypeSupport given to the base class:
 * date headers and grouped send records. Tapping a record opens MessageDetailFragment over the
 * content frame with the group's id and items. The tap also marks the group read both in
 * SmsHistoryHelper and in the row's own JSON, then posts the user's recounted history on EventBus.
 */
package com.Dornemex.Express.module.message;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.model.TimestampBean;
import com.Dornemex.Express.module.notifice.SmsHistoryHelper;
import com.Dornemex.Express.pojo.Account;
import com.eltara.adapter.BaseListAdapter;
import com.eltara.adapter.CourierBaseViewHolder;
import com.eltara.adapter.MultiItemTypeSupport;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeHistoryAdapter extends BaseListAdapter<JSONObject> {

    public NoticeHistoryAdapter(Context context, ArrayList<JSONObject> lists, MultiItemTypeSupport<JSONObject> multiItemTypeSupport) {
        super(context, lists, multiItemTypeSupport);
    }

    @Override
    protected void convert(CourierBaseViewHolder holder, final JSONObject item) {
        // holder.layoutId selects the binding; a layout other than these two is left unbound.
        switch (holder.layoutId) {
            case R.layout.layout_notice_message_history_date:
                holder.setText(R.id.notice_history_tv_date, item.optString("time"));
                break;
            case R.layout.layout_notice_message_history_data:
                boolean isRead = item.optBoolean("isRead");
                int failNum = item.optInt("failNum");
                // The badge shows only for unread groups with failures: isRead false and failNum 3
                // shows "3", while a read group hides the badge but still shows 3 in the abnormal
                // field.
                holder.setVisible(R.id.notice_history_tv_message_number, !isRead && failNum > 0);
                holder.setText(R.id.notice_history_tv_message_number, String.valueOf(failNum));
                holder.setText(R.id.notice_history_tv_phone, item.optString("phones"));
                holder.setText(R.id.notice_history_tv_message_title, item.optString("content"));
                holder.setText(R.id.notice_history_tv_time, item.optString("time"));
                holder.setText(R.id.notice_history_tv_message_abnormal, failNum > 0 ? failNum + "" : "");
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A FragmentActivity is needed for the support FragmentManager; with any
                        // other context the tap does nothing.
                        if (pageTag instanceof FragmentActivity) {
                            MessageDetailFragment messageDetailFragment = MessageDetailFragment.newInstance(item.optLong("id"), item.optJSONArray("items").toString());
                            FragmentManager manager = ((FragmentActivity) pageTag).getSupportFragmentManager();
                            // The detail is added on top of content_frame rather than replacing
                            // it, and goes on the back stack under its class name, so popping the
                            // back stack returns to this list.
                            manager.beginTransaction()
                                    .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim,
                                            R.anim.null_anim, R.anim.fragment_slide_right_exit)
                                    .add(R.id.content_frame, messageDetailFragment, MessageDetailFragment.class.getSimpleName())
                                    .addToBackStack(MessageDetailFragment.class.getSimpleName())
                                    .commit();

                            //把本section对应的历史记录整体设置为已读
                            SmsHistoryHelper.updateAllUnread(item.optJSONArray("items"));
                            try {
                                // Sets the row's own JSON to read and rebinds, which hides the
                                // badge; put can throw JSONException, which is caught and printed.
                                items.get(holder.getPosition()).put("isRead", true);
                                notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //发送消息标志未读的消息数发生变化
                            EventBus.getDefault().post(new TimestampBean(SmsHistoryHelper.countUserHistory(Account.getUserId())));
                        }
                    }
                });
                break;
        }
    }
}
