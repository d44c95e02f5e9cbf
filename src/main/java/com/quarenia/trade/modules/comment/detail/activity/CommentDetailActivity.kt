/*
 * Shows one comment with its replies on a pull-to-refresh Compose screen, and reports what
 * happened to it when the screen closes. onIntentReceived reads the target id from either a link
 * URI or intent extras. applyTitleAndIcons then calls fetchComment, which loads the root comment
 * into the view model and then loads its replies. The publish, report and tip dialogs call back
 * through the listener methods, and so do the view model's deleted and disabled id flows. These
 * callbacks change the shared reply list or close the page. Every exit path calls finishOnBack
 * before finish(), so a result is always set before the activity ends.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.comment.detail.activity

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.model.comment.RemoteComment
import com.quarenia.trade.model.comment.RemoteCommentReply
import com.quarenia.trade.model.comment.toCommentState
import com.quarenia.trade.modules.comment.CommentUserProtocolDialog
import com.quarenia.trade.modules.comment.CommentUserStatusManager
import com.quarenia.trade.modules.comment.detail.component.renderCommentDetailScreen
import com.quarenia.trade.modules.comment.detail.state.CommentItemState
import com.quarenia.trade.modules.comment.detail.state.toReplyItemState
import com.quarenia.trade.modules.comment.detail.viewmodel.CommentDetailViewModel
import com.quarenia.trade.modules.comment.dialog.publish.CommentPublishDialogFragment
import com.quarenia.trade.modules.comment.dialog.report.CommentReportDialogFragment
import com.quarenia.trade.modules.comment.dialog.tip.CommentTipDialogFragment
import com.quarenia.trade.modules.comment.dialog.tip.CommentTipsDialogFragment
import com.quarenia.trade.modules.comment.primary.state.CommentItem as CommentState
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.utils.extensions.compose.rememberNamedAction
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.launch

/**
 * Implements the three dialog listener interfaces so that the publish, report and tip dialogs
 * opened from this page report their outcome straight back to it.
 */
