/*
 * Keeps comment-feature settings in KvStore, converts mentions between styled text and
 * "{{mention:name}}" tokens, and drives the action sheet shown for a comment. Drafts use one
 * stored slot for comments and one for replies, and each slot is cleared on the first read.
 * encodeMentions turns edited text into the token form, and the three mentionsTo* functions turn
 * tokens back into styled text for Compose or for Views. The two action-sheet entry points first
 * require the user agreement. They then build items from the comment's status and route the chosen
 * index to delete, report, share or copy link. Delete goes through a confirm dialog and then
 * deleteComment, whose callbacks report back to the caller.
 */
package com.quarenia.trade.modules.comment.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.ProgressComponent
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.comment.CommentReportType
import com.quarenia.trade.modules.comment.CommentUserProtocolDialog
import com.quarenia.trade.modules.comment.detail.state.CommentItemState
import com.quarenia.trade.modules.comment.dialog.report.CommentReportDialogFragment
import com.quarenia.trade.modules.comment.dialog.share.CommentShareDialog
import com.quarenia.trade.modules.comment.primary.state.CommentItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AmountFormatUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.GsonHolder
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.LifecycleProvider
import java.util.Locale

object CommentUtils {
    /**
     * Every key below is a KvStore key that is read and written only through this object's
     * accessors.
     */
    private const val KV_KEY_REPORT_TYPES = "key_report_types"
    private const val KV_KEY_HAS_SHOW_TIP_POP = "key_has_show_tip_pop"
    private const val KV_KEY_COMMENT_INPUT_DRAFT = "key_comment_input_draft"
    private const val KV_KEY_REPLY_INPUT_DRAFT = "key_reply_input_draft"
    private const val KV_KEY_ENG_CHANNEL = "key_eng_channel"
    private const val KV_KEY_LAST_COMMENT_TIME_PREFIX = "key_last_comment_time_"
    /**
     * Matches tokens such as "{{mention:bob_1}}". Group 1 captures the name, which may only use
     * ASCII letters, digits and underscores, so "{{mention:bob-1}}" is left as plain text.
     */
    private const val MENTION_PATTERN = "\\{\\{mention:([a-zA-Z0-9_]+)\\}\\}"

    /**
     * Parses the stored JSON on every read, with nothing cached. When nothing has been saved, the
     * default "[]" gives an empty list.
     */
    val reportTypes: List<CommentReportType>
        get() = GsonHolder.gson.fromJson(
            KvStore.getString(KV_KEY_REPORT_TYPES, "[]"),
            object : TypeToken<List<CommentReportType>>() {}.type
        )

    /**
     * Overwrites the whole stored list with the given one, so the next read of reportTypes returns
     * exactly this list.
     */
    fun saveReportTypes(list: List<CommentReportType>) {
        KvStore.putString(KV_KEY_REPORT_TYPES, GsonHolder.gson.toJson(list))
    }

    /**
     * False until setTipPopShown has been called once. Nothing here resets it.
     */
    val hasShownTipPop: Boolean
        get() = KvStore.getBoolean(KV_KEY_HAS_SHOW_TIP_POP, false)

    fun setTipPopShown() {
        KvStore.putBoolean(KV_KEY_HAS_SHOW_TIP_POP, true)
    }

    /**
     * Read by getLocaleCode, where true forces the English code whatever the app language is.
     */
    val isEnglishChannel: Boolean
        get() = KvStore.getBoolean(KV_KEY_ENG_CHANNEL, false)

    fun setEnglishChannel(isEnglishChannel: Boolean) {
        KvStore.putBoolean(KV_KEY_ENG_CHANNEL, isEnglishChannel)
    }

    /**
     * The key joins prefix, type and id with underscores. For example, type "POST" and id "42"
     * read "key_last_comment_time_POST_42". A target that has never been written returns 0.
     */
    @JvmStatic
    fun getLastCommentTime(commentType: String, detailId: String): Long {
        return KvStore.getLong("$KV_KEY_LAST_COMMENT_TIME_PREFIX${commentType}_$detailId", 0L)
    }

    /**
     * Uses the same key layout as getLastCommentTime, so the two calls must get the same
     * commentType and detailId to meet.
     */
    fun setLastCommentTime(commentType: String, detailId: String, time: Long) {
        KvStore.putLong("$KV_KEY_LAST_COMMENT_TIME_PREFIX${commentType}_$detailId", time)
    }

