/*
 * Shows a paged list of the user's running grid strategy orders for the perpetual market chosen in
 * the parent fragment, inside a scrollable wrapper view. The market name comes from the parent's
 * transaction view model: it is set when the view is created and replaced on each market change,
 * followed by a reload. onCreateView must run before drawContent can render, because it creates
 * the list state shared by the Compose list and the wrapper's scroll overrides. Sharing an order
 * first needs a referral code, which is fetched when the session has none.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.paging.compose.collectAsLazyPagingItems
import com.quarenia.trade.base.component.fragment.BaseComposeFragment
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrder
import com.quarenia.trade.model.perpetual.strategy.toShareDate
import com.quarenia.trade.modules.perpetual.strategy.component.StrategyGridOrderList
import com.quarenia.trade.modules.perpetual.strategy.viewmodel.StrategyOrderRecordModel
import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.modules.strategy.dialog.ShareDialog
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.fetchReferralCodeInFragment

/**
 * @Description 永续合约的我的仓位中策略单
 */
class PerpetualMainCurrentStrategyOrderListFragment : BaseComposeFragment() {

    val strategyOrderRecordModel: StrategyOrderRecordModel by viewModels()
    /**
     * Scoped to the parent fragment, so it is the parent's instance and its market updates reach
     * this list.
     */
    private val transactionViewModel: PerpetualTransactionViewModel by viewModels({ requireParentFragment() })
    private var listState: LazyListState? = null

    private fun shareOrder(order: StrategyGridOrder) {
        val referCode = UserSession.getReferCode()
        // With no stored code, the dialog opens only from the fetch callback, using the code it
        // returns.
        if (referCode.isEmpty()) {
            fetchReferralCodeInFragment(this) { shareCode -> shareOrderWithName(order, shareCode) }
        } else {
            ShareDialog.showPerpetualGrid(childFragmentManager, referCode, order.toShareDate())
        }
    }

    private fun shareOrderWithName(order: StrategyGridOrder, referCode: String) {
        ShareDialog.showPerpetualGrid(childFragmentManager, referCode, order.toShareDate())
    }

    override fun getLayoutId(): Int {
        // Content comes from drawContent, so there is no layout resource and any call to this
        // throws.
        throw AbstractMethodError()
    }

    override fun setListeners() {
        super.setListeners()
        // Each emitted market overwrites the model's market, then refreshAll reloads with it.
        transactionViewModel.getMarketInfoSource().observe(this) { marketInfo ->
            strategyOrderRecordModel.market = (marketInfo.getName())
            strategyOrderRecordModel.refreshAll()
        }
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        // The market is set before both fetches so they request data for it.
        strategyOrderRecordModel.market = (transactionViewModel.getMarketName())
        strategyOrderRecordModel.fetchStrategyGridCurrentList()
        strategyOrderRecordModel.fetchStrategyGridHistoryList()
    }

    @Composable
    override fun drawContent() {
        val currentOrders = strategyOrderRecordModel.currentPagingData.collectAsLazyPagingItems()
        // Until onCreateView has set the list state, nothing is drawn.
        listState?.let { state ->
            StrategyGridOrderList(
                items = currentOrders,
                showFilterState = false,
                model = strategyOrderRecordModel,
                listState = state)
        }
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        // A new state is made on every view creation, so scroll position starts at the top again.
        val listState = androidx.compose.foundation.lazy.LazyListState()
        this.listState = listState
        val composeView = super.onCreateView(inflater, container, savedInstanceState)
        // Wraps the compose view so that parents can query and drive its vertical scrolling
        val root = object : android.widget.FrameLayout(requireContext()) {
            init {
                addView(composeView, android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT))
            }

            // A positive direction asks about scrolling toward later items, a negative one toward
            // earlier items.
            override fun canScrollVertically(direction: Int): Boolean =
                if (direction > 0) listState.canScrollForward else listState.canScrollBackward

            override fun scrollBy(x: Int, y: Int) {
                // Only the vertical delta is used and is passed unchanged to the list; x is
                // ignored.
                listState.dispatchRawDelta(y.toFloat())
            }
        }
        rootView = root
        return root
    }

    override fun onStart() {
        super.onStart()
        // Orders are reloaded on every start, but only while demo trading is enabled.
        if (UserSession.isDemoTradingEnabled()) {
            strategyOrderRecordModel.refreshAll()
        }
    }
}
