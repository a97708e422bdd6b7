/*
 * Draws a full-screen voice-input overlay with three parts: a panel showing the live voice text, a
 * hint line, and a wide strip of animated bars. On first composition, EffectiveAreaView registers
 * a VoiceCallback with VoiceManager. Its onVoice writes into a remembered text state that the
 * panel renders, and its onAsr hands the result to the caller's onResult. The RecordButtonState
 * argument picks blue or red colours and the hint text. Line draws one pulsing white bar, and
 * callers stagger the bars by giving each a delay that grows with its distance from the middle of
 * its group.
 */
package com.Dornemex.Express.compose.ai.composes

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.Dornemex.Express.module.voice.VoiceCallback
import com.Dornemex.Express.module.voice.VoiceManager
import com.eltara.utils.log.LogUtils
import kotlin.math.abs

/**
 * Public top-level tag passed to every LogUtils.log call in this file.
 */
val TAG: String = "VOICE_TAG"

/**
 * Recolours and changes the hint text whenever voiceStateRECORDING changes, but the voice callback
 * is registered only once per entry into composition.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EffectiveAreaView(voiceStateRECORDING:RecordButtonState, onResult: (String) -> Unit) {
    // Holds the newest onVoice string and starts empty; assigning it from the callback recomposes
    // the panel's Text.
    var text by remember{mutableStateOf("")}
    // Keyed on Unit, so the body runs once when the view enters composition and not on
    // recomposition. The callback therefore keeps the onResult passed in that first composition.
    DisposableEffect(Unit) {
        LogUtils.log(TAG, "LaunchedEffect")
        VoiceManager.start(object : VoiceCallback {
            override fun onVoice(voice: String) {
                LogUtils.log(TAG, "Voice: $voice")
                // The callback writes straight to the state, and Compose redraws the Text at the
                // next frame.
                text = voice
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                LogUtils.log(TAG, "Error: $errorMessage")
            }

            override fun onAsr(result: String) {
                LogUtils.log(TAG, "ASR: $result")
                // Recognised text goes to the caller unchanged. The on-screen text only follows
                // onVoice.
                onResult(result)
            }
        }, 0)
        onDispose { }
    }
    // pointerInteropFilter returning true consumes every motion event, so touches do not reach
    // content beneath. The 0xAF alpha white lets that content show through. Bottom arrangement
    // stacks the children at the lower edge.
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .pointerInteropFilter { true }
            .background(Color(0xAFFFFFFF))
        ,verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start
    ){
        Spacer(modifier = Modifier.height(10.dp))
        // 1. 文本区域，占满宽度，右下角有波形动画
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 120.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .background(
                    if(voiceStateRECORDING== RecordButtonState.RECORDING) Color(0xFF0082FA) else Color.Red,
                    RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(text, modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
                color = Color.White,
                )
            // Sits in the panel's bottom-right corner, over the text, and is 36 dp tall so the 22
            // dp peak bar fits.
            Row(
                modifier = Modifier
                    .height(36.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (i in 1..5) {
                    // Gives i = 1..5 the delays 300, 150, 0, 150, 300 ms, so the middle bar leads
                    // and the motion spreads outward symmetrically.
                    val delayTime = abs(i-3) * 150L
                    Line(delayTime)
                }
            }
        }
        Spacer(modifier = Modifier.height(30.dp))
        // 2. "松手取消"文本，居中显示
        val txt = if(voiceStateRECORDING== RecordButtonState.RECORDING){
            "松手发送 上移取消"
        }else{
            "松手取消"
        }
        // Any state other than RECORDING gets the second string and red text, matching the red
        // panel and strip.
        Text(
            text = txt,
            modifier = Modifier.fillMaxWidth()
                .height(36.dp)
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
            color = if(voiceStateRECORDING== RecordButtonState.RECORDING) Color.Black else Color.Red,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // 3. 底部波形图
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .background(
                    if(voiceStateRECORDING== RecordButtonState.RECORDING) Color(0xFF0082FA) else Color.Red,
                    RoundedCornerShape(20.dp)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ){
            // Five groups of seven bars, 35 bars in all, centred in a 40 dp pill.
            for (j in 1..5){
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(start = 2.dp, top = 0.dp, end = 2.dp, bottom = 0.dp)
                ) {
                    for (i in 1..7) {
                        // For i = 1..7 the delays are 450, 300, 150, 0, 150, 300, 450 ms. Each
                        // group repeats the same pattern, so all five groups pulse in step.
                        val delayTime1 = abs(i - 4) * 150L
                        Line(delayTime1)
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
@Preview(showBackground = true)
fun EffectiveAreaViewPreview() {
    // Shows the RECORDING look with an onResult that ignores its argument.
    EffectiveAreaView(RecordButtonState.RECORDING) {}
}
/**
 * Each call owns its own infinite transition, so bars share no timing except through the delay
 * passed in. timeMillis is converted to Int for tween.
 */
@Composable
fun Line(timeMillis: Long) {
    val infiniteTransition = rememberInfiniteTransition(label = "HeightAndOpacityAnimation")
    val minHeight = 4f
    val maxHeight = 22f
    val animationDuration = 300
    // Height runs linearly from 4 to 22 and back. The delay belongs to the tween, so it is waited
    // on every leg, not only the first. With a 150 ms delay, each leg takes 450 ms and a full
    // cycle takes 900 ms.
    val heightAnimation by infiniteTransition.animateValue(
        initialValue = minHeight,
        targetValue = maxHeight,
        typeConverter = Float.VectorConverter,
        label = "HeightAnimation",
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = animationDuration,
                delayMillis = timeMillis.toInt(),
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    val maxOpacity = 1.0f
    val minOpacity = 0.7f
    // The opacity legs take 150 ms plus the delay, against 300 ms plus the delay for height. With
    // a 0 ms delay, alpha completes two cycles per height cycle, so brightness and height do not
    // stay aligned.
    val opacityAnimationDuration = animationDuration / 2
    val opacityAnimation by infiniteTransition.animateFloat(
        initialValue = minOpacity,
        targetValue = maxOpacity,
        label = "OpacityAnimation",
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = opacityAnimationDuration,
                delayMillis = timeMillis.toInt(),
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The animated floats are read here during composition, so each frame recomposes the bar. It
    // is 3 dp wide, between 4 and 22 dp tall, and white at 0.7 to 1.0 alpha.
    Spacer(
        modifier = Modifier
            .width(3.dp)
            .height(heightAnimation.dp)
            .background(color = Color.White.copy(alpha = opacityAnimation), RoundedCornerShape(1.dp))
    )
}