    /**
     * English app language or the English channel flag gives "EN_US". Otherwise the locale key is
     * upper-cased with Locale.ROOT, so "zh_cn" becomes "ZH_CN" whatever the device locale is.
     */
    @JvmStatic
    fun getLocaleCode(): String = if (LanguageUtils.isEnglish() || isEnglishChannel) {
        "en_US".uppercase(Locale.ROOT)
    } else {
        LanguageUtils.getLocaleKey().uppercase(Locale.ROOT)
    }

    fun isSpecialErrorCode(code: Int): Boolean {
        return when (code) {
            7001, 7002, 7003 -> true
            else -> false
        }
    }

    /**
     * deleteComment routes these two codes to its onSuccessOfSpecialErrorCode callback.
     */
    fun isDeleteRedirectCode(code: Int): Boolean {
        return code == 7008 || code == 7007
    }

    /**
     * The community share page takes the comment's language as the web's path tag, the same table
     * as LanguageUtils.getWebLanguageTag: "zh_Hant_HK" gives "zh-tw", "zh_Hans_CN" "zh-cn", "ko_KR"
     * "ko-kr"; the other supported languages keep their two-letter code and anything else is
     * "en-us".
     */
    private fun normalizeLocale(lang: String?): String {
        // Lower-casing first lets "ZH_HANT_TW" and "zh-Hant" match the same branch, and a null
        // lang becomes "", which falls through to "en-us".
        val key = lang.orEmpty().lowercase(Locale.ROOT)
        // Cuts at the first underscore and then the first hyphen, so both "pt_BR" and "pt-BR" give
        // "pt".
        val code = key.substringBefore('_').substringBefore('-')
        return when {
            // Traditional Chinese is tested before the general "zh" branch, because "zh_hant…"
            // would otherwise map to "zh-cn".
            key.startsWith("zh_hant") || key.startsWith("zh-hant") || key == "zh_tw" || key == "zh-tw" -> "zh-tw"
            code == "zh" -> "zh-cn"
            code == "ko" -> "ko-kr"
            code in setOf("ja", "ru", "es", "fa", "ar", "pt", "vi", "id", "tr") -> code
            else -> "en-us"
        }
    }

    /**
     * deleteComment routes this code to its onSuccessOfProtocolError callback.
     */
    fun isProtocolErrorCode(code: Int): Boolean {
        return code == 7005
    }

    @CheckLogin
    private fun showReportDialog(
        fragmentManager: FragmentManager,
        id: Long
    ) {
        // Only the comment id goes to the report dialog. The report reason is chosen inside it.
        val fragment = CommentReportDialogFragment.newInstance(
            commentId = id
        )
        showRxDialogFragment(fragment, fragmentManager)
    }

    @CheckLogin
    private fun showUserProtocolDialog(
        fragmentManager: FragmentManager
    ) {
        showRxDialogFragment(CommentUserProtocolDialog(), fragmentManager)
    }

    /**
     * Stores only the plain text and the start and end of each span. The span styles are dropped,
     * so a restored draft can rebuild positions but not colours or weights.
     */
    fun saveCommentDraft(
        key: String,
        value: AnnotatedString
    ) {
        val input = CommentInputDraft(
            key = key,
            text = value.text,
            ranges = value.spanStyles.map {
                CommentInputDraft.Range(it.start, it.end)
            }
        )
        // All comment drafts share one slot, so saving under a new key replaces the draft kept for
        // any other key.
        KvStore.putString(KV_KEY_COMMENT_INPUT_DRAFT, GsonHolder.gson.toJson(input))
    }

    fun getCommentDraft(key: String): CommentInputDraft? {
        // A cleared slot holds null, and both null and "" count as no draft.
        val s = KvStore.getString(KV_KEY_COMMENT_INPUT_DRAFT, null)
        if (s.isNullOrEmpty()) {
            return null
        }
        val commentInputDraft =
            GsonHolder.gson.fromJson<CommentInputDraft>(s, object : TypeToken<CommentInputDraft>() {}.type)
        // A draft saved under another key yields null. The slot is still cleared below, so that
        // other draft is lost too.
        val result = if (commentInputDraft.key == key) commentInputDraft else null
        // A stored draft is read only once
        clearCommentDraft()
        return result
    }

    private fun clearCommentDraft() {
        KvStore.putString(KV_KEY_COMMENT_INPUT_DRAFT, null)
    }

