/*
 * Draws a small price line chart into a 56 by 26 dp ARGB bitmap for widgets. Prices come either
 * from a one-day network fetch in renderByAsset or from rows the caller already holds in
 * renderByKLines. Both methods parse one column of each row into floats and drop rows that fail.
 * They return null when no prices are left, draw a flat centre line for a single price, and draw a
 * scaled path otherwise. The up/down flag only picks the colour: up uses WidgetColorProvider's
 * background colour and down its content colour.
 */
package com.quarenia.trade.modules.appwidget.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.quarenia.trade.model.coin.CoinPeriodKLineData
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.modules.appwidget.theme.WidgetColorProvider
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger

import java.util.concurrent.TimeUnit

/**
 * Renders sparkline bitmaps for app widgets.
 */
object SparklineBitmapRenderer {

    /**
     * These sizes are multiplied by display density and truncated, so at density 2.75 the bitmap
     * is 154 by 71 px (71.5 truncated).
     */
    private const val SPARK_WIDTH_DP = 56
    private const val SPARK_HEIGHT_DP = 26
    private const val STROKE_WIDTH_DP = 1f

    /** Fetch K-line data and render a sparkline bitmap for the given asset. */
    suspend fun renderByAsset(context: Context, asset: String, change: Int): Bitmap? {
        val density = context.resources.displayMetrics.density
        val response: CoinPeriodKLineData? = try {
            // Requests the last 86400 seconds before now, in epoch seconds, at a 900-second
            // interval.
            val now = System.currentTimeMillis() / 1000
            val start = now - TimeUnit.DAYS.toSeconds(1)
            val request = HttpRequestUtils.getApiService()
                .fetchCoinPeriodKLineData(asset, start, now, TimeUnit.MINUTES.toSeconds(15))
            QuareNiaApiKt.executeSuspend(request)
        } catch (e: Exception) {
            Logger.logErrorWithThrowable("AppGlanceWidget", "[SparklineRenderer] renderByAsset error for $asset", e)
            null
        }
        // Only the second field of each row is parsed; a short or non-numeric row is skipped, not
        // counted as zero.
        val prices = response?.klineList.orEmpty()
            .mapNotNull { kline -> kline.getOrNull(1)?.toFloatOrNull() }
        if (prices.isEmpty()) return null
        val isUp = change >= 0
        return if (prices.size == 1) drawFlatLine(density, isUp) else drawSparkline(prices, isUp, density)
    }

    /** Render a sparkline from already fetched K-line data; a missing or unparsable change counts as up. */
    fun renderByKLines(context: Context, klineList: List<List<String>>, asset: String): Bitmap? {
        val density = context.resources.displayMetrics.density
        // Unlike renderByAsset, this falls back to a row's third field when its second field does
        // not parse.
        val prices = klineList.mapNotNull { it.getOrNull(1)?.toFloatOrNull() ?: it.getOrNull(2)?.toFloatOrNull() }
        if (prices.isEmpty()) return null
        // Here asset is read as a signed number, not a symbol: "-0.5" draws down and "0" draws up.
        val isUp = asset.toFloatOrNull()?.let { it >= 0f } ?: true
        return if (prices.size == 1) drawFlatLine(density, isUp) else drawSparkline(prices, isUp, density)
    }

    private fun drawFlatLine(density: Float, isUp: Boolean): Bitmap {
        val widthPx = (SPARK_WIDTH_DP * density).toInt()
        val heightPx = (SPARK_HEIGHT_DP * density).toInt()
        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        val lineColor = if (isUp) WidgetColorProvider.getBackgroundColor().toArgb()
        else WidgetColorProvider.getContentColor().toArgb()
        val linePaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            color = lineColor
            style = android.graphics.Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH_DP * density
        }
        canvas.drawLine(0f, heightPx / 2f, widthPx.toFloat(), heightPx / 2f, linePaint)
        return bitmap
    }

    private fun drawSparkline(prices: List<Float>, isUp: Boolean, density: Float): Bitmap {
        val widthPx = (SPARK_WIDTH_DP * density).toInt()
        val heightPx = (SPARK_HEIGHT_DP * density).toInt()
        val strokeWidth = STROKE_WIDTH_DP * density
        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)

        val min = prices.minOrNull() ?: 0f
        val max = prices.maxOrNull() ?: 0f
        // This is null when all prices are equal, which sends every point to the vertical centre
        // instead of dividing by zero.
        val range = (max - min).takeIf { it > 0f }
        val pad = strokeWidth / 2f

        val path = android.graphics.Path()
        // x spreads points evenly from 0 to widthPx-1, so 3 prices on 154 px land at 0, 76.5 and
        // 153. y puts max at pad and min at pad+heightPx-1-strokeWidth, so at density 2 (height
        // 52, stroke 2) points run from y=1 to y=50 and the stroke stays inside the bitmap.
        prices.forEachIndexed { index, price ->
            val x = index * (widthPx - 1f) / (prices.size - 1)
            val y = if (range != null) {
                pad + (heightPx - 1f - strokeWidth) * (1f - ((price - min) / range))
            } else {
                heightPx / 2f
            }
            if (index == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
        }
        val lineColor = if (isUp) {
            WidgetColorProvider.getBackgroundColor().toArgb()
        } else {
            WidgetColorProvider.getContentColor().toArgb()
        }
        val linePaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            color = lineColor
            style = android.graphics.Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }

        // 渐变填充：线条下方从 15% alpha 渐变到透明
        val fillPath = android.graphics.Path(path).apply {
            // Extends the copied line down to the bottom-right corner and along the bottom edge,
            // closing the area under the curve.
            lineTo((widthPx - 1).toFloat(), heightPx.toFloat())
            lineTo(0f, heightPx.toFloat())
            close()
        }
        val fillPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            style = android.graphics.Paint.Style.FILL
            // The gradient runs over the full bitmap height rather than starting at the line, so
            // the fill under a low line is nearly transparent.
            shader = android.graphics.LinearGradient(
                0f, 0f, 0f, heightPx.toFloat(),
                intArrayOf(
                    Color(lineColor).copy(alpha = 0.15f).toArgb(),
                    Color(lineColor).copy(alpha = 0f).toArgb()
                ),
                null, android.graphics.Shader.TileMode.CLAMP
            )
        }
        // The fill is drawn first so that the stroke is painted over it.
        canvas.drawPath(fillPath, fillPaint)
        canvas.drawPath(path, linePaint)
        return bitmap
    }
}
