/*
 * Supplies the Boolean used as a messaging flag, taking its value solely from
 * TimeFormatChecker.is24HourFormat for the current Context.
 */
package zendesk.messaging.android.internal.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagingEnabledFactory implements Factory<Boolean> {
  private final TimeFormatChecker dependency;

  private final Provider<Context> contextProvider;

  public MessagingEnabledFactory(TimeFormatChecker dependency, Provider<Context> contextProvider) {
    this.dependency = dependency;
    this.contextProvider = contextProvider;
  }

  @Override
  public Boolean get() {
    // Re-evaluated on each call, so the flag follows the context's setting at the moment it is
    // requested; the primitive result is boxed here.
    return isEnabled(dependency, contextProvider.get());
  }

  public static MessagingEnabledFactory create(TimeFormatChecker dependency,
      Provider<Context> contextProvider) {
    return new MessagingEnabledFactory(dependency, contextProvider);
  }

  public static boolean isEnabled(TimeFormatChecker instance, Context context) {
    return instance.is24HourFormat(context);
  }
}
