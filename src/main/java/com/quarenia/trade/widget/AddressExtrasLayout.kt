/*
 * Builds one row for each address extra field, either a free-text input or a choice picker, and
 * reads the entered values back as a key-to-value map. setAddressExtraList clears the children and
 * adds a row for each select or input extra. Every row keeps its AddressExtra in its view tag, and
 * extraParams uses that tag to pick the row's binding type and key. Required fields get a tinted
 * background from focus, text changes or option selection. Choice rows open a single-choice
 * dialog, with the arrow turned up while it is open and back down when it is dismissed.
 */
package com.quarenia.trade.widget

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog
import com.quarenia.trade.databinding.ItemAddressExtraInputBinding
import com.quarenia.trade.databinding.ItemAddressExtraSelectBinding
import com.quarenia.trade.model.assets.AddressExtra
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.extensions.resetInputBackground
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.getFormattedString
import com.quarenia.uicommon.extension.getString
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick

class AddressExtrasLayout protected constructor() : LinearLayout(null) {
    /**
     * Inflates an input row. Optional fields get their name wrapped by the value_with_option
     * string, and required fields get the tint listeners. The extra's default is placed in the
     * field, so extraParams returns it unless the user clears it.
     */
    private fun addInputExtra(index: Int, addressExtra: AddressExtra) {
        val binding = ItemAddressExtraInputBinding.inflate(LayoutInflater.from(context), this, false)
        binding.labelView.text =
            if (addressExtra.required) {
                addressExtra.name
            } else {
                getFormattedString(R.string.value_with_option, addressExtra.name)
            }
        // A non-empty description adds the question icon at the end of the label and makes the
        // label open the description dialog. Otherwise the drawables are cleared.
        if (addressExtra.description.isNotEmpty()) {
            binding.labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_question_s14, 0)
            setOnSafeClick(binding.labelView) {
                showInputDescriptionDialog(addressExtra)
            }
        } else {
            binding.labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        binding.valueInput.setText(addressExtra.default)

        // Only rows after the first get the 24dp top margin, so the list starts flush with the
        // container.
        if (index != 0) {
            applyTopMargin(binding.root)
        }

        // Optional inputs get no focus or text listeners, so their background is never tinted.
        if (addressExtra.required) {
            binding.valueInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                onInputFocusChanged(binding, hasFocus)
            }
            binding.valueInput.addTextChangedListener(AddressExtraInputWatcher(binding))
        }
        // extraParams reads this tag back to find the key and whether the row is a select or an
        // input.
        binding.root.tag = addressExtra
        addView(binding.root)
    }

    private fun showInputDescriptionDialog(addressExtra: AddressExtra) {
        DialogUtil.showSimpleDialog(context, getString(R.string.remind), addressExtra.description)
    }

    /**
     * Shows the chosen option as the row's value in the primary text colour and tints required
     * rows. It then dismisses the dialog, which fires the dismiss listener that turns the arrow
     * back down.
     */
    private fun onOptionSelected(
        binding: ItemAddressExtraSelectBinding,
        addressExtra: AddressExtra,
        dialog: SingleChoiceDialog<*>,
        position: Int,
        option: String
    ) {
        binding.valueView.text = option
        binding.valueView.setTextColor(getColor(R.color.color_text_primary))
        if (addressExtra.required) {
            binding.valueContainer.setTintedBackground()
        }
        dialog.dismiss()
    }

    private fun onOptionDialogDismissed(binding: ItemAddressExtraSelectBinding) {
        ArrowRotateAnimator.rotateArrowDown(binding.valueArrow)
    }

    private fun showSelectDescriptionDialog(addressExtra: AddressExtra) {
        DialogUtil.showSimpleDialog(context, getString(R.string.remind), addressExtra.description)
    }

    /**
     * Focusing always tints the field. Losing focus keeps the tint only if the field holds text
     * and resets the background when it is empty.
     */
    private fun onInputFocusChanged(binding: ItemAddressExtraInputBinding, hasFocus: Boolean) {
        if (hasFocus) {
            binding.valueInput.setTintedBackground()
        } else {
            if (binding.valueInput.text.isNullOrEmpty()) {
                binding.valueInput.resetInputBackground()
            } else {
                binding.valueInput.setTintedBackground()
            }
        }
    }

    /**
     * Inflates a choice row. The label handling matches addInputExtra. The extra's default is
     * shown as the current value, and tapping the value area opens the options dialog.
     */
    private fun addSelectExtra(index: Int, addressExtra: AddressExtra) {
        val binding =
            ItemAddressExtraSelectBinding.inflate(LayoutInflater.from(context), this, false)
        binding.labelView.text =
            if (addressExtra.required) {
                addressExtra.name
            } else {
                getFormattedString(R.string.value_with_option, addressExtra.name)
            }
        if (addressExtra.description.isNotEmpty()) {
            binding.labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_question_s14, 0)
            setOnSafeClick(binding.labelView) {
                showSelectDescriptionDialog(addressExtra)
            }
        } else {
            binding.labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        binding.valueView.text = addressExtra.default
        setOnSafeClick(binding.valueContainer) {
            showOptionsDialog(addressExtra, binding)
        }

        if (index != 0) {
            applyTopMargin(binding.root)
        }
        binding.root.tag = addressExtra
        addView(binding.root)
    }

    private fun showOptionsDialog(addressExtra: AddressExtra, binding: ItemAddressExtraSelectBinding) {
        // When the extra has no options list, tapping does nothing and the arrow does not move. An
        // empty map produces an empty option label.
        addressExtra.options?.let {
            // 每个选项取 map 中的第一个值作为显示文本
            val options = it.map { map -> map.values.firstOrNull() ?: "" }
            ArrowRotateAnimator.rotateArrowUp(binding.valueArrow)
            // The text currently shown in the row is passed to the dialog along with the option
            // labels.
            val dialog =
                SingleChoiceDialog(
                    context,
                    options,
                    binding.valueView.text.toString(),
                    getString(R.string.kda_chain_id_title),
                    false
                )
            dialog.setOnItemSelectedListener { position, option ->
                onOptionSelected(binding, addressExtra, dialog, position, option)
            }
            dialog.setOnDismissListener {
                onOptionDialogDismissed(binding)
            }
            dialog.show()
        }
    }

    /**
     * The cast works because the row was inflated with this layout as parent, so its layout params
     * are LinearLayout ones.
     */
    private fun applyTopMargin(view: View) {
        val lp = view.layoutParams as LayoutParams
        lp.topMargin = pxFromDpInt(24)
        view.layoutParams = lp
    }

    /**
     * Rebuilds all rows from scratch. Extras that are neither select nor input get no row, so
     * extraParams never sees them. The index is the list position, so the first row gets no top
     * margin even when it is a select.
     */
    fun setAddressExtraList(addressExtraList: List<AddressExtra>) {
        removeAllViews()
        addressExtraList.forEachIndexed { idx, addressExtra ->
            when {
                addressExtra.isTypeSelect() -> {
                    addSelectExtra(idx, addressExtra)
                }
                addressExtra.isTypeInput() -> {
                    addInputExtra(idx, addressExtra)
                }
            }
        }
    }

    /**
     * Returns null when there are no rows, when the layout is not VISIBLE, or when every row is
     * empty. Otherwise it maps each extra's key to its shown text and leaves out empty rows. Any
     * row that is not a select is read as an input. Duplicate keys keep the later row's value.
     */
    val extraParams: Map<String, String>?
        get() {
            if (childCount == 0 || visibility != VISIBLE) {
                return null
            }
            val result: MutableMap<String, String> = HashMap()
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                val addressExtra = childView.tag as AddressExtra
                if (addressExtra.isTypeSelect()) {
                    val binding = ItemAddressExtraSelectBinding.bind(childView)
                    if (binding.valueView.text.isNotEmpty()) {
                        result[addressExtra.key] = binding.valueView.text.toString()
                    }
                } else {
                    val binding = ItemAddressExtraInputBinding.bind(childView)
                    if (binding.valueInput.text?.isNotEmpty() == true) {
                        result[addressExtra.key] =
                            binding.valueInput.text.toString()
                    }
                }
            }

            return if (result.isEmpty()) {
                null
            } else {
                result
            }
        }

    /**
     * Tints the input once it holds text. This runs only for required fields, since only they get
     * this watcher.
     */
    class AddressExtraInputWatcher(private val binding: ItemAddressExtraInputBinding) : TextWatcherAdapter() {
        override fun afterTextChanged(editable: Editable) {
            super.afterTextChanged(editable)
            // 仅当输入框的 tag 为 false 时才根据输入内容更新背景
            val isAutoChange = binding.valueInput.tag != false
            if (isAutoChange) {
                return
            }

            // Clearing the text does not reset the tint here; onInputFocusChanged resets it when
            // the empty field loses focus.
            if (editable.isNotEmpty()) {
                binding.valueInput.setTintedBackground()
            }
        }
    }
}
