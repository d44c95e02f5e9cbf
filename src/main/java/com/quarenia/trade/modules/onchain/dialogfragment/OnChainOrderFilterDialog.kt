/*
 * Lets the user filter an on-chain order list by token, side and, for history lists, status. Two
 * arguments, `isHistory` and `isMarket`, pick one of four view-model filters; the dialog observes
 * that filter and later submits to the matching setter. Selections are kept in local fields and
 * reach the view model only on confirm. A child token-selector dialog reports its choice back
 * through `onTokenSelected`.
 */
package com.quarenia.trade.modules.onchain.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentOnChainOrderListFilterBinding
import com.quarenia.trade.model.onchain.OnChainTradedToken
import com.quarenia.trade.modules.onchain.orderlist.OnChainOrderListViewModel
import com.quarenia.trade.modules.onchain.orderlist.OnChainTokenSelectorDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter
import com.quarenia.trade.widget.selecor.SelectorCommonView
import com.quarenia.uicommon.extension.setOnSafeClick

class OnChainOrderFilterDialog : BaseDialogFragment(), OnChainTokenSelectorDialog.TokenSelectListener {
    /**
     * Scoped to the host activity, so the order list reads the same filter values this dialog
     * submits.
     */
    private val viewModel: OnChainOrderListViewModel by activityViewModels()

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so the dialog does not keep a
     * destroyed view.
     */
    private var binding: DialogFragmentOnChainOrderListFilterBinding? = null

    private var selectedToken: OnChainTradedToken? = null

    /**
     * `sideFilter` holds "BUY", "SELL" or null for all; `statusFilter` holds null for all,
     * "FINISHED", "ACTIVE", "FAILED" or "CANCELLED".
     */
    private var sideFilter: String? = null
    private var statusFilter: String? = null
    private var isHistory: Boolean = false
    private var isMarket: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding = DialogFragmentOnChainOrderListFilterBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    /**
     * The flags are read here, before any view exists. `requireArguments` throws if the dialog was
     * created without the bundle that `show` provides.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isHistory = requireArguments().getBoolean(ARG_IS_HISTORY)
        isMarket = requireArguments().getBoolean(ARG_IS_MARKET)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireBinding()
        binding.ivClose.setOnClickListener { dismiss() }
        // The order-type label reflects only the market flag; it has no click handler.
        binding.tvOrderTypeFilter.setText(if (isMarket) R.string.trade_type_market else R.string.trade_type_stop_market)

        // Status filtering applies only to history lists, so its label and selector are hidden
        // otherwise.
        if (!isHistory) {
            binding.tvStatusLabel.visibility = View.GONE
            binding.scvStatus.visibility = View.GONE
        }

        binding.tvCoinTypeFilter.setOnSafeClick {
            openTokenSelector()
        }
        binding.btnReset.setOnSafeClick { reset() }
        binding.btnConfirm.setOnSafeClick { submitFilter() }

        observeFilterState()
    }

    /**
     * Called by the token selector child dialog; a null token means "all tokens".
     */
    override fun onTokenSelected(token: OnChainTradedToken?) {
        setSelectedToken(token)
    }

    /**
     * Throws if used outside the window between `onCreateView` and `onDestroyView`.
     */
    private fun requireBinding() = binding!!

    /**
     * Each flag combination maps to one LiveData, observed with the view lifecycle. Current-order
     * filters carry token and side only; history filters also carry status. Each emission
     * overwrites any unsubmitted local choices.
     */
    private fun observeFilterState() {
        requireBinding()
        if (!isHistory && isMarket) {
            viewModel.orderFilter.observe(viewLifecycleOwner) { filter ->
                applyTokenSelection(filter)
            }
        } else if (!isHistory && !isMarket) {
            viewModel.draftFilter.observe(viewLifecycleOwner) { filter ->
                applyTokenSelection(filter)
            }
        } else if (isHistory && isMarket) {
            viewModel.historyFilter.observe(viewLifecycleOwner) { filter ->
                applyFilterSelection(filter)
            }
        } else {
            viewModel.pendingHistoryFilter.observe(viewLifecycleOwner) { filter ->
                applyFilterSelection(filter)
            }
        }
    }

    /**
     * Shown in the child fragment manager with the same flags, so the selector can call back into
     * this dialog as its listener.
     */
    private fun openTokenSelector() {
        OnChainTokenSelectorDialog.show(
            manager = childFragmentManager,
            isHistory = isHistory,
            isMarket = isMarket,
        )
    }

    private fun setSelectedToken(token: OnChainTradedToken?) {
        selectedToken = token
        refreshTokenLabel()
    }

    /**
     * A null token or an empty symbol both show the "all" label.
     */
    private fun refreshTokenLabel() {
        val textView = requireBinding().tvCoinTypeFilter
        val token = selectedToken
        textView.text = if (token?.symbol.isNullOrEmpty()) {
            getString(R.string.all)
        } else {
            token?.symbol
        }
    }

    private fun applyTokenSelection(filter: OnChainOrderListViewModel.CurrentFilterModel) {
        setSelectedToken(filter.token)
        sideFilter = filter.side
        setupSideSelector()
    }

