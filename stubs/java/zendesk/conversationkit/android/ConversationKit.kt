// Stands in for the messaging SDK's ConversationKit: the client of the messaging server. It signs
// the user in (a JWT from the app's own API, or anonymously on first use), and lists, creates and
// reads conversations and sends messages, keeping the session token of the signed-in user. All
// calls go to the server at baseUrl (see zendesk.stubs.MessagingServer for the stand-in server).
package zendesk.conversationkit.android

import java.io.IOException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageAuthor
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.User

public class ConversationKit(
    private val baseUrl: String,
    private val channelKey: String,
    private val client: OkHttpClient = OkHttpClient(),
) {
    @Volatile
    public var currentUser: User? = null
        private set

    @Volatile
    private var sessionToken: String? = null

    private val listeners = java.util.concurrent.CopyOnWriteArrayList<(ConversationKitEvent) -> Unit>()

    @Volatile
    private var connectionStatus: ConnectionStatus? = null

    public fun addEventListener(listener: (ConversationKitEvent) -> Unit) {
        listeners.add(listener)
    }

    public fun removeEventListener(listener: (ConversationKitEvent) -> Unit) {
        listeners.remove(listener)
    }

    private fun notify(event: ConversationKitEvent) = listeners.forEach { it(event) }

    /** Checks the channel key with the server; fails when the server does not know it. */
    public suspend fun checkChannel(): ConversationKitResult<Unit> =
        call { request("GET", "v1/channels/$channelKey", null, authorized = false); Unit }

    /** Signs the user in with a JWT issued by the app's own server. */
    public suspend fun loginUser(jwt: String): ConversationKitResult<User> = call {
        val body = JSONObject().put("jwt", jwt)
        session(request("POST", "v1/login", body, authorized = false))
    }

    /** Ends the session of the signed-in user; later calls start a new anonymous user. */
    public suspend fun logoutUser(): ConversationKitResult<Unit> = call {
        if (sessionToken != null) request("POST", "v1/logout", JSONObject())
        sessionToken = null
        currentUser = null
    }

    public suspend fun getConversations(forceRefresh: Boolean = false): ConversationKitResult<ConversationsPagination> =
        call {
            ensureUser()
            val array = request("GET", "v1/conversations", null).getJSONArray("conversations")
            ConversationsPagination((0 until array.length()).map { toConversation(array.getJSONObject(it)) }, false)
        }

    public suspend fun getConversation(conversationId: String): ConversationKitResult<Conversation> = call {
        ensureUser()
        toConversation(request("GET", "v1/conversations/$conversationId", null))
    }

    public suspend fun createConversation(): ConversationKitResult<Conversation> = call {
        ensureUser()
        toConversation(request("POST", "v1/conversations", JSONObject()))
    }

    /** Sends a message; the result is the message as the server stored it, with status Sent. */
    public suspend fun sendMessage(message: Message, conversationId: String): ConversationKitResult<Message> = call {
        ensureUser()
        val text = (message.content as MessageContent.Text).text
        val body = JSONObject().put("text", text).put("localId", message.localId)
        toMessage(request("POST", "v1/conversations/$conversationId/messages", body))
    }

    private fun ensureUser() {
        if (sessionToken == null) session(request("POST", "v1/users", JSONObject(), authorized = false))
    }

    private fun session(json: JSONObject): User {
        val user = User(json.getString("userId"), json.optString("externalId").takeIf { it.isNotEmpty() })
        sessionToken = json.getString("sessionToken")
        currentUser = user
        notify(ConversationKitEvent.UserChanged(user))
        return user
    }

    private fun request(method: String, path: String, body: JSONObject?, authorized: Boolean = true): JSONObject {
        val builder = Request.Builder().url(baseUrl.trimEnd('/') + "/" + path)
            .method(method, body?.toString()?.toRequestBody(JSON))
        if (authorized) sessionToken?.let { builder.header("Authorization", "Bearer $it") }
        client.newCall(builder.build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw ServerException(response.code, "HTTP ${response.code} for $method $path: $text")
            return if (text.isBlank()) JSONObject() else JSONObject(text)
        }
    }

    private suspend fun <T> call(block: () -> T): ConversationKitResult<T> = withContext(Dispatchers.IO) {
        try {
            ConversationKitResult.Success(block()).also { connectionChanged(ConnectionStatus.CONNECTED) }
        } catch (e: Exception) {
            // An HTTP error is an answer from the server; only a failed exchange means disconnected.
            if (e is IOException && e !is ServerException) connectionChanged(ConnectionStatus.DISCONNECTED)
            notify(ConversationKitEvent.ErrorOccurred(e))
            ConversationKitResult.Failure(e)
        }
    }

    private fun connectionChanged(status: ConnectionStatus) {
        if (connectionStatus == status) return
        connectionStatus = status
        notify(ConversationKitEvent.ConnectionStatusChanged(status))
    }

    private fun toConversation(json: JSONObject): Conversation {
        val messages = json.optJSONArray("messages") ?: JSONArray()
        return Conversation(json.getString("id"), (0 until messages.length()).map { toMessage(messages.getJSONObject(it)) })
    }

    private fun toMessage(json: JSONObject): Message {
        val received = LocalDateTime.ofInstant(Instant.ofEpochMilli(json.getLong("received")), ZoneId.systemDefault())
        return Message(
            id = json.getString("id"),
            author = MessageAuthor(json.getString("authorId"), json.optString("authorName")),
            status = MessageStatus.Sent(),
            created = received,
            received = received,
            beforeTimestamp = TimeUnit.MILLISECONDS.toSeconds(json.getLong("received")).toDouble(),
            content = MessageContent.Text(json.getString("text")),
            metadata = null,
            sourceId = null,
            localId = json.optString("localId", json.getString("id")),
            payload = null,
        )
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}

/** The messaging server answered with an error status. */
public class ServerException(public val code: Int, message: String) : IOException(message)
