/*
 * Draws a horizontal rule as an empty Box that fills the available width, with the given thickness
 * as its height and the given color as its background. By default it uses the theme's divider
 * color and a thickness of 0.5 dp.
 */
package com.quarenia.trade.modules.appwidget.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.unit.ColorProvider
import com.quarenia.trade.modules.appwidget.theme.WidgetColorProvider

@Composable
fun GlanceDivider(
    modifier: GlanceModifier = GlanceModifier,
    color: ColorProvider = WidgetColorProvider.buildWidgetColors().divider,
    thickness: Dp = 0.5.dp // 默认分割线厚度
) {
    // The caller's modifier is chained first, then width, height and background. The content is
    // the shared empty lambda, so only the background shows.
    Box(modifier = modifier.fillMaxWidth().height(thickness).background(color), content = GlanceDividerSingletons.glanceDividerLambda)
}
