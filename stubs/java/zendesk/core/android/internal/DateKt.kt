// Stands in for the support-messaging SDK's date parsing: epoch seconds (with fraction) from the
// server to a local date-time in the device's time zone.
package zendesk.core.android.internal

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

fun Double?.parseAsLocalDateTime(): LocalDateTime? =
    this?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli((it * 1000).toLong()), ZoneId.systemDefault()) }

/** Epoch seconds (with fraction) to a local date-time; null stays null. */
fun Double?.toLocalDateTime(): LocalDateTime? = parseAsLocalDateTime()
