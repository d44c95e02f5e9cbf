package com.quarenia.skeleton

import android.view.View
import android.view.ViewGroup

/**
 * Holds a placeholder view that stands in a layout until the real content is ready. replaceWith
 * puts the content at the placeholder's place in its parent, with the placeholder's layout params.
 */
class Skeleton(private val placeholder: View?) {

    /**
     * Swaps the placeholder for view. With no placeholder, or one that is not attached to a
     * parent, nothing is done.
     */
    fun replaceWith(view: View) {
        val target = placeholder ?: return
        val parent = target.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(target)
        val params = target.layoutParams
        parent.removeViewAt(index)
        (view.parent as? ViewGroup)?.removeView(view)
        if (params != null) {
            parent.addView(view, index, params)
        } else {
            parent.addView(view, index)
        }
    }
}
