/*
 * Holds display fields for one blog post; seoUrlKeyword may be null.
 */
package com.quarenia.trade.model.news

data class UIBlogItem(
    val id: String,
    val title: String,
    val publishAt: Long,
    val cover: String,
    val category: String,
    val categoryId: Int,
    val seoUrlKeyword: String?,
)
