package zendesk.messaging.android.internal.messagingscreen.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentManagerFactory implements Factory<FragmentManager> {
  // Only the static provider method is used; this factory holds no providers to build from.
  @Override
  public FragmentManager get() {
    throw new IllegalStateException();
  }

  public static FragmentManager provideFragmentManager(MessagingScreenModule instance,
      AppCompatActivity activity) {
    // A null from the module's fragmentManager(activity) throws here at provision time instead of
    // being injected into the screen.
    return Preconditions.checkNotNullFromProvides(instance.fragmentManager(activity));
  }
}
