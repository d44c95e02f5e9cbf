/*
 * Wires the portrait coin detail screen's buttons and view-model observers to network requests,
 * navigation and icon updates. Each click handler records metrics, then acts on the view model's
 * current projectInfo, marketList and coinId values. The view model's loading LiveData carries the
 * favorite state: the collection requests set it, and its observer redraws the star. Every request
 * is tied to the activity through HttpRequestUtils.subscribeUntilDestroy. A new coin id triggers a
 * collection status query, and new project info triggers a comment badge query.
 */
package com.quarenia.trade.modules.coin.controller

import android.view.View
import androidx.core.content.ContextCompat
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityCoinDetailPortaritBinding
import com.quarenia.trade.event.quotation.UpdateCoinCollectionListEvent
import com.quarenia.trade.model.comment.CommentRootInfo
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.marketinfo.ProjectInfoItem
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.quotation.CoinCollectionBody
import com.quarenia.trade.model.quotation.CoinCollectionInfo
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity
import com.quarenia.trade.modules.coin.viewmodel.CoinDetailPortraitViewModel
import com.quarenia.trade.modules.comment.primary.activity.CoinCommentActivity
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.modules.convert.activity.ConvertActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ShareUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.setOnFastClickListener
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus

/**
 * 币种详情页面 UI 辅助类
 */
