/*
 * Hosts the fixed-investment topic screen. The composable content renders showTopicScreen with the
 * activity's view model and closes the activity on back. initializeView forwards each event from
 * the view model's events flow to show.
 */
package com.quarenia.trade.modules.invest.fixed.topic

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import kotlinx.coroutines.launch

class FixedInvestTopicActivity : BaseComposeActivity() {

    /**
     * Scoped to this activity through viewModels(), so the composable content and the event
     * collection share one instance, which survives configuration changes.
     */
    private val viewModel: FixedInvestTopicViewModel by viewModels()

    @Composable
    override fun ComposeContentView() {
        showTopicScreen(
            model = viewModel,
            onBack = {
                finish()
            }
        )
    }

    override fun setupImmersionBar() {
        applyToActivity {
            compatMode = true
        }
    }

    override fun initializeView() {
        // Collection runs in this activity's lifecycle scope, so it ends when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                show(event)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both metrics calls run on every resume, including returns from other screens, not just
        // the first open.
        MetricsUtil.recordCounter(1148)
        MetricsUtil.recordUniqueCounter(1149)
    }
}
