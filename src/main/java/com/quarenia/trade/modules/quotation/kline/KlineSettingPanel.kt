/*
 * Drives the K-line chart settings panel: each public setter or bind method seeds one section of
 * the bound layout from a current value, and most then install a listener that reports user
 * changes through callback. The option, order and indicator row flags together decide whether the
 * llTradeDisplay block is shown, while showOrderMarks, showMa and showBoll hold the latest dialog
 * choices so a reopened dialog starts from them. Dragging the chart-height slider hides most other
 * sections, saving their earlier visibility in hiddenVisibilities, and notifies trackingListener.
 * scaleTouching and scaleChanged become true once their slider reports a progress change and are
 * read only through their getters.
 */
package com.quarenia.trade.modules.quotation.kline

import android.content.Context
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ViewKlineSettingContentBinding
import com.quarenia.trade.modules.quotation.kline.data.DrawingTool
import com.quarenia.trade.modules.quotation.kline.data.KLineCurrentOrderState
import com.quarenia.trade.modules.quotation.kline.dialog.KLineCurrentOrderSettingDialog
import com.quarenia.trade.modules.quotation.kline.dialog.KLineCurrentPositionSettingDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.getFragmentActivity
import com.quarenia.uicommon.extension.setOnSafeClick

class KlineSettingPanel(private val context: Context, private val binding: ViewKlineSettingContentBinding) {
    var callback: KLineSettingsListener? = null
    var trackingListener: ((Boolean) -> Unit)? = null
    private var optionSectionVisible = false
    private var orderSectionVisible = false
    private var indicatorSectionVisible = false
    private var showOrderMarks = false
    private var showMa = false
    private var showBoll = false
    private var scaleTouching = false
    private var scaleChanged = false
    /**
     * setTimezone shows the current timezone only when it is one of these entries.
     */
    private val timezones: List<String> = context.resources.getStringArray(R.array.utc_timezone).toList()
    /**
     * Filled only between the start and stop of a slider drag; maps each hidden view to the
     * visibility it had before.
     */
    private val hiddenVisibilities = mutableMapOf<View, Int>()


    init {
        resetHorizontalPadding(binding.sbWindowTransparent)
        resetHorizontalPadding(binding.sbChartHeight)
        binding.tvOrderDisplay.setOnSafeClick { showHistoryOrderHelp() }
    }

    /**
     * Left and right padding are removed while vertical padding is kept, so the seek bar track
     * uses the full width.
     */
    private fun resetHorizontalPadding(view: View) {
        view.setPadding(0, view.paddingTop, 0, view.paddingBottom)
    }

    private fun showHistoryOrderHelp() {
        DialogUtil.showSimpleDialog(
            context,
            context.getString(R.string.history_order),
            context.getString(R.string.history_order_definition)
        )
    }

    private fun updateSectionVisibility() {
        binding.llTradeDisplay.isVisible = optionSectionVisible || orderSectionVisible || indicatorSectionVisible
    }

