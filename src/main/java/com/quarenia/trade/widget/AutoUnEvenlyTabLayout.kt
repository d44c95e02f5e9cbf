package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quarenia.uicommon.extension.isRtl
import com.ogaclejapan.smarttablayout.SmartTabLayout

class AutoUnEvenlyTabLayout : SmartTabLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // The library's tab strip (its only child) is of a package-private type, so it is read as a
    // ViewGroup.
    private val tabStripView: android.view.ViewGroup
        get() = getChildAt(0) as android.view.ViewGroup

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs only when the tabs are wider than the view; the tabs are rebuilt unevenly so each
        // keeps its own width and the strip scrolls.
        if (tabStripView.measuredWidth > w) {
            setDistributeEvenly(false)
            tabStripView.removeAllViews()
            // Rebuild the tabs through SmartTabLayout's private populateTabStrip()
            val method = AutoUnEvenlyTabLayout::class.java.superclass
                    .getDeclaredMethod("populateTabStrip")
            method.isAccessible = true
            method.invoke(this)
            requestLayout()
            if (isRtl(this)) {
                // Posted so the scroll runs after the relayout requested above; in RTL the first
                // tab sits at the right end.
                post { scrollToEnd(this) }
            }
        }
    }

    companion object {
        private fun scrollToEnd(layout: AutoUnEvenlyTabLayout) {
            layout.fullScroll(View.FOCUS_RIGHT)
        }
    }
}
