/*
 * Shows the trade guide for one path, read with a list of related paths from the launching intent.
 * onIntentReceived stores both extras, falling back to the spot path and an empty list, and
 * records two metrics counters for each of three known paths. ComposeContentView hands them to
 * TradeGuideScreen with finish as the close action. onDestroy records the visit with
 * GuideVisitTracker, so shouldShow hides updates older than that moment.
 */
package com.quarenia.trade.modules.education

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.education.ui.TradeGuideScreen
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.uicommon.component.immersionbar.ImmersionBar

class TradeGuideActivity : BaseComposeActivity() {
    companion object {
        fun start(context: Context, path: String, paths: List<String>) {
            // Paths is copied into an ArrayList because the intent extra needs that type.
            Intent(context, TradeGuideActivity::class.java).apply {
                putExtra("key_path", path)
                putStringArrayListExtra("key_paths", ArrayList(paths))
            }.let { context.startActivity(it) }
        }
    }

    private var paths: List<String> = emptyList()
    private var currentPath = "SPOT_TRADE_SPOT"

    @Composable
    override fun ComposeContentView() {
        TradeGuideScreen({ finish() }, currentPath, paths)
    }

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)

        currentPath = intent?.getStringExtra("key_path") ?: "SPOT_TRADE_SPOT"
        paths = intent?.getStringArrayListExtra("key_paths") ?: emptyList()

        // Any other path records no metrics.
        when (currentPath) {
            "SPOT_TRADE_SPOT" -> {
                MetricsUtil.recordCounter(1114)
                MetricsUtil.recordUniqueCounter(1115)
            }

            "SPOT_TRADE_MARGIN" -> {
                MetricsUtil.recordCounter(1124)
                MetricsUtil.recordUniqueCounter(1125)
            }

            "PERPETUAL_TRADE" -> {
                MetricsUtil.recordCounter(1138)
                MetricsUtil.recordUniqueCounter(1139)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        GuideVisitTracker.markVisited(currentPath)

        // Spot and margin guides also mark each other visited, but only when the other appears in
        // paths.
        if (currentPath == "SPOT_TRADE_SPOT" && paths.contains("SPOT_TRADE_MARGIN")) {
            GuideVisitTracker.markVisited("SPOT_TRADE_MARGIN")
        }

        if (currentPath == "SPOT_TRADE_MARGIN" && paths.contains("SPOT_TRADE_SPOT")) {
            GuideVisitTracker.markVisited("SPOT_TRADE_SPOT")
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
    }

    override fun setupImmersionBar() {
        ImmersionBar.with(this).apply()
    }
}
