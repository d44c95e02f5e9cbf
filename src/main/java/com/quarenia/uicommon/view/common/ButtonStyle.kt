/*
 * Builds and updates a view's background as a RippleDrawable around an inset, rounded
 * MaterialShapeDrawable. A subclass's readAttributes fills the private fields through the
 * protected setters. applyAttributes then turns the corners into a ShapeAppearanceModel and
 * creates the drawable tree once, keeping it in rippleDrawable. After that, the public setters
 * update both the stored field and, by fixed layer indexes, the live drawables, so applyAttributes
 * has to run first. Before it, they only store values, and setCornerRadius with a changed corner
 * would read the uninitialized shapeAppearance.
 */
package com.quarenia.uicommon.view.common

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.annotation.Px
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable

abstract class ButtonStyle(private val view: View) {

    /**
     * Insets are read only by wrapInInset while the background is created, so values set after
     * applyAttributes do not move the drawn shape.
     */
    private var insetLeft = 0

    private var insetRight = 0

    private var insetTop = 0

    private var insetBottom = 0

    /**
     * Corner radii in pixels; 0 means a square corner.
     */
    private var topLeftCorner = 0

    private var topRightCorner = 0

    private var bottomRightCorner = 0

    private var bottomLeftCorner = 0

    private var strokeWidth = 0

    /**
     * Optional layer drawn below the shape. When it is null the layer list holds the shape alone,
     * which changes the index findShapeDrawable uses.
     */
    private var contentDrawable: Drawable? = null

    private var backgroundTint: ColorStateList? = null

    private var strokeColor: ColorStateList? = null

    private var rippleColor: ColorStateList? = null

    private var maskDrawable: Drawable? = null

    /**
     * The background built by createRippleDrawable. It stays null until applyAttributes runs, so
     * every live update before then does nothing.
     */
    private var rippleDrawable: LayerDrawable? = null

    /**
     * Whether the ripple shows; when false the ripple color is replaced by transparent.
     */
    private var enabled: Boolean = true

    private lateinit var shapeAppearance: ShapeAppearanceModel

    fun applyAttributes(attributes: TypedArray) {

        readAttributes(attributes)

        // Corners are read only after readAttributes, so the subclass's values shape both the
        // content and the mask.
        shapeAppearance = ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(topLeftCorner.toFloat())
                .setTopRightCornerSize(topRightCorner.toFloat())
                .setBottomRightCornerSize(bottomRightCorner.toFloat())
                .setBottomLeftCornerSize(bottomLeftCorner.toFloat())
                .build()

        view.background = createRippleDrawable()
        // Reapplies the view's current start, top, end and bottom padding through ViewCompat once
        // the new background is in place.
        ViewCompat.setPaddingRelative(view,
                ViewCompat.getPaddingStart(view),
                view.paddingTop,
                ViewCompat.getPaddingEnd(view),
                view.paddingBottom)
    }

    protected abstract fun readAttributes(attributes: TypedArray)

    private fun wrapInInset(drawable: Drawable): InsetDrawable {
        return InsetDrawable(drawable, insetLeft, insetTop, insetRight, insetBottom)
    }

    /**
     * Layer tree: a RippleDrawable whose content is InsetDrawable(LayerDrawable([contentDrawable?,
     * shape])) and whose mask is maskDrawable. The mask shares shapeAppearance, is tinted white
     * and is not wrapped in the inset, so the ripple follows its rounded outline over the mask's
     * own bounds.
     */
    private fun createRippleDrawable(): Drawable {

        val drawable = MaterialShapeDrawable(shapeAppearance)
        drawable.setStroke(strokeWidth.toFloat(), strokeColor)
        DrawableCompat.setTintList(drawable, backgroundTint)

        maskDrawable = MaterialShapeDrawable(shapeAppearance).apply {
            DrawableCompat.setTint(this, Color.WHITE)
        }

        val layers = contentDrawable?.let { arrayOf(it, drawable) } ?: arrayOf(drawable)

        // A disabled ripple or a missing ripple color falls back to a transparent ripple.
        return RippleDrawable(
                if (!enabled) ColorStateList.valueOf(Color.TRANSPARENT)
                else rippleColor ?: ColorStateList.valueOf(Color.TRANSPARENT),
                wrapInInset(LayerDrawable(layers)),
                maskDrawable
        ).also {
            rippleDrawable = it
        }
    }

