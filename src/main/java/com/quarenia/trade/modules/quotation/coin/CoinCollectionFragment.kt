/*
 * Shows the user's favourite-coin quotation list and, when it has nothing to show, a two-column
 * grid of recommended coins that can be added to favourites. It shares two view models with its
 * enclosing fragments: one scoped two levels up and one scoped to the direct parent. onViewCreated
 * creates the loader and hands it to a controller that drives the list, then turns LiveData
 * changes into loader refresh, reload or rebind calls, most of them only while
 * UserSession.isDemoTradingEnabled() is true. listBinding depends on includeBinding, which
 * onBindingCreated sets and onDestroyView clears, so it is only usable between those two calls.
 */
package com.quarenia.trade.modules.quotation.coin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentQuotationCoinCollectionListBinding
import com.quarenia.trade.databinding.IncludeQuotationCoinListBinding
import com.quarenia.trade.databinding.LayoutEmptyViewWithActionBinding
import com.quarenia.trade.model.quotation.CoinCollectionBody
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.quotation.RecommendCollectionAdapter
import com.quarenia.trade.modules.quotation.viewmodel.QuotationCoinViewModel
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.RecommendMarketCache
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class CoinCollectionFragment : BaseViewBindingFragment<FragmentQuotationCoinCollectionListBinding>() {

    /**
     * Wraps the inflated empty layout so the controller can show it as the list's empty row.
     */
    class EmptyViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView)

    /**
     * Scoped to the grandparent fragment, so the owner lookup throws unless this fragment is
     * nested two levels deep.
     */
    private val coinViewModelLazy by viewModels<QuotationPrimaryViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    /**
     * Scoped to the direct parent fragment, so sibling fragments under that parent share this
     * instance.
     */
    private val collectionViewModelLazy by viewModels<QuotationCoinViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Set in onViewCreated; onDestroyView uses it without a check, so it must be initialised by
     * then.
     */
    private lateinit var controller: QuotationCoinListController
    /**
     * Null until the controller first asks for the empty view; updateEmptyView does nothing while
     * it is null.
     */
    private var emptyViewBinding: LayoutEmptyViewWithActionBinding? = null
    private var includeBinding: IncludeQuotationCoinListBinding? = null
    /**
     * Throws if read before onBindingCreated or after onDestroyView has cleared includeBinding.
     */
    private val listBinding: IncludeQuotationCoinListBinding get() = includeBinding!!
    private lateinit var favoriteLoader: CoinQuotationListLoader
    private lateinit var recommendAdapter: RecommendCollectionAdapter

    /**
     * Throws on any call, so this fragment never supplies a layout id through this method.
     */
    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onBindingCreated() {
        // Binds the included list layout to the same root view, so the list views are found inside
        // the fragment's own hierarchy.
        includeBinding = IncludeQuotationCoinListBinding.bind(binding.root)
    }

    /**
     * Stops the controller's currency observer and the loader's auto-refresh, then removes the
     * listed view-lifecycle observers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        includeBinding = null
        controller.detachCurrencyObserver()
        favoriteLoader.stopAutoRefresh()
        collectionViewModelLazy.tertiarySort.removeObservers(viewLifecycleOwner)
        coinViewModelLazy.loggedIn.removeObservers(viewLifecycleOwner)
        collectionViewModelLazy.collection.removeObservers(viewLifecycleOwner)
        coinViewModelLazy.exchangeRate.removeObservers(viewLifecycleOwner)
        coinViewModelLazy.currency.removeObservers(viewLifecycleOwner)
        coinViewModelLazy.wsConnected.removeObservers(viewLifecycleOwner)
        coinViewModelLazy.primaryTabPosition.removeObservers(viewLifecycleOwner)
        collectionViewModelLazy.tabPosition.removeObservers(viewLifecycleOwner)
    }

    /**
     * With demo trading enabled, the list refreshes both when hidden and when shown; push metrics
     * are recorded only when shown, resumed and visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (UserSession.isDemoTradingEnabled()) {
            favoriteLoader.refresh()
        }
        if (!hidden && isResumed && isVisible) {
            subscribeMarketPush()
        }
    }

    override fun onResume() {
        super.onResume()
        if (UserSession.isDemoTradingEnabled()) {
            favoriteLoader.refresh()
        }
        if (isVisible) {
            subscribeMarketPush()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created once per view and passed to the controller below, which is why the controller
        // must be built after it.
        favoriteLoader = CoinQuotationListLoader(this, "favorite")

        controller = QuotationCoinListController(
            this,
            listBinding,
            coinViewModelLazy,
            collectionViewModelLazy,
            favoriteLoader,
            false,
            { parent ->
                emptyViewBinding = LayoutEmptyViewWithActionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Sets the empty text for the current login state; the !! throws if loggedIn has
                // no value when the empty row is first created.
                updateEmptyView(coinViewModelLazy.loggedIn.value!!)
                EmptyViewHolder(emptyViewBinding!!.root)
            },
            // Called with the row count after each load: no rows shows the recommend grid.
            { tabPosition ->
                binding.swipeRefreshLayout.isRefreshing = false
                // Both branches first check the current visibility, so views swap only on a
                // change, and selectAll runs once each time the grid appears rather than after
                // every load.
                if (tabPosition == 0 && UserSession.isDemoTradingEnabled()) {
                    // Nothing to list: hide the list, show the recommend grid
                    if (binding.recommendCollectionList.visibility == View.GONE) {
                        listBinding.rvData.isVisible = false
                        listBinding.titleView.isVisible = false
                        binding.recommendCollectionList.isVisible = true
                        // Select All by default
                        recommendAdapter.selectAll()
                    }
                } else {
                    // Otherwise: restore the list and hide the recommend grid
                    if (listBinding.rvData.visibility == View.GONE) {
                        listBinding.rvData.isVisible = true
                        listBinding.titleView.isVisible = true
                        binding.recommendCollectionList.isVisible = false
                    }
                }
            },
            2
        )

        binding.swipeRefreshLayout.setOnRefreshListener {
            favoriteLoader.refresh()
        }
        // Builds the next sort from the current tertiarySort value and stores it in the view
        // model; the observer below then applies it to the loader.
        listBinding.titleView.setOnSortTypeClickListener {
            collectionViewModelLazy.setTertiarySort(
                collectionViewModelLazy.tertiarySort.value!!.changeOnSortType(
                    it,
                    true
                )
            )
        }

        setupRecommendGrid()

        // Converts the sort to a collection sort mode, gives it to the loader as a filter,
        // refetches, and updates the header's sort indicator.
        collectionViewModelLazy.tertiarySort.observe(viewLifecycleOwner) {
            val sort = it.toCollectionSortMode()
            favoriteLoader.setFilter(sort)
            if (UserSession.isDemoTradingEnabled()) {
                favoriteLoader.refresh()
            }
            listBinding.titleView.setSortInfo(sort)
        }
        // Switches the loader and header between the 30-day change and the default change column;
        // it refetches only when isNotSpecialSort() holds.
        collectionViewModelLazy.sortToggle.observe(viewLifecycleOwner) {
            favoriteLoader.setUseThirtyDayChange(it)
            listBinding.titleView.setIsChange30Day(it)
            if (collectionViewModelLazy.isNotSpecialSort() && UserSession.isDemoTradingEnabled()) {
                favoriteLoader.refresh()
            }
        }
        // Logged-out users get the login prompt and cannot pull to refresh.
        coinViewModelLazy.loggedIn.observe(viewLifecycleOwner) {
            updateEmptyView(it)
            binding.swipeRefreshLayout.isEnabled = it
        }
        // A non-empty asset list triggers refresh(); an empty one triggers reload().
        collectionViewModelLazy.collection.observe(viewLifecycleOwner) {
            if (it.assets.isNotEmpty()) {
                favoriteLoader.refresh()
            } else {
                favoriteLoader.reload()
            }
        }

        // Exchange rate and currency changes rebind the adapter so values are redrawn, without
        // fetching again.
        coinViewModelLazy.exchangeRate.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled()) {
                favoriteLoader.rebindAdapter()
            }
        }
        coinViewModelLazy.currency.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled())  {
                favoriteLoader.rebindAdapter()
            }
        }
        coinViewModelLazy.wsConnected.observe(viewLifecycleOwner) {
            if (UserSession.isDemoTradingEnabled()) {
                favoriteLoader.refresh()
            }
        }
        // Both tab LiveData values lead to the same check, so a change on either level may start a
        // load.
        coinViewModelLazy.primaryTabPosition.observe(viewLifecycleOwner) {
            checkRequestDataWhenTabChanged()
        }
        collectionViewModelLazy.tabPosition.observe(viewLifecycleOwner) {
            checkRequestDataWhenTabChanged()
        }

    }

    private fun setupRecommendGrid() {
        // Fills the grid from cached recommendations; a confirmed selection is sent to
        // addCollection as a list of strings.
        recommendAdapter = RecommendCollectionAdapter(context, 0)
        val recommended = RecommendMarketCache.getRecommendCollections()
        recommendAdapter.setItems(recommended)
        recommendAdapter.setListener { selected ->
            addCollection(selected)
        }

        // Disables change animations so item updates such as selection toggles redraw in place
        // instead of cross-fading.
        binding.recommendCollectionList.layoutManager = GridLayoutManager(activity, 2)
        (binding.recommendCollectionList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recommendCollectionList.adapter = recommendAdapter
    }

    /**
     * Only records two metric counters, one plain and one unique.
     */
    private fun subscribeMarketPush() {
        MetricsUtil.recordCounter(998)
        MetricsUtil.recordUniqueCounter(999)
    }

    /**
     * Logged in: shows the no-data text and hides the button. Logged out: shows the login prompt
     * and a button that opens LoginActivity.
     */
    private fun updateEmptyView(isLoggedIn: Boolean) {
        val emptyViewBinding = emptyViewBinding ?: return
        if (isLoggedIn) {
            emptyViewBinding.emptyText.setText(R.string.temporary_no_data)
            emptyViewBinding.actionButton.visibility = View.GONE
        } else {
            emptyViewBinding.emptyText.setText(R.string.coin_quotation_login_for_selected)
            emptyViewBinding.actionButton.setText(R.string.coin_quotation_login_now)
            emptyViewBinding.actionButton.visibility = View.VISIBLE
            emptyViewBinding.actionButton.setOnSafeClick {
                LoginActivity.jump(requireContext())
            }
        }
    }


    private fun addCollection(collection: List<String>) {
        // The request is tied to the view lifecycle; on success the parent view model is asked to
        // refresh the list, and on failure the error message is shown as a toast.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().addCoinCollection(CoinCollectionBody(collection)),
            object :
                CommonObserver<HttpResult<Void>>() {
                override fun onFailure(error: ResponseError?) {
                    // The !! throws if the failure arrives with a null error.
                    ToastUtils2.showError(error!!.message)
                }

                override fun onSuccess(result: HttpResult<Void>?) {
                    ToastUtils2.showNotice(getString(R.string.add_collection_success))
                    collectionViewModelLazy.triggerListRefresh()
                }
            })
    }

    /**
     * For example, primary tab 0 with secondary tab 1 and no load running refreshes the list when
     * demo trading is on, while primary tab 0 with secondary tab 0 does nothing.
     */
    private fun checkRequestDataWhenTabChanged() {
        // Load only while this list is the selected tab and nothing is loading yet
        if (coinViewModelLazy.primaryTabPosition.value == 0 &&
            collectionViewModelLazy.tabPosition.value == 1 &&
            !favoriteLoader.isLoading()) {
            Logger.logDebug("quotation_refactor", this.javaClass.simpleName + " checkRequestDataWhenTabChanged")
            if (UserSession.isDemoTradingEnabled()) {
                favoriteLoader.refresh()
            }
        }
    }
}
