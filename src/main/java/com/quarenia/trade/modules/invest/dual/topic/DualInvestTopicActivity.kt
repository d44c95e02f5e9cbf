/*
 * Hosts the dual-invest topic screen inside a pull-to-refresh container and finishes the activity
 * when the screen asks to close. Refresh state and refresh requests both go through the
 * activity-scoped view model. On an incoming intent, an optional "base" URI parameter is
 * uppercased and placed in the filter state's query. The loading and visibility flags of the
 * filter state are set at the same moment.
 */
package com.quarenia.trade.modules.invest.dual.topic

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.extension.isNotEmpty

class DualInvestTopicActivity : BaseComposeActivity() {
    private val viewModel by viewModels<DualInvestTopicViewModel>()

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ComposeContentView() {
        // isRefreshing() is read during composition, so the indicator follows the view model's
        // value on each recomposition. A pull calls refresh() on that same view model.
        PullToRefreshBox(
            isRefreshing = viewModel.isRefreshing(),
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.fillMaxSize()
        ) {
            DualInvestTopicScreen(
                onClose = { closeScreen() }
            )
        }
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * Does nothing unless the intent has a data URI and a non-empty "base" parameter. The empty
     * default means a missing parameter also leaves the filter unchanged.
     */
    override fun onIntentReceived(intent: Intent) {
        intent.data?.let {
            val baseCurrency = UriParamUtils.getStringParam(it, "base", "")
            if (baseCurrency.isNotEmpty()) {
                val upperBase = baseCurrency.uppercase()
                // The cursor is placed at the end of the text: "btc" becomes "BTC" with selection
                // at index 3.
                viewModel.filterState.query = TextFieldValue(
                    upperBase, selection = TextRange(upperBase.length)
                )
                // These two flags change only together with the prefilled query, never on their
                // own.
                viewModel.filterState.loading = true
                viewModel.filterState.visible = false
            }
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            setCompatMode(true)
        }
    }

    companion object {
        /**
         * The intent carries no data URI, so a launch through this method never triggers the
         * base-currency prefill.
         */
        fun start(context: Context) {
            val intent = Intent(context, DualInvestTopicActivity::class.java)
            context.startActivity(intent)
        }
    }
}