class CoinDetailController(
    private val activity: CoinDetailPortraitActivity,
    private val binding: ActivityCoinDetailPortaritBinding,
    private val viewModel: CoinDetailPortraitViewModel,
) {
    /**
     * Observers use the activity as lifecycle owner, so they deliver only while it is active and
     * are removed when it is destroyed.
     */
    init {
        binding.shareIcon.setOnSafeClick { onCoinInfoClicked() }
        binding.favoriteIcon.setOnFastClickListener { onCollectClicked() }
        binding.deposit.setOnFastClickListener { onDepositClicked() }
        binding.convert.setOnSafeClick { onConvertClicked() }
        binding.exchangeButton.setOnSafeClick { onMarketClicked() }
        binding.commentContainer.setOnSafeClick { onCommentClicked() }
        viewModel.coinIdLiveData.observe(activity) { onCoinSymbolChanged(it) }
        viewModel.marketList.observe(activity) { onMarketsChanged(it) }
        viewModel.loading.observe(activity) { updateStarIcon(it) }
        viewModel.projectInfo.observe(activity) { onProjectInfoChanged(it) }
    }

    /**
     * The emitted id is not used; the status query compares against viewModel.coinId instead.
     */
    private fun onCoinSymbolChanged(coinId: String) {
        refreshCollectionStatus()
    }

    /**
     * On success the flag becomes true, which the loading observer turns into a filled star, and
     * an event is posted so collection lists reload. A failure only shows the server message and
     * leaves the star unchanged.
     */
    private fun addCollection(body: CoinCollectionBody) {
        activity.showProgress()
        val call = HttpRequestUtils.getApiService().addCoinCollection(body)
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            call,
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onSuccess(result: HttpResult<Void?>) {
                    viewModel.setLoading(true)
                    EventBus.getDefault().post(UpdateCoinCollectionListEvent())
                }

                override fun onFinish() {
                    activity.dismissProgress()
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }
            },
        )
    }

    /**
     * Mirror of addCollection: deletes the current coinId, sets the flag to false and posts the
     * same reload event.
     */
    private fun removeCollection() {
        activity.showProgress()
        val call = HttpRequestUtils.getApiService().deleteCoinCollection(viewModel.coinId)
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            call,
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onSuccess(result: HttpResult<Void?>) {
                    viewModel.setLoading(false)
                    EventBus.getDefault().post(UpdateCoinCollectionListEvent())
                }

                override fun onFailure(error: ResponseError) = ToastUtils2.showDefault(error.message)

                override fun onFinish() {
                    super.onFinish()
                    activity.dismissProgress()
                }
            },
        )
    }

    /**
     * Fetches the whole collection and marks the coin collected when any asset equals
     * viewModel.coinId. When UserSession.isDemoTradingEnabled() is false it returns at once and
     * leaves the star as it is.
     */
    private fun refreshCollectionStatus() {
        if (!UserSession.isDemoTradingEnabled()) {
            return
        }
        activity.showProgress()
        val call = HttpRequestUtils.getApiService().fetchCoinCollection()
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            call,
            object : CommonObserver<HttpResult<CoinCollectionInfo>>() {
                override fun onSuccess(result: HttpResult<CoinCollectionInfo>) {
                    val assets = result.data?.assets
                    // For example, assets [BTC, ETH] with coinId ETH gives true, while null data
                    // or assets makes the check null == true, which is false.
                    val isCollected = assets?.any { it.asset == viewModel.coinId } == true
                    viewModel.setLoading(isCollected)
                }

                override fun onFinish() {
                    activity.dismissProgress()
                }

                override fun onFailure(error: ResponseError) = ToastUtils.showToast(error.message)
            },
        )
    }

    /**
     * Shows the red dot only when the server's last comment time is later than the time
     * CommentUtils stores for this coin and locale; equal times hide it. Failures leave the dot as
     * it was.
     */
    private fun refreshCommentBadge() {
        val localeCode = CommentUtils.getLocaleCode()
        val call = HttpRequestUtils.getApiService().fetchCommentRootInfo("COIN", viewModel.coinId, localeCode)
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            call,
            object : CommonObserver<HttpResult<CommentRootInfo>>() {
                override fun onSuccess(result: HttpResult<CommentRootInfo>) {
                    val lastInteractionTime = result.data.lastCommentTime
                    binding.commentRedDot.visibility =
                        if (lastInteractionTime > CommentUtils.getLastCommentTime(viewModel.coinId, localeCode)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }

                override fun onFailure(error: ResponseError) {
                }
            },
        )
    }

    private fun onCoinInfoClicked() {
        MetricsUtil.recordCounter(1501)
        MetricsUtil.recordUniqueCounter(138)
        ShareUtils.shareReferLinkAt(activity, 138, "Coininfo")
    }

    /**
     * Coins without loaded project info, or with status online_soon, get a toast and no request.
     * Otherwise the current flag decides: true removes, while false or unset adds.
     */
    private fun onCollectClicked() {
        val projectInfoItem = viewModel.projectInfo.value
        if (projectInfoItem == null || projectInfoItem.status == "online_soon") {
            ToastUtils.showToast(R.string.not_support_self_select)
        } else {
            MetricsUtil.recordCounter(1502)
            MetricsUtil.recordUniqueCounter(1503)
            val isCollected = viewModel.loading.value ?: false
            if (isCollected) {
                removeCollection()
            } else {
                addCollection(CoinCollectionBody(listOf(viewModel.coinId)))
            }
        }
    }

    //根据现货和合约市场更新交易按钮是否可点击
    private fun onMarketsChanged(pair: Pair<List<MarketInfoItem?>, List<PerpetualMarketInfo?>>) {
        val (spotMarkets, perpetualMarkets) = pair
        binding.exchangeButton.isEnabled = spotMarkets.isNotEmpty() || perpetualMarkets.isNotEmpty()
    }

    /**
     * Filled star with the sunset tint when collected, outlined star with the secondary text tint
     * otherwise.
     */
    private fun updateStarIcon(collected: Boolean) {
        binding.favoriteIcon.apply {
            if (collected) {
                setImageResource(R.drawable.ic_uniform_fill_star_s24)
                imageTintList = ContextCompat.getColorStateList(activity, R.color.color_sunset_500)
            } else {
                setImageResource(R.drawable.ic_uniform_stroke_star_s24)
                imageTintList = ContextCompat.getColorStateList(activity, R.color.color_text_secondary)
            }
        }
    }

    /**
     * The emitted value is unused; each emission just re-queries the comment badge.
     */
    private fun onProjectInfoChanged(projectInfo: ProjectInfoItem) {
        refreshCommentBadge()
    }

    //存入和转换按钮处理
    private fun onDepositClicked() {
        MetricsUtil.recordCounter(1520)
        MetricsUtil.recordUniqueCounter(1521)
        // Nothing happens while project info is unloaded. The enable check uses coinId, but the
        // deposit screen receives the project's shortName.
        val projectInfoItem = viewModel.projectInfo.value
        if (projectInfoItem != null) {
            val canDeposit = WalletConfigManager.isDepositsEnabled(viewModel.coinId)
            if (canDeposit) {
                DepositActivity.jump(activity, projectInfoItem.shortName)
            } else {
                ToastUtils.showToast(R.string.not_open_deposit)
            }
        }
    }

    private fun onConvertClicked() {
        MetricsUtil.recordCounter(1522)
        MetricsUtil.recordUniqueCounter(1523)
        val projectInfoItem = viewModel.projectInfo.value
        if (projectInfoItem != null) {
            val marketList = MarketConfigUtils.getMarketInfoListBySellAssetType(viewModel.coinId)
            // Convert is allowed for USDT or for any coin that has markets selling it.
            val canConvert = "USDT" == viewModel.coinId || !marketList.isNullOrEmpty()
            if (canConvert) {
                // The counter coin is CET when shortName contains BTC, ignoring case, and BTC
                // otherwise: WBTC gets CET, ETH gets BTC, and a null shortName gets BTC.
                val basicCoin = if (projectInfoItem.shortName?.contains("BTC", true) == true) "CET" else "BTC"
                ConvertActivity.launch(activity, basicCoin, projectInfoItem.shortName)
            } else {
                ToastUtils.showToast(R.string.not_support_convert)
            }
        }
    }

    //交易按钮跳转现货或合约页面
    private fun onMarketClicked() {
        MetricsUtil.recordCounter(1526)
        MetricsUtil.recordUniqueCounter(1527)
        // Returns without navigating when the market list has not loaded yet. Otherwise the first
        // spot market wins, and a perpetual market opens only when there is no spot market.
        val pair = viewModel.marketList.value ?: return
        val (spotMarkets, perpetualMarkets) = pair
        if (spotMarkets.isNotEmpty()) {
            MainActivity.jumpToTradeBuy(activity, spotMarkets.first())
        } else if (perpetualMarkets.isNotEmpty()) {
            MainActivity.jumpToPerpetualMarket(activity, perpetualMarkets.first()!!.name)
        }
    }

    /**
     * Opens the comment screen and hides the red dot at once without a new badge query. Nothing
     * happens while project info is null.
     */
    private fun onCommentClicked() {
        MetricsUtil.recordCounter(1524)
        MetricsUtil.recordUniqueCounter(1525)
        val projectInfo = viewModel.projectInfo.value
        if (projectInfo != null) {
            CoinCommentActivity.start(
                activity,
                viewModel.coinId,
                projectInfo.vote2ProjectId,
            )
            binding.commentRedDot.visibility = View.GONE
        }
    }
}
