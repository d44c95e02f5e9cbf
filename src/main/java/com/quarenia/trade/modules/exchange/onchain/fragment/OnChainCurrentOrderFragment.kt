/*
 * Shows a paged list of the user's current on-chain market orders and keeps a spinning
 * "processing" icon running only while the list is on screen. Each page request adds the selected
 * token's id as a filter only when the order view model reports the balance as visible. Each
 * response item is wrapped into a UI item that keeps the raw data for the detail screen, and rows
 * are matched by id. bindItem fills a row and records the icons of processing rows in
 * rotatingIcons. Every lifecycle and visibility callback then calls updateRotationState, which
 * starts or cancels all recorded icons together.
 */
package com.quarenia.trade.modules.exchange.onchain.fragment

import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.databinding.ItemOnChainCurrentOrderListBinding
import com.quarenia.trade.model.onchain.OnChainCurrentMarketOrderData
import com.quarenia.trade.model.onchain.OnChainCurrentMarketOrderUIItem
import com.quarenia.trade.modules.exchange.onchain.OnChainOrderBindings
import com.quarenia.trade.modules.exchange.onchain.order.OnChainOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.abbreviateAddress
import com.quarenia.trade.widget.recyclerview.simple.UiDataConverter
import com.quarenia.trade.widget.recyclerview.simple.DiffItemComparator
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageIndexListener
import com.quarenia.uicommon.extension.setOnSafeClick

class OnChainCurrentOrderFragment : OnChainOrderFragment<OnChainCurrentMarketOrderUIItem, OnChainCurrentMarketOrderData>() {

    /**
     * With the balance hidden, tokenAddress is null and the request is not filtered by token; the
     * fourth request argument is always null here.
     */
    override fun createPageLoader(): NewPageLoader<OnChainCurrentMarketOrderUIItem, OnChainCurrentMarketOrderData> =
        NewPageLoader { page, limit ->
            val tokenAddress = if (orderViewModel.isBalanceVisible()) {
                exchangeViewModel.token.value?.tokenId
            } else {
                null
            }
            HttpRequestUtils.getApiService().fetchOnChainCurrentMarketOrder(page, limit, tokenAddress, null)
        }
    /**
     * Passes each page index to orderViewModel.onCurrentOrderPageChanged.
     */
    override val stateProvider = PageIndexListener { page ->
        orderViewModel.onCurrentOrderPageChanged(page)
    }
    override val dataConverter: UiDataConverter<OnChainCurrentMarketOrderUIItem, OnChainCurrentMarketOrderData> =
        UiDataConverter { it.toUiItem() }
    /**
     * Two rows count as the same item only when their ids are equal.
     */
    override val itemBinder = DiffItemComparator<OnChainCurrentMarketOrderUIItem> { old, new -> old.isSameItem(new) }

    /**
     * Holds the icons of rows last bound in PROCESSING state; a set, so binding the same recycled
     * view again does not add it twice.
     */
    private val rotatingIcons = mutableSetOf<ImageView>()

