/*
 * Immutable blog entry record. seoUrlKeyword may be null, but no other field may.
 */
package com.quarenia.trade.model.content

data class UIBlogItem(
    val id: String,
    val title: String,
    val publishAt: Long,
    val cover: String,
    val category: String,
    val categoryId: Int,
    val seoUrlKeyword: String?
)
