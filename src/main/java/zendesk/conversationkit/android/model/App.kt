/*
 * Describes an app's id, status, name and multi-conversation flag, with value equality over all
 * four fields.
 */
package zendesk.conversationkit.android.model

/**
 * status and name are private, so callers can read only id and isMultiConvoEnabled. Both private
 * fields still take part in equals, hashCode and toString.
 */
class App(
    val id: String,
    private val status: String,
    private val name: String,
    val isMultiConvoEnabled: Boolean
) {

    /**
     * Equal only when all four fields match, including the private ones.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is App) return false

        if (id != other.id) return false
        if (status != other.status) return false
        if (name != other.name) return false
        if (isMultiConvoEnabled != other.isMultiConvoEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isMultiConvoEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "App(id=$id, status=$status, name=$name, isMultiConvoEnabled=$isMultiConvoEnabled)"
    }
}
