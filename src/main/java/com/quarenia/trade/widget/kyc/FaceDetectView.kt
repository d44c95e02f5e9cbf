/*
 * Shows a camera2 preview inside a FrameLayout and draws a dimmed mask with an oval hole over it.
 * On request it takes a still JPEG, checks the oval area for a face, and on success stops the
 * camera and shows the captured image. Public calls like startCamera, switchCamera and
 * stopDetection only queue messages, which handleMessage runs in order on a HandlerThread; camera
 * and session callbacks arrive on the main thread. The two sides meet through SettableFuture
 * fields: the handler thread reads the device, preview surface and session from futures that
 * main-thread callbacks fill, so a queued open, create-session, start-preview sequence advances
 * one step at a time. Still JPEGs go through an ImageReader to a single-thread executor for
 * decoding, cropping and FaceDetector, with results posted back through mainHandler.
 */
package com.quarenia.trade.widget.kyc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.media.FaceDetector
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Size
import android.view.Surface
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.quarenia.trade.base.model.SettableFuture
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.cropBitmap
import com.quarenia.trade.utils.extensions.flipHorizontally
import com.quarenia.trade.utils.extensions.rotateBitmap
import com.quarenia.trade.widget.AutoFitTextureView
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isRtl
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.utils.DensityUtils
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Implements Handler.Callback so the background HandlerThread's Handler routes every camera
 * message to handleMessage in this view.
 */
class FaceDetectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), Handler.Callback {

    // 回调接口
    interface FaceDetectListener {
        // 检测到人脸回调
        fun onFaceDetected()

        // 未检测到人脸回调
        fun onNoFaceDetected()

        // 拍照完成，开始处理
        fun onProcessingStarted()
    }

    // 相机管理器，通过context获取
    private val cameraManager: CameraManager by lazy {
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    // 设置检测监听器
    var onFaceDetectListener: FaceDetectListener? = null

    /**
     * Filled once by findCameras at construction with the first front-facing and first back-facing
     * camera that offers SurfaceTexture output; either stays null if no such camera exists.
     */
    private var frontCameraId: String? = null

    private var backCameraId: String? = null

    private var frontCharacteristics: CameraCharacteristics? = null

    private var backCharacteristics: CameraCharacteristics? = null

    private var imageReader: ImageReader? = null

    private var captureSurface: Surface? = null

    /**
     * Completed by setupPreviewSurface after the preview size is chosen;
     * MSG_CREATE_CAPTURE_SESSION and MSG_START_REPEATING_REQUEST read it with !!, so it must be
     * recreated by MSG_OPEN_CAMERA before either message runs.
     */
    private var previewSurfaceFuture: SettableFuture<Surface>? = null

    /**
     * Set in CameraStateCallback.onOpened from the cached front or back characteristics; a null
     * value means the opened id matched neither cached camera, and configuration stops there.
     */
    private var characteristicsFuture: SettableFuture<CameraCharacteristics?>? = null

    // CameraDevice 的 Future
    // 在 openCamera 时，通过回调的到 CameraDevice 的 Future
    // 在 closeCamera 时，设置为 null
    private var cameraDeviceFuture: SettableFuture<CameraDevice>? = null

    // CameraCaptureSession 的 Future
    // 在 createCaptureSession 时，通过回调得到 CameraCaptureSession 的 Future
    // 在 closeCaptureSession 时，设置为 null
    private var captureSessionFuture: SettableFuture<CameraCaptureSession>? = null

    // 预览的 SurfaceTexture
    // 在 onSurfaceTextureAvailable 后设置并记录
    private val textureFuture = SettableFuture<SurfaceTexture>()

    /**
     * Chosen by configurePreviewSize; used both as the JPEG ImageReader size and as the preview
     * buffer size, and read by fitToPreview to match the displayed crop.
     */
    private var previewSize: Size? = null

    /**
     * Null whenever the thread is stopped, which makes every message-sending helper a silent no-op
     * through its safe call.
     */
    private var backgroundHandler: Handler? = null

    private var handlerThread: HandlerThread? = null

    // 主线程 Handler，用于更新 UI 和状态
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 是否处于检测状态
     * 拍照到检测结束这个过程为 true
     */
    @Volatile
    private var detecting: Boolean = false

    /**
     * 是否已经设定 Surface
     * 表示可以进行 captureSession 的 repeatingRequest 操作
     */
    @Volatile
    private var sessionReady = false

    /*** 是否已经检测到人脸，检测到人脸后可以停止相机，显示圆形的头像 */
    private var faceFound = false

    /**
     * 是否正在使用前置摄像头
     */
    @Volatile
    private var usingFrontCamera = true

    /*** 检测线程池，用于处理检测任务 */
    private val detectExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /*** 圆形框 */
    private var frameRect: RectF? = null

    /**
     * Lazy so the lookup runs after init has inflated the layout.
     */
    private val ivImage: ImageView by lazy { findIvImage() }
    private val textureView: AutoFitTextureView

    /**
     * The red color is never seen: this paint is only drawn with the CLEAR transfer mode, which
     * erases pixels regardless of the source color.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.FILL
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getColor(R.color.color_primary)
        style = Paint.Style.STROKE
        strokeWidth = 4.pxFromDpInt().toFloat()
    }

    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    /**
     * The layout must be inflated first because textureView is a non-null val assigned from
     * findViewById right below.
     */
    init {
        inflate(context, R.layout.view_face_detect, this)

        textureView = findViewById(R.id.texture_view)
        // The texture future is completed once here and never reset, so later camera opens reuse
        // the same SurfaceTexture.
        textureView.surfaceTextureListener = object : SurfaceTextureListenerAdapter() {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
                textureFuture.set(surface)
            }
        }

        // Queries CameraManager synchronously during construction, so hasCamera can answer before
        // startCamera is ever called.
        findCameras()
        setWillNotDraw(false)
    }