    override fun bindItem(item: OnChainCurrentMarketOrderUIItem, binding: ItemOnChainCurrentOrderListBinding) {

        binding.root.setOnSafeClick { handleItemClick(item) }
        OnChainOrderBindings.bindCurrentOrderSide(binding, item.side, item.tokenSymbol)

        // Exact string match: any other status, including a different letter case, takes the else
        // branch and hides the processing layout.
        if (item.status == "PROCESSING") {
            binding.orderProcessingLayout.visibility = View.VISIBLE
            // The icon is recorded even when it is not started here, so a later
            // updateRotationState call can start it.
            if (isShowingToUser()) {
                startRotation(binding.processingIcon)
            }
            rotatingIcons.add(binding.processingIcon)
        } else {
            binding.orderProcessingLayout.visibility = View.GONE
            // A recycled view may still be spinning for the row it showed before, so its animation
            // is cancelled and it leaves the set.
            stopRotation(binding.processingIcon)
            rotatingIcons.remove(binding.processingIcon)
        }

        binding.orderTypeText.text = getString(R.string.trade_market_price)
        binding.createTimeText.text =
            TimeUtils.formatSeconds(item.createdAt, "yyyy-MM-dd HH:mm:ss")

        binding.marketGroup.visibility = View.VISIBLE

        bindOrderSide(
            binding,
            item.side,
            item.tokenAmount,
            item.tokenSymbol,
            item.moneyAmount,
            item.moneyAsset
        )

        val address = item.tokenContract.abbreviateAddress()
        binding.perpetualAddressLastText.text = address

        // Opens the explorer for this item; a null or empty explorerAddressUrl makes the click do
        // nothing.
        binding.perpetualAddressLastText.setOnSafeClick { openExplorerUrl(item, binding) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateRotationState()
    }

    override fun onPause() {
        super.onPause()
        updateRotationState()
    }


    override fun onResume() {
        super.onResume()
        updateRotationState()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updateRotationState()
    }

    private fun handleItemClick(item: OnChainCurrentMarketOrderUIItem) {
        openOrderDetail(item)
    }

    private fun openExplorerUrl(item: OnChainCurrentMarketOrderUIItem, binding: ItemOnChainCurrentOrderListBinding) {
        if (item.explorerAddressUrl.isNullOrEmpty()) {
            return
        }
        CommonHybridActivity.jump(binding.root.context, item.explorerAddressUrl)
    }

    /**
     * The raw data object goes first so openOrderDetail can later pass item.data to the detail
     * screen.
     */
    private fun OnChainCurrentMarketOrderData.toUiItem(): OnChainCurrentMarketOrderUIItem {
        return OnChainCurrentMarketOrderUIItem(
            this,
            this.id,
            this.side,
            this.tokenId,
            this.tokenSymbol,
            this.tokenContract,
            this.tokenAmount,
            this.createdAt,
            this.moneyAmount,
            this.moneyAsset,
            this.explorerAddressUrl,
            this.status
        )
    }

    private fun OnChainCurrentMarketOrderUIItem.isSameItem(newItem: OnChainCurrentMarketOrderUIItem): Boolean {
        return this.id == newItem.id
    }

    // Spins the processing icons only while the fragment is actually shown
    private fun updateRotationState() {
        if (isShowingToUser()) {
            rotatingIcons.forEach { icon -> startRotation(icon) }
        } else {
            rotatingIcons.forEach { icon -> stopRotation(icon) }
        }
    }

    private fun isShowingToUser(): Boolean {
        // All three must hold; if the fragment is paused, hidden or not the user-visible page,
        // updateRotationState cancels every recorded icon.
        return isResumed && isVisible && userVisibleHint
    }

    private fun openOrderDetail(item: OnChainCurrentMarketOrderUIItem) {
        OnChainOrderDetailActivity.startCurrentMarketDetail(
            requireContext(),
            item.data,
        )
    }

    private fun startRotation(imageView: ImageView) {
        // Rotation is reset to 0 on each start, so a restart after cancel begins upright; 360
        // degrees over 2000 ms at a linear rate is one full turn every two seconds.
        imageView.rotation = 0f
        imageView.animate()
            .rotationBy(360f)
            .setDuration(2000)
            .setInterpolator(LinearInterpolator())
            .withEndAction { continueRotation(imageView) }
            .start()
    }

    // Keeps spinning as long as the icon is still attached
    private fun continueRotation(imageView: ImageView) {
        // The loop of start, end action, start again ends once the icon is detached, which halts
        // the spin for views that are no longer shown.
        if (!imageView.isAttachedToWindow) {
            return
        }
        startRotation(imageView)
    }

    private fun stopRotation(imageView: ImageView) {
        imageView.animate().cancel()
    }

    /**
     * Cancels this row's icon animation and drops the icon from rotatingIcons, so
     * updateRotationState no longer starts it.
     */
    override fun onItemBound(binding: ItemOnChainCurrentOrderListBinding) {
        super.onItemBound(binding)
        stopRotation(binding.processingIcon)
        rotatingIcons.remove(binding.processingIcon)
    }
}
