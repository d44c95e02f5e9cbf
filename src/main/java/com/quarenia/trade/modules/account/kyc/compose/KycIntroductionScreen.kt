/*
 * Builds an identity-verification introduction screen: a fixed action bar, a scrollable middle
 * with a benefits card and a three-step guide, and a bottom area with an agreement checkbox and a
 * confirm button. KycIntroductionScreen owns the only mutable state, the checkbox flag, and passes
 * it down to BottomActionArea, which reports toggles and button taps back up. The step guide is
 * drawn by StepItem rows joined by DashedLine pieces, all sharing one dashed-line drawing helper
 * so the connector looks continuous.
 */
package com.quarenia.trade.modules.account.kyc.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AccentBorderColor
import com.quarenia.composeui.theme.AccentColor
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.ButtonStyleDefaults
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CommonActionBar

/**
 * The caller's callbacks are split: the action bar's back press calls onCertificationNowClick,
 * while the bottom button reports the current checkbox value through agreementChecked.
 */
@Composable
fun KycIntroductionScreen(
    title: String,
    benefitsText: CharSequence,
    onCertificationNowClick: () -> Unit,
    agreementChecked: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    // The checkbox starts unchecked each time this screen enters composition and lives only here,
    // so callers learn its value only when the button is tapped.
    var isChecked by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .navigationBarsPadding(),
    ) {
        CommonActionBar(title = title, onBackClick = onCertificationNowClick)
        // weight(1f) gives the scrolling content all height left after the action bar and bottom
        // area, so the checkbox and button stay pinned while long content scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp),
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.kyc_after_verified_your_rights),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
            Spacer(modifier = Modifier.height(12.dp))
            BenefitsCard(benefitsText)
            Spacer(modifier = Modifier.height(40.dp))
            CertificationSteps()
        }

        // The button is never disabled by the checkbox; it always fires and hands isChecked to
        // agreementChecked, leaving the caller to decide what an unchecked agreement means.
        BottomActionArea(
            isChecked = isChecked,
            onCheckedChange = {
                isChecked = it
            },
            onCertifyClick = {
                agreementChecked.invoke(isChecked)
            },
        )
    }
}

/**
 * Stateless: the checkbox look comes from isChecked, and taps only request a change through
 * onCheckedChange without changing anything locally.
 */
@Composable
private fun BottomActionArea(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onCertifyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
        ) {
            // Only this 16dp icon toggles the agreement; the text beside it is not clickable. Icon
            // and tint both switch on isChecked, and a tap asks for the negated value.
            Icon(
                painter = painterResource(
                    if (isChecked) {
                        R.drawable.ic_uniform_fill_multi_ticked_s24
                    } else {
                        R.drawable.ic_uniform_stroke_rectangle_s24
                    }
                ),
                contentDescription = null,
                tint = if (isChecked) {
                    AppTheme.colors.primary
                } else {
                    AppTheme.colors.lineColor
                },
                modifier = Modifier
                    .size(16.dp)
                    .clickable { onCheckedChange(isChecked.not()) },
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(id = R.string.kyc_promise_myself),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption,
                modifier = Modifier.weight(1f),
            )
        }

        // Tapping calls onCertifyClick whatever the checkbox state, since no enabled flag is set.
        FillButtonContent(
            text = stringResource(id = R.string.kyc_already),
            onClick = onCertifyClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 24.dp),
            style = FillButtonStyles.primary(),
            size = ButtonStyleDefaults.standard(),
        )
    }

}

/**
 * The three steps form one vertical connector: the first hides its top line and the last hides its
 * bottom line, so the dashes start and end at a badge, and a DashedLine bridges each gap between
 * rows.
 */
@Composable
private fun CertificationSteps(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(id = R.string.kyc_step_label),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.headline.medium(),
        )
        Spacer(modifier = Modifier.height(21.dp))
        StepItem(
            index = 1,
            text = stringResource(id = R.string.kyc_step_1_label),
            showTopLine = false,
            showBottomLine = true,
        )
        DashedLine()
        StepItem(
            index = 2,
            text = stringResource(id = R.string.kyc_step_2_label),
            showTopLine = true,
            showBottomLine = true,
        )
        DashedLine()
        StepItem(
            index = 3,
            text = stringResource(id = R.string.kyc_step_3_label),
            showTopLine = true,
            showBottomLine = false,
        )
    }
}

