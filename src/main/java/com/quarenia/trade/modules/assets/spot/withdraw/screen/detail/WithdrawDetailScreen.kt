/*
 * Renders the withdrawal detail screen by collecting the view model's detail, loading and cooldown
 * flows and passing them, with callbacks, to WithdrawDetailContent. The callbacks either forward
 * to view model methods or flip two locally remembered flags that show an address action sheet and
 * a save-address sheet. Resend and save results arrive as counters: positive values trigger a
 * one-time reaction (a toast, or closing the sheet), and the counter is then handed back through a
 * reset call. The detail is refetched whenever the lifecycle owner resumes.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawDetailViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.bottomsheet.ActionSheetBottomSheet
import com.quarenia.trade.widget.compose.bottomsheet.ActionSheetItem
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

@Composable
fun WithdrawDetailScreen(
    viewModel: WithdrawDetailViewModel,
    onBack: () -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner removes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        // 页面回到前台时刷新详情
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.fetchDetail()
            }
        }
        // addObserver replays lifecycle events up to the current state, so if the owner is already
        // resumed this also triggers the first fetch.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose stops refetches after the screen leaves
            // composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // 收集提币详情数据状态
    val withdrawalDetail by viewModel.detail.collectAsStateWithLifecycle()
    // 收集加载状态
    val loading by viewModel.loadingFlowState.collectAsStateWithLifecycle()
    // 收集倒计时秒数
    val cooldownSeconds by viewModel.cooldownState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    //------------------ ResendEmailLogic 开始 ------------------
    val resendEmailSuccessText = stringResource(R.string.resend_email_success)
    // Keyed on Unit, so one collector runs for the screen's whole time in composition and captures
    // the toast text resolved on first composition.
    LaunchedEffect(Unit) {
        // 监听 resend 成功事件，弹出成功提示并重置内部状态
        viewModel.resendCountState.collect {
            // Only positive counts react; the reset below hands the counter back to the view model
            // so each handled success toasts once.
            if (it > 0) {
                ToastUtils2.showDefault(resendEmailSuccessText)
                viewModel.resetResendCount()
            }
        }
    }
    //------------------ ResendEmailLogic 结束 ------------------

    //------------------ WithdrawCancelLogic 开始 ------------------
    val withdrawCancled = stringResource(R.string.withdraw_cancled)
    // Both strings are resolved here because stringResource is composable and cannot be called
    // inside the dialog callback below.
    val withdrawCanceledReason = stringResource(R.string.withdraw_canceled_reason)
    //------------------ WithdrawCancelLogic 结束 ------------------

    //------------------ WithdrawSaveAddressLogic 开始 ------------------
    // 控制地址管理 ActionSheet 显示
    val showActionSheet = remember { mutableStateOf(false) }
    // 控制保存地址底部弹窗显示
    val showSaveAddressBottomSheet = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // 监听保存地址是否成功
        viewModel.savedCountState.collect {
            // 成功时关闭弹窗
            if (it > 0) {
                // Clearing the flag hides the save sheet, since it is only composed while this
                // flag is true.
                showSaveAddressBottomSheet.value = false
                // 重置状态
                viewModel.resetSavedCount()
            }
        }
    }
    //------------------ WithdrawSaveAddressLogic 结束 ------------------

    WithdrawDetailContent(
        withdrawalDetail,
        loading,
        viewModel::fetchDetail,
        onBack,
        viewModel::cancelWithdraw,
        viewModel::resendEmail,
        cooldownSeconds,
        // 复制地址
        {
            // A null detail, null address or empty address does nothing, so no empty copy and no
            // toast.
            withdrawalDetail?.address?.let { address ->
                if (address.isNotEmpty()) {
                    ClipboardUtils.copyWithToast(context = context, text = address)
                }
            }
        },
        // 复制 txId
        {
            withdrawalDetail?.txId?.let { txIdText ->
                if (txIdText.isNotEmpty()) {
                    ClipboardUtils.copyWithToast(context = context, text = txIdText)
                }
            }
        },
        // 复制 memo
        {
            withdrawalDetail?.memo?.let { memo ->
                if (memo.isNotEmpty()) {
                    ClipboardUtils.copyWithToast(context = context, text = memo)
                }
            }
        },
        // 打开地址管理 ActionSheet
        { showActionSheet.value = true },
        // 打开区块浏览器
        {
            // Opens the explorer link in the hybrid web activity; a missing or empty URL is
            // ignored.
            withdrawalDetail?.explorerTxUrl?.let { url ->
                if (url.isNotEmpty()) {
                    CommonHybridActivity.jump(context, url)
                }
            }
        },
        // 提示取消原因
        {
            // The dialog cannot be dismissed by tapping outside it, only through its button.
            CommonCenterDialog.SimpleDialogBuilder(context)
                .setTitle(withdrawCancled)
                .setContentText(withdrawCanceledReason)
                .setTouchOutsideCancellable(false)
                .setPositiveLight(true)
                .show()
        },
        viewModel::fetchDetail
    )

    //------------------ ActionSheet（地址管理） 开始 ------------------
    val copyText = stringResource(R.string.copy)
    val saveText = stringResource(R.string.save)

    // Rebuilt on every recomposition, so the item list follows the current detail.
    val actionItems = buildList {
        // 复制地址
        add(
            ActionSheetItem(
                label = copyText,
                onClick = {
                    withdrawalDetail?.address?.let { address ->
                        if (address.isNotEmpty()) {
                            // Same null and empty guards as the copy-address callback passed to
                            // the content.
                            ClipboardUtils.copyWithToast(context = context, text = address)
                        }
                    }
                }
            )
        )

        // 保存地址至地址簿：isAddressInBook 不为 true 时才显示
        if (withdrawalDetail?.isAddressInBook != true) {
            // The save item appears unless the flag is exactly true; for example, a null detail or
            // a null isAddressInBook still shows both Copy and Save, while true leaves only Copy.
            add(
                ActionSheetItem(
                    label = saveText,
                    onClick = { showSaveAddressBottomSheet.value = true }
                )
            )
        }
    }

    // 地址管理 ActionSheet
    ActionSheetBottomSheet(
        showState = showActionSheet,
        items = actionItems
    )
    //------------------ ActionSheet（地址管理） 结束 ------------------

    //------------------ 保存地址 底部弹窗 开始 ------------------
    if (showSaveAddressBottomSheet.value) {
        // orEmpty yields an empty string when the detail or its address is null.
        val address = withdrawalDetail?.address.orEmpty()
        // True only for the exact type "ON_CHAIN"; any other value, or a null detail, gives false
        // for isExternal.
        val showRemark = withdrawalDetail?.type == "ON_CHAIN"
        // 保存地址底部弹窗
        WithdrawSaveAddressBottomSheet(
            universalState = showSaveAddressBottomSheet,
            address = address,
            isExternal = showRemark,
            onSave = viewModel::saveAddressToBook
        )
    }
    //------------------ 保存地址 底部弹窗 结束 ------------------
}
