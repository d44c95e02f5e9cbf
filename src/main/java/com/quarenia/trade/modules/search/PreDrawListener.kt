/*
 * Pre-draw callback that finishes the deferred, one-time transition-name setup started by
 * AttachStateListener, sharing its done flag.
 */
package com.quarenia.trade.modules.search

import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.internal.Ref

internal class PreDrawListener(
    private val view: AppCompatImageView,
    private val done: Ref.BooleanRef,
    private val transitionName: String,
    private val onShown: (() -> Unit)?,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // Stays registered across frames until the view reports it has been laid out.
        if (view.isLaidOut && !done.element) {
            view.transitionName = transitionName
            // Unregisters itself so the setup runs once.
            view.viewTreeObserver.removeOnPreDrawListener(this)
            onShown?.invoke()
            done.element = true
        }
        // Always returns true, so the pending frame is drawn rather than cancelled.
        return true
    }
}
