/*
 * Exposes MessagingModule.getMessaging() as the MessagingInitializer that ZendeskFactory passes
 * first to the Zendesk constructor, re-reading the module on each get().
 */
package zendesk.android.internal.di;

import zendesk.android.messaging.MessagingInitializer;

public final class MessagingFactory implements dagger.internal.Factory<MessagingInitializer> {
  private final MessagingModule component;

  public MessagingFactory(MessagingModule component) {
    this.component = component;
  }

  public static MessagingFactory create(MessagingModule component) {
    return new MessagingFactory(component);
  }

  public static MessagingInitializer provideMessaging(MessagingModule component) {
    // A null from the module raises NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getMessaging());
  }

  @Override // javax.inject.a
  public MessagingInitializer get() {
    return provideMessaging(this.component);
  }
}
