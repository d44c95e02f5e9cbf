/*
 * Hosts the news notification settings screen in Compose and ties it to its view model. The view
 * model's busy flag drives a progress indicator, and its one-off events are passed to show(). The
 * callbacks for all notices, news and blog each go through wrapWithPermissionCheck before calling
 * the matching view model toggle.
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

class NewsNotificationSettingsActivity : BaseComposeActivity() {

    private val viewModel: NewsNotificationSettingsViewModel by viewModels()

    @Composable
    override fun ComposeContentView() {
        val loading by viewModel.busyStateFlow.collectAsStateWithLifecycle()
        // Keyed on loading, so the effect reruns on each change of the flag and shows or dismisses
        // the progress indicator to match.
        LaunchedEffect(loading) {
            if (loading) {
                showProgress()
            } else {
                dismissProgress()
            }
        }
        NewsNotificationSettingsScreen(
            model = viewModel,
            onBackClick = ::finish,
            onAllNoticeChanged = wrapWithPermissionCheck { viewModel.toggleAllNotice() },
            onNewsChanged = wrapWithPermissionCheck { viewModel.toggleNews() },
            onBlogChanged = wrapWithPermissionCheck { viewModel.toggleBlog() }
        )
    }

    override fun initViews() {
        super.initViews()

        lifecycleScope.launch {
            // collectLatest cancels the handling of an earlier event when a newer one arrives;
            // collection stops when lifecycleScope ends with the activity.
            viewModel.events.collectLatest { show(it) }
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            isCompatMode = true
        }
    }

    companion object {
        fun start(context: Context) {
            // Builds an explicit intent with no extras, so the screen needs no arguments to open.
            context.startActivity(
                Intent(
                    context,
                    NewsNotificationSettingsActivity::class.java
                )
            )
        }
    }
}
