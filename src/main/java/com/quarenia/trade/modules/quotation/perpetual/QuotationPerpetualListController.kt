/*
 * Shows perpetual markets in a RecyclerView: it keeps the last market list it was given, turns it
 * into row items using cached market state and coin maps, sorts them by the view model's sort
 * info, and binds each row. The observers registered in init re-submit the list when the sort,
 * exchange rate, currency or refresh signal changes. Only a sort change passes true for
 * resetPosition. Until updateData receives a non-null list, every trigger calls onNoData instead.
 * Rows open market details on tap and an operation popup on long press, and popupWindow allows
 * only one popup at a time.
 */
package com.quarenia.trade.modules.quotation.perpetual

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.IncludeQuotationExchangePerpetualListBinding
import com.quarenia.trade.databinding.ItemQuotationExchangeBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.quotation.QuotationExchangeAndPerpetualSortInfo
import com.quarenia.trade.modules.perpetual.collection.EditPerpetualCollectionActivity
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CoinMapCache
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.collection.PerpetualCollectionManager
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.popupwindow.QuotationOperationPopup
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.measureContentHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.FontUtils

class QuotationPerpetualListController(
    private val fragment: BaseViewBindingFragment<*>,
    private val binding: IncludeQuotationExchangePerpetualListBinding,
    private val quotationViewModel: QuotationPrimaryViewModel,
    private val perpetualViewModel: QuotationPerpetualViewModel,
    private val onNoData: () -> Unit
) {

    /**
     * Items count as the same row when their pairSymbol matches, so a market keeps its row across
     * updates while its price or change values differ.
     */
    private val adapter = RecyclerViewBuilder<QuotationPerpetualItem>(binding.rvData) {
        QuotationPerpetualViewHolder(
            ItemQuotationExchangeBinding.inflate(
                LayoutInflater.from(
                    it.context
                ), it, false
            )
        )
    }
        .setItemsComparator(){ old, new -> old.pairSymbol == new.pairSymbol}
        .setFixedSize()
        .build()

    /**
     * requireContext throws if the fragment is not attached, so the controller must be built while
     * the fragment is attached. The init observers likewise need the fragment's view lifecycle
     * owner to exist.
     */
    private val context = fragment.requireContext()
    /**
     * Stays null until updateData gets a non-null list; submitList reads it with !!, so every
     * caller checks it first.
     */
    private var perpetualList: List<PerpetualMarketInfo>? = null
    /**
     * Set when a long-press popup is shown and cleared by that popup's dismiss listener; while it
     * is non-null, further long presses open nothing.
     */
    private var popupWindow: QuotationOperationPopup? = null

    init {
        // The cast needs sortInfo to hold a non-null QuotationExchangeAndPerpetualSortInfo,
        // otherwise the click throws.
        binding.titleView.setOnSortTypeClickListener {
            with(perpetualViewModel) {
                updateSortInfo(
                    (sortInfo.value as QuotationExchangeAndPerpetualSortInfo
                        ).changeOnSortType(it)
                )
            }
        }
        // A sort change re-submits with resetPosition true; the exchange rate, currency and
        // refresh triggers below keep it false.
        perpetualViewModel.sortInfo.observe(fragment.viewLifecycleOwner) {
            binding.titleView.setSortInfo(it)
            if (perpetualList != null) {
                submitList(true)
            } else {
                onNoData()
            }
        }
        quotationViewModel.exchangeRate.observe(fragment.viewLifecycleOwner){ refreshList() }
        quotationViewModel.currency.observe(fragment.viewLifecycleOwner){ refreshList() }
        perpetualViewModel.refresh.observe(fragment.viewLifecycleOwner){ refreshList() }
    }

    private fun refreshList() {
        if (perpetualList != null) {
            submitList(false)
        } else {
            onNoData()
        }
    }

    /**
     * removeObservers(owner) removes every observer tied to this owner on these four LiveData,
     * including any registered by other code.
     */
    fun unregisterObservers() {
        perpetualViewModel.sortInfo.removeObservers(fragment.viewLifecycleOwner)
        perpetualViewModel.refresh.removeObservers(fragment.viewLifecycleOwner)
        quotationViewModel.exchangeRate.removeObservers(fragment.viewLifecycleOwner)
        quotationViewModel.currency.removeObservers(fragment.viewLifecycleOwner)
    }

    /**
     * Returns the list as received, in its original order, not the sorted order shown in the
     * adapter.
     */
    fun getPerpetualList() = perpetualList

    /**
     * A null list is ignored and the previous list stays; an empty list is kept and submitted as
     * empty rows.
     */
    fun updateData(marketList: List<PerpetualMarketInfo>?, resetPosition: Boolean) {
        marketList ?: return
        this.perpetualList = marketList
        submitList(resetPosition)
    }

    private fun submitList(resetPosition: Boolean) {
        // Market state is looked up by market name, the monthly change by market name and the
        // circulation by stock. A market with no cached state gets null deal, last and change.
        // showType needs sortInfo to be non-null.
        val list = perpetualList!!.map {
            val perpetualState = TradeDataCache.getInstance().getPerpetualState(it.name)
            QuotationPerpetualItem(
                it.stock,
                it.money,
                perpetualState?.deal,
                perpetualState?.last,
                perpetualViewModel.sortInfo.value!!.showType,
                perpetualState?.change,
                CoinMapCache.getPerpetualMarketMonthlyChangeMap()?.get(it.name),
                CoinMapCache.getCoinCirculationMap()?.get(it.stock),
                it.type
            )
        }.run {
            // Even modes sort ascending and odd modes descending, by negating the comparator. The
            // pairs are: 0/1 symbol, 2/3 last price, 4/5 24h change, 6/7 turnover, 8/9 monthly
            // change and 10/11 circulation. Any other value keeps the input order. For example,
            // mode 7 puts the highest turnover first. The sorts are stable, so ties keep their
            // market list order.
            when (perpetualViewModel.sortInfo.value!!.toPerpetualSortMode()) {
                0 -> sortedBy(QuotationPerpetualItem::pairSymbol)
                1 -> sortedByDescending(QuotationPerpetualItem::pairSymbol)
                2 -> sortedWith { o1, o2 ->
                    DecimalUtils.compareTo(o1.lastPrice, o2.lastPrice)
                }
                3 -> sortedWith { o1, o2 ->
                    -DecimalUtils.compareTo(o1.lastPrice, o2.lastPrice)
                }
                4 -> sortedWith { o1, o2 ->
                    DecimalUtils.compareTo(
                        o1.changeIn24H,
                        o2.changeIn24H
                    )
                }
                5 -> sortedWith { o1, o2 ->
                    -DecimalUtils.compareTo(
                        o1.changeIn24H,
                        o2.changeIn24H
                    )
                }
                6 -> sortedWith { o1, o2 ->
                    DecimalUtils.compareTo(
                        o1.turnover,
                        o2.turnover
                    )
                }
                7 -> sortedWith { o1, o2 ->
                    -DecimalUtils.compareTo(
                        o1.turnover,
                        o2.turnover
                    )
                }
                8 -> sortedWith { o1, o2 ->
                    DecimalUtils.compareTo(o1.changeInMonthly, o2.changeInMonthly)
                }
                9 -> sortedWith { o1, o2 ->
                    -DecimalUtils.compareTo(o1.changeInMonthly, o2.changeInMonthly)
                }
                10 -> sortedWith { o1, o2 ->
                    DecimalUtils.compareTo(o1.circulation, o2.circulation)
                }
                11 -> sortedWith { o1, o2 ->
                    -DecimalUtils.compareTo(o1.circulation, o2.circulation)
                }
                else -> this
            }
        }
        adapter.setDataList(list, resetPosition)
    }

    /**
     * [adapter] 的 ViewHolder
     */
    internal inner class QuotationPerpetualViewHolder(private val binding: ItemQuotationExchangeBinding) :
        BindingViewHolder<QuotationPerpetualItem>(binding.root) {

        override fun bind(data: QuotationPerpetualItem) {
            binding.apply {
                tvMarket.text = data.pairSymbol
                tvMarket.typeface = FontUtils.getMediumTypeface()
                tvMargin.visibility = View.GONE

                // The price's decimal places come from the market config, with a default of 2 when
                // the symbol has no config.
                var pricePrecision = MarketConfigUtils.getMarketInfo(data.pairSymbol)?.buyAssetTypePlaces ?: 2
                // A zero price always shows as "0.00", whatever the precision. Otherwise the price
                // is rounded down to pricePrecision places, and a missing result falls back to the
                // placeholder.
                val priceString = if (data.lastPrice.isZero()) {
                    "0.00"
                } else {
                    data.lastPrice?.roundDown(pricePrecision)?.stripSpaces()
                        ?: context.getString(R.string.double_dash_placeholder)
                }
                tvPrice.text = priceString
                tvTurnover.text = DecimalUtils.formatCompactChinese(context, data.turnover)

                // showType selects the dynamic column. 2 shows circulation in compact form, but
                // the colours still follow the 24h change. 1 shows the monthly change. Any other
                // value shows the 24h change. Only positive values get "+", because negatives
                // already carry their sign.
                when (data.showType) {
                    2 -> {
                        tvDynamic.text = DecimalUtils.formatCompactChinese(context, data.circulation)
                        tvDynamic.backgroundTintList = ColorStateList.valueOf(data.changeIn24H.getValueColor(context, R.color.color_disable))
                        tvPrice.setTextColor(data.changeIn24H.getValueColor(context))
                    }
                    1 -> {
                        // The monthly change goes through toPercent before rounding to 2 places,
                        // while the 24h change below is rounded directly.
                        val monthlyChangeText = if (data.changeInMonthly != null) {
                            if (data.changeInMonthly.isPositive()) "+" + data.changeInMonthly.toPercent().roundDown(2).toString() + "%"
                            else data.changeInMonthly.toPercent().roundDown(2).toString() + "%"
                        } else {
                            context.getString(R.string.double_dash_placeholder)
                        }
                        tvDynamic.text = monthlyChangeText
                        tvDynamic.backgroundTintList = ColorStateList.valueOf(data.changeInMonthly.getValueColor(context, R.color.color_disable))
                        tvPrice.setTextColor(data.changeInMonthly.getValueColor(context))
                    }
                    else -> {
                        val changeText = if (data.changeIn24H != null) {
                            if (data.changeIn24H.isPositive()) "+" + data.changeIn24H.roundDown(2).toString() + "%" else data.changeIn24H.roundDown(2).toString() + "%"
                        } else {
                            context.getString(R.string.double_dash_placeholder)
                        }
                        tvDynamic.text = changeText
                        tvDynamic.backgroundTintList = ColorStateList.valueOf(data.changeIn24H.getValueColor(context, R.color.color_disable))
                        tvPrice.setTextColor(data.changeIn24H.getValueColor(context))
                    }
                }

                // Tapping the circle asks the shared view model to switch the show type, not this
                // row alone.
                flUserCircle.setOnClickListener {
                    perpetualViewModel.switchShowType()
                }

                // The detail page gets the market resolved by symbol together with the unsorted
                // perpetualList, not the adapter's order.
                root.setOnSafeClick {
                    val market = PerpetualMarketUtils.onlineMarketByName(data.pairSymbol)
                    PerpetualMarketInfoActivity.startWithMarketList(context, market, perpetualList)
                }

                // The listener returns true in both paths, so the long press is always consumed,
                // even when a popup is already open.
                root.setOnLongClickListener {
                    if (popupWindow != null) return@setOnLongClickListener true
                    val isCollected = PerpetualCollectionManager.isCollected(data.pairSymbol)
                    val popup = QuotationOperationPopup(context, data.pairSymbol).also {
                        it.setCollected(isCollected)
                        it.setOnCollectClickListener {
                            PerpetualCollectionManager.toggleCollection(fragment, data.pairSymbol)
                        }
                        it.setOnThirdClickListener {
                            jumpToRemindPage(data)
                        }
                        it.setOnSecondClickListener {
                            EditPerpetualCollectionActivity.start(context, 1)
                        }
                        it.setOnDismissListener {
                            popupWindow = null
                        }
                    }
                    // Centres the popup horizontally on the screen: a screen width of 1080 and a
                    // popup width of 600 give an offset of 240.
                    val offsetX: Int = (DensityUtils.getScreenWidth(context) - popup.popupWidth) / 2
                    // Moves the popup above the row by 64dp plus its content height, then back
                    // down 16dp. At density 3 with 300px of content this is -192 - 300 + 48 =
                    // -444px.
                    val offsetY: Int = (-64).pxFromDpInt() - popup.measureContentHeight() + 16.pxFromDpInt()
                    // The anchor gravity flips to END for right-to-left languages, so the
                    // horizontal offset counts from the mirrored side.
                    val gravity = if (LanguageUtils.isRightToLeft()) Gravity.END else Gravity.START
                    popup.showAsDropDown(root, offsetX, offsetY, gravity)
                    popupWindow = popup
                    true
                }
            }
        }

        /**
         * Reached only from the popup's third option; it opens price reminders for this row's
         * symbol.
         */
        @CheckLogin
        private fun jumpToRemindPage(data: QuotationPerpetualItem) {
            PriceRemindActivity.startPerpetual(context, data.pairSymbol)
        }

    }

}
