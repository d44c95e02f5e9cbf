package com.quarenia.trade.modules.p2p.orders.verify

import androidx.fragment.app.FragmentManager
import com.quarenia.trade.model.p2p.order.VerificationFileRef
import com.quarenia.trade.modules.p2p.orders.verify.P2pVerifyMaterialDownloader.MediaType2 as VerificationMediaType
import com.quarenia.trade.widget.dialog.MultiMediaViewerDialogFragment
import java.util.Locale
import kotlin.ranges.coerceAtLeast

object VerificationFilePreviewer {

    /**
     * Detects the media type from a file reference based on its name suffix. Returns [VerificationMediaType.PDF] if the name ends with `.pdf`, [VerificationMediaType.VIDEO] if the name ends with
     * `.mp4` or `.mov`, and [VerificationMediaType.IMAGE] for all other cases.
     */
    fun detectMediaType(ref: VerificationFileRef): VerificationMediaType {
        // Locale.ROOT keeps the suffix check independent of the device locale, for example Turkish
        // dotless i.
        val lowerName = ref.name.lowercase(Locale.ROOT)
        return when {
            lowerName.endsWith(".pdf") -> VerificationMediaType.PDF
            // Only the name suffix is checked, so a missing or unknown extension falls through to
            // IMAGE.
            lowerName.endsWith(".mp4") || lowerName.endsWith(".mov") -> VerificationMediaType.VIDEO
            else -> VerificationMediaType.IMAGE
        }
    }

    /**
     * Shows the [MultiMediaViewerDialogFragment] with all media items in the given list, starting at the position of the file matching [selectedFile].
     *
     * If [selectedFile] is a PDF, only it is shown (single-item dialog), and nothing is shown when it has no file URL.
     *
     * @param title Optional dialog title.
     * @param closeSafely Passed on to the dialog. Defaults to `false`.
     */
    fun showPreview(
        manager: FragmentManager,
        files: List<VerificationFileRef>,
        selectedFile: VerificationFileRef,
        title: String? = null,
        closeSafely: Boolean = false,
    ) {
        val selectedType = detectMediaType(selectedFile)

        // PDF: show only the selected file as a single-item dialog.
        if (selectedType == VerificationMediaType.PDF) {
            // An empty URL counts as missing, so a PDF with "" as its URL also shows nothing.
            val url = (selectedFile.fileUrl?.ifEmpty { null }) ?: return
            val item = MultiMediaViewerDialogFragment.MediaItemArg(
                type = VerificationMediaType.PDF,
                url = url,
                name = selectedFile.name,
                originalUrl = selectedFile.fileUrl,
            )
            MultiMediaViewerDialogFragment.show(
                manager = manager,
                items = listOf(item),
                initialPosition = 0,
                closeSafely = closeSafely,
                title = title,
            )
            return
        }

        // For images/videos: collect all previewable files (excluding PDFs).
        data class Entry(val ref: VerificationFileRef, val arg: MultiMediaViewerDialogFragment.MediaItemArg)

        // PDFs and files without a usable URL are dropped, so entry positions may differ from
        // indices in files.
        val entries = files
            .filter { detectMediaType(it) != VerificationMediaType.PDF }
            .mapNotNull { ref ->
                val type = detectMediaType(ref)
                val displayUrl = when (type) {
                    // Images prefer the large thumbnail and fall back to fileUrl. originalUrl
                    // always keeps fileUrl.
                    VerificationMediaType.IMAGE -> ref.largeThumbnailUrl?.ifEmpty { null }
                        ?: ref.fileUrl?.ifEmpty { null }

                    else -> ref.fileUrl?.ifEmpty { null }
                } ?: return@mapNotNull null
                Entry(
                    ref = ref,
                    arg = MultiMediaViewerDialogFragment.MediaItemArg(
                        type = type,
                        url = displayUrl,
                        name = ref.name,
                        originalUrl = ref.fileUrl,
                    ),
                )
            }

        // Matching is by fileKey. If the selected file was dropped, indexOfFirst gives -1 and the
        // viewer opens at 0.
        val selectedIndex = entries
            .indexOfFirst { it.ref.fileKey == selectedFile.fileKey }
            .coerceAtLeast(0)

        MultiMediaViewerDialogFragment.show(
            manager = manager,
            items = entries.map { it.arg },
            initialPosition = selectedIndex,
            closeSafely = closeSafely,
            title = title,
        )
    }
}
