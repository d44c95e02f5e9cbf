// Stands in for the support-messaging SDK's Credentials: the channel key the app initializes with.
package zendesk.android

data class Credentials(val channelKey: String)