    /**
     * Same layout as saveCommentDraft, but it uses the separate reply slot, with the Long key
     * stored as its decimal string.
     */
    fun saveReplyDraft(
        key: Long,
        value: AnnotatedString
    ) {
        val input = CommentInputDraft(
            key = key.toString(),
            text = value.text,
            ranges = value.spanStyles.map {
                CommentInputDraft.Range(it.start, it.end)
            }
        )
        KvStore.putString(KV_KEY_REPLY_INPUT_DRAFT, GsonHolder.gson.toJson(input))
    }

    fun getReplyDraft(key: Long): CommentInputDraft? {
        val s = KvStore.getString(KV_KEY_REPLY_INPUT_DRAFT, null)
        if (s.isNullOrEmpty()) {
            return null
        }
        val commentInputDraft =
            GsonHolder.gson.fromJson<CommentInputDraft>(s, object : TypeToken<CommentInputDraft>() {}.type)
        // Compares string to string, so key 12 matches a draft saved with key 12.
        val result = if (commentInputDraft.key == key.toString()) commentInputDraft else null
        // A stored draft is read only once
        clearReplyDraft()
        return result
    }

    private fun clearReplyDraft() {
        KvStore.putString(KV_KEY_REPLY_INPUT_DRAFT, null)
    }

    private fun deleteComment(
        lifecycle: LifecycleProvider<*>,
        progressComponent: ProgressComponent,
        id: Long,
        onSuccessOfSpecialErrorCode: (Long) -> Unit,
        onSuccessOfProtocolError: (Long) -> Unit,
        onDeleteSuccess: () -> Unit
    ) {
        // The progress shown here is dismissed in onFinish, so the indicator stays until the
        // request finishes.
        progressComponent.showProgress()
        val observable = HttpRequestUtils.getApiService().deleteComment(id)
        // The subscription is bound to the given lifecycle provider, so the caller's lifecycle
        // decides when it is released.
        HttpRequestUtils.subscribeWithLifecycle(
            lifecycle,
            observable,
            object : CommonObserver<HttpResult<Void>>() {

                override fun onSuccess(t: HttpResult<Void>) {
                    // The caller's callback runs before the success toast.
                    onDeleteSuccess.invoke()
                    ToastUtils.showSuccessToast(R.string.delete_success)
                }

                override fun onFailure(e: ResponseError) {
                    // Codes 7007 and 7008 go to the special-code callback and 7005 to the protocol
                    // callback, each with the comment id. These cases show no toast, and any other
                    // code shows the server message.
                    if (isDeleteRedirectCode(e.code)) {
                        onSuccessOfSpecialErrorCode.invoke(id)
                    } else if (isProtocolErrorCode(e.code)) {
                        onSuccessOfProtocolError.invoke(id)
                    } else {
                        ToastUtils.showErrorToast(e.message)
                    }
                }

                override fun onFinish() {
                    progressComponent.dismissProgress()
                }
            }
        )
    }

    fun encodeMentions(value: AnnotatedString): String {
        val builder = StringBuilder()
        var lastIndex = 0
        value.spanStyles.forEach {
            // When a span starts where the last one ended, no gap text is added.
            if (it.start > lastIndex) {
                val str = value.text.substring(lastIndex, it.start)
                builder.append(str)
            }
            val mentionStr = value.text.substring(it.start, it.end)
            // Spans that do not start with "@" or with the LTR-embedding mark plus "@" are copied
            // unchanged.
            if (mentionStr.startsWith("@") || mentionStr.startsWith("\u202A@")) {
                // In RTL layouts the mention is wrapped in directional formatting marks
                val tagValue = if (LanguageUtils.isRightToLeft()) {
                    // Drops the first two characters and the last one. A mention stored as the
                    // mark, "@bob" and one closing mark gives "bob". In LTR only the "@" is
                    // removed.
                    mentionStr.substring(2, mentionStr.length - 1)
                } else {
                    mentionStr.substring(1)
                }
                builder.append("{{mention:$tagValue}}")
            } else {
                builder.append(mentionStr)
            }
            lastIndex = it.end
        }

        // Adds any text after the last span. With no spans at all, the whole text is returned
        // unchanged.
        if (lastIndex < value.text.length) {
            builder.append(value.text.substring(lastIndex))
        }
        return builder.toString()
    }

