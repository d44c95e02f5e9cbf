/*
 * Wraps a list of blog categories under a single items property.
 */
package com.quarenia.trade.model.content

data class BlogCategoryList(
  val items: List<BlogCategory>,
)
