/*
 * Holds one comment as Compose state, so UI that reads its counters and flags recomposes when they
 * change, while the id, text and author fields stay fixed. The constructor counts only seed the
 * private state holders, and every public mutable property reads and writes through them.
 * toCommentParam snapshots the current values into a parcelable CommentParam, whose toCommentItem
 * builds a fresh CommentItem again. The draft, isExpanded and isSelected values are not carried in
 * that snapshot, so a round trip resets them.
 */
package com.quarenia.trade.modules.comment.primary.state

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.quarenia.trade.model.comment.CommentUserState
import com.quarenia.trade.modules.comment.dialog.share.CommentShareInfo
import com.quarenia.trade.modules.comment.vote.VotableComment
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.SeekBarState

open class CommentItem(
    override val id: Long,
    val content: String,
    upCount: Int,
    downCount: Int,
    voted: Int,
    replyCount: Int,
    tipCount: Int,
    isTipped: Boolean,
    val createdAt: Long,
    val detectedLang: String?,
    val score: String,
    val lang: String,
    val createdBy: CommentUserState,
    val status: String
) : VotableComment {
    private val _upCount = mutableIntStateOf(upCount)
    private val _downCount = mutableIntStateOf(downCount)
    private val _voted = mutableIntStateOf(voted)
    private val _replyCount = mutableIntStateOf(replyCount)
    private val _tipCount = mutableIntStateOf(tipCount)
    private val _isTipped = mutableStateOf(isTipped)
    private val _isExpanded = mutableStateOf(false)
    /**
     * Each item starts with a fresh draft; CommentListState.replaceComment copies progress, text
     * and isExpanded from the old item's draft so a server refresh keeps the user's unfinished
     * input.
     */
    val draft = SeekBarState()
    private val _isSelected = mutableStateOf(false)

    override var voted: Int
        get() = _voted.intValue
        set(value) {
            _voted.intValue = value
        }

    override var upCount: Int
        get() = _upCount.intValue
        set(value) {
            _upCount.intValue = value
        }

    override var downCount: Int
        get() = _downCount.intValue
        set(value) {
            _downCount.intValue = value
        }
    var replyCount: Int
        get() = _replyCount.intValue
        set(value) {
            _replyCount.intValue = value
        }
    var tipCount: Int
        get() = _tipCount.intValue
        set(value) {
            _tipCount.intValue = value
        }
    var isTipped: Boolean
        get() = _isTipped.value
        set(value) {
            _isTipped.value = value
        }
    var isExpanded: Boolean
        get() = _isExpanded.value
        set(value) {
            _isExpanded.value = value
        }
    var isSelected: Boolean
        get() = _isSelected.value
        set(value) {
            _isSelected.value = value
        }

    /**
     * True only when a detected language exists and differs from the upper-cased locale key. With
     * a locale key of "en" and detectedLang "EN" this is false, but detectedLang "en" is not
     * upper-cased here, so it would count as translated.
     */
    val isTranslated: Boolean
        get() = detectedLang != null && LanguageUtils.getLocaleKey()
            .uppercase() != detectedLang

    /**
     * Both conditions are read from UserSession on every access, so the result can change without
     * this item changing; the author id is compared as a string.
     */
    val isOwnComment: Boolean
        get() = UserSession.isDemoTradingEnabled() && createdBy.userId.toString() == UserSession.getUserId()

    /**
     * Reads the current state values, not the constructor arguments, so votes and tips changed
     * since creation are included; isDelete is passed through as given.
     */
    fun toCommentParam(isDelete: Boolean = false): CommentParam {
        return CommentParam(
            id, content, upCount, downCount, voted, replyCount, tipCount, isTipped, createdAt, detectedLang,
            score, lang, createdBy.toCommentUser(), isDelete, status
        )
    }

    /**
     * Takes counts at the moment of the call; later vote or tip changes do not update the returned
     * share info.
     */
    fun toShareParam(avatarUrl: String, qrCodeUrl: String): CommentShareInfo {
        return CommentShareInfo(
            id, avatarUrl, createdBy.avatarUrl, createdBy.userNameDisplay, createdBy.accountName,
            createdBy.userSignOff, createdAt, content, upCount, replyCount, tipCount, qrCodeUrl
        )
    }

    companion object
}