    fun setOpacity(opacity: Float) {
        binding.llChartHeight.isVisible = true
        // Opacity maps to percent with truncation, e.g. 0.45 gives 45. The listener is attached
        // afterwards, so this seed is not reported unless an earlier listener is still attached.
        binding.sbChartHeight.progress = (opacity * 100).toInt()
        binding.sbChartHeight.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Fires for programmatic and user changes alike, since fromUser is ignored;
                // progress 45 reports 0.45.
                callback?.onScaleChanged(progress.toFloat() / 100)
                scaleTouching = true
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                setHiddenWhileScaling(true)
                trackingListener?.invoke(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                setHiddenWhileScaling(false)
                trackingListener?.invoke(false)
            }

        })
    }

    fun setScaleMode(type: Int) {
        // Type 1 selects log and any other value linear; the listener maps the choice back to 1 or
        // 0.
        binding.rgCoordinateType.check(if (type == 1) R.id.rb_log else R.id.rb_linear)
        binding.rgCoordinateType.setOnCheckedChangeListener { _, checkedId ->
            callback?.onSubIndexChanged(if (checkedId == R.id.rb_log) 1 else 0)
        }
    }

    fun setWindowMode(type: Int) {
        binding.llCrossAbstract.isVisible = true
        // Type 1 selects top and any other value floating; changes are reported as 1 or 0.
        binding.rgCrossAbstract.check(if (type == 1) R.id.rb_window_top else R.id.rb_window_floating)
        binding.rgCrossAbstract.setOnCheckedChangeListener { _, checkedId ->
            callback?.onDecimalPlacesChanged(if (checkedId == R.id.rb_window_top) 1 else 0)
        }
    }

    fun bindCurrentOrderSection(state: KLineCurrentOrderState, visible: Boolean) {
        orderSectionVisible = visible
        binding.llCurrentOrderRow.isVisible = visible
        if (visible) {
            // Kept so the order mark dialog opens with the current choice.
            showOrderMarks = state.profitLoss
            binding.cbCurrentOrder.setDisableClickCheck(true)
            binding.cbCurrentOrder.setChecked(state.display)
            binding.cbCurrentOrder.setOnSafeClick {
                // The checkbox state is flipped here and reported, rather than left to the default
                // click handling.
                val checked = !binding.cbCurrentOrder.isChecked
                binding.cbCurrentOrder.setChecked(checked)
                callback?.onGridVisibilityChanged(checked)
            }
            binding.tvCurrentOrder.setOnSafeClick { showOrderMarkDialog() }
        }
        updateSectionVisibility()
    }

    fun bindCurrentPositionSection(info: DrawingTool, visible: Boolean) {
        indicatorSectionVisible = visible
        binding.llCurrentPositionRow.isVisible = visible
        if (visible) {
            // Seed the two switches of the position dialog.
            showMa = info.liqPrice
            showBoll = info.profitLoss
            binding.cbCurrentPosition.setDisableClickCheck(true)
            binding.cbCurrentPosition.setChecked(info.display)
            binding.cbCurrentPosition.setOnSafeClick {
                val checked = !binding.cbCurrentPosition.isChecked
                binding.cbCurrentPosition.setChecked(checked)
                callback?.onVolumeVisibilityChanged(checked)
            }
            binding.tvCurrentPosition.setOnSafeClick { showMaBollDialog() }
        }
        updateSectionVisibility()
    }

    fun bindOptionSection(display: Int, visible: Boolean) {
        optionSectionVisible = visible
        binding.llHistoryOrderRow.isVisible = visible
        if (visible) {
            binding.cbOrderDisplay.setDisableClickCheck(true)
            binding.cbOrderDisplay.setOnSafeClick {
                // The checkbox only follows the toggle when the listener accepts it
                val newDisplay = if (binding.cbOrderDisplay.isChecked) 0 else 1
                // With no callback, or when it returns false, the checkbox keeps its state.
                if (callback?.onOptionDisplayChanged(newDisplay) == true) {
                    binding.cbOrderDisplay.setChecked(newDisplay == 1)
                }
            }
            // Only display 1 checks the box.
            binding.cbOrderDisplay.setChecked(display == 1)
        }
        updateSectionVisibility()
    }

    fun setTimezone(curTimezone: String) {
        // An unknown value shows the generic current-timezone label instead.
        if (timezones.contains(curTimezone)) {
            binding.tvTimezone.text = curTimezone
        } else {
            binding.tvTimezone.setText(R.string.current_timezone)
        }
        binding.llTimezoneSelector.setOnSafeClick {
            // The index is -1 when the shown text is not one of the entries.
            TimezoneSelectorDialog(
                context,
                context.getString(R.string.select_timezone),
                timezones,
                timezones.indexOf(binding.tvTimezone.text.toString())
            ) { value: String, _: Int ->
                binding.tvTimezone.text = value
                callback?.onIndicatorNameChanged(value)
            }.show()
        }
    }

    private fun showOrderMarkDialog() {
        // Nothing is shown when no fragment activity can be reached from context.
        context.getFragmentActivity()?.supportFragmentManager?.let { fm ->
            KLineCurrentOrderSettingDialog.show(fm, showOrderMarks) { updateOrderMark(it) }
        }
    }

    private fun updateOrderMark(visible: Boolean) {
        showOrderMarks = visible
        callback?.onAutoScaleChanged(visible)
    }

    private fun showMaBollDialog() {
        context.getFragmentActivity()?.supportFragmentManager?.let { fm ->
            KLineCurrentPositionSettingDialog.show(
                fm,
                showMa,
                showBoll,
                { updateMa(it) },
                { updateBoll(it) })
        }
    }

    private fun updateMa(visible: Boolean) {
        showMa = visible
        callback?.onMarkerVisibilityChanged(visible)
    }

    private fun updateBoll(visible: Boolean) {
        showBoll = visible
        callback?.onCrosshairVisibilityChanged(visible)
    }

    // Hides the other settings while the slider is dragged and restores their previous visibility afterwards
    private fun setHiddenWhileScaling(hidden: Boolean) {
        // The seek bar background is shown only while the other sections are hidden.
        binding.viewSeekbarBg.isVisible = hidden
        val targetViews = listOf(
            binding.llTradeDisplay,
            binding.tvChartDisplayTitle,
            binding.viewChartDisplayCardBg,
            binding.llCoordinateType,
            binding.llCandleType,
            binding.llCrossAbstract,
            binding.llTimezone,
            binding.llWindowTransparent,
            binding.tvChartHeightLabel,
        )
        if (hidden) {
            // Cleared first so entries from an earlier drag cannot be restored.
            hiddenVisibilities.clear()
            targetViews.forEach { view ->
                hiddenVisibilities[view] = view.visibility
                // Invisible rather than gone keeps their layout space, so the dragged slider does
                // not move.
                view.isInvisible = true
            }
        } else {
            targetViews.forEach { view ->
                view.visibility = hiddenVisibilities[view] ?: View.VISIBLE
            }
            hiddenVisibilities.clear()
        }
    }

    /**
     * Set by the chart-height slider listener.
     */
    fun isScaleTouching(): Boolean = scaleTouching

    /**
     * Set by the window-transparency slider listener.
     */
    fun isScaleChanged(): Boolean = scaleChanged

    fun setCandleStyle(mainIndex: Int) {
        binding.llCandleType.isVisible = true
        // Index 1 selects hollow candles and any other value solid; changes are reported as 1 or
        // 0.
        binding.rgCandleType.check(if (mainIndex == 1) R.id.rb_hollow else R.id.rb_solid)
        binding.rgCandleType.setOnCheckedChangeListener { _, checkedId ->
            callback?.onMainIndexChanged(if (checkedId == R.id.rb_hollow) 1 else 0)
        }
    }

    fun setScaleSlider(scale: Float) {
        binding.llWindowTransparent.isVisible = true
        // Inverts the listener's mapping: 0.3 gives 0 and 1.0 gives 100, with truncation;
        // out-of-range results are clamped by the SeekBar.
        binding.sbWindowTransparent.progress = (((scale - 0.3f) / 0.7f) * 100).toInt()
        // 0.7 is the width of the 0.3 to 1.0 range.
        binding.sbWindowTransparent.setOnSeekBarChangeListener(ScaleSeekListener(0.7f))
    }

    // Maps the slider progress (0..100) onto 0.3..1.0
    private inner class ScaleSeekListener(private val scale: Float) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress 50 gives 0.3 + 0.7 × 50 / 100 = 0.65.
            val normalizedValue = 0.3f + (scale * progress / 100)
            callback?.onLineWidthChanged(normalizedValue)
            scaleChanged = true
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }
}
