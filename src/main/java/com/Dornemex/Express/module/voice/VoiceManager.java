package com.Dornemex.Express.module.voice;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts one speech recognition on VoiceRecognizer and reports its text to a VoiceCallback. The
 * result segments are joined in order of their "sn" number, as VoiceRecognizeOnlyActivity does.
 */
public class VoiceManager {

    private VoiceManager() {
    }

    public static void start(final VoiceCallback callback, int type) {
        final Map<String, String> segments = new LinkedHashMap<>();
        VoiceRecognizer.startRecognition(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                String json = result == null ? null : result.getResultString();
                String sn = null;
                try {
                    sn = new JSONObject(json == null ? "{}" : json).optString("sn");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                segments.put(sn, RecognizerResultParser.parseText(json));
                StringBuilder text = new StringBuilder();
                for (String segment : segments.values()) {
                    if (segment != null) {
                        text.append(segment);
                    }
                }
                if (callback == null) {
                    return;
                }
                callback.onVoice(text.toString());
                if (isLast) {
                    callback.onAsr(text.toString());
                }
            }

            @Override
            public void onError(SpeechError error) {
                if (callback != null) {
                    callback.onError(error == null ? -1 : error.getErrorCode(),
                            error == null ? "" : error.getErrorDescription());
                }
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        }, type);
    }
}
