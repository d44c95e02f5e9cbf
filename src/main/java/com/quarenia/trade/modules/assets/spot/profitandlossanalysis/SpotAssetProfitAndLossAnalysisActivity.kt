/*
 * Shows a coin's profit-and-loss analysis as three charts: an asset-profit line chart, a
 * daily-profit bar chart and a balance-trend line chart. initViews reads the coin from the intent,
 * builds one binder per chart and refetches whenever the range radio group changes.
 * applyTitleAndIcons starts the first load for the last seven days. Each fetch sends three
 * requests, one per type string, each with its own ProfitAndLossCallback. The callback routes the
 * data to the matching chart and records the share item, and its onFinish marks that type loaded
 * so progress is hidden only after all three finish.
 */
package com.quarenia.trade.modules.assets.spot.profitandlossanalysis

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivitySpotAssetProfitAndLossAnalysisBinding
import com.quarenia.trade.model.assets.asset.AssetProfitAndLossItem
import com.quarenia.trade.model.assets.asset.AssetProfitAndLossShareItem
import com.quarenia.trade.model.assets.asset.CoinAssetsItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.util.Calendar

class SpotAssetProfitAndLossAnalysisActivity : BaseViewBindingActivity<ActivitySpotAssetProfitAndLossAnalysisBinding>() {

    private var coinAssetsItem: CoinAssetsItem? = null
    private var assetProfitChart: ProfitAndLossChart? = null
    private var dailyProfitPanel: ProfitLossChartBinder? = null
    private var balanceChart: ProfitAndLossChart? = null
    /**
     * These three flags are cleared at the start of each fetch and set by the callback's onFinish,
     * not onSuccess, so a response with no data still counts as finished.
     */
    private var assetProfitLoaded = false
    private var dailyProfitLoaded = false
    private var balanceLoaded = false
    /**
     * Every successful response overwrites this, so sharing uses whichever of the three responses
     * arrived last. It stays null until one succeeds, and the share click does nothing until then.
     */
    private var shareItem: AssetProfitAndLossShareItem? = null

    /** Called by ProfitAndLossCallback when a request finishes loading. */
    private fun notifyLoadFinished() {
        if (assetProfitLoaded && dailyProfitLoaded && balanceLoaded) {
            dismissProgress()
        }
    }

    /**
     * Issues three parallel API calls (one per chart type) for the given time range.
     */
    private fun fetchProfitAndLoss(startTime: Long, endTime: Long) {
        showProgress()
        assetProfitLoaded = false
        dailyProfitLoaded = false
        balanceLoaded = false
        // These strings must match the when branches in ProfitAndLossCallback. A type with no
        // branch would never set its flag, and the progress would never be dismissed.
        for (type in listOf(
            "ASSET_PROFIT",
            "DAILY_PROFIT",
            "BALANCE"
        )) {
            // coinAssetsItem!! depends on initViews having read the "extra_assets" extra, and it
            // throws if the activity was started without it.
            HttpRequestUtils.request(
                this,
                HttpRequestUtils.getApiService().fetchAssetProfitAndLoss(
                    coinAssetsItem!!.coin, startTime, endTime, type
                ),
                ProfitAndLossCallback(this, type)
            )
        }
    }

