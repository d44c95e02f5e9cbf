/*
 * Pairs one list of Blog entries with a separate total count.
 */
package com.quarenia.trade.model.news

data class BlogPager(
    val total: Int,
    val items: List<Blog>
)
