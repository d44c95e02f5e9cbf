/*
 * Defines the Dagger subcomponent that injects MessagingActivity and is created through the root
 * component's factory. The activity, its saved-state registry owner and the nullable default
 * arguments are bound at creation, so MessagingScreenModule can build the screen's view-model
 * factory.
 */
package zendesk.messaging.android.internal.di

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistryOwner
import dagger.BindsInstance
import dagger.Subcomponent
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

@Subcomponent(
    modules = [MessagingScreenModule::class]
)
internal interface MessagingComponent {
    fun inject(messagingActivity: MessagingActivity)

    @Subcomponent.Factory
    interface Factory {
        fun create(
            @BindsInstance
            activity: AppCompatActivity,
            @BindsInstance
            savedStateRegistryOwner: SavedStateRegistryOwner,
            @BindsInstance
            defaultArgs: Bundle?
        ): MessagingComponent
    }
}
