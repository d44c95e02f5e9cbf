/*
 * Defines a fixed restyling sequence for the account-center screen. applySkin takes one view
 * binding through background, header, function rows, setting rows and footer, in that order. Each
 * subclass supplies the look for every step.
 */
package com.quarenia.trade.modules.account.skin

import android.content.Context
import com.quarenia.trade.base.component.widget.FunctionItemView
import com.quarenia.trade.base.component.widget.SettingItemView
import com.quarenia.trade.databinding.ActivityAccountCenterBinding

abstract class AccountCenterSkin(
    protected val context: Context,
) {

    /**
     * Collects the row views here so every subclass styles the same four function rows and nine
     * setting rows without repeating the list. Adding a row to the screen means adding it to one
     * of these arrays.
     */
    fun applySkin(binding: ActivityAccountCenterBinding) {
        applyBackground(binding)
        applyHeader(binding)
        applyFunctionItems(
            arrayOf(
                binding.fivOrderCenter,
                binding.fivRewardCenter,
                binding.fivReferReferral,
                binding.fivInvest,
            )
        )
        applySettingItems(
            binding,
            arrayOf(
                binding.sivSafetySettings,
                binding.sivPreferenceSettings,
                binding.sivNotification,
                binding.sivCBox,
                binding.sivApiManager,
                binding.sivCustomerService,
                binding.sivHelpCenter,
                binding.sivAnnouncementCenter,
                binding.sivAbout,
            )
        )
        applyFooter(binding)
    }

    protected abstract fun applyBackground(binding: ActivityAccountCenterBinding)

    protected abstract fun applyHeader(binding: ActivityAccountCenterBinding)

    protected abstract fun applyFunctionItems(itemViews: Array<FunctionItemView>)

    /**
     * Receives the whole binding as well as the rows, so that views outside the rows, such as
     * dividers and version text, can be styled in the same step.
     */
    protected abstract fun applySettingItems(
        binding: ActivityAccountCenterBinding,
        settingItemViews: Array<SettingItemView>
    )

    protected abstract fun applyFooter(binding: ActivityAccountCenterBinding)
}
