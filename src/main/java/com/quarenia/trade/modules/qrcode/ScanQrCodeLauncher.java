/*
 * Drives the QR scan flow for a host activity. launch checks the camera permission, requests it
 * with code 18001 if missing, and starts QRCodeCaptureActivity with code 19001 once it is granted.
 * The host must forward onRequestPermissionsResult and onActivityResult to this class, which has
 * no callbacks of its own. A returned scan is routed as a deep link only when isTrustedUrl accepts
 * it; otherwise, or when decoding failed, a failure toast is shown. A denial the system will not
 * prompt for again opens a dialog asking the user to enable the permission.
 */
package com.quarenia.trade.modules.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.modules.AppConfig;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeepLinkRouter;
import com.quarenia.trade.utils.HashUtils;
import com.quarenia.trade.utils.HostUtil;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.QrCodeUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.widget.dialog.RequestOpenPermissionDialog;
import com.quarenia.uicommon.utils.toast.ToastUtil;

/**
 * Encapsulates camera permission handling, activity launch,
 * and trusted URL verification.
 */
public class ScanQrCodeLauncher {

    /**
     * The host activity is held for the launcher's lifetime and is used for every permission
     * check, launch, toast and dialog.
     */
    private final Activity activity;

    public ScanQrCodeLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * A host that HostUtil.isDomainMatch pairs with sumsub.com is accepted outright. Any other URL
     * needs an s query parameter exactly equal to the Base58 form of the first 16 bytes of SHA-256
     * over the host, a dot and AppConfig.secret. Any exception during parsing or hashing yields
     * false.
     */
    private boolean isTrustedUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (HostUtil.isDomainMatch(host, "sumsub.com")) {
                return true;
            }
            String s = uri.getQueryParameter("s");
            if (StringMaskUtils.isNullOrEmpty(s)) {
                return false;
            }
            String keyed = host + "." + AppConfig.secret;
            byte[] hash = HashUtils.sha256(keyed);
            // Only 16 of the 32 digest bytes are kept, and they are compared in Base58 form.
            byte[] truncated = new byte[16];
            System.arraycopy(hash, 0, truncated, 0, 16);
            String expected = HashUtils.toBase58(truncated);
            return s.equals(expected);
        } catch (Exception e) {
            return false;
        }
    }

    private void launchCaptureActivity() {
        Intent intent = new Intent(activity, QRCodeCaptureActivity.class);
        try {
            // 19001: scan request code
            activity.startActivityForResult(intent, 19001);
        } catch (Exception e) {
            Logger.logError("ScanQrCodeLauncher", "launchCaptureActivity" + e.toString());
        }
    }

    private void requestCameraPermission() {
        try {
            if (ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // 18001: camera permission request code
                ActivityCompat.requestPermissions(activity,
                        new String[]{
                                Manifest.permission.CAMERA
                        }, 18001);
            } else {
                launchCaptureActivity();
            }
        } catch (Exception e) {
            // An exception from the check or the request is treated like a refusal and shows the
            // dialog with type 0.
            showPermissionDialog(0);
            Logger.logError("ScanQrCodeLauncher", "user reject permission " + e.toString());
        }
    }

    private void startScan() {
        requestCameraPermission();
    }

    /**
     * Call from Activity.onActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled scans and other request codes are ignored without a message.
        if (requestCode == 19001 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // The default of 2 reports a missing extra as a parse failure. Values other than 1 and
            // 2 show nothing.
            int result = data.getIntExtra("qrcode_scan_result", 2);
            if (result == 1) {
                String url = QrCodeUtils.getScanContent(data);
                // Empty content and rejected URLs both get the invalid_qr_code toast and are never
                // routed.
                if (StringMaskUtils.isNullOrEmpty(url) || !isTrustedUrl(url)) {
                    ToastUtil.showFailure(activity.getString(R.string.invalid_qr_code));
                    return;
                }
                ToastUtil.showSuccess(activity.getString(R.string.parse_qr_success));
                Logger.logDebug("ScanQrCodeLauncher", "scan url = " + url);
                DeepLinkRouter.route(activity, url);
            } else if (result == 2) {
                ToastUtil.showFailure(activity.getString(R.string.parse_qr_failed));
            }
        }
    }

    /**
     * Call from Activity.onRequestPermissionsResult.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 18001
                && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCaptureActivity();
            } else {
                // After a denial, this is false only when the system will no longer show its own
                // prompt, so only then does the dialog appear. A denial that can be asked again
                // does nothing.
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, Manifest.permission.CAMERA);
                if (!showRequestPermission && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog(0);
                }
            }
        }
    }

    /**
     * Show permission dialog.
     */
    public void showPermissionDialog(int type) {
        new RequestOpenPermissionDialog(activity, type).show();
    }

    /**
     * Launch QR scan.
     */
    public void launch() {
        startScan();
    }
}
