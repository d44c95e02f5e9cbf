/*
 * Keeps the List<String> type for Gson despite generic erasure.
 */
package com.quarenia.trade.modules.search

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
