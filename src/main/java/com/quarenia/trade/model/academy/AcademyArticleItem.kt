/*
 * Gson-mapped academy article record. @SerializedName maps snake_case JSON keys onto camelCase
 * properties, and unannotated keys match by name.
 */
package com.quarenia.trade.model.academy

import com.google.gson.annotations.SerializedName

/**
 * With no no-arg constructor, Gson skips this one, so missing keys can leave non-null properties
 * null.
 */
data class AcademyArticleItem(

        @SerializedName("article_id")
        val articleId: Long,
        val title: String,
        val abstract: String,

        @SerializedName("read_time")
        val readTime: Long,

        @SerializedName("published_at")
        val publishedAt: Long,

        @SerializedName("seo_url_keyword")
        val seoUrlKeyword: String,

        @SerializedName("is_hot")
        val isHot: Boolean,

        @SerializedName("is_front")
        val isFront: Boolean,

        @SerializedName("primary_category_id")
        val primaryCategoryId: Long,

        @SerializedName("secondary_category_id")
        val secondaryCategoryId: Long?,

        val tags: List<Tag>
) {
        /**
         * Tag ids are Strings, while article and category ids are Long.
         */
        data class Tag(
                val id: String,
                val name: String
        )
}
