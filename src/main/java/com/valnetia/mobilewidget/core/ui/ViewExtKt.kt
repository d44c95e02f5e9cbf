/*
 * View helpers for the soft keyboard, data-binding adapters that set visibility or a clickable
 * ripple background from layout values, a fade-in that runs a callback at its end, and typed
 * inflation of binding layouts. The functions share no state and need no call order. fadeInThen
 * passes its callback to runIfNotNull from the animator's end action.
 */
@file:JvmName("ViewExtKt")

package com.valnetia.mobilewidget.core.ui

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.Keep
import androidx.databinding.BindingAdapter

internal fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}

internal fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    requestFocus()
}

@BindingAdapter("invisible")
@Keep
internal fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("visible")
@Keep
internal fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("visibleAttr")
@Keep
internal fun View.setVisible(@AttrRes attr: Int) {
    // resolveAttribute leaves data at 0 when the theme lacks the attribute. A missing or
    // zero-valued attribute therefore gives GONE, and any other value gives VISIBLE.
    val typedValue = TypedValue().also { context.theme.resolveAttribute(attr, it, false) }
    visibility = if (typedValue.data == 0) View.GONE else View.VISIBLE
}

@BindingAdapter("valnetiaClickable")
@Keep
internal fun View.setValnetiaClickable(enabled: Boolean) {
    if (enabled) {
        val outValue = TypedValue()
        // Resolving references fills resourceId with the theme's selectable background drawable,
        // which replaces any background the view already had.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
        isClickable = true
        isFocusable = true
        return
    }
    // Turning it off clears the whole background, not just the ripple.
    background = null
    isClickable = false
    isFocusable = false
}

// Fades the view in unless it is already visible, then runs [function] once the animation ends.
internal fun fadeInThen(function: (() -> Unit)?, view: View) {
    // Cancelling first stops an earlier fade, and the end action of a cancelled fade does not run.
    view.animate().cancel()
    // A view that is already visible keeps its current alpha, and function is never called.
    if (view.visibility == View.VISIBLE) return
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate()
        .alpha(1f)
        .setDuration(300)
        .withEndAction { runIfNotNull(function) }
        .start()
}

internal fun runIfNotNull(function: (() -> Unit)?) {
    function?.invoke()
}

/**
 * Inflates a data-binding layout into a binding of type [T] without attaching it to this parent,
 * as list adapters do for their rows.
 */
internal fun <T : androidx.databinding.ViewDataBinding> android.view.ViewGroup.inflate(@androidx.annotation.LayoutRes layoutId: Int): T {
    // The cast is unchecked, so asking for the wrong binding type fails only where the result is
    // used as T.
    @Suppress("UNCHECKED_CAST")
    return WidgetLoaderUtils.inflate(this, layoutId) as T
}
