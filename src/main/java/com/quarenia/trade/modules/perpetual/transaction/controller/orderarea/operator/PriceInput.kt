/*
 * Handles the trigger price field of the order area. It watches the field's text, keeps a
 * step-size value in formattedPrice and flags the field when validation fails. attach registers a
 * typeface-size watcher and a price watcher on the edit text, and wires the add and minus buttons
 * and the trigger-price-type dialog. detach removes both watchers, so it pairs with a prior
 * attach. Every text change runs onPriceEdited, which cleans the text, pushes it to the host and
 * recomputes formattedPrice unless a button has just set suppressFormat.
 */
package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.operator

import android.text.Editable
import android.text.TextWatcher
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.OrderAreaHost
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.utils.extensions.getStepSize
import com.quarenia.trade.widget.dialog.PerpetualTriggerPriceTypeDialog
import com.quarenia.uicommon.extension.addTypefaceSizeWatcher
import com.quarenia.uicommon.extension.countDecimalPlaces
import com.quarenia.uicommon.extension.formatAmount
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.setAmountWithPrecision
import com.quarenia.uicommon.extension.setOnSafeClick

class PriceInput(private val areaController: OrderAreaHost) {

    /**
     * Returned by addTypefaceSizeWatcher in attach and kept only so detach can remove that same
     * watcher; it is null until attach runs.
     */
    private var decimalWatcher: TextWatcher? = null
    /**
     * Starts as the host's currency string. After each typed edit it is replaced by getStepSize of
     * the text. The add and minus buttons write this value back into the field.
     */
    private var formattedPrice: String

    // Set by the input's buttons so the next text change keeps formattedPrice as it is.
    private var suppressFormat = false

    /**
     * Kept as a field so detach can remove this exact watcher instance.
     */
    private val priceWatcher: TextWatcherAdapter = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            onPriceEdited(s)
        }
    }

    init {
        formattedPrice = areaController.currency
    }

    fun attach() {
        val binding = areaController.binding
        val editText = binding.triggerPriceInput.etText
        decimalWatcher = editText.addTypefaceSizeWatcher(14)
        editText.addTextChangedListener(priceWatcher)

        // Writing formattedPrice into the field fires priceWatcher. Setting suppressFormat first
        // stops that edit from recomputing formattedPrice from the value just written.
        binding.triggerPriceInput.ivAdd.setOnClickListener {
            suppressFormat = true
            val et = binding.triggerPriceInput.etText
            val price = formattedPrice
            et.setAmountWithPrecision(price, price.countDecimalPlaces())
        }

        binding.triggerPriceInput.ivMinus.setOnClickListener {
            suppressFormat = true
            val et = binding.triggerPriceInput.etText
            val price = formattedPrice
            et.formatAmount(price, price.countDecimalPlaces())
        }

        // The dialog opens with the current pricePrecisionLive value, or 1 when there is none, and
        // passes the chosen type to setPricePrecision.
        binding.ivTriggerPriceType.setOnSafeClick {
            PerpetualTriggerPriceTypeDialog(
                areaController.context,
                areaController.viewModel.pricePrecisionLive.value ?: 1
            ) { priceType: Int ->
                areaController.viewModel.setPricePrecision(priceType)
            }.show()
        }

        ViewUtils.setTintedBackground(
            binding.triggerPriceInput.root,
            R.drawable.shape_round_solid_r8
        )
    }

    /**
     * Only the two watchers added in attach are removed; the click listeners stay on the views.
     */
    fun detach() {
        val editText = areaController.binding.triggerPriceInput.etText
        editText.removeTextChangedListener(decimalWatcher)
        editText.removeTextChangedListener(priceWatcher)
    }

    private fun onPriceEdited(s: Editable) {
        // A leading dot is dropped, so ".5" becomes "5". Editing s inside afterTextChanged calls
        // the watcher again on the shortened text, so the steps below run for both calls.
        if (s.toString().startsWith(".")) {
            s.delete(0, 1)
        }

        // Only a non-empty field gets the normal background back; an emptied field keeps the
        // warning background that validatePrice may have set.
        if (s.isNotEmpty()) {
            ViewUtils.setTintedBackground(
                areaController.binding.triggerPriceInput.root,
                R.drawable.shape_round_solid_r8
            )
        }

        areaController.replaceAmountText(s.toString())

        // onPriceChanged runs only when isConditionalTwo is set, and then through runOnLoad rather
        // than at once.
        if (areaController.viewModel.isConditionalTwo) {
            areaController.runOnLoad {
                areaController.onPriceChanged()
            }
        }

        areaController.setLimitInput(areaController.amountInput)
        areaController.hideKeyboard()

        // A button-driven change uses up the flag once and leaves formattedPrice as the button
        // wrote it; a typed change recomputes it.
        if (suppressFormat) {
            suppressFormat = false
        } else {
            // Without market info there is no moneyPrec, so the method returns here and
            // formattedPrice keeps its last value.
            val moneyPrec = areaController.viewModel.marketInfoSource.value?.moneyPrec ?: return
            formattedPrice = getStepSize(s.toString(), areaController.currency, moneyPrec)
        }
    }

    /**
     * The checks stop at the first failure. An empty trigger price field flags that field. A zero
     * available amount flags the delegation price field. Both cases return false.
     */
    fun validatePrice(): Boolean {
        val text = areaController.binding.triggerPriceInput.etText.text
        // A null text is not counted as empty and passes this check.
        if (text != null && text.isEmpty()) {
            ViewUtils.resetInputBackground(
                areaController.binding.triggerPriceInput.root,
                R.drawable.input_warning_bg_r8
            )
            return false
        }

        if (isZero(areaController.availableAmount)) {
            ViewUtils.resetInputBackground(
                areaController.binding.delegationPriceInput.root,
                R.drawable.input_warning_bg_r8
            )
            return false
        }

        return true
    }
}
