/*
 * Hosts the chain-withdraw dialogs and follow-up screens, all driven by the view model's form
 * state. warningState picks one address warning, agreementChecked shows the risk dialog,
 * confirmInfo shows the fee dialog, a positive timestamp starts two-factor verification and
 * detailBean opens the detail screen. Each user choice goes back through a model method.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawDetailActivity
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawConfirmDialog
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawViewModel

@Composable
internal fun WithdrawDialogHost(model: WithdrawViewModel) {
    val form = model.formState
    val warningState = form.warningState
    val agreementVisible = form.agreementChecked
    val feeLabel = form.confirmInfo

    // Keyed on Unit, so the effect starts only once; ModelDisposable clears confirm info when the
    // host leaves composition.
    DisposableEffect(Unit) {
        ModelDisposable(model)
    }

    val warningVisible = remember { mutableStateOf(false) }
    // Reassigned on every recomposition so the shared visibility state follows warningState; all
    // three warning dialogs receive this same state.
    warningVisible.value = warningState != null

    when (warningState) {
        WithdrawChainSheetState.QuareniaAddress ->
            WithdrawQuareniaAddressDialog(
                warningVisible,
                model::continueAfterContractWarning,
                model::dismissAddressWarning,
                model::dismissAddressWarning,
            )
        WithdrawChainSheetState.ContractAddress ->
            WithdrawContractAddressDialog(
                warningVisible,
                model::continueAfterAddressWarning,
                model::dismissAddressWarning,
                model::dismissAddressWarning,
            )
        WithdrawChainSheetState.OwnDepositAddress ->
            WithdrawOwnDepositDialog(
                warningVisible,
                model::continueAfterAddressWarning,
                model::switchToLocalTab,
                model::dismissAddressWarning,
            )
        null -> Unit
    }

    if (agreementVisible) {
        // Remembered inside the branch, so the state is discarded when agreementVisible turns
        // false and starts fresh at true the next time.
        val showAgreementDialog = remember { mutableStateOf(true) }
        showAgreementDialog.value = agreementVisible
        WithdrawAddressRiskWarnDialog(
            showAgreementDialog,
            { model.confirmRiskAgreement(true) },
            { model.confirmRiskAgreement(false) },
            model::dismissRiskDialog,
        )
    }

    if (feeLabel != null) {
        // Keyed on feeLabel, so every new confirm info value starts with the dialog visible again.
        val showFeeDialog = remember(feeLabel) { mutableStateOf(true) }
        WithdrawConfirmDialog(
            showFeeDialog,
            feeLabel,
            model::confirmChainWithdrawal,
        )
        // Once the dialog sets the state false, the model's confirm info is cleared during this
        // recomposition.
        if (!showFeeDialog.value) {
            model.clearConfirmInfo()
        }
    }

    val openTwoFactor =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleTwoFaResult(model, result)
        }
    val context = LocalContext.current

    // Restarts only when timestamp changes, so each new positive value launches verification once;
    // zero or below launches nothing.
    LaunchedEffect(form.timestamp) {
        if (form.timestamp > 0) {
            model.resetSubmitCount()
            openTwoFactor.launch(
                CommonNoEmailVerifyActivity.createBothIntent(context, "add_withdraw"),
            )
        }
    }

    // Restarts when detailBean changes; a non-null value opens the detail screen and then calls
    // clearWithdrawResult.
    LaunchedEffect(form.detailBean) {
        form.detailBean?.let {
            WithdrawDetailActivity.startWithDetail(context, it)
            model.clearWithdrawResult()
        }
    }
}

private fun handleTwoFaResult(
    model: WithdrawViewModel,
    result: ActivityResult,
) {
    // A cancelled or failed verification, or a result without data, leaves the model untouched.
    if (result.resultCode != Activity.RESULT_OK) return
    val data = result.data ?: return
    // getStringExtra yields null for a missing extra, so the model can receive null values.
    model.onChainVerified(
        data.getStringExtra("result_withdraw_password"),
        data.getStringExtra("result_2fa_type"),
        data.getStringExtra("result_2fa_captcha"),
    )
}
