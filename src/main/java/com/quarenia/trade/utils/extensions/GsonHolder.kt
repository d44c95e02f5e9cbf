package com.quarenia.trade.utils.extensions

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The one Gson the app parses and writes JSON with, the HTTP layer's answers included.
 */
object GsonHolder {
    @get:JvmName("gsonValue")
    val gson: Gson = GsonBuilder().create()

    @JvmStatic
    fun getGson(): Gson = gson
}
