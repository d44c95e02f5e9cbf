/*
 * Turns REST conversation responses into Conversation models. toConversationFromDetail unpacks a
 * detail response and hands its conversation, messages, paging flag and metadata to
 * toConversation. toConversation builds the model field by field, replacing absent lists with
 * empty ones and parsing timestamps. mapMessages can then run on the built Conversation to rework
 * each message with that conversation as context.
 */
package zendesk.conversationkit.android.model

import zendesk.conversationkit.android.internal.rest.model.AppUserResponse
import zendesk.conversationkit.android.internal.rest.model.ConversationDetailResponse
import zendesk.conversationkit.android.internal.rest.model.ConversationResponse
import zendesk.conversationkit.android.internal.rest.model.MessageDto
import zendesk.core.android.internal.parseAsLocalDateTime

/**
 * Any type other than "personal" maps to GROUP, and any status other than "active" maps to IDLE.
 * participant is the entry whose userId equals currentUserId, or null when none matches or
 * participants is null.
 */
internal fun toConversation(
    conversationResponse: ConversationResponse,
    currentUserId: String,
    appUsers: Map<String, AppUserResponse>? = emptyMap(),
    altMessages: List<MessageDto>? = conversationResponse.messages,
    hasPrevious: Boolean = false,
    metadata: Map<String, Any>? = null,
): Conversation = Conversation(
    id = conversationResponse.id,
    appId = conversationResponse.appId,
    userId = conversationResponse.userId,
    displayName = conversationResponse.name,
    type = when (conversationResponse.type) {
        "personal" -> ChannelType.PERSONAL
        else -> ChannelType.GROUP
    },
    isSuspended = conversationResponse.isSuspended,
    memberIds = conversationResponse.memberIds ?: emptyList(),
    createdAt = conversationResponse.createdAt.parseAsLocalDateTime(),
    score = conversationResponse.score,
    participant = conversationResponse.participants?.find { it.userId == currentUserId }?.toParticipant(),
    participants = conversationResponse.participants?.map { it.toParticipant() } ?: emptyList(),
    hasPrevious = hasPrevious,
    messages = altMessages?.map { it.toMessage() } ?: emptyList(),
    status = when (conversationResponse.status) {
        "active" -> ConversationStatus.ACTIVE
        else -> ConversationStatus.IDLE
    },
    metadata = metadata,
    assignmentStatus = conversationResponse.assignmentStatus,
    updatedAt = conversationResponse.updatedAt.parseAsLocalDateTime(),
)

/**
 * A null hasPrevious becomes false, and messages come from the detail response rather than its
 * conversation.
 */
internal fun ConversationDetailResponse.toConversationFromDetail(
    currentUserId: String,
): Conversation =
    toConversation(
        conversationResponse = conversation,
        currentUserId = currentUserId,
        appUsers = appUsers + (appUser.id to appUser),
        altMessages = messages,
        hasPrevious = hasPrevious ?: false,
        metadata = conversation.metadata,
    )

/**
 * Returns a copy in which each message is passed, with this conversation, to
 * toConversationMessage.
 */
internal fun Conversation.mapMessages(): Conversation =
    copy(messages = messages.map { messageDto -> messageDto.toConversationMessage(this) })