    /**
     * The RippleDrawable built by createRippleDrawable has two layers, content then mask, so this
     * returns layer 1, the mask; a third layer would be taken instead if one were present.
     */
    private fun findShapeable(): Shapeable? {
        return rippleDrawable?.run {
            if (numberOfLayers > 2) {
                getDrawable(2) as Shapeable
            } else getDrawable(1) as Shapeable
        }
    }

    // The shape sits inside the inset-wrapped layer list, after the optional content drawable.
    private fun findShapeDrawable(): MaterialShapeDrawable? {
        // Walks ripple layer 0 to the InsetDrawable and then to its LayerDrawable, picking index 1
        // when contentDrawable is set and 0 otherwise. contentDrawable has to stay as it was at
        // creation for that index to reach the shape.
        return rippleDrawable?.run {
            (
                    (
                            (
                                    getDrawable(0) as InsetDrawable
                                    ).drawable as LayerDrawable
                            ).getDrawable(if (contentDrawable != null) 1 else 0) as MaterialShapeDrawable
            )
        }
    }

    /**
     * Stores the tint for later creation and, once the background exists, retints the shape in
     * place.
     */
    fun setBackgroundTint(color: ColorStateList?) {
        backgroundTint = color
        findShapeDrawable()?.apply { DrawableCompat.setTintList(this, color) }
    }

    fun setCornerRadius(
            topLeftCorner: Int = this.topLeftCorner,
            topRightCorner: Int = this.topRightCorner,
            bottomRightCorner: Int = this.bottomRightCorner,
            bottomLeftCorner: Int = this.bottomLeftCorner
    ) {
        // Defaults keep the current values, so setCornerRadius(topLeftCorner = 8) changes only
        // that corner. Nothing is rebuilt when all four corners match the stored ones; otherwise
        // both the shape and the mask get the new model.
        if (this.boundsChanged(
                        topLeftCorner,
                        topRightCorner,
                        bottomRightCorner,
                        bottomLeftCorner
                )
        ) {
            this.topLeftCorner = topLeftCorner
            this.topRightCorner = topRightCorner
            this.bottomRightCorner = bottomRightCorner
            this.bottomLeftCorner = bottomLeftCorner

            setShapeAppearance(shapeAppearance.toBuilder().setTopLeftCornerSize(this.topLeftCorner.toFloat())
                    .setTopRightCornerSize(this.topRightCorner.toFloat())
                    .setBottomRightCornerSize(this.bottomRightCorner.toFloat())
                    .setBottomLeftCornerSize(this.bottomLeftCorner.toFloat())
                    .build())
        }
    }

    /**
     * Only a change refreshes the ripple color; repeating the current value does nothing.
     */
    fun setEnabled(enabled: Boolean) {
        val prev = this.enabled
        this.enabled = enabled
        if (prev != this.enabled) {
            updateRippleColor()
        }
    }


    private fun boundsChanged(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int): Boolean {
        return topLeftCorner != topLeft ||
                topRightCorner != topRight ||
                bottomRightCorner != bottomRight ||
                bottomLeftCorner != bottomLeft
    }

    /**
     * Acts on view.background rather than on rippleDrawable, and only when that background is a
     * RippleDrawable; any other background is left untouched.
     */
    private fun updateRippleColor() {
        with(view.background) {
            if (this is RippleDrawable) {
                setColor(
                        if (!enabled) ColorStateList.valueOf(Color.TRANSPARENT)
                        else rippleColor ?: ColorStateList.valueOf(Color.TRANSPARENT)
                )
            }
        }
    }

    /**
     * The new color is compared with the previous one, so setting an equal value skips the
     * refresh.
     */
    fun setRippleColor(color: ColorStateList?) {
        val prev = this.rippleColor
        this.rippleColor = color
        if (prev != this.rippleColor) {
            updateRippleColor()
        }
    }

