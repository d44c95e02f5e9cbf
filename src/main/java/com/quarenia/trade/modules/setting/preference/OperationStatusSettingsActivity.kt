/*
 * Hosts a Compose settings screen of notification toggles backed by
 * OperationStatusSettingsViewModel. The view model's in-progress flow drives a progress dialog,
 * each toggle callback is the matching view model method passed through wrapWithPermissionCheck,
 * and one-off events from the view model are shown through show. Other screens open it through the
 * companion start.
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

class OperationStatusSettingsActivity : BaseComposeActivity() {

    /**
     * viewModels() scopes the view model to this activity, so its state outlives configuration
     * changes such as rotation.
     */
    private val viewModel: OperationStatusSettingsViewModel by viewModels()

    companion object {
        fun start(context: Context) {
            Intent(context, OperationStatusSettingsActivity::class.java)
                .apply { context.startActivity(this) }
        }
    }

    @Composable
    override fun ComposeContentView() {
        // Collection runs only while the lifecycle is at least STARTED, so the dialog state stops
        // updating in the background.
        val loading by viewModel.toggleInProgressFlow.collectAsStateWithLifecycle()

        // Show or hide the progress dialog whenever the loading state changes
        LaunchedEffect(loading) {
            if (loading) showProgress() else dismissProgress()
        }

        OperationStatusSettingsScreen(
            model = viewModel,
            onBackClick = ::finish,
            onAllNoticeToggle = wrapWithPermissionCheck(viewModel::toggleAllNotice),
            onSpotMarginToggle = wrapWithPermissionCheck(viewModel::toggleSpotMarginPredictionNewAsset,
            ),
            onPerpetualToggle = wrapWithPermissionCheck(viewModel::togglePerpetualNewAsset),
            onProductUpdateToggle = wrapWithPermissionCheck(viewModel::toggleProductNew),
            onActivityWelfareToggle = wrapWithPermissionCheck(viewModel::toggleWelfareActivity),
            onRewardCenterToggle = wrapWithPermissionCheck(viewModel::toggleRewardCenter),
        )
    }

    override fun initializeView() {
        super.initializeView()
        lifecycleScope.launch {
            // lifecycleScope keeps this collector alive until the activity is destroyed;
            // collectLatest cancels an unfinished show when a newer event arrives.
            viewModel.events.collectLatest { show(it) }
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            isCompatMode = true
        }
    }
}
