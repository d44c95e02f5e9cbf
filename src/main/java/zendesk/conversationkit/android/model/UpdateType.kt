/*
 * Two-valued update kind with the constants NEW and REPEAT.
 */
package zendesk.conversationkit.android.model

public enum class UpdateType {
    NEW,
    REPEAT
}
