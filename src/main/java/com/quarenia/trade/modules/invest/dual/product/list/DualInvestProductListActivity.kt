/*
 * Shows a product list for a base/quote pair and a type string, passed in as three string extras.
 * start packs these extras, and onIntentReceived reads them back with the same keys and hands them
 * to the view model's setup. Polling runs only between onStart and onStop. The content is a
 * pull-to-refresh box whose spinner follows the view model's loading state.
 */
package com.quarenia.trade.modules.invest.dual.product.list

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.uicommon.component.immersionbar.immersionBar

class DualInvestProductListActivity : BaseComposeActivity() {

    companion object Launcher {

        /**
         * The three extra keys must match those read in onIntentReceived, or the screen receives
         * nulls.
         */
        fun start(context: Context, base: String, quote: String, diType: String) {
            val intent = Intent(context, DualInvestProductListActivity::class.java)
            intent.putExtra("extra_base", base)
            intent.putExtra("extra_quote", quote)
            intent.putExtra("extra_di_type", diType)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<DualInvestProductListViewModel>()

    override fun setupImmersionBar() {
        immersionBar {
            setCompatMode(true)
        }
    }

    override fun onIntentReceived(intent: Intent) {
        // getStringExtra returns null for any missing extra, so setup can receive nulls here.
        val base = intent.getStringExtra("extra_base")
        val quote = intent.getStringExtra("extra_quote")
        val diType = intent.getStringExtra("extra_di_type")
        viewModel.setup(base, quote, diType)
    }

    override fun onStart() {
        super.onStart()
        // Starting polling in onStart and stopping it in onStop keeps refreshes from running while
        // the activity is not visible.
        viewModel.startPolling()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopPolling()
    }

    // Product list wrapped in a pull-to-refresh container.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ComposeContentView() {
        // The spinner hides only once the view model reports loading as false after refresh.
        PullToRefreshBox(
            isRefreshing = viewModel.getLoading(),
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.fillMaxSize()
        ) {
            DualInvestProductListScreen(
                modifier = Modifier.fillMaxSize(),
                onBack = {
                    finish()
                }
            )
        }
    }
}