    fun mentionsToAnnotated(
        s: CharSequence,
        fontWeight: FontWeight = FontWeight.Medium
    ): AnnotatedString {
        val pattern = MENTION_PATTERN.toRegex()
        var lastIndex = 0
        return buildAnnotatedString {
            pattern.findAll(s).forEach { result ->
                val startIndex = result.range.first
                // IntRange.last is inclusive, so adding 1 gives the exclusive end used for the
                // next substring.
                val endIndex = result.range.last + 1
                val tag = result.groupValues[1]
                // Covers the text between the previous token and this one. For back-to-back tokens
                // it is empty.
                val prefix = s.substring(lastIndex, startIndex)

                append(prefix)

                withStyle(SpanStyle(fontWeight = fontWeight)) {
                    append(AmountFormatUtils.format("@$tag"))
                }

                lastIndex = endIndex
            }

            if (lastIndex < s.length) {
                append(s.substring(lastIndex, s.length))
            }
        }
    }

    /**
     * Same walk as mentionsToAnnotated, but the mention gets a colour instead of a font weight.
     */
    fun mentionsToAnnotatedWithId(
        s: CharSequence,
        color: Color
    ): AnnotatedString {
        val pattern = MENTION_PATTERN.toRegex()
        var lastIndex = 0
        return buildAnnotatedString {
            pattern.findAll(s).forEach { result ->
                val startIndex = result.range.first
                val endIndex = result.range.last + 1
                val tag = result.groupValues[1]
                val prefix = s.substring(lastIndex, startIndex)

                append(prefix)

                withStyle(SpanStyle(color = color)) {
                    append(AmountFormatUtils.format("@$tag"))
                }

                lastIndex = endIndex
            }

            if (lastIndex < s.length) {
                append(s.substring(lastIndex, s.length))
            }
        }
    }

