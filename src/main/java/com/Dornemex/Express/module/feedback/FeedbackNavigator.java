package com.Dornemex.Express.module.feedback;

import android.content.Context;

import com.Dornemex.Express.module.web.UDeskWebActivity;

/**
 * Entry to the user feedback / help page. Feedback is taken by the online help web page, so
 * the app keeps no replies of its own and nothing stays unread once the page was opened.
 */
public class FeedbackNavigator {

    private static final String FEEDBACK_URL = "https://m.express.example/help/";

    private static boolean initialized;
    private static int unreadCount;

    private FeedbackNavigator() {
    }

    public static void init() {
        initialized = true;
        unreadCount = 0;
    }

    public static void release() {
        initialized = false;
        unreadCount = 0;
    }

    public static void openFeedback(Context context) {
        if (context == null) {
            return;
        }
        if (!initialized) {
            init();
        }
        // Opening the page shows every reply, so nothing stays unread.
        unreadCount = 0;
        UDeskWebActivity.start(context, FEEDBACK_URL);
    }

    public static void open(Context context) {
        openFeedback(context);
    }

    public static void start(Context context) {
        openFeedback(context);
    }

    public static int getUnreadCount() {
        return unreadCount;
    }
}
