/*
 * Shows a generic list of items in a bottom dialog with a cancel text, built through Builder.
 * setupViews hands the items to FactoryAdapter with createViewHolder as the row factory and adds a
 * divider. Each ItemViewHolder shows the item's text and colours it by whether it equals
 * selectedItem. Tapping any row, including the selected one, reports the item and its position to
 * the listener and then dismisses the dialog.
 */
package com.quarenia.trade.base.component.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.databinding.DialogCommonBottomSelectorSimpleBinding
import com.quarenia.trade.databinding.ItemDialogCommonBottomSelectorSimpleBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.recyclerview.FactoryAdapter
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.uicommon.extension.setOnSafeClick

class SimpleSelectorDialog<Item> private constructor(
    context: Context,
    private val items: List<Item>,
    private val textProvider: TextProvider<Item>?,
    private val listener: OnItemSelectedListener<Item>?,
    private val dismissListener: DialogInterface.OnDismissListener?,
    private val normalColor: Int,
    private val selectedItem: Item?,
    private val selectedColor: Int
) : BottomDialog(context) {

    /**
     * Assigned in createContentView, which BottomDialog.onCreate calls before setupViews reads it.
     */
    private lateinit var binding: DialogCommonBottomSelectorSimpleBinding

    override fun createContentView(): View {
        binding = DialogCommonBottomSelectorSimpleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {
        binding.cancelText.setOnSafeClick { dismiss() }
        binding.dataList.layoutManager = LinearLayoutManager(context)
        binding.dataList.adapter = FactoryAdapter(items) { group -> createViewHolder(group) }
        binding.dataList.addItemDecoration(DividerFactory.createDivider(context, 0, true))

        setOnDismissListener(dismissListener)
    }

    private fun createViewHolder(group: ViewGroup): ItemViewHolder {
        return ItemViewHolder(
            ItemDialogCommonBottomSelectorSimpleBinding.inflate(
                LayoutInflater.from(group.context), group, false
            )
        )
    }

    /**
     * Inner class, so rows can reach the dialog's text provider, colours, selectedItem, listener
     * and dismiss.
     */
    private inner class ItemViewHolder(private val binding: ItemDialogCommonBottomSelectorSimpleBinding) :
        FactoryAdapter.ViewHolder<Item>(binding.root) {

        override fun bind(item: Item, position: Int) {
            // Without a TextProvider, the row falls back to the item's toString.
            binding.textView.text = textProvider?.getText(item) ?: item.toString()
            // Uses equals, so an item that equals selectedItem but is a different instance is
            // still coloured as selected.
            binding.textView.setTextColor(if (item == selectedItem) selectedColor else normalColor)

            binding.root.setOnSafeClick {
                // Unlike BottomSelectorDialog, the listener fires even for the item that is
                // already selected.
                listener?.onItemSelected(item, position)
                dismiss()
            }
        }
    }

    class Builder<Item>(private val context: Context) {

        private var textProvider: TextProvider<Item>? = null
        private var items: List<Item> = listOf()
        private var selectedItem: Item? = null
        private var listener: OnItemSelectedListener<Item>? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        /**
         * Both colours are resolved once from the builder's context when the builder is created,
         * and no setter changes them.
         */
        private val normalColor: Int = context.getColor(R.color.color_text_primary)
        private val selectedColor: Int = context.getColor(R.color.color_primary)

        fun setTextProvider(textProvider: TextProvider<Item>): Builder<Item> {
            this.textProvider = textProvider
            return this
        }

        fun setItems(items: List<Item>): Builder<Item> {
            this.items = items
            return this
        }

        /**
         * Null means no item is selected, so every non-null row uses the normal colour.
         */
        fun setSelectedItem(selectedItem: Item?): Builder<Item> {
            this.selectedItem = selectedItem
            return this
        }

        fun setListener(listener: OnItemSelectedListener<Item>): Builder<Item> {
            this.listener = listener
            return this
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener): Builder<Item> {
            dismissListener = listener
            return this
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        fun build(): SimpleSelectorDialog<Item> {
            return SimpleSelectorDialog(
                context = context,
                items = items,
                textProvider = textProvider,
                listener = listener,
                dismissListener = dismissListener,
                normalColor = normalColor,
                selectedItem = selectedItem,
                selectedColor = selectedColor
            )
        }

        fun show() {
            build().show()
        }
    }

    /**
     * Maps an item to the text shown in its row.
     */
    fun interface TextProvider<Item> {
        fun getText(item: Item): String
    }

    fun interface OnItemSelectedListener<Item> {
        fun onItemSelected(item: Item, position: Int)
    }
}
