/*
 * Gives an image view its transition name the first time it is attached to a window and laid out,
 * and hands off to PreDrawListener when layout is still pending. The shared BooleanRef makes the
 * naming and the onShown call happen once.
 */
package com.quarenia.trade.modules.search

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.internal.Ref

/**
 * Sets the transition name on the attached view once it is laid out.
 */
internal class AttachStateListener(
    private val done: Ref.BooleanRef,
    private val transitionName: String,
    private val onShown: (() -> Unit)?
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Throws ClassCastException if the listener is put on any other view type.
        v as AppCompatImageView
        val preDrawListener = PreDrawListener(
            v,
            done,
            transitionName,
            onShown
        )
        // Already laid out, so the name is applied at once; the flag makes later re-attaches do
        // nothing.
        if (v.isLaidOut && !done.element) {
            v.transitionName = transitionName
            onShown?.invoke()
            done.element = true
        }else if (!done.element) {
            v.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
    }
    override fun onViewDetachedFromWindow(v: View) {

    }
}
