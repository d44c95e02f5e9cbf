/*
 * Renders the detail screen of a quick-buy order as Compose UI, choosing one of four layouts from
 * the order status. BuyOrderContent maps the status string through QuickBuyOrderStatus.fromStatus
 * and hands the same OrderDetailState.Success to a section composable. Each section draws an
 * OrderPairCard header and a numbered list of SingleProgressStep rows, and the step statuses are
 * fixed per layout. Info cards are built from OrderInfoItem rows, with "--" shown for many missing
 * fields. Callbacks from the caller are only forwarded down to buttons and links, and no state is
 * held here.
 */
package com.quarenia.trade.modules.quickbuy.order.screen.detail

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.theme.emphasized
import com.quarenia.composeui.widget.button.ButtonStyle
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.trade.model.assets.DepositRecord
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderDetail
import com.quarenia.trade.modules.quickbuy.order.component.OrderPairCard
import com.quarenia.trade.modules.quickbuy.order.component.OrderQrCode
import com.quarenia.trade.modules.quickbuy.order.component.ProgressStatus
import com.quarenia.trade.modules.quickbuy.order.component.ProgressStep
import com.quarenia.trade.modules.quickbuy.order.component.RiskControlTipCard
import com.quarenia.trade.modules.quickbuy.order.component.SingleProgressStep
import com.quarenia.trade.modules.quickbuy.order.component.TxHashItem
import com.quarenia.trade.modules.quickbuy.order.model.OrderDetailState
import com.quarenia.trade.modules.quickbuy.order.model.QuickBuyOrderStatus
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickFastFilter
import com.quarenia.trade.utils.extensions.compose.previewText
import com.quarenia.trade.utils.extensions.toDisplayString
import com.quarenia.trade.utils.formatSeconds

/**
 * Shows the order amounts for a created, unpaid order, followed by either the Valnetia continue
 * button or the QR code, then the tips.
 */
@Composable
private fun CreatedOrderInfoCard(
    detail: DirectFiatOrderDetail,
    isClicking: Boolean = false,
    onContinuePay: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The order number falls back in order: paymentId, then bizId as text, then "--". For
            // example, a null paymentId and a bizId of 42 give "42".
            OrderInfoItem(
                title = stringResource(R.string.quick_buy_order_number),
                value = detail.paymentId ?: detail.bizId?.toString() ?: "--"
            )
            // Amount and currency are joined with a space, so a null currency still leaves a
            // trailing space after the amount (or after "--").
            OrderInfoItem(
                title = stringResource(R.string.invest_account_total_assets),
                value = "${detail.fiatTotalAmount?.toDisplayString() ?: "--"} ${detail.fiatCurrency.orEmpty()}"
            )
            OrderInfoItem(
                title = stringResource(R.string.quick_buy_reference_price_label),
                value = "${detail.price?.toDisplayString() ?: "--"} ${detail.fiatCurrency.orEmpty()}"
            )
            // This row is built by hand instead of with OrderInfoItem so the amount and the asset
            // can sit as two separate bold texts, 4.dp apart, on the right side.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.quick_buy_estimated_receipt_label),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = detail.coinAmount?.toDisplayString() ?: "--",
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodyStrong
                    )
                    // A null asset is shown as USDT, the same default used by the headers of every
                    // status section.
                    Text(
                        text = detail.asset ?: "USDT",
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.bodyStrong
                    )
                }
            }
        }
        // Valnetia orders get a continue-to-pay button, which is disabled while isClicking is true.
        // Other orders get a QR code instead.
        if (detail.isValnetiaOrder()) { //已经是Paybis订单
            // The button is disabled through the isClicking flag from the caller. The click is
            // wrapped in clickFastFilter before it reaches onContinuePay.
            FillButtonContent(
                modifier = Modifier.widthIn(min = 80.dp),
                text = stringResource(R.string.quick_buy_continue_to_pay),
                style = ButtonStyle.primary(),
                enabled = !isClicking,
                onClick = clickFastFilter { onContinuePay() }
            )
            //操作提示部分
            TipSectionWithTitle(
                title = stringResource(R.string.quick_buy_not_cancel_tip),
                content = stringResource(R.string.quick_buy_waiting_buy_tip)
            )
        } else { //非Paybis订单
            // The QR section is skipped when paymentUrl is null or empty. Because isNullOrEmpty
            // has a non-null contract, paymentUrl is smart-cast to String in the call below.
            if (!detail.paymentUrl.isNullOrEmpty()) {
                //二维码区域
                QrCodeSection(qrCodeContent = detail.paymentUrl)
            }
            //操作提示部分
            TipSectionWithTitle(
                title = stringResource(R.string.quick_buy_tip_do_not_cancel),
                content = stringResource(R.string.quick_buy_tip_wait_processing)
            )
        }
    }
}

