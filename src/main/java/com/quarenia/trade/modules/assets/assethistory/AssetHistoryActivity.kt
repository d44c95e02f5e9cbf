/*
 * Hosts the asset history Compose screen and routes filter choices between it, the view model and
 * two filter dialogs. Launch extras give the starting tab, an optional sub-tab and a preselected
 * asset and business, which onIntentReceived passes to the view model. Tapping filter opens the
 * pledge dialog on tab 4 and AssetFilterDialog on other tabs. Each dialog calls back into this
 * activity, which forwards the result to the view model.
 */
package com.quarenia.trade.modules.assets.assethistory

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.modules.assets.AssetFilterDialog
import com.quarenia.trade.modules.assets.assethistory.screen.AssetHistoryScreen
import com.quarenia.trade.modules.pledge.assethistory.PledgeAssetHistoryDialog
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class AssetHistoryActivity : BaseComposeActivity(), AssetFilterDialog.OnFilterSelectedListener,
    PledgeAssetHistoryDialog.AssetFilterListener {

    private val viewModel by viewModels<AssetHistoryViewModel>()

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            tabId: Int,
            subTabId: Int? = null,
            selectAsset: String? = null,
            selectBusiness: String? = null
        ) {
            context.startActivity(
                Intent(context, AssetHistoryActivity::class.java).apply {
                    putExtra("asset_history_tab_id", tabId)
                    // Written only when given, so onIntentReceived can tell an absent sub-tab from
                    // 0 by using hasExtra.
                    subTabId?.let { putExtra("asset_history_sub_tab_id", it) }
                    putExtra("select_asset", selectAsset)
                    putExtra("select_business", selectBusiness)
                }
            )
        }
    }

    @Composable
    override fun ComposeContentView() {
        AssetHistoryScreen(
            viewModel = viewModel,
            onBackClick = { finish() },
            onFilterClick = { openFilterDialog() }
        )

    }

    override fun onFilterApplied(business: String, loanAsset: String, collateralAsset: String) {
        viewModel.applyPledgeFilter(business, loanAsset, collateralAsset)
    }

    /**
     * AssetFilterDialog finds this activity as its listener because it is shown on the activity's
     * fragment manager, where it has no parent fragment. The tab and sub-tab are read when the
     * user confirms and are passed along with the indices.
     */
    override fun onFilterSelected(assetIndex: Int, businessIndex: Int) {
        val tabId = viewModel.currentTab
        val subTabId = viewModel.currentSubTab
        viewModel.applySelectedFilter(tabId, subTabId, assetIndex, businessIndex)
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // Tab 1 is used when the extra is absent.
        val tabId = intent.getIntExtra(
            "asset_history_tab_id",
            1
        )
        val subTabId = if (intent.hasExtra("asset_history_sub_tab_id")) {
            intent.getIntExtra("asset_history_sub_tab_id", 0)
        } else {
            null
        }
        val selectAsset = intent.getStringExtra("select_asset")
        val selectBusiness = intent.getStringExtra("select_business")
        viewModel.applyFilter(tabId, subTabId, selectAsset, selectBusiness)
    }

    override fun setupImmersionBar() {
        applyToActivity {
            compatMode = true
        }
    }

    private fun openFilterDialog() {
        val tabId = viewModel.currentTab
        val subTabId = viewModel.currentSubTab
        // Tab 4 uses its own pledge dialog, which reports asset names rather than indices through
        // onFilterApplied.
        if (tabId == 4) {
            val filter = viewModel.getPledgeFilter()
            PledgeAssetHistoryDialog.show(
                supportFragmentManager,
                filter.loanAsset,
                filter.asset,
                filter.business,
            )
            return
        }
        val option = viewModel.getFilterOptions(tabId, subTabId)
        // If either list is empty, no dialog opens, which also keeps the dialog's lookups by index
        // in range.
        if (option.assetList.isEmpty() || option.businessList.isEmpty()) return

        // A preset value not found in the list gives -1, which falls back to index 0.
        val assetIndex = option.assetList.indexOfFirst { it.value == option.asset }
            .let { if (it >= 0) it else 0 }
        val businessIndex = option.businessList.indexOfFirst { it.value == option.business }
            .let { if (it >= 0) it else 0 }
        // Market mode is turned on only for tab 2.
        AssetFilterDialog.show(
            supportFragmentManager,
            option.assetList,
            assetIndex,
            option.businessList,
            businessIndex,
            tabId == 2,
        )
    }
}