    /** Returns the Unix-second epoch for the start of the chosen time range. */
    private fun getStartTimeByCheckedId(checkedId: Int): Long {
        // Returns now minus the range, converted from milliseconds to seconds. For example, the
        // 7-day option subtracts seven calendar days and divides timeInMillis by 1000. Any id not
        // listed, including a 6-month button, falls back to six months.
        return when (checkedId) {
            R.id.rb_last_7_days -> Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, -7)
            }.timeInMillis / 1000
            R.id.rb_last_1_month -> Calendar.getInstance().apply {
                add(Calendar.MONTH, -1)
            }.timeInMillis / 1000
            R.id.rb_last_3_month -> Calendar.getInstance().apply {
                add(Calendar.MONTH, -3)
            }.timeInMillis / 1000
            else -> Calendar.getInstance().apply {
                add(Calendar.MONTH, -6)
            }.timeInMillis / 1000
        }
    }

    override fun getRightOneIconRes(): Int {
        return R.drawable.ic_uniform_stroke_share_s24
    }

    override fun getTitleText(): CharSequence {
        return getString(R.string.space_middle, coinAssetsItem!!.coin,
            getString(R.string.assets_profit_and_loss))
    }

    override fun initViews() {
        super.initViews()
        // The key matches the one written by launch. If the extra is missing, the later !! uses
        // throw.
        coinAssetsItem = intent?.getSerializableExtra("extra_assets") as CoinAssetsItem?
        binding!!.let { b ->
            assetProfitChart = ProfitAndLossChart(
                this, b.slScrollView, b.lineChartProfitAndLossPosition,
                b.tvProfitAndLossValue, b.tvProfitAndLossRate, amountView = null,
                coinSymbol = coinAssetsItem!!.coin, userTagView = b.tvModifyProfitTip
            )
            dailyProfitPanel = ProfitLossChartBinder(
                this, b.slScrollView, b.barChartDailyProfit,
                b.tvDailyProfitValue, b.tvDailyProfitRate
            )
            // The balance chart passes no value or rate view. It shows an amount in plainFormat
            // instead, and unlike the asset-profit chart it has no user tag view.
            balanceChart = ProfitAndLossChart(
                this, b.slScrollView, b.lineChartAssetTrend, null, null,
                amountView = b.tvAssetTrendValue, coinSymbol = coinAssetsItem!!.coin, plainFormat = true
            )
            // Each new selection fetches from the start of the chosen range up to the current
            // time, both in Unix seconds.
            b.rgIntervalProfitAndLoss.setOnCheckedChangeListener { _, checkedId ->
                fetchProfitAndLoss(
                    getStartTimeByCheckedId(checkedId),
                    System.currentTimeMillis() / 1000
                )
            }
        }
    }

    override fun onIvRightOneClick() {
        shareItem?.let {
            ShareUtils.shareAssetProfitAndLoss(this, it)
        }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        val endTime = System.currentTimeMillis() / 1000
        // The first load always asks for seven days, because it reads the id of the 7-day button
        // rather than the radio group's checked id.
        val checkedId = binding!!.rbLast7Days.id
        fetchProfitAndLoss(getStartTimeByCheckedId(checkedId), endTime)
    }

    companion object {
        fun launch(context: Context, coinAssetsItem: CoinAssetsItem) {
            context.startActivity(Intent(
                context,
                SpotAssetProfitAndLossAnalysisActivity::class.java
            ).apply {
                putExtra("extra_assets", coinAssetsItem)
            })
        }
    }

    /**
     * Each instance serves one request and is tied to its activity and type string. The type
     * string picks both which chart gets the data and which loaded flag onFinish sets.
     */
    class ProfitAndLossCallback(
        private val activity: SpotAssetProfitAndLossAnalysisActivity,
        private val type: String
    ) : CommonObserver<HttpResult<AssetProfitAndLossItem>>() {

        override fun onSuccess(result: HttpResult<AssetProfitAndLossItem>?) {
            // A null result or null data leaves the charts and shareItem unchanged. The request is
            // still counted as finished in onFinish.
            result?.data?.let { item ->
                when (type) {
                    "ASSET_PROFIT" -> {
                        activity.assetProfitChart!!.updateData(item, activity.coinAssetsItem!!)
                        activity.shareItem = item.getAssetProfitAndLossShareItem(
                            activity.coinAssetsItem!!.coin,
                            activity.coinAssetsItem!!.totalAmount
                        )
                    }
                    "DAILY_PROFIT" -> {
                        activity.dailyProfitPanel!!.bind(item)
                        activity.shareItem = item.getAssetProfitAndLossShareItem(
                            activity.coinAssetsItem!!.coin,
                            activity.coinAssetsItem!!.totalAmount
                        )
                    }
                    "BALANCE" -> {
                        activity.balanceChart!!.updateData(item, activity.coinAssetsItem!!)
                        activity.shareItem = item.getAssetProfitAndLossShareItem(
                            activity.coinAssetsItem!!.coin,
                            activity.coinAssetsItem!!.totalAmount
                        )
                    }
                }
            }
        }

        override fun onFailure(error: ResponseError?) {
            ToastUtils2.showDefault(error?.message)
        }

        override fun onFinish() {
            super.onFinish()
            when (type) {
                "ASSET_PROFIT" -> activity.assetProfitLoaded = true
                "DAILY_PROFIT" -> activity.dailyProfitLoaded = true
                "BALANCE" -> activity.balanceLoaded = true
            }
            // The progress is dismissed only by the last of the three callbacks to finish.
            activity.notifyLoadFinished()
        }
    }
}