class CommentDetailActivity : BaseComposeActivity(), CommentPublishDialogFragment.CommentPublishListener,
    CommentReportDialogFragment.ReportListener, CommentTipDialogFragment.TipListener {

    private val viewModel by viewModels<CommentDetailViewModel>()

    /**
     * Stays -1 until onIntentReceived runs. It may be the id of a reply rather than the root,
     * because fetchComment asks for the root of this id and then compares the two.
     */
    private var commentId = -1L

    /**
     * Passed to toCommentState on each fetch. It is empty when neither the URI nor the extras
     * supply it.
     */
    private var lang = ""

    /**
     * Is 1 from createIntent, 0 from createIntentWithCommunity or a missing extra, and 2 from a
     * URI. Any non-zero value turns on the one-time target lookup in fetchComment.
     */
    private var fromType = 0

    /**
     * A link URI never sets this, so it stays empty until the first successful fetch copies the
     * server's value. While it is empty, showCommentActions does nothing.
     */
    private var businessCode = ""

    private var isFromCommunity = false

    /**
     * Set when the opened id is removed, hidden or deleted locally. finishOnBack reads it to
     * choose which result to return.
     */
    private var commentRemoved = false

    /**
     * Makes the target lookup run only on the first successful fetch, so a pull-to-refresh does
     * not highlight the target again.
     */
    private var statusUpdated = false

    /**
     * Only sets the result; callers call finish() themselves. The extra is null when the comment
     * never loaded.
     */
    private fun finishWithSingleComment() {
        val intent = Intent()
        intent.putExtra("extra_comment_param", viewModel.commentState.value?.toCommentParam())
        setResult(RESULT_OK, intent)
    }

    /**
     * Returns the id the page was opened with. That id can be a reply's id, not the root's.
     */
    private fun finishWithDeletedResult() {
        val intent = Intent()
        intent.putExtra("extra_status_disable_or_delete", true)
        intent.putExtra("extra_comment_id", commentId)
        setResult(RESULT_OK, intent)
    }

    /**
     * Does nothing until the root comment has loaded, because the reply state needs the root's
     * lang.
     */
    override fun onReplyPublished(reply: RemoteCommentReply) {
        val parent: CommentState? = viewModel.commentState.value
        if (parent == null) return
        val replyState: CommentItemState = reply.toReplyItemState(parent.lang)
        // A reply made directly to the main comment goes to the top of the list. A reply to
        // another reply goes under the reply it answers.
        if (reply.parentId == parent.id) {
            viewModel.replyListState.prependItem(replyState)
        } else {
            viewModel.replyListState.insertReplyAfterParent(replyState)
        }
        // Changes the count on the loaded comment object itself, so the header shows the new count
        // without another fetch.
        parent.replyCount++
        viewModel.updateOwnUserInfo()
    }

    /** Only replies are published from this page; a new top-level comment has nowhere to go. */
    override fun onCommentPublished(remoteComment: RemoteComment) {}

    /**
     * Reached from the delete action, from the view model's deletedReplyIds flow, and from a
     * delete-redirect fetch failure. The page closes when the id is the loaded root, or is the
     * opened id while the target is not yet handled, or is the opened id before anything loaded.
     * Otherwise only that reply is dropped. For example, if the page was opened for reply 42 under
     * root 7 and the target has been handled, removing 42 shows a toast and removes the row.
     */
    override fun onCommentRemoved(commentId: Long) {
        // Marked even when the removed item is a reply, so the back result reports the opened id
        // as gone.
        if (commentId == this.commentId) commentRemoved = true
        if (viewModel.commentState?.value != null && commentId == viewModel.commentState?.value?.id ||
            !viewModel.isTargetHandled && commentId == this.commentId ||
            viewModel.commentState?.value == null && commentId == this.commentId
        ) {
            // Comment info is on the top, or the parent comment is removed locally,
            //   alert content has been delete. We should close the page
            showNotShownDialog(isDelete = true)
            // Nothing more loads for a removed comment.
            viewModel.replyListState.isLoading = false
        } else {
            // otherwise, alert content has been delete, remove it locally
            ToastUtils.showErrorToast(R.string.comment_content_not_show_with_delete)
            viewModel.replyListState.removeItemById(commentId)
        }
    }

    /**
     * Works like onCommentRemoved but uses the disabled wording. It is reached from the disable
     * action, from the disabledReplyIds flow and from protocol error codes.
     */
    override fun onCommentHidden(commentId: Long) {
        if (commentId == this.commentId) commentRemoved = true
        if (viewModel.commentState?.value != null && commentId == viewModel.commentState?.value?.id ||
            !viewModel.isTargetHandled && commentId == this.commentId ||
            viewModel.commentState?.value == null && commentId == this.commentId
        ) {
            // Comment info is on the top, or the parent comment is hidden locally,
            //   alert content is disabled. We should close the page
            showNotShownDialog(isDelete = false)
            // Nothing more loads for a removed comment.
            viewModel.replyListState.isLoading = false
        } else {
            // otherwise, alert content is disabled, remove it locally
            ToastUtils.showErrorToast(R.string.comment_content_not_show_with_disable)
            viewModel.replyListState.removeItemById(commentId)
        }
    }

    /**
     * An id that matches the loaded root expands its tipper list. Any other id is treated as a
     * reply and marked as voted.
     */
    override fun onTipSuccess(commentId: Long) {
        if (viewModel.commentState?.value != null && commentId == viewModel.commentState?.value?.id) {
            // Success to tip the comment of the detail page
            viewModel.expandTipUsers()
        } else {
            // Success to tip a reply, mark as voted
            viewModel.markReplyVoted(replyId = commentId)
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it. Any dismissal sets the result and
     * closes the page, so the user cannot stay on a comment that is gone.
     */
    private fun showNotShownDialog(isDelete: Boolean) {
        val title =
            if (isDelete) R.string.comment_content_not_show_with_delete
            else R.string.comment_content_not_show_with_disable
        CommonCenterDialog.SimpleDialogBuilder(this)
            .setCloseEnabled(true)
            .setTitle(title)
            .setTouchOutsideCancellable(false)
            .show()
            .setOnDismissListener {
                // setResult must be called before finish() for the caller to receive the result.
                finishOnBack()
                finish()
            }
    }

    override fun setupImmersionBar() {
        applyToActivity {
            isCompatMode = true
        }
    }

    @Composable
    override fun ComposeContentView() {
        // Reads the refresh flag from the reply list state, so the spinner follows the reply load
        // that fetchComment starts at its end.
        val isRefreshing = viewModel.replyListState.isRefreshing
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = {
                fetchComment()
                viewModel.fetchMyInfo()
                CommentUserStatusManager.fetch(true)
            },
            modifier = Modifier.fillMaxSize(),
        ) {
            renderCommentDetailScreen(
                navigateUp = this@CommentDetailActivity::onBackPressedNavigate,
                onMoreActionClick = this@CommentDetailActivity::showCommentActions,
                onActionMenuClick = this@CommentDetailActivity::onCommentActionClick,
                onReplyClick = this@CommentDetailActivity::onReplyCommentClick,
                onReplyMainCommentClick = rememberNamedAction(
                    "Reply comment", this@CommentDetailActivity::onReplyMainComment
                ),
                onMoreTipClick = this@CommentDetailActivity::onMoreTipClick,
            )
        }
    }

    /**
     * Menu for a single row. The delete and disable choices go through the same handlers as server
     * events, and the third choice removes the row without closing the page.
     */
    private fun onCommentActionClick(item: CommentItemState) {
        CommentUtils.showDetailActions(
            this,
            item,
            businessCode,
            { onDeleteCommentCallback(it) },
            { onDisableCommentCallback(it) },
            { removeCommentLocally(item) }
        )
    }

    private fun onDeleteCommentCallback(id: Long) {
        onCommentRemoved(id)
    }

    private fun onDisableCommentCallback(id: Long) {
        onCommentHidden(id)
    }

    /**
     * Keeps the page open even when the row is the opened id, but still marks commentRemoved so
     * the back result reports a deletion.
     */
    private fun removeCommentLocally(item: CommentItemState) {
        viewModel.replyListState.removeItem(item)
        viewModel.commentState?.value?.run { replyCount-- }
        if (item.id == commentId) commentRemoved = true
    }

    /**
     * Until the user agreement has been viewed, only the agreement dialog opens. The reply targets
     * the clicked reply as parent under the root comment, so onReplyPublished later inserts it
     * after that reply.
     */
    private fun onReplyCommentClick(reply: CommentItemState) {
        if (!UserSession.isViewCommentUserAgreement2()) {
            CommentUserProtocolDialog().showDialogFragment(supportFragmentManager)
            return
        }
        val parent = viewModel.commentState?.value
        // Assumes the root comment has loaded; the clicked row only exists once replies load after
        // it.
        CommentPublishDialogFragment.newReplyInstance(
            CommentPublishDialogFragment.ReplyInfo(
                lang = parent!!.lang,
                commentId = parent.id,
                parentId = reply.id,
                parentAccountName = reply.userState.accountName,
                parentSignOff = reply.userState.userSignOff
            )
        ).showDialogFragment(supportFragmentManager)
    }

    /**
     * Sets parentId to the root's own id, so onReplyPublished puts the new reply at the top of the
     * list. Returns silently if the root has not loaded yet.
     */
    private fun onReplyMainComment() {
        if (!UserSession.isViewCommentUserAgreement2()) {
            CommentUserProtocolDialog().showDialogFragment(supportFragmentManager)
            return
        }
        val parent = viewModel.commentState?.value ?: return
        CommentPublishDialogFragment.newReplyInstance(
            CommentPublishDialogFragment.ReplyInfo(
                lang = parent.lang,
                commentId = parent.id,
                parentId = parent.id,
                parentAccountName = parent.createdBy.accountName,
                parentSignOff = parent.createdBy.userSignOff
            )
        ).showDialogFragment(supportFragmentManager)
    }

    /**
     * If the user has already tipped, shows the list of tippers. Otherwise it opens the tip
     * dialog, whose success comes back through onTipSuccess.
     */
    private fun onMoreTipClick() {
        viewModel.commentState?.value?.let {
            if (it.isTipped)
                CommentTipsDialogFragment.show(supportFragmentManager, it.id)
            else
                CommentTipDialogFragment.show(supportFragmentManager, it.id, it.createdBy.toCommentUser())
        }
    }

    /**
     * Goes through the dispatcher so the callback registered in initializeView runs and sets the
     * result.
     */
    private fun onBackPressedNavigate() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Header menu for the root comment. Its third callback closes the page right away.
     */
    private fun showCommentActions() {
        if (businessCode.isEmpty()) return
        viewModel.commentState.value
            ?.let { comment ->
                CommentUtils.showCommentActions(
                    this,
                    this,
                    this,
                    supportFragmentManager,
                    comment,
                    businessCode,
                    { onDeleteCommentCallback(it) },
                    { onDisableCommentAction(it) },
                    { onCloseAndFinish() },
                    isFromCommunity
                )
            }
    }

    private fun onDisableCommentAction(commentId: Long) {
        onCommentHidden(commentId)
    }

    private fun onCloseAndFinish() {
        finishOnBack()
        finish()
    }

    /**
     * The two collectors send ids that the view model reports as deleted or disabled into the same
     * handlers as the menu actions. Both collectors run in the activity's lifecycle scope.
     */
    override fun initializeView() {
        lifecycleScope.launch {
            viewModel.deletedReplyIds.collect { onCommentRemoved(it) }
        }
        lifecycleScope.launch {
            viewModel.disabledReplyIds.collect { onCommentHidden(it) }
        }
        
        // 注册返回键处理，关闭页面时同步数据
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is always enabled, so system back and the top-bar navigation both set a
            // result before finishing.
            override fun handleOnBackPressed() {
                finishOnBack()
                finish()
            }
        })
    }

    /**
     * A link URI takes priority over extras. A link never carries a business code and always sets
     * fromType to 2, which turns on the target lookup.
     */
    override fun onIntentReceived(intent: Intent) {
        val intentData = intent.data
        if (intentData != null) {
            commentId = UriParamUtils.getStringParam(intent.data!!, "comment_id", "-1").toLong()
            lang = UriParamUtils.getStringParam(intent.data!!, "lang", "")
            fromType = 2
            isFromCommunity = UriParamUtils.getIntParam(intent.data!!, "is_community", 0) == 1
            // Records a different counter depending on whether the link came from the community
            // page.
            MetricsUtil.recordCounter(if (isFromCommunity) 986 else 884)
        } else {
            commentId = intent.getLongExtra("extra_comment_id", -1L)
            lang = intent.getStringExtra("extra_lang") ?: ""
            fromType = intent.getIntExtra("extra_from", 0)
            businessCode = intent.getStringExtra("extra_business_code") ?: ""
            isFromCommunity = intent.getBooleanExtra("extra_is_from_community", false)
        }
    }

    /**
     * Starts the first load. fetchComment reads commentId, so it relies on onIntentReceived having
     * run first.
     */
    override fun applyTitleAndIcons() {
        fetchComment()
    }

    /**
     * Refreshes the user's own info every time the page becomes visible again, for example after
     * returning from another screen.
     */
    override fun onStart() {
        super.onStart()
        viewModel.fetchMyInfo()
    }

    /**
     * After the first load it asks for the loaded root's id rather than commentId. A refresh
     * therefore reloads the root even when the page was opened for a reply.
     */
    private fun fetchComment() {
        val api = HttpRequestUtils.getApiService()
        HttpRequestUtils.subscribeUntilDestroy(
            this, api.fetchCommentRoot(viewModel.commentState?.value?.id ?: commentId),
            object : CommonObserver<HttpResult<RemoteComment>>() {
                override fun onSuccess(result: HttpResult<RemoteComment>) {
                    // Replaces any business code from the intent with the server's value, which
                    // enables showCommentActions.
                    businessCode = result.data.businessCode
                    viewModel.setCommentState(result.data.toCommentState(lang))
                    viewModel.updateOwnUserInfo()
                    viewModel.fetchTipUsers()
                    // Opened with a target comment: locate it once before loading replies
                    if (isFromTypeSet && !statusUpdated) {
                        statusUpdated = true
                        // Example: opened with id 42, the server returns root 7, so reply 42 is
                        // highlighted. Pages opened from createIntentWithCommunity have fromType 0
                        // and never highlight.
                        if (commentId != result.data.id) {
                            // target is a reply, highlight it
                            viewModel.highlightedReplyId = commentId
                        } else {
                            // target is the main comment, whose replies the page shows
                            // below it anyway
                        }
                    }
                    viewModel.loadMore(true) // Always fetch replies
                }

                // A failure before any load sends the opened id into the remove or hide handler.
                // With nothing loaded, that handler closes the page behind a dialog. Other error
                // codes only show a toast.
                override fun onFailure(e: ResponseError) {
                    if (CommentUtils.isDeleteRedirectCode(e.code)) {
                        onCommentRemoved(commentId)
                    } else if (CommentUtils.isProtocolErrorCode(e.code)) {
                        onCommentHidden(commentId)
                    } else {
                        ToastUtils.showErrorToast(e.message)
                    }
                }
            })
    }

    /**
     * True for createIntent (1) and link URIs (2), false for createIntentWithCommunity (0).
     */
    private val isFromTypeSet: Boolean
        get() = fromType != 0

    /**
     * Only sets the result and never finishes the activity. Each caller calls finish() right after
     * it.
     */
    private fun finishOnBack() {
        if (commentRemoved) {
            finishWithDeletedResult()
        } else {
            finishWithSingleComment()
        }
    }

    /**
     * The two factories differ only in extra_from, 1 versus 0, and in the community flag.
     */
    companion object IntentFactory {

        /**
         * Sets extra_from to 1, which turns on highlighting when the id belongs to a reply.
         */
        fun createIntent(context: Context, commentId: Long, lang: String, businessCode: String) =
            Intent(context, CommentDetailActivity::class.java).apply {
                putExtra("extra_comment_id", commentId)
                putExtra("extra_lang", lang)
                putExtra("extra_from", 1)
                putExtra("extra_business_code", businessCode)
            }

        /**
         * @param isFromCommunity 是否来自 Community 页面
         */
        fun createIntentWithCommunity(
            context: Context, commentId: Long, lang: String, businessCode: String, isFromCommunity: Boolean = false
        ) =
            Intent(context, CommentDetailActivity::class.java).apply {
                // Sets extra_from to 0, so the target lookup is skipped. The community flag is
                // later passed to showCommentActions.
                putExtra("extra_comment_id", commentId)
                putExtra("extra_lang", lang)
                putExtra("extra_from", 0)
                putExtra("extra_business_code", businessCode)
                putExtra("extra_is_from_community", isFromCommunity)
            }
    }
}
