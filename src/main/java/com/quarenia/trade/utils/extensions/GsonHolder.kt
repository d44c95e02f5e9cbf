package com.quarenia.trade.utils.extensions

import com.google.gson.Gson

/**
 * One shared instance with default settings; no custom adapters are registered on it.
 */
val gson: Gson = Gson()
