/*
 * Shows the user's favorite on-chain tokens as one page inside a parent search fragment, whose
 * view model supplies the login state and receives token selections. Data flows one way: the
 * favorite view model's items go to the adapter, its sort info goes to the title view and triggers
 * a re-sort and scroll, and its events are shown as they arrive. A login change clears the list
 * and the favorites cache on logout, starts or stops the view model's timer, and rewrites the
 * empty view. The timer is also started in onStart and always stopped in onStop. The empty view is
 * inflated only when the adapter asks for it, so it is updated both when it is created and on
 * every login change.
 */
package com.quarenia.trade.modules.onchain.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchFavoriteViewModel
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchItem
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

class OnChainSearchFavoriteListFragment : BaseViewBindingFragment<FragmentOnChainSearchListBinding>() {

    class EmptyViewHolder(root: ConstraintLayout) : RecyclerView.ViewHolder(root)

    private val favoriteViewModel by viewModels<OnChainSearchFavoriteViewModel>()
    /**
     * Scoped to the parent fragment, so login state and token selection are shared with the
     * parent; this requires a parent fragment and throws if there is none.
     */
    private val searchViewModel by viewModels<OnChainSearchViewModel>({ requireParentFragment() })

    /**
     * Set in bindViews; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var favoriteAdapter: MutableDataList<OnChainSearchItem>
    /**
     * Stays null until the adapter first creates its empty view, and until then updateEmptyView
     * does nothing.
     */
    private var emptyViewBinding: LayoutEmptyViewWithActionBinding? = null

    // Not implemented by this fragment
    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        val binding = binding
        favoriteAdapter = OnChainSearchAdapterFactory.createAdapter(binding.recyclerView,
            { it.attachEmptyHolder() },
            null,
            onFavoriteChange = ::onFavoriteStarToggled,
            onItemClick = ::onFavoriteItemClicked)

        binding.titleView.setOnSortTypeClickListener(::onSortTypeChanged)

        // Collection is tied to the view lifecycle and stops when the view is destroyed;
        // collectLatest cancels an unfinished show for an older event when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch { favoriteViewModel.events.collectLatest { show(it) } }
        favoriteViewModel.sortInfo.observe(viewLifecycleOwner) { onSortInfoChanged(binding, it) }
        favoriteViewModel.items.observe(viewLifecycleOwner, ::onFavoriteListChanged)
        searchViewModel.loggedIn.observe(viewLifecycleOwner, ::handleLoginStateChanged)
    }

    override fun onStart() {
        super.onStart()
        // At start the timer follows the demo-trading flag, not the login LiveData; the login
        // observer can then override it when it emits.
        setFavoriteRefreshing(UserSession.isDemoTradingEnabled())
    }

    override fun onStop() {
        super.onStop()
        favoriteViewModel.stopTimer()
    }

    private fun handleLoginStateChanged(loggedIn: Boolean) {
        if (!loggedIn) {
            // On logout the shown items and the shared favorites state are cleared before the
            // timer is stopped.
            favoriteViewModel.clearItems()
            OnChainFavorites.reset()
        }
        setFavoriteRefreshing(loggedIn)
        updateEmptyView(loggedIn)
    }

    private fun updateEmptyView(loggedIn: Boolean) {
        emptyViewBinding?.let {
            if (loggedIn) {
                it.emptyText.setText(R.string.temporary_no_data)
                it.actionButton.isVisible = false
            } else {
                it.emptyText.setText(R.string.coin_quotation_login_for_selected)
                it.actionButton.setText(R.string.coin_quotation_login_now)
                it.actionButton.isVisible = true
                // The click listener is set again each time the logged-out state is shown.
                it.actionButton.setOnSafeClick { navigateToLogin() }
            }
        }
    }

    private fun navigateToLogin() {
        LoginActivity.jump(requireContext())
    }

    private fun setFavoriteRefreshing(refreshing: Boolean) {
        if (refreshing) {
            favoriteViewModel.startTimer()
        } else {
            favoriteViewModel.stopTimer()
        }
    }

    private fun RecyclerViewBuilder<OnChainSearchItem>.attachEmptyHolder(): RecyclerViewBuilder<OnChainSearchItem> {
        return setEmptyViewFactory(::createEmptyViewHolder)
    }

    private fun createEmptyViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewBinding = LayoutEmptyViewWithActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .also { this.emptyViewBinding = it }
        // The !! means loggedIn must already hold a value when the adapter first builds the empty
        // view; otherwise this throws NullPointerException.
        updateEmptyView(searchViewModel.loggedIn.value!!)
        return EmptyViewHolder(viewBinding.root)
    }

    private fun onFavoriteStarToggled(tokenId: Long, newFavorite: Boolean) {
        if (newFavorite) {
            OnChainFavorites.addFavorite(this, tokenId, this)
        } else {
            OnChainFavorites.removeFavorite(this, tokenId, this)
        }
    }

    private fun onFavoriteItemClicked(item: OnChainSearchItem) {
        searchViewModel.notifyTokenSelected(item.tokenId)
    }

    private fun onSortTypeChanged(type: Int) {
        // Builds the next sort info from the current one and the tapped type; the !! requires
        // sortInfo to already hold a value.
        favoriteViewModel.updateSortInfo(favoriteViewModel.sortInfo.value!!.changeOnSortType(type, false))
    }

    private fun onSortInfoChanged(binding: FragmentOnChainSearchListBinding, sortInfo: QuotationCoinSortInfo) {
        val sortMode = sortInfo.toCollectionSortMode()
        binding.titleView.setSortInfo(sortMode)
        favoriteViewModel.sortItems()
        // The scroll is posted with a 100 ms delay instead of running at once, so it happens after
        // sortItems has been called and the list has had time to change.
        binding.recyclerView.postDelayed({ binding.scrollListToTop() }, 100)
    }

    private fun FragmentOnChainSearchListBinding.scrollListToTop() {
        recyclerView.scrollToTop()
    }

    private fun onFavoriteListChanged(items: List<OnChainSearchItem>) {
        // Each emission replaces the adapter's whole data list; an empty list lets the adapter
        // show the empty view.
        favoriteAdapter.setDataList(items)
    }
}
