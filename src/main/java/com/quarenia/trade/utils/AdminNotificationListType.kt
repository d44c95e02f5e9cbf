/*
 * Gson type token for reading a stored list of AdminNotification objects.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.model.notification.AdminNotification
import com.google.gson.reflect.TypeToken

class AdminNotificationListType : TypeToken<ArrayList<AdminNotification>>()
