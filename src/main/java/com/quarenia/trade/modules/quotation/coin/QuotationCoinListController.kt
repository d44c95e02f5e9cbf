/*
 * Drives a coin quotation RecyclerView. It builds the list with ListBuilder, hands it the loader
 * as data source, and lets the loader push updates back through the resulting ListOperations. Rows
 * are matched by asset, and changed fields travel as payload maps, so a refresh rebinds only the
 * views whose values differ. The count callback toggles the title, starts or stops the loader's
 * auto refresh and forwards the count to the host. In each row a tap opens coin details, and a
 * long press opens a popup that adds or removes the asset from collections or jumps to an edit
 * screen.
 */
package com.quarenia.trade.modules.quotation.coin

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.IncludeQuotationCoinListBinding
import com.quarenia.trade.databinding.ItemQuotationCoinBinding
import com.quarenia.trade.model.quotation.CoinCollectionBody
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity
import com.quarenia.trade.modules.coin.collection.EditCoinCollectionActivity
import com.quarenia.trade.modules.quotation.position.EditCoinPositionActivity
import com.quarenia.trade.modules.quotation.viewmodel.QuotationCoinViewModel
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.widget.popupwindow.QuotationOperationGuidePopup
import com.quarenia.trade.widget.popupwindow.QuotationOperationPopup
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.ViewHolderFactory
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.measureContentHeight
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * customViewHolderFactory is only read in init; tabType picks the metric ids, and isPositionMode
 * picks which edit screen the popup opens.
 */