    /**
     * Runs on the main thread; faceFound makes dispatchDraw stop drawing the mask so the captured
     * image is shown without the oval overlay.
     */
    private fun showFaceImage(bitmap: Bitmap) {
        onFaceDetectListener?.onFaceDetected()
        faceFound = true
        ivImage.isVisible = true
        textureView.isVisible = false
        ivImage.setImageBitmap(bitmap)
    }

    private fun notifyNoFace() {
        onFaceDetectListener?.onNoFaceDetected()
    }

    private fun notifyProcessingStarted() {
        onFaceDetectListener?.onProcessingStarted()
    }

    /**
     * The id from CameraDevice is never null, so an id that matches neither cached camera falls to
     * else and yields null.
     */
    private fun getCharacteristics(cameraId: String?): CameraCharacteristics? {
        return when (cameraId) {
            frontCameraId -> frontCharacteristics
            backCameraId -> backCharacteristics
            else -> null
        }
    }

    /**
     * 裁剪图片到头像选框区域
     */
    private fun cropToFrame(sourceBitmap: Bitmap): Bitmap {
        // The oval's share of the view size is applied to the bitmap. Example: a 900-wide frame in
        // a 1080-wide view gives 0.833, so an 810-wide bitmap yields 675.
        val scaleX = frameRect!!.width() / width.toFloat()
        val scaleY = frameRect!!.height() / height.toFloat()
        var destWidth = sourceBitmap.width * scaleX
        // FaceDetector needs an even width; an odd integer part is lowered by one, e.g. 675.0
        // becomes 674.0, giving a centred left edge of (810 - 674) / 2 = 68.
        if (destWidth.toInt() % 2 != 0) {
            destWidth -= 1
        }
        val destHeight = sourceBitmap.height * scaleY
        // The top offset of 20% of the bitmap height mirrors onSizeChanged, which places the
        // oval's top at 20% of the view height.
        return cropBitmap(
            sourceBitmap,
            ((sourceBitmap.width - destWidth) / 2).toInt(),
            (sourceBitmap.height * 0.2f).toInt(),
            destWidth.toInt(),
            destHeight.toInt()
        )
    }

