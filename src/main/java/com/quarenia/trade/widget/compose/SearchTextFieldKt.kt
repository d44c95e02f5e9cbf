/*
 * Draws a single-line search field in a rounded pill, capped at 32dp tall. It holds a leading
 * search icon, a weighted BasicTextField that shows a placeholder while empty, and a trailing
 * clear icon. The text is hoisted: the field keeps none of its own, so the caller's value and
 * onValueChange drive every edit, including the clear action.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

// 自定义 Compose 搜索输入框
@Composable
fun SearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = stringResource(id = R.string.search)
) {
    // 外层容器背景与基础布局
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 32.dp)
            .background(AppTheme.colors.inputBackground, RoundedCornerShape(40.dp))
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧搜索图标
        Icon(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_search_s24),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.textSecondary
        )

        // 输入框主体 使用 BasicTextField 并通过 decorationBox 自绘 placeholder 与文本
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            textStyle = AppTheme.typography.textStyles
                .withMediumWeight()
                .copy(color = AppTheme.colors.textPrimary),
            singleLine = true,
            cursorBrush = SolidColor(AppTheme.colors.primary),
            decorationBox = { innerTextField ->
                if (value.isEmpty()) {
                    // The placeholder is drawn in the decoration box before innerTextField, so the
                    // empty field and its cursor render on top of it in the same space. The check
                    // reads the hoisted value, so the placeholder vanishes as soon as the caller's
                    // state holds any character, not when a key is pressed. If the caller ignores
                    // onValueChange, the placeholder stays. It uses bodyMedium, while typed text
                    // uses the theme's textStyles with medium weight.
                    Text(
                        text = placeholder,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodyMedium
                    )
                }
                innerTextField()
            }
        )

        // 尾部清除按钮
        if (value.isNotEmpty()) {
            // The icon is composed only while value is non-empty. Because the text field has
            // weight(1f), the field shrinks to make room for this 16dp icon plus the 4dp row
            // spacing when it appears, and grows back when it goes. A tap passes through
            // clickableFastFilter and sends an empty string to onValueChange. The field clears
            // only when the caller stores that empty string.
            Icon(
                painter = painterResource(id = R.drawable.ic_uniform_fill_error_s24),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clickableFastFilter { onValueChange("") },
                tint = AppTheme.colors.textSecondary
            )
        }
    }
}
