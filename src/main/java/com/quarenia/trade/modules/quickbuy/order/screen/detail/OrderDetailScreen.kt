/*
 * Renders an order's detail page in Compose and wires its actions to the view model and to other
 * activities. OrderDetailScreen collects three view-model flows into State holders, and the
 * private helpers read those holders only when a callback fires, so they act on the latest state.
 * View-model messages become toasts. Each navigation event launches a verification activity whose
 * result goes to handleTwoFaResult, which may submit a withdrawal. The order loads whenever the id
 * is non-empty, and a centred loading icon covers the content while the paying flag is true.
 */
package com.quarenia.trade.modules.quickbuy.order.screen.detail

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity
import com.quarenia.trade.modules.assets.spot.record.detail.DepositDetailActivity
import com.quarenia.trade.modules.assets.spot.record.list.DepositWithdrawRecordActivity
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawDetailActivity
import com.quarenia.trade.modules.quickbuy.order.activity.QuickBuyOrderDetailActivity
import com.quarenia.trade.modules.quickbuy.order.model.OrderDetailState
import com.quarenia.trade.modules.quickbuy.order.model.ResourceMessage
import com.quarenia.trade.modules.quickbuy.order.model.resolveText
import com.quarenia.trade.modules.quickbuy.order.viewmodel.OrderDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.widget.compose.common.LoadingIcon
import com.quarenia.trade.widget.compose.common.titledActionBar
import com.quarenia.uicommon.utils.toast.ToastUtils2

// Helpers that read the collected states and back the screen's callbacks.
private fun State<OrderDetailState>.readState(): OrderDetailState = value

private fun State<Boolean>.isBusy(): Boolean = value

private fun State<Boolean>.isProcessing(): Boolean = value

/**
 * Opens the detail page for the Success state's deposit record. In any other state, or when there
 * is no record, it opens the record list with 0 and null instead.
 */
private fun QuickBuyOrderDetailActivity.openDepositRecord(
    state: State<OrderDetailState>,
) {
    val tx = (state.readState() as? OrderDetailState.Success)?.depositRecord
    if (tx != null) {
        DepositDetailActivity.start(this, tx)
    } else {
        DepositWithdrawRecordActivity.start(
            this,
            0,
            null,
        )
    }
}

/**
 * Works like openDepositRecord, but uses the withdraw detail's id and falls back to the record
 * list with 1 and null.
 */
private fun QuickBuyOrderDetailActivity.openWithdrawalDetail(
    state: State<OrderDetailState>,
) {
    val withdrawId = (state.readState() as? OrderDetailState.Success)?.withdrawDetail?.id
    if (withdrawId != null) {
        WithdrawDetailActivity.start(this, withdrawId)
    } else {
        DepositWithdrawRecordActivity.start(
            this,
            1,
            null,
        )
    }
}

private fun OrderDetailViewModel.onPaymentStarted(orderId: String) {
    // The member of the same name wins: a silent reload of the order.
    onPaymentStarted(orderId)
}

/**
 * Passes the activity and order id straight to the view model's onPayClicked and does nothing
 * else.
 */
private fun OrderDetailViewModel.openSupportChat(activity: QuickBuyOrderDetailActivity, orderId: String) {
    onPayClicked(activity, orderId)
}

/**
 * Does nothing unless the state is Success and bizId is non-null. Only then does it call
 * resendWithdrawEmail with bizId converted to Long.
 */
private fun OrderDetailViewModel.cancelDirectFiatOrder(
    state: State<OrderDetailState>,
) {
    val bizId = (state.readState() as? OrderDetailState.Success)?.orderDetail?.bizId
    if (bizId != null) {
        resendWithdrawEmail(bizId.toLong())
    }
}

/**
 * onRefresh and onRetry both use this, so both reload the same order id.
 */
private fun OrderDetailViewModel.reloadOrderDetail(orderId: String) {
    loadOrderDetail(orderId)
}

