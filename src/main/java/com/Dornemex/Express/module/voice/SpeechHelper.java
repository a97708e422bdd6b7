/*
 * Wraps one shared iFlytek speech recognizer for the whole app. startListening creates the
 * recognizer on first use, registering the SDK utility with the application context first. It then
 * resets and reapplies the full parameter set for cloud Mandarin dictation, and starts a session
 * that reports to the caller's listener. cancelListening ends whatever session is running and does
 * nothing before the first start.
 */
package com.Dornemex.Express.module.voice;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.Dornemex.Express.ExpressApplication;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.eltara.widgets.toast.ToastUtil;

public class SpeechHelper {

    /**
     * Created lazily on the first startListening and reused by every later session, so parameters
     * from one caller carry over until configureRecognizer resets them.
     */
    private static SpeechRecognizer recognizer ;

    public static Handler handler = new Handler() ;

    //初始化监听。
    private static InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d("init", "SpeechRecognizer init() code = " + code);
            // A failed init only shows a toast; the recognizer is still kept and used by later
            // calls.
            if (code != com.iflytek.cloud.ErrorCode.SUCCESS) {
                ToastUtil.show( "初始化错误" );
            }
        }
    };

    private static void configureRecognizer(){

        // This lazy creation is the only place the recognizer is built, so every start goes
        // through here.
        if( recognizer == null ){
            createRecognizer();
        }

        //清空参数
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        //设置听写引擎
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        //设置返回结果格式
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        //语言
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");

        //此处engineType为“cloud”
        //设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理(单位：ms)
        recognizer.setParameter(SpeechConstant.VAD_BOS, "4000");

        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入,
        //自动停止录音
        recognizer.setParameter(SpeechConstant.VAD_EOS, "1000");

        //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        recognizer.setParameter(SpeechConstant.ASR_PTT, "0");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        recognizer.setParameter(SpeechConstant.AUDIO_FORMAT,"wav");
        // Audio for each session is written under the external storage root, which needs storage
        // write permission at runtime.
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory()+"/msc/iat.wav");
    }

    private static void createRecognizer(){

        // The SDK utility must be registered before a recognizer can be created, hence this order.
        SpeechUtility.createUtility(ExpressApplication.getAppContext(), "appid=YOUR_APP_ID");
        // 使用 SpeechRecognizer 对象，可根据回调消息自定义界面；
        recognizer = SpeechRecognizer.createRecognizer(ExpressApplication.getAppContext(), initListener );

    }

    /**
     * Parameters are cleared and set again on every call, so each session starts from the same
     * configuration. The mode argument is not read here.
     */
    public static void startListening( RecognizerListener listener , int mode ){

        configureRecognizer();

        recognizer.startListening( listener );
    }

    /**
     * Ends the running session, if any, without a result, so its listener is called no more.
     */
    public static void cancelListening(){
        // The null check keeps a cancel before any session from failing.
        if( recognizer!=null ){
            recognizer.cancel();
        }
    }

}
