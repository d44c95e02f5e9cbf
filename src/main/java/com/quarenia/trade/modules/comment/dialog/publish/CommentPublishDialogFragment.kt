/*
 * Shows a bottom dialog that publishes either a new comment or a reply to an existing one,
 * depending on which argument the fragment was created with. The factory methods put a parcelable
 * CommentInfo or ReplyInfo into the arguments, and onCreate reads them back. The compose content
 * first restores any saved draft into the view model's text field, then sends the text to the
 * matching API call on publish. On success the parent fragment or activity is notified and the
 * dialog closes. If it closes any other way, onDismiss stores the non-empty text as a draft, keyed
 * by business code or parent id.
 */
package com.quarenia.trade.modules.comment.dialog.publish

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.comment.CommentBody
import com.quarenia.trade.model.comment.CommentReplyBody
import com.quarenia.trade.model.comment.RemoteComment
import com.quarenia.trade.model.comment.RemoteCommentReply
import com.quarenia.trade.modules.comment.CommentUserStatusManager
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.toast.ToastUtils

class CommentPublishDialogFragment : BaseBottomComposeDialogFragment() {

    /**
     * Host callback, looked up on each success from the parent fragment first and then from the
     * activity; if neither implements it, the result is dropped but the dialog still closes.
     */
    interface CommentPublishListener {
        fun onCommentPublished(remoteComment: RemoteComment)
        fun onReplyPublished(reply: RemoteCommentReply)
    }

    /**
     * At most one of these two is expected to be set, depending on which factory built the
     * fragment; both stay null until onCreate runs.
     */
    private var commentInfo: CommentInfo? = null
    private var replyInfo: ReplyInfo? = null
    /**
     * Set only in the success callbacks, so that onDismiss skips saving text that has already been
     * sent.
     */
    private var published = false

    private val viewModel by viewModels<CommentPublishViewModel>()

    @Composable
    override fun composeContent() {
        // Called on every recomposition, but its LaunchedEffect(Unit) body runs only when the
        // effect first enters composition, so user edits are not overwritten later.
        draftFill()

        CommentDialogContent(
            replyInfo = replyInfo,
            onPublish = { content ->
                if (isReply()) {
                    replyComment(content)
                } else {
                    publishComment(content)
                }
            }
        )
    }

    @Composable
    private fun draftFill() {
        val draftColor = AppTheme.colors.highlight
        // Restore a previously saved draft into the input once
        LaunchedEffect(Unit) {
            if (isReply()) {
                // Reply drafts are keyed by parentId rather than commentId, so each parent being
                // answered keeps its own draft.
                val replyDraft = CommentUtils.getReplyDraft(replyInfo!!.parentId)
                replyDraft?.let { viewModel.state.textFieldValue = it.toTransformedText(draftColor) }
            } else {
                // If neither argument was supplied, commentInfo is null here and this throws.
                val commentDraft = CommentUtils.getCommentDraft(commentInfo!!.businessCode)
                commentDraft?.let { viewModel.state.textFieldValue = it.toTransformedText(draftColor) }
            }
        }
    }

