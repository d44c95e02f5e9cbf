/*
 * Base class for chart tooltips: a PopupWindow with a shell layout holding up and down arrows, and
 * a subclass's content binding inflated into the shell's container. Callers set dataSource and
 * call refreshData to pull and bind the latest data. They then call showAt, or updatePosition once
 * the popup is showing, with the anchor rectangle and a flag for placing the popup below it (true)
 * or above it (false). The popup height is measured lazily and cached; the cache is cleared after
 * each bind, so the next above-anchor placement uses the new content size.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.quarenia.trade.databinding.PopupKlineTooltipShellBinding
import com.quarenia.trade.utils.extensions.ViewBindingInflater
import com.quarenia.uicommon.extension.measureContentHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick

abstract class TooltipPopup<Binding : ViewBinding, Data>(
    context: Context,
) : PopupWindow(context) {

    interface TooltipDataSource<Data> {
        fun getData(): Data?
    }

    private val shellBinding: PopupKlineTooltipShellBinding =
        PopupKlineTooltipShellBinding.inflate(LayoutInflater.from(context))

    /**
     * Attached to the shell's content container, so it becomes part of the contentView set in
     * init.
     */
    protected val contentBinding: Binding =
        ViewBindingInflater.inflateViewBindingWithParent(
            instance = this,
            inflater = LayoutInflater.from(context),
            parent = shellBinding.flContentContainer,
            attachToRoot = true,
        )

    var dataSource: TooltipDataSource<Data>? = null

    init {
        contentView = shellBinding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Touches outside the popup dismiss it without taking focus from the window underneath.
        // Clipping is off, so the popup can extend past the screen edges. A tap on the tooltip
        // itself also dismisses it.
        isOutsideTouchable = true
        isFocusable = false
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        shellBinding.root.setOnSafeClick { dismiss() }
    }

    protected abstract fun bindData(data: Data)

    // Shows the upper arrow when the popup sits below the anchor, the lower one otherwise.
    private fun showContentView(show: Boolean) {
        shellBinding.flArrowUp.isVisible = show
        shellBinding.flArrowDown.isVisible = !show
    }

    private var cachedHeight: Int? = null

    private fun getPopupHeight(): Int {
        // Measured once and then reused until refreshData clears the cache. Only the placement
        // above the anchor needs the height.
        return cachedHeight ?: this.measureContentHeight().also { cachedHeight = it }
    }

    private fun getAnchorX(anchor: RectF): Int {
        // Aligned with the anchor's left edge and clamped to 0, so the popup never starts off the
        // left side.
        return anchor.left.toInt().coerceAtLeast(0)
    }

    // Places the popup below the anchor when show is true, above it otherwise.
    private fun getAnchorY(anchor: RectF, show: Boolean): Int {
        val y = if (show) {
            anchor.bottom + TOOLTIP_SPACING.pxFromDpInt()
        } else {
            // For example, with anchor.top at 300, a measured height of 120 and 2 dp of spacing at
            // density 2 (4 px), y is 300 - 120 - 4 = 176. A negative result is pinned to 0 by the
            // clamp below, and the popup may then overlap the anchor.
            anchor.top - getPopupHeight() - TOOLTIP_SPACING.pxFromDpInt()
        }
        return y.toInt().coerceAtLeast(0)
    }

    /**
     * Returns true when there is no data source or when data was bound. Returns false when the
     * source has no data, which signals that nothing was bound and the old content remains.
     */
    fun refreshData(): Boolean {
        val source = dataSource ?: return true
        val data = source.getData() ?: return false
        bindData(data)
        cachedHeight = null
        return true
    }

    fun showAt(anchor: View, rect: RectF, show: Boolean) {
        showContentView(show)
        showAtLocation(anchor, Gravity.NO_GRAVITY, getAnchorX(rect), getAnchorY(rect, show))
    }

    fun updatePosition(rect: RectF, show: Boolean) {
        if (!isShowing) return
        showContentView(show)
        // Passing -1 for width and height keeps the current size. The early return ignores calls
        // while the popup is hidden, so showAt must come first.
        update(getAnchorX(rect), getAnchorY(rect, show), -1, -1)
    }

    companion object {
        private const val TOOLTIP_SPACING = 2
    }
}
