/*
 * Holds three string constants for article kinds, each equal to its name.
 */
package com.quarenia.trade.model.news

object InsightArticleType {
    const val REPORT = "REPORT"
    const val DAILY = "DAILY"
    const val INTERVIEW = "INTERVIEW"
}
