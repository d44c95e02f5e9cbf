/*
 * Shows up to ten online perpetual markets in a RecyclerView. Depending on sortMode, they are
 * ranked by deal value, by change rate high to low, or by change rate low to high. Each row is
 * built from TradeDataCache's perpetual state for its market, with "0.00" for any missing field.
 * updateData(true) rebuilds and re-ranks the top ten from the market list, while updateData(false)
 * only refreshes and reorders the rows already shown. The adapter matches rows by market name and
 * passes a map of the changed fields as payload, and the view holder updates just those views.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.controller

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemQuotationPerpetualDataHotMarketBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.FunctionComparator
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * 合约资讯热门市场控制器
 *
 * @param sortMode 排序模式 0: dealValue 1: changeRate 2: changeRate asc
 */
class PerpetualHotMarketController(
    private val context: Context,
    recyclerView: RecyclerView,
    private val sortMode: Int,
) {

    /**
     * Two rows are the same item when the market name matches. The payload provider returns a map
     * of only the changed price, change rate or deal value, or null when none differ. For example,
     * a tick where only the price moves yields a map holding just key_price with the new price.
     */
    private val adapter = RecyclerViewBuilder(recyclerView) {
        HotMarketViewHolder(
            context,
            ItemQuotationPerpetualDataHotMarketBinding.inflate(
                LayoutInflater.from(context),
                it,
                false
            ),
            sortMode
        )
    }.setItemsComparator { oldItem, newItem ->
        oldItem.market == newItem.market
    }.setPayloadProvider { oldItem, newItem ->
        mutableMapOf<String, Any>().apply {
            if (oldItem.price != newItem.price) {
                put(HotMarketViewHolder.PAYLOAD_KEY_PRICE, newItem.price)
            }
            if (oldItem.changeRate != newItem.changeRate) {
                put(HotMarketViewHolder.PAYLOAD_KEY_CHANGE_RATE, newItem.changeRate)
            }
            if (oldItem.dealValue != newItem.dealValue) {
                put(HotMarketViewHolder.PAYLOAD_KEY_DEAL_VALUE, newItem.dealValue)
            }
        }.takeIf { it.isNotEmpty() }
    }.setFixedSize().build()

    /**
     * Read once at construction and may be null, in which case updateData(true) produces an empty
     * list.
     */
    private var marketInfos = PerpetualMarketUtils.onlineMarkets()

    /**
     * Runs after adapter and marketInfos are set, since Kotlin runs property initialisers and init
     * blocks in declaration order.
     */
    init {
        updateData(true)
    }

    /**
     * 更新数据
     *
     * @param updateOrder true 表示根据市场列表重新生成并截取前 10 条，false 表示基于当前列表刷新行情后重新排序
     */
    fun updateData(updateOrder: Boolean) {
        if (updateOrder) {
            // Markets without a cached state still appear, with "0.00" for price, change and deal
            // value, and are ranked by those values.
            val mappedItems = marketInfos?.map {
                val state = TradeDataCache.getInstance().getPerpetualState(it.name)
                HotMarketItem(
                    it.name,
                    state?.close ?: "0.00",
                    state?.change ?: "0.00",
                    state?.deal ?: "0.00"
                )
            } ?: listOf()
            // take(10) comes after sorting, so the ten kept are the top ten for the mode; an
            // unknown sortMode keeps the first ten in market list order.
            val items = when (sortMode) {
                0 -> mappedItems.sortedWith(Comparator(DescDealValueComparator())).take(10)
                1 -> mappedItems.sortedWith(Comparator(DescChangeRateComparator())).take(10)
                2 -> mappedItems.sortedWith(Comparator(AscChangeRateComparator())).take(10)
                else -> mappedItems.take(10)
            }
            adapter.setDataList(items, true)
        } else {
            // Keeps the current set of markets and only refreshes their figures, so a market that
            // climbs into the top ten is not added until updateData(true) is called.
            val mappedItems = adapter.getDataList().map {
                val state = TradeDataCache.getInstance().getPerpetualState(it.market)
                it.copyWith(
                    state?.close ?: "0.00",
                    state?.change ?: "0.00",
                    state?.deal ?: "0.00"
                )
            }
            // Reorders the refreshed rows by the same rules as the rebuild path, without
            // truncating in modes 0 to 2.
            val items = when (sortMode) {
                0 -> mappedItems.sortedWith(Comparator(DescDealValueListComparator()))
                1 -> mappedItems.sortedWith(Comparator(DescChangeRateListComparator()))
                2 -> mappedItems.sortedWith(Comparator(AscChangeRateListComparator()))
                else -> mappedItems.take(10)
            }
            adapter.setDataList(items, false)
        }
    }

    data class HotMarketItem(
        val market: String,
        val price: String,
        val changeRate: String,
        val dealValue: String,
    ) {
        /**
         * Builds a new item with the same market, so the adapter's name check still treats it as
         * the same row while its numbers change.
         */
        fun copyWith(price: String, changeRate: String, dealValue: String): HotMarketItem {
            return HotMarketItem(
                market = this.market,
                price = price,
                changeRate = changeRate,
                dealValue = dealValue,
            )
        }

        override fun toString(): String {
            return "QuotationPerpetualHotMarketItem(market=$market, price=$price, changeRate=$changeRate, dealValue=$dealValue)"
        }
    }

    private class HotMarketViewHolder(
        private val context: Context,
        private val binding: ItemQuotationPerpetualDataHotMarketBinding,
        private val sortMode: Int,
    ) : BindingViewHolder<HotMarketItem>(binding.root) {

        companion object {
            const val PAYLOAD_KEY_PRICE = "key_price"
            const val PAYLOAD_KEY_DEAL_VALUE = "key_deal_value"
            const val PAYLOAD_KEY_CHANGE_RATE = "key_change_rate"
        }

        /**
         * Mode 0 shows the compact deal value and hides the change badge; every other mode shows
         * the change badge instead.
         */
        override fun bind(item: HotMarketItem) {
            binding.marketText.text = item.market
            binding.priceText.text = DecimalUtils.toSubscriptDecimal(item.price)
            if (sortMode == 0) {
                binding.dealValueText.isVisible = true
                binding.changeText.isVisible = false
                binding.dealValueText.text = DecimalUtils.formatCompactChinese(context, item.dealValue)
            } else {
                binding.dealValueText.isVisible = false
                binding.changeText.isVisible = true
                bindChangeRate(binding, item.changeRate)
            }

            binding.root.setOnSafeClick {
                openMarketDetail(item)
            }
        }

        override fun onBindPayloads(payloads: List<Any?>) {
            payloads.forEach {
                // The cast holds for payloads from this controller's provider, whose values are
                // all String fields of the item.
                val payload = it as Map<String, String>
                payload[PAYLOAD_KEY_PRICE]?.let { price ->
                    binding.priceText.text = DecimalUtils.toSubscriptDecimal(price)
                }

                // Change rate and deal value updates are applied only when that field is visible
                // for the current sortMode, as in bind.
                payload[PAYLOAD_KEY_CHANGE_RATE]?.let { changeRate ->
                    if (sortMode != 0) {
                        bindChangeRate(binding, changeRate)
                    }
                }

                payload[PAYLOAD_KEY_DEAL_VALUE]?.let { dealValue ->
                    if (sortMode == 0) {
                        binding.dealValueText.text = DecimalUtils.formatCompactChinese(context, dealValue)
                    }
                }
            }
        }

        private fun bindChangeRate(
            binding: ItemQuotationPerpetualDataHotMarketBinding,
            changeRate: String,
        ) {
            // The badge tint comes from getValueColor on the rate, with color_disable passed as
            // the fallback colour. The text is rounded down to two places and gets a leading plus
            // sign when isPositive.
            binding.changeText.backgroundTintList =
                ColorStateList.valueOf(changeRate.getValueColor(context, R.color.color_disable))
            binding.changeText.text =
                if (changeRate.isPositive()) "+${roundDown(changeRate, 2)}%"
                else "${roundDown(changeRate, 2)}%"
        }

        private fun openMarketDetail(item: HotMarketItem) {
            // The market is looked up again by name among the online markets before the detail
            // screen starts.
            PerpetualMarketInfoActivity.start(
                context,
                PerpetualMarketUtils.onlineMarketByName(item.market)
            )
        }
    }

    /**
     * Negating compareTo2 turns its ascending order into descending, putting the largest deal
     * value first.
     */
    class DescDealValueComparator : Function2<HotMarketItem, HotMarketItem, Int> {
        override fun invoke(o1: HotMarketItem, o2: HotMarketItem): Int {
            return -DecimalUtils.compareTo2(o1.dealValue, o2.dealValue)
        }
    }

    /**
     * Highest change rate first, by negating compareTo2.
     */
    class DescChangeRateComparator : Function2<HotMarketItem, HotMarketItem, Int> {
        override fun invoke(o1: HotMarketItem, o2: HotMarketItem): Int {
            return -DecimalUtils.compareTo2(o1.changeRate, o2.changeRate)
        }
    }

    /**
     * Uses compareTo2 unchanged, so the lowest change rate comes first.
     */
    class AscChangeRateComparator : Function2<HotMarketItem, HotMarketItem, Int> {
        override fun invoke(o1: HotMarketItem, o2: HotMarketItem): Int {
            return DecimalUtils.compareTo2(o1.changeRate, o2.changeRate)
        }
    }

    /**
     * Same ordering as DescDealValueComparator; used on the refresh path of updateData.
     */
    class DescDealValueListComparator : Function2<HotMarketItem, HotMarketItem, Int> {
        override fun invoke(o1: HotMarketItem, o2: HotMarketItem): Int {
            return -DecimalUtils.compareTo2(o1.dealValue, o2.dealValue)
        }
    }

    class DescChangeRateListComparator : Function2<HotMarketItem, HotMarketItem, Int> {
        override fun invoke(o1: HotMarketItem, o2: HotMarketItem): Int {
            return -DecimalUtils.compareTo2(o1.changeRate, o2.changeRate)
        }
    }

    class AscChangeRateListComparator : Function2<HotMarketItem, HotMarketItem, Int> {
        override fun invoke(o1: HotMarketItem, o2: HotMarketItem): Int {
            return DecimalUtils.compareTo2(o1.changeRate, o2.changeRate)
        }
    }
}
