/*
 * Shows the user's fixed-invest records as a paged, diff-compared list, with an asset search box,
 * a holding-only checkbox and a sort picker that all feed filters into a fragment-scoped
 * FixedInvestViewModel. Signals from the parent's PageInvestViewModel trigger reloads, list clears
 * or rebinds here, and the account totals and items computed here are pushed back up to that
 * parent view model. Pages come from FixedInvestViewModel.fetchRecords through the page loader,
 * and each row is drawn by the inner view holder. The holder reads the parent's hide-assets flag
 * at bind time, so a rebind is enough to mask or reveal amounts.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest

import com.quarenia.trade.model.invest.fixed.FixedInvestAccountItem
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentFixedInvestAccountBinding
import com.quarenia.trade.databinding.ItemFixedInvestAccountRecordBinding
import com.quarenia.trade.databinding.LayoutEmptyViewWithActionBinding
import com.quarenia.trade.model.invest.fixed.FixedInvestRecord
import com.quarenia.trade.modules.assets.wallet.pageinvest.detail.FixedInvestRecordDetailActivity
import com.quarenia.trade.modules.invest.fixed.topic.FixedInvestTopicActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.RecyclerContextHelper
import com.quarenia.trade.utils.extensions.formatLongOrDash
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageStore
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setBackgroundTint
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTextWithCursor
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.KeyboardUtils
import java.util.Locale

class FixedInvestAccountFragment : BaseViewBindingFragment<FragmentFixedInvestAccountBinding>() {
    // Shared with the parent fragment.
    private val viewModel: PageInvestViewModel by viewModels(
        ownerProducer = { getParentViewModelOwner() },
    )

    /**
     * Scoped to this fragment alone, so the search, holding and sort filters reset when the
     * fragment's view model store is cleared.
     */
    private val accountViewModel: FixedInvestViewModel by viewModels()

    /**
     * Stays null until bindViews builds it, which is why every observer reaches it through a safe
     * call.
     */
    private var pageList: PageStore<FixedInvestRecord, FixedInvestRecord>? = null

    /**
     * Loaded from resources on first use. The position of each label is the sort index that
     * setSortType stores and sortTypeValue returns.
     */
    private val sortTypes: MutableList<String> by lazy {
        val result = resources.getStringArray(R.array.fixed_invest_assets_sort_type).toMutableList()
        result
    }

    override fun getLayoutId(): Int {
        // Unused.
        throw AbstractMethodError()
    }

    override fun bindViews() {
        super.bindViews()

        // Rows are matched by isSameRecord, empty results show the subscribe-now holder, and each
        // page request is forwarded to loadRecordPage with its index and size.
        pageList = NewPageListBuilder<FixedInvestRecord, FixedInvestRecord>(
            lifecycleOwner = viewLifecycleOwner,
            recyclerView = binding.rvData,
            holderFactory = { parent -> createRecordHolder(parent) }
        )
            .setLoader(NewPageLoader(500) { index, size -> loadRecordPage(index, size) })
            .setEmptyViewFactory { parent -> createEmptyHolder(parent) }
            .setDecoration(DividerFactory.createDivider(requireContext()))
            .setItemComparator { newItem, oldItem -> isSameRecord(newItem, oldItem) }
            .build()

        // The checked state comes only from holdingFilterData through setSelectAllChecked; a click
        // just flips the view model's holding filter.
        binding.checkHoldingIn.setDisableClickCheck(true)
        binding.checkHoldingIn.setOnSafeClick {
            toggleSelectAll()
        }

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Locale.ROOT keeps the upper-casing the same whatever the device language, so
                // typing "btc" becomes the filter "BTC".
                val currentText = s.toString().uppercase(Locale.ROOT)
                // setTextWithCursor below fires this watcher again with the already upper-cased
                // text, and this inequality check is what keeps that second pass from setting the
                // filter and text once more.
                if (currentText != accountViewModel.assetFilterValue) {
                    accountViewModel.setAssetFilter(currentText)
                    binding.searchEdit.setTextWithCursor(currentText)
                }
            }
        })

        binding.searchIcon.setOnSafeClick {
            openSearch()
        }

        binding.sortTypeIcon.setOnSafeClick {
            onSortClick()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setListeners() {
        super.setListeners()

        // These observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed and registered again with the next view.
        viewModel.loadTriggerState.observe(viewLifecycleOwner, ::onRefreshRequested)
        viewModel.loginRefreshState.observe(viewLifecycleOwner, ::onSearchCleared)
        viewModel.currencyState.observe(viewLifecycleOwner, ::reloadOnSearch)
        viewModel.assetUpdateState.observe(viewLifecycleOwner, ::onFilterChanged)
        viewModel.wsConnectedState.observe(viewLifecycleOwner, ::onRefreshChanged)
        viewModel.hideAssetsState.observe(viewLifecycleOwner, ::notifyAdapterChanged)
        viewModel.reloadTriggerState.observe(viewLifecycleOwner, ::onEmptyStateChanged)

        accountViewModel.totalAmountData.observe(viewLifecycleOwner, ::onAssetFilterChanged)
        accountViewModel.assetFilterData.observe(viewLifecycleOwner, ::updateSelectAllState)
        accountViewModel.holdingFilterData.observe(viewLifecycleOwner, ::setSelectAllChecked)
        accountViewModel.accountItemsData.observe(viewLifecycleOwner, ::onAssetsChanged)
        accountViewModel.refreshTriggerData.observe(viewLifecycleOwner, ::onLoginChanged)
    }

    /**
     * Reloads the account summary and then refreshes the record list, passing true to refresh.
     */
    private fun onRefreshRequested(unit: Unit) {
        accountViewModel.loadAccounts()
        accountViewModel.refresh(true)
    }

    /**
     * Empties the search box and the paged list before asking the view model to load again, so the
     * list starts from an empty state.
     */
    private fun onSearchCleared(unit: Unit) {
        binding.searchEdit.setText("")
        pageList?.clear()
        accountViewModel.load()
    }

    /**
     * The emitted string is not used; any emission just reloads the account summary.
     */
    private fun reloadOnSearch(unit: String) {
        accountViewModel.loadAccounts()
    }

    private fun onFilterChanged(unit: Unit) {
        accountViewModel.loadAccounts()
    }

    private fun onRefreshChanged(unit: Unit) {
        accountViewModel.loadAccounts()
    }

    /**
     * The hide flag itself is ignored: rebinding every row makes each holder read isAmountHidden
     * again through its provider.
     */
    @Suppress("unused")
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyAdapterChanged(hide: Boolean) {
        binding.rvData.adapter?.notifyDataSetChanged()
    }

    private fun onEmptyStateChanged(unit: Unit) {
        updateEmptyState()
    }

    /**
     * The search field collapses back to its icon only when it is empty, so a search with text
     * stays open and keeps its filter.
     */
    private fun updateEmptyState() {
        if (binding.searchEdit.text.isNullOrEmpty()) {
            KeyboardUtils.hideSoftInput(context, binding.searchEdit)
            binding.searchIcon.visibility = View.VISIBLE
            binding.searchLayout.visibility = View.GONE
        }
    }

    /**
     * The field is made focusable and focused before the keyboard is requested, so the keyboard
     * has a target view.
     */
    private fun openSearch() {
        binding.searchIcon.visibility = View.GONE
        binding.searchLayout.visibility = View.VISIBLE
        binding.searchEdit.isFocusable = true
        binding.searchEdit.requestFocus()
        KeyboardUtils.showSoftInput2(context, binding.searchEdit)
    }

    /**
     * Counts a null value as not hidden, because only an explicit true masks amounts.
     */
    private fun isAmountHidden(): Boolean {
        return viewModel.hideAssetsState.value == true
    }

    private fun loadRecordPage(index: Int, size: Int) = accountViewModel.fetchRecords(index, size)

    private fun createRecordHolder(parent: ViewGroup): BindingViewHolder<FixedInvestRecord> {
        val recordBinding = ItemFixedInvestAccountRecordBinding.inflate(
            layoutInflater,
            parent,
            false,
        )
        // A lambda is passed instead of the current value so a holder bound later still sees the
        // latest hide setting.
        return FixedInvestRecordViewHolder(recordBinding) { isAmountHidden() }
    }

    private fun createEmptyHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val emptyBinding = LayoutEmptyViewWithActionBinding.inflate(
            layoutInflater,
            parent,
            false,
        )
        emptyBinding.actionButton.setText(R.string.invest_subscribe_now)
        emptyBinding.actionButton.setOnSafeClick {
            openInvestTopic()
        }
        return EmptyViewHolder(emptyBinding.root)
    }

    private fun openInvestTopic() {
        val currentContext = requireContext()
        val intent = Intent(currentContext, FixedInvestTopicActivity::class.java)
        currentContext.startActivity(intent)
    }

    /**
     * Two records with the same recordId are treated as the same row even if their other fields
     * differ.
     */
    private fun isSameRecord(newItem: FixedInvestRecord, oldItem: FixedInvestRecord): Boolean {
        return newItem.recordId == oldItem.recordId
    }

    private fun toggleSelectAll() {
        accountViewModel.setHoldingFilter(!accountViewModel.holdingFilterEnabledValue)
    }

    /**
     * Outside demo trading the list is cleared; in demo mode only the pending page load is
     * cancelled and the shown rows stay.
     */
    private fun onLoginChanged(unit: Unit?) {
        if (!UserSession.isDemoTradingEnabled()) {
            pageList?.clear()
        } else {
            pageList?.cancel()
        }
    }

    /**
     * A non-empty asset filter unchecks and disables the holding checkbox. Clearing the filter
     * restores the checkbox from the view model's stored holding flag and enables it again.
     */
    private fun updateSelectAllState(assetFilter: String?) {
        with(binding.checkHoldingIn) {
            if (assetFilter.isNullOrEmpty()) {
                isChecked = accountViewModel.holdingFilterEnabledValue
                isEnabled = true
            } else {
                isChecked = false
                isEnabled = false
            }
        }
    }

    private fun setSelectAllChecked(checked: Boolean) {
        binding.checkHoldingIn.isChecked = checked
    }

    private fun onAssetsChanged(list: List<FixedInvestAccountItem>) {
        viewModel.setFixedInvestList(list)
    }

    /**
     * The total string is passed to the parent view model unchanged.
     */
    private fun onAssetFilterChanged(total: String) {
        viewModel.setFixedInvestTotal(total)
    }

    private fun showSortDialog() {
        val dialog = BottomListDialog(requireContext())
        dialog.setItems(sortTypes)
        // getOrNull passes null instead of throwing when the stored sort index is outside the
        // label array.
        dialog.setSelectedItem(sortTypes.getOrNull(accountViewModel.sortTypeValue))
        dialog.setOnItemSelectedListener { index, _ ->
            onSortSelected(index)
        }
        dialog.show()
    }

    private fun onSortSelected(index: Int) {
        accountViewModel.setSortType(index)
    }

    private fun onSortClick() {
        showSortDialog()
    }

    private fun getParentViewModelOwner(): ViewModelStoreOwner = requireParentFragment()

    private class FixedInvestRecordViewHolder(
        private val binding: ItemFixedInvestAccountRecordBinding,
        private val hideAmountProvider: () -> Boolean,
    ) : BindingViewHolder<FixedInvestRecord>(binding.root) {
        init {
            binding.root.setOnSafeClick {
                onRecordClick()
            }
        }

        override fun bind(data: FixedInvestRecord) {
            // The record is stored on the root view so the click listener set once in init reads
            // whichever record the recycled holder last bound.
            binding.root.tag = data

            loadCoinIcon(binding.assetIcon, data.asset)
            binding.productName.text = data.productName
            // Only HOLDING records show the expected-revenue label; every other status, unknown
            // ones included, shows actual revenue.
            binding.revenueLabel.setText(
                if (data.status == "HOLDING") {
                    R.string.expected_revenue
                } else {
                    R.string.actual_revenue
                },
            )

            // HOLDING is the only status drawn with the primary-colour style. The other known
            // statuses and any unknown value use the neutral style, and unknown values show the
            // dash placeholder.
            when (data.status) {
                "CREATED" -> {
                    applyNewStatus(binding.statusText, R.string.in_subscribe)
                }

                "HOLDING" -> {
                    applyHoldingStatus(binding.statusText, R.string.holding_in)
                }

                "REDEEMING" -> {
                    applyNewStatus(binding.statusText, R.string.in_redeem)
                }

                "MATURITY_REDEEMED" -> {
                    applyNewStatus(binding.statusText, R.string.redeem_maturity)
                }

                "EARLY_REDEEMED" -> {
                    applyNewStatus(binding.statusText, R.string.redeem_early)
                }

                "FAILED" -> {
                    applyNewStatus(binding.statusText, R.string.subscribe_fail)
                }

                else -> {
                    applyNewStatus(binding.statusText, R.string.double_dash_placeholder)
                }
            }

            // Six asterisks replace the amount and the interest when hiding is on; the APR and the
            // redeem date are always shown.
            binding.amountText.text = if (hideAmountProvider()) "******" else data.amount
            // The APR passes through toPercent, is rounded down to two decimals and has trailing
            // zeros stripped before it fills the percent string.
            binding.aprText.text = binding.root.getFormattedString(
                R.string.percent_with_placeholder,
                data.getActualApr()
                    .toPercent()
                    .roundDown(2)
                    .stripTrailingZeros(),
            )
            binding.interestText.text = if (hideAmountProvider()) {
                "******"
            } else {
                data.expectedInterestAmount.withSignPrefix()
            }
            // formatLongOrDash gets the raw redeemTime plus formatDate as the formatter to use on
            // it.
            binding.redeemTimeText.text = formatLongOrDash(data.redeemTime) { formatDate(it) }
        }

        private fun onRecordClick() {
            // A click that comes before any bind has no record in the tag and is ignored.
            val data = binding.root.tag as? FixedInvestRecord ?: return

            // The current hide flag is handed to the detail screen so it masks amounts the same
            // way as the list.
            FixedInvestRecordDetailActivity.start(
                RecyclerContextHelper.getContext(this),
                data,
                hideAmountProvider(),
            )
        }

        private fun formatDate(timestamp: Long): String {
            // Uses TimeUtils.formatSeconds with a date-only pattern, so the time of day is
            // dropped.
            return TimeUtils.formatSeconds(timestamp, "yyyy-MM-dd")
        }

        @Suppress("SameParameterValue")
        private fun applyNewStatus(textView: TextView, @StringRes textRes: Int) {
            textView.setText(textRes)
            textView.setTextColor(textView.context.getColor(R.color.color_text_primary))
            textView.setBackgroundTint(R.color.color_block_new)
        }

        private fun applyHoldingStatus(textView: TextView, @StringRes textRes: Int) {
            textView.setText(textRes)
            textView.setTextColor(textView.context.getColor(R.color.color_primary))
            textView.setBackgroundTint(R.color.color_primary_alpha8)
        }
    }

    /**
     * Holds the inflated empty layout as it is; its button listener is attached in
     * createEmptyHolder.
     */
    private class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
