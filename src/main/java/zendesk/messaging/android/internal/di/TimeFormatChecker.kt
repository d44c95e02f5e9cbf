package zendesk.messaging.android.internal.di

import android.content.Context
import android.text.format.DateFormat

/**
This class exists to encapsulate static functionality that Dagger is not able to inject.
 */
internal class TimeFormatChecker {
    /**
     * Reads the device's 12/24-hour setting on every call; nothing is cached.
     */
    fun is24HourFormat(context: Context): Boolean {
        return DateFormat.is24HourFormat(context)
    }
}