/**
 * Layout for PENDING orders. The transfer step is shown as done, system processing is in progress
 * and holds the order info, and trade completion is still pending. The header has no cancel
 * action.
 */
@Composable
private fun ProcessingStatusSection(
    state: OrderDetailState.Success,
    onRiskFeedback: () -> Unit,
    onTxHashClick: (String) -> Unit,
) {
    val detail = state.orderDetail
    val status = QuickBuyOrderStatus.fromStatus(detail.status)
    // Header and info fall back to USDT for a null asset and to BRL for a null fiat currency.
    val asset = detail.asset ?: "USDT"

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        OrderPairCard(
            firstText = asset,
            secondText = detail.fiatCurrency ?: "BRL",
            status = status,
            statusText = stringResource(status.displayText),
            detailText = stringResource(
                R.string.quick_buy_transfer_processing_tip,
                detail.paymentMethod ?: ""
            ),
            onCancel = null,
            isReversed = true,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(24.dp))

        SingleProgressStep(
            step = ProgressStep(
                title = stringResource(R.string.quick_buy_step_transfer, detail.paymentMethod ?: ""),
                status = ProgressStatus.COMPLETED
            ),
            index = 1,
            showConnector = true
        )
        SingleProgressStep(
            step = ProgressStep(
                title = stringResource(R.string.quick_buy_system_process_transfer),
                status = ProgressStatus.IN_PROGRESS
            ),
            index = 2,
            showConnector = true
        ) {
            // The info section shows the deposit record's tx hash and deposit status, so this step
            // shows whatever depositRecord currently holds in state.
            OrderInfoSection(state, onTxHashClick)
            Spacer(Modifier.height(16.dp))
            // The risk-control card, which calls onRiskFeedback when clicked, is shown only while
            // hasAuditPending() is true for the state.
            if (state.hasAuditPending()) {
                RiskControlTipCard(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onRiskFeedback
                )
            }
        }
        SingleProgressStep(
            step = ProgressStep(
                title = stringResource(R.string.quick_buy_trade_completed),
                status = ProgressStatus.PENDING
            ),
            index = 3,
            showConnector = false
        )
    }
}

/**
 * Layout for CREATED (unpaid) orders. The header carries the auto-cancel text and an optional
 * cancel action, and the first step holds the payment card. DefaultLocale is suppressed for the
 * String.format calls used by the countdown.
 */
