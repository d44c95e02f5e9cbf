/*
 * Shows the user's on-chain positions in a pull-to-refresh list that can be sorted from a header,
 * with the data held in QuotationOnChainPositionViewModel. Login state comes from a
 * QuotationPrimaryViewModel scoped to the grandparent fragment, so both fragments see the same
 * value. bindViews wires the adapter, refresh and sort header, then observes sort info, items and
 * login state. A sort change re-sorts the items and scrolls to the top, and a new item list
 * replaces the adapter data. Polling is turned on or off by login changes and by onStart, and
 * onStop always stops it.
 */
package com.quarenia.trade.modules.quotation.onchain

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.quarenia.trade.modules.quotation.onchain.viewmodel.QuotationOnChainPositionViewModel
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.scrollToTop
import com.quarenia.trade.utils.extensions.setOnRefreshDelayed
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.extension.setOnSafeClick
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class QuotationOnChainPositionListFragment : BaseViewBindingFragment<FragmentQuotationOnchainListWithRefreshBinding>() {
    private lateinit var adapter: MutableDataList<OnChainItem>
    /**
     * Stays null until the adapter's empty-view factory first runs, and updateEmptyView does
     * nothing before then.
     */
    private var emptyViewBinding: LayoutEmptyViewWithActionBinding? = null
    private val positionViewModel: QuotationOnChainPositionViewModel by viewModels()
    // Shared with the grandparent fragment
    private val sharedViewModel: QuotationPrimaryViewModel by viewModels(
        ownerProducer = {
            requireParentFragment().requireParentFragment()
        })

    override fun bindViews() {
        adapter = OnChainViewHolder.createAdapter(binding.recyclerView) {
            it.setEmptyViewFactory { parent ->
                emptyViewBinding = LayoutEmptyViewWithActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The factory applies the current login state itself because any earlier
                // updateEmptyView call returned early; it requires loggedIn to already hold a
                // value.
                updateEmptyView(sharedViewModel.loggedIn.value!!)
                EmptyViewHolder(emptyViewBinding!!.root)
            }
        }

        binding.refreshLayout.setOnRefreshDelayed(this) { positionViewModel.refresh() }
        // Builds the next sort info from the current one, which must be non-null, and the sortInfo
        // observer below then re-sorts and scrolls.
        binding.titleView.setOnSortTypeClickListener { sortType ->
            positionViewModel.updateSortInfo(positionViewModel.sortInfo.value!!.changeOnSortType(sortType, true))
        }
        binding.titleView.setCurrency("USD")

        viewLifecycleOwner.lifecycleScope.launch {
            positionViewModel.events.collect(::show)
        }
        positionViewModel.sortInfo.observe(viewLifecycleOwner) {
            binding.titleView.setSortInfo(it.toPositionSortMode())
            positionViewModel.sortItems()
            // The scroll is posted 100 ms later, after sortItems has reordered the list; it holds the
            // list itself, since the fragment's view may be gone by then.
            val list = binding.recyclerView
            list.postDelayed({ list.scrollToTop() }, 100)
        }
        positionViewModel.items.observe(viewLifecycleOwner) {
            adapter.setDataList(it, true)
        }
        sharedViewModel.loggedIn.observe(viewLifecycleOwner) {
            // On logout the stale positions are cleared before polling stops and the empty view
            // switches to the login prompt.
            if (!it) {
                positionViewModel.clearItems()
            }
            updatePolling(it)
            updateEmptyView(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Here polling follows UserSession.isDemoTradingEnabled() rather than the shared loggedIn
        // value used by the observer.
        updatePolling(UserSession.isDemoTradingEnabled())
    }

    override fun onStop() {
        super.onStop()
        // Stopping unconditionally means the timer never runs while the fragment is stopped;
        // onStart decides whether it restarts.
        positionViewModel.stopTimer()
    }

    private fun updatePolling(enabled: Boolean) {
        if (enabled) {
            positionViewModel.startTimer()
        } else {
            positionViewModel.stopTimer()
        }
    }

    private fun updateEmptyView(loggedIn: Boolean) {
        // Returns early until the empty view is inflated, since there is nothing to update yet.
        val binding = emptyViewBinding ?: return
        if (loggedIn) {
            binding.emptyText.setText(R.string.coin_quotation_empty_position)
            binding.actionButton.isGone = true
        } else {
            binding.emptyText.setText(R.string.coin_quotation_login_for_position)
            binding.actionButton.setText(R.string.coin_quotation_login_now)
            binding.actionButton.isVisible = true
            // The login click handler is set again each time the logged-out state is applied.
            binding.actionButton.setOnSafeClick {
                LoginActivity.jump(requireContext())
            }
        }
    }

    /**
     * Holds the inflated empty-view root so the adapter can show it when the list is empty.
     */
    class EmptyViewHolder(binding: ConstraintLayout) : RecyclerView.ViewHolder(binding)
}
