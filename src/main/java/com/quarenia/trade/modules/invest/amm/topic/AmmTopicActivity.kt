/*
 * Hosts the AMM topic screen. It collects the view model's UI state, renders AmmTopicScreen and
 * routes the screen's actions. Actions that open another activity, page, dialog or video need a
 * Context or fragment manager, so they are handled here. Every other TopicAction falls through to
 * the view model.
 */
package com.quarenia.trade.modules.invest.amm.topic

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.assets.marketmaking.MarketMakingAddLiquidityActivity
import com.quarenia.trade.modules.assets.marketmaking.records.MarketMakingApyDialogFragment
import com.quarenia.trade.modules.invest.amm.topic.stats.AmmStatsBottomDialogFragment
import com.quarenia.trade.utils.VideoUtils
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class AmmTopicActivity : BaseComposeActivity() {

    /**
     * viewModels() scopes the view model to this activity, so its state survives configuration
     * changes.
     */
    private val viewModel: AmmTopicViewModel by viewModels()

    companion object {
        @JvmStatic
        fun jump(context: Context) {
            // Starts the activity with a bare intent carrying no extras, so the view model gets no
            // arguments from the caller.
            context.startActivity(Intent(context, AmmTopicActivity::class.java))
        }

        // Alias of jump with identical behaviour.
        fun start(context: Context) = jump(context)
    }

    @Composable
    override fun ComposeContentView() {
        val context = LocalContext.current
        // Collection pauses while the activity is below STARTED, and each new state recomposes the
        // screen.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        AmmTopicScreen(
            state = uiState,
            onAction = { action -> handleUiAction(context = context, activity = this, action = action) },
            onBack = { finish() },
        )
    }

    override fun setupImmersionBar() {
        applyToActivity {
            setCompatMode(true)
        }
    }

    /**
     * The activity parameter is always this. It is used to reach supportFragmentManager and the
     * private viewModel.
     */
    private fun handleUiAction(context: Context, activity: AmmTopicActivity, action: TopicAction) {
        when (action) {
            TopicAction.MyLiquidityClick -> MainActivity.jumpToPage(context, "amm", null)

            TopicAction.OpenHelp -> HelpGuideDialog.showHelpGuide(context, 3)

            is TopicAction.MarketRowClick -> MarketMakingAddLiquidityActivity.start(context, action.market)

            TopicAction.OpenVideoIntro -> {
                // If no video data exists for "amm", the tap does nothing.
                VideoUtils.getVideoData("amm")?.let {
                    CommonHybridActivity.jump(context, VideoUtils.buildPlayerUrl(it.video, it.cover, it.subtitle))
                }
            }

            // Fragment-based dialogs are shown on this activity's supportFragmentManager.
            TopicAction.OpenAmmStats -> AmmStatsBottomDialogFragment.show(activity.supportFragmentManager)

            is TopicAction.HistoryIncomeIconClick -> {
                // Both the market and its display name come from the clicked action, so the dialog
                // never looks them up itself.
                MarketMakingApyDialogFragment.show(
                    fragmentManager = activity.supportFragmentManager,
                    market = action.market,
                    marketDisplayName = action.marketDisplayName,
                )
            }

            else -> activity.viewModel.handleAction(action)
        }
    }
}
