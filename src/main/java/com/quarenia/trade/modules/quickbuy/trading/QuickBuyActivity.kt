/*
 * Shows the quick-buy Compose screen inside an activity, passing it a view model scoped to this
 * activity. The overrides plug the screen, intent handling and system-bar setup into
 * BaseComposeActivity, and the Launcher companion gives callers a single way to open it.
 */
package com.quarenia.trade.modules.quickbuy.trading

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.quickbuy.trading.screen.QuickBuyScreen
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.QuickBuyViewModel
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class QuickBuyActivity : BaseComposeActivity() {

    /**
     * The view model is created lazily on first access and kept across configuration changes, so
     * screen state survives rotation.
     */
    private val viewModel: QuickBuyViewModel by viewModels()

    @Composable
    override fun ComposeContentView() {
        QuickBuyScreen(viewModel)
    }

    /**
     * This only delegates to the base handling and reads nothing from the intent.
     */
    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
    }

    override fun setupImmersionBar() {
        applyToActivity {
            compatMode = true
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            // The intent carries no extras, so the screen always starts from the view model's own
            // initial state.
            context.startActivity(Intent(context, QuickBuyActivity::class.java))
        }
    }

}
