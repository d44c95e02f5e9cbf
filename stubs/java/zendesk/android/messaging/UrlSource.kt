// Stands in for the support-messaging SDK's UrlSource: where a link the user opens comes from,
// handed to UrlValidator.isAllowed.
package zendesk.android.messaging

enum class UrlSource {
    TEXT,
    ARTICLE,
}