class QuotationCoinListController(
    private val fragment: BaseRefreshFragment,
    private val binding: IncludeQuotationCoinListBinding,
    private val primaryViewModel: QuotationPrimaryViewModel,
    private val coinViewModel: QuotationCoinViewModel,
    private val loader: CoinQuotationListLoader,
    private val isPositionMode: Boolean,
    customViewHolderFactory: ViewHolderFactory?,
    private val onCountChanged: (Int) -> Unit,
    private val tabType: Int,
) {

    /**
     * requireContext throws if the fragment is not attached, so the controller must be created
     * while it is attached.
     */
    private val context: Context = fragment.requireContext()

    /**
     * Holds the popup currently on screen; while non-null, further long presses are ignored, and
     * its dismiss listener clears it.
     */
    private var operationPopup: QuotationOperationPopup? = null

    private val listOperations: ListOperations<QuotationCoinItem>

    init {
        // The default factory inflates each row with attachToParent false, leaving attachment to
        // the RecyclerView.
        val builder = ListBuilder(binding.rvData) {
            CoinItemViewHolder(
                ItemQuotationCoinBinding.inflate(
                    LayoutInflater.from(it.context),
                    it,
                    false
                )
            )
        }

        // A supplied factory replaces the default row layout, while the comparator and payload
        // logic below still apply.
        if (customViewHolderFactory != null) {
            builder.setViewHolderFactory(customViewHolderFactory)
        }

        // Two items count as the same row when their asset matches, and the payload provider then
        // reports which of their fields differ.
        listOperations = builder
            .setItemComparator { a, b -> a.asset == b.asset }
            .setPayloadProvider { a, b ->
                val map = linkedMapOf<String, Any?>()

                if (a.logo != b.logo) map["key_logo"] = b.logo
                if (a.rank != b.rank) map["key_rank"] = b.rank
                if (a.isSt != b.isSt) map["key_is_st"] = b.isSt
                if (a.circulation != b.circulation) map["key_circulation"] =
                    b.circulation
                if (a.price != b.price) map["key_price"] = b.price
                if (a.volume != b.volume) map["key_volume"] = b.volume
                if (a.changeRate != b.changeRate) map["key_change_rate"] =
                    b.changeRate

                // Returns null instead of an empty map, so an item whose fields are all unchanged
                // yields no payload.
                map.takeIf { it.isNotEmpty() }
            }
            .setClickListener { count ->
                binding.titleView.visibility = if (count == 0) View.GONE else View.VISIBLE
                updateAutoRefresh(count)
                onCountChanged(count)
            }
            .setDataSource(loader)
            .build()

        // Runs after build so the loader gets the finished ListOperations to push data into.
        loader.bindViews(binding.rvData, listOperations)

        // The observer is tied to the view lifecycle, and each currency value is sent both to the
        // loader and to the title header.
        primaryViewModel.currency.observe(fragment.viewLifecycleOwner) { currency ->
            loader.currency = currency
            binding.titleView.setCurrency(currency)
        }
    }

    // Counter ids (non-unique, unique) for the tab this list belongs to
    private fun reportTabMetrics() {
        // Each known tab maps to a (counter, unique counter) pair, e.g. tabType 1 records 1492 and
        // 1493; tab 3 and unknown tabs get -1 and record nothing.
        val (countType, uniqueType) = when (tabType) {
            0 -> 1490 to 1491

            1 -> 1492 to 1493

            2 -> 1488 to 1489

            4 -> 1498 to 1499

            else -> -1 to -1
        }
        if (countType != -1) {
            MetricsUtil.recordCounter(countType)
            MetricsUtil.recordUniqueCounter(uniqueType)
        }
    }

    /**
     * The guide needs a visible fragment, primary tab 0, at least two rows because it anchors on
     * the second child, and no prior showing for "type_coin".
     */
    private fun shouldShowGuide(): Boolean {
        return fragment.isVisible &&
                primaryViewModel.primaryTabPosition.value == 0 &&
                listOperations.items.size >= 2 &&
                !QuotationOperationGuidePopup.isShown("type_coin")
    }

    /**
     * Defaults to the current item count. A resumed, visible fragment with 5 items starts refresh;
     * a paused fragment or 0 items stops it.
     */
    fun updateAutoRefresh(itemCount: Int = listOperations.items.size) {
        if (fragment.isResumed && fragment.isVisible && itemCount > 0) {
            loader.startAutoRefresh()
        } else {
            loader.stopAutoRefresh()
        }
    }

    fun showGuideDelayed() {
        if (shouldShowGuide()) {
            // Conditions are checked again after the 300 ms delay because visibility or the list
            // may change meanwhile; getChildAt(1) returns null if fewer than two children are laid
            // out, and then nothing is shown.
            binding.rvData.postDelayed({
                if (shouldShowGuide()) {
                    val popup = QuotationOperationGuidePopup(context)
                    popup.hideTip()
                    binding.rvData.getChildAt(1)?.let {
                        popup.showGuide(
                            it,
                            DensityUtils.dp(56f),
                            "type_coin",
                            DensityUtils.dp(12f)
                        )
                    }
                }
            }, 300L)
        }
    }

    /**
     * Removes every currency observer registered for the view lifecycle owner, including the one
     * from init, so later currency changes no longer reach the loader or title.
     */
    fun detachCurrencyObserver() {
        primaryViewModel.currency.removeObservers(fragment.viewLifecycleOwner)
    }

    @CheckLogin
    private fun addCoinCollection(asset: String) {
        // Progress is shown before the request and dismissed in onFinish.
        fragment.showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService()
                .addCoinCollection(CoinCollectionBody(listOf(asset))),
            object : CommonObserver<HttpResult<Void?>?>() {
                override fun onFinish() {
                    fragment.dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>?) {
                    ToastUtils.showSuccessToast(R.string.add_collection_success)
                    // Refreshing coinViewModel after success makes later hasAsset checks reflect
                    // the new collection.
                    coinViewModel.triggerListRefresh()
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils.showErrorToast(e!!.message)
                }
            }
        )
    }

    @CheckLogin
    private fun deleteCoinCollection(asset: String) {
        // Mirrors addCoinCollection, but removes by a single asset string and reports failure
        // through ToastUtils2.
        fragment.showProgress()
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            HttpRequestUtils.getApiService()
                .deleteCoinCollection(asset),
            object : CommonObserver<HttpResult<Void?>?>() {
                override fun onFinish() {
                    super.onFinish()
                    fragment.dismissProgress()
                }

                override fun onSuccess(result: HttpResult<Void?>?) {
                    ToastUtils.showSuccessToast(R.string.remove_collection_success)
                    coinViewModel.triggerListRefresh()
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showError(e!!.message)
                }
            }
        )
    }

    private fun updateChange(binding: ItemQuotationCoinBinding, change: String) {
        // The background tint comes from the value's color, with color_disable passed as the
        // fallback color argument.
        binding.tvChange.backgroundTintList = ColorStateList.valueOf(
            change.getValueColor(
                context,
                R.color.color_disable
            )
        )
        // Positive values get a "+" prefix, and negative ones keep the sign already in the string;
        // the percent is rounded down to two decimals before "%" is appended.
        ViewUtils2.setAutoSizeText(
            context,
            binding.tvChange,
            if (change.isPositive()) "+" + change.toPercent().roundDown(2) + "%"
            else change.toPercent().roundDown(2) + "%"
        )
    }

    private inner class CoinItemViewHolder(
        private val binding: ItemQuotationCoinBinding,
    ) : BindingViewHolder<QuotationCoinItem>(binding.root) {
        /**
         * A full bind sets every field and re-registers the listeners so they capture this item
         * rather than one from a recycled row.
         */
        override fun bind(item: QuotationCoinItem) {
            binding.tvCoin.text = item.asset
            ImageViewBinder.loadDefaultCoinIcon(binding.ivCoin, item.logo)
            binding.tvRank.text = item.rank.toString()
            binding.tvMarketValue.text = item.circulation
            binding.tvPrice.text = item.price.stripTrailingZeros()
            binding.tvTurnover.text = item.volume
            updateChange(binding, item.changeRate)

            // A tap records counter 111 and the tab-specific counters before opening the detail
            // screen.
            binding.root.setOnSafeClick {
                MetricsUtil.recordCounter(111)
                reportTabMetrics()
                CoinDetailPortraitActivity.start(context, item.asset)
            }

            // Returns true in both branches so the long press is consumed even when a popup is
            // already showing.
            binding.root.setOnLongClickListener {
                if (operationPopup != null) {
                    return@setOnLongClickListener true
                }
                val popup = QuotationOperationPopup(context, item.asset)
                // The initial collected state is read when the popup opens, but the collect click
                // checks hasAsset again, so it toggles based on the state at click time.
                popup.setCollected(coinViewModel.hasAsset(item.asset))
                popup.hideSecondary()
                popup.setOnCollectClickListener {
                    if (coinViewModel.hasAsset(item.asset)) {
                        deleteCoinCollection(item.asset)
                    } else {
                        addCoinCollection(item.asset)
                    }
                }
                popup.setOnSecondClickListener {
                    if (isPositionMode) {
                        EditCoinPositionActivity.jump(context)
                    } else {
                        EditCoinCollectionActivity.jump(context)
                    }
                }
                popup.setOnDismissListener {
                    operationPopup = null
                }
                // xOff centres the popup horizontally on the screen; yOff lifts it above the row
                // by 72dp plus its measured height, then lowers it by 12dp.
                val xOff =
                    (DensityUtils.screenWidth(context) - popup.popupWidth) / 2
                val yOff =
                    -DensityUtils.dp(72f) - popup.measureContentHeight() + DensityUtils.dp(12f)
                popup.showAsDropDown(
                    it,
                    xOff,
                    yOff,
                    if (LanguageUtils.isRightToLeft()) Gravity.END else Gravity.START
                )
                operationPopup = popup
                true
            }
            // Tapping the change column toggles the sort type on coinViewModel.
            binding.viewAreaChange.setOnClickListener {
                coinViewModel.toggleSortType()
            }
        }

        /**
         * Each payload is a map from the provider, and only the keys present are applied; with
         * several payloads they are applied in order, so later values overwrite earlier ones.
         */
        override fun onBindPayloads(payloads: List<Any?>) {
            Logger.logDebug(
                "quotation_refactor",
                binding.javaClass.simpleName + " payload " + payloads
            )
            (payloads as List<Map<String, Any?>>).forEach { payload ->
                payload["key_logo"]?.let {
                    // The logo uses a safe cast, so a non-string value is passed to the loader as
                    // null.
                    ImageViewBinder.loadDefaultCoinIcon(binding.ivCoin, it as? String)
                }
                payload["key_rank"]?.let {
                    binding.tvRank.text = it.toString()
                }
                payload["key_circulation"]?.let {
                    binding.tvMarketValue.text = it as String
                }
                payload["key_price"]?.let {
                    binding.tvPrice.text = it as String
                }
                payload["key_volume"]?.let {
                    binding.tvTurnover.text = it as String
                }
                payload["key_change_rate"]?.let {
                    updateChange(binding, it as String)
                }
            }
        }
    }
}
