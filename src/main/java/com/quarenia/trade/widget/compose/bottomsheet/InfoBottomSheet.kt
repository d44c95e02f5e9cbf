/*
 * Shows a titled bottom sheet holding one message and a single full-width button. InfoBottomSheet
 * hands the same visibility state to BaseModalBottomSheet and to the content, so pressing the
 * button hides the sheet first and then runs the caller's callback.
 */
package com.quarenia.trade.widget.compose.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.BaseModalBottomSheet

/**
 * 基于 BaseModalBottomSheet 封装的纯文本消息 BottomSheet
 *
 * @param isVisible 可见性
 * @param title 标题
 * @param message 文本内容
 * @param buttonText 按钮文字
 * @param onButtonClick 按钮点击回调
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun InfoBottomSheet(
    isVisible: MutableState<Boolean>,
    title: String,
    message: String,
    buttonText: String = stringResource(id = R.string.i_know),
    onButtonClick: () -> Unit = { },
) {
    BaseModalBottomSheet(
        showSheet = isVisible,
        title = title,
    ) {
        // Receives the visibility state itself, not a callback, so it can close the sheet
        // directly.
        InfoBottomSheetContent(
            message = message,
            buttonText = buttonText,
            isVisible = isVisible,
            onButtonClick = onButtonClick
        )
    }
}

@Composable
private fun InfoBottomSheetContent(
    message: String,
    buttonText: String,
    isVisible: MutableState<Boolean>,
    onButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Text(
            text = message,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )

        Spacer(Modifier.height(24.dp))

        // The onClick hides the sheet before onButtonClick, so the sheet closes even when the
        // default empty callback is used.
        FillButtonContent(
            text = buttonText,
            onClick = {
                isVisible.value = false
                onButtonClick()
            },
            modifier = Modifier.fillMaxWidth(),
            colors = FillButtonStyles.primaryColorPositive(false),
            size = ButtonSizes.largeSpec
        )

        Spacer(Modifier.height(16.dp))
    }
}
