/*
 * Shows one coin's detail screen in portrait: a collapsible header driven by three controllers,
 * and a three-page pager of quotation, introduction and news feed. The coin id comes from the
 * intent, either a deep-link URI parameter or a "coin" extra, and is pushed into the view model.
 * Observing coinIdLiveData then starts the project-info and news-count requests, loads the AI
 * analysis entry and fires a retry trigger. App bar offset changes fade the compact action-bar
 * info, report the market tab once and toggle the AI analysis loading flag that shows the
 * back-to-top button. Controller listeners are released in onDestroy.
 */
package com.quarenia.trade.modules.coin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.databinding.ActivityCoinDetailPortaritBinding
import com.quarenia.trade.databinding.ViewTabWithRedDotTextSize16Binding
import com.quarenia.trade.model.content.NewsLatestCount
import com.quarenia.trade.model.marketinfo.ProjectInfoItem
import com.quarenia.trade.modules.coin.controller.CoinDetailController
import com.quarenia.trade.modules.coin.controller.CoinDetailIncomeRateController
import com.quarenia.trade.modules.coin.controller.CoinDetailPortraitBinder
import com.quarenia.trade.modules.coin.fragment.CoinDetailQuotationFragment
import com.quarenia.trade.modules.coin.fragment.CoinFeedListFragment
import com.quarenia.trade.modules.coin.fragment.BaseCoinFeedListFragment
import com.quarenia.trade.modules.coin.fragment.CoinIntroductionFragment
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailPortraitViewModel
import com.quarenia.trade.modules.quotation.aianalysis.AiAnalysisUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.isFullyCollapsed
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.abs

class CoinDetailPortraitActivity : BaseViewBindingActivity<ActivityCoinDetailPortaritBinding>() {

    companion object {

        /**
         * Stores the coin under the "coin" extra; handleIntent reads this extra only when the
         * intent carries no data URI.
         */
        fun start(context: Context, coin: String) {
            val intent = Intent(context, CoinDetailPortraitActivity::class.java)
            intent.putExtra("coin", coin)
            context.startActivity(intent)
        }
    }

    private val viewModel: CoinDetailPortraitViewModel by viewModels()

    /**
     * Both controllers are lateinit and assigned in initViews; onDestroy reads them, so reaching
     * onDestroy without initViews having run would throw.
     */
    private lateinit var headerController: CoinDetailPortraitBinder
    private lateinit var tradeController: CoinDetailIncomeRateController

    /**
     * These flags let each market/perpetual metric pair and the whole tab report fire at most once
     * per activity instance.
     */
    private var marketReported = false
    private var perpetualReported = false
    private var tabReported = false

    /**
     * Routes the base class's intent hook through the same parsing as onNewIntent.
     */
    override fun onIntentReceived(intent: Intent) {
        handleIntent(intent)
    }

