package com.quarenia.uicommon.global

import android.content.Context

/**
 * Supplies the [LinkHandler] that [AppContextHolder] hands out.
 */
interface LinkHandlerProvider {
    /**
     * Called on every AppContextHolder.getLinkHandler request; the result isn't cached.
     */
    fun getLinkHandler(): LinkHandler

    interface LinkHandler {
        fun handleLink(context: Context, link: String)
    }
}
