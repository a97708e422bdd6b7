/*
 * Full-screen activity that records one spoken phrase and returns its text to the caller through
 * setResult under the key "result". onCreate clears the shared piece map and starts a SpeechHelper
 * session with itself as the listener. Volume callbacks swap a level image, and end of speech
 * shows a spinning loader. Result pieces are stored by their "sn" field until the last one
 * arrives, then joined in arrival order and stripped of full-width punctuation. Empty text or an
 * error shows a "no speech" state and finishes after one second, and onDestroy cancels the pending
 * finish and the session.
 */
package com.Dornemex.Express.module.voice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 仅用于识别语音成功，并将识别结果回传给当前页面
 */
public class VoiceRecognizeOnlyActivity extends BaseActivity implements RecognizerListener {

    /**
     * Static, so it is shared by every instance and must be cleared on each start. LinkedHashMap
     * keeps keys in first-insertion order, so joined pieces follow arrival order. A repeated sn
     * replaces the earlier text but keeps its original position.
     */
    private static HashMap<String,String> resultMap = new LinkedHashMap<>();

    private ImageView doingImage ;
    private ImageView loadingImage ;
    private TextView tipsText ;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        setStatusBarColor(Color.parseColor("#14325c"));

        doingImage = findViewById(R.id.voice_doing);
        loadingImage = findViewById(R.id.voice_loading);
        tipsText = findViewById(R.id.voice_text_tips);

        // Clearing before starting stops pieces from an earlier session leaking into this one.
        resultMap.clear();
        SpeechHelper.startListening( this, 0 );
    }

    @Override
    public void onVolumeChanged(int volume, byte[] bytes) {
        int R_id ;
        // Volume is bucketed by strict greater-than: 25 gives volume_2, while exactly 10 falls to
        // volume_0.
        if( volume>30 ){
            R_id = R.drawable.volume_3 ;
        }else if( volume>20 ){
            R_id = R.drawable.volume_2 ;
        }else if( volume>10 ){
            R_id = R.drawable.volume_1 ;
        }else{
            R_id = R.drawable.volume_0 ;
        }
        doingImage.setImageResource( R_id );
    }

    //停止录音
    @Override
    public void onEndOfSpeech() {
        // Recording has ended but the text is still pending, so the spinner stays until a result
        // or error replaces the screen.
        loadingImage.setVisibility( View.VISIBLE );
        AnimationHelper.startRotateAnimation( loadingImage );
        tipsText.setText( "正在识别中..." );
    }


    @Override
    public void onResult(final RecognizerResult recognizerResult, boolean isLast) {

        // Pieces that arrive after finish() has been called are ignored.
        if( isFinishing() )return;

        String result = RecognizerResultParser.parseText(recognizerResult.getResultString() );

        String sn = null;
        try {
            JSONObject json = new JSONObject(recognizerResult.getResultString() );
            // optString returns an empty string when "sn" is absent. A parse failure leaves sn
            // null, and the piece is then stored under a null key.
            sn = json.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        resultMap.put( sn, result );
        // Non-final pieces are only stored; the map is joined once, on the final callback.
        if( !isLast )return;
        StringBuilder sb = new StringBuilder();
        for( String s : resultMap.keySet() ){
            sb.append( resultMap.get(s) );
        }

        String newResult = sb.toString();
        // Example: pieces "你好，" and "世界。" join to "你好，世界。" and filter to "你好世界".
        newResult = filterPunctuation( newResult );
        // Finishes once the last piece has arrived and the joined text is non-empty.
        if( !TextUtils.isEmpty(newResult) && !newResult.equals("。")){

            Intent intent = new Intent();
            intent.putExtra("result",newResult );
            setResult(RESULT_OK,intent );
            finish();

        }else{
            // No usable text is handled like a recognition error: the screen shows the no-speech
            // state and finishes without setting a result.
            onError( null );
        }

    }

    //过滤标点符号
    private String filterPunctuation( String text ){

        StringBuilder sb = new StringBuilder();
        sb.append( text );

        // Only these four full-width marks are removed; ASCII punctuation stays.
        String[] punctuations = { "，","。","！","？"};

        for( String pun : punctuations ){
            int index = sb.indexOf( pun );
            // Searches again after each deletion, so repeated marks all go: "好，，的" becomes "好的".
            while( index!=-1 ){
                sb = sb.deleteCharAt( index );
                index = sb.indexOf( pun );
            }
        }

        return sb.toString();
    }

    @Override
    public void onError(SpeechError speechError) {
        // Also reached from onResult with a null argument, so this method must not use
        // speechError.
        doingImage.setImageResource(R.drawable.voice_nothing);
        loadingImage.setVisibility( View.GONE );
        loadingImage.clearAnimation();
        tipsText.setText("没有说话");
        finishDelayed();
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }

    @Override
    public void onBeginOfSpeech() {
    }

    //识别没有结果，就往回走
    private void finishDelayed(){
        // The one-second delay leaves the "没有说话" tip visible before the activity closes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Dropping the delayed finish and cancelling the session stops callbacks from reaching a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        SpeechHelper.cancelListening();
        super.onDestroy();
    }
}
