/*
 * String constants naming the file kinds: image, video and pdf.
 */
package com.quarenia.trade.model.common

object FileType {
    const val IMAGE = "image"
    const val VIDEO = "video"
    const val PDF = "pdf"
}
