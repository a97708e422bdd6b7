/*
 * Runs iFlytek cloud speech recognition through one shared static SpeechRecognizer.
 * startRecognition configures the recognizer, creating it on first use, and then starts listening
 * with the caller's listener, which receives the results. Initialization failures are only logged
 * and shown as a toast.
 */
package com.Dornemex.Express.module.voice;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.Dornemex.Express.ExpressApplication;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.eltara.widgets.toast.ToastUtil;

/**
 * 语音识别工具类
 *
 */
public class VoiceRecognizer {

    private static SpeechRecognizer recognizer;

    public static Handler mainHandler=new Handler();

    private static InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("init", "SpeechRecognizer init() code = " + code);
            // A non-zero code means the recognizer failed to initialize, and the toast is the only
            // feedback.
            if (code != 0) {
              ToastUtil.show( "初始化错误");
            }
        }
    };

    private static void createRecognizer() {
        // Registers the app id with SpeechUtility before the recognizer is built with the
        // application context.
        SpeechUtility.createUtility(ExpressApplication.getAppContext(), "appid=" + "YOUR_APP_ID");
        recognizer = SpeechRecognizer.createRecognizer(ExpressApplication.getAppContext(), initListener);
    }


    private static void configureRecognizer() {
        // The recognizer is created once and then kept; every later call reuses it and applies the
        // same settings again.
        if (recognizer == null) {
            createRecognizer();
        }
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", "cloud");
        // Results come back as JSON text in Mandarin Chinese.
        recognizer.setParameter("result_type", "json");
        recognizer.setParameter("language", "zh_cn");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter("vad_eos", "1000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        recognizer.setParameter("asr_ptt", "0");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        recognizer.setParameter("audio_format", "wav");
        // Every session records to the same msc/iat.wav path under the external storage root.
        recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }



    public static void startRecognition(RecognizerListener listener, int type){
        configureRecognizer();
        recognizer.startListening(listener);
    }
}
