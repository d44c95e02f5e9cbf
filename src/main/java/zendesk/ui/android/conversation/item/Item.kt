/*
 * Generic list entry; an instance built without an id gets a fresh random UUID string.
 */
package zendesk.ui.android.conversation.item

import java.util.UUID

public data class Item<T>(
    val id: String = UUID.randomUUID().toString(),
    val title: String = "",
    val titleColor: Int? = null,
    val subtitle: String? = null,
    val value: T? = null
)
