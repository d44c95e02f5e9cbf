/*
 * Binds one quick-news row in a timeline and handles taps on it. The row shows a date heading, a
 * dashed connector, the time, title, abstract and coin tags, with text colours that depend on read
 * state. A tap first records the item as read in NewsReadStore. If the item is limited to its
 * original link and that link is non-empty, the link opens externally, after a reminder dialog
 * unless the KvStore flag says to skip it. Otherwise the in-app quick-news detail opens.
 * QuickNewsReadListener is notified only on the external-link paths.
 */
package com.quarenia.trade.modules.content.viewholder

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quarenia.trade.databinding.DialogNewsExternalLinkRemindBinding
import com.quarenia.trade.databinding.ItemQuickNewsBinding
import com.quarenia.trade.model.content.UIQuickNewsItem
import com.quarenia.trade.modules.content.QuickNewsDetailHybridActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.NewsReadStore
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * 快讯列表项ViewHolder
 *
 * @param binding 快讯列表项视图绑定
 * @param listener 阅读事件监听器
 */
class QuickNewsViewHolder(
    private val binding: ItemQuickNewsBinding,
    private val listener: QuickNewsReadListener
) : BindingViewHolder<UIQuickNewsItem>(binding.root) {

    /**
     * 快讯阅读事件监听器
     */
    interface QuickNewsReadListener {
        /**
         * 快讯已阅读事件
         *
         * @param id 快讯ID
         */
        fun onNewsRead(id: String)
    }

    /**
     * The first payload of a partial update is the coin tag list, and only the tags are rebound.
     */
    override fun onBindPayloads(payloads: List<Any?>) {
        payloads.getOrNull(0)?.let {
            NewsReadStore.bindQuickNewsTags(binding.tags, it as List<Pair<String, String>>)
        }
    }

    override fun bind(data: UIQuickNewsItem) {
        // The first item of a date shows the date heading and hides the dashed line above it.
        // Other items hide the heading and hide the line only when isFirst is set.
        if (data.isFirstDate) {
            binding.date.isVisible = true
            binding.date.text = TimeUtils.formatSeconds(data.createdAt, "yyyy-MM-dd")
            binding.topDashLine.isGone = true
        } else {
            binding.date.isGone = true
            binding.topDashLine.isGone = data.isFirst
        }

        binding.time.text = TimeUtils.formatSeconds(data.createdAt, "HH:mm")
        binding.title.text = data.title
        binding.content.text = data.abstract

        // Read items show time, title and abstract in the same quaternary colour. Unread items use
        // the primary colour for the title and the secondary colour for time and abstract. Both
        // branches set all three colours because rows are recycled and would otherwise keep the
        // colours of an earlier item.
        if (data.isRead) {
            binding.time.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_text_quaternary
                )
            )
            binding.title.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_text_quaternary
                )
            )
            binding.content.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_text_quaternary
                )
            )
        } else {
            binding.time.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_text_secondary
                )
            )
            binding.title.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_text_primary
                )
            )
            binding.content.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_text_secondary
                )
            )
        }

        NewsReadStore.bindQuickNewsTags(binding.tags, data.coins)

        // 设置文章点击监听
        binding.root.setOnSafeClick {
            // Marks the item read before any navigation, whichever path the tap takes. Items
            // already read skip the store call.
            if (!data.isRead) {
                NewsReadStore.markQuickNewsRead(data.id)
            }

            if (data.onlyOriginalUrl && !StringMaskUtils.isNullOrEmpty(data.originalUrl)) {
                // With the reminder turned off, the link opens immediately.
                if (KvStore.getBoolean("news_external_link_remind_not_show_again", false)) {
                    listener.onNewsRead(data.id)
                    NewsReadStore.trackNewsExit()
                    val uri = Uri.parse(data.originalUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    binding.root.context.startActivity(intent)
                } else {
                    // Starts as true, so continuing without touching the checkbox stores the flag
                    // and skips the dialog next time.
                    var isNotRemindAgain = true
                    CommonCenterDialog.ConfirmDialogBuilder(binding.root.context)
                        .setAlertWithIcon(true)
                        .setTitleRes(R.string.news_external_link_remind_title)
                        .setContentViewFactory { root, dialog ->
                            val contentLayout =
                                DialogNewsExternalLinkRemindBinding.inflate(
                                    LayoutInflater.from(root.context),
                                    root,
                                    false
                                )
                            contentLayout.noReminderCheckBox.setOnCheckedChangeListener { _, isChecked ->
                                isNotRemindAgain = isChecked
                            }

                            contentLayout.root
                        }
                        .setPositiveButtonResWithListener(R.string.continue_visit) { dialog, wich ->
                            if (isNotRemindAgain) {
                                // ArticleViewHolder reads the same key, so turning the reminder
                                // off here also applies to article rows.
                                KvStore.putBoolean(
                                    "news_external_link_remind_not_show_again",
                                    true
                                )
                            }
                            // The listener is told of the read and the exit is tracked before the
                            // external viewer starts. The dialog is dismissed only after the
                            // launch.
                            listener.onNewsRead(data.id)
                            NewsReadStore.trackNewsExit()
                            val uri = Uri.parse(data.originalUrl)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            binding.root.context.startActivity(intent)
                            dialog.dismiss()
                        }
                        .setNegativeButtonResWithListener(R.string.cancel)
                        .show()
                }
            } else {
                // Tracks the exit and opens the in-app detail by id; the listener is not called on
                // this path.
                NewsReadStore.trackNewsExit()
                QuickNewsDetailHybridActivity.startQuickNewsDetail(binding.root.context, data.id)
            }
        }
    }
}
