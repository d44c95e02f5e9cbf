/*
 * Offers a home-screen menu popup with scan and payment actions, placed around an anchor icon.
 * createContentView inflates the binding, the init block wires the clicks, and showNearView
 * positions the window from the anchor's screen location.
 */
package com.quarenia.trade.modules.home

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow
import com.quarenia.trade.databinding.PopupwindowHomeFunctionBinding
import com.quarenia.trade.modules.MainActivity
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.payment.receive.PaymentReceiveActivity
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.ViewUtils2
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.NightModeUtils

class HomeFunctionPopup(private val activity: MainActivity) :
    BaseMaskPopupWindow(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    private lateinit var binding: PopupwindowHomeFunctionBinding

    /**
     * This block reads binding, so createContentView must already have run when it executes;
     * otherwise the lateinit access throws.
     */
    init {
        binding.scanText.setOnSafeClick {
            dismiss()
            MetricsUtil.recordCounter(1434)
            MetricsUtil.recordUniqueCounter(1435)
            activity.startQrCodeScan()
        }
        binding.paymentText.setOnSafeClick {
            dismiss()
            // A user without a token is sent to login instead of the payment receive screen.
            if (!UserSession.hasToken(activity)) {
                LoginActivity.jump(activity)
            } else {
                PaymentReceiveActivity.launch(activity)
            }
        }
        // A tap on the root that no inner item handles dismisses the popup.
        binding.root.setOnSafeClick {
            dismiss()
        }
        // The elevation shadow is only applied in light mode.
        if (!NightModeUtils.isDarkMode()) {
            binding.containerLayout.elevation = DensityUtils.dpToPx(activity, 32f).toFloat()
        }
    }

    override fun createContentView(context: Context?): View {
        binding = PopupwindowHomeFunctionBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    fun showNearView(anchor: ImageView) {
        // This lets the window extend past the screen bounds, which the negative offsets below can
        // need.
        isClippingEnabled = false
        val screenLocationOfView = ViewUtils2.getScreenLocation(anchor)
        val x = screenLocationOfView[0]
        val y = screenLocationOfView[1]

        // The popup is shifted 64dp outward around the anchor on the side it is placed from, and
        // 64dp upward.
        val dismissLayoutMargin = DensityUtils.dpToPx(activity, 64f)
        if (!LanguageUtils.isRightToLeft() && !anchor.isRtl()) {
            // Left to right reading order
            val horizontalMargin = DensityUtils.getScreenWidth(activity) - (x + anchor.width + dismissLayoutMargin)
            showAtLocation(anchor.rootView, Gravity.END or Gravity.TOP, horizontalMargin, y + anchor.height - dismissLayoutMargin)
        } else {
            // Right to left reading order
            showAtLocation(anchor.rootView, Gravity.START or Gravity.TOP, x - dismissLayoutMargin, y + anchor.height - dismissLayoutMargin)
        }
    }

    companion object {
        const val MARGIN_DP = 8
    }
}
