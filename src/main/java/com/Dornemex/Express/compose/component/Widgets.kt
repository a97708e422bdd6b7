/*
 * Composable spacers for fixed gaps between elements. They live in a companion object, so callers
 * use Widgets.verticallySpacer and Widgets.horizontalSpacer.
 */
package com.Dornemex.Express.compose.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * 组件库
 */
class Widgets {
    companion object{
        /**
         * 垂直间距
         */
        @Composable
        fun verticallySpacer(height: Dp) {
            // Fills the parent's width, so only height sets the size of the vertical gap.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
            )
        }
        /**
         * 水平间距
         */
        @Composable
        fun horizontalSpacer(width: Dp) {
            // Fills the available height, so only width sets the size of the horizontal gap.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(width)
            )
        }

    }



}
