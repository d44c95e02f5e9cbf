/*
 * Renders one sell order from an OrderDetailState.Success as a single column and keeps nothing
 * locally, so every section is chosen again from the state and the order's status on each
 * recomposition. State helpers decide the status-dependent parts: canCancel decides the cancel
 * action, the pending sub-status decides the tip and the email card, and withdrawDetail decides
 * the transaction hash row and the detail button. isClicking disables the cancel and continue
 * actions, and each user action leaves directly through its callback.
 */
package com.quarenia.trade.modules.quickbuy.order.screen.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.trade.modules.quickbuy.order.component.EmailConfirmationCard
import com.quarenia.trade.modules.quickbuy.order.component.OrderPairCard
import com.quarenia.trade.modules.quickbuy.order.component.TxHashItem
import com.quarenia.trade.modules.quickbuy.order.model.OrderDetailState
import com.quarenia.trade.modules.quickbuy.order.model.QuickBuyOrderStatus
import com.quarenia.trade.modules.quickbuy.order.model.QuickBuySellPendingSubStatus
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.compose.clickFastFilter
import com.quarenia.trade.utils.extensions.toDisplayString
import com.quarenia.trade.utils.formatSeconds

/**
 * Detail of a sell order (crypto out, fiat in): the order card with cancel while cancelable, the
 * pending tip, the email confirmation card while the withdrawal waits for it, the order and
 * withdrawal figures, and the buttons to continue the withdrawal and open its detail.
 */
@Composable
fun SellOrderContent(
    state: OrderDetailState.Success,
    isClicking: Boolean = false,
    onCancel: () -> Unit,
    onResendEmail: () -> Unit,
    onTxHashClick: (String) -> Unit,
    onContinueWithdraw: () -> Unit,
    onWithdrawDetail: (() -> Unit)? = null,
) {
    val detail = state.orderDetail
    // The raw status code is mapped once here and reused for the card, its status text and the
    // continue button.
    val status = QuickBuyOrderStatus.fromStatus(detail.status)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // For a sell the asset is the first text and fiat the second, falling back to USDT and BRL
        // when the order lacks them. onCancel is passed as null whenever canCancel is false.
        OrderPairCard(
            firstText = detail.asset ?: "USDT",
            secondText = detail.fiatCurrency ?: "BRL",
            status = status,
            statusText = stringResource(status.displayText),
            detailText = "",
            onCancel = if (state.canCancel()) onCancel else null,
            cancelEnabled = !isClicking,
            isReversed = false,
            modifier = Modifier.fillMaxWidth()
        )
        state.getPendingSubStatusTip()?.let { tip ->
            Text(
                text = stringResource(tip),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.label
            )
        }
        // The email card appears only in the email-confirmation sub-status. With no session email
        // it shows an empty address. isResendEmailReady enables resend, and the countdown comes
        // from the state.
        if (state.getPendingSubStatus() == QuickBuySellPendingSubStatus.EMAIL_CONFIRMATION) {
            EmailConfirmationCard(
                email = UserSession.getEmail().orEmpty(),
                onResend = onResendEmail,
                countdown = state.resendEmailCountdownSeconds,
                enabled = state.isResendEmailReady(),
                modifier = Modifier.fillMaxWidth()
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Falls back from paymentId to bizId and then to "--".
            OrderInfoItem(
                title = stringResource(R.string.quick_buy_order_number),
                value = detail.paymentId ?: detail.bizId?.toString() ?: "--"
            )
            // The currency is appended even when the amount is missing, so a null amount with
            // currency BRL shows "-- BRL", and a null currency leaves a trailing space.
            OrderInfoItem(
                title = stringResource(R.string.invest_account_total_assets),
                value = "${detail.fiatTotalAmount?.toDisplayString() ?: "--"} ${detail.fiatCurrency.orEmpty()}"
            )
            OrderInfoItem(
                title = stringResource(R.string.quick_buy_trade_price),
                value = "${detail.price?.toDisplayString() ?: "--"} ${detail.fiatCurrency.orEmpty()}"
            )
            OrderInfoItem(
                title = stringResource(R.string.quick_buy_withdraw_status),
                value = stringResource(state.getWithdrawStatusText())
            )
            // The hash row appears only when there is a withdrawal detail, and tapping it does
            // nothing when the explorer URL is null.
            state.withdrawDetail?.let { withdraw ->
                TxHashItem(
                    txHash = state.abbreviate(withdraw.txId),
                    explorerUrl = withdraw.explorerTxUrl,
                    onClick = { withdraw.explorerTxUrl?.let(onTxHashClick) }
                )
            }
            OrderInfoItem(
                title = stringResource(R.string.create_time),
                value = detail.createdAt.formatSeconds("yyyy-MM-dd HH:mm:ss")
            )
        }
        // Continue is offered only while the order is CREATED and isValnetiaOrder() is true, and
        // it is disabled while isClicking.
        if (status == QuickBuyOrderStatus.CREATED && detail.isValnetiaOrder()) {
            FillButtonContent(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.quick_buy_continue_to_pay),
                enabled = !isClicking,
                onClick = clickFastFilter { onContinueWithdraw() }
            )
        }
        // This button needs both the optional callback and a withdrawal detail. Unlike the other
        // actions it ignores isClicking.
        if (onWithdrawDetail != null && state.withdrawDetail != null) {
            FillButtonContent(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.quick_buy_withdraw_detail),
                onClick = clickFastFilter { onWithdrawDetail() }
            )
        }
    }
}
