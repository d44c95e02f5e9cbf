/*
 * Supplies the pages of a share pager whose content depends on shareType. For
 * "asset_profit_and_loss_analysis" there are always three pages built from assetItem: asset profit
 * and loss, daily profit and loss, and asset trend. For "c_box", each entry in items is an image
 * URL with a greeting and an optional code drawn over it. Any other type shows the items as plain
 * poster images. instantiateItem inflates each page, fills it, sizes it to 80% of the screen
 * width, adds it to the container and returns the root view. isViewFromObject and destroyItem rely
 * on that returned view.
 */
package com.quarenia.trade.modules.account.refer.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.PagerAdapter
import com.quarenia.trade.databinding.LayoutReferShareAssetProfitAndLossContentBinding
import com.quarenia.trade.databinding.LayoutReferShareCBoxContentBinding
import com.quarenia.trade.databinding.ViewPageReferCodeShareBinding
import com.quarenia.trade.model.assets.asset.AssetProfitAndLossShareItem
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.px
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.signPrefix
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.withSignPrefix
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.StringResources

internal class ReferSharePagerAdapter(
    private val context: Context,
    private val items: List<String>,
    private val shareType: String,
    private val title: String?,
    private val subtitle: String?,
    private val assetItem: AssetProfitAndLossShareItem?,
) : PagerAdapter() {

    /**
     * Repositions the coin icon and name for left-to-right text. On the trend page (position 2),
     * the icon moves under contentValue at the parent's start, and the name sits at the icon's
     * end, centered on it. On other pages, the icon is chained before the name, and the name is
     * pinned 16.px from the parent's end. The method runs after bindAssetTrendPage, so it
     * overrides any margin that both set; for example, coinName marginStart 32.px becomes 2.px.
     */
    private fun layoutLtr(binding: LayoutReferShareAssetProfitAndLossContentBinding, position: Int) {
        if (position == 2) {
            binding.coinAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                endToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                topToBottom = binding.contentValue.id
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 16.px
                topMargin = 9.px
            }
            binding.coinName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.UNSET
                startToEnd = binding.coinAvatar.id
                topToTop = binding.coinAvatar.id
                bottomToBottom = binding.coinAvatar.id
                topMargin = 0
                marginStart = 2.px
            }
        } else {
            binding.coinAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                endToStart = binding.coinName.id
                marginEnd = 2.px
            }
            binding.coinName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = 16.px
            }
        }
    }

    /**
     * Mirrors the coin placement for right-to-left text. On the trend page, the name goes under
     * contentValue at the parent's start, and the icon follows it, centered on the name.
     * Elsewhere, the icon is pinned 16.px from the parent's end, and the name sits before it. The
     * name and icon therefore swap order compared with layoutLtr. For example, coinName
     * marginStart changes from 32.px to 16.px and topMargin stays 8.px.
     */
    private fun layoutRtl(binding: LayoutReferShareAssetProfitAndLossContentBinding, position: Int) {
        if (position == 2) {
            binding.coinAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.UNSET
                topToTop = binding.coinName.id
                bottomToBottom = binding.coinName.id
                startToEnd = binding.coinName.id
                marginStart = 2.px
                topMargin = 0
            }
            binding.coinName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = binding.contentValue.id
                marginStart = 16.px
                topMargin = 8.px
            }
        } else {
            binding.coinAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToStart = ConstraintLayout.LayoutParams.UNSET
                marginEnd = 16.px
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            binding.coinName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                marginEnd = 2.px
                endToStart = binding.coinAvatar.id
            }
        }
    }

    /**
     * Builds the rounded rectangle that, together with clipToOutline in instantiateItem, clips the
     * page image to 12.px corners.
     */
    private fun createBackground(): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 12.px.toFloat()
        setColor(context.getColor(R.color.color_bg_primary))
    }

    /**
     * Picks the mirrored background for right-to-left languages. It is used only on the trend
     * page.
     */
    private fun getBackgroundResId(): Int {
        return if (LanguageUtils.isRightToLeft()) {
            R.drawable.img_bg_share_asset_profit_and_loss_rtl
        } else {
            R.drawable.img_bg_share_asset_profit_and_loss
        }
    }

    /**
     * Fills the three value rows for position 0 (overall asset figures) or position 1 (daily
     * figures). All three rows are made visible first.
     */
    private fun bindProfitAndLoss(binding: LayoutReferShareAssetProfitAndLossContentBinding, position: Int) {
        val isAssetProfit = position == 0

        binding.firstRow.visibility = View.VISIBLE
        binding.secondRow.visibility = View.VISIBLE
        binding.thirdRow.visibility = View.VISIBLE

        binding.title.text = if (isAssetProfit) {
            context.getString(R.string.function_area_profit_and_loss)
        } else {
            context.getString(R.string.daily_profit_and_loss)
        }

        // assetItem must be non-null for this share type, or the !! throws.
        val item = assetItem!!
        // The chosen rate goes through toPercent().roundDown(2), and the result decides both the
        // text and its color.
        val profitRate = (if (isAssetProfit) item.assetProfitRate else item.dailyProfitRate).toPercent().roundDown(2)
        val profitLoss = if (isAssetProfit) item.assetProfitLoss else item.dailyProfitLoss
        val currencyUnit = UserSession.getCurrencyUnit()
        // The profit or loss is converted into the user's currency unit. The rows show it as sign
        // prefix plus formatted amount, followed by the unit.
        val fiatProfitLoss = ExchangeRateUtils.calcFiatAmount(profitLoss, currencyUnit)

        binding.firstValue.text = StringResources.getFormattedString(
            R.string.percent_with_placeholder, profitRate.withSignPrefix()
        )
        binding.firstValue.setTextColor(profitRate.getValueColor(context, R.color.color_text_white_primary))

        binding.contentValue.text = StringResources.getFormattedString(
            R.string.space_middle, signPrefix(fiatProfitLoss) + DecimalUtils.formatAsset(fiatProfitLoss), currencyUnit
        )
        binding.contentValue.setTextColor(fiatProfitLoss.getValueColor(context, R.color.color_text_white_primary))
        binding.firstLabel.text = StringResources.getFormattedString(R.string.profit_and_loss_ratio_with_unit, currencyUnit)
        binding.secondLabel.text = StringResources.getFormattedString(R.string.last_price_with_unit, currencyUnit)
        binding.thirdLabel.text = StringResources.getFormattedString(R.string.cost_price_with_unit, currencyUnit)
        // Cost price is shown as given. The last price below is converted to the currency unit and
        // formatted, with its spaces stripped.
        binding.thirdValue.text = item.costPrice

        val currentLastPrice = ExchangeRateUtils.calcFiatAmount(item.lastPrice, currencyUnit)
        binding.secondValue.text = DecimalUtils.formatAssetDisplay(currentLastPrice).stripSpaces()

        val pattern = "yyyy-MM-dd HH:mm:ss"
        // The subtitle shows the time at which the page is bound, not a time taken from assetItem,
        // followed by the UTC offset label.
        val timeString = TimeUtils.formatSeconds(System.currentTimeMillis() / 1000, pattern)
        binding.subTitle.text = StringResources.getFormattedString(
            R.string.space_middle, timeString, TimeUtils.getUtcOffsetLabel()
        )
    }

    /**
     * Inflates the asset content into the page root. Positions 0 and 1 get profit-and-loss rows on
     * a themed cover. Any other position gets the trend layout: rows hidden, total amount with
     * coin, and the name moved under the value. Every position then receives the coin icon, the
     * coin name and the direction-specific layout.
     */
    private fun bindAssetTrendPage(binding: ViewPageReferCodeShareBinding, position: Int) {
        val inflater = LayoutInflater.from(binding.root.context)
        val contentBinding = LayoutReferShareAssetProfitAndLossContentBinding.inflate(
            inflater, binding.root, true
        )
        val item = assetItem!!

        val backgroundResId: Int = if (position == 0 || position == 1) {
            bindProfitAndLoss(contentBinding, position)
            R.drawable.img_asset_theme_cover
        } else {
            contentBinding.firstRow.visibility = View.GONE
            contentBinding.secondRow.visibility = View.GONE
            contentBinding.thirdRow.visibility = View.GONE

            contentBinding.title.text = context.getString(R.string.asset_trend)
            contentBinding.contentValue.setTextColor(
                item.assetTotalAmount.getValueColor(context, R.color.color_text_white_primary)
            )
            contentBinding.contentValue.text = StringResources.getFormattedString(
                R.string.space_middle, item.assetTotalAmount, item.coin
            )
            contentBinding.coinName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
                startToStart = contentBinding.contentValue.id
                topToBottom = contentBinding.contentValue.id
                topMargin = 8.px
                marginStart = 32.px
            }
            getBackgroundResId()
        }

        loadCoinIcon(contentBinding.coinAvatar, item.coin)
        contentBinding.coinName.text = item.coin

        if (LanguageUtils.isRightToLeft()) {
            layoutRtl(contentBinding, position)
        } else {
            layoutLtr(contentBinding, position)
        }

        // On this page type, qrImage holds the background picture rather than a QR code.
        binding.qrImage.setImageResource(backgroundResId)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * The asset analysis type always has three pages whatever items holds. Every other type has
     * one page per item.
     */
    override fun getCount(): Int {
        return if (shareType == "asset_profit_and_loss_analysis") 3 else items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated without a parent, so its layout params are set explicitly further
        // down.
        val binding = ViewPageReferCodeShareBinding.inflate(LayoutInflater.from(context))
        binding.root.tag = position

        if (shareType == "c_box") {
            val cBoxContentBinding: LayoutReferShareCBoxContentBinding = LayoutReferShareCBoxContentBinding.inflate(
                LayoutInflater.from(binding.root.context), binding.root, true
            )
            GlideWith.with(context)
                .load(items[position])
                .placeholder(R.drawable.img_asset_theme_cover)
                .into(binding.qrImage)
            cBoxContentBinding.greeting.text = title
            // Without a code, the greeting alone fills the card and auto-sizes uniformly from 24
            // to 32 sp in steps of 2. With a code, auto-size is turned off and the greeting is
            // fixed at 24 sp.
            if (subtitle.isNullOrEmpty()) {
                cBoxContentBinding.code.visibility = View.GONE
                cBoxContentBinding.codeTitle.visibility = View.GONE
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    cBoxContentBinding.greeting,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                )
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    cBoxContentBinding.greeting,
                    24,
                    32,
                    2,
                    TypedValue.COMPLEX_UNIT_SP
                )
            } else {
                cBoxContentBinding.code.text = subtitle
                cBoxContentBinding.code.visibility = View.VISIBLE
                cBoxContentBinding.codeTitle.visibility = View.VISIBLE
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    cBoxContentBinding.greeting,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
                cBoxContentBinding.greeting.textSize = 24f
            }
        } else if (shareType == "asset_profit_and_loss_analysis") {
            bindAssetTrendPage(binding, position)
        } else {
            GlideWith.with(context)
                .load(items[position])
                .placeholder(R.drawable.img_refer_share_post)
                .into(binding.qrImage)
        }
        // The logo is shown for every share type except "refer".
        binding.logoImage.visibility = if (shareType != "refer") View.VISIBLE else View.GONE

        // The page width is 80% of the screen width, for example 864 on a 1080-wide screen. The
        // page is centered at full height.
        binding.root.layoutParams = FrameLayout.LayoutParams(
            (DensityUtils.getScreenWidth(context).toDouble() * 0.8).toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }
        binding.qrImage.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }
        binding.qrImage.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.qrImage.background = createBackground()
        binding.qrImage.clipToOutline = true
        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity works as the key because instantiateItem returns the page root that it added to
        // the container.
        return view == obj
    }

    companion object
}
