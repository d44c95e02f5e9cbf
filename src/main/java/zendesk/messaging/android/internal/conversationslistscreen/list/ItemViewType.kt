/*
 * The adapter uses each constant's ordinal as the view type, so reordering these constants changes
 * those ints.
 */
package zendesk.messaging.android.internal.conversationslistscreen.list

internal enum class ItemViewType {
    CONVERSATION,
    LOAD_MORE
}
