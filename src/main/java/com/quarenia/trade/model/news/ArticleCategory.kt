/*
 * Holds a category's Long id and name, plus a companion constant fixing id 0 as ALL_ID.
 */
package com.quarenia.trade.model.news

data class ArticleCategory(
    val id: Long,
    val name: String
) {

    companion object {
        const val ALL_ID = 0L
    }
}
