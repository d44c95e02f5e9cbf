// Stands in for the support-messaging SDK's entry point (zendesk.android.Zendesk): initialize with
// a channel key, sign the user in and out, and reach Messaging to open the chat. The server's URL
// is read from the system property BASE_URL_PROPERTY (zendesk.stubs.MessagingServer sets it).
package zendesk.android

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import zendesk.android.events.MessagingEvent
import zendesk.android.messaging.DefaultMessaging
import zendesk.android.messaging.DefaultMessagingFactory
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory
import zendesk.android.messaging.model.MessagingSettings
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.core.android.internal.app.FeatureFlagManager
import zendesk.messaging.android.internal.events.MessagingEventDispatcher

class Zendesk private constructor(
    val messaging: Messaging,
    internal val conversationKit: ConversationKit?,
    internal val messagingSettings: MessagingSettings,
) {

    private val listeners = java.util.concurrent.CopyOnWriteArrayList<ZendeskEventListener>()

    internal val eventDispatcher: MessagingEventDispatcher?
        get() = (messaging as? DefaultMessaging)?.eventDispatcher

    /** Adds a listener of the chat's events; listeners are called on the main thread. */
    fun addEventListener(listener: ZendeskEventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: ZendeskEventListener) {
        listeners.remove(listener)
    }

    private fun dispatch(event: MessagingEvent) {
        scope.launch { listeners.forEach { it.onEvent(event) } }
    }

    /** Signs the user in with a JWT from the app's own server. */
    fun loginUser(jwt: String, successCallback: SuccessCallback<ZendeskUser>, failureCallback: FailureCallback<Throwable>) {
        val kit = conversationKit ?: return failureCallback.onFailure(IllegalStateException(NOT_INITIALIZED))
        scope.launch {
            when (val result = kit.loginUser(jwt)) {
                is ConversationKitResult.Success -> successCallback.onSuccess(ZendeskUser(result.value.id, result.value.externalId))
                is ConversationKitResult.Failure -> failureCallback.onFailure(result.cause)
            }
        }
    }

    /** Signs the user out; the next chat starts as a new anonymous user. */
    fun logoutUser(successCallback: SuccessCallback<Unit>, failureCallback: FailureCallback<Throwable>) {
        val kit = conversationKit ?: return failureCallback.onFailure(IllegalStateException(NOT_INITIALIZED))
        scope.launch {
            when (val result = kit.logoutUser()) {
                is ConversationKitResult.Success -> successCallback.onSuccess(Unit)
                is ConversationKitResult.Failure -> failureCallback.onFailure(result.cause)
            }
        }
    }

    companion object {
        const val BASE_URL_PROPERTY = "zendesk.messaging.url"
        private const val NOT_INITIALIZED = "Zendesk is not initialized"
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        private val notInitialized = Zendesk(DefaultMessaging(null), null, MessagingSettings(identifier = null))

        @Volatile
        private var current: Zendesk? = null

        /** The initialized instance; before initialize succeeds, one whose calls do nothing but fail. */
        @JvmStatic
        val instance: Zendesk
            get() = current ?: notInitialized

        /**
         * Checks the channel key with the messaging server and makes the instance; the callbacks
         * run on the main thread.
         */
        @JvmStatic
        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: SuccessCallback<Zendesk>,
            failureCallback: FailureCallback<Throwable>,
        ) {
            val baseUrl = System.getProperty(BASE_URL_PROPERTY)
                ?: return failureCallback.onFailure(IllegalStateException("No messaging server URL set ($BASE_URL_PROPERTY)"))
            val kit = ConversationKit(baseUrl, channelKey)
            scope.launch {
                when (val result = kit.checkChannel()) {
                    is ConversationKitResult.Success -> {
                        val settings = MessagingSettings(identifier = channelKey)
                        var zendesk: Zendesk? = null
                        val messaging = DefaultMessagingFactory().createMessaging(
                            MessagingFactory.MessagingFactoryParams(
                                context = context.applicationContext,
                                credentials = Credentials(channelKey),
                                baseUrl = baseUrl,
                                conversationKit = kit,
                                messagingSettings = settings,
                                coroutineScope = scope,
                                dispatchEvent = { event -> zendesk?.dispatch(event) },
                                featureFlagManager = FeatureFlagManager(),
                                userLightColors = null,
                                userDarkColors = null,
                            )
                        )
                        zendesk = Zendesk(messaging as Messaging, kit, settings)
                        messaging.initialize(context.applicationContext)
                        current = zendesk
                        successCallback.onSuccess(zendesk)
                    }
                    is ConversationKitResult.Failure -> {
                        Log.w("Zendesk", "initialize failed", result.cause)
                        failureCallback.onFailure(result.cause)
                    }
                }
            }
        }

        /** Drops the instance; instance then returns the not-initialized one. */
        @JvmStatic
        fun invalidate() {
            current = null
        }
    }
}

fun interface ZendeskEventListener {
    fun onEvent(event: MessagingEvent)
}

fun interface SuccessCallback<T> {
    fun onSuccess(value: T)
}

fun interface FailureCallback<E> {
    fun onFailure(error: E)
}

/** The signed-in user as the messaging server knows it. */
data class ZendeskUser(val id: String, val externalId: String?)
