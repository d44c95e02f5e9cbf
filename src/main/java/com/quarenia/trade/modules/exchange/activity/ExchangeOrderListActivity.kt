/*
 * Shows exchange orders in a three-tab pager (current orders, history orders, deal records) with a
 * back button and a filter dialog. onIntentReceived picks the starting tab from a deep-link URI
 * "type" parameter or, without a URI, from intent extras, which may also set the shared
 * OrderFilterViewModel's page index and account filter. setupViewPager reads initialTab, so the
 * chosen tab takes effect only if onIntentReceived has run before initViews.
 */
package com.quarenia.trade.modules.exchange.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.databinding.ActivityExchangeOrderListBinding
import com.quarenia.trade.modules.exchange.dialogfragment.ExchangeOrderListFilterDialogFragment
import com.quarenia.trade.modules.exchange.fragment.DealRecordFragment
import com.quarenia.trade.modules.exchange.fragment.OrderListContainerFragment
import com.quarenia.trade.modules.exchange.fragment.OrderListFragment
import com.quarenia.trade.modules.exchange.viewmodel.OrderFilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import com.google.android.material.tabs.TabLayoutMediator

class ExchangeOrderListActivity :
    BaseViewBindingActivity<ActivityExchangeOrderListBinding>() {

    companion object {

        @JvmStatic
        @CheckLogin
        fun jump(context: Context) {
            context.startActivity(Intent(context, ExchangeOrderListActivity::class.java))
        }

        @JvmStatic
        @CheckLogin
        fun jump(context: Context, orderListStatus: Int, orderListType: Int, accountType: Int = -1) {
            val intent = Intent(context, ExchangeOrderListActivity::class.java)
            intent.putExtra("extra_order_list_status", orderListStatus)
            intent.putExtra("extra_order_list_type", orderListType)
            intent.putExtra("extra_order_list_account", accountType)
            context.startActivity(intent)
        }
    }

    class ExchangeOrderListPagerAdapter(
        private val list: List<String>,
        manager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(manager, lifecycle) {

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Only the item count comes from the title list; the page type is fixed by position. With
         * three titles only positions 0 to 2 occur, so the else branch is a fallback.
         */
        override fun createFragment(position: Int): Fragment {
            // 只有当前委托/历史委托/成交记录
            return when (position) {
                0 -> OrderListFragment()
                1 -> OrderListContainerFragment()
                2 -> DealRecordFragment()
                else -> OrderListFragment()
            }
        }
    }

    /**
     * Starting tab index, written by onIntentReceived and read once by setupViewPager.
     */
    private var initialTab = 0

    private val viewModel: OrderFilterViewModel by viewModels()

    private fun setupViewPager() {
        val list = arrayListOf(
            getString(R.string.current_order),
            getString(R.string.history_order),
            getString(R.string.deal_record),
        )

        binding.viewPager.adapter =
            ExchangeOrderListPagerAdapter(list, supportFragmentManager, lifecycle)
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = list[position]
            // The tab view is wired to the pager with its position for long-click and touch
            // handling.
            ViewUtils.setupTabLongClickAndTouch(tab.view, binding.viewPager, position)
        }.attach()
        // A limit of 3 covers every page of the three-page adapter, so all of them stay created
        // while the user switches tabs.
        binding.viewPager.offscreenPageLimit = 3

        // Any value other than 0 or 1 selects the last tab; for example, an extra of 5 or -1 opens
        // deal records.
        val currentTabIndex = when (initialTab) {
            0 -> 0
            1 -> 1
            else -> 2
        }
        binding.viewPager.setCurrentItem(currentTabIndex)
    }

    override fun onIntentReceived(intent: Intent) {
        val data = intent.data
        if (data != null) {
            // A URI without "type" defaults to the current-order tab. An unrecognised value leaves
            // initialTab at its previous value.
            val type = UriParamUtils.getStringParam(
                data,
                "type",
                "current_order"
            )

            if ("current_order" == type) {
                initialTab = 0
            } else if ("history_order" == type) {
                initialTab = 1
            } else if ("deal_record" == type) {
                initialTab = 2
            }
        } else {
            initialTab = intent.getIntExtra("extra_order_list_status", 0)
            // This extra is a page index inside the view model, separate from the pager tab chosen
            // above.
            viewModel.setPageIndex(intent.getIntExtra("extra_order_list_type", 0))
            val accountType = intent.getIntExtra("extra_order_list_account", -1)
            if (accountType != -1) {
                // The filter is built with only accountType set, so it is applied only when the
                // caller passed an account.
                val filterModel = OrderFilterViewModel.FilterModel(accountType = accountType)
                viewModel.setFilter(filterModel)
            }
        }
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivFilter.setOnSafeClick {
            val index = binding.viewPager.currentItem
            // The dialog receives a 1-based page code: tab 0 maps to 1, tab 1 maps to 2, and any
            // other tab maps to 3.
            ExchangeOrderListFilterDialogFragment.show(
                supportFragmentManager,
                when (index) {
                    0 -> 1
                    1 -> 2
                    else -> 3
                }
            )
        }

        // The pager is set up last, after the click listeners, and uses initialTab as it stands at
        // this point.
        setupViewPager()
    }
}
