/*
 * Hosts the staking redemption screen. It reads an asset name or a whole account from the
 * launching intent, renders the view model's state through StakingRedemptionScreen, and turns
 * screen events into navigation, a confirmation dialog or view model calls. A redeem tap opens a
 * dialog built from a snapshot of the current state. Its confirm button feeds ConfirmOrder back
 * into handleAction, which runs deleteStaking under a progress indicator. requestData fetches only
 * when onIntentReceived has filled mAssetName. An account passed as an extra is applied directly,
 * so no fetch is made for it.
 */
package com.quarenia.trade.modules.staking

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quarenia.composeui.widget.dialog.CenterDialogComposeContentViewAdapter
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.model.assets.staking.StakingAccountData
import com.quarenia.trade.modules.assets.staking.StakingRecordActivity
import com.quarenia.trade.modules.staking.components.StakingRedemptionConfirmContent
import com.quarenia.trade.modules.staking.components.StakingRedemptionScreen
import com.quarenia.trade.modules.staking.viewmodel.StakingRedemptionViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.extension.isNotEmpty
import kotlinx.coroutines.launch

class StakingRedemptionActivity : BaseComposeActivity() {
    private val viewModelDelegate by viewModels<StakingRedemptionViewModel>()

    /**
     * Asset symbol used for fetching; it stays empty when the activity is opened with a full
     * account, which makes requestData skip loading.
     */
    private var mAssetName = ""

    @Composable
    override fun ComposeContentView() {
        val uiState by viewModelDelegate.state.collectAsStateWithLifecycle()

        StakingRedemptionScreen(
            uiState = uiState,
            onEvent = ::handleAction,
            onBackClick = { onBackPressedDispatcher.onBackPressed() },
        )
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)

        // A deep-link URI takes precedence over any extras; if its asset parameter is missing the
        // name becomes empty and nothing is fetched.
        intent.data?.let {
            mAssetName = UriParamUtils.getStringParam(it, "asset", "")
        } ?: run {
            if (intent.hasExtra("introduction")) {
                // This is the account put in by start(); applying it fills the state without a
                // network fetch.
                var account = intent.getSerializableExtra("introduction") as StakingAccountData.StakingAccount
                viewModelDelegate.applyAccount(account)
            } else {
                mAssetName = intent.getStringExtra("asset").orEmpty()
            }
        }
    }

    /**
     * Events that need the activity (help dialog, record screen, confirmation, progress) are
     * handled here; every other event is passed to the view model.
     */
    private fun handleAction(action: StakingRecordEvent) {
        when (action) {
            StakingRecordEvent.ClickHelp -> HelpGuideDialog.showHelpGuide(this, HELP_GUIDE_TYPE)
            StakingRecordEvent.ClickRecord -> StakingRecordActivity.start(this, "UNSTAKE")
            StakingRecordEvent.ClickRedeem -> showRedemptionConfirmDialog()
            StakingRecordEvent.ConfirmOrder -> {
                // Progress is dismissed after deleteStaking returns, so the indicator stays up for
                // the whole suspended request.
                lifecycleScope.launch {
                    showProgress()
                    viewModelDelegate.deleteStaking()
                    dismissProgress()
                }
            }

            else -> viewModelDelegate.handleAction(action)
        }
    }

    private fun showRedemptionConfirmDialog() {
        // This is a one-time snapshot: the dialog title and content keep these values even if the
        // state changes while the dialog is open.
        val uiState = viewModelDelegate.state.value
        // Redeem taps while the state is not submittable are ignored silently.
        if (!uiState.isSubmittable) return

        CommonCenterDialog.ConfirmDialogBuilder(this)
            .setTitle(getString(R.string.staking_redemption_order, uiState.asset))
            .setTitleGravity(Gravity.CENTER)
            .setContentViewFactory(CenterDialogComposeContentViewAdapter {
                StakingRedemptionConfirmContent(
                    assetSymbol = uiState.asset,
                    amount = uiState.inputAmount,
                    cycleDays = uiState.unStakingPeriod,
                )
            })
            .setOkResWithListener(R.string.cancel) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .setPositiveButtonResWithListener(R.string.confirm) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Routing the confirmation back through handleAction keeps a single submission
                // path for ConfirmOrder.
                handleAction(StakingRecordEvent.ConfirmOrder)
            }
            .show()
    }

    override fun requestData() {
        super.requestData()
        // Only runs the fetch when an asset name came from the URI or the asset extra.
        if (mAssetName.isNotEmpty()) {
            lifecycleScope.launch {
                showProgress()
                viewModelDelegate.fetchStakingAccountData(mAssetName)
                dismissProgress()
            }
        }
    }

    override fun setupImmersionBar() {
        ImmersionBar.with(this).apply()
    }

    companion object Navigator {
        private const val HELP_GUIDE_TYPE = 8

        /**
         * Launch path for callers that already hold the account; the "introduction" key must match
         * the one read in onIntentReceived.
         */
        fun start(
            context: Context,
            account: StakingAccountData.StakingAccount,
        ) {
            val intent = Intent(context, StakingRedemptionActivity::class.java).apply {
                putExtra(
                    "introduction",
                    account
                )
            }
            context.startActivity(intent)
        }
    }
}
