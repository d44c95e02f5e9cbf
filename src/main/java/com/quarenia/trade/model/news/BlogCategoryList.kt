/*
 * Wraps a list of BlogCategory entries as the single items property.
 */
package com.quarenia.trade.model.news

data class BlogCategoryList(
    val items: List<BlogCategory>
)
