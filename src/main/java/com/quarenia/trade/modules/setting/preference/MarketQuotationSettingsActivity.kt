/*
 * Hosts the market quotation notice settings screen in Compose, backed by a
 * MarketQuotationSettingsViewModel. The view model's toggling state drives a progress dialog, and
 * each toggle callback the screen receives calls the matching view model toggle from inside
 * wrapWithPermissionCheck. One-off events emitted by the view model are collected once the view is
 * initialised and passed to show.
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

class MarketQuotationSettingsActivity : BaseComposeActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MarketQuotationSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<MarketQuotationSettingsViewModel>()

    @Composable
    override fun ComposeContentView() {
        // Lifecycle-aware collection stops reading the flow while the activity is below the
        // started state, so the dialog only reacts while visible.
        val loading by viewModel.togglingFlow.collectAsStateWithLifecycle()
        // Show or hide the progress dialog whenever the loading state changes
        LaunchedEffect(loading) {
            if (loading) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
        MarketQuotationSettingsScreen(
            model = viewModel,
            onBack = { finish() },
            onAllNoticeToggle = this.wrapWithPermissionCheck { viewModel.toggleAllNotice() },
            onAssetPriceBreakthroughToggle = this.wrapWithPermissionCheck { viewModel.toggleAssetLevelBreak() },
            onNewAssetUpReminderToggle = this.wrapWithPermissionCheck { viewModel.toggleNewAssetRise() },
            onSelfSelectedCoinTypeToggle = this.wrapWithPermissionCheck { viewModel.toggleFavoriteAsset() },
            onPositionCoinTypeToggle = this.wrapWithPermissionCheck { viewModel.toggleHoldingAsset() },
        )
    }

    override fun initializeView() {
        super.initializeView()
        // Collection lives in lifecycleScope and so lasts until the activity is destroyed;
        // collectLatest cancels a still-suspended show call when a newer event arrives.
        lifecycleScope.launch {
            viewModel.events.collectLatest {
                show(it)
            }
        }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            isCompatMode = true
        }
    }
}
