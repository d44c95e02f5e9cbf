/*
 * Gives Gson the generic type MutableList<Long>, so stored timestamp lists parse with Long
 * elements.
 */
package com.quarenia.trade.utils

import com.google.gson.reflect.TypeToken

class LongListTypeToken : TypeToken<MutableList<Long>>()
