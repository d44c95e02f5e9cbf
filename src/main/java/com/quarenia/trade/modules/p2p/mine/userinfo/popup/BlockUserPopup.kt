/*
 * Shows a small popup with a single action that either blocks or unblocks a user, labelled from
 * isBlocked. Tapping the button runs the caller's callback and then dismisses the popup.
 */
package com.quarenia.trade.modules.p2p.mine.userinfo.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow
import com.quarenia.trade.databinding.PopupwindowP2pMoreBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick

class BlockUserPopup(
    context: Context,
    isBlocked: Boolean,
    clickBlockUserListener: () -> Unit
) : BaseMaskPopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private lateinit var binding: PopupwindowP2pMoreBinding

    /**
     * The init block reads binding, so createContentView must have assigned it before this block
     * runs; otherwise the lateinit access throws.
     */
    init {
        setMaskColor(0)
        if (isBlocked) {
            binding.titleText.setText(R.string.unblock)
        } else {
            binding.titleText.setText(R.string.block_user)
        }
        binding.blockButton.setOnSafeClick {
            clickBlockUserListener()
            dismiss()
        }
    }

    override fun createContentView(context: Context?): View {
        val binding = PopupwindowP2pMoreBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        return binding.root
    }
}
