/*
 * Makes the app bar always report that it can be dragged, so a touch drag on the bar itself can
 * scroll it under a CoordinatorLayout.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class HomeAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        // A new Behavior is built on each call, and its callback returns true for every drag.
        val behavior = Behavior()
        behavior.setDragCallback(object : Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
        return behavior
    }

}
