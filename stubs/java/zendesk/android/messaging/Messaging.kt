// Stands in for the support-messaging SDK's Messaging: opens the chat screen.
package zendesk.android.messaging

import android.content.Context

interface Messaging {
    fun showMessaging(context: Context)

    fun showMessaging(context: Context, intentFlags: Int)
}
