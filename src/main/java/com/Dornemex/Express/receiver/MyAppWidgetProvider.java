/*
 * Builds the widget's RemoteViews from an express record and its newest trace row, and wires four
 * clickable areas to PendingIntents. Each PendingIntent broadcasts a custom action to the app's
 * own package. onReceive picks up those actions and turns them into view intents on kuaidi100 deep
 * links: query, scan, or the express detail page for a given number and company. The lifecycle
 * overrides only delegate to AppWidgetProvider or do nothing, so widget contents change only when
 * buildRemoteViews is called elsewhere.
 */
package com.Dornemex.Express.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.Dornemex.Express.R;
import com.eltara.common.database.table.MyExpress;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.image.BitmapUtils;

import java.util.List;

/**
 * 实现AppWidgetProvider类，处理Widget组件
 */
public class MyAppWidgetProvider extends AppWidgetProvider {
    /**
     * Static, so it holds the express from the most recent buildRemoteViews call for the whole
     * process.
     */
    private static MyExpress currentExpress;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * The caller must pass a non-null express with a non-null company and at least one row in
     * arrays. Row 0 must be a String array with the time string at index 0 and the status text at
     * index 1.
     */
    public static RemoteViews buildRemoteViews(Context context, MyExpress express, List<String[]> arrays, Bitmap bitmap) {
        currentExpress = express;

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.myappwidget);
        // The company logo is set only when the express has a company number and a bitmap was
        // given; otherwise the layout's default image stays.
        if (!TextUtils.isEmpty(currentExpress.getCompanyNumber())) {
            if(bitmap!=null){
                remoteViews.setImageViewBitmap(R.id.image_square, BitmapUtils.toCircle(bitmap));
            }
        }

        // Hides the remark view when there is no remark so the widget shows no empty line.
        if (TextUtils.isEmpty(currentExpress.getRemark())) {
            remoteViews.setInt(R.id.remark, "setVisibility", View.GONE);
        } else {
            remoteViews.setInt(R.id.remark, "setVisibility", View.VISIBLE);
            remoteViews.setTextViewText(R.id.remark, currentExpress.getRemark());
        }
        // Company name and number are joined with no separator.
        remoteViews.setTextViewText(R.id.bill_num, currentExpress.getCompany().getName() + currentExpress.getNumber());
        remoteViews.setTextViewText(R.id.last_result, arrays.get(0)[1]);
        // The result must have at least two elements, which are shown as date and time separated
        // by a space.
        String[] times = DateTimeUtils.splitDateTimeString(context, arrays
                .get(0)[0], false);
        remoteViews.setTextViewText(R.id.time, times[0] + " " + times[1]);
        boolean isArrived = TextUtils.isEmpty(currentExpress
                .getCompanyNumber());


        //为textView设置我们的广播事件
        Intent intent = new Intent("action.search.edit").setPackage(context.getPackageName());
        // All four PendingIntents use request code 0 but stay distinct because their actions
        // differ, and Intent matching compares actions.
        PendingIntent pend_active = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.search, pend_active);
        Intent intent2 = new Intent("action.search.button").setPackage(context.getPackageName());
        PendingIntent pend_active2 = PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_search, pend_active2);
        Intent intent3 = new Intent("action.search.scan").setPackage(context.getPackageName());
        PendingIntent pend_active3 = PendingIntent.getBroadcast(context, 0, intent3, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.scan, pend_active3);
        Intent intent4 = new Intent("action.result.detail").setPackage(context.getPackageName());
        intent4.putExtra("num", String.valueOf(currentExpress.getNumber()));
        intent4.putExtra("com", currentExpress.getCompanyNumber());
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a
        // detail click carries the number and company from this call, not from an earlier build.
        PendingIntent pend_active4 = PendingIntent.getBroadcast(context, 0, intent4, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.detail, pend_active4);
        // The detail and more areas send the same broadcast.
        remoteViews.setOnClickPendingIntent(R.id.more, pend_active4);

        return remoteViews;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super first lets AppWidgetProvider route the standard widget broadcasts before
        // the custom actions are checked.
        super.onReceive(context, intent);

        if (intent.getAction() != null) {
            Uri uri;
            Intent i1;
            //"action.search.edit"
            if (intent.getAction().equals("action.search.edit")) {
                uri = Uri.parse("kuaidi100://ilovegirl/query");
                i1 = new Intent(Intent.ACTION_VIEW).setData(uri);
                // NEW_TASK is needed on each of these intents because activities are started from
                // a receiver context.
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i1);
            } else if (intent.getAction().equals("action.search.button")) {
                //点击了我们的button事件
                uri = Uri.parse("kuaidi100://ilovegirl/query");
                i1 = new Intent(Intent.ACTION_VIEW).setData(uri);
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i1);
            } else if (intent.getAction().equals("action.search.scan")) {

                //点击了我们的button事件
                uri = Uri.parse("kuaidi100://ilovegirl/scan");
                i1 = new Intent(Intent.ACTION_VIEW).setData(uri);
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i1);
            } else if (intent.getAction().equals("action.result.detail")) {

                //点击了我们的button事件
                uri = Uri.parse("kuaidi100://ilovegirl/express?num="
                        + intent.getStringExtra("num") + "&com="+intent.getStringExtra("com"));
                // The link takes num and com exactly as they came in the broadcast; for example,
                // num 123 and com abc give express?num=123&com=abc.
                i1 = new Intent(Intent.ACTION_VIEW).setData(uri);
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i1);
            }

        }
    }

}
