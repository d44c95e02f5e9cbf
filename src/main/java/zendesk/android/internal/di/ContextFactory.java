/*
 * Hands the Android Context held by ZendeskCoreModule to the graph, asking the module again on
 * each get() and keeping nothing itself.
 */
package zendesk.android.internal.di;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
  private final ZendeskCoreModule module;

  public ContextFactory(ZendeskCoreModule module) {
    this.module = module;
  }

  public static Context provideContext(ZendeskCoreModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getContext());
  }

  public static ContextFactory create(ZendeskCoreModule module) {
    return new ContextFactory(module);
  }

  @Override // javax.inject.a
  public Context get() {
    return provideContext(this.module);
  }
}
