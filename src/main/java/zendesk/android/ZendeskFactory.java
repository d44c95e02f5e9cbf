/*
 * Builds Zendesk instances from five injected providers: messaging initializer, coroutine scope,
 * event dispatcher, ConversationKit and page-view events. create() and the constructor only store
 * the providers and call none of them, so nothing is fetched until get(). get() pulls one value
 * from each provider and passes them to newInstance(), the single place that calls the Zendesk
 * constructor. newInstance() can also be called directly with ready values, skipping the
 * providers.
 */
package zendesk.android;

import kotlinx.coroutines.k0;

import zendesk.android.events.internal.ZendeskEventDispatcher;
import zendesk.android.internal.frontendevents.pageviewevents.PageViewEvents;
import zendesk.android.messaging.MessagingInitializer;
import zendesk.conversationkit.android.ConversationKit;

public final class ZendeskFactory implements dagger.internal.b<Zendesk> {
  private final javax.inject.a<ConversationKit> conversationKitProvider;

  private final javax.inject.a<k0> coroutineScopeProvider;

  private final javax.inject.a<ZendeskEventDispatcher> eventDispatcherProvider;

  private final javax.inject.a<MessagingInitializer> messagingProvider;

  private final javax.inject.a<PageViewEvents> pageViewEventsProvider;

  /**
   * Stores the providers without calling them, so each input only has to be able to produce its
   * value by the time get() runs, not when the factory is made.
   */
  public ZendeskFactory(javax.inject.a<MessagingInitializer> messagingProvider, javax.inject.a<k0> coroutineScopeProvider, javax.inject.a<ZendeskEventDispatcher> eventDispatcherProvider, javax.inject.a<ConversationKit> conversationKitProvider, javax.inject.a<PageViewEvents> pageViewEventsProvider) {
    this.messagingProvider = messagingProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.conversationKitProvider = conversationKitProvider;
    this.pageViewEventsProvider = pageViewEventsProvider;
  }

  public static ZendeskFactory create(javax.inject.a<MessagingInitializer> messagingProvider, javax.inject.a<k0> coroutineScopeProvider, javax.inject.a<ZendeskEventDispatcher> eventDispatcherProvider, javax.inject.a<ConversationKit> conversationKitProvider, javax.inject.a<PageViewEvents> pageViewEventsProvider) {
    return new ZendeskFactory(messagingProvider, coroutineScopeProvider, eventDispatcherProvider, conversationKitProvider, pageViewEventsProvider);
  }

  public static Zendesk newInstance(MessagingInitializer messaging, k0 coroutineScope, ZendeskEventDispatcher eventDispatcher, ConversationKit conversationKit, PageViewEvents pageViewEvents) {
    return new Zendesk(messaging, coroutineScope, eventDispatcher, conversationKit, pageViewEvents);
  }

  @Override // javax.inject.a
  public Zendesk get() {
    // Each call asks every provider once, in argument order, and constructs a fresh Zendesk
    // through newInstance(); this class keeps no instance between calls.
    return newInstance(this.messagingProvider.get(), this.coroutineScopeProvider.get(), this.eventDispatcherProvider.get(), this.conversationKitProvider.get(), this.pageViewEventsProvider.get());
  }
}
