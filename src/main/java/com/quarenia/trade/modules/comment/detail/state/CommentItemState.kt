/*
 * Holds the Compose-observable state of one comment row. Counters and expansion flags are snapshot
 * state, so changing them in place recomposes the row. The class implements VotableComment through
 * upCount, downCount and voted. Identity is the id alone, which list lookups and removal depend
 * on.
 */
package com.quarenia.trade.modules.comment.detail.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quarenia.trade.model.comment.CommentUser
import com.quarenia.trade.model.comment.CommentUserState
import com.quarenia.trade.modules.comment.dialog.share.CommentShareInfo
import com.quarenia.trade.modules.comment.vote.VotableComment
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.SeekBarState
import java.util.Locale

class CommentItemState(
    override val id: Long,
    val content: String,
    likes: Int,
    dislikes: Int,
    favorites: Int,
    replies: Int,
    shares: Int,
    isExpanded: Boolean,
    val sortKey: Long,
    val excerpt: String,
    val formattedTime: String,
    val localeTag: String?,
    val shareUrl: String,
    val rootId: Long,
    val replyId: Long,
    val userState: CommentUserState,
    val author: CommentUser?,
) : VotableComment {

    /**
     * Seeded from the constructor counts and then changed in place by voting and the other
     * actions.
     */
    override var upCount by mutableIntStateOf(likes)
    override var downCount by mutableIntStateOf(dislikes)
    /**
     * Every new instance starts at 0 whatever the server holds.
     */
    override var voted by mutableIntStateOf(0)
    var replyCount by mutableIntStateOf(replies)

    /** The likes under the name the share data reads. */
    val likeCount: Int get() = upCount

    /** Publication state as the server reports it ("PUBLISHED" once visible to others). */
    var status: String = "PUBLISHED"

    var favoriteCount by mutableIntStateOf(favorites)
    var shareCount by mutableIntStateOf(shares)
    var isExpanded by mutableStateOf(isExpanded)
    val voteAnimator = SeekBarState()

    /** The id under the name the detail view model reads. */
    val commentId: Long get() = id

    var isRepliesVisible by mutableStateOf(false)
    var isReplyInputVisible by mutableStateOf(false)

    /**
     * CommentShareInfo takes its arguments by position, so the order here must match its
     * constructor.
     */
    fun toShareData(
        displayName: String,
        medalUrl: String,
    ) = CommentShareInfo(
        id,
        displayName,
        userState.avatarUrl,
        userState.userNameDisplay,
        userState.accountName,
        userState.userSignOff,
        sortKey,
        content,
        likeCount,
        favoriteCount,
        shareCount,
        medalUrl,
    )

    /**
     * Only the app's locale key is uppercased, so localeTag must already be uppercase. Key "en_us"
     * becomes "EN_US", which matches tag "EN_US" but not "en_US". A null tag always gives false.
     */
    fun isLocaleDifferent(): Boolean {
        return localeTag != null && LanguageUtils.getLocaleKey()
            .uppercase(Locale.ROOT) != localeTag
    }

    // True when the replied-to comment is not the root comment.
    val isNestedReply: Boolean get() = replyId != rootId

    /**
     * Both checks must pass, so with demo trading disabled even the user's own comments give
     * false.
     */
    val isOwnComment: Boolean
        get() = UserSession.isDemoTradingEnabled() && userState.userId.toString() == UserSession.getUserId()

    /**
     * Content and counts are ignored, so two instances with the same id are equal;
     * CommentListState.removeItem relies on this.
     */
    override fun equals(other: Any?): Boolean {
        val that = other as? CommentItemState ?: return false
        return this.id == that.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Empty, but it lets extension functions be declared on the companion.
     */
    companion object
}
