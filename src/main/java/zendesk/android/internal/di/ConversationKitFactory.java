/*
 * Exposes the ConversationKit held by MessagingModule: get() and the static
 * provideConversationKit() both read MessagingModule.getConversationKit() on every call, so
 * consumers receive whatever the module returns at that moment.
 */
package zendesk.android.internal.di;

import zendesk.conversationkit.android.ConversationKit;

public final class ConversationKitFactory implements dagger.internal.Factory<ConversationKit> {
  private final MessagingModule component;

  public ConversationKitFactory(MessagingModule component) {
    this.component = component;
  }

  public static ConversationKitFactory create(MessagingModule component) {
    return new ConversationKitFactory(component);
  }

  public static ConversationKit provideConversationKit(MessagingModule component) {
    // A null from the module ends in NullPointerException here rather than reaching injected code.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getConversationKit());
  }

  @Override // javax.inject.a
  public ConversationKit get() {
    return provideConversationKit(this.component);
  }
}
