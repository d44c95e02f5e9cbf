/*
 * A full-screen dialog lets the user pick markets to add: two trade-type pages sit under a tab
 * bar, and a three-page search pager replaces them whenever the search box holds text. Typed text
 * is forced to upper case and passed to the activity-scoped view model as the search keyword. The
 * view model's followed count and search counts feed back into the confirm button label and the
 * search tab badges. Confirming hands the view model's display items to the registered listener
 * and dismisses; the close icon clears follows and dismisses. The binding exists only between
 * createContentView and onDestroyView.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.addmarket

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.databinding.DialogFragmentFloatingWindowAddMarketsBinding
import com.quarenia.trade.databinding.ViewFloatingWindowSearchTabBinding
import com.quarenia.trade.model.floatingwindow.FloatingWindowDisplayMarketInfoItem
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.edittext.ClearEditText
import com.quarenia.uicommon.component.immersionbar.ImmersionBarUtils.getStatusBarHeight
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.KeyboardUtils
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Locale

class FloatingWindowAddMarketsDialog : BaseDialogFragment() {

    /**
     * Non-null only from createContentView until onDestroyView; getBinding throws outside that
     * window.
     */
    private var binding: DialogFragmentFloatingWindowAddMarketsBinding? = null
    /**
     * Scoped to the host activity, so the instance outlives this dialog and is shared with
     * anything else in that activity that asks for it the same way.
     */
    private val viewModel: AddMarketViewModel by activityViewModels()

    /**
     * Page order here must line up with the title array handed to AddMarketTabAdapter.
     */
    private lateinit var tradeTypeItems: MutableList<AddMarketFragment>
    private lateinit var spotType: AddMarketFragment
    private lateinit var perpetualType: AddMarketFragment

    /**
     * Order all, exchange, perpetual must match both the search title array and the count list
     * built in updateTabCounts.
     */
    private var searchTypeItems: MutableList<AddMarketFragment> = mutableListOf()

    private var onMarketsSelected: ((List<FloatingWindowDisplayMarketInfoItem>) -> Unit)? = null

    /**
     * Returns this dialog through apply, so it can be chained after newInstance.
     */
    fun setOnMarketsSelectedListener(listener: (List<FloatingWindowDisplayMarketInfoItem>) -> Unit) = apply {
        onMarketsSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate because it has to be set before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.FullScreen_Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Pan mode shifts the window, rather than resizing it, when the keyboard opens.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DialogFragmentFloatingWindowAddMarketsBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onStart() {
        super.onStart()
        // Fill the screen below the status bar
        val statusBarHeight = getStatusBarHeight(requireContext())
        // For example, a 2400 px screen with an 80 px status bar gives a 2320 px tall window at
        // full width.
        val windowHeight = DensityUtils.getScreenHeight(requireContext()) - statusBarHeight
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            windowHeight
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tabs come first because the count observers look up the search tab custom views;
        // loadData runs last, once the observers are registered.
        setupTradeTabs()
        setupListeners()
        loadData()
    }

    private fun setupTradeTabs() {
        tradeTypeItems = mutableListOf()
        val tabStringList =
            resources.getStringArray(R.array.floating_window_add_markets_trade_type).toList()
        val spot = AddMarketFragment.newInstance("exchange_by_trade_area").also { item -> spotType = item }
        tradeTypeItems.add(spot)
        val perpetual = AddMarketFragment.newInstance("perpetual_by_perpetual_type").also { item -> perpetualType = item }
        tradeTypeItems.add(perpetual)
        val binding = getBinding()
        // The child fragment manager nests the pages inside this dialog.
        binding.vpTradeType.adapter = AddMarketTabAdapter(childFragmentManager,
            tabStringList, tradeTypeItems)
        // With two titles the limit is 2, so both pages stay alive while the user switches tabs.
        binding.vpTradeType.offscreenPageLimit = tabStringList.size
        binding.tabTradeType.setupWithViewPager(binding.vpTradeType)

        setupSearchTabs()
    }

    private fun setupSearchTabs() {
        val tabStringList = resources.getStringArray(
            R.array.floating_window_add_markets_search_tab
        ).toList()
        searchTypeItems = mutableListOf<AddMarketFragment>().apply {
            add(AddMarketFragment.newInstance("search_all"))
            add(AddMarketFragment.newInstance("search_exchange"))
            add(AddMarketFragment.newInstance("search_perpetual"))
        }

        val searchBinding = getBinding().includeSearch
        val pagerAdapter = AddMarketPagerAdapter(
            childFragmentManager,
            lifecycle,
            searchTypeItems
        )
        searchBinding.vpSearch.adapter = pagerAdapter
        searchBinding.vpSearch.offscreenPageLimit = tabStringList.size

        // Each tab gets a custom view holding the title and a tv_count field; updateTabCounts
        // writes counts only into that custom view.
        TabLayoutMediator(searchBinding.tabSearch, searchBinding.vpSearch) { tab, position ->
            val tabItemBinding =
                ViewFloatingWindowSearchTabBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            tabItemBinding.tabText.text = tabStringList[position]
            // Copying the TabLayout colour list keeps the custom text following the selected and
            // unselected colours.
            tabItemBinding.tabText.setTextColor(searchBinding.tabSearch.tabTextColors)
            tab.customView = tabItemBinding.root
        }.attach()
    }

    /**
     * An empty query restores the trade tabs and hides search; any text does the reverse. The
     * keyword is always forwarded, empty included, so the view model also sees a cleared search.
     */
    private fun applySearchQuery(query: String) {
        val binding = getBinding()
        val searchVisible = query.isNotEmpty()
        if (!searchVisible) {
            binding.tabTradeType.visibility = View.VISIBLE
            binding.vpTradeType.visibility = View.VISIBLE
            binding.includeSearch.root.visibility = View.GONE
        } else {
            binding.tabTradeType.visibility = View.GONE
            binding.vpTradeType.visibility = View.GONE
            binding.includeSearch.root.visibility = View.VISIBLE
        }

        viewModel.setSearchKeyword(query)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        getBinding().ivClose.setOnClickListener { onResetClicked(it) }

        viewModel.followedCountData.observe(this) { count ->
            updateConfirmText(count)
        }

        viewModel.searchCountsData.observe(this) { counts ->
            counts?.let { updateTabCounts(it) }
        }

        val editText = getBinding().etSearch
        // Tapping clear only hides the keyboard here; the resulting text change still reaches the
        // watcher below.
        editText.setOnClearClickListener { hideKeyboard(editText) }
        editText.addTextChangedListener(SearchTextWatcher(editText, this))

        getBinding().btnAdd.setOnSafeClick { confirmSelection() }
    }

    private fun hideKeyboard(editText: ClearEditText) {
        KeyboardUtils.hideSoftInput(editText.context, editText)
    }

    private fun confirmSelection() {
        // Items are built before followedMarkets is cleared, and the listener receives them before
        // the dialog is dismissed.
        val items = viewModel.buildDisplayItems()
        viewModel.followedMarkets.clear()
        onMarketsSelected?.invoke(items)
        dismissAllowingStateLoss()
    }

    private fun onResetClicked(view: View) {
        viewModel.clearFollowMarkets()
        dismissAllowingStateLoss()
    }

    private fun updateConfirmText(count: Int) {
        // A count of 0 or less shows the plain label; 3 formats confirm_with_count with 3.
        val text = if (count <= 0) {
            getString(R.string.determine)
        } else {
            getString(R.string.confirm_with_count, count)
        }
        getBinding().btnAdd.text = text
    }

    private fun updateTabCounts(counts: AddMarketViewModel.OnSearchCountChanged) {
        val countList = listOf(
            counts.allCount,
            counts.exchangeCount,
            counts.perpetualCount
        )
        val searchTabLayout = getBinding().includeSearch.tabSearch
        // Tab i reads countList[i], so the search tabs must stay at most three, the size of
        // countList.
        for (i in 0 until searchTabLayout.tabCount) {
            val tab = searchTabLayout.getTabAt(i)
            val tabView = tab?.customView
            val textView = tabView?.findViewById<TextView>(R.id.tv_count)
            textView?.text = countList[i].toString()
        }
    }

    private fun loadData() {
        viewModel.checkInitialFollowMarkets()
    }

    companion object {
        fun newInstance() = FloatingWindowAddMarketsDialog()
    }

    private fun getBinding(): DialogFragmentFloatingWindowAddMarketsBinding {
        // Throws NullPointerException before createContentView or after onDestroyView.
        return binding!!
    }

    private class SearchTextWatcher(
        private val editText: ClearEditText,
        private val dialog: FloatingWindowAddMarketsDialog
    ) : TextWatcher {

        /**
         * If the text has lower-case letters, setText re-enters this method with the upper-cased
         * text, which passes the check. For example, "btc" becomes "BTC": the nested call applies
         * "BTC", then the outer call applies "BTC" again. The cursor is moved to the end because
         * setText resets it.
         */
        override fun afterTextChanged(editable: Editable) {
            var keyword = editable.toString()
            if (keyword != keyword.uppercase(Locale.ROOT)) {
                keyword = keyword.uppercase(Locale.ROOT)
                editText.setText(keyword)
                editText.setSelection(editText.text.length)
            }
            // 14 sp while empty and 16 sp once there is text.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (editable.isEmpty()) 14f else 16f)
            dialog.applySearchQuery(keyword)
        }

        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            // Bold while there is text, normal when the box is empty.
            val typeface = if (sequence?.isEmpty() == true) {
                Typeface.defaultFromStyle(Typeface.NORMAL)
            } else {
                Typeface.defaultFromStyle(Typeface.BOLD)
            }
            editText.typeface = typeface
        }
    }
}
