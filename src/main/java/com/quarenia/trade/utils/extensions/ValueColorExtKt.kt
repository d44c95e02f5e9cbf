package com.quarenia.trade.utils.extensions

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.quarenia.composeui.theme.AppTheme

/*
 * The profit, change and rate colours under the names the screens use: positive values take the
 * rise colour, negative ones the fall colour, zero the given neutral colour. They are the colours
 * of getValueColor / getValueComposeTextColor.
 */

@Composable
fun String?.profitColor(zeroColor: Color = AppTheme.colors.textPrimary): Color =
    getValueComposeTextColor(zeroColor)

fun String?.profitColor(context: Context): Int = getValueColor(context)

fun String?.changeColor(context: Context): Int = getValueColor(context)

@Composable
fun changeColor(value: String?, zeroColor: Color = AppTheme.colors.textPrimary): Color =
    value.getValueComposeTextColor(zeroColor)

@Composable
fun String?.rateColor(zeroColor: Color = AppTheme.colors.textPrimary): Color =
    getValueComposeTextColor(zeroColor)

fun String?.getChangeTextColor(context: Context): Int = getValueColor(context)
