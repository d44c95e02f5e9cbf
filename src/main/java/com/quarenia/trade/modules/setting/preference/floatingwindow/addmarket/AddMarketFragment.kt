/*
 * Shows a list of markets that the user can tick to follow in the floating window. The page type
 * passed through newInstance picks which LiveData of the shared AddMarketViewModel feeds the list,
 * and whether rows show a sell/buy pair title or a single market name. Each emission is copied
 * into the fragment's markets list, which the inner adapter reads directly, and it also sets
 * whether the empty view shows. Followed rows, matched on both market and trade type, show an icon
 * and ignore clicks; other rows flip isChecked, stop at the view model's follow limit and report
 * each toggle back to the view model. setListeners relies on pageType and adapter having been set
 * in bindViews.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.addmarket

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentFloatingWindowAddMarketsMarketsBinding
import com.quarenia.trade.databinding.ItemFloatingWindowAddMarketsMarketsBinding
import com.quarenia.trade.model.floatingwindow.AddDisplayMarketItem
import com.quarenia.trade.model.floatingwindow.FloatingWindowSettingBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.TextSpanUtils
import com.quarenia.trade.widget.recyclerview.ListDividerDecoration
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.utils.toast.ToastUtils2

class AddMarketFragment : BaseViewBindingFragment<FragmentFloatingWindowAddMarketsMarketsBinding>() {

    /**
     * Shared by the fragment and the inner adapter, which reads it by reference, so after
     * bindViews it is changed in place and never reassigned.
     */
    private lateinit var markets: MutableList<AddDisplayMarketItem>
    private lateinit var pageType: String
    /**
     * Scoped to the host activity, so every page of this fragment in the same activity shares one
     * view model and the same follow state.
     */
    private val viewModel: AddMarketViewModel by activityViewModels()
    private lateinit var adapter: MarketListAdapter

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        arguments?.let {
            // A missing key falls back to "exchange_collect"; the value chooses both the list
            // source in setListeners and the title style in onBindViewHolder.
            pageType = it.getString("pageType", "exchange_collect")
        }
        // Created before the adapter, because getItemCount reads this list.
        markets = mutableListOf()
        adapter = MarketListAdapter()
        binding.rvMarkets.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(ListDividerDecoration())
            setHasFixedSize(true)
            adapter = this@AddMarketFragment.adapter
        }
    }

    override fun setListeners() {
        // 关注市场变化时，更新角标显示
        viewModel.savedFollowMarketsData.observe(this) { followedMarkets ->
            adapter.setFollowedMarkets(followedMarkets)
        }

        // Each page observes exactly one list source; a pageType outside these seven observes
        // none, so adjustMarketsData is never called and the list stays empty.
        when (pageType) {
            "exchange_collect" -> {
                viewModel.tradingAreaMarketsData.observe(this) { filteredMarkets ->
                    adjustMarketsData(filteredMarkets.orEmpty())
                }
            }

            "exchange_by_trade_area" -> {
                viewModel.tradingAreaAllMarketsData.observe(this) { filteredMarkets ->
                    adjustMarketsData(filteredMarkets.orEmpty())
                }
            }

            "perpetual_collect" -> {
                viewModel.collectedMarketsData.observe(this) { filteredMarkets ->
                    adjustMarketsData(filteredMarkets.orEmpty())
                }
            }

            "perpetual_by_perpetual_type" -> {
                viewModel.marketsByTypeData.observe(this) { filteredMarkets ->
                    adjustMarketsData(filteredMarkets.orEmpty())
                }
            }

            "search_all" -> {
                viewModel.filteredAllMarketsData.observe(this) { filteredMarkets ->
                    adjustMarketsData(filteredMarkets.orEmpty())
                }
            }

            "search_exchange" -> {
                viewModel.filteredSpotMarketsData.observe(this) { filteredMarkets ->
                    adjustMarketsData(filteredMarkets.orEmpty())
                }
            }

            "search_perpetual" -> {
                viewModel.filteredPerpetualMarketsData.observe(this) { filteredMarkets ->
                    adjustMarketsData(filteredMarkets.orEmpty())
                }
            }
        }

        // Another page's toggle can change an item this page also lists; the list is redrawn only
        // when an item with the same market and addTradeType is present here, so other pages skip
        // the refresh.
        viewModel.singleCheckedChangeData.observe(this) { checkedChange ->
            checkedChange?.let {
                val market4Field = it.market
                val addTradeTypeField = it.addTradeType

                val itemIndex = markets.indexOfFirst {
                    it.market == market4Field && it.addTradeType == addTradeTypeField
                }

                if (itemIndex != -1 && itemIndex >= 0 && itemIndex < markets.size) {
                    // The redraw is posted to the main thread to run after the current observer
                    // callback returns.
                    AppExecutors.postToMain {
                        adapter.refresh()
                    }
                }
            }
        }
    }

    private fun adjustMarketsData(markets: List<AddDisplayMarketItem>) {
        // Copied into the existing list rather than assigned, because the adapter has no list of
        // its own and reads this.markets.
        this.markets.clear()
        this.markets.addAll(markets)
        adapter.refresh()
        // Set after the refresh so the empty view matches the list just loaded.
        binding.emptyView.visibility = if (this.markets.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class MarketListAdapter : RecyclerView.Adapter<MarketListAdapter.MarketViewHolder>() {

        /**
         * Replaced as a whole by setFollowedMarkets; while still empty, no row shows as followed.
         */
        private var followedMarkets: List<FloatingWindowSettingBody.FollowMarketItem> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun refresh() {
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setFollowedMarkets(markets: List<FloatingWindowSettingBody.FollowMarketItem>) {
            followedMarkets = markets
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return markets.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketViewHolder {
            return MarketViewHolder(
                ItemFloatingWindowAddMarketsMarketsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: MarketViewHolder, position: Int) {
            val market = markets[position]
            val binding = holder.binding

            // In "search_all" spot and other markets are mixed, so addTradeType "spot" gets the
            // pair title and any other trade type gets the plain market name.
            when (pageType) {
                "exchange_collect",
                "exchange_by_trade_area",
                "search_exchange" -> bindPairTitle(binding, market)

                "perpetual_collect",
                "perpetual_by_perpetual_type",
                "search_perpetual" -> bindSingleMarket(binding, market)

                "search_all" -> {
                    if (market.addTradeType == "spot") bindPairTitle(binding, market)
                    else bindSingleMarket(binding, market)
                }
            }

            val checkbox = binding.checkbox
            // The click listener reads the row's position and item from these tags at click time
            // instead of using the bind parameters.
            binding.root.setTag(R.id.floating_window_tag_position, position)
            binding.root.setTag(R.id.floating_window_tag_object, market)

            // 检查市场是否已被关注（需要同时匹配market和addTradeType）
            val isFollowed = followedMarkets.any {
                it.marketType == market.market && it.tradeType == market.addTradeType
            }

            if (isFollowed) {
                // 已关注：隐藏并禁用复选框，显示已关注图标
                checkbox.visibility = View.GONE
                checkbox.isEnabled = false
                binding.followedIcon.visibility = View.VISIBLE
                // Recycled rows may still hold a listener from an earlier unfollowed bind, so it
                // is cleared explicitly.
                binding.root.setOnClickListener(null)
            } else {
                // 未关注：显示复选框，隐藏已关注图标，允许点击
                checkbox.visibility = View.VISIBLE
                checkbox.isEnabled = true
                binding.followedIcon.visibility = View.GONE
                binding.root.setOnClickListener { view ->
                    val clickedMarket = view.getTag(R.id.floating_window_tag_object) as? AddDisplayMarketItem
                    val clickedPosition = view.getTag(R.id.floating_window_tag_position) as? Int

                    // Clicks are ignored if a tag is missing or the stored position no longer
                    // falls within the current list, for example after the list was replaced since
                    // this bind.
                    if (clickedMarket != null && clickedPosition != null && clickedPosition in markets.indices) {
                        // 检查是否已达到关注数量上限
                        if (clickedMarket.isChecked.not() && viewModel.isFollowLimitReached()) {
                            ToastUtils2.showInfo(getString(R.string.floating_window_market_count_limit))
                            return@setOnClickListener
                        }

                        val newCheckedState = clickedMarket.isChecked.not()
                        // The flag is changed on the item itself, so the later rebind of this row
                        // draws the new checkbox image.
                        clickedMarket.isChecked = newCheckedState

                        // The row redraw and the view model update are posted to the main thread
                        // together, after the click handler returns.
                        AppExecutors.postToMain {
                            notifyItemChanged(clickedPosition)
                            viewModel.toggleFollowMarket(pageType, newCheckedState, clickedMarket)
                        }
                    }
                }

                // The image is set only in this branch because followed rows hide the checkbox.
                checkbox.setImageResource(
                    if (market.isChecked) R.drawable.ic_checkbox_checked
                    else R.drawable.ic_checkbox_uncheck
                )
                Logger.logDebug("MarketsFragment", "checked = ${market.isChecked},position = $position")
            }
        }

        inner class MarketViewHolder(val binding: ItemFloatingWindowAddMarketsMarketsBinding)
            : RecyclerView.ViewHolder(binding.root)
    }

    private fun bindPairTitle(binding: ItemFloatingWindowAddMarketsMarketsBinding, market: AddDisplayMarketItem) {
        // Sell asset is the first part (primary colour, size 16) and "/buy asset" the second
        // (tertiary colour, size 14); a null sell asset shows as an empty first part.
        binding.title.text = TextSpanUtils.buildBoldColorSizeSpan(
            market.sellAssetType ?: "",
            "/${market.buyAssetType}",
            binding.title.getColor(R.color.color_text_primary),
            binding.title.getColor(R.color.color_text_tertiary),
            16,
            14
        )
    }

    private fun bindSingleMarket(binding: ItemFloatingWindowAddMarketsMarketsBinding, market: AddDisplayMarketItem) {
        // Size, colour and bold typeface are set on the whole view here, while bindPairTitle
        // styles only the span.
        binding.title.apply {
            text = market.market
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(binding.title.getColor(R.color.color_text_primary))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    companion object {
        /**
         * pageType travels in the arguments bundle, which Android restores when the fragment is
         * recreated, so bindViews can read it again.
         */
        fun newInstance(pageType: String): AddMarketFragment {
            return AddMarketFragment().apply {
                arguments = Bundle().apply {
                    putString("pageType", pageType)
                }
            }
        }
    }
}
