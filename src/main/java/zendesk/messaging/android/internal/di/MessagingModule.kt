/*
 * Dagger module for the root component that supplies messaging storage and a shared time-format
 * checker. The settings identifier is exposed under a name so the storage provider can request it.
 */
package zendesk.messaging.android.internal.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import zendesk.android.messaging.model.MessagingSettings
import zendesk.messaging.android.internal.conversationscreen.cache.MessagingStorageSerializer
import zendesk.storage.android.Storage
import zendesk.storage.android.StorageFactory
import zendesk.storage.android.StorageType

@Module
internal class MessagingModule {

    @Provides
    @Named("settingsIdentifier")
    fun getSettingsIdentifier(
        messagingSettings: MessagingSettings
    ): String? = messagingSettings.identifier

    /**
     * Builds storage from a fixed name, the context, the storage type and the settings identifier,
     * which may be null.
     */
    @Provides
    @MessagingStorage
    @Suppress("UnusedPrivateMember")
    fun createStorage(
        context: Context,
        storageType: StorageType,
        @Named("settingsIdentifier") identifier: String?
    ): Storage = StorageFactory.create("zendesk.messaging.android", context, storageType, identifier)

    @Provides
    @MessagingStorage
    fun createStorageType(
        messagingStorageSerializer: MessagingStorageSerializer
    ): StorageType = StorageType.Custom(messagingStorageSerializer)

    companion object {
        // Declared in the companion so Dagger can call it without a module instance; the singleton
        // scope keeps one checker per root component.
        @Provides
        @Singleton
        fun getTimeFormatChecker() = TimeFormatChecker()
    }
}
