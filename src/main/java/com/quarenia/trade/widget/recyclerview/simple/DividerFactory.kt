/*
 * Builds DividerDecoration instances. It resolves a color resource against the context with
 * ContextCompat and passes the color, thickness, margin and includeLast flag to the
 * DividerDecoration constructor. Each factory has a nested subclass with no behavior of its own,
 * so the variants differ only in their defaults. The light and plain line dividers are 0.5 dp
 * thick with a 16 dp margin; the block divider is 8 dp with no margin; the plain divider is a
 * transparent 8 dp gap.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.pxFromDpInt


object DividerFactory {

    /**
     * Same shape as createDivider but with the light divider color; margin is in pixels.
     */
    fun createLightDivider(
        context: Context,
        margin: Int = 16.pxFromDpInt(),
        includeLast: Boolean = false,
        @ColorRes colorRes: Int = R.color.color_divider_line_light
    ): DividerDecoration =
        LightDivider(
            margin,
            includeLast,
            ContextCompat.getColor(context, colorRes),
            dpToPx(0.5f)
        )

    class LightDivider(
        margin: Int,
        includeLast: Boolean,
        @ColorInt color: Int,
        size: Int
    ) : DividerDecoration(color, size, margin, includeLast)

    /**
     * JvmOverloads gives Java callers overloads that leave off trailing defaults.
     */
    @JvmOverloads
    fun createDivider(
        context: Context,
        margin: Int = 16.pxFromDpInt(),
        includeLast: Boolean = false,
        @ColorRes colorRes: Int = R.color.color_divider_line
    ): DividerDecoration =
        Divider(
            margin,
            includeLast,
            ContextCompat.getColor(context, colorRes),
            dpToPx(0.5f)
        )

    /** The plain list divider (createDivider) under the names list screens use. */
    @JvmStatic
    fun create(context: Context): DividerDecoration = createDivider(context)

    /**
     * Returns the same decoration as create.
     */
    @JvmStatic
    fun createDecoration(context: Context): DividerDecoration = createDivider(context)

    /**
     * Returns the same decoration as create.
     */
    @JvmStatic
    fun createDefaultDivider(context: Context): DividerDecoration = createDivider(context)

    /** The plain divider drawn after the last item too. */
    @JvmStatic
    fun createDividerWithHeaderAndFooter(context: Context): DividerDecoration =
        createDivider(context, includeLast = true)

    class Divider(
        margin: Int,
        includeLast: Boolean,
        @ColorInt color: Int,
        size: Int
    ) : DividerDecoration(color, size, margin, includeLast)

    /**
     * colorRes comes second here, so positional Kotlin calls follow a different order from
     * createDivider.
     */
    fun createBlockDivider(
        context: Context,
        @ColorRes colorRes: Int = R.color.color_block,
        size: Int = dpToPx(8f),
        margin: Int = dpToPx(0f),
        includeLast: Boolean = false
    ): DividerDecoration =
        BlockDivider(
            size, margin, includeLast,
            ContextCompat.getColor(context, colorRes)
        )

    class BlockDivider(
        size: Int,
        margin: Int,
        includeLast: Boolean,
        @ColorInt color: Int
    ) : DividerDecoration(color, size, margin, includeLast)

    /**
     * The color is fixed to transparent and the margin to 0, so this only reserves space of the
     * given size.
     */
    fun createPlainDivider(
        context: Context,
        size: Int = dpToPx(8f),
        includeLast: Boolean = false
    ): DividerDecoration =
        PlainDivider(
            size = size,
            includeLast = includeLast,
            color = ContextCompat.getColor(context, R.color.color_transparent)
        )

    class PlainDivider(
        size: Int,
        includeLast: Boolean,
        @ColorInt color: Int
    ) : DividerDecoration(color, size, 0, includeLast)
}
