/*
 * Reserves a gap after each item of a LinearLayoutManager list and paints a divider drawable into
 * it. A Builder holds the settings: drawable, thickness, cross-axis insets, first and last divider
 * flags, and trailing space. build() hands the Builder itself to the decoration, which reads it
 * again on every pass. getItemOffsets opens a gap one divider thick after each item along the
 * scroll axis, and onDraw paints the drawable into those gaps for the attached children. Other
 * layout managers get neither offsets nor drawing.
 */
package com.quarenia.trade.widget.recyclerview

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.extensions.getColorCompat
import com.quarenia.uicommon.extension.dpToPx

/**
 * config is the live builder, so setters called after build still affect later layout and draw
 * passes.
 */
class ListDividerDecoration(private val config: Builder) :
    RecyclerView.ItemDecoration() {

    constructor() : this(Builder())

    class Builder {
        fun build(): ListDividerDecoration {
            return ListDividerDecoration(this)
        }

        // The insets shorten the divider across the scroll axis: top and bottom for horizontal
        // lists, left and right for vertical ones.
        private var startInset = 0
        private var endInset = 0
        fun getStartInset(): Int {
            return startInset
        }

        fun getEndInset(): Int {
            return endInset
        }

        // By default the divider is a solid fill of the shared divider color, read through the app
        // context when the builder is created.
        private var divider: Drawable? = ColorDrawable(AppContext.getContext().getColorCompat(R.color.color_divider_line))
        // Adding 0.5 before truncating rounds to the nearest pixel, so 1.5 px becomes 2.
        private var dividerSize = (0.5f.dpToPx() + 0.5f).toInt()
        private var includeFirstDivider = false
        private var includeLastDivider = true
        // Extra room after the last item. It is added only to that item's offset, and onDraw
        // paints just the divider, so the rest of the gap stays empty.
        private var trailingSpace = 0
        fun getTrailingSpace(): Int {
            return trailingSpace
        }

        fun getDivider(): Drawable? {
            return divider
        }

        fun getDividerSize(): Int {
            return dividerSize
        }

        fun isIncludeFirstDivider(): Boolean {
            return includeFirstDivider
        }

        fun isIncludeLastDivider(): Boolean {
            return includeLastDivider
        }

        fun setStartInset(startInset: Int): Builder {
            this.startInset = startInset
            return this
        }

        fun setEndInset(endInset: Int): Builder {
            this.endInset = endInset
            return this
        }

        fun setTrailingSpace(trailingSpace: Int): Builder {
            this.trailingSpace = trailingSpace
            return this
        }

        // Replaces the drawable with a solid ColorDrawable, so the argument is a color value, not
        // a resource id.
        fun setDividerColor(dividerColor: Int): Builder {
            divider = ColorDrawable(dividerColor)
            return this
        }

        fun setDividerSize(dividerSize: Int): Builder {
            this.dividerSize = dividerSize
            return this
        }

        fun setIncludeLastDivider(includeLastDivider: Boolean): Builder {
            this.includeLastDivider = includeLastDivider
            return this
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (config.getDivider() == null) return
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == RecyclerView.NO_POSITION) return
        // Uses state.itemCount, so the last-item check follows the item count of the current
        // layout pass.
        val itemCount = state.itemCount
        if (itemCount <= 0) return
        val layoutManager = parent.layoutManager ?: return
        val lastPosition = itemCount - 1
        if (layoutManager is LinearLayoutManager) {
            val mOrientation = layoutManager.orientation
            // Horizontal lists put the gap on each item's right side.
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // When the first divider is on, item 0 gets a gap on both sides.
                if (adapterPosition == 0 && config.isIncludeFirstDivider()) {
                    outRect.set(config.getDividerSize(), 0, config.getDividerSize(), 0)
                } else if (adapterPosition == lastPosition) {
                    if (config.isIncludeLastDivider()) {
                        // For example, a divider of 2 and trailing space of 16 give the last item
                        // an 18 px right gap.
                        outRect.set(0, 0, config.getDividerSize() + config.getTrailingSpace(), 0)
                    } else {
                        // Without the last divider the last item gets no gap, which matches onDraw
                        // skipping that child.
                        outRect.set(0, 0, 0, 0)
                    }
                } else {
                    outRect.set(0, 0, config.getDividerSize(), 0)
                }
            } else {
                // Vertical lists use the same cases, with the gap below each item.
                if (adapterPosition == 0 && config.isIncludeFirstDivider()) {
                    outRect.set(0, config.getDividerSize(), 0, config.getDividerSize())
                } else if (adapterPosition == lastPosition) {
                    if (config.isIncludeLastDivider()) {
                        // The last item's bottom gap is the divider plus the trailing space.
                        outRect.set(0, 0, 0, config.getDividerSize() + config.getTrailingSpace())
                    } else {
                        outRect.set(0, 0, 0, 0)
                    }
                } else {
                    outRect.set(0, 0, 0, config.getDividerSize())
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (config.getDivider() == null) return
        // Only attached children are visited, so i counts on-screen children, not adapter
        // positions.
        val childCount = parent.childCount
        if (childCount <= 0) return
        val layoutManager = parent.layoutManager ?: return
        val lastPosition = childCount - 1
        var maxCount = childCount
        // Without the last divider, the final attached child gets no divider drawn when it is the
        // last adapter item.
        if (!config.isIncludeLastDivider() &&
            parent.getChildAdapterPosition(parent.getChildAt(lastPosition)) == state.itemCount - 1
        ) {
            maxCount = lastPosition
        }
        if (layoutManager is LinearLayoutManager) {
            val orientation = layoutManager.orientation
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The horizontal divider runs between the parent's top and bottom padding,
                // narrowed by the insets.
                val top = parent.paddingTop + config.getStartInset()
                val bottom = parent.height - parent.paddingBottom - config.getEndInset()
                for (i in 0 until maxCount) {
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // The leading divider sits at the parent's left padding, not at the child's
                    // own left edge.
                    if (i == 0 && config.isIncludeFirstDivider()) {
                        config.getDivider()!!.setBounds(
                            parent.paddingLeft,
                            top,
                            parent.paddingLeft + config.getDividerSize(),
                            bottom,
                        )
                        config.getDivider()!!.draw(c)
                    }
                    // Each divider starts just past the child's right margin, inside the gap that
                    // getItemOffsets opened.
                    val left = child.right + params.rightMargin
                    val right = left + config.getDividerSize()
                    config.getDivider()!!.setBounds(left, top, right, bottom)
                    config.getDivider()!!.draw(c)
                }
            } else {
                // The vertical divider runs between the parent's left and right padding, narrowed
                // by the insets.
                val left = parent.paddingLeft + config.getStartInset()
                val right = parent.width - parent.paddingRight - config.getEndInset()
                for (i in 0 until maxCount) {
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    if (i == 0 && config.isIncludeFirstDivider()) {
                        config.getDivider()!!.setBounds(
                            left,
                            parent.paddingTop,
                            right,
                            parent.paddingTop + config.getDividerSize(),
                        )
                        config.getDivider()!!.draw(c)
                    }
                    // Each divider starts just below the child's bottom margin, inside the gap
                    // that getItemOffsets opened.
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + config.getDividerSize()
                    config.getDivider()!!.setBounds(left, top, right, bottom)
                    config.getDivider()!!.draw(c)
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
    }
}
