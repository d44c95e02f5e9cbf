/*
 * Shows a bitmap in a masked popup that fills the screen and closes on any tap. init forces both
 * width and height to match parent. showImage must follow createContentView because it loads into
 * the inflated image view.
 */
package com.quarenia.trade.widget.popupwindow

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow
import com.quarenia.trade.databinding.PopupWindowImagePreviewBinding
import com.quarenia.trade.modules.GlideWith
import com.quarenia.uicommon.extension.setOnSafeClick

class ImagePreviewPopup(context: Context) :
    BaseMaskPopupWindow(context) {
    private lateinit var binding: PopupWindowImagePreviewBinding

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun createContentView(context: Context): View {
        binding = PopupWindowImagePreviewBinding.inflate(LayoutInflater.from(context))
        binding.root.setOnSafeClick {
            dismiss()
        }
        return binding.root
    }

    /**
     * Returns this so a caller can load the image and show the popup in one chain.
     */
    fun showImage(bitmap: Bitmap):ImagePreviewPopup {
        GlideWith.with(context)
            .load(bitmap)
            .into(binding.image)

        return this
    }

}
