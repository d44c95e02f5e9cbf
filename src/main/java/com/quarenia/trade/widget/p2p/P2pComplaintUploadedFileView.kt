/*
 * Builds a read-only row of uploaded-file thumbnails and reports taps through
 * UploadedFileCallback. setFiles clears the row and adds one item per pair, images first and then
 * videos, each showing its thumbnail and, for videos, a play icon.
 */
package com.quarenia.trade.widget.p2p

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.databinding.ItemP2pComplaintUploadedFileBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.utils.P2pChatPlaceholders
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setMarginStart
import com.quarenia.uicommon.extension.setOnSafeClick
import kotlin.Pair

/**
 * 投诉流程中，上传成功后使用的文件列表样式
 * */
class P2pComplaintUploadedFileView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    interface UploadedFileCallback {
        fun onImageClicked(url: String)
        fun onVideoClicked(url: String)
    }

    private var callback: UploadedFileCallback? = null

    init {
        orientation = HORIZONTAL
        weightSum = 4f
    }

    /**
     * url is what the callback receives on tap; thumbnailUrl is only loaded into the preview.
     */
    private fun addItem(isVideo: Boolean, url: String, thumbnailUrl: String) {
        val binding = ItemP2pComplaintUploadedFileBinding.inflate(LayoutInflater.from(context), this, false)
        Glide.with(context)
            .load(thumbnailUrl)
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
        binding.apply {
            ivPlay.isVisible = isVideo
            // The callback field is read at tap time, so setCallback may be called before or after
            // setFiles.
            root.setOnSafeClick {
                if (isVideo) {
                    callback?.onVideoClicked(url)
                } else {
                    callback?.onImageClicked(url)
                }
            }
            // childCount is read before addView, so the first item gets no start margin and each
            // later one 8dp; setFiles clearing the row first restarts this.
            root.setMarginStart(if (childCount == 0) 0 else pxFromDpInt(8))
        }
        addView(binding.root)
    }

    /**
     * Each pair is (url, thumbnail url). A new call replaces the row rather than appending to it.
     */
    fun setFiles(images: List<Pair<String, String>>, videos: List<Pair<String, String>>) {
        removeAllViews()
        images.forEach {
            addItem(false, it.first, it.second)
        }
        videos.forEach {
            addItem(true, it.first, it.second)
        }
    }

    fun setCallback(callback: UploadedFileCallback) {
        this.callback = callback
    }
}
