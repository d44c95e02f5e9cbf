package com.quarenia.trade.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.modules.p2p.orders.verify.P2pVerifyMaterialDownloader
import com.quarenia.trade.widget.dialog.base.BaseFullScreenDialogFragment
import java.io.Serializable

/**
 * Full-screen viewer over a list of media items, opened at a chosen index.
 */
class MultiMediaViewerDialogFragment : BaseFullScreenDialogFragment() {

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            items: List<MediaItemArg>,
            initialIndex: Int,
            showDownload: Boolean,
            groupTitle: String?
        ) {
            val fragment = MultiMediaViewerDialogFragment()
            val bundle = Bundle()
            // The list is copied into an ArrayList, which is Serializable. Each element must be
            // Serializable too, which MediaItemArg is.
            bundle.putSerializable("arg_items", ArrayList(items))
            bundle.putInt("arg_initial_index", initialIndex)
            bundle.putBoolean("arg_show_download", showDownload)
            // No key is written for a null title, so groupTitle reads back as null.
            groupTitle?.let { bundle.putString("arg_group_title", it) }
            fragment.arguments = bundle
            fragment.show(fragmentManager, "MultiMediaViewerDialogFragment")
        }
    }

    data class MediaItemArg(
        val type: P2pVerifyMaterialDownloader.MediaType2,
        val url: String,
        val name: String?,
        val downloadUrl: String?
    ) : Serializable

    /**
     * Read lazily on first access. A missing or non-list value becomes an empty list; the element
     * types are not checked.
     */
    private val items: List<MediaItemArg> by lazy {
        @Suppress("UNCHECKED_CAST")
        (BundleCompat.getSerializable(
            requireArguments(),
            "arg_items",
            ArrayList::class.java
        ) as? List<MediaItemArg>).orEmpty()
    }
    private val initialIndex: Int by lazy {
        requireArguments().getInt("arg_initial_index", 0)
    }
    private val showDownload: Boolean by lazy {
        requireArguments().getBoolean("arg_show_download", false)
    }
    private val groupTitle: String? by lazy {
        requireArguments().getString("arg_group_title")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MediaViewerContent()
            }
        }
    }

    @Composable
    private fun MediaViewerContent() {
        // Clamps the index into the valid range. With 3 items, 5 becomes 2 and -1 becomes 0. With
        // no items the range is 0..0.
        val safeInitialIndex = initialIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        MultiMediaViewerScreen(
            items = items,
            initialIndex = safeInitialIndex,
            showDownload = showDownload,
            groupTitle = groupTitle,
            onBack = { dismiss() }
        )
    }
}
