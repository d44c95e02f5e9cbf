/*
 * Forces every compound drawable into a square drawableSize-by-drawableSize pixel box when that
 * size is positive. All four setter overrides route each non-null drawable through applySize
 * before the superclass stores it. refreshDrawables submits the drawables already on the view
 * again, so a new size also reaches them. A size of zero or less leaves drawable bounds as they
 * were given.
 */
package com.quarenia.uicommon.view.textview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quarenia.uicommon.StyleableAttrs

/**
 * A TextView that allows resizing the Drawables via XML.
 */
class DrawableSizeableTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    /**
     * Edge length in pixels, read from the drawableSize attribute; it is 0 when the attribute is
     * absent.
     */
    private var drawableSize: Int = 0

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.DrawableSizeableTextView).apply {
            drawableSize = getDimensionPixelSize(
                StyleableAttrs.DrawableSizeableTextView_drawableSize,
                0,
            )
            recycle()
        }
        // Drawables declared in XML are attached by the superclass constructor before drawableSize
        // is read, so they are passed through the setters again here.
        refreshDrawables()
    }

    private fun refreshDrawables() {
        val drawables = compoundDrawables
        val drawablesRelative = compoundDrawablesRelative
        // TextView's version of this call sets intrinsic bounds and then passes the drawables to
        // setCompoundDrawables, where the override applies the size again.
        setCompoundDrawablesWithIntrinsicBounds(
            drawables[0],
            drawables[1],
            drawables[2],
            drawables[3],
        )
        // Relative drawables are submitted again only when a start or end drawable exists, so
        // those get the new size as well; top and bottom were already handled by the call above.
        if (drawablesRelative[0] != null || drawablesRelative[2] != null) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawablesRelative[0],
                drawablesRelative[1],
                drawablesRelative[2],
                drawablesRelative[3]
            )
        }
    }

    /**
     * Aspect ratio is not kept: a size of 24 gives bounds 0,0,24,24 for any drawable.
     */
    private fun applySize(drawable: Drawable) {
        if (drawableSize > 0) {
            drawable.setBounds(0, 0, drawableSize, drawableSize)
        }
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        if (left != null) {
            applySize(drawable = left)
        }
        if (top != null) {
            applySize(drawable = top)
        }
        if (right != null) {
            applySize(drawable = right)
        }
        if (bottom != null) {
            applySize(drawable = bottom)
        }
        super.setCompoundDrawables(left, top, right, bottom)
    }

    override fun setCompoundDrawablesRelative(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        if (start != null) {
            applySize(drawable = start)
        }
        if (top != null) {
            applySize(drawable = top)
        }
        if (end != null) {
            applySize(drawable = end)
        }
        if (bottom != null) {
            applySize(drawable = bottom)
        }
        super.setCompoundDrawablesRelative(start, top, end, bottom)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        if (start != null) {
            applySize(drawable = start)
        }
        if (top != null) {
            applySize(drawable = top)
        }
        if (end != null) {
            applySize(drawable = end)
        }
        if (bottom != null) {
            applySize(drawable = bottom)
        }
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        if (left != null) {
            applySize(drawable = left)
        }
        if (top != null) {
            applySize(drawable = top)
        }
        if (right != null) {
            applySize(drawable = right)
        }
        if (bottom != null) {
            applySize(drawable = bottom)
        }
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    /**
     * The size is in pixels and applies to the drawables already set as well as to later ones.
     */
    fun setDrawableSize(size: Int) {
        drawableSize = size
        refreshDrawables()
    }
}
