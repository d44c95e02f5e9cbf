/*
 * Runs a camera QR-code scanner and lets the user decode a gallery image instead. Either way, the
 * decoded text goes back to the caller as a RESULT_OK intent with qrcode_scan_result set to 1 and
 * the text in qrcode_scan_content. Camera frames pass through a QR-only analyzer limited to a
 * centred area, and onScanResultCallback stops analysis before returning the first hit. A gallery
 * pick goes through the photo-picker launcher to decodeImageUri, which decodes the bitmap on the
 * calling thread and parses it on a background executor. The result is then posted back to the UI
 * thread, which finishes the activity.
 */
package com.quarenia.trade.modules.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppExecutors;
import com.quarenia.trade.utils.ImageSaver;
import com.quarenia.trade.utils.Logger;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarHelper;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.view.viewfinderview.ViewfinderView;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.QRCodeAnalyzer;
import com.king.zxing.util.CodeUtils;

public class QRCodeCaptureActivity extends BarcodeCameraScanActivity {
    private final String tag = "QRCodeCaptureActivity";

    /**
     * This is a field initializer so registration happens before the activity starts, as
     * registerForActivityResult requires. The callback receives a null Uri when the picker is
     * cancelled.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> scanLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    this::decodeImageUri
            );

    private void returnScanResult(String content) {
        Logger.logDebug(tag, "result:" + content);

        Intent intent = new Intent();
        // ScanQrCodeLauncher reads 1 as a decoded result and falls back to 2, a parse failure,
        // when this extra is absent.
        intent.putExtra("qrcode_scan_result", 1);
        intent.putExtra("qrcode_scan_content", content);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void decodeBitmap(Bitmap bitmap) {
        // This runs on the AppExecutors thread started by decodeImageUri. The parsed value is
        // passed on unchanged, so ScanQrCodeLauncher decides what an empty result means.
        String result = CodeUtils.parseQRCode(bitmap);
        runOnUiThread(() -> {
            returnScanResult(result);
        });
    }

    private void decodeImageUri(Uri imageUri) {
        if (imageUri == null) {
            // User canceled the picker
            return;
        }
        try {
            // Reading the image happens here on the calling thread, so a read failure is caught
            // below and shown as a toast. Only the QR parsing moves to a background thread.
            Bitmap bitmap = ImageSaver.decodeBitmapFromUri(this, imageUri);
            AppExecutors.execute3(() -> {
                decodeBitmap(bitmap);
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showFailure(getString(R.string.parse_qr_failed));
        }
    }

    @Override
    public Analyzer<Result> createAnalyzer() {
        DecodeConfig decodeConfig = new DecodeConfig();
        // Restricts decoding to QR formats and to a centred area at ratio 0.8 with zero offsets,
        // rather than scanning the full frame.
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false).setAreaRectRatio(0.8f).setAreaRectHorizontalOffset(0).setAreaRectVerticalOffset(0);
        return new QRCodeAnalyzer(decodeConfig);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_capture;
    }

    @Override
    public void initCameraScan(@NonNull CameraScan<Result> cameraScan) {
        super.initCameraScan(cameraScan);
        cameraScan.setPlayBeep(true);
    }

    @Override
    public void initUI() {
        super.initUI();

        ImmersionBarHelper.with(this).immersive(true).apply();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                scanLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            }
        });

        ViewfinderView v = findViewById(R.id.viewfinderView);
        // A transparent frame hides the border line, so only the primary-coloured laser and
        // corners are visible.
        v.setFrameColor(ContextCompat.getColor(this, R.color.color_transparent));
        v.setLaserColor(ContextCompat.getColor(this, R.color.color_primary));
        v.setFrameCornerColor(ContextCompat.getColor(this, R.color.color_primary));
    }

    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<Result> result) {
        // Stops further frame analysis so a second hit cannot call setResult and finish again.
        getCameraScan().setAnalyzeImage(false);

        Intent intent = new Intent();
        intent.putExtra("qrcode_scan_result", 1);
        intent.putExtra("qrcode_scan_content", result.getResult().getText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
