/*
 * Lays out a fixed set of inflated tiles as a treemap-style hot map: each tile is sized by its
 * entry's weight and colored by the sign of its change rate. The type is read once from a styled
 * attribute in init, and it fixes both the tile count (6 or 20) and the layout scheme onMeasure
 * uses. Assigning weights fills each tile's texts, background and click handler, precomputes
 * per-row weight sums for the 20-tile type, then requests layout. onMeasure writes one Rect per
 * child into childRects and measures each child exactly to it; onLayout only places children at
 * those rects. Tapping a tile opens a PopupWindow positioned around it.
 */
package com.quarenia.trade.widget.chart

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.quarenia.trade.R.styleable
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent

class HotMapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logTag = "HotMapLayout"

    /**
     * Inset applied to each side of a shared edge, so neighboring tiles are separated by twice
     * this; in TYPE_6_20 a local gap shadows it, which is why that code uses this.gap.
     */
    private val gap = 1.pxFromDpInt()

    /**
     * Corner radius in px for the rounded outline that clips TYPE_1_5 tiles.
     */
    private val cornerRadius = 4.pxFromDpInt().toFloat()

    /**
     * Floor for each row's height in TYPE_6_20; rows above the bottom one are floored at this plus
     * a spacing-based extra.
     */
    private val minBarHeight = 48.pxFromDpInt()

    /**
     * Sum of the kept entries' weights; updated only when weights accepts a non-empty list, and
     * checked with the empty test to skip measuring and layout.
     */
    private var totalWeight = 0f

    /**
     * TYPE_6_20 下每一层的权重之和
     */
    private val segmentWeights = arrayOf(0f, 0f, 0f, 0f, 0f, 0f)

    /**
     * Raw pixel amount, not converted from dp, added to row-height floors in TYPE_6_20: once for
     * row 4, then 20, 30 and 40 for the three middle rows from the bottom up.
     */
    private val spacing = 10

    /**
     * 当前执行的类型， 取值为
     *
     * [TYPE_1_5]
     *
     * [TYPE_6_20]
     */
    var type = TYPE_1_5
        /**
         * Assigned only in init from the styled attribute, so the inflated child count and the
         * childRects size match it.
         */
        private set

    /**
     * Entries map to children by index: child i shows entry i.
     */
    var weights = emptyList<HotMapEntry>()
        set(value) {

            // Lists that are too short become empty rather than partly shown, and longer ones are
            // cut to the first 6 or 20; for example, 19 entries with TYPE_6_20 leave weights
            // empty, so measuring and layout return early and the tiles keep their earlier texts.
            val filterWeights: List<HotMapEntry> = when (type) {
                TYPE_1_5 -> if (value.size >= 6) value.subList(0, 6) else emptyList()
                TYPE_6_20 -> if (value.size >= 20) value.subList(0, 20) else emptyList()
                else -> emptyList()
            }
            // Assigned before the loop because getItemBackground reads weights by index.
            field = filterWeights
            if (filterWeights.isNotEmpty()) {
                totalWeight = filterWeights.sumOf { it.weight.toDouble() }.toFloat()

                // Relies on init having inflated one child per kept entry, in index order.
                filterWeights.forEachIndexed { index: Int, entry: HotMapEntry ->
                    val child = getChildAt(index)
                    val txCoin: TextView = child.findViewById(R.id.tx_coin)
                    val txPercent: TextView = child.findViewById(R.id.tx_percent)
                    val coin = entry.coin
                    txCoin.text = coin
                    // The same formatted string is captured for the popup, so the tile and its
                    // popup show the same value.
                    val percent = entry.changeRate.toString()
                        .toPercent()
                        .roundHalfUp(8)
                        .stripTrailingZeros()
                    txPercent.text = if (percent.isPositive()) {
                        getFormattedString(R.string.positive_percent_with_placeholder, percent)
                    } else {
                        getFormattedString(R.string.percent_with_placeholder, percent)
                    }
                    // Zero or positive changeRate selects the increase selector; a negative one
                    // selects the reduce selector.
                    child.setBackgroundResource(getItemBackground(index))
                    // Only TYPE_1_5 tiles get rounded corners; the provider reads the view's
                    // current size, so it follows whatever rect onMeasure assigns.
                    if (type == TYPE_1_5) {
                        child.outlineProvider = outlineProvider
                        child.clipToOutline = true
                    }

                    // index, coin and percent are captured per tile, so the popup shows these
                    // values until weights is assigned again.
                    child.setOnClickListener { view ->
                        showMarkPopup(index, view, coin, percent)
                    }
                }

                // Row sums by inclusive index range, top row first: 0-1, 2-4, 5-7, 8-10, 11-14,
                // 15-19, i.e. 2, 3, 3, 3, 4 and 5 tiles; onMeasure reads segmentWeights[5] for the
                // bottom row and [0] for the top.
                if (type == TYPE_6_20) {
                    segmentWeights[0] = sumWeights(filterWeights, 0, 1)
                    segmentWeights[1] = sumWeights(filterWeights, 2, 4)
                    segmentWeights[2] = sumWeights(filterWeights, 5, 7)
                    segmentWeights[3] = sumWeights(filterWeights, 8, 10)
                    segmentWeights[4] = sumWeights(filterWeights, 11, 14)
                    segmentWeights[5] = sumWeights(filterWeights, 15, 19)
                }

                // An empty result does not request a new layout pass.
                requestLayout()
            }
        }

    /**
     * One rect per child in this layout's coordinates; onMeasure writes them, and onLayout and the
     * child measuring read them. Stays null for a type other than the two constants.
     */
    private var childRects: Array<Rect>? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HotMapLayout)
        // Attribute index 0 of the HotMapLayout styleable selects the type; when it is absent,
        // TYPE_1_5 is kept.
        type = ta.getInt(0, type)
        ta.recycle()

        when (type) {
            TYPE_1_5 -> {
                // Tiles are attached to this layout in order, so child indices line up with
                // weights indices.
                repeat(6) {
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_hot_map_item, this, true)
                }

                childRects = Array(6) { Rect(0, 0, 0, 0) }
            }

            TYPE_6_20 -> {
                repeat(20) {
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_hot_map_item, this, true)
                }

                childRects = Array(20) { Rect(0, 0, 0, 0) }
            }
        }

    }

    /**
     * Clips a child to a rounded rectangle covering its full size with cornerRadius; only the
     * weights setter uses it.
     */
    private val outlineProvider: ViewOutlineProvider =
        object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, cornerRadius)
            }
        }

    private fun getItemBackground(index: Int): Int {
        return if (weights[index].changeRate >= 0) {
            R.drawable.selector_hot_map_incress_bg
        } else {
            R.drawable.selector_hot_map_reduce_bg
        }
    }

    /**
     * Returns pixels per unit of weight along an axis for items startIndex..endIndex, whose
     * weights sum to totalWeightVec. Callers clamp each width to at least minLongSide afterwards.
     */
    private fun findScale(
        minLongSide: Int,
        axisLength: Int,
        startIndex: Int,
        endIndex: Int,
        totalWeightVec: Float
    ): Float {
        // A non-positive total gives a base scale of 0.
        val baseScale = if (totalWeightVec <= 0f) 0f else axisLength / totalWeightVec
        var triggerIndex = -1
        // Finds the first item, in index order, whose width at the base scale rounds below
        // minLongSide.
        for (index in startIndex..endIndex) {
            if ((baseScale * weights[index].weight).roundHalfUp() < minLongSide) {
                triggerIndex = index
                break
            }
        }

        if (triggerIndex == -1) {
            return baseScale
        }

        // 从第一个过窄的item起按最小宽度对应的权重计算
        val replacementWeight = minLongSide * totalWeightVec / axisLength.toFloat()
        var adjustedTotal = 0f
        for (index in startIndex..endIndex) {
            adjustedTotal += if (index < triggerIndex) weights[index].weight else replacementWeight
        }
        if (adjustedTotal > 0f) {
            return axisLength.toFloat() / adjustedTotal
        }

        return baseScale
    }

    /**
     * Both ends are inclusive, and the indices must lie within list.
     */
    private fun sumWeights(list: List<HotMapEntry>, from: Int, to: Int): Float {
        var sum = 0f
        for (i in from..to) sum += list[i].weight
        return sum
    }

    /**
     * Builds a new popup on each tap showing the tile's coin and change text. It places the popup
     * against the tapped tile with offsets chosen by type, tile index, and how much of the tile
     * and of this layout is visible.
     */
    private fun showMarkPopup(index: Int, anchor: View, coin: String, percent: String) {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.popup_window_hot_map_mark, null, false)
        val txCoin: TextView = contentView.findViewById(R.id.tx_coin)
        val txPercent: TextView = contentView.findViewById(R.id.tx_change)
        txCoin.text = coin
        txPercent.text = if (percent.isPositive()) {
            getFormattedString(R.string.positive_percent_with_placeholder, percent)
        } else {
            getFormattedString(R.string.percent_with_placeholder, percent)
        }
        // Measuring with unspecified specs gives the content's natural size, which is needed for
        // placement before the popup is shown.
        contentView.measure(UNSPECIFIED, UNSPECIFIED)
        val popupWidth = contentView.measuredWidth
        val popupHeight = contentView.measuredHeight

        val anchorWidth = anchor.width
        val anchorHeight = anchor.height

        val anchorVisibleRect = Rect()
        anchor.getLocalVisibleRect(anchorVisibleRect)
        // Only height is compared, so a tile clipped only horizontally still counts as fully
        // visible.
        val isFullyVisible = anchorVisibleRect.height() == anchorHeight
        Logger.logDebug(
            logTag,
            "$anchorVisibleRect,${anchorVisibleRect.right}，anchorWidth = $anchorWidth," +
                "anchorHeight = $anchorHeight,isFullyVisible = $isFullyVisible"
        )

        // This layout's own visible part, used to judge the space above or below a tile.
        val layoutVisibleRect = Rect()
        this.getLocalVisibleRect(layoutVisibleRect)

        // 默认居中
        var x = (anchorWidth - popupWidth) / 2
        // x is the offset from the anchor's left edge that showAsDropDown takes, and it is
        // negative when the popup is wider than the tile. The popup stays centered if its overhang
        // past the tile's right, plus 16dp, fits within this layout; it moves to 0 when left + x <
        // 0, and otherwise its right edge is aligned with the tile's. Example: tile 100 and popup
        // 160 give x = -30. anchor.left and anchor.right are in this layout's coordinates because
        // tiles are direct children.
        x = if (x < 0) {
            val margin = 16.pxFromDpInt()
            val right = anchor.right + margin
            val left = anchor.left + margin

            if (right + Math.abs(x) <= this.width) {
                if (left + x < 0) {
                    0
                } else {
                    x
                }
            } else {
                anchorWidth - popupWidth
            }
        } else {
            x
        }

        val popupWindow = PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true)
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val gap = 4.pxFromDpInt()
        // y is measured from the anchor's bottom edge: gap puts the popup just below the tile, gap
        // - anchorHeight puts its top just inside the tile's top, -popupHeight - gap puts its
        // bottom just inside the tile's bottom, and -anchorHeight - popupHeight - gap puts it just
        // above the tile.
        val y = if (type == TYPE_1_5) {
            when (index) {
                // 需处理上下空间不足的问题
                0 -> {
                    // Tile 0 spans the full height in TYPE_1_5; when fully visible, the popup sits
                    // inside its top.
                    if (isFullyVisible) {
                        gap - anchorHeight
                    } else {
                        // A visible top of 0 means the tile's top is on screen and its bottom is
                        // clipped. When the visible part is too short, the popup's bottom goes gap
                        // above the visible bottom edge, so it extends above the tile.
                        if (anchorVisibleRect.top <= 0) {
                            if (anchorVisibleRect.height() >= popupHeight + gap) {
                                gap - anchorHeight
                            } else {
                                -(anchorHeight - anchorVisibleRect.height() + popupHeight + gap)
                            }
                        } else {
                            // Here the top is clipped: the popup goes inside the visible bottom if
                            // it fits, else its top goes gap below the visible top edge.
                            if (anchorVisibleRect.height() >= popupHeight + gap) {
                                -popupHeight - gap
                            } else {
                                // 上面放不下就放在下面
                                gap - anchorVisibleRect.height()
                            }
                        }
                    }
                }

                1 -> {
                    if (isFullyVisible) {
                        // Tile 1 is at the top right: the popup goes below it by default, and
                        // above it, without gap, when the layout's visible height cannot hold the
                        // tile plus the popup.
                        if (layoutVisibleRect.height() < anchorHeight + popupHeight + gap) {
                            -anchorHeight - popupHeight
                        } else {
                            gap
                        }
                    } else {
                        // With the bottom clipped this uses the same placement as tile 0;
                        // otherwise the popup goes below the tile.
                        if (anchorVisibleRect.top == 0) {
                            -(anchorHeight - anchorVisibleRect.height() + popupHeight + gap)
                        } else {
                            gap
                        }
                    }
                }

                else -> {
                    // Other tiles prefer above when the space between the layout's visible top and
                    // the tile's top holds the popup plus 4 px.
                    if (isFullyVisible) {
                        // 优先向上
                        if (anchor.top - layoutVisibleRect.top >= popupHeight + 4) {
                            -anchorHeight - popupHeight - gap
                        } else {
                            // 上方放不下
                            if (layoutVisibleRect.height() <= popupHeight + anchorHeight + gap) {
                                // Neither above nor below fits, so the popup overlaps the tile
                                // from its top.
                                gap - anchorHeight
                            } else {
                                gap
                            }
                        }
                    } else {
                        // Top clipped: the popup goes inside the visible bottom if it fits, else
                        // below the visible top edge; with the top on screen it goes above the
                        // tile.
                        if (anchorVisibleRect.top != 0) {
                            if (anchorVisibleRect.height() >= popupHeight + gap) {
                                -popupHeight - gap
                            } else {
                                gap - anchorVisibleRect.height()
                            }
                        } else {
                            -anchorHeight - popupHeight - gap
                        }
                    }
                }
            }
        } else {
            // In TYPE_6_20, tiles 0 and 1 form the top row, so their popups open below; all others
            // open above.
            when (index) {
                0, 1 -> gap
                else -> -anchorHeight - popupHeight - gap
            }
        }

        popupWindow.showAsDropDown(anchor, x, y)
    }

    /**
     * Adds 0.5 and truncates toward zero: for non-negative input, 2.5 becomes 3 and 2.49 becomes
     * 2. The string rounding in the weights setter is the imported extension, not this one.
     */
    private fun Float.roundHalfUp(): Int {
        return (this + 0.5f).toInt()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Uses the rects from the last onMeasure; nothing is placed while weights are empty or the
        // size is zero.
        if (weights.isEmpty() || totalWeight <= 0f) return
        val measuredWidth = this.measuredWidth
        val measuredHeight = this.measuredHeight

        if (measuredWidth <= 0 || measuredHeight <= 0) return
        val measuredArea = measuredWidth * measuredHeight
        if (measuredArea <= 0) return

        // childRects holds one rect per inflated tile, so each child index has a rect.
        childCount.let { n ->
            repeat(n) { i ->
                val rect: Rect = childRects!![i]
                getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
    }

    /**
     * The layout keeps the size FrameLayout's measuring gives it. Rects are derived from that
     * size, then children are re-measured exactly to them, overriding the sizes from super.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val measuredWidth = this.measuredWidth
        val measuredHeight = this.measuredHeight

        Logger.logDebug(logTag, "onMeasure -> width = $measuredWidth,height = $measuredHeight")

        if (weights.isEmpty() || totalWeight <= 0f) {
            return
        }

        if (measuredWidth <= 0 || measuredHeight <= 0) return
        val measuredArea = measuredWidth * measuredHeight
        if (measuredArea <= 0) return

        when (type) {
            TYPE_1_5 -> {
                // Each tile i should cover about areaPerWeight * weight_i px². Example: 600x300
                // with weights 8, 4, 2, 2, 1, 1 (total 18) gives 10000 per weight.
                val areaPerWeight = measuredArea / totalWeight

                // 第1行第1个占满高度
                val item0Weight = weights[0].weight
                val scale = 1f
                // Tile 0 fills the full height at the left, and its width follows from its area:
                // 80000 / 300 → 267.
                val item0H = (measuredHeight * scale).roundHalfUp()
                val item0W = (areaPerWeight * item0Weight / item0H).roundHalfUp()
                childRects!![0].set(0, 0, item0W - gap, item0H)


                // 第1行第二个铺满剩余宽度
                val item1Weight = weights[1].weight
                // Tile 1 takes the remaining width at the top, and its height follows from its
                // area: 333 wide, 40000 / 333 → 120. A leftover dimension of 0 gives 0 here and
                // below instead of dividing by zero.
                val item1W = (measuredWidth - item0W).coerceAtLeast(0)
                val item1H = if (item1W == 0) {
                    0
                } else {
                    (areaPerWeight * item1Weight / item1W).roundHalfUp()
                }
                childRects!![1].set(item0W + gap, 0, measuredWidth, item1H - gap)


                // 第2行第一个
                val item2Weight = weights[2].weight
                // Under tile 1, item2H holds tile 2's width, its area divided by the remaining
                // height: 20000 / 180 → 111.
                val remainingH = (measuredHeight - item1H).coerceAtLeast(0)
                val item2H = if (remainingH == 0) {
                    0
                } else {
                    (areaPerWeight * item2Weight / remainingH).roundHalfUp()
                }
                childRects!![2].set(
                    item0W + gap,
                    item1H + gap,
                    item0W + item2H - gap,
                    measuredHeight
                )

                // 第2行第二个
                val item3Weight = weights[3].weight
                // Tile 3 sits right of tile 2 and takes the leftover width; its height is area
                // over width: 222 wide, 20000 / 222 → 90.
                val remainingW = (item1W - item2H).coerceAtLeast(0)
                val item3H = if (remainingW == 0) {
                    0
                } else {
                    (areaPerWeight * item3Weight / remainingW).roundHalfUp()
                }

                childRects!![3].set(
                    item0W + item2H + gap,
                    item1H + gap, measuredWidth, item1H + item3H - gap
                )

                // 第2行第三个
                val item4Weight = weights[4].weight
                // Tile 4 goes under tile 3 with the leftover height, and item4W is area over that
                // height: 10000 / 90 → 111. Tile 5 takes the rest at the right, here 111 by 90.
                val remainingH2 = (remainingH - item3H).coerceAtLeast(0)
                val item4W = if (remainingH2 == 0) {
                    0
                } else {
                    (areaPerWeight * item4Weight / remainingH2).roundHalfUp()
                }
                childRects!![4].set(
                    item0W + item2H + gap,
                    item1H + item3H + gap,
                    item0W + item2H + item4W - gap,
                    measuredHeight
                )

                // 第2行第四个
                childRects!![5].set(
                    item0W + item2H + item4W + gap,
                    item1H + item3H + gap,
                    measuredWidth,
                    measuredHeight
                )
            }

            // Rows are built bottom up. Within a row, tiles are placed from the last index
            // leftwards, each at least minLongSide wide, and the row's first tile starts at 0 and
            // takes whatever width remains.
            TYPE_6_20 -> {
                // 布局规则（自下而上）
                // 最下面一层包含5个等高item
                // 其上一层包含4个等高item
                // 再往上三层各包含3个等高item
                // 最上面一层包含2个item
                val rect = childRects!!

                // minLongSide is one eighth of the width. areaPerWeight here is pixels of height
                // per unit weight: height 1000 with total weight 100 gives 10, so a row summing to
                // 3 gets 30 px before the floor.
                val minLongSide = measuredWidth / 8
                val areaPerWeight = measuredHeight / totalWeight
                val row5Weight = segmentWeights[5]
                var row5Height: Int = (row5Weight * areaPerWeight).roundHalfUp()
                row5Height = if (row5Height < minBarHeight) minBarHeight else row5Height
                val row5Scale = findScale(
                    minLongSide,
                    measuredWidth,
                    15,
                    19,
                    row5Weight
                )

                run {
                    var xOffset = 0
                    for (offset in 4 downTo 0) {
                        val index = 15 + offset
                        var itemWidth = (row5Scale * weights[index].weight).roundHalfUp()
                        if (itemWidth < minLongSide) itemWidth = minLongSide
                        // Later tiles are placed right to left at measuredWidth minus the widths
                        // already used; the tile at offset 0 starts at 0. Only shared edges are
                        // inset by gap.
                        val left = if (offset == 0) 0 else measuredWidth - itemWidth - xOffset + gap
                        val top = measuredHeight - row5Height + gap
                        val right = if (offset == 4) measuredWidth else measuredWidth - xOffset - gap
                        rect[index].set(left, top, right, measuredHeight)
                        xOffset += itemWidth
                    }
                }

                val row4Weight = segmentWeights[4]
                var row4Height: Int = (row4Weight * areaPerWeight).roundHalfUp()
                // Row 4 is floored at minBarHeight plus spacing.
                row4Height = if (row4Height < minBarHeight) minBarHeight + spacing else row4Height
                val row4Scale = findScale(
                    minLongSide,
                    measuredWidth,
                    11,
                    14,
                    row4Weight
                )
                run {
                    var xOffset = 0
                    for (offset in 3 downTo 0) {
                        val index = 11 + offset
                        var itemWidth = (row4Scale * weights[index].weight).roundHalfUp()
                        if (itemWidth < minLongSide) itemWidth = minLongSide
                        val left = if (offset == 0) 0 else measuredWidth - itemWidth - xOffset + gap
                        val top = measuredHeight - row5Height - row4Height + gap
                        val right = if (offset == 3) measuredWidth else measuredWidth - xOffset - gap
                        val bottom = measuredHeight - row5Height - gap
                        rect[index].set(left, top, right, bottom)
                        xOffset += itemWidth
                    }
                }

                // offsetH tracks the top of the next row up, and bottomH tracks its bottom.
                var offsetH = measuredHeight - row5Height - row4Height
                var bottomH = offsetH

                // This local gap shadows the field: it grows by spacing each row and only raises
                // the height floor, while tile insets use this.gap.
                var gap = spacing
                for (row in 3 downTo 1) {
                    gap += spacing
                    var row3Weight = segmentWeights[row]
                    var rowHeight = (row3Weight * areaPerWeight).roundHalfUp()
                    rowHeight = if (rowHeight < minBarHeight) minBarHeight + gap else rowHeight
                    offsetH -= rowHeight
                    // Maps rows 3, 2 and 1 to tiles 8-10, 5-7 and 2-4, matching segmentWeights.
                    val start = (row - 1) * 3 + 2
                    val end = 3 * row + 1
                    val scale = findScale(
                        minLongSide,
                        measuredWidth,
                        start,
                        end,
                        row3Weight
                    )
                    var xOffset = 0
                    for (offset in 2 downTo 0) {
                        val index = start + offset
                        var width = (scale * weights[index].weight).roundHalfUp()
                        if (width < minLongSide) width = minLongSide
                        val left = if (offset == 0) 0 else measuredWidth - width - xOffset + this.gap
                        val top = offsetH + this.gap
                        val right = if (offset == 2) measuredWidth else measuredWidth - xOffset - this.gap
                        val bottom = bottomH - this.gap
                        rect[index].set(left, top, right, bottom)
                        xOffset += width
                    }
                    bottomH -= rowHeight
                }

                // 最上面一层分割为2块
                val row1Weight = segmentWeights[0]
                // The top row takes all height left above the middle rows. Tile 1's width comes
                // straight from the row sum, without findScale, and is floored at minLongSide;
                // tile 0 gets the rest on the left.
                val scale = if (row1Weight <= 0f) 0f else measuredWidth / row1Weight
                val itemWidth = (scale * weights[1].weight).roundHalfUp()
                val width = if (itemWidth < minLongSide) minLongSide else itemWidth
                rect[0].set(0, 0, measuredWidth - width - this.gap, offsetH - this.gap)
                rect[1].set(measuredWidth - width + this.gap, 0, measuredWidth, offsetH - this.gap)
            }
        }

        // Negative extents are clamped to 0, so each child's size matches where onLayout places
        // it.
        val n = childCount
        for (i in 0 until n) {
            val child = getChildAt(i)
            val r = childRects!![i]
            val w = (r.right - r.left).coerceAtLeast(0)
            val h = (r.bottom - r.top).coerceAtLeast(0)
            child.measure(MeasureSpec.makeMeasureSpec(w, EXACTLY),
                MeasureSpec.makeMeasureSpec(h, EXACTLY))
        }
    }

    /**
     * weight sets the tile's share of area or row width, changeRate its background and sign
     * formatting, and coin its label.
     */
    data class HotMapEntry(
        val coin: String,
        val weight: Float,
        val changeRate: Float
    )

    /**
     * Values accepted by the type attribute; any other value inflates no tiles and always leaves
     * weights empty.
     */
    companion object {
        const val TYPE_1_5 = 0
        const val TYPE_6_20 = 1
    }
}
