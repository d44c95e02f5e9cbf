/*
 * Shows a full-width list of coin tags in a masked popup below an anchor and reports the tag the
 * user taps. createContentView inflates the binding, so setTags can only run after it. setTags
 * hands the list and the current tag to the shared selector view, and the selector's callback
 * forwards each pick to onTagSelected and closes the popup.
 */
package com.quarenia.trade.widget.popupwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow
import com.quarenia.trade.databinding.PopupwindowQuotationSelectorBinding
import com.quarenia.trade.model.coin.CoinTagInfo
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter
import com.quarenia.trade.widget.selecor.SelectorCommonView
import com.quarenia.uicommon.extension.setOnSafeClick

class CoinTagSelectorPopup(context: Context, private val onTagSelected: (coinTagInfo: CoinTagInfo) -> Unit) :
    BaseMaskPopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    override fun createContentView(context: Context): View {
        setFillBelowAnchor(true)
        binding = PopupwindowQuotationSelectorBinding.inflate(LayoutInflater.from(context))
        // Tapping the frameLayout area closes the popup without choosing a tag.
        binding.frameLayout.setOnSafeClick {
            dismiss()
        }
        return binding.root
    }

    private lateinit var binding : PopupwindowQuotationSelectorBinding

    fun setTags(list: List<CoinTagInfo>, info: CoinTagInfo?) {
        binding.selectorCommonView.setData(list,
            object : SelectorCommonView.SelectorItemCallback<CoinTagInfo> {
                override fun onItemBind(holder: SelectorCommonAdapter.SelectorViewHolder, item: CoinTagInfo, position: Int) {
                    holder.label.text = item.name
                    // The per-row check icon is hidden on every row, whatever the current tag is.
                    holder.selectIcon.visibility = View.GONE
                }

                override fun canSelect(item: CoinTagInfo, position: Int, isSelected : Boolean): Boolean {
                    // Every tap reports the item, even one that is already selected, and the popup
                    // is dismissed before true is returned to the selector.
                    onTagSelected(item)
                    dismiss()
                    return true
                }
            },info)
    }

}
