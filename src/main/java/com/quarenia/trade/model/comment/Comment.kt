/*
 * Converts a RemoteComment into the UI items for the primary and quotation comment lists. Both
 * copy the same fields, and only the quotation item adds businessCode.
 */
package com.quarenia.trade.model.comment

import com.quarenia.trade.modules.comment.primary.state.CommentItem
import com.quarenia.trade.modules.quotation.comment.QuotationCommentItem
import com.quarenia.trade.utils.extensions.unescapeHtml

/**
 * tipCount comes from tipUserCount, and lang is supplied by the caller, separate from
 * detectedLang.
 */
fun RemoteComment.toCommentState(lang: String) = CommentItem(
    id = id,
    content = content.unescapeHtml(),
    upCount = upCount,
    downCount = downCount,
    voted = voted,
    replyCount = replyCount,
    tipCount = tipUserCount,
    isTipped = isTipped,
    createdAt = createdAt,
    detectedLang = detectedLang,
    score = score,
    lang = lang,
    createdBy = createdBy.toState(),
    status = status,
)

/**
 * Keep this field list in step with toCommentState when fields change.
 */
fun RemoteComment.toQuotationCommentState(lang: String) = QuotationCommentItem(
    id = id,
    content = content.unescapeHtml(),
    upCount = upCount,
    downCount = downCount,
    voted = voted,
    replyCount = replyCount,
    tipCount = tipUserCount,
    isTipped = isTipped,
    createdAt = createdAt,
    detectedLang = detectedLang,
    score = score,
    lang = lang,
    createdBy = createdBy.toState(),
    status = status,
    businessCode = businessCode,
)