// Reads the verification result and submits the Valnetia withdrawal with the matching 2FA field.
private fun handleTwoFaResult(
    tag: String,
    viewModel: OrderDetailViewModel,
    activity: QuickBuyOrderDetailActivity,
    orderId: String,
    state: State<OrderDetailState>,
    result: ActivityResult,
) {
    // Any result code other than RESULT_OK, including a user cancel, only logs the code and
    // submits nothing.
    if (result.resultCode == Activity.RESULT_OK) {
        val extras = result.data?.extras
        val withdrawPassword = extras?.getString("result_withdraw_password")
        val twoFaType = extras?.getString("result_2fa_type")
        val captcha = extras?.getString("result_2fa_captcha")
        // The state is read now, not at launch. If the page left Success while verification was
        // open, this returns silently.
        val success = state.readState() as? OrderDetailState.Success ?: return
        val detail = success.orderDetail
        // Only Valnetia orders that have a third party are submitted. For any other order, a
        // successful verification does nothing.
        if (!detail.isValnetiaOrder()) return
        val thirdParty = detail.thirdParty ?: return
        // The log records only whether a password and a captcha are present, never their values.
        Logger.d(
            tag,
            "2FA parsed: type=" + twoFaType + ", hasPassword=" + !StringMaskUtils.isEmpty(withdrawPassword) +
                ", hasCaptcha=" + !StringMaskUtils.isEmpty(captcha),
        )
        // The one captcha extra goes to a different argument of submitWithdrawal for each type.
        // Counting activity as position 1, mobile fills position 2, totp position 3 and webauthn
        // position 5, while the password always fills position 4. Every branch returns, so the
        // error log below runs only for other types, null included.
        when (twoFaType) {
            "totp" -> {
                viewModel.submitWithdrawal(activity, null, captcha, withdrawPassword, null, orderId, thirdParty)
                return
            }
            "webauthn" -> {
                viewModel.submitWithdrawal(activity, null, null, withdrawPassword, captcha, orderId, thirdParty)
                return
            }
            "mobile" -> {
                viewModel.submitWithdrawal(activity, captcha, null, withdrawPassword, null, orderId, thirdParty)
                return
            }
        }
        Logger.e(tag, "unsupported 2FA type=" + twoFaType + ", skip withdrawals")
    } else {
        Logger.e(tag, "2FA result canceled or failed, resultCode=" + result.resultCode)
    }
}

@Composable
fun OrderDetailScreen(
    orderId: String,
    viewModel: OrderDetailViewModel,
    onBack: () -> Unit,
) {
    // The cast throws if any other activity hosts this screen; the helpers and navigation need
    // this exact activity type.
    val activity = LocalContext.current as QuickBuyOrderDetailActivity
    val stateHolder = viewModel.state.collectAsState()
    val loadingHolder = viewModel.loadingState.collectAsState()
    val payingHolder = viewModel.payingState.collectAsState()

    // The launcher is registered while composing, so it already exists when a navigation event
    // calls launch. Its result is read against the current stateHolder.
    val twoFaLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        handleTwoFaResult("OrderDetailScreen", viewModel, activity, orderId, stateHolder, result)
    }

    // The effect is keyed on orderId, so a new id reloads the order. An empty id skips loading and
    // leaves the state as the view model set it.
    LaunchedEffect(orderId) {
        if (orderId.isNotEmpty()) viewModel.loadOrderDetail(orderId)
    }

    // Keyed on Unit, this collection starts once and lasts as long as the screen stays composed.
    // Each message is resolved against the activity into a toast.
    LaunchedEffect(Unit) {
        viewModel.messages.collect { message: ResourceMessage ->
            ToastUtils2.showDefault(message.resolveText(activity))
        }
    }

    LaunchedEffect(Unit) {
        viewModel.navigationEvents.collect {
            // Every event, whatever its payload, opens the same verification screen with the
            // direct_fiat tag. The result comes back through twoFaLauncher to handleTwoFaResult.
            val intent = CommonNoEmailVerifyActivity.createTwoFaIntent(activity, "direct_fiat")
            twoFaLauncher.launch(intent)
        }
    }

    // The system bar insets pad the whole Box, so both the content and the overlay stay clear of
    // the bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            titledActionBar(
                title = stringResource(R.string.order_detail),
                onBackPressed = onBack,
            )
            // OrderDetailContent hands these on by position: to BuyOrderContent as cancel,
            // continue, risk feedback and link; to SellOrderContent as cancel, resend email,
            // link, continue and withdrawal detail.
            OrderDetailContent(
                pageState = stateHolder.readState(),
                isRefreshing = loadingHolder.isBusy(),
                isLoadingMore = payingHolder.isProcessing(),
                onRefresh = { viewModel.reloadOrderDetail(orderId) },
                onBackClick = { viewModel.cancelOrder(orderId, false) },
                onTransferClick = { viewModel.openSupportChat(activity, orderId) },
                onBuyClick = { viewModel.cancelDirectFiatOrder(stateHolder) },
                onContactBuyer = { url -> CommonHybridActivity.jump(activity, url) },
                onUploadPaymentProof = { viewModel.onPaymentStarted(orderId) },
                onConfirmReceipt = { activity.openWithdrawalDetail(stateHolder) },
                onRetry = { viewModel.reloadOrderDetail(orderId) },
            )
        }

        // This is drawn after the Column inside the Box, so the icon lies on top of the content
        // while paying is true.
        if (payingHolder.isProcessing()) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                LoadingIcon(
                    color = AppTheme.colors.primary,
                )
            }
        }
    }
}
