/*
 * Pairs a list of blogs with a separate Int total count.
 */
package com.quarenia.trade.model.content

data class BlogPager(
  val total: Int,
  val items: List<Blog>,
)