@SuppressLint("DefaultLocale")
@Composable
private fun BuyCreatedStatusSection(
    state: OrderDetailState.Success,
    isClicking: Boolean = false,
    onCancel: () -> Unit,
    onContinueTransfer: () -> Unit
) {
    val detail = state.orderDetail
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Valnetia orders always get the fixed auto-cancel text and never a countdown, even when
        // remaining time is positive.
        val timeText = if (detail.isValnetiaOrder()) {
            stringResource(R.string.quick_buy_unpaid_auto_cancel)
        } else if (state.remainingTimeSeconds > 0) {
            // The remaining seconds are split into fields. For 3725 seconds: hours = 1, minutes =
            // 125 / 60 = 2, seconds = 5.
            val hours = state.remainingTimeSeconds / 3600
            val minutes = (state.remainingTimeSeconds % 3600) / 60
            val seconds = state.remainingTimeSeconds % 60

            //根据时间大小动态显示时间格式
            val formattedTime = when {
                // The format depends on the largest non-zero unit. 3725 gives "01:02:05", 125
                // gives "02:05", and 45 gives "00:45", so the minutes field is always present.
                hours > 0 -> {
                    "${String.format("%02d", hours)}:${
                        String.format(
                            "%02d",
                            minutes
                        )
                    }:${String.format("%02d", seconds)}"
                }

                minutes > 0 -> {
                    "${String.format("%02d", minutes)}:${String.format("%02d", seconds)}"
                }

                else -> {
                    "00:${String.format("%02d", seconds)}"
                }
            }
            stringResource(R.string.quick_buy_time_unpaid_auto_cancel, formattedTime)
        } else {
            // When no time remains (zero or negative), the same resource is filled with an empty
            // string instead of a countdown.
            stringResource(R.string.quick_buy_time_unpaid_auto_cancel, "")
        }
        val status = QuickBuyOrderStatus.fromStatus(detail.status)
        // onCancel is passed as null unless state.canCancel() is true. cancelEnabled uses the same
        // isClicking flag as the continue button, so both are disabled together.
        OrderPairCard(
            firstText = detail.asset ?: "USDT",
            secondText = detail.fiatCurrency ?: "BRL",
            status = status,
            statusText = stringResource(status.displayText),
            detailText = timeText,
            onCancel = if (state.canCancel()) onCancel else null,
            cancelEnabled = !isClicking,
            isReversed = true,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(24.dp))
        SingleProgressStep(
            step = ProgressStep(
                title = stringResource(R.string.quick_buy_step_transfer, detail.paymentMethod ?: ""),
                status = ProgressStatus.IN_PROGRESS
            ),
            index = 1,
            showConnector = true
        ) {
            // The payment card receives isClicking and the continue callback. Whether it shows a
            // button or a QR code is decided inside CreatedOrderInfoCard.
            CreatedOrderInfoCard(
                detail = detail,
                isClicking = isClicking,
                onContinuePay = onContinueTransfer
            )

        }
        SingleProgressStep(
            step = ProgressStep(
                title = stringResource(R.string.quick_buy_system_process_transfer),
                status = ProgressStatus.PENDING
            ),
            index = 2,
            showConnector = true
        )
        SingleProgressStep(
            step = ProgressStep(
                title = stringResource(R.string.quick_buy_trade_completed),
                status = ProgressStatus.PENDING
            ),
            index = 3,
            showConnector = false
        )
    }
}

/**
 * Layout for FINISHED orders. Both earlier steps are marked completed, and the final step holds
 * the full result card with the tx hash and timestamps.
 */
@Composable
private fun FinishedOrderSection(
    state: OrderDetailState.Success,
    onTxHashClick: (String) -> Unit,
) {
    val detail = state.orderDetail
    val status = QuickBuyOrderStatus.fromStatus(detail.status)
    val asset = detail.asset ?: "USDT"
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The status text here is the fixed success string instead of status.displayText. The
        // detail line names the asset deposited to spot, using the USDT fallback when the asset is
        // null.
        OrderPairCard(
            firstText = asset,
            secondText = detail.fiatCurrency ?: "BRL",
            status = status,
            statusText = stringResource(R.string.invest_record_status_success),
            detailText = stringResource(
                R.string.quick_buy_asset_deposited_to_spot,
                asset
            ),
            onCancel = null,
            isReversed = true,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(24.dp))
        SingleProgressStep(
            step = ProgressStep(
                title = stringResource(R.string.quick_buy_step_transfer, detail.paymentMethod ?: ""),
                status = ProgressStatus.COMPLETED
            ),
            index = 1,
            showConnector = true
        )
        SingleProgressStep(
            step = ProgressStep(
                title = stringResource(R.string.quick_buy_system_process_transfer),
                status = ProgressStatus.COMPLETED
            ),
            index = 2,
            showConnector = true
        )
        SingleProgressStep(
            step = ProgressStep(
                title = stringResource(R.string.quick_buy_trade_completed),
                status = ProgressStatus.IN_PROGRESS
            ),
            index = 3,
            showConnector = true,
        ) {
            FinishedOrderInfoCard(detail, state, onTxHashClick)
        }
    }
}

