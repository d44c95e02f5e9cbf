/*
 * Draws badge backgrounds into a bitmap and formats badge counts. createGoldBadgeDrawable fills a
 * rounded rectangle with a radial gold gradient, then strokes a one-dp border with a diagonal
 * gradient over it, returning a drawable of the requested pixel size.
 */
package com.quarenia.trade.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.pxFromDpInt

object BadgeUtils {

    fun createGoldBadgeDrawable(
        context: Context,
        width: Int,
        height: Int,
        radius: Float
    ): Drawable {
        val badgeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(badgeBitmap)

        val colors = intArrayOf(
            context.getColor(R.color.color_gold_800),
            context.getColor(R.color.color_gold_900),
            context.getColor(R.color.color_gold_1000)
        )
        val positions = floatArrayOf(0.1f, 0.4f, 1.0f)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isDither = true
        // The centre sits 20 dp above the top edge with a radius of the height plus 40 dp, so the
        // glow falls from above the badge; with CLAMP, the area inside the 0.1 stop keeps the
        // first color.
        paint.shader = RadialGradient(
            width / 2f,
            -pxFromDpInt(20).toFloat(),
            height + pxFromDpInt(40).toFloat(),
            colors,
            positions,
            Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)

        val borderWidth = pxFromDpInt(1).toFloat()
        val borderColors = intArrayOf(
            context.getColor(R.color.color_gold_900),
            context.getColor(R.color.color_gold_50),
            context.getColor(R.color.color_gold_1000),
            context.getColor(R.color.color_gold_400),
            context.getColor(R.color.color_gold_1000)
        )
        val borderPositions = floatArrayOf(0.0f, 0.5f, 0.75f, 0.9f, 1.0f)
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint.style = Paint.Style.STROKE
        borderPaint.isDither = true
        borderPaint.strokeWidth = borderWidth
        // Runs from the bottom-left to the top-right corner, so the border colors shift along the
        // diagonal.
        borderPaint.shader = LinearGradient(
            0f,
            height.toFloat(),
            width.toFloat(),
            0f,
            borderColors,
            borderPositions,
            Shader.TileMode.CLAMP
        )
        // A stroke is centred on its path, so insetting by half its width keeps the border inside
        // the bitmap: at 3 px the inset is 1.5 px, and the radius shrinks by that amount to follow
        // the fill's corners.
        val padding = borderWidth / 2
        val borderBounds = RectF(
            padding,
            padding,
            width.toFloat() - padding,
            height - padding
        )
        canvas.drawRoundRect(
            borderBounds,
            radius - padding,
            radius - padding,
            borderPaint
        )

        return BitmapDrawable(Resources.getSystem(), badgeBitmap)
    }

    fun setBadgeText(view: TextView, count: Int) {
        // 100 shows "99+" while 99 shows "99"; zero and negatives print as plain numbers.
        view.text = if (count > 99) "99+" else count.toString()
    }

}
