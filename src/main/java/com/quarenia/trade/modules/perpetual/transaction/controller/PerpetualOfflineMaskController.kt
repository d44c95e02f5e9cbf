/*
 * Shows or hides an offline notice for a perpetual market over the screen by lazily inflating a
 * ViewStub. updateForMarket picks the branch from the market's offline flag. When shown, the
 * notice text is then fetched tied to the given lifecycle provider.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller

import android.view.ViewStub
import androidx.core.view.isVisible
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.LayoutMarketMaskBinding
import com.quarenia.trade.model.common.OfflineInfoData
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * Shows the offline mask of a perpetual market.
 *
 * [onVisibilityChanged] is called with `false` when the offline mask is shown
 * and with `true` otherwise.
 */
class PerpetualOfflineMaskController(
    private val lifecycleProvider: LifecycleProvider<*>,
    private val viewStub: ViewStub,
    private val closeEnabled: Boolean,
    private val onVisibilityChanged: ((isVisible: Boolean) -> Unit)?,
) {

    /**
     * Set by the first successful inflation and reused afterwards, because a ViewStub can be
     * inflated only once.
     */
    private var maskBinding: LayoutMarketMaskBinding? = null

    /**
     * On success shows the returned text in the mask; on failure shows an error toast and hides
     * the content view.
     */
    private fun fetchOfflineInfo(marketInfo: PerpetualMarketInfo) {
        HttpRequestUtils.subscribeWithLifecycle(
            lifecycleProvider,
            HttpRequestUtils.getApiService().fetchPerpetualOfflineInfo(marketInfo.name),
            object : CommonObserver<HttpResult<OfflineInfoData>>() {
                override fun onSuccess(result: HttpResult<OfflineInfoData>) {
                    maskBinding?.apply {
                        content.isVisible = true
                        content.text = result.data.content
                    }
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showError(error.message)
                    maskBinding?.content?.isVisible = false
                }
            }
        )
    }

    private fun showMask(marketInfo: PerpetualMarketInfo) {
        // The first call inflates; later calls throw because the stub has already been replaced,
        // so the catch re-shows the inflated layout through the stub instead.
        try {
            maskBinding = LayoutMarketMaskBinding.bind(viewStub.inflate())
        } catch (e: Exception) {
            viewStub.isVisible = true
        }

        maskBinding?.apply {
            maintainLayout.isVisible = false
            offlineLayout.isVisible = true
            // The close button is shown only when the constructor enabled it; the listener is set
            // again on each show.
            closeIcon.isVisible = closeEnabled
            closeIcon.setOnSafeClick { hideMask() }
        }

        fetchOfflineInfo(marketInfo)
    }

    /**
     * After inflation, ViewStub forwards visibility changes to the inflated layout, so this hides
     * the mask. Before inflation it just keeps the stub from being shown.
     */
    fun hideMask() {
        viewStub.isVisible = false
    }

    /**
     * Shows or hides the offline mask and notifies [onVisibilityChanged].
     */
    fun updateForMarket(marketInfo: PerpetualMarketInfo) {
        if (marketInfo.isOfflineVisible) {
            showMask(marketInfo)
            onVisibilityChanged?.invoke(false)
        } else {
            hideMask()
            onVisibilityChanged?.invoke(true)
        }
    }
}
