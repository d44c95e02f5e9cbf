/*
 * Embeds the kyleduo SwitchButton in Compose as a controlled switch. createSwitchButton builds the
 * view with its colors, thumb geometry, initial state and listener. updateSwitchButton runs on
 * each recomposition to sync the checked state and clickability and to rebind the latest callback.
 * A null onCheckedChange makes the switch non-clickable and leaves it with no listener.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.dp
import com.kyleduo.switchbutton.SwitchButton

/**
 * 使用Compose创建开关按钮组件
 * @param checked 当前选中状态
 * @param modifier Compose修饰符
 * @param onCheckedChange 状态变化回调
 */
@Composable
fun SwitchButton(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    AndroidView(
        factory = { context ->
            createSwitchButton(checked, onCheckedChange, context)
        },
        modifier = modifier,
        update = { switchBtn ->
            updateSwitchButton(checked, onCheckedChange, switchBtn)
        }
    )
}

/**
 * 创建SwitchButton实例
 */
private fun createSwitchButton(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    context: Context,
): SwitchButton {
    return SwitchButton(context).apply {
        // 设置布局参数
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // 应用颜色和样式配置
        isChecked = checked
        // Without a callback the switch is display-only and cannot be clicked.
        isClickable = onCheckedChange != null

        val uncheckedColorDrawable = ContextCompat.getColorStateList(
            context,
            R.color.selector_checked_color_primary_unchecked_color_block
        )
        val checkedColorDrawable = ContextCompat.getColorStateList(
            context,
            R.color.color_white_alpha_95
        )

        // getColorStateList may return null. Only a list that is found replaces the track color,
        // whereas thumbColor is assigned even when it is null.
        uncheckedColorDrawable?.let {
            backColor = it
        }
        thumbColor = checkedColorDrawable

        // The thumb is 22 by 22 dp with a 1 dp margin on each side.
        setThumbSize(22.dp, 22.dp)
        setThumbMargin(1.dp.toFloat(), 1.dp.toFloat(), 1.dp.toFloat(), 1.dp.toFloat())
        setThumbRangeRatio(2.0f)

        // 设置状态变化监听器
        onCheckedChange?.let {
            setOnCheckedChangeListener { _, isChecked ->
                it(isChecked)
            }
        }

    }
}

/**
 * 更新SwitchButton状态
 * @param checked 新的选中状态
 */
private fun updateSwitchButton(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    switchBtn: SwitchButton,
) {
    // Assigning only on a real difference avoids setting the same state again. The listener is
    // detached first, so a change driven by checked is not reported back.
    switchBtn.setOnCheckedChangeListener(null)
    if (switchBtn.isChecked != checked) {
        // Example: if checked is true while the view shows false, it is set to true with no
        // listener attached, so onCheckedChange is not called back.
        switchBtn.isChecked = checked
    }

    // 更新点击状态
    switchBtn.isClickable = onCheckedChange != null
    // 更新状态变化监听器
    switchBtn.setOnCheckedChangeListener(null) // 先清除旧监听器
    // Reattached after the state write, so only later toggles, such as user taps, reach the
    // callback.
    onCheckedChange?.let {
        switchBtn.setOnCheckedChangeListener { _, isChecked ->
            it(isChecked)
        }
    }
}
