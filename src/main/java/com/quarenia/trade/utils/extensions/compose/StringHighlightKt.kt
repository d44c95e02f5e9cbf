/*
 * Turns plain strings into AnnotatedStrings for Compose text by styling chosen substrings. Text
 * inside em tags gets a background, and a keyword's last occurrence or its matches get a color or
 * background. A list of keywords is matched in sequence, and the first hl span becomes a clickable
 * link. The tag-based functions pass their text through stripHtmlTags, which uses one shared lazy
 * regex to delete anything between angle brackets. Each function builds its result left to right
 * from unstyled gaps and styled pieces, so the output keeps the original text order.
 */
package com.quarenia.trade.utils.extensions.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

/**
 * Default background for highlightEmTagBackground and highlightMatchBackground.
 */
private val defaultHighlightColor = Color(0xB272EDE5)

/**
 * 处理 String 的 <em>文字</em> 类型，背景高亮
 */
@Composable
fun String.highlightEmTagBackground(
    highlightColor: Color = defaultHighlightColor
): androidx.compose.ui.text.AnnotatedString {
    // Literal backslash-u003c and backslash-u003e escapes are turned into real angle brackets
    // first, so escaped em tags in the input are still matched.
    val processedText = this
        .replace("\\u003c", "<", ignoreCase = true)
        .replace("\\u003e", ">", ignoreCase = true)

    // (?i) makes the tag names case-insensitive, and the lazy group stops at the nearest closing
    // tag, so "<em>a</em>x<em>b</em>" yields two matches rather than one spanning both.
    val regex = "(?i)<em>(.*?)</em>".toRegex()
    val matches = regex.findAll(processedText).toList()
    if (matches.isEmpty()) {
        // With no em pair the text is returned unstyled, but any other tags are still removed.
        return androidx.compose.ui.text.AnnotatedString(stripHtmlTags(processedText))
    }
    return androidx.compose.ui.text.buildAnnotatedString {
        var currentIndex = 0
        matches.forEach { match ->
            if (match.range.first > currentIndex) {
                append(stripHtmlTags(processedText.substring(currentIndex, match.range.first)))
            }
            val keyword = stripHtmlTags(match.groupValues[1])
            withStyle(
                style = androidx.compose.ui.text.SpanStyle(
                    background = highlightColor
                )
            ) {
                append(keyword)
            }
            // range.last is inclusive, so +1 moves past the closing tag. Example: in
            // "a<em>b</em>c" the match covers 1..10, "b" is highlighted, and currentIndex becomes
            // 11 for the trailing "c".
            currentIndex = match.range.last + 1
        }
        if (currentIndex < processedText.length) {
            append(stripHtmlTags(processedText.substring(currentIndex)))
        }
    }
}

/**
 * 给最后匹配的关键词添加颜色
 */
@Composable
fun String.highlightLastKeyword(
    keyword: String,
    color: Color,
    weight: FontWeight? = FontWeight.Normal
): AnnotatedString {
    // The search ignores case, but the styled piece is cut from this string, so the text keeps its
    // own casing.
    val keywordIndex = this.lastIndexOf(keyword, ignoreCase = true)
    if (keywordIndex == -1) {
        return AnnotatedString(this)
    }

    return androidx.compose.ui.text.buildAnnotatedString {
        // 添加关键词之前的文本
        append(this@highlightLastKeyword.substring(0, keywordIndex))
        // 添加高亮显示的关键词
        withStyle(style = SpanStyle(color = color, fontWeight = weight)) {
            append(this@highlightLastKeyword.substring(keywordIndex, keywordIndex + keyword.length))
        }
        // 添加关键词之后的文本
        append(this@highlightLastKeyword.substring(keywordIndex + keyword.length))
    }
}

/**
 * 支持关键词匹配并添加背景色的搜索结果高亮
 */