    override fun initViews() {
        MetricsUtil.recordCounter(1500)
        if (UserSession.hasToken(this)) {
            MetricsUtil.recordUniqueCounter(137)
        }

        headerController = CoinDetailPortraitBinder(this, binding, viewModel)
        tradeController = CoinDetailIncomeRateController(this, binding, viewModel)
        CoinDetailController(this, binding, viewModel)

        binding.backIcon.setOnSafeClick {
            MetricsUtil.recordCounter(1504)
            MetricsUtil.recordUniqueCounter(1505)
            finish()
        }

        binding.adminNotificationBar.setLifeCycle(lifecycle)
        binding.adminNotificationBar.setFragmentManager(supportFragmentManager)
        binding.tipBar.setLifeCycle(lifecycle)
        binding.tipBar.setFragmentManager(supportFragmentManager)

        // verticalOffset is zero when expanded and grows negative while collapsing, so abs() gives
        // the distance scrolled.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val scaleDuration = abs(verticalOffset) > binding.price.bottom
            // Duration is the remaining alpha distance in hundredths: alpha 0.3 scrolled past the
            // price gives (1 - 0.3) * 100 = 70 ms fading to 1, and not past gives 0.3 * 100 = 30
            // ms fading to 0.
            val alpha: Long =
                (binding.actionBarInfos.alpha.let { if (scaleDuration) (1f - it) else it } * 100).toLong()
            binding.actionBarInfos.animate()
                .alpha(if (scaleDuration) 1f else 0f)
                .setDuration(alpha)

            val totalScrollRange = binding.appBarLayout.totalScrollRange
            // True once the header is scrolled through its whole range, the same state
            // isFullyCollapsed() is checked for on page changes.
            val fullyHidden = abs(verticalOffset) >= totalScrollRange
            if (binding.viewPager.currentItem == 0 && fullyHidden) {
                reportMarketTabShown()
            }

            // On the news page, the loading flag follows the collapse state; the aiAnalysisLoading
            // observer turns that into back-to-top visibility.
            if (binding.viewPager.currentItem == 2) {
                viewModel.setAiAnalysisLoading(fullyHidden)
            }
        })
        // The retryTrigger observer below expands the app bar again.
        binding.backTopIcon.setOnSafeClick { viewModel.triggerRetry() }

        setupViewPager()
    }

    override fun setupListeners() {
        // Every new coin id re-filters both notification bars, shows the asset popup and refetches
        // all coin data.
        viewModel.coinIdLiveData.observe(this) { coin ->
            binding.adminNotificationBar.setFilter(coin)
            binding.tipBar.updateMarket("", coin)
            PopupWindowMessageManager.showWithParams(this@CoinDetailPortraitActivity, "ASSET_DATA", coin, "")
            fetchProjectInfo2()
            fetchNewsLatestCount()
            viewModel.loadAiAnalysisEntry()
            viewModel.triggerRetry()
        }

        viewModel.refreshTrigger.observe(this) {
            // Project info is refetched only after a coin id has been set; the AI entry reloads
            // regardless.
            if (viewModel.coinIdLiveData.value != null) {
                fetchProjectInfo2()
            }
            viewModel.loadAiAnalysisEntry()
        }

        viewModel.aiAnalysis.observe(this) { state ->
            binding.aiAnalysisEntry.root.isVisible = state.isValid
            binding.aiAnalysisEntry.textView.text = state.title.orEmpty()
        }
        binding.aiAnalysisEntry.root.setOnSafeClick {
            openAiAnalysisReport()
        }
        viewModel.aiAnalysisLoading.observe(this) { visible ->
            binding.backTopIcon.isVisible = visible
        }

        viewModel.retryTrigger.observe(this) {
            binding.appBarLayout.setExpanded(true)
        }
    }

    /**
     * A new intent replaces the coin id through the same path as the first one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        MetricsUtil.recordCounter(868)
        MetricsUtil.recordUniqueCounter(869)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the listeners the controllers registered, since the controllers hold the
        // activity and its binding.
        headerController.unregisterEvents()
        tradeController.detachScrollListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 10000 that carries data is used; a missing
        // "extra_time_mode" becomes period 0.
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val period = data.getIntExtra("extra_time_mode", 0)
                viewModel.setPeriod(period)
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        val uri: Uri? = intent.data
        // A data URI takes precedence; when the URI lacks the parameter the given default is used,
        // and a missing extra yields null.
        val coin =
            if (uri != null) UriParamUtils.getStringParam(uri, "coin", "") else intent.getStringExtra(
                "coin"
            )

        viewModel.setCoinId(coin)
    }

    private fun setupViewPager() {
        // Position 0 is the quotation, 1 the introduction, and every other position the feed; tab
        // index 2 is therefore the news tab with the red dot.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 3
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> CoinDetailQuotationFragment()
                    1 -> CoinIntroductionFragment()
                    else -> CoinFeedListFragment()
                }
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        // With three pages, this limit keeps every page's fragment alive while switching tabs.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Set by the first onPageSelected call; only a first selection of page 0 is skipped,
            // and later calls all report.
            private var initialized = false
            override fun onPageSelected(position: Int) {
                // The initial selection of the first page is not reported
                if (!initialized) {
                    initialized = true
                    if (position == 0) return
                }
                when (position) {
                    0 -> {
                        MetricsUtil.recordCounter(1514)
                        MetricsUtil.recordUniqueCounter(1515)
                        // Mirrors the offset listener: the market tab counts as shown only when
                        // the header is fully collapsed.
                        if (binding.appBarLayout.isFullyCollapsed()) {
                            reportMarketTabShown()
                        }
                    }

                    1 -> {
                        MetricsUtil.recordCounter(1516)
                        MetricsUtil.recordUniqueCounter(1517)
                    }

                    2 -> {
                        // Opening the news page clears its unread dot.
                        updateNewsRedDot(false)
                        MetricsUtil.recordCounter(607)
                        MetricsUtil.recordCounter(1518)
                        MetricsUtil.recordUniqueCounter(1519)
                        if (binding.appBarLayout.isFullyCollapsed()) {
                            viewModel.setAiAnalysisLoading(true)
                        }
                    }
                }
                // Leaving the news page clears the loading flag, hiding the back-to-top button.
                if (position != 2) {
                    viewModel.setAiAnalysisLoading(false)
                }
            }
        })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Titles are indexed by position, so this array must keep one entry per pager page.
        val titles = intArrayOf(R.string.tab_market, R.string.introduction_2, R.string.news)
        ViewTabWithRedDotTextSize16Binding.bind(
            tab.setCustomView(R.layout.view_tab_with_red_dot_text_size_16).customView!!
        ).tabView.setText(titles[position])
    }

    private fun reportMarketTabShown() {
        // The flag is set before the list is checked, so a call made while marketList is still
        // null uses up the single report.
        if (tabReported) return
        tabReported = true
        val marketList = viewModel.marketList.value
        if (marketList != null) {
            // Spot and perpetual counters are recorded independently, each only when its list is
            // non-empty.
            val (spotList, perpetualList) = marketList
            if (spotList.isNotEmpty() && !marketReported) {
                MetricsUtil.recordCounter(1528)
                MetricsUtil.recordUniqueCounter(1529)
                marketReported = true
            }
            if (perpetualList.isNotEmpty() && !perpetualReported) {
                MetricsUtil.recordCounter(1532)
                MetricsUtil.recordUniqueCounter(1533)
                perpetualReported = true
            }
        }
    }

    private fun fetchNewsLatestCount() {
        val coin = viewModel.coinId
        val feedKey = BaseCoinFeedListFragment.feedKeyOf(coin)
        // Coins with no feed key skip the request, leaving the dot unchanged.
        if (feedKey.isEmpty()) return
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchCoinFeedLatestCount(coin, feedKey),
            object : CommonObserver<HttpResult<NewsLatestCount>>() {
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils.showErrorToast(responseError.message)
                }

                override fun onSuccess(result: HttpResult<NewsLatestCount>) {
                    // Any positive latest count shows the dot; zero hides it.
                    updateNewsRedDot(result.data.latestCount > 0)
                }
            }
        )
    }

    private fun updateNewsRedDot(b: Boolean) {
        // Does nothing if tab 2 or its custom view has not been created yet.
        binding.tabLayout.getTabAt(2)?.customView?.let {
            ViewTabWithRedDotTextSize16Binding.bind(it).dotView.isVisible = b
        }
    }

    private fun fetchProjectInfo2() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchProjectInfo(viewModel.coinId),
            object : CommonObserver<HttpResult<ProjectInfoItem>>() {
                override fun onFailure(responseError: ResponseError) {
                    ToastUtils2.showDefault(responseError.message)
                }

                override fun onSuccess(result: HttpResult<ProjectInfoItem>) {
                    // A response without data leaves the view model's project info unchanged.
                    result.data?.let {
                        viewModel.loadProjectInfo(it)
                    }
                }
            }
        )
    }

    private fun openAiAnalysisReport() {
        // Nothing happens, and no metric is recorded, until the AI analysis state has a target.
        val target = viewModel.aiAnalysis.value?.target ?: return
        MetricsUtil.recordCounter(1745)
        MetricsUtil.recordUniqueCounter(1746)
        AiAnalysisUtils.openMarketInfo(this, target)
    }
}
