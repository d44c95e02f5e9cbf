/*
 * Hosts the Compose screen for one market's liquidity pool. The market comes from a link's
 * "market" parameter or from the "extra_market" extra, and the view model is built from it. The
 * market must therefore be set before the view model is first accessed. The composable collects UI
 * state and one-shot events and sends every user action to handleAction. handleAction passes
 * Refresh to the view model and handles the other actions itself by navigating, recording
 * counters, or opening dialogs and a popup menu anchored to a view kept in a remembered holder.
 */
package com.quarenia.trade.modules.assets.marketmaking

import android.content.Context
import android.content.Intent
import android.view.Gravity
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.composeui.widget.dialog.CenterDialogComposeContentViewAdapter
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.popwindow.ListSelectorPopWindow
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.modules.assets.marketmaking.records.MarketMakingApyDialogFragment
import com.quarenia.trade.modules.assets.marketmaking.records.MarketMakingProfitRecordActivity
import com.quarenia.trade.modules.assets.marketmaking.records.MarketMakingRecordActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppEvaluationUtil
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.widget.dialog.AssetsHistoryDialogFragment
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.extension.dpToPxSystem
import com.quarenia.uicommon.extension.pxFromDpInt

class MarketMakingLiquidityPoolActivity : BaseComposeActivity() {

    /**
     * jump, launch and start all build the same intent, so any of them opens the screen for the
     * given market.
     */
    companion object {
        @JvmStatic
        fun jump(context: Context, market: String) {
            launch(context, market)
        }

        fun launch(context: Context, market: String) {
            val intent = Intent(context, MarketMakingLiquidityPoolActivity::class.java)
            // onIntentReceived falls back to this extra key when the intent carries no link data.
            intent.putExtra("extra_market", market)
            context.startActivity(intent)
        }

        fun start(context: Context, market: String) = launch(context, market)
    }

    /**
     * Stays empty if neither the link nor the extra supplies a market.
     */
    private var market: String = ""

    /**
     * The factory lambda reads market only when viewModel is first accessed, so changing market
     * later does not reach a view model that already exists.
     */
    private val viewModel: MarketMakingLiquidityPoolViewModel by viewModels {
        MarketMakingLiquidityPoolViewModelFactory(market)
    }

    @Composable
    override fun ComposeContentView() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Remembered so the same holder survives recomposition; showRecordMenu uses its view as
        // the popup anchor.
        val holder = remember { ViewHolder() }

