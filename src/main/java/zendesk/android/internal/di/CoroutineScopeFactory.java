/*
 * Supplies the CoroutineScope from ZendeskCoreModule.getMainScope(), reading the module on each
 * get(). The component uses this, not CoreModule's main-scope provider, to answer
 * ComponentDependencies.getMainScope().
 */
package zendesk.android.internal.di;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeFactory implements dagger.internal.Factory<CoroutineScope> {
  private final ZendeskCoreModule module;

  public CoroutineScopeFactory(ZendeskCoreModule module) {
    this.module = module;
  }

  public static CoroutineScopeFactory create(ZendeskCoreModule module) {
    return new CoroutineScopeFactory(module);
  }

  public static CoroutineScope provideCoroutineScope(ZendeskCoreModule module) {
    // A null scope from the module causes NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getMainScope());
  }

  @Override // javax.inject.a
  public CoroutineScope get() {
    return provideCoroutineScope(this.module);
  }
}
