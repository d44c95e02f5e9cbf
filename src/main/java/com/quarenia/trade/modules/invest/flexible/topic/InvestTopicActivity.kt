package com.quarenia.trade.modules.invest.flexible.topic

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import kotlinx.coroutines.launch

class InvestTopicActivity : BaseComposeActivity() {
    private val viewModel by viewModels<InvestTopicViewModel>()

    @Composable
    override fun ComposeContentView() {
        InvestTopicScreen(onBack = ::finish)
    }

    override fun initializeView() {
        // Collection runs in the activity's lifecycle scope, so it ends when this activity
        // instance is destroyed.
        lifecycleScope.launch {
            viewModel.events.collect(UiEventCollector)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so these counters fire again after returning from another screen.
        MetricsUtil.recordCounter(1070)
        MetricsUtil.recordUniqueCounter(377)
        // Extra tracking when any product still has a pending boost
        if (viewModel.summaries?.any { it.incEqStatus == "PENDING" } == true) {
            MetricsUtil.recordCounter(1079)
            MetricsUtil.recordUniqueCounter(1080)
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            compatMode = true
        }
    }
}