@Composable
fun String.highlightMatchBackground(
    keyword: String,
    highlightColor: Color = defaultHighlightColor,
    highlightAll: Boolean = false,
    ignoreCase: Boolean = false
): AnnotatedString {
    // An empty keyword returns the text unstyled; it also keeps the highlightAll loop from
    // stalling, since startIndex would otherwise grow by zero each pass.
    if (keyword.isEmpty()) {
        return AnnotatedString(this)
    }

    return androidx.compose.ui.text.buildAnnotatedString {
        if (highlightAll) {
            // 高亮所有匹配的关键词
            var startIndex = 0
            // Matches never overlap because each search resumes after the previous match. Example:
            // "abab" with "ab" highlights at 0 and 2, startIndex reaches 4, and the loop ends with
            // nothing left to append; "aaa" with "aa" highlights only the first two characters.
            while (startIndex < this@highlightMatchBackground.length) {
                val index = this@highlightMatchBackground.indexOf(keyword, startIndex, ignoreCase = ignoreCase)
                if (index == -1) {
                    // 没有更多匹配，添加剩余文本
                    append(this@highlightMatchBackground.substring(startIndex))
                    break
                }

                // 添加匹配之前的文本
                if (index > startIndex) {
                    append(this@highlightMatchBackground.substring(startIndex, index))
                }

                // 添加高亮显示的关键词
                withStyle(style = SpanStyle(background = highlightColor)) {
                    // Cut from the text rather than taken from keyword, so with ignoreCase the
                    // original casing is shown.
                    append(this@highlightMatchBackground.substring(index, index + keyword.length))
                }

                // 更新起始索引，准备下一次搜索
                startIndex = index + keyword.length
            }
        } else {
            // 只高亮第一个匹配项
            val firstIndex = this@highlightMatchBackground.indexOf(keyword, ignoreCase = ignoreCase)
            if (firstIndex == -1) {
                // 没有匹配项，直接添加原文本
                append(this@highlightMatchBackground)
            } else {
                // 添加第一个匹配项之前的文本
                if (firstIndex > 0) {
                    append(this@highlightMatchBackground.substring(0, firstIndex))
                }

                // 添加高亮显示的第一个匹配项
                withStyle(style = SpanStyle(background = highlightColor)) {
                    append(this@highlightMatchBackground.substring(firstIndex, firstIndex + keyword.length))
                }

                // 添加第一个匹配项之后的文本
                if (firstIndex + keyword.length < this@highlightMatchBackground.length) {
                    append(this@highlightMatchBackground.substring(firstIndex + keyword.length))
                }
            }
        }
    }
}

/**
 * 按顺序依次查找多个关键词（忽略大小写）并添加颜色
 */
@Composable
fun String.highlightTextWithKeywords(
    keywords: List<String>,
    color: Color,
    weight: FontWeight? = FontWeight.Normal
): AnnotatedString {
    var currentIndex = 0
    return buildAnnotatedString {
        keywords.forEach {
            // Each search starts after the end of the previous found keyword, so keywords must
            // appear in list order; a keyword not found there is skipped and currentIndex stays
            // put.
            val keywordIndex = this@highlightTextWithKeywords.indexOf(it, currentIndex, true)
            if (keywordIndex != -1) {
                append(this@highlightTextWithKeywords.substring(currentIndex, keywordIndex))
                withStyle(style = SpanStyle(color = color, fontWeight = weight)) {
                    // Appends the keyword as given, not the text's casing. Example: "Hello World"
                    // with ["world"] shows "Hello " followed by a styled "world".
                    append(it)
                }
                currentIndex = keywordIndex + it.length
            }
        }
        // Whatever follows the last found keyword, or the whole text if none was found.
        append(this@highlightTextWithKeywords.substring(currentIndex))
    }
}

/**
 * 高亮 <hl> 标签内的文字，点击时回调 onClick
 */
@Composable
fun String.highlightText(
    color: Color,
    weight: FontWeight? = FontWeight.Normal,
    onClick: (() -> Unit)? = null
): AnnotatedString {
    // Only the first hl pair is used; this pattern is case-sensitive and, unlike the em version,
    // no escape replacement is applied first.
    val regex = "<hl>(.*?)</hl>".toRegex()
    val match = regex.find(this)

    if (match != null) {
        val keyword = stripHtmlTags(match.groupValues[1])
        // Every tag is removed, including any later hl pairs, whose contents then show as plain
        // text.
        val cleanText = this.replace("<.*?>".toRegex(), "")
        // The keyword is located again by a case-sensitive search of the cleaned text, because the
        // match offsets refer to the tagged string.
        val keywordIndex = cleanText.indexOf(keyword)

        return buildAnnotatedString {
            append(cleanText.substring(0, keywordIndex))
            // The keyword is also passed as the Url; because a linkInteractionListener is
            // supplied, Compose calls it on click instead of opening that Url, so a null onClick
            // leaves the link inert.
            withLink(
                link = LinkAnnotation.Url(
                    url = keyword,
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            color = color,
                            fontWeight = weight
                        )
                    ),
                    linkInteractionListener = {
                        onClick?.invoke()
                    }
                )
            ) {
                append(keyword)
            }
            append(cleanText.substring(keywordIndex + keyword.length, cleanText.length))
        }

    }

    // Without an hl pair the text is returned unchanged, tags included.
    return AnnotatedString(this)
}

/**
 * The lazy match removes each tag separately, so "<b>x</b>" becomes "x" rather than an empty
 * string.
 */
private val htmlTagRegex = Regex("<.*?>", RegexOption.IGNORE_CASE)
private fun stripHtmlTags(text: String): String {
    return htmlTagRegex.replace(text, "")
}
