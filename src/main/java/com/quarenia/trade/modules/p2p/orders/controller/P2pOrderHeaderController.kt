package com.quarenia.trade.modules.p2p.orders.controller

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quarenia.trade.databinding.PopupwindowP2pTopMessageBinding
import com.quarenia.trade.databinding.ViewActionbarP2pMessageBinding
import com.quarenia.trade.model.p2p.order.P2pOrderConversation
import com.quarenia.trade.modules.p2p.chat.P2pChatActivity
import com.quarenia.trade.modules.p2p.orders.P2pOrderDetailActivity
import com.quarenia.trade.modules.p2p.orders.viewmodel.P2pOrderDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.trade.widget.drawable.ShadowDrawable
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.StringResources
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class P2pOrderHeaderController(
    private val activity: P2pOrderDetailActivity,
    private val actionBarBinding: ViewActionbarP2pMessageBinding,
    private val viewModel: P2pOrderDetailViewModel,
) {

    private var popuopWindow: PopupWindow? = null
    /**
     * Per conversation, the order ids whose top message was already dismissed. It is restored from
     * KvStore on construction and written back on every markShown.
     */
    private val showedConversationIdList: HashMap<String, ArrayList<String>> = run {
        val itemType: Type = object : TypeToken<HashMap<String, List<String>>>() {}.type
        Gson().fromJson(
            KvStore.getString2("p2p_order_conversation_showed_id_list", "[]"),
            itemType
        )
    }

    init {
        viewModel.detail.observe(activity) {
            // Only side "BUY" gives the buy title; any other side shows the sell title.
            actionBarBinding.tvTitle.text = StringResources.getString4(if (it.side == "BUY") R.string.buy2 else R.string.sell2)
            // Polling is started on every detail emission, not only the first.
            refreshTitle()
        }
        viewModel.conversation.observe(activity) {
            if (it.unreadCnt > 0) {
                actionBarBinding.tvNotView.apply {
                    isVisible = true
                    text = it.unreadCnt.toString()
                }
                // Pops up only for messages created at or after the order was created, and only
                // once per order and conversation pair. Reads detail.value with !!, so detail must
                // have emitted before any conversation with unread messages.
                if (it.latestMsg.createTime >= viewModel.detail.value!!.createdAt && shouldShowMessage(viewModel.orderId, it.convoId)) {
                    showTopMessage(it.latestMsg)
                }
            } else {
                actionBarBinding.tvNotView.isVisible = false
            }
        }
        actionBarBinding.ivBack.setOnClickListener {
            activity.finish()
        }
        actionBarBinding.ivMessage.setOnSafeClick {
            viewModel.detail.value?.let {
                P2pChatActivity.start(activity, it.orderId, it.opponentUserInfo.userId)
            }
        }
    }

    private fun buildPopupBackground(): ShadowDrawable {
        val primaryShadowColor = ContextCompat.getColor(activity, R.color.color_shadow_message_box_primary)
        val secondaryShadowColor = ContextCompat.getColor(activity, R.color.color_shadow_message_box_secondary)
        val cornerRadius = DEFAULT_SHADOW_BORDER_RADIUS.pxFromDpInt().toFloat()
        val backgroundColor = ContextCompat.getColor(activity, R.color.color_bg_message_box_card)

        // Define multiple shadow layers
        val shadowLayers = listOf(
            ShadowDrawable.ShadowLayer(
                blur = PRIMARY_SHADOW_RADIUS.pxFromDpInt().toFloat(),
                dy = PRIMARY_SHADOW_OFFSET.pxFromDpInt().toFloat(),
                color = primaryShadowColor,
            ),
            ShadowDrawable.ShadowLayer(
                blur = SECONDARY_SHADOW_RADIUS.pxFromDpInt().toFloat(),
                dy = SECONDARY_SHADOW_OFFSET.pxFromDpInt().toFloat(),
                color = secondaryShadowColor,
            ),
            ShadowDrawable.ShadowLayer(
                blur = TERTIARY_SHADOW_RADIUS.pxFromDpInt().toFloat(),
                dy = TERTIARY_SHADOW_OFFSET.pxFromDpInt().toFloat(),
                color = secondaryShadowColor,
            )
        )
        return ShadowDrawable(
            cornerRadius = cornerRadius,
            backgroundColor = backgroundColor,
            shadowLayers = shadowLayers,
            extraPadding = Rect(HORIZONTAL_PADDING, TOP_GAP, HORIZONTAL_PADDING, BOTTOM_PADDING)
        )
    }

    /**
     * A conversation with no entry always shows; otherwise it shows only if this order id is not
     * yet recorded under it.
     */
    private fun shouldShowMessage(orderId: String, convoId: String): Boolean {
        showedConversationIdList[convoId]?.let {
            return !it.contains(orderId)
        } ?: let {
            return true
        }
    }

    private fun showTopMessage(latestMsg: P2pOrderConversation.LatestMsg) {
        // The popup is built once and reused. Later calls only swap the content text, so the close
        // handlers keep the convoId of the message that first created it.
        if (popuopWindow == null) {
            val popupBinding = PopupwindowP2pTopMessageBinding.inflate(activity.layoutInflater)
            popupBinding.container.apply {
                background = buildPopupBackground()
            }
            // Width matches the action bar at the time of this call; height wraps the content.
            val popupWindow = PopupWindow(popupBinding.root, actionBarBinding.root.width, WRAP_CONTENT).apply {
                isOutsideTouchable = false
                elevation = 0f
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Posted to the action bar so showing waits until that view can supply a window
                // token.
                actionBarBinding.root.post {
                    // Example: y = status bar height + 16dp − 8dp. The 8dp top shadow padding is
                    // subtracted so the card itself sits 16dp below the status bar.
                    showAtLocation(actionBarBinding.root, Gravity.TOP, 0, activity.getStatusBarHeight() + DEFAULT_SPACING.pxFromDpInt() - TOP_GAP)
                }
            }

            // Dismissing records the pair, so the same order and conversation do not pop up again,
            // even after a restart.
            popupBinding.ivClose.setOnSafeClick {
                popupWindow.dismiss()
                markShown(viewModel.orderId, latestMsg.convoId)
            }
            popupBinding.tvGoChat.setOnSafeClick {
                viewModel.detail.value?.let {
                    P2pChatActivity.start(activity, it.orderId, it.opponentUserInfo.userId)
                }
                popupWindow.dismiss()
                markShown(viewModel.orderId, latestMsg.convoId)
            }
            viewModel.detail.value?.let {
                popupBinding.tvNickname.text = it.opponentUserInfo.nickname
                popupBinding.ivAvatar.loadAccountIcon(it.opponentUserInfo.avatar)
            }
            popuopWindow = popupWindow
        }
        popuopWindow?.contentView?.findViewById<TextView>(R.id.tv_content)?.let {
            it.text =
                when (latestMsg.contentType) {
                    2 -> StringResources.getFormattedString(R.string.middle_bracket_placeholder, StringResources.getString4(R.string.image))
                    1001, 1002 -> StringResources.getFormattedString(R.string.middle_bracket_placeholder, StringResources.getString4(R.string.message_channel_system))
                    else -> latestMsg.content
                }
        }
    }

    /**
     * Appends without checking for an existing entry, then persists the whole map as JSON.
     */
    private fun markShown(orderId: String, convoId: String) {
        if (showedConversationIdList.containsKey(convoId)) {
            showedConversationIdList[convoId]?.add(orderId)
        } else {
            showedConversationIdList[convoId] = arrayListOf(orderId)
        }
        KvStore.putString2("p2p_order_conversation_showed_id_list", Gson().toJson(showedConversationIdList))
    }

    fun refreshTitle() {
        viewModel.startPolling(activity)
    }

    companion object {
        private val DEFAULT_SHADOW_BORDER_RADIUS = 20
        private val DEFAULT_SPACING = 16
        /**
         * These three are already in px, while the radius, offset and spacing constants stay in dp
         * and are converted where used.
         */
        private val HORIZONTAL_PADDING = 16.pxFromDpInt()
        private val TOP_GAP = 8.pxFromDpInt()
        private val BOTTOM_PADDING = 40.pxFromDpInt()
        private val PRIMARY_SHADOW_RADIUS = 4
        private val SECONDARY_SHADOW_RADIUS = 8
        private val TERTIARY_SHADOW_RADIUS = 16

        private val PRIMARY_SHADOW_OFFSET = 8
        private val SECONDARY_SHADOW_OFFSET = 16
        private val TERTIARY_SHADOW_OFFSET = 24
    }

}
