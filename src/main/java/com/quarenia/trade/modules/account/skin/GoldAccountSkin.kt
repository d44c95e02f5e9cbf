/*
 * Gives the account center a dark gold look. It sets a deep background with a fixed-ratio image
 * overlay and white header icons. Function rows get gold gradient icons on stroked backgrounds,
 * and setting rows, dividers, version text and the share button get gold tints.
 */
package com.quarenia.trade.modules.account.skin

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarenia.trade.base.component.widget.FunctionItemView
import com.quarenia.trade.base.component.widget.SettingItemView
import com.quarenia.trade.databinding.ActivityAccountCenterBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.drawable.GradientStrokeDrawable
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setBackgroundTint
import com.quarenia.uicommon.extension.setImageTint

class GoldAccountSkin(
    context: Context,
) : AccountCenterSkin(context) {

    override fun applyBackground(binding: ActivityAccountCenterBinding) {
        binding.root.setBackgroundColor(context.getColor(R.color.color_block_deep_day))
        binding.viewForegroundBg.setBackgroundResource(R.drawable.img_key_account_foreground_bg)
        val view = binding.viewForegroundBg
        // The cast requires viewForegroundBg to sit directly in a ConstraintLayout, or it throws
        // ClassCastException.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // Height follows width at 500 to 357. For example, a 357 px wide overlay is laid out 500
        // px tall.
        layoutParams.dimensionRatio = "357:500"
        // Assigning layoutParams back makes the view request layout, which editing the existing
        // object alone does not.
        view.layoutParams = layoutParams
    }

    override fun applyHeader(binding: ActivityAccountCenterBinding) {
        binding.clActionBar.setBackgroundColor(context.getColor(R.color.color_block_deep_day))
        // setImageTint is given the color resource id directly, unlike setBackgroundColor above,
        // which needs the resolved color.
        binding.ivBack.setImageTint(R.color.color_text_white_primary)
        binding.ivSupport.setImageTint(R.color.color_text_white_primary)
        binding.ivSwitchAccount.setImageTint(R.color.color_text_white_primary)
    }

    override fun applyFunctionItems(itemViews: Array<FunctionItemView>) {
        // One icon gradient is shared by all rows. It runs from gold_900 at offset 0 to gold_700
        // at 0.25 and gold_1000 at 1, so the offsets array must match the colors one to one.
        val gradientColors = intArrayOf(
            context.getColor(R.color.color_gold_900),
            context.getColor(R.color.color_gold_700),
            context.getColor(R.color.color_gold_1000),
        )
        val gradientOffsets = floatArrayOf(0F, 0.25F, 1F)
        // The start and end points make the gradient run diagonally, from (0,0) to (1,1).
        val startPoint = PointF(0F, 0F)
        val endPoint = PointF(1F, 1F)

        itemViews.forEach {
            // Each row gets its own drawable instance, because a Drawable keeps per-view bounds
            // and callbacks. The stroke fades top to bottom through gold_300, gold_400 at 0.32 and
            // gold_50. The last argument is 20 dp in pixels, for example 40 at density 2.0.
            it.setItemIconBackground(
                GradientStrokeDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        context.getColor(R.color.color_gold_300),
                        context.getColor(R.color.color_gold_400),
                        context.getColor(R.color.color_gold_50),
                    ),
                    floatArrayOf(0F, 0.32F, 1F),
                    20.pxFromDpInt().toFloat()
                )
            )
            it.setItemIconGradient(gradientColors, gradientOffsets, startPoint, endPoint)
            it.setItemTitleColor(context.getColor(R.color.color_text_white_primary))
        }
    }

    override fun applySettingItems(
        binding: ActivityAccountCenterBinding,
        settingItemViews: Array<SettingItemView>
    ) {
        settingItemViews.forEach {
            it.setItemIconTint(context.getColor(R.color.color_gold_400))
            it.setItemTitleColor(context.getColor(R.color.color_text_white_secondary))
            it.setItemArrowTint(context.getColor(R.color.color_gold_400))
        }

        // Only these three dividers exist in the binding to restyle.
        arrayOf(binding.viewDivider1, binding.viewDivider2, binding.viewDivider3).forEach {
            it.setBackgroundColor(context.getColor(R.color.color_gold_900))
        }

        binding.tvAppVersion.setTextColor(context.getColor(R.color.color_gold_400))
    }

    override fun applyFooter(binding: ActivityAccountCenterBinding) {
        // Tints the existing button background rather than replacing it, so the button keeps its
        // shape.
        binding.tvShareApp.setBackgroundTint(R.color.color_gold_900)
        binding.tvShareApp.setTextColor(context.getColor(R.color.color_gold_400))
    }
}
