/*
 * Stateless composables for the states of a paged list: an empty placeholder, an error placeholder
 * with a retry button, and a loading footer row. They share no state. The caller picks which one
 * to show. The empty and error versions use the same image-and-text layout. The error version adds
 * an outlined button that forwards clicks to the caller's onRetry through rememberFastFilterClick.
 */
package com.quarenia.trade.widget.compose.paging

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.createRippleConfig
import com.quarenia.composeui.theme.ThemeColors
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.rememberFastFilterClick
import com.quarenia.trade.widget.compose.common.LoadingIcon

/**
 * Default text is read from string resources during composition. Layout runs top-down: marginTop,
 * the 100dp image, 24dp, then the text. With the default 90dp the text begins about 214dp from the
 * top of the column.
 */
@Composable
fun LoadEmptyContent(
    text: String = stringResource(id = R.string.no_data),
    marginTop: Dp = 90.dp,
) {
    // The column fills its parent but only centers horizontally, so marginTop alone sets the
    // vertical position of the content.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_nothing),
            contentDescription = "",
            modifier = Modifier
                .padding(top = marginTop)
                .size(100.dp)
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = 24.dp),
            style = AppTheme.typography.body2,
            color = AppTheme.colors.text1
        )
    }
}

/**
 * Same layout and defaults as LoadEmptyContent, followed by a retry button placed 16dp below the
 * message.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoadErrorContent(
    text: String = stringResource(id = R.string.network_error_please_try_again_later),
    marginTop: Dp = 90.dp,
    onRetry: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_nothing),
            contentDescription = "",
            modifier = Modifier
                .padding(top = marginTop)
                .size(100.dp)
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = 24.dp),
            style = AppTheme.typography.body2,
            color = AppTheme.colors.text1
        )
        // Retry button, rendered with a theme-specific value provided to a material3 composition local
        CompositionLocalProvider(LocalRippleConfiguration provides createRippleConfig(ThemeColors.highlight)) {
            // The container is transparent in both enabled and disabled states, so only the 1dp
            // line-colored border and the label show. The label's explicit text1 color overrides
            // the textAccent contentColor set here.
            Button(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(32.dp),
                shape = ThemeShapes.button,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = AppTheme.colors.textAccent,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = AppTheme.colors.textDisabled
                ),
                border = BorderStroke(1.dp, AppTheme.colors.line),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                onClick = rememberFastFilterClick { onRetry() }
            ) {
                // The label uses the same string resource that LoadMoreItem uses as its default
                // text.
                Text(
                    text = stringResource(id = R.string.refresh_footer_loading),
                    color = AppTheme.colors.text1,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * A fixed 60dp full-width row suitable as a list footer. The loading icon and text are centered
 * both horizontally and vertically, with 8dp between them.
 */
@Composable
fun LoadMoreItem(
    text: String = stringResource(id = R.string.refresh_footer_loading)
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LoadingIcon()
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp)
                .wrapContentSize(Alignment.Center),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body3,
            color = AppTheme.colors.text2
        )
    }
}
