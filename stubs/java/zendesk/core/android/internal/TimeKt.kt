// Stands in for the messaging SDK's time helpers (zendesk.core.android.internal): converts local
// date-times to epoch milliseconds in the device's time zone.
package zendesk.core.android.internal

import java.time.LocalDateTime
import java.time.ZoneId

fun LocalDateTime.toEpochMillis(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

/** An event's timestamp: epoch milliseconds. */
fun LocalDateTime.toTimestamp(): Long = toEpochMillis()