/**
 * Read-only summary for a cancelled order. Cancel time and reason rows appear only when those
 * fields are present, so the card has seven to nine rows.
 */
@Composable
private fun CanceledOrderInfoCard(detail: DirectFiatOrderDetail) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        OrderInfoItem(
            title = stringResource(R.string.quick_buy_order_number),
            value = detail.paymentId ?: detail.bizId?.toString() ?: "--"
        )
        OrderInfoItem(
            title = stringResource(R.string.invest_account_total_assets),
            value = "${detail.fiatTotalAmount?.toDisplayString() ?: "--"} ${detail.fiatCurrency.orEmpty()}"
        )
        OrderInfoItem(
            title = stringResource(R.string.quick_buy_reference_price_label),
            value = "${detail.price?.toDisplayString() ?: "--"} ${detail.fiatCurrency.orEmpty()}"
        )
        OrderInfoItem(
            title = stringResource(R.string.quick_buy_estimated_receipt_label),
            value = "${detail.coinAmount?.toDisplayString()} ${detail.asset}"
        )
        // The create time is formatted as year-month-day hours:minutes:seconds. The literal passed
        // to previewText is a fixed sample string.
        OrderInfoItem(
            title = stringResource(R.string.create_time),
            value = previewText("2024-01-01 12:00:00") {
                detail.createdAt.formatSeconds("yyyy-MM-dd HH:mm:ss")
            }
        )
        // The status row always shows the cancelled string and does not read detail.status.
        OrderInfoItem(
            title = stringResource(R.string.fiat_currency_order_status),
            value = stringResource(R.string.cancelled)
        )
        OrderInfoItem(
            title = stringResource(R.string.payment_method),
            value = detail.paymentMethod ?: "--"
        )
        // The null check smart-casts canceledAt for the formatting call below, and the row is
        // omitted when there is no cancel time.
        if (detail.canceledAt != null) {
            OrderInfoItem(
                title = stringResource(R.string.quick_buy_cancel_time),
                value = previewText("2024-01-01 12:00:00") {
                    detail.canceledAt.formatSeconds("yyyy-MM-dd HH:mm:ss")
                }
            )
        }
        // Both a null and an empty reason hide the row. After the check, reason is smart-cast to
        // String for the value.
        if (!detail.reason.isNullOrEmpty()) {
            OrderInfoItem(
                title = stringResource(R.string.quick_buy_cancel_reason),
                value = detail.reason
            )
        }
    }
}

/**
 * Layout for CANCELED orders. It has a header with no detail text and no cancel action, followed
 * by a single completed step that holds the cancelled-order card.
 */
@Composable
private fun BuyCanceledStatusSection(
    state: OrderDetailState.Success,
) {
    val detail = state.orderDetail
    val status = QuickBuyOrderStatus.fromStatus(detail.status)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        OrderPairCard(
            firstText = detail.asset ?: "USDT",
            secondText = detail.fiatCurrency ?: "BRL",
            status = status,
            statusText = stringResource(R.string.cancelled),
            detailText = "",
            onCancel = null,
            isReversed = true,
            modifier = Modifier.fillMaxWidth()
        )
        SingleProgressStep(
            step = ProgressStep(
                title = stringResource(R.string.order_detail),
                status = ProgressStatus.COMPLETED
            ),
            index = 1,
            showConnector = true,
        ) {
            CanceledOrderInfoCard(detail = detail)
        }
    }
}

/**
 * Public entry point for the screen. It lays out a full-size padded column on the theme background
 * and picks one section by status. isClicking and onCancel/onContinueTransfer reach only the
 * CREATED layout. onAction is used only as risk feedback in the PENDING layout, and onTxHashClick
 * reaches the PENDING and FINISHED layouts.
 */
