/*
 * Controls a reminder panel on the deposit screen. It has fixed text and a button that hands off
 * to KycUtils.jumpForStatus. The screen decides when the panel appears through show(), hide() and
 * isVisible().
 */
package com.quarenia.trade.modules.assets.spot.deposit.controller

import android.view.View
import com.quarenia.trade.databinding.LayoutPrivacyAssetRemindBinding
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KycUtils
import com.quarenia.uicommon.utils.ClickThrottle

class PrivacyAssetRemindController(
    private val binding: LayoutPrivacyAssetRemindBinding,
    private val activity: DepositActivity
) {
    init {
        binding.tvContent.setText(R.string.deposit_privacy_asset_remind)
        binding.btnGoKyc.setOnClickListener {
            // A tap that ClickThrottle reports as coming within 600 ms of the last one is dropped.
            if (ClickThrottle.checkViewRapidClickWithin(it, 600)) {
                return@setOnClickListener
            }
            KycUtils.jumpForStatus(activity)
        }
    }

    /**
     * Only VISIBLE counts as visible, so INVISIBLE and GONE both return false.
     */
    fun isVisible(): Boolean {
        return binding.root.visibility == View.VISIBLE
    }

    fun show() {
        binding.root.visibility = View.VISIBLE
    }

    fun hide() {
        binding.root.visibility = View.GONE
    }
}
