/*
 * Hosts the payment history screen with two pages, receive at index 0 and pay at index 1, each
 * backed by its own pager in PaymentHistoryViewModel. Both histories are loaded when titles are
 * applied and again on retry. The view model's receiveResult code then chooses the screen state,
 * and the handler for code 2 also picks the starting page. A deep link's tab parameter fixes that
 * page; otherwise the page whose first record is newer wins. The filter button edits the current
 * page's pager filter, and a logout event closes the screen.
 */
package com.quarenia.trade.modules.payment.receive.history

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityPaymentHistoryBinding
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.payment.bean.PaymentHistoryItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.uicommon.extension.setOnSafeClick
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaymentHistoryActivity : BaseViewBindingActivity<ActivityPaymentHistoryBinding>() {

    private val viewModel: PaymentHistoryViewModel by viewModels()
    /**
     * Null means no tab was requested; once set from the intent it is never cleared, so every
     * later run of showLoadingProgress applies it again.
     */
    private var initialTabIndex: Int? = null

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        // 解析 tab=receive 或 tab=pay
        val data = intent?.data
        if (data != null) {
            // Values other than receive or pay, or a missing parameter, leave the index null, so
            // the page is chosen from the loaded data instead.
            when (data.getQueryParameter("tab")) {
                "receive" -> initialTabIndex = 0
                "pay" -> initialTabIndex = 1
            }
        }
    }

    override fun initViews() {
        super.initViews()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivFilter.setOnSafeClick {
            showFilterDialog()
        }
        setupViewPager()
    }

    override fun onRetryLoad() {
        super.onRetryLoad()
        // Both pagers are reloaded, since choosing the starting page needs results from both.
        viewModel.loadBothHistories(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        finish()
    }

    override fun setupListeners() {
        super.setupListeners()
        // Registration lets onLogoutEvent receive LogoutEvent on the main thread.
        EventBus.getDefault().register(this)
        viewModel.receiveResult.observe(this) {
            // Code 2 runs showLoadingProgress, which shows the list and filter button and picks
            // the page; code 1 hides them; any other code shows the error state.
            when (it) {
                1 -> {
                    showContentProgress()
                }

                2 -> {
                    showLoadingProgress()
                }

                else -> {
                    showErrorProgress()
                }
            }
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        viewModel.loadBothHistories(this)
    }

    override fun showLoadingProgress() {
        super.showLoadingProgress()
        ViewUtils2.showViews(binding.llContent, binding.ivFilter)
        var resultItem1: PaymentHistoryItem? = null
        var resultItem2: PaymentHistoryItem? = null
        val result1 = viewModel.receivePager.resultLive.value
        // A missing result or missing data on either side switches to the error state and skips
        // page selection; an empty list still counts as loaded and yields a null item.
        if (result1?.data != null) {
            resultItem1 = result1.data?.data?.firstOrNull()
        } else {
            showErrorProgress()
            return
        }
        val result2 = viewModel.sendPager.resultLive.value
        if (result2?.data != null) {
            resultItem2 = result2.data?.data?.firstOrNull()
        } else {
            showErrorProgress()
            return
        }
        // 优先使用initialTabIndex
        if (initialTabIndex != null) {
            binding.viewPager.setCurrentItem(initialTabIndex!!, false)
        } else {
            // Example: a receive time of 1700 and a pay time of 1650 gives 0; equal times also
            // give 0, so ties favour receive; with only pay records the result is 1.
            val result = when {
                resultItem1 == null && resultItem2 == null -> {
                    // 都为空，显示"收款"
                    0
                }

                resultItem1 != null && resultItem2 != null -> {
                    // 都有数据，比较时间戳，时间戳大的在前
                    if (resultItem1.time >= resultItem2.time) 0 else 1
                }

                resultItem1 != null -> {
                    // 只有收款有数据，显示"收款"
                    0
                }

                else -> {
                    // 只有支出有数据，显示"支出"
                    1
                }
            }
            binding.viewPager.setCurrentItem(result, false)
        }
    }

    override fun showContentProgress() {
        super.showContentProgress()
        // Hides the list area and filter button, the reverse of what showLoadingProgress shows.
        ViewUtils2.hideViews(binding.llContent, binding.ivFilter)
    }

    private fun setupViewPager() {
        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager,
            FragmentPagerItems.with(this)
                .add(R.string.payment_receive, ReceivePaymentHistoryFragment::class.java)
                .add(R.string.payment_pay, PaymentHistoryFragment::class.java)
                .create()
        )
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        // A limit of 2 covers both pages, so neither page's view is torn down when switching tabs.
        binding.viewPager.offscreenPageLimit = 2
        // Starts on receive; showLoadingProgress may move to the other page once both results
        // arrive.
        binding.viewPager.setCurrentItem(0)
    }

    private fun showFilterDialog() {
        // The current page decides which pager's filter is shown and replaced; an index other than
        // 0 or 1 opens nothing.
        when (binding.viewPager.currentItem) {
            0 -> {
                // 收款Tab：显示收款筛选条件
                FilterDialogFragment.show(
                    supportFragmentManager,
                    viewModel.receivePager.filterLive.value
                ) {
                    // The chosen filter is written back to the receive pager only, leaving the pay
                    // page's filter unchanged.
                    viewModel.receivePager.setFilter(it)
                }
            }

            1 -> {
                // 支出Tab：显示支出筛选条件
                FilterDialogFragment.show(
                    supportFragmentManager,
                    viewModel.sendPager.filterLive.value
                ) {
                    viewModel.sendPager.setFilter(it)
                }
            }
        }
    }

    companion object
}
