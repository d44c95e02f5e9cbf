/*
 * Shows the user's on-chain token balances in a list that can be searched, filtered to hide small
 * holdings, and sorted by value or by symbol. Balances arrive from a view model shared with the
 * parent fragment. A copy is kept in `balances`, and every change to the data, keyword, checkbox
 * or sort order runs `applyFilterAndSort`, which rebuilds the displayed list. The sort choice and
 * the hide-small flag are stored per user id, so they are reloaded on start and again after a
 * login event.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin.onchain

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentOnChainAssetsBinding
import com.quarenia.trade.databinding.ItemOnChainAssetBinding
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.model.onchain.OnChainTokenBalance
import com.quarenia.trade.modules.assets.wallet.pagecoin.SpotMaintenanceAssetsViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.loadDefaultCoinIcon
import com.quarenia.trade.utils.extensions.disposeIfActive
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.viewHolderContext
import com.quarenia.trade.widget.SimpleTextWatcher
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.trade.widget.recyclerview.EdgePaddingDecoration
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.KeyboardUtils
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnChainAssetsFragment : BaseViewBindingFragment<FragmentOnChainAssetsBinding>() {

    /**
     * The view model is scoped to the parent fragment, so balances, the hideAmount state and the
     * search-collapse signal are shared with the parent's other pages.
     */
    private val viewModel: SpotMaintenanceAssetsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Built in bindViews; applyFilterAndSort writes to it, so it must be built before any observer
     * or listener fires.
     */
    private lateinit var adapter: MutableDataList<OnChainTokenBalance>
    /**
     * Read from resources on the first dialog open; list positions are the sortType values.
     */
    private var sortTypeNames: List<String>? = null

    /**
     * Unfiltered copy of the latest balances; filtering and sorting work on a new list, so this
     * one is only replaced by the observer.
     */
    private var balances = mutableListOf<OnChainTokenBalance>()

    private var searchKeyword = ""

    /**
     * Uppercasing both symbols makes the order case-insensitive, e.g. "btc" vs "ETH" compares
     * "BTC" to "ETH" and sorts first; null entries go to the end.
     */
    private val symbolComparator = Comparator { o1: OnChainTokenBalance?, o2: OnChainTokenBalance? ->
        when {
            o1 == null && o2 == null -> 0
            o1 == null -> 1
            o2 == null -> -1
            else -> o1.symbol.uppercase().compareTo(o2.symbol.uppercase())
        }
    }

    // Larger currency amounts first
    private val amountComparator = Comparator { o1: OnChainTokenBalance?, o2: OnChainTokenBalance? ->
        when {
            // The amounts are passed as (o2, o1), which reverses the order; null entries still go
            // last because those branches are not swapped.
            o1 == null && o2 == null -> 0
            o1 == null -> 1
            o2 == null -> -1
            else -> com.quarenia.trade.utils.DecimalUtils.compareTo2(
                o2.currencyAmount, o1.currencyAmount
            )
        }
    }

    /**
     * Writes to storage only when the value changes, under a key that includes the user id; 0 and
     * 1 are the sort modes handled in applyFilterAndSort.
     */
    private var sortType by Delegates.observable(0) { _, old, new ->
        if (new != old) {
            KvStore.putInt("spot_account_sort_type_onchain" + UserSession.getUserId(), new)
        }
    }

    /**
     * Besides saving, it pushes the value onto the checkbox; that fires the checkbox listener,
     * which assigns the same value again (a no-op here) and refilters.
     */
    private var isHideSmallAsset by Delegates.observable(false) { _, old, new ->
        if (new != old) {
            KvStore.putBoolean("spot_account_hide_onchain_small_asset" + UserSession.getUserId(), new)
            binding.cbHideSmallAsset.isChecked = new
        }
    }

    // Set while a search keyword disables the checkbox, so its changes are not saved
    private var ignoreCheckedChange = false

    /**
     * Disposed and cleared in onDestroyView.
     */
    private var subscription: Disposable? = null

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        super.bindViews()
        // Rows are matched by tokenId, so an update with new amounts for the same token counts as
        // the same item.
        adapter = RecyclerViewBuilder(binding.rvAssets) {
            OnChainAssetViewHolder(
                ItemOnChainAssetBinding.inflate(
                    LayoutInflater.from(context), it, false
                )
            )
        }.setItemsComparator { p0, p1 -> p0.tokenId == p1.tokenId }
            .setDecoration(
                DividerFactory.createDivider(
                    requireContext(), colorRes = R.color.color_divider_line_light
                )
            ).build()
        // A negative top padding of 8dp on the first row pulls it up toward the header.
        binding.rvAssets.addItemDecoration(
            EdgePaddingDecoration().setFirstTopPadding((-8).pxFromDpInt())
        )

        // The listener runs for user taps and for programmatic isChecked changes alike; it saves
        // only when not ignoring, but always refilters.
        binding.cbHideSmallAsset.setOnCheckedChangeListener { _, isChecked ->
            if (!ignoreCheckedChange) {
                isHideSmallAsset = isChecked
            }

            applyFilterAndSort()
        }
        binding.ivSortType.setOnSafeClick {
            showSortDialog()
        }

        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                searchKeyword = s.toString()
                // Typed text is forced to uppercase: setText re-enters this method with "ETH"
                // after "eth", so returning here lets the second pass do the filtering once.
                if (searchKeyword != searchKeyword.uppercase()) {
                    searchKeyword = searchKeyword.uppercase()
                    binding.etSearch.setText(searchKeyword)
                    binding.etSearch.setSelection(binding.etSearch.text.length)
                    return
                }
                // While a keyword exists, the checkbox is unchecked and disabled, and the ignore
                // flag stops that uncheck from overwriting the saved choice; clearing the keyword
                // restores the saved value.
                if (!StringMaskUtils.isNullOrEmpty(searchKeyword)) {
                    ignoreCheckedChange = true
                    binding.cbHideSmallAsset.isChecked = false
                    binding.cbHideSmallAsset.isEnabled = false
                } else {
                    ignoreCheckedChange = false
                    binding.cbHideSmallAsset.isChecked = isHideSmallAsset
                    binding.cbHideSmallAsset.isEnabled = true
                }
                applyFilterAndSort()
            }
        })

        // Opens the search box in place of the icon, focuses the field and shows the keyboard.
        binding.ivSearch.setOnSafeClick {
            binding.ivSearch.visibility = View.GONE
            binding.llSearch.visibility = View.VISIBLE
            binding.etSearch.isFocusable = true
            binding.etSearch.requestFocus()

            KeyboardUtils.showSoftInput2(context, binding.etSearch)
            viewModel.setRefreshing(true)
        }

        // Called after the checkbox listener is attached, so applying the stored flag also
        // refreshes the list.
        loadPreferences()
    }

    override fun setListeners() {
        super.setListeners()
        // EventBus refuses a second registration of the same subscriber, so this check keeps
        // repeated setListeners calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A null value clears the list; the contents are replaced in place, so the field keeps the
        // same list object.
        viewModel.onChainBalances.observe(viewLifecycleOwner) {
            balances.clear()
            it?.let(balances::addAll)
            applyFilterAndSort()
        }
        // The view holder reads errorMessage and hideAmount when binding, so a change to either
        // rebuilds the list to redraw rows.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            applyFilterAndSort()
        }
        viewModel.hideAmount.observe(viewLifecycleOwner) {
            applyFilterAndSort()
        }
        // showBalance is handled as a one-shot signal: it is reset to false at once, then the
        // search box collapses unless it still holds text.
        viewModel.showBalance.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.setShowBalance(false)

                // Keep the search box open while it still has a keyword
                if (!StringMaskUtils.isNullOrEmpty(binding.etSearch.text.toString())) {
                    return@observe
                }

                KeyboardUtils.hideSoftInput(context, binding.etSearch)
                binding.ivSearch.visibility = View.VISIBLE
                binding.llSearch.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.disposeIfActive()
        subscription = null
    }

    /**
     * Clearing the text runs the watcher, which re-enables the checkbox, then the new user's
     * stored sort and filter values are loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent?) {
        binding.etSearch.setText("")
        loadPreferences()
    }

    private fun loadPreferences() {
        val id = UserSession.getUserId()
        sortType = KvStore.getInt("spot_account_sort_type_onchain" + id, 0)
        isHideSmallAsset = KvStore.getBoolean("spot_account_hide_onchain_small_asset" + id, false)
    }

    private fun showSortDialog() {
        // Loaded once and reused for later dialog openings.
        if (sortTypeNames.isNullOrEmpty()) {
            sortTypeNames = resources.getStringArray(R.array.assets_sort_type).toList()
        }
        val dialog = BottomListDialog(requireContext())
        dialog.setItems(sortTypeNames)
        val selectedItem = sortTypeNames?.get(sortType) ?: sortTypeNames?.get(0)
        dialog.setSelectedItem(selectedItem)
        // The chosen position becomes sortType, which saves it, and the list is re-sorted.
        dialog.setOnItemSelectedListener { position, _ ->
            sortType = position
            applyFilterAndSort()
        }
        dialog.show()
    }

    /**
     * A search keyword wins over the hide-small filter. Otherwise, with hiding on, only non-empty
     * currency amounts of at least 5 stay, e.g. "4.99" is dropped and "5" is kept.
     */
    private fun applyFilterAndSort() {
        val filteredAssetList = ArrayList<OnChainTokenBalance>()
        if (searchKeyword.isNotEmpty()) {
            balances.filterTo(filteredAssetList) {
                it.symbol.contains(searchKeyword, ignoreCase = true)
                        || it.contract.contains(searchKeyword, ignoreCase = true)
                        || it.name.contains(searchKeyword, ignoreCase = true)
            }
        } else if (isHideSmallAsset) {
            balances.filterTo(filteredAssetList) {
                val currencyAmount = it.currencyAmount
                !currencyAmount.isNullOrEmpty() && currencyAmount.isGreaterOrEqual("5")
            }
        } else {
            filteredAssetList.addAll(balances)
        }

        // Any other sortType leaves the filtered list in its source order.
        when (sortType) {
            0 -> filteredAssetList.sortWith(amountComparator)
            1 -> filteredAssetList.sortWith(symbolComparator)
        }

        adapter.setDataList(filteredAssetList, true)
    }

    /**
     * Inner class so rows can read the fragment's view model state and open dialogs on its
     * childFragmentManager.
     */
    private inner class OnChainAssetViewHolder(
        private val binding: ItemOnChainAssetBinding
    ) : BindingViewHolder<OnChainTokenBalance>(binding.root) {

        override fun bind(item: OnChainTokenBalance) {
            loadDefaultCoinIcon(binding.coinIcon, item.logo)
            binding.chainIcon.setImageResource(OnChainUtils.instance.chainIconRes(item.chain))
            binding.coinName.text = item.symbol
            // With amounts hidden, both the token and the currency amount are masked.
            if (viewModel.hideAmount.value == true) {
                binding.availableAmount.text = "******"
                binding.currencyAmount.text = "******"
            } else {
                binding.availableAmount.text = item.tokenAmount.formatStringOrDash {
                    OnChainUtils.instance.formatAmount(it)
                }
                // The errorMessage value is passed to the conversion as the currency name and also
                // shown beside the converted amount.
                val currencyName = viewModel.errorMessage.value
                binding.currencyAmount.text = item.currencyAmount.formatStringOrDash {
                    viewHolderContext.getString(
                        R.string.approximately_equal_to_two_params,
                        DecimalUtils.formatAsset(
                            ExchangeRateUtils.calcFiatAmount(item.currencyAmount, currencyName)
                        ),
                        currencyName
                    )
                }
            }

            // Tapping a row opens the detail dialog for that token.
            binding.root.setOnSafeClick {
                OnChainAssetDetailDialog.show(childFragmentManager, item)
            }
        }
    }
}
