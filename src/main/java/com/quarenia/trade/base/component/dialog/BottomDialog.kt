/*
 * Base for dialogs that sit at the bottom of the screen. onCreate sets the view that a subclass
 * builds in createContentView, then stretches the window to screen width with a bottom-in
 * animation. Only after that does it call setupViews, so subclasses can use the views they created
 * in createContentView.
 */
package com.quarenia.trade.base.component.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.DensityUtils

abstract class BottomDialog(context: Context) : Dialog(context, R.style.Base_Dialog) {

    protected abstract fun createContentView(): View

    protected abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(createContentView())
        applyWindowStyle()

        setupViews()
    }

    // Full-width window anchored to the bottom with a slide-in animation
    private fun applyWindowStyle() {
        // With no window, the dialog keeps its default size, position and animation.
        val window = window ?: return
        val params = window.attributes
        params.width = DensityUtils.getScreenWidth(context)
        window.setGravity(Gravity.BOTTOM)
        window.attributes = params
        window.setWindowAnimations(R.style.Dialog_bottom_in_top_out_animation)
    }
}
