/*
 * Same shape as ArticleCategory but with an Int id; its companion constant ID_ALL is 0.
 */
package com.quarenia.trade.model.news

data class BlogCategory(
    val id: Int,
    val name: String
) {
    companion object {
        const val ID_ALL = 0
    }
}
