/*
 * Holds five string constants for report kinds; each constant's value is exactly its own name.
 */
package com.quarenia.trade.model.news

object InsightReportType {

    const val QUARTERLY = "QUARTERLY"
    const val ANNUALLY = "ANNUALLY"
    const val MONTHLY = "MONTHLY"
    const val PROJECT_RESEARCH = "PROJECT_RESEARCH"
    const val INDUSTRY_RESEARCH = "INDUSTRY_RESEARCH"
}