    private fun publishComment(content: String) {
        // Paired with hideLoading in onFinish, which runs after both success and failure.
        showLoading()
        val body = CommentBody(
            lang = commentInfo!!.lang,
            business = commentInfo!!.business,
            businessCode = commentInfo!!.businessCode,
            content = content,
            atUsers = viewModel.state.getMentionedUsers()
        )
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().publishComment(body),
            object : CommonObserver<HttpResult<RemoteComment>>() {
                override fun onSuccess(result: HttpResult<RemoteComment>) {
                    val listener = parentFragment?.let { it as? CommentPublishListener }
                        ?: (activity as? CommentPublishListener)
                    listener?.onCommentPublished(result.data)
                    // Set before dismissing, so the flag is already true by the time onDismiss
                    // checks it.
                    published = true
                    dismissAllowingStateLoss()
                }

                override fun onFailure(error: ResponseError) {
                    showError(error)
                }

                override fun onFinish() {
                    hideLoading()
                }
            }
        )
    }

    private fun showError(error: ResponseError) {
        // For this code only the server message is shown, in a closable center dialog, and the
        // publish dialog stays open with its text.
        if (error.code == 7010) {
            CommonCenterDialog.Builder(requireContext())
                .setCloseEnabled(true)
                .setTitle(R.string.prompt)
                .setMessageText(error.message)
                .show()
        } else if (CommentUtils.isSpecialErrorCode(error.code)) {
            ToastUtils.showWarning(error.message)
            CommentUserStatusManager.fetch(true)
            dismissAllowingStateLoss()
        } else {
            // Any other failure only toasts, leaving the text in place for another attempt.
            ToastUtils.showError(error.message)
        }
    }

    private fun isReply(): Boolean = replyInfo != null


    private fun replyComment(content: String) {
        showLoading()
        val body = CommentReplyBody(
            lang = replyInfo!!.lang,
            content = content,
            atUsers = viewModel.state.getMentionedUsers(),
            parentId = replyInfo!!.parentId
        )
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().replyComment(replyInfo!!.commentId, body),
            object : CommonObserver<HttpResult<RemoteCommentReply>>() {
                override fun onSuccess(result: HttpResult<RemoteCommentReply>) {
                    val listener = parentFragment?.let { it as? CommentPublishListener }
                        ?: (activity as? CommentPublishListener)
                    listener?.onReplyPublished(result.data)
                    published = true
                    dismissAllowingStateLoss()
                }

                override fun onFailure(error: ResponseError) {
                    showError(error)
                }

                override fun onFinish() {
                    hideLoading()
                }
            }
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // requireArguments throws if no bundle was set; a missing key just yields null, which is
        // how the mode is chosen.
        commentInfo = BundleCompat.getParcelable(requireArguments(), "arg_comment_info", CommentInfo::class.java)
        replyInfo = BundleCompat.getParcelable(requireArguments(), "arg_reply_info", ReplyInfo::class.java)
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)

        // Keep unsent text as a draft when the dialog closes without publishing
        if (published || viewModel.state.textFieldValue.text.isEmpty()) return

        if (isReply()) {
            // The annotated string is stored rather than plain text, so its annotations survive
            // and can later be rebuilt with toTransformedText.
            CommentUtils.saveReplyDraft(replyInfo!!.parentId, viewModel.state.textFieldValue.annotatedString)
        } else {
            CommentUtils.saveCommentDraft(commentInfo!!.businessCode, viewModel.state.textFieldValue.annotatedString)
        }
    }

    /**
     * A hand-written Parcelable with value equality over its three strings; the creator must read
     * fields in the same order writeToParcel writes them.
     */
    class CommentInfo(
        val lang: String,
        val business: String,
        val businessCode: String
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommentInfo) return false
            if (lang != other.lang) return false
            if (business != other.business) return false
            if (businessCode != other.businessCode) return false
            return true
        }

        /**
         * Combines the same fields that equals compares, with the usual 31 multiplier, so equal
         * instances hash alike.
         */
        override fun hashCode(): Int {
            var result = lang.hashCode()
            result = 31 * result + business.hashCode()
            result = 31 * result + businessCode.hashCode()
            return result
        }

        override fun toString(): String {
            return "CommentInfo(lang=$lang, business=$business, businessCode=$businessCode)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(lang)
            dest.writeString(business)
            dest.writeString(businessCode)
        }

        class CommentInfoCreator : Parcelable.Creator<CommentInfo> {
            override fun createFromParcel(source: Parcel) =
                CommentInfo(source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int) = Array<CommentInfo?>(size) { null }
        }

        companion object {
            @JvmField
            val CREATOR = CommentInfoCreator()
        }
    }

    /**
     * A Parcelable carrying the reply target: the comment to post under, the parent being
     * answered, and that parent's account name and sign-off flag.
     */
    class ReplyInfo(
        val lang: String,
        val commentId: Long,
        val parentId: Long,
        val parentAccountName: String,
        val parentSignOff: Boolean
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReplyInfo) return false
            if (lang != other.lang) return false
            if (commentId != other.commentId) return false
            if (parentId != other.parentId) return false
            if (parentAccountName != other.parentAccountName) return false
            if (parentSignOff != other.parentSignOff) return false
            return true
        }

        override fun hashCode(): Int {
            var result = lang.hashCode()
            result = 31 * result + commentId.hashCode()
            result = 31 * result + parentId.hashCode()
            result = 31 * result + parentAccountName.hashCode()
            result = 31 * result + parentSignOff.hashCode()
            return result
        }

        override fun toString(): String {
            return "ReplyInfo(lang=$lang, commentId=$commentId, parentId=$parentId, parentAccountName=$parentAccountName, parentSignOff=$parentSignOff)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(lang)
            dest.writeLong(commentId)
            dest.writeLong(parentId)
            dest.writeString(parentAccountName)
            // Parcel has no boolean writer here, so the flag is written as 1 or 0 and read back as
            // true for any non-zero value.
            dest.writeInt(if (parentSignOff) 1 else 0)
        }

        class ReplyInfoCreator : Parcelable.Creator<ReplyInfo> {
            /**
             * Field order must mirror writeToParcel: string, two longs, string, then int.
             */
            override fun createFromParcel(source: Parcel) = ReplyInfo(
                source.readString()!!,
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readInt() != 0
            )

            override fun newArray(size: Int) = Array<ReplyInfo?>(size) { null }
        }

        companion object {
            @JvmField
            val CREATOR = ReplyInfoCreator()
        }
    }

    companion object {

        /**
         * Builds a dialog for a new top-level comment; with only this key set, isReply is false.
         */
        fun newCommentInstance(commentInfo: CommentInfo) =
            CommentPublishDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("arg_comment_info", commentInfo) }
            }

        /**
         * Builds a dialog in reply mode, with drafts keyed by the ReplyInfo's parentId.
         */
        fun newReplyInstance(replyInfo: ReplyInfo) =
            CommentPublishDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("arg_reply_info", replyInfo) }
            }

    }

}
