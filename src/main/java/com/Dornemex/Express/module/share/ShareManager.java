package com.Dornemex.Express.module.share;

import android.content.Context;
import android.content.Intent;

/**
 * Holds the share / third-party sign-in API of a screen and hands it the screen's activity
 * results, so the sign-in and share pages started from that screen report back.
 *
 * @param <T> type of the share API
 */
public interface ShareManager<T> {

    void init(Context context);

    T get();

    T getShareApi();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
