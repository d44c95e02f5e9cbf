/*
 * Runs the perpetual order list screen, which has three primary tabs: positions, delegation
 * records and strategy orders. Each tab is backed by a fragment that is found by tag in the
 * fragment manager and shown or hidden on each switch. onIntentReceived fills orderListStatus,
 * secondPageTab and perpetualType from extras or a deep-link uri, and initViews reads them, so
 * initViews relies on running after it. Assigning indexInfo drives setupTabs, while the view
 * model's tab state decides whether the filter button is shown.
 */
package com.quarenia.trade.modules.perpetual.orderlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.util.getStringParam
import com.quarenia.trade.databinding.ActivityPerpetualOrderListBinding
import com.quarenia.trade.databinding.LayoutPerpetualOrderListActionBarBinding
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualFilterDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualStrategyFilterDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.fragment.DelegationRecordsFragment
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualPositionInfoFragment
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualStrategyOrderListFragment
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import kotlin.properties.Delegates

class PerpetualOrderListActivity : BaseViewBindingActivity<ActivityPerpetualOrderListBinding>() {

    companion object {
        /**
         * Extras keys must match those read in onIntentReceived; market is left out when null or
         * empty, so selectedMarket then reads back null.
         */
        fun startWithStatus(
            context: Context, orderListStatus: Int, orderListType: Int, perpetualType: Int = 1, market: String? = null
        ) {
            val intent = Intent(context, PerpetualOrderListActivity::class.java)
            intent.putExtra("order_list_status", orderListStatus)
            intent.putExtra("order_list_type", orderListType)
            intent.putExtra("perpetual_type", perpetualType)
            if (!market.isNullOrEmpty()) {
                intent.putExtra("current_market", market)
            }
            context.startActivity(intent)
        }

        /**
         * Without order_list_status, onIntentReceived falls back to 0 (position tab), and
         * setLimitCount receives 0.
         */
        fun startWithPerpetualType(context: Context, perpetualType: Int = 1, market: String? = null) {
            val intent = Intent(context, PerpetualOrderListActivity::class.java)
            intent.putExtra("perpetual_type", perpetualType)
            if (!market.isNullOrEmpty()) {
                intent.putExtra("current_market", market)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 0 opens the position tab, 1 delegation, 3 strategy, and anything else delegation; the value
     * is also passed to DelegationRecordsFragment.
     */
    private var orderListStatus = 0
    /**
     * -1 means unset; only the deep-link path sets it, and fragments receive it only when it is
     * not -1.
     */
    private var secondPageTab = -1
    private var perpetualType = 1

    private val viewModel: PerpetualOrderListViewModel by viewModels()

    private val actionBarBinding: LayoutPerpetualOrderListActionBarBinding
        get() = binding.actionBar

    // Switching the primary tab rebuilds the shown fragment
    private var indexInfo: Int by Delegates.observable(0) { _, oldTabIndex, newTabIndex ->
        if (oldTabIndex != newTabIndex) setupTabs()
    }

    /**
     * Only unselected tabs are reset to 16sp; the selected tab keeps whatever size it already has.
     */
    private fun highlightTab(selectedTab: TextView) {
        val selectedColor = ContextCompat.getColor(this, R.color.color_text_primary)
        val unselectedColor = ContextCompat.getColor(this, R.color.color_text_tertiary)
        val baseSize = 16f

        listOf(actionBarBinding.positionTab, actionBarBinding.delegationTab, actionBarBinding.strategyTab).forEach { tab ->
            val isSelected = tab == selectedTab
            tab.setTextColor(if (isSelected) selectedColor else unselectedColor)
            if (!isSelected) tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseSize)
        }
    }

    /**
     * Looking fragments up by tag reuses ones that survived recreation instead of stacking
     * duplicates.
     */
    private fun setupTabs() {
        val fragmentManager = supportFragmentManager

        val fragments = mapOf(
            0 to fragmentManager.findFragmentByTag("fragment_position_info"),
            1 to fragmentManager.findFragmentByTag("fragment_delegation_info"),
            2 to fragmentManager.findFragmentByTag("fragment_strategy")
        )

        val config: TabConfig? = when (indexInfo) {
            0 -> TabConfig(actionBarBinding.positionTab, 0, "fragment_position_info") {
                PerpetualPositionInfoFragment().apply {
                    arguments = Bundle().apply {
                        if (secondPageTab != -1) putInt("second_page_tab", secondPageTab)
                    }
                }
            }

            1 -> TabConfig(actionBarBinding.delegationTab, 1, "fragment_delegation_info") {
                DelegationRecordsFragment().apply {
                    arguments = Bundle().apply {
                        putInt("order_list_status", orderListStatus)
                        if (secondPageTab != -1) putInt("second_page_tab", secondPageTab)
                    }
                }
            }

            2 -> TabConfig(actionBarBinding.strategyTab, 2, "fragment_strategy") {
                PerpetualStrategyOrderListFragment()
            }

            else -> null
        }

        // Indexes outside 0..2 change nothing.
        config ?: return

        highlightTab(config.primaryTitle)
        viewModel.setMainTab(config.primaryPage)

        supportFragmentManager.beginTransaction().apply {
            val targetFragment = fragments[indexInfo]
            // An existing fragment is shown; otherwise the config factory builds one, added under
            // its tag so later lookups find it.
            if (targetFragment == null || show(targetFragment) == null) {
                add(R.id.fragment_container_view, config.createFragment(), config.fragmentTag)
            }

            // Hiding both other tabs' fragments leaves only the selected one visible.
            val inactiveFragments = fragments.filter { it.key != indexInfo }.values
            inactiveFragments.forEach { f ->
                if (f != null) hide(f)
            }
            // Allowing state loss lets a tab switch commit even after the activity has saved
            // state, at the cost that the switch can be lost on restore.
            commitAllowingStateLoss()
        }
    }

    override fun onIntentReceived(intent: Intent) {
        perpetualType = intent.getIntExtra("perpetual_type", 1)
        viewModel.setTriggerCount(perpetualType)
        viewModel.selectedMarket = intent.getStringExtra("current_market")

        // Example: type=history_order gives status 1 and sub tab 1, so the delegation tab opens on
        // its second page. An unknown type keeps the earlier values. This path never calls
        // setLimitCount.
        val uri = intent.data
        if (uri != null) {
            val type = uri.getStringParam("type", "current_position")
            when (type) {
                "current_position" -> {
                    orderListStatus = 0; secondPageTab = 0
                }

                "history_position" -> {
                    orderListStatus = 0; secondPageTab = 1
                }

                "funding_rate" -> {
                    orderListStatus = 0; secondPageTab = 2
                }

                "current_order" -> {
                    orderListStatus = 1; secondPageTab = 0
                }

                "history_order" -> {
                    orderListStatus = 1; secondPageTab = 1
                }

                "deal_record" -> {
                    orderListStatus = 1; secondPageTab = 2
                }
            }
        } else {
            // Only plain launches read order_list_status and order_list_type.
            orderListStatus = intent.getIntExtra("order_list_status", 0)
            viewModel.setLimitCount(intent.getIntExtra("order_list_type", 0))
        }
    }

    override fun initViews() {
        // Both observers re-check isTabSelectionValid, so the filter button updates on a change to
        // either the main tab or the sub tab.
        val mainTabState = viewModel.mainTab
        mainTabState.observe(this) {
            actionBarBinding.filterButton.visibility =
                if (viewModel.isTabSelectionValid) View.VISIBLE else View.GONE
        }

        val subTabState = viewModel.subTab
        subTabState.observe(this) {
            actionBarBinding.filterButton.visibility =
                if (viewModel.isTabSelectionValid) View.VISIBLE else View.GONE
        }

        actionBarBinding.backButton.setOnClickListener { finish() }
        actionBarBinding.filterButton.setOnClickListener { showFilterDialogFragment() }
        actionBarBinding.positionTab.setOnClickListener { indexInfo = 0 }
        actionBarBinding.delegationTab.setOnClickListener { indexInfo = 1 }
        actionBarBinding.strategyTab.setOnClickListener { indexInfo = 2 }

        // Status 3 still selects index 2 even when this tab is hidden.
        actionBarBinding.strategyTab.visibility =
            if (perpetualType == 1) View.VISIBLE else View.GONE
        // indexInfo starts at 0 and the observer fires only on change, so assigning 0 would not
        // build anything; status 0 therefore calls setupTabs directly. Statuses 1 and 3 change the
        // value and trigger setupTabs through the observer.
        indexInfo =
            when (orderListStatus) {
                0 -> {
                    setupTabs() // Force initial setup for position tab
                    0
                }

                1 -> 1
                3 -> 2
                else -> 1
            }
    }

    @FilterFastClick
    private fun showFilterDialogFragment() {
        // Index 2 is the strategy tab and needs its own filter dialog; the other tabs share one
        // dialog keyed by perpetualType.
        if (indexInfo == 2) {
            PerpetualStrategyFilterDialogFragment().showRxDialogFragment(supportFragmentManager)
        } else {
            PerpetualFilterDialogFragment.show(
                supportFragmentManager, perpetualType
            )
        }
    }
}
