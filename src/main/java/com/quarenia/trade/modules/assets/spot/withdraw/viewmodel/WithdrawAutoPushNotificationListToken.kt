package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import com.quarenia.trade.model.assets.withdraw.WithdrawAutoPushNotification
import com.google.gson.reflect.TypeToken

// Gson type token for deserializing a list of withdraw auto-push notifications.
internal class WithdrawAutoPushNotificationListToken : TypeToken<List<WithdrawAutoPushNotification>>()
