/*
 * Reusable Glance widget pieces, each held as a composable lambda in an object, so a layout can
 * pass the same instance as Row, Column or Box content. The pieces are a progress spinner, an
 * empty-state message, the launcher icon, and two rounded buttons. When clicked, each button
 * starts WidgetClickActivity with a value under WidgetActionKeys.actionKey: "open_login" or
 * "open_favorite_tab". Every color comes from WidgetColorProvider.buildWidgetColors(), which is
 * called again each time a lambda composes.
 */
package com.quarenia.trade.modules.appwidget.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.ContentScale
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.text.FontWeight
import com.quarenia.trade.modules.appwidget.WidgetClickActivity
import com.quarenia.trade.modules.appwidget.actions.WidgetActionKeys
import com.quarenia.trade.modules.appwidget.theme.WidgetColorProvider
import com.quarenia.trade.modules.appwidget.utils.stringResource
import com.quarenia.trade.play.R

object WidgetsLayoutSingletons {
    /**
     * Shows a 30 dp circular progress indicator in the progressIndicator color, not a divider
     * line. Because it is a ColumnScope extension, it can only be used as Column content.
     */
    val sectionDividerLambda: @Composable ColumnScope.() -> Unit = {
        CircularProgressIndicator(GlanceModifier.size(30.dp), WidgetColorProvider.buildWidgetColors().progressIndicator)
    }

    /**
     * Empty-state message with no button: the temporary_no_data string at 16 sp, medium weight, in
     * the emptyText color. noDataLoginLambda repeats this text and adds a login button under it.
     */
    val noDataTextLambda: @Composable ColumnScope.() -> Unit =  {
        Text(
            text = stringResource(R.string.temporary_no_data),
            style = TextStyle(
                color = WidgetColorProvider.buildWidgetColors().emptyText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }

    /**
     * Launcher icon stretched with FillBounds to fill its parent, so the parent decides its size
     * and the aspect ratio is not kept. The null contentDescription gives it no accessibility
     * label.
     */
    val appIconLambda: @Composable () -> Unit = {
        Image(
            provider = ImageProvider(R.mipmap.ic_launcher),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
    }

    /**
     * Label of the login button in noDataLoginLambda, in the buttonContent color at 12 sp. It is
     * private because only that button uses it.
     */
    private val logInTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.log_in_to_view),
            style = TextStyle(
                color = WidgetColorProvider.buildWidgetColors().buttonContent,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }

    /**
     * Shows the same text as noDataTextLambda, then an 8 dp gap, then the login button. Background
     * and corner radius come before padding, so the 8 dp horizontal and 9 dp vertical padding lies
     * inside the rounded, colored area. The whole Box is the click target that starts
     * WidgetClickActivity with "open_login".
     */
    val noDataLoginLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.temporary_no_data),
            style = TextStyle(
                color = WidgetColorProvider.buildWidgetColors().emptyText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            ),
        )

        Spacer(GlanceModifier.height(8.dp))

        Box(
            modifier = GlanceModifier
                .background(
                    WidgetColorProvider.buildWidgetColors().buttonBackground
                ).cornerRadius(8.dp)
                .padding(
                    horizontal = 8.dp,
                    vertical = 9.dp,
                ).clickable(
                    actionStartActivity(
                        WidgetClickActivity::class.java, actionParametersOf(
                            WidgetActionKeys.actionKey to "open_login"
                        )
                    )
                ),
            content = logInTextLambda
        )
    }

    /**
     * Content of the favorite-tab button: a 16 dp add-circle icon tinted buttonContent, a 4 dp
     * gap, then the add-collection text at 12 sp in the same color. It is a RowScope extension so
     * the icon and text sit side by side.
     */
    private val addCollectionLambda: @Composable RowScope.() -> Unit = {
        Image(
            provider = ImageProvider(R.drawable.ic_uniform_stroke_add_circle_s24),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
            colorFilter = ColorFilter.tint(WidgetColorProvider.buildWidgetColors().buttonContent),
        )

        Spacer(GlanceModifier.width(4.dp))

        Text(
            text = stringResource(R.string.function_area_add_collection),
            style = TextStyle(
                color = WidgetColorProvider.buildWidgetColors().buttonContent,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }

    /**
     * Styled with the same background, 8 dp corners and padding as the login button, but built as
     * a Row so addCollectionLambda lays out horizontally. Clicking it starts WidgetClickActivity
     * with "open_favorite_tab".
     */
    val favoriteTabLambda: @Composable () -> Unit = {
        Row(
            modifier = GlanceModifier
                .background(
                    WidgetColorProvider.buildWidgetColors().buttonBackground
                ).cornerRadius(8.dp)
                .padding(
                    horizontal = 8.dp,
                    vertical = 9.dp,
                ).clickable(
                    actionStartActivity(
                        WidgetClickActivity::class.java, actionParametersOf(
                            WidgetActionKeys.actionKey to "open_favorite_tab"
                        )
                    )
                ),
            content = addCollectionLambda,
        )
    }

}
