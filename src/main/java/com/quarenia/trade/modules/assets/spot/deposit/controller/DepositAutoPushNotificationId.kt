/*
 * Value key made of a notification id and a last time; equality and hashing use exactly these two
 * fields, so it works as a map or set key.
 */
package com.quarenia.trade.modules.assets.spot.deposit.controller

class DepositAutoPushNotificationId(
    val notificationId: Long,
    val lastTime: Long
) {
    /**
     * Two [DepositAutoPushNotificationId] instances are equal only if their [notificationId] and
     * [lastTime] are equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is DepositAutoPushNotificationId && (notificationId == other.notificationId && lastTime == other.lastTime))
    }

    override fun hashCode(): Int {
        // Example: id 1 and lastTime 2 hash to 31 * 1 + 2 = 33.
        return 31 * notificationId.hashCode() + lastTime.hashCode()
    }

    override fun toString(): String {
        return "DepositAutoPushNotification(id=$notificationId, lastTime=$lastTime)"
    }
}
