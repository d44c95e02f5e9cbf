/*
 * Draws the face-liveness verification screen in Compose as a pure function of the flags, status
 * string and callbacks passed in, holding no state of its own. LivenessScreen puts an action bar
 * at the top and then picks one body: the pre-recognition guide, a success mark, or a spinner with
 * a status caption. The guide shows a sample image, three tip items and a start button, and the
 * button's clicks go back to the caller through onStartPreRecognition. Tips flagged as crossed get
 * a diagonal stroke drawn over their icon by drawDashLine.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import com.quarenia.trade.widget.compose.common.titledActionBar
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.common.CommonActionBar

/**
 * Fills the parent and centres its one child, keeping 24dp clear on each side. The success and
 * loading states use it, but the guide does not, because the guide lays itself out from the top.
 */
@Composable
private fun CenteredContent(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center,
    ) { content() }
}

@Composable
internal fun LivenessScreen(
    showPreRecognition: Boolean,
    preRecognitionEnabled: Boolean,
    livenessStatus: String,
    onStartPreRecognition: () -> Unit,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.pageBackground())
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CommonActionBar.titledActionBar(
            title = stringResource(R.string.p2p_verify_system_face_name),
            onBackClick = onBack,
        )
        // Branch order matters: showPreRecognition is checked first, so the guide is shown even
        // when the status is already "PASSED".
        when {
            showPreRecognition -> PreRecognitionScreen(
                enabled = preRecognitionEnabled,
                onStartClick = onStartPreRecognition,
            )

            // The comparison is exact and case-sensitive, so any other value, including an empty
            // string, falls through to the loading branch.
            livenessStatus == "PASSED" -> CenteredContent { SuccessState() }

            else -> CenteredContent { LoadingState(livenessStatus = livenessStatus) }
        }
    }
}

/**
 * This is only reached when the status is not "PASSED", so its caption has just two outcomes.
 */
@Composable
private fun LoadingState(livenessStatus: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = AppTheme.colors.progressIndicator())
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(
                if (livenessStatus == "CREATED") R.string.p2p_liveness_in_progress
                else R.string.p2p_liveness_pending_review,
            ),
            color = AppTheme.colors.statusText(),
            style = AppTheme.typography.statusTextStyle(),
        )
    }
}

@Composable
private fun SuccessState() {
    // The success icon sits above its title, with a 16dp gap from spacedBy.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_uniform_fill_success_s24),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.colors.successIcon(),
        )
        Text(
            text = stringResource(R.string.p2p_liveness_passed_title),
            color = AppTheme.colors.contentPrimary(),
            style = AppTheme.typography.titleTextStyle().withMediumWeight(),
        )
    }
}

/**
 * The guide that appears before capture. The enabled flag only affects the start button, and the
 * image, tips and description are always shown.
 */
@Composable
private fun PreRecognitionScreen(
    enabled: Boolean,
    onStartClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(40.dp))

        Image(
            painter = painterResource(R.drawable.img_kyc_face_sample),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .height(240.dp),
        )

        Spacer(Modifier.height(40.dp))

        // Three tips of fixed 104dp width, centred, with 4dp gaps between them, so the row needs
        // 104*3 + 4*2 = 320dp of width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        ) {
            PreTipItem(
                iconRes = R.drawable.ic_uniform_stroke_bulb_s24,
                textRes = R.string.p2p_liveness_pre_tip_light,
            )
            PreTipItem(
                iconRes = R.drawable.ic_uniform_stroke_hat_s24,
                textRes = R.string.p2p_liveness_pre_tip_no_hat,
                crossed = true,
            )
            PreTipItem(
                iconRes = R.drawable.ic_uniform_stroke_glasses_s24,
                textRes = R.string.p2p_liveness_pre_tip_no_glasses,
                crossed = true,
            )
        }

        Spacer(Modifier.height(26.dp))

        Text(
            text = stringResource(R.string.p2p_liveness_pre_description_line1),
            color = AppTheme.colors.descriptionText(),
            style = AppTheme.typography.textStyles(),
        )
        Text(
            text = stringResource(R.string.p2p_liveness_pre_description_line2),
            color = AppTheme.colors.descriptionText(),
            style = AppTheme.typography.textStyles(),
        )

        Spacer(Modifier.height(40.dp))

        // The enabled flag is passed straight through, so the caller decides whether the start
        // button can be clicked.
        FillButtonContent(
            text = stringResource(R.string.p2p_liveness_pre_start),
            onClick = onStartClick,
            modifier = Modifier.fillMaxWidth(),
            colors = FillButtonStyles.primaryColorPrimary(),
            size = ButtonSizes.largeSpec,
            enabled = enabled,
        )
    }
}

/**
 * A circled icon above a text label. The crossed flag defaults to false, so only the two tips that
 * pass true get the diagonal.
 */
@Composable
private fun PreTipItem(
    iconRes: Int,
    textRes: Int,
    crossed: Boolean = false,
) {
    // Read once here so that the circle border and the cross stroke share the same colour.
    val boxBorder = AppTheme.colors.outline()
    Column(
        modifier = Modifier
            .width(104.dp)
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(40.dp).border(1.dp, color = boxBorder, shape = CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.contentPrimary(),
            )
            if (crossed) {
                // The Canvas fills the 40dp box, so drawDashLine measures from the box's own size.
                // It is declared after the Icon, so the stroke is painted on top of the icon.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    drawDashLine(boxBorder)
                }
            }
        }
        Text(
            text = stringResource(textRes),
            color = AppTheme.colors.contentPrimary(),
            style = AppTheme.typography.textStyles(),
        )
    }
}

/**
 * Draws one solid diagonal from the upper-left to the lower-right, passing through the centre of
 * the drawing area.
 */
private fun androidx.compose.ui.graphics.drawscope.DrawScope.drawDashLine(color: Color) {
    val cx = size.width / 2f
    val cy = size.height / 2f
    // 0.7071 is about 1/√2, so each end sits a distance cx from the centre along the 45° line,
    // landing on the inscribed circle of a square area. For a 40dp box, cx is 20 and half is about
    // 14.14, so the line runs from (5.86, 5.86) to (34.14, 34.14) and is 40dp long.
    val half = cx * 0.7071f
    // Converts 1dp to pixels at the current density, which keeps the stroke as thick as the 1dp
    // circle border.
    val stroke = 1.dp.toPx()
    drawLine(
        color = color,
        start = Offset(cx - half, cy - half),
        end = Offset(cx + half, cy + half),
        strokeWidth = stroke,
    )
}
