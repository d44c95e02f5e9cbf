package com.quarenia.composeui.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A drawable resource drawn as it is, without tint. */
@Composable
fun ResImage(@DrawableRes resId: Int, modifier: Modifier = Modifier) {
    Image(painter = painterResource(resId), contentDescription = null, modifier = modifier)
}

@Composable
fun ResourceImage(@DrawableRes resId: Int, modifier: Modifier = Modifier) = ResImage(resId, modifier)

/** MultiColorIcon under the name some screens call it by. */
@Composable
fun multiColorIcon(resId: Int, modifier: Modifier = Modifier) = MultiColorIcon(resId, modifier)
