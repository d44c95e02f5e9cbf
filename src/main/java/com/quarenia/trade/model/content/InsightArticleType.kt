/*
 * Groups string codes for insight article types.
 */
package com.quarenia.trade.model.content

object InsightArticleType {
    /**
     * Lowercase "last", unlike the uppercase values below.
     */
    const val LATEST = "last"
    const val DAILY = "DAILY"
    const val REPORT = "REPORT"
    const val INTERVIEW = "INTERVIEW"
}
