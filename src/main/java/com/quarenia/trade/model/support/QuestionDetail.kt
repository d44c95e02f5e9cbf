/*
 * Holds one support question's title, body and optional links, with Gson mapping the nullable
 * fields from snake_case JSON keys.
 */
package com.quarenia.trade.model.support

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuestionDetail(
    val title: String,
    val content: String,
    @SerializedName("help_url_1") val helpUrl1: String?,
    @SerializedName("help_title_1") val helpTitle1: String?,
    @SerializedName("help_url_2") val helpUrl2: String?,
    @SerializedName("help_title_2") val helpTitle2: String?,
    @SerializedName("self_service_url") val selfServiceUrl: String?
) {

    /**
     * A help pair becomes an article only when both its URL and title are non-null and non-empty,
     * so the list holds zero, one or two entries, slot 1 first.
     */
    fun getHelpArticles(): List<HelpArticle> {
        val helpArticles = ArrayList<HelpArticle>()
        if (!helpUrl1.isNullOrEmpty() && !helpTitle1.isNullOrEmpty()) {
            helpArticles.add(HelpArticle(helpUrl1, helpTitle1))
        }
        if (!helpUrl2.isNullOrEmpty() && !helpTitle2.isNullOrEmpty()) {
            helpArticles.add(HelpArticle(helpUrl2, helpTitle2))
        }
        return helpArticles
    }
}
