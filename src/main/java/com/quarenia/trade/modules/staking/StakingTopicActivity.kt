/*
 * Hosts the staking topic screen. It renders the view model's uiState and splits screen events
 * between activity-level navigation and the view model. Help, the personal overview and market
 * taps are handled here because they need a Context. Every other event goes to dispatchAction, and
 * the invest callback simply closes this activity.
 */
package com.quarenia.trade.modules.staking

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.staking.components.StakingTopicScreen
import com.quarenia.trade.modules.staking.viewmodel.StakingTopicViewModel
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class StakingTopicActivity : BaseComposeActivity() {
    private val viewModelDelegate by viewModels<StakingTopicViewModel>()

    @Composable
    override fun ComposeContentView() {
        val context = LocalContext.current
        val uiState by viewModelDelegate.uiState.collectAsStateWithLifecycle()

        StakingTopicScreen(
            uiState = uiState,
            onEvent = { event ->
                when (event) {
                    StakingTopicEvent.ClickMyOverview ->
                        MainActivity.jumpToAssetAccountTab(context, "invest", 2)

                    StakingTopicEvent.ClickHelp ->
                        HelpGuideDialog.showHelpGuide(context, HELP_GUIDE_TYPE)

                    is StakingTopicEvent.ClickMarket -> {
                        // A market tap opens staking creation for the item's asset only when
                        // isDemoTradingEnabled returns true; otherwise it sends the user to login
                        // instead.
                        if (UserSession.isDemoTradingEnabled()) {
                            StakingCreateActivity.start(context, event.item.asset)
                        } else {
                            LoginActivity.jump(context)
                        }
                    }

                    else -> viewModelDelegate.dispatchAction(event)
                }
            },
            onInvestClicked = { finish() },
        )
    }

    override fun setupImmersionBar() {
        // Compat mode is switched on for this screen's immersion bar; the redemption screen uses
        // the default setup.
        applyToActivity {
            setCompatMode(true)
        }
    }

    companion object {
        private const val HELP_GUIDE_TYPE = 8
    }
}
