/*
 * Gives Gson the generic ArrayList type for stored notification records.
 */
package com.quarenia.trade.modules.assets.spot.deposit.controller

import com.google.gson.reflect.TypeToken

internal class NotificationRecordTypeToken :
    TypeToken<ArrayList<DepositAutoPushNotificationId>>()
