// Stands in for the support-messaging SDK's FileUtils: finds a downloaded attachment in the app's
// documents folder and tells a URL's MIME type from its extension.
package zendesk.core.android.internal

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.File

internal object FileUtils {
    fun getFileFromStorage(fileName: String, context: Context): File? =
        context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.let { File(it, fileName) }?.takeIf { it.exists() }

    fun getMimeType(uri: Uri): String? =
        MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            .takeIf { it.isNotEmpty() }
            ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
}
