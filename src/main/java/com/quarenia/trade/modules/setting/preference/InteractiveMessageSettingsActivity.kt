/*
 * Hosts a Compose screen of interactive-message notification switches backed by
 * InteractiveMessageSettingsViewModel. The view model's toggling flag drives a progress dialog,
 * each switch callback reaches a view model toggle method through wrapWithPermissionCheck, and
 * one-off events from the view model are passed to show as they arrive.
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

class InteractiveMessageSettingsActivity : BaseComposeActivity() {
    companion object Launcher {
        /**
         * Needs no extras, so any Context can launch the screen.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, InteractiveMessageSettingsActivity::class.java))
        }
    }

    /**
     * The viewModels delegate scopes the view model to this activity, so its state survives
     * configuration changes.
     */
    private val viewModel by viewModels<InteractiveMessageSettingsViewModel>()

    @Composable
    override fun ComposeContentView() {
        val loading by viewModel.toggling.collectAsStateWithLifecycle()
        // Keyed on loading, so the effect reruns on each change; the first composition with false
        // calls dismissProgress.
        LaunchedEffect(loading) {
            if (loading) showProgress() else dismissProgress()
        }
        // Toggle actions are routed through the activity-bound wrapper; back navigation is not.
        InteractiveMessageSettingsScreen(
            model = viewModel,
            onBackClick = ::finish,
            onAllNoticeChanged = wrapWithPermissionCheck(viewModel::toggleAllNotice),
            onOtherUpChanged = wrapWithPermissionCheck(viewModel::toggleUp),
            onOtherReplyChanged = wrapWithPermissionCheck(viewModel::toggleReply),
            onAtSignChanged = wrapWithPermissionCheck(viewModel::toggleAt),
            onGiftChanged = wrapWithPermissionCheck(viewModel::toggleTip),
        )
    }

    override fun initializeView() {
        super.initializeView()
        // Collection lasts until lifecycleScope is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.events.collectLatest { show(it) }
        }
    }

    override fun setupImmersionBar() {
        // Dark status bar icons suit a light screen background.
        applyToActivity { statusBarDarkFont(true) }
    }
}
