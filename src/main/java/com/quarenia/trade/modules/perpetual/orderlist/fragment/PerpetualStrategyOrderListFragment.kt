/*
 * Shows a paged list of perpetual grid strategy orders, filtered by criteria held in an
 * activity-scoped view model. Each filter change is copied onto this fragment's own record model,
 * which then reloads. The first fetch runs once the view exists, and the Compose content collects
 * the paging data. Tapping an order opens a share dialog, first fetching a referral code if none
 * is stored.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.compose.collectAsLazyPagingItems
import com.quarenia.trade.base.component.fragment.BaseComposeFragment
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrder
import com.quarenia.trade.model.perpetual.strategy.StrategyGridStatus
import com.quarenia.trade.model.perpetual.strategy.toShareDate
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.modules.perpetual.strategy.component.StrategyGridOrderList
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyOrderRecordModel
import com.quarenia.trade.modules.strategy.dialog.ShareDialog
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.fetchReferralCodeInFragment

class PerpetualStrategyOrderListFragment : BaseComposeFragment() {

    /**
     * Scoped to this fragment, so its filter fields and paging data belong to this list alone.
     */
    private val strategyRecordModel: StrategyOrderRecordModel by viewModels()

    /**
     * Activity-scoped, so filters set elsewhere in the same activity reach this list.
     */
    private val orderListViewModel: PerpetualOrderListViewModel by activityViewModels()

    override fun setListeners() {
        super.setListeners()
        orderListViewModel.strategyFilter.observe(this) {
            // The value "all" clears the market filter by storing null.
            if (it.market == "all") {
                strategyRecordModel.market = (null)
            } else {
                strategyRecordModel.market = (it.market)
            }
            // Any status string other than the four listed maps to null.
            strategyRecordModel.status = (
                when (it.status) {
                    "terminating" -> StrategyGridStatus.TERMINATING
                    "terminated" -> StrategyGridStatus.TERMINATED
                    "created" -> StrategyGridStatus.CREATED
                    "running" -> StrategyGridStatus.RUNNING
                    else -> null
                }
            )
            // Runs only after both fields are set, so the reload uses the whole new filter.
            strategyRecordModel.refreshAll()
        }
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        strategyRecordModel.fetchStrategyGridAllList()
    }

    @Composable
    override fun drawContent() {
        val items = strategyRecordModel.allPagingData.collectAsLazyPagingItems()
        StrategyGridOrderList(
            items,
            false,
            onClickOrderItem = {
                shareOrder(it)
            }
        )
    }

    private fun shareOrder(order: StrategyGridOrder) {
        val referCode = UserSession.referCode
        // With an empty stored code, the dialog opens only in the fetch callback, using the code
        // it returns.
        if (referCode.isEmpty()) {
            fetchReferralCodeInFragment {
                ShareDialog.showPerpetualGrid(childFragmentManager, it, order.toShareDate())
            }
        } else {
            ShareDialog.showPerpetualGrid(childFragmentManager, referCode, order.toShareDate())
        }
    }
}
