package com.quarenia.trade.modules.pledge.topic

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class PledgeTopicActivity : BaseComposeActivity() {

    companion object {
        /**
         * Opens the screen with a bare intent. No extras are passed, so the screen needs no
         * arguments.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PledgeTopicActivity::class.java))
        }
    }

    @Composable
    override fun ComposeContentView() {
        // Back from the screen closes the whole activity.
        val onBack: () -> Unit = { finish() }
        PledgeTopicScreen(
            onBack = onBack
        )
    }

    override fun setupImmersionBar() {
        applyToActivity(this) { compatMode = true }
    }
}
