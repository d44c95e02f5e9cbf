/*
 * Shows a spot grid strategy's current open orders as separate buy and sell lists, together with
 * the grid's held balances and entry price. Both inputs come from the activity-scoped view model:
 * each detail emission fills the header, and each grid id emission starts a network fetch. The
 * fetch result sets the order count, the buy/sell bar and both adapters. Row view holders look up
 * market info from the view model's current detail at bind time, so row formatting follows the
 * same market rules as the header.
 */
package com.quarenia.trade.modules.strategy.spotgrid.detail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentSpotGridCurrentOrderBinding
import com.quarenia.trade.databinding.ItemSpotGridCurrentOrderBuyBinding
import com.quarenia.trade.databinding.ItemSpotGridCurrentOrderSellBinding
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCurrentOrder
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCurrentOrderItem
import com.quarenia.trade.model.strategy.spotgrid.SpotGridDetail
import com.quarenia.trade.modules.strategy.spotgrid.detail.viewmodel.SpotGridDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils2

class SpotGridCurrentOrderFragment : BaseViewBindingFragment<FragmentSpotGridCurrentOrderBinding>() {

    /**
     * Scoped to the host activity, so this fragment shares its detail and gridId with anything
     * else observing the same view model.
     */
    private val viewModel by activityViewModels<SpotGridDetailViewModel>()

    /**
     * Assigned in onViewCreated before the observers are registered, which guarantees they are set
     * by the time a fetch result calls submitItems.
     */
    private lateinit var buyAdapter: BuyOrderAdapter
    private lateinit var sellAdapter: SellOrderAdapter

    override fun getLayoutId() = R.layout.fragment_spot_grid_current_order

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvBuys.layoutManager = LinearLayoutManager(requireContext())
        buyAdapter = BuyOrderAdapter()
        binding.rvBuys.adapter = buyAdapter

        binding.rvSells.layoutManager = LinearLayoutManager(requireContext())
        sellAdapter = SellOrderAdapter()
        binding.rvSells.adapter = sellAdapter

