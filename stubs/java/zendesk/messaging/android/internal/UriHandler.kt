// Stands in for the support-messaging SDK's link handlers: what is done with a link the user taps
// in the chat. The default UriHandler opens the link with the app that handles it (when
// UrlValidator allows it); the default WebViewUriHandler does the same for links opened from a
// web view.
package zendesk.messaging.android.internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import zendesk.android.messaging.MessagingInitializer
import zendesk.android.messaging.UrlSource

internal fun interface UriHandler {
    fun onUriClicked(context: Context, uri: String, urlSource: UrlSource)
}

internal fun interface WebViewUriHandler {
    fun onUriClicked(context: Context, uri: String)
}

internal object UriHandlers {
    val defaultUriHandler = UriHandler { context, uri, urlSource ->
        if (MessagingInitializer.urlValidator.isAllowed(uri, urlSource)) openUri(context, uri)
    }
}

internal object WebViewUriHandlers {
    val defaultWebViewUriHandler = WebViewUriHandler { context, uri ->
        if (MessagingInitializer.urlValidator.isAllowed(uri, UrlSource.ARTICLE)) openUri(context, uri)
    }
}

private fun openUri(context: Context, uri: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        Log.w("Zendesk", "No app opens $uri", e)
    }
}
