/*
 * Starts speech recognition as soon as it opens and returns the recognized text to the caller as
 * the "result" extra. Recognizer callbacks drive the screen: volume levels swap the level image,
 * end of speech shows a loading animation, and each result piece is stored in a static map keyed
 * by its "sn" value. The stored pieces are joined in arrival order, stripped of full-width
 * punctuation and returned with RESULT_OK. An empty outcome or a recognizer error shows a "no
 * speech" message and closes the screen one second later.
 */
package com.Dornemex.Express.activity.voice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.BaseActivity;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别页，获得语音结果，回传识别文字
 */
public class VoiceRecognizeOnlyActivity extends BaseActivity implements RecognizerListener {
    private ImageView volumeView;
    private ImageView loadingView;
    private TextView tipsView;
    /**
     * Static, so it outlives any one instance; LinkedHashMap keeps insertion order, and a repeated
     * sn replaces its text without moving its position.
     */
    private static HashMap<String, String> resultMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        setStatusBarColor2(Color.parseColor("#14325c"));
        volumeView = (ImageView) findViewById(R.id.voice_doing);
        loadingView = (ImageView) findViewById(R.id.voice_loading);
        tipsView = (TextView) findViewById(R.id.voice_text_tips);
        // Cleared before listening, because otherwise the static map would still hold pieces from
        // a previous session.
        resultMap.clear();
        VoiceInputHelper.startListening(this, 0);
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        // Thresholds split the level into four images: for example 25 shows volume_2, and anything
        // at or below 10 shows volume_0.
        if (i > 30) {
            volumeView.setImageResource(R.drawable.volume_3);
        } else if (i > 20) {
            volumeView.setImageResource(R.drawable.volume_2);
        } else if (i > 10) {
            volumeView.setImageResource(R.drawable.volume_1);
        } else {
            volumeView.setImageResource(R.drawable.volume_0);
        }
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
        loadingView.setVisibility(View.VISIBLE);
        AnimationHelper.startAnimation(loadingView);
        tipsView.setText("正在识别中...");
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
        // Results that arrive after the activity has started finishing are dropped.
        if (isFinishing()) {
            return;
        }
        String text = VoiceResultParser.parseText(recognizerResult.getResultString());

        // If the JSON cannot be parsed, sn stays null, and HashMap accepts a null key, so such
        // pieces share one slot.
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(sn, text);
        if (!b) {
            return;
        }

        StringBuffer resultBuffer = new StringBuffer();

        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }

        String finalResult = filterPunctuation(resultBuffer.toString());

        if (!TextUtils.isEmpty(finalResult) && !finalResult.equals("。")) {
            Intent data = new Intent();
            data.putExtra("result", finalResult);
            setResult(RESULT_OK, data);
            finish();
        } else {
            // Treats an empty joined result like a recognizer error; onError never reads its
            // argument, so null is accepted.
            onError(null);
        }
    }

    @NonNull
    private String filterPunctuation(String result) {
        // Removes every occurrence of the four full-width marks by rescanning from the start after
        // each deletion, e.g. "好，的。" becomes "好的".
        StringBuilder resultBuffer = new StringBuilder(result);
        String[] filterStrings = new String[]{"，", "。", "！", "？"};
        for (String filterString : filterStrings) {
            int index = -1;
            while ((index = resultBuffer.indexOf(filterString)) != -1) {
                resultBuffer = resultBuffer.deleteCharAt(index);
            }
        }
        return resultBuffer.toString();
    }

    @Override
    public void onError(SpeechError speechError) {
        volumeView.setImageResource(R.drawable.voice_nothing);
        loadingView.setVisibility(View.GONE);
        loadingView.clearAnimation();
        tipsView.setText("没有说话");
        finishDelayed();
    }

    /**
     * Created with the activity, so the delayed finish runs on the main thread.
     */
    private Handler finishHandler = new Handler();

    /**
     * The one-second delay keeps the "no speech" message visible before the screen closes.
     */
    private void finishDelayed() {
        finishHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
