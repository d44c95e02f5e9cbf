/*
 * Hosts a Compose screen of funds notification toggles backed by
 * FundsNotificationSettingsViewModel. The view model's loading flow drives the progress indicator,
 * each toggle callback goes through wrapWithPermissionCheck before reaching its view model method,
 * and one-off events from the view model are passed to show.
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

class FundsNotificationSettingsActivity : BaseComposeActivity() {
    companion object {
        fun start(context: Context) {
            Intent(context, FundsNotificationSettingsActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }

    private val viewModel by viewModels<FundsNotificationSettingsViewModel>()

    @Composable
    override fun ComposeContentView() {
        val loading by viewModel.loadingFlow.collectAsStateWithLifecycle()
        // Keyed on loading, so the effect reruns only when the value changes, showing or
        // dismissing progress once per transition rather than on every recomposition.
        LaunchedEffect(loading) {
            if (loading) showProgress() else dismissProgress()
        }
        FundsNotificationSettingsScreen(
            model = viewModel,
            onBack = ::finish,
            onAllNoticeToggle = wrapWithPermissionCheck(viewModel::toggleAllNotice),
            onDepositToggle = wrapWithPermissionCheck(viewModel::toggleDeposit),
            onWithdrawToggle = wrapWithPermissionCheck(viewModel::toggleWithdrawal),
            onQuareniaPayToggle = wrapWithPermissionCheck(viewModel::togglePaymentReceived),
        )
    }

    override fun initializeView() {
        super.initializeView()

        // lifecycleScope is cancelled only when the activity is destroyed, so events keep being
        // collected while the activity is stopped.
        lifecycleScope.launch {
            // collectLatest cancels any still-running handling of the previous event when a newer
            // one arrives.
            viewModel.events.collectLatest { event -> show(event) }
        }
    }

    override fun setupImmersionBar() {
        applyToActivity { isCompatMode = true }
    }
}
