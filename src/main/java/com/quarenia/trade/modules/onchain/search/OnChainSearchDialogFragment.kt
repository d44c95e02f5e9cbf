/*
 * Presents a near-full-screen bottom sheet for searching on-chain tokens. Each edit in the search
 * box goes to OnChainSearchViewModel, whose search text and result LiveData drive a result list
 * laid over a four-tab pager; the list is visible only while the text is non-empty. Tapping a
 * result, or its favorite toggle, first resolves a token id, fetching it from the server when the
 * item has none. The id is then either favorited or reported as the selection. The view model's
 * selectCallback hands the chosen id to the host and dismisses the sheet, and the view model's
 * timer runs only between onStart and onStop.
 */
package com.quarenia.trade.modules.onchain.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.dialog.ViewPagerBottomSheetDialog
import com.quarenia.trade.base.component.dialog.ViewPagerBottomSheetBehavior
import com.quarenia.trade.base.component.fragment.BaseBottomSheetFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentOnChainSearchBinding
import com.quarenia.trade.databinding.ItemOnChainSearchResultBinding
import com.quarenia.trade.databinding.LayoutEmptyViewBinding
import com.quarenia.trade.model.onchain.OnChainTokenId
import com.quarenia.trade.modules.onchain.search.viewholder.OnChainSearchResultFavoritePayload
import com.quarenia.trade.modules.onchain.search.viewholder.OnChainSearchResultViewHolder
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchResultItem
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.submitList
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.component.immersionbar.getNavigationBarHeight
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.toast.showErrorToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class OnChainSearchDialogFragment : BaseBottomSheetFragment() {
    companion object {
        private const val ARG_CHAIN = "arg_chain"
        private const val ARG_TOKEN_ID = "arg_token_id"

        /**
         * Puts the token id and chain into the fragment arguments so they survive recreation, then
         * shows the sheet through the project's showDialogFragment extension.
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            tokenId: Long,
            chain: String,
        ) {
            val fragment = OnChainSearchDialogFragment().apply {
                arguments = bundleOf(
                    ARG_TOKEN_ID to tokenId,
                    ARG_CHAIN to chain
                )
            }
            fragment.showDialogFragment(fragmentManager)
        }
    }

    /**
     * Bare holder that wraps the empty-state layout so the empty view factory can return a
     * RecyclerView.ViewHolder.
     */
    private class TokenViewHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout)
    private class TabSelectedListener : TabLayout.OnTabSelectedListener {
        // Records click and exposure metrics for the RWA, favorite and holding tabs
        override fun onTabSelected(tab: TabLayout.Tab?) {
            when (tab?.position) {
                1 -> {
                    MetricsUtil.recordCounter(1632)
                    MetricsUtil.recordUniqueCounter(1633)
                }
                2 -> {
                    MetricsUtil.recordCounter(1636)
                    MetricsUtil.recordUniqueCounter(1637)
                }
                3 -> {
                    MetricsUtil.recordCounter(1638)
                    MetricsUtil.recordUniqueCounter(1639)
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
    }

    /**
     * Implemented by the host to receive the picked token id. The parent fragment is asked first,
     * then the activity; if neither implements it, the sheet still dismisses.
     */
    interface OnTokenSelectedListener {
        fun onTokenSelected(tokenId: Long)
    }

    private val viewModel by viewModels<OnChainSearchViewModel>()
    /**
     * Assigned in setupResultAdapter, which initViews calls before registering the searchResults
     * observer, so submitList never meets it uninitialized.
     */
    private lateinit var resultAdapter: MutableDataList<OnChainSearchResultItem>
    /**
     * Set only when the list inflates its empty view. Until then it is null and updateEmptyText
     * does nothing.
     */
    private var emptyBinding: LayoutEmptyViewBinding? = null

    /**
     * Guards the one-time automatic jump to the page at position 1. Once true, later selectedState
     * values are ignored, so the user's own tab choice is not overridden.
     */
    private var tabSwitched = false

    override fun getLayoutId() = R.layout.dialog_fragment_on_chain_search

    /**
     * Usable height is the screen height minus the status and navigation bars, for example 2400 −
     * 80 − 48 = 2272 px.
     */
    override fun getScreenHeight(): Int {
        return DensityUtils.getScreenHeight(requireContext()) -
            requireContext().getStatusBarHeight() -
            requireContext().getNavigationBarHeight()
    }

    /**
     * Gives the sheet container that exact height and the same peek height, then opens it
     * expanded, so it starts and rests at full usable height instead of a partial peek. The cast
     * relies on the dialog built in onCreateDialog.
     */
    override fun setupBottomSheet() {
        val bottomSheet =
            (dialog as ViewPagerBottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.run {
            setBackgroundResource(R.color.color_transparent)
            layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                height = getScreenHeight()
            }
            ViewPagerBottomSheetBehavior.from(bottomSheet).apply {
                peekHeight = getScreenHeight()
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun initViews() {
        with(DialogFragmentOnChainSearchBinding.bind(contentView)) {
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                        = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                        = Unit

                // Every edit, including clearing the field, reaches the view model; a null
                // Editable is sent as an empty string.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setSearchText(s?.toString().orEmpty())
                }
            })
            etSearch.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    MetricsUtil.recordCounter(1112)
                    MetricsUtil.recordUniqueCounter(1113)
                }
            }

            // Pager and adapter are built before any observer is registered, because the
            // searchResults observer uses resultAdapter.
            setupViewPager()
            setupResultAdapter()

            // collectLatest cancels handling of an earlier event when a newer one arrives; each
            // event is passed to the show extension.
            lifecycleScope.launch {
                viewModel.getEvents().collectLatest { show(it) }
            }
            // Empty text hides the result list and uncovers the tabbed pager. The empty message is
            // refreshed here because its wording depends on the current text.
            viewModel.searchText.observe(this@OnChainSearchDialogFragment) {
                rvResult.isVisible = it.isNotEmpty()

                updateEmptyText()
            }
            viewModel.searchResults.observe(this@OnChainSearchDialogFragment) {
                resultAdapter.submitList(it, true)
            }

            // Runs when the view model reports a chosen token, whether the id came straight from
            // the item or from fetchTokenId.
            viewModel.selectCallback = {
                (parentFragment as? OnTokenSelectedListener ?: activity as? OnTokenSelectedListener)?.run {
                    onTokenSelected(it)
                }

                dismissAllowingStateLoss()
            }
        }
    }

    override fun initListeners() = Unit
    override fun initData() = Unit

    private fun DialogFragmentOnChainSearchBinding.setupViewPager() {
        val tabTitleList = listOf(
            R.string.hot_short,
            R.string.rwa_zone,
            R.string.collected_market,
            R.string.coin_quotation_position,
        )

        // Pages are created lazily by position. Any position above 2 yields the position list, and
        // getItemCount stays in step with the four titles.
        viewPager.adapter = object : FragmentStateAdapter(this@OnChainSearchDialogFragment) {
            override fun getItemCount() = tabTitleList.size
            override fun createFragment(position: Int) = when (position) {
                0 -> OnChainSearchHotFragment()
                1 -> OnChainSearchRwaListFragment()
                2 -> OnChainSearchFavoriteListFragment()
                else -> OnChainSearchPositionListFragment()
            }
        }
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setText(tabTitleList[position])
        }.attach()
        tabLayout.addOnTabSelectedListener(TabSelectedListener())
        // Keeps one neighbouring page on each side of the current one alive.
        viewPager.offscreenPageLimit = 1

        // Observed with viewLifecycleOwner, so the observer is removed with the view.
        viewModel.selectedState.observe(viewLifecycleOwner) {
            if (tabSwitched) {
                return@observe
            }

            // Switch to the RWA tab once
            if (it == 1) {
                tabSwitched = true
                viewPager.setCurrentItem(1, false)
            }
        }
    }

    /**
     * Builds the result list. The row factory gets two callbacks: a favorite toggle that receives
     * tokenId, chain, contract and the new favorite flag, and an item click.
     */
    private fun DialogFragmentOnChainSearchBinding.setupResultAdapter() {
        resultAdapter = RecyclerViewBuilder<OnChainSearchResultItem>(rvResult) {
            OnChainSearchResultViewHolder(ItemOnChainSearchResultBinding.inflate(layoutInflater, it, false),
                { tokenId, chain, contract, isFavorite ->
                    if (tokenId != null) {
                        if (isFavorite) {
                            OnChainFavorites.addFavorite(this@OnChainSearchDialogFragment, tokenId, null)
                        } else {
                            OnChainFavorites.removeFavorite(this@OnChainSearchDialogFragment, tokenId, null)
                        }
                    } else {
                        fetchTokenId(chain, contract) { tokenId, chain, contract ->
                            viewModel.updateItemStatus(tokenId, chain, contract)
                            OnChainFavorites.addFavorite(this@OnChainSearchDialogFragment, tokenId, null)
                        }
                    }
                }, { item ->
                    val itemTokenId = item.tokenId
                    if (itemTokenId != null) {
                        viewModel.notifyTokenSelected(itemTokenId)
                    } else {
                        // The progress indicator shown here is dismissed in fetchTokenId's
                        // onFinish, after either success or failure.
                        showProgress()
                        fetchTokenId(item.chain, item.contract) { tokenId, _, _ ->
                            viewModel.notifyTokenSelected(tokenId)
                        }
                    }
                })
        }
            .setItemsComparator { oldItem, newItem ->
                oldItem.chain == newItem.chain && oldItem.contract == newItem.contract
            }
            .setEmptyViewFactory {
                // The binding is kept so later search-text changes can rewrite the empty message;
                // it is filled in right away for the current text.
                LayoutEmptyViewBinding.inflate(LayoutInflater.from(it.context), it, false).also { binding ->
                    emptyBinding = binding
                    updateEmptyText()
                }.let {
                    TokenViewHolder(it.root)
                }
            }
            .setFixedSize()
            .setPayloadProvider { oldItem, newItem ->
                if (oldItem.isFavorite != newItem.isFavorite) {
                    OnChainSearchResultFavoritePayload(
                        tokenId = newItem.tokenId,
                        chain = newItem.chain,
                        contract = newItem.contract,
                        isFavorite = newItem.isFavorite
                    )
                } else {
                    null
                }
            }
            .build()
    }

    /**
     * Requests the token id for a chain and contract, with the subscription tied to the view's
     * lifetime. On success onResult receives the id together with the same chain and contract. On
     * failure an error toast is shown and onResult is not called. onFinish dismisses progress in
     * both cases.
     */
    private fun fetchTokenId(
        chain: String,
        contract: String,
        onResult: (tokenId: Long, chain: String, contract: String) -> Unit
    ) {
        HttpRequestUtils.subscribeUntilDestroyView(this,
            HttpRequestUtils.getApiService().fetchOnChainTokenId(chain, contract),
            object : CommonObserver<HttpResult<OnChainTokenId>>() {
                override fun onSuccess(result: HttpResult<OnChainTokenId>) {
                    onResult(result.data.tokenId, chain, contract)
                }

                override fun onFailure(e: ResponseError) {
                    showErrorToast(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            })
    }

    /**
     * When the current text is a valid address, the search had a concrete target, so the no-data
     * message is shown. Otherwise the hint about what can be searched is shown.
     */
    private fun updateEmptyText() {
        emptyBinding?.emptyText?.setText(if (OnChainUtils.isValidAddress(viewModel.searchText.value.orEmpty())) {
            R.string.temporary_no_data
        } else {
            R.string.on_chain_fully_search_tips
        })
    }

    /**
     * Copies the launch arguments into the view model before any view setup reads them. getLong
     * yields 0 when the key is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            viewModel.lastSearchText = it.getString(ARG_CHAIN)
            viewModel.selectedTokenId = it.getLong(ARG_TOKEN_ID)
        }
    }

    /**
     * Supplies the ViewPagerBottomSheetDialog that setupBottomSheet casts to.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        ViewPagerBottomSheetDialog(requireContext(), theme)

    override fun onStart() {
        super.onStart()
        // The view model's timer runs only while the sheet is started and is stopped again in
        // onStop.
        viewModel.startTimer()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTimer()
    }
}
