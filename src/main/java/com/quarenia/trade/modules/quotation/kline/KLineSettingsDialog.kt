/*
 * A bottom dialog that hosts the k-line settings content and implements KLineSettingsView by
 * forwarding each call to a KlineSettingPanel built over the inflated layout. The binding and the
 * panel are created in createContentView, so every interface method and setListener need that to
 * have run first. setupViews stretches the window to full height and wires up dismissal. It also
 * listens for the panel's drag state, hiding the title bar and background and removing the dim
 * while a drag is in progress.
 */
package com.quarenia.trade.modules.quotation.kline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.quarenia.trade.base.component.dialog.BottomDialog
import com.quarenia.trade.databinding.DialogKlineSettingBinding
import com.quarenia.trade.modules.quotation.kline.data.DrawingTool
import com.quarenia.trade.modules.quotation.kline.data.KLineCurrentOrderState
import com.quarenia.uicommon.extension.setOnSafeClick

class KLineSettingsDialog(context: Context) : BottomDialog(context), KLineSettingsView {

    /**
     * lateinit: reading either field before createContentView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogKlineSettingBinding
    private lateinit var presenter: KlineSettingPanel

    /**
     * Each override calls the panel method shown. The interface names and the panel names differ,
     * so the mapping is defined only by these calls.
     */
    override fun setMainIndicator(index: Int) {
        presenter.setCandleStyle(index)
    }

    override fun setSubIndicator(index: Int) {
        presenter.setScaleMode(index)
    }

    override fun setTimeframe(index: Int) {
        presenter.setWindowMode(index)
    }

    override fun isMainVisible(): Boolean {
        // Answers with the panel's isScaleChanged state.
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
        presenter.setOpacity(width)
    }

    override fun setDrawingTool(tool: DrawingTool, visible: Boolean) {
        presenter.bindCurrentPositionSection(tool, visible)
    }

    override fun setScaleRatio(ratio: Float) {
        presenter.setScaleSlider(ratio)
    }

    override fun isAutoRefresh(): Boolean {
        // Answers with whether the panel's scale control is being touched.
        return presenter.isScaleTouching()
    }

    override fun createContentView(): View {
        binding = DialogKlineSettingBinding.inflate(LayoutInflater.from(context))
        // The panel is attached to the included settings content inside this dialog's layout.
        presenter = KlineSettingPanel(context, binding.klineSettingContent)
        return binding.root
    }

    override fun setupViews() {
        // Runs before the listeners are set; it returns early if the dialog has no window.
        applyFullScreenWindow()
        // Taps on the root outside the content area close the dialog.
        binding.root.setOnSafeClick { dismiss() }
        // Consumes clicks so that taps on the content do not dismiss the dialog
        binding.llContent.setOnSafeClick { }
        binding.ivClose.setOnSafeClick { dismiss() }
        // While dragging, hide the dialog chrome and remove the dim so the chart behind stays visible
        presenter.trackingListener = { dragging: Boolean ->
            if (dragging) {
                binding.flTitleBar.visibility = View.INVISIBLE
                binding.viewDialogBg.visibility = View.INVISIBLE
                // The window may be null, in which case the dim flag is left alone.
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                binding.flTitleBar.visibility = View.VISIBLE
                binding.viewDialogBg.visibility = View.VISIBLE
                window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    /**
     * A MATCH_PARENT height combined with FLAG_LAYOUT_NO_LIMITS lets the window extend past the
     * screen bounds, so the backdrop can cover the whole screen.
     */
    private fun applyFullScreenWindow() {
        val localWindow = window ?: return
        val attributes = localWindow.attributes
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        localWindow.attributes = attributes
        localWindow.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    /**
     * Passing null clears the panel's callback.
     */
    fun setListener(listener: KLineSettingsListener?) {
        presenter.callback = listener
    }
}
