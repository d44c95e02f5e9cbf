/*
 * Shows the user's coin position list inside a nested quotation tab. List display goes to
 * QuotationCoinListController, and data fetching goes to a CoinQuotationListLoader created with
 * "own". Two sets of LiveData drive reloads, re-sorts and rebinds: one from the grandparent
 * fragment's view model (login, socket, exchange rate, currency, primary tab) and one from the
 * parent fragment's view model (sort, 30-day toggle, inner tab). An EventBus event can also
 * trigger a refresh. onBindingCreated must run before onViewCreated, because onViewCreated
 * dereferences includeBinding and creates the lateinit loader and controller that the later
 * callbacks use.
 */
package com.quarenia.trade.modules.quotation.coin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentQuotationCoinPositionListBinding
import com.quarenia.trade.databinding.IncludeQuotationCoinListBinding
import com.quarenia.trade.databinding.LayoutEmptyViewWithActionBinding
import com.quarenia.trade.event.quotation.UpdateCoinPositionListEvent
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.quotation.viewmodel.QuotationCoinViewModel
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setOnSafeClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotationCoinPositionFragment :
    BaseViewBindingFragment<FragmentQuotationCoinPositionListBinding>() {

        /**
         * Wraps the inflated empty layout's root so it can be handed back to the controller as a
         * RecyclerView holder.
         */
        private class EmptyViewHolder(view: ConstraintLayout) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(view)

        /**
         * Backing field for includeBinding; the getter throws if read before onBindingCreated or
         * after onDestroyView clears it.
         */
        private var _includeBinding: IncludeQuotationCoinListBinding? = null
        private val includeBinding get() = _includeBinding!!

        /**
         * Assigned in onViewCreated; any callback that reaches controller or loader before then
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var controller: QuotationCoinListController
        private lateinit var loader: CoinQuotationListLoader
        /**
         * Stays null until the controller asks for the empty holder, so updateEmptyView is a no-op
         * before that.
         */
        private var emptyBinding: LayoutEmptyViewWithActionBinding? = null

    /**
     * Scoped to the grandparent fragment, so requireParentFragment throws unless this fragment is
     * nested two levels deep.
     */
    private val viewModel: QuotationPrimaryViewModel by viewModels(ownerProducer = { requireParentFragment().requireParentFragment() })
    private val tabViewModel: QuotationCoinViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onBindingCreated() {
        _includeBinding = IncludeQuotationCoinListBinding.bind(binding.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register at the end of onViewCreated, so no events reach the loader once
        // the view is gone.
        EventBus.getDefault().unregister(this)
        _includeBinding = null
        controller.detachCurrencyObserver()
        viewModel.loggedIn.removeObservers(viewLifecycleOwner)
        viewModel.wsConnected.removeObservers(viewLifecycleOwner)
        viewModel.exchangeRate.removeObservers(viewLifecycleOwner)
        viewModel.currency.removeObservers(viewLifecycleOwner)
        tabViewModel.primarySort.removeObservers(viewLifecycleOwner)
        viewModel.primaryTabPosition.removeObservers(viewLifecycleOwner)
        tabViewModel.tabPosition.removeObservers(viewLifecycleOwner)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Auto-refresh is re-evaluated on every visibility change, but only in the demo-trading
        // state.
        if (UserSession.isDemoTradingEnabled()) {
            controller.updateAutoRefresh()
        }
        // A page view is counted only when the fragment becomes shown while also resumed and
        // visible.
        if (!hidden && isResumed && isVisible) {
            trackPageShown()
        }
    }

        override fun onResume() {
            super.onResume()
            if (UserSession.isDemoTradingEnabled()) {
                controller.updateAutoRefresh()
            }
            // A fragment that resumes while hidden is not counted here; onHiddenChanged counts it
            // when it is later shown.
            if (isVisible) {
                trackPageShown()
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onUpdateCoinPositionListEvent(event: UpdateCoinPositionListEvent) {
            if (UserSession.isDemoTradingEnabled()) {
                loader.refresh()
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

        loader = CoinQuotationListLoader(this, "own")

        // The two lambdas hand the controller a factory for the empty view and a callback for when
        // a refresh finishes.
        controller = QuotationCoinListController(
            this,
            includeBinding,
            viewModel,
            tabViewModel,
            loader,
            true,
            { parent -> createEmptyViewHolder(parent) },
            { onRefreshFinished(it) },
            0
        )

        binding.swipeRefreshLayout.setOnRefreshListener {
            onPullRefresh()
        }
        includeBinding.titleView.setOnSortTypeClickListener { sortType ->
            onSortTypeClick(sortType)
        }

        // LiveData delivers its current value on observe if one is set, so the login handler can
        // trigger the first load right away.
        viewModel.loggedIn.observe(viewLifecycleOwner) { onRefreshEnabledChanged(it) }
        viewModel.wsConnected.observe(viewLifecycleOwner) { onListRefreshed(it) }
        viewModel.exchangeRate.observe(viewLifecycleOwner) { onSyncRequested(it) }
        viewModel.currency.observe(viewLifecycleOwner) { onSymbolEvent(it) }
        tabViewModel.primarySort.observe(viewLifecycleOwner) { onSortInfoChanged(it) }
        tabViewModel.sortToggle.observe(viewLifecycleOwner) { onChange30DayChanged(it) }
        viewModel.primaryTabPosition.observe(viewLifecycleOwner) { onPositionTabChanged(it) }
        tabViewModel.tabPosition.observe(viewLifecycleOwner) { onListTabChanged(it) }

        // Registered last, so a delivered event always finds the loader initialized.
        EventBus.getDefault().register(this)
    }

    /**
     * Both tab observers share one check, so a change on either level can start the first load.
     */
    private fun onPositionTabChanged(value: Int?) = checkRequestDataWhenTabChanged()
    private fun onListTabChanged(value: Int?) = checkRequestDataWhenTabChanged()

    /** Inflates the empty/login view for [parent] and keeps a reference for later state updates. */
    private fun createEmptyViewHolder(parent: ViewGroup): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        emptyBinding = LayoutEmptyViewWithActionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Applies the current login state at creation time; the !! throws if loggedIn has no value
        // yet.
        updateEmptyView(viewModel.loggedIn.value!!)
        return EmptyViewHolder(emptyBinding!!.root)
    }

    private fun onRefreshFinished(result: Int) {
        // The result code is ignored; the callback only stops the pull-to-refresh spinner.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun onPullRefresh() {
        loader.refresh()
    }

    private fun onSortTypeClick(sortType: Int) {
        // Requires primarySort to hold a value. The changed copy is stored as the secondary sort,
        // and primarySort itself is not set here.
        val current = tabViewModel.primarySort.value!!
        tabViewModel.setSecondarySort(current.changeOnSortType(sortType, true))
    }

    private fun onRefreshEnabledChanged(isLogin: Boolean) {
        updateEmptyView(isLogin)
        loadPositions()
        // Pull-to-refresh is disabled while logged out.
        binding.swipeRefreshLayout.isEnabled = isLogin
    }

    /**
     * Every socket-connected emission reloads the list.
     */
    private fun onListRefreshed(it: Unit) = loadPositions()

    /**
     * Outside the demo-trading state, exchange-rate and currency changes do nothing here.
     */
    private fun onSyncRequested(it: Unit) {
        if (UserSession.isDemoTradingEnabled()) {
            loader.rebindAdapter()
        }
    }

    private fun onSymbolEvent(it: String) {
        if (UserSession.isDemoTradingEnabled()) {
            loader.rebindAdapter()
        }
    }

    /**
     * Outside the UserSession.isDemoTradingEnabled() state the list is emptied instead of fetched,
     * so stale positions never remain on screen.
     */
    private fun loadPositions() {
        if (UserSession.isDemoTradingEnabled()) {
            loader.refresh()
        } else {
            loader.reload()
        }
    }

    private fun trackPageShown() {
        // Page-view counter ids
        MetricsUtil.recordCounter(996)
        MetricsUtil.recordUniqueCounter(997)
    }

    private fun updateEmptyView(isLogin: Boolean) {
        // Returning early loses no state, because createEmptyViewHolder applies the login state
        // when the view is first built.
        val eb = emptyBinding ?: return
        if (isLogin) {
            eb.emptyText.setText(R.string.coin_quotation_empty_position)
            eb.actionButton.setText(R.string.coin_quotation_recharge_now)
            // The button's action is reassigned together with its text, so it matches the shown
            // message.
            eb.actionButton.setOnSafeClick { openDeposit() }
        } else {
            eb.emptyText.setText(R.string.coin_quotation_login_for_position)
            eb.actionButton.setText(R.string.coin_quotation_login_now)
            eb.actionButton.setOnSafeClick { openLogin() }
        }
    }

    private fun openDeposit() {
        DepositActivity.jump(requireContext())
    }

    private fun openLogin() {
        LoginActivity.jump(requireContext())
    }

    /**
     * Loads only on the first visit to this exact tab. Example: primary 0 and secondary 1 returns
     * early, and so does a null value, since null is not 0. Primary 0, secondary 0 with nothing
     * loaded yet reaches loadPositions.
     */
    private fun checkRequestDataWhenTabChanged() {
        val primary = viewModel.primaryTabPosition.value
        if (primary != 0) return

        val secondary = tabViewModel.tabPosition.value
        if (secondary != 0) return

        if (loader.hasLoaded()) return

        Logger.logDebug(
            "quotation_refactor",
            "${QuotationCoinPositionFragment::class.java.simpleName} checkRequestDataWhenTabChanged"
        )
        loadPositions()
    }

    private fun onSortInfoChanged(sortInfo: QuotationCoinSortInfo) {
        // The same converted mode drives both the loader's filter and the title header's sort
        // indicator.
        val converted = sortInfo.toPositionSortMode()
        loader.setFilter(converted)
        loadPositions()
        includeBinding.titleView.setSortInfo(converted)
    }

    private fun onChange30DayChanged(is30Day: Boolean) {
        loader.setUseThirtyDayChange(is30Day)
        includeBinding.titleView.setIsChange30Day(is30Day)

        // Under a special sort the toggle only updates the loader flag and the header, without
        // reloading.
        if (tabViewModel.isNotSpecialSort()) {
            loadPositions()
        }
    }
}
