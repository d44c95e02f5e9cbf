package zendesk.android.messaging

import android.content.Context

/**
 * A fun interface, so any lambda taking a Context can serve as an initializer.
 */
internal fun interface MessagingInitializer {

    fun initialize(context: Context)

    companion object {

        private var cachedValidator: UrlValidator? = null

        // Falls back to a fresh validator that allows every URL when none is set.
        val urlValidator: UrlValidator
            get() = cachedValidator ?: UrlValidator()
    }
}
