/*
 * Resizes a ViewPager2 so its height follows the measured height of the page being shown. attach
 * routes page selection, adapter data changes and one posted call into updateHeight. updateHeight
 * finds the page's view holder, retrying up to three times at 300 ms intervals while it isn't
 * bound yet. It then applies maxHeight for fixed positions, or measures the item view and keeps a
 * global layout listener on it to re-measure as its content changes. Heights are capped at
 * maxHeight, written only when they differ from the last one, and the listener is dropped once a
 * height passes threshold.
 */
package com.quarenia.trade.widget.viewpager

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.utils.Logger

class ViewPagerHeightAnimator(
    private val viewPager: ViewPager2
) {
    /**
     * Kept so removeLayoutListener can unregister exactly this listener; at most one is held at a
     * time, and each new one overwrites the field.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Last height written to the pager; applyHeight compares against it to skip layout param
     * writes that would change nothing.
     */
    private var currentHeight = 0
    /**
     * The item view the listener was added to; removeLayoutListener goes through it, so it must be
     * set before addLayoutListener runs.
     */
    private var targetView: View? = null
    /**
     * True while an item lookup or measurement runs; updateHeight returns early and the layout
     * listener ignores callbacks while it is set, so the relayout caused by a new height doesn't
     * re-enter measuring.
     */
    private var updating = false
    @Suppress("ConstPropertyName")
    private val tag = "ViewPager2HeightAnimator"
    /**
     * Adapter positions that get maxHeight instead of a measured height; null means every page is
     * measured.
     */
    private var fixedPositions: List<Int>? = null
    /** 最大允许的高度，固定高度项也使用该高度 */
    private var maxHeight = Int.MAX_VALUE
    /**
     * With 3 retries 300 ms apart, a page whose view holder never appears is given up after about
     * 900 ms.
     */
    private val maxRetries = 3
    private var retryCount = 0

    /**
     * 添加布局监听器，当视图布局变化时重新测量高度
     * @param view 监听布局变化的目标视图
     */
    private fun addLayoutListener(view: View) {
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // A detached view or one without a width is skipped, since measureViewHeight needs a
            // positive width for its EXACTLY spec.
            if (updating || !view.isAttachedToWindow || view.width <= 0) return@OnGlobalLayoutListener

            updating = true
            measureViewHeight(view)
            updating = false
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun applyHeight(newHeight: Int) {
        Logger.logDebug(tag, "applyHeight: newHeight=$newHeight, currentHeight=$currentHeight")
        // Checked before the equality test so the listener is removed even when the height itself
        // hasn't changed; threshold is 500 dp in pixels.
        if (newHeight > threshold) {
            // 超过阈值后不再监听布局变化
            removeLayoutListener()
        }

        if (newHeight == currentHeight) return
        setViewPagerHeight(newHeight)
    }

    private fun measureViewHeight(view: View) {
        if (view.width <= 0) return

        // Width is pinned to the current width and height left UNSPECIFIED, so measuredHeight is
        // what the content wants; e.g. content wanting 1200 px with maxHeight 800 yields 800.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // 不能超过最大高度
        val newHeight = view.measuredHeight.coerceAtMost(maxHeight)
        Logger.logDebug(tag, "measureViewHeight: newHeight=$newHeight")
        // A zero measurement falls back to the laid-out height; if that is zero too, no height is
        // applied.
        if (newHeight <= 0) {
            if (view.height > 0) {
                applyHeight(view.height)
            }
            return
        }
        applyHeight(newHeight)
    }

    /**
     * 移除布局监听器
     */
    private fun removeLayoutListener() {
        layoutListener?.let {
            if (targetView?.viewTreeObserver?.isAlive == true) {
                targetView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
            }
        }
        layoutListener = null
    }

    /**
     * 设置ViewPager2的高度
     * @param height 目标高度
     */
    private fun setViewPagerHeight(height: Int) {
        currentHeight = height
        // Reassigning the layout params, not just mutating them, makes the pager request a new
        // layout with the height.
        viewPager.layoutParams = viewPager.layoutParams.apply {
            this.height = height
        }
    }

    /**
     * 配置方法：设置最大高度限制，固定高度项也使用该高度
     * @param maxHeight 最大高度（px）
     */
    fun setMaxHeight(maxHeight: Int): ViewPagerHeightAnimator {
        this.maxHeight = maxHeight
        return this
    }

    /**
     * 配置方法：设置固定高度项列表，对于这些位置使用固定高度而不是动态测量
     * @param positions 固定高度项的位置列表
     */
    fun setFixedPositions(positions: List<Int>): ViewPagerHeightAnimator {
        this.fixedPositions = positions
        return this
    }

    /**
     * 配置方法：附加到 ViewPager2，完成初始化
     */
    fun attach() {
        // ViewPager2 holds its pages in a RecyclerView as its first child; view holders are looked
        // up there by adapter position.
        val recyclerView = (viewPager.getChildAt(0) as RecyclerView)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.logDebug(tag, "update height from onPageSelected")
                updateHeight(position, recyclerView)
            }
        })

        // Only registered when an adapter is already set, so attach must come after setting the
        // adapter for data changes to resize the pager.
        viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                Logger.logDebug(tag, "update height from onChanged")
                updateHeight(viewPager.currentItem, recyclerView)
            }
        })

        // Posted so the first update runs after a layout pass, when the current page may already
        // have a view holder.
        viewPager.post {
            Logger.logDebug(tag, "update height from post")
            updateHeight(viewPager.currentItem, recyclerView)
        }
    }

    private fun updateHeight(position: Int, recyclerView: RecyclerView) {
        if (updating) {
            Logger.logDebug(tag, "updateHeight: already updating, skip")
            return
        }
        Logger.logDebug(tag, "update height: run!!!")
        // 避免重复监听
        removeLayoutListener()

        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        // No holder means the page isn't bound yet; retryCount is shared across calls and reset
        // both on success and when the limit is reached.
        if (viewHolder == null || viewHolder.itemView == null) {
            // 如果找不到，则延迟重试
            if (retryCount >= maxRetries) {
                Logger.logWarn(tag, "updateHeight: max retry count reached, position=$position")
                retryCount = 0
                return
            }
            retryCount++
            viewPager.postDelayed({
                Logger.logDebug(tag, "update height from post empty, retryCount=$retryCount")
                updateHeight(position, recyclerView)
            }, 300L)
            return
        }
        retryCount = 0
        // Set before measuring so layout callbacks fired by the height change are ignored until
        // the flag clears.
        updating = true
        targetView = viewHolder.itemView

        // A zero width means the item isn't laid out yet; the work is posted, and updating is
        // cleared inside the posted block instead of below.
        if (viewHolder.itemView.width <= 0) {
            // 宽度为0时等待布局完成后再测量
            viewHolder.itemView.post {
                updating = false
                if (viewHolder.itemView.isAttachedToWindow) {
                    // 对于固定高度项，使用预设高度；对于可变高度项，使用动态测量
                    if (fixedPositions?.contains(position) == true) {
                        applyHeight(maxHeight)
                    } else {
                        addLayoutListener(viewHolder.itemView)
                        measureViewHeight(viewHolder.itemView)
                    }
                }
            }
        } else {
            // 对于固定高度项，使用预设高度；对于可变高度项，使用动态测量
            if (fixedPositions?.contains(position) == true) {
                applyHeight(maxHeight)
            } else {
                addLayoutListener(viewHolder.itemView)
                measureViewHeight(viewHolder.itemView)
            }
        }

        // Clears the flag for the synchronous path; the posted path clears it itself.
        if (viewHolder.itemView.width > 0) {
            updating = false
        }
    }

    /**
     * 重置状态，用于初始化或重置场景
     */
    fun reset() {
        // Only the layout listener is detached; the page change and adapter callbacks registered
        // by attach stay in place.
        removeLayoutListener()
        targetView = null
    }
}
