/*
 * Shows one announcement row: its title and its creation time reformatted from ISO to "yyyy-MM-dd
 * HH:mm:ss". A tap on the whole row hands the item's url to the hybrid share web page, with the
 * page title "Announcements".
 */
package com.quarenia.trade.modules.account.announcement

import android.content.Context
import com.quarenia.trade.base.hybrid.ShareHybridActivity
import com.quarenia.trade.databinding.ItemAnnouncementViewBinding
import com.quarenia.trade.model.account.announcement.QuareNiaAnnouncementItem
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.extension.setOnSafeClick

class AnnouncementViewHolder(
    private val context: Context,
    private val binding: ItemAnnouncementViewBinding
) : BindingViewHolder<QuareNiaAnnouncementItem>(binding.root) {

    /**
     * The row's click handler is replaced on each bind, so it captures the current item rather
     * than one from an earlier position.
     */
    override fun bind(item: QuareNiaAnnouncementItem) {
        binding.run {
            titleView.text = item.title
            timeView.text = TimeUtils.convertIsoToFormat(item.createdAt, "yyyy-MM-dd HH:mm:ss")
            root.setOnSafeClick {
                openAnnouncementUrl(item)
            }
        }
    }

    private fun openAnnouncementUrl(item: QuareNiaAnnouncementItem) {
        // Items without a url stay inert when tapped. The metrics counter 687 is recorded only on
        // the path that opens the page.
        if (!StringMaskUtils.isNullOrEmpty(item.url)) {
            ShareHybridActivity.openShareWeb(context, item.url, true, "Announcements")
            MetricsUtil.recordUniqueCounter(687)
        }
    }
}
