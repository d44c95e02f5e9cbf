/*
 * Binds one academy article to a list row, filling in the title, hot marker, abstract, publish
 * time, read time and a row of tags. The tags are laid out in a posted callback that runs after
 * the row has a width, and tags are added until one would overflow. Tapping the row opens the
 * article in a hybrid screen and then records a metric counter.
 */
package com.quarenia.trade.modules.home.academy

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.quarenia.trade.databinding.ItemAcademyArticleBinding
import com.quarenia.trade.model.academy.AcademyArticleItem
import com.quarenia.trade.modules.content.AcademyHybridActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.context
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick

class AcademyArticleViewHolder(private val binding: ItemAcademyArticleBinding)
    : BindingViewHolder<AcademyArticleItem>(binding.root) {

    override fun bind(item: AcademyArticleItem) {
        binding.run {
            tvTitle.text = item.title
            ivHot.isVisible = item.isHot
            tvAbstract.text = item.abstract
            tvPublishTime.text =
                TimeUtils.formatSeconds(item.publishedAt, "yyyy-MM-dd HH:mm")
            // readTime is multiplied by 60 before formatting, so a value of 5 is passed as 300.
            tvReadTime.text =
                TimeUtils.formatCountdownMinutes(context, item.readTime * 60)
            val tagList = item.tags.map { it.name }
            bindTags(tagList)

            root.setOnSafeClick { openArticle(item) }
        }
    }

    /**
     * A recycled holder may still show the previous item's tags, so the row is cleared here and
     * again inside the post.
     */
    private fun bindTags(tagList: List<String>) = with(binding.llTags) {
        if (tagList.isEmpty()) {
            isVisible = false
        } else {
            isVisible = true
            removeAllViews()
            // Adds tags one by one until the next one no longer fits in the row
            post {
                // An earlier pending post may already have added tags to this row.
                removeAllViews()
                // The width is read inside post so the row has been laid out; if it is still 0,
                // the first tag already fails the check below and no tag is shown.
                val maxWidth = this.width

                var indexForAddView = 0
                var totalWidth = 0
                for (t in tagList) {
                    val textView = createTagView(t, indexForAddView)
                    // A spec of 0 means UNSPECIFIED, so measuredWidth is the tag's natural width
                    // including padding but not its margin.
                    textView.measure(0, 0)
                    totalWidth += textView.measuredWidth
                    // indexForAddView is the number of 8dp gaps before this tag. With maxWidth
                    // 300px, three 100px tags and 8dp equal to 24px, the third tag gives
                    // 2*24+300=348>300, so only two are shown. The loop stops at the first tag
                    // that does not fit, and shorter later tags are not tried.
                    if (indexForAddView * 8.pxFromDpInt() + totalWidth > maxWidth) {
                        break
                    }

                    this@with.addView(textView)
                    indexForAddView++
                }
            }
        }
    }

    private fun createTagView(text: String, index: Int): TextView {
        val textView = TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.color_bamboo_500))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 16.pxFromDpInt()
            ).apply {
                // Only tags after the first get the 8dp gap, which matches the gap count used in
                // the width check. In right-to-left layouts the gap goes on the right.
                if (index > 0) {
                    if (LanguageUtils.isRightToLeft()) {
                        rightMargin = 8.pxFromDpInt()
                    } else {
                        leftMargin = 8.pxFromDpInt()
                    }
                }
            }
            // The bottom padding of 4 is in raw pixels, not dp.
            setPadding(8.pxFromDpInt(), 0, 8.pxFromDpInt(), 4)
            setBackgroundResource(R.drawable.shape_round_solid_r8)
            backgroundTintList = ContextCompat.getColorStateList(
                context, R.color.color_bamboo_500_alpha_8
            )
            textSize = 12F
        }

        return textView
    }

    private fun openArticle(item: AcademyArticleItem) {
        AcademyHybridActivity.openAcademy(
            context,
            item.articleId,
            item.primaryCategoryId,
            item.secondaryCategoryId,
            item.seoUrlKeyword,
        )

        MetricsUtil.recordUniqueCounter(705)
    }
}
