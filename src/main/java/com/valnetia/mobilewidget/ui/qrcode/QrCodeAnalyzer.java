package com.valnetia.mobilewidget.ui.qrcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.Image;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.v;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.valnetia.mobilewidget.ui.core.ValnetiaQrScannerOverlayView;
import com.valnetia.mobilewidget.ui.core.QrScanState;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.j;
import kotlin.text.StringsKt;

/**
 * Feeds CameraX frames to an ML Kit barcode scanner and reports the first code whose centre falls
 * inside the overlay's scan frame. Only one frame is with the scanner at a time.
 */
public final class QrCodeAnalyzer implements ImageAnalysis.Analyzer {
    public final ValnetiaQrScannerOverlayView overlayView;
    public final Lazy scanner$delegate;
    /**
     * Set while a frame is with the scanner. It is cleared only in onScanComplete, which runs
     * after both success and failure.
     */
    public final AtomicBoolean scanInProgress = new AtomicBoolean(false);
    public final Function1<String, Unit> onResult;
    public final Function0<Unit> onNoResult;

    @Override
    public Size getDefaultTargetResolution() {
        return v.a(this);
    }

    @Override
    public int getTargetCoordinateSystem() {
        return v.b(this);
    }

    @Override
    public void updateTransform(Matrix matrix) {
        v.c(this, matrix);
    }

