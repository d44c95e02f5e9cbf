package com.quarenia.trade.utils

import com.quarenia.trade.model.onchain.OnChainKLineSettings
import com.google.gson.reflect.TypeToken

/** Gson [OnChainKLineSettingsType] used to lazily deserialize persisted K-line settings. */
class OnChainKLineSettingsType : TypeToken<OnChainKLineSettings>()
