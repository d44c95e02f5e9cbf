package com.quarenia.trade.utils.extensions

import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ProjectItemUtils

/**
 * The icon URL is derived from the short name. loadDefaultCoinIcon takes a ready URL instead.
 */
fun loadCoinIcon(view: ImageView, shortName: String?) {
    GlideWith.with(view.context)
        .K(ProjectItemUtils.getThumbnailLogoByShortName(shortName))
        .Y(R.drawable.ic_default_coin_new)
        .h(R.drawable.ic_default_coin_new)
        .Z0()
        .f(DiskCacheStrategy.a_4)
        .J0(view)
}

/**
 * Uses the same chain and default coin drawable as loadCoinIcon, but with the caller's URL.
 */
fun loadDefaultCoinIcon(view: ImageView, url: String?) {
    GlideWith.with(view.context)
        .K(url)
        .Y(R.drawable.ic_default_coin_new)
        .h(R.drawable.ic_default_coin_new)
        .Z0()
        .f(DiskCacheStrategy.a_4)
        .J0(view)
}

fun loadAccountIcon(view: ImageView, url: String?) {
    loadImageWithPlaceholder(view, url, R.drawable.ic_account)
}

/**
 * Unlike the coin loaders, the placeholder is passed only to h, not to Y.
 */
fun loadImageWithPlaceholder(view: ImageView, url: String?, placeholder: Int) {
    GlideWith.with(view)
        .K(url)
        .h(placeholder)
        .Z0()
        .f(DiskCacheStrategy.a_4)
        .J0(view)
}
