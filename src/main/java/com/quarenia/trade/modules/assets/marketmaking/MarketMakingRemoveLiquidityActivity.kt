/*
 * Hosts the Compose screen for removing liquidity from a single market. The market id comes from
 * the launching intent, either from a URI parameter or from the "market" extra that start sets,
 * and is passed to the view model once it is non-empty. The route reports outcomes through
 * callbacks. A success shows a dialog whose dismissal closes the screen, a failure shows a dialog
 * with a formatted remaining time, and toasts and progress are forwarded to the base activity.
 */
package com.quarenia.trade.modules.assets.marketmaking

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.modules.assets.marketmaking.remove.RemoveSideEffect
import com.quarenia.trade.modules.assets.marketmaking.remove.MarketMakingRemoveLiquidityRoute
import com.quarenia.trade.modules.assets.marketmaking.remove.MarketMakingRemoveLiquidityViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils2

class MarketMakingRemoveLiquidityActivity : BaseComposeActivity() {

    companion object {
        /**
         * Puts the market id under the same "market" key that onIntentReceived reads back.
         */
        fun start(context: Context, market: String) {
            val intent = Intent(context, MarketMakingRemoveLiquidityActivity::class.java).apply {
                putExtra("market", market)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<MarketMakingRemoveLiquidityViewModel>()
    /**
     * Stays empty until onIntentReceived sets it. An empty value means the view model is never
     * initialized.
     */
    private var market = ""

    @Composable
    override fun ComposeContentView() {
        // Keyed on market, so initMarket runs again only if a recomposition sees a different
        // value.
        LaunchedEffect(market) {
            if (market.isNotEmpty()) {
                viewModel.initMarket(market)
            }
        }
        MarketMakingRemoveLiquidityRoute(
            model = viewModel,
            onBackClick = { finish() },
            onHelpClick = { HelpGuideDialog.showHelpGuide(this, 3) },
            onShowRemoveSuccess = ::showRemoveSuccessDialog,
            onShowRemoveFailure = { showRemoveFailureDialog(it) },
            onShowToast = { ToastUtils2.show(it) },
            onDismissProgress = { dismissProgress() },
            onShowProgress = { showProgress() }
        )
    }

    /**
     * When the intent carries a data URI, its "market" parameter wins and defaults to an empty
     * string. The extra is read only when there is no URI or the lookup yields null.
     */
    override fun onIntentReceived(intent: Intent) {
        market = intent.data?.let {
            UriParamUtils.getStringParam(it, "market", "")
        } ?: intent.getStringExtra("market") ?: ""
    }

    override fun setupImmersionBar() {
        applyToActivity {
            compatMode = true
        }
    }

    /**
     * The formatted time is passed with a leading space as the single format argument. This dialog
     * does not finish the activity, so the user stays on the screen.
     */
    private fun showRemoveFailureDialog(remainingTime: Long) {
        val time = TimeUtils.formatRemainingTime(this, remainingTime)
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setAlertWithIcon(
                true,
                R.drawable.ic_large_failed,
                R.color.color_error
            )
            .setTitleRes(R.string.market_making_remove_liquidity_failure_title)
            .setContentText(
                getString(
                    R.string.market_making_remove_liquidity_failure_content,
                    " $time"
                )
            )
            .setTouchOutsideCancellable(false)
            .show6()
    }

    /**
     * The four side-effect values fill the content string's placeholders in this order, which must
     * match the resource's format arguments.
     */
    private fun showRemoveSuccessDialog(sideEffect: RemoveSideEffect.ShowRemoveSuccess) {
        val dialog = CommonCenterDialog.SimpleDialogBuilder(this)
            .setAlertWithIcon(
                true,
                R.drawable.ic_large_success,
                R.color.color_primary
            )
            .setTitleRes(R.string.market_making_remove_liquidity_success_title)
            .setContentText(
                getString(
                    R.string.market_making_remove_liquidity_success_content,
                    sideEffect.money,
                    sideEffect.stock,
                    sideEffect.moneyAmount,
                    sideEffect.stockAmount
                )
            )
            .setTouchOutsideCancellable(false)
            .create()
        // The activity closes only once the user dismisses the success dialog. Outside touches
        // cannot dismiss it.
        dialog.setOnDismissListener { finish() }
        dialog.show()
    }
}
