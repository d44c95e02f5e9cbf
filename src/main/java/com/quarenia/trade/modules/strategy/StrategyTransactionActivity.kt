/*
 * Shows a strategy-pool page and a my-strategies page in a tabbed pager, and keeps the toolbar
 * icons and header scrolling in step with the selected page. start asks for the second page
 * through an intent extra. setupPager reads that extra through showMyStrategy, which relies on
 * onIntentReceived having run before initViews. A FilterViewModel feeds the count badge on the
 * second tab and the item count that decides whether the header may scroll.
 */
package com.quarenia.trade.modules.strategy

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.quarenia.trade.base.adapter.PageChangeAdapter
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.ActivityStrategyTransactionBinding
import com.quarenia.trade.modules.strategy.dialog.MyStrategyFilterDialog
import com.quarenia.trade.modules.strategy.fragment.StrategyListFragment
import com.quarenia.trade.modules.strategy.fragment.StrategyPoolFragment
import com.quarenia.trade.modules.strategy.viewmodel.FilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppEvaluationUtil
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.uicommon.extension.setOnSafeClick
import com.google.android.material.appbar.AppBarLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class StrategyTransactionActivity : BaseViewBindingActivity<ActivityStrategyTransactionBinding>() {

    companion object {
        private const val EXTRA_IS_SHOW_MY_STRATEGY = "extra_is_show_my_strategy"

        /**
         * The activity starts before the flag check. A missing key counts as true, so the first
         * call only stores false, and each later call requests a review: 612 for
         * first_create_auto_invest and 613 for any other key.
         */
        fun start(context: Context, checkEvaluationKey: String) {
            val intent = Intent(context, StrategyTransactionActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(EXTRA_IS_SHOW_MY_STRATEGY, true)
            }
            context.startActivity(intent)
            if (KvStore.getBoolean(checkEvaluationKey, true)) {
                KvStore.putBoolean(checkEvaluationKey, false)
            } else {
                AppEvaluationUtil.requestAppReview(
                    if (checkEvaluationKey == "first_create_auto_invest") 612 else 613,
                )
            }
        }
    }

    private var showMyStrategy = false

    private val viewModel: FilterViewModel by viewModels()

    override fun onIntentReceived(intent: Intent?) {
        // A null intent or a missing extra leaves the first page selected.
        showMyStrategy = intent?.getBooleanExtra(EXTRA_IS_SHOW_MY_STRATEGY, false) ?: false
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivHelper.setOnSafeClick {
            CommonHybridActivity.jump(this, LinkUrls.helpSection15341776055321)
        }
        binding.ivFilter.setOnSafeClick {
            FragmentShowHelper.showRxDialogFragment(MyStrategyFilterDialog(), supportFragmentManager)
        }

        setupPager()

        viewModel.sortOrderData.observe(
            this,
            Observer {
                // The badge on the second tab is made visible at the first emission and is not
                // hidden again here.
                val tvCount = binding.tabLayout.getTabAt(1).findViewById<TextView>(R.id.tv_count)
                tvCount.text = it.toString()
                tvCount.visibility = View.VISIBLE
            },
        )

        // A new item count can change whether the header may scroll, so the flags are recomputed.
        viewModel.countData.observe(this, Observer { updateScrollFlags() })
    }

    private fun setupPager() {
        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager,
            FragmentPagerItems.with(this)
                .add(getString(R.string.strategy_pool), StrategyPoolFragment::class.java)
                .add(getString(R.string.my_strategy), StrategyListFragment::class.java)
                .create(),
        )
        binding.viewPager.apply {
            this.adapter = adapter
            // The adapter is set first because the tab layout builds its tabs from the pager's
            // adapter.
            binding.tabLayout.setViewPager(binding.viewPager)
            // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
            // fragment.
            offscreenPageLimit = 2
            currentItem = if (showMyStrategy) 1 else 0
            // The listener is added only after currentItem is set, so the icons for the starting
            // page are set here by hand.
            updateFabVisibility(currentItem)
            addOnPageChangeListener(
                object : PageChangeAdapter() {
                    override fun onPageSelected(position: Int) {
                        updateScrollFlags()
                        updateFabVisibility(position)
                    }
                },
            )
        }
    }

    // The header only scrolls away on the second page when it holds more than two items.
    private fun updateScrollFlags() {
        val count = viewModel.countData.value
        // A null count, as before the first emission, keeps the header fixed. On page 1 a count of
        // 3 lets it scroll, while a count of 2 or being on page 0 does not.
        val flags = if (binding.viewPager.currentItem == 1 && count != null && count > 2) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        } else {
            0
        }
        val scrollView = binding.clScrollable
        val params = scrollView.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = flags
        // The params are assigned back so the layout applies the new flags.
        scrollView.layoutParams = params
    }

    private fun updateFabVisibility(position: Int) {
        // The help icon shows on the pool page, and the filter icon shows on any other page.
        if (position == 0) {
            binding.ivHelper.visibility = View.VISIBLE
            binding.ivFilter.visibility = View.GONE
        } else {
            binding.ivHelper.visibility = View.GONE
            binding.ivFilter.visibility = View.VISIBLE
        }
    }
}
