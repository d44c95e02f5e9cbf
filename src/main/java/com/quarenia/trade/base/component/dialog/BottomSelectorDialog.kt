/*
 * Shows a titled, single-choice list of strings in a bottom dialog, built through Builder.
 * BottomDialog.onCreate calls createContentView, which inflates the layout into binding, and then
 * setupViews, which fills in the title, attaches OptionAdapter and wires the close icon and the
 * dismiss listener. A row is marked as chosen when its position equals selectedIndex. Tapping any
 * row dismisses the dialog, and the listener hears only about rows that were not already chosen.
 */
package com.quarenia.trade.base.component.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.DialogCommonBottomSelectorBinding
import com.quarenia.trade.databinding.ItemDialogCommonBottomSelectorBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.FontUtils

class BottomSelectorDialog private constructor(
    context: Context,
    private val text: String,
    private val items: List<String>,
    private val selectedIndex: Int,
    private val listener: OnOptionSelectedListener?,
    private val dismissListener: DialogInterface.OnDismissListener?
) : BottomDialog(context) {

    /**
     * Assigned in createContentView; reading it before onCreate has run throws.
     */
    private lateinit var binding: DialogCommonBottomSelectorBinding

    override fun createContentView(): View {
        binding = DialogCommonBottomSelectorBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {
        binding.titleText.text = text
        binding.dataList.layoutManager = LinearLayoutManager(context)
        binding.dataList.adapter = OptionAdapter()
        binding.closeIcon.setOnClickListener { dismiss() }

        // dismissListener may be null, in which case no dismiss callback is set.
        setOnDismissListener(dismissListener)
    }

    /**
     * Inner class, so rows can read the dialog's items, selectedIndex and listener and can call
     * dismiss directly.
     */
    private inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(
                ItemDialogCommonBottomSelectorBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.bind(items[position], position)
        }

        inner class OptionViewHolder(private val binding: ItemDialogCommonBottomSelectorBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Captured when the holder is created, before bind swaps in the medium typeface, so a
             * recycled holder that was the chosen row can return to its layout font.
             */
            private val defaultTypeface = binding.textView.typeface

            fun bind(text: String, position: Int) {
                // Only the last row hides its divider: with three items, positions 0 and 1 show it
                // and position 2 does not.
                binding.divider.visibility =
                    if (position == itemCount - 1) View.GONE else View.VISIBLE

                // An index outside 0 until items.size matches no row, so no row is shown as
                // chosen.
                val isSelected = position == selectedIndex
                binding.checkerImage.setImageResource(
                    if (isSelected) R.drawable.ic_common_circle_rb_checked else R.drawable.ic_common_circle_rb_unchecked
                )

                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (isSelected) R.color.color_bamboo_500_alpha_4 else R.color.color_transparent
                    )
                )

                binding.textView.text = text
                binding.textView.setTextColor(
                    ContextCompat.getColor(
                        binding.textView.context,
                        if (isSelected) R.color.color_text_primary else R.color.color_text_secondary
                    )
                )

                if (isSelected) {
                    binding.textView.typeface = FontUtils.getMediumTypeface(binding.textView.context)
                } else {
                    binding.textView.typeface = defaultTypeface
                }

                // Tapping the row that is already chosen only closes the dialog; any other row
                // reports its text and position first, then closes it.
                binding.root.setOnSafeClick {
                    if (!isSelected) {
                        listener?.onOptionSelected(text, position)
                    }

                    dismiss()
                }
            }
        }
    }

    class Builder(private val context: Context) {

        private var text: String = ""
        private var items: List<String> = listOf()
        private var selectedIndex = 1
        private var listener: OnOptionSelectedListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null

        fun setText(text: String): Builder {
            this.text = text
            return this
        }

        /**
         * Resolves the string resource at once with the builder's context.
         */
        fun setTextRes(res: Int): Builder {
            return setText(context.getString(res))
        }

        fun setItems(items: List<String>): Builder {
            this.items = items
            return this
        }

        fun setItemsArray(vararg items: String): Builder {
            // Copies the vararg array into a new list, so later changes to the array do not reach
            // the dialog.
            this.items = items.toList()
            return this
        }

        fun setSelectedIndex(selectedIndex: Int): Builder {
            this.selectedIndex = selectedIndex
            return this
        }

        fun setListener(listener: OnOptionSelectedListener): Builder {
            this.listener = listener
            return this
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener): Builder {
            dismissListener = listener
            return this
        }

        /**
         * Each call creates a new dialog from the builder's current values, so the builder can be
         * reused.
         */
        fun build(): BottomSelectorDialog {
            return BottomSelectorDialog(
                context = context,
                text = text,
                items = items,
                selectedIndex = selectedIndex,
                listener = listener,
                dismissListener = dismissListener
            )
        }

        /**
         * Builds and shows a fresh dialog without returning it, so the caller holds no reference
         * to dismiss it.
         */
        fun show() {
            build().show()
        }

        /** The same as show(); the name some callers use. */
        fun show2() = show()
    }

    /**
     * A fun interface, so callers can pass a lambda that takes the chosen text and its position.
     */
    fun interface OnOptionSelectedListener {
        fun onOptionSelected(text: String, position: Int)
    }
}
