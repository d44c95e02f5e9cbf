/*
 * Models one blog entry for Gson, whose SerializedName annotations map snake_case JSON keys onto
 * camelCase properties; only seoTitle and seoUrlKeyword are declared nullable.
 */
package com.quarenia.trade.model.news

import com.google.gson.annotations.SerializedName

data class Blog(
    val id: String,
    @SerializedName("published_at")
    val publishedAt: Long,
    @SerializedName("is_top")
    val isTop: Boolean,
    val title: String,
    val abstract: String,
    val cover: String,
    @SerializedName("category_id")
    val categoryId: Long,
    val category: String,
    @SerializedName("seo_title")
    val seoTitle: String?,
    @SerializedName("seo_url_keyword")
    val seoUrlKeyword: String?
)
