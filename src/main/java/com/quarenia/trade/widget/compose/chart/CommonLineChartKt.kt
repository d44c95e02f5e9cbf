/*
 * Hosts an MPAndroidChart LineChart inside Compose and overlays it with a translucent progress
 * spinner while loading, or an empty-state placeholder when empty. The chart view is built once
 * through the factory, reconfigured by update on recomposition, and cleared when released.
 */
package com.quarenia.trade.widget.compose.chart

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.ListEmpty
import com.github.mikephil.charting.charts.LineChart

@Composable
fun CommonLineChart(
    loading: Boolean,
    empty: Boolean,
    modifier: Modifier = Modifier,
    factory: (Context) -> LineChart = ::createLineChart,
    update: (LineChart) -> Unit = ::ignoreChart,
) {
    Box(modifier = modifier) {
        AndroidView(
            factory = {
                createChart(factory, it)
            },
            modifier = Modifier.fillMaxSize(),
            onRelease = ::clearChart,
            update = update,
        )
        // Loading takes precedence over empty; both overlays use matchParentSize, so they cover
        // the chart exactly without changing the Box's size.
        if (loading) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(AppTheme.colors.background.copy(alpha = 0.6f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = AppTheme.colors.primary)
            }
        } else if (empty) {
            ListEmpty(
                modifier = Modifier.matchParentSize(),
                iconRes = R.drawable.ic_uniform_placeholder_no_data,
            )
        }
    }
}

/**
 * Default update leaves the chart as the factory built it.
 */
private fun ignoreChart(chart: LineChart) {

}

/**
 * Runs as onRelease, dropping the chart's data when the view leaves composition.
 */
private fun clearChart(chart: LineChart) {
    chart.clear()
}

private fun createLineChart(context: Context): LineChart {
    return LineChart(context)
}

private fun createChart(
    factory: (Context) -> LineChart,
    context: Context,
): LineChart {
    return factory(context).apply {
        // Applied after any custom factory, so it overrides a no-data text the factory set.
        setNoDataText("")
    }
}
