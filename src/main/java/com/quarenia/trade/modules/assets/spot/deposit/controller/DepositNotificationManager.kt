/*
 * Picks which cached deposit push notifications to show and records in KvStore when each was last
 * shown. setCachedNotifications supplies the list. getNotificationsToShow reads the stored records
 * for the first entry's asset and chain, applies each notification's frequency rule, then
 * overwrites the stored records with the new list. Records for notifications no longer in the
 * cache are dropped on that write. Notifications with a frequency other than "once", "every_day"
 * or "every_time" are neither shown nor recorded.
 */
package com.quarenia.trade.modules.assets.spot.deposit.controller

import com.quarenia.trade.model.assets.deposit.DepositPushNotification
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.TimeUtils
import com.google.gson.Gson
import java.lang.reflect.Type

object DepositNotificationManager {
    private var cachedNotifications: List<DepositPushNotification>? = null

    private fun buildStorageKey(asset: String, chain: String): String {
        return "deposit_push_notification_" + asset + "_" + chain
    }

    /**
     * Returns null for a null or empty cache; otherwise it returns a list that may be empty. Each
     * call also writes to storage, so calling it twice the same day hides "once" and "every_day"
     * entries on the second call.
     */
    fun getNotificationsToShow(): ArrayList<DepositPushNotification>? {
        val notifications = cachedNotifications
        if (notifications.isNullOrEmpty()) {
            return null
        }
        // All cached notifications share one storage key, built from the first entry's asset and
        // chain.
        val asset = notifications[0].asset
        val chain = notifications[0].chain
        val localNotifications = KvStore.getString(buildStorageKey(asset, chain), null)
        val listType: Type = NotificationRecordTypeToken().type
        // With nothing stored, Gson parses the empty string to null, which becomes an empty record
        // list.
        val oldRecords = Gson().fromJson<List<DepositAutoPushNotificationId>>(
            localNotifications ?: "",
            listType
        ) ?: emptyList<DepositAutoPushNotificationId>()
        val newRecords: MutableList<DepositAutoPushNotificationId> =
            ArrayList<DepositAutoPushNotificationId>()
        val pushNotifications: ArrayList<DepositPushNotification> =
            ArrayList<DepositPushNotification>()
        for (notification in notifications) {
            when (notification.frequency) {
                "once" -> {
                    // A "once" notification is shown only when no record has its id. Its existing
                    // record is carried over unchanged, so it is never shown again.
                    var find = false
                    for (o in oldRecords) {
                        if (notification.id == o.notificationId) {
                            newRecords.add(o)
                            find = true
                            break
                        }
                    }
                    if (!find) {
                        newRecords.add(
                            DepositAutoPushNotificationId(
                                notification.id,
                                System.currentTimeMillis()
                            )
                        )
                        pushNotifications.add(notification)
                    }
                }

                "every_day" -> {
                    // Example: an "every_day" record stamped yesterday gets a new timestamp and is
                    // shown, while one stamped earlier today is kept as is and skipped.
                    var find = false
                    for (o in oldRecords) {
                        if (notification.id == o.notificationId) {
                            find = true
                            if (!TimeUtils.isSameDay(o.lastTime, System.currentTimeMillis())) {
                                newRecords.add(
                                    DepositAutoPushNotificationId(
                                        notification.id,
                                        System.currentTimeMillis()
                                    )
                                )
                                pushNotifications.add(notification)
                            } else {
                                newRecords.add(o)
                            }
                            break
                        }
                    }
                    if (!find) {
                        newRecords.add(
                            DepositAutoPushNotificationId(
                                notification.id,
                                System.currentTimeMillis()
                            )
                        )
                        pushNotifications.add(notification)
                    }
                }

                "every_time" -> pushNotifications.add(notification)
            }
        }
        KvStore.putString(buildStorageKey(asset, chain), Gson().toJson(newRecords, listType))
        return pushNotifications
    }

    fun setCachedNotifications(notifications: List<DepositPushNotification>?) {
        cachedNotifications = notifications
    }
}
