/*
 * Shows a searchable list of perpetual markets and lets the user pick one, reporting the choice
 * through a view model shared with the hosting activity. The companion's show puts the current
 * market name in the arguments, onCreate reads it back, and onViewCreated passes it to the adapter
 * along with the list from onlineMarkets so the matching row is marked. Search text is forced to
 * uppercase before it filters rows by a case-sensitive substring match on the market name. When no
 * row matches, the list shows one placeholder row. Tapping a market row sets the symbol on the
 * view model and closes the dialog.
 */
package com.quarenia.trade.modules.perpetual.data

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.databinding.DialogFragmentPerpetualDataMarketSelectorBinding
import com.quarenia.trade.databinding.ItemPerpetualDataMarketSelectorBinding
import com.quarenia.trade.databinding.LayoutSearchEmptyBinding
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.KeyboardUtils
import java.util.Locale

class PerpetualMarketSelectorDialog : BaseDialogFragment() {

    companion object {
        private const val PARAM_CURRENT_MARKET = "arg_current_market"

        fun show(fragmentManager: FragmentManager, currentMarket: String) {
            val dialog = PerpetualMarketSelectorDialog()
            dialog.arguments = Bundle().apply { putString(PARAM_CURRENT_MARKET, currentMarket) }
            showDialogFragment(dialog, fragmentManager)
        }
    }

    /**
     * Set in createView; hideKeyboard dereferences it with !!, so that method must only run while
     * the view exists.
     */
    private var binding: DialogFragmentPerpetualDataMarketSelectorBinding? = null

    /**
     * Scoped to the activity, so whoever observes setSymbol there sees the selection after this
     * dialog is dismissed.
     */
    private val viewModel by activityViewModels<PerpetualMarketDataViewModel>()

    private var adapter: MarketAdapter? = null
    private var currentMarket: String? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding =
            DialogFragmentPerpetualDataMarketSelectorBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set; show always sets them, but the key may
        // still be absent, leaving this null.
        currentMarket = requireArguments().getString(PARAM_CURRENT_MARKET)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.ivClose.setOnClickListener { dismiss() }

            it.rvMarket.layoutManager = LinearLayoutManager(context)
            adapter = MarketAdapter()
            it.rvMarket.adapter = adapter
            it.rvMarket.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Hides the soft keyboard as soon as the user starts dragging the list, so it
                    // does not cover the rows.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboard()
                    }
                }
            })

            it.etSearch.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    // Runs on every pass, including the lowercase pass that is about to be
                    // replaced.
                    setTypeAndTextSize(it, s)

                    val curSearch = s.toString()
                    // Typing "b" fails this check, so setText("B") is called; that fires
                    // afterTextChanged again with "B", which passes and filters. The filter
                    // therefore only ever sees uppercase queries.
                    if (curSearch != curSearch.uppercase(Locale.ROOT)) {
                        val searchUpper = curSearch.uppercase(Locale.ROOT)
                        it.etSearch.setText(searchUpper)
                        // setText moves the cursor to the start, so it is put back at the end to
                        // keep typing natural.
                        it.etSearch.setSelection(it.etSearch.text.length)
                    } else {
                        adapter?.setSearchQuery(curSearch)
                    }
                }
            })
        }

        // A missing argument becomes an empty string, because the adapter's currentMarket is
        // non-null.
        adapter?.setMarkets(PerpetualMarketUtils.onlineMarkets(), currentMarket ?: "")
    }

    /**
     * An empty field gets 14sp normal text and a non-empty one gets 16sp bold, so the style tracks
     * whether the user has typed anything.
     */
    private fun setTypeAndTextSize(it: DialogFragmentPerpetualDataMarketSelectorBinding, s: Editable?) {
        it.etSearch.run {
            if (s!!.isEmpty()) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(context, binding!!.etSearch)
    }

    /**
     * Inner class so its holders can reach viewModel, dismiss and requireContext of the dialog. It
     * keeps the full list and a filtered copy that drives every row.
     */
    inner class MarketAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val allMarkets = ArrayList<PerpetualMarketInfo>()
        private val filteredMarkets = ArrayList<PerpetualMarketInfo>()
        /**
         * Separate from the dialog's own currentMarket and set only through setMarkets.
         */
        private var currentMarket: String = ""
        private var searchQuery: String = ""

        @SuppressLint("NotifyDataSetChanged")
        fun setMarkets(marketList: List<PerpetualMarketInfo>?, currentMarket: String) {
            // A null list is ignored, keeping the previous markets and current market.
            if (marketList != null) {
                this.currentMarket = currentMarket
                allMarkets.clear()
                allMarkets.addAll(marketList)
                applyFilter()
            }
        }

        fun setSearchQuery(query: String) {
            searchQuery = query
            applyFilter()
        }

        private fun applyFilter() {
            filteredMarkets.clear()
            // An empty query shows every market. With "BT", only names containing "BT" are kept,
            // and the match is case-sensitive.
            if (StringMaskUtils.isNullOrEmpty(searchQuery)) {
                filteredMarkets.addAll(allMarkets)
            } else {
                filteredMarkets.addAll(allMarkets.filter { it.name.contains(searchQuery) })
            }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is MarketViewHolder) {
                // The placeholder holder has nothing to bind, so position is only used to index
                // filteredMarkets for market rows.
                holder.bind(filteredMarkets[position])
            }
        }

        override fun getItemCount(): Int {
            // An empty filter result still reports one item so the placeholder row can appear.
            // This includes the state before any markets are set.
            return if (filteredMarkets.isEmpty()) 1 else filteredMarkets.size
        }

        // View type 1 is the single empty-search placeholder row
        override fun getItemViewType(position: Int): Int {
            return if (position == 0 && filteredMarkets.isEmpty()) 1 else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: ViewBinding
            val inflater = LayoutInflater.from(parent.context)
            // Type 1 comes only from getItemViewType's empty case and inflates the empty-search
            // layout.
            if (viewType == 1) {
                binding = LayoutSearchEmptyBinding.inflate(inflater, parent, false)
                return EmptyViewHolder(binding)
            } else {
                binding = ItemPerpetualDataMarketSelectorBinding.inflate(inflater, parent, false)
                return MarketViewHolder(binding)
            }
        }

        inner class MarketViewHolder(private val binding: ItemPerpetualDataMarketSelectorBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(itemData: PerpetualMarketInfo) {
                binding.run {
                    // Rebound on every bind because holders are recycled; the listener captures
                    // this item's name.
                    root.setOnSafeClick {
                        viewModel.setSymbol(itemData.name)
                        dismiss()
                    }
                    tvName.text = itemData.name
                    ImageViewBinder.loadCoinIcon(ivCoin, itemData.stock)
                    // Both branches set the icon and the tint, so a recycled row never keeps the
                    // selected look of a previous item.
                    if (itemData.name == currentMarket) {
                        ivSelected.setImageResource(R.drawable.ic_uniform_fill_selected_s24)
                        ivSelected.imageTintList =
                            ContextCompat.getColorStateList(requireContext(),
                                R.color.color_bamboo_500)
                    } else {
                        ivSelected.setImageResource(R.drawable.ic_uniform_stroke_circle_s24)
                        ivSelected.imageTintList =
                            ContextCompat.getColorStateList(requireContext(),
                                R.color.color_text_quaternary)
                    }
                }
            }
        }

        /**
         * Holds the static empty-search layout and has no bind step.
         */
        inner class EmptyViewHolder(private val binding: LayoutSearchEmptyBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

}
