/*
 * Gson model of the academy homepage's category list.
 */
package com.quarenia.trade.model.academy

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, Gson uses the no-arg constructor, so a missing key leaves
 * categories empty.
 */
data class AcademyHomepage(val categories: List<Category> = emptyList()) {
    data class Category(
            val id: Long,
            val name: String,

            @SerializedName("sort_id")
            val sortId: Long
    ) {
        companion object {
            const val CATEGORY_ID_TERM = 1L
        }
    }
}
