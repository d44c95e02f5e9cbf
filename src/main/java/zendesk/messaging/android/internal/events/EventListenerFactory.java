/*
 * Builds a MessagingEventDispatcher for dependency injection from an event listener function and a
 * ConversationKit. get asks both providers for a value on every call and hands them to
 * newInstance, which callers holding both values can also use directly.
 */
package zendesk.messaging.android.internal.events;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import zendesk.android.events.MessagingEvent;
import zendesk.conversationkit.android.ConversationKit;

import dagger.internal.Factory;

public final class EventListenerFactory implements Factory<MessagingEventDispatcher> {
  private final Provider<Function1<? super MessagingEvent, Unit>> eventListenerProvider;

  private final Provider<ConversationKit> conversationKitProvider;

  public EventListenerFactory(
      Provider<Function1<? super MessagingEvent, Unit>> eventListenerProvider,
      Provider<ConversationKit> conversationKitProvider) {
    this.eventListenerProvider = eventListenerProvider;
    this.conversationKitProvider = conversationKitProvider;
  }

  @Override
  public MessagingEventDispatcher get() {
    // Listener first, then ConversationKit, matching the dispatcher constructor's argument order.
    return newInstance(eventListenerProvider.get(), conversationKitProvider.get());
  }

  /**
   * Only stores the providers; neither is queried until get runs.
   */
  public static EventListenerFactory create(
      Provider<Function1<? super MessagingEvent, Unit>> eventListenerProvider,
      Provider<ConversationKit> conversationKitProvider) {
    return new EventListenerFactory(eventListenerProvider, conversationKitProvider);
  }

  public static MessagingEventDispatcher newInstance(Function1<? super MessagingEvent, Unit> eventListener, ConversationKit conversationKit) {
    return new MessagingEventDispatcher(eventListener, conversationKit);
  }
}
