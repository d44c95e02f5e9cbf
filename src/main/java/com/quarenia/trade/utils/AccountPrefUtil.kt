package com.quarenia.trade.utils

/**
 * The asset-notice switches of the notification settings, kept in the user profile (UserSession).
 */
object AccountPrefUtil {
    @JvmStatic
    fun isFavoriteAssetNoticeOpened(): Boolean = UserSession.isFavoriteAssetNotice2()

    @JvmStatic
    fun isHoldAssetNoticeOpened(): Boolean = UserSession.isHoldingAssetNotice2()

    @JvmStatic
    fun setFavoriteAssetDiscOpened(opened: Boolean) = UserSession.setFavoriteAssetNotice2(opened)

    @JvmStatic
    fun setHoldingAssetDiscOpened(opened: Boolean) = UserSession.setHoldingAssetNotice2(opened)
}
