/*
 * Drives the perpetual overview block. It shows the 24H trade amount and open interest with their
 * change rates, two 30-day area charts, a profit-ranking link and an activity banner. refresh
 * starts three independent requests. The overview reply is cached and rendered again whenever the
 * view model's currency changes, with USD amounts converted at the fiat rate of the current unit.
 * Each area chart needs both its series and its change rate, which come from different requests,
 * so each half is kept in a field and whichever arrives second draws the chart. The owner must
 * call onDestroy to drop the currency observer.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.controller

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.LayoutQuotationPerpetualDataOverviewBinding
import com.quarenia.trade.model.quotation.PerpetualActivity
import com.quarenia.trade.model.quotation.PerpetualLineChartDataItem
import com.quarenia.trade.model.quotation.PerpetualOverviewData
import com.quarenia.trade.model.quotation.PerpetualPositionDataItem
import com.quarenia.trade.model.quotation.PerpetualTradeAmountDataItem
import com.quarenia.trade.modules.activity.PerpetualProfitRankingActivity
import com.quarenia.trade.modules.home.banner.BannerPagerAdapter
import com.quarenia.trade.modules.quotation.data.perpetual.PerpetualBannerAdapter
import com.quarenia.trade.modules.quotation.data.perpetual.PerpetualDataFragment
import com.quarenia.trade.modules.quotation.data.perpetual.helper.PerpetualAreaChartHelper
import com.quarenia.trade.modules.quotation.data.perpetual.viewmodel.PerpetualQuotationViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * 永续合约数据 - 总览区域的控制器
 */
