/*
 * Tracks whether each two-way position reminder has been seen, using one KvStore boolean per
 * reminder. A reminder shows until markReminderShown stores true under its key. Past the cutoff
 * time checked in shouldShowReminder, no reminder shows at all.
 */
package com.quarenia.trade.modules.perpetual.transaction

import com.quarenia.trade.utils.KvStore

object TwoWayPositionReminder {

    /**
     * Each constant's key is its stored flag name, so renaming a key makes that reminder show
     * again.
     */
    enum class ReminderKey(val key: String) {
        MORE_RED_DOT("sp_perpetual_two_way_position_reminder_more_red_dot"),
        DEMO_TRADING_NEW("sp_perpetual_two_way_position_reminder_demo_trading_new"),
        MORE_BUBBLE("sp_perpetual_two_way_position_reminder_more_bubble"),
        DEMO_SETTINGS_RED_DOT("sp_perpetual_two_way_position_reminder_demo_settings_red_dot"),
        POSITION_MODE_RED_DOT("sp_perpetual_two_way_position_reminder_position_mode_red_dot")
    }

    fun shouldShowReminder(reminder: ReminderKey): Boolean {
        // Reminders are no longer shown after a fixed end time
        if (System.currentTimeMillis() > 1785427199000L) {
            return false
        }
        // A key never written reads as false, so an unseen reminder returns true.
        return !KvStore.getBoolean2(reminder.key, false)
    }

    fun markReminderShown(reminder: ReminderKey) {
        KvStore.putBoolean2(reminder.key, true)
    }
}
