package com.quarenia.trade.utils

import com.google.gson.reflect.TypeToken

/** Gson type of the stored set of hidden notification ids. */
class HiddenIdsType : TypeToken<Set<String>>()
