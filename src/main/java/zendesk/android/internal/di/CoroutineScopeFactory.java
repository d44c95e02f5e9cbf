package zendesk.android.internal.di;

import kotlinx.coroutines.k0;

/**
 * Reads the module's getMainScope(). The module is asked again on every get(), and no scope is
 * stored here.
 */
public final class CoroutineScopeFactory implements dagger.internal.b<k0> {
  private final ZendeskCoreModule module;

  public CoroutineScopeFactory(ZendeskCoreModule module) {
    this.module = module;
  }

  public static CoroutineScopeFactory create(ZendeskCoreModule module) {
    return new CoroutineScopeFactory(module);
  }

  public static k0 provideCoroutineScope(ZendeskCoreModule module) {
    return dagger.internal.d.d(module.getMainScope());
  }

  @Override // javax.inject.a
  public k0 get() {
    return provideCoroutineScope(this.module);
  }
}
