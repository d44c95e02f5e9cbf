/*
 * Hosts the app notification settings screen and routes each of its entries either to the system
 * notification settings or to a dedicated sub-settings activity. The Compose screen receives the
 * view model directly plus one callback per row, while the activity mirrors the view model's
 * loading flag onto its progress dialog and passes each emitted event to show. System notification
 * state is refreshed from the view model on every resume.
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
import com.quarenia.trade.utils.NotificationHelper
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AppNotificationSettingsActivity : BaseComposeActivity() {

    companion object {
        /**
         * Starts the activity from any context with no extras, so the screen reads all its state
         * from the view model.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AppNotificationSettingsActivity::class.java))
        }
    }

    private val viewModel: AppNotificationSettingsViewModel by viewModels()

    override fun setupImmersionBar() {
        applyToActivity {
            setLightStatusBar(true)
        }
    }

    override fun initializeView() {
        super.initializeView()

        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed;
        // collectLatest cancels the handling of an event if a newer one arrives first.
        lifecycleScope.launch {
            viewModel.events.collectLatest {
                show(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including when the user comes back from the system settings opened
        // by openSystemNotificationSettings.
        viewModel.refreshSystemNotification()
    }

    @Composable
    override fun ComposeContentView() {
        val isLoading by viewModel.loading.collectAsStateWithLifecycle()
        // Keyed on isLoading, so the effect reruns only when the value changes; the first
        // composition also runs it, calling dismissProgress when loading starts false.
        LaunchedEffect(isLoading) {
            if (isLoading) {
                showProgress()
            } else {
                dismissProgress()
            }
        }
        // Toggle rows call view model methods directly, while navigation rows go through the
        // activity's private helpers.
        AppNotificationSettingsScreen(
            model = viewModel,
            onBackClick = { finish() },
            onNotificationPermissionClick = { openSystemNotificationSettings() },
            onFundsClick = { openFundsNotificationSettings() },
            onMarketQuotationClick = { openMarketQuotationSettings() },
            onTransactionOrderClick = { openTransactionOrderSettings() },
            onOperationPromosClick = { openOperationStatusSettings() },
            onNewsClick = { openNewsNotificationSettings() },
            onCommentInteractiveClick = { openInteractiveMessageSettings() },
            onBigCustomerMessageToggled =
                viewModel::toggleManagerReceiveBigCustomerMessageNotice,
            onKeyAccountMessageToggled =
                viewModel::toggleBigCustomerReceiveManagerMessageNotice
        )
    }

    private fun openSystemNotificationSettings() {
        NotificationHelper.openNotificationSettings(this)
    }

    private fun openFundsNotificationSettings() {
        FundsNotificationSettingsActivity.start(this)
    }

    private fun openMarketQuotationSettings() {
        MarketQuotationSettingsActivity.start(this)
    }

    private fun openTransactionOrderSettings() {
        TransactionOrderSettingsActivity.start(this)
    }

    private fun openOperationStatusSettings() {
        OperationStatusSettingsActivity.start(this)
    }

    private fun openNewsNotificationSettings() {
        NewsNotificationSettingsActivity.start(this)
    }

    private fun openInteractiveMessageSettings() {
        InteractiveMessageSettingsActivity.start(this)
    }
}
