/*
 * Renders one payment record as a full-screen detail view: a status icon, a signed amount, a
 * status line, a detail section, then the order id with a copy button and the record time. The
 * view model's state flow supplies the record. While it is null, only the action bar is drawn.
 * Share, back and copy taps go to the caller's callbacks. The private helpers choose the status
 * icon and colour, build the approximate exchange quote and format the timestamp.
 */
package com.quarenia.trade.modules.payment.receive.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.model.payment.bean.PaymentRecordDetail
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickFastFilter
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.previewText
import com.quarenia.trade.utils.extensions.formatLongOrDash
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.LabelValueItem
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPrecision

@Composable
fun PaymentRecordDetailPage(
    viewModel: PaymentRecordDetailViewModel,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
    onCopyClick: () -> Unit,
) {
    // Recomposes whenever the view model pushes a new record, and is null until setDetail supplies
    // one.
    val detail by viewModel.detailFlow.collectAsState()
    // Only type 1 counts as a send. Any other type, or a null record, is shown as a receive.
    val isSend = detail?.type == 1
    val isSameAsset = detail?.payAsset == detail?.receiveAsset

    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxSize()
            .navigationBarsPadding(),
    ) {
        CommonActionBar(
            title = "",
            onBackClick = onBackClick,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_share_s24,
                    onClick = clickFastFilter(onClick = onShareClick),
                ),
            ),
        )
        // Returning here, after the action bar, keeps back and share usable while no record is
        // loaded yet.
        val detailState = detail ?: return@Column

        val (iconRes, iconColor) = getStatusIcon(detailState)
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 24.dp)
                .size(48.dp),
            tint = iconColor,
        )

        // Both directions show receiveAmount in receiveAsset and differ only by sign. LTR text
        // direction keeps the sign and number order stable in right-to-left locales.
        Text(
            text = if (isSend) {
                stringResource(
                    R.string.negative_with_placeholder,
                    stringResource(
                        R.string.space_middle,
                        detailState.receiveAmount,
                        detailState.receiveAsset,
                    ),
                )
            } else {
                stringResource(
                    R.string.positive_with_placeholder,
                    stringResource(
                        R.string.space_middle,
                        detailState.receiveAmount,
                        detailState.receiveAsset,
                    ),
                )
            },
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally)
                .wrapContentSize(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline.bold().copy(textDirection = TextDirection.Ltr),
            textAlign = TextAlign.Center,
        )
        // A send maps its status to processing, failed or success, with any other status shown as
        // success. A receive always shows the receive-success text, while the icon above still
        // follows the status.
        Text(
            text = stringResource(
                if (isSend) {
                    when (detailState.status) {
                        "PROCESSING" -> R.string.status_processing
                        "FAILED" -> R.string.payment_pay_fail
                        else -> R.string.payment_pay_success
                    }
                } else {
                    R.string.payment_receive_success
                },
            ),
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally)
                .wrapContentSize(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.subtitle,
            textAlign = TextAlign.Center,
        )

        HorizontalDivider(
            modifier = Modifier.padding(top = 48.dp),
            thickness = 0.5.dp, color = AppTheme.colors.divider,
        )

        // 详细信息
        Text(
            text = stringResource(
                if (isSend) {
                    R.string.payment_send_detail
                } else {
                    R.string.payment_receive_detail
                },
            ),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                .wrapContentSize(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.subtitle,
            textAlign = TextAlign.Start,
        )

        PaymentOrderItem(stringResource(R.string.payee), detailState.receiver)
        PaymentOrderItem(stringResource(R.string.payer), detailState.payer)
        // The paid amount and the quote are shown only for sends where the paid and received
        // assets differ, since for a same-asset send they would repeat the headline amount.
        if (isSend && !isSameAsset) {
            PaymentOrderItem(
                stringResource(R.string.payment_amount),
                (
                    stringResource(
                        R.string.space_middle,
                        detailState.payAmount,
                        detailState.payAsset,
                    )).forceLtr(),
            )
            // The real quote is computed from the record's amounts by approximatePriceText.
            PaymentOrderItem(
                stringResource(R.string.exchange_quote),
                // The fixed text is only shown in previews
                previewText("1 CET = 0.06283 USDT") { approximatePriceText(detailState) },
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(top = 16.dp),
            thickness = 0.5.dp, color = AppTheme.colors.divider,
        )

        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.order_id),
                modifier = Modifier
                    .padding(end = 4.dp)
                    .wrapContentSize(),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
                textAlign = TextAlign.Start,
            )
            // weight(1f) gives the id all width left after the label, so it sits right-aligned and
            // pushes the copy icon to the row's end.
            Text(
                text = detailState.payId,
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body.medium(),
                textAlign = TextAlign.End,
            )
            // Copying happens in onCopyClick; taps reach it through clickableFastFilter.
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_copy_s24),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(14.dp)
                    .clickableFastFilter(onClick = onCopyClick),
                tint = AppTheme.colors.textPrimary,
            )
        }
        PaymentOrderItem(
            stringResource(R.string.time),
            previewText("2025-10-15 18:10:42") { formatDetailTime(detailState) },
        )
    }
}

/**
 * Gives every label/value row in the detail section the same padding, styles and 4dp spacing.
 */
@Composable
private fun PaymentOrderItem(
    label: String,
    value: String,
) {
    LabelValueItem(
        Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
        label = label,
        labelStyle = AppTheme.typography.body,
        labelWeight = 0f,
        value = value,
        valueStyle = AppTheme.typography.body.medium(),
        spacing = 4.dp,
    )
}

/**
 * An unknown status, as well as an empty one, falls through to the success icon and colour.
 */
@Composable
private fun getStatusIcon(detail: PaymentRecordDetail): Pair<Int, Color> = when (detail.status) {
    "FAILED" -> R.drawable.ic_uniform_stroke_error_s24 to AppTheme.colors.error
    "PROCESSING" -> R.drawable.ic_uniform_stroke_more_circle_s24 to AppTheme.colors.warning
    else -> R.drawable.ic_uniform_stroke_success_circle_s24 to AppTheme.colors.success
}

/**
 * Builds the "about one payAsset = price receiveAsset" quote from the two amounts.
 */
@Composable
private fun approximatePriceText(detail: PaymentRecordDetail): String {
    // The ratio is received per paid unit. For example, receiving 5 for paying 2 gives 2.5.
    val ratio = divide2(detail.receiveAmount, detail.payAmount)
    // Ratios above 1 are rounded down to 4 decimals, so 2.5 becomes 2.5000 and then 2.5 after
    // trailing zeros are stripped. Ratios at or below 1 use toPrecision(4) instead.
    val price = if (isGreaterThan(ratio, "1")) {
        ratio.roundDown(4)
    } else {
        ratio.toPrecision(4)
    }.stripTrailingZeros().stripSpaces()
    // The asset names and the price fill the resource placeholders in that order. The result is
    // forced left-to-right so the equation reads the same in RTL layouts.
    return (
        stringResource(
            R.string.approximately_proposed_price,
            detail.payAsset,
            price,
            detail.receiveAsset,
        )).forceLtr()
}

/**
 * The raw time goes through formatLongOrDash, with formatTimestamp as the formatter.
 */
@Composable
private fun formatDetailTime(detail: PaymentRecordDetail): String =
    detail.time.formatLongOrDash(::formatTimestamp)

/**
 * The value is passed to a seconds-based formatter and printed as year-month-day with a 24-hour
 * clock.
 */
private fun formatTimestamp(
    time: Long,
): String = TimeUtils.formatSeconds(time, "yyyy-MM-dd HH:mm:ss")
