/*
 * Shows a small action menu for a quotation row with three buttons: collection, edit collection
 * and remind. Each button calls its listener, if one is set, and then dismisses the popup.
 * setCollected swaps the collection icon, and popupWidth reports the width callers can use to
 * position the menu.
 */
package com.quarenia.trade.widget.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import com.quarenia.trade.databinding.PopupWindowQuotationOperationBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils

class QuotationOperationPopup(context: Context, private val symbol: String) : PopupWindow(context) {

    private val binding: PopupWindowQuotationOperationBinding

    /**
     * 228dp while the remind button is visible, 160dp once it is hidden.
     */
    val popupWidth: Int
        get() = when (binding.remind.visibility) {
            View.VISIBLE -> {
                228.pxFromDpInt()
            }

            else -> {
                160.pxFromDpInt()
            }
        }

    fun hideSecondary() {
        // Shrinks the content to 160dp so it matches what popupWidth returns once remind is
        // hidden.
        binding.content.layoutParams.width = DensityUtils.dp2px(160f)
        binding.remind.visibility = View.GONE
    }

    private var collected = false

    fun setCollected(collected: Boolean) {
        val imageView = binding.collection

        this.collected = collected

        if (collected) {
            imageView.setImageResource(R.drawable.ic_collection_s20)
        } else {
            imageView.setImageResource(R.drawable.ic_uncollection_s20)
        }
    }

    private var collectListener: CollectClickListener? = null

    private var secondListener: SecondClickListener? = null

    private var thirdListener: ThirdClickListener? = null

    fun setOnCollectClickListener(listener: CollectClickListener) {
        collectListener = listener
    }

    fun setOnSecondClickListener(listener: SecondClickListener) {
        secondListener = listener
    }

    fun setOnThirdClickListener(listener: ThirdClickListener) {
        thirdListener = listener
    }

    fun interface CollectClickListener {
        fun onClick()
    }

    fun interface SecondClickListener {
        fun onClick()
    }

    fun interface ThirdClickListener {
        fun onClick()
    }

    init {
        val view = View.inflate(context, R.layout.popup_window_quotation_operation, null)
        contentView = view

        binding = PopupWindowQuotationOperationBinding.bind(view)

        binding.collection.setOnSafeClick {
            collectListener?.onClick()
            dismiss()
        }

        // The remind button is wired to thirdListener and editCollection to secondListener.
        binding.remind.setOnSafeClick {
            thirdListener?.onClick()
            dismiss()
        }

        binding.editCollection.setOnSafeClick {
            secondListener?.onClick()

            dismiss()
        }

        // 需要设置背景，点击界面其他区域的时候，才会自动消失
        setBackgroundDrawable(ColorDrawable())
        this.isOutsideTouchable = true
        this.isTouchable = true
        // Unlike the guide popups this one is focusable, so it takes key focus and the back key
        // can close it.
        this.isFocusable = true
    }
}
