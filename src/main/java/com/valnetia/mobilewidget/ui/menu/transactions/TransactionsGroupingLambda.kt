/*
 * Turns transaction history records into a flat list of section headers and rows, appended after
 * the items already shown. Records are grouped by creation date, and each group gets a Today,
 * Yesterday or formatted date header, followed by one TransactionItem per record.
 */
package com.valnetia.mobilewidget.ui.menu.transactions

import com.valnetia.mobilewidget.model.local.DateSection
import com.valnetia.mobilewidget.model.local.ValnetiaLanguage
import com.valnetia.mobilewidget.model.local.TodaySection
import com.valnetia.mobilewidget.model.local.TransactionItem
import com.valnetia.mobilewidget.model.local.YesterdaySection
import com.valnetia.mobilewidget.model.response.TransactionHistoryData
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

internal class TransactionsGroupingLambda(private val viewModel: TransactionsViewModel) {
    suspend operator fun invoke(items: List<Any>, records: List<TransactionHistoryData>): List<Any> {
        val mapper = viewModel.mapper
        // groupBy keeps dates in the order they first appear in records, and records keep their
        // order within each date, so nothing is sorted here.
        val grouped = records.groupBy { it.createdAt.toLocalDate() }
        val today = LocalDate.now()
        val yesterday = today.minusDays(1L)

        // For records dated Mon, Mon, Sun with today Mon, the part added after items is
        // TodaySection, two items, YesterdaySection, one item.
        return (
            items + grouped.map { (date, itemsForDate) ->
                val header = when {
                    date.isEqual(today) -> TodaySection
                    date.isEqual(yesterday) -> YesterdaySection
                    else -> {
                        // Selected language first, then the device language, then English
                        var code = mapper.languageManager.languageState.value?.code()
                        if (code == null) {
                            // The device language goes through ValnetiaLanguage, and English is
                            // used if that yields no code.
                            code = ValnetiaLanguage.fromCode(mapper.languageManager.locale.language).code() ?: "en"
                        }
                        // The mapper's pattern is applied with the chosen locale, so month names
                        // come out in that language.
                        DateSection(date.format(DateTimeFormatter.ofPattern(mapper.dateFormat, Locale(code))))
                    }
                }
                listOf(header) + itemsForDate.map { data ->
                    TransactionItem(
                        id = data.invoiceId,
                        from = data.amountFrom,
                        to = data.amountTo,
                        amount = data.transactionHistoryStatus,
                        amountStatus = data.transactionHistoryFlow,
                    )
                }
            }.flatten()
            ).toList()
    }
}
