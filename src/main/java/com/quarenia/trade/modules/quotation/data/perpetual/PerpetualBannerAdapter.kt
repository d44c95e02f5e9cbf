/*
 * Shows perpetual activity banners in a seemingly endless loop. It reports the banner count
 * multiplied by loopCount and maps each position back to a banner with a modulo. Each page fills
 * in a title and subtitle, picks an image URL by dark mode and then by text direction, and opens
 * the banner's returnUrl in DeepLinkRouter when tapped. The inflated root view is both added to
 * the container and returned as the page key, which isViewFromObject and destroyItem depend on.
 */
package com.quarenia.trade.modules.quotation.data.perpetual

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.quarenia.trade.databinding.ViewPagerBannerBinding
import com.quarenia.trade.model.quotation.PerpetualActivity
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.uicommon.utils.NightModeUtils

class PerpetualBannerAdapter(
    private val context: Context,
    private val banners: List<PerpetualActivity>
) : PagerAdapter() {

    private var loopCount = 10000

    override fun getCount(): Int {
        if (banners.isEmpty()) return 0
        // A single banner is not looped, so the pager shows one page and cannot be swiped.
        if (banners.size == 1) return banners.size
        // For example, 3 banners give 30000 positions, so the pager can be swiped in either
        // direction for a long time.
        return banners.size * loopCount
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ViewPagerBannerBinding.inflate(LayoutInflater.from(context))
        // The tag holds the raw looped position, not the banner index.
        binding.container.tag = position
        // For example, position 7 with 3 banners shows the banner at index 1.
        val banner = banners[position % banners.size]
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvContent.visibility = View.VISIBLE
        binding.tvTitle.text = banner.title
        binding.tvContent.text = banner.subTitle

        // Line counts are only known after layout, so the check is posted to run once the view has
        // been measured.
        binding.root.post {
            val lineCount = binding.tvTitle.lineCount + binding.tvContent.lineCount
            // When title and subtitle together take four or more lines, the subtitle is cut to one
            // line with an ellipsis.
            if (lineCount >= 4) {
                binding.tvContent.maxLines = 1
                binding.tvContent.ellipsize = TextUtils.TruncateAt.END
            }
        }

        // The default image is used only when both the day and night URLs are empty.
        if (TextUtils.isEmpty(banner.dayFileUrl) && TextUtils.isEmpty(banner.nightFileUrl)) {
            binding.ivBanner.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.img_perpetual_activity_default)
            )
        } else {
            if (NightModeUtils.isDarkMode()) {
                if (LanguageUtils.isRightToLeft()) {
                    GlideWith.with(context).load(banner.rtlNightFileUrl).into(binding.ivBanner)
                } else {
                    GlideWith.with(context).load(banner.nightFileUrl).into(binding.ivBanner)
                }
            } else if (LanguageUtils.isRightToLeft()) {
                GlideWith.with(context).load(banner.rtlDayFileUrl).into(binding.ivBanner)
            } else {
                GlideWith.with(context).load(banner.dayFileUrl).into(binding.ivBanner)
            }
        }

        binding.container.setOnClickListener {
            DeepLinkRouter.route(context, banner.returnUrl)
        }

        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
