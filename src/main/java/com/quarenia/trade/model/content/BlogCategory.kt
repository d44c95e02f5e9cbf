/*
 * Blog category with an Int id, unlike ArticleCategory's Long.
 */
package com.quarenia.trade.model.content

data class BlogCategory(
  val id: Int,
  val name: String,
) {
  companion object {
    /**
     * Fixed id 0, typed Int to match id.
     */
    const val ID_ALL = 0
  }
}
