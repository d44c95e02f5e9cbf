/*
 * Holds an article category's Long id and display name.
 */
package com.quarenia.trade.model.content

data class ArticleCategory(
  val id: Long,
  val name: String,
) {
  companion object {
    /**
     * Fixed id 0, typed Long to match id.
     */
    const val ALL_ID = 0L
  }
}