@Composable
fun BuyOrderContent(
    state: OrderDetailState.Success,
    isClicking: Boolean = false,
    onCancel: () -> Unit,
    onContinueTransfer: () -> Unit,
    onAction: () -> Unit,
    onTxHashClick: (String) -> Unit,
) {
    val detail = state.orderDetail
    // The status is parsed once here to choose the branch, and each section parses it again for
    // its own header.
    val status = QuickBuyOrderStatus.fromStatus(detail.status)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        when (status) {
            QuickBuyOrderStatus.CREATED -> BuyCreatedStatusSection(
                state = state,
                onCancel = onCancel,
                onContinueTransfer = onContinueTransfer,
                isClicking = isClicking
            )

            QuickBuyOrderStatus.PENDING -> ProcessingStatusSection(
                state = state,
                onRiskFeedback = onAction,
                onTxHashClick = onTxHashClick,
            )

            QuickBuyOrderStatus.FINISHED -> FinishedOrderSection(state, onTxHashClick)
            QuickBuyOrderStatus.CANCELED -> BuyCanceledStatusSection(state)
        }
    }
}

/**
 * Result card for a finished order. It shows the amounts, the deposit record's tx hash and status,
 * and the create and finish times, spaced 12.dp apart, which is wider than the 8.dp used by the
 * other cards.
 */
@Composable
private fun FinishedOrderInfoCard(
    detail: DirectFiatOrderDetail,
    state: OrderDetailState.Success,
    onTxHashClick: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        OrderInfoItem(
            title = stringResource(R.string.quick_buy_order_number),
            value = detail.paymentId ?: detail.bizId?.toString() ?: "--"
        )
        OrderInfoItem(
            title = stringResource(R.string.quick_buy_received_amount),
            value = "${detail.coinAmount?.toDisplayString()} ${detail.asset}"
        )
        OrderInfoItem(
            title = stringResource(R.string.quick_buy_trade_price),
            value = "${detail.price?.toDisplayString() ?: "--"} ${detail.fiatCurrency.orEmpty()}"
        )
        OrderInfoItem(
            title = stringResource(R.string.invest_account_total_assets),
            value = "${detail.fiatTotalAmount?.toDisplayString() ?: "--"} ${detail.fiatCurrency.orEmpty()}"
        )
        // The displayed hash is state.abbreviate of the deposit txId, but a click passes
        // explorerTxUrl to onTxHashClick. A click does nothing when the record or its URL is null.
        TxHashItem(
            txHash = state.abbreviate(state.depositRecord?.txId),
            explorerUrl = state.depositRecord?.explorerTxUrl,
            onClick = { state.depositRecord?.explorerTxUrl?.let(onTxHashClick) }
        )
        DepositStatusItem(state)
        OrderInfoItem(
            title = stringResource(R.string.create_time),
            value = previewText("2024-01-01 12:00:00") {
                detail.createdAt.formatSeconds("yyyy-MM-dd HH:mm:ss")
            }
        )
        // finishedAt is formatted only when it is non-null, and "--" is shown otherwise.
        OrderInfoItem(
            title = stringResource(R.string.finish_time),
            value = detail.finishedAt?.let { finishedAt ->
                previewText("2024-01-01 12:00:00") {
                    finishedAt.formatSeconds("yyyy-MM-dd HH:mm:ss")
                }
            } ?: "--"
        )
    }
}

/**
 * Shared row for deposit status. The text resource comes from state.getDepositStatusText(), with
 * "--" when that returns null, and the color comes from getDepositStatusColor for the same deposit
 * record.
 */
@Composable
private fun DepositStatusItem(
    state: OrderDetailState.Success
) {
    OrderInfoItem(
        value = state.getDepositStatusText()?.let { stringResource(it) } ?: "--",
        valueColor = getDepositStatusColor(state.depositRecord),
        title = stringResource(R.string.quick_buy_deposit_status)
    )
}

