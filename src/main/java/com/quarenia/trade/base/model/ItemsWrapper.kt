package com.quarenia.trade.base.model

/**
 * A list the server sends wrapped in an object: {"items": [...]}.
 */
data class ItemsWrapper<T>(
    val items: List<T>? = null
)
