/*
 * Runs the screen for creating a staking order for one asset. The activity opens from a deep link,
 * from an asset code, or from a ready introduction object, and onIntentReceived decides which
 * source sets it up. The Compose screen draws the view model's state and sends each event to
 * handleAction. That method deals with help, deposit, protocol link and order submission itself
 * and forwards every other event to the view model. Submitting goes through a confirm dialog,
 * which calls handleAction again with ConfirmOrder.
 */
package com.quarenia.trade.modules.staking

import android.content.Context
import android.content.Intent
import android.view.Gravity
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quarenia.composeui.widget.dialog.CenterDialogComposeContentViewAdapter
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.model.assets.staking.StakingIntroductionAsset
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.staking.components.StakingCreateScreen
import com.quarenia.trade.modules.staking.components.StakingOrderConfirmContent
import com.quarenia.trade.modules.staking.viewmodel.StakingCreateViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.extension.isNotEmpty
import kotlinx.coroutines.launch

class StakingCreateActivity : BaseComposeActivity() {

    /**
     * The start overload used decides which extra is set, and so which branch of onIntentReceived
     * runs.
     */
    companion object Launcher {

        fun start(context: Context, asset: String) {
            val intent = Intent(context, StakingCreateActivity::class.java)
            intent.putExtra("asset", asset)
            context.startActivity(intent)
        }

        fun start(context: Context, asset: StakingIntroductionAsset) {
            val intent = Intent(context, StakingCreateActivity::class.java)
            intent.putExtra("introduction", asset)
            context.startActivity(intent)
        }
    }

    private val vm: StakingCreateViewModel by viewModels()

    /**
     * Holds an asset code from the deep link or the string extra. It stays empty when the activity
     * opens with an introduction, so requestData does no fetch in that case.
     */
    private var asset: String = ""

    @Composable
    override fun ComposeContentView() {
        val state by vm.state.collectAsStateWithLifecycle()
        StakingCreateScreen(
            state = state,
            onEvent = ::handleAction,
            onBack = { onBackPressedDispatcher.onBackPressed() }
        )
    }

    private fun handleAction(action: StakingCreateEvent) {
        when (action) {
            StakingCreateEvent.ClickHelp -> HelpGuideDialog.showHelpGuide(
                this@StakingCreateActivity,
                8
            )

            // The asset is read from the state when the button is clicked, so the dialog shows the
            // asset the screen currently displays.
            StakingCreateEvent.ClickDeposit -> DepositDialogLauncher.showDialog(
                this@StakingCreateActivity,
                "",
                vm.state.value.asset,
                true
            )

            StakingCreateEvent.ClickProtocolLink -> CommonHybridActivity.jump(
                this@StakingCreateActivity,
                LinkUrls.stakingProtocolUrl
            )

            StakingCreateEvent.ClickCreate -> showOrderConfirmDialog()

            // The steps run in order inside one coroutine: the order is posted, then the agreement
            // is updated, and only then is the progress hidden.
            StakingCreateEvent.ConfirmOrder -> lifecycleScope.launch {
                showProgress()
                vm.postStaking()
                vm.updateUserAgreement()
                dismissProgress()
            }

            else -> vm.handleEvent(action)
        }
    }

    private fun showOrderConfirmDialog() {
        val state = vm.state.value
        // When the state does not allow submission, nothing happens and no dialog appears.
        if (!state.canSubmit()) {
            return
        }
        // The dialog uses the state captured above, so later state changes do not alter the asset,
        // amount or rate it shows.
        CommonCenterDialog.ConfirmDialogBuilder(this@StakingCreateActivity)
            .setTitle(getString(R.string.staking_order, state.asset))
            .setTitleGravity(Gravity.CENTER)
            .setContentViewFactory(
                CenterDialogComposeContentViewAdapter {
                    StakingOrderConfirmContent(
                        state.asset,
                        state.formattedInputAmount,
                        state.incomeRate
                    )
                }
            )
            .setOkResWithListener(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButtonResWithListener(R.string.confirm) { dialog, _ ->
                dialog.dismiss()
                // The dialog closes first, then the confirmation goes back through handleAction,
                // so submission follows the same path as any other ConfirmOrder event.
                handleAction(StakingCreateEvent.ConfirmOrder)
            }
            .show()
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // A deep link URI is checked before the extras, so a link's asset parameter wins even if
        // extras are present.
        val uri = intent.data
        if (uri != null) {
            asset = UriParamUtils.getStringParam(uri, "asset", "")
        } else if (intent.hasExtra("introduction")) {
            val introduction =
                intent.getParcelableExtra<StakingIntroductionAsset>("introduction")
            // The introduction goes straight to the view model, so no fetch is needed later.
            vm.applyIntroductionAsset(introduction)
        } else {
            asset = intent.getStringExtra("asset") ?: ""
        }
    }

    override fun requestData() {
        super.requestData()
        // A fetch runs only when onIntentReceived found an asset code, for example from a link or
        // from start(context, asset).
        if (asset.isNotEmpty()) {
            lifecycleScope.launch {
                showProgress()
                vm.fetchStakingIntroduction(asset)
                dismissProgress()
            }
        }
    }

    /**
     * Applies the immersion bar with its default settings only.
     */
    override fun setupImmersionBar() {
        ImmersionBar.with(this)
            .apply()
    }
}
