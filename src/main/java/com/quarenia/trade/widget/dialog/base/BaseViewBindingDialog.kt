/*
 * Plain Dialog base using the center dialog style. In onCreate it inflates the view binding type
 * VB, sets its root as content, sizes the window width by device type and then calls initView.
 */
package com.quarenia.trade.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.inflateViewBindingWithParent
import com.quarenia.uicommon.utils.DensityUtils

abstract class BaseViewBindingDialog<VB : ViewBinding>(context: Context) :
    Dialog(context, R.style.CenterDialogStyle) {

    /**
     * This is assigned in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    private fun adjustWindowWidth() {
        window?.apply {
            val layoutParams = attributes
            // Tablets and foldables get 75% of the screen width and other devices get the full
            // width; for example, a 1600 px tablet screen gives a 1200 px window.
            val widthFactor =
                if (DensityUtils.isTablet(context) || DensityUtils.isFoldable(context)) 0.75f else 1f
            layoutParams.width =
                (DensityUtils.getScreenWidth(context) * widthFactor).toInt()
            attributes = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateViewBindingWithParent(layoutInflater, null, false)
        setContentView(binding.root)
        adjustWindowWidth()
        // initView runs last, so subclasses can use binding there.
        initView()
    }

    protected open fun initView() {
    }
}
