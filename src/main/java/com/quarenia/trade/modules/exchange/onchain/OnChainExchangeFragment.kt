/*
 * Hosts the on-chain exchange screen as a fragment that splits its UI among seven controllers. The
 * controllers share one view binding and one OnChainExchangeViewModel. Controllers are built and
 * their listeners wired in bindViews, and they start observing the view model in setListeners.
 * Each LiveData change (token, trade type, quote) is then fanned out to every controller in list
 * order. Visibility changes from pause, resume and hide are forwarded the same way, while jump
 * events from the parent's shared view model go to the local view model. onDestroyView detaches
 * and drops the controllers so the next view builds a fresh set.
 */
package com.quarenia.trade.modules.exchange.onchain

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.fragment.BaseAsyncViewBindingFragment
import com.quarenia.trade.databinding.FragmentOnChainExchangeBinding
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.event.trade.JumpExchangeOnChainPageEvent
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.model.onchain.OnChainOrderQuoteData
import com.quarenia.trade.modules.exchange.main.ExchangeMainViewModel
import com.quarenia.trade.modules.exchange.onchain.controller.OnChainBaseController
import com.quarenia.trade.modules.exchange.onchain.controller.OnChainDetailController
import com.quarenia.trade.modules.exchange.onchain.controller.OnChainExchangeActionBarController
import com.quarenia.trade.modules.exchange.onchain.controller.OnChainExchangeController
import com.quarenia.trade.modules.exchange.onchain.controller.OnChainAmountController
import com.quarenia.trade.modules.exchange.onchain.controller.OnChainOrderListController
import com.quarenia.trade.modules.exchange.onchain.controller.OnChainPromptController
import com.quarenia.trade.modules.exchange.onchain.controller.OnChainSubmitController
import com.quarenia.trade.modules.onchain.search.OnChainSearchDialogFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.utils.KeyboardUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnChainExchangeFragment : BaseAsyncViewBindingFragment<FragmentOnChainExchangeBinding>(),
    OnChainSearchDialogFragment.OnTokenSelectedListener {

    /**
     * Scoped to the parent fragment, so this instance is shared with the parent and any other
     * child asking with the same owner; requireParentFragment throws if this fragment is not
     * nested.
     */
    private val mainViewModel by viewModels<ExchangeMainViewModel>(ownerProducer = { requireParentFragment() })
    private val onChainViewModel by viewModels<OnChainExchangeViewModel>()

    /**
     * Filled in bindViews and emptied in onDestroyView; every dispatch method walks it in
     * insertion order, so controllers added earlier see each update first.
     */
    private val controllers = mutableListOf<OnChainBaseController>()

    /**
     * Scroll position where a touch scroll began while the keyboard was up; 0 means no gesture is
     * being tracked.
     */
    private var scrollOffset = 0
    private fun onVerticalScrollChanged(
        currentView: View,
        scrollY: Int,
        oldScrollY: Int,
        scrollingState: Int
    ) {
        // With no keyboard showing there is nothing to hide, and the recorded offset is left as it
        // is.
        if (!KeyboardUtils.isKeyboardShown(requireActivity())) {
            return
        }
        // scrollingState: 1 = touch scrolling, 0 = idle
        if (scrollingState == 1 && scrollOffset == 0) {
            scrollOffset = scrollY
        } else if (scrollOffset != 0 && scrollY - scrollOffset >= scrollThreshold) {
            scrollOffset = 0
            KeyboardUtils.hideKeyboard(requireActivity())
        } else if (scrollingState == 0) {
            scrollOffset = 0
        }
    }

    private fun loadData() {
        onChainViewModel.loadData(this)
    }

    /**
     * Only forwards the id to the view model; nothing here notifies the controllers directly.
     */
    override fun onTokenSelected(tokenId: Long) {
        onChainViewModel.selectToken(tokenId)
    }

    /**
     * Receives the trade type value, already filtered for null by its observer, and passes it to
     * each controller's onTradeSideChanged.
     */
    private fun dispatchSearchText(text: String) {
        controllers.forEach {
            it.onTradeSideChanged(text)
        }
    }

    private fun dispatchQuoteData(data: OnChainOrderQuoteData?) {
        controllers.forEach {
            it.onQuoteUpdated(data)
        }
    }

    private fun onJumpEvent(event: Any?) {
        if (event is JumpExchangeOnChainPageEvent) {
            onChainViewModel.handleJumpEvent(event)
        }
    }

    /**
     * The tab value is ignored; any delivered value, including one replayed when the observer is
     * attached, reloads everything.
     */
    private fun onTabChanged(tab: Int?) {
        loadData()
    }


    private fun dispatchToken(token: OnChainDetailToken?) {
        controllers.forEach {
            it.onTokenChanged(token)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_on_chain_exchange

    override fun bindViews() {
        super.bindViews()

        // All controllers get this fragment, the binding and the view model; their order here
        // fixes the order in which they bind, observe and receive updates.
        controllers.add(
            OnChainPromptController(
                this, binding, onChainViewModel
            )
        )
        controllers.add(
            OnChainExchangeActionBarController(
                this, binding, onChainViewModel
            )
        )
        controllers.add(
            OnChainExchangeController(
                this, binding, onChainViewModel
            )
        )
        controllers.add(
            OnChainAmountController(
                this, binding, onChainViewModel
            )
        )
        controllers.add(
            OnChainDetailController(
                this, binding, onChainViewModel
            )
        )
        controllers.add(
            OnChainSubmitController(
                this, binding, onChainViewModel
            )
        )
        controllers.add(
            OnChainOrderListController(
                this, binding, onChainViewModel
            )
        )

        controllers.forEach {
            it.bindListeners()
        }

        // Pull to refresh goes through onRefresh, which ends the spinner on a timer.
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.consecutiveScrollerLayout.setOnVerticalScrollChangeListener { currentView, scrollY, oldScrollY, scrollingState ->
            onVerticalScrollChanged(
                currentView,
                scrollY,
                oldScrollY,
                scrollingState
            )
        }
    }

    override fun setListeners() {
        super.setListeners()

        // observeViewModel runs over the list filled in bindViews; if this ran before bindViews,
        // no controller would observe.
        controllers.forEach {
            it.observeViewModel()
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with the next view; each event is passed to show.
        viewLifecycleOwner.lifecycleScope.launch {
            onChainViewModel.events.collectLatest {
                show(it)
            }
        }

        onChainViewModel.tab.observe(viewLifecycleOwner) {
            onTabChanged(it)
        }
        onChainViewModel.token.observe(viewLifecycleOwner) {
            dispatchToken(it)
        }
        onChainViewModel.tradeType.observe(viewLifecycleOwner) {
            // A null trade type is dropped instead of being dispatched.
            dispatchSearchText(it ?: return@observe)
        }
        onChainViewModel.orderQuote.observe(viewLifecycleOwner) {
            dispatchQuoteData(it)
        }
        mainViewModel.jumpEvents.observe(viewLifecycleOwner) { jumpExchangePageEvent ->
            onJumpEvent(jumpExchangePageEvent)
        }
    }

    override fun afterViewCreated() {
        super.afterViewCreated()

        // Initial load for this view; later loads come from tab changes and pull to refresh.
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching before clearing lets controllers release what they hold; clearing keeps a
        // recreated view from also dispatching to controllers bound to the old binding.
        controllers.forEach {
            it.onDetach()
        }
        controllers.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        updateVisibilityState()
    }

    override fun onPause() {
        super.onPause()

        updateVisibilityState()
    }

    override fun onResume() {
        super.onResume()

        updateVisibilityState()
    }

    /**
     * Public hook that resets every controller through onReset.
     */
    fun notifyShown() {
        controllers.forEach {
            it.onReset()
        }
    }

    /**
     * 监听可见性变化，应该在 [onPause] [onResume] [onHiddenChanged] 时触发并触发事件
     */
    private fun updateVisibilityState() {
        // True only while resumed and isVisible holds, which for a fragment means added, not
        // hidden and with an attached visible view; controllers get the same flag through
        // onLoadingChanged.
        val isVisible = isTabVisible()
        controllers.forEach {
            it.onLoadingChanged(isVisible)
        }
        // Counters are recorded on each call that finds the fragment visible, so resuming while
        // shown and being unhidden while resumed each count.
        if (isVisible) { // 统计
            MetricsUtil.recordCounter(1036)
            MetricsUtil.recordUniqueCounter(1037)
        }
    }

    fun isTabVisible(): Boolean {
        return isResumed && isVisible
    }

    override fun onRefresh() {
        onChainViewModel.loadData(this)
        RemoteDataSyncer.syncUserProfile()
        // The spinner is stopped after a fixed 300 ms, not when loadData or the profile sync
        // finishes.
        RxTimers.runDelayed(this, { stopRefreshing() }, 300L)
    }

    private fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Calls the binding class's static bind(View) reflectively; a missing method throws, and the
     * cast assumes it returns this binding type.
     */
    override fun createBinding(view: View): FragmentOnChainExchangeBinding =
        FragmentOnChainExchangeBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, view) as FragmentOnChainExchangeBinding
}
