/*
 * Shows the open perpetual positions in a swipe-refreshable list and routes each row action to a
 * dialog or activity. The mode comes from the shared activity view model's triggerCount, and mode
 * 3 picks a different cache, ordering, pricing basis and dialogs. Pull-to-refresh, the initial
 * view setup and three EventBus events all end in refreshPositions. That method filters and orders
 * the cached positions and hands the built rows to the adapter only inside the fee-rate callback.
 * EventBus registration in onViewCreated is paired with unregistration in onDestroyView.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarenia.trade.base.aspectj.FilterFastClick
import com.quarenia.trade.base.component.fragment.BaseLazyFragment
import com.quarenia.trade.databinding.FragmentPerpetualCurrentPositionBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.perpetual.PerpetualBasisPriceChangedEvent
import com.quarenia.trade.event.perpetual.PerpetualPositionUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.model.perpetual.viewmodel.CurrentPerpetualPositionItem
import com.quarenia.trade.modules.perpetual.orderlist.adapter.PerpetualCurrentPositionAdapter
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualAdjustMarginDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualAdjustMarginNewDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualFlatMarginDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualFlatPositionNewDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPositionPnlDetailDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPositionSetDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.PerpetualPricingBasisDialogFragment
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.modules.perpetual.profitloss.PerpetualPositionTakeProfitStopLossListActivity
import com.quarenia.trade.modules.perpetual.profitloss.dialog.AdvancedSettingDialog
import com.quarenia.trade.modules.perpetualv2.common.widget.LeverageDialogFragment
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualFeeRateCache
import com.quarenia.trade.utils.PerpetualFeeRates
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.perpetual.PerpetualUtil
import com.quarenia.trade.utils.extensions.perpetual.buildPositionItem
import com.quarenia.trade.utils.extensions.perpetual.hasStopLoss
import com.quarenia.trade.utils.extensions.perpetual.hasTakeProfit
import com.quarenia.trade.utils.extensions.perpetual.sortPositions
import com.quarenia.uicommon.extension.pxFromDpInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualCurrentPositionFragment :
    BaseLazyFragment(),
    PerpetualCurrentPositionAdapter.PositionActionListener,
    PerpetualPositionSetDialogFragment.OnPositionSetListener {

    /**
     * Set in createContentView and cleared in onViewReleased, so the non-null assertions below
     * assume the view is still alive.
     */
    private var binding: FragmentPerpetualCurrentPositionBinding? = null
    private lateinit var adapter: PerpetualCurrentPositionAdapter
    /**
     * Decides whether rows are built with isMarkPrice; only the exact value "SIGN_PRICE" counts.
     * It is overwritten from UserSession before the first refresh.
     */
    private var priceSource: String = "SIGN_PRICE"

    private val viewModel: PerpetualOrderListViewModel by activityViewModels()

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPerpetualCurrentPositionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewReleased() {
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MetricsUtil.recordUniqueCounter(669)
        EventBus.getDefault().register(this)

        binding!!.positionRecyclerView.layoutManager = LinearLayoutManager(context)
        (binding!!.positionRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding!!.positionRecyclerView.setEmptyView(binding!!.emptyText)

        // A null triggerCount counts as not mode 3, giving the larger 14f text.
        val isDemo = viewModel.triggerCount.value?.let { it == 3 } ?: false
        adapter = PerpetualCurrentPositionAdapter(
            context = requireContext(),
            listener = this,
            firstItemTopMargin = 16.pxFromDpInt(),
            textSize = if (isDemo) 12f else 14f,
        )
        binding!!.positionRecyclerView.adapter = adapter

        binding!!.swipeRefreshLayout.setOnRefreshListener {
            val txMode = viewModel.triggerCount.value
            priceSource = if (txMode == 3) {
                UserSession.getDemoPricingBasis()
            } else {
                UserSession.getPerpetualPricingBasis2()
            }
            refreshPositions()
            // Hides the spinner 500 ms later whatever the refresh did; the safe calls cover a view
            // released before the delay ends.
            AppExecutors.postToMainDelayed({ binding?.swipeRefreshLayout?.isRefreshing = false }, 500)
        }

        val initialTxMode = viewModel.triggerCount.value
        priceSource = if (initialTxMode == 3) {
            UserSession.getDemoPricingBasis()
        } else {
            UserSession.getPerpetualPricingBasis2()
        }
        refreshPositions()
    }

    private fun refreshPositions() {
        val txMode = viewModel.triggerCount.value
        // Copies the cached list for the current mode; a null cache list becomes an empty list.
        var positions = if (txMode == 3) {
            TradeDataCache.getInstance().sidePositionList?.toMutableList()
        } else {
            TradeDataCache.getInstance().positionList?.toMutableList()
        } ?: mutableListOf()

        // Only positions with a positive amount are kept; zero or negative amounts are dropped.
        positions = positions.filter {
            DecimalUtils.signum(it.getAmount()) > 0
        }.toMutableList()

        val regularModes = txMode != 3
        if (regularModes) {
            // Order positions by the market list order
            val names = PerpetualMarketUtils.onlineMarketNames()
            // Outside mode 3 the rows follow the online market order. For example, names [A, B]
            // and positions [B1, C1, A1] give [A1, B1]: C1 is dropped because its market is not
            // listed. A repeated name would add its positions twice. With no names, the cache
            // order is kept.
            if (!names.isNullOrEmpty()) {
                val sorted = mutableListOf<PerpetualPosition>()
                names.forEach { name ->
                    sorted.addAll(positions.filter { it.market == name })
                }
                positions = sorted
            }
        } else {
            // In mode 3 the ordering comes from sortPositions with the view model's selected
            // market instead.
            positions = positions.sortPositions(viewModel.selectedMarket).toMutableList()
        }

        // A missing mode falls back to 1 for fee rates, the stamped transaction type and the
        // dialogs.
        val mode = txMode ?: 1
        // Rows are built and set on the adapter only inside this callback, after fee rates have
        // been applied for the mode.
        PerpetualFeeRates.applyFeeRatesToFragment(this, positions, mode) {
            val items = mutableListOf<CurrentPerpetualPositionItem>()
            positions.forEach { pos ->
                pos.setPerpetualTransactionType(mode)
                // The taker fee rate cached for the position's market and mode is passed as the
                // price argument.
                val item = pos.buildPositionItem(
                    context = requireContext(),
                    isMarkPrice = priceSource == "SIGN_PRICE",
                    price = PerpetualFeeRateCache.getTakerFeeRate(pos.market, mode),
                )
                // Positions for which buildPositionItem returns null get no row.
                if (item != null) items.add(item)
            }
            adapter.setItems(items)
        }
    }

    @FilterFastClick
    override fun onSetPosition(position: PerpetualPosition) {
        val txMode = viewModel.triggerCount.value
        val isDemo = txMode == 3
        val mode = txMode ?: 1

        // Outside mode 3 a position-set dialog opens with the amount and open price. Mode 3 opens
        // the leverage dialog instead.
        if (!isDemo) {
            PerpetualPositionSetDialogFragment.showDialog(
                manager = childFragmentManager,
                marketName = position.market,
                positionType = position.type,
                estCostInfo = PerpetualPositionSetDialogFragment.PositionSetDialogArgs(
                    amount = position.amount,
                    openPrice = position.openPrice,
                ),
                transactionType = mode,
            )
        } else {
            // The sixth argument carries the leverage only when side is 1 and is null otherwise.
            // Null leverage or id from the dialog's callback become empty strings.
            LeverageDialogFragment.showDialog(
                childFragmentManager,
                position.market,
                position.type,
                position.leverage,
                UserSession.getDemoPositionMode(),
                if (position.side == 1) position.leverage else null,
                position.side,
                { lev, id -> flatPositionWithPrices(position, lev.orEmpty(), id.orEmpty()) },
            )
        }
    }

    /**
     * Forwards the chosen leverage and position id to the adapter for the position's market and
     * type.
     */
    private fun flatPositionWithPrices(
        position: PerpetualPosition,
        leverage: String,
        positionId: String,
    ) {
        adapter.setLeverageByMarket(
            position.market,
            position.type,
            leverage,
            positionId,
        )
    }

    /**
     * Nothing needs to happen when the position-set dialog closes.
     */
    override fun onPositionSetDismissed(marketName: String) = Unit

    override fun onTpSlClick(position: PerpetualPosition) {
        val txMode = viewModel.triggerCount.value
        val mode = txMode ?: 1
        // A position with either a take-profit or a stop-loss opens the TP/SL list activity. A
        // position with neither opens the advanced setting dialog.
        if (position.hasTakeProfit() || position.hasStopLoss()) {
            PerpetualPositionTakeProfitStopLossListActivity.start(requireContext(), position, mode)
        } else {
            AdvancedSettingDialog.show(childFragmentManager, position, mode)
        }
    }

    override fun onMarginAdjustClick(position: PerpetualPosition) {
        // Uses the type stamped on the position during refreshPositions rather than reading the
        // view model again.
        if (position.perpetualTransactionType == 3) {
            PerpetualFlatPositionNewDialogFragment.show(
                childFragmentManager, position.market, position.side, position.perpetualTransactionType
            )
        } else {
            PerpetualFlatMarginDialogFragment.show(
                childFragmentManager, position.market, position.side, position.perpetualTransactionType
            )
        }
    }

    override fun onLimitCloseClick(position: PerpetualPosition) {
        PerpetualPositionPnlDetailDialogFragment.show(
            childFragmentManager,
            position.market,
            position.side,
            position.perpetualTransactionType,
        )
    }

    /**
     * The decision is left entirely to PerpetualUtil.handleFlatAll.
     */
    override fun onMarketCloseClick(position: PerpetualPosition) {
        PerpetualUtil.handleFlatAll(this, position)
    }

    override fun onClosePositionClick(position: PerpetualPosition) {
        PerpetualUtil.sharePerpetualPosition(this, position, childFragmentManager)
    }

    /**
     * Opens a margin-adjust dialog: the New variant, which also receives the side, in mode 3,
     * otherwise the variant keyed only by market and mode.
     */
    override fun onShareClick(position: PerpetualPosition) {
        val txMode = viewModel.triggerCount.value
        val mode = txMode ?: 1
        if (mode == 3) {
            PerpetualAdjustMarginNewDialogFragment.show(
                childFragmentManager, position.market, position.side, mode
            )
        } else {
            PerpetualAdjustMarginDialogFragment.show(childFragmentManager, position.market, mode)
        }
    }

    /**
     * Every state or position event rebuilds the whole list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: PerpetualStateUpdateEvent) = refreshPositions()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePosition(event: PerpetualPositionUpdateEvent) = refreshPositions()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBasisPriceChanged(event: PerpetualBasisPriceChangedEvent) {
        // The basis is chosen from the event's own transaction type, which may differ from the
        // mode that refreshPositions then reads from the view model.
        priceSource = if (event.perpetualTransactionType == 3) {
            UserSession.getDemoPricingBasis()
        } else {
            UserSession.getPerpetualPricingBasis2()
        }
        refreshPositions()
    }

    override fun onLeverageAdjusted(
        position: String,
        transactionType: Int,
        flatLimitPrice: String,
    ) {
        // The adapter updates the matching row in place without a full refresh.
        adapter.updateTypeAndLeverage(position, transactionType, flatLimitPrice)
    }

    override fun onPriceSettingClick(
        isEdit: Boolean,
        tpStopType: String,
        slStopType: String,
    ) {
        val txMode = viewModel.triggerCount.value
        val mode = txMode ?: 1
        // Passes the edit flag and both stop types through together with the current mode.
        PerpetualPricingBasisDialogFragment.show(
            childFragmentManager, isEdit, tpStopType, slStopType, mode
        )
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away so that events arriving later cannot reach
        // refreshPositions, which needs the adapter and a context.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
