/*
 * Lays out a horizontal row of uploaded-file tiles followed by an add tile, and hides the add tile
 * once the third file is added. addFile inflates a tile that shows either a Glide-loaded image or
 * the ic_pdf drawable for any fileType other than image. It stores the RemoteFileInfo as the
 * tile's tag and wires its delete button. getFiles reads those tags back in row order. The host
 * learns of add taps and removals through UploadCallback.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.databinding.ItemAddFileBinding
import com.quarenia.trade.databinding.ItemUploadFileBinding
import com.quarenia.trade.model.common.RemoteFileInfo
import com.bumptech.glide.Glide
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.P2pChatPlaceholders
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick

class KycAdvancedUploadFileView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var fileCount = 0
    private var callback: UploadCallback? = null

    init {
        orientation = HORIZONTAL
        weightSum = 4f
        addAddButton()
    }

    private fun addAddButton() {
        val binding = ItemAddFileBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        binding.root.setOnSafeClick {
            callback?.onAddRequested()
        }
        addView(binding.root)
    }

    fun addFile(info: RemoteFileInfo) {
        val binding = ItemUploadFileBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        if (info.fileType == "image") {
            Glide.with(context).load(info.url)
                .placeholder(P2pChatPlaceholders.getLoadingPlaceholder(context, 1f))
                .error(P2pChatPlaceholders.getErrorPlaceholder(context, 1f))
                .transform(RoundedCorners(pxFromDpInt(4)), CenterCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivContent)
            binding.ivContent.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            binding.ivContent.scaleType = ImageView.ScaleType.FIT_XY
            binding.ivContent.setImageResource(R.drawable.ic_pdf)
        }
        binding.ivPlay.visibility = GONE
        binding.root.tag = info
        binding.ivDelete.setOnSafeClick {
            removeView(binding.root)
            // This is checked before decrementing. With three files the add tile is gone, so it is
            // appended back at the end, after the two tiles that remain.
            if (fileCount == 3) {
                addAddButton()
            }
            fileCount--
            callback?.onFileRemoved()
        }

        // File tiles occupy indices 0 to fileCount-1, with the add tile after them. For example,
        // with two files the add tile is at index 2; a third file makes fileCount 3,
        // removeViewAt(2) drops the add tile, and the new tile goes in at index 2.
        if (++fileCount == 3) {
            removeViewAt(fileCount - 1)
        }
        addView(binding.root, fileCount - 1)
    }

    fun getFiles(): List<RemoteFileInfo> {
        // Only children whose id is fl_file are kept, and their tags, set in addFile, are read as
        // RemoteFileInfo.
        return children.filter { it.id == R.id.fl_file }.map { it.tag as RemoteFileInfo }.toList()
    }

    fun setCallback(callback: UploadCallback) {
        this.callback = callback
    }

    interface UploadCallback {
        fun onAddRequested()

        fun onFileRemoved()
    }
}
