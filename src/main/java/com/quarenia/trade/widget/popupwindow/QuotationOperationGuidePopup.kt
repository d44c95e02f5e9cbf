/*
 * Shows a one-time usage tip for the quotation screen above an anchor. It closes after five
 * seconds, on the close icon or on a touch outside. showGuide stores the key in KvStore, which
 * isGuideShown reads back, and then starts the timer. dismiss cancels the timer so a popup that is
 * already closed is not dismissed again when the countdown ends.
 */
package com.quarenia.trade.widget.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.View
import android.widget.PopupWindow
import com.quarenia.trade.databinding.PopupWindowQuotationOperationGuideBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.uicommon.extension.measureContentHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.DensityUtils

class QuotationOperationGuidePopup(private val context: Context) : PopupWindow(context) {

    private val binding: PopupWindowQuotationOperationGuideBinding

    private val timer by lazy {
        AutoDismissTimer(this)
    }

    private val popupWidth: Int
        get() = 280.pxFromDpInt()

    override fun dismiss() {
        timer.cancel()

        super.dismiss()
    }

    fun hideTip() {
        binding.remind.visibility = View.GONE
    }

    fun showGuide(anchor: View, anchorHeight: Int, key: String, yOffset: Int) {
        KvStore.putBoolean2(key, true)
        showAsDropDown(
            anchor,
            (DensityUtils.getScreenWidth(context) - popupWidth) / 2,
            -anchorHeight - measureContentHeight() + yOffset,
        )

        timer.start()
    }

    private class AutoDismissTimer(private val popup: QuotationOperationGuidePopup) :
        CountDownTimer(5000, 1000) {
        /**
         * Ticks are ignored; only the end of the five seconds matters.
         */
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            popup.dismiss()
        }
    }

    companion object {

        fun isGuideShown(key: String) = KvStore.getBoolean2(key, false)

        /** isGuideShown under the name some screens call. */
        fun isShown(key: String) = isGuideShown(key)

    }

    init {
        val view = View.inflate(context, R.layout.popup_window_quotation_operation_guide, null)
        contentView = view

        binding = PopupWindowQuotationOperationGuideBinding.bind(view)

        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        // 需要设置背景，点击界面其他区域的时候，才会自动消失
        setBackgroundDrawable(ColorDrawable())
        this.isOutsideTouchable = true
        this.isTouchable = true
        this.isFocusable = false
    }

}
