/*
 * Groups string codes for periodic insight reports and research report kinds.
 */
package com.quarenia.trade.model.content

object InsightReportType {
    const val MONTHLY = "MONTHLY"
    const val QUARTERLY = "QUARTERLY"
    const val ANNUALLY = "ANNUALLY"
    const val INDUSTRY_RESEARCH = "INDUSTRY_RESEARCH"
    const val PROJECT_RESEARCH = "PROJECT_RESEARCH"
}
