/*
 * Shows a bottom sheet with the funding fee details of one grid: `show` packs the grid id, fee
 * amount and asset into the fragment's arguments, and `ComposeContentView` reads them back on each
 * composition and passes them to `StrategyFundingFeeContent`.
 */
package com.quarenia.trade.modules.perpetual.strategy.detail.dialog

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment

class StrategyFundingFeeDialogFragment : BaseBottomComposeDialogFragment() {

    @Composable
    override fun ComposeContentView() {
        // Values come from the arguments rather than fields because arguments survive fragment
        // recreation; without a bundle the grid id is 0 and both strings are empty.
        val gridId = arguments?.getInt(KEY_GRID_ID) ?: 0
        val fundingFee = arguments?.getString(KEY_FUNDING_FEE).orEmpty()
        val asset = arguments?.getString(KEY_ASSET).orEmpty()

        StrategyFundingFeeContent(
            gridId = gridId,
            amount = fundingFee,
            asset = asset,
            onClose = ::dismiss,
        )
    }

    companion object {
        private const val KEY_GRID_ID = "grid_id"
        private const val KEY_FUNDING_FEE = "funding_fee"
        private const val KEY_ASSET = "asset"

        fun show(
            fragmentManager: FragmentManager,
            gridId: Int,
            fundingFee: String,
            asset: String,
        ) {
            // Each call makes a new instance, and the arguments must be set before showing so that
            // `ComposeContentView` can read them.
            StrategyFundingFeeDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_GRID_ID, gridId)
                    putString(KEY_FUNDING_FEE, fundingFee)
                    putString(KEY_ASSET, asset)
                }
                showRxDialogFragment(fragmentManager)
            }
        }
    }
}
