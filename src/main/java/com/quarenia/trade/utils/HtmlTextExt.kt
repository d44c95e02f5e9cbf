package com.quarenia.trade.utils

import androidx.core.text.HtmlCompat

/**
 * The text a string with HTML markup reads as (tags applied away, entities such as &amp;amp;
 * turned into their characters), for putting into another, plain text.
 */
fun String.toHtmlText(): String =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
