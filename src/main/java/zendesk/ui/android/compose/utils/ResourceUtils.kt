/*
 * Reads a float stored as a dimension resource, using the resources of the current composition's
 * context.
 */
package zendesk.ui.android.compose.utils

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.res.ResourcesCompat

@Composable
fun floatResources(@DimenRes id: Int): Float =
    ResourcesCompat.getFloat(LocalContext.current.resources, id)
