package com.quarenia.trade.utils

import com.google.gson.reflect.TypeToken

/** Gson type used when merging new ids into the existing hidden set. */
class HiddenIdsMergeType : TypeToken<Set<String>>()
