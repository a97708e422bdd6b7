package com.Dornemex.Express.util;

import android.app.Activity;

/**
 * Result sounds of the query pages, under the names those pages use; SoundPlayer plays them
 * (and honours the sound setting).
 */
public class SoundSettings {

    public static void play(Activity activity, int soundId) {
        SoundPlayer.play(activity, soundId);
    }

    public static void playSound(Activity activity, int soundId) {
        SoundPlayer.play(activity, soundId);
    }

    /**
     * Releases the player of the given sound when the page goes away.
     */
    public static void setSound(int soundId) {
        SoundPlayer.releaseSound(soundId);
    }
}
