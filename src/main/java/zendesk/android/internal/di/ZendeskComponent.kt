/*
 * Component exposing Zendesk; its builder takes a MessagingModule through chainable setModule,
 * then build creates it.
 */
package zendesk.android.internal.di

import zendesk.android.Zendesk

internal interface ZendeskComponent {

    val zendesk: Zendesk

    interface ZendeskComponentBuilder {

        fun setModule(messagingModule: MessagingModule): ZendeskComponentBuilder

        fun build(): ZendeskComponent
    }
}
