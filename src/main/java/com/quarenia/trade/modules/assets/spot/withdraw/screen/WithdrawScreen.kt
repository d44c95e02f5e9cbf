/*
 * Builds the withdraw page by feeding the view model's page state into WithdrawContent and wiring
 * its callbacks to small navigation helpers. Tapping the title starts coin selection through an
 * activity-result launcher. A successful pick returns an asset string, which is handed to
 * model.selectAsset. Chain selection and consumption of the auto-push event go straight to the
 * view model. The help and record callbacks open a dialog or an activity from the current Context.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.quarenia.trade.modules.assets.spot.coinselection.CoinSelectionActivity
import com.quarenia.trade.modules.assets.spot.record.list.DepositWithdrawRecordActivity
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawViewModel
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.widget.dialog.HelpGuideDialog

@Composable
fun WithdrawScreen(
    model: WithdrawViewModel,
    onBack: () -> Unit,
    topInset: Int = 0,
    onToggle: (Boolean) -> Unit = {},
    initialTab: Int = 0,
) {
    val context = LocalContext.current
    val pageState = model.pageState
    // The launcher is remembered across recompositions, so the result callback stays registered
    // while the screen is shown.
    val selectCoinLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result -> handleCoinSelectionResult(model, result) }
    WithdrawContent(
        onBack = onBack,
        initialTab = initialTab,
        onLoadingChange = onToggle,
        chainName = pageState.asset,
        banner = pageState.securityCooldown,
        maintenanceItem = pageState.maintenanceItem,
        autoPushNotificationsEvent = pageState.autoPushNotifications,
        pushNotifications = pageState.pushNotifications,
        onTitleClick = { launchCoinSelection(selectCoinLauncher, context) },
        onHelp = { openHelpGuide(context) },
        onListRecord = { openDepositWithdrawRecords(context) },
        onChainSelected = model::fetchPushNotificationsFor,
        onAutoPushConsumed = model::clearAutoPushNotifications,
    )
}

private fun launchCoinSelection(launcher: ActivityResultLauncher<Intent>, context: Context) {
    launcher.launch(CoinSelectionActivity.createPickIntent(context, 1))
}

private fun handleCoinSelectionResult(model: WithdrawViewModel, result: ActivityResult) {
    // A cancelled or failed pick returns early and leaves the model untouched.
    if (result.resultCode != Activity.RESULT_OK) return
    // The asset comes from the "result_extra_asset" extra; a missing intent or extra gives null,
    // and nothing is selected.
    val asset = result.data?.getStringExtra("result_extra_asset")
    if (asset != null) {
        model.selectAsset(asset)
    }
}

private fun openHelpGuide(context: Context) {
    // Both metrics counters are recorded before the dialog opens.
    MetricsUtil.recordCounter(862)
    MetricsUtil.recordUniqueCounter(863)
    HelpGuideDialog.showHelpGuide(context, 2)
}

private fun openDepositWithdrawRecords(context: Context) {
    DepositWithdrawRecordActivity.Launcher.start(context, 1, null)
}
