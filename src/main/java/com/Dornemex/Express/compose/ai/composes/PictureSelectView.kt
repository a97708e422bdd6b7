package com.Dornemex.Express.compose.ai.composes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.Dornemex.Express.R
import com.Dornemex.Express.compose.noRippleClickable
import com.Dornemex.Express.pojo.ai.PictViewType

/**
 * The picture panel of the AI chat under the input bar; a tap asks for a picture (onClick).
 */
@Composable
fun PictureSelectView(onClick: (PictViewType) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(15.dp)) {
        Image(
            painter = painterResource(id = R.drawable.icon_black_picture),
            contentDescription = null,
            modifier = Modifier
                .width(56.dp)
                .noRippleClickable { onClick(PictViewType()) }
        )
    }
}
