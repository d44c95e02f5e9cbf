/*
 * Builds a remembered, no-argument trigger that opens the QR capture screen, and asks for camera
 * permission first when it is not yet granted. Calling the trigger sets a saveable awaiting flag.
 * It then launches either the scan activity or the permission request, and a granted permission
 * launches the same activity. The scan callback acts only while the flag is set and clears it. It
 * passes non-empty content to the latest onResult with a toast, and a denied permission also
 * clears the flag.
 */
package com.quarenia.trade.widget.compose

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.quarenia.trade.modules.qrcode.QRCodeCaptureActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.QrCodeUtils
import com.quarenia.trade.widget.dialog.RequestOpenPermissionDialog
import com.quarenia.uicommon.utils.toast.ToastUtils2

// 提供一个可以直接调用的扫码入口：返回一个无参函数，调用即开始扫码流程
@Composable
fun rememberQrScanLauncher(onResult: (String) -> Unit): () -> Unit {
    val context: Context = LocalContext.current // 当前 Compose 的上下文
    val successText = stringResource(R.string.parse_qr_success) // 扫码成功提示
    val failText = stringResource(R.string.parse_qr_failed) // 扫码失败提示
    // Both launcher callbacks are registered once, so this lets them call the newest onResult from
    // recomposition rather than the first one.
    val currentOnResult = rememberUpdatedState(onResult)

    // Being saveable, the flag survives activity recreation, so a result that arrives after a
    // rotation is still accepted.
    val awaitingResult = rememberSaveable { mutableStateOf(false) } // 是否正在等待扫码结果（避免多次触发）

    // 扫码页结束后回到当前页面，处理返回结果
    val scanLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // 如果不是我们主动触发的扫码，忽略
        if (!awaitingResult.value) {
            return@rememberLauncherForActivityResult
        }
        awaitingResult.value = false // 重置等待状态
        if (result.resultCode != Activity.RESULT_OK) {
            return@rememberLauncherForActivityResult // 用户取消或失败，直接返回
        }
        val returnScan = result.data ?: return@rememberLauncherForActivityResult
        // A missing extra defaults to 2, which shows the failure toast; only 1 counts as success.
        val scanResultIsSuccess = returnScan.getIntExtra("qrcode_scan_result", 2)
        if (scanResultIsSuccess == 1) {
            // A success flag with null or empty content gives neither a callback nor a toast.
            val content = QrCodeUtils.getScanContent(returnScan) ?: ""
            if (content.isNotEmpty()) {
                currentOnResult.value(content) // 将扫码内容回传给外层调用方
                ToastUtils2.showDefault(successText)
            }
        } else {
            ToastUtils2.showDefault(failText)
        }
    }

    // 处理相机权限请求结果，在扫码的入口捕获相机权限
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            scanLauncher.launch(Intent(context, QRCodeCaptureActivity::class.java))
        } else {
            val activity = context as? Activity
            // If no rationale is due after a denial, further requests are unlikely to show a
            // prompt, so the settings dialog opens instead; a non-Activity context skips it.
            if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                RequestOpenPermissionDialog(context, 0).show() // 用户拒绝且可能选择了“不再询问”
            }
            awaitingResult.value = false
        }
    }

    // 如果已经授予权限则直接启动扫码页，否则触发  请求 CAMERA 权限，返回入口函数
    return {
        // Set before either launch so the scan callback accepts the coming result.
        awaitingResult.value = true
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanLauncher.launch(Intent(context, QRCodeCaptureActivity::class.java))
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
