/*
 * Hosts, in Compose, the screen for adding liquidity to one market's market-making pool.
 * onIntentReceived reads the market id from either a deep-link URI or the "market" extra.
 * ComposeContentView hands that id to the view model once it is non-empty, and routes the screen's
 * callbacks to dialogs, toasts and the progress indicator. A successful add shows a success dialog
 * whose dismissal closes the activity. A first-share effect asks SharePopWindowManager for a share
 * popup unless the "first_amm" popup is already marked completed.
 */
package com.quarenia.trade.modules.assets.marketmaking

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.modules.assets.marketmaking.add.AmountType
import com.quarenia.trade.modules.assets.marketmaking.add.MarketMakingAddLiquidityEffect
import com.quarenia.trade.modules.assets.marketmaking.add.MarketMakingAddLiquidityRoute
import com.quarenia.trade.modules.assets.marketmaking.add.MarketMakingAddLiquidityViewModel
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.SharePopWindowManager
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils2

class MarketMakingAddLiquidityActivity : BaseComposeActivity() {

    private val viewModel: MarketMakingAddLiquidityViewModel by viewModels()
    /**
     * Stays empty until onIntentReceived sets it; while it is empty, both initMarket and the
     * deposit dialog are skipped.
     */
    private var market: String = ""

    companion object {
        /**
         * Puts the market under the "market" extra, which is the key onIntentReceived reads when
         * the intent carries no data URI.
         */
        fun start(
            context: Context,
            market: String,
        ) {
            context.startActivity(
                Intent(context, MarketMakingAddLiquidityActivity::class.java).putExtra(
                    "market",
                    market
                )
            )
        }
    }

    @Composable
    override fun ComposeContentView() {
        // Keyed on market, so the effect restarts only when a recomposition sees a different
        // value; the empty check avoids initialising the view model before a market is known.
        LaunchedEffect(market) {
            if (market.isNotEmpty()) viewModel.initMarket(market)
        }
        MarketMakingAddLiquidityRoute(
            viewModel = viewModel,
            onBackClick = { finish() },
            onDepositClick = { type, asset ->
                // Both the market and the chosen asset are needed to open the dialog
                if (market.isNotEmpty() && asset.isNotEmpty()) {
                    // The last argument is true only when the tapped amount type is Money, and
                    // false for any other type.
                    DepositDialogLauncher.showDialog(this, market, asset, type == AmountType.Money)
                }
            },
            onHelpClick = {
                HelpGuideDialog.showHelpGuide(this, 3)
            },
            onShowAddSuccess = {
                showAddSuccessDialog(it)
            },
            onShowFirstAmmShare = {
                showFirstAmmShareIfNeeded(it)
            },
            onShowToast = {
                ToastUtils2.show(it)
            },
            onDismissProgress = {
                dismissProgress()
            },
            onShowProgress = {
                showProgress()
            }
        )
    }


    private fun showAddSuccessDialog(effect: MarketMakingAddLiquidityEffect.AddSuccess) {

        CommonCenterDialog.SimpleDialogBuilder(this)
            .setAlertWithIcon(true, R.drawable.ic_large_success, R.color.color_primary)
            .setTitleRes(R.string.market_making_add_liquidity_success_title)
            .setContentText(
                getString(
                    R.string.market_making_add_liquidity_success_content,
                    effect.stockAmount,
                    effect.stockAsset,
                    effect.moneyAmount,
                    effect.moneyAsset,
                )
            )
            .setTouchOutsideCancellable(false)
            .create()
            .apply {
                // Outside touches cannot cancel this dialog, and any dismissal finishes the
                // activity, so the screen closes once the success message is gone.
                setOnDismissListener {
                    finish()
                }
            }.show()
    }

    private fun showFirstAmmShareIfNeeded(effect: MarketMakingAddLiquidityEffect.FirstAmmShare) {
        // Returns early when the "first_amm" popup is already recorded as completed, so no new
        // popup request is made.
        if (SharePopWindowManager.isPopWinCompleted(
                "first_amm",
                null
            )
        ) {
            return
        }

        // With stockAsset "BTC" and moneyAsset "USDT", the title is the pair string filled with
        // both; if either asset is empty, the raw market id is used instead.
        val title =
            if (effect.stockAsset.isNotEmpty() && effect.moneyAsset.isNotEmpty()) {
                getString(R.string.trade_pair_with_placeholders, effect.stockAsset, effect.moneyAsset)
            } else effect.market
        SharePopWindowManager.requestPopWin(
            popType = "first_amm",
            market = effect.market,
            asset = title,
        )
    }

    override fun onIntentReceived(intent: Intent) {
        val data = intent.data
        // A data URI takes precedence, and its "market" query parameter defaults to an empty
        // string; the extra is read only when there is no URI, and orEmpty turns a missing extra
        // into an empty string.
        market = if (data != null) {
            UriParamUtils.getStringParam(data, "market", "")
        } else {
            intent.getStringExtra("market").orEmpty()
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            compatMode = true
        }
    }

}
