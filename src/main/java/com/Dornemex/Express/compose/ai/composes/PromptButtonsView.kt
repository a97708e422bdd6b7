package com.Dornemex.Express.compose.ai.composes

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.Dornemex.Express.compose.noRippleClickable
import com.Dornemex.Express.pojo.ai.PromptBodyButtons

/**
 * Suggested replies of the assistant as a horizontal row of outlined buttons above the input bar;
 * a tap hands the button to onClick.
 */
@Composable
fun PromptButtonsView(buttons: List<PromptBodyButtons>, onClick: (PromptBodyButtons) -> Unit) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(buttons) { button ->
            Text(
                text = button.content ?: "",
                color = Color(0xFF317EE7),
                fontSize = 13.sp,
                modifier = Modifier
                    .border(1.dp, Color(0xFF317EE7), RoundedCornerShape(15.dp))
                    .noRippleClickable { onClick(button) }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            )
        }
    }
}
