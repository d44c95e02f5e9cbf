/*
 * Shows a back-camera preview and streams its frames to a QR analyzer, and also lets the user pick
 * a gallery image to scan. Camera permission is checked when the view is ready and on every
 * resume. If it is granted, the camera starts after the preview view has been posted; if it is
 * denied, the activity finishes. A successful decode shows the overlay's success state, waits one
 * second, then returns the string in the "result.qr_string" extra with RESULT_OK. The error
 * callback given to the analyzer shows a toast and closes the screen, while gallery failures only
 * switch the overlay to error mode.
 */
package com.valnetia.mobilewidget.ui.qrcode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.common.util.concurrent.ListenableFuture
import com.valnetia.mobilewidget.core.BitmapLoader
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.databinding.ScanQrBinding
import com.valnetia.mobilewidget.ui.core.QrScanState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class ScanQrActivity :
    BaseActivity<ScanQrBinding>(ScreenType.MENU, true) {

    override fun createViewBinding(): ScanQrBinding? = ScanQrBinding.inflate(layoutInflater)

    /**
     * Created in onViewReady. Both the camera binding and the gallery callback dereference it with
     * !!, so they rely on onViewReady having already run.
     */
    private var qrAnalyzer: QrCodeAnalyzer? = null
    /**
     * Runs frame analysis one frame at a time, off the main thread. It is shut down in onDestroy.
     */
    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so bindCameraUseCases can touch views and bind
        // to the lifecycle on the UI thread.
        cameraProviderFuture.addListener(
            { bindCameraUseCases(cameraProviderFuture) },
            ContextCompat.getMainExecutor(this),
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        analysisExecutor.shutdown()
    }

    override fun onViewReady(binding: ScanQrBinding, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        qrAnalyzer = QrCodeAnalyzer(
            binding.overlay,
            ::onQrScanSuccess,
            ::showScanErrorAndFinish,
        )
        binding.toolbarBack.setOnClickListener(::onCloseClick)
        binding.pickFromGallery.setOnClickListener(::onGalleryClick)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Posting defers the start until the preview has been attached and laid out. This
            // matters because bindCameraUseCases reads its display rotation and its width and
            // height.
            binding.preview.post { startCamera() }
        }
    }

    private fun onCloseClick(view: View?) {
        finish()
    }

    private fun bindCameraUseCases(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // Does not block, because the listener is only invoked once the future has completed.
        val cameraProvider = cameraProviderFuture.get()

        val binding = requireViewBinding()
        val previewView = binding.preview
        val rotation: Int = previewView.display.rotation
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        val preview = Preview.Builder()
            .setTargetRotation(rotation)
            .build()
        // STRATEGY_KEEP_ONLY_LATEST drops queued frames while the analyzer is still busy, so it
        // always works on the newest frame.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .apply { setAnalyzer(analysisExecutor, qrAnalyzer!!) }


        // Sharing a viewport through the group makes the analysis frames cover the same cropped
        // area the user sees. For example, a 1080x1920 preview gives Rational(1080, 1920) with
        // FILL_CENTER cropping.
        val viewPort = ViewPort.Builder(
            Rational(previewView.width, previewView.height),
            rotation,
        )
            .setScaleType(ViewPort.FILL_CENTER)
            .build()
        val useCaseGroup = UseCaseGroup.Builder()
            .setViewPort(viewPort)
            .addUseCase(preview)
            .addUseCase(imageAnalysis)
            .build()

        // Clearing earlier bindings makes a repeated startCamera call replace the previous use
        // cases instead of adding to them.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(this, cameraSelector, useCaseGroup)
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                val binding = requireViewBinding()
                binding.preview.post { startCamera() }
            } else {
                finish()
            }
        }

    override fun onResume() {
        super.onResume()
        // Checked on each resume, so returning without the permission asks again. A denial in the
        // callback finishes the activity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onViewBound(binding: ScanQrBinding) {
        val l10n = localizationManager.value
        binding.toolbarTitle.text = localizationManager.value.getMessage("mobsdk.scan_qr_title")
        binding.scanFromPhoto.text = l10n.getMessage("mobsdk.scan_qr_in_photo_button")
        with(binding.overlay) {
            successText = l10n.getMessage("mobsdk.scan_qr_success")
            errorText = l10n.getMessage("mobsdk.scan_qr_error")
        }
    }

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri == null) return@registerForActivityResult
            lifecycleScope.launch {
                // runCatching turns a failure to load the bitmap into error mode on the overlay,
                // without finishing the activity.
                runCatching {
                    withContext(Dispatchers.IO) {
                        BitmapLoader.loadBitmap(uri, this@ScanQrActivity)
                    }
                }.onSuccess { bitmap ->
                    qrAnalyzer!!.scanBitmap(bitmap, ::onQrScanSuccess) { setScannerErrorMode() }
                }.onFailure { setScannerErrorMode() }
            }
        }


    private fun onGalleryClick(view: View?) {
        galleryLauncher.launch("image/*")
    }

    private fun showScanErrorAndFinish() {
        // The analyzer reports errors from its executor thread
        runOnUiThread {
            Toast.makeText(
                this,
                localizationManager.value.getMessage("mobsdk.scan_qr_error"),
                Toast.LENGTH_SHORT,
            ).show()
            finish()
        }
    }

    private fun setScannerErrorMode() {
        requireViewBinding().overlay.mode = QrScanState.ERROR
    }


    private fun onQrScanSuccess(qrString: String) {
        // lifecycleScope runs this on the main thread even when the analyzer calls it from its
        // executor. If the activity is destroyed during the 1000 ms delay, the coroutine is
        // cancelled and no result is set.
        lifecycleScope.launch {
            requireViewBinding().overlay.mode = QrScanState.SUCCESS
            delay(1000L)
            setResult(RESULT_OK, Intent().putExtra("result.qr_string", qrString))
            finish()
        }
    }


}
