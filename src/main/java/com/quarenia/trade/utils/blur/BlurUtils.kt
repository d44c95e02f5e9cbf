/*
 * Produces blurred bitmaps of a view or of a bitmap. viewToBlurBitmap waits for the view's next
 * pre-draw and posts a coroutine on the view tree's lifecycle scope. That coroutine draws the
 * chosen fraction of the view into a bitmap, blurs it with Toolkit off the main thread and hands
 * it to the callback. Every call shares the file-level version counter and blurJob: each call
 * cancels the previous job and bumps the counter, so only the newest request delivers a result.
 * Bitmap.blur separately picks a GPU or Toolkit path by API level.
 */
package com.quarenia.trade.utils.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.HardwareRenderer
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.hardware.HardwareBuffer
import android.media.ImageReader
import android.os.Build
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quarenia.trade.utils.Logger
import com.google.android.renderscript.Toolkit
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Job of the latest request; each new call cancels it before scheduling its own.
 */
private var blurJob: Job? = null

/**
 * Used to detect whether the blur job is outdated.
 */
private var version = 0

/**
 * Rises by one on every viewToBlurBitmap call, so callers can compare it with a value they saved
 * earlier.
 */
fun getVersion(): Int {
    return version
}

/**
 * The part values are fractions of the view's width and height; e.g. 0, 0.5, 1, 1 on a 200x400
 * view captures the lower 200x200 half.
 */
fun View.viewToBlurBitmap(
    radius: Int,
    partStart: Float,
    partTop: Float,
    partEnd: Float,
    partBottom: Float,
    onBlurBitmapCreated: (Bitmap?) -> Unit
) {
    version++

    blurJob?.cancel()
    // A zero radius reports null at once, after any older job has already been cancelled.
    if (radius == 0) {
        onBlurBitmapCreated(null)
        return
    }

    // Radii above 25 are lowered to 25 before being passed to Toolkit.blur.
    val safeRadius = radius.coerceAtMost(25)

    // Captured so both the job start and the final delivery can tell whether a newer call happened
    // meanwhile.
    val currentVersion = version
    OneShotPreDrawListener.add(this) {
        // Posting after the pre-draw runs the capture once layout has given the view its size.
        post {
            val view = this
            val owner = view.findViewTreeLifecycleOwner() ?: return@post
            blurJob = owner.lifecycleScope.launch {
                if (currentVersion != version) {
                    return@launch
                }

                // With no size yet, the whole request is scheduled again, which also bumps the
                // version.
                if (view.width <= 0 || view.height <= 0) {
                    Logger.logWarn(
                        "BlurUtils",
                        "blur ignored because of size issue(w=${view.width}, h=${view.height})"
                    )
                    viewToBlurBitmap(safeRadius, partStart, partTop, partEnd, partBottom, onBlurBitmapCreated)
                    return@launch
                }

                // Part size limit
                var safePartStart = partStart
                var safePartTop = partTop
                var safePartEnd = partEnd
                var safePartBottom = partBottom
                // Only the outer bounds are clamped into 0..1; e.g. partEnd 1.3 becomes 1, while a
                // start above the end is left as it is.
                if (safePartStart < 0f) safePartStart = 0f
                if (safePartTop < 0f) safePartTop = 0f
                if (safePartEnd > 1f) safePartEnd = 1f
                if (safePartBottom > 1f) safePartBottom = 1f

                try {
                    val partWidth = width * (safePartEnd - safePartStart)
                    val partHeight = height * (safePartBottom - safePartTop)
                    val translationX = width * safePartStart
                    val translationY = height * safePartTop
                    val bitmap = Bitmap.createBitmap(
                        partWidth.toInt(),
                        partHeight.toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    // The negative shift puts the part's top-left corner at the bitmap origin;
                    // e.g. partTop 0.5 on a 400-high view shifts up by 200.
                    canvas.translate(-translationX, -translationY)
                    this@viewToBlurBitmap.draw(canvas)

                    // The blur runs on Dispatchers.Default, so the main thread is not blocked
                    // while it works.
                    val blurBitmap = withContext(Dispatchers.Default) {
                        Toolkit.blur(bitmap, safeRadius)
                    }
                    // A newer call during the blur means this result is dropped.
                    if (currentVersion == version) {
                        onBlurBitmapCreated(blurBitmap)
                    }
                } catch (e: CancellationException) {
                    Logger.logError("BlurUtils", "blur image failed : ${e.stackTraceToString()}")
                }
            }
        }
    }
}

/**
 * From Android 12 on, the blur runs on the GPU through a RenderNode and the result is read back
 * through an ImageReader. Older versions blur the bitmap with Toolkit.
 */
suspend fun Bitmap.blur(radius: Int): Bitmap? {
    // A radius outside 1..25 inclusive throws IllegalArgumentException.
    require(radius in 1..25) { "The radius should be between 1 and 25. $radius provided." }

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        return Toolkit.blur(this, radius)
    }

    val reader = ImageReader
        .newInstance(
            width,
            height,
            42,
            1,
            HardwareBuffer.USAGE_GPU_COLOR_OUTPUT or HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE
        )

    val node = RenderNode("blur").apply {
        setPosition(0, 0, width, height)
        // Apply a blur effect to the RenderNode
        val blurRenderEffect =
            RenderEffect.createBlurEffect(
                radius.toFloat(), radius.toFloat(), Shader.TileMode.CLAMP
            )
        setRenderEffect(blurRenderEffect)

        val canvas = beginRecording(width, height)
        canvas.drawBitmap(this@blur, 0f, 0f, null)
        endRecording()
    }

    // Render the node into the reader's surface and wait until the frame is presented
    val renderer = HardwareRenderer()
    renderer.setSurface(reader.surface)
    renderer.setContentRoot(node)
    // setWaitForPresent makes syncAndDraw block until the frame reaches the reader, so
    // acquireNextImage can find it.
    renderer.createRenderRequest().setWaitForPresent(true).syncAndDraw()

    // The reader holds at most one image, and null means no frame was queued.
    val image = reader.acquireNextImage() ?: return null
    val buffer = image.hardwareBuffer ?: kotlin.run {
        image.close()
        return null
    }
    val wrapped = Bitmap.wrapHardwareBuffer(buffer, null)

    // The bitmap is created from the buffer before the buffer and image handles are closed.
    buffer.close()
    image.close()

    return wrapped
}