    public QrCodeAnalyzer(ValnetiaQrScannerOverlayView valnetiaQrScannerOverlayView, Function1<String, Unit> scanSuccessListener, Function0<Unit> scanErrorCallback) {
        this.overlayView = valnetiaQrScannerOverlayView;
        this.onResult = scanSuccessListener;
        this.onNoResult = scanErrorCallback;
        // The scanner client is built on first use, so constructing the analyzer does not create
        // it.
        this.scanner$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                BarcodeScanner createScanner;
                createScanner = QrCodeAnalyzer.createScanner();
                return createScanner;
            }
        });
    }

    public static final BarcodeScanner createScanner() {
        // The format mask 256 limits which barcode types the scanner reports.
        return BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().setBarcodeFormats(256).build());
    }

    @Override
    public final void analyze(final ImageProxy imageProxy) {
        // Once the overlay shows SUCCESS, frames are closed without scanning. Every exit path must
        // close the proxy, because CameraX does not deliver new frames while one stays open.
        if (this.overlayView.state == QrScanState.SUCCESS) {
            imageProxy.close();
            return;
        }
        Image image = imageProxy.getImage();
        if (image == null) {
            imageProxy.close();
            return;
        }
        // A frame that arrives while another is being scanned is dropped. It is reported through
        // onNoResult, the same callback used when a scan fails.
        if (!this.scanInProgress.compareAndSet(false, true)) {
            imageProxy.close();
            this.onNoResult.invoke();
            return;
        }
        // At 90 or 270 degrees the frame is sideways relative to the preview, so width and height
        // swap. For example, a 640x480 frame rotated by 90 becomes 480x640.
        int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
        Size size = (rotationDegrees == 90 || rotationDegrees == 270) ? new Size(imageProxy.getHeight(), imageProxy.getWidth()) : new Size(imageProxy.getWidth(), imageProxy.getHeight());
        ValnetiaQrScannerOverlayView overlay = this.overlayView;
        RectF previewRect = overlay.previewRect;
        RectF frameRect = overlay.frameRect;
        float previewWidth = j.e(previewRect.width(), 1.0F);
        float previewHeight = j.e(previewRect.height(), 1.0F);
        // Image pixels per preview pixel. For example, a 480-wide image in a 1080-wide preview
        // gives 0.444, so a frame edge 270 px right of the preview's left maps to x 120.
        float scaleX = size.getWidth() / previewWidth;
        float scaleY = size.getHeight() / previewHeight;
        // Scan frame translated from view coordinates into the analysed image's coordinates
        final Rect scanRect = new Rect((int) ((frameRect.left - previewRect.left) * scaleX), (int) ((frameRect.top - previewRect.top) * scaleY), (int) ((frameRect.right - previewRect.left) * scaleX), (int) ((frameRect.bottom - previewRect.top) * scaleY));
        BarcodeScanner barcodeScanner = (BarcodeScanner) this.scanner$delegate.getValue();
        // This rotation must match the one used for size, because scanRect is built in that
        // rotated space.
        InputImage fromMediaImage = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());
        final Function1 function1 = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return QrCodeAnalyzer.onBarcodesDetected(QrCodeAnalyzer.this, scanRect, (List) obj);
            }
        };
        Task addOnFailureListener = barcodeScanner.process(fromMediaImage).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public final void onSuccess(Object obj) {
                QrCodeAnalyzer.dispatchResult(function1, obj);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception exc) {
                QrCodeAnalyzer.onScanFailure(QrCodeAnalyzer.this, exc);
            }
        });
        // The proxy is closed only when the task completes, because the input image reads from its
        // buffer. The busy flag is cleared at the same point so the next frame can be scanned.
        addOnFailureListener.addOnCompleteListener(new OnCompleteListener() {
            @Override
            public final void onComplete(Task completedTask) {
                QrCodeAnalyzer.onScanComplete(QrCodeAnalyzer.this, imageProxy, completedTask);
            }
        });
    }

    public static final void dispatchResult(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /**
     * Picks the first barcode whose bounding-box centre lies inside rect and whose raw value is
     * not blank. A code with no bounding box counts as inside. If nothing matches, including on an
     * empty list, neither callback runs.
     */
    public static final Unit onBarcodesDetected(QrCodeAnalyzer qrCodeAnalyzer, Rect rect, List barcodes) {
        Iterator it = barcodes.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            Barcode barcode = (Barcode) obj;
            Rect boundingBox = barcode.getBoundingBox();
            // Skip codes whose centre lies outside the scan frame
            if (boundingBox != null && !rect.contains(boundingBox.centerX(), boundingBox.centerY())) {
                continue;
            }
            String value = barcode.getRawValue();
            if (value != null && !StringsKt.isBlank(value)) {
                break;
            }
        }
        Barcode barcode2 = (Barcode) obj;
        String rawValue = barcode2 != null ? barcode2.getRawValue() : null;
        if (rawValue != null && !StringsKt.isBlank(rawValue)) {
            qrCodeAnalyzer.onResult.invoke(rawValue);
        }
        return Unit.INSTANCE;
    }

    public static final void dispatchValue(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /**
     * The exception is not passed on; the caller only learns that no result came.
     */
    public static final void onScanFailure(QrCodeAnalyzer qrCodeAnalyzer, Exception e) {
        qrCodeAnalyzer.onNoResult.invoke();
    }

    public static final void onScanComplete(QrCodeAnalyzer qrCodeAnalyzer, ImageProxy imageProxy, Task task) {
        qrCodeAnalyzer.scanInProgress.set(false);
        imageProxy.close();
    }

    /**
     * Scans a still bitmap at rotation 0, with no scan-frame filter and without the busy flag, so
     * it can run alongside camera analysis.
     */
    public final void scanBitmap(Bitmap bitmap, final Function1<String, Unit> objectScanSuccessListener, final Function0 function0) {
        InputImage fromBitmap = InputImage.fromBitmap(bitmap, 0);
        final Function1 function1 = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return QrCodeAnalyzer.onBitmapBarcodesDetected(objectScanSuccessListener, function0, (List) obj);
            }
        };
        ((BarcodeScanner) this.scanner$delegate.getValue()).process(fromBitmap).addOnSuccessListener(new OnSuccessListener() {
            @Override
            public final void onSuccess(Object obj) {
                QrCodeAnalyzer.dispatchValue(function1, obj);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception exc) {
                QrCodeAnalyzer.onBitmapScanFailure(function0, exc);
            }
        });
    }

    /**
     * Only the first barcode is checked. A blank value there calls function0 even if later codes
     * have values, and an empty list also calls function0.
     */
    public static final Unit onBitmapBarcodesDetected(Function1 onSuccess, Function0 function0, List barcodes) {
        Barcode barcode = (Barcode) CollectionsKt.firstOrNull(barcodes);
        String rawValue = barcode != null ? barcode.getRawValue() : null;
        if (rawValue == null || StringsKt.isBlank(rawValue)) {
            function0.invoke();
        } else {
            onSuccess.invoke(rawValue);
        }
        return Unit.INSTANCE;
    }

    public static final void onBitmapScanFailure(Function0 function0, Exception e) {
        function0.invoke();
    }
}
