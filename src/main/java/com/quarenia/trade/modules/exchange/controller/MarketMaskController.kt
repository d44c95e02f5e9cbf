/*
 * Shows a mask over a market screen when the market is under maintenance or offline, and hides it
 * otherwise. updateForMarket picks the case, inflates the stub on first use, and fills either the
 * maintenance layout or the offline layout. For offline markets it also starts network loads for
 * the notice text and, for pre markets, the settlement detail. Their callbacks write into the
 * shared binding when results arrive, bound to lifecycleProvider. onMaskStateChanged is called
 * synchronously at the end of each update, before any of those results land.
 */
package com.quarenia.trade.modules.exchange.controller

import android.view.View
import android.view.ViewStub
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.LayoutMarketMaskBinding
import com.quarenia.trade.model.common.OfflineInfoData
import com.quarenia.trade.model.common.TradingTokenDetailData
import com.quarenia.trade.model.exchange.MaintainMarketData
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MaintainMarketCache
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.getString
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * Controls the offline / maintenance mask stub for a market.
 *
 * [onMaskStateChanged] receives false when the mask is shown and true when it is hidden.
 */
class MarketMaskController(
    private val lifecycleProvider: LifecycleProvider<*>,
    private val maskStub: ViewStub,
    private val dismissible: Boolean,
    private val onMaskStateChanged: ((maskHidden: Boolean) -> Unit)?
) {

    /**
     * Set by the first successful inflation and reused afterwards, so views keep whatever state
     * the previous market left unless a later update resets them.
     */
    private var binding: LayoutMarketMaskBinding? = null

    fun updateForMarket(marketItem: MarketInfoItem) {
        when {
            // Checked first, so a market that is both out of service and offline-visible gets the
            // maintenance layout.
            MaintainMarketCache.isMarketOutOfService(marketItem.market) -> {
                inflateBinding()
                showMaintenance(MaintainMarketCache.findMaintainMarket(marketItem.market))
                onMaskStateChanged?.invoke(false)
            }

            marketItem.isOfflineVisible -> {
                inflateBinding()
                showOfflineMask()
                loadOfflineInfo(marketItem)
                // Settlement rows belong only to pre markets; otherwise they are hidden explicitly
                // because the reused binding may still show them from an earlier pre market.
                if (marketItem.isPre) {
                    loadPreTradingDetail(marketItem)
                } else {
                    binding?.apply {
                        settlementPrice.visibility = View.GONE
                        settlementDesc.visibility = View.GONE
                    }
                }
                onMaskStateChanged?.invoke(false)
            }

            else -> {
                hide()
                onMaskStateChanged?.invoke(true)
            }
        }
    }

    fun hide() {
        // Before inflation this hides the stub itself; after inflation a ViewStub forwards
        // visibility to the inflated view.
        maskStub.isVisible = false
    }

    private fun inflateBinding() {
        try {
            // A ViewStub can be inflated only once, so later calls throw and land in the catch,
            // which keeps the existing binding.
            binding = LayoutMarketMaskBinding.bind(maskStub.inflate())
        } catch (e: Exception) {
            // Already inflated; just ensure visibility.
            maskStub.isVisible = true
        }
    }

    private fun showMaintenance(maintainMarket: MaintainMarketData?) {
        // Does nothing when no binding was ever created.
        val noNullBinding = binding ?: return
        noNullBinding.apply {
            offlineLayout.isVisible = false
            maintainLayout.isVisible = true

            // Shared by both branches that have no end time to show: no maintenance record, or a
            // record without an expected end.
            val hideEndTime = {
                recoveryTimeLabel.isVisible = false
                recoveryTimeValue.isVisible = false
            }

            if (maintainMarket != null) {
                if (maintainMarket.maintainExpectEndAt == null) {
                    hideEndTime()
                } else {
                    recoveryTimeLabel.isVisible = true
                    recoveryTimeValue.isVisible = true
                    // The non-null assertion relies on the null check just above on the same
                    // property.
                    recoveryTimeValue.text = TimeUtils.formatWithUtcOffset(
                        maintainMarket.maintainExpectEndAt!!,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                }
            } else {
                hideEndTime()
            }

            // Maintenance masks can always be closed, regardless of dismissible.
            closeIcon.isVisible = true
            closeIcon.setOnSafeClick { hide() }
        }
    }

    private fun showOfflineMask() {
        binding?.apply {
            offlineLayout.isVisible = true
            maintainLayout.isVisible = false
            // Offline masks are closable only when the controller was built with dismissible set
            // to true.
            closeIcon.isVisible = dismissible
            closeIcon.setOnSafeClick { hide() }
        }
    }

    /**
     * On failure the content view is hidden; on success it is shown with the returned text. A
     * later response overwrites an earlier one in the shared binding.
     */
    fun loadOfflineInfo(marketItem: MarketInfoItem) {
        val observable = HttpRequestUtils.getApiService().fetchOfflineInfo(marketItem.market)
        HttpRequestUtils.subscribeWithLifecycle(
            lifecycleProvider,
            observable,
            object : CommonObserver<HttpResult<OfflineInfoData>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils.showSuccess(error.message)
                    binding?.content?.isVisible = false
                }

                override fun onSuccess(result: HttpResult<OfflineInfoData>) {
                    val offlineInfo = result.data
                    binding?.content?.apply {
                        isVisible = true
                        text = offlineInfo.content
                    }
                }
            }
        )
    }

    private fun loadPreTradingDetail(marketItem: MarketInfoItem) {
        // The second argument is passed as null.
        val observable = HttpRequestUtils.getApiService().fetchPreTradingTokenDetail(marketItem.market, null)
        HttpRequestUtils.subscribeWithLifecycle(
            lifecycleProvider,
            observable,
            object : CommonObserver<HttpResult<TradingTokenDetailData>>() {
                override fun onFailure(error: ResponseError) {
                    ToastUtils.showSuccess(error.message)
                    binding?.apply {
                        settlementPrice.isVisible = false
                        settlementDesc.isVisible = false
                    }
                }

                override fun onSuccess(result: HttpResult<TradingTokenDetailData>) {
                    // If the binding or the data is null, nothing changes, so the settlement rows
                    // keep their previous visibility.
                    binding?.let { noNullBinding ->
                        result.data?.let { tokenDetail ->
                            noNullBinding.settlementPrice.apply {
                                isVisible = true
                                // The price and buy asset are joined with no separator, e.g. price
                                // 1.5 and asset USDT give "1.5USDT" as the format argument.
                                text = getFormattedString(
                                    R.string.offline_market_settlement_price,
                                    "${tokenDetail.settlementPrice}${marketItem.buyAssetType}"
                                )
                            }

                            noNullBinding.settlementDesc.apply {
                                // When there is no description the row is hidden. When there is
                                // one, tapping it opens a dialog that renders the description as
                                // compact HTML with clickable spans.
                                if (tokenDetail.settlementDesc.isNotEmpty()) {
                                    isVisible = true
                                    setOnSafeClick {
                                        CommonCenterDialog.SimpleDialogBuilder(context)
                                            .setTitle(getString(R.string.offline_market_settlement_desc))
                                            .setClickableSpanContent(HtmlCompat.fromHtml(tokenDetail.settlementDesc, HtmlCompat.FROM_HTML_MODE_COMPACT))
                                            .show()
                                    }
                                } else {
                                    isVisible = false
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}