    /**
     * Same walk as mentionsToAnnotated, but it builds a platform Spannable for View-based text and
     * wraps the result in an immutable SpannableString.
     */
    fun mentionsToSpannable(
        s: CharSequence,
        @ColorInt loginUserMentionColor: Int
    ): SpannableString {
        val pattern = MENTION_PATTERN.toRegex()
        var lastIndex = 0
        return SpannableStringBuilder().apply {
            pattern.findAll(s).forEach { result ->
                val startIndex = result.range.first
                val endIndex = result.range.last + 1
                val tag = result.groupValues[1]
                val prefix = s.substring(lastIndex, startIndex)

                append(prefix)

                val mention = AmountFormatUtils.format("@$tag")
                // Reading the length before and after the append makes the span cover exactly the
                // formatted mention, whatever length AmountFormatUtils.format returns.
                val len = length
                append(mention)
                val end = length
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the mention from
                // taking the colour.
                this.setSpan(ForegroundColorSpan(loginUserMentionColor), len, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                lastIndex = endIndex
            }

            if (lastIndex < s.length) {
                append(s.substring(lastIndex, s.length))
            }
        }.let(::SpannableString)
    }

    fun showCommentActions(
        context: Context,
        lifecycle: LifecycleProvider<*>,
        progressComponent: ProgressComponent,
        fragmentManager: FragmentManager,
        asset: CommentItem,
        commentTokenName: String,
        onSuccessOfSpecialErrorCode: (Long) -> Unit,
        onSuccessOfProtocolError: (Long) -> Unit,
        onDeleteSuccess: () -> Unit,
        isInCommunity: Boolean = false
    ) {
        // Until the agreement has been viewed, the protocol dialog is shown instead and no action
        // sheet opens.
        if (!UserSession.getIsViewCommentUserAgreement2()) {
            showUserProtocolDialog(fragmentManager)
            return
        }
        val dialog = BottomListDialog(context)

        // Only a "PUBLISHED" comment gets the share-image and copy-link items. Any other status
        // shows just the first item, so indices 1 and 2 can only come from published comments.
        val items = if (asset.status == "PUBLISHED") {
            listOf(
                context.getString(if (asset.isOwnComment) R.string.delete else R.string.report_complaint),
                StringResources.getString(R.string.red_packet_share_image),
                StringResources.getString(R.string.c_box_share_copy_link)
            )
        } else {
            listOf(context.getString(if (asset.isOwnComment) R.string.delete else R.string.report_complaint))
        }

        dialog.setItems(items)
        dialog.setOnItemSelectedListener { index, item ->
            fun getShareUrl(): String = if (isInCommunity) {
                String.format(
                    LinkUrls.communityViews,
                    normalizeLocale(asset.lang),
                    asset.id
                )
            } else {
                String.format(LinkUrls.tokenCommentShare, commentTokenName, asset.id)
            }
            // Index 1 opens the share dialog and index 2 copies the link. Index 0 is handled
            // below.
            when(index){
                1 ->{
                    CommentShareDialog.show(fragmentManager, asset.toShareParam(commentTokenName, getShareUrl()))
                    if (isInCommunity){
                        MetricsUtil.recordCounter(982)
                        MetricsUtil.recordUniqueCounter(983)
                    }else{
                        MetricsUtil.recordCounter(880)
                        MetricsUtil.recordUniqueCounter(881)
                    }
                }
                2 -> {
                    ClipboardUtils.copyWithToast(context, getShareUrl())
                }
            }
            // Any non-zero index records this pair, so choosing share records both its own pair
            // and this one.
            if (index != 0) {
                if (isInCommunity){
                    MetricsUtil.recordCounter(980)
                    MetricsUtil.recordUniqueCounter(981)
                }else{
                    MetricsUtil.recordCounter(878)
                    MetricsUtil.recordUniqueCounter(879)
                }
            } else {
                // The item at index 0 reads delete for the user's own comment and report
                // otherwise, matching this branch.
                if (asset.isOwnComment) {
                    CommonCenterDialog.ConfirmDialogBuilder(context)
                        .setAlertWithIcon(true)
                        .setContentResWithHighlight(R.string.confirm_delete_current_content)
                        .setPositiveListener { dialog, _ ->
                            deleteComment(
                                lifecycle,
                                progressComponent,
                                asset.id,
                                onSuccessOfSpecialErrorCode,
                                onSuccessOfProtocolError,
                                onDeleteSuccess
                            )
                            // Closes the confirm dialog after the request has been started. The
                            // result arrives through the callbacks passed to deleteComment.
                            dialog.dismiss()
                        }.show()
                } else {
                    showReportDialog(fragmentManager, asset.id)
                }
            }

        }
        dialog.show()
    }

    /**
     * Mirrors showCommentActions for the detail screen. It has no community branch, so sharing
     * always uses the token comment URL and the token counters.
     */
    fun showDetailActions(
        activity: BaseActivity,
        asset: CommentItemState,
        commentTokenName: String,
        onSuccessOfSpecialErrorCode: (Long) -> Unit,
        onSuccessOfProtocolError: (Long) -> Unit,
        onDeleteSuccess: () -> Unit,
    ) {
        if (!UserSession.getIsViewCommentUserAgreement2()) {
            showUserProtocolDialog(activity.supportFragmentManager)
            return
        }
        // The activity serves here as the context, and in deleteComment as both the lifecycle
        // provider and the progress component.
        val dialog = BottomListDialog(activity)

        val items = if (asset.status == "PUBLISHED") {
            listOf(
                activity.getString(if (asset.isOwnComment) R.string.delete else R.string.report_complaint),
                StringResources.getString(R.string.red_packet_share_image),
                StringResources.getString(R.string.c_box_share_copy_link)
            )
        } else {
            listOf(activity.getString(if (asset.isOwnComment) R.string.delete else R.string.report_complaint))
        }

        dialog.setItems(items)
        dialog.setOnItemSelectedListener { index, item ->
            fun getShareUrl(): String = String.format(LinkUrls.tokenCommentShare, commentTokenName, asset.id)

            when(index){
                1 ->{
                    CommentShareDialog.show(activity.supportFragmentManager, asset.toShareData(commentTokenName, getShareUrl()))
                    MetricsUtil.recordCounter(880)
                    MetricsUtil.recordUniqueCounter(881)
                }
                2 -> {
                    ClipboardUtils.copyWithToast(activity, getShareUrl())
                }
            }
            // As in showCommentActions, share records its own pair and this shared pair.
            if (index != 0) {
                MetricsUtil.recordCounter(878)
                MetricsUtil.recordUniqueCounter(879)
            } else {
                // Own comments get a delete confirmation, and the rest open the report dialog with
                // the comment id.
                if (asset.isOwnComment) {
                    CommonCenterDialog.ConfirmDialogBuilder(activity)
                        .setAlertWithIcon(true)
                        .setContentResWithHighlight(R.string.confirm_delete_current_content)
                        .setPositiveListener { dialog, _ ->
                            deleteComment(
                                activity,
                                activity,
                                asset.id,
                                onSuccessOfSpecialErrorCode,
                                onSuccessOfProtocolError,
                                onDeleteSuccess
                            )
                            dialog.dismiss()
                        }.show()
                } else {
                    showReportDialog(activity.supportFragmentManager, asset.id)
                }
            }
        }
        dialog.show()
    }
}
