/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), a vendor jar with native code and iFlytek's cloud engine, none of which exist here.
 * SpeechRecognizer: initialises at once (onInit SUCCESS) once SpeechUtility was created, else reports
 * ERROR_ENGINE_INIT_FAIL. startListening runs a recognition on the main looper: begin of speech, end of speech, then
 * the result a test set with setTestResult (given as the engine's result string, last piece), or else the engine's
 * "no speech" error (10118), since no recognition engine exists here. Parameters are kept as set.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static volatile String testResult;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private boolean listening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        final int code = SpeechUtility.getUtility() != null ? ErrorCode.SUCCESS : ErrorCode.ERROR_ENGINE_INIT_FAIL;
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(code));
        }
        return recognizer;
    }

    /** The result string the next recognitions give (null: none, so they report "no speech"). */
    public static void setTestResult(String resultString) {
        testResult = resultString;
    }

    public boolean setParameter(String key, String value) {
        if (key == null) {
            return false;
        }
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        if (listener == null) {
            return ErrorCode.ERROR_ENGINE_INIT_FAIL;
        }
        listening = true;
        final String result = testResult;
        handler.post(() -> {
            if (!listening) {
                return;
            }
            listener.onBeginOfSpeech();
            listener.onEndOfSpeech();
            listening = false;
            if (result != null) {
                listener.onResult(new RecognizerResult(result), true);
            } else {
                listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        listening = false;
    }

    public void cancel() {
        listening = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