    /**
     * Runs on the main thread after onOpened; candidates are JPEG sizes that the camera also
     * offers for SurfaceTexture, so the preview and still capture share one size.
     */
    private fun configurePreviewSize(characteristics: CameraCharacteristics) {
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
        val mTextureSizes = map.getOutputSizes(SurfaceTexture::class.java).toList()
        val readerSizes = map.getOutputSizes(ImageFormat.JPEG).toList()
        val bigEnough = mutableListOf<Size>()
        val maxRatioViewSize = DEFAULT_VIEW_SIZE

        // First tier keeps sizes whose width and height both lie within
        // DEFAULT_VIEW_SIZE..DEFAULT_MAX_VIEW_SIZE, i.e. 600..2080.
        for (option in readerSizes) {
            if (option.width <= DEFAULT_MAX_VIEW_SIZE
                && option.width >= maxRatioViewSize
                && option.height <= DEFAULT_MAX_VIEW_SIZE
                && option.height >= maxRatioViewSize
                && mTextureSizes.contains(option)
            ) {
                bigEnough.add(option)
            }
        }

        // Second tier lowers the minimum by 300 to 300..2080; if that is also empty, the third
        // tier takes the smallest-area size with both sides at least 2080.
        if (bigEnough.isEmpty()) {
            val readerSizes2 = map.getOutputSizes(ImageFormat.JPEG).toList()
            val bigEnough2 = mutableListOf<Size>()
            val minRatioViewSize = DEFAULT_VIEW_SIZE

            for (option in readerSizes2) {
                if (option.width <= DEFAULT_MAX_VIEW_SIZE
                    && option.width >= minRatioViewSize - 300
                    && option.height <= DEFAULT_MAX_VIEW_SIZE
                    && option.height >= minRatioViewSize - 300
                    && mTextureSizes.contains(option)
                ) {
                    bigEnough2.add(option)
                }
            }
            // Among in-range sizes the one whose width/height ratio is nearest the screen's ratio
            // wins; equal distances go to the larger area.
            previewSize = if (bigEnough2.isNotEmpty()) {
                Collections.max(bigEnough2, AspectRatioComparator(context))
            } else {
                val readerSizes3 = map.getOutputSizes(ImageFormat.JPEG).toList()
                val bigEnough3 = mutableListOf<Size>()
                val minRatioViewSize2 = DEFAULT_MAX_VIEW_SIZE

                for (option in readerSizes3) {
                    if (option.width >= minRatioViewSize2
                        && option.height >= minRatioViewSize2
                        && mTextureSizes.contains(option)
                    ) {
                        bigEnough3.add(option)
                    }
                }
                Collections.min(bigEnough3, SizeAreaComparator())
            }
        } else {
            previewSize =
                Collections.max(bigEnough, AspectRatioComparator(context))
        }

        // 初始化 imageReader
        imageReader = ImageReader.newInstance(
            previewSize!!.width, previewSize!!.height, ImageFormat.JPEG, 3
        )
        // Images arrive on the background handler thread; the listener copies the bytes and passes
        // them to detectExecutor.
        imageReader!!.setOnImageAvailableListener(ImageAvailableListener(), backgroundHandler)
        captureSurface = imageReader!!.surface

        // 设置预览 SurfaceTexture 尺寸
        val surfaceTexture = textureFuture.get()!!

        // Height and width are passed swapped, matching the height/width ratio used in
        // fitToPreview, so the view is fitted to the rotated frame.
        textureView.setAspectRatio(previewSize!!.height, previewSize!!.width)
        // Posted to the TextureView so the buffer is sized and the preview surface published after
        // the aspect-ratio change has been queued.
        textureView.post {
            setupPreviewSurface(surfaceTexture)
        }
    }

