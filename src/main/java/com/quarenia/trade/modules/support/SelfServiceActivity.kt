/*
 * Hosts the self-service Compose screen and launches the AI bot activity for a result, closing
 * itself when that result asks it to. The view model is shared with the screen and also watches
 * this activity's lifecycle from onCreate onward. A tap on the AI bot entry goes through openAiBot
 * to the launcher, whose callback passes the outcome to handleAiBotResult.
 */
package com.quarenia.trade.modules.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.support.aibot.AiBotActivity
import com.quarenia.trade.modules.support.screen.SelfServiceScreen
import com.quarenia.trade.modules.support.viewmodel.SelfServiceViewModel
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class SelfServiceActivity : BaseComposeActivity() {

    private val viewModel: SelfServiceViewModel by viewModels()
    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private val aiBotLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleAiBotResult(result)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SelfServiceActivity::class.java)
            context.startActivity(intent)
        }
    }

    @Composable
    override fun ComposeContentView() {
        // The screen never starts activities itself; it reports taps through onAiBotClick.
        SelfServiceScreen(
            viewModel = viewModel,
            onAiBotClick = {
                openAiBot()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added after super.onCreate, so the view model receives this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun setupImmersionBar() {
        applyToActivity {
            applyImmersionBarSettings(this)
        }
    }

    private fun applyImmersionBarSettings(config: ImmersionBarConfig) {
        // The status bar setup turns on compat mode for this screen.
        config.isCompatMode = true
    }

    private fun openAiBot() {
        aiBotLauncher.launch(Intent(this, AiBotActivity::class.java))
    }

    private fun handleAiBotResult(result: ActivityResult) {
        // Result code 1001 from the AI bot closes this screen as well
        if (result.resultCode == 1001) {
            finish()
        }
    }
}
