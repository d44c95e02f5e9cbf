/*
 * Shows the user's on-chain favorite coins in a pull-to-refresh list, fed by a favorites view
 * model and a login flag from a view model shared higher up. Live data for sort info, items and
 * login state drive the UI, and a polling timer in the favorites view model is started and stopped
 * from onStart, onStop, pull-to-refresh and login changes. The adapter builds the empty view on
 * demand, and its text and login button follow the current login state. Picking a sort type writes
 * new sort info back, which re-sorts the items and scrolls to the top.
 */
package com.quarenia.trade.modules.quotation.onchain

import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentQuotationOnchainListWithRefreshBinding
import com.quarenia.trade.databinding.LayoutEmptyViewWithActionBinding
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.quotation.onchain.viewholder.OnChainViewHolder
import com.quarenia.trade.modules.quotation.onchain.viewmodel.OnChainItem
import com.quarenia.trade.modules.quotation.onchain.viewmodel.QuotationOnChainFavoriteViewModel
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.scrollToTop
import com.quarenia.trade.utils.extensions.setOnRefreshDelayed
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.extension.setOnSafeClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class QuotationOnChainFavoriteListFragment :
    BaseViewBindingFragment<FragmentQuotationOnchainListWithRefreshBinding>() {

    private val favoriteViewModel by viewModels<QuotationOnChainFavoriteViewModel>()
    /**
     * Scoped to the fragment two levels up, so this fragment must be nested at least that deep or
     * requireParentFragment throws.
     */
    private val coinListViewModel by viewModels<QuotationPrimaryViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    private lateinit var listAdapter: MutableDataList<OnChainItem>

    /**
     * Stays null until the adapter first inflates its empty view, so updateEmptyView does nothing
     * before then.
     */
    private var emptyViewBinding: LayoutEmptyViewWithActionBinding? = null

    override fun bindViews() {
        // Local copy so the observer lambdas below all use this view's binding.
        val binding = binding

        listAdapter = OnChainViewHolder.createAdapter(binding.recyclerView) { builder ->
            attachEmptyView(builder)
        }

        // Pull-to-refresh restarts the timer rather than loading once.
        binding.refreshLayout.setOnRefreshDelayed(this) {
            onRetryClick()
        }

        binding.titleView.setOnSortTypeClickListener { sortType ->
            onSortTypeChanged(sortType)
        }
        binding.titleView.setCurrency("USD")

        viewLifecycleOwner.lifecycleScope.launch {
            // Bound to the view's lifecycleScope, so a recreated view does not add a second
            // collector.
            favoriteViewModel.events.collectLatest {
                show(it)
            }
        }

        favoriteViewModel.sortInfoLiveData.observe(viewLifecycleOwner) {
            onSortInfoChanged(binding, it)
        }
        favoriteViewModel.itemsLiveData.observe(viewLifecycleOwner) {
            onFavoriteListChanged(it)
        }
        coinListViewModel.loggedIn.observe(viewLifecycleOwner) { loggedIn ->
            onLoginStateChanged(loggedIn)
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts the timer only when demo trading is enabled; a later login emission can still
        // start or stop it.
        updateRefreshing(UserSession.isDemoTradingEnabled())
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart so the timer never runs while the fragment is stopped.
        favoriteViewModel.stopTimer()
    }

    /**
     * Throws whenever called; the view comes from the binding type instead of a layout id.
     */
    override fun getLayoutId(): Int = throw AbstractMethodError()

    private fun updateRefreshing(refreshing: Boolean) {
        if (refreshing) {
            favoriteViewModel.startTimer()
        } else {
            favoriteViewModel.stopTimer()
        }
    }

    private fun updateEmptyView(loggedIn: Boolean) {
        emptyViewBinding?.run {
            // Logged in: a plain no-data message with the button hidden. Logged out: a prompt
            // whose button opens the login screen.
            if (loggedIn) {
                emptyText.setText(R.string.temporary_no_data)
                actionButton.isGone = true
            } else {
                emptyText.setText(R.string.coin_quotation_login_for_selected)
                actionButton.setText(R.string.coin_quotation_login_now)
                actionButton.isVisible = true
                actionButton.setOnSafeClick {
                    LoginActivity.jump(requireContext())
                }
            }
        }
    }

    private fun attachEmptyView(
        builder: RecyclerViewBuilder<OnChainItem>
    ): RecyclerViewBuilder<OnChainItem> {
        return builder.setEmptyViewFactory { parent ->
            emptyViewBinding =
                LayoutEmptyViewWithActionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            // The !! requires the shared login flag to already hold a value when the empty view is
            // first built, or this throws.
            val isLoggedIn = coinListViewModel.loggedIn.value!!
            updateEmptyView(isLoggedIn)
            // A bare holder around the inflated root is enough because updateEmptyView has already
            // filled in its content.
            object : RecyclerView.ViewHolder(emptyViewBinding!!.root) {}
        }
    }

    private fun onRetryClick() {
        favoriteViewModel.restartTimer()
    }

    private fun onSortTypeChanged(sortType: Int) {
        // The !! requires sort info to be set before any sort click.
        val sortInfo = favoriteViewModel.sortInfoLiveData.value!!
        val newSortInfo = sortInfo.changeOnSortType(sortType, true)
        favoriteViewModel.setSortInfo(newSortInfo)
    }

    private fun onSortInfoChanged(
        binding: FragmentQuotationOnchainListWithRefreshBinding,
        sortInfo: QuotationCoinSortInfo
    ) {
        val newSortMode = sortInfo.toCollectionSortMode()
        binding.titleView.setSortInfo(newSortMode)
        favoriteViewModel.sortItems()
        // Scrolls to the top 100 ms later rather than at once, after the re-sorted items have had
        // time to be applied.
        binding.recyclerView.postDelayed({
            restoreScrollPosition(binding)
        }, 100)
    }

    private fun restoreScrollPosition(
        binding: FragmentQuotationOnchainListWithRefreshBinding
    ) {
        binding.recyclerView.scrollToTop()
    }

    private fun onFavoriteListChanged(
        favoriteList: List<OnChainItem>
    ) {
        listAdapter.setDataList(favoriteList, true)
    }

    private fun onLoginStateChanged(loggedIn: Boolean) {
        // On logout the shown items and the shared favorites are both cleared, so the list falls
        // back to the login prompt.
        if (!loggedIn) {
            favoriteViewModel.clearItems()
            OnChainFavorites.reset()
        }
        // Login state also controls the timer: logged in starts it, logged out stops it, whatever
        // onStart decided.
        updateRefreshing(loggedIn)
        updateEmptyView(loggedIn)
    }
}
