/*
 * Supplies MessagingSettings from MessagingModule.getSettings(), reading the module on every
 * get(). In the component, these settings feed the frontend-events and proactive-messaging
 * local-storage factories.
 */
package zendesk.android.internal.di;

import zendesk.android.messaging.model.MessagingSettings;

public final class MessagingModelFactory implements dagger.internal.Factory<MessagingSettings> {
  private final MessagingModule component;

  public MessagingModelFactory(MessagingModule component) {
    this.component = component;
  }

  public static MessagingModelFactory create(MessagingModule component) {
    return new MessagingModelFactory(component);
  }

  public static MessagingSettings provideMessagingModel(MessagingModule component) {
    // Null settings cause a NullPointerException instead of reaching those storage factories.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getSettings());
  }

  @Override // javax.inject.a
  public MessagingSettings get() {
    return provideMessagingModel(this.component);
  }
}
