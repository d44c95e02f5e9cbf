// Stands in for the support-messaging SDK's Logger: writes to Android's log.
package zendesk.logger

import android.util.Log

object Logger {
    @JvmStatic
    fun i(tag: String, message: String?) {
        Log.i(tag, message.orEmpty())
    }

    @JvmStatic
    fun d(tag: String, message: String?) {
        Log.d(tag, message.orEmpty())
    }
}
