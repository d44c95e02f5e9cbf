/*
 * Gives the account center a light look. It uses a plain primary background with no overlay, dark
 * header icons, and rounded light icon backdrops on function rows. Setting rows, dividers, version
 * text and the share button get neutral text and divider colors.
 */
package com.quarenia.trade.modules.account.skin

import android.content.Context
import com.quarenia.trade.base.component.widget.FunctionItemView
import com.quarenia.trade.base.component.widget.SettingItemView
import com.quarenia.trade.databinding.ActivityAccountCenterBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.getTintedDrawable
import com.quarenia.uicommon.extension.setBackgroundTint
import com.quarenia.uicommon.extension.setImageTint

class LightAccountSkin(
    context: Context,
) : AccountCenterSkin(context) {

    override fun applyBackground(binding: ActivityAccountCenterBinding) {
        binding.root.setBackgroundColor(context.getColor(R.color.color_bg_primary_new))
        // Clearing the overlay removes any image an earlier gold skin set on the same binding.
        binding.viewForegroundBg.background = null
    }

    override fun applyHeader(binding: ActivityAccountCenterBinding) {
        binding.clActionBar.setBackgroundColor(context.getColor(R.color.color_bg_primary_new))
        binding.ivBack.setImageTint(R.color.color_text_primary)
        binding.ivSupport.setImageTint(R.color.color_text_primary)
        binding.ivSwitchAccount.setImageTint(R.color.color_text_primary)
    }

    override fun applyFunctionItems(itemViews: Array<FunctionItemView>) {
        itemViews.forEach {
            // getTintedDrawable is called per row, so no two rows share one drawable instance.
            it.setItemIconBackground(
                context.getTintedDrawable(
                    R.drawable.shape_round_solid_r20,
                    R.color.color_block_light
                )
            )
            // Uses a flat tint where the gold skin uses a gradient.
            it.setItemIconTint(context.getColor(R.color.color_text_primary))
            it.setItemTitleColor(context.getColor(R.color.color_text_primary))
        }
    }

    override fun applySettingItems(
        binding: ActivityAccountCenterBinding,
        settingItemViews: Array<SettingItemView>
    ) {
        settingItemViews.forEach {
            it.setItemIconTint(context.getColor(R.color.color_text_primary))
            it.setItemTitleColor(context.getColor(R.color.color_text_primary))
            // Arrows, like the version text below, use the tertiary color, so they read as lower
            // emphasis than titles.
            it.setItemArrowTint(context.getColor(R.color.color_text_tertiary))
        }

        arrayOf(binding.viewDivider1, binding.viewDivider2, binding.viewDivider3).forEach {
            it.setBackgroundColor(context.getColor(R.color.color_divider_line))
        }

        binding.tvAppVersion.setTextColor(context.getColor(R.color.color_text_tertiary))
    }

    override fun applyFooter(binding: ActivityAccountCenterBinding) {
        // Tinted with the divider color, so the button blends with the row separators.
        binding.tvShareApp.setBackgroundTint(R.color.color_divider_line)
        binding.tvShareApp.setTextColor(context.getColor(R.color.color_text_secondary))
    }
}
