package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable
import zendesk.core.android.internal.serializer.FallbackEnumSerializer

@Serializable(AssignmentStatus.AssignmentStatusSerializer::class)
public enum class AssignmentStatus {
    QUEUED,
    ASSIGNED,
    /**
     * Fallback target for unrecognised values, so decoding new server statuses does not fail.
     */
    UNKNOWN,
    ;

    /** Falls back to [UNKNOWN] for values that are not known. */
    internal object AssignmentStatusSerializer : FallbackEnumSerializer<AssignmentStatus>(
        AssignmentStatus.entries.toTypedArray(),
        UNKNOWN,
    )
}