    private fun applyFilterSelection(filter: OnChainOrderListViewModel.HistoryFilerModel) {
        setSelectedToken(filter.token)
        statusFilter = filter.status
        sideFilter = filter.side
        setupStatusSelector()
        setupSideSelector()
    }

    /**
     * The option order buy, sell, all must match the index mappings in `canSelect` and
     * `defaultSideIndex`.
     */
    private fun setupSideSelector() {
        val scvSide = requireBinding().scvSide
        val sideOptions = listOf(
            getString(R.string.buy),
            getString(R.string.sell),
            getString(R.string.all),
        )
        val sideCallback = object : SelectorCommonView.SelectorItemCallback<String> {
            override fun onItemBind(
                holder: SelectorCommonAdapter.SelectorViewHolder,
                item: String,
                position: Int,
            ) {
                holder.label.text = item
                holder.selectIcon.visibility = View.GONE
            }

            // Records the choice by position, for example position 2 ("all") sets null. It always
            // returns true, so every option is selectable.
            override fun canSelect(item: String, position: Int, hasSelected: Boolean): Boolean {
                sideFilter = when (position) {
                    0 -> "BUY"
                    1 -> "SELL"
                    else -> null
                }
                return true
            }
        }
        // Maps the stored value back to an option; null or any unknown value selects index 2,
        // "all".
        val defaultSideIndex = when (sideFilter) {
            "BUY" -> 0
            "SELL" -> 1
            else -> 2
        }
        // The preselected option is passed by its label string, looked up from the index.
        scvSide.setData(sideOptions, sideCallback, sideOptions[defaultSideIndex])
    }

    private fun setupStatusSelector() {
        val scvStatus = requireBinding().scvStatus
        // Only the second option differs: market lists show "success" and the other type shows
        // "plan had trigger".
        val statusOptions = if (isMarket) listOf(
            getString(R.string.all),
            getString(R.string.success),
            getString(R.string.failed),
            getString(R.string.cancelled),
        ) else listOf(
            getString(R.string.all),
            getString(R.string.plan_had_trigger),
            getString(R.string.failed),
            getString(R.string.cancelled),
        )

        val statusCallback = object : SelectorCommonView.SelectorItemCallback<String> {
            override fun onItemBind(
                holder: SelectorCommonAdapter.SelectorViewHolder,
                item: String,
                position: Int,
            ) {
                holder.label.text = item
                holder.selectIcon.visibility = View.GONE
            }

            override fun canSelect(item: String, position: Int, hasSelected: Boolean): Boolean {
                // Position 1 stores "FINISHED" for market lists and "ACTIVE" otherwise; position 0
                // clears the status.
                statusFilter = when (position) {
                    0 -> null
                    1 -> if (isMarket) "FINISHED" else "ACTIVE"
                    2 -> "FAILED"
                    else -> "CANCELLED"
                }
                return true
            }
        }

        // "FINISHED" and "ACTIVE" both map to index 1 whatever `isMarket` is, which matches the
        // position-1 mapping above.
        val defaultStatusIndex = when (statusFilter) {
            "FINISHED", "ACTIVE" -> 1
            "FAILED" -> 2
            "CANCELLED" -> 3
            else -> 0
        }
        scvStatus.setData(statusOptions, statusCallback, statusOptions[defaultStatusIndex])
    }

    /**
     * Clears local selections only; the view model keeps its filter until the user confirms.
     */
    private fun reset() {
        requireBinding()
        setSelectedToken(null)
        // The status selector is rebuilt only for history lists, where it is visible.
        if (isHistory) {
            statusFilter = null
            setupStatusSelector()
        }
        sideFilter = null
        setupSideSelector()
    }

    /**
     * Uses the same four-way routing as `observeFilterState`, so the dialog submits to the filter
     * it was showing.
     */
    private fun submitFilter() {
        if (!isHistory && isMarket) {
            viewModel.setOrderFilter(OnChainOrderListViewModel.CurrentFilterModel(selectedToken, sideFilter))
        } else if (!isHistory && !isMarket) {
            viewModel.setDraftFilter(OnChainOrderListViewModel.CurrentFilterModel(selectedToken, sideFilter))
        } else if (isHistory && isMarket) {
            viewModel.setHistoryFilter(
                OnChainOrderListViewModel.HistoryFilerModel(
                    token = selectedToken,
                    status = statusFilter,
                    side = sideFilter,
                )
            )
        } else {
            viewModel.setPendingHistoryFilter(
                OnChainOrderListViewModel.HistoryFilerModel(
                    token = selectedToken,
                    status = statusFilter,
                    side = sideFilter,
                )
            )
        }
        // Allows dismissal even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_IS_HISTORY = "arg_is_history"
        private const val ARG_IS_MARKET = "arg_is_market"

        /**
         * Packs both flags into the arguments bundle that `onCreate` reads, then shows the dialog
         * through the project's `showRxDialogFragment` helper.
         */
        fun show(
            fragmentManager: FragmentManager,
            isHistory: Boolean,
            isMarket: Boolean,
        ) {
            val dialog = OnChainOrderFilterDialog()
            dialog.arguments = Bundle().apply {
                putBoolean(ARG_IS_HISTORY, isHistory)
                putBoolean(ARG_IS_MARKET, isMarket)
            }
            dialog.showRxDialogFragment(fragmentManager)
        }

    }
}
