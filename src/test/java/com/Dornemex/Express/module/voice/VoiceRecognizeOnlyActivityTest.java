package com.Dornemex.Express.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.login.TestSupport;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Voice input as the address pages open it for a result: the words heard come back as text, silence as a cancel. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecognizeOnlyActivityTest {

    @After
    public void stop() {
        SpeechRecognizer.setTestResult(null);
        TestSupport.closeActivities();
    }

    private Activity listen() {
        Activity voice = Robolectric.buildActivity(VoiceRecognizeOnlyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceRecognizeOnlyActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return voice;
    }

    @Test
    public void theWordsHeardComeBackAsTextWithoutPunctuation() {
        SpeechRecognizer.setTestResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"北京市海淀区\"}]},"
                + "{\"cw\":[{\"w\":\"，\"}]},{\"cw\":[{\"w\":\"张三。\"}]}]}");
        Activity voice = listen();
        assertTrue(voice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());
        assertEquals("北京市海淀区张三", shadowOf(voice).getResultIntent().getStringExtra("result"));

        SpeechRecognizer.setTestResult(null);
        Activity silent = listen();
        assertEquals("没有说话", ((TextView) silent.findViewById(R.id.voice_text_tips)).getText().toString());
        assertFalse(silent.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(silent.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(silent).getResultCode());
    }
}