        // Observers are attached after both adapters exist; registering them first could let a
        // callback reach an unset adapter.
        viewModel.detail.observe(viewLifecycleOwner) {
            bindDetail(it)
        }
        // Every grid id emission issues a new request; when it returns, both lists are replaced
        // wholesale rather than merged.
        viewModel.gridId.observe(viewLifecycleOwner) {
            fetchCurrentOrder(it!!)
        }
    }

    /**
     * Returns without touching any view when the market is unknown, so the labels keep whatever
     * text they already had.
     */
    private fun bindDetail(detail: SpotGridDetail) {
        val marketInfo = MarketConfigUtils.getMarketInfo(detail.market) ?: return
        binding.apply {
            tvSellAssetHoldLabel.text =
                getString(R.string.asset_hold_with_placeholder, marketInfo.sellAssetType)
            // Balances are keyed by asset type; if the map has no entry for the sell asset, the
            // value falls back to the double-dash placeholder instead of showing zero.
            tvSellAssetHoldValue.text = detail.balances[marketInfo.sellAssetType]
                ?.roundDown(marketInfo.sellAssetTypePlaces)
                ?.stripTrailingZeros()
                ?: getString(R.string.double_dash_placeholder)

            tvBuyAssetHoldLabel.text =
                getString(R.string.asset_hold_with_placeholder, marketInfo.buyAssetType)
            tvBuyAssetHoldValue.text = detail.balances[marketInfo.buyAssetType]
                ?.roundDown(marketInfo.buyAssetTypePlaces)
                ?.stripTrailingZeros()
                ?: getString(R.string.double_dash_placeholder)

            // The open-price label carries the buy asset as its unit, and tapping it opens an
            // explanatory dialog titled with the same text.
            tvOpenPriceLabel.text =
                getString(R.string.strategy_open_price_with_unit, marketInfo.buyAssetType)
            tvOpenPriceLabel.setOnSafeClick {
                showOpenPriceTip(marketInfo)
            }
            // A zero entry price is shown as the placeholder rather than "0".
            tvOpenPriceValue.text = if (detail.entryPrice.isZero())
                getString(R.string.double_dash_placeholder)
            else
                detail.entryPrice
                    .roundDown(marketInfo.buyAssetTypePlaces)
                    .stripTrailingZeros()
                    .stripSpaces()
        }
    }

    private fun showOpenPriceTip(marketInfo: MarketInfoItem) {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitle(getString(R.string.strategy_open_price_with_unit, marketInfo.buyAssetType))
            .setContentRes(R.string.spot_grid_strategy_open_price_tip)
            .show()
    }

    private fun fetchCurrentOrder(gridId: Long) {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchSpotGridCurrentOrder(gridId),
            object : CommonObserver<HttpResult<SpotGridCurrentOrder>>() {
                override fun onFailure(e: ResponseError) {
                    // Only a toast is shown on failure; counts and lists keep the values from the
                    // last successful fetch.
                    ToastUtils2.showDefault(e.message)
                }

                override fun onSuccess(result: HttpResult<SpotGridCurrentOrder>) {
                    binding.apply {
                        val data = result.data
                        // Total is the sum of both sides, e.g. 3 buys and 2 sells show "5", and
                        // the bar receives (3, 2).
                        tvOrderCountValue.text = (data.buys.size + data.sells.size).toString()
                        spotGridBuySellBar.setOrderCounts(data.buys.size, data.sells.size)
                        buyAdapter.submitItems(data.buys)
                        sellAdapter.submitItems(data.sells)
                    }
                }
            }
        )
    }

    /**
     * Holds the list exactly as submitted and reads it by position; buy and sell adapters differ
     * only in the row layout they inflate.
     */
    private inner class BuyOrderAdapter :
        RecyclerView.Adapter<BuyOrderAdapter.BuyOrderViewHolder>() {

        private var items: List<SpotGridCurrentOrderItem> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyOrderViewHolder {
            return BuyOrderViewHolder(
                ItemSpotGridCurrentOrderBuyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: BuyOrderViewHolder, position: Int) {
            holder.bindItem(items[position])
        }

        /**
         * Replaces the reference and redraws every row with no diffing, so each fetch rebinds the
         * whole list.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun submitItems(list: List<SpotGridCurrentOrderItem>) {
            items = list
            notifyDataSetChanged()
        }

        inner class BuyOrderViewHolder(
            private val binding: ItemSpotGridCurrentOrderBuyBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Market info is resolved per row from the view model's current detail rather than
             * cached; without it the row's text is left untouched.
             */
            fun bindItem(item: SpotGridCurrentOrderItem) {
                val marketInfo =
                    MarketConfigUtils.getMarketInfo(viewModel.detail.value!!.market) ?: return

                // Amount uses the sell asset's decimal places while price uses the buy asset's,
                // matching how the header formats balances and entry price.
                binding.tvAmount.text = item.amount.roundDown(marketInfo.sellAssetTypePlaces).stripTrailingZeros()
                binding.tvPrice.text = item.price.roundDown(marketInfo.buyAssetTypePlaces).stripTrailingZeros().stripSpaces()
            }
        }
    }

    /**
     * Same structure as the buy adapter: whole-list replacement through submitItems and per-row
     * formatting in the holder.
     */
    private inner class SellOrderAdapter :
        RecyclerView.Adapter<SellOrderAdapter.SellOrderViewHolder>() {

        private var items: List<SpotGridCurrentOrderItem> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellOrderViewHolder {
            return SellOrderViewHolder(
                ItemSpotGridCurrentOrderSellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: SellOrderViewHolder, position: Int) {
            holder.bindItem(items[position])
        }

        @SuppressLint("NotifyDataSetChanged")
        fun submitItems(list: List<SpotGridCurrentOrderItem>) {
            items = list
            notifyDataSetChanged()
        }

        inner class SellOrderViewHolder(
            private val binding: ItemSpotGridCurrentOrderSellBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Formats sell rows with the same places as buy rows: amount by the sell asset, price
             * by the buy asset.
             */
            fun bindItem(item: SpotGridCurrentOrderItem) {
                val marketInfo =
                    MarketConfigUtils.getMarketInfo(viewModel.detail.value!!.market) ?: return

                binding.tvAmount.text = item.amount.roundDown(marketInfo.sellAssetTypePlaces).stripTrailingZeros()
                binding.tvPrice.text = item.price.roundDown(marketInfo.buyAssetTypePlaces).stripTrailingZeros().stripSpaces()
            }
        }
    }
}
