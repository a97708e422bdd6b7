package com.Dornemex.Express.compose.ai.composes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.Dornemex.Express.compose.noRippleClickable
import com.Dornemex.Express.pojo.ai.AIQuickAnswerBean

/**
 * The quick answers of the AI chat under the input bar, one line each; a tap hands the answer's text to onClick.
 */
@Composable
fun QuickAnswerView(answers: List<AIQuickAnswerBean>, onClick: (String) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().background(Color(0xFFF5F6F9))) {
        answers.forEach { answer ->
            Text(
                text = answer.content ?: "",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onClick(answer.content ?: "") }
                    .padding(horizontal = 15.dp, vertical = 10.dp)
            )
        }
    }
}