class PerpetualOverviewController(
    private val context: Context,
    private val viewModel: PerpetualQuotationViewModel,
    private val lifecycleOwner: PerpetualDataFragment,
    overviewContainer: ConstraintLayout,
) {

    /**
     * Read from UserSession by updateUnitLabels. renderOverview looks up the fiat rate with it, so
     * it must be set before any overview is rendered.
     */
    private var unit: String? = null   // 单位资产
    /**
     * Last successful overview reply, kept so a currency change can render it again without a new
     * request.
     */
    private var overviewData: PerpetualOverviewData? = null
    /**
     * Rounded rates written during renderOverview. They stay null until the first overview
     * arrives, and while null, an incoming chart series is only stored, not drawn.
     */
    private var openInterestChangeRate: String? = null
    private var dailyChangeRate: String? = null

    private val binding = LayoutQuotationPerpetualDataOverviewBinding.bind(overviewContainer)

    // 24H交易额图表
    private val tradeAmountChart = PerpetualAreaChartHelper(binding.lineChartTradeAmount24hChange)

    // 持仓量图表
    private val holdingAmountChart = PerpetualAreaChartHelper(binding.lineChartHoldingAmountChange)

    // 保存图表的数据
    private var holdingAmountData = listOf<PerpetualLineChartDataItem>()
    /**
     * An empty list means not yet loaded. fetchChartData requests a series only while its list is
     * empty, and these lists are only replaced with non-empty data, so once a series is loaded,
     * refresh does not fetch it again.
     */
    private var tradeAmountData = listOf<PerpetualLineChartDataItem>()

    // 活动轮播的页面切换监听
    private var activityPageListener: ViewPager.OnPageChangeListener? = null

    init {
        // Runs before the observer is registered, so unit is set before the first renderOverview.
        updateUnitLabels()   // 更新单位标签
        binding.clPerpetualProfitRanking.setOnSafeClick {
            // 打开收益排行榜
            context.startActivity(Intent(context, PerpetualProfitRankingActivity::class.java))
        }
        // The emitted value is ignored: the unit is read again from UserSession and the cached
        // overview is rendered in the new currency.
        viewModel.currency.observe(lifecycleOwner) {   // 监听单位变化
            updateUnitLabels()
            overviewData?.let { renderOverview(it) }
        }
    }

    /**
     * 获取图表数据
     */
    private fun fetchChartData() {
        if (holdingAmountData.isEmpty()) {
            HttpRequestUtils.getApiService().fetchPerpetualPositionData("ALL", "30d")
                .subscribeWithLifecycle(lifecycleOwner)
                .subscribe(object : CommonObserver<HttpResult<List<PerpetualPositionDataItem>>>() {
                    // Failure is silent. The list stays empty, so the next refresh retries.
                    override fun onFailure(error: ResponseError?) {

                    }

                    override fun onSuccess(result: HttpResult<List<PerpetualPositionDataItem>>?) {
                        val data = result?.data
                        if (!data.isNullOrEmpty()) {
                            // Items become holding-amount points and the list is reversed before
                            // charting. A null or empty reply leaves the chart as it was.
                            val holdingAmountChartData = data.map { it.convertToHoldingAmountLineChartData() }.reversed()
                            updateHoldingAmountChart(holdingAmountChartData)
                        }
                    }
                })
        }

        if (tradeAmountData.isEmpty()) {
            HttpRequestUtils.getApiService().fetchPerpetualTradeAmountData("ALL", "30d")
                .subscribeWithLifecycle(lifecycleOwner)
                .subscribe(object : CommonObserver<HttpResult<List<PerpetualTradeAmountDataItem>>>() {
                    override fun onFailure(error: ResponseError?) {}

                    override fun onSuccess(result: HttpResult<List<PerpetualTradeAmountDataItem>>?) {
                        val items = result?.data
                        if (!items.isNullOrEmpty()) {
                            val chartData = items.map { it.convertToTradeAmountLineChartData() }.reversed()
                            updateTradeAmountChart(chartData)
                        }
                    }
                })
        }
    }

    private fun fetchOverview() {
        HttpRequestUtils.getApiService().fetchPerpetualOverviewData()
            .subscribeWithLifecycle(lifecycleOwner)
            .subscribe(object : CommonObserver<HttpResult<PerpetualOverviewData>>() {
                // On failure, any cached overview stays on screen.
                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showError(error?.message)
                }

                override fun onSuccess(result: HttpResult<PerpetualOverviewData>?) {
                    val data = result?.data
                    if (data != null) {
                        // Cached before rendering so the currency observer can draw it again
                        // later.
                        overviewData = data
                        renderOverview(data)
                    }
                }

            })
    }

    private fun fetchActivities() {
        HttpRequestUtils.getApiService().fetchPerpetualActivity()
            .subscribeWithLifecycle(lifecycleOwner)
            .subscribe(object : CommonObserver<HttpResult<List<PerpetualActivity>>>() {
                // A failed request is handled like an empty list, which shows the default
                // activity.
                override fun onFailure(error: ResponseError?) {
                    setActivities(listOf())
                }

                override fun onSuccess(result: HttpResult<List<PerpetualActivity>>?) {
                    val activities = result?.data ?: listOf()
                    setActivities(activities)
                }
            })
    }

    /**
     * 更新持仓量变化率
     */
    private fun updateOpenInterestRate(openInterestChangeRate: String) {
        this.openInterestChangeRate = openInterestChangeRate
        // Draws with whatever series is stored. That is an empty list if the 30-day data has not
        // arrived yet; updateHoldingAmountChart redraws when it does.
        holdingAmountChart.updateData(context, holdingAmountData, openInterestChangeRate)
    }

    private fun updateHoldingAmountChart(chartData: List<PerpetualLineChartDataItem>) {
        holdingAmountData = chartData
        // If no overview has arrived yet, the rate is null and the series is only stored;
        // updateOpenInterestRate draws it later.
        openInterestChangeRate?.let { rate -> holdingAmountChart.updateData(context, chartData, rate) }
    }

    /**
     * 更新 24H交易额 的涨跌幅
     */
    private fun updateDailyChangeRate(dailyChangeRate: String) {
        this.dailyChangeRate = dailyChangeRate
        tradeAmountChart.updateData(context, tradeAmountData, dailyChangeRate)
    }

    /**
     * Works like updateHoldingAmountChart for the trade-amount chart: the series is drawn now only
     * if the daily rate is already known.
     */
    private fun updateTradeAmountChart(tradeAmountData: List<PerpetualLineChartDataItem>) {
        this.tradeAmountData = tradeAmountData
        dailyChangeRate?.let { tradeAmountChart.updateData(context, tradeAmountData, it) }
    }

    /**
     * 活动区域：设置活动列表
     */
    private fun setActivities(activities: List<PerpetualActivity>) {
        // 根据 ViewPager 调整活动区域的尺寸
        val (width, height) = ViewUtils.getBannerSize(binding.vpActivity, context)
        // The card takes the size that ViewUtils.getBannerSize returns for the pager.
        binding.cvActivity.layoutParams.width = width
        binding.cvActivity.layoutParams.height = height

        binding.vpActivity.requestDisallowInterceptTouchEvent(true)
        // Each call adds a new listener that captures this activities list, so the previous
        // listener is removed first. Otherwise older listeners would keep indexing into older
        // lists.
        activityPageListener?.let { binding.vpActivity.removeOnPageChangeListener(it) }
        activityPageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                if (activities.isNotEmpty()) {
                    // Maps the pager position to a dot index by modulo. For example, 3 activities
                    // and position 7 select dot 1. The isNotEmpty check avoids a modulo by zero.
                    binding.dotIndicator.select(position % activities.size)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        }
        binding.vpActivity.addOnPageChangeListener(activityPageListener!!)
        // Dots show only for two or more activities. initDots still runs with the real count,
        // which is 0 when the default activity is shown.
        binding.dotIndicator.visibility = if (activities.size > 1) View.VISIBLE else View.GONE
        binding.dotIndicator.setNormalColor(R.color.color_white)
        binding.dotIndicator.initDots(activities.size, R.drawable.shape_circle_solid_s4, 4)

        // With no activities, one placeholder activity with its title and content from string
        // resources fills the banner, so the adapter always gets at least one item.
        val bannerAdapter =
            if (activities.isEmpty()) PerpetualBannerAdapter(
                context,
                listOf(
                    PerpetualActivity(
                        0L, "", "", "", "", "exampleapp://app.example/refer",
                        StringResources.getString(R.string.perpetual_activity_default_content),
                        StringResources.getString(R.string.perpetual_activity_default_title)
                    )
                )
            ) // 活动列表为空时，显示默认活动
            else PerpetualBannerAdapter(context, activities)

        binding.vpActivity.adapter = bannerAdapter
        if (bannerAdapter.count > 1) {
            // The start index is activities.size times BannerPagerAdapter.startPosition, halved
            // with integer division. onPageSelected reduces any position back to a dot by modulo.
            val currentItem: Int = activities.size * BannerPagerAdapter.startPosition / 2
            binding.vpActivity.currentItem = currentItem
        } else if (bannerAdapter.count > 0) {
            binding.vpActivity.currentItem = 0
        }
        // Swiping and auto-scroll are on only when the adapter reports more than one page.
        // Otherwise both are turned off, which also stops an auto-scroll started by an earlier
        // call.
        if (bannerAdapter.count > 1) {
            binding.vpActivity.setCanScroll(true)
            binding.vpActivity.startAutoScroll(10000)
        } else {
            binding.vpActivity.setCanScroll(false)
            binding.vpActivity.stopAutoScroll()
        }
    }

    /**
     * 更新单位
     */
    private fun updateUnitLabels() {
        unit = UserSession.getCurrencyUnit()      // 单位资产
        // Both titles embed the unit, so they are rewritten on every currency change.
        binding.tvTradeAmount24hTitle.text = context.getString(R.string.daily_trade_amount_with_unit, unit)
        binding.tvHoldingAmountTitle.text = context.getString(R.string.total_holding_amount_with_unit, unit)
    }

    private fun renderOverview(data: PerpetualOverviewData) {
        // 设置交易品种
        binding.tvMarketCount.text = data.marketCount.toString()

        // Rate for the current unit. Both USD amounts below are divided by it at scale 10, then
        // shown as a compact number plus a separate unit suffix taken from the same string.
        val fiatRate = ExchangeRateUtils.getFiatRate(unit)

        // 设置 24H交易额
        val tradeAmount24hRaw = DecimalUtils.divideScaled(data.oneDayUsd, fiatRate, 10).toPlainString()
        binding.tvTradeAmount24h.text = DecimalUtils.formatCompactNoUnit(context, tradeAmount24hRaw)
        binding.tvTradeAmount24hUnit.text = DecimalUtils.getUnitSuffix(context, tradeAmount24hRaw)

        // 设置 24H交易额变化率
        val currentDailyChangeRate = data.oneDayUsdChangeRate?.toPercent()?.roundDown(2) ?: "0"
        // Sets dailyChangeRate before it is read below, which is why the !! on it cannot fail
        // here. It also redraws the trade-amount chart with the new rate.
        updateDailyChangeRate(currentDailyChangeRate)

        binding.tvTradeAmount24hChange.setTextColor(dailyChangeRate!!.getValueColor(binding.tvTradeAmount24hChange.context))
        // A zero rate shows "0" with the block tint. A positive rate uses the positive format with
        // the bamboo tint. Anything else uses the plain format with the volcano tint. The text
        // color comes from getValueColor in every case.
        when {
            dailyChangeRate.isZero() -> {
                binding.tvTradeAmount24hChange.text =
                    binding.tvTradeAmount24hChange.getFormattedString(R.string.percent_with_placeholder, "0")
                binding.tvTradeAmount24hChange.backgroundTintList =
                    ContextCompat.getColorStateList(binding.tvTradeAmount24hChange.context, R.color.color_block)
            }

            dailyChangeRate.isPositive() -> {
                binding.tvTradeAmount24hChange.text =
                    binding.tvTradeAmount24hChange.getFormattedString(R.string.positive_percent_with_placeholder, dailyChangeRate!!)
                binding.tvTradeAmount24hChange.backgroundTintList =
                    ContextCompat.getColorStateList(binding.tvTradeAmount24hChange.context, R.color.color_bamboo_500_alpha_8)
            }

            else -> {
                binding.tvTradeAmount24hChange.text =
                    binding.tvTradeAmount24hChange.getFormattedString(R.string.percent_with_placeholder, dailyChangeRate!!)
                binding.tvTradeAmount24hChange.backgroundTintList =
                    ContextCompat.getColorStateList(binding.tvTradeAmount24hChange.context, R.color.color_volcano_500_alpha_8)
            }
        }


        // 设置持仓数量
        val holdingAmountRaw = DecimalUtils.divideScaled(data.openInterest, fiatRate, 10).toPlainString()
        binding.tvHoldingAmount.text = DecimalUtils.formatCompactNoUnit(context, holdingAmountRaw)
        binding.tvHoldingAmountUnit.text = DecimalUtils.getUnitSuffix(context, holdingAmountRaw)


        // 设置持仓数量变化率
        val currentOpenInterestChangeRate = data.openInterestChangeRate?.toPercent()?.roundDown(2) ?: "0"
        // Same order as for the trade amount: the field is set here before the !! reads below, and
        // the holding-amount chart is redrawn with the new rate.
        updateOpenInterestRate(currentOpenInterestChangeRate)

        binding.tvHoldingAmountChange.setTextColor(openInterestChangeRate!!.getValueColor(binding.tvHoldingAmountChange.context))
        when {
            openInterestChangeRate.isZero() -> {
                binding.tvHoldingAmountChange.text =
                    binding.tvHoldingAmountChange.getFormattedString(R.string.percent_with_placeholder, "0")
                binding.tvHoldingAmountChange.backgroundTintList =
                    ContextCompat.getColorStateList(binding.tvHoldingAmountChange.context, R.color.color_block)
            }

            openInterestChangeRate.isPositive() -> {
                binding.tvHoldingAmountChange.text =
                    binding.tvHoldingAmountChange.getFormattedString(R.string.positive_percent_with_placeholder, openInterestChangeRate!!)
                binding.tvHoldingAmountChange.backgroundTintList =
                    ContextCompat.getColorStateList(binding.tvHoldingAmountChange.context, R.color.color_bamboo_500_alpha_8)
            }

            else -> {
                binding.tvHoldingAmountChange.text =
                    binding.tvHoldingAmountChange.getFormattedString(R.string.percent_with_placeholder, openInterestChangeRate!!)
                binding.tvHoldingAmountChange.backgroundTintList =
                    ContextCompat.getColorStateList(binding.tvHoldingAmountChange.context, R.color.color_volcano_500_alpha_8)
            }
        }
    }

    /**
     * The three requests are independent and may finish in any order. The 30-day series are
     * skipped once loaded, while the overview and activities are requested each time.
     */
    fun refresh() {
        fetchOverview()
        fetchChartData()
        fetchActivities()
    }

    fun onDestroy() {
        // Only the currency observer is removed here; call this when the owner is torn down.
        viewModel.currency.removeObservers(lifecycleOwner)
    }

}
