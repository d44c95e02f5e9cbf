/*
 * Loads round images into ImageViews through Glide, reached via GlideWith, and caches every disk
 * variant. Coin icons come from a short name or a direct URL, and account icons come from a URL.
 * Each loader starts a request, sets its fallback drawables, applies circleCrop and targets the
 * view. The object and the view extensions only forward to the top-level functions, so Java and
 * Kotlin callers share one path.
 */
package com.quarenia.trade.utils.extensions

import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ProjectItemUtils

fun loadCoinIcon(view: ImageView, shortName: String?) {
    // The short name is turned into a load source by ProjectItemUtils.getThumbnailLogoByShortName,
    // and the default coin drawable shows while loading and again if the load fails.
    GlideWith.with(view.context)
        .load(ProjectItemUtils.getThumbnailLogoByShortName(shortName))
        .placeholder(R.drawable.ic_default_coin_new)
        .error(R.drawable.ic_default_coin_new)
        .circleCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(view)
}

fun loadDefaultCoinIcon(view: ImageView, url: String?) {
    // Same chain as loadCoinIcon, but it takes the URL directly instead of deriving it from a
    // short name.
    GlideWith.with(view.context)
        .load(url)
        .placeholder(R.drawable.ic_default_coin_new)
        .error(R.drawable.ic_default_coin_new)
        .circleCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(view)
}

fun loadAccountIcon(view: ImageView, url: String?) {
    loadImageWithPlaceholder(view, url, R.drawable.ic_account)
}

/**
 * Unlike the coin loaders, the placeholder is passed only to error, not to placeholder.
 */
fun loadImageWithPlaceholder(view: ImageView, url: String?, placeholder: Int) {
    // The request is built from the view itself rather than from its context, unlike the coin
    // loaders, and nothing is drawn while it runs.
    GlideWith.with(view)
        .load(url)
        .error(placeholder)
        .circleCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(view)
}

/** The loaders above under the class name that callers use (ImageViewBinder.x(...)). */
object ImageViewBinder {
    @JvmStatic
    fun loadCoinIcon(view: ImageView, shortName: String?) =
        com.quarenia.trade.utils.extensions.loadCoinIcon(view, shortName)

    @JvmStatic
    fun loadDefaultCoinIcon(view: ImageView, url: String?) =
        com.quarenia.trade.utils.extensions.loadDefaultCoinIcon(view, url)

    @JvmStatic
    fun loadAccountIcon(view: ImageView, url: String?) =
        com.quarenia.trade.utils.extensions.loadAccountIcon(view, url)

    @JvmStatic
    fun loadImageWithPlaceholder(view: ImageView, url: String?, placeholder: Int) =
        com.quarenia.trade.utils.extensions.loadImageWithPlaceholder(view, url, placeholder)
}

// The same loaders as extensions on the ImageView (view.loadCoinIcon(shortName)).

@JvmName("loadCoinIconInto")
fun ImageView.loadCoinIcon(shortName: String?) = loadCoinIcon(this, shortName)

@JvmName("loadDefaultCoinIconInto")
fun ImageView.loadDefaultCoinIcon(url: String?) = loadDefaultCoinIcon(this, url)

@JvmName("loadAccountIconInto")
fun ImageView.loadAccountIcon(url: String?) = loadAccountIcon(this, url)

@JvmName("loadImageWithPlaceholderInto")
fun ImageView.loadImageWithPlaceholder(url: String?, placeholder: Int) =
    loadImageWithPlaceholder(this, url, placeholder)
