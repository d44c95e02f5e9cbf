/*
 * Builds one row of the topic product list from an InvestProduct and reads the login-gated click,
 * hide-assets flag and summaries from InvestTopicViewModel. Text fields are formatted from the
 * product's strings, and the row's switch state comes from increaseStatus.
 */
package com.quarenia.trade.modules.invest.flexible.topic

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.trade.modules.invest.InvestAssetListItem
import com.quarenia.trade.modules.invest.flexible.subscription.InvestSubscriptionActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilterAndCheckLogin
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent

/**
 * One product row of the topic list: asset, APY and (logged in) the spot balance. A tap runs
 * onClick (which leaves search mode) and opens the subscription of the first summary of that
 * asset; with no such summary nothing more happens.
 */
@Composable
fun ProductItemContent(
    item: InvestProduct,
    context: Context,
    onClick: () -> Unit,
    viewModel: InvestTopicViewModel = androidx.lifecycle.viewmodel.compose.viewModel(),
) {
    val product = item
    InvestAssetListItem(
        assetName = product.asset,
        subTitle = if (product.apy.isEmpty()) {
            // An empty APY string shows the placeholder, because it cannot be converted to a
            // percentage.
            stringResource(R.string.double_dash_placeholder)
        } else {
            // The APY is converted to a percent, rounded down at scale 2 so it is never
            // overstated, and trailing zeros are stripped.
            stringResource(
                R.string.percent_with_placeholder,
                roundDown(product.apy.toPercent(), 2).stripTrailingZeros(),
            )
        },
        extra = if (product.myAssets.isZero()) {
            ""
        } else {
            // A balance that counts as zero leaves the extra text empty. Otherwise the amount is
            // shown inside the resource string.
            stringResource(
                R.string.my_assets_with_placeholder,
                if (viewModel.isHideAssetsData()) {
                    "******"
                } else {
                    // When the view model hides asset data, a fixed mask replaces the amount.
                    product.myAssets.stripTrailingZeros()
                },
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickableFastFilterAndCheckLogin {
                // onClick runs before the lookup, so it fires even when no summary matches.
                onClick()
                // With duplicate assets, the first summary wins. Null or unmatched summaries skip
                // navigation.
                viewModel.summaries?.firstOrNull { it.asset == product.asset }?.let {
                    InvestSubscriptionActivity.start(context, it)
                }
            },
        isOn = product.increaseStatus == "USING",
    )
}
