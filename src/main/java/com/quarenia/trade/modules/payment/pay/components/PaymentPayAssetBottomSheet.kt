/*
 * Shows a modal bottom sheet listing payment assets and reports the one the user taps.
 * PaymentPayAssetBottomSheet feeds each list entry into PayAssetItem. On a usable tap it passes
 * the entry to onSelect and then clears the shared visibility state so the sheet closes.
 * PayAssetItem derives one usable flag from three fields of the entry, and that flag decides
 * whether a tap selects, whether text uses the disabled color and whether a reason badge appears;
 * taps on unusable rows select nothing and may show a toast instead.
 */
package com.quarenia.trade.modules.payment.pay.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.trade.model.payment.bean.PaymentPayAssetInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.compose.checkPreview
import com.quarenia.trade.widget.compose.BaseModalBottomSheet
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * state is the visibility flag shared with BaseModalBottomSheet and the caller; this function only
 * ever writes false to it, and only after a selection.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun PaymentPayAssetBottomSheet(
    state: MutableState<Boolean>,
    list: List<PaymentPayAssetInfo>,
    onSelect: (PaymentPayAssetInfo) -> Unit,
) {
    BaseModalBottomSheet(state, title = stringResource(R.string.payment_pay_asset)) {

        Box(modifier = Modifier.wrapContentHeight(), contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // With an empty list a single full-width centered Box is emitted in place of rows.
                if (list.isNotEmpty()) {
                    // Rows are addressed by position, so the index it picks the same entry both
                    // for the rendered row and for the value handed to onSelect.
                    items(list.size) {
                        val info = list[it]
                        PayAssetItem(info) {
                            // onSelect runs before the state write, so the caller receives the
                            // asset while the sheet is still flagged visible.
                            onSelect(list[it])
                            // Close the sheet once an asset has been picked
                            state.value = false
                        }
                    }
                } else {
                    item {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {

                        }
                    }
                }

            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun PayAssetItem(
    info: PaymentPayAssetInfo,
    onClick: () -> Unit
) {
    // An asset is usable only when all three flags are true; for example canPay=true,
    // canQuote=true and balanceLimit=false give false.
    val canRedeem = info.canPay && info.canQuote && info.balanceLimit
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Unusable rows never call onClick. The toasts are checked in order, so a row
                // failing canQuote shows only the not_path message even if canPay is also false,
                // and a row failing only balanceLimit shows no toast at all.
                if (canRedeem) {
                    onClick()
                } else {
                    // Explain why the asset cannot be used
                    if (!info.canQuote) {
                        ToastUtils2.showInfo(
                            StringResources.getString4(R.string.payment_not_redeemable_by_not_path)
                        )
                    } else if (!info.canPay) {
                        ToastUtils2.showInfo(
                            StringResources.getString4(R.string.payment_not_redeemable_by_max_limit)
                        )
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The logo sits at the left edge of the Box, and the same default coin drawable is shown
        // both while loading and when the load fails.
        GlideImage(
            model = info.logo,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(32.dp)
                .clip(CircleShape),
            loading = placeholder(R.drawable.ic_default_coin_new),
            failure = placeholder(R.drawable.ic_default_coin_new)
        )
        // The 40dp start padding leaves room for the 32dp logo plus an 8dp gap, because the logo
        // and this Column are siblings in the Box rather than in a Row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 40.dp, top = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each of the four texts in the row falls back to textDisabled when the asset is
                // unusable, by the same canRedeem rule.
                Text(
                    text = info.asset,
                    modifier = Modifier.wrapContentWidth(),
                    color = if (canRedeem) colors.textPrimary else colors.textDisabled,
                    style = TextStyleWeights.withMediumWeight(typography.body())
                )
                // The badge appears only for unusable rows.
                if (!canRedeem) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .height(20.dp)
                            .background(
                                color = colors.badgeBackground,
                                ThemeShapes.small
                            )
                            .padding(horizontal = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The badge text reuses the flags: when canPay and canQuote are both true,
                        // the row can only have failed balanceLimit, so avaiable_not_balance is
                        // shown; any other failure shows not_redeemable.
                        Text(
                            text = stringResource(
                                if (info.canPay && info.canQuote) {
                                    R.string.avaiable_not_balance
                                } else {
                                    R.string.not_redeemable
                                }
                            ),
                            color = colors.textSecondary,
                            style = typography.label,
                        )
                    }
                }

                // The weighted Spacer pushes the available amount to the right end of the row,
                // whatever the width of the asset name.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    info.available,
                    modifier = Modifier.wrapContentWidth(),
                    color = if (canRedeem) colors.textPrimary else colors.textDisabled,
                    textAlign = TextAlign.End,
                    style = TextStyleWeights.withMediumWeight(typography.body())
                )
            }
            // Both texts in this row take weight 1f, so the name and the converted value each get
            // half the width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(top = 2.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    info.name,
                    modifier = Modifier.weight(1f),
                    color = if (canRedeem) colors.textAccent else colors.textDisabled,
                    textAlign = TextAlign.Start,
                    style = typography.caption
                )
                // Builds "≈", then the exchangeToCurrency value formatted by
                // DecimalUtils.toPlainScaled with scale 2, then a space and the session currency
                // unit, giving for example "≈10.00 USD"; that same literal is the first argument
                // passed to checkPreview.
                Text(
                    checkPreview("≈10.00 USD") { "≈" + DecimalUtils.toPlainScaled(info.exchangeToCurrency, 2) + " " + UserSession.getCurrencyUnit() },
                    modifier = Modifier.weight(1f),
                    color = if (canRedeem) colors.textAccent else colors.textDisabled,
                    textAlign = TextAlign.End,
                    style = typography.caption
                )
            }
        }

        // The divider is aligned to the bottom of the Box, so it overlays the row's lower edge
        // inside the 16dp bottom padding rather than adding height.
        HorizontalDivider(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            thickness = 0.5.dp,
            color = colors.divider
        )
    }
}
