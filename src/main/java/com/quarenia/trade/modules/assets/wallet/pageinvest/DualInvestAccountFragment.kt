/*
 * Shows the user's dual-invest orders in a list with keyword search, a holding filter and a sort
 * choice, and shows an empty view with a subscribe button when there are none. User input flows
 * from the search field, checkbox and sort dialog into DualInvestAccountViewModel setters, and the
 * orders it emits go into the list adapter. The parent fragment's PageInvestViewModel supplies
 * refresh, reset and hide-amount signals. Rows read the hide-amount flag only when they bind, so a
 * change to that flag is applied by rebinding the whole list. The adapter is created in bindViews
 * and must exist before any order list arrives.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentDualInvestAccountBinding
import com.quarenia.trade.databinding.ItemDualInvestAccountRecordBinding
import com.quarenia.trade.databinding.LayoutEmptyViewWithActionBinding
import com.quarenia.trade.model.invest.dual.DualInvestOrder
import com.quarenia.trade.modules.invest.dual.order.detail.DualInvestOrderDetailActivity
import com.quarenia.trade.modules.invest.dual.topic.DualInvestTopicActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.formatLongOrDash
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTextWithCursor
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.StringResources
import java.util.Locale

class DualInvestAccountFragment : BaseViewBindingFragment<FragmentDualInvestAccountBinding>() {

    /**
     * Scoped to the parent fragment, so this page observes the same instance the parent holds
     * instead of creating its own.
     */
    private val parentViewModel: PageInvestViewModel by viewModels({ requireParentFragment() })
    private val viewModel: DualInvestAccountViewModel by viewModels()
    /**
     * Lazy, so the string array is read from resources the first time the sort dialog needs it.
     */
    private val sortTypes by lazy { loadSortTypes() }
    /**
     * Assigned in bindViews; onOrdersChanged throws if an order list is delivered before that
     * assignment.
     */
    private lateinit var adapter: MutableDataList<DualInvestOrder>

    override fun bindViews() {
        // Copied to a local so the lambdas and the TextWatcher below keep using this binding
        // instance.
        val binding = binding

        super.bindViews()

        adapter = RecyclerViewBuilder<DualInvestOrder>(binding.dataList) {
            // Each holder gets a lambda rather than a value, so it reads the current hide flag
            // whenever it binds; a null flag counts as not hidden.
            return@RecyclerViewBuilder RecordViewHolder(ItemDualInvestAccountRecordBinding.inflate(layoutInflater, it, false)) {
                parentViewModel.hideAssetsState.value == true
            }
        }.setEmptyViewFactory {
            LayoutEmptyViewWithActionBinding.inflate(layoutInflater, it, false).apply {
                actionButton.setText(R.string.invest_subscribe_now)
                actionButton.setOnSafeClick { DualInvestTopicActivity.start(requireContext()) }
            }.root.run { EmptyViewHolder(this) }

        }.setDecoration(
            DividerFactory.createDivider(requireContext()),
        ).setItemsComparator { item1, item2 ->
            item1.orderId == item2.orderId
        }.setFixedSize().build()

        binding.holdingCheckBox.setDisableClickCheck(true)
        // The click only asks the view model to flip the filter; the checkbox state is set from
        // getHoldingInLiveData in onHideZeroChanged.
        binding.holdingCheckBox.setOnSafeClick {
            viewModel.setHoldingIn(!viewModel.isHoldingIn())
        }

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) {
                // Locale.ROOT keeps the result independent of the device language, so typing "eth"
                // yields "ETH" everywhere.
                val keyword = s.toString().uppercase(Locale.ROOT)
                // Writing the uppercased text back re-enters this callback, and this comparison
                // ends the loop once getSearchKeyword returns the same keyword.
                if (keyword != viewModel.getSearchKeyword()) {
                    viewModel.setCoinFilter(keyword)
                    binding.searchEditText.setTextWithCursor(keyword)
                }
            }
        })

        binding.searchIcon.setOnSafeClick { showSearchInput() }

        binding.sortTypeIcon.setOnSafeClick { onSortClicked() }

        // Loads orders on creation only when this flag is on; later loads come from the parent's
        // signals below.
        if (UserSession.isDemoTradingEnabled()) {
            viewModel.refreshData()
        }
    }

    /**
     * The suppression covers the full-list notify in onAmountHiddenChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setListeners() {
        super.setListeners()

        // The Unit-typed parent signals carry no data; each one only triggers a reload, a reset or
        // a check of the search field.
        parentViewModel.loadTriggerState.observe(viewLifecycleOwner, ::refreshIfLoggedIn)

        parentViewModel.loginRefreshState.observe(viewLifecycleOwner, ::onClearSearch)

        parentViewModel.hideAssetsState.observe(viewLifecycleOwner, ::onAmountHiddenChanged)

        parentViewModel.refreshTriggerState.observe(viewLifecycleOwner, ::updateEmptyView)

        parentViewModel.assetUpdateState.observe(viewLifecycleOwner, ::onAccountChanged)

        viewModel.getOrdersLiveData().observe(viewLifecycleOwner, ::onOrdersChanged)

        viewModel.getSearchKeywordLiveData().observe(viewLifecycleOwner, ::onSearchTextChanged)

        viewModel.getHoldingInLiveData().observe(viewLifecycleOwner, ::onHideZeroChanged)
    }

    private fun refreshIfLoggedIn(i: Unit) {
        if (UserSession.isDemoTradingEnabled()) {
            viewModel.refreshData()
        }
    }

    private fun onClearSearch(i: Unit) {
        // Clearing the field goes through afterTextChanged, which passes "" to setCoinFilter if
        // the stored keyword was not already empty, and then the view model is reset.
        binding.searchEditText.setText("")
        viewModel.reset()
    }

    private fun onAmountHiddenChanged(i: Boolean) {
        // Every visible amount depends on the flag, so all rows are rebound instead of notifying
        // single items.
        binding.dataList.adapter?.notifyDataSetChanged()
    }

    private fun updateEmptyView(i: Unit) {
        checkSearchEmpty()
    }

    private fun onAccountChanged(i: Unit) {
        if (UserSession.isDemoTradingEnabled()) {
            viewModel.refreshData()
        }
    }

    private fun onOrdersChanged(i: List<DualInvestOrder>?) {
        // A null list is treated as empty, so the list shows the empty view with its subscribe
        // button.
        adapter.setDataList(i.orEmpty())
    }

    private fun onSearchTextChanged(i: String?) {
        with(binding.holdingCheckBox) {
            // While a keyword is set, the holding filter is shown unchecked and disabled. For
            // example, "ETH" unchecks it, and clearing the text restores isHoldingIn() and
            // re-enables it.
            if (i.isNullOrEmpty()) {
                isChecked = viewModel.isHoldingIn()
                isEnabled = true
            } else {
                isChecked = false
                isEnabled = false
            }
        }
    }

    private fun onHideZeroChanged(i: Boolean) {
        binding.holdingCheckBox.isChecked = i
    }

    private fun onSortClicked() {
        showSortDialog()
    }

    private fun showSearchInput() {
        binding.searchIcon.visibility = View.GONE
        binding.searchLayout.visibility = View.VISIBLE
        // The field is made focusable before requestFocus, because a view that cannot take focus
        // ignores the request.
        binding.searchEditText.isFocusable = true
        binding.searchEditText.requestFocus()

        KeyboardUtils.showSoftInput2(context, binding.searchEditText)
    }

    private fun showSortDialog() {
        BottomListDialog(requireContext()).run {
            setItems(sortTypeNames.asList())
            // getOrNull means a sort mode outside the array gives no selected item instead of
            // throwing.
            setSelectedItem(sortTypeNames.getOrNull(viewModel.getSortMode()))
            // The clicked position is stored as the sort mode, so the order of the resource array
            // defines what each mode index means.
            setOnItemSelectedListener { pos, _ ->
                viewModel.setSortMode(pos)
            }
            show()
        }
    }

    private fun loadSortTypes(): Array<String> {
        return resources.getStringArray(R.array.dual_invest_assets_sort_type)
    }

    // Collapses the search field back to its icon once the keyword is empty.
    private fun checkSearchEmpty() {
        // A field that still holds text stays open; only an empty one is collapsed and loses its
        // keyboard.
        if (binding.searchEditText.text.isNullOrEmpty()) {
            KeyboardUtils.hideSoftInput(context, binding.searchEditText)
            binding.searchIcon.visibility = View.VISIBLE
            binding.searchLayout.visibility = View.GONE
        }
    }

    private val sortTypeNames: Array<String>
        get() = sortTypes

    private class RecordViewHolder(
        private val binding: ItemDualInvestAccountRecordBinding,
        private val amountHiddenProvider: () -> Boolean,
    ) : BindingViewHolder<DualInvestOrder>(binding.root) {

        override fun bind(data: DualInvestOrder) {
            // Only the exact value "DOWN" picks the buy-low label; any other value shows
            // sell-high.
            val isDownRange = data.diType == "DOWN"
            binding.ivMainCoin.loadCoinIcon(data.getMainAsset())
            binding.tvMarket.text = if (isDownRange)
                binding.root.getFormattedString(R.string.dual_invest_market_buy_low, data.base, data.quote)
            else
                binding.root.getFormattedString(R.string.dual_invest_market_sell_high, data.base, data.quote)

            // A fixed six-character mask hides the amount and its currency together, whatever the
            // amount's length.
            binding.tvSubscriptionAmount.text = if (amountHiddenProvider()) {
                "******"
            } else {
                "${data.subscriptionAmount.stripTrailingZeros()} ${data.subscriptionCurrency}"
            }
            binding.tvLinkPrice.text = data.linkPrice
                .stripTrailingZeros()
                .stripSpaces()
            // The yield goes through toPercent, is rounded down to two places and is then put into
            // the percent template, so the shown value is never rounded up.
            binding.tvAnnualizedYield.text = StringResources.getFormattedString(
                R.string.percent_with_placeholder,
                data.annualizedYield
                    .toPercent()
                    .roundDown(2)
            )
            // The expiry timestamp, in milliseconds, is shown as "yyyy-MM-dd HH:mm" through
            // formatTime.
            binding.tvSettlementTime.text = data.expiryDate.formatLongOrDash { formatTime(it) }
            // The listener is set again on every bind, so a recycled row opens the order it
            // currently shows and not an earlier one.
            binding.root.setOnSafeClick { openOrderDetail(data) }
        }

        private fun openOrderDetail(data: DualInvestOrder) {
            DualInvestOrderDetailActivity.start(binding.root.context, data)
        }

        private fun formatTime(timestamp: Long): String {
            return TimeUtils.formatMillis(timestamp, "yyyy-MM-dd HH:mm")
        }
    }

    /**
     * Holds only the empty view's root layout; its button was already wired when it was inflated
     * in bindViews.
     */
    class EmptyViewHolder(
        binding: ConstraintLayout
    ) : RecyclerView.ViewHolder(binding)
}
