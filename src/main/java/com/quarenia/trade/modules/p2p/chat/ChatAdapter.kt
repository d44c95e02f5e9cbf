/*
 * Feeds a RecyclerView with chat rows: every ChatMessageItem subtype maps to a numeric view type,
 * a view binding and an inner holder. Each holder's bind fills the avatar, time header, text,
 * image, video thumbnail or order card, and one zero-height spacer row always follows the last
 * message. Messages enter through addMessage, addMessages and prependMessages, which choose which
 * rows show a time header and track the lowest and highest seq seen. Sent text, image and video
 * items start without a seq and are counted as pending. markFailedById, markSendingFailed,
 * onSendResponse and onMessageAcknowledged then set their status to 2, 3 or 4 and refresh the row
 * in place, and the backward searches stop at anchorTime so they only scan the tail of the list.
 */
package com.quarenia.trade.modules.p2p.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.ItemChatHiddenMessageBinding
import com.quarenia.trade.databinding.ItemChatMerchantReceiveRemarkMessageBinding
import com.quarenia.trade.databinding.ItemChatMerchantSendRemarkMessageBinding
import com.quarenia.trade.databinding.ItemChatOrderCardMessageBinding
import com.quarenia.trade.databinding.ItemChatReceiveImgMessageBinding
import com.quarenia.trade.databinding.ItemChatReceiveTextMessageBinding
import com.quarenia.trade.databinding.ItemChatReceiveVideoMessageBinding
import com.quarenia.trade.databinding.ItemChatSendImgMessageBinding
import com.quarenia.trade.databinding.ItemChatSendTextMessageBinding
import com.quarenia.trade.databinding.ItemChatSendVideoMessageBinding
import com.quarenia.trade.databinding.ItemChatTextInfoMessageBinding
import com.quarenia.trade.model.im.ImMessage
import com.quarenia.trade.model.im.ImSendResponse
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.p2p.chat.ChatMessageItem.CertMessageItem
import com.quarenia.trade.modules.p2p.chat.ChatMessageItem.HiddenMessageItem
import com.quarenia.trade.modules.p2p.chat.ChatMessageItem.MerchantReceiveMessageItem
import com.quarenia.trade.modules.p2p.chat.ChatMessageItem.MerchantSendMessageItem
import com.quarenia.trade.modules.p2p.chat.ChatMessageItem.OrderCardMessageItem
import com.quarenia.trade.modules.p2p.chat.ChatMessageItem.ReceiveImgMessageItem
import com.quarenia.trade.modules.p2p.chat.ChatMessageItem.ReceiveTextMessageItem
import com.quarenia.trade.modules.p2p.chat.ChatMessageItem.ReceiveVideoMessageItem
import com.quarenia.trade.modules.p2p.chat.ChatMessageItem.SendImgMessageItem
import com.quarenia.trade.modules.p2p.chat.ChatMessageItem.SendTextMessageItem
import com.quarenia.trade.modules.p2p.chat.ChatMessageItem.SendVideoMessageItem
import com.quarenia.trade.modules.p2p.chat.ChatMessageItem.TextInfoMessageItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.P2pChatPlaceholders
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.P2pChatImageView
import com.quarenia.trade.widget.dialog.ImageViewerDialogFragment
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setMarginStart
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.SpanBuilder
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * onTimeChanged receives every value assigned to oldestTime. The two avatar callbacks are attached
 * to each self or peer avatar on bind, and fragmentManager is used only to show the image preview
 * dialog.
 */
class ChatAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val onTimeChanged: (time: Long) -> Unit,
    private val onSelfAvatarClick: () -> Unit,
    private val onPeerAvatarClick: () -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    companion object {}

    /**
     * Position i of the adapter is messages[i] for every i below messages.size; the one extra
     * position after them is the spacer row.
     */
    private val messages = mutableListOf<ChatMessageItem>()
    /**
     * Number of items added through addMessage without a seq that have not yet been marked failed
     * or acknowledged. While it is above zero, anchorTime does not move forward.
     */
    private var pendingCount = 0
    /**
     * Seq of the newest confirmed message at the moment nothing was pending. hasMessage,
     * markFailedById and markSendingFailed walk back from the end and stop at the row with this
     * seq, after checking that row itself.
     */
    private var anchorTime: Long = 0
    /**
     * These display settings are read only when a row is bound; changing them does not refresh
     * rows already on screen unless the caller notifies the adapter.
     */
    var peerAvatarUrl: String = ""
    var merchantName: String = ""
    var selfAvatarUrl: String = ""
    var nameHidden: Boolean = false
    var showMerchantName: Boolean = false
    /**
     * Highest seq seen so far, with 0 meaning none; items without a seq count as 0 and leave it
     * unchanged.
     */
    var latestTime: Long = 0
    /**
     * Lowest seq seen so far, starting at Long.MAX_VALUE. The setter calls onTimeChanged on every
     * assignment, including when minOf leaves the value unchanged.
     */
    var oldestTime: Long = Long.MAX_VALUE
        set(value) {
            field = value
            onTimeChanged(value)
        }

    /**
     * Appends one row at the end. It gets a time header when its sendTime is more than five
     * minutes from the newest row already showing one, or from 0 if none does. With the last
     * header at 10:00, a message at 10:04 gets none and one at 10:06 gets one.
     */
    fun addMessage(message: ChatMessageItem) {
        val anchorTimestamp = messages.findLast { it.selected }?.sendTime ?: 0L
        message.selected = abs(message.sendTime - anchorTimestamp) > TimeUnit.MINUTES.toMillis(5)
        messages.add(message)
        // messages.lastIndex is the position the spacer held, so the spacer moves down one place.
        notifyItemInserted(messages.lastIndex)
        latestTime = maxOf(latestTime, message.seq ?: 0L)

        // A message without a seq is counted as pending. A confirmed one moves the anchor only
        // when nothing is pending, so the anchor never passes a pending row and the backward walks
        // can still reach it.
        if (message.seq == null) {
            pendingCount++
        } else if (pendingCount == 0) {
            anchorTime = message.seq!!
        }
    }

    /**
     * Sets selected for each item against the last header time, starting from anchorTimestamp.
     * Example: anchor 0 and times 10:00, 10:03, 10:06 give headers on 10:00 (far from 0) and 10:06
     * (six minutes after 10:00), but not on 10:03.
     */
    private fun updateTimeDividers(anchorTimestamp: Long, list: List<ChatMessageItem>) {
        var previousTimestamp = anchorTimestamp
        list.forEach {
            if (abs(it.sendTime - previousTimestamp) > TimeUnit.MINUTES.toMillis(5)) {
                previousTimestamp = it.sendTime
                it.selected = true
            } else it.selected = false
        }
    }

    /**
     * Appends a batch after the existing rows, continuing the time headers from the newest row
     * that shows one. Items added here are never counted as pending and never move anchorTime.
     */
    fun addMessages(list: List<ChatMessageItem>) {
        val anchorTimestamp = messages.findLast { it.selected }?.sendTime ?: 0L
        updateTimeDividers(anchorTimestamp, list)
        messages += list
        // The range starts at the old size and covers the new rows, placed before the trailing
        // spacer row.
        notifyItemRangeInserted(messages.size - list.size, list.size)
        // Takes the largest seq of the batch, with null as 0. list.first() throws
        // NoSuchElementException, so the list must not be empty.
        latestTime = maxOf(latestTime, list.first().seq ?: 0L, *list.drop(1).map { it.seq ?: 0L }.toLongArray())
    }

    /**
     * Shows the thumbnail in the row and opens the full imageUrl in a preview dialog on click,
     * passing the same aspect ratio to the placeholders and the dialog.
     */
    private fun bindImage(
        imageView: ImageView,
        imageUrl: String,
        thumbnailUrl: String,
        width: Int,
        height: Int,
    ) {
        // Width over height, or 1 when either is 0; for example 800 by 600 gives 1.333.
        val ratio = if (width != 0 && height != 0) width.toFloat() / height else 1F
        (imageView as? P2pChatImageView)?.widthHeightRatio = ratio

        // The loading and error placeholders are built for the same ratio, so the row keeps its
        // shape before and after the thumbnail arrives.
        GlideWith.with(imageView.context).load(thumbnailUrl)
            .placeholder(P2pChatPlaceholders.getLoadingPlaceholder(context, ratio))
            .error(P2pChatPlaceholders.getErrorPlaceholder(context, ratio))
            .transform(RoundedCorners(pxFromDpInt(4)))
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .into(imageView)
        imageView.setOnSafeClick { showImagePreview(imageUrl, ratio) }
    }

    /**
     * Reports whether a row with this clientMsgId lies between the newest row and the anchor row,
     * inclusive.
     */
    fun hasMessage(messageId: String): Boolean {
        // With nothing pending the search is skipped and the answer is false, even if a matching
        // id exists further back.
        if (pendingCount == 0) return false

        var index = messages.lastIndex
        while (index >= 0) {
            if (messages[index].clientMsgId == messageId) return true

            val seq = messages[index].seq
            // Reaching the row whose seq equals anchorTime ends the search after that row has been
            // checked.
            if (seq != null && seq == anchorTime) break
            index--
        }
        return false
    }

    /**
     * Inserts older history at the top. An empty list changes nothing and does not call
     * onTimeChanged.
     */
    fun prependMessages(list: List<ChatMessageItem>) {
        if (list.isEmpty()) return

        // Headers are counted from 0, so the first prepended row always gets one. Rows that were
        // already in the list keep their earlier header choice.
        updateTimeDividers(0, list)
        messages.addAll(0, list)
        notifyItemRangeInserted(0, list.size)

        // The smallest seq of the batch, with null treated as Long.MAX_VALUE so it cannot win; the
        // assignment always fires onTimeChanged.
        oldestTime = minOf(oldestTime, list.first().seq ?: Long.MAX_VALUE, *list.drop(1).map { it.seq ?: Long.MAX_VALUE }.toLongArray())
        // latestTime is filled from history only when nothing has set it yet.
        if (latestTime == 0L) latestTime = maxOf(list.first().seq ?: 0L, *list.drop(1).map{ it.seq ?: 0L }.toLongArray())

        // With nothing pending, the anchor becomes the newest seq inside the prepended batch.
        if (pendingCount == 0) {
            list.findLast { it.seq != null }?.seq?.let { anchorTime = it }
        }
    }

    private fun showImagePreview(url: String, ratio: Float) {
        ImageViewerDialogFragment.showByUrl(fragmentManager, url, ratio)
    }

    /**
     * Visibility is set on every bind so a recycled view never keeps an earlier row's header; the
     * text is formatted only when the header is shown.
     */
    private fun bindTime(textView: TextView, isVisible: Boolean, timestamp: Long) {
        textView.isVisible = isVisible
        if (isVisible) textView.text = TimeUtils.formatSmartTime(context, timestamp)
    }

    /**
     * Always shows the name view. The plain merchantName is used when the name is hidden or
     * showMerchantName is false; otherwise it is wrapped in the merchant_name_with_placeholder
     * string.
     */
    private fun bindMerchantName(textView: TextView) {
        textView.isVisible = true
        textView.text = if (nameHidden || !showMerchantName) {
            merchantName
        } else {
            context.getString(R.string.merchant_name_with_placeholder, merchantName)
        }
    }

    /**
     * status defaults to 4, so callers that pass none, such as received videos, always allow
     * playback on click.
     */
    private fun bindVideoThumbnail(
        videoView: View,
        videoUrl: String,
        thumbnailUrl: String,
        status: Int = 4,
    ) {
        // The layouts hold an ImageView here; the binding types it as a plain View.
        val imageView = videoView as ImageView
        // Glide applies the transformations in the given order, so the image is center-cropped
        // first and the 8dp corners are rounded on the cropped result.
        GlideWith.with(imageView.context).load(thumbnailUrl)
            .placeholder(ContextCompat.getDrawable(context, R.drawable.img_p2p_chat_loading_placeholder_video))
            .error(ContextCompat.getDrawable(context, R.drawable.img_p2p_chat_loading_error_placeholder_video))
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(pxFromDpInt(8)))
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .into(imageView)
        imageView.setOnSafeClick { openVideo(status, videoUrl) }
    }

    /**
     * Status 3 and 4 are the values set by onSendResponse and onMessageAcknowledged; a video still
     * at 1 or 2 ignores the click.
     */
    private fun openVideo(
        status: Int,
        videoUrl: String,
    ) {
        // only videos that reached the server can be played
        if (status != 3 && status != 4) {
            return
        }
        // The URL is URL-encoded with UTF-8 before it is placed into the link template.
        CommonHybridActivity.jump(context, LinkUrls.appVideoPlay.format(URLEncoder.encode(videoUrl, "UTF-8")))
    }

    /**
     * Positions therefore run one past messages.lastIndex. getItemViewType and onBindViewHolder
     * check for the last position first, before indexing into messages.
     */
    override fun getItemCount(): Int {
        return messages.size + 1 // add bottom space item
    }

    /**
     * Each number here must match a branch in onCreateViewHolder. The when has no else branch, so
     * a new ChatMessageItem subtype will not compile until it gets a number.
     */
    override fun getItemViewType(position: Int): Int {
        // 12 has no branch in onCreateViewHolder and falls through to EmptyViewHolder.
        if (position == itemCount - 1) return 12

        return when (messages[position]) {
            is SendTextMessageItem -> 0
            is ReceiveTextMessageItem -> 1
            is SendImgMessageItem -> 2
            is ReceiveImgMessageItem -> 3
            is SendVideoMessageItem -> 4
            is ReceiveVideoMessageItem -> 5
            is TextInfoMessageItem -> 6
            is CertMessageItem -> 7
            is MerchantSendMessageItem -> 8
            is MerchantReceiveMessageItem -> 9
            is OrderCardMessageItem -> 10
            is HiddenMessageItem -> 11
        }
    }

    /**
     * Each cast holds only while getItemViewType and onCreateViewHolder agree on the numbers.
     * Hidden rows have nothing to fill in.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == itemCount - 1) return

        val message = messages[position]
        when (message) {
            is SendTextMessageItem -> (holder as SendTextViewHolder).bind(message)
            is ReceiveTextMessageItem -> (holder as ReceiveTextViewHolder).bind(message)
            is SendImgMessageItem -> (holder as SendImageViewHolder).bind(message)
            is ReceiveImgMessageItem -> (holder as ReceiveImageViewHolder).bind(message)
            is SendVideoMessageItem -> (holder as SendVideoViewHolder).bind(message)
            is ReceiveVideoMessageItem -> (holder as ReceiveVideoViewHolder).bind(message)
            is TextInfoMessageItem -> (holder as TextInfoViewHolder).bind(message)
            is CertMessageItem -> (holder as LinkTextViewHolder).bind(message)
            is MerchantSendMessageItem -> (holder as MerchantSendRemarkViewHolder).bind(message)
            is MerchantReceiveMessageItem -> (holder as MerchantReceiveRemarkViewHolder).bind(message)
            is OrderCardMessageItem -> (holder as OrderCardViewHolder).bind(message)
            is HiddenMessageItem -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> SendTextViewHolder(ItemChatSendTextMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> ReceiveTextViewHolder(ItemChatReceiveTextMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> SendImageViewHolder(ItemChatSendImgMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            3 -> ReceiveImageViewHolder(ItemChatReceiveImgMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            4 -> SendVideoViewHolder(ItemChatSendVideoMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            5 -> ReceiveVideoViewHolder(ItemChatReceiveVideoMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            6 -> TextInfoViewHolder(ItemChatTextInfoMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // Certificate messages reuse the text-info layout but get the holder that turns an
            // anchor tag into a clickable span.
            7 -> LinkTextViewHolder(ItemChatTextInfoMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            8 -> MerchantSendRemarkViewHolder(ItemChatMerchantSendRemarkMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            9 -> MerchantReceiveRemarkViewHolder(ItemChatMerchantReceiveRemarkMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            10 -> OrderCardViewHolder(ItemChatOrderCardMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            11 -> HiddenMessageViewHolder(ItemChatHiddenMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> EmptyViewHolder(parent.context)
        }
    }

    /**
     * Row for the spacer position: a plain View with match_parent width and zero height.
     */
    private class EmptyViewHolder(context: Context) : ViewHolder(
        View(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
    )

    private inner class SendTextViewHolder(private val binding: ItemChatSendTextMessageBinding) : ViewHolder(binding.root) {
        fun bind(item: SendTextMessageItem) {
            // The avatar request and click listener are set again on every bind, because the
            // holder may come from another row.
            GlideWith.with(context).load(selfAvatarUrl)
                .clone()
                .placeholder(R.drawable.ic_account)
                .error(R.drawable.ic_account)
                .into(binding.avatarView)
            binding.avatarView.setOnSafeClick(onSelfAvatarClick)

            bindTime(binding.timeText, item.selected, item.sendTime)

            binding.messageText.text = item.message
            // Every branch sets the failed icon, the spinner and the margin, so a recycled holder
            // keeps nothing from its earlier row. Status 1 and 2 use a 40dp start margin and any
            // other status uses 16dp.
            when (item.status) {
                1 -> { // sending
                    binding.failedView.isVisible = false
                    binding.progressView.isVisible = true
                    binding.progressView.startLoading()
                    binding.messageLayout.setMarginStart(pxFromDpInt(40))
                }
                2 -> { // send failed
                    binding.failedView.isVisible = true
                    binding.progressView.isVisible = false
                    binding.progressView.stopLoading()
                    binding.messageLayout.setMarginStart(pxFromDpInt(40))
                }
                else -> {
                    binding.failedView.isVisible = false
                    binding.progressView.isVisible = false
                    binding.progressView.stopLoading()
                    binding.messageLayout.setMarginStart(pxFromDpInt(16))
                }
            }
        }
    }

    private inner class ReceiveTextViewHolder(private val binding: ItemChatReceiveTextMessageBinding) : ViewHolder(binding.root) {
        fun bind(item: ReceiveTextMessageItem) {
            GlideWith.with(context).load(peerAvatarUrl)
                .clone()
                .placeholder(R.drawable.ic_account)
                .error(R.drawable.ic_account)
                .into(binding.avatarView)
            binding.avatarView.setOnSafeClick(onPeerAvatarClick)

            // Peer rows also show the merchant name; the self rows above do not.
            bindMerchantName(binding.nameText)
            bindTime(binding.timeText, item.selected, item.sendTime)
            binding.messageText.text = item.message
        }
    }

    private inner class SendImageViewHolder(private val binding: ItemChatSendImgMessageBinding) : ViewHolder(binding.root) {
        fun bind(item: SendImgMessageItem) {
            GlideWith.with(context).load(selfAvatarUrl)
                .clone()
                .placeholder(R.drawable.ic_account)
                .error(R.drawable.ic_account)
                .into(binding.avatarView)
            binding.avatarView.setOnSafeClick(onSelfAvatarClick)

            bindTime(binding.timeText, item.selected, item.sendTime)
            // The image is bound before the status views; the status branches below touch only the
            // failed icon and the spinner.
            bindImage(binding.imageView, item.imageUrl, item.thumbnailUrl, item.width, item.height)
            // Same status handling as the text row, without the margin change.
            when (item.status) {
                1 -> { // sending
                    binding.failedView.isVisible = false
                    binding.progressView.isVisible = true
                    binding.progressView.startLoading()
                }

                2 -> { // send failed
                    binding.failedView.isVisible = true
                    binding.progressView.isVisible = false
                    binding.progressView.stopLoading()
                }
                else -> {
                    binding.failedView.isVisible = false
                    binding.progressView.isVisible = false
                    binding.progressView.stopLoading()
                }
            }
        }
    }

    private inner class ReceiveImageViewHolder(private val binding: ItemChatReceiveImgMessageBinding) : ViewHolder(binding.root) {
        fun bind(item: ReceiveImgMessageItem) {
            GlideWith.with(context).load(peerAvatarUrl)
                .clone()
                .placeholder(R.drawable.ic_account)
                .error(R.drawable.ic_account)
                .into(binding.avatarView)
            binding.avatarView.setOnSafeClick(onPeerAvatarClick)

            bindMerchantName(binding.nameText)
            bindTime(binding.timeText, item.selected, item.sendTime)
            bindImage(binding.imageView, item.imageUrl, item.thumbnailUrl, item.width, item.height)
        }
    }

    private inner class SendVideoViewHolder(private val binding: ItemChatSendVideoMessageBinding) : ViewHolder(binding.root) {
        fun bind(item: SendVideoMessageItem) {
            GlideWith.with(context).load(selfAvatarUrl)
                .clone()
                .placeholder(R.drawable.ic_account)
                .error(R.drawable.ic_account)
                .into(binding.avatarView)
            binding.avatarView.setOnSafeClick(onSelfAvatarClick)

            bindTime(binding.timeText, item.selected, item.sendTime)
            // Passing the item's status lets openVideo block playback while the video is still at
            // status 1 or 2.
            bindVideoThumbnail(binding.videoView, item.videoUrl, item.thumbnailUrl, item.status)

            when (item.status) {
                1 -> { // sending
                    binding.failedView.isVisible = false
                    binding.progressView.isVisible = true
                    binding.progressView.startLoading()
                }

                2 -> { // send failed
                    binding.failedView.isVisible = true
                    binding.progressView.isVisible = false
                    binding.progressView.stopLoading()
                }
                else -> {
                    binding.failedView.isVisible = false
                    binding.progressView.isVisible = false
                    binding.progressView.stopLoading()
                }
            }
        }
    }

    private inner class ReceiveVideoViewHolder(private val binding: ItemChatReceiveVideoMessageBinding) : ViewHolder(binding.root) {
        fun bind(item: ReceiveVideoMessageItem) {
            GlideWith.with(context).load(peerAvatarUrl)
                .clone()
                .placeholder(R.drawable.ic_account)
                .error(R.drawable.ic_account)
                .into(binding.avatarView)
            binding.avatarView.setOnSafeClick(onPeerAvatarClick)

            bindMerchantName(binding.nameText)
            bindTime(binding.timeText, item.selected, item.sendTime)
            // No status is passed, so the default of 4 applies and the peer's videos are always
            // playable.
            bindVideoThumbnail(binding.videoView, item.videoUrl, item.thumbnailUrl)
        }
    }

    private inner class TextInfoViewHolder(private val binding: ItemChatTextInfoMessageBinding) : ViewHolder(binding.root) {
        fun bind(item: TextInfoMessageItem) {
            bindTime(binding.timeText, item.selected, item.sendTime)
            binding.messageText.text = item.message
            // Both branches set the text color and the background tint, so a recycled holder never
            // keeps warning colors on a normal row.
            if (item.isWarning) {
                binding.messageText.setTextColor(ContextCompat.getColor(context, R.color.color_sunset_600))
                binding.messageText.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_sunset_500_alpha_8)
            } else {
                binding.messageText.setTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary))
                binding.messageText.backgroundTintList = ContextCompat.getColorStateList(context, R.color.color_block)
            }
        }
    }

    private inner class LinkTextViewHolder(private val binding: ItemChatTextInfoMessageBinding) : ViewHolder(binding.root) {
        /**
         * Shows the message with the first <a ...>text</a> link reduced to its text and made
         * clickable, opening the certificate images.
         */
        fun bind(item: CertMessageItem) {
            bindTime(binding.timeText, item.selected, item.sendTime)

            // The inner group is lazy and '.' does not cross line breaks, so link text that spans
            // lines is not matched.
            val linkTextRegex = "<a[^>]*>(.*?)</a>".toRegex()
            val matches = linkTextRegex.findAll(item.message).map { it.extractLinkText() }
            val linkText = matches.firstOrNull()

            // Every anchor tag is replaced by its inner text. For "See <a href='x'>certificate</a>
            // now" the content becomes "See certificate now" and linkText is "certificate".
            val content = linkTextRegex.replace(item.message, "$1")
            if (linkText != null) {
                val spanBuilder = SpanBuilder(context, content)
                    .highlightFirst(linkText)
                    .setColorRes(R.color.color_primary)
                    .setClickAction(binding.messageText) { openCertificate(item) }
                binding.messageText.text = spanBuilder
            } else {
                binding.messageText.text = item.message
            }
        }

        private fun MatchResult.extractLinkText(): String {
            return this.groupValues[1]
        }

        private fun openCertificate(item: CertMessageItem) {
            // The image URLs are copied into an ArrayList for the activity.
            P2pCertActivity.start(context, ArrayList(item.imageUrls))
        }
    }

    private inner class MerchantSendRemarkViewHolder(private val binding: ItemChatMerchantSendRemarkMessageBinding) : ViewHolder(binding.root) {
        fun bind(item: MerchantSendMessageItem) {
            GlideWith.with(context).load(selfAvatarUrl)
                .clone()
                .placeholder(R.drawable.ic_account)
                .error(R.drawable.ic_account)
                .into(binding.ivAvatar)
            binding.ivAvatar.setOnSafeClick(onSelfAvatarClick)

            bindTime(binding.tvTime, item.selected, item.sendTime)

            binding.tvMessage.text = item.message
        }
    }

    private inner class MerchantReceiveRemarkViewHolder(private val binding: ItemChatMerchantReceiveRemarkMessageBinding) :
        ViewHolder(binding.root) {
        fun bind(item: MerchantReceiveMessageItem) {
            GlideWith.with(context).load(peerAvatarUrl)
                .clone()
                .placeholder(R.drawable.ic_account)
                .error(R.drawable.ic_account)
                .into(binding.ivAvatar)
            binding.ivAvatar.setOnSafeClick(onPeerAvatarClick)

            bindMerchantName(binding.tvName)
            bindTime(binding.tvTime, item.selected, item.sendTime)

            binding.tvMessage.text = item.message
        }
    }

    /**
     * isBuyer picks the green or red tint, the buy or sell label and which unit is shown in the
     * header.
     */
    private inner class OrderCardViewHolder(private val binding: ItemChatOrderCardMessageBinding) : ViewHolder(binding.root) {
        fun bind(item: OrderCardMessageItem) {
            bindTime(binding.timeText, item.selected, item.sendTime)

            binding.contentLayout.backgroundTintList = ContextCompat.getColorStateList(
                context,
                if (item.isBuyer) R.color.color_positive_alpha4 else R.color.color_negative_alpha4,
            )

            binding.sideText.backgroundTintList = ContextCompat.getColorStateList(
                context,
                if (item.isBuyer) R.color.color_positive else R.color.color_negative,
            )
            binding.sideText.setText(if (item.isBuyer) R.string.trade_type_buy else R.string.trade_type_sell)

            binding.orderIdText.text = context.getString(R.string.id_with_placeholder, item.orderId)
            // A buyer sees the unit being received, and a seller sees the unit being paid.
            binding.unitText.text = if (item.isBuyer) item.receiveUnit else item.paymentUnit

            // Each amount goes through stripTrailingZeros and then into the space_middle string
            // together with its unit.
            binding.paymentText.text = context.getString(
                R.string.space_middle,
                item.paymentAmount.stripTrailingZeros(),
                item.paymentUnit,
            )
            binding.receiveText.text = context.getString(
                R.string.space_middle,
                item.receiveAmount.stripTrailingZeros(),
                item.receiveUnit,
            )
        }
    }

    /**
     * The hidden layout is static, so the holder keeps no binding and onBindViewHolder does
     * nothing for it.
     */
    private inner class HiddenMessageViewHolder(binding: ItemChatHiddenMessageBinding) : ViewHolder(binding.root)

    /**
     * Looks for the newest row with this clientMsgId, but only back to the anchor row. It marks
     * that row failed only if it is a sent text, image or video still at status 1.
     */
    fun markFailedById(messageId: String) {
        var index = messages.lastIndex
        while (index >= 0) {
            val message = messages[index]
            if (message.clientMsgId == messageId) {
                when (message) {
                    is SendTextMessageItem -> if (message.status == 1) {
                        message.status = 2
                        notifyItemChanged(index)
                        // The failed row leaves the pending count, and onMessageAcknowledged does
                        // not count it a second time.
                        --pendingCount
                    }
                    is SendImgMessageItem -> if (message.status == 1) {
                        message.status = 2
                        notifyItemChanged(index)
                        --pendingCount
                    }
                    is SendVideoMessageItem -> if (message.status == 1) {
                        message.status = 2
                        notifyItemChanged(index)
                        --pendingCount
                    }
                    else -> {}
                }
                // The search ends at the first id match, even when that row was not at status 1
                // and nothing changed.
                break
            }

            val seq = message.seq
            // No match between the newest row and the anchor row means nothing is changed.
            if (seq != null && seq == anchorTime) break
            index--
        }
    }

    fun markSendingFailed() {
        // With nothing pending, no row can still be at status 1 behind the anchor, so the walk is
        // skipped.
        if (pendingCount == 0) return

        // Walks back from the newest message to the anchor and turns every text, image or video message
        // still in status 1 into status 2.
        var index = messages.lastIndex
        while (index >= 0) {
            val item = messages[index]
            when (item) {
                is SendTextMessageItem -> if (item.status == 1) {
                    item.status = 2
                    notifyItemChanged(index)
                    --pendingCount
                }
                is SendImgMessageItem -> if (item.status == 1) {
                    item.status = 2
                    notifyItemChanged(index)
                    --pendingCount
                }
                is SendVideoMessageItem -> if (item.status == 1) {
                    item.status = 2
                    notifyItemChanged(index)
                    --pendingCount
                }
                else -> {
                }
            }

            // The anchor row is processed before the loop stops. anchorTime is not moved here,
            // even when the count reaches zero.
            val seq = item.seq
            if (seq != null && seq == anchorTime) {
                break
            }
            index--
        }
    }

    /**
     * Applies the server's seq to the newest row with a matching clientMsgId and sets sent text,
     * image and video items to status 4.
     */
    fun onMessageAcknowledged(imMessage: ImMessage) {
        val index =
            messages.indexOfLast { imMessage.clientMsgId == it.clientMsgId }
        if (index == -1) return

        val item = messages[index]
        // A row counts as still pending only if it had no seq and, for sent items, was not already
        // failed. If two rows are pending and one was marked failed, the count is 1. Acknowledging
        // the failed one leaves it at 1, and acknowledging the other brings it to 0. A second
        // acknowledgement of the same row changes nothing.
        val wasPending = item.seq == null && when (item) {
            is SendTextMessageItem -> item.status != 2
            is SendImgMessageItem -> item.status != 2
            is SendVideoMessageItem -> item.status != 2
            else -> true
        }
        item.seq = imMessage.seq
        when (item) {
            is SendTextMessageItem -> item.status = 4
            is SendImgMessageItem -> item.status = 4
            is SendVideoMessageItem -> item.status = 4
            else -> {

            }
        }
        // The new seq widens both bounds, and the oldestTime assignment also fires onTimeChanged.
        oldestTime = minOf(oldestTime, item.seq!!)
        latestTime = maxOf(latestTime, item.seq!!)
        notifyItemChanged(index)

        // The count drops when a still-pending message is acknowledged. Once it reaches zero, the
        // anchor jumps to the newest message that has a seq.
        if (wasPending && --pendingCount == 0) {
            messages.findLast { it.seq != null }?.seq?.let { anchorTime = it }
        }
    }

    fun onSendResponse(response: ImSendResponse) {
        val index =
            messages.indexOfLast { response.clientMsgId == it.clientMsgId }
        if (index == -1) return

        // Status 3 sets no seq and leaves the count alone, so the row stays pending until
        // onMessageAcknowledged.
        when (val item = messages[index]) {
            is SendTextMessageItem -> item.status = 3
            is SendImgMessageItem -> item.status = 3
            is SendVideoMessageItem -> item.status = 3
            else -> {}
        }
        notifyItemChanged(index)
    }

    /**
     * Replaces the video and thumbnail URLs of the newest sent video with this clientMsgId and
     * redraws its row; other item types and unknown ids are ignored.
     */
    fun updateMessageContent(id: String, videoUrl: String, thumbnailUrl: String) {
        val index = messages.indexOfLast { id == it.clientMsgId }
        if (index == -1) return

        val item = messages[index]
        when (item) {
            is SendVideoMessageItem -> {
                item.videoUrl = videoUrl
                item.thumbnailUrl = thumbnailUrl
                notifyItemChanged(index)
            }

            else -> {}
        }
    }
}

/** The row's send spinner: it spins only while a message is being sent. */
private fun android.widget.ProgressBar.startLoading() {
    isIndeterminate = true
}

/**
 * Clearing indeterminate mode stops the animation; the send rows hide the bar separately through
 * isVisible.
 */
private fun android.widget.ProgressBar.stopLoading() {
    isIndeterminate = false
}
