/*
 * Subclasses FileProvider without adding behaviour, giving a distinct provider class.
 */
package com.quarenia.trade.utils

import androidx.core.content.FileProvider

class PictureFileProvider : FileProvider() {
}