    /**
     * updateStroke writes both the current width and the current color to the live shape,
     * whichever of the two changed.
     */
    fun setStrokeColor2(strokeColor: ColorStateList?) {
        val prev = this.strokeColor
        this.strokeColor = strokeColor
        if (prev != this.strokeColor) {
            updateStroke()
        }
    }

    fun setStrokeWidth2(strokeWidth: Int) {
        val prev = this.strokeWidth
        this.strokeWidth = strokeWidth
        if (prev != this.strokeWidth) {
            updateStroke()
        }
    }

    /**
     * Takes height first. Before applyAttributes maskDrawable is null, so this does nothing.
     */
    fun setMaskBounds(height: Int, width: Int) {
        maskDrawable?.setBounds(0, 0, width, height)
    }

    protected fun setInsetLeft(inset: Int) {
        insetLeft = inset
    }

    protected fun setInsetRight(inset: Int) {
        insetRight = inset
    }

    protected fun setInsetTop(inset: Int) {
        insetTop = inset
    }

    protected fun setInsetBottom(inset: Int) {
        insetBottom = inset
    }

    /**
     * Corner setters only store the value and do not redraw; use setCornerRadius to change a live
     * shape.
     */
    protected fun setTopLeftCorner(@Px topLeftCorner: Int) {
        this.topLeftCorner = topLeftCorner
    }

    protected fun setTopRightCorner(@Px topRightCorner: Int) {
        this.topRightCorner = topRightCorner
    }

    protected fun setBottomLeftCorner(@Px bottomLeftCorner: Int) {
        this.bottomLeftCorner = bottomLeftCorner
    }

    protected fun setBottomRightCorner(@Px bottomRightCorner: Int) {
        this.bottomRightCorner = bottomRightCorner
    }

    /**
     * The round layouts read and write the corners and insets under these names while reading
     * their attributes; they store the same values as the setters above.
     */
    protected var topLeftCornerPx: Int
        get() = topLeftCorner
        set(value) { topLeftCorner = value }

    protected var topRightCornerPx: Int
        get() = topRightCorner
        set(value) { topRightCorner = value }

    protected var bottomLeftCornerPx: Int
        get() = bottomLeftCorner
        set(value) { bottomLeftCorner = value }

    protected var bottomRightCornerPx: Int
        get() = bottomRightCorner
        set(value) { bottomRightCorner = value }

    protected var insetLeftPx: Int
        get() = insetLeft
        set(value) { insetLeft = value }

    protected var insetTopPx: Int
        get() = insetTop
        set(value) { insetTop = value }

    protected var insetRightPx: Int
        get() = insetRight
        set(value) { insetRight = value }

    protected var insetBottomPx: Int
        get() = insetBottom
        set(value) { insetBottom = value }

    /**
     * setCornerRadius under the round layouts' parameter names; unnamed corners keep their value.
     */
    fun setCornerRadii(
            topLeft: Int = this.topLeftCorner,
            topRight: Int = this.topRightCorner,
            bottomLeft: Int = this.bottomLeftCorner,
            bottomRight: Int = this.bottomRightCorner
    ) {
        // The arguments are reordered because setCornerRadius takes bottomRight before bottomLeft.
        setCornerRadius(topLeft, topRight, bottomRight, bottomLeft)
    }

    private fun updateStroke() {
        findShapeDrawable()?.apply {
            setStroke(strokeWidth.toFloat(), strokeColor)
        }
    }

    /**
     * Keeps the model so later setCornerRadius calls build on it, then pushes it to the live
     * drawables.
     */
    private fun setShapeAppearance(shapeAppearance: ShapeAppearanceModel) {
        this.shapeAppearance = shapeAppearance
        applyShapeAppearance(shapeAppearance)
    }

    private fun applyShapeAppearance(shapeAppearance: ShapeAppearanceModel) {
        // Updates the content shape and then the mask, so the ripple outline keeps matching the
        // shape.
        findShapeDrawable()?.apply { setShapeAppearanceModel(shapeAppearance) }
        findShapeable()?.apply {
            setShapeAppearanceModel(shapeAppearance)
        }
    }
}
