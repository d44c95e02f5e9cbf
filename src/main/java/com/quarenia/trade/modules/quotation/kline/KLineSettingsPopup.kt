/*
 * A full-screen PopupWindow that shows the same settings panel and implements KLineSettingsView by
 * forwarding calls to a KlineSettingPanel. The binding and the panel are built in init, so the
 * interface methods and setListener work as soon as the popup is constructed. The popup fills the
 * screen with a mask-colored background. A tap on the root or on the close icon dismisses it,
 * while taps on the content are swallowed.
 */
package com.quarenia.trade.modules.quotation.kline

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.quarenia.trade.databinding.PopupWindowKlineSettingBinding
import com.quarenia.trade.modules.quotation.kline.data.DrawingTool
import com.quarenia.trade.modules.quotation.kline.data.KLineCurrentOrderState
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick

class KLineSettingsPopup(context: Context) : PopupWindow(context), KLineSettingsView {

    private val binding: PopupWindowKlineSettingBinding
    /**
     * Assigned once in init, over the included content of this popup's layout.
     */
    private val presenter: KlineSettingPanel

    init {
        binding = PopupWindowKlineSettingBinding.inflate(LayoutInflater.from(context))
        presenter = KlineSettingPanel(context, binding.includedContent)
        contentView = binding.root

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // With outside touches enabled and focus taken, touches outside the popup's window and the
        // back key dismiss it.
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        // Turning clipping off lets the popup be drawn beyond the screen bounds, so the mask can
        // also cover system bar areas.
        isClippingEnabled = false
        // The drawable fills the whole popup and acts as the dimming mask behind the content.
        setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(context, R.color.color_mask))
        )

        binding.root.setOnSafeClick { dismiss() }
        // Consumes clicks so that taps on the content do not dismiss the popup
        binding.content.setOnSafeClick { }
        binding.closeIcon.setOnSafeClick { dismiss() }
    }

    override fun setMainIndicator(index: Int) {
        // Forwards to the panel's candle style setter; the sibling overrides map to panel methods
        // in the same way the dialog does.
        presenter.setCandleStyle(index)
    }

    override fun setSubIndicator(index: Int) {
        presenter.setScaleMode(index)
    }

    override fun setTimeframe(index: Int) {
        presenter.setWindowMode(index)
    }

    override fun isMainVisible(): Boolean {
        return presenter.isScaleChanged()
    }

    override fun setIndicatorVisible(type: Int, visible: Boolean) {
        presenter.bindOptionSection(type, visible)
    }

    override fun setSymbol(symbol: String) {
        presenter.setTimezone(symbol)
    }

    override fun setIndicatorType(state: KLineCurrentOrderState, visible: Boolean) {
        presenter.bindCurrentOrderSection(state, visible)
    }

    override fun setLineWidth(width: Float) {

    }

    override fun setDrawingTool(tool: DrawingTool, visible: Boolean) {
        presenter.bindCurrentPositionSection(tool, visible)
    }

    override fun setScaleRatio(ratio: Float) {
        // Passes the ratio straight to the panel's slider.
        presenter.setScaleSlider(ratio)
    }

    override fun isAutoRefresh(): Boolean {
        return presenter.isScaleTouching()
    }

    fun setListener(listener: KLineSettingsListener?) {
        // Passing null clears the panel's callback.
        presenter.callback = listener
    }
}
