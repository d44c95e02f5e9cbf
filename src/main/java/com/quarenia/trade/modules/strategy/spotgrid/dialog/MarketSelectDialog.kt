/*
 * Lets the user pick a market for the spot grid view model from a searchable, sortable list shown
 * in a dialog. The symbol list from the activity-scoped view model is filtered by the search text
 * and turned into rows with price and change from TradeDataCache. Those rows are sorted by the
 * current sortMode and submitted to MarketSelectAdapter. Header clicks cycle sortMode, and its
 * observer rebuilds the list and redraws the three header icons; search edits, symbol list updates
 * and EventBus state events also rebuild it. Choosing a row hands the market to the view model and
 * dismisses, and dismissal notifies the parent fragment or activity.
 */
package com.quarenia.trade.modules.strategy.spotgrid.dialog

import com.quarenia.trade.modules.strategy.MarketRowItem
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.quarenia.trade.databinding.DialogFragmentAutoInvestMarketSelectBinding
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.AssetMaintenanceUpdateEvent
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.strategy.spotgrid.viewmodel.SpotGridViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.extensions.FunctionComparator
import com.quarenia.trade.utils.extensions.scrollToTop
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setEndDrawableRes

import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketSelectDialog : BaseDialogFragment() {

    /**
     * Set in onCreateContentView and cleared in onDestroyView; every !! read elsewhere assumes the
     * view still exists.
     */
    private var viewBinding: DialogFragmentAutoInvestMarketSelectBinding? = null
    private var adapter: MarketSelectAdapter? = null

    /**
     * Scoped to the host activity, so the market chosen here lands in the same instance the
     * activity's other fragments get.
     */
    private val viewModel by activityViewModels<SpotGridViewModel>()

    //region local_sort
    private var sortMode: Int by Delegates.observable(-1) { _, _, _ ->
        onSearchChanged()
        // Runs on every assignment, even of the same value, so the list is rebuilt with the new
        // order and the header icons are redrawn. The value -1 means no sort, keeping the symbol
        // list order.
        onSortModeChanged()
    }

    // caches market info lookups by market name
    private val marketInfoMap: MutableMap<String, MarketInfoItem?> = LinkedHashMap()

    private fun onSearchChanged() {
        updateMarketList()
    }

    private fun onSortModeChanged() {
        updateSortIcons()
    }

    /**
     * Read fresh from the edit text on each access, including once per symbol inside the filter,
     * so it needs a live binding.
     */
    private val searchText: String
        get() = viewBinding!!.searchEditText.text.toString()

    private fun updateMarketList() {
        // Nothing is shown until the view model holds a symbol list.
        val symbolList = viewModel.symbolListData.value ?: return
        val filterList = symbolList.filter {
            // Case-insensitive prefix match, and an empty search keeps every symbol. For example,
            // the search "ab" keeps "ABX" and "abY" but not "XAB".
            it.startsWith(searchText, true) || searchText.isEmpty()
        }
        val rowList = filterList.mapNotNull {
            // getOrPut treats a stored null as missing. Symbols without market info are therefore
            // looked up again on each rebuild, while found items stay cached for the dialog's
            // life.
            val marketInfoItem = marketInfoMap.getOrPut(it) { MarketConfigUtils.getMarketInfoItem(it) }
            if (marketInfoItem != null) {
                val name = getString(
                    R.string.trade_pair_with_placeholders,
                    marketInfoItem.sellAssetType,
                    marketInfoItem.buyAssetType
                )
                // Without a cached state the row still appears, with price and change both shown
                // as "0".
                val systemMarket = TradeDataCache.getInstance()
                    .getState(marketInfoItem.market)
                // Price is scaled to the buy asset's decimal places for display, and change is
                // passed through as is.
                if (systemMarket != null) MarketRowItem(
                    marketInfoItem.market,
                    name,
                    DecimalUtils.toPlainScaled(systemMarket.last, marketInfoItem.buyAssetTypePlaces),
                    systemMarket.change
                ) else MarketRowItem(
                    marketInfoItem.market,
                    name,
                    "0",
                    "0"
                )
            } else {
                // Symbols with no market info are dropped from the list.
                null
            }
        }
        // Modes come in pairs: 0/1 sort by change, 2/3 by price and 4/5 by name, with the even
        // mode ascending and the odd one descending. Any other value keeps the filter order.
        // sortedWith is stable, so rows with equal keys keep their symbol list order.
        val sortedList = when (sortMode) {
            // The lambda builds a new comparator instance for each comparison, while modes 0 and 1
            // pass Comparator objects directly.
            4 -> rowList.sortedWith { a, b -> NameAscComparator().invoke(a, b) }
            5 -> rowList.sortedWith { a, b -> NameDescComparator().invoke(a, b) }
            2 -> rowList.sortedWith { a, b -> ValueAscComparator().invoke(a, b) }
            3 -> rowList.sortedWith { a, b -> ValueDescComparator().invoke(a, b) }
            0 -> rowList.sortedWith(ChangeAscComparator())
            1 -> rowList.sortedWith(ChangeDescComparator())
            else -> rowList
        }
        adapter!!.submitList(sortedList)
    }

    // drawableEnd that indicates the current sort direction
    private fun updateSortIcons() {
        val binding = viewBinding!!
        // The active column shows the up icon for ascending and the down icon for descending, and
        // the other two show the default; -1 resets all three.
        when (sortMode) {
            0 -> {
                binding.marketText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.priceText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.changeText.setEndDrawableRes(R.drawable.ic_quotation_sort_up)
            }

            1 -> {
                binding.marketText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.priceText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.changeText.setEndDrawableRes(R.drawable.ic_quotation_sort_down)
            }

            2 -> {
                binding.marketText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.priceText.setEndDrawableRes(R.drawable.ic_quotation_sort_up)
                binding.changeText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
            }

            3 -> {
                binding.marketText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.priceText.setEndDrawableRes(R.drawable.ic_quotation_sort_down)
                binding.changeText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
            }

            4 -> {
                binding.marketText.setEndDrawableRes(R.drawable.ic_quotation_sort_up)
                binding.priceText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.changeText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
            }

            5 -> {
                binding.marketText.setEndDrawableRes(R.drawable.ic_quotation_sort_down)
                binding.priceText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.changeText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
            }

            else -> {
                binding.marketText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.priceText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.changeText.setEndDrawableRes(R.drawable.ic_quotation_sort_default)
            }
        }
    }

    private class NameAscComparator : (MarketRowItem, MarketRowItem) -> Int {
        override fun invoke(v1: MarketRowItem, v2: MarketRowItem): Int {
            // Plain String order, which is case-sensitive.
            return compareValues(
                v1.name, v2.name
            )
        }
    }

    private class NameDescComparator : (MarketRowItem, MarketRowItem) -> Int {
        override fun invoke(v1: MarketRowItem, v2: MarketRowItem): Int {
            return compareValues(
                v2.name, v1.name
            )
        }
    }

    private class ValueAscComparator : (MarketRowItem, MarketRowItem) -> Int {
        override fun invoke(v1: MarketRowItem, v2: MarketRowItem): Int {
            return DecimalUtils.compare(
                v1.last, v2.last
            )
        }
    }

    private class ValueDescComparator : (MarketRowItem, MarketRowItem) -> Int {
        override fun invoke(v1: MarketRowItem, v2: MarketRowItem): Int {
            // Negates the ascending result rather than swapping the arguments.
            return -DecimalUtils.compare(
                v1.last, v2.last
            )
        }
    }

    private class ChangeAscComparator : Comparator<MarketRowItem> {
        override fun compare(o1: MarketRowItem, o2: MarketRowItem): Int {
            // Values that are null or not parseable as BigDecimal become null, and compareValues
            // orders null before any number. Such rows therefore lead in ascending order and trail
            // in descending order.
            return compareValues(o1.change?.toBigDecimalOrNull(), o2.change?.toBigDecimalOrNull())
        }
    }

    private class ChangeDescComparator : Comparator<MarketRowItem> {
        override fun compare(o1: MarketRowItem, o2: MarketRowItem): Int {
            return compareValues(o2.change?.toBigDecimalOrNull(), o1.change?.toBigDecimalOrNull())
        }
    }
    //endregion


    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        viewBinding = DialogFragmentAutoInvestMarketSelectBinding.inflate(inflater, container, false)
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        // Pairs with the register call at the end of onViewCreated, so events stop reaching a
        // dialog whose binding is gone.
        EventBus.getDefault().unregister(this)
    }


    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // The parent fragment is tried first and the activity only if the parent does not
        // implement DismissCallback. If neither does, nothing is notified.
        var callback: DismissCallback? = parentFragment as? DismissCallback
        if (callback == null) {
            callback = activity as? DismissCallback
        }
        callback?.onDismiss()
    }

    interface DismissCallback {
        fun onDismiss()
    }
    /**
     * Both subscriptions rebuild the list on the main thread, where the binding and adapter are
     * touched; the event content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMaintenanceState(ignoredEvent: AssetMaintenanceUpdateEvent) {
        updateMarketList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(ignoredEvent: StateUpdateEvent) {
        updateMarketList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding!!
        binding.closeIcon.setOnClickListener { onCloseClick(it) }

        binding.marketList.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, the full resubmits triggered by state events do not animate rows.
        binding.marketList.itemAnimator = null
        // A tapped row passes its market string to onMarketSelected.
        adapter = MarketSelectAdapter { onMarketSelected(it) }
        binding.marketList.adapter = adapter

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onSearchChanged()
            }
        })

        binding.marketText.setOnClickListener { onFirstColumnSortClick(binding, it) }
        binding.priceText.setOnClickListener { onSecondColumnSortClick(binding, it) }
        binding.changeText.setOnClickListener { onThirdColumnSortClick(binding, it) }
        // Bound to the view lifecycle. LiveData delivers its current list when the view starts,
        // which fills the dialog the first time.
        viewModel.symbolListData.observe(viewLifecycleOwner) { onMarketsChanged(it) }

        // Registered last, after the adapter exists, because any event calls updateMarketList,
        // which uses adapter!!.
        EventBus.getDefault().register(this)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onMarketSelected(market: String) {
        // The view model is updated before the dialog starts closing.
        viewModel.selectMarket(market)
        dismiss()
    }

    private fun onFirstColumnSortClick(binding: DialogFragmentAutoInvestMarketSelectBinding, view: View) {
        // Cycles the name sort: any other mode goes to 5 (descending), 5 goes to 4 (ascending) and
        // 4 goes back to -1. For example, starting from price mode 3, clicks give 5, then 4, then
        // unsorted.
        val nextSortMode = when (sortMode) {
            4 -> {
                -1
            }

            5 -> {
                4
            }

            else -> {
                5
            }
        }
        this.sortMode = nextSortMode
        // The assignment above already rebuilt the list through the observer, so this call
        // rebuilds it once more with the same mode.
        updateMarketList()
        // Scrolls to the top 800 ms later through the list view's message queue, so the new order
        // is shown from its first row.
        binding.marketList.postDelayed({ scrollListToTopAfterFirstSort(binding) }, 800)
    }

    private fun scrollListToTopAfterFirstSort(binding: DialogFragmentAutoInvestMarketSelectBinding) {
        binding.marketList.scrollToTop()
    }

    private fun onSecondColumnSortClick(binding: DialogFragmentAutoInvestMarketSelectBinding, view: View) {
        // Same cycle for price: any other mode goes to 3, 3 goes to 2 and 2 goes to -1.
        val nextSortMode = when (sortMode) {
            2 -> {
                -1
            }

            3 -> {
                2
            }

            else -> {
                3
            }
        }
        this.sortMode = nextSortMode
        updateMarketList()
        binding.marketList.postDelayed({ scrollListToTopAfterSecondSort(binding) }, 800)
    }

    private fun scrollListToTopAfterSecondSort(binding: DialogFragmentAutoInvestMarketSelectBinding) {
        binding.marketList.scrollToTop()
    }

    private fun onThirdColumnSortClick(binding: DialogFragmentAutoInvestMarketSelectBinding, view: View) {
        // Same cycle for change: any other mode goes to 1, 1 goes to 0 and 0 goes to -1.
        val nextSortMode = when (sortMode) {
            0 -> {
                -1
            }

            1 -> {
                0
            }

            else -> {
                1
            }
        }
        this.sortMode = nextSortMode
        updateMarketList()
        binding.marketList.postDelayed({ scrollListToTopAfterThirdSort(binding) }, 800)
    }

    private fun scrollListToTopAfterThirdSort(binding: DialogFragmentAutoInvestMarketSelectBinding) {
        binding.marketList.scrollToTop()
    }

    private fun onMarketsChanged(markets: List<String>?) {
        // The argument is ignored. updateMarketList reads the view model value again and returns
        // early if it is null.
        updateMarketList()
    }
}
