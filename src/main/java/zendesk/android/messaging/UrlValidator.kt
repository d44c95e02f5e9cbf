/*
 * Base validator that permits every URL; subclasses can override isAllowed to restrict URLs.
 */
package zendesk.android.messaging

internal open class UrlValidator {

    open fun isAllowed(
        @Suppress("UNUSED_PARAMETER")
        url: String,
        @Suppress("UNUSED_PARAMETER")
        urlSource: UrlSource
    ): Boolean {
        return true
    }
}
