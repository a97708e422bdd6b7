/*
 * Shows AddressPageContent inside a ComposeView taken from the activity_compose_view layout,
 * mixing a classic layout with Compose UI.
 */
package com.Dornemex.Express.module.mine

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import com.Dornemex.Express.R

class ComposeViewActivity: AppCompatActivity() {

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before findViewById, or the ComposeView lookup finds nothing.
        setContentView(R.layout.activity_compose_view)
        findViewById<ComposeView>(R.id.composeView).apply {
            setContent {
                AddressPageContent()
            }
        }
    }
}
