/*
 * Combines the marks of four providers onto a K-line chart and manages one tooltip popup with a
 * matching highlighted tag. Market info flows from setMarketInfo into every provider, and each
 * provider's change callback triggers recompose, which redraws all marks and re-targets the
 * highlight and popup. Chart long-presses open a popup from the first provider that can build one,
 * clicks move the highlight, and highlight-bounds callbacks move or close the popup. highlightRect
 * and highlightFlag cache the last placement so recompose can place a refreshed popup again, and
 * release detaches the chart listeners and releases the providers.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark

import android.content.Context
import android.graphics.RectF
import com.quarenia.klinechart.KLineChartView
import com.quarenia.klinechart.mark.HighlightTag
import com.quarenia.klinechart.mark.KLineMarkTag
import com.quarenia.klinechart.mark.MarkBoundsListener
import com.quarenia.klinechart.mark.MarkFilter
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.TooltipPopup
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.utils.DensityUtils
import com.trello.rxlifecycle2.LifecycleProvider
import kotlin.properties.Delegates

class PerpetualMarkManager(
    context: Context,
    lifecycleProvider: LifecycleProvider<*>,
    private val chartView: KLineChartView,
    transactionType: Int,
    private val disabledCheck: () -> Boolean
) {
    /**
     * Marks are kept only for transaction type 3; for any other type setMarketInfo always clears.
     */
    private val isDemo = transactionType == 3
    /**
     * List order decides both the drawing order of marks in recompose and which provider gets the
     * first chance to build a popup in showMark.
     */
    private val providers: List<PerpetualMarkProvider> = listOf(
        PositionLineMarkProvider(context, transactionType),
        PositionProfitLossMarkProvider(context, transactionType),
        PerpetualOrderMarkProvider(context, lifecycleProvider, transactionType),
        PositionLiqPriceMarkProvider(context, transactionType)
    )

    private var popup: com.quarenia.trade.modules.quotation.perpetualmarketinfo.TooltipPopup<*, *>? =
        null
    private val highlightRect = RectF()
    private var highlightFlag = false

    // Mirrors the highlighted tag onto the chart whenever it changes
    private var highlightedTag by Delegates.observable<KLineMarkTag?>(null) { _, old, new ->
        if (old == new) {
            return@observable
        }
        // A tag without an id produces a null highlight, which clears the chart highlight just as
        // a null tag does.
        val highlight = new?.id?.let { id -> HighlightTag(new.type, id) }
        chartView.addMarkTag(highlight)
    }

    init {
        // On notched displays in left-to-right layout, mark tags are shifted right by the status
        // bar height.
        if (DensityUtils.hasNotch(context) && !chartView.isRtl()) {
            chartView.setMarkTagExtraLeftMargin(context.getStatusBarHeight().toFloat())
        }
        chartView.setOnMarkTagLongPressListener { tag, rect, flag ->
            showMark(tag, rect, flag)
        }
        chartView.setOnMarkTagClickListener(object : MarkFilter {
            override fun test(tag: KLineMarkTag?): Boolean = onTagClicked(tag)
        })
        chartView.setOnHighlightTagDrawnListener(object : MarkBoundsListener {
            override fun onBounds(bounds: RectF?, selected: Boolean) {
                // Posted to the view's queue instead of run inside the drawing callback, so
                // closing or moving the popup happens outside the draw pass.
                chartView.post {
                    updateHighlight(bounds, selected)
                }
            }
        })
        providers.forEach {
            it.setChangeListener {
                recompose()
            }
        }
    }

    fun setMarketInfo(info: PerpetualMarketInfo?) {
        // If any condition fails, every provider is deactivated and the marks, highlight and popup
        // are wiped, so a null info or a disabled demo session leaves the chart without marks.
        if (!isDemo || info == null || !UserSession.isDemoTradingEnabled() || disabledCheck()) {
            clearAll()
            return
        }
        providers.forEach { it.updateInfo(info) }
    }

    private fun clearAll() {
        providers.forEach { it.deactivate() }
        dismissPopup()
        highlightedTag = null
        chartView.setMarkTags(null)
    }

    fun release() {
        chartView.setOnMarkTagLongPressListener(null)
        chartView.setOnMarkTagClickListener(null)
        chartView.setOnHighlightTagDrawnListener(null)
        providers.forEach { it.release() }
        dismissPopup()
    }

    private fun updateHighlight(rect: RectF?, flag: Boolean) {
        // Null bounds mean the highlight is no longer drawn, so the popup and the highlight are
        // dropped together.
        if (rect == null) {
            dismissPopup()
            highlightedTag = null
            return
        }
        // Without an open popup there is nothing to move, and the bounds are not cached.
        val current = popup ?: return
        highlightRect.set(rect)
        highlightFlag = flag
        current.updatePosition(rect, flag)
    }

    private fun showMark(
        tag: KLineMarkTag,
        rect: RectF,
        flag: Boolean
    ): Boolean {
        // Returns false with no visible change when no provider recognizes the tag or the popup
        // has no data to show.
        val overlay = providers.firstNotNullOfOrNull { it.createOverlay(tag) }
            ?: return false
        if (!overlay.refreshData()) {
            return false
        }
        chartView.clearSelection()
        dismissPopup()
        highlightedTag = tag
        // A user dismissal clears the highlight; dismissPopup removes this listener first, so
        // closing the popup from code does not re-enter it.
        overlay.setOnDismissListener {
            dismissPopup()
            highlightedTag = null
        }
        overlay.showAt(chartView, rect, flag)
        popup = overlay
        highlightRect.set(rect)
        highlightFlag = flag
        return true
    }

    private fun onTagClicked(tag: KLineMarkTag?): Boolean {
        // Clicking another tag or empty space closes the popup, while clicking the highlighted tag
        // again keeps it. A null tag also clears the highlight, and the return value reports
        // whether a tag was hit.
        if (!isSameTag(highlightedTag, tag)) {
            dismissPopup()
        }
        highlightedTag = tag
        return tag != null
    }

    private fun recompose() {
        val tags = ArrayList<KLineMarkTag>()
        providers.forEach { tags.addAll(it.getMarks()) }
        chartView.setMarkTags(tags)

        // Providers produce fresh tag objects, so the highlight is pointed at the new tag with the
        // same type and id; if no such tag remains, the popup closes.
        val current = highlightedTag ?: return
        val updated = tags.firstOrNull { isSameTag(it, current) }
        if (updated == null) {
            dismissPopup()
            highlightedTag = null
            return
        }
        highlightedTag = updated
        val shown = popup
        if (shown?.isShowing == true) {
            shown.refreshData()
            // highlightRect is empty when no placement is cached, and in that case the popup keeps
            // its old position.
            if (!highlightRect.isEmpty) {
                shown.updatePosition(highlightRect, highlightFlag)
            }
        }
    }

    private fun dismissPopup() {
        popup?.setOnDismissListener(null)
        popup?.dismiss()
        popup = null
        highlightRect.setEmpty()
    }

    /**
     * Two nulls are not treated as the same tag, so a missing highlight never matches.
     */
    private fun isSameTag(first: KLineMarkTag?, second: KLineMarkTag?): Boolean {
        return first != null
                && second != null
                && first.type == second.type
                && first.id == second.id
    }
}