        // Keyed on Unit, so event collection starts once when the screen enters composition and is
        // not restarted when state changes.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    MarketMakingEvent.ShowAppEvaluation -> {
                        AppEvaluationUtil.requestAppReview(615)
                    }
                }
            }
        }

        MarketMakingLiquidityPoolScreen(
            state = state,
            onAction = { action -> handleAction(action, state, holder) },
            viewHolder = holder,
        )
    }

    private fun handleAction(
        action: MarketMakingAction,
        state: MarketMakingLiquidityPoolUiState,
        holder: ViewHolder,
    ) {
        when (action) {
            // Refresh is the only action passed to the view model; every other branch is handled
            // in the activity.
            MarketMakingAction.Refresh -> {
                viewModel.handleAction(action)
            }

            MarketMakingAction.OnBackClick -> finish()
            MarketMakingAction.OnHelpClick -> HelpGuideDialog.showHelpGuide(
                this,
                3
            )
            MarketMakingAction.OnRecordsClick -> showRecordMenu(holder)
            MarketMakingAction.OnRemoveClick -> {
                // Each navigation to remove or add liquidity is followed by a pair of counter
                // recordings.
                MarketMakingRemoveLiquidityActivity.start(this, market)
                MetricsUtil.recordCounter(357)
                MetricsUtil.recordUniqueCounter(358)
            }
            MarketMakingAction.OnAddClick -> {
                MarketMakingAddLiquidityActivity.start(this, market)
                MetricsUtil.recordCounter(353)
                MetricsUtil.recordUniqueCounter(354)
            }
            MarketMakingAction.OnMyLiquidityIconClick -> AssetsHistoryDialogFragment.show(
                this.supportFragmentManager,
                state.buyAsset,
                state.market,
                "AMM",
            )
            is MarketMakingAction.OnPoolTitleClick -> showIntroductionDialog(action.feeRefundRate)
            MarketMakingAction.OnTotalLiquidityLabelClick -> {
                DialogUtil.showSimpleDialog(
                    this,
                    getString(R.string.market_making_total_liquidity),
                    getString(R.string.market_making_total_liquidity_description),
                )
            }
            MarketMakingAction.OnApyTitleClick -> {
                DialogUtil.showSimpleDialog(
                    this,
                    getString(R.string.market_making_apy),
                    getString(R.string.market_making_apy_description),
                )
            }
            MarketMakingAction.OnApyChartClick -> MarketMakingApyDialogFragment.show(
                supportFragmentManager,
                market,
                formatMarketName(market),
            )
        }
    }

    private fun formatMarketName(market: String): String {
        // Builds "SELL/BUY" from the market info, so sell "A" and buy "B" give "A/B". An empty
        // market, an unknown market, or a missing asset on either side returns the raw market
        // string.
        if (market.isEmpty()) return market
        val marketInfo = MarketConfigUtils.getMarketInfo(market) ?: return market
        val sellAsset = marketInfo.sellAssetType ?: ""
        val buyAsset = marketInfo.buyAssetType ?: ""
        return if (sellAsset.isEmpty() || buyAsset.isEmpty()) market else "$sellAsset/$buyAsset"
    }

    private fun showIntroductionDialog(feeRefundRate: String) {
        // No dialog is shown when the rate is empty.
        if (feeRefundRate.isEmpty()) return
        // Declared first as null so the content lambda can dismiss this dialog after routing to
        // the help article; that lambda runs only after the assignment below.
        var dialog: CommonCenterDialog? = null
        dialog = CommonCenterDialog.SimpleDialogBuilder(this)
            .setTitleRes(R.string.market_making_pool_description)
            .setContentViewFactory(
                CenterDialogComposeContentViewAdapter {
                    IntroductionDialogContent(
                        amount = feeRefundRate,
                        onMoreDetailClick = {
                            DeepLinkRouter.route(
                                this,
                                LinkUrls.helpArticleSecurityGuide
                            )
                            dialog?.dismiss()
                        },
                    )
                },
            )
            .setPositiveLight(true)
            .setPositiveButtonResWithListener(R.string.i_know) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create()
        dialog.show()
    }

    private fun showRecordMenu(holder: ViewHolder) {
        // Without a captured anchor view, no menu is shown.
        val iconView = holder.view ?: return

        val popupWindow = ListSelectorPopWindow.Builder(
            this,
            listOf(
                getString(R.string.profit_record),
                getString(R.string.market_making_record),
            ),
        )
            .setOnItemClickListener { position, _ ->
                if (position == 0) {
                    MarketMakingProfitRecordActivity.jump(this, market)
                } else {
                    MarketMakingRecordActivity.jump(this, market)
                }
            }
            .setHorizontalPadding(0)
            .setMinWidth(pxFromDpInt(104))
            .setHeight(pxFromDpInt(96))
            .setTextSize(dpToPxSystem(14f))
            .setGravity(Gravity.CENTER)
            .build()

        // The content is measured before it is shown so that measuredWidth is available for the
        // offset below.
        popupWindow.contentView.measure(
            android.view.View.MeasureSpec.UNSPECIFIED,
            android.view.View.MeasureSpec.UNSPECIFIED,
        )
        // In left-to-right layouts the menu is shifted left by its own width plus 5dp. For a menu
        // measured at its 104dp minimum width, the offset is about -109dp in pixels. In
        // right-to-left layouts no shift is applied.
        val xOffset = if (LanguageUtils.isRightToLeft()) {
            0
        } else {
            -popupWindow.contentView.measuredWidth - pxFromDpInt(5)
        }
        val yOffset = pxFromDpInt(5)
        popupWindow.showAsDropDown(iconView, xOffset, yOffset, Gravity.END)
    }

    override fun onIntentReceived(intent: Intent) {
        val data = intent.data
        // A link's "market" parameter is preferred. The extra is read only when there is no link
        // data or the lookup yields null, and an empty string is the final default.
        val linkMarket = data?.let { UriParamUtils.getStringParam(it, "market", "") }
        market = linkMarket ?: intent.getStringExtra("extra_market") ?: ""
    }

    override fun setupImmersionBar() {
        applyToActivity {
            compatMode = true
        }
    }
}
