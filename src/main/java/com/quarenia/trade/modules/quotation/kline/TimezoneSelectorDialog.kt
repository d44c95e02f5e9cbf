/*
 * A bottom dialog that shows a titled list of strings as radio rows, with the row at selectedIndex
 * checked and scrolled into view. The inner adapter reads the dialog's items, selectedIndex and
 * listener directly. Tapping a row other than the selected one reports that item and its position
 * to the listener. A tap on any row, or on the close icon, dismisses the dialog.
 */
package com.quarenia.trade.modules.quotation.kline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.dialog.BottomDialog
import com.quarenia.trade.databinding.DialogKlineTimezoneSelectorBinding
import com.quarenia.trade.databinding.ItemDialogKlineTimezoneSelectorBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick

class TimezoneSelectorDialog(
    context: Context,
    private val title: String,
    private val items: List<String>,
    private val selectedIndex: Int,
    private val listener: OnTimezoneSelectedListener?
) : BottomDialog(context) {

    private lateinit var binding: DialogKlineTimezoneSelectorBinding

    override fun createContentView(): View {
        // Inflates with the dialog's own layoutInflater; the root is returned to BottomDialog as
        // the content view.
        binding = DialogKlineTimezoneSelectorBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {
        binding.tvTitle.text = title
        binding.rvData.layoutManager = LinearLayoutManager(context)
        binding.rvData.adapter = TimezoneAdapter()
        // The close icon uses a plain click listener, unlike the rows, which use setOnSafeClick.
        binding.ivClose.setOnClickListener { dismiss() }
        // Brings the selected row on screen. A selectedIndex that matches no row leaves every row
        // unchecked.
        binding.rvData.scrollToPosition(selectedIndex)
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface OnTimezoneSelectedListener {
        fun onTimezoneSelected(item: String, index: Int)
    }

    /**
     * An inner class, so rows can reach items, selectedIndex, listener and dismiss on the
     * enclosing dialog.
     */
    private inner class TimezoneAdapter : RecyclerView.Adapter<TimezoneAdapter.TimezoneViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimezoneViewHolder {
            val binding = ItemDialogKlineTimezoneSelectorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TimezoneViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TimezoneViewHolder, position: Int) {
            // The position always falls within items because getItemCount returns items.size.
            holder.bind(items[position], position)
        }

        override fun getItemCount(): Int = items.size

        inner class TimezoneViewHolder(
            private val itemBinding: ItemDialogKlineTimezoneSelectorBinding
        ) : RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(item: String, position: Int) {
                // Only the last row hides its divider; with 3 items that is position 2.
                val last = position == this@TimezoneAdapter.itemCount - 1
                itemBinding.divider.visibility = if (last) View.GONE else View.VISIBLE

                // Worked out at bind time. Because any tap closes the dialog, the check mark never
                // moves while the dialog is showing.
                val selected = position == selectedIndex

                itemBinding.checkerImage.setImageResource(
                    if (selected) R.drawable.ic_common_circle_rb_checked
                    else R.drawable.ic_common_circle_rb_unchecked
                )

                // The selected row also gets the primary color on its text, matching the checked
                // radio image.
                itemBinding.dataText.let {
                    it.text = item
                    it.setTextColor(
                        ContextCompat.getColor(
                            it.context,
                            if (selected) R.color.color_primary else R.color.color_text_primary
                        )
                    )
                }

                itemBinding.root.setOnSafeClick {
                    // Tapping the row that is already selected only closes the dialog. A null
                    // listener means nothing is reported.
                    if (!selected) {
                        listener?.onTimezoneSelected(item, position)
                    }
                    dismiss()
                }
            }
        }
    }
}
