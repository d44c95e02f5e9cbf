/*
 * Shows a looping pager of asset cards, each with an icon, code, full name and online time,
 * opening the coin detail screen when tapped. setAssets stores the list and refreshes the pager.
 * getCount reports a large virtual count, and every page position is folded back onto the real
 * list with a modulo. Each page is the root view returned by instantiateItem, and isViewFromObject
 * and destroyItem rely on that.
 */
package com.quarenia.trade.modules.quotation

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.quarenia.trade.databinding.ViewPagerQuotationNewSoonAssetBinding
import com.quarenia.trade.model.coin.asset.NewSoonAssetsBean
import com.quarenia.trade.modules.coin.CoinDetailPortraitActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.ImageViewBinder
import com.quarenia.trade.widget.drawable.GradientStrokeDrawable
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.StringResources

/**
 * Pager adapter that loops over new and upcoming assets.
 */
internal class NewSoonAssetPagerAdapter : PagerAdapter() {

    companion object {
        /**
         * Virtual length factor for lists of two or more: 3 assets give a count of 30000, so the
         * user can swipe a long way in either direction before reaching an end.
         */
        private var loopMultiplier: Int = 10000

        /**
         * Records the two click metrics first, then starts the detail activity for the bean's
         * code.
         */
        private fun openCoinDetail(container: ViewGroup, bean: NewSoonAssetsBean) {
            MetricsUtil.recordCounter(1496)
            MetricsUtil.recordUniqueCounter(1497)
            CoinDetailPortraitActivity.start(container.context, bean.code)
        }
    }

    /**
     * Maps a virtual position to a list index. For example, 3 assets at position 7 give 7 % 3 = 1.
     * An empty or null list gives 0, and a single item passes the position through because
     * getCount is then 1.
     */
    private fun toWrappedIndex(position: Int): Int {
        val assets = assets
        if (assets.isNullOrEmpty()) {
            return 0
        }
        if (assets.size == 1) {
            return position
        }
        return position % assets.size
    }

    var assets: List<NewSoonAssetsBean>? = null

    /**
     * The property already generates JVM accessors named getAssets/setAssets, so these explicit
     * functions need another JVM name to avoid a signature clash.
     */
    @JvmName("getAssetsOf")
    fun getAssets(): List<NewSoonAssetsBean>? {
        return assets
    }

    fun getAssetAt(position: Int): NewSoonAssetsBean? {
        val assets = assets
        val realPos = toWrappedIndex(position)

        // Returns null instead of throwing when the index is outside the list, for example any
        // position above 0 when there is one item.
        return if (realPos in 0..<(assets?.size ?: 0)) assets?.get(realPos) else null
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the root view returned by instantiateItem.
        container.removeView(obj as View)
    }

    @JvmName("setAssetsOf")
    fun setAssets(assets: List<NewSoonAssetsBean>) {
        this.assets = assets
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        val assets = assets
        return if (assets.isNullOrEmpty()) {
            0
        } else if (assets.size == 1) {
            1
        } else {
            loopMultiplier * assets.size
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        val position = super.getItemPosition(`object`)
        // The base PagerAdapter returns POSITION_UNCHANGED, which is mapped to POSITION_NONE so
        // notifyDataSetChanged destroys and rebuilds every page with the new list.
        return if (position == POSITION_UNCHANGED || position == POSITION_NONE) {
            POSITION_NONE
        } else {
            count - position - 1
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ViewPagerQuotationNewSoonAssetBinding.inflate(LayoutInflater.from(container.context), container, false)

        binding.viewBg.background = GradientStrokeDrawable(
            GradientDrawable.Orientation.BL_TR,
            intArrayOf(
                container.context.getColor(R.color.color_sunset_300),
                container.context.getColor(R.color.color_bamboo_400)
            ),
            radius = pxFromDpInt(12).toFloat(),
            strokeWidth = pxFromDpInt(1).toFloat()
        )

        // Hide the space when only a single item is shown
        val weight = if (count == 1) 0 else 1
        // The spacer is only hidden when the pager holds exactly one page.
        binding.viewSpace.visibility = if (weight == 0) View.GONE else View.VISIBLE

        // The non-null assertions hold because getCount is 0 for a null or empty list, so the
        // pager never asks for a page then.
        val realPos = position % assets!!.size
        val bean = assets!![realPos]
        ImageViewBinder.loadCoinIcon(binding.ivIcon, bean.code)
        binding.tvShortName.text = bean.code
        binding.tvFullName.text = bean.fullMame

        // An onlineTime of 0 means no launch time is set, so the "to be online" text is shown
        // instead of a formatted date.
        binding.tvOnlineTime.text = if (bean.onlineTime != 0L) {
            TimeUtils.formatWithUtcOffset(bean.onlineTime, "MM-dd HH:mm")
        } else {
            StringResources.getString(R.string.to_be_online)
        }

        binding.root.setOnSafeClick {
            openCoinDetail(container, bean)
        }

        container.addView(binding.root)
        return binding.root
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
