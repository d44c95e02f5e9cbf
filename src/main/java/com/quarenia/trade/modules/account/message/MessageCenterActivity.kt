/*
 * Hosts the message center screen. It picks the initial tab from the launching intent, passes
 * click and reload callbacks to MessageCenterContent, and forwards that work to
 * MessageCenterViewModel. During setup it asks the view model for message channels, interactive
 * messages and unread counts. It also watches the ids marked read so it can mark interactive items
 * read. Comment detail opens through an activity-result launcher, so a returned disable-or-delete
 * status can trigger a refetch of unread counts.
 */
package com.quarenia.trade.modules.account.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.modules.account.message.component.MessageCenterContent
import com.quarenia.trade.modules.comment.detail.activity.CommentDetailActivity
import com.quarenia.trade.modules.setting.about.AboutActivity

class MessageCenterActivity : BaseComposeActivity() {

    private val viewModel by viewModels<MessageCenterViewModel>()
    /**
     * A plain field, not Compose state. 0 is the default tab and 1 is the interactive tab. It is
     * set in onIntentReceived and read when the content is composed.
     */
    private var tabIndex = 0

    companion object {
        private const val EXTRA_TAB_INDEX = "extra_tab_index"

        @JvmStatic
        fun startMessageCenter(context: Context) {
            context.startActivity(Intent(context, MessageCenterActivity::class.java))
        }

        /**
         * Puts 1 in EXTRA_TAB_INDEX. onIntentReceived reads this extra only when the intent
         * carries no data URI.
         */
        fun startInteractiveTab(context: Context) {
            val intent = Intent(context, MessageCenterActivity::class.java).apply {
                putExtra(EXTRA_TAB_INDEX, 1)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the result API requires. Unread counts are refreshed and the
     * read-all-done state is set only for RESULT_OK with the boolean extra equal to true.
     */
    private val commentDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK &&
            result.data?.getBooleanExtra("extra_status_disable_or_delete", false) == true
        ) {
            loadMessages()
            viewModel.setReadAllDoneState(true)
        }
    }

    @Composable
    override fun ComposeContentView() {
        // An interactive item click launches comment detail for a result and marks the item read
        // immediately, without waiting for that result. A message click opens the page built from
        // LinkUrls.messageDetail with the message id.
        MessageCenterContent(
            tabIndex = tabIndex,
            onBack = ::finish,
            onOpenAboutClick = { AboutActivity.start(this) },
            onReloadClick = { loadMessages() },
            onClearAllClick = { viewModel.reportReadAllMessages(this) },
            onMarkAllReadClick = { viewModel.markAllMessagesRead(this) },
            onInteractiveItemClick = { screenState ->
                val commentId = screenState.commentId
                val lang = screenState.lang
                val businessCode = screenState.businessCode
                commentDetailLauncher.launch(
                    CommentDetailActivity.createIntent(this, commentId, lang, businessCode)
                )
                viewModel.markInteractiveItemRead(screenState)
            },
            onMessageClick = { messageBean ->
                val messageId = messageBean.messageId
                val isUnread = "not_view" == messageBean.status
                if (isUnread) {
                    // Only messages whose status is "not_view" are reported as read. The detail
                    // page opens for every message.
                    viewModel.markMessageRead(this, messageBean)
                }
                CommonHybridActivity.jump(this, String.format(LinkUrls.messageDetail, messageId))
            },
        )
    }

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // A data URI takes priority over the extra. With a URI, tab=interactive gives 1, and any
        // other or missing tab gives 0, even if EXTRA_TAB_INDEX was set. Without a URI, the extra
        // is used, defaulting to 0.
        tabIndex = intent.data?.let { uri ->
            if (uri.getQueryParameter("tab") == "interactive") 1 else 0
        } ?: intent.getIntExtra(EXTRA_TAB_INDEX, 0)
    }

    override fun setupListeners() {
        // The emitted value is ignored. Each emission only triggers markInteractiveIdsRead.
        viewModel.markReadIdsLiveData.observe(this) {
            viewModel.markInteractiveIdsRead(this)
        }
    }

    override fun applyTitleAndIcons() {
        viewModel.fetchMessageChannels2(this)
        viewModel.fetchInteractiveMessages()
        viewModel.fetchUnreadCounts(this)
    }

    /**
     * Reloading refetches only the unread counts, not the channels or interactive messages fetched
     * in applyTitleAndIcons.
     */
    private fun loadMessages() {
        viewModel.fetchUnreadCounts(this)
    }
}
