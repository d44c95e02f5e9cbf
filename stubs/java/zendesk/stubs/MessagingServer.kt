// Stands in for the support-messaging SDK's server (channel check, sign-in, conversations and
// messages), on okhttp3's MockWebServer on localhost. It answers from its own state: the users it
// has signed in, their sessions and their conversations with every message sent to them.
// Start it with MessagingServer.startShared(), which also sets the system property that
// zendesk.android.Zendesk reads for the server's URL (Zendesk.BASE_URL_PROPERTY).
// MockWebServer 4 extends JUnit's ExternalResource, which is on the class path only at run time
// (tests and the start command); its members used here are MockWebServer's own.
@file:Suppress("MISSING_DEPENDENCY_SUPERCLASS", "MISSING_DEPENDENCY_SUPERCLASS_WARNING")

package zendesk.stubs

import java.util.Base64
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

class MessagingServer : Dispatcher() {

    private class StoredUser(val id: String, val externalId: String?)

    private class StoredConversation(val id: String, val userId: String) {
        val messages = mutableListOf<JSONObject>()
    }

    private val server = MockWebServer()
    private val users = mutableMapOf<String, StoredUser>()
    private val sessions = mutableMapOf<String, String>()
    private val conversations = linkedMapOf<String, StoredConversation>()

    /** Starts the server and returns its base URL. */
    fun start(): String {
        server.dispatcher = this
        server.start()
        return server.url("/").toString()
    }

    fun stop() = server.shutdown()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath.orEmpty().trim('/').split('/')
        val body = request.body.readUtf8().let { if (it.isBlank()) JSONObject() else JSONObject(it) }
        return when {
            path.size == 3 && path[1] == "channels" && request.method == "GET" ->
                if (path[2].isBlank()) error(404, "unknown channel") else json(JSONObject().put("channelKey", path[2]).put("enabled", true))
            path.size == 2 && path[1] == "users" && request.method == "POST" -> session(newUser(null))
            path.size == 2 && path[1] == "login" && request.method == "POST" -> login(body.optString("jwt"))
            else -> authorized(request, path, body)
        }
    }

    private fun authorized(request: RecordedRequest, path: List<String>, body: JSONObject): MockResponse {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        val user = token?.let { sessions[it] }?.let { users[it] } ?: return error(401, "no session")
        if (path.size == 2 && path[1] == "logout" && request.method == "POST") {
            sessions.remove(token)
            return json(JSONObject())
        }
        if (path.size < 2 || path[1] != "conversations") return error(404, "not found")
        if (path.size == 2) {
            return when (request.method) {
                "GET" -> json(JSONObject().put("conversations", JSONArray(conversations.values.filter { it.userId == user.id }.map(::toJson))))
                "POST" -> StoredConversation(UUID.randomUUID().toString(), user.id).let {
                    conversations[it.id] = it
                    json(toJson(it), 201)
                }
                else -> error(405, "method not allowed")
            }
        }
        val conversation = conversations[path[2]]?.takeIf { it.userId == user.id } ?: return error(404, "no such conversation")
        return when {
            path.size == 3 && request.method == "GET" -> json(toJson(conversation))
            path.size == 4 && path[3] == "messages" && request.method == "POST" -> {
                val text = body.optString("text")
                if (text.isBlank()) return error(400, "empty message")
                val message = JSONObject()
                    .put("id", UUID.randomUUID().toString())
                    .put("localId", body.optString("localId"))
                    .put("authorId", user.id)
                    .put("text", text)
                    .put("received", System.currentTimeMillis())
                conversation.messages.add(message)
                json(message, 201)
            }
            else -> error(404, "not found")
        }
    }

    /** Signs in by the external id in the JWT's claims ("external_id", else "sub"). */
    private fun login(jwt: String): MockResponse {
        val parts = jwt.split('.')
        if (parts.size != 3) return error(401, "malformed jwt")
        val claims = try {
            JSONObject(String(Base64.getUrlDecoder().decode(parts[1])))
        } catch (e: Exception) {
            return error(401, "malformed jwt")
        }
        val externalId = claims.optString("external_id").ifEmpty { claims.optString("sub") }
        if (externalId.isEmpty()) return error(401, "jwt without external id")
        return session(users.values.firstOrNull { it.externalId == externalId } ?: newUser(externalId))
    }

    private fun newUser(externalId: String?): StoredUser =
        StoredUser(UUID.randomUUID().toString(), externalId).also { users[it.id] = it }

    private fun session(user: StoredUser): MockResponse {
        val token = UUID.randomUUID().toString()
        sessions[token] = user.id
        return json(JSONObject().put("userId", user.id).put("externalId", user.externalId ?: "").put("sessionToken", token))
    }

    private fun toJson(conversation: StoredConversation): JSONObject =
        JSONObject().put("id", conversation.id).put("messages", JSONArray(conversation.messages))

    private fun json(json: JSONObject, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(json.toString())

    private fun error(code: Int, message: String) = json(JSONObject().put("error", message), code)

    companion object {
        @Volatile
        private var shared: MessagingServer? = null

        /** Starts one server for the process (once) and points Zendesk at it; returns its URL. */
        @JvmStatic
        @Synchronized
        fun startShared(): String {
            val url = System.getProperty(zendesk.android.Zendesk.BASE_URL_PROPERTY)
            if (shared != null && url != null) return url
            val server = MessagingServer()
            val started = server.start()
            shared = server
            System.setProperty(zendesk.android.Zendesk.BASE_URL_PROPERTY, started)
            return started
        }
    }
}
