/*
 * Renders one product row of a lazy list. It looks the product up by index, formats its APY as one
 * percentage or a min–max range, and shows the user's holdings unless they are zero. A tap passes
 * the fast-click filter and the login check, collapses the filter panel and then opens the
 * subscription screen for that asset. The view model supplies both the filter state and the
 * hide-assets setting.
 */
package com.quarenia.trade.modules.invest.fixed.topic

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.trade.modules.invest.InvestAssetListItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilterAndCheckLogin
import com.quarenia.trade.modules.invest.fixed.subscription.FixedInvestSubscriptionActivity
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent

internal class SubscriptionItemContent(
    private val list: List<FixedInvestProduct>,
    private val viewModel: FixedInvestTopicViewModel,
    private val context: Context
) {

    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // Indexes straight into list, so the lazy list's item count must not exceed list's size.
        val item = list[index]
        InvestAssetListItem(
            assetInfo = item.asset,
            apy = if (item.maxApy == null) {
                stringResource(
                    id = R.string.percent_with_placeholder,
                    item.minApy.toPercent().roundDown(2).stripTrailingZeros()
                )
            } else {
                stringResource(
                    id = R.string.percent_with_placeholder,
                    item.minApy.toPercent().roundDown(2).stripTrailingZeros()
                ) + " - " + stringResource(
                    id = R.string.percent_with_placeholder,
                    item.maxApy.toPercent().roundDown(2).stripTrailingZeros()
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickableFastFilterAndCheckLogin {
                    // The filter is collapsed before navigating, so it is already closed when the
                    // user returns.
                    viewModel.getFilterState().isExpanded = false
                    FixedInvestSubscriptionActivity.start(context, item.asset)
                },
            myAssets = if (item.myAssets.isZero()) {
                ""
            } else {
                // Zero holdings produce an empty string. Otherwise the placeholder gets the amount
                // with trailing zeros stripped, or a fixed mask while the view model reports that
                // assets are hidden.
                stringResource(
                    id = R.string.my_assets_with_placeholder,
                    if (viewModel.getHideAssets()) {
                        "******"
                    } else {
                        item.myAssets.stripTrailingZeros()
                    }
                )
            }
        )
    }
}
