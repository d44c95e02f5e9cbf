/*
 * Lets the user choose a coin for deposit or withdrawal, with the mode taken from the launching
 * intent: "extra_type" 1 means withdraw and any other value means deposit, while "extra_pick_mode"
 * asks for the coin to be returned instead of opened. The screen is drawn from the view model's
 * state flow, and its callbacks go either to the view model or to navigation. A tapped coin is
 * saved as a recent search before it is returned or opened. A deep link handled in onCreate can
 * rewrite these extras, or skip the list and open the coin directly.
 */
package com.quarenia.trade.modules.assets.spot.coinselection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.model.assetmaintain.AssetMaintenance
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.assets.spot.record.list.DepositWithdrawRecordActivity
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.dialog.CommonCenterDialog

/**
 * 币种选择页面，用于充币、提币的币种选择。
 */
class CoinSelectionActivity : BaseComposeActivity() {

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            type: Int = 0
        ) {
            val intent = Intent(context, CoinSelectionActivity::class.java).apply {
                putExtra("extra_type", type)
            }
            context.startActivity(intent)
        }

        /**
         * Unlike start, this also sets pick mode, so a caller that launches it for a result gets
         * the chosen coin back under "result_extra_asset".
         */
        fun createPickIntent(
            context: Context,
            type: Int = 0
        ): Intent {
            return Intent(context, CoinSelectionActivity::class.java).apply {
                putExtra("extra_type", type)
                putExtra("extra_pick_mode", true)
            }
        }
    }

    private val viewModel: CoinSelectionViewModel by viewModels()

    /**
     * These getters read the intent on every access, so extras written later by handleDeepLink are
     * seen by later reads.
     */
    private val isPickMode: Boolean
        get() = intent.getBooleanExtra("extra_pick_mode", false)

    private val type: Int
        get() = intent.getIntExtra("extra_type", 0)

    private val isWithdrawMode: Boolean
        get() = type == 1

    @Composable
    override fun ComposeContentView() {
        // The Unit key means initialize runs when this content enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.initialize(type)
        }

        val uiState by viewModel.uiStateFlow.collectAsState()

        // The title is replaced on every recomposition, so any title held in the view model's
        // state is never shown.
        CoinSelectionScreen(
            state = uiState.copy(
                title = stringResource(
                    if (isWithdrawMode) {
                        R.string.select_coin_title_withdraw
                    } else {
                        R.string.select_coin_title_deposit
                    }
                )
            ),
            onCoinClick = ::onCoinSelected,
            onScrimClick = ::closeActivity,
            onSearchQueryChanged = { keyword -> viewModel.filterCoins(keyword) },
            onHistoryClear = { viewModel.clearRecentSearches() },
            onSearchToggle = ::openRecordList,
            onHelp = ::showHelpGuide,
            onMaintenance = { item ->
                showMaintenanceDialog(item)
            },
            onLoadingChanged = { loading ->
                if (loading) {
                    showComposeProgressDialog()
                } else {
                    hideComposeProgressDialog()
                }
            }
        )
    }

    private fun closeActivity() {
        finish()
    }

    private fun openRecordList() {
        DepositWithdrawRecordActivity.start(this, recordType, null)
    }

    private fun showHelpGuide() {
        HelpGuideDialog.showHelpGuide(this, helpGuideType)
    }

    /**
     * Withdraw mode passes 2 to the help guide and 1 to the record list. Deposit mode passes 0 to
     * both.
     */
    private val helpGuideType: Int
        get() = if (isWithdrawMode) {
            2
        } else {
            0
        }

    private val recordType: Int
        get() = if (isWithdrawMode) {
            1
        } else {
            0
        }

    /**
     * The coin is saved as a recent search first, whichever branch onCoinPicked then takes.
     */
    private fun onCoinSelected(coin: String) {
        viewModel.addRecentSearch(coin)
        onCoinPicked(coin)
    }

    private fun onCoinPicked(coin: String) {
        // Pick mode is checked first, so createPickIntent(context, 1) returns the coin rather than
        // opening the withdraw screen. Only the pick branch finishes this page.
        when {
            isPickMode -> {
                setResult(
                    RESULT_OK,
                    Intent().putExtra("result_extra_asset", coin)
                )
                finish()
            }

            isWithdrawMode -> {
                // The tab is 0 unless a withdraw deep link set it.
                val tab = intent.getIntExtra("extra_withdraw_tab", 0)
                WithdrawActivity.start(this, coin, tab)
            }

            else -> {
                DepositActivity.startDepositActivity(this, coin, true)
            }
        }
    }

    private fun showMaintenanceDialog(item: AssetMaintenance.AssetMaintenanceUIItem) {
        // If contentResOf returns null, the dialog shows empty body text.
        val content = AssetMaintenance
            .contentResOf(item.maintenanceType)
            ?.let { getString(it) }
            .orEmpty()

        val builder = CommonCenterDialog.SimpleDialogBuilder(this)
            .setTitle(getString(R.string.please_attention))
            .setContentText(content)

        val jumpUrl = item.jumpUrl
        // The announcement button appears only when jumping is enabled and a URL is present.
        // Otherwise a plain acknowledge button just dismisses the dialog.
        if (item.jumpPageEnabled && !jumpUrl.isNullOrEmpty()) {
            builder.setPositiveButtonResWithListener(
                R.string.view_announcement
            ) { dialog, _ ->
                CommonHybridActivity.jump(this, jumpUrl)
                dialog.dismiss()
            }
        } else {
            builder.setPositiveButtonResWithListener(R.string.i_know) { dialog, _ ->
                dialog.dismiss()
            }
        }

        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.let { uri ->
            handleDeepLink(uri)
        }
    }

    override fun onResume() {
        super.onResume()
        // Recent searches are reloaded each time the page returns to the foreground, for example
        // after coming back from the deposit or withdraw screen.
        viewModel.refreshRecentSearches()
    }

    // 深链接：按路径确定充币/提币类型，带有币种参数时直接进入对应页面并关闭当前页
    private fun handleDeepLink(uri: Uri) {
        // A path matching neither resource ends handling here and leaves the intent untouched, so
        // the page opens in the mode it was launched with.
        val deepLinkType = when (uri.path) {
            getString(R.string.path_deposit) -> 0
            getString(R.string.path_withdraw) -> 1
            else -> return
        }

        intent.putExtra("extra_type", deepLinkType)

        if (deepLinkType == 1) {
            // The "type" parameter set to "local" selects tab 1. Any other value, or a missing one
            // (which defaults to "chain"), selects tab 0.
            val localType = UriParamUtils.getStringParam(uri, "type", "chain")
            val isLocalType = localType == "local"
            intent.putExtra("extra_withdraw_tab", if (isLocalType) 1 else 0)
        }

        val coin = UriParamUtils.getStringParam(uri, "coin", "")
        // With no coin, the page stays open and shows the list in the mode the link chose.
        if (coin.isEmpty()) {
            return
        }

        if (deepLinkType == 1) {
            val tab = intent.getIntExtra("extra_withdraw_tab", 0)
            WithdrawActivity.start(this, coin, tab)
        } else {
            DepositActivity.startDepositActivity(this, coin)
        }

        // The list is closed after forwarding, so going back from the opened screen skips it.
        finish()
    }
}
