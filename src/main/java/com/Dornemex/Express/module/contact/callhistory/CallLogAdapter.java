/*
 * Binds call-log cursor rows to a row layout, alternating white and grey backgrounds by row
 * position. Each value comes from matching entries of the column and view arrays. The date becomes
 * an elapsed-time figure, the known call types are replaced with fixed strings, and an empty
 * cached name falls back to the number. A row's mail button opens SMS compose for the number shown
 * in that row.
 */
package com.Dornemex.Express.module.contact.callhistory;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.number.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CallLogAdapter extends ResourceCursorAdapter {
    /**
     * Parallel to viewIds: columnNames[i] is read into the view viewIds[i], and the loop runs over
     * viewIds.length.
     */
    private String[] columnNames;
    private int[] viewIds;
    /**
     * 60 * 24 = 1440 minutes, the day boundary used by the date branches.
     */
    final int minutesPerDay = 60 * 24;

    public CallLogAdapter(Context context, int layout, Cursor c, String[] from, int[] views) {
        super(context, layout, c);
        columnNames = from;
        viewIds = views;

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Position 0 is white, 1 is grey, 2 is white, and so on.
        if ((cursor.getPosition() % 2) == 0) {
            view.setBackgroundResource(R.drawable.bill_list_item_white_selector);
        } else {
            view.setBackgroundResource(R.drawable.bill_list_item_grey_selector);
        }
        final int COUNT = viewIds.length;
        View[] columns = new View[COUNT];
        for (int i = 0; i < COUNT; i++) {
            columns[i] = view.findViewById(viewIds[i]);
            String text = cursor.getString(cursor.getColumnIndex(columnNames[i]));
            // A view that is not a TextView gets no text.
            if (columns[i] instanceof TextView) {
                if (CallLog.Calls.DATE.equals(columnNames[i])) {

                    // CallLog DATE holds epoch milliseconds, so minuteTime is whole minutes since
                    // the call; a call 150 minutes ago gives 150 / 60 = 2 and the text "2".
                    long startTime = NumberUtils.parseLongSafe(text);
                    long endTime = new Date().getTime();
                    long minuteTime = (endTime - startTime) / (1000 * 60);
                    // Under an hour the text is the minute count itself, so 45 minutes shows "45".
                    if (minuteTime < 60) {
                        text = minuteTime + "";
                    } else if (minuteTime >= 60
                            && minuteTime < minutesPerDay) {
                        text = (minuteTime / 60) + "";
                    } else if (minuteTime >= minutesPerDay
                            && minuteTime < minutesPerDay * 2) {
                        text = "";
                    } else if (minuteTime >= minutesPerDay * 2
                            && minuteTime < minutesPerDay * 3) {
                        text = "";
                    } else {
                        // 超过一周显示日期，否则显示天数
                        if (minuteTime >= 60 * 24 * 7) {
                            text = new SimpleDateFormat("").format(new Date(
                                    startTime));
                        } else {
                            text = minuteTime / (60 * 24) + "";
                        }
                    }
                } else if (CallLog.Calls.TYPE.equals(columnNames[i])) {
                    // Call types other than the three checked keep their numeric text.
                    int type = Integer.parseInt(text);
                    if (CallLog.Calls.INCOMING_TYPE == type) {
                        text = "";
                    } else if (CallLog.Calls.OUTGOING_TYPE == type) {
                        text = "";
                    } else if (CallLog.Calls.MISSED_TYPE == type) {
                        text = "";
                    }
                } else if (CallLog.Calls.CACHED_NAME.equals(columnNames[i])) {
                    // When no cached name exists, the name column shows the number instead.
                    if (text == null || "".equals(text)) {
                        text = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                    }
                }
                setCellText((TextView) columns[i], text);
            }
        }
        // Captured by the click listener, which reads its text at click time.
        final TextView numberView = (TextView) view.findViewById(R.id.TextNumber);

        ImageView mailButton = (ImageView) view.findViewById(R.id.MailButton);

        //设置邮件按钮事件
        if (mailButton != null) {
            // The listener is set again on every bind because views are reused, so it always
            // follows the current row.
            mailButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Uri smsToUri = Uri.parse("smsto://" + numberView.getText());
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * A single place where cell text is applied; being public, a subclass can override it to
     * change how every cell is shown.
     */
    public void setCellText(TextView text, String str) {
        text.setText(str);
    }
}
