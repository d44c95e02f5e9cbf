package com.quarenia.trade.utils

/** GesturePasswordHelper under the name the gesture screens use. */
typealias GesturePwdHelper = GesturePasswordHelper
