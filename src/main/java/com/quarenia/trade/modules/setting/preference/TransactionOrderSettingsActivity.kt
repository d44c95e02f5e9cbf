/*
 * Shows the transaction order settings screen in Compose and connects every switch on it to a
 * toggle method of the view model. Each toggle passes through wrapWithPermissionCheck before it
 * reaches the view model. The view model's busy flow shows and hides the progress dialog, and its
 * events flow is passed to show.
 */
package com.quarenia.trade.modules.setting.preference

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.utils.extensions.wrapWithPermissionCheck
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TransactionOrderSettingsActivity : BaseComposeActivity() {

    companion object {
        /**
         * The intent carries no extras or flags, so the screen needs no arguments from the caller.
         */
        fun start(context: Context) {
            val intent = Intent(context, TransactionOrderSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * viewModels() ties the view model to this activity, so its state survives configuration
     * changes.
     */
    private val viewModel: TransactionOrderSettingsViewModel by viewModels()

    @Composable
    override fun ComposeContentView() {
        val loading by viewModel.busy.collectAsStateWithLifecycle()
        // Keying on loading makes the effect run only when the value changes, so the dialog is
        // shown or dismissed once per change rather than on every recomposition.
        LaunchedEffect(loading) {
            if (loading) showProgress() else dismissProgress()
        }
        // onBack finishes the activity, and each other callback is wrapped with
        // wrapWithPermissionCheck.
        TransactionOrderSettingsScreen(
            viewModel = viewModel,
            onBack = ::finish,
            onDailyLimitClick = wrapWithPermissionCheck(viewModel::toggleAllNotice),
            spotCallbacks = SpotTransactionCallbacks(
                onLimitOrderClick = wrapWithPermissionCheck(viewModel::toggleSpotLimitOrder),
                onPlanOrderClick = wrapWithPermissionCheck(viewModel::toggleSpotPlanOrder),
            ),
            perpetualCallbacks = PerpetualTransactionCallbacks(
                onLimitOrderClick = wrapWithPermissionCheck(viewModel::togglePerpetualLimitOrder),
                onPlanOrderClick = wrapWithPermissionCheck(viewModel::togglePerpetualPlanOrder),
                onProfitLossClick = wrapWithPermissionCheck(viewModel::togglePerpetualProfitLoss),
            ),
            strategyCallbacks = StrategyTransactionCallbacks(
                onGridTakeProfitClick = wrapWithPermissionCheck(viewModel::toggleSpotGridTakeProfit),
                onGridStopLossClick = wrapWithPermissionCheck(viewModel::toggleSpotGridStopLoss),
                onGridExceedPriceClick = wrapWithPermissionCheck(viewModel::toggleSpotGridExceedPrice),
                onInvestProfitArriveClick = wrapWithPermissionCheck(viewModel::toggleAutoInvestProfitArrive),
            ),
        )
    }

    override fun initializeView() {
        super.initializeView()
        lifecycleScope.launch {
            // This collection runs in lifecycleScope, so it lasts until the activity is destroyed
            // and does not pause while the activity is stopped.
            viewModel.events.collectLatest { show(it) }
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            setCompatMode(true)
        }
    }
}
