/*
 * Holds fixed composable lambdas in one object: an overlay that draws the content it is given
 * unchanged, and a private sample of AutoSizeBasicTextField.
 */
package com.quarenia.trade.widget.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights

object AutoSizeTextFieldSingletons {

    /**
     * Since this is a val in an object, callers get the same lambda instance each time; it only
     * forwards the content through Wrapper.
     */
    val overlayContent: @Composable (content: @Composable () -> Unit) -> Unit =
        { Wrapper(it) }

    private val previewContent: @Composable () -> Unit = { PreviewAutoTextField() }

    @Composable
    private fun Wrapper(content: @Composable () -> Unit) {
        content()
    }

    @Composable
    private fun PreviewAutoTextField() {
        // The sample uses a long decimal value with minTextSize set to 20 sp, themed with the
        // primary text color and the cursor color.
        AutoSizeBasicTextField(
            value = TextFieldValue("123456789012345.12345678"),
            onValueChange = {},
            textStyle = TextStyleWeights.withDefaultWeight(AppTheme.textStyle.getMediumText())
                .copy(
                    color = AppTheme.theme.getPrimaryText(),
                ),
            minTextSize = 20.sp,
            cursorBrush = SolidColor(AppTheme.theme.getCursorColor())
        )
    }
}
