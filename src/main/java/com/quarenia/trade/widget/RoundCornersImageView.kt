/*
 * Image view that clips its drawing to a rectangle with a separate radius at each corner. The
 * radii come from styled attributes or from the setters, each of which triggers a redraw. onDraw
 * builds a rounded-rect path over the full view bounds and clips to it before the image is drawn.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.quarenia.trade.R

class RoundCornersImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var topLeftRadius: Float = 0f
    private var topRightRadius: Float = 0f
    private var bottomRightRadius: Float = 0f
    private var bottomLeftRadius: Float = 0f

    private val path = Path()
    private val rect = RectF()

    init {
        // 使用软件层（确保 clipPath 生效）
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornersImageView, 0, 0)
            val cornerRadius = typedArray.getDimension(R.styleable.RoundCornersImageView_corners_radius, 0f)
            // Each corner uses its own attribute when set and the shared corners_radius otherwise,
            // which itself defaults to 0.
            topLeftRadius = typedArray.getDimension(R.styleable.RoundCornersImageView_corners_top_left_radius, cornerRadius)
            topRightRadius = typedArray.getDimension(R.styleable.RoundCornersImageView_corners_top_right_radius, cornerRadius)
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundCornersImageView_corners_bottom_left_radius, cornerRadius)
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundCornersImageView_corners_bottom_right_radius, cornerRadius)
            typedArray.recycle()
        }
    }

    /**
     * 设置统一的四角半径（像素）
     */
    fun setCornerRadius(radius: Float) {
        // Setting 0 here turns clipping off entirely, since onDraw then skips the path.
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
        invalidate()
    }

    /**
     * 设置顶部圆角
     */
    fun setTopCornerRadius(radius: Float) {
        topLeftRadius = radius
        topRightRadius = radius
        invalidate()
    }

    /**
     * 设置底部圆角
     */
    fun setBottomCornerRadius(radius: Float) {
        bottomLeftRadius = radius
        bottomRightRadius = radius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()

        // 宽或高为0时直接绘制，不做裁剪
        if (width <= 0f || height <= 0f) {
            super.onDraw(canvas)
            return
        }

        // 如果没有设置任何圆角，回退到父类默认绘制
        if (topLeftRadius == 0f && topRightRadius == 0f && bottomLeftRadius == 0f && bottomRightRadius == 0f) {
            super.onDraw(canvas)
            return
        }

        path.reset()
        rect.set(0f, 0f, width, height)
        // Path.addRoundRect reads this array as x and y radius pairs, one pair per corner,
        // clockwise from the top-left; each corner repeats its value to give a circular arc.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        path.addRoundRect(rect, radii, Path.Direction.CW)

        // The clip applies to the image drawn by super.onDraw in this call; with all radii at 20
        // on a 200 by 100 view, each corner is cut to a 20-pixel arc.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
