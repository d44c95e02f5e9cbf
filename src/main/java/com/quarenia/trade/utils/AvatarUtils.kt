package com.quarenia.trade.utils

import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quarenia.trade.model.common.QuareNiaThemeBean
import com.quarenia.trade.utils.extensions.loadAccountIcon

/**
 * Avatars: loading a user's picture, and the decorative frame around it that the operations
 * theme (res/operation/theme) may set. The theme is kept in KvStore as the server sent it; a frame
 * URL the theme doesn't carry is null, and callers then leave the frame as it is.
 */
object AvatarUtils {

    private const val KEY_THEME = "operation_theme_config"

    @JvmStatic
    fun saveThemeConfig(theme: QuareNiaThemeBean?) {
        if (theme == null) {
            KvStore.remove2(KEY_THEME)
        } else {
            KvStore.putString2(KEY_THEME, Gson().toJson(theme))
        }
    }

    private fun themeValue(key: String): String? {
        val json = KvStore.getString2(KEY_THEME, null) ?: return null
        return try {
            val element = Gson().fromJson(json, JsonObject::class.java)?.get(key)
            if (element == null || element.isJsonNull) null else element.asString.takeIf { it.isNotEmpty() }
        } catch (e: RuntimeException) {
            null
        }
    }

    /** The frame drawn over the avatar on the home and account screens. */
    @JvmStatic
    fun getAvatarUrl(): String? = themeValue("avatar_frame")

    /** The border ring drawn around the avatar. */
    @JvmStatic
    fun getAvatarBorderUrl(): String? = themeValue("avatar_border")

    @JvmStatic
    fun getBorderFrameUrl(): String? = getAvatarBorderUrl()

    /** Loads a user's picture, with the default account icon while loading and on failure. */
    @JvmStatic
    fun setAvatar(view: ImageView, url: String?) = loadAccountIcon(view, url)

    @JvmStatic
    fun load(view: ImageView, url: String?) = loadAccountIcon(view, url)

    @JvmStatic
    fun loadAvatar(view: ImageView, url: String?) = loadAccountIcon(view, url)
}
