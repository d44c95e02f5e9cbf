/*
 * Draws its children normally and overlays a blurred copy of a rectangular region of its own
 * content. On Android S and above with a hardware canvas, draw records the content into one
 * RenderNode and replays it into a second node that carries a blur RenderEffect and is clipped to
 * the region. Otherwise a pre-draw listener, registered only below S, renders the view into a
 * region-sized bitmap and blurs it with the RenderScript Toolkit, and draw paints that bitmap at
 * the region's offset. The region comes from onSizeChanged, using the styled attributes, or from
 * setBlurRegion.
 */
package com.quarenia.trade.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.quarenia.trade.R
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.google.android.renderscript.Toolkit

@Suppress("unused")
class PartBlurFrameLayout(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(
    context, attrs
) {
    companion object {
        const val BLUR_DOWNSCALE = 8
    }

    private var translationX = 0
    private var translationY = 0
    /**
     * These are read while the view is being constructed, when width and height are still 0, so
     * the region stays empty until onSizeChanged or setBlurRegion sets it.
     */
    private var regionWidth = width
    private var regionHeight = height
    private var blurRadius = 25

    // Configured width and height of the blur region; -1 means derive them from the view size
    private var configuredWidth = -1
    private var configuredHeight = -1

    // Right and bottom offsets subtracted from the view size when no width or height is configured; -1 means unset
    private var rightOffset = -1
    private var bottomOffset = -1

    // Edge the blur region is anchored to: 0 left, 1 right, 2 top, 3 bottom
    private var anchorMode = 0

    private val blurPaint = Paint()
    private var sourceCanvas: Canvas? = null
    private var sourceBitmap: Bitmap? = null
    private var blurredBitmap: Bitmap? = null
    /**
     * True right after a capture; the invalidate that follows triggers another pre-draw, which
     * sees this flag, clears it and does not capture again.
     */
    private var blurCaptured = false
    private var radiusAnimator: ValueAnimator = ValueAnimator()
    private var skipBlurFallback: Boolean = false

    // Alternates between capturing the blurred region and skipping a pass
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (isShown && prepareBitmaps() && !blurCaptured) {
            if (sourceCanvas != null) {
                val saveCount = sourceCanvas!!.save()
                // Shifting by the region origin puts the region's top-left corner at the bitmap's
                // origin, so the region-sized bitmap holds exactly the region.
                sourceCanvas!!.translate(-translationX.toFloat(), -translationY.toFloat())

                // Drawing into sourceCanvas re-enters draw, where the canvas != sourceCanvas
                // checks keep the previous blur from being painted into the capture.
                draw(sourceCanvas!!)
                blurCaptured = true
                blurredBitmap = Toolkit.blur(sourceBitmap!!, blurRadius)
                sourceCanvas!!.restoreToCount(saveCount)
                invalidate()
            }
        } else {
            blurCaptured = false
        }
        true
    }

    private var contentNode: RenderNode? = null
    private var blurNode: RenderNode? = null

    /**
     * Modify blur radius
     */
    fun setRadius(blurRadius: Int) {
        this.blurRadius = blurRadius
        invalidate()
    }

    /**
     * Modify the origin and size of the blurring region
     */
    @JvmOverloads
    fun setBlurRegion(
        translationX: Int, translationY: Int, regionWidth: Int = width - translationX, regionHeight: Int = height - translationY
    ) {
        // Each value is clamped to the current view size: on a 1080 by 400 view,
        // setBlurRegion(-20, 500, 2000, 100) becomes origin (0, 400) with size 1080 by 100.
        var translationX = translationX
        var translationY = translationY
        var regionWidth = regionWidth
        var regionHeight = regionHeight
        // Sanitize input
        if (translationX < 0) {
            translationX = 0
        } else if (translationX > width) {
            translationX = width
        }
        if (translationY < 0) {
            translationY = 0
        } else if (translationY > height) {
            translationY = height
        }
        if (regionWidth < 0) {
            regionWidth = 0
        } else if (regionWidth > width) {
            regionWidth = width
        }
        if (regionHeight < 0) {
            regionHeight = 0
        } else if (regionHeight > height) {
            regionHeight = height
        }
        // Only a change invalidates, so setting the same region again causes no redraw.
        if (translationX != this.translationX || translationY != this.translationY || regionHeight != this.regionHeight || regionWidth != this.regionWidth) {
            this.translationX = translationX
            this.translationY = translationY
            this.regionWidth = regionWidth;
            this.regionHeight = regionHeight
            invalidate()
        }
    }

    fun startRadiusAnimation(startRadius: Int, endRadius: Int, duration: Long, skipBlurFallback: Boolean = false) {
        // Dropping both references makes the next pre-draw allocate a new source bitmap, and until
        // a new capture exists draw has no earlier blurredBitmap to show.
        blurredBitmap = null
        sourceBitmap = null
        this.skipBlurFallback = skipBlurFallback
        radiusAnimator.apply {
            setIntValues(startRadius, endRadius)
            this.duration = duration
            addUpdateListener {
                blurRadius = it.animatedValue as Int
                invalidate()
            }
        }.start()

    }

    private fun prepareBitmaps(): Boolean {
        // An empty region or a zero radius leaves nothing to blur, and a zero radius also frees
        // the bitmaps.
        if (regionWidth == 0 || regionHeight == 0) {
            return false
        } else if (blurRadius == 0) {
            releaseBitmaps()
            return false
        }
        // The stored radius is capped at 25 before the listener blurs with it; for example, 40
        // becomes 25.
        if (blurRadius > 25) {
            blurRadius = 25
        }
        // The bitmap and canvas are rebuilt only when missing or when the region size no longer
        // matches the bitmap, for example after the region grows from 500 by 200 to 600 by 200.
        if (sourceCanvas == null || sourceBitmap == null || sourceBitmap!!.width != regionWidth || sourceBitmap!!.height != regionHeight) {
            releaseBitmaps()
            try {
                sourceBitmap = Bitmap.createBitmap(
                    regionWidth,
                    regionHeight,
                    Bitmap.Config.ARGB_8888
                )
                sourceCanvas = Canvas(sourceBitmap!!)
                return true
            } catch (e: OutOfMemoryError) {
                // Running out of memory is logged and treated as having no bitmap, so this pass
                // skips the capture; any other error still frees the bitmaps before it is
                // rethrown.
                Logger.logError("PartBlurFrameLayout", e.message)
            } catch (e: Throwable) {
                releaseBitmaps()
                throw e
            }
            releaseBitmaps()
            return false
        }
        return true
    }

    private fun releaseBitmaps() {
        if (sourceBitmap != null) {
            sourceBitmap?.recycle()
            sourceBitmap = null
        }
        if (blurredBitmap != null) {
            blurredBitmap?.recycle()
            blurredBitmap = null
        }
    }

    override fun draw(canvas: Canvas) {
        // A radius of 0 or less draws only the children, with no overlay on either path.
        if (blurRadius <= 0) {
            super.draw(canvas)
            return
        }
        // Records the content once and draws it. The same node is then replayed through blurNode,
        // which is positioned at the region origin and sized to the region. The translated
        // recording canvas aligns the region's content with the node's top-left corner. The
        // RenderNodes exist here because init creates them on S and above. Only a hardware canvas
        // draws render nodes: drawn into a bitmap, the view takes the software path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && canvas.isHardwareAccelerated) {
            // Get content from this view
            contentNode!!.setPosition(0, 0, width, height)
            super.draw(contentNode!!.beginRecording())
            contentNode!!.endRecording()
            canvas.drawRenderNode(contentNode!!)

            // Blur content
            blurNode!!.setRenderEffect(
                RenderEffect.createBlurEffect(
                    blurRadius.toFloat(), blurRadius.toFloat(), Shader.TileMode.CLAMP
                )
            )
            blurNode!!.setPosition(0, 0, regionWidth, regionHeight)
            blurNode!!.setTranslationY(translationY.toFloat())
            blurNode!!.setTranslationX(translationX.toFloat())

            // Clip blurred content
            val canvasBlur = blurNode!!.beginRecording()
            canvasBlur.translate(-translationX.toFloat(), -translationY.toFloat())
            canvasBlur.drawRenderNode(contentNode!!)
            blurNode!!.endRecording()

            // Draw blurred content
            canvas.drawRenderNode(blurNode!!)
            return
        }

        // While the radius animates, the latest captured source is blurred again on every draw at
        // the current radius, so the blur follows the animation between captures.
        if (radiusAnimator.isRunning && !skipBlurFallback && sourceBitmap != null && canvas != sourceCanvas) {
            super.draw(canvas)
            canvas.drawBitmap(Toolkit.blur(sourceBitmap!!, blurRadius), translationX.toFloat(), translationY.toFloat(), blurPaint)
        } else {
            super.draw(canvas)
            if (canvas != sourceCanvas && blurredBitmap != null) {
                canvas.drawBitmap(
                    blurredBitmap!!,
                    translationX.toFloat(),
                    translationY.toFloat(),
                    blurPaint
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The captures are needed only below S, because on S and above draw blurs through render
        // nodes instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Add draw listener
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
    }

    override fun onDetachedFromWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Remove listener
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            releaseBitmaps()
        }
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Get width
        var viewWidth = w
        // A configured width wins; otherwise a right offset is taken off the view width, so w =
        // 1080 with rightOffset 80 gives 1000.
        if (configuredWidth != -1) {
            viewWidth = configuredWidth
        } else if (rightOffset != -1) {
            viewWidth -= rightOffset
        }

        // Get height
        var viewHeight = h
        if (configuredHeight != -1) {
            viewHeight = configuredHeight
        } else if (bottomOffset != -1) {
            val statusBarHeight = this.context.getStatusBarHeight()
            val position = IntArray(2)
            getLocationOnScreen(position)
            // Anchored to the bottom in a view that starts at the top of the screen, the status
            // bar height is also taken off: h 2000, bottomOffset 100 and a status bar of 60 give
            // 1840.
            viewHeight = if (anchorMode == 3 && position[1] == 0 && statusBarHeight > 0) {
                h - bottomOffset - statusBarHeight
            } else {
                h - bottomOffset
            }
        }

        // Left and top anchors both put the region at the view's origin. Right and bottom push it
        // against that edge: w 1080 with width 1000 gives x 80, and h 2000 with height 1840 gives
        // y 160. Any other anchor value leaves the region unchanged.
        when (anchorMode) {
            // left
            0 -> setBlurRegion(0, 0, viewWidth, viewHeight)
            // right
            1 -> setBlurRegion(
                w - viewWidth, 0, viewWidth, viewHeight
            )

            // top
            2 -> setBlurRegion(0, 0, viewWidth, viewHeight)
            // bottom
            3 -> setBlurRegion(0, h - viewHeight, viewWidth, viewHeight)
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PartBlurFrameLayout)
        // Each dimension defaults to -1, so when an attribute is absent the unset checks in
        // onSizeChanged apply.
        configuredWidth = typedArray.getDimension(3, -1.0f).toInt()
        configuredHeight = typedArray.getDimension(1, -1.0f).toInt()
        rightOffset = typedArray.getDimension(5, -1.0f).toInt()
        bottomOffset = typedArray.getDimension(4, -1.0f).toInt()
        blurRadius = typedArray.getInt(2, 25)
        anchorMode = typedArray.getInt(0, 0)
        typedArray.recycle()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentNode = RenderNode("content")
            blurNode = RenderNode("blur")
        }

        // Without this flag a ViewGroup that draws nothing itself can be drawn through
        // dispatchDraw alone, which would bypass the overridden draw and its overlay.
        setWillNotDraw(false)
    }
}
