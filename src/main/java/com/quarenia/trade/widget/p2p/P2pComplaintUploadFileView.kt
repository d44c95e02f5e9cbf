/*
 * Shows a horizontal row of uploaded-file thumbnails followed by an add button, and reports taps
 * to the host through UploadFileCallback. addFile inserts each new item just before the add button
 * and drops the button once four files are shown; deleting an item from that full row appends the
 * button again. itemCount must stay in step with the children, since insert positions are computed
 * from it, and getImages and getVideos read the files back from the children's tags in row order.
 */
package com.quarenia.trade.widget.p2p

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.databinding.ItemAddFileBinding
import com.quarenia.trade.databinding.ItemUploadFileBinding
import com.quarenia.trade.model.common.RemoteFileInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.P2pChatPlaceholders
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick

class P2pComplaintUploadFileView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    interface UploadFileCallback {
        fun onAddClicked()
        fun onImageClicked(url: String)
        fun onVideoClicked(url: String)
    }

    /**
     * The getter and setter get JVM names because a default setter for this nullable property
     * would have the same JVM signature as setCallback below.
     */
    var callback: UploadFileCallback? = null
        @JvmName("callbackValue") get
        @JvmName("assignCallback") set

    private var itemCount = 0

    init {
        orientation = HORIZONTAL
        weightSum = 4f
        initAddButton()
    }

    private fun initAddButton() {
        val binding = ItemAddFileBinding.inflate(LayoutInflater.from(context), this, false)
        binding.root.setOnSafeClick {
            callback?.onAddClicked()
        }
        addView(binding.root)
    }

    fun addFile(fileInfo: RemoteFileInfo) {
        val binding = ItemUploadFileBinding.inflate(LayoutInflater.from(context), this, false)
        Glide.with(context)
            .load(fileInfo.smallThumbnailUrl)
            .placeholder(
                P2pChatPlaceholders
                    .getLoadingPlaceholder(context, 1f)
            )
            .error(
                P2pChatPlaceholders
                    .getErrorPlaceholder(context, 1f)
            )
            .transform(CenterCrop(), RoundedCorners(pxFromDpInt(4)))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivContent)
        val isVideo = fileInfo.fileType == "video"
        binding.apply {
            ivPlay.isVisible = isVideo
            root.tag = fileInfo
            root.setOnSafeClick {
                if (isVideo) {
                    callback?.onVideoClicked(fileInfo.url)
                } else {
                    callback?.onImageClicked(fileInfo.url)
                }
            }
            ivDelete.setOnSafeClick {
                this@P2pComplaintUploadFileView.removeView(root)
                // Checked before the decrement: a count of 4 means the add button was removed when
                // the row filled, so it is added again at the end.
                if (itemCount == 4) {
                    initAddButton()
                }
                itemCount--
            }
        }
        itemCount++
        if (itemCount == 4) {
            // With three files at indices 0 to 2 the add button sits at index 3, so the fourth
            // file removes it and takes that index.
            removeViewAt(itemCount - 1)
        }
        addView(binding.root, itemCount - 1)
    }

    /**
     * The cast assumes every child with id R.id.fl_file carries a RemoteFileInfo tag, as addFile
     * sets on its items.
     */
    private fun getFilesByType(fileType: String): List<RemoteFileInfo> {
        return children
            .filter { it.id == R.id.fl_file }
            .filter { (it.tag as RemoteFileInfo).fileType == fileType }
            .map { it.tag as RemoteFileInfo }
            .toList()
    }

    fun getImages(): List<RemoteFileInfo> {
        return getFilesByType("image")
    }

    fun getVideos(): List<RemoteFileInfo> {
        return getFilesByType("video")
    }

    fun setCallback(callback: UploadFileCallback) {
        this.callback = callback
    }
}