    /**
     * Completing previewSurfaceFuture here is what lets a waiting MSG_CREATE_CAPTURE_SESSION
     * proceed; captureSurface was already assigned before this was posted.
     */
    private fun setupPreviewSurface(surfaceTexture: SurfaceTexture) {
        surfaceTexture.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)
        previewSurfaceFuture!!.set(Surface(surfaceTexture))
    }

    /**
     * 对比例不一致的裁剪以匹配最终显示的预览效果
     */
    private fun fitToPreview(originBitmap: Bitmap): Bitmap {
        // Compares the view's width/height with the preview's height/width; only the side that
        // overflows is cropped, and the input is recycled whenever a new bitmap is made.
        val viewRatio = width.toFloat() / height
        val previewRatio = previewSize!!.height.toFloat() / previewSize!!.width
        val destBitmap: Bitmap
        // Example: view 1080x1200 (0.9) against preview 1440x1080 (0.75); a 1080-wide bitmap keeps
        // its width and is cut from the top to 1080 * 1200 / 1080 = 1200 rows.
        if (viewRatio > previewRatio) {
            // view 的宽高比更大，裁剪原图的高度
            val clipWidth = originBitmap.width.toFloat() * height / width
            destBitmap = cropBitmap(originBitmap, 0, 0, originBitmap.width, clipWidth.toInt())
            originBitmap.recycle()
        } else if (viewRatio < previewSize!!.height.toFloat() / previewSize!!.width) {
            // view 的宽高比更小，裁剪原图的宽度
            val destWidth = originBitmap.height.toFloat() * width / height
            // Example: view 1080x1920 (0.5625) against 0.75; a 1440-high bitmap keeps its height
            // and is cut to 1440 * 1080 / 1920 = 810 columns, taken from the left, or from x =
            // width - 810 under RTL.
            destBitmap = cropBitmap(
                originBitmap,
                if (isRtl()) (originBitmap.width - destWidth).toInt() else 0,
                0,
                destWidth.toInt(),
                originBitmap.height
            )
            originBitmap.recycle()
        } else {
            // 无需裁剪
            return originBitmap
        }
        return destBitmap
    }


    /**
     * 查找前置和后置摄像头
     */
    private fun findCameras() {
        // Cameras without a stream configuration map or SurfaceTexture output sizes are skipped,
        // since they cannot feed the preview.
        val cameraIdList = cameraManager.cameraIdList
        var hasFrontCamera = false
        var hasBackCamera = false
        for (cameraId in cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            val map =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            if (map == null
                || map.getOutputSizes(SurfaceTexture::class.java) == null
            ) {
                continue
            }
            // The continue after a front match keeps one camera from also being taken as the back
            // camera; later cameras of the same facing are ignored.
            if (!hasFrontCamera
                && characteristics.get(CameraCharacteristics.LENS_FACING) != null
                && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
            ) {
                frontCameraId = cameraId
                frontCharacteristics = characteristics
                hasFrontCamera = true
                continue
            }
            if (!hasBackCamera
                && characteristics.get(CameraCharacteristics.LENS_FACING) != null
                && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
            ) {
                backCameraId = cameraId
                backCharacteristics = characteristics
                hasBackCamera = true
            }
        }
    }

    private fun findIvImage(): ImageView {
        return findViewById(R.id.iv_image)
    }

    /**
     * The camera id travels as the message obj; MSG_OPEN_CAMERA casts it back to String.
     */
    private fun sendOpenMessage(cameraId: String) {
        backgroundHandler?.obtainMessage(MSG_OPEN_CAMERA, cameraId)?.sendToTarget()
    }

    /**
     * Each start creates a new thread and Handler; all camera2 commands from this view then run on
     * it in the order they were sent.
     */
    private fun startBackgroundThread() {
        handlerThread = HandlerThread("face-camera-handler")
        handlerThread!!.start()
        backgroundHandler = Handler(handlerThread!!.looper, this)
    }

    private fun startRepeatingRequest() {
        backgroundHandler?.sendEmptyMessage(MSG_START_REPEATING_REQUEST)
    }

    /**
     * quitSafely still runs messages already queued, such as the close messages stopDetection
     * sends just before, while nulling the handler drops any later send.
     */
    private fun stopBackgroundThread() {
        handlerThread?.quitSafely()
        handlerThread = null
        backgroundHandler = null
    }

    private fun closeCamera() {
        backgroundHandler?.sendEmptyMessage(MSG_CLOSE_CAMERA)
    }

    private fun closeCaptureSession() {
        backgroundHandler?.sendEmptyMessage(MSG_CLOSE_CAPTURE_SESSION)
    }

    /**
     * The handler thread waits on the preview surface and device futures, so this can be queued
     * right after the open message.
     */
    private fun createCaptureSession() {
        backgroundHandler?.sendEmptyMessage(MSG_CREATE_CAPTURE_SESSION)
    }

    /**
     * 检测逻辑
     * 1. 解码拍摄的图片，旋转，前置摄像头时做镜像处理
     * 2. 裁剪到预览显示区域，再裁剪到圆形框区域
     * 3. 使用 FaceDetector 检测裁剪后的 Bitmap
     * 4. 找到人脸则停止相机，更新UI
     */
    private fun processFrame(data: ByteArray) {
        // Runs on the single detectExecutor thread; only the listener callbacks are posted back to
        // the main thread.
        mainHandler.post { notifyProcessingStarted() }
        // RGB_565 is required by FaceDetector, so decoding straight into it avoids a later
        // conversion.
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        val originBitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)
        val characteristics = if (usingFrontCamera) {
            frontCharacteristics
        } else {
            backCharacteristics
        }
        // Rotation uses the sensor orientation of whichever camera was last opened, as recorded in
        // usingFrontCamera by MSG_OPEN_CAMERA.
        val rotatedBitmap = rotateBitmap(
            originBitmap, characteristics!!.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
        )
        originBitmap.recycle()
        // The front-camera frame is mirrored so the captured image has the same orientation as the
        // preview the user saw.
        val realBitmap = if (usingFrontCamera) {
            val mirrorBitmap = flipHorizontally(
                rotatedBitmap
            )
            rotatedBitmap.recycle()
            fitToPreview(
                mirrorBitmap
            )
        } else fitToPreview(
            rotatedBitmap
        )

        // 裁剪 Bitmap 到圆形框区域
        val faceBitmap = cropToFrame(realBitmap)

        /*
         * 同步阻塞找人脸，最多找1张
         * 格式要求：
         * 1. 格式要求是RGB_565
         * 2.宽度必须是偶数
         */
        val detector = FaceDetector(faceBitmap.width, faceBitmap.height, 1)
        // Only one face is searched for, so any detection counts as a match.
        val faces = arrayOfNulls<FaceDetector.Face>(1)
        val count = detector.findFaces(faceBitmap, faces)
        // On a match the camera is shut down and the full fitted bitmap, not the oval crop, is
        // handed to the ImageView; that bitmap is kept alive for getImageBitmap.
        if (count > 0) {
            stopDetection()
            mainHandler.post {
                showFaceImage(realBitmap)
            }
        } else {
            realBitmap.recycle()
            mainHandler.post { notifyNoFace() }
        }
        faceBitmap.recycle()
        // Clearing the flag last allows the next captureFrame only after this frame is fully
        // handled.
        detecting = false
    }

    /*** 是否存在摄像头 */
    fun hasCamera(): Boolean {
        // Reflects only the cameras accepted by findCameras, i.e. those with SurfaceTexture output
        // and a front or back facing.
        return frontCameraId != null || backCameraId != null
    }

    /*** 开启摄像头 */
    fun startCamera() {
        // Resets the UI to live preview so a previous result image is hidden and the mask is drawn
        // again.
        faceFound = false
        ivImage.isVisible = false
        textureView.isVisible = true
        ivImage.setImageBitmap(null)
        // Prefers the front camera and falls back to the back one; with neither, nothing starts
        // and no thread is created.
        val cameraId = frontCameraId ?: backCameraId
        cameraId?.let {
            startBackgroundThread()

            // 打开相机
            sendOpenMessage(it)
            // 创建 CaptureSession
            createCaptureSession()
            // 开始根据 CaptureRequest 捕获图像
            startRepeatingRequest()
        }
    }

    /*** 停止检测 */
    fun stopDetection() {
        // Queued in this order so the session closes before the device, and both run before the
        // thread quits.
        closeCaptureSession()
        closeCamera()
        stopBackgroundThread()
    }

    /*** 切换前后摄像头 */
    fun switchCamera(): Boolean {
        // Only allowed while a session is configured; returns false, queuing nothing, when the
        // other-facing camera does not exist.
        if (sessionReady) {
            val cameraId = cameraDeviceFuture?.get()?.id
            // Example: with the back camera open and no front camera, newCameraId is null and the
            // call returns false.
            val newCameraId = if (cameraId == frontCameraId) backCameraId else frontCameraId
            if (newCameraId != null) {
                closeCaptureSession()
                closeCamera()
                sendOpenMessage(newCameraId)
                createCaptureSession()
                startRepeatingRequest()
                return true
            }
        }
        return false
    }

    /**
     * 绘制抠图效果
     * 1. 对View处理抠图效果，抠出圆形，周围为遮罩色(kyc_face_detect_mask_color)
     * 2. 绘制圆形边框
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Children, meaning the preview or the result image, are drawn first; the mask is then
        // painted over them.
        super.dispatchDraw(canvas)
        // The mask is drawn into its own layer so the CLEAR oval erases only the mask color,
        // leaving the preview beneath visible through the hole; restoring the layer composites it
        // over the children.
        if (!faceFound) {
            // 执行抠图效果
            val saveLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            // 绘制半透明背景
            canvas.drawColor(getColor(R.color.kyc_face_detect_mask_color))
            // 设置使用裁剪模式，裁剪
            maskPaint.xfermode = clearXfermode
            // 绘制圆形
            canvas.drawOval(frameRect!!, maskPaint)
            // 清除裁剪模式
            maskPaint.xfermode = null
            canvas.restoreToCount(saveLayer)

            // 绘制圆形边框
            canvas.drawOval(frameRect!!, borderPaint)
        }
    }

    /*** 获取当前显示的图片Bitmap */
    fun getImageBitmap(): Bitmap? {
        // Returns the bitmap shown after a successful detection, or null before one or after
        // startCamera clears the image.
        return (ivImage.drawable as? BitmapDrawable)?.bitmap
    }

    /**
     * openCamera needs the camera permission; the caller must hold it before startCamera or
     * switchCamera, as nothing here checks it.
     */
    @SuppressLint("MissingPermission")
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Fresh futures are made for each open so later steps never read the device,
            // characteristics or surface of a previously opened camera.
            MSG_OPEN_CAMERA -> {
                cameraDeviceFuture = SettableFuture()
                characteristicsFuture = SettableFuture()
                previewSurfaceFuture = SettableFuture()
                val cameraId = msg.obj as String
                usingFrontCamera = cameraId == frontCameraId
                // 打开指定 cameraId 的相机
                cameraManager.openCamera(
                    cameraId,
                    CameraStateCallback(),
                    mainHandler
                )
            }

            // sessionReady is cleared first so captureFrame and switchCamera refuse to act while
            // the camera is being torn down.
            MSG_CLOSE_CAMERA -> {
                sessionReady = false
                cameraDeviceFuture?.get()?.close()
                cameraDeviceFuture = null
                characteristicsFuture = null
                captureSurface = null
                imageReader?.close()
                imageReader = null
                previewSurfaceFuture = null
            }

            // The session targets both the preview surface and the JPEG reader surface, so later
            // preview and still requests can use either.
            MSG_CREATE_CAPTURE_SESSION -> {
                val list = mutableListOf<Surface?>()
                list.add(previewSurfaceFuture!!.get())
                list.add(captureSurface)
                captureSessionFuture = SettableFuture()

                cameraDeviceFuture?.get()?.createCaptureSession(
                    list, SessionStateCallback(), mainHandler
                )
            }

            // Reading the future waits for the session if creation is still pending, so a close
            // queued right after a create does not skip it.
            MSG_CLOSE_CAPTURE_SESSION -> {
                sessionReady = false
                captureSessionFuture?.get()?.close()
                captureSessionFuture = null
            }

            // The repeating preview request targets only the preview surface, so JPEG frames reach
            // the ImageReader only from still captures.
            MSG_START_REPEATING_REQUEST -> {
                val cameraDevice = cameraDeviceFuture?.get()
                val cameraCaptureSession = captureSessionFuture?.get()
                if (cameraDevice != null && cameraCaptureSession != null) {
                    val builder =
                        cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                    builder.addTarget(previewSurfaceFuture!!.get())
                    // 捕获
                    cameraCaptureSession.setRepeatingRequest(
                        builder.build(), PreviewCaptureCallback(), mainHandler
                    )
                }
            }

            // Waits at most 100 ms for each of the device and session before giving up on this
            // capture.
            MSG_START_CAPTURE_REQUEST -> {
                val cameraDevice = cameraDeviceFuture?.get(100, TimeUnit.MILLISECONDS)
                val cameraCaptureSession = if (cameraDevice != null) {
                    captureSessionFuture?.get(100, TimeUnit.MILLISECONDS)
                } else {
                    null
                }
                // The still request targets only the reader surface; its result arrives through
                // ImageAvailableListener.
                if (cameraDevice != null && cameraCaptureSession != null) {
                    val builder = cameraDevice.createCaptureRequest(
                        CameraDevice.TEMPLATE_STILL_CAPTURE
                    )
                    builder.addTarget(captureSurface!!)
                    cameraCaptureSession.capture(
                        builder.build(), CaptureSessionCallback(), mainHandler
                    )
                } else {
                    // A skipped capture gets no callback, so captureFrame is freed here.
                    detecting = false
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run too, which for a plain Handler
        // does nothing.
        return false
    }

    /**
     * Stopping on detach closes the session and camera and ends the handler thread when the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        stopDetection()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // 圆形框的大小，不要太挨着边，取 width - KycSizes.largeSize * 2
        val size = width - KycSizes.largeSize * 2
        // 圆形框顶部，为 height * 0.2
        val top = height * 0.2f
        // The oval's height is 1.2631578 times its width, so it is taller than wide. Example: a
        // 900-wide oval is about 1136.8 high.
        frameRect = RectF(
            KycSizes.largeSize.toFloat(),
            top,
            KycSizes.largeSize.toFloat() + size,
            top + size * 1.2631578f // 根据圆形宽高计算矩形高
        )
    }

    /**
     * 捕获一张高像素的图片
     */
    fun captureFrame() {
        // detecting is set before the message is sent, so repeated taps are ignored until
        // processing or a failure callback clears it.
        if (detecting || !sessionReady) {
            return
        }
        detecting = true
        backgroundHandler?.sendEmptyMessage(MSG_START_CAPTURE_REQUEST)
    }

    /*** 相机状态回调 */
    private inner class CameraStateCallback : CameraDevice.StateCallback() {
        /**
         * Completing both futures releases the handler thread's waiting messages; preview sizing
         * is posted to the main thread.
         */
        override fun onOpened(camera: CameraDevice) {
            cameraDeviceFuture!!.set(camera)
            characteristicsFuture!!.set(getCharacteristics(camera.id))
            this@FaceDetectView.post { configureFromCharacteristics() }
        }

        /**
         * The device is still stored so any waiting handler-thread step can continue, and the
         * queued close then releases it.
         */
        override fun onDisconnected(camera: CameraDevice) {
            cameraDeviceFuture!!.set(camera)
            closeCamera()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            cameraDeviceFuture!!.set(camera)
            closeCamera()
        }

        private fun configureFromCharacteristics() {
            configurePreviewSize(characteristicsFuture!!.get() ?: return)
        }
    }

    /**
     * onConfigured sets sessionReady, which is what enables captureFrame and switchCamera.
     */
    private inner class SessionStateCallback : CameraCaptureSession.StateCallback() {
        override fun onConfigured(session: CameraCaptureSession) {
            captureSessionFuture!!.set(session)
            sessionReady = true
        }

        /**
         * The future is completed even on failure so a waiting MSG_START_REPEATING_REQUEST does
         * not wait forever, and the session and camera close are then queued.
         */
        override fun onConfigureFailed(session: CameraCaptureSession) {
            captureSessionFuture!!.set(session)
            closeCaptureSession()
            closeCamera()
            sessionReady = false
        }
    }

    /**
     * Preview results need no handling; an empty callback is passed to setRepeatingRequest.
     */
    private inner class PreviewCaptureCallback : CameraCaptureSession.CaptureCallback()

    /**
     * Each failure path clears detecting so a new capture can be requested; on success
     * processFrame clears it instead.
     */
    private inner class CaptureSessionCallback : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
            super.onCaptureSequenceAborted(session, sequenceId)
            detecting = false
        }

        override fun onCaptureBufferLost(
            session: CameraCaptureSession,
            request: CaptureRequest,
            target: Surface,
            frameNumber: Long,
        ) {
            super.onCaptureBufferLost(session, request, target, frameNumber)
            detecting = false
        }

        override fun onCaptureFailed(
            session: CameraCaptureSession, request: CaptureRequest,
            failure: CaptureFailure,
        ) {
            super.onCaptureFailed(session, request, failure)
            detecting = false
        }
    }

    // 适用于摄像头流使用 ImageFormat.JPEG 格式
    private inner class ImageAvailableListener : ImageReader.OnImageAvailableListener {
        /**
         * Runs on the background handler thread; acquireNextImage may yield null, in which case
         * nothing is done.
         */
        override fun onImageAvailable(reader: ImageReader) {
            val image = reader.acquireNextImage() ?: return
            val buffer = image.planes[0].buffer
            // The JPEG bytes are copied out so the Image can be closed right away and its buffer
            // returned to the reader, which holds at most three.
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            // The single-thread executor processes frames one after another, off both the main and
            // the camera handler threads.
            detectExecutor.submit {
                processFrame(data)
            }
            image.close()
        }
    }

    /**
     * Larger means closer to the screen's width/height ratio. Example: screen 1080x2340 (about
     * 0.46); 1440x1080 (1.33) is 0.87 away and beats 1920x1080 (1.78), which is 1.32 away.
     */
    class AspectRatioComparator(private val context: Context) :
        Comparator<Size> {
        // We cast here to ensure the multiplications won't overflow
        override fun compare(lhs: Size, rhs: Size): Int {
            val viewRatio =
                (DensityUtils.getScreenWidth(context).toFloat() / DensityUtils.getScreenHeight(
                    context
                ).toFloat())
            val lhsSize = lhs.width.toFloat() / lhs.height.toFloat()
            val rhsSize = rhs.width.toFloat() / rhs.height.toFloat()
            // The arguments are reversed (rhs distance compared to lhs distance), so a smaller
            // distance for lhs returns a positive value.
            val compare = (kotlin.math.abs(rhsSize - viewRatio)).compareTo(
                kotlin.math.abs(lhsSize - viewRatio)
            )
            // Equal distances fall back to area, so Collections.max picks the larger of two
            // equally matched sizes.
            return if (compare == 0) java.lang.Long.signum(
                lhs.width.toLong() * lhs.height.toLong() - rhs.width.toLong() * rhs.height.toLong()
            ) else compare
        }
    }

    /**
     * Orders by pixel area; used with Collections.min to take the smallest size in the last
     * fallback tier.
     */
    class SizeAreaComparator : Comparator<Size> {
        // We cast here to ensure the multiplications won't overflow
        override fun compare(lhs: Size, rhs: Size): Int {
            return java.lang.Long.signum(
                lhs.width.toLong() * lhs.height.toLong() - rhs.width.toLong() * rhs.height.toLong()
            )
        }
    }

    companion object {
        private const val MSG_OPEN_CAMERA = 0x01

        private const val MSG_CLOSE_CAMERA = 0x02

        private const val MSG_CREATE_CAPTURE_SESSION = 0x03

        private const val MSG_CLOSE_CAPTURE_SESSION = 0x04

        private const val MSG_START_REPEATING_REQUEST = 0x05

        private const val MSG_START_CAPTURE_REQUEST = 0x06

        /**
         * Minimum edge in pixels for first-tier preview sizes; the second tier subtracts 300 from
         * it.
         */
        private const val DEFAULT_VIEW_SIZE = 600

        /**
         * Upper edge bound for the first two tiers and lower bound for the third.
         */
        private const val DEFAULT_MAX_VIEW_SIZE = 2080
    }
}
