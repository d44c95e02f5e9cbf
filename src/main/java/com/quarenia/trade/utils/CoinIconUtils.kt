package com.quarenia.trade.utils

import android.widget.ImageView
import com.quarenia.trade.utils.extensions.loadCoinIcon

/** Coin icons: the icon URL of a coin's short name, and loading it round into a view. */
object CoinIconUtils {

    @JvmStatic
    fun getIconUrl(coin: String?): String? = ProjectItemUtils.getThumbnailLogoByShortName(coin)

    @JvmStatic
    fun getUrl(coin: String?): String? = getIconUrl(coin)

    @JvmStatic
    fun urlOf(coin: String?): String? = getIconUrl(coin)

    @JvmStatic
    fun load(view: ImageView, coin: String?) = loadCoinIcon(view, coin)
}
