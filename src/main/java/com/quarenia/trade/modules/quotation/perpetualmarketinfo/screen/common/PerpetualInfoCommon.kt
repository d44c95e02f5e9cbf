package com.quarenia.trade.modules.quotation.perpetualmarketinfo.screen.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.BaseModalBottomSheet

/**
 * One "title ... value" line of the perpetual info screens: the title keeps its width and the
 * value takes the rest, aligned to the end.
 */
@Composable
fun InfoRow(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body2
        )
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            text = value,
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
            style = AppTheme.typography.body1
        )
    }
}

/** A section caption with the current choice and an arrow at the end; a tap opens the choices. */
@Composable
fun CaptionWithSelector(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    SelectableSectionTitle(modifier, title, value, onClick)
}

/** A section title with the current choice at the end; a tap on the choice opens the choices. */
@Composable
fun SelectableSectionTitle(
    modifier: Modifier = Modifier,
    title: String,
    selected: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.title1
        )
        Row(
            modifier = Modifier.clickableFastFilter(onClick = { onClick() }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = selected,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body2
            )
            Icon(
                painter = painterResource(R.drawable.ic_uniform_fill_arrow_down_s24),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(12.dp),
                tint = AppTheme.colors.textSecondary
            )
        }
    }
}

/**
 * A bottom sheet listing options, the current one marked. Choosing one reports it and closes the
 * sheet by clearing isOpened.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionSelectionBottomSheet(
    isOpened: MutableState<Boolean>,
    title: String,
    options: List<String>,
    currentSelectedValue: String,
    onValueSelected: (String) -> Unit,
) {
    BaseModalBottomSheet(showSheet = isOpened, title = title) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(top = 12.dp, bottom = 24.dp)
        ) {
            options.forEach { option ->
                val selected = option == currentSelectedValue
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(56.dp)
                        .background(color = AppTheme.colors.surface, ThemeShapes.card())
                        .padding(horizontal = 16.dp)
                        .clickableFastFilter(onClick = {
                            onValueSelected(option)
                            isOpened.value = false
                        }),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = option, color = AppTheme.colors.textPrimary, style = AppTheme.typography.bodyMedium)
                    Icon(
                        painter = painterResource(
                            if (selected) R.drawable.ic_uniform_fill_selected_s24
                            else R.drawable.ic_uniform_stroke_circle_s24
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = if (selected) AppTheme.colors.primary else AppTheme.colors.textSecondary
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