/**
 * toString() turns the CharSequence into a plain String, so any styling spans it carries are not
 * shown.
 */
@Composable
private fun BenefitsCard(
    benefitsText: CharSequence,
    modifier: Modifier = Modifier,
) {
    // The background fades top to bottom from the accent color at 8% alpha to fully transparent,
    // inside a 0.5dp border of the same color with matching 10dp corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        AccentBorderColor.copy(alpha = 0.08f),
                        AccentBorderColor.copy(alpha = 0f)
                    )
                ),
                RoundedCornerShape(10.dp),
            )
            .border(
                width = 0.5.dp,
                color = AccentBorderColor,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_uniform_fill_diamond_s24),
            contentDescription = null,
            tint = AccentColor,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = benefitsText.toString(),
            color = AccentColor,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * The 16dp width equals the badge width in StepItem, so the centered 1dp line falls on the same x
 * as the row connectors (8dp from the start) and the dashes line up.
 */
@Composable
private fun DashedLine(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(12.dp)
            .width(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        VerticalDashedLine(
            modifier = Modifier.height(12.dp),
        )
    }
}

/**
 * The row's height comes from its tallest child. The card is fixed at 56dp, so the left column
 * gets 56dp: 20dp top segment, 16dp badge, and the weighted bottom segment takes the remaining
 * 20dp. The badge center at 28dp thus sits level with the card's center.
 */
@Composable
private fun StepItem(
    index: Int,
    text: String,
    showTopLine: Boolean,
    showBottomLine: Boolean,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min lets the left column's fillMaxHeight and weight resolve against the card's
    // 56dp instead of being unbounded.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A Spacer of the same 20dp replaces a hidden top line so the badge stays at the same
            // height in every row.
            if (showTopLine) {
                VerticalDashedLine(
                    modifier = Modifier.height(20.dp),
                )
            } else {
                Spacer(modifier = Modifier.height(20.dp))
            }
            // A 12dp corner radius is more than half of the 16dp box, so the corners meet and the
            // badge draws as a circle holding the step number.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .background(AppTheme.colors.primary, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = index.toString(),
                    color = AppTheme.colors.textOnPrimary,
                    style = AppTheme.typography.label.medium(),
                )
            }
            // The weighted Spacer keeps the badge from moving when the bottom line is hidden, as
            // the top Spacer does above.
            if (showBottomLine) {
                VerticalDashedLine(modifier = Modifier.weight(1f))
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
        }

        Spacer(modifier = Modifier.width(10.dp))
        // The fixed 56dp height sets the height of the whole row; text longer than fits is limited
        // to that box.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(56.dp)
                .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = text,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.content.medium(),
            )
        }

    }
}

/**
 * The color is read here in composable scope because the Canvas draw lambda is not composable and
 * cannot access AppTheme itself.
 */
@Composable
private fun VerticalDashedLine(modifier: Modifier = Modifier) {
    val color = AppTheme.colors.lineColor
    Canvas(
        modifier = modifier.width(1.dp),
    ) {
        drawVerticalDashedLine(color)
    }
}

// Draws a dashed line down the horizontal center of the canvas.
private fun DrawScope.drawVerticalDashedLine(color: Color) {
    // On the 1dp canvas this puts x at 0.5dp. The pattern is 4dp dash then 3dp gap from the top
    // with phase 0, so a 12dp DashedLine draws dash, gap, dash and then a 1dp partial gap.
    val x = size.width / 2f
    drawLine(
        color = color,
        start = Offset(x, 0f),
        end = Offset(x, size.height),
        strokeWidth = 0.5.dp.toPx(),
        pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(4.dp.toPx(), 3.dp.toPx()),
            phase = 0f,
        ),
    )
}
