/*
 * Extension helpers that resize views and change their margins, padding, tints and touch area,
 * resolve resources through the view's context, and install click listeners. The click helpers all
 * lead to setThrottledClickListener or setThrottledClick, which ask ClickThrottle before running
 * the action. ClickThrottle keeps one shared last-click record, so a tap on a throttled view with
 * a different id resets the window for the others.
 */
@file:JvmName("ViewExtensionsKt")

package com.quarenia.uicommon.extension

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.quarenia.uicommon.utils.ClickThrottle

fun View.setLayoutHeight(height: Int) {
    // Assigning layoutParams back, rather than only changing its fields, makes the view request a
    // new layout. The view must already have layout params.
    layoutParams = layoutParams.apply {
        this.height = height
    }
}

fun View.setSize(width: Int, height: Int) {
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
}

fun View.expandTouchArea(sizePx: Int) {
    expandTouchAreaXY(sizePx, sizePx)
}

fun View.expandTouchAreaXY(horizontalPx: Int, verticalPx: Int) {
    // Throws if the view has no parent or its parent is not a View. The delegate is set in a
    // posted runnable so that the hit rect is read after the parent has laid out the child.
    val parent = parent as View
    parent.post { applyTouchDelegate(horizontalPx, verticalPx, parent) }
}

private fun View.applyTouchDelegate(horizontalPx: Int, verticalPx: Int, parent: View) {
    val rect = Rect()
    // The hit rect is in the parent's coordinates: expanding by 8 on each side turns (10,10,50,50)
    // into (2,2,58,58).
    getHitRect(rect)
    rect.left -= horizontalPx
    rect.top -= verticalPx
    rect.right += horizontalPx
    rect.bottom += verticalPx
    // A parent holds a single TouchDelegate, so expanding a second child of the same parent
    // replaces the first child's delegate.
    parent.touchDelegate = TouchDelegate(rect, this)
}

fun View.getColor(@ColorRes colorResId: Int): Int {
    return ContextCompat.getColor(context, colorResId)
}

fun View.getDrawable(@DrawableRes drawableResId: Int): Drawable? {
    return ContextCompat.getDrawable(context, drawableResId)
}

fun View.getString(@StringRes stringResId: Int): String {
    return resources.getString(stringResId)
}

fun View.getFormattedString(@StringRes stringResId: Int, vararg formatArgs: Any): String {
    return resources.getString(stringResId, *formatArgs)
}

val View.heightWithMargins: Int
    get() {
        val layoutParams = layoutParams
        return if (layoutParams is ViewGroup.MarginLayoutParams) {
            // A 100 px tall view with top margin 8 and bottom margin 4 gives 112.
            height + layoutParams.topMargin + layoutParams.bottomMargin
        } else {
            height
        }
    }

val View.isRtl: Boolean
    get() = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * The property above in the call forms callers use: isRtl(view) and view.isRtl().
 */
@JvmName("isRtlView")
fun isRtl(view: View): Boolean = view.isRtl

@JvmName("isRtlOf")
fun View.isRtl(): Boolean = isRtl

var View.marginEnd: Int
    get() {
        throw NotImplementedError("View.marginEnd does not support get operation.")
    }
    set(value) {
        val layoutParams = layoutParams
        // Layout params without margin support are left untouched.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.marginEnd = value
        }
    }

fun View.setMarginHorizontal(px: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = px
        it.marginEnd = px
    }
}

var View.marginStart: Int
    get() {
        throw NotImplementedError("View.marginStart does not support get operation.")
    }
    set(value) {
        // Unlike the marginEnd and topMargin setters, this cast throws ClassCastException when the
        // params are not MarginLayoutParams.
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = value
        }
    }

var View.topMargin: Int
    get() {
        throw NotImplementedError("View.topMargin does not support get operation.")
    }
    set(value) {
        val layoutParams = layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = value
        }
    }

fun View.setPaddingBottom(px: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, px)
}

fun View.setPaddingHorizontal(px: Int) {
    setPadding(px, paddingTop, px, paddingBottom)
}

fun View.setBackgroundTint(@ColorRes colorResId: Int) {
    backgroundTintList = context.getColorStateList(colorResId)
}

fun ImageView.setImageTint(@ColorRes colorResId: Int) {
    imageTintList = context.getColorStateList(colorResId)
}

fun View.setThrottledClickListener(intervalMs: Long, listener: View.OnClickListener) {
    // ClickThrottle keys on view.id, and a view with no id (-1) is never throttled. A dropped
    // click does not extend the window: with 600 ms, taps at 0, 400 and 700 ms run the first and
    // third.
    setOnClickListener { view ->
        if (ClickThrottle.checkViewRapidClickWithin(view, intervalMs)) return@setOnClickListener
        listener.onClick(view)
    }
}

fun View.setThrottledClick(intervalMs: Long, action: () -> Unit) {
    setOnClickListener { view ->
        if (ClickThrottle.checkViewRapidClickWithin(view, intervalMs)) return@setOnClickListener
        action()
    }
}

fun View.setOnSafeClickListener(listener: View.OnClickListener) {
    // Every safe-click variant below uses this 600 ms interval.
    setThrottledClickListener(600L, listener)
}

/** setOnSafeClickListener under the name some views call. */
fun View.setOnSingleClickListener(listener: View.OnClickListener) = setOnSafeClickListener(listener)

infix fun View.setOnSafeClick(action: () -> Unit) {
    setThrottledClick(600L, action)
}

/** setOnSafeClick in the form that takes the view as its first argument. */
@JvmName("setOnSafeClickOf")
fun setOnSafeClick(view: View, action: () -> Unit) = view.setOnSafeClick(action)

/**
 * setOnSafeClick under the names callers use: repeated taps within the throttle interval are
 * dropped.
 */
fun View.setOnClick(action: () -> Unit) = setOnSafeClick(action)

fun View.onClick(action: () -> Unit) = setOnSafeClick(action)

/**
 * The marginStart property in call form.
 */
@JvmName("setMarginStartPx")
fun View.setMarginStart(px: Int) {
    marginStart = px
}

fun View.getString3(@StringRes stringResId: Int): String = getString(stringResId)

fun View.clickWithTrigger(action: () -> Unit) = setOnSafeClick(action)

@JvmName("setTopMarginPx")
fun View.setTopMargin(px: Int) {
    topMargin = px
}

@JvmName("setMarginEndPx")
fun View.setMarginEnd2(px: Int) {
    marginEnd = px
}

fun View.setHeight(height: Int) = setLayoutHeight(height)
