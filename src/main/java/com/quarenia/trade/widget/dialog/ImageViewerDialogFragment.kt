/*
 * Shows one image full screen, loaded with Glide either from a URL or from an Int id. The
 * companion's show helpers pack the source, ratio and circle flag into the fragment arguments.
 * onCreate reads them back. onViewCreated then builds a Glide request with loading and error
 * placeholders made from ratio, optionally circle-cropped, into the photo view. A tap on the photo
 * dismisses the dialog.
 */
package com.quarenia.trade.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.databinding.DialogFragmentImageViewerBinding
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.utils.P2pChatPlaceholders
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseFullScreenDialogFragment
import com.quarenia.uicommon.component.immersionbar.applyToFragment
import com.quarenia.uicommon.extension.isNotEmpty

class ImageViewerDialogFragment : BaseFullScreenDialogFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws if it is
     * read outside that span.
     */
    private var _binding: DialogFragmentImageViewerBinding? = null
    private val binding get() = _binding!!

    private var imageUrl: String? = null
    /**
     * -1 means no id was given; it is only overwritten when the arguments carry no URL key.
     */
    private var imageId = -1
    private var ratio = 1f
    private var circle = false

    override fun initImmersionBar() {
        applyToFragment {
            fullScreen(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The URL key decides the source: showByUrl always sets it and showById never does, so a
        // dialog opened by id keeps imageUrl null.
        if (requireArguments().containsKey(ARG_IMAGE_URL)) {
            imageUrl = requireArguments().getString(ARG_IMAGE_URL, "")
        } else {
            imageId = requireArguments().getInt(ARG_IMAGE_ID, -1)
        }
        ratio = requireArguments().getFloat(ARG_RATIO)
        circle = requireArguments().getBoolean(ARG_CIRCLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentImageViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A URL passed as an empty string falls through to imageId, which is still -1 in that
        // case. DiskCacheStrategy.ALL caches both the fetched data and the transformed result on
        // disk.
        val glideRequest =
            GlideWith.with(requireContext()).load(if (imageUrl.isNotEmpty()) imageUrl else imageId)
                .placeholder(
                    P2pChatPlaceholders
                        .getLoadingPlaceholder(requireContext(), ratio)
                )
                .error(P2pChatPlaceholders.getErrorPlaceholder(requireContext(), ratio))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        // circleCrop is added only when the circle argument was true; otherwise the request is
        // used as built.
        if (circle) {
            glideRequest.circleCrop().into(binding.photo)
        } else {
            glideRequest.into(binding.photo)
        }

        binding.photo.setOnViewTapListener { _, _, _ -> dismiss() }
    }

    companion object {
        private const val ARG_IMAGE_ID = "arg_image_id"
        private const val ARG_IMAGE_URL = "arg_image_url"
        private const val ARG_RATIO = "arg_ratio"
        private const val ARG_CIRCLE = "arg_circle"

        /**
         * Opens the viewer for an Int id; ratio defaults to 1 and circle to false.
         */
        fun showById(
            slm: FragmentManager,
            imageId: Int,
            ratio: Float = 1f,
            circle: Boolean = false
        ) {
            val dialogFragment = ImageViewerDialogFragment()
            val args = Bundle()
            args.putInt(ARG_IMAGE_ID, imageId)
            args.putFloat(ARG_RATIO, ratio)
            args.putBoolean(ARG_CIRCLE, circle)
            dialogFragment.setArguments(args)
            showDialogFragment(dialogFragment, slm)
        }

        /** The image at the URL image: showByUrl with quality as the ratio and saveEnable as circle. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, image: String, quality: Float = 1f, saveEnable: Boolean = false) =
            showByUrl(fragmentManager, image, quality, saveEnable)

        /**
         * Opens the viewer for a URL, with the same defaults as showById.
         */
        fun showByUrl(
            slm: FragmentManager,
            imageUrl: String,
            ratio: Float = 1f,
            circle: Boolean = false
        ) {
            val dialogFragment = ImageViewerDialogFragment()
            val args = Bundle()
            args.putString(ARG_IMAGE_URL, imageUrl)
            args.putFloat(ARG_RATIO, ratio)
            args.putBoolean(ARG_CIRCLE, circle)
            dialogFragment.setArguments(args)
            showDialogFragment(dialogFragment, slm)
        }
    }
}
