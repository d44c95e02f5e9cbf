/*
 * Shows the user's token positions inside the on-chain search screen, with a sortable header and
 * an empty view whose text follows the login state. bindViews builds the adapter and then wires
 * the observers: each items update from the position view model replaces the adapter's data, and
 * each sortInfo update refreshes the header, re-sorts the items and then scrolls to the top. Login
 * state comes from the search view model shared with the parent fragment. It decides whether items
 * are cleared, whether the position timer runs and what the empty view says. Favorite toggles go
 * to OnChainFavorites, and taps are forwarded to the search view model.
 */
package com.quarenia.trade.modules.onchain.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentOnChainSearchListBinding
import com.quarenia.trade.databinding.LayoutEmptyViewWithActionBinding
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.onchain.search.viewholder.OnChainSearchAdapterFactory
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchItem
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchPositionViewModel
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.scrollToTop
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.extension.setOnSafeClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnChainSearchPositionListFragment : BaseViewBindingFragment<FragmentOnChainSearchListBinding>() {

    /**
     * Scoped to the parent fragment, so token selections and login state are shared with the
     * parent rather than owned by this fragment.
     */
    private val searchViewModel: OnChainSearchViewModel by viewModels({ requireParentFragment() })
    private val positionViewModel: OnChainSearchPositionViewModel by viewModels()

    /**
     * Assigned in bindViews before any observer is registered, so onPositionListChanged never sees
     * it uninitialized.
     */
    private lateinit var positionAdapter: MutableDataList<OnChainSearchItem>

    /**
     * Each time the fragment becomes visible, the timer is started or stopped according to
     * UserSession.isDemoTradingEnabled(), as if that flag were the login state.
     */
    override fun onStart() {
        super.onStart()
        refreshPositions(UserSession.isDemoTradingEnabled())
    }

    /**
     * Pairs with onStart so the position timer does not keep running while the fragment is
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        positionViewModel.stopTimer()
    }

    override fun bindViews() {
        positionAdapter = OnChainSearchAdapterFactory.createAdapter(
            view = binding.recyclerView,
            configure = ::configureAdapter,
            tokenId = null,
            onFavoriteChange = ::onSubscribeChanged,
            onItemClick = ::onItemSelected,
        )

        binding.titleView.setOnSortTypeClickListener(::onSortTypeChanged)

        viewLifecycleOwner.lifecycleScope.launch {
            positionViewModel.events.collectLatest { show(it) }
        }
        positionViewModel.sortInfo.observe(viewLifecycleOwner) { info ->
            onSortInfoChanged(binding, info)
        }
        positionViewModel.items.observe(viewLifecycleOwner, ::onPositionListChanged)
        searchViewModel.loggedIn.observe(viewLifecycleOwner, ::handleLoginState)
    }

    private fun configureAdapter(builder: RecyclerViewBuilder<OnChainSearchItem>): RecyclerViewBuilder<OnChainSearchItem> {
        return builder.setEmptyViewFactory(::createEmptyHolder)
    }

    /**
     * Set only once the adapter asks for its empty view. Until then updateEmptyView has nothing to
     * update.
     */
    private var emptyBinding: LayoutEmptyViewWithActionBinding? = null

    private fun createEmptyHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val emptyBinding = LayoutEmptyViewWithActionBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ false,
        )
        this.emptyBinding = emptyBinding

        // The double-bang requires loggedIn to already hold a value when the list first needs an
        // empty view. A new holder starts with the current login text because earlier
        // updateEmptyView calls had no binding to change.
        updateEmptyView(searchViewModel.loggedIn.value!!)

        return object : RecyclerView.ViewHolder(emptyBinding.root) {}
    }

    private fun onSubscribeChanged(id: Long, isFollow: Boolean) {
        if (isFollow) {
            OnChainFavorites.addFavorite(this, id, this)
        } else {
            OnChainFavorites.removeFavorite(this, id, this)
        }
    }

    private fun onItemSelected(item: OnChainSearchItem) {
        searchViewModel.notifyTokenSelected(item.tokenId)
    }

    private fun onSortTypeChanged(type: Int) {
        // Requires sortInfo to have a value by the time the header is clicked. The next state is
        // derived from the current one, so a repeated click on the same type builds on it.
        val info = positionViewModel.sortInfo.value!!
        positionViewModel.updateSortInfo(info.changeOnSortType(type, false))
    }

    private fun onSortInfoChanged(
        binding: FragmentOnChainSearchListBinding,
        info: QuotationCoinSortInfo,
    ) {
        val positionSortInfo = info.toPositionSortMode()
        binding.titleView.setSortInfo(positionSortInfo)
        positionViewModel.sortItems()
        // The scroll is posted 100 ms later on the recycler view, so it runs after sortItems
        // returns and this callback has finished.
        binding.recyclerView.postDelayed({ hideDelayedView(binding) }, 100L)
    }

    private fun hideDelayedView(binding: FragmentOnChainSearchListBinding) {
        binding.recyclerView.scrollToTop()
    }

    private fun onPositionListChanged(list: List<OnChainSearchItem>) {
        positionAdapter.setDataList(list, replace = true)
    }

    /**
     * When logged out, items are cleared first so the list falls back to the empty view, which
     * then shows the login prompt. When logged in, the timer starts and the empty text becomes the
     * no-positions message with the button hidden.
     */
    private fun handleLoginState(loggedIn: Boolean) {
        if (!loggedIn) {
            positionViewModel.clearItems()
        }
        refreshPositions(loggedIn)
        updateEmptyView(loggedIn)
    }

    private fun updateEmptyView(loggedIn: Boolean) {
        // Returns early when the empty holder has not been created yet. createEmptyHolder applies
        // the state itself later.
        val emptyBinding = emptyBinding ?: return
        if (loggedIn) {
            emptyBinding.emptyText.setText(R.string.coin_quotation_empty_position)
            emptyBinding.actionButton.isVisible = false
        } else {
            emptyBinding.emptyText.setText(R.string.coin_quotation_login_for_position)
            emptyBinding.actionButton.setText(R.string.coin_quotation_login_now)
            emptyBinding.actionButton.isVisible = true
            // The click listener is set again on every logged-out update, which replaces the
            // previous one on the same button.
            emptyBinding.actionButton.setOnSafeClick {
                jumpToLogin()
            }
        }
    }

    private fun jumpToLogin() {
        LoginActivity.jump(requireContext())
    }

    private fun refreshPositions(loggedIn: Boolean) {
        if (loggedIn) {
            positionViewModel.startTimer()
        } else {
            positionViewModel.stopTimer()
        }
    }

}
