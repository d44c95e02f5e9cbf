package com.quarenia.trade.modules.assets.spot.withdraw.screen.local

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawDetailActivity
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawConfirmDialog
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawViewModel
import com.quarenia.trade.play.R

/**
 * The form for a withdrawal to another account of the exchange: the receiving account (typed or
 * picked from the saved contacts), the amount with "all", an optional remark and the submit
 * button. An amount handed over from the chain page (localAmount) is applied once and then
 * reported consumed. Submitting shows the confirmation dialog; confirming opens the password and 2FA
 * check, whose result submits the withdrawal.
 */
@Composable
fun WithdrawLocalContent(
    currencyName: String,
    paddingTopForInput: Boolean = false,
    localAmount: String? = null,
    onLocalAmountConsumed: () -> Unit = {},
    onLoadingChange: (Boolean) -> Unit = {},
    viewModel: WithdrawViewModel = viewModel(),
) {
    val local = viewModel.localState
    LaunchedEffect(localAmount) {
        if (localAmount != null) {
            viewModel.setLocalAmount(localAmount)
            onLocalAmountConsumed()
        }
    }
    LaunchedEffect(viewModel.pageState.loading) { onLoadingChange(viewModel.pageState.loading) }

    // A confirmed withdrawal opens the password and 2FA check; its result submits the withdrawal.
    val verify = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            viewModel.onLocalVerified(
                data.getStringExtra("result_withdraw_password"),
                data.getStringExtra("result_2fa_type"),
                data.getStringExtra("result_2fa_captcha"),
            )
        }
    }
    val context = LocalContext.current
    LaunchedEffect(local.submitCount) {
        if (local.submitCount > 0) {
            viewModel.resetLocalSubmitCount()
            verify.launch(CommonNoEmailVerifyActivity.createBothIntent(context, "add_withdraw"))
        }
    }
    // A submitted withdrawal opens its detail page once.
    LaunchedEffect(local.withdrawResult) {
        local.withdrawResult?.let {
            WithdrawDetailActivity.startWithDetail(context, it)
            viewModel.clearLocalWithdrawResult()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(top = if (paddingTopForInput) 12.dp else 0.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Label(stringResource(R.string.withdraw_receiver_account))
        InputField(value = local.account, onValueChange = viewModel::setLocalAccount)
        local.accountError?.let { ErrorText(it) }
        if (local.contacts.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                local.contacts.take(3).forEach { contact ->
                    Text(
                        text = contact.remark?.takeIf { it.isNotEmpty() } ?: contact.account,
                        modifier = Modifier.clickable { viewModel.selectLocalContact(contact) },
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            Label(stringResource(R.string.amount), Modifier.weight(1f))
            Text(
                text = stringResource(R.string.all),
                modifier = Modifier.clickable { viewModel.fillLocalMaxAmount() },
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
        }
        InputField(value = local.amount, onValueChange = viewModel::setLocalAmount, suffix = currencyName)
        Text(
            text = stringResource(R.string.withdraw_can_amount, viewModel.getLocalMaxWithdrawAmount() + " " + currencyName),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.caption,
        )
        viewModel.getLocalAmountError()?.let { ErrorText(it) }

        Label(stringResource(R.string.remark))
        InputField(value = local.remark.orEmpty(), onValueChange = { viewModel.setLocalRemark(it) })

        val enabled = viewModel.canSubmitLocal()
        Text(
            text = stringResource(R.string.withdraw_now),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled) { viewModel.submitLocalWithdrawal() }
                .padding(vertical = 12.dp),
            color = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.textDisabled,
            style = AppTheme.typography.title,
        )
    }

    val confirmInfo = local.confirmInfo
    if (confirmInfo != null) {
        val showState = remember(confirmInfo) { mutableStateOf(true) }
        LaunchedEffect(showState.value) {
            if (!showState.value) viewModel.clearLocalConfirmInfo()
        }
        WithdrawConfirmDialog(
            showState = showState,
            address = confirmInfo,
            onConfirm = { viewModel.bumpLocalSubmit() },
        )
    }
}

@Composable
private fun Label(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
}

@Composable
private fun ErrorText(text: String) {
    Text(text = text, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
}

@Composable
private fun InputField(value: String, onValueChange: (String) -> Unit, suffix: String? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.weight(1f)) {
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                cursorBrush = SolidColor(AppTheme.colors.textPrimary),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (suffix != null) {
            Text(text = suffix, color = AppTheme.colors.textTertiary, style = AppTheme.typography.body)
        }
    }
}
