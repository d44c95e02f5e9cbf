/*
 * Binds one article row and handles taps on it. The row shows a cover image (with a randomly
 * chosen bundled default as its thumbnail), the title, source name, publish time and coin tags. An
 * article flagged to use only its original link, when that link is non-empty, opens in an external
 * viewer. A reminder dialog comes first unless the reader has turned it off in KvStore. Other
 * articles open in the in-app detail page. ArticleReadListener hears of the read only on the
 * external-link paths, before the viewer is launched.
 */
package com.quarenia.trade.modules.content.viewholder

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.trade.databinding.DialogNewsExternalLinkRemindBinding
import com.quarenia.trade.databinding.ItemArticleBinding
import com.quarenia.trade.model.content.UIArticleItem
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.content.ArticleDetailHybridActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.NewsReadStore
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import kotlin.random.Random

/**
 * 文章列表项ViewHolder
 *
 * @param binding 文章列表项视图绑定
 * @param listener 阅读事件监听器
 */
class ArticleViewHolder(
    private val binding: ItemArticleBinding,
    private val listener: ArticleReadListener,
    private val sourceId: Long?,
    private val sourceTag: String?
) : BindingViewHolder<UIArticleItem>(binding.root) {

    /**
     * 文章阅读事件监听器
     */
    interface ArticleReadListener {
        /**
         * 文章已阅读事件
         *
         * @param id 文章ID
         */
        fun onArticleRead(id: String)
    }

    /**
     * A partial update carries the coin tag list as its first payload. Only the tags are rebound,
     * and the rest of the row is kept.
     */
    override fun onBindPayloads(payloads: List<Any?>) {
        payloads.getOrNull(0)?.let {
            NewsReadStore.bindQuickNewsTags(binding.tagsList, it as List<Pair<String, String>>)
        }
    }

    override fun bind(data: UIArticleItem) {
        // One of these three defaults is picked at random on every bind, so a recycled row may
        // show a different default.
        val resArray = intArrayOf(
            R.drawable.img_article_default_1,
            R.drawable.img_article_default_2,
            R.drawable.img_article_default_3
        )
        // 加载文章封面
        val transformation = GlideWith.with(binding.root.context)
            .load(resArray[Random.nextInt(resArray.size)])
            .transform(CenterCrop(), RoundedCorners(8.pxFromDpInt()))

        // The default image is used as the thumbnail, so it shows while the real cover loads. Both
        // images get the same centre crop and rounded corners.
        GlideWith.with(binding.root.context)
            .load(data.imageUrl)
            .placeholder(R.drawable.img_content_placeholder_quarenia)
            .thumbnail(transformation)
            .transform(CenterCrop(), RoundedCorners(8.pxFromDpInt()))
            .into(binding.imageView)

        // 设置文章标题
        binding.titleView.text = data.title

        // 设置来源名称
        binding.sourceView.text = data.sourceName

        // 设置发布时间
        binding.timeView.text = TimeUtils.formatSeconds(data.createdAt, "yyyy-MM-dd HH:mm")

        // Caps the source name at the screen width minus 32 + 112 + 116 = 260 units, converted
        // through pxFromDpInt. If that turns 1 into 3 pixels, a 1080-pixel screen leaves 1080 −
        // 780 = 300 pixels.
        binding.sourceView.maxWidth =
            DensityUtils.getScreenWidth(binding.root.context) - 32.pxFromDpInt() - 112.pxFromDpInt() - 116.pxFromDpInt()

        NewsReadStore.bindQuickNewsTags(binding.tagsList, data.coins)

        // 设置文章点击监听
        binding.root.setOnSafeClick {
            if (data.onlyOriginalUrl && !StringMaskUtils.isNullOrEmpty(data.originalUrl)) {
                // Once the reminder has been turned off, the link opens straight away with no
                // dialog.
                if (KvStore.getBoolean("news_external_link_remind_not_show_again", false)) {
                    listener.onArticleRead(data.id)
                    NewsReadStore.trackArticleExit()
                    val uri = Uri.parse(data.originalUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    binding.root.context.startActivity(intent)
                } else {
                    // Starts as true, so pressing continue without touching the checkbox also
                    // turns the reminder off.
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
                                KvStore.putBoolean(
                                    "news_external_link_remind_not_show_again",
                                    true
                                )
                            }
                            listener.onArticleRead(data.id)
                            NewsReadStore.trackArticleExit()
                            val uri = Uri.parse(data.originalUrl)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            binding.root.context.startActivity(intent)
                            dialog.dismiss()
                        }
                        .setNegativeButtonResWithListener(R.string.cancel)
                        .show()
                }
            } else {
                NewsReadStore.trackArticleExit()
                // A null source tag and a null source id are passed on as an empty tag and 0.
                ArticleDetailHybridActivity.openArticleDetail(
                    binding.root.context,
                    data.id,
                    sourceTag ?: "",
                    sourceId ?: 0L
                )
            }
        }
    }
}
