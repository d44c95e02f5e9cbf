/*
 * Renders QuotationExchangeItem rows through an inner view holder and wires each row's taps. A tap
 * opens market info, a long press opens an operation popup, and a tap on the circle area cycles
 * the view model's show type. Because the holder is an inner class, every holder shares the
 * controller's fragment, viewModel and single popupWindow field. Through that field, only one
 * popup across all rows can be open at a time.
 */
package com.quarenia.trade.modules.quotation.exchange

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.ItemQuotationExchangeBinding
import com.quarenia.trade.modules.exchange.collection.EditCollectionActivity
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionStore
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.collection.SpotCollectionManager
import com.quarenia.trade.utils.extensions.getChangeTextColor
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.popupwindow.QuotationOperationPopup
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.measureContentHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.SpanBuilder

internal class QuotationExchangeListController(
    private val fragment: BaseViewBindingFragment<*>,
    private val viewModel: QuotationExchangeViewModel
) {

    /**
     * Set when a popup is shown and cleared by its dismiss listener. While it is non-null, later
     * long presses on any row are ignored.
     */
    private var popupWindow: QuotationOperationPopup? = null

    inner class QuotationTradeViewHolder(private val binding: ItemQuotationExchangeBinding) :
        BindingViewHolder<QuotationExchangeItem>(binding.root) {

        private val context: Context = binding.root.context

        @CheckLogin
        private fun jumpToRemindPage(item: QuotationExchangeItem) {
            PriceRemindActivity.startSpot(context, item.market)
        }

        private fun openMarketInfo(item: QuotationExchangeItem) {
            // Leaves without starting the screen when no market info is configured for this
            // market.
            MarketInfoActivity.start(context, MarketConfigUtils.getMarketInfo(item.market) ?: return)
        }

        private fun addToCollection(item: QuotationExchangeItem) {
            // Passes the fragment as well as the market key to the toggle.
            SpotCollectionManager.toggleCollection(fragment, item.market)
        }

        private fun showPopupMenu(item: QuotationExchangeItem, binding: ItemQuotationExchangeBinding, view: View): Boolean {
            // Still returns true so the long press is consumed and the row's normal click does not
            // also fire.
            if (popupWindow != null) {
                return true
            }

            val popup = QuotationOperationPopup(context, item.market)
            popup.setCollected(CollectionStore.isCollected(item.market))
            popup.setOnCollectClickListener { addToCollection(item) }
            popup.setOnThirdClickListener { jumpToRemindPage(item) }
            popup.setOnSecondClickListener { EditCollectionActivity.jump(context) }
            popup.setOnDismissListener { popupWindow = null }
            // The x offset centres the popup on screen, for example a 1080 px screen and a 600 px
            // popup give 240. The y offset is -64dp + 16dp minus the popup height, which lifts the
            // popup from below the anchor to above the row, about 48dp above its bottom edge.
            // Gravity follows the layout direction.
            popup.showAsDropDown(
                binding.root,
                (DensityUtils.getScreenWidth(context) - popup.popupWidth) / 2,
                pxFromDpInt(-64) - popup.measureContentHeight() + pxFromDpInt(16),
                if (LanguageUtils.isRightToLeft()) Gravity.END else Gravity.START
            )
            // Stored only after showing, and cleared again on dismiss, so the next long press can
            // open a new popup.
            popupWindow = popup
            return true
        }

        override fun bind(item: QuotationExchangeItem) {
            binding.apply {
                tvMarket.text = SpanBuilder(context, "${item.sellAssetType}/${item.buyAssetType}")
                    .highlightFirst(item.sellAssetType)
                    .applyMediumFontSpan()
                    .highlightFirst("/" + item.buyAssetType)
                    .setColorRes(R.color.color_text_tertiary)
                    .setRegular()

                // Visibility is set on both branches because holders are recycled. A row that once
                // showed a leverage tag must hide it again when bound to a zero-leverage item.
                if (item.leverage == 0) {
                    tvMargin.visibility = View.GONE
                } else {
                    tvMargin.visibility = View.VISIBLE
                    tvMargin.text = context.getString(R.string.perpetual_margin_leverage, item.leverage.toString())
                }

                val info = MarketConfigUtils.getMarketInfo(item.market)
                // Uses the market's configured decimal places, or 2 when no market info exists.
                val decimal = info?.buyAssetTypePlaces ?: 2
                // A value that isZero reports as zero always shows "0.00", whatever the decimal
                // places. Otherwise, when lastPrice or its rounded form is null, the ?. chain ends
                // in the placeholder.
                tvPrice.text = if (item.lastPrice.isZero()) "0.00" else (item.lastPrice?.roundDown(decimal)?.stripSpaces() ?: context.getString(R.string.double_dash_placeholder))
                tvTurnover.text = DecimalUtils.formatCompactChinese(context, item.turnover)

                // The show type picks what tvDynamic holds. A value of 1 shows the monthly change,
                // 2 shows circulation, and any other value shows the 24h change.
                when (item.showType) {
                    1 -> {
                        // The monthly value goes through toPercent before rounding to 2 places. A
                        // "+" is added only when isPositive holds, and null shows the placeholder.
                        tvDynamic.text = if (item.changeInMonthly != null) {
                            if (item.changeInMonthly.isPositive()) {
                                "+" + item.changeInMonthly.toPercent().roundDown(2) + "%"
                            } else {
                                item.changeInMonthly.toPercent().roundDown(2) + "%"
                            }
                        } else {
                            context.getString(R.string.double_dash_placeholder)
                        }
                        tvDynamic.backgroundTintList = ColorStateList.valueOf(item.changeInMonthly.getValueColor(context, R.color.color_disable))
                        tvPrice.setTextColor(item.changeInMonthly.getChangeTextColor(context))
                    }
                    2 -> {
                        tvDynamic.text = DecimalUtils.formatCompactChinese(context, item.circulation)
                        // In circulation mode the chip tint and the price colour still come from
                        // the 24h change, not from circulation.
                        tvDynamic.backgroundTintList = ColorStateList.valueOf(item.changeIn24H.getValueColor(context, R.color.color_disable))
                        tvPrice.setTextColor(item.changeIn24H.getChangeTextColor(context))
                    }
                    else -> {
                        // Unlike the monthly value, the 24h change is rounded as given, with no
                        // toPercent step.
                        tvDynamic.text = if (item.changeIn24H != null) {
                            if (item.changeIn24H.isPositive()) {
                                "+" + item.changeIn24H.roundDown(2) + "%"
                            } else {
                                item.changeIn24H.roundDown(2) + "%"
                            }
                        } else {
                            context.getString(R.string.double_dash_placeholder)
                        }
                        tvDynamic.backgroundTintList = ColorStateList.valueOf(item.changeIn24H.getValueColor(context, R.color.color_disable))
                        tvPrice.setTextColor(item.changeIn24H.getChangeTextColor(context))
                    }
                }

                // Listeners are set again on every bind so the lambdas capture the item now bound
                // to this recycled holder.
                flUserCircle.setOnClickListener { viewModel.toggleShowType() }
                root.setOnSafeClick { openMarketInfo(item) }
                root.setOnLongClickListener { view -> showPopupMenu(item, binding, view) }
            }
        }
    }
}
