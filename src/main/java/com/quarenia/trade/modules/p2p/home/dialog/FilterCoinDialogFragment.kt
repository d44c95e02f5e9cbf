/*
 * Shows a list of coin codes, optionally headed by a localized "all" entry, and reports the tapped
 * coin through a callback before closing. newInstance stores the list, the current coin and two
 * flags in the arguments. setupFromArguments rebuilds the fragment's fields from them when the
 * view is created, and the inner adapter reads those same fields to draw and handle each row.
 * Choosing "all" is reported as null, and isFilterSameClick decides whether tapping the already
 * selected coin is reported.
 */
package com.quarenia.trade.modules.p2p.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.databinding.DialogFragmentP2pFilterCoinBinding
import com.quarenia.trade.databinding.ItemP2pCoinBinding
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.recyclerview.ListDividerDecoration
import com.quarenia.uicommon.extension.setOnSafeClickListener

/**
 * P2P coin filter dialog fragment with a selectable coin list.
 */
class FilterCoinDialogFragment : BaseDialogFragment() {

    private var binding: DialogFragmentP2pFilterCoinBinding? = null
    /**
     * The selected code; when "all" is offered and nothing was selected, it holds the "all" label
     * so that row is drawn as checked.
     */
    private var currentCoin: String? = null
    /**
     * Backing list for the adapter; with canSelectAll its first element is the "all" label, not a
     * coin code.
     */
    private var coins: MutableList<String> = ArrayList()
    private var adapter: CoinAdapter? = null
    /**
     * Held only in this field and not in the arguments, so a fragment recreated by the system has
     * no callback and a tap just dismisses it.
     */
    private var onCoinSelected: ((String?) -> Unit)? = null
    private var canSelectAll = false
    /**
     * When true, tapping the row that is already selected closes the dialog without invoking the
     * callback.
     */
    private var isFilterSameClick = true

    companion object {
        fun newInstance(
            coins: List<String>,
            currentCoin: String?,
            canSelectAll: Boolean = false,
            isFilterSameClick: Boolean = true
        ): FilterCoinDialogFragment {
            val fragment = FilterCoinDialogFragment()
            val args = Bundle()
            // The cast requires the caller's list to be a java.util.ArrayList; any other List
            // implementation throws ClassCastException here.
            args.putStringArrayList("coins", coins as ArrayList<String>)
            args.putString("current_coin", currentCoin)
            args.putBoolean("can_select_all", canSelectAll)
            args.putBoolean("is_filter_same_click", isFilterSameClick)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Sets the callback invoked when a coin is selected.
     */
    fun setOnCoinSelected(callback: (String?) -> Unit): FilterCoinDialogFragment {
        // Returns this so it can be chained after newInstance.
        this.onCoinSelected = callback
        return this
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentP2pFilterCoinBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFromArguments()
    }

    /**
     * Parses arguments and initializes the coin list and views.
     */
    private fun setupFromArguments() {
        // Starts from a fresh list each time the view is created, so the "all" entry is inserted
        // only once per view.
        coins = ArrayList()

        val args = arguments
        if (args != null) {
            currentCoin = args.getString("current_coin")
            // Throws if the coins argument is missing, so the fragment must be created through
            // newInstance.
            val coinsList = args.getStringArrayList("coins")!!

            canSelectAll = args.getBoolean("can_select_all", false)
            isFilterSameClick = args.getBoolean("is_filter_same_click", true)

            coins.clear()
            coins.addAll(coinsList)

            if (canSelectAll) {
                coins.add(0, getString(R.string.all))
                // Example: with canSelectAll and a null currentCoin, coins becomes ["all" label,
                // …] and currentCoin equals that label, so row 0 is checked.
                if (currentCoin.isNullOrEmpty()) {
                    currentCoin = getString(R.string.all)
                }
            }
        }

        adapter = CoinAdapter()
        val binding = this.binding!!
        binding.closeIcon.setOnClickListener { dismissAllowingStateLoss() }

        val list = binding.coinList
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        list.addItemDecoration(
            ListDividerDecoration.Builder()
                .setIncludeLastDivider(false)
                .build()
        )
        list.adapter = adapter
    }

    private inner class CoinAdapter : RecyclerView.Adapter<CoinAdapter.CoinViewHolder>() {

        override fun getItemCount(): Int = coins.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinViewHolder {
            return CoinViewHolder(
                ItemP2pCoinBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: CoinViewHolder, position: Int) {
            val coin = coins[position]
            val binding = holder.binding
            // The tag carries the row's code to onItemClick, which reads it back from the clicked
            // view.
            binding.row.tag = coin

            // The selected row gets a light tint; resource 0 clears the background of a recycled
            // row.
            binding.row.setBackgroundResource(
                if (currentCoin == coin) R.color.color_bamboo_500_alpha_4 else 0
            )

            binding.row.setOnSafeClickListener { onItemClick(it) }

            // Row 0 is the "all" label only when canSelectAll is set, so it gets no logo and no
            // full name.
            if (canSelectAll && position == 0) {
                binding.coinIcon.visibility = View.GONE
            } else {
                binding.coinIcon.visibility = View.VISIBLE
                GlideWith.with(this@FilterCoinDialogFragment)
                    .load(ProjectItemUtils.getThumbnailLogoByShortName(coin))
                    .placeholder(R.drawable.ic_default_coin_new)
                    .error(R.drawable.ic_default_coin_new)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.coinIcon)

                binding.coinName.text = ProjectItemUtils.findFullName(coin)
            }

            binding.coinCode.text = coin
            // Selection is plain string equality with currentCoin, the same test as the background
            // tint above.
            binding.checkIcon.setImageResource(
                if (currentCoin == coin) R.drawable.ic_checkbox_round_ring_checked
                else R.drawable.ic_checkbox_round_ring_uncheck
            )
        }

        /**
         * Handles coin row item click and dismisses dialog.
         */
        private fun onItemClick(view: View) {
            val clickedCoin = view.tag as String?
            if (!isFilterSameClick) {
                // In this mode every tap is reported, even on the current coin, with the "all"
                // label mapped to null.
                if (onCoinSelected != null) {
                    onCoinSelected!!.invoke(
                        if (canSelectAll && getString(R.string.all) == clickedCoin) null else clickedCoin
                    )
                }
            } else if (clickedCoin != currentCoin) {
                // Example: with current "BTC", tapping "BTC" skips the callback and tapping "ETH"
                // reports "ETH".
                var value: String? = clickedCoin
                // The "all" entry is reported as no coin filter
                if (canSelectAll && getString(R.string.all) == clickedCoin) {
                    value = null
                }
                if (onCoinSelected != null) {
                    onCoinSelected!!.invoke(value)
                }
            }
            // The dialog closes on every tap, whether or not the callback ran.
            dismissAllowingStateLoss()
        }

        inner class CoinViewHolder(val binding: ItemP2pCoinBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
