/*
 * Shows a small non-focusable popup with an arrow and a text just below an anchor view.
 * createContentView inflates the binding. showNearView then sets the arrow and text margins from
 * the anchor's screen position before calling showAtLocation, so it needs the content view to
 * exist first.
 */
package com.quarenia.trade.modules.home

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow
import com.quarenia.trade.databinding.PopupwindowGuidePaymentBinding
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setMarginEnd2
import com.quarenia.uicommon.extension.setMarginStart
import com.quarenia.uicommon.utils.DensityUtils

class GuidePaymentPopup(private val activity: Activity) :
    BaseMaskPopupWindow(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    private lateinit var binding: PopupwindowGuidePaymentBinding

    /**
     * The mask is transparent and the window does not take focus, so key input stays with the
     * activity behind it.
     */
    init {
        setMaskColor(Color.TRANSPARENT)
        isFocusable = false
    }

    override fun createContentView(context: Context?): View {
        binding = PopupwindowGuidePaymentBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    fun showNearView(anchor: View) {
        val screenLocationOfView = ViewUtils2.getScreenLocation(anchor)
        val x = screenLocationOfView[0]
        val y = screenLocationOfView[1]
        val horizontalMargin = 16.pxFromDpInt()
        val minimumMargin = 1.pxFromDpInt()
        if (anchor.isRtl() || LanguageUtils.isRightToLeft()) {
            // Right to left reading order
            binding.arrowIcon.setMarginEnd2(x)
            // When the anchor is closer than 16dp to the screen edge, the text margins shrink to
            // 1dp.
            if (x < horizontalMargin) {
                binding.textView.setMarginStart(minimumMargin)
                binding.textView.setMarginEnd2(minimumMargin)
            } else {
                binding.textView.setMarginStart(horizontalMargin)
                binding.textView.setMarginEnd2(horizontalMargin)
            }
            showAtLocation(anchor.rootView, Gravity.START or Gravity.TOP, 0, y + anchor.height)
        } else {
            // Left to right reading order
            val rightMargin = DensityUtils.getScreenWidth(activity) - (x + anchor.width)
            binding.arrowIcon.setMarginEnd2(rightMargin)
            if (rightMargin < horizontalMargin) {
                binding.textView.setMarginStart(minimumMargin)
                binding.textView.setMarginEnd2(minimumMargin)
            } else {
                binding.textView.setMarginStart(horizontalMargin)
                binding.textView.setMarginEnd2(horizontalMargin)
            }
            // The top is y plus the anchor height, so the popup starts right under the anchor.
            showAtLocation(anchor.rootView, Gravity.END or Gravity.TOP, 0, y + anchor.height)
        }
    }
}
