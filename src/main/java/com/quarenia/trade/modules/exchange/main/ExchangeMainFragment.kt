/*
 * Hosts the exchange screen, which has a row of top entries above a pager of trading pages, and
 * keeps the visible page in step with the view model's current tab. The spot and on-chain entries
 * only ask the view model to select tab 0 or 2. The observer registered in setListeners then
 * restyles the entries and moves the pager, including for the stored tab on first display. The
 * other entries start activities directly, and the buy entry picks its channel from session
 * settings and stored preferences. A ServerMaintenanceController is built over the binding, this
 * fragment and the shared view model while the views are bound.
 */
package com.quarenia.trade.modules.exchange.main

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseAsyncViewBindingFragment
import com.quarenia.trade.databinding.FragmentExchangeMainBinding
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyTradeActivity
import com.quarenia.trade.modules.convert.activity.ConvertActivity
import com.quarenia.trade.modules.exchange.controller.ServerMaintenanceController
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.modules.quickbuy.trading.QuickBuyActivity
import com.quarenia.trade.modules.strategy.StrategyTransactionActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.setOnFastClickListener
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setPaddingBottom
import com.google.android.material.appbar.AppBarLayout

class ExchangeMainFragment : BaseAsyncViewBindingFragment<FragmentExchangeMainBinding>() {

    /**
     * Null until bindViews creates it, and recreated each time bindViews runs.
     */
    private var controller: ServerMaintenanceController? = null

    /**
     * Scoped to this fragment, so the selected tab survives configuration changes along with the
     * view model.
     */
    private val viewModel by viewModels<ExchangeMainViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_exchange_main

    override fun bindViews() {
        super.bindViews()

        binding.topEntrance.tvExchange.setOnSafeClick { onSpotTabClick() }
        binding.topEntrance.tvOnchain.setOnSafeClick { onOnChainTabClick() }
        binding.topEntrance.tvConvert.setOnSafeClick { openConvert() }
        binding.topEntrance.tvBuyCoin.setOnSafeClick { openBuyChannel() }
        binding.topEntrance.tvStrategyTransaction.setOnFastClickListener { openStrategyTransaction() }

        val adapter = ExchangePagerAdapter(childFragmentManager, lifecycle)
        binding.vpExchangeList.adapter = adapter
        // The limit equals the page count (five), so every page stays created and switching tabs
        // does not rebuild the page fragments.
        binding.vpExchangeList.offscreenPageLimit = adapter.itemCount
        // Swiping is off, so the page changes only through setCurrentItem in updateTabIndicator.
        binding.vpExchangeList.isUserInputEnabled = false

        controller = ServerMaintenanceController(binding, this, viewModel)

        // Forwards each scroll of the app bar so the pager's bottom padding follows how far the
        // bar is collapsed.
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        }
    }

    override fun setListeners() {
        super.setListeners()

        // LiveData delivers its current value when the observer becomes active, so the tab read
        // from storage is applied as soon as the view is shown.
        viewModel.currentTabFlow.observe(viewLifecycleOwner) { pos ->
            onTabIndexChanged(pos)
        }
    }

    // Binds the view through the generated static bind(View) method
    override fun createBinding(view: View): FragmentExchangeMainBinding {
        return FragmentExchangeMainBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, view) as FragmentExchangeMainBinding
    }

    private fun onSpotTabClick() {
        // Tab indices are pager positions, and 0 is the spot page.
        viewModel.selectTab(0)
    }

    private fun onOnChainTabClick() {
        // Position 2 is the on-chain page, skipping the placeholder at 1.
        viewModel.selectTab(2)
    }

    private fun openConvert() {
        ConvertActivity.launch(requireActivity())
    }

    private fun openBuyChannel() {
        // Only with demo trading enabled is a stored choice read, keyed per user by appending the
        // user id; otherwise the channel is always P2P.
        val channel = if (UserSession.isDemoTradingEnabled()) {
            KvStore.getString(
                "last_buy_channel_select" + UserSession.getUserId(),
                "UNSPECIFIED"
            )
        } else {
            "P2P"
        }
        // With no stored choice, the session's OTC trade type decides. For example, a stored value
        // of QUICK_BUY skips this and opens QuickBuyActivity.
        if ("UNSPECIFIED" == channel) {
            openChannel(UserSession.getOtcTradeType())
        } else {
            openChannel(channel)
        }
    }

    private fun openStrategyTransaction() {
        val activity = requireActivity()
        activity.startActivity(Intent(activity, StrategyTransactionActivity::class.java))
        // Both metrics are recorded after the activity has been started.
        MetricsUtil.recordCounter(333)
        MetricsUtil.recordUniqueCounter(334)
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Example: with a total scroll range of 200, an expanded bar (offset 0) gives padding 200,
        // and a fully collapsed bar (offset -200) gives 0.
        binding.vpExchangeList.setPaddingBottom(appBarLayout.totalScrollRange + verticalOffset)
    }

    private fun openChannel(channel: String?) {
        // A null value or any unmatched string falls through to the default P2P screen.
        when (channel) {
            "P2P" -> {
                P2pMainActivity.startDefault(requireActivity())
            }
            "QUICK_BUY" -> {
                QuickBuyActivity.start(requireActivity())
            }
            "THIRD_PARTY_TRADING" -> {
                FiatCurrencyTradeActivity.jump(requireActivity())
            }
            else -> P2pMainActivity.startDefault(requireActivity())
        }
    }

    private fun onTabIndexChanged(pos: Int) {
        updateTabIndicator(pos)
    }

    private fun updateTabIndicator(pos: Int) {
        var position = pos

        val entrance = binding.topEntrance

        // Only the spot (0) and on-chain (2) tabs have an entrance; anything else falls back to spot
        if (position != 0
            && position != 2
        ) {
            position = 0
        }

        // Both entries are reset first, which hides both bars and dims both texts, so only the
        // selected entry ends up highlighted and no earlier highlight remains.
        ViewUtils2.hideViews(
            entrance.viewExchangeBar,
            entrance.viewOnchainBar
        )

        entrance.tvExchange.setTextColor(
            requireContext().getColor(R.color.color_text_tertiary)
        )
        entrance.tvOnchain.setTextColor(
            requireContext().getColor(R.color.color_text_tertiary)
        )

        when (position) {
            0 -> {
                entrance.tvExchange.setTextColor(
                    requireContext().getColor(R.color.color_text_primary)
                )
                entrance.viewExchangeBar.visibility = View.VISIBLE
            }
            2 -> {
                entrance.tvOnchain.setTextColor(
                    requireContext().getColor(R.color.color_text_primary)
                )
                entrance.viewOnchainBar.visibility = View.VISIBLE
            }
        }
        // The pager jumps without animation. Example: pos 1 becomes 0, so spot is highlighted and
        // page 0 is shown.
        binding.vpExchangeList.setCurrentItem(position, false)
    }
}
