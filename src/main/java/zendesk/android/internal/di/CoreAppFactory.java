/*
 * Supplies the core-package FeatureFlagManager from MessagingModule.getFeatureFlagManager() on
 * each get(); it is a different type from the zendesk.core.ui FeatureFlagManager that UiAppFactory
 * supplies.
 */
package zendesk.android.internal.di;

import zendesk.core.android.internal.app.FeatureFlagManager;

public final class CoreAppFactory implements dagger.internal.Factory<FeatureFlagManager> {
  private final MessagingModule component;

  public CoreAppFactory(MessagingModule component) {
    this.component = component;
  }

  public static CoreAppFactory create(MessagingModule component) {
    return new CoreAppFactory(component);
  }

  public static FeatureFlagManager provideCoreApp(MessagingModule component) {
    // A null from the module raises NullPointerException instead of being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getFeatureFlagManager());
  }

  @Override // javax.inject.a
  public FeatureFlagManager get() {
    return provideCoreApp(this.component);
  }
}
