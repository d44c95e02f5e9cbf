/*
 * Blog entry that Gson reads from JSON; SerializedName maps snake_case keys onto these properties,
 * and only the two SEO fields are typed nullable.
 */
package com.quarenia.trade.model.content

import com.google.gson.annotations.SerializedName

data class Blog(
  val id: String,
  @SerializedName("published_at")
  val publishedAt: Long,
  @SerializedName("is_top")
  val isTop: Boolean,
  val title: String,
  val abstract: String,
  @SerializedName("app_cover")
  val cover: String,
  @SerializedName("category_id")
  val categoryId: Long,
  val category: String,
  @SerializedName("seo_title")
  val seoTitle: String?,
  @SerializedName("seo_url_keyword")
  val seoUrlKeyword: String?,
)