/**
 * Card with a 120.dp QR code of the given content and a centered scan hint below it. It is used
 * only for created orders that have a payment URL.
 */
@Composable
private fun QrCodeSection(qrCodeContent: String) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
        shape = ThemeShapes.card
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //二维码
            OrderQrCode(
                content = qrCodeContent,
                size = 120.dp,
                modifier = Modifier.padding(8.dp)
            )
            Text(
                text = stringResource(R.string.quick_buy_scan_qr_code_hint),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )
        }
    }
}

/**
 * The heading is always the dialog_base_title resource. The title argument is shown as the second
 * line, in the same secondary style as the content.
 */
@Composable
private fun TipSectionWithTitle(
    title: String,
    content: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.dialog_base_title),
            color = AppTheme.colors.textTitle,
            style = AppTheme.typography.bodyStrong
        )
        Text(
            text = title,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
        Text(
            text = content,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
    }
}

/**
 * Order info for the in-progress step. It has the same first four rows as the created card,
 * followed by the tx hash and deposit status taken from depositRecord.
 */
@Composable
private fun OrderInfoSection(
    state: OrderDetailState.Success,
    onTxHashClick: (String) -> Unit,
) {
    val detail = state.orderDetail
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        OrderInfoItem(
            title = stringResource(R.string.quick_buy_order_number),
            value = detail.paymentId ?: detail.bizId?.toString() ?: "--"
        )
        OrderInfoItem(
            title = stringResource(R.string.invest_account_total_assets),
            value = "${detail.fiatTotalAmount?.toDisplayString() ?: "--"} ${detail.fiatCurrency.orEmpty()}"
        )
        OrderInfoItem(
            title = stringResource(R.string.quick_buy_reference_price_label),
            value = "${detail.price?.toDisplayString() ?: "--"} ${detail.fiatCurrency.orEmpty()}"
        )
        // Unlike the other fields, this value has no "--" fallback for a null amount or asset.
        OrderInfoItem(
            title = stringResource(R.string.quick_buy_estimated_receipt_label),
            value = "${detail.coinAmount?.toDisplayString()} ${detail.asset}"
        )
        TxHashItem(
            txHash = state.abbreviate(state.depositRecord?.txId),
            explorerUrl = state.depositRecord?.explorerTxUrl,
            onClick = { state.depositRecord?.explorerTxUrl?.let(onTxHashClick) }
        )
        DepositStatusItem(state)
    }
}

/**
 * Label/value row used by every info card in this screen. The title is measured first at its
 * natural width, with 8.dp of end padding. The value has weight(1f), so it takes the remaining
 * width, is end-aligned and wraps there instead of pushing the title.
 */
@Composable
internal fun OrderInfoItem(
    title: String,
    value: String,
    valueColor: Color? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.padding(end = 8.dp),
            text = title,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.label
        )
        Text(
            modifier = Modifier.weight(1f),
            text = value,
            color = valueColor ?: AppTheme.colors.textPrimary,
            textAlign = TextAlign.End,
            style = AppTheme.typography.label.emphasized()
        )
    }
}

/**
 * Picks the deposit status color from the record's status. The status is upper-cased first, so
 * "processing" matches the same branch as "PROCESSING". A null record or null status falls to the
 * else branch, which uses primary text.
 */
@Composable
private fun getDepositStatusColor(depositRecord: DepositRecord?): Color {
    return when (depositRecord?.status?.uppercase()) {
        "CANCELLED",
        "FINISHED" -> AppTheme.colors.textPrimary

        "PROCESSING" -> {
            // A processing deposit uses the warning color while audit status is null or empty, and
            // red once an audit status is set, for example when an audit record is attached.
            if (depositRecord?.audit?.status.isNullOrEmpty()) {
                AppTheme.colors.warning
            } else {
                AppTheme.colors.red
            }
        }

        "CONFIRMING" -> AppTheme.colors.warning
        "TOO_SMALL" -> AppTheme.colors.red
        else -> AppTheme.colors.textPrimary
    }
}
