/*
 * Hosts the quotation screen: a six-tab ViewPager2 linked to a TabLayout, plus search, share and
 * price-alert shortcuts and an admin notification bar. bindViews registers for EventBus events and
 * then builds the pager. The pager restores the tab index saved in QuotationPrimaryViewModel, and
 * every later page selection is written back to the view model and some also record metrics.
 * afterViewCreated fills the view model's tag quotations from CoinTagUtil's cache, or fetches them
 * from the API and caches them. A sticky JumpQuotationPageEvent can switch the tab after the pager
 * exists.
 */
package com.quarenia.trade.modules.quotation

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseAsyncViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentQuotationBinding
import com.quarenia.trade.event.quotation.JumpQuotationPageEvent
import com.quarenia.trade.model.coin.CoinTagQuotationData
import com.quarenia.trade.modules.quotation.activity.QuotationActivityFragment
import com.quarenia.trade.modules.quotation.coin.QuotationCoinFragment
import com.quarenia.trade.modules.quotation.comment.QuotationCommentFragment
import com.quarenia.trade.modules.quotation.data.QuotationDataFragment
import com.quarenia.trade.modules.quotation.invest.QuotationInvestFragment
import com.quarenia.trade.modules.quotation.onchain.QuotationOnChainFragment
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindAllActivity
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel
import com.quarenia.trade.modules.search.SearchActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CoinTagUtil
import com.quarenia.trade.utils.EventBusUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotationFragment : BaseAsyncViewBindingFragment<FragmentQuotationBinding>() {

    companion object {
        @SuppressLint("ClickableViewAccessibility")
        private fun setupViewPager(fragment: QuotationFragment, binding: FragmentQuotationBinding) {
            // Title order must match the positions in createFragment, because bindTab indexes this
            // array by tab position.
            val titles = intArrayOf(
                R.string.coin_type,
                R.string.on_chain,
                R.string.market_info_data,
                R.string.assets_tab_invest,
                R.string.community,
                R.string.new_entrances_type_activity
            )

            binding.viewPager.adapter = object : FragmentStateAdapter(fragment) {
                override fun getItemCount() = titles.size

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> QuotationCoinFragment()
                        1 -> QuotationOnChainFragment()
                        2 -> QuotationDataFragment()
                        3 -> QuotationInvestFragment()
                        4 -> QuotationCommentFragment()
                        else -> QuotationActivityFragment()
                    }
                }
            }

            // Runs after the adapter is set, because attaching the mediator requires an adapter on
            // the pager.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                bindTab(titles, binding, tab, position)
            }.attach()

            // Keeps two pages on each side of the current one alive while swiping.
            binding.viewPager.offscreenPageLimit = 2
            // Restores the saved tab without animation. The callback is registered afterwards, so
            // this restore is not reported back to the view model or metrics.
            binding.viewPager.setCurrentItem(QuotationPrimaryViewModel.getSavedPrimaryTabPosition(), false)
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Page callbacks can arrive after the fragment is detached, and the view model
                    // is only usable while it is added.
                    if (!fragment.isAdded) return
                    fragment.viewModel.setPrimaryTabPosition(position)
                    // Only tabs 1, 3, 4 and 5 record metrics; tabs 0 and 2 record nothing.
                    when (position) {
                        1 -> { // on chain
                            MetricsUtil.recordCounter(1048)
                            MetricsUtil.recordUniqueCounter(1049)
                        }
                        3 -> { // invest
                            MetricsUtil.recordCounter(1068)
                            MetricsUtil.recordUniqueCounter(1069)
                        }
                        4 -> { // community
                            MetricsUtil.recordCounter(950)
                            MetricsUtil.recordUniqueCounter(951)
                        }
                        5 -> { // new entrances
                            MetricsUtil.recordCounter(1010)
                            MetricsUtil.recordUniqueCounter(1011)
                        }
                    }
                }
            })
        }

        private fun bindTab(
            titles: IntArray,
            binding: FragmentQuotationBinding,
            tab: TabLayout.Tab,
            position: Int
        ) {
            tab.setText(titles[position])
            // Passes the pager and position so the tab's long-click and touch handling can act on
            // that page.
            ViewUtils.setupTabLongClickAndTouch(tab.view, binding.viewPager, position)
        }
    }

    /**
     * Scoped to this fragment, so the child tab fragments can share it only by reaching this
     * fragment as owner.
     */
    private val viewModel by viewModels<QuotationPrimaryViewModel>(ownerProducer = { this })

    override fun getLayoutId(): Int = R.layout.fragment_quotation

    override fun bindViews() {
        super.bindViews()
        // Sticky events are delivered at registration. The handler defers its tab change with
        // viewPager.post, so it runs after setupViewPager below has set the adapter and restored
        // the saved tab, and the event's tab wins.
        EventBus.getDefault().register(this)

        binding.searchText.setOnSafeClick {
            SearchActivity.startWithTransition(requireActivity(), binding.searchIcon)
        }
        binding.shareIcon.setOnSafeClick {
            ShareUtils.shareReferLinkSimpleFragment(this, 136, "MarketData")
        }
        ViewUtils.setOnFastClickListener(binding.remindIcon) {
            PriceRemindAllActivity.jump(requireContext())
        }

        binding.adminNotificationBar.apply {
            setLifeCycle(lifecycle)
            setFragmentManager(childFragmentManager)
        }
        PopupWindowMessageManager.show(context, "QUOTES")
        setupViewPager(this, binding)
    }

    override fun afterViewCreated() {
        // A non-empty cache skips the network request entirely. The request path below fills that
        // cache on success.
        if (CoinTagUtil.getCachedQuotationList().isNotEmpty()) {
            viewModel.setTagQuotations(CoinTagUtil.getCachedQuotationList())
        } else {
            HttpRequestUtils.subscribeUntilDestroyView(
                this,
                HttpRequestUtils.getApiService().fetchCoinTagQuotationDataList(),
                object : CommonObserver<HttpResult<List<CoinTagQuotationData>>>() {

                    override fun onSuccess(result: HttpResult<List<CoinTagQuotationData>>?) {
                         // A null result or null data leaves the view model and the cache
                         // unchanged.
                         result?.data?.let {
                             viewModel.setTagQuotations(it)
                             CoinTagUtil.saveCoinTagQuotationList(it)
                         }
                    }

                    override fun onFailure(error: ResponseError?) {
                        ToastUtils2.showDefault(error?.message)
                    }
                }
            )
        }
    }

    override fun createBinding(view: View): FragmentQuotationBinding {
        // Calls the generated binding class's static bind(View) through reflection; the null
        // receiver is required because the method is static.
        return FragmentQuotationBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, view) as FragmentQuotationBinding
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onHiddenChanged can be called when no view exists, and the binding is only touched if
        // one is present.
        if (hasBinding()) {
            // Keeps the notification bar active only while this fragment is visible.
            binding.adminNotificationBar.setActive(!hidden)
        }
    }

    /**
     * Called by the exchange market list with its selected tab index: the edit-collection icon
     * shows only on tab 0.
     */
    fun updateEditVisibility(page: Int) {
        if (!hasBinding()) return
        // The lookup is null-safe, so nothing happens if the root contains no such view.
        binding.root.findViewById<View>(R.id.iv_edit_collection)?.visibility =
            if (page == 0) View.VISIBLE else View.GONE
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJumpQuotationPageEvent(event: JumpQuotationPageEvent) {
        // The sticky event is only cleared when it carries no section. One with a section stays
        // sticky and is delivered again to later registrations.
        if (event.section.isNullOrEmpty()) {
            EventBusUtils.removeStickyEvent(JumpQuotationPageEvent::class.java)
        }

        binding.viewPager.post {
            // Maps event pages to tab indices: 0 and 1 map to themselves, 5 maps to index 3 (the
            // invest tab), and any other value falls back to tab 0.
            when (event.page) {
                0 -> {
                    binding.viewPager.setCurrentItem(0, false)
                }
                1 -> {
                    binding.viewPager.setCurrentItem(1, false)
                }
                5 -> {
                    binding.viewPager.setCurrentItem(3, false)
                }
                else -> {
                    binding.viewPager.setCurrentItem(0, false)
                }
            }
        }
    }

}
