/*
 * Shows a list of string options, highlights the one equal to the current value, and on a tap
 * reports the option's text and index to a callback and then closes. newInstance puts the options
 * and the current value into the arguments bundle. onViewCreated reads them back into fields that
 * the inner adapter reads while binding rows. The callback is held only in a field and is not
 * stored in the arguments.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemFloatingWindowSettingFilterBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.getColorCompat
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.recyclerview.LimitHeightLayoutManager
import com.quarenia.trade.widget.recyclerview.ListDividerDecoration
import com.quarenia.uicommon.extension.setOnSafeClick
import java.io.Serializable

class OptionPickerDialog : BaseDialogFragment() {

    private var options: List<String> = emptyList()
    private var currentValue: String? = null
    /**
     * A dialog rebuilt from its arguments alone has no callback, so a tap would only dismiss it.
     */
    private var onOptionSelected: ((String, Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return inflater.inflate(R.layout.dialog_fragment_floating_window_setting_filter, container, false)
    }

    fun setOnOptionSelected(function: (String, Int) -> Unit): OptionPickerDialog {
        onOptionSelected = function
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_contents)
        // Missing arguments or anything that is not a List become an empty list; the cast to
        // List<String> is unchecked.
        options = when (val serializable = arguments?.getSerializable("contents")) {
            is List<*> -> serializable as List<String>
            else -> null
        }.orEmpty()
        // A missing current value becomes an empty string, which highlights only an empty option.
        currentValue = arguments?.getString("current").orEmpty()
        val adapter = OptionAdapter()
        // limits the height of the option list
        recyclerView.layoutManager = LimitHeightLayoutManager(
            recyclerView.context,
            384
        )
        // Draws dividers between rows but not after the last row.
        recyclerView.addItemDecoration(ListDividerDecoration.Builder().setIncludeLastDivider(false).build())
        recyclerView.adapter = adapter
        cancel.setOnClickListener(::onCancelClicked)
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    private inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            return options.size
        }

        @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val text = options[position]
            holder.binding.text.apply {
                this.text = text
                // Highlighting compares the displayed text itself, so callers must pass
                // currentValue in exactly the option's wording.
                setTextColor(requireContext().getColorCompat(
                    if (currentValue == text) R.color.color_primary else R.color.color_text_primary
                ))
            }
            holder.itemView.setOnSafeClick {
                // The position is captured at bind time and handed back as the selected index, so
                // it indexes into the list given to newInstance.
                onOptionClicked(text, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemFloatingWindowSettingFilterBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_floating_window_setting_filter, parent, false)
            )
            return ViewHolder(binding)
        }

        /**
         * Records the choice and redraws the highlight, then invokes the callback before
         * dismissing; with no callback set, the tap only closes the dialog.
         */
        private fun onOptionClicked(text: String, i: Int) {
            currentValue = text
            notifyDataSetChanged()
            onOptionSelected?.invoke(text, i)
            dismiss()
        }

        private inner class ViewHolder(val binding: ItemFloatingWindowSettingFilterBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        fun newInstance(options: List<String>, currentValue: String?): OptionPickerDialog {
            val bundle = Bundle()
            // Throws ClassCastException if the given list implementation is not Serializable.
            bundle.putSerializable("contents", options as Serializable)
            bundle.putString("current", currentValue)
            return OptionPickerDialog()
                .also {
                    it.arguments = bundle
                }
        }
    }
}
