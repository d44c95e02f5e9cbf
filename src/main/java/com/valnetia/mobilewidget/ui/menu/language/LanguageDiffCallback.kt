/*
 * Tells the list differ when two language rows are the same row and when their contents still
 * match.
 */
package com.valnetia.mobilewidget.ui.menu.language

import androidx.recyclerview.widget.DiffUtil
import com.valnetia.mobilewidget.model.local.LanguageListItem

internal class LanguageDiffCallback: DiffUtil.ItemCallback<LanguageListItem>() {
    /**
     * Rows are matched by the ordinal of their language, so a row keeps its identity when only its
     * selected flag changes.
     */
    override fun areItemsTheSame(
        oldItem: LanguageListItem,
        newItem: LanguageListItem,
    ) = oldItem
        .language
        .ordinal == newItem.language.ordinal

    override fun areContentsTheSame(
        oldItem: LanguageListItem,
        newItem: LanguageListItem,
    ) = oldItem == newItem
}
