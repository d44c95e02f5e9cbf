/*
 * Helpers for Glance widget composables. One picks a rise, fall or neutral text colour from the
 * sign of a numeric string. The other resolves string resources in the widget's locale.
 * stringResource first uses the language tag that writeStateToPreferences stores in the widget's
 * Preferences state. If there is none, it falls back to withAppLocale, which applies the app's
 * chosen language. Both paths copy the current Configuration, set the locale on the copy and
 * derive a new Context from it, so the original context's resources are left as they were.
 */
package com.quarenia.trade.modules.appwidget.utils

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.glance.LocalContext
import androidx.glance.currentState
import androidx.glance.unit.ColorProvider
import com.quarenia.trade.modules.appwidget.model.WidgetPrefKeys
import com.quarenia.trade.modules.appwidget.theme.WidgetColorProvider
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.LanguageUtils
import java.util.Locale

/**
 * 返回涨跌文本颜色
 * value 大于 0，返回上涨色；value 小于 0，返回下跌色；否则返回 colorProvider
 */
@Composable
fun getValueGlanceTextColor(
    value: String?,
    colorProvider: ColorProvider = WidgetColorProvider.buildWidgetColors().neutralTextColor()
): ColorProvider {
    // For example, "-0.5" gives the fall colour, while "0" gives the colorProvider passed in,
    // which is neutral by default.
    val sign = DecimalUtils.signum(value)
    return when {
        sign > 0 -> WidgetColorProvider.buildWidgetColors().riseTextColor()
        sign < 0 -> WidgetColorProvider.buildWidgetColors().fallTextColor()
        else -> colorProvider
    }
}

/**
 * Glance Composable 专用的 stringResource。
 *
 * 优先使用 Preferences 中 [WidgetPrefKeys.getLocaleKey] 保存的 locale 解析字串，
 * 没有保存时使用 app 选定的语言。
 */
@Composable
fun stringResource(id: Int, vararg args: Any): String {
    // Reads the Preferences state of the widget being composed, so this only works inside a Glance
    // composition that uses Preferences state.
    val currentState = currentState<Preferences>()
    val locale = currentState[WidgetPrefKeys.getLocaleKey()]
    val context = LocalContext.current
    val localizedContext = locale?.let { tag ->
        val configuration = Configuration(context.resources.configuration)
        // The stored tag is a BCP 47 string, such as "en-US", as produced by toLanguageTag.
        configuration.setLocale(Locale.forLanguageTag(tag))
        context.createConfigurationContext(configuration)
    } ?: context.withAppLocale()

    // args are spread as format arguments, so placeholders in the resource such as %1$s are filled
    // in order.
    return localizedContext.getString(id, *args)
}

fun Context.withAppLocale(): Context {
    val appLocale = LanguageUtils.getLocale()

    // 克隆当前 context 的 configuration，这样可以动态替换里面的 locale
    val configuration = Configuration(resources.configuration)

    // 将 locale 设置为 APP 选择的语言
    configuration.setLocale(appLocale)

    // 派生出一个使用该 locale 的 Context
    return createConfigurationContext(configuration)
}
