/*
 * Shows a dialog where the user picks a market from the shared view model's market list, filtered
 * by search text and sorted by name, price or change. Every refresh goes through updateMarketList,
 * which builds rows from cached market info plus live state from TradeDataCache and submits them
 * to the adapter. A refresh follows a search edit, a sort change, a new market list, or either
 * EventBus event. Tapping a row stores the choice in the view model and dismisses. Dismissal then
 * notifies a DismissListener on the parent fragment or the activity.
 */
package com.quarenia.trade.modules.strategy.autoinvest.dialog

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
import com.quarenia.trade.modules.strategy.autoinvest.viewmodel.AutoInvestViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.extensions.scrollToTop
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setDrawableRes
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AutoInvestMarketSelectDialog : BaseDialogFragment() {
    private var _binding: DialogFragmentAutoInvestMarketSelectBinding? = null

    /**
     * Valid only between createContentView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the market chosen here is seen by other fragments that
     * obtain the same view model through activityViewModels.
     */
    private val viewModel: AutoInvestViewModel by activityViewModels()
    /**
     * Memoizes getMarketInfo per market name for the dialog's lifetime. getOrPut treats a stored
     * null as missing, so markets without info are looked up again on every rebuild.
     */
    private val marketInfoCache: LinkedHashMap<String, MarketInfoItem?> = LinkedHashMap()

    private var marketAdapter: MarketSelectAdapter? = null

    /**
     * The observer fires on every assignment, even with an unchanged value, and rebuilds both the
     * list and the header icons. The initial -1 equals SortMode.DEFAULT and does not fire the
     * observer.
     */
    private var sortMode: Int by Delegates.observable(-1) { _, _, _ ->
        updateMarketList()
        updateSortIcons()
    }

    private val searchText
        get() = binding.searchEditText.text.toString()

    private fun updateMarketList() {
        // Nothing is submitted until the view model has delivered a market list.
        val marketList = viewModel.marketList.value?.markets ?: return
        val filteredMarkets = marketList
            .filter { it.market.contains(searchText, true) || searchText.isEmpty() }
        // Markets with no market info are dropped from the rows.
        val rowItems = filteredMarkets.mapNotNull { item ->
            val marketInfo = marketInfoCache.getOrPut(item.market) {
                MarketConfigUtils.getMarketInfo(item.market)
            } ?: return@mapNotNull null
            val currency = getString(
                R.string.trade_pair_with_placeholders,
                marketInfo.sellAssetType,
                marketInfo.buyAssetType,
            )
            // A market with no cached state shows "0" for both price and change, so it sorts as
            // zero under the price and change modes.
            val state = TradeDataCache.getInstance().getState(marketInfo.market)
            if (state != null) {
                MarketRowItem(
                    market = marketInfo.market,
                    currency = currency,
                    price = DecimalUtils.toPlainScaled(state.last, marketInfo.buyAssetTypePlaces),
                    change = state.change,
                )
            } else {
                MarketRowItem(marketInfo.market, currency, "0", "0")
            }
        }
        // Requires the adapter created in onViewCreated. Name modes sort by the market string;
        // price and change modes compare the string values with DecimalUtils.compare, and negating
        // the result reverses the order. DEFAULT keeps the view model's order.
        marketAdapter!!.submitList(
            when (sortMode) {
                SortMode.NAME_ASC -> rowItems.sortedBy { it.market }
                SortMode.NAME_DES -> rowItems.sortedByDescending { it.market }
                SortMode.PRICE_ASC -> rowItems.sortedWith { a, b -> DecimalUtils.compare(a.price, b.price) }
                SortMode.PRICE_DES -> rowItems.sortedWith { a, b -> -DecimalUtils.compare(a.price, b.price) }
                SortMode.CHG_ASC -> rowItems.sortedWith { a, b -> DecimalUtils.compare(a.change, b.change) }
                SortMode.CHG_DES -> rowItems.sortedWith { a, b -> -DecimalUtils.compare(a.change, b.change) }
                else -> rowItems
            }
        )
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogFragmentAutoInvestMarketSelectBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

        // Pairs with the registration at the end of onViewCreated, so event handlers never run
        // against a null binding.
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? DismissListener ?: activity as? DismissListener)?.onDismiss()
    }


    /**
     * Delivered on the main thread because the handler touches the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMaintenanceState(event: AssetMaintenanceUpdateEvent) {
        updateMarketList()
    }

    /**
     * Fresh state changes the prices and changes shown, so the rows are rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(event: StateUpdateEvent) {
        updateMarketList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        binding.marketList.layoutManager = LinearLayoutManager(requireContext())
        // With no animator, the frequent list submissions from state events redraw rows without
        // change animations.
        binding.marketList.itemAnimator = null
        // The clicked value becomes the selected market in the shared view model before the dialog
        // closes.
        marketAdapter = MarketSelectAdapter {
            with(viewModel) {
                setSelectedMarket(it)
            }
            dismiss()
        }
        binding.marketList.adapter = marketAdapter
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit rebuilds and re-sorts the whole list.
            override fun afterTextChanged(s: Editable?) {
                updateMarketList()
            }
        })

        binding.marketText.setOnClickListener {
            // Taps cycle NAME_DES, then NAME_ASC, then DEFAULT. Coming from a price or change
            // mode, the first tap gives NAME_DES.
            sortMode = if (sortMode == SortMode.NAME_ASC) {
                SortMode.DEFAULT
            } else if (sortMode == SortMode.NAME_DES) {
                SortMode.NAME_ASC
            } else {
                SortMode.NAME_DES
            }
            updateMarketList()
            // The scroll waits 800 ms. Reading _binding inside the runnable skips it if the view
            // is destroyed during the delay.
            binding.marketList.postDelayed({ _binding?.marketList?.scrollToTop() }, 800)
        }

        binding.priceText.setOnClickListener {
            // Same three-step cycle as the name header: PRICE_DES, PRICE_ASC, DEFAULT.
            sortMode = if (sortMode == SortMode.PRICE_ASC) {
                SortMode.DEFAULT
            } else if (sortMode == SortMode.PRICE_DES) {
                SortMode.PRICE_ASC
            } else {
                SortMode.PRICE_DES
            }
            updateMarketList()
            binding.marketList.postDelayed({ _binding?.marketList?.scrollToTop() }, 800)
        }

        binding.changeText.setOnClickListener {
            // Same cycle for change: CHG_DES, CHG_ASC, DEFAULT.
            sortMode = if (sortMode == SortMode.CHG_ASC) {
                SortMode.DEFAULT
            } else if (sortMode == SortMode.CHG_DES) {
                SortMode.CHG_ASC
            } else {
                SortMode.CHG_DES
            }
            updateMarketList()
            binding.marketList.postDelayed({ _binding?.marketList?.scrollToTop() }, 800)
        }

        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.marketList.observe(viewLifecycleOwner) {
            updateMarketList()
        }

        EventBus.getDefault().register(this)
    }

    private fun updateSortIcons() {
        // Only the active header shows an up or down icon, and the other two show the default
        // icon. DEFAULT and any unknown value reset all three.
        when (sortMode) {
            SortMode.NAME_ASC -> {
                binding.marketText.setDrawableRes(R.drawable.ic_quotation_sort_up)
                binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.changeText.setDrawableRes(R.drawable.ic_quotation_sort_default)
            }

            SortMode.NAME_DES -> {
                binding.marketText.setDrawableRes(R.drawable.ic_quotation_sort_down)
                binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.changeText.setDrawableRes(R.drawable.ic_quotation_sort_default)
            }

            SortMode.PRICE_ASC -> {
                binding.marketText.setDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_up)
                binding.changeText.setDrawableRes(R.drawable.ic_quotation_sort_default)
            }

            SortMode.PRICE_DES -> {
                binding.marketText.setDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_down)
                binding.changeText.setDrawableRes(R.drawable.ic_quotation_sort_default)
            }

            SortMode.CHG_ASC -> {
                binding.marketText.setDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.changeText.setDrawableRes(R.drawable.ic_quotation_sort_up)
            }

            SortMode.CHG_DES -> {
                binding.marketText.setDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.changeText.setDrawableRes(R.drawable.ic_quotation_sort_down)
            }

            else -> {
                binding.marketText.setDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.priceText.setDrawableRes(R.drawable.ic_quotation_sort_default)
                binding.changeText.setDrawableRes(R.drawable.ic_quotation_sort_default)
            }
        }
    }

    /**
     * Implemented by the parent fragment or the activity to hear when the dialog closes.
     */
    interface DismissListener {
        fun onDismiss()
    }

    // Values of the sortMode property
    private object SortMode {
        /**
         * DEFAULT keeps the order of the view model's list; each other value names a column and a
         * direction.
         */
        const val DEFAULT = -1
        const val NAME_ASC = 0
        const val NAME_DES = 1
        const val PRICE_ASC = 2
        const val PRICE_DES = 3
        const val CHG_ASC = 4
        const val CHG_DES = 5
    }
}
