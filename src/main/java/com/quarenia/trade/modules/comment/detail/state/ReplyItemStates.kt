package com.quarenia.trade.modules.comment.detail.state

import com.quarenia.trade.model.comment.RemoteCommentReply
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.unescapeHtml

/**
 * A reply as the detail list holds it. CommentItemState keeps the reply's tip count in shareCount
 * and whether the user tipped it in isExpanded (what markReplyVoted updates), its reply count also
 * in favoriteCount (what the share card reads), its paging cursor (score) in excerpt and its
 * status in shareUrl, which the list filters on ("DELETED", "DISABLED").
 */
fun RemoteCommentReply.toReplyItemState(lang: String): CommentItemState =
    CommentItemState(
        id = id,
        content = content.unescapeHtml(),
        likes = upCount,
        dislikes = downCount,
        favorites = replyCount,
        replies = replyCount,
        shares = tipUserCount,
        isExpanded = isTipped,
        sortKey = createdAt,
        excerpt = score,
        formattedTime = TimeUtils.formatSeconds(createdAt, "yyyy-MM-dd HH:mm"),
        localeTag = detectedLang ?: lang,
        shareUrl = status,
        rootId = rootId,
        replyId = parentId,
        userState = createdBy.toState(),
        author = parentUser,
    ).also {
        it.voted = voted
        it.status = status
    }
