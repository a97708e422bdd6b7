package com.Dornemex.Express.module.track;

import android.content.Context;

import java.util.Properties;

/**
 * A statistics sdk as UmengStatTracker drives it: page events, page resume/pause and events.
 */
public interface StatTracker {

    void onPageEvent(Context context, String path, String name);

    void onPause(Context context);

    void onResume(Context context);

    void onEvent(Context context, String eventId, Properties properties);

    void onEventSimple(Context context, String eventId);
}
