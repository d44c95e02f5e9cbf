package com.quarenia.trade.widget.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R

/**
 * This composable is used to show empty view in list page.
 *
 * @param modifier The [Modifier] to be applied to the layout
 * @param iconRes The [Int] of icon res id.
 * @param text The [String] of text content.
 * @param topWeight The [Float] of top space weight to control the location of the empty item. Range from 0f to 1f.
 */
@Composable
fun ListEmpty(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_nothing,
    text: String = stringResource(R.string.no_data),
    topWeight: Float = 0.3f
) {
    // The weighted spacers below only split free height when the caller's modifier gives this
    // column a bounded height, for example fillMaxSize. Horizontal padding is applied after the
    // caller's modifier.
    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.start_end_margin)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacers split the leftover height topWeight : (1 - topWeight). With 0.3f, 30% of the
        // free space sits above the icon and 70% below the text.
        if (topWeight > 0f) Spacer(modifier = Modifier.weight(topWeight))
        // The icon is decorative, so it has no content description; the text carries the meaning.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = text,
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium
        )
        if (topWeight < 1f) Spacer(modifier = Modifier.weight(1 - topWeight))
    }
}
