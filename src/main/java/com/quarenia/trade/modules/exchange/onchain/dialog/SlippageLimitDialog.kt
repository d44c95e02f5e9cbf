/*
 * Bottom-sheet dialog for choosing an on-chain slippage percentage, either from four preset
 * buttons (5, 10, 15, 50) or by typing a value. Each typed change goes through onInputChanged,
 * which shows a low-slippage prompt, checks the 0.1 to 50 range through isValidSlippage, and
 * stores the value and enables confirm only when it is valid. The EditText's tag marks changes
 * made by a preset, so that manual typing can clear the preset highlight. Confirm revalidates the
 * current text and passes the stored slippage string to the onConfirm callback.
 */
package com.quarenia.trade.modules.exchange.onchain.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.dialog.BottomDialog
import com.quarenia.trade.databinding.DialogOnChainSlippageLimitSettingBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addLeadingZeroWatcher
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTextWithCursor
import com.quarenia.uicommon.extension.stripTrailingZeros

class SlippageLimitDialog(context: Context, initialSlippage: String) :
    BottomDialog(context) {

    /**
     * Assigned in createContentView; setupViews and every handler read it, so they depend on that
     * method having run first.
     */
    private lateinit var binding: DialogOnChainSlippageLimitSettingBinding

    /**
     * Lazy because binding is still unassigned when the dialog is constructed. The first access,
     * in bindPresets, happens after inflation.
     */
    private val slippageOptions by lazy {
        arrayOf(
            binding.tvLimitPercent5 to 5,
            binding.tvLimitPercent10 to 10,
            binding.tvLimitPercent15 to 15,
            binding.tvLimitPercent50 to 50
        )
    }

    private var onConfirm: ((String) -> Unit)? = null
    /**
     * Holds the last valid value. Until a valid edit occurs it is the constructor's
     * initialSlippage.
     */
    private var slippage: String = initialSlippage

    override fun setupViews() {
        binding.ivClose.setOnSafeClick { onCloseClick() }
        bindPresets()

        binding.etSlippageLimit.hint =
            context.getString(
                R.string.range_middle,
                "0.1",
                "50%"
            ).forceLtr()
        // The initial text is set before the TextWatcher is attached, so onInputChanged does not
        // run for it and the confirm button keeps its layout state.
        binding.etSlippageLimit.setText(slippage)
        binding.etSlippageLimit.setSelection(binding.etSlippageLimit.length())
        binding.etSlippageLimit.addLeadingZeroWatcher()
        binding.etSlippageLimit.addDecimalWatcher(2)
        binding.etSlippageLimit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {}

            // During a preset click the tag is true, because setText notifies watchers
            // synchronously. Only typed edits therefore clear the preset highlight.
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                onInputChanged(content)
                if (!isFieldActive(binding.etSlippageLimit)) {
                    clearPresetSelection()
                }
            }
        })
        binding.btnConfirm.setOnSafeClick { onConfirmClick() }
    }

    override fun createContentView(): View {
        binding = DialogOnChainSlippageLimitSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun isFieldActive(text: EditText) = text.tag == true

    private fun setFieldActive(text: EditText, isActive: Boolean) {
        text.tag = isActive
    }

    /**
     * Confirm is disabled first and re-enabled only on a valid value. The low-slippage prompt is
     * independent of validity: "1.5" shows the prompt and is still accepted, "0.05" gets no prompt
     * but fails the minimum, and "60" fails the maximum.
     */
    private fun onInputChanged(inputValue: String) {
        binding.btnConfirm.isEnabled = false
        if (inputValue.isNotEmpty() &&
            inputValue.isGreaterOrEqual("0.1") &&
            inputValue.isLessThan("2")
        ) {
            binding.tvSlippageLimitPrompt.visibility = View.VISIBLE
            binding.tvSlippageLimitPrompt.setText(R.string.slippage_limit_too_low_warn)
        } else {
            binding.tvSlippageLimitPrompt.visibility = View.GONE
        }

        if (!isValidSlippage(inputValue)) {
            return
        }

        hideWarning()

        slippage = inputValue.stripTrailingZeros()
        binding.btnConfirm.isEnabled = true
    }

    /**
     * Accepts 0.1 through 50 inclusive. Empty text fails with the minimum message, and each
     * failure shows its warning before returning false.
     */
    private fun isValidSlippage(value: String): Boolean {
        when {
            value.isEmpty() || value.isLessThan("0.1") -> {
                showWarning(context.getString(R.string.slippage_min_limit, "0.1"))
                return false
            }

            value.isGreaterThan("50") -> {
                showWarning(context.getString(R.string.max_slippage_limit_is, "50%"))
                return false
            }
        }
        return true
    }

    private fun showWarning(message: String) {
        binding.tvSlippageLimitWarn.text = message
        binding.tvSlippageLimitWarn.isVisible = true
        binding.viewSlippageLimitWarn.isVisible = true
    }

    private fun hideWarning() {
        binding.tvSlippageLimitWarn.text = ""
        binding.tvSlippageLimitWarn.isVisible = false
        binding.viewSlippageLimitWarn.isVisible = false
    }

    private fun bindPresets() {
        slippageOptions.forEach { (button, percent) ->
            button.setOnSafeClick { onPresetSelected(percent, button) }
        }
    }

    /**
     * The tag is set true only around the programmatic text change, so the watcher keeps the
     * highlight. Afterwards only the tapped button is styled as selected.
     */
    private fun onPresetSelected(percent: Int, selectedButton: TextView) {
        setFieldActive(binding.etSlippageLimit, true)
        binding.etSlippageLimit.setTextWithCursor(percent.toString())
        setFieldActive(binding.etSlippageLimit, false)
        slippageOptions.forEach { (button, _) ->
            OnChainUtils.setSelectedStyle(
                button,
                button == selectedButton
            )
        }
    }

    private fun clearPresetSelection() {
        slippageOptions.forEach { (button, _) ->
            OnChainUtils.setSelectedStyle(
                button,
                false
            )
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * Revalidates the current text so the dialog never confirms while the field is invalid. The
     * value passed on is the stored slippage, which was updated by the same valid text.
     */
    private fun onConfirmClick() {
        if (!isValidSlippage(binding.etSlippageLimit.text.toString())) {
            return
        }
        onConfirm?.invoke(slippage)
        dismiss()
    }

    fun setOnConfirm(onConfirm: (String) -> Unit) {
        this.onConfirm = onConfirm
    }
}
