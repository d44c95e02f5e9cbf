/*
 * Draws circular remote images with Glide: each composable sizes its image to size dp, clips it to
 * a circle and shows a drawable placeholder while loading and on failure. The two asset icons swap
 * the model for an empty string under LocalInspectionMode, so previews do not use the real model.
 * AssetIcon first turns a short name into a thumbnail address through ProjectItemUtils.
 */
package com.quarenia.trade.widget.compose.common

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ProjectItemUtils

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AccountIcon(model: String?, size: Float, modifier: Modifier = Modifier) {
    GlideImage(
        model = model,
        contentDescription = "",
        modifier = modifier
            .size(size.dp)
            .clip(CircleShape),
        loading = placeholder(R.drawable.ic_account),
        failure = placeholder(R.drawable.ic_account)
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AssetCircleIcon(
    model: String?,
    size: Float,
    modifier: Modifier = Modifier
) {
    GlideImage(
        model = if (LocalInspectionMode.current) "" else model,
        contentDescription = "",
        modifier = modifier
            .size(size.dp)
            .clip(CircleShape),
        loading = placeholder(R.drawable.ic_default_coin_new),
        failure = placeholder(R.drawable.ic_default_coin_new)
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AssetIcon(
    model: String,
    size: Float,
    modifier: Modifier = Modifier
) {
    GlideImage(
        model = if (LocalInspectionMode.current) "" else ProjectItemUtils.getThumbnailLogoByShortName(
            model
        ),
        contentDescription = "",
        modifier = modifier
            .size(size.dp)
            .clip(CircleShape),
        loading = placeholder(R.drawable.ic_default_coin_new),
        failure = placeholder(R.drawable.ic_default_coin_new)
    )
}
